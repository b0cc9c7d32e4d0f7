package com.dranedor.cloudspirit.home.ui.traffic;

import com.dranedor.cloudspirit.home.BaseFragment;

/** The traffic tab: the stored devices that have a SIM card. */
public class TrafficFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
}
