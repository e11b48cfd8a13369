// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotRewardVideo {

    private final Map<String, Object> customData;
    private final String userID;

    private GMAdSlotRewardVideo(Builder builder) {
        this.customData = new HashMap<>(builder.customData);
        this.userID = builder.userID;
    }

    /**
     * A copy of the custom data given to the builder.
     */
    public Map<String, Object> getCustomData() {
        return new HashMap<>(customData);
    }

    public String getUserID() {
        return userID;
    }

    public static class Builder {

        private final Map<String, Object> customData = new HashMap<>();
        private String userID;

        /**
         * This stub keeps only the custom data and user id. The muted, volume, GDT option, reward
         * name and amount, surface view and orientation setters ignore their arguments, unlike the
         * SDK.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setCustomData(Map<String, Object> customData) {
            this.customData.clear();
            if (customData != null) {
                this.customData.putAll(customData);
            }
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
