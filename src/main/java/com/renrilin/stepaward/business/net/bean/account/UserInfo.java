/*
 * Plain mutable holders filled through setters. UserInfo keeps only a coin count, which
 * GuideRewardStartPresenter sets from the user-info reply. The nested ActivityEntranceConfigBean
 * holds one entrance's link, jump type, title, text, icon address and index.
 */
package com.renrilin.stepaward.business.net.bean.account;

/** The user as the server tells it: the coin balance. */
public class UserInfo {
    /**
     * Stays 0 until setCoin runs.
     */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /** One activity entrance on the user's page. */
    public static class ActivityEntranceConfigBean {
        private String jumpUrl;
        /**
         * A bare int. Its meaning is left to the code that opens the entrance.
         */
        private int jumpType;
        private String title;
        private String content;
        private String iconUrl;
        /**
         * Has no range check here and is 0 when never set.
         */
        private int index;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
