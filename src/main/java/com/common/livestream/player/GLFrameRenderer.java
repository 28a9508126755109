/*
 * Draws decoded YUV video frames into a GLSurfaceView and can turn the latest frame into a Bitmap.
 * A decoder thread pushes planes through update, which copies them into three ByteBuffers sized
 * from the row strides and the video height, then requests a render. On the GL thread, onDrawFrame
 * uploads those buffers as textures through GLProgram and draws them. Both sides synchronize on
 * this object, which guards the planes, strides, dimensions and the clear flag. If frames arrive
 * before update(w, h), the buffers are sized with a height of zero and hold nothing until the
 * height is set.
 */
package com.common.livestream.player;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.common.livestream.log.XCLog;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private final static String TAG = "GLFrameRenderer";
    private GLSurfaceView mTargetSurface;
    /**
     * Built on the first surface creation; every texture upload and draw goes through it on the GL
     * thread.
     */
    private GLProgram prog = new GLProgram(0);

    private ByteBuffer yPlane;
    private ByteBuffer uPlane;
    private ByteBuffer vPlane;
    /**
     * Only stored and returned; nothing in this class reads them.
     */
    private int mChangeWidth, mChangeHeight;

    /**
     * Row strides in bytes for each plane, which may exceed the visible width; buffer sizes and
     * pixel indexing use these instead of mVideoWidth.
     */
    private int mLinesizeY, mLinesizeU, mLinesizeV;
    private int mVideoWidth, mVideoHeight;

    public int getChangeWidth() {
        return mChangeWidth;
    }

    public void setChangeWidth(int mChangeWidth) {
        this.mChangeWidth = mChangeWidth;
    }

    public int getChangeHeight() {
        return mChangeHeight;
    }

    public void setChangeHeight(int mChangeHeight) {
        this.mChangeHeight = mChangeHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Set by clear and reset by the next frame with non-null luma data; while true, onDrawFrame
     * paints black instead of the held frame.
     */
    private boolean isClear = false;

    public GLFrameRenderer(GLSurfaceView surface) {
        mTargetSurface = surface;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d(TAG, "GLFrameRenderer :: onSurfaceCreated");
        ((VideoView) mTargetSurface).openVideo();
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
            Log.d(TAG, "GLFrameRenderer :: buildProgram done");
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        ((VideoView) mTargetSurface).updateSurfaceRect(width, height);
        // The viewport always covers the full surface size reported here.
        GLES20.glViewport(0, 0, width, height);
    }


    /**
     * Frames drawn since the last rate sample. For example, if the 31st draw lands 1005 ms after
     * the last sample, framerate becomes 31 and the count restarts.
     */
    private int framerateHelper = 0;
    private int framerate = 0;
    private long lastCalculateFramerateTime = System.currentTimeMillis();

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (yPlane != null && !isClear) {

                if (yPlane != null) {
                    // reset position, have to be done
                    yPlane.position(0);
                    uPlane.position(0);
                    vPlane.position(0);
                    prog.buildTextures(yPlane, uPlane, vPlane, mLinesizeY, mLinesizeU, mLinesizeV,
                            mVideoWidth, mVideoHeight);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                    GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
                    prog.drawFrame();
                }
            } else {
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
            }
        }
        framerateHelper++;
        if (System.currentTimeMillis() - lastCalculateFramerateTime > 1000) {
            framerate = framerateHelper;
            lastCalculateFramerateTime = System.currentTimeMillis();
            framerateHelper = 0;
        }
    }

    /**
     * Takes effect on the next draw; the buffers keep their data, so getBitmap still returns the
     * last frame.
     */
    public void clear() {
        synchronized (this) {
            isClear = true;
            mTargetSurface.requestRender();
        }
    }

    public void update(int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        synchronized (this) {
            // A width change alone never reallocates, because buffer sizes depend only on strides
            // and height.
            if (w != mVideoWidth) {
                mVideoWidth = w;
            }
            if (h != mVideoHeight) {
                mVideoHeight = h;
                // Skipped until a frame has set a luma stride, since the buffers cannot be sized
                // before then.
                if (mLinesizeY != 0) {
                    reallocateYUV();
                }
            }
        }
    }

    /**
     * Called with the lock held. It reallocates only when the luma stride changes, so a change in
     * a chroma stride alone keeps the old buffers.
     */
    private void updateLinesize(int lsy, int lsu, int lsv) {
        int tmp = mLinesizeY;
        mLinesizeY = lsy;
        mLinesizeU = lsu;
        mLinesizeV = lsv;
        if (lsy != tmp) {
            reallocateYUV();
        }
    }

    public void update(byte[] y, byte[] u, byte[] v, int ysize, int usize, int vsize) {
        synchronized (this) {
            updateLinesize(ysize, usize, vsize);
            // clear resets position and limit without erasing bytes, so short input leaves the
            // tail of the previous frame in place.
            yPlane.clear();
            uPlane.clear();
            vPlane.clear();
            // With null luma nothing is copied and isClear keeps its value, yet a render is still
            // requested.
            if (y != null) {
                // Each copy stops at buffer capacity, so oversized input is truncated.
                yPlane.put(y, 0, y.length > yPlane.capacity() ? yPlane.capacity() : y.length);
                uPlane.put(u, 0, u.length > uPlane.capacity() ? uPlane.capacity() : u.length);
                vPlane.put(v, 0, v.length > vPlane.capacity() ? vPlane.capacity() : v.length);
                isClear = false;
            }
            mTargetSurface.requestRender();
        }
    }

    /**
     * Resizes the planes and keeps as much of the old contents as fits. The chroma planes get half
     * the luma rows: with luma stride 640, chroma stride 320 and height 360, the buffers hold
     * 230400, 57600 and 57600 bytes.
     */
    void reallocateYUV() {
        ByteBuffer backupy = null, backupu = null, backupv = null;
        if (yPlane != null) {
            backupy = ByteBuffer.allocate(yPlane.capacity());
            backupy.put(yPlane.array(), 0, yPlane.capacity());
            backupu = ByteBuffer.allocate(uPlane.capacity());
            backupu.put(uPlane.array(), 0, uPlane.capacity());
            backupv = ByteBuffer.allocate(vPlane.capacity());
            backupv.put(vPlane.array(), 0, vPlane.capacity());
        }
        yPlane = ByteBuffer.allocate(mLinesizeY * mVideoHeight);
        uPlane = ByteBuffer.allocate(mLinesizeU * mVideoHeight / 2);
        vPlane = ByteBuffer.allocate(mLinesizeV * mVideoHeight / 2);
        if (backupy != null) {
            yPlane.put(backupy.array(), 0,
                    backupy.capacity() > yPlane.limit() ? yPlane.limit() : backupy.capacity());
        }
        if (backupu != null) {
            uPlane.put(backupu.array(), 0,
                    backupu.capacity() > uPlane.limit() ? uPlane.limit() : backupu.capacity());
        }
        if (backupy != null) {
            vPlane.put(backupv.array(), 0,
                    backupv.capacity() > vPlane.limit() ? vPlane.limit() : backupv.capacity());
        }
    }

    /**
     * Recycles the input when a scaled copy comes back and returns that copy; otherwise it returns
     * the input unchanged.
     */
    private Bitmap scaleIfNeeded(Bitmap originalBitmap, int desireWidth, int desireHeight) {
        Bitmap bitScaled = Bitmap.createScaledBitmap(originalBitmap, desireWidth, desireHeight,
                false);
        if (bitScaled != null) {
            originalBitmap.recycle();
            originalBitmap = bitScaled;
        }
        return originalBitmap;
    }

    public Bitmap getBitmap(int w, int h) {
        Bitmap bitmap;
        // Only the conversion runs under the lock, so the GL thread waits for that step alone;
        // scaling happens after the lock is released.
        synchronized (this) {
            if (yPlane == null || uPlane == null || vPlane == null || w <= 0 || h <= 0) {
                return null;
            }
            bitmap = rawByteArray2RGBABitmap2(yPlane.array(), uPlane.array(), vPlane.array(),
                    mVideoWidth, mVideoHeight);
        }
        if (bitmap != null) {
            bitmap = scaleIfNeeded(bitmap, w, h);
        }
        return bitmap;
    }

    /**
     * Walks every pixel on the calling thread; the caller holds this object's lock while it runs.
     */
    private Bitmap rawByteArray2RGBABitmap2(byte[] yData, byte[] uData, byte[] vData, int width,
                                            int height) {
        int r, g, b, y, u, v;
        int start;
        // Example with luma stride 640 and chroma stride 320: row 3, column 5 reads luma index
        // 1925 and chroma index 322, because chroma rows and columns are halved.
        int[] rgbs = new int[width * height];
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                start = mLinesizeY * i + j;
                y = 0xff & yData[start];
                // chroma planes use their own stride and half the luma width and height
                u = 0xff & uData[mLinesizeU * (i >> 1) + (j >> 1)];
                v = 0xff & vData[mLinesizeV * (i >> 1) + (j >> 1)];
                r = (int) (y + 1.370705f * (u - 128));
                g = (int) (y - 0.698001f * (v - 128) - 0.703125f * (u - 128));
                b = (int) (y + 1.732446f * (v - 128));
                // Each channel is clamped to 0–255 before packing.
                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);
                rgbs[i * width + j] = 0xff000000 | g << 8 | r | b << 16;
            }
        }
        XCLog.log("shottake", "yuvtorgb cost time : " + (System.currentTimeMillis() - startTime));
        long startTime2 = System.currentTimeMillis();
        // RGB_565 stores fewer bits per channel than the packed ints, so some colour precision is
        // lost.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmp.setPixels(rgbs, 0, width, 0, 0, width, height);
        XCLog.log("shottake", "createbitmap cost time : " + (System.currentTimeMillis() - startTime2));
        return bmp;
    }

    public GLSurfaceView getTargetGLSurfaceView() {
        return mTargetSurface;
    }

    public void setTargetGLSurfaceView(GLSurfaceView mTargetSurface) {
        this.mTargetSurface = mTargetSurface;
    }

    public int getFrameRate() {
        // Reports 0 when no rate sample was taken in the last two seconds, which means drawing has
        // stalled.
        if (System.currentTimeMillis() - lastCalculateFramerateTime > 2000) {
            return 0;
        } else {
            return framerate;
        }
    }

}
