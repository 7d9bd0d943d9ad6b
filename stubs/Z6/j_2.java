// Stand-in for gRPC's OkHttpChannelBuilder (obfuscated): g = the negotiation type (an unboxed enum,
// 0 TLS, 1 PLAINTEXT).
package Z6;

public class j_2 {
    public int g;
}
