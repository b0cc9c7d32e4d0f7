/*
 * Names the distinct settings entries, such as Name, WIFI and Format, separately from
 * SettingItemType. Each constant's ordinal follows declaration order, so inserting a constant
 * shifts the ordinal of every later one.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

public enum SettingItemId {
    // 各Item的ID，用来区分不同项目
    Text, Name, Update, Lable, Default_select, Sharer, Unlock, Open_reminder, Face_check,
    Infrared, Backup, WIFI, Signal, Timezone, P2P, Factory, Unbind, Storage, Format, Space,
    Light_Linkage_Mode, Record_Mode, Volume_Control, Cloud_Platform_Reversal, Cloud_Platform_Speed,
    Video_Flip, Cloud_Platform_Calibration, Reset_The_Network, Help, Safety, Privacy,
    Allow_Notification, More, Cancel_The_Account, Exit_And_Login, Traffic_Remind_Threshold,
    Traffic_Remind_Frequency, Traffic_Remind_Notify, AI_Alarm
}
