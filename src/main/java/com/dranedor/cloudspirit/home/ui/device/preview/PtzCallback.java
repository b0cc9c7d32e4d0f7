/*
 * Receives the result of each PTZ move sent by PresenterImpl.movePtz and takes no action on
 * success or error.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import app.util.ResultCallback;

public final class PtzCallback implements ResultCallback<String> {
    @Override
    public final void onSuccess(String result) {
        String t = result;
    }

    @Override
    public final void onError(int code, String errorMessage) {
    }
}
