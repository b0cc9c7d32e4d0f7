/*
 * Maps a fixed kind to one of three PlayerListener callbacks: seek complete, first frame or click.
 * As a DateSelectListener, its onSelect only casts the argument to DBDeviceInfo and reads a
 * default state constant.
 */
package com.media.tool;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.home.ui.traffic.TrafficFragment;
import listener.DateSelectListener;

public final  class IndexedCallbackListener implements k5.CallbackList.Action, DateSelectListener {

    private final int kind;
    public IndexedCallbackListener(int kind) {
        super();
        this.kind = kind;
    }

    @Override
	public final  void apply(Object listener) {
        // kind 0 calls onMediaSeekComplete and kind 1 calls onFirstFrame. Any other value breaks out of the
        // switch and reaches onClick.
        switch (kind) {
            default:
                break;
            case 0:
                ((player.PlayerListener) listener).onMediaSeekComplete();
                return;
            case 1:
                ((player.PlayerListener) listener).onFirstFrame();
                return;
        }
        ((player.PlayerListener)listener).onClick();
    }

    @Override
    public final void onSelect(Object self) {
        // The cast throws ClassCastException if the selected object is not a DBDeviceInfo.
        DBDeviceInfo info = (DBDeviceInfo) self;
        int state = TrafficFragment.DEFAULT_STATE;
    }


}
