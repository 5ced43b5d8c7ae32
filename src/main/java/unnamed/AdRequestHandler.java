/*
 * Turns the result of an ad request into controller state. Both failure paths report a server
 * error state to the controller's analytics, pass an error code to the listener through
 * notifyError, and call resetInitState so the controller goes back to idle. On success it stores
 * the parsed response and checks its required fields. It then picks the display language, records
 * the app and campaign ids on analytics, and hands the background, icon and tutorial URLs to the
 * resource loader. The loader's later ready message moves the controller to ready.
 */
package unnamed;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

final class AdRequestHandler extends JsonResponseHandler {

    private AdRequestRunnable2 requestRunnable;

    AdRequestHandler(AdRequestRunnable2 runnable) {
        this.requestRunnable = runnable;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBodyString, Throwable error) {
        DebugLog.logErrorTagged("AdplayCentralController", "AdplayRequestClient request failed: " + statusCode);
        this.requestRunnable.controller.analytics.sendStateWithReason(this.requestRunnable.controller.context, "prepare_server_error", "null-response");
        this.requestRunnable.controller.notifyError(this.requestRunnable.controller.adId, ErrorCode.ERR_SERVER_ERROR);
        this.requestRunnable.controller.resetInitState();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable errorResponse, JSONObject response) {
        DebugLog.logErrorTagged("AdplayCentralController", "AdplayRequestClient request failed: " + statusCode + ": " + response);
        // Default reason, kept when the body is null or has no string message; it then falls
        // through to ERR_SERVER_ERROR below.
        String error = "null-response";
        if (response == null) {
            this.requestRunnable.controller.analytics.sendStateWithReason(this.requestRunnable.controller.context, "prepare_server_error", "null-response");
        } else {
            try {
                error = response.getString("message");
            } catch (JSONException e) {
            }
            this.requestRunnable.controller.analytics.sendStateWithReason(this.requestRunnable.controller.context, "prepare_server_error", error);
        }

        // The reason text decides the error code. A VM failure gives ERR_NO_VM, the four messages
        // listed next give ERR_BAD_REQUEST, and any other text, including null-response, gives
        // ERR_SERVER_ERROR. All matches are exact and case sensitive.
        if (error.equals("fail to request vm")) {
            this.requestRunnable.controller.notifyError(this.requestRunnable.controller.adId, ErrorCode.ERR_NO_VM);
        } else if (error.equals("this ad is expired") || error.equals("Sig-v1 auth failed: invalid signature. refuse to generate trial") ||
                error.equals("Sig-v1 auth failed: invalid user id. refuse to generate trial") || error.equals("you do not have this ad")) {
            this.requestRunnable.controller.notifyError(this.requestRunnable.controller.adId, ErrorCode.ERR_BAD_REQUEST);
        } else {
            this.requestRunnable.controller.notifyError(this.requestRunnable.controller.adId, ErrorCode.ERR_SERVER_ERROR);
        }
        // Runs after every branch, so the controller is idle again and its current tracker is
        // queued for shutdown.
        this.requestRunnable.controller.resetInitState();

    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        DebugLog.logDebugTagged("AdplayCentralController", "AdplayRequestClient request success: " + response.toString());
        // The response is stored before validation, so a reply that fails the checks below still
        // stays on the controller.
        this.requestRunnable.controller.response = new AdResponse(response);
        AdplayController controller = this.requestRunnable.controller;
        if (controller.response == null) {
            DebugLog.logErrorTagged("AdplayCentralController", "onAdReceived: null response");
            controller.analytics.sendStateWithReason(controller.context, "prepare_server_error", "null-response");
            controller.notifyError(controller.adId, ErrorCode.ERR_SERVER_ERROR);
            controller.resetInitState();
            return;
        }
        AdResponse response2 = controller.response;
        // True only when seven top-level values and three stream entries are all present, because
        // AdResponse getters return null for a missing key. The store URL may also come from
        // AdResponse's storeUrl field. Tutorial is not required.
        boolean zero = response2.getString("lang") !=
                null &&
                response2.getString("apk_id") != null &&
                response2.getString("campaign_id") != null &&
                response2.getString("background") != null &&
                response2.getString("icon") != null &&
                response2.getString("title") != null &&
                response2.getStoreUrl() != null &&
                response2.getStream("video_ws") != null &&
                response2.getStream("audio_ws") != null &&
                response2.getStream("ctrl_ws") != null;
        if (!zero) {
            DebugLog.logErrorTagged("AdplayCentralController", "onAdReceived: invalid mResponse. ");
            controller.analytics.sendStateWithReason(controller.context, "prepare_server_error", "invalid-response");
            controller.notifyError(controller.adId, ErrorCode.ERR_SERVER_ERROR);
            controller.resetInitState();
            return;
        }

        controller.analytics.sendState(controller.context, "ad_response");
        String lang = response2.getString("lang");
        // Language order: the tag resolved from null comes first, then the device language, and
        // each is used only if the wording file lists it. Otherwise the tag resolved from the
        // response's lang is used without that check. For example, with no first tag and a device
        // tag missing from the list, the language comes from lang.
        String userSetLangTag = WordingTable.resolveLanguageTag(null);
        String defaultLangTag = WordingTable.resolveLanguageTag(lang);
        String deviceLangTag = WordingTable.resolveLanguageTag(DeviceUtils.getDeviceLanguage());
        // The supported tags come from the wording JSON downloaded as a common resource, and
        // prepare requires that download before any request is sent.
        ArrayList<String> langList = WordingTable.getSupportedLanguages(controller.resourceLoader.downloader.getFilePath("adplay_wording.json", 0, null));
        DebugLog.logDebugTagged("AdplayCentralController", "support_list = " + langList.toString());
        if (userSetLangTag != null && WordingTable.isSupported(userSetLangTag, langList)) {
            controller.language = userSetLangTag;
        } else if (deviceLangTag != null && WordingTable.isSupported(deviceLangTag, langList)) {
            controller.language = deviceLangTag;
        } else {
            controller.language = defaultLangTag;
        }
        controller.analytics.apk = response2.getString("apk_id");
        controller.analytics.cmpId = response2.getString("campaign_id");
        String backgroundUrl = response2.getString("background");
        String iconUrl = response2.getString("icon");
        String tutorialUrl = response2.getString("tutorial");
        // Keys are resource ids. ResourceLoader marks each one pending, and the controller becomes
        // ready only after every id reports done. Background and icon passed the check above, so
        // at least two entries are always added; tutorial is added only when present.
        HashMap<Integer, String> coredata = new HashMap<>();
        if (backgroundUrl != null) {
            coredata.put(-100, backgroundUrl);
        }
        if (iconUrl != null) {
            coredata.put(-102, iconUrl);
        }
        if (tutorialUrl != null) {
            coredata.put(-103, tutorialUrl);
        }
        controller.resourceLoader.loadResources(coredata);

    }
}
