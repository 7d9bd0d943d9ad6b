// Stand-in for an R8 enum-unboxing helper: c(int) gives the switch index of the gRPC negotiation
// type (0 TLS, 1 PLAINTEXT).
package u;

public class h_2 {
    public static int c(int value) {
        return value;
    }
}
