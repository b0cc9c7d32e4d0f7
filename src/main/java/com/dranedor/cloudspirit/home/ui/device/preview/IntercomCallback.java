/*
 * An AudioIntercom.Callback that adds nothing; PresenterImpl.toggleIntercom hands a fresh one to
 * each new AudioIntercom.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import audio.AudioIntercom;

public final class IntercomCallback implements AudioIntercom.Callback {
}
