// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {

    boolean rewardVerify();

    /**
     * A HashMap holding a copy of the reward slot's custom data.
     */
    Map<String, Object> getCustomData();
}
