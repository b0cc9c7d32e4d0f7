/*
 * Runnable that hands its stored BondDeviceBean to a ResultCallback's onSuccess when run.
 */
package app.client;

import app.util.ResultCallback;

import com.dranedor.base.cloud.bean.BondDeviceBean;

//绑定请求成功任务类
public final class BondDeviceTask implements Runnable {
    public final int variant;
    public final ResultCallback target;
    public final BondDeviceBean bean;

    public BondDeviceTask(ResultCallback target, BondDeviceBean bean, int variant) {
        this.variant = variant;
        this.target = target;
        this.bean = bean;
    }


    @Override
    public void run() {
        // Both case 0 and the default call onSuccess with the same bean, so the variant value does
        // not change the outcome.
        switch (variant) {
            case 0:
                target.onSuccess(bean);
                return;
            default:
                target.onSuccess(bean);
                return;
        }
    }
}
