/*
 * Draws a panorama mesh textured either with YUV video frames pulled from the player or with one
 * bitmap. It can show a single view, a side-by-side stereo pair, or a grid of two tiles (portrait)
 * or four tiles (landscape), each tile with its own yaw and roll. Gesture and sensor callbacks
 * (onDrag, onFling, onScale, onTap, setMode, onOrientation) only update shared public fields and
 * flags. onDrawFrame then advances the 250 ms mode and split animations and any fling from those
 * fields, rebuilds the camera, model and projection matrices, and calls drawTile once per visible
 * view. onSurfaceCreated has to run first on the GL thread, because it builds the shader programs,
 * the Y/U/V textures and the mesh that drawTile uses; release deletes them. While an animation or
 * fling runs, the listener's player is switched to continuous rendering, and it is switched back
 * to on-request rendering when that animation ends.
 */
package com.media.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;

import render.PanoramaListener;
import render.RenderListener;
import mesh.MeshBuffers;
import gl.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Renders a panorama from YUV video frames or from a bitmap onto a mesh, either
 * as a single view, as a side-by-side stereo pair or split into two or four
 * tiles.
 */
public final class PanoramaRenderer implements PanoramaListener {
    /**
     * Surface size in pixels, set in onSurfaceCreated and onSurfaceChanged; every viewport,
     * scissor rectangle and aspect ratio below is derived from it.
     */
    public int viewWidth;
    public int viewHeight;
    // Aspect ratio used for the projection matrix.
    public float aspect;

    /**
     * Every use casts this to GLMediaPlayer.MediaPlayerRenderCallback to reach its player, so
     * another implementation fails with a ClassCastException; drawTile reads it without a null
     * check when drawing video, so it must be set before the first video frame.
     */
    public RenderListener listener;
    /**
     * Eases the linear 0..1 progress of the mode and split animations; it maps 0 to 0 and 1 to 1
     * and moves slowest near both ends.
     */
    public final AccelerateDecelerateInterpolator interpolator =
        new AccelerateDecelerateInterpolator();
    /**
     * Camera distance factor; the eye sits at 500 * zoom from the origin.
     */
    public float zoom = 0.5f;
    /**
     * Bounds enforced by onScale; setMode replaces both with the range of the chosen mode, e.g.
     * 1.75 to 2.5 for modes other than 0 and 1.
     */
    public float minZoom = 0.2f;
    public float maxZoom = 1.5f;
    /**
     * Camera elevation in degrees, kept within -85 and 85.
     */
    public float pitch;
    /**
     * Rotation of the single view about the Y axis, in degrees.
     */
    public float yaw;
    /**
     * Rotation of the single view about the -Z axis, in degrees.
     */
    public float roll;
    /**
     * The camera angle (in degrees, zero along +X) to adjust when using
     * head-mounted displays.
     */
    public float cameraAngle;
    /**
     * Stereo mode. The left and right eye views are drawn side by side, each
     * half limited by scissoring.
     */
    public boolean stereo;

    /**
     * Motion (gyro) sensor variables
     */
    // Keeps track of whether recentering will occur
    public boolean gyroArmed;
    // Variable for gyro values for recentering
    public float gyroYaw;
    /**
     * Sensor angles in radians as stored by onOrientation; each use converts them to degrees with
     * 57.2957795131 and adds or subtracts them around the user's own yaw and roll, so the view
     * follows the device.
     */
    public float gyroPitch;
    public float gyroRoll;

    /**
     * Zoom variables.
     */
    public float zoomFrom;
    /**
     * Zoom start and target of the mode animation; onDrawFrame interpolates zoom between them.
     */
    public float zoomTo;
    /**
     * Roll variables
     */
    public float rollTarget;
    /**
     * While set, onDrawFrame eases gyroRoll from rollTarget to 0 along with the mode animation,
     * and clears the flag when the 250 ms are over.
     */
    public boolean rollAnimating;
    /**
     * Yaw variables
     */
    public float yawFrom;
    /**
     * Yaw start and target of the mode animation; setMode stores the start with the sensor yaw
     * removed so that onDrawFrame can add the current sensor term back each frame.
     */
    public float yawTo;
    /**
     * Start and target of the roll animation.
     */
    public float pitchFrom;
    /**
     * onDrawFrame interpolates the roll field, not pitch, between these two; setMode stores the
     * start with the sensor pitch added so that the rendered sum lands exactly on pitchTo.
     */
    public float pitchTo;
    /**
     * Video format to be rendered; 0 is YUV video, anything else a bitmap.
     */
    public int videoFormat = 0;
    /**
     * View mode selecting the field of view and zoom presets.
     */
    public int animMode = 0;

    /**
     * Scratch camera position in world units, rewritten each frame from zoom, pitch and
     * cameraAngle, and again for the right stereo eye.
     */
    public final float eyePosition[] = new float[3];
    /**
     * Whether dragging moves all tiles at once.
     */
    public boolean multiTouch;
    /**
     * Whether animation is taking place.
     */
    public boolean fovAnimating;
    /**
     * Together with fovAnimating, set by onTap; both animations run 250 ms from the single shared
     * animStart.
     */
    public boolean tileAnimating;
    /**
     * True while no fling is in progress.
     */
    public boolean idle = true;
    /**
     * Variables for fling animation.
     */
    public long flingStart;
    /**
     * Fling state written by onFling: the speed is in points per second, the direction pair is the
     * unit vector of the velocity, and the duration in milliseconds is when deceleration brings
     * the speed to zero.
     */
    public float flingDuration;
    public float flingSpeed;
    /**
     * Yaw and roll of the single view when the fling started; the tiled path uses tileYawStart and
     * tileRollStart instead.
     */
    public float flingYawStart;
    public float flingDirX;
    public float flingPitchStart;
    public float flingDirY;
    /**
     * The field of view. Default is 100 degrees.
     */
    public float fov = 100;
    /**
     * Whether we are running as tiled or full 360.
     */
    public boolean tiled = true;
    /**
     * Index of the single tile shown full screen, or equal to tileCount while the whole grid is
     * shown; isSettled compares the two.
     */
    public int currentTiles = 2;
    /**
     * tileCount is 4 when the surface is at least as wide as it is tall and 2 otherwise;
     * activeTile is the tile that drags and flings move when the tiles don't all move together.
     */
    public int tileCount = 2, activeTile;
    /**
     * Fractions of the view width and height where the grid is divided; 0.5 puts the dividers in
     * the middle, and 0 or 1 pushes them to an edge so that one tile fills the view.
     */
    public float splitX = 0.5f, splitY = 0.5f;
    /**
     * Animation timing variables.
     */
    public long animStart;
    /**
     * Animation float variables.
     */
    public float fovFrom;
    public float fovTo;
    /**
     * Start and end of the divider positions that onTap animates.
     */
    public float tileXFrom, tileYFrom;
    public float tileXTo, tileYTo;

    /**
     * release clears both flags, which makes onDrawFrame return before touching any GL object.
     */
    public boolean glReady = true;
    public boolean needsRedraw = true;

