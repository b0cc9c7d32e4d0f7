package com.google.android.material.datepicker;

import android.view.View;

/** View binding of a device page of the old device carousel: root is the page's root. */
public final class DevicePageBinding {
    public final View root;

    public DevicePageBinding(View root) {
        this.root = root;
    }
}
