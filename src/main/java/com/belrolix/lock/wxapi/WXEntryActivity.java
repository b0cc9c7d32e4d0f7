/*
 * Entry activity that the WeChat SDK opens to return a request or response to the app. Each new or
 * repeated intent goes to the shared WxAuthManager's IWXAPI, which calls back onReq or onResp, and
 * the activity finishes after either callback. A successful auth response starts the chain: the
 * code is traded for an access token, the token for the user profile, and the result reaches
 * WxAuthManager's listeners. Error codes map to localized messages and are reported as failures at
 * once.
 */
package com.belrolix.lock.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;

import androidx.collection.ArrayMap;
import app.http.HttpRequestManager;
import common.ViewUtils;
import com.dranedor.cloudspirit.R;
import app.util.JsonUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("IWxManager", "WXEntryActivity.onCreate:");
        WxAuthManager manager = WxAuthManager.Holder.INSTANCE;
        String appId = "YOUR_WECHAT_APP_ID";
        // Each onCreate replaces the shared api with one built on this activity and registers it
        // again; onNewIntent reuses that instance.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
        manager.api = api;
        api.registerApp(appId);
        Intent intent = this.getIntent();
        WxAuthManager currentManager = WxAuthManager.Holder.INSTANCE;
        // Same singleton as above, so this is the api that was just stored.
        IWXAPI currentApi = currentManager.api;
        if(currentApi != null) {
            try {
                // Exceptions from handleIntent are logged rather than thrown; if one occurs before
                // a callback runs, finish is not reached on this path.
                currentApi.handleIntent(intent, this);
            }
            catch(Exception e) {
                Log.e("IWxManager", "handleIntent: ", e);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Log.d("IWxManager", "WXEntryActivity.onNewIntent:");
        // setIntent comes first so that getIntent below returns the new intent, not the one the
        // activity was created with.
        this.setIntent(newIntent);
        WxAuthManager manager = WxAuthManager.Holder.INSTANCE;
        Intent intent = this.getIntent();
        IWXAPI api = manager.api;
        if(api != null) {
            try {
                api.handleIntent(intent, this);
            }
            catch(Exception e) {
                Log.e("IWxManager", "handleIntent: ", e);
            }
        }
    }

    @Override
    public final void onReq(BaseReq request) {
        // Incoming requests are only logged, and the activity then closes.
        ViewUtils.warn("IWxManager", "WXEntryActivity.onReq:", JsonUtils.toJson(request));
        request.getType();
        this.finish();
    }

    @Override
    public final void onResp(BaseResp response) {
        String message;
        ViewUtils.warn("IWxManager", "WXEntryActivity.onResp:", JsonUtils.toJson(response));
        // These follow the SDK's BaseResp codes: 0 is success, -2 is a user cancel, -4 is a denied
        // auth and -5 is unsupported; any other value, such as -3, gets the unknown-error text.
        int errCode = response.errCode;
        switch(errCode) {
            case -5: {
                message = this.getString(R.string.errcode_unsupported);
                break;
            }
            case -4: {
                message = this.getString(R.string.errcode_deny);
                break;
            }
            case -2: {
                message = this.getString(R.string.errcode_cancel);
                break;
            }
            case 0: {
                // Type 1 is the SDK's auth response, so the cast to SendAuth.Resp is valid only
                // inside this check; any other successful response just closes the activity.
                if(response.getType() == 1) {
                    WxAuthManager manager = WxAuthManager.Holder.INSTANCE;
                    WxNetwork network = manager.network;
                    String code = ((SendAuth.Resp)response).code;

                    // The callbacks are built from the inside out: TokenCallback goes on to the
                    // profile request, TokenResponseHandler stores the token, and
                    // TokenResponseCallback parses the raw reply.
                    TokenCallback callback = new TokenCallback(manager);

                    /* 请求获取access_token */
                    TokenResponseHandler responseHandler = new TokenResponseHandler(network, callback);

                    String requestUrl = String.format(
                            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);

                    HttpRequestManager httpClient = HttpRequestManager.InstanceHolder.instance;
                    TokenResponseCallback responseCallback = new TokenResponseCallback(responseHandler);

                    ArrayMap<String, String> headerParams = new ArrayMap<>(1);
                    headerParams.put("Content-Type", "application/json");
                    // The outcome reaches WxAuthManager's listeners through this callback chain,
                    // not through the activity.
                    httpClient.postJson(requestUrl, headerParams, Collections.emptyMap(), responseCallback);
                }

                // The empty message on success is never used, because only nonzero codes are
                // reported below.
                message = "";
                break;
            }
            default: {
                message = this.getString(R.string.errcode_unknown);
                break;
            }
        }

        // Every nonzero code, including unknown ones, is reported once as a failure; a zero code
        // reports nothing here and leaves the result to the token chain.
        errCode = response.errCode;
        if(errCode != 0) {
            WxAuthManager.Holder.INSTANCE.notifyFailure(errCode, message);
        }

        // The activity has no screen of its own and closes after every response.
        this.finish();
    }
}
