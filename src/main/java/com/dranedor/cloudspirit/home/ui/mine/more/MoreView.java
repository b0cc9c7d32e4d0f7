/*
 * More page view type; it adds nothing to BaseView.
 */
package com.dranedor.cloudspirit.home.ui.mine.more;

import mvp.BaseView;

public interface MoreView extends BaseView {

}
