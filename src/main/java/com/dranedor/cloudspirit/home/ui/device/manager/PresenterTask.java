package com.dranedor.cloudspirit.home.ui.device.manager;

/**
 * Deferred presenter call. The switch has only a default branch, so every type value runs
 * loadDevices.
 */
public final class PresenterTask implements Runnable {
    public final int type;

    public PresenterTask(PresenterImpl presenterImpl, int i) {
        this.type = i;
        this.presenter = presenterImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            default:
                this.presenter.loadDevices();
                return;
        }
    }

    public final PresenterImpl presenter;
}
