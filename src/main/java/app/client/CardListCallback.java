/*
 * Request callback that parses a card list response into a CardListBean and passes it, with the
 * target and variant 7, to a CountdownTextTask run through ThreadUtils.runOnMain. Failures go to
 * ErrorDispatcher.postErrorCode.
 */
package app.client;

import android.support.v4.media.ErrorDispatcher;

import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.ThreadUtils;

import com.dranedor.base.cloud.bean.CardListBean;


import org.json.JSONObject;

import widget.CountdownTextTask;

public final class CardListCallback implements RequestCallback {
    public final ResultCallback target;

    public CardListCallback(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String type, JSONObject response) {

        // The whole response object is re-serialized to a string before parsing.
        CardListBean cardListBean = JsonUtils.fromJson(CardListBean.class, response.toString());

        ThreadUtils.runOnMain(new CountdownTextTask(7, target, cardListBean));
    }

    @Override
    public void onFailure(String type, int errorCode, String errorMsg) {
        // Transport failures pass variant 20 and server error codes pass variant 19.
        ErrorDispatcher.postErrorCode(target, errorCode, errorMsg, 20);
    }

    @Override
    public void onErrorCode(int errorCode, String errCodeMsg,JSONObject result) {
        ErrorDispatcher.postErrorCode(target, errorCode, errCodeMsg, 19);
    }
}
