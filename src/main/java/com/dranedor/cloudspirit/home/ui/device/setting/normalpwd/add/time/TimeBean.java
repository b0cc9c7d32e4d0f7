/*
 * Plain holder pairing a display name with whether that entry is currently selected.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.time;

class TimeBean {
    public String name;
    public boolean isSelect;

    public TimeBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
