// Stand-in for a Firebase In-App Messaging display inner class (obfuscated): Q.S is the shown
// message, Q.S.b.a its campaign id, Q.T the display callbacks.
package L4;

public class b_2 {
    public Display Q;

    public static class Display {
        public Message S;
        public Object T;
    }

    public static class Message {
        public Campaign b;
    }

    public static class Campaign {
        public String a;
    }
}
