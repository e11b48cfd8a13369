// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {

    private final int width;
    private final int height;
    private final int adCount;

    private GMAdSlotNative(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.adCount = builder.adCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {

        private int width;
        private int height;
        private int adCount = 1;

        /**
         * The ad style type is ignored in this stub; the SDK's builder keeps it for the request.
         */
        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