    /**
     * Instantiates a new panorama renderer.
     *
     * @param context the context
     * @param format  the video format, 0 for YUV video
     */
    public PanoramaRenderer(final Context context, int format) {
        // dpi is the density scaled by 160. dragScale is dpi * 386.0878 * 0.15, e.g. density 1
        // gives about 9266, which onFling and onDrawFrame use as a deceleration in points per
        // second squared.
        float dpi =
            160 * context.getResources().getDisplayMetrics().density;
        dragScale = dpi * 386.0878f * 0.15f;

        this.videoFormat = format;
        // A direct buffer in native byte order, which glVertexAttribPointer needs for client-side
        // arrays; onDrawFrame refills it from quadVertices before each grid-line draw.
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length
                * 4/* float32 */)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(quadVertices);
        vertexBuffer.position(0);
    }

    /**
     * Picks the field of view for the current animMode from the aspect ratio, in three bands:
     * wider than 1.2, narrower than 0.833, or in between. For example 1920x1080 gives 1.78 and
     * returns 70 in mode 0, while 1080x1920 gives 0.5625 and returns 100. Modes other than 0 and 1
     * fall to the default branch.
     */
    public final float computeFov(int width, int height) {
        float aspect = (float) width / height;
        float fov = 70;
        int mode = animMode;

        switch (mode) {
            case 0:
                if (aspect > 1.2f) {
                    fov = 70;
                } else if (aspect < 0.833f) {
                    fov = 100f;
                } else {
                    fov = 85f;
                }
                break;
            case 1:
                if (aspect > 1.2f) {
                    fov = 120;
                } else if (aspect < 0.833f) {
                    fov = 145;
                } else {
                    fov = 130;
                }
                break;
            default:
                if (aspect > 1.2f) {
                    fov = 60;
                } else if (aspect < 0.833f) {
                    fov = 90f;
                } else {
                    fov = 70;
                }
        }
        return fov;
    }

    // Vertices of the two lines separating the tiles.
    public final float quadVertices[] =
        new float[] {-1, 0, 1, 0, 0, -1, 0, 1};
    /**
     * Holds quadVertices as four 2D clip-space points: a horizontal line from (-1, y) to (1, y)
     * and a vertical one from (x, -1) to (x, 1). onDrawFrame rewrites the y and x entries from the
     * split before each upload.
     */
    public final FloatBuffer vertexBuffer;

    /**
     * Identity after onSurfaceCreated, and passed unchanged to every draw as the
     * texture-coordinate transform.
     */
    public final float texMatrix[] = new float[16];

    /**
     * Programs built in onSurfaceCreated for YUV video, bitmap textures and flat-colored grid
     * lines; release deletes them and sets their ids to -1.
     */
    public ShaderProgram yuvProgram;
    public ShaderProgram textureProgram;
    /**
     * Attribute and uniform locations of the YUV program, looked up once in onSurfaceCreated.
     */
    public int yuvPosLoc;
    public int yuvTexCoordLoc;
    public int yuvTexMatrixLoc;
    public int yuvMvpLoc;
    public int yuvSamplerYLoc;
    public int yuvSamplerULoc;
    public int yuvSamplerVLoc;

    /**
     * Texture names for the Y, U and V planes, created on units 0, 1 and 2 in onSurfaceCreated and
     * filled by the player for each frame; -1 means that no texture exists.
     */
    public int texY = -1;
    public int texU = -1;
    public int texV = -1;

    public int texPosLoc;
    public int texCoordLoc;
    public int texMatrixLoc;
    public int texMvpLoc;
    public int texSamplerLoc;

    /**
     * Created by the first bitmap draw after setBitmap; while it is not -1, drawTile no longer
     * reads pendingBitmap.
     */
    public int bitmapTex = -1;
    /**
     * Handed over by setBitmap; the next drawTile in bitmap mode uploads it, recycles it and sets
     * it to null.
     */
    public Bitmap pendingBitmap;

    public ShaderProgram colorProgram;
    public int colorPosLoc;
    public int colorLoc;

    /**
     * Panorama mesh from onSurfaceCreated. Its vertex buffer interleaves 3 position floats and 2
     * texture floats per vertex, and it is drawn with one index buffer per entry of indexCounts.
     */
    public MeshBuffers quadMesh;
    /**
     * Model rotation of the single or stereo view; the tiled path uses tileViews instead.
     */
    public final float modelMatrix[] = new float[16];
    public final float viewMatrix[] = new float[16];
    /**
     * Camera of the right stereo eye, placed at +1.5 degrees, while the left eye uses cameraAngle,
     * which setStereo sets to -1.5.
     */
    public final float stereoViewMatrix[] = new float[16];
    public final float projMatrix[] = new float[16];
    /**
     * Scratch matrices that drawTile reuses for projection * view and then for that product *
     * model.
     */
    public final float tempMatrix[] = new float[16];
    public final float mvpMatrix[] = new float[16];

    /**
     * The model rotation and projection matrices for each tile.
     */
    public final float tileViews[][] = new float[4][16];
    /**
     * Used only during the split animation; outside it, every tile shares projMatrix.
     */
    public final float tileProjs[][] = new float[4][16];
    /**
     * Per-tile yaw and roll offsets in degrees, their values at the start of a
     * fling, and the per-tile aspect ratios used while animating the split.
     */
    public final float tileYaw[] = new float[4];
    /**
     * Drags, flings and recentering change tileYaw and tileRoll. The Start copies are snapshots
     * taken by onFling, so that each frame recomputes the angle from the start instead of adding
     * up steps.
     */
    public final float tileRoll[] = new float[4];
    public final float tileYawStart[] = new float[4];
    public final float tileRollStart[] = new float[4];
    public final float tileAspects[] = new float[4];
    // Deceleration of a fling.
    public final float dragScale;

    /**
     * Whether all tiles are shown.
     */
    @Override
    public final boolean isSettled() {
        // True only while the grid is shown, because otherwise currentTiles holds the index of the
        // single tile, which is below tileCount.
        return currentTiles == tileCount;
    }

    @Override
    public final float getZoom() {
        return zoom;
    }

    /**
     * Enables or disables stereo mode. Does nothing when the mode doesn't
     * change.
     *
     * @param stereo Whether to enable stereo mode.
     */
    @Override
    public final void setStereo(boolean stereo) {
        // Returning early leaves cameraAngle and tiled as they are when the mode doesn't change.
        if (this.stereo == stereo)
            return;
        this.stereo = stereo;
        if (stereo) {
            // Stereo always uses the single view and shifts the left eye's camera by -1.5 degrees;
            // leaving stereo restores the tiled layout and a zero angle.
            tiled = false;
            cameraAngle = -1.5f;
        } else {
            tiled = true;
            cameraAngle = 0;
        }
        // Each eye gets half the width, e.g. 1920x1080 gives 960 / 1080 ≈ 0.89; onDrawFrame
        // recomputes aspect on every frame anyway.
        aspect = 1f * viewWidth / 2 / viewHeight;

        needsRedraw = true;
        // Setting idle stops any fling in progress.
        idle = true;
    }

    @Override
    public final void onDrawFrame() {
        // After release both flags are false, so nothing is drawn; until then glReady is true and
        // every call draws.
        if (!glReady && !needsRedraw) {
            return;
        }
        if (fovAnimating) {
            // Progress is measured from animStart, which the split animation shares, and is
            // truncated to int milliseconds.
            int timeDelta = (int) (AnimationUtils.currentAnimationTimeMillis()
                - animStart);
            // Animations last 250 ms and end on the first frame at or past that time, which is
            // drawn at the target.
            float t = Math.min(timeDelta / 250f, 1f);

            /**
             * Animate the FOV.
             */
            float fi = interpolator.getInterpolation(t);
            // fi runs from 0 to 1, so at fi = 0.5, with fov going from 100 to 70, the field of
            // view is 85.
            fov = fovFrom + (fovTo - fovFrom) * fi;
            zoom = zoomFrom + (zoomTo - zoomFrom) * fi;
            // setMode stored yawFrom with the sensor yaw subtracted, so adding it back leaves yaw
            // unchanged at t = 0. The model rotation later subtracts the same term, so the
            // rendered yaw ends exactly at yawTo whatever the sensor reads. Roll is handled the
            // same way with the opposite sign.
            yaw = yawFrom + (yawTo - yawFrom) * fi + gyroYaw
                        * 57.2957795131f; // (1/pi)*180
            roll = pitchFrom + (pitchTo - pitchFrom) * fi
                - gyroPitch * 57.2957795131f; // (1/pi)*180
            // During a roll animation, gyroRoll eases from rollTarget to 0 along the same curve.
            if (rollAnimating) {
                gyroRoll = rollTarget + (0 - rollTarget) * fi;
            }

            // Once 250 ms have passed, the flags are cleared and the player goes back to drawing
            // only on request.
            if (timeDelta >= 250) {
                fovAnimating = false;
                rollAnimating = false;
                if (listener != null) {
                    RenderListener listener = this.listener;
                    GLMediaPlayer.MediaPlayerRenderCallback callback
                        = (GLMediaPlayer.MediaPlayerRenderCallback) listener;
                    callback.player.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                }
            }
        }

        if (tileAnimating) {
            int timeDelta = (int) (AnimationUtils.currentAnimationTimeMillis()
                - animStart);
            // Uses the same start time and 250 ms length as the mode animation, so a tap during a
            // mode change also restarts that animation's clock.
            float t = timeDelta / 250f;

            /**
             * Animate the split position.
             */
            float fi = interpolator.getInterpolation(t);
            // Example: a tap on tile 0 of four moves both fractions from 0.5 to 1; halfway, at fi
            // = 0.5, they are 0.75, so tile 0 covers three quarters of each axis.
            splitX = tileXFrom + (tileXTo - tileXFrom) * fi;
            splitY = tileYFrom + (tileYTo - tileYFrom) * fi;

            if (timeDelta >= 250) {
                tileAnimating = false;
                if (listener != null) {
                    RenderListener listener = this.listener;
                    GLMediaPlayer.MediaPlayerRenderCallback callback
                        = (GLMediaPlayer.MediaPlayerRenderCallback) listener;
                    callback.player.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                }
            }
        }
        // idle is false only from onFling until the fling ends, or until another gesture or mode
        // change sets it again.
        if (!idle) {
            /**
             * Animate the fling
             */
            float elapsed =
                AnimationUtils.currentAnimationTimeMillis() - flingStart;
            // Displacement follows s = v t - a t^2 / 2, with v = flingSpeed, a = dragScale and t
            // in seconds; it peaks at v^2 / (2a) when t reaches flingDuration. For v = 3000 and a
            // ≈ 9266 this is about 324 ms and 486 points, which is about 73 degrees at 0.15
            // degrees per point.
            float fi = elapsed / 1000f;
            float fling = flingSpeed * fi - dragScale * fi * fi / 2f;
            // Each frame sets the angle to its value at fling start plus the displacement along
            // the fling direction, so no error accumulates from frame to frame.
            if (tiled) {
                // All tiles move together only when the whole grid is shown and multi-touch is on;
                // otherwise only activeTile moves. onDrag and onFling use the same condition.
                if (currentTiles == tileCount && multiTouch) {
                    for (int tile = 0; tile < tileCount; tile++) {
                        tileYaw[tile] = tileYawStart[tile]
                                            + flingDirX * fling * 0.15f;
                        tileRoll[tile] = tileRollStart[tile]
                                             + flingDirY * fling * 0.15f;
                    }
                } else {
                    tileYaw[activeTile] = tileYawStart[activeTile]
                                              + flingDirX * fling * 0.15f;
                    tileRoll[activeTile] = tileRollStart[activeTile]
                                               + fling * flingDirY * 0.15f;
                }
            } else {
                yaw = flingYawStart
                          + flingDirX * fling * 0.15f;
                roll = flingPitchStart
                           + fling * flingDirY * 0.15f;
            }

            // After flingDuration the displacement would shrink again, so the fling ends here by
            // setting idle.
            if (elapsed >= flingDuration) {
                idle = true;
                // Continuous rendering stays on while another animation still runs.
                if (listener != null && !fovAnimating && !tileAnimating) {
                    RenderListener listener = this.listener;
                    GLMediaPlayer.MediaPlayerRenderCallback callback
                        = (GLMediaPlayer.MediaPlayerRenderCallback) listener;
                    callback.player.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                }
            }
        }

        /*
         * We keep the pitch within 85 degrees.
         */
        pitch = Math.max(-85f, Math.min(85f, pitch));
        // Pitch is first clamped to ±85 so that the view direction never becomes parallel to the
        // (0, 1, 0) up vector that setLookAtM gets. The eye sits on a sphere of radius 500 * zoom:
        // theta is measured from +Y and cameraAngle around Y from +X, so zoom 0.5, pitch 0 and
        // angle 0 put the eye at (250, 0, 0), looking at the origin.
        float thetaDeg = 90f - pitch;
        float theta = (float) Math.toRadians(thetaDeg);
        float fi = (float) Math.toRadians(cameraAngle);
        eyePosition[0] = (float) (500 * zoom
                                      * Math.sin(theta) * Math.cos(fi));
        eyePosition[1] = (float) (500 * zoom * Math.cos(theta));
        eyePosition[2] = (float) (500 * zoom * Math.sin(theta)
                                      * Math.sin(fi));

        Matrix.setLookAtM(viewMatrix, 0, eyePosition[0], eyePosition[1],
                          eyePosition[2], 0, 0, 0, 0, 1, 0);

        if (stereo) {
            // The right eye uses +1.5 degrees, so with setStereo's -1.5 for the left eye the two
            // eyes are 3 degrees apart.
            fi = (float) Math.toRadians(1.5);
            eyePosition[0] = (float) (500 * zoom
                                          * Math.sin(theta) * Math.cos(fi));
            eyePosition[1] = (float) (500 * zoom * Math.cos(theta));
            eyePosition[2] = (float) (500 * zoom * Math.sin(theta)
                                          * Math.sin(fi));

            Matrix.setLookAtM(stereoViewMatrix, 0, eyePosition[0],
                              eyePosition[1], eyePosition[2], 0, 0, 0, 0, 1, 0);
        }

        if (tiled) {
            // Tiles are spread evenly around the Y axis, 180 degrees apart for two tiles and 90
            // for four, so tile i starts at 180 + step * i before its own yaw is added.
            int step = 360 / tileCount;
            // With two tiles, each is full width and half height, e.g. 1080x1920 gives 1080 / 960
            // = 1.125; with four, each tile is half of both sides, so the ratio equals the view's.
            aspect = tileCount == 2 ? 1f * viewWidth
                / (viewHeight / 2f) : 1f * viewWidth / viewHeight;

            // Every tile is rebuilt while the grid is shown or the split animates; while one tile
            // fills the screen, only activeTile is rebuilt.
            if (currentTiles == tileCount || tileAnimating) {
                /**
                 * Calculate each tile's rotation matrix.
                 */
                for (int tile = 0; tile < tileCount; tile++) {
                    Matrix.setIdentityM(tileViews[tile], 0);

                    // Rotations apply in this order: X by 180 plus sensor roll, then -Z by tile
                    // roll plus sensor pitch, then Y by tile position plus tile yaw minus sensor
                    // yaw. The single view below uses the same order and signs.
                    Matrix.rotateM(tileViews[tile], 0, 180f + gyroRoll
                                                               * 57.2957795131f, 1, 0, 0);
                    Matrix.rotateM(tileViews[tile], 0, tileRoll[tile]
                                                           + gyroPitch * 57.2957795131f,
                                   0, 0, -1);
                    Matrix.rotateM(tileViews[tile], 0, 180f + step * tile
                                                               + tileYaw[tile] - gyroYaw
                                                                                     * 57.2957795131f, 0, 1, 0);

                    // Handle case for tile split animation.
                    if (tileAnimating) {
                        // With two tiles the split is only vertical, so each tile keeps the full
                        // width and ratioX is 1.
                        float ratioX = tileCount == 2 ? 1f : splitX, ratioY =
                            splitY;
                        float ratioUsedX = 0f;
                        float ratioUsedY = 0f;

                        // Tiles are numbered row by row from the bottom-left corner of the
                        // viewport: 0 and 1 share the bottom fraction splitY and 2 and 3 get the
                        // rest; with two tiles, tile 1 takes the top part instead of a side.
                        if (tile == 0) {
                            ratioUsedX = ratioX;
                            ratioUsedY = ratioY;
                        } else if (tile == 1) {
                            ratioUsedX = tileCount == 2 ? 1f : 1f
                                           - ratioX;
                            ratioUsedY = tileCount == 2 ? 1f - ratioY : ratioY;
                        } else if (tile == 2) {
                            ratioUsedX = ratioX;
                            ratioUsedY = 1f - ratioY;
                        } else if (tile == 3) {
                            ratioUsedX = 1f - ratioX;
                            ratioUsedY = 1f - ratioY;
                        }

                        // Aspect ratio of the tile's current viewport.
                        tileAspects[tile] =
                            1f * viewWidth * ratioUsedX / (viewHeight
                                                               * ratioUsedY);

                        // Example: 1920x1080 with both fractions at 0.75 gives tile 0 an aspect of
                        // (1920 * 0.75) / (1080 * 0.75) ≈ 1.78 and tile 1 an aspect of (1920 *
                        // 0.25) / (1080 * 0.75) ≈ 0.59.
                        Matrix.perspectiveM(tileProjs[tile], 0, fov,
                                            tileAspects[tile], 1, 10000);
                    }
                }
            } else {
                /**
                 * Calculate only active tile.
                 */
                aspect = 1f * viewWidth / viewHeight;

                // The single tile fills the whole view, so aspect is width over height, and only
                // its matrix needs rebuilding.
                Matrix.setIdentityM(tileViews[activeTile], 0);
                Matrix.rotateM(tileViews[activeTile], 0, 180f + gyroRoll
                                                              * 57.2957795131f, 1, 0, 0);
                Matrix.rotateM(tileViews[activeTile], 0, tileRoll[activeTile]
                                                             + gyroPitch * 57.2957795131f,
                               0, 0, -1);
                Matrix.rotateM(tileViews[activeTile], 0, 180f + step
                                                                     * activeTile
                                                                     + tileYaw[activeTile] - gyroYaw
                                                                                                 * 57.2957795131f, 0, 1, 0);
            }
        } else {
            // In stereo, each eye gets half the width.
            aspect = stereo ? 1f * viewWidth / 2 / viewHeight
                         : 1f * viewWidth / viewHeight;

            // Same rotation order as for the tiles, with roll and yaw in place of the tile
            // offsets.
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.rotateM(
                modelMatrix,
                0,
                180 + gyroRoll * 57.2957795131f, 1,
                0, 0);
            Matrix.rotateM(modelMatrix, 0, roll
                                               + gyroPitch * 57.2957795131f, 0, 0,
                           -1);
            Matrix.rotateM(
                modelMatrix,
                0,
                180 + yaw - gyroYaw * 57.2957795131f, 0,
                1, 0);

        }
        // Every view uses this projection except tiles during the split animation, which use
        // tileProjs.
        Matrix.perspectiveM(projMatrix, 0, fov, aspect, 1, 10000);

        /**
         * Main drawing
         */
        if (stereo) {
            // Each eye gets the left or right half. The scissor box also limits drawTile's
            // glClear, so drawing one eye doesn't erase the other.
            int halfWidth = (int) (viewWidth * 1f / 2);
            aspect = 1f * viewWidth / 2 / viewHeight;

            // Draw each half with its own view matrix.
            for (int side = 0; side < 2; side++) {
                GLES20.glViewport(halfWidth * side, 0, halfWidth,
                                      viewHeight);
                if (side == 1) {
                    GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                    GLES20.glScissor(halfWidth, 0, halfWidth, viewHeight);
                } else {
                    GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                    GLES20.glScissor(0, 0, halfWidth, viewHeight);
                }
                drawTile(texMatrix, modelMatrix, side == 1 ? stereoViewMatrix
                             : viewMatrix, projMatrix);

                GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            }
        } else if (tiled) {
            aspect =
                tileCount == 2 ? 1f * viewWidth / (viewHeight / 2f)
                    : 1f * viewWidth / viewHeight;
            float dims[] = new float[2];

            dims[0] = viewWidth;
            dims[1] = viewHeight;

            /**
             * Draw each tile.
             */

            int dim1 = (int) (tileCount == 2 ? dims[0] : dims[0] / 2);
            // Fixed tile size outside the animation: full width with two tiles or half width with
            // four, always at half height.
            int dim2 = (int) (dims[1] / 2);

            // One tile is shown and its animation has ended: currentTiles holds its index, and it
            // is drawn full screen with the shared projection.
            if (currentTiles < tileCount && !tileAnimating) {
                GLES20.glViewport(0, 0, viewWidth, viewHeight);
                drawTile(texMatrix, tileViews[currentTiles],
                         viewMatrix, projMatrix);
            } else {
                // Two tiles are stacked vertically, with tile 0 at the bottom, because viewport y
                // counts up from the bottom edge.
                if (tileCount == 2) {
                    for (int i = 0; i < tileCount; i++) {
                        if (tileAnimating) {
                            dim1 = viewWidth;
                            dim2 = viewHeight;
                            float x = 0f, y = 0f, w = dim1, h = dim2;

                            // During the animation tile 0 spans the bottom splitY of the height
                            // and tile 1 the rest, e.g. a height of 1920 at splitY 0.75 gives 1440
                            // and 480 pixels.
                            if (i == 0) {
                                y = 0;
                                h = dim2 * splitY;
                            } else if (i == 1) {
                                y = dim2 * splitY;
                                h = dim2 * (1f - splitY);
                            }
                            GLES20.glViewport((int) x,
                                                  (int) y, (int) w, (int) h);
                            // The scissor box matches the viewport, so drawTile's glClear clears
                            // only this tile.
                            GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                            GLES20.glScissor((int) x,
                                                 (int) y, (int) w, (int) h);
                        } else {
                            GLES20.glViewport(0, dim2 * i, dim1, dim2);
                            GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                            GLES20.glScissor(0, dim2 * i, dim1, dim2);
                        }
                        drawTile(texMatrix, tileViews[i], viewMatrix,
                                 tileAnimating ? tileProjs[i] : projMatrix);

                        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
                    }
                } else {
                    // Four tiles fill a 2x2 grid with index y * 2 + x, row 0 at the bottom.
                    for (int y = 0; y < 2; y++) {
                        for (int x = 0; x < 2; x++) {
                            if (tileAnimating) {
                                dim1 = viewWidth;
                                dim2 = viewHeight;
                                float startX = 0f, startY = 0f, x1 =
                                    0f, y1 = 0f, x2 = dim1, y2 = dim2;

                                int index = y * 2 + x;

                                // x1 and y1 are the lower-left corner, while x2 and y2 hold the
                                // width and height rather than the far corner.
                                if (index == 0) {
                                    x1 = 0;
                                    y1 = 0;
                                    x2 = dim1 * splitX;
                                    y2 = dim2 * splitY;
                                } else if (index == 1) {
                                    x1 = dim1 * splitX;
                                    y1 = 0;
                                    x2 = dim1 * (1f - splitX);
                                    y2 = dim2 * splitY;
                                } else if (index == 2) {
                                    x1 = 0;
                                    y1 = dim2 * splitY;
                                    x2 = dim1 * splitX;
                                    y2 = dim2 * (1f - splitY);
                                } else if (index == 3) {
                                    x1 = dim1 * splitX;
                                    y1 = dim2 * splitY;
                                    x2 = dim1 * (1f - splitX);
                                    y2 = dim2 * (1f - splitY);
                                }
                                // startX and startY stay 0; the float corner and size are
                                // truncated to whole pixels.
                                GLES20.glViewport((int) (startX + x1),
                                                      (int) (startY + y1), (int) x2, (int) y2);
                                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                                GLES20.glScissor((int) (startX + x1),
                                                     (int) (startY + y1), (int) x2, (int) y2);
                            } else {
                                GLES20.glViewport(dim1 * x, dim2 * y,
                                                      dim1, dim2);
                                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                                GLES20.glScissor(dim1 * x, dim2 * y, dim1,
                                                     dim2);
                            }
                            drawTile(
                                texMatrix,
                                tileViews[y * 2 + x],
                                viewMatrix,
                                tileAnimating ? tileProjs[y * 2 + x]
                                    : projMatrix);

                            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
                        }
                    }
                }
            }

            /**
             * Draw grid lines that separate tiles
             */
            if (currentTiles == tileCount || tileAnimating) {
                // Grid lines are drawn over the whole view with the flat-color program, after the
                // tiles, whenever more than one tile can be visible.
                GLES20.glUseProgram(colorProgram.programId);
                GLES20.glViewport(0, 0, viewWidth, viewHeight);
                // A split fraction f maps to clip space as (f - 0.5) * 2, so 0.5 gives 0, 1 gives
                // the top or right edge at 1, and 0.75 gives 0.5.
                if (tileAnimating) {
                    // Horizontal line
                    quadVertices[1] = (splitY - 0.5f) * 2;
                    quadVertices[3] = quadVertices[1];
                    // Vertical line
                    quadVertices[4] = (splitX - 0.5f) * 2;
                    quadVertices[6] = quadVertices[4];
                } else {

                    quadVertices[1] = 0;
                    quadVertices[3] = 0;
                    quadVertices[4] = 0;
                    quadVertices[6] = 0;
                }

                // The buffer is refilled because quadVertices changes, and its position is reset
                // so that the pointer starts at the first vertex.
                vertexBuffer.put(quadVertices);
                vertexBuffer.position(0);
                GLES20.glEnableVertexAttribArray(colorPosLoc);
                GLES20.glVertexAttribPointer(colorPosLoc, 2 /* coord num */,
                                                 GLES20.GL_FLOAT, false, 0, vertexBuffer);
                GlUtil.checkGlError("glVertexAttribPointer");

                GLES20.glUniform4f(colorLoc, 0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glLineWidth(10f);
                // Two vertices draw only the horizontal divider of the two-tile layout; four also
                // draw the vertical one.
                GLES20.glDrawArrays(GLES20.GL_LINES, 0,
                                        tileCount == 2 ? 2 : 4);
            }
        } else {
            // Plain single view over the whole surface.
            aspect = viewWidth * 1f / viewHeight;
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            drawTile(texMatrix, modelMatrix, viewMatrix, projMatrix);
        }
    }

    /**
     * Switches the view mode and animates field of view, zoom, yaw and roll to
     * the presets of that mode.
     */
    @Override
    public final void setMode(int aspect) {
        // Initialize variables for potential animations here.
        animMode = aspect;
        // The mode is stored first because computeFov reads animMode to choose the field-of-view
        // target.
        fovTo = computeFov(viewWidth, viewHeight);

        // Each mode sets the animation targets and the zoom range that onScale enforces: mode 0
        // ends at zoom 0.5 with zero roll, mode 1 at zoom 1 with a roll of 85, and other modes at
        // zoom 2 with zero roll.
        if (animMode == 0) {
            zoomTo = 0.5f;
            yawTo = 0;
            pitchTo = 0;
            maxZoom = 1.5f;
            minZoom = 0.2f;
        } else if (animMode == 1) {
            zoomTo = 1;
            yawTo = 0;
            pitchTo = 85f;
            maxZoom = 1;
            minZoom = 0.2f;
        } else {
            zoomTo = 2;
            yawTo = 0;
            pitchTo = 0;
            maxZoom = 2.5f;
            minZoom = 1.75f;
        }
        // Reducing yaw and roll modulo 360 limits the animation to less than one turn, e.g. a yaw
        // of 725 becomes 5 and animates 5 degrees back to 0; Java keeps the sign, so -370 becomes
        // -10.
        yaw %= 360f;
        roll %= 360f;
        fovAnimating = true;

        if (listener != null) {
            RenderListener listener = this.listener;
            GLMediaPlayer.MediaPlayerRenderCallback callback
                = (GLMediaPlayer.MediaPlayerRenderCallback) listener;
            callback.player.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        }

        // The start values are taken after the modulo, so the animation begins at the reduced
        // angles; the sensor terms are removed here and added again each frame in onDrawFrame.
        fovFrom = fov;
        zoomFrom = zoom;
        yawFrom = yaw - gyroYaw * 57.2957795131f;
        pitchFrom = (roll + gyroPitch * 57.2957795131f);
        animStart = AnimationUtils.currentAnimationTimeMillis();
        needsRedraw = true;
        // idle stops any fling so that it doesn't compete with the animation.
        idle = true;
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        Log.d("g", "onSurfaceChanged w: " + width + ", h: " + height);

        // Work happens only when the size changes, so a repeated call with the same size keeps the
        // current tile selection.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;

            // Setting currentTiles to tileCount returns to the full grid whenever the size
            // changes, e.g. on rotation.
            if (width >= height) {
                tileCount = 4;
                currentTiles = 4;
            } else {
                tileCount = 2;
                currentTiles = 2;
            }

            GLES20.glViewport(0, 0, width, height);
            GlUtil.checkGlError("glViewport");
            // Same aspect rule as in onDrawFrame: two stacked tiles, four tiles, stereo halves or
            // the full view.
            aspect =
                tiled ? (tileCount == 2 ? 1f * viewWidth
                    / (viewHeight / 2f) : 1f * viewWidth
                    / viewHeight) : (stereo ? 1f * viewWidth / 2
                    / viewHeight : viewWidth * 1f / viewHeight);

            fov = computeFov(width, height);
            Matrix.perspectiveM(projMatrix, 0, fov, aspect, 1, 10000);
            needsRedraw = true;
        }
    }

    /**
     * Puts a bitmap on screen.
     *
     * @param bitmap Bitmap to be rendered.
     */
    @Override
    public final void setBitmap(Bitmap bitmap) {
        // Only the reference is stored; drawTile uploads it on the GL thread and then recycles it,
        // so the caller must not keep using it.
        pendingBitmap = bitmap;
    }

    /**
     * Selects a tile by a given coordinate.
     *
     * @param x The x coordinate.
     * @param y The y coordinate, top is zero.
     */
    @Override
    public final void selectTile(float x, float y) {
        // Has no effect outside tiled mode.
        if (tiled) {
            // While one tile fills the screen, that tile stays active wherever the touch lands.
            if (currentTiles < tileCount) {
                activeTile = currentTiles;
            } else {
                if (tileCount == 2) {
                    // viewHeight - y < viewHeight / 2 means the touch is in the lower half,
                    // because y counts from the top; the lower half holds tiles 0 and 1 because GL
                    // viewports count from the bottom. On a view 1920 high, y = 1500 selects a
                    // lower tile.
                    if (viewHeight - y < viewHeight / 2f) {
                        activeTile = 0;
                    } else {
                        activeTile = 1;
                    }
                } else {
                    if (viewHeight - y < viewHeight / 2f) {
                        if (x < viewWidth / 2f) {
                            activeTile = 0;
                        } else {
                            activeTile = 1;
                        }
                    } else {
                        if (x < viewWidth / 2f) {
                            activeTile = 2;
                        } else {
                            activeTile = 3;
                        }
                    }
                }
            }
            needsRedraw = true;
            idle = true;
        }
    }

    /**
     * Handles what happens when user taps on an area of the view. This is used
     * to change from the tile grid to the single tapped tile with animation,
     * and vice-versa.
     *
     * @param point Location represented by PointF.
     */
    @Override
    public final void onTap(PointF point) {
        if (tiled) {
            /**
             * Select a tile that is tapped.
             */
            selectTile(point.x, point.y);

            // From the grid, the tapped tile becomes the single shown tile, and the split animates
            // so that this tile grows to fill the view.
            if (currentTiles == tileCount) {
                currentTiles = activeTile;

                if (tileCount == 4) {
                    // Tile 0 is lower-left, so its split target (1, 1) gives it the full width and
                    // height; tile 3 targets (0, 0).
                    tileXFrom = 0.5f;
                    tileYFrom = 0.5f;

                    if (activeTile == 0) {
                        tileXTo = 1;
                        tileYTo = 1;
                    } else if (activeTile == 1) {
                        tileXTo = 0;
                        tileYTo = 1;
                    } else if (activeTile == 2) {
                        tileXTo = 1;
                        tileYTo = 0;
                    } else {
                        tileXTo = 0;
                        tileYTo = 0;
                    }
                } else {
                    // With two tiles only splitY moves; X stays 0 and has no effect, because
                    // two-tile drawing uses the full width.
                    tileXFrom = 0;
                    tileYFrom = 0.5f;

                    tileXTo = 0;

                    if (activeTile == 0) {
                        tileYTo = 1;
                    } else {
                        tileYTo = 0;
                    }
                }
            } else {
                // Back to the grid: the split starts from the corner that made the single tile
                // fill the view and returns to the middle.
                currentTiles = tileCount;

                if (tileCount == 4) {
                    if (activeTile == 0) {
                        tileXFrom = 1;
                        tileYFrom = 1;
                    } else if (activeTile == 1) {
                        tileXFrom = 0;
                        tileYFrom = 1;
                    } else if (activeTile == 2) {
                        tileXFrom = 1;
                        tileYFrom = 0;
                    } else {
                        tileXFrom = 0;
                        tileYFrom = 0;
                    }
                    tileXTo = 0.5f;
                    tileYTo = 0.5f;
                } else {
                    tileXFrom = 0;
                    tileYFrom = activeTile == 0 ? 1 : 0;
                    tileXTo = 0;
                    tileYTo = 0.5f;
                }
            }
            // This flag also makes onDrawFrame rebuild every tile and draw the grid lines during
            // the animation, even though currentTiles already holds its final value.
            tileAnimating = true;
            if (listener != null) {
                RenderListener listener = this.listener;
                GLMediaPlayer.MediaPlayerRenderCallback callback
                    = (GLMediaPlayer.MediaPlayerRenderCallback) listener;
                callback.player.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            }

            animStart = AnimationUtils.currentAnimationTimeMillis();
            needsRedraw = true;
            idle = true;
        }
    }

    /**
     * Applies orientation sensor readings.
     *
     * @param pitch Stored as the gyro yaw, in radians.
     * @param yaw   Stored as the gyro pitch, in radians.
     * @param roll  Stored as the gyro roll, in radians.
     * @param ref   1 arms recentering, 0 applies the readings, any other value
     *              removes the sensor offsets from the view again.
     */
    @Override
    public final void onOrientation(float pitch, float yaw, float roll,
                                    int ref) {
        if (ref == 1) {
            gyroArmed = true;
        } else if (ref == 0) {
            // The readings are stored crosswise: the first parameter goes to gyroYaw and the
            // second to gyroPitch.
            gyroYaw = pitch;
            gyroPitch = yaw;
            gyroRoll = roll;

            // Recentering folds the current sensor angles into the user's offsets with the
            // opposite sign to the one rendering uses, so the view doesn't jump and later readings
            // act relative to this pose. With gyroPitch at 0.1 rad, a tile roll of 20 becomes
            // about 14.27, and rendering adds 5.73 back to give 20.
            if (gyroArmed) {
                gyroArmed = false;

                if (tiled) {
                    for (int i = 0; i < tileCount; i++) {
                        tileRoll[i] = tileRoll[i] - gyroPitch
                                                        * 57.2957795131f;
                        tileYaw[i] = tileYaw[i] + gyroYaw
                                                      * 57.2957795131f;
                    }
                } else {
                    this.roll = this.roll - gyroPitch * 57.2957795131f;
                    this.yaw = this.yaw + gyroYaw * 57.2957795131f;
                }
            }
        } else {
            // This reverses recentering: the sensor angles go back into the offsets, so once they
            // are zeroed below, the rendered angles stay where they were.
            if (tiled) {
                for (int i = 0; i < tileCount; i++) {
                    tileRoll[i] = tileRoll[i]
                                      + gyroPitch * 57.2957795131f;
                    tileYaw[i] = tileYaw[i] - gyroYaw * 57.2957795131f;
                }
            } else {
                this.roll = this.roll + gyroPitch * 57.2957795131f;
                this.yaw = this.yaw - gyroYaw * 57.2957795131f;
            }
            // If a roll animation is already running, a new one starts that eases gyroRoll from
            // its current value to 0 over 250 ms while field of view, zoom, yaw and roll stay
            // fixed; otherwise gyroRoll drops to 0 at once.
            if (rollAnimating) {
                gyroPitch = gyroYaw = 0;
                fovTo = fovFrom = fov;
                zoomTo = zoomFrom = zoom;
                yawTo = yawFrom = yaw;
                pitchTo = roll;
                pitchFrom = roll;
                rollTarget = gyroRoll;
                fovAnimating = true;
                rollAnimating = true;
                animStart = AnimationUtils.currentAnimationTimeMillis();
            } else {
                gyroRoll = gyroPitch = gyroYaw = 0;
            }
        }
        needsRedraw = true;
    }

    /**
     * Handles scales and zooms.
     *
     * @param factor The amount of scale factor since the last invocation.
     * @param point  Focus point of the scale gesture.
     */
    @Override
    public final void onScale(float factor, PointF point) {
        Log.d("g", "onScale : " + factor);

        // A factor above 1 divides zoom and moves the camera closer. In mode 0 the division
        // happens twice, e.g. factor 1.25 at zoom 0.5 gives 0.5 / 1.25 / 1.25 = 0.32, against 0.4
        // in other modes.
        float inverse = 1f / factor;
        zoom *= inverse;

        if (animMode == 0) {
            zoom *= inverse;
        }
        // The clamp runs after both divisions and uses the range of the current mode; a factor of
        // 0 gives infinity, which the clamp turns into maxZoom.
        zoom = Math.min(zoom, maxZoom);
        zoom = Math.max(zoom, minZoom);

        needsRedraw = true;
        idle = true;
    }

    /**
     * Sets the listener that switches the render mode and supplies video
     * frames.
     *
     * @param listener An implementation of said listener.
     */
    @Override
    public final void setRenderListener(RenderListener listener) {
        this.listener = listener;
    }


    /**
     * Sets whether to allow multi-tile scrubbing.
     *
     * @param multiTouch Whether to allow multi-tile scrubbing.
     */
    @Override
    public final void setMultiTouch(boolean multiTouch) {
        this.multiTouch = multiTouch;
    }

    @Override
    public final void onDrag(float dx, float dy) {
        // 0.15 degrees per point: dx = 100 lowers yaw by 15, and dy = 100 raises roll by 15.
        if (tiled) {
            if (currentTiles == tileCount && multiTouch) {
                for (int tile = 0; tile < tileCount; tile++) {
                    tileYaw[tile] = tileYaw[tile] + dx * (-0.15f);
                    tileRoll[tile] = tileRoll[tile] + dy * 0.15f;
                }
            } else {
                tileYaw[activeTile] = tileYaw[activeTile] + dx
                                          * (-0.15f);
                tileRoll[activeTile] = tileRoll[activeTile] + dy * 0.15f;

            }
        } else {
            roll = roll + dy * 0.15f;
            yaw = yaw + dx * (-0.15f);
        }
        needsRedraw = true;
        // idle stops a running fling, so a touch takes over the view.
        idle = true;
    }

    /**
     * Starts a decelerating fling.
     *
     * @param dx Starting x velocity (points per second).
     * @param dy Starting y velocity (points per second).
     */
    @Override
    public final void onFling(float dx, float dy) {
        // The speed is the length of the velocity, e.g. (1800, 2400) gives 3000; the duration is
        // speed / dragScale seconds expressed in milliseconds, about 324 ms at density 1.
        flingSpeed = (float) Math.hypot(dx, dy);
        flingDuration = flingSpeed / dragScale * 1000f;
        flingStart = AnimationUtils.currentAnimationTimeMillis();
        // The snapshots go to the same tiles that onDrawFrame will move, chosen by the same
        // condition.
        if (tiled) {
            // Set values for extrapolation.
            if (currentTiles == tileCount && multiTouch) {
                for (int tile = 0; tile < tileCount; tile++) {
                    tileYawStart[tile] = tileYaw[tile];
                    tileRollStart[tile] = tileRoll[tile];
                }
            } else {
                tileYawStart[activeTile] = tileYaw[activeTile];
                tileRollStart[activeTile] = tileRoll[activeTile];
            }
        } else {
            flingYawStart = yaw;
            flingPitchStart = roll;
        }
        // A zero velocity would divide by zero, so the direction falls back to (1, 1); the
        // displacement and duration are then 0, and the fling ends on the next frame.
        flingDirX = flingSpeed == 0 ? 1 : dx / flingSpeed;
        flingDirY = flingSpeed == 0 ? 1 : dy / flingSpeed;
        needsRedraw = true;
        // Clearing idle is what makes onDrawFrame run the fling; continuous rendering keeps frames
        // coming until it ends.
        idle = false;
        if (listener != null) {
            RenderListener listener = this.listener;
            GLMediaPlayer.MediaPlayerRenderCallback callback
                = (GLMediaPlayer.MediaPlayerRenderCallback) listener;
            callback.player.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        }
    }

    @Override
    public final void release() {
        // Each texture is deleted only if it exists and is then set to -1, so a repeated call
        // deletes nothing twice.
        if (bitmapTex != -1) {
            GLES20.glDeleteTextures(1, new int[] {
                                        bitmapTex
                                    }, 0);
            bitmapTex = -1;
        }

        if (texY != -1) {
            GLES20.glDeleteTextures(1, new int[] {
                                        texY
                                    }, 0);
            texY = -1;
        }
        if (texU != -1) {
            GLES20.glDeleteTextures(1, new int[] {
                                        texU
                                    }, 0);
            texU = -1;
        }
        if (texV != -1) {
            GLES20.glDeleteTextures(1, new int[] {
                                        texV
                                    }, 0);
            texV = -1;
        }

        // With both flags false, onDrawFrame returns at once.
        this.glReady = false;
        this.needsRedraw = false;

        // Program ids are set to -1 after deletion, while the ShaderProgram objects stay
        // referenced.
        if (colorProgram != null) {
            GLES20.glDeleteProgram(colorProgram.programId);
            colorProgram.programId = -1;
        }

        if (yuvProgram != null) {
            GLES20.glDeleteProgram(yuvProgram.programId);
            yuvProgram.programId = -1;
        }
        if (textureProgram != null) {
            GLES20.glDeleteProgram(textureProgram.programId);
            textureProgram.programId = -1;
        }

    }

    /**
     * onSurfaceCreated
     */
    @Override
    public final void onSurfaceCreated(int width, int height) {
        Log.d("g", "onSurfaceCreated w: " + width + ", h: " + height);
        viewWidth = width;
        viewHeight = height;

        // Same orientation rule as in onSurfaceChanged: four tiles for landscape or square
        // surfaces, two for portrait.
        if (width >= height) {
            tileCount = 4;
            currentTiles = 4;
        } else {
            tileCount = 2;
            currentTiles = 2;
        }

        Log.d("g", "createRenderer in");
        // The line shaders pass positions through unchanged as clip coordinates and paint one
        // uniform color.
        final String vertexShader =
            "attribute vec4 aPosition;" + "void main() {"
                + "gl_Position = aPosition;}";
        final String fragmentShader =
            "precision mediump float;" + "uniform vec4 uColor;"
                + "void main() {" + "gl_FragColor = uColor;}";

        /**
         * Create color (line) program
         */
        colorProgram = new ShaderProgram(vertexShader, fragmentShader);

        /**
         * Create a program for YUV files
         */
        String videoVShaderCore =
            "uniform mat4 uMVPMatrix;"
                + "uniform mat4 uTextureMatrix;"
                + "attribute vec4 aPosition;"
                + "attribute vec4 aTextureCoord;"
                + "varying mediump vec2 vTextureCoord;"
                + "void main () {"
                + "gl_Position = uMVPMatrix * aPosition * vec4(1, -1, 1, 1);"
                + "vTextureCoord = (uTextureMatrix * aTextureCoord).xy;"
                + "}";

        // The matching vertex shader negates clip-space y after the MVP transform and passes
        // transformed texture coordinates on. This fragment shader reads the red channel of the Y,
        // U and V textures and combines them into an RGB color clamped to 0..1.
        String videoFShaderCore =
            "varying mediump vec2 vTextureCoord;"

                + "uniform sampler2D SamplerY;"
                + "uniform sampler2D SamplerU;"
                + "uniform sampler2D SamplerV;"
                + "void main () {"
                + "highp float y = texture2D(SamplerY, vTextureCoord).r;"
                + "highp float u = texture2D(SamplerU, vTextureCoord).r;"
                + "highp float v = texture2D(SamplerV, vTextureCoord).r;"

                + "highp float r = clamp(y + 1.4022 * v - 0.7011, 0.0, 1.0);"
                + "highp float g = clamp(y - 0.3456 * u - 0.7145 * v + 0.53005, 0.0, 1.0);"
                + "highp float b = clamp(y + 1.771 * u - 0.8855, 0.0, 1.0);"
                + "gl_FragColor = vec4(r,g,b,1.0);"
                + "}";
        yuvProgram =
            new ShaderProgram(videoVShaderCore, videoFShaderCore);

        /**
         * Create a program for bitmap files
         */

        String bitmapVShaderCore =
            "uniform mat4 uMVPMatrix;"
                + "uniform mat4 uTextureMatrix;"
                + "attribute vec4 aPosition;"
                + "attribute vec4 aTextureCoord;"
                + "varying mediump vec2 vTextureCoord;"
                + "void main () {"
                + "gl_Position = uMVPMatrix * aPosition * vec4(1, -1, 1, 1);"
                + "vTextureCoord = (uTextureMatrix * aTextureCoord).xy;"
                + "}";

        // Samples one RGBA texture and outputs it unchanged.
        String bitmapFShaderCore =
            "precision mediump float;"
                + "varying mediump vec2 vTextureCoord;"
                + "uniform sampler2D sTexture;"
                + "void main () {"
                + "vec4 color = texture2D(sTexture, vTextureCoord);"
                + "gl_FragColor = color;" + "}";
        textureProgram =
            new ShaderProgram(bitmapVShaderCore, bitmapFShaderCore);

        /**
         * Locations for line (color) shader.
         */
        colorPosLoc = colorProgram.getAttribLocation("aPosition");
        colorLoc = colorProgram.getUniformLocation("uColor");

        /**
         * Locations for video shader.
         */
        yuvPosLoc = yuvProgram.getAttribLocation("aPosition");
        yuvTexCoordLoc = yuvProgram.getAttribLocation("aTextureCoord");
        yuvTexMatrixLoc = yuvProgram.getUniformLocation("uTextureMatrix");
        yuvMvpLoc = yuvProgram.getUniformLocation("uMVPMatrix");
        yuvSamplerYLoc = yuvProgram.getUniformLocation("SamplerY");
        yuvSamplerULoc = yuvProgram.getUniformLocation("SamplerU");
        yuvSamplerVLoc = yuvProgram.getUniformLocation("SamplerV");

        // Units 0, 1 and 2 match the sampler values that drawTile sets.
        texY = GlUtil.createTexture(GLES20.GL_TEXTURE0);
        texU = GlUtil.createTexture(GLES20.GL_TEXTURE1);
        texV = GlUtil.createTexture(GLES20.GL_TEXTURE2);

        /**
         * Locations for bitmap shader.
         */
        texPosLoc = textureProgram.getAttribLocation("aPosition");
        texCoordLoc = textureProgram.getAttribLocation("aTextureCoord");
        texMatrixLoc = textureProgram.getUniformLocation("uTextureMatrix");
        texMvpLoc = textureProgram.getUniformLocation("uMVPMatrix");
        texSamplerLoc = textureProgram.getUniformLocation("sTexture");

        // Without a depth test the mesh is drawn in index order; culling keeps only faces that are
        // wound clockwise on screen.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glFrontFace(GLES20.GL_CW);

        // Mesh built with a parameter of 1, which drawTile uses for every view.
        quadMesh = new MeshBuffers(1f);
        new MeshBuffers(.075f);
        new MeshBuffers(-.075f);

        Log.d("g", "createRenderer out");

        GLES20.glViewport(0, 0, width, height);
        GlUtil.checkGlError("glViewport");
        // aspect and projMatrix get initial values, so they are consistent before the first
        // onSurfaceChanged or onDrawFrame.
        aspect =
            tiled ? (tileCount == 2 ? 1f * viewWidth
                / (viewHeight / 2f) : 1f * viewWidth / viewHeight)
                : (stereo ? 1f * viewWidth / 2 / viewHeight
                       : viewWidth * 1f / viewHeight);

        fov = computeFov(width, height);
        Matrix.perspectiveM(projMatrix, 0, fov, aspect, 1, 10000);
        // The identity view matrices are replaced on the first onDrawFrame, while texMatrix stays
        // identity.
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(stereoViewMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
        // Same clear color that drawTile sets.
        GLES20.glClearColor(0x30 / 255f, 0x32 / 255f, 0x3f / 255f, 1f);
        Log.d("g", "onSurfaceCreated");
    }

    @Override
    public final void onIdle() {

    }

    @Override
    public final void onStateChanged(int i) {

    }

    @Override
    public final void onLayout(final int l, final int t) {
    }

    /**
     * Draws a tile.
     *
     * @param texMatrix  The texture matrix to be drawn.
     * @param modMatrix  The model matrix to be drawn.
     * @param viewMatrix The camera view matrix.
     * @param projMatrix The projection matrix.
     */
    public final void drawTile(float texMatrix[], float modMatrix[],
                                float viewMatrix[], float projMatrix[]) {
        // Forms mvpMatrix as projection * view * model through tempMatrix; the order matters
        // because matrix products don't commute.
        Matrix.multiplyMM(tempMatrix, 0, projMatrix, 0, viewMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, modMatrix, 0);

        // Clears color and depth before each view; callers limit the clear with the scissor box
        // when several views share the surface.
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

        // A clear color set here takes effect on the next clear.
        GLES20.glClearColor(0x30 / 255f, 0x32 / 255f, 0x3f / 255f, 1f);
        GLES20.glFrontFace(GLES20.GL_CW);

        int posLoc, texCoordLoc, texMatrixLoc, mvpMatrixLoc;

        if (videoFormat == 0) {
            GLES20.glUseProgram(yuvProgram.programId);

            // Uploads the current video frame into the Y, U and V textures.
            if (((GLMediaPlayer.MediaPlayerRenderCallback) listener).player.onDrawFrameNative(texY, texU, texV) == 0) {
                // When the player returns 0, no frame is drawn and the area stays as it was just
                // cleared.
                return;
            }

            // The sampler uniforms name texture units 0, 1 and 2, the units on which texY, texU
            // and texV were created.
            GLES20.glUniform1i(yuvSamplerYLoc, 0);
            GLES20.glUniform1i(yuvSamplerULoc, 1);
            GLES20.glUniform1i(yuvSamplerVLoc, 2);

            posLoc = yuvPosLoc;
            texCoordLoc = yuvTexCoordLoc;
            texMatrixLoc = yuvTexMatrixLoc;
            mvpMatrixLoc = this.yuvMvpLoc;
        } else {
            GLES20.glUseProgram(
                textureProgram.programId);
            // The first bitmap draw creates the texture and uploads pendingBitmap; after the
            // recycle only the GL copy remains. With neither a texture nor a bitmap, nothing is
            // drawn.
            if (bitmapTex == -1) {
                if (pendingBitmap == null) {
                    return;
                }
                bitmapTex = GlUtil.createTexture(GLES20.GL_TEXTURE0);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, pendingBitmap, GLES20.GL_UNSIGNED_BYTE, 0);
                GlUtil.checkGlError("glTexImage2D");

                pendingBitmap.getWidth();
                pendingBitmap.getHeight();

                pendingBitmap.recycle();
                pendingBitmap = null;
            }

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTex);
            GLES20.glUniform1i(texSamplerLoc, 0);

            posLoc = texPosLoc;
            texCoordLoc = this.texCoordLoc;
            texMatrixLoc = this.texMatrixLoc;
            mvpMatrixLoc = texMvpLoc;
        }

        // Both attributes read the same interleaved buffer with a stride of 5 floats (20 bytes): 3
        // position floats followed by 2 texture floats.
        GLES20.glEnableVertexAttribArray(posLoc);
        GLES20.glVertexAttribPointer(posLoc,
                                         3/* 3 components per index valueCount */,
                                         GLES20.GL_FLOAT, false, 5
                                                                     * 4/* float32 */, quadMesh.vertices);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        // duplicate() shares the data but has its own position, so moving it to float 3 leaves the
        // buffer used for positions untouched.
        GLES20.glVertexAttribPointer(texCoordLoc,
                                         2/* 2 components per texture coord valueCount */,
                                         GLES20.GL_FLOAT, false, 5
                                                                     * 4/* float32 */, quadMesh.vertices.duplicate()
                                                                                           .position(3));
        GlUtil.checkGlError("glVertexAttribPointer");

        GLES20.glUniformMatrix4fv(texMatrixLoc,
                                      1/* count of matrices */, false /* transpose? */, texMatrix,
                                      0 /* offset into array */);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false /* transpose? */,
                                      mvpMatrix, 0 /* offset into array */);

        // Draw multiple indices
        for (int i = 0; i < quadMesh.indexCounts.length; i++) {
            // Each index buffer is drawn as its own triangle list with 16-bit indices, where
            // indexCounts[i] gives the number of indices in indexBuffers[i].
            GLES20.glDrawElements(GLES20.GL_TRIANGLES,
                                      quadMesh.indexCounts[i], GLES20.GL_UNSIGNED_SHORT,
                                      quadMesh.indexBuffers[i]);
        }
    }
}
