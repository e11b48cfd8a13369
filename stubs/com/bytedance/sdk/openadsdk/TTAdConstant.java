// Stand-in for the express ad SDK (com.bytedance.sdk.openadsdk), written from this app's calls: not the real SDK.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    /**
     * Portrait video orientation for AdSlot.Builder.setOrientation.
     */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
