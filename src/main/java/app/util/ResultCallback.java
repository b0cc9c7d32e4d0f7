package app.util;

/**
 * 基于业务层的结果回调
 *
 * @param <T> 结果类型
 */
public interface ResultCallback<T> {

    /**
     * 成功回调
     *
     * @param data 结果实体类
     */
    void onSuccess(T data);

    /**
     * 失败回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onError(int code, String msg);
}
