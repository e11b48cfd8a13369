// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.adapter.ks;

public class KsAdapterConfiguration {

    public String getNetworkSdkVersion() {
        return "3.3.44";
    }
}
