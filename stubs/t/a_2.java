// Stand-in for AbstractResolvableFuture.Cancellation (obfuscated): a = wasInterrupted.
package t;

public class a_2 {
    public final boolean a;

    public a_2(boolean a) {
        this.a = a;
    }
}
