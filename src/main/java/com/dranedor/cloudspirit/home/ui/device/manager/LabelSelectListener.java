package com.dranedor.cloudspirit.home.ui.device.manager;

import com.dranedor.base.db.DBDeviceInfo;

/**
 * Plays two roles depending on what target holds: a LabelAdapter for label clicks, or a
 * device-manager presenter for device selection.
 */
public final class LabelSelectListener implements listener.DateSelectListener, OnLabelSelectedListener {
    public final Object target;

    public LabelSelectListener(Object obj) {
        this.target = obj;
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.manager.OnLabelSelectedListener
    public final void onLabelSelected(int i) {
        // Valid only when target is a LabelAdapter; any other target makes this cast throw
        // ClassCastException.
        LabelAdapter labelAdapter = (LabelAdapter) this.target;
        int i2 = labelAdapter.selectedPosition;
        // Tapping the already selected label does nothing, so the outer listener never hears the
        // same position twice in a row.
        if (i2 != i) {
            labelAdapter.selectedPosition = i;
            // Rebinds the old and the new row so exactly one row shows as selected; moving from 2
            // to 5 refreshes rows 2 and 5.
            labelAdapter.notifyItemRangeChanged(i2, 1);
            labelAdapter.notifyItemRangeChanged(labelAdapter.selectedPosition, 1);
            // Forwarded after the adapter state changes, so the receiver already sees the new
            // selectedPosition.
            labelAdapter.listener.onLabelSelected(i);
        }
    }

    /**
     * Expects target to be the presenter and obj to be a DBDeviceInfo.
     */
    @Override // listener.DateSelectListener
    public final void onSelect(Object obj) {
        ((IDeviceManagerContract$IPresenter) this.target).openDevice((DBDeviceInfo) obj);
    }
}
