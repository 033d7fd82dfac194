/*
 * Parses a JSON command string from the web layer and, when the main service allows click
 * interception and the type is playVideoAndGetEcpm, opens either a splash ad screen or a regular
 * ad screen for the given adId. It returns true when it takes the command and false otherwise.
 */
package com.solrivex.web.handle.ecpm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blizzard.tool.router.ModuleRouter;
import com.blizzard.tool.web.BaseModuleProtocolHandle;

import org.json.JSONException;
import org.json.JSONObject;

public class EcpmHandle extends BaseModuleProtocolHandle {

    @Override
    public boolean doLaunchSelf(Context context, String uri) {
        JSONObject jsonObj = null;
        try {
            // The uri is the JSON text itself; a parse failure leaves jsonObj null and the method
            // returns false.
            jsonObj = new JSONObject(uri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj == null) {
            return false;
        }
        String type = jsonObj.optString("type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Checked together with the type, so with interception off even a playVideoAndGetEcpm
        // command returns false.
        boolean canInterceptClick = ModuleRouter.getInstance().getMainService().canInterceptClick();
        if (canInterceptClick && type.equals("playVideoAndGetEcpm")) {
            JSONObject param = jsonObj.optJSONObject("param");
            // A matching command whose param lacks adId still counts as handled and returns true
            // without launching anything.
            if (param != null && param.has("adId")) {
                // With a non-Activity context the command is consumed without opening any screen.
                if (!(context instanceof Activity)) {
                    return true;
                }
                String adId = param.optString("adId");
                String adType = param.optString("adType");
                boolean isFirst = param.optBoolean("isFirst");
                // With isFirst set, adType b opens the splash screen with adTips, a or c opens the
                // regular ad screen, and any other type launches nothing; when isFirst is false or
                // missing the regular screen opens whatever adType says.
                if (isFirst) {
                    if (adType.equalsIgnoreCase("b")) {//开屏
                        String adTips = param.optString("adTips");
                        EcpmSplashAdActivity.launch(context, adTips, adId);
                    } else if (adType.equalsIgnoreCase("a") || adType.equalsIgnoreCase("c")) {
                        EcpmAdActivity.launch(context, adId);
                    }
                } else {
                    EcpmAdActivity.launch(context, adId);
                }
            }
            return true;
        }
        return false;
    }

}
