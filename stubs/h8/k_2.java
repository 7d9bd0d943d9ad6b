// Stand-in for okhttp3's RealConnectionPool (obfuscated).
package h8;

import java.util.concurrent.TimeUnit;

import g8.e_2;

public class k_2 {
    public k_2(e_2 taskRunner, TimeUnit keepAliveUnit) {
    }
}
