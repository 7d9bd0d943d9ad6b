// Stand-in for Firebase In-App Messaging's RenewableTimer.Callback (obfuscated): e() = onFinish.
package N4;

public interface l_2 {
    void e();
}
