// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.comm.pi;

/**
 * What an ad view shows.
 */
public interface AdData {

    /**
     * Only the pattern type here; the SDK's AdData also carries the title and description.
     */
    int getAdPatternType();
}
