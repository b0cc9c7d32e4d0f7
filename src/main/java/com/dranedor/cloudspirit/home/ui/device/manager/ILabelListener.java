package com.dranedor.cloudspirit.home.ui.device.manager;

/**
 * Declares no methods; it carries no callbacks of its own.
 */
public interface ILabelListener {
}
