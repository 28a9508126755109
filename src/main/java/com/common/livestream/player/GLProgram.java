/*
 * Compiles one shader pair, uploads each frame's Y, U and V planes as one-byte luminance textures,
 * and draws them as a full-screen triangle strip, converting to RGB in the fragment shader. Every
 * method calls GLES20, so it must run on the thread whose GL context is current. The order is
 * buildProgram once, then buildTextures and drawFrame for each frame; drawFrame needs one
 * buildTextures first, because the texture coordinates are created there.
 */
package com.common.livestream.player;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL program that draws a YUV 4:2:0 frame (three luminance planes, each with its own line
 * size) as RGB over the whole surface; position picks the texture units (0 uses units 0 to 2).
 */
public class GLProgram {
    private static final String VERTEX_SHADER = "attribute vec4 vPosition;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "gl_Position = vPosition;\n"
            + "tc = a_texCoord;\n"
            + "}\n";
    /**
     * BT.601 limited-range conversion: luma is stretched from 16..235 to 0..1 and chroma is
     * centred on 128, so Y 235 with U and V at 128 gives (235-16)/255*1.164, about 1.0, which is
     * white.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "vec4 c = vec4((texture2D(tex_y, tc).r - 16./255.) * 1.164);\n"
            + "vec4 U = vec4(texture2D(tex_u, tc).r - 128./255.);\n"
            + "vec4 V = vec4(texture2D(tex_v, tc).r - 128./255.);\n"
            + "c += V * vec4(1.596, -0.813, 0, 0);\n"
            + "c += U * vec4(0, -0.392, 2.017, 0);\n"
            + "c.a = 1.0;\n"
            + "gl_FragColor = c;\n"
            + "}\n";
    /**
     * Clip-space corners in strip order (bottom-left, bottom-right, top-left, top-right), two
     * floats each, covering the whole viewport.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final int mTextureBase;
    private int mProgram;
    private int mPositionHandle, mCoordHandle, mYHandle, mUHandle, mVHandle;
    private int mYTid = -1, mUTid = -1, mVTid = -1;
    /**
     * The sizes last used for the textures; a change in width, height or Y line size rebuilds
     * them, and the first call always counts as a change because these start at -1.
     */
    private int mVideoWidth = -1, mVideoHeight = -1, mLinesizeY = -1;
    private final FloatBuffer mVertexBuffer = floatBuffer(VERTICES);
    private FloatBuffer mCoordBuffer;
    private boolean mProgramBuilt;

    public GLProgram(int position) {
        // Each program owns three consecutive texture units, so position 1 uses units 3 to 5 and
        // leaves those of a program at position 0 alone.
        mTextureBase = position * 3;
    }

    public boolean isProgramBuilt() {
        return mProgramBuilt;
    }

    public void buildProgram() {
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        mCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_texCoord");
        mYHandle = GLES20.glGetUniformLocation(mProgram, "tex_y");
        mUHandle = GLES20.glGetUniformLocation(mProgram, "tex_u");
        mVHandle = GLES20.glGetUniformLocation(mProgram, "tex_v");
        mProgramBuilt = true;
    }

    /**
     * Uploads the planes; the textures are as wide as the line sizes, so only the part up to the
     * video width is shown (for example width 360 at line size 384 shows 360/384 of each row).
     */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int linesizeY, int linesizeU, int linesizeV,
                              int width, int height) {
        boolean changed = width != mVideoWidth || height != mVideoHeight || linesizeY != mLinesizeY;
        if (changed) {
            mVideoWidth = width;
            mVideoHeight = height;
            mLinesizeY = linesizeY;
            // The fraction of each texture row that is picture, for example 360/384 = 0.9375. U
            // and V use the same fraction, which fits when their line sizes are half of Y's
            // (180/192). t is 1 at the bottom vertices and 0 at the top, so the first uploaded row
            // appears at the top.
            float right = (float) width / linesizeY;
            mCoordBuffer = floatBuffer(new float[]{0f, 1f, right, 1f, 0f, 0f, right, 0f});
        }
        mYTid = upload(mYTid, changed, y, linesizeY, height);
        // The chroma planes are half the height, rounded down, so a height of 241 gives 120 rows.
        mUTid = upload(mUTid, changed, u, linesizeU, height / 2);
        mVTid = upload(mVTid, changed, v, linesizeV, height / 2);
    }

    public void drawFrame() {
        GLES20.glUseProgram(mProgram);
        // The stride of 8 bytes is two floats of four bytes for each vertex.
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glVertexAttribPointer(mCoordHandle, 2, GLES20.GL_FLOAT, false, 8, mCoordBuffer);
        GLES20.glEnableVertexAttribArray(mCoordHandle);
        // bind runs after glUseProgram, because glUniform1i sets a sampler of the program in use
        // to the same unit that glActiveTexture selected.
        bind(0, mYTid, mYHandle);
        bind(1, mUTid, mUHandle);
        bind(2, mVTid, mVHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mCoordHandle);
    }

    private void bind(int unit, int tid, int handle) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + mTextureBase + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tid);
        GLES20.glUniform1i(handle, mTextureBase + unit);
    }

    private int upload(int tid, boolean recreate, ByteBuffer data, int width, int height) {
        // A size change deletes the old texture so that a new one is generated below; otherwise
        // the same id is filled again with glTexImage2D.
        if (recreate && tid >= 0) {
            GLES20.glDeleteTextures(1, new int[]{tid}, 0);
            tid = -1;
        }
        if (tid < 0) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            tid = textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tid);
        // The texture is as wide as the line size, one byte per texel; GL reads rows at its
        // default 4-byte alignment, so each line size is expected to be a multiple of 4.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // GLES 2.0 samples non-power-of-two textures such as 384x240 only with clamp-to-edge
        // wrapping and no mipmaps, which these settings and the NEAREST minification filter meet.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return tid;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // A direct buffer in native byte order, rewound to 0 so that GL reads from the first
        // value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
