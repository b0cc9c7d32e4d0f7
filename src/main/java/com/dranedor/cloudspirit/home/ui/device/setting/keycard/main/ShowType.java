/*
 * Selects a row's look: text with icon, text without icon, or spacer.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

public enum ShowType {
    TextIn,
    Text,
    Space
}
