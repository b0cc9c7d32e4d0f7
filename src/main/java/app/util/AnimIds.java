/*
 * Holds a single integer animation resource id constant.
 */
package app.util;

public final class AnimIds {
    public static final int public_loading_rotate_anim = 2130772004;
}
