/*
 * Holds one untyped target and implements two listener interfaces. Each callback casts the target
 * to the type it needs, so an instance only works for the callback that matches what it was built
 * with.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import com.dranedor.base.db.DBDeviceInfo;

public final class LabelSelectListener implements listener.DateSelectListener, OnLabelSelectedListener {
    public final Object target;

    public LabelSelectListener(Object target) {
        this.target = target;
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.manager.OnLabelSelectedListener
    public final void onLabelSelected(int position) {
        LabelAdapter labelAdapter = (LabelAdapter) this.target;
        int previous = labelAdapter.selectedPosition;
        // Tapping the row that is already selected does nothing and sends no callback.
        if (previous != position) {
            labelAdapter.selectedPosition = position;
            // Both the old and the new row rebind; for example, moving from 0 to 3 redraws rows 0
            // and 3 only.
            labelAdapter.notifyItemRangeChanged(previous, 1);
            labelAdapter.notifyItemRangeChanged(labelAdapter.selectedPosition, 1);
            labelAdapter.listener.onLabelSelected(position);
        }
    }

    /**
     * Expects target to be the presenter and item to be a DBDeviceInfo.
     */
    @Override // listener.DateSelectListener
    public final void onSelect(Object item) {
        ((IDeviceManagerContract.IPresenter) this.target).openDevice((DBDeviceInfo) item);
    }
}
