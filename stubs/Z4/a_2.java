// Stand-in for Firebase Installations' InstallationTokenResult (obfuscated).
package Z4;

public class a_2 {
}
