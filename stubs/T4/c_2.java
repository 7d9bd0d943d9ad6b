// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager (obfuscated): a = the analytics
// connector, c = the handle of the registered listener.
package T4;

import o2.b_2;

public class c_2 {
    public Connector a;
    public Object c;

    public interface Connector {
        Object c(String origin, b_2 listener);
    }
}
