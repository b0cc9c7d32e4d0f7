/*
 * Compiles two shader sources and links them into one GL program, keeping its id for attribute and
 * uniform lookups. It must be built on a thread with a current GL context.
 */
package com.media.tool;

import android.opengl.GLES20;
import android.util.Log;

/** A linked GL program of one vertex and one fragment shader. */
public final class ShaderProgram {
    private static final String TAG = "ShaderProgram";
    public int programId;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(programId, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(programId);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linked, 0);
        // A link failure is only logged; the program id is kept either way.
        if (linked[0] == 0) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(programId));
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A compile failure is only logged, and the shader is still returned and attached, so the
        // error shows again as a link failure.
        if (compiled[0] == 0) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programId, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }
}
