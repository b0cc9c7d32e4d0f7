package com.dranedor.cloudspirit.home.ui.device.setting.container;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.NavController;

/** Navigation inside the settings container screen that is open now. */
public final class SettingContainer {
    public Activity activity;
    public NavController navController;

    public static final class Holder {
        public static final SettingContainer INSTANCE = new SettingContainer();
    }

    public void navigate(int destinationId, Bundle args) {
        navController.navigate(destinationId, args);
    }

    /** Goes back one page; from the first page it closes the container. */
    public void back() {
        if (!navController.popBackStack()) {
            activity.finish();
        }
    }

    public void handleConfirm() {
        back();
    }
}
