// Stand-in for an R8-merged Kotlin Function0 lambda class with a kind switch: an SDK-side lazy
// initializer whose value nothing in the app reads.
package initializers;

public class ValueInitializer {
    /** kind picks the SDK value it would compute; nothing reads it. */
    public ValueInitializer(int kind) {
    }
}
