/*
 * Callback given the adapter position of a chosen label.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

public interface OnLabelSelectedListener {
    void onLabelSelected(int i);
}
