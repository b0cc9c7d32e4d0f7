package widget;

import com.belrolix.lock.wxapi.WxAuthManager;
import com.belrolix.lock.wxapi.WxUserInfoBean;

import app.util.ResultCallback;

/**
 * A result posted to the main thread: 4 tells the WeChat listeners the user's info, any other
 * kind hands the bean to a ResultCallback.
 */
public final class CountdownTextTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public CountdownTextTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((WxAuthManager) target).notifyUserInfo((WxUserInfoBean) data);
        } else {
            ((ResultCallback) target).onSuccess(data);
        }
    }
}
