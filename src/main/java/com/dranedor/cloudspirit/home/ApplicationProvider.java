/*
 * A view contract that also hands callers the Android Application instance.
 */
package com.dranedor.cloudspirit.home;

import android.app.Application;

import mvp.BaseView;

public interface ApplicationProvider extends BaseView {

    Application getApplication();

}
