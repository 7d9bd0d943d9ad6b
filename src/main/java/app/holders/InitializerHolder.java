package app.holders;

import delegates.LazyFactory;

import values.LazyValue;

import engine.EngineState;

import initializers.ValueInitializer;

public abstract class InitializerHolder {
    /**
     * Both options are created once, in the static block below, when this class loads.
     */
    public static final LazyValue firstOption;
    public static final LazyValue secondOption;

    static {
        // The four lazy values are created in this fixed order, once per class load.
        LazyFactory.create(new ValueInitializer(5));
        firstOption = LazyFactory.create(new ValueInitializer(2));
        secondOption = LazyFactory.create(new ValueInitializer(3));
        int codes = EngineState.value;
        LazyFactory.create(new ValueInitializer(4));
    }
}
