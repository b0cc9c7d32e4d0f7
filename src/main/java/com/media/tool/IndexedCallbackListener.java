package com.media.tool;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.home.ui.traffic.TrafficFragment;
import callback.DateSelectListener;

public final  class IndexedCallbackListener implements player.ListenerList.Event, DateSelectListener {

    private final int kind;
    public IndexedCallbackListener(int kind) {
        super();
        this.kind = kind;
    }

    @Override
	public final  void invoke(Object listener) {
        // kind 0 calls onStopped and kind 1 calls onCompletion. Any other value breaks out of the
        // switch and reaches onError.
        switch (kind) {
            default:
                break;
            case 0:
                ((player.PlayerListener) listener).onStopped();
                return;
            case 1:
                ((player.PlayerListener) listener).onCompletion();
                return;
        }
        ((player.PlayerListener)listener).onError();
    }

    @Override
    public final void onSelect(Object self) {
        // This throws ClassCastException unless self is a DBDeviceInfo.
        DBDeviceInfo info = (DBDeviceInfo) self;
        int state = TrafficFragment.DEFAULT_STATE;
    }


}
