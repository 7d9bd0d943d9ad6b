// Stand-in for the ads SDK's RequestConfigurationParcel (zzff).
package adsclient;

import ads.RequestConfig;

public class RequestConfigurationParcel {
    public RequestConfigurationParcel(RequestConfig config) {
    }
}
