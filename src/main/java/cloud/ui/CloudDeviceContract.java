/*
 * Declares no members of its own; it only extends BaseView.
 */
package cloud.ui;

import mvp.BaseView;

public interface CloudDeviceContract extends BaseView {

}
