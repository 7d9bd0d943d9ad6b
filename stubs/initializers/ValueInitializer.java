// Stand-in for an R8-merged Kotlin Function0 lambda class with a kind switch: an SDK-side lazy
// initializer whose value nothing in the app reads, so it gives itself.
package initializers;

import kotlin.jvm.functions.Function0;

public class ValueInitializer implements Function0<Object> {
    /** kind picks the SDK value it would compute; nothing reads it. */
    public ValueInitializer(int kind) {
    }

    @Override
    public Object invoke() {
        return this;
    }
}
