/*
 * Plays a live stream through the kankan MediaPlayer inside a GLSurfaceView, redrawing only when
 * requestRender is reached through jniRequestRender. setVideoPath stores the address and opens a
 * player once the view has a window, and onSurfaceCreated repeats that open on the main thread.
 * Start and pause requests are kept in mTargetState and applied once the player is prepared and,
 * for sized video, once the surface matches the video size, in either onPrepared or
 * onSurfaceChanged. Internal player listeners update mCurrentState and the video size, then
 * forward to the caller's listeners, while onMeasure scales the view to the video's aspect ratio.
 */
package com.common.livestream.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.common.livestream.log.XCLog;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.utils.DeviceUtil;
import com.kankan.media.MediaPlayer;
import com.kankan.media.TimedText;
import com.pingan.media.MediaStastic;

import java.io.IOException;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CopyOfVideoView extends GLSurfaceView {
    private String TAG = "glVideoView";
    private MediaPlayer.OnVideoRenderListener mVideoRenderListener;
    /**
     * mCurrentState tracks what the player has actually reached, while mTargetState records what
     * the caller last asked for, so a start issued before preparation can be applied later.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * Written on the GL thread in onSurfaceChanged and compared with the video size in onPrepared.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Offsets recomputed in every onMeasure; a negative value centres an oversized video by
     * pushing it past the parent's edge.
     */
    int leftMargin;
    int topMargin;
    private SurfaceHolder.Callback mSurfaceListener;
    private MediaPlayer mMediaPlayer = null;
    private int frameRate = 30;
    private int mVideoWidth;
    private int mVideoHeight;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnPlaybackBufferingUpdateListener mOnPlaybackBufferingListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnTimedTextListener mOnTimedTextListener;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int MSG_PLAY_COUNTER = 1;
    /**
     * Reset to 0 by each setVideoPath call.
     */
    private int mSeekWhenPrepared;
    private final Context mContext;
    private String mUri;
    private Map<String, String> mHeaders;
    private MediaPlayerReleaseListener mMediaPlayerReleaseListener;
    private OnFullScreenListener mFullScreenListener;
    /**
     * When false, onMeasure keeps the default sizes from the measure specs instead of fitting the
     * video's aspect ratio.
     */
    private boolean mIsAutoAjustSize = true;

    /**
     * Bound to the main looper, so Runnables posted from the GL thread run on the UI thread,
     * alongside the calls that replace or release mMediaPlayer.
     */
    private Handler mInternalHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_PLAY_COUNTER:
                    // The counter re-posts itself every 1000 ms only while the player is in a
                    // playback state; pause removes pending messages, and any other exit from
                    // playback state ends the chain at the next tick.
                    if (isInPlaybackState()) {
                        mInternalHandler.sendMessageDelayed(
                            Message.obtain(this, MSG_PLAY_COUNTER),1000);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    public CopyOfVideoView(Context context) {
        super(context);
        mContext=context;
        initVideoView();
    }

    public CopyOfVideoView(Context context, AttributeSet attributeSet, int defStyle) {
        // GLSurfaceView has no constructor taking a style, so defStyle is not passed on.
        super(context, attributeSet);
        mContext=context;
        initVideoView();
    }

    /**
     * Delegates to the three-argument constructor, which already calls initVideoView.
     */
    public CopyOfVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Without a known video size, the view takes the default sizes from the specs; otherwise it
     * fits the video's aspect ratio according to the spec modes.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        leftMargin=0;
        topMargin=0;
        XCLog.logError(TAG, "mVideoWidth="+mVideoWidth+"mVideoHeight="+mVideoHeight);
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if ((mVideoWidth > 0) && (mVideoHeight > 0)) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);


            if (!mIsAutoAjustSize) {
                setMeasuredDimension(width, height);
                return;
            }

            // With both sides fixed, the video is scaled to cover the box and centred. For
            // example, 1280x720 video in a 1080x1080 box gives 1280*1080 > 1080*720, so width =
            // 1280*1080/720 = 1920 and leftMargin = -(1920-1080)/2 = -420.
            if ((widthSpecMode == MeasureSpec.EXACTLY) && (heightSpecMode == MeasureSpec.EXACTLY)) {
                if (mVideoWidth * heightSpecSize > widthSpecSize * mVideoHeight) {
                    width = mVideoWidth * heightSpecSize / this.mVideoHeight;
                    if (width >= widthSpecSize)
                        leftMargin = -(width - widthSpecSize) / 2;
                    // The margin reaches the parent only through RelativeLayout or FrameLayout
                    // params; any other parent type leaves the view uncentred.
                    ViewGroup.LayoutParams lp = this.getLayoutParams();
                    if (lp instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lp;
                        relativeLayoutParams.leftMargin = leftMargin;
                        relativeLayoutParams.topMargin = topMargin;
                        this.setLayoutParams(relativeLayoutParams);
                    } else if (lp instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) lp;
                        frameLayoutParams.leftMargin = leftMargin;
                        frameLayoutParams.topMargin = topMargin;
                        this.setLayoutParams(frameLayoutParams);
                    }
                } else {
                    // Taller video scales to the full width instead. For example, 720x1280 video
                    // in a 1080x1080 box gives height = 1280*1080/720 = 1920 and topMargin = -420;
                    // equal ratios keep the spec width.
                    if (mVideoWidth * heightSpecSize < widthSpecSize * mVideoHeight) {
                        height = mVideoHeight * widthSpecSize / mVideoWidth;
                        if (height >= heightSpecSize)
                            topMargin = -(height - heightSpecSize) / 2;
                        width = widthSpecSize;
                    } else {
                        width = widthSpecSize;
                    }
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // Width is fixed, so height follows the aspect ratio, and it is clamped only when
                // the height spec is AT_MOST.
                width = widthSpecSize;
                height = mVideoHeight * widthSpecSize / mVideoWidth;
                if ((heightSpecMode == MeasureSpec.AT_MOST) && (height > heightSpecSize))
                    height = heightSpecSize;

            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                width = mVideoWidth * heightSpecSize / mVideoHeight;
                if ((widthSpecMode == MeasureSpec.AT_MOST) && (width > widthSpecSize))
                    width = widthSpecSize;

                height = heightSpecSize;
            } else {
                // Neither side is fixed, so the view starts from the native video size and shrinks
                // to each AT_MOST limit in turn, each time recomputing the other side from the
                // ratio.
                width = mVideoWidth;
                height = mVideoHeight;
                if ((heightSpecMode == MeasureSpec.AT_MOST) && (height > heightSpecSize)) {
                    height = heightSpecSize;
                    width = mVideoWidth * heightSpecSize / mVideoHeight;
                }
                if ((widthSpecMode == MeasureSpec.AT_MOST) && (width > widthSpecSize)) {
                    width = widthSpecSize;
                    height = mVideoHeight * widthSpecSize / mVideoWidth;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        return getDefaultSize(desiredSize, measureSpec);
    }


    private void initVideoView() {
        mVideoWidth = 0;
        mVideoHeight = 0;

        // GLSurfaceView requires the EGL version and debug flags to be set before setRenderer, and
        // the render mode after it. With RENDERMODE_WHEN_DIRTY, frames are drawn only when
        // requestRender is called.
        setEGLContextClientVersion(2);
        setDebugFlags(GLSurfaceView.DEBUG_CHECK_GL_ERROR | GLSurfaceView.DEBUG_LOG_GL_CALLS);
        setRenderer(mGLSurfaceViewRender);
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public void jniRequestRender() {
        requestRender();
    }

    public void setVideoPath(String uri) {
        setVideoPath(uri, null);
    }
    public void setVideoPath(String uri, Map<String,String> headers) {
        Log.i(TAG, "setVideoPath");
        mUri = uri;
        mHeaders = headers;
        // A new path drops any seek position left from the previous stream.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState  = STATE_IDLE;
        }
    }


    /**
     * Opens nothing until the view is attached to a window; onSurfaceCreated calls this method
     * again later, so a path set too early still gets opened.
     */
    private void openVideo() {
        if (mUri == null) {
            return;
        }
        if (getWindowId()==null){
            return;
        }

        Log.i(TAG,"windowId : "+getWindowId());
        // ask the music service to pause its playback
        Intent intent = new Intent("com.android.music.musicservicecommand");

        intent.putExtra("command", "pause");
        getContext().sendBroadcast(intent);
        // Releases any previous player without clearing mTargetState, so a start or pause
        // requested earlier survives the reopen.
        release(false);
        try {
            mMediaPlayer = new com.kankan.media.MediaPlayer(this.getContext());
            mMediaPlayer.setOnPreparedListener(mPreparedListener);

            mMediaPlayer.setOnTimedTextListener(mTimedTextListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            // The caller's info listener is attached directly, so setOnInfoListener has to be
            // called before the video is opened to reach this player.
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setOnVideoRenderListener(mOnVideoRenderListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnPlaybackBufferingUpdateListener(mPlaybackBufferingUpdateListener);

            mMediaPlayer.setLiveSource(mUri, null, null);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation finishes asynchronously in mPreparedListener, and until then
            // isInPlaybackState stays false because the state is PREPARING.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            initMediaReport(mUri.intern());
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Errors raised while opening go through the same path as player errors, so the
            // caller's error listener is told with what=1 and extra=0.
            mErrorListener.onError(mMediaPlayer, 1, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
            return;
        }
    }

    /**
     * Records the stream address joined with the current network type as "url|type", plus the
     * device providers, for MediaStastic reporting.
     */
    private void initMediaReport(String url) {
        MediaStastic.setValue("playUrl", url+"|"+NetworkHelper.getInstance().getNetWorkType());
        MediaStastic.setValue("providers", DeviceUtil.getProviders());
    }


    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        this.mOnPreparedListener = l;
    }

    private OnStartListener mOnStartListener;

    public void setOnStartListener(OnStartListener l) {
        this.mOnStartListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        this.mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        this.mOnErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        this.mOnInfoListener = l;
    }

    public void setOnPlaybackBufferingListener(MediaPlayer.OnPlaybackBufferingUpdateListener l) {
        mOnPlaybackBufferingListener = l;
    }

    public void setSurfaceListener(SurfaceHolder.Callback l) {
        mSurfaceListener = l;
    }

    public void setmMediaPlayerReleaseListener(MediaPlayerReleaseListener mediaPlayerReleaseListener) {
        mMediaPlayerReleaseListener = mediaPlayerReleaseListener;
    }

    /**
     * Resets the player before releasing it. With clearTargetState false, the pending target state
     * is kept for the next openVideo.
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer!=null) {
            XCLog.logError(TAG,"mMediaPlayer.reset() start");
            mMediaPlayer.reset();
            XCLog.logError(TAG,"mMediaPlayer.reset() end");
            mMediaPlayer.release();
            mMediaPlayer=null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState)
                mTargetState  = STATE_IDLE;
        }
    }

    public void setAutoAjustSize(boolean autoAdjustSize){
        mIsAutoAjustSize = autoAdjustSize;
    }

    /**
     * Acts on the player only in a playback state; otherwise it just records STATE_PLAYING as the
     * target, which onPrepared or onSurfaceChanged applies later.
     */
    public void start() {
        if (isInPlaybackState()) {
            Log.i(TAG, "mMediaPlayer.start()");
            mMediaPlayer.start();
            // Starts the once-per-second counter loop in mInternalHandler.
            mInternalHandler.sendMessage(Message.obtain(mInternalHandler, MSG_PLAY_COUNTER));
            mCurrentState = STATE_PLAYING;
            if(mOnStartListener != null) {
                mOnStartListener.onStart();
            }
        }
        Log.i(TAG, "start()");
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Pauses only a player that is actually playing, but it always records STATE_PAUSED as the
        // target, so a later prepare starts the player and then pauses it.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mInternalHandler.removeMessages(MSG_PLAY_COUNTER);
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void suspend() {
        // The release listener is notified before the player is released, so it can still reach
        // the old player through getmMediaPlayer.
        if (mMediaPlayerReleaseListener != null) {
            mMediaPlayerReleaseListener.onRelease();
        }
        release(false);
    }

    public void resume() {
        Log.i(TAG, "resume");
        // openVideo leaves the player PREPARING, so start usually only sets the target, and
        // playback actually begins from onPrepared.
        openVideo();
        start();
    }

    public void setVideoRenderListener(MediaPlayer.OnVideoRenderListener onVideoRenderListener) {
        mVideoRenderListener = onVideoRenderListener;
    }

    public boolean isPlaying() {
        return (isInPlaybackState() && mMediaPlayer.isPlaying());
    }

    /**
     * True only for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED with a live player.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
            mCurrentState != STATE_ERROR &&
            mCurrentState != STATE_IDLE  &&
            mCurrentState != STATE_PREPARING);
    }

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(com.kankan.media.MediaPlayer mp,int type) {
            int seekToPosition;
            boolean isPaused;
            // decoder types 0 and 2 allow switching the hardware decoder
            if(type == 0 || type == 2) {
                // Uses the hardware decoder only when PlayerConfig asks for it and the player
                // reports support; otherwise it turns the hardware decoder off.
                if(PlayerConfig.isHardwareDecode()) {
                    if(mMediaPlayer.isVideoHardwareDecoderSupported()) {
                        mMediaPlayer.enableVideoHardwareDecoder(true);
                    }
                } else {
                    mMediaPlayer.enableVideoHardwareDecoder(false);
                }
            }
            mCurrentState = STATE_PREPARED;

            // The caller is notified before the video size is read, so getVideoWidth and
            // getVideoHeight still return the previous values inside that callback.
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer,type);
            }

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            seekToPosition = mSeekWhenPrepared;

            isPaused = (mTargetState == STATE_PAUSED);
            // When the video has a size, the pending start is applied only if the surface already
            // matches that size. Otherwise it waits for onSurfaceChanged to report that size.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                // setFixedSize makes the surface resize, and onSurfaceChanged then applies the
                // pending start if the sizes did not already match here.
                getHolder().setFixedSize(mVideoWidth,mVideoHeight);
                if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    // Pause is reached through start then pause, so a paused target still ends
                    // with a prepared player in PAUSED state.
                    if (mTargetState == STATE_PLAYING || isPaused) {
                        start();
                        if (isPaused) {
                            pause();
                        }
                    } else {
                        isPlaying();
                    }
                }
            } else {
                // Audio-only or unsized streams never get a matching surface change, so the
                // pending start is applied at once.
                if (mTargetState == STATE_PLAYING || isPaused) {
                    start();
                    if (isPaused)
                        pause();
                }
            }
        }
    };

	private MediaPlayer.OnVideoRenderListener mOnVideoRenderListener = new MediaPlayer.OnVideoRenderListener(){
		public void onVideoRender(com.kankan.media.MediaPlayer mp){
			if (mVideoRenderListener != null) {
				mVideoRenderListener.onVideoRender(mp);
			}
		}
	};

	private MediaPlayer.OnCompletionListener mCompletionListener =
			new MediaPlayer.OnCompletionListener() {
				public void onCompletion(com.kankan.media.MediaPlayer mp) {
					// Both states become PLAYBACK_COMPLETED, so a later start restarts the player
					// from isInPlaybackState without waiting for a prepare.
					mCurrentState = STATE_PLAYBACK_COMPLETED;
					mTargetState = STATE_PLAYBACK_COMPLETED;
					if (mOnCompletionListener != null) {
						mOnCompletionListener.onCompletion(mMediaPlayer);
					}
				}
	};

    GLSurfaceView.Renderer mGLSurfaceViewRender = new GLSurfaceView.Renderer() {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // The open is done through a Handler post and not directly, for the reasons given
            // below.
            Log.i(TAG,"onSurfaceCreated");
	        // Runs on the GL thread, so the open is handed to the main thread, where setVideoPath,
	        // suspend and stopPlayback replace and release the player. It opens the video once a
	        // surface exists, which covers paths that were skipped earlier for lack of a window.
	        mInternalHandler.post(new Runnable() {
	            @Override
	            public void run() {
	                openVideo();
	            }
	        });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Records the surface size that onPrepared compares with the video size. Once the
            // surface takes the video's size, a start that onPrepared left pending is applied on
            // the main thread.
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            // The target state is read on the GL thread when the size changes, and only when the
            // surface exactly equals the video size is a start queued.
            final boolean isPaused = (mTargetState == STATE_PAUSED);
            int targetState = mTargetState;
            if ((targetState == STATE_PLAYING || isPaused) && mVideoWidth == width && mVideoHeight == height) {
                mInternalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the main thread, so a player that onPrepared already
                        // started, or one released meanwhile, is not started again.
                        if (mCurrentState == STATE_PREPARED) {
                            start();
                            if (isPaused)
                                pause();
                        }
                    }
                });
            }
            if (mVideoWidth == width) {
                width = mVideoHeight;
            }
            Log.i(TAG,"onSurfaceChanged");
        }

        @Override
        public void onDrawFrame(GL10 gl) {
			// Called only after requestRender, because the render mode is RENDERMODE_WHEN_DIRTY.
			Log.i(TAG,"onDrawFrame");
        }
    };

    com.kankan.media.MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new com.kankan.media.MediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(com.kankan.media.MediaPlayer mp, int width, int height) {
            // Sizes come from the player getters rather than the callback arguments. A zero size
            // leaves the surface and layout untouched.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            if (mVideoWidth != 0 && mVideoHeight != 0) {
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                // Remeasures so that onMeasure recomputes the fitted size and margins for the new
                // aspect ratio.
                requestLayout();
            }
        }
    };

    private MediaPlayer.OnTimedTextListener mTimedTextListener = new MediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(com.kankan.media.MediaPlayer mediaPlayer, TimedText timedText) {
            // Subtitles are forwarded only while the player is playing, and dropped otherwise.
            if (mediaPlayer.isPlaying() && mOnTimedTextListener != null ) {
                mOnTimedTextListener.onTimedText(mediaPlayer, timedText);
            }
        }
    };

    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(com.kankan.media.MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            // Both states become STATE_ERROR, which keeps start and pause from touching the player
            // until a new open.
            mCurrentState = STATE_ERROR;
            mTargetState  = STATE_ERROR;
            if (mOnErrorListener != null) {
                if (mOnErrorListener.onError(mMediaPlayer, what, extra)) {
                    return true;
                }
            }
            // Returns true whatever the caller's listener answers, so the error always counts as
            // handled.
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new MediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(com.kankan.media.MediaPlayer mp, int percent) {
                    // buffering progress is ignored
                }
            };

    private MediaPlayer.OnPlaybackBufferingUpdateListener mPlaybackBufferingUpdateListener = new MediaPlayer.OnPlaybackBufferingUpdateListener() {
        public void onPlaybackBufferingUpdate(com.kankan.media.MediaPlayer mp, int percent) {
            // Unlike the ignored download progress above, playback buffering progress is forwarded
            // to the caller's listener.
            if (mOnPlaybackBufferingListener != null) {
                mOnPlaybackBufferingListener.onPlaybackBufferingUpdate(mp, percent);
            }
        }
    };

    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener l) {
        mOnTimedTextListener = l;
    }

    public interface OnStartListener{
        public abstract void onStart();
    }

    public interface MediaPlayerReleaseListener {
        public void onRelease();
    }

    /**
     * Returns null after release, stopPlayback, or before the first successful open.
     */
    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void setFullScreenListener(OnFullScreenListener fullScreenListener) {
        mFullScreenListener = fullScreenListener;
    }

    /**
     * Only notifies the listener; any change of layout for full screen is left to it.
     */
    public void toggleFullScreen() {
        if (mFullScreenListener != null) {
            mFullScreenListener.onFullScreen();
        }
    }

    public interface OnFullScreenListener {
        public void onFullScreen();
    }

    public interface OnComingToEndListener {
        public void onComingToEnd(int duration);
    }

    public void setFrameRate(int rate) {
        frameRate = rate;
    }

    /**
     * Resets the player without releasing it and without changing mCurrentState or mTargetState.
     */
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

}
