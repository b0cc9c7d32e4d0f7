/*
 * Request callback that builds a device share URL from the t, deviceid and time fields of the
 * response and passes it to the target as a string.
 */
package app.client;

import app.util.ResultCallback;

import com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation.InvitationCallback;

import java.util.Locale;

import org.json.JSONObject;

public final class ShareLinkCallback implements RequestCallback {
    public final ResultCallback target;

    public ShareLinkCallback(InvitationCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        // Missing fields become empty strings and a missing time becomes 0, so the URL is still
        // built.
        String t = response.optString("t");
        String deviceId = response.optString("deviceid");
        long time = response.optLong("time");

        // Formatting uses the default locale, which governs how the %d time number is written.
        final String url = String.format(Locale.getDefault(), "%s?t=%s?deviceid=%s?time=%d?appname=ysjl", "http://www.share.example/sharedevice/index.html", t, deviceId, time);

        target.onSuccess(url);
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        target.onError(errorCode, errorMsg);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        // The server's message is discarded: the target gets LIVECOUNT_LIMIT for code 521 and an
        // empty string for any other code.
        String resultMsg = "";

        if (errorCode == 521) {
            resultMsg = "LIVECOUNT_LIMIT";
        }
        target.onError(errorCode, resultMsg);
    }
}
