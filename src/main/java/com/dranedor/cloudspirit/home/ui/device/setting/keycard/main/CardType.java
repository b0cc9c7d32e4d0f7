/*
 * Identifies which key-card menu entry a row stands for; Space marks filler rows.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

public enum CardType {
    FaceList,
    FaceAdd,
    FingerPrintsList,
    FingerPrintsAdd,
    AdminPwdUpdate,
    NormalPwd,
    TempPwd,
    DoorKeyCardList,
    DoorKeyCardAdd,
    Space
}
