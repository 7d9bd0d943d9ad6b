// Stand-in for Picasso's Callback (obfuscated): f() = onSuccess, h() = onError.
package V6;

public interface f_2 {
    void f();

    void h();
}
