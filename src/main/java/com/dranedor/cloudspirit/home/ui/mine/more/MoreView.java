package com.dranedor.cloudspirit.home.ui.mine.more;

import q5.BaseView;

/**
 * View for the More screen. It adds nothing to BaseView.
 */
public interface MoreView extends BaseView {

}
