/*
 * Gives renderers one interface in which every method has a default, so a renderer overrides only
 * what it supports. The void methods do nothing by default. The queries answer as an idle,
 * unzoomed renderer would: not animating, settled, and scale and zoom of 1.
 */
package render;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * A video renderer of GLMediaPlayer: flat (RectangularRenderer) or panoramic (PanoramaRenderer).
 * Each renderer overrides what it supports.
 */
public interface PanoramaListener {
    default void onSurfaceCreated(int width, int height) {
    }

    default void onSurfaceChanged(int width, int height) {
    }

    default void onSurfaceDestroyed() {
    }

    default void onDrawFrame() {
    }

    default void release() {
    }

    /**
     * The renderer receives here the view it draws for, through which it can set the redraw mode
     * and fetch decoded frames into its Y, U and V textures.
     */
    default void setRenderListener(RenderListener listener) {
    }

    default void setFrameSize(int width, int height) {
    }

    default void setBitmap(Bitmap bitmap) {
    }

    default void setRotation(int degree) {
    }

    default void setMode(int mode) {
    }

    default void setStereo(boolean stereo) {
    }

    default void enableFitOnLoad() {
    }

    default boolean isAnimating() {
        return false;
    }

    default boolean isSettled() {
        return true;
    }

    default float getScale() {
        return 1f;
    }

    default float getZoom() {
        return 1f;
    }

    default void startZoomAnimation(PointF position) {
    }

    default void zoomBy(float scale, PointF position) {
    }

    default void scrollBy(float x, float y) {
    }

    default void onDown(float x, float y) {
    }

    /**
     * The two onFling overloads are separate methods. Overriding one leaves the other a no-op, so
     * a renderer must override the one its caller uses.
     */
    default void onFling(float x, float y) {
    }

    default void onFling(float x, float y, float velocity, int direction) {
    }

    default void onPanEnd(float x, float y) {
    }

    default void onScrollEnd(float x, float y) {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default void onOrientationChanged(int degree) {
    }

    default void onOrientation(float pitch, float yaw, float roll, int ref) {
    }

    default void onLockChanged(boolean lock) {
    }

    default void selectTile(float x, float y) {
    }

    default void onTap(PointF point) {
    }

    default void onScale(float factor, PointF point) {
    }

    default void setMultiTouch(boolean multiTouch) {
    }

    default void onDrag(float dx, float dy) {
    }

    default void onIdle() {
    }

    default void onStateChanged(int state) {
    }

    default void onLayout(int l, int t) {
    }
}
