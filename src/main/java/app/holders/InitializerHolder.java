/*
 * Builds four Kotlin lazy values from ValueInitializer arguments 5, 2, 3 and 4 in its static
 * initializer. Only the ones for 2 and 3 are kept, as firstOption and secondOption, and the block
 * also reads EngineState.value.
 */
package app.holders;

import engine.EngineState;

import initializers.ValueInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class InitializerHolder {
    public static final Lazy firstOption;
    public static final Lazy secondOption;

    static {
        LazyKt.lazy(new ValueInitializer(5));
        firstOption = LazyKt.lazy(new ValueInitializer(2));
        secondOption = LazyKt.lazy(new ValueInitializer(3));
        int codes = EngineState.value;
        LazyKt.lazy(new ValueInitializer(4));
    }
}
