package app.client;

import app.util.ResultCallback;

import com.dranedor.base.cloud.bean.RelayBean;

/**
 * Runnable that delivers a RelayBean through onSuccess; FingerprintDeleteRelayCallback, FingerprintAddRelayCallback,
 * KeyCardDeleteRelayCallback and KeyCardRenameRelayCallback pass variants 0 to 3, all with the same effect.
 */
public final class RelayTask implements Runnable {
    public final int variant;
    public final ResultCallback target;
    public final RelayBean relayBean;

    public RelayTask(ResultCallback target, RelayBean relayBean, int variant) {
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
            case 3:
                target.onSuccess(relayBean);
                return;
            default:
                target.onSuccess(relayBean);
                return;
        }
    }
}
