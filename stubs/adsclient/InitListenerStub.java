// Stand-in for the ads SDK's init-complete binder stub (zzei).
package adsclient;

public class InitListenerStub {
    public InitListenerStub(MobileAdsManager manager) {
    }
}
