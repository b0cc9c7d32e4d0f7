package app.client;

import android.support.v4.media.a_2;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.CardListBean;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.list.CardListLoadCallback;

import org.json.JSONObject;

import widget.CountdownTextTask;

public final class CardListCallback implements RequestCallback {
    public final ResultCallback target;

    public CardListCallback(CardListLoadCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        CardListBean cardListBean = (CardListBean) JsonUtils.fromJson(CardListBean.class, response.toString());

        // Parsed on the calling thread, then handed to ThreadUtils.runOnMain in a
        // CountdownTextTask with code 7; FingerListCallback shares that class with code 6.
        ThreadUtils.runOnMain(new CountdownTextTask(7, target, cardListBean));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        a_2.t(target, errorCode, errorMsg, 20);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        a_2.t(target, errorCode, errCodeMsg, 19);
    }
}
