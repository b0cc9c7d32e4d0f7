/*
 * Draws one video frame or bitmap as a textured quad with OpenGL ES 2.0, fitted to the view and
 * zoomable and pannable. The surface callbacks build two shader programs and their textures. One
 * program converts three YUV plane textures to RGB; the other samples a plain RGBA texture.
 * onDrawFrame picks a program by frameFormat, then either hands the plane textures to the render
 * listener or uploads the pending bitmap once, and draws a quad spanning displayRect. displayRect
 * holds the image's on-screen bounds in pixels with y running upward. initRectData resets it to
 * the fitted rectangle when the view or frame size changes, and zoomAt, scrollBy and clampRect
 * move it. startZoomAnimation animates the scale over 300 ms by switching the listener to
 * continuous rendering until the target is reached.
 */
package com.media.tool;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;

import gl.GlUtil;
import render.PanoramaListener;
import render.RenderListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class RectangularRenderer implements PanoramaListener {

    private static final String TAG = "RectangularRenderer";

    /**
     * Zoom animation length in milliseconds; onDrawFrame ends the animation once this much time
     * has passed since animStartTime.
     */
    private static final int ANIM_DURATION = 300;

    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    private static final int FORMAT_YUV = 0;
    /**
     * Selects the drawing path in onDrawFrame: FORMAT_YUV uses three plane textures and
     * yuvProgram, and any other value draws the uploaded bitmap with rgbProgram.
     */
    public int frameFormat = FORMAT_YUV;

    public float viewWidth;
    public float viewHeight;
    /**
     * Image bounds in view pixels, with y measured upward from the bottom because onDrawFrame maps
     * them straight to clip space; fitRect is the fitted rectangle at scale 1.
     */
    public final RectF displayRect = new RectF();
    public final RectF fitRect = new RectF();

    public float frameWidth;
    public float frameHeight;

    /**
     * Gate for onDrawFrame; set by surface setup, resizes, zoom and scroll, and cleared only when
     * the surface is destroyed.
     */
    public boolean needsDraw;
    public boolean fitOnLoad;
    public RenderListener renderListener;
    /**
     * Bitmap waiting for upload; the first RGB frame copies it into bitmapTextureId, then recycles
     * it and drops the reference.
     */
    public Bitmap pendingBitmap;

    /**
     * -1 marks a texture that has not been created or has already been deleted; onDrawFrame and
     * onSurfaceDestroyed test for it.
     */
    public int bitmapTextureId = -1;
    public int yTextureId = -1;
    public int uTextureId = -1;
    public int vTextureId = -1;

    public ShaderProgram yuvProgram;
    public ShaderProgram rgbProgram;
    public int rgbRotationLocation;
    public int rgbPositionLocation;
    public int rgbTexCoordLocation;
    public int rgbSamplerLocation;
    public int yuvRotationLocation;
    public int yuvPositionLocation;
    public int yuvTexCoordLocation;
    public int yuvSamplerYLocation;
    public int yuvSamplerULocation;
    public int yuvSamplerVLocation;

    public int rotateDegree;
    public int prevRotateDegree;

    /**
     * Zoom relative to fitRect: minScale 1 is the fitted view, midScale makes the image fill the
     * view on its other axis, and maxScale is midScale plus 3; initRectData sets all of them.
     */
    public float currentScale = 1.0f;
    public float maxScale = 1.0f;
    public float minScale = 1.0f;
    public float midScale = 1.0f;
    /**
     * Animation endpoints; onDrawFrame interpolates currentScale from animStartScale to
     * animTargetScale over ANIM_DURATION.
     */
    public float animStartScale = 1.0f;
    public float animTargetScale = 1.0f;
    public boolean animating;
    public long animStartTime;

    /**
     * Screen point held still during the zoom animation; zoomAt flips its y against viewHeight.
     */
    public PointF focusPoint = new PointF();

    public RectangularRenderer(int format) {
        frameFormat = format;
    }

    @Override
    public final void onSurfaceCreated(final int width, final int height) {
        Log.d(TAG, "onSurfaceCreated w: " + width + ", h: " + height);
        viewWidth = width;
        viewHeight = height;
        // Returns early until a frame size is known, so the first real layout may come later from
        // setFrameSize.
        initRectData();

        // vertex shader
        String vertexShader = "attribute vec4 aPosition;"
                + "attribute vec2 aTextureCoord;"
                + "uniform float uPreferredRotation;"
                + "varying mediump vec2 vTextureCoord;"
                + "void main () {"
                + "mat4 rotationMatrix = mat4(cos(uPreferredRotation), -sin(uPreferredRotation), 0.0, 0.0,"
                + "sin(uPreferredRotation), cos(uPreferredRotation), 0.0, 0.0,"
                + "0.0, 0.0, 1.0, 0.0,"
                + "0.0, 0.0, 0.0, 1.0);"
                + "gl_Position = aPosition * rotationMatrix;"
                + "vTextureCoord = aTextureCoord;"
                + "}";
        // fragment shader
        String fragmentShader = "varying mediump vec2 vTextureCoord;"
                + "uniform sampler2D SamplerY;"
                + "uniform sampler2D SamplerU;"
                + "uniform sampler2D SamplerV;"
                + "void main () {"
                + "highp float y = texture2D(SamplerY, vTextureCoord).r;"
                + "highp float u = texture2D(SamplerU, vTextureCoord).r;"
                + "highp float v = texture2D(SamplerV, vTextureCoord).r;"
                // YUV -> RGB 转换
                + "highp float r = clamp(y + 1.4022 * v - 0.7011, 0.0, 1.0);"
                + "highp float g = clamp(y - 0.3456 * u - 0.7145 * v + 0.53005, 0.0, 1.0);"
                + "highp float b = clamp(y + 1.771 * u - 0.8855, 0.0, 1.0);"
                + "gl_FragColor = vec4(r,g,b,1.0);"
                + "}";
        // Both programs share a vertex shader that rotates each position about the z axis by
        // uPreferredRotation radians; the YUV fragment shader reads the red channel of each plane
        // texture and clamps each converted colour to 0..1.
        yuvProgram = new ShaderProgram(vertexShader, fragmentShader);
        vertexShader = "attribute vec4 aPosition;"
                + "attribute vec2 aTextureCoord;"
                + "uniform float uPreferredRotation;"
                + "varying mediump vec2 vTextureCoord;"
                + "void main () {"
                + "mat4 rotationMatrix = mat4(cos(uPreferredRotation), -sin(uPreferredRotation), 0.0, 0.0,"
                + "sin(uPreferredRotation), cos(uPreferredRotation), 0.0, 0.0,"
                + "0.0, 0.0, 1.0, 0.0,"
                + "0.0, 0.0, 0.0, 1.0);"
                + "gl_Position = aPosition * rotationMatrix;"
                + "vTextureCoord = aTextureCoord;"
                + "}";

        // Plain RGBA program: samples one texture and outputs its colour unchanged.
        fragmentShader = "precision mediump float;"
                + "varying mediump vec2 vTextureCoord;"
                + "uniform sampler2D sTexture;"
                + "void main () {"
                + "vec4 color = texture2D(sTexture, vTextureCoord);"
                + "gl_FragColor = color;"
                + "}";
        rgbProgram = new ShaderProgram(vertexShader, fragmentShader);

        // Locations are looked up once here and reused every frame; they belong to these program
        // objects and stop being valid after onSurfaceDestroyed deletes them.
        yuvRotationLocation = yuvProgram.getUniformLocation("uPreferredRotation");
        yuvPositionLocation = yuvProgram.getAttribLocation("aPosition");
        yuvTexCoordLocation = yuvProgram.getAttribLocation("aTextureCoord");
        yuvSamplerYLocation = yuvProgram.getUniformLocation("SamplerY");
        yuvSamplerULocation = yuvProgram.getUniformLocation("SamplerU");
        yuvSamplerVLocation = yuvProgram.getUniformLocation("SamplerV");
        // Texture units 0, 1 and 2 hold the Y, U and V planes; onDrawFrame points SamplerY,
        // SamplerU and SamplerV at the same unit numbers, so both places must stay in step.
        yTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE0);
        uTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE1);
        vTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE2);
        rgbRotationLocation = rgbProgram.getUniformLocation("uPreferredRotation");
        rgbPositionLocation = rgbProgram.getAttribLocation("aPosition");
        rgbTexCoordLocation = rgbProgram.getAttribLocation("aTextureCoord");
        rgbSamplerLocation = rgbProgram.getUniformLocation("sTexture");
        // Only a flat quad is drawn, so depth testing is off.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glViewport(0, 0, width, height);
        GlUtil.checkGlError("glViewport");
        GLES20.glClearColor(0.1882353f, 0.19607843f, 0.24705882f, 1);
        needsDraw = true;
    }

    @Override
    public final void onSurfaceChanged(final int width, final int height) {
        Log.d(TAG, "onSurfaceChanged w: " + width + ", h: " + height);
        // Only a real size change resets the layout, so a repeated callback with the same size
        // keeps the current zoom and pan.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            initRectData();
            GLES20.glViewport(0, 0, width, height);
            GlUtil.checkGlError("glViewport");
            needsDraw = true;
        }
    }

    @Override
    public final void onDrawFrame() {
        if (!needsDraw) {
            return;
        }
        // Each animated frame passes zoomAt the ratio of the interpolated scale to currentScale,
        // so currentScale lands on the interpolated value unless clamped. Example: start 1, target
        // 3 and 150 ms elapsed give an interpolation of 0.5 on the accelerate-decelerate curve and
        // a scale of 2.
        if (animating) {
            int offset = (int) (AnimationUtils.currentAnimationTimeMillis() - animStartTime);
            if (offset < ANIM_DURATION) {
                float ratio = interpolator.getInterpolation((float) offset / ANIM_DURATION);
                float scale = animStartScale + (animTargetScale - animStartScale) * ratio;
                zoomAt(scale / currentScale, focusPoint);
            } else {
                // The final step snaps to the target, assigns currentScale directly in case
                // clamping left it elsewhere, and returns the listener to on-demand rendering.
                zoomAt(animTargetScale / currentScale, focusPoint);
                currentScale = animTargetScale;
                animating = false;
                if (renderListener != null) {
                    renderListener.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                }
            }
        }
        GLES20.glViewport(0, 0, (int) viewWidth, (int) viewHeight);
        // This clear uses the colour set in onSurfaceCreated or the previous frame; the
        // glClearColor that follows only affects later clears.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0.1882353f, 0.19607843f, 0.24705882f, 1);
        int mPositionAttribute, mTexCoordAttribute;
        if (frameFormat == FORMAT_YUV) {
            GLES20.glUseProgram(yuvProgram.programId);
            // The rotation uniform stays 0, so the shader's rotation matrix is the identity;
            // rotation comes from the texture coordinate set chosen below instead.
            GLES20.glUniform1f(yuvRotationLocation, 0);
            mPositionAttribute = yuvPositionLocation;
            mTexCoordAttribute = yuvTexCoordLocation;
            // The listener receives the three plane texture ids; a return of 0 skips this frame
            // without drawing.
            int ret = renderListener.onDrawFrame(yTextureId, uTextureId, vTextureId);
            if (ret == 0) {
                return;
            }
            GLES20.glUniform1i(yuvSamplerYLocation, 0);
            GLES20.glUniform1i(yuvSamplerULocation, 1);
            GLES20.glUniform1i(yuvSamplerVLocation, 2);
        } else {
            GLES20.glUseProgram(rgbProgram.programId);
            GLES20.glUniform1f(rgbRotationLocation, 0);
            mPositionAttribute = rgbPositionLocation;
            mTexCoordAttribute = rgbTexCoordLocation;
            // On the first RGB frame after setBitmap, the texture is created, the bitmap uploaded,
            // its size adopted for layout, and the bitmap recycled; later frames reuse
            // bitmapTextureId. With neither a texture nor a bitmap, nothing is drawn.
            if (bitmapTextureId == -1) {
                if (pendingBitmap == null) {
                    return;
                }
                bitmapTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE0);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, pendingBitmap, GLES20.GL_UNSIGNED_BYTE, 0);
                GlUtil.checkGlError("glTexImage2D");
                setFrameSize(pendingBitmap.getWidth(), pendingBitmap.getHeight());
                pendingBitmap.recycle();
                pendingBitmap = null;
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
            GLES20.glUniform1i(rgbSamplerLocation, 0);
        }
        // Pixel bounds become clip coordinates through x / viewWidth * 2 - 1; with viewWidth 1080,
        // left 0 and right 1080 map to -1 and 1. The corners are ordered for a four-vertex
        // triangle strip.
        float[] vertices = {
                displayRect.left / viewWidth * 2 - 1, displayRect.top / viewHeight * 2 - 1,
                displayRect.right / viewWidth * 2 - 1, displayRect.top / viewHeight * 2 - 1,
                displayRect.left / viewWidth * 2 - 1, displayRect.bottom / viewHeight * 2 - 1,
                displayRect.right / viewWidth * 2 - 1, displayRect.bottom / viewHeight * 2 - 1,
        };
        // Client-side vertex arrays are read from a direct, native-order buffer; each float takes
        // 4 bytes and each vertex two floats, hence the stride of 2 * 4.
        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices, 0, vertices.length);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(mPositionAttribute, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionAttribute);
        // Texture v runs opposite to vertex y, so the texture's first row lands at the top of the
        // screen; the 90 and -90 sets swap the axes to show the image turned a quarter turn either
        // way.
        float[] texCoords = new float[]{
                0, 1,
                1, 1,
                0, 0,
                1, 0
        };
        float[] texCoords90 = new float[]{
                1, 1,
                1, 0,
                0, 1,
                0, 0
        };
        float[] texCoordsm90 = new float[]{
                0, 0,
                0, 1,
                1, 0,
                1, 1
        };
        FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Any rotateDegree other than 90 or -90 uses the unrotated coordinates.
        if (rotateDegree == 90) {
            texCoordBuffer.put(texCoords90, 0, texCoords90.length);
        } else if (rotateDegree == -90) {
            texCoordBuffer.put(texCoordsm90, 0, texCoordsm90.length);
        } else {
            texCoordBuffer.put(texCoords, 0, texCoords.length);
        }
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(mTexCoordAttribute, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(mTexCoordAttribute);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final void onSurfaceDestroyed() {
        Log.d(TAG, "onSurfaceDestroyed");
        // Each texture and program is freed once and its id reset to -1. After this, the RGB path
        // draws nothing until setBitmap supplies a new bitmap, because the previous one was
        // recycled on upload. Exceptions are only printed.
        try {
            if (bitmapTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{bitmapTextureId}, 0);
                bitmapTextureId = -1;
            }
            if (yTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{yTextureId}, 0);
                yTextureId = -1;
            }
            if (uTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{uTextureId}, 0);
                uTextureId = -1;
            }
            if (vTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{vTextureId}, 0);
                vTextureId = -1;
            }
            // Stops onDrawFrame until onSurfaceCreated sets it again.
            needsDraw = false;
            if (yuvProgram != null) {
                GLES20.glDeleteProgram(yuvProgram.programId);
                yuvProgram.programId = -1;
            }
            if (rgbProgram != null) {
                GLES20.glDeleteProgram(rgbProgram.programId);
                rgbProgram.programId = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isAnimating() {
        return false;
    }

    @Override
    public final void setFrameSize(final int width, final int height) {
        // A quarter-turn change since the last call swaps width and height. Example: 1920 x 1080
        // with rotation going from 0 to 90 becomes 1080 x 1920, while 90 to -90 differs by 180 and
        // swaps nothing.
        int newWidth = width;
        int newHeight = height;
        if (Math.abs(rotateDegree - prevRotateDegree) == 90) {
            newWidth = height;
            newHeight = width;
        }
        // Recorded before the early return so the same rotation change is never applied twice.
        prevRotateDegree = rotateDegree;
        Log.d(TAG, "setFrameSize new_w: " + newWidth + ", new_h: " + newHeight + ", old_w: " + frameWidth + ", old_h: " + frameHeight);
        boolean needInit = true;
        // An unchanged size leaves zoom and pan as they are.
        if (frameWidth == newWidth && frameHeight == newHeight) {
            return;
        }
        // switching between the two wide aspect ratios keeps the current layout
        if (frameWidth != 0 && frameHeight != 0) {
            float oldRotateRatio = frameWidth / frameHeight;
            if (oldRotateRatio == 16f / 9 || oldRotateRatio == 1.7391304f) {
                float newRotateRatio = (float) newWidth / newHeight;
                if (newRotateRatio == 16f / 9 || newRotateRatio == 1.7391304f) {
                    needInit = false;
                }
            }
        }
        frameWidth = newWidth;
        frameHeight = newHeight;

        // The stored size is updated even when the reset is skipped, so the next initRectData from
        // a resize uses the new ratio.
        if (needInit) {
            initRectData();
        }
    }

    @Override
    public final void setRenderListener(RenderListener listener) {
        renderListener = listener;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        pendingBitmap = bitmap;
    }

    @Override
    public final void setRotation(final int degree) {
        // Only 0, 90 and -90 are accepted, and other values are ignored. The layout is redone only
        // once a frame size is known, by passing the stored size back through setFrameSize so its
        // swap applies.
        if (degree == 0 || degree == 90 || degree == -90) {
            Log.d(TAG, "setRotate: degree:" + degree + ", mRotateDegree:" + rotateDegree + ", frameWidth:" + frameWidth + ", frameHeight:" + frameHeight);
            if (degree != rotateDegree) {
                rotateDegree = degree;
                if (frameHeight > 0 && frameWidth > 0) {
                    setFrameSize((int) frameWidth, (int) frameHeight);
                }
            }
        }
    }

    /**
     * Returns early while the view or frame height is not positive, leaving displayRect and the
     * scales unchanged.
     */
    public final void initRectData() {
        if (viewHeight <= 0 || frameHeight <= 0) {
            return;
        }
        float viewRatio = viewWidth / viewHeight;
        float frameRatio = frameWidth / frameHeight;
        Log.d(TAG, "initRectData: view:" + viewWidth + " x " + viewHeight + ", " + viewRatio +
                ", frame:" + frameWidth + " x " + frameHeight + ", " + frameRatio);
        // Example: a 1080 x 1920 view and a 1920 x 1080 frame (ratio 16/9) take the else branch.
        // The fitted height is 1080 / (16/9) = 607.5 and the top is (1920 - 607.5) / 2 = 656.25,
        // so fitRect is 0, 656.25, 1080, 1263.75.
        if (viewRatio >= frameRatio) {
            fitRect.set((viewWidth - viewHeight * frameRatio) / 2, 0, (viewWidth - viewHeight * frameRatio) / 2 + viewHeight * frameRatio, viewHeight);
        } else {
            fitRect.set(0, (viewHeight - viewWidth / frameRatio) / 2, viewWidth, (viewHeight - viewWidth / frameRatio) / 2 + viewWidth / frameRatio);
        }
        displayRect.set(fitRect);
        minScale = 1.0f;
        currentScale = 1.0f;
        // In that example left is 0, so midScale = 1920 / 607.5 ≈ 3.16 and maxScale ≈ 6.16.
        if (displayRect.left == 0) {
            midScale = viewHeight / displayRect.height();
        } else {
            midScale = viewWidth / displayRect.width();
        }
        maxScale = midScale + 3;
        Log.d(TAG, "initQuadData minScale: " + minScale + ", midScale: " + midScale + ", maxScale: " + maxScale);
        // With fitOnLoad set, every completed layout reset zooms straight to midScale, filling the
        // view.
        if (fitOnLoad) {
            zoomAt(midScale / currentScale, new PointF(0, 0));
        }
    }

    @Override
    public final void enableFitOnLoad() {
        fitOnLoad = true;
    }

    @Override
    public final void startZoomAnimation(PointF position) {
        // Above midScale the target is midScale; when start, mid and min are all equal it is
        // maxScale; otherwise it is whichever of midScale or minScale lies further by ratio. With
        // min 1 and mid 3.16: from 1 it goes to 3.16, from 3.16 back to 1, and from 2 (1.58
        // against 2) to 1.
        focusPoint = position;
        animStartScale = currentScale;

        if (animStartScale > midScale) {
            animTargetScale = midScale;
        } else if (midScale == animStartScale && animStartScale == minScale) {
            animTargetScale = maxScale;
        } else {
            if (midScale / animStartScale > animStartScale / minScale) {
                animTargetScale = midScale;
            } else {
                animTargetScale = minScale;
            }
        }
        // Continuous rendering makes onDrawFrame advance the animation every frame until it ends
        // and switches back.
        animStartTime = AnimationUtils.currentAnimationTimeMillis();
        animating = true;
        if (renderListener != null) {
            renderListener.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
    }

    @Override
    public final void scrollBy(float x, float y) {
        // An axis pans only while the image is larger than the view on it. x is subtracted and y
        // added because displayRect's y axis points upward. clampRect then keeps any edge from
        // pulling inside the view.
        if (displayRect.width() > viewWidth) {
            displayRect.offset(-x, 0);
        }
        if (displayRect.height() > viewHeight) {
            displayRect.offset(0, y);
        }
        clampRect();
        needsDraw = true;
    }

    @Override
    public final void onFling(float x, float y, float velocity, int direction) {

    }

    @Override
    public final void onPanEnd(float x, float y) {

    }

    @Override
    public final void onScrollEnd(float x, float y) {
    }

    @Override
    public final void zoomBy(float scale, PointF position) {
        // The factor is squared before use, so a gesture factor of 1.1 zooms by 1.21.
        zoomAt(scale * scale, position);
    }

    public final void zoomAt(float scale, PointF focus) {
        // The factor is cut so currentScale stays within minScale and maxScale; for example,
        // current 5, max 6.16 and factor 1.5 become a factor of 6.16 / 5 = 1.232.
        if (currentScale * scale > maxScale) {
            scale = maxScale / currentScale;
        } else if (currentScale * scale < minScale) {
            scale = minScale / currentScale;
        }
        currentScale *= scale;
        float nWidth = displayRect.width() * scale;
        float nHeight = displayRect.height() * scale;
        // The rect grows about the focus point so that point stays over the same image spot. With
        // left 0, width 1080, focus x 540 and factor 2, the new left is 0 - 1080 * 0.5 = -540.
        // Focus y is first converted to the upward axis as viewHeight - focus.y.
        float nLeft = displayRect.left - (nWidth - displayRect.width()) * (focus.x - displayRect.left) / displayRect.width();
        float nTop = displayRect.top - (nHeight - displayRect.height()) * (viewHeight - focus.y - displayRect.top) / displayRect.height();
        displayRect.set(nLeft, nTop, nLeft + nWidth, nTop + nHeight);
        clampRect();
        needsDraw = true;
    }

    /**
     * An axis smaller than the view ends up exactly centred; an axis at least as large is shifted
     * so it covers 0 to the view size with no empty margin.
     */
    public final void clampRect() {
        float top = 0;
        float bottom = viewHeight;
        float left = 0;
        float right = viewWidth;
        if (displayRect.width() < viewWidth) {
            left = (viewWidth - displayRect.width()) / 2;
            right = (viewWidth + displayRect.width()) / 2;
        }
        if (displayRect.left > left) {
            displayRect.offset(left - displayRect.left, 0);
        }
        if (displayRect.right < right) {
            displayRect.offset(right - displayRect.right, 0);
        }
        if (displayRect.height() < viewHeight) {
            top = (viewHeight - displayRect.height()) / 2;
            bottom = (viewHeight + displayRect.height()) / 2;
        }
        if (displayRect.top > top) {
            displayRect.offset(0, top - displayRect.top);
        }
        if (displayRect.bottom < bottom) {
            displayRect.offset(0, bottom - displayRect.bottom);
        }
    }

    @Override
    public final float getScale() {
        return currentScale;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onOrientationChanged(int degree) {

    }

    @Override
    public final void onLockChanged(boolean lock) {

    }
}
