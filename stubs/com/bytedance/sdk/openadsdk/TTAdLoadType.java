// Stand-in for the express ad SDK (com.bytedance.sdk.openadsdk), written from this app's calls: not the real SDK.
package com.bytedance.sdk.openadsdk;

/**
 * What a request is for: unknown, a preload kept as a cache, or a load shown right away.
 */
public enum TTAdLoadType {
    UNKNOWN,
    PRELOAD,
    LOAD
}
