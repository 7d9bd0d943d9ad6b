// Stand-in for Firebase In-App Messaging's InstallationIdResult (obfuscated).
package T4;

import Z4.a_2;

public class e_2 {
    public final String installationId;
    public final a_2 token;

    public e_2(String installationId, a_2 token) {
        this.installationId = installationId;
        this.token = token;
    }
}
