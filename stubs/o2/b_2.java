// Stand-in for Firebase In-App Messaging's analytics connector listener (R8-merged, obfuscated).
package o2;

import r7.i_2;

public class b_2 {
    public b_2(int kind, i_2 emitter) {
    }
}
