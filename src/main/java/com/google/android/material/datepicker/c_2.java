package com.google.android.material.datepicker;

import android.view.View;

/** View binding of a device page of the old device carousel: a is the page's root. */
public final class c_2 {
    public final View a;

    public c_2(View a) {
        this.a = a;
    }
}
