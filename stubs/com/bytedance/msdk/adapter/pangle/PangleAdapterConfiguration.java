// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.adapter.pangle;

public class PangleAdapterConfiguration {

    public String getNetworkSdkVersion() {
        return "5.1.0.9";
    }
}
