// Stand-in for RxJava2's FlowableOnSubscribe (obfuscated): c(emitter) = subscribe.
package h7;

import r7.i_2;

public interface f_2 {
    void c(i_2 emitter);
}
