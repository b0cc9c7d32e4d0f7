/*
 * Runnable whose action code picks the work. Code 0 sends a wake-up for the presenter's device
 * with loginUser's id turned into a string, and any other code calls refreshPageData.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import callback.DefaultCallback;
import app.client.ClientRepository;

public final class PresenterTask implements Runnable {
    public final int action;
    public final PresenterImpl presenter;

    public PresenterTask(PresenterImpl presenter,int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ClientRepository.SingletonHolder.INSTANCE.wakeUp(presenter.mInfo.deviceid,
                        String.valueOf(presenter.loginUser.userid),
                        new DefaultCallback());
                break;
            case 1:
                presenter.refreshPageData();
                break;
            // The default label sits just above case 2 and falls through into it, so an unknown
            // action such as 7 behaves like 2.
            default:
            case 2:
                presenter.refreshPageData();
                break;
        }
    }
}
