// Stand-in for Firebase In-App Messaging's DisplayCallbacks implementation (obfuscated):
// b() = impressionDetected.
package B1;

public class b_2 {
    public void b() {
    }
}
