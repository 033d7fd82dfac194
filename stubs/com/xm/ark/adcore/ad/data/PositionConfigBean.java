package com.xm.ark.adcore.ad.data;

/** Stand-in for the ad SDK (not rebuilt here): an ad position's configuration. */
public class PositionConfigBean {
    /** One ad source configured for a position. */
    public static class PositionConfigItem {
        private String adPositionId;

        public String getAdPositionId() {
            return adPositionId;
        }

        public void setAdPositionId(String adPositionId) {
            this.adPositionId = adPositionId;
        }
    }
}
