/*
 * Declares the live preview presenter, which is also a PlayerListener: it builds the play URL, the
 * snapshot path and the saved-position image paths and names, and it drives PTZ moves and the
 * intercom, live stream and look-around toggles.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import com.dranedor.base.mvp.IContract;

import player.PlayerListener;

public interface IPreviewContract {
    abstract class IPresenter extends IContract.IPresenter implements PlayerListener {
        public abstract String buildPlayUrl();

        /**
         * The type selects which saved position is meant, and getPositionName and
         * clearPositionName take the same type.
         */
        public abstract String getPositionImagePath(int type);

        public abstract String getPositionName(int type);

        public abstract String getSnapshotPath();

        public abstract void clearPositionName(int type);

        public abstract void movePtz(int direction, int type);

        /** The save-position dialog of the slot was cancelled: its fresh snapshot is dropped. */
        public abstract void onPositionConfirmed(int position);

        public abstract void toggleIntercom();

        public abstract void toggleLiveStream();

        public abstract void toggleLookAround();
    }
}
