/*
 * Redraws the SettingActivity; the switch has only a default branch, so codes 0 and 1 both lead to
 * the same refreshView call.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

public final class RefreshViewRunnable implements Runnable {
    public final int code;
    public final SettingView view;

    public RefreshViewRunnable(SettingView view, int code) {
        this.code = code;
        this.view = view;
    }

    @Override
    public void run() {
        switch (code) {
            default:
                ((SettingActivity)view).refreshView();
        }
    }
}
