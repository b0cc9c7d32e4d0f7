package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import base.BaseView;

public interface PwdView extends BaseView {
}
