// Stand-in for RxJava2's io.reactivex.functions.Function (obfuscated).
package l7;

public interface c_2 {
    Object apply(Object input);
}
