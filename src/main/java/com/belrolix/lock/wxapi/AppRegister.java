/*
 * Registers the app ID with the WeChat Open SDK each time this receiver gets a broadcast.
 */
package com.belrolix.lock.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The IWXAPI created here is not kept; the registration is the only effect.
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");
    }
}
