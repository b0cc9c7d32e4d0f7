/*
 * Calls one PlayerListener method on the object passed to apply, choosing the method by the kind
 * fixed in the constructor, so each instance stands for one event type.
 */
package com.media.tool;

public final  class IndexedActionListener implements k5.CallbackList.Action {

    @Override
	public final  void apply(Object listener) {
        // kind 0 calls onMediaPrepared, kind 1 calls onPlaybackComplete, and any other value calls onDoubleClick.
        switch (kind) {
            case 0:
                ((player.PlayerListener)listener).onMediaPrepared();
                return;
            case 1:
                ((player.PlayerListener)listener).onPlaybackComplete();
                return;
        }
        ((player.PlayerListener)listener).onDoubleClick();
    }

    /**
     * Set once; 0 and 1 select the first two callbacks.
     */
    private final int kind;
    public IndexedActionListener(int kind) {
        super();
        this.kind = kind;
    }
}
