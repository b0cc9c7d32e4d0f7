/*
 * View contract the presenter uses to read the argument bundle holding the config bean.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import mvp.BaseView;

public interface ConfigConnectView extends BaseView {
    @Nullable
    Bundle getArguments();
}
