// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: the
// ad request that the app builds; the stand-in loaders read none of it.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        /**
         * Every setter ignores its argument, and build returns an empty AdSlot, while the SDK's
         * builder stores these values for the request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
