/*
 * Marker interface that adds no members to BaseView, for device list item views.
 */
package app.devices.list;

import mvp.BaseView;

public interface DeviceListItem extends BaseView {
}
