// Stand-in for an R8-merged Kotlin Function0 lambda class with a kind switch: an SDK-side lazy
// initializer whose value nothing in the app reads.
package initializers;

public class ValueInitializer {
    public final int kind;

    public ValueInitializer(int kind) {
        this.kind = kind;
    }
}
