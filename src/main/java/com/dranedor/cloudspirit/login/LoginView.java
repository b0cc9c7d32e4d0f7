/*
 * Marker view type for the login screen that adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.login;

import mvp.BaseView;

public interface LoginView extends BaseView {
}
