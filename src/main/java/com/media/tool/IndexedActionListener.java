package com.media.tool;

public final  class IndexedActionListener implements player.ListenerList.Event {

    @Override
	public final  void invoke(Object listener) {
        // kind 0 calls onPrepared, kind 1 calls onStarted, and any other value calls onPaused.
        switch (kind) {
            case 0:
                ((player.PlayerListener)listener).onPrepared();
                return;
            case 1:
                ((player.PlayerListener)listener).onStarted();
                return;
        }
        ((player.PlayerListener)listener).onPaused();
    }

    private final int kind;
    public IndexedActionListener(int kind) {
        super();
        this.kind = kind;
    }
}
