package com.dranedor.cloudspirit.home.ui.device.playback;

import mvp.BaseView;

/**
 * Adds nothing to BaseView; the presenter casts it to PlaybackFragment.
 */
public interface PlaybackView extends BaseView {}
