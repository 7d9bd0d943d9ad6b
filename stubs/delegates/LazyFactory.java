// Stand-in for kotlin.LazyKt (lazy(...)). The SDK initializers it wraps compute nothing the app
// reads, so the lazy value is the initializer itself.
package delegates;

import initializers.ValueInitializer;
import values.LazyValue;

public class LazyFactory {
    public static LazyValue create(final ValueInitializer initializer) {
        return () -> initializer;
    }
}
