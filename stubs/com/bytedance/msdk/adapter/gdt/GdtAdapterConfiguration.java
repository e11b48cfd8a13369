// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.adapter.gdt;

public class GdtAdapterConfiguration {

    public String getNetworkSdkVersion() {
        return "4.530.1400";
    }
}
