// Stand-in for an R8 enum-unboxing name helper: E(int) gives the gRPC negotiation type's name.
package B1;

public class d_2 {
    public static String E(int value) {
        switch (value) {
            case 0:
                return "TLS";
            case 1:
                return "PLAINTEXT";
            default:
                return "null";
        }
    }
}
