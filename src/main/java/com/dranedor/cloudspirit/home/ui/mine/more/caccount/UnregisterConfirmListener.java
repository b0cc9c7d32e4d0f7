package com.dranedor.cloudspirit.home.ui.mine.more.caccount;

import com.dranedor.cloudspirit.home.ui.mine.more.SessionEndRequest;

import app.dialog2.DialogCallback;

/**
 * On confirm, deletes the logged-in account on the server and leaves it (SessionEndRequest).
 */
public final class UnregisterConfirmListener implements DialogCallback {
    public final CancelAccountFragment fragment;

    public UnregisterConfirmListener(CancelAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        SessionEndRequest.send("userunreg", fragment.requireActivity());
    }
}
