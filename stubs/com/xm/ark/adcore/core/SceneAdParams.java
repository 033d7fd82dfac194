package com.xm.ark.adcore.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the ad SDK (not rebuilt here): the values the app hands the SDK at init, by setter name. */
public final class SceneAdParams {
    private final Map<String, Object> values;

    private SceneAdParams(Map<String, Object> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Object get(String name) {
        Object value = values.get(name);
        return value instanceof PathProvider ? ((PathProvider) value).provide() : value;
    }

    /** Gives a config path when the SDK asks for it. */
    public interface PathProvider {
        String provide();
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder appContext(Context value) {
            values.put("appContext", value);
            return this;
        }

        public Builder mainActivityClass(Class<?> value) {
            values.put("mainActivityClass", value);
            return this;
        }

        public Builder beforeLogoutHandlerClass(Class<?> value) {
            values.put("beforeLogoutHandlerClass", value);
            return this;
        }

        public Builder releaseEnv(int value) {
            values.put("releaseEnv", value);
            return this;
        }

        public Builder cachePath(String value) {
            values.put("cachePath", value);
            return this;
        }

        public Builder productTag(String value) {
            values.put("productTag", value);
            return this;
        }

        public Builder channel(String value) {
            values.put("channel", value);
            return this;
        }

        public Builder productId(String value) {
            values.put("productId", value);
            return this;
        }

        public Builder appCode(int value) {
            values.put("appCode", value);
            return this;
        }

        public Builder appState(int value) {
            values.put("appState", value);
            return this;
        }

        public Builder appName(String value) {
            values.put("appName", value);
            return this;
        }

        public Builder wxAppId(String value) {
            values.put("wxAppId", value);
            return this;
        }

        public Builder context(Context value) {
            values.put("context", value);
            return this;
        }

        public Builder deviceId(String value) {
            values.put("deviceId", value);
            return this;
        }

        public Builder umPushAppKey(String value) {
            values.put("umPushAppKey", value);
            return this;
        }

        public Builder umPushSecret(String value) {
            values.put("umPushSecret", value);
            return this;
        }

        public Builder umAppKey(String value) {
            values.put("umAppKey", value);
            return this;
        }

        public Builder coinName(String value) {
            values.put("coinName", value);
            return this;
        }

        public Builder bucketId(int value) {
            values.put("bucketId", value);
            return this;
        }

        public Builder bucketKey(String value) {
            values.put("bucketKey", value);
            return this;
        }

        public Builder jsonPathProvider(PathProvider value) {
            values.put("jsonPathProvider", value);
            return this;
        }

        public Builder noahJsonPathProvider(PathProvider value) {
            values.put("noahJsonPathProvider", value);
            return this;
        }

        public Builder debug(boolean value) {
            values.put("debug", value);
            return this;
        }

        public Builder clearConfigFileName(String value) {
            values.put("clearConfigFileName", value);
            return this;
        }

        public Builder toutiaoAppKey(String value) {
            values.put("toutiaoAppKey", value);
            return this;
        }

        public Builder mallPagePath(String value) {
            values.put("mallPagePath", value);
            return this;
        }

        public Builder earnPagePath(String value) {
            values.put("earnPagePath", value);
            return this;
        }

        public Builder stepPagePath(String value) {
            values.put("stepPagePath", value);
            return this;
        }

        public Builder wheelPagePath(String value) {
            values.put("wheelPagePath", value);
            return this;
        }

        public Builder sharePagePath(String value) {
            values.put("sharePagePath", value);
            return this;
        }

        public Builder webPagePath(String value) {
            values.put("webPagePath", value);
            return this;
        }

        public Builder rewardDialogPath(String value) {
            values.put("rewardDialogPath", value);
            return this;
        }

        public Builder staminaDialogPath(String value) {
            values.put("staminaDialogPath", value);
            return this;
        }

        public Builder homePagePath(String value) {
            values.put("homePagePath", value);
            return this;
        }

        public Builder thirdJumpPath(String value) {
            values.put("thirdJumpPath", value);
            return this;
        }

        public Builder osEnabled(boolean value) {
            values.put("osEnabled", value);
            return this;
        }

        public Builder trialChannel(String value) {
            values.put("trialChannel", value);
            return this;
        }

        public Builder reportEnabled(boolean value) {
            values.put("reportEnabled", value);
            return this;
        }

        public Builder pushEnabled(boolean value) {
            values.put("pushEnabled", value);
            return this;
        }

        public Builder tianyiParam(String value) {
            values.put("tianyiParam", value);
            return this;
        }

        public Builder firstActivateDialogTag(String value) {
            values.put("firstActivateDialogTag", value);
            return this;
        }

        public Builder showCountTag(String value) {
            values.put("showCountTag", value);
            return this;
        }

        public Builder periodEndTag(String value) {
            values.put("periodEndTag", value);
            return this;
        }

        public Builder keepAlive(boolean value) {
            values.put("keepAlive", value);
            return this;
        }

        public Builder packageList(List<String> value) {
            values.put("packageList", value);
            return this;
        }

        public Builder channelFlag(int value) {
            values.put("channelFlag", value);
            return this;
        }

        public SceneAdParams build() {
            return new SceneAdParams(values);
        }
    }
}
