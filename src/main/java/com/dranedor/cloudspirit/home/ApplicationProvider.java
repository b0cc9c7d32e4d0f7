package com.dranedor.cloudspirit.home;

import android.app.Application;

import ui.BaseView;

/**
 * Views that can also hand out the Application object.
 */
public interface ApplicationProvider extends BaseView {

    Application getApplication();

}
