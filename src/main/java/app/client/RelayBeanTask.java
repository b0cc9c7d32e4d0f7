package app.client;

import app.util.ResultCallback;

import com.dranedor.base.cloud.bean.RelayBean;

/**
 * Runnable that hands a RelayBean to a ResultCallback's onSuccess; FaceDeleteRelayCallback passes variant
 * 1 and FaceAddRelayCallback variant 2, which behave alike.
 */
public final class RelayBeanTask implements Runnable {
    public final int variant;
    public final ResultCallback target;
    public final RelayBean relayBean;

    public RelayBeanTask(ResultCallback target, RelayBean relayBean, int variant) {
        this.variant = variant;
        this.target = target;
        this.relayBean = relayBean;
    }

    // Every variant delivers the same bean to the target.
    @Override
    public void run() {
        switch (variant) {
            case 0:
                target.onSuccess(relayBean);
                return;
            case 1:
                target.onSuccess(relayBean);
                return;
            case 2:
                target.onSuccess(relayBean);
                return;
            default:
                target.onSuccess(relayBean);
                return;
        }
    }
}
