package app.client;

import org.json.JSONObject;

/**
 * Request outcome callback; onErrorCode differs from onFailure by also carrying the response JSON.
 */
public interface RequestCallback {
    /**
     * @param type 接口名
     */
    void onSuccess(String type, JSONObject response);

    /**
     * 接口错误信息回调
     *
     * @param type Request名
     * @param errorCode 错误码
     * @param errCodeMsg 错误描述
     */
    void onFailure(String type, int errorCode, String errCodeMsg);

    /**
     * 接口服务器错误回调
     *
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    void onErrorCode(int errorCode, String errorMsg,JSONObject response);
}
