/*
 * Robolectric shadow standing in for the WeChat app behind the WeChat SDK: WXAPIFactory hands out
 * a WeChat API that is installed and answers a SendAuth request as the app does, by starting the
 * app's WXEntryActivity with a SendAuth response (a code from the HTTP stand-in, or errCode if a
 * run sets one); handleIntent hands that response to the handler.
 */
package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
public class ShadowWXAPIFactory {
    /** The answer of the user in the WeChat app: 0 allows, -4 denies, -2 cancels. */
    public static int errCode = 0;

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChat(context.getApplicationContext());
    }

    static final class WeChat implements IWXAPI {
        private final Context app;

        WeChat(Context app) {
            this.app = app;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            handler.onResp(new SendAuth.Resp(intent.getExtras()));
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean openWXApp() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            resp.state = ((SendAuth.Req) req).state;
            resp.code = errCode == 0 ? HttpStandIn.INSTANCE.issueWechatCode() : null;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            try {
                for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (activity.name.endsWith(".wxapi.WXEntryActivity")) {
                        app.startActivity(new Intent().setClassName(app, activity.name).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return true;
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return false;
        }

        @Override
        public void detach() {
        }

        @Override
        public void setLogImpl(ILog log) {
        }
    }
}
