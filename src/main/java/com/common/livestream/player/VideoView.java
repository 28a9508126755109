/*
 * Plays a media stream through a native-backed MediaPlayer and draws its decoded YUV frames with a
 * GLFrameRenderer on an OpenGL ES 2 surface that renders only on request. setVideoPath stores the
 * URI and calls openVideo, which releases any previous player, builds a new one wired to internal
 * listeners, and calls prepareAsync. mCurrentState follows the player, while mTargetState records
 * what the caller asked for, so start or pause calls made while preparing are applied in
 * onPrepared. The internal listeners forward to the callbacks set through the public setters.
 * onMeasure fits the view to the video's aspect ratio, and changeQualify rebuilds the URL from the
 * RTMP prefix and reopens the stream.
 */
package com.common.livestream.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.common.livestream.log.PALog;
import com.common.livestream.log.XCLog;
import com.common.livestream.monitor.MessageFactory;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.utils.ChangePlayUrl;
import com.common.livestream.utils.DeviceUtil;
import com.kankan.media.MediaPlayer;
import com.kankan.media.TimedText;
import com.pingan.media.MediaStastic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoView extends GLSurfaceView {
    private String TAG = "glVideoView";
    private String  mUri;
    private int mSeekWhenPrepared;

    private OnStartListener mOnStartListener;
    /**
     * mCurrentState is the state the player has actually reached; mTargetState is the state the
     * caller last requested, and onPrepared reads it to decide whether to start, pause or stay
     * idle.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * Both sizes stay 0 until the player reports them, and onMeasure applies its aspect-ratio
     * logic only when both are positive.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private Map<String, String> mHeaders;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private MediaPlayer mMediaPlayer = null;

    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnBufferingUpdateListener mBufferUpdateListener;
    private MediaPlayer.OnPlaybackBufferingUpdateListener mOnPlaybackBufferingListener;
    private MediaPlayer.OnTimedTextListener mOnTimedTextListener;
    private MediaPlayer.OnVideoRenderListener mVideoRenderListener;

    private SurfaceHolder.Callback mSurfaceListener;
    private MediaPlayerReleaseListener mMediaPlayerReleaseListener;

    /**
     * isInPlaybackState counts PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as playable; the
     * other three states block calls into the player.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private int frameRate = 30;

    private boolean mIsAutoAjustSize = true;

    /**
     * Volatile because setGLFrameRenderer can swap it; the size listeners compare its target view
     * with this view before adopting the player's video size.
     */
    private volatile GLFrameRenderer glFrameRenderer;

    /**
     * A URI starting with this prefix is opened with setLiveSource; any other URI goes through
     * setDataSource with the headers.
     */
    private String RTMP_HEAD = "rtmp://";
    private String mRtmpPrefix;
    /**
     * Set when a speed listener is registered while mUri is still null; setVideoPath then
     * registers it against the new URI.
     */
    private boolean needSetSpeedChangeListener = false;

    private int mPlaySourceType;

    private PlayQuality mCurrentPlayQuality;

    private static final int MSG_PLAY_COUNTER = 1;


    /**
     * Main-looper handler: start() posts the first MSG_PLAY_COUNTER, each tick reposts itself 1000
     * ms later while isInPlaybackState holds, and pause() removes pending ticks, so the chain
     * stops on its own once playback ends or fails.
     */
    private Handler mInternalHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_PLAY_COUNTER:{
                    // keep ticking once per second while playback is active
                    if (isInPlaybackState()){
                        mInternalHandler.sendMessageDelayed(Message.obtain(this, MSG_PLAY_COUNTER), 1000);
                    }
                    break;
                }
            }
        }
    };

    public VideoView(Context context) {
        super(context);
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    /**
     * Reset on every measure; a negative value shifts an oversized, cropped video so that its
     * centre lines up with the view.
     */
    int leftMargin;
    int topMargin;
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {	
        leftMargin = 0;
        topMargin  = 0;
    	XCLog.logError(TAG, "mVideoWidth=" + mVideoWidth + "mVideoHeight=" + mVideoHeight +
    		  " mPlaySourceType = " + mPlaySourceType +
    		 "onMeasure(" + MeasureSpec.toString(widthMeasureSpec) + ", "
             + MeasureSpec.toString(heightMeasureSpec) + ")");
   	
    	// getDefaultSize returns the spec size for AT_MOST and EXACTLY and the desired size for
    	// UNSPECIFIED, so with no known video size the view takes whatever the parent offers, or
    	// 0.
    	int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
    	int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
    	
    	if(mVideoWidth > 0 && mVideoHeight > 0){

    		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        	int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        	int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        	int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        	
        	// With auto-adjust off, the aspect ratio is ignored and the parent's default sizes are
        	// used.
        	if(!mIsAutoAjustSize){
    			setMeasuredDimension(width, height);
    			return;
    		}
        	
        	// Full-screen mode letterboxes: it fits the whole frame inside the spec. Spec
        	// 1080x1920 with video 1280x720 gives newHeight = 1080*720/1280 = 607, which is not
        	// above 1920, so the view measures 1080x607.
        	if(mIsFullScreenMode){
        		int newHeight = widthSpecSize * mVideoHeight / mVideoWidth;
        		if(newHeight > heightSpecSize){
        			widthSpecSize = mVideoWidth * heightSpecSize / mVideoHeight;
        		}else{
        			heightSpecSize = newHeight;
        		}
        		XCLog.logError(TAG, "width=" + widthSpecSize + "height=" + heightSpecSize);
       
        		setMeasuredDimension(widthSpecSize, heightSpecSize);
        		return;
        	}
    		
    		// Both sides fixed: the view scales to cover the whole area and may measure larger
    		// than the spec, which crops the video around its centre.
    		if(widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY){
    			width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio
                if ( mVideoWidth * height  < width * mVideoHeight ) {
                    height = width * mVideoHeight / mVideoWidth;
                    
                    if (height >= heightSpecSize){
                    	topMargin = -(height - heightSpecSize)/2;
                    }

                } else if ( mVideoWidth * height  > width * mVideoHeight ) {
                    width = height * mVideoWidth / mVideoHeight;

                    if (width >= widthSpecSize){
                    	leftMargin = -(width - widthSpecSize)/2;
                    }
                    
                    // The centring margins are written only into RelativeLayout or FrameLayout
                    // params; any other parent layout keeps its params unchanged.
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if(lp instanceof RelativeLayout.LayoutParams){
                    	RelativeLayout.LayoutParams relp = (RelativeLayout.LayoutParams)lp;
                    	relp.leftMargin = leftMargin;
                    	relp.topMargin = topMargin;
                    	setLayoutParams(relp);
                    }else if(lp instanceof FrameLayout.LayoutParams){
                    	FrameLayout.LayoutParams frelp = (FrameLayout.LayoutParams)lp;
                    	frelp.leftMargin = leftMargin;
                    	frelp.topMargin = topMargin;
                    	setLayoutParams(frelp);
                    }                    
                    
                }
    		}
    		else if(widthSpecMode == MeasureSpec.EXACTLY){
    			//width fixed, adjust height
                width = widthSpecSize;
                // Example: width 1080 with video 1280x720 gives height 607, which is capped at the
                // spec height only when that mode is AT_MOST.
                height = width * mVideoHeight / mVideoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
    		}
    		else if(heightSpecMode == MeasureSpec.EXACTLY){
    			//height fixed, adjust width
                height = heightSpecSize;
                width = height * mVideoWidth / mVideoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
    		}
    		else{
    			//adjust both width and height
                width = mVideoWidth;
                height = mVideoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * mVideoWidth / mVideoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * mVideoHeight / mVideoWidth;
                }
    		}
    	}
    	
        setMeasuredDimension(width, height);
    }

    /**
     * Delegates to getDefaultSize; the spec's mode decides between the desired size and the spec
     * size.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        return getDefaultSize(desiredSize, measureSpec);
    }
    
    private void initVideoView() {
        XCLog.log(TAG, "initVideoView");
        mVideoWidth = 0;
        mVideoHeight = 0;
        
        // The GLSurfaceView contract requires the client version to be set before setRenderer and
        // the render mode to be set after it, so this order must stay.
        setEGLContextClientVersion(2);	
		
        setDebugFlags ( GLSurfaceView.DEBUG_CHECK_GL_ERROR | GLSurfaceView.DEBUG_LOG_GL_CALLS );
        glFrameRenderer = new GLFrameRenderer(this);

        setRenderer(glFrameRenderer);
        // In when-dirty mode nothing is drawn until requestRender, which jniRequestRender supplies
        // after each frame is handed over.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        // Registering a listener here, while mUri is still null, leaves needSetSpeedChangeListener
        // true, so every later setVideoPath attaches a speed listener to its URI.
        setPlaySpeedChangeListener(new MediaStastic.PlaySpeedChangeListener() {
			
			@Override
			public void speedChange(int speed) {
			}
		});
    }
    
    
    /**
     * Schedules one draw pass on the GL thread; this is required because the surface renders only
     * when dirty.
     */
    public void jniRequestRender(){
    	requestRender();
    }	  

    /**
     * Hands the Y, U and V planes, the frame size and the rotation to the renderer; the planes are
     * shown on the next render pass.
     */
    public void renderYUV(byte[] buffer_y,byte[] buffer_u,byte[] buffer_v
			,int renderWidth,int renderHeight,int rotate) {
		glFrameRenderer.update(buffer_y, buffer_u, buffer_v, renderWidth, renderHeight,
				rotate);
	}
    public void updateWidthAndHeight(int width, int height) {
		glFrameRenderer.update(width, height);
	}
    
    /**
     * 设置播放地址 start the video playback
     *
     */
    public void setVideoPath(String path) {
        // Same as the two-argument form with no request headers.
        setVideoPath(path, null);
    }

    /**
     * 设置播放地址 start the video playback
     */
    public void setVideoPath(String path, Map<String, String> headers) {
        // Clears any pending seek, opens the stream at once, and then binds the speed listener to
        // the new URI when one was registered earlier.
        XCLog.log(TAG, "setVideoPath");
        mUri = path;
        mHeaders = headers;
        mSeekWhenPrepared = 0;
        openVideo();
        if(needSetSpeedChangeListener){
        	MediaStastic.setPlaySpeedChangeListener(mUri, mPlaySpeedChangeListener);
        }
    }

    /**
     * Unlike release(), this calls stop() rather than reset() and always clears the target state;
     * it does nothing when there is no player.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }
    
    /**
     * start() runs while the new player is still preparing, so it only records PLAYING as the
     * target, and onPrepared performs the actual start.
     */
    public void restart(){
    	setVideoPath(mUri);
    	start();
    }
    
    public String getUrl(){
    	return mUri;
    }
    
    /**
     * open video must with valid surface view
     */
    public synchronized void openVideo() {
    	if (mUri == null) {
            // not ready for playback just yet, will try again later
            return;
        }
    	//not ready for surface
        if (getWindowId() == null) {
            return;
        }
        
    	//before create mediaplayer, release old one
    	release(false);
    	glFrameRenderer.clear();
        
        // we shouldn't clear the target state, because somebody might have
        // called start() previously

        try {
            // create player
            mMediaPlayer = new MediaPlayer(getContext());
            // set listener
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            // subtitle
            mMediaPlayer.setOnTimedTextListener(mTimedTextListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            // The info listener is handed to the player as it is now, unlike the wrapped
            // listeners, so setOnInfoListener must be called before openVideo to reach this
            // player.
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setOnVideoRenderListener(mOnVideoRenderListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnPlaybackBufferingUpdateListener(mPlaybackBufferingUpdateListener);

            if (mUri.startsWith(RTMP_HEAD)) {
            	mMediaPlayer.setLiveSource(mUri, null, null);
            }else{
                mMediaPlayer.setDataSource(mUri.toString(), mHeaders);
            }
            
            mMediaPlayer.setDisplay(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);

            // prepareAsync returns at once; until onPrepared runs, the state is PREPARING,
            // isInPlaybackState is false, and start or pause only record their target.
            mMediaPlayer.prepareAsync();
            // Will enter onPrepared()
            mCurrentState = STATE_PREPARING;
            XCLog.log(TAG, mUri);
            // Records the interned URI, together with the network type, in the playback
            // statistics.
            initMediaReport(mUri.intern());
            
        } catch (IOException ex) {
            XCLog.log(TAG, "Unable to open content: " + mUri + ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
            return;
        } catch (IllegalArgumentException ex) {
            XCLog.log(TAG, "Unable to open content: " + mUri + ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
            return;
        }
    }
    
    /**
     * Stored only; onPrepared reads these values for logging.
     */
    public void updateSurfaceRect(int width, int height) {
    	mSurfaceWidth = width;
    	mSurfaceHeight = height;
    }
        
    private void initMediaReport(String url) {
        // Stored as "url|networkType" under the playUrl key, followed by the device providers.
        MediaStastic.setValue("playUrl", url+"|"+NetworkHelper.getInstance().getNetWorkType());
        MediaStastic.setValue("providers", DeviceUtil.getProviders());
	}

	MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer
            .OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        	// The player's size is adopted only when the renderer draws into this view; with a
        	// shared renderer the previously stored size stays in place.
        	if(glFrameRenderer.getTargetGLSurfaceView().equals(VideoView.this)){
        		mVideoWidth = mp.getVideoWidth();
        		mVideoHeight = mp.getVideoHeight();
        	}
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                XCLog.log(TAG, "onVideoSizeChanged  >>>  mvideoWidth : "+ mVideoWidth +"\t\t" +
                		"mVideoHeight : "+mVideoHeight+"  equal :  " + equals(getRelativeGLSufaceView()));
                // A fixed buffer size plus requestLayout makes onMeasure run again with the new
                // aspect ratio.
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                requestLayout();
            }
        }
    };

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp, int isPreparing) {
        	// Only for isPreparing 0 or 2 does this choose hardware or software video decoding,
        	// from PlayerConfig and the player's hardware support.
        	if(isPreparing == 0 || isPreparing == 2){
        		if (PlayerConfig.isHardwareDecode()) {
                    if (mMediaPlayer.isVideoHardwareDecoderSupported()) {
                    	mMediaPlayer.enableVideoHardwareDecoder(true);
                    }
                } else {
                	mMediaPlayer.enableVideoHardwareDecoder(false);
                }
    		}

            // The state becomes PREPARED before the caller's listener runs, so a start() inside
            // that callback passes isInPlaybackState and starts the player directly.
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
            	mOnPreparedListener.onPrepared(mMediaPlayer, isPreparing);
            }

            XCLog.log(TAG, "onPrepared >>>"+ glFrameRenderer.getTargetGLSurfaceView().equals(VideoView.this));
            if(glFrameRenderer.getTargetGLSurfaceView().equals(VideoView.this)){
            	mVideoWidth = mp.getVideoWidth();
            	mVideoHeight = mp.getVideoHeight();
            }

            int seekToPosition = mSeekWhenPrepared;
            boolean isPausedState = (mTargetState == STATE_PAUSED);

            if (mVideoWidth != 0 && mVideoHeight != 0) {
            	XCLog.log(TAG, "video size: "+mVideoWidth+"/"+mVideoHeight+"   surfaceWidth"+mSurfaceWidth
            			+"     surfaceHeight : "+mSurfaceHeight);
            	XCLog.log(TAG, "mTargetState : "+ mTargetState+"\t\tisPausedState : " +
            			""+isPausedState); 
                // Target PAUSED calls start and then pause: start sets the target to PLAYING, and
                // pause sets it back to PAUSED, leaving the player paused.
                if (mTargetState == STATE_PLAYING || isPausedState == true) {
                	XCLog.log(TAG, "prepare start");
                    start();
                    if (isPausedState) {
                        pause();
                    }
                } else if (!isPlaying()) {
                }

            } else {
                // We don't know the video size yet, but should start anyway.
                // The video size might be reported to us later.
                if (mTargetState == STATE_PLAYING || isPausedState == true) {
                    start();
                    if (isPausedState) {
                        pause();
                    }
                }
            }
        }
    };
    /**
     * Forwards each render callback to the caller's listener when one is set.
     */
    private MediaPlayer.OnVideoRenderListener mOnVideoRenderListener = new MediaPlayer.OnVideoRenderListener(){

		@Override
		public void onVideoRender(MediaPlayer mp) {
			if(mVideoRenderListener != null)
				mVideoRenderListener.onVideoRender(mp);
		}
    	
    };
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer
            .OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Both states become COMPLETED, which still counts as a playback state, so later
            // start, seek and position calls still reach the player.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
            	mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    };

    /**
     * Returning true marks the error as handled. The state moves to error, and the listener set by
     * setOnErrorListener is called from this path.
     */
    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            XCLog.log(TAG, "Error: " + framework_err + "," + impl_err);
            XCLog.log(TAG, "OnErrorListener mTargetState = STATE_ERROR;");
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mp, framework_err, impl_err);
            }
            return true;
        }
    };
    
    public interface OnComingToEndListener {
    	void onComingToEnd(int what);
    }
    
	/**
	 * Notified from start() each time the player is actually started, and not when start only
	 * records a target.
	 */
	public interface OnStartListener {
    	void onStart();
    }

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = 
           	new MediaPlayer.OnBufferingUpdateListener() {
    	@Override
    	public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mBufferUpdateListener != null) {
                mBufferUpdateListener.onBufferingUpdate(mp, percent);
            }
    	}
    };
    
    private MediaPlayer.OnPlaybackBufferingUpdateListener mPlaybackBufferingUpdateListener = 
           	new MediaPlayer.OnPlaybackBufferingUpdateListener() {
    	@Override
    	public void onPlaybackBufferingUpdate(MediaPlayer mp, int percent) {
            if (mOnPlaybackBufferingListener != null) {
            	mOnPlaybackBufferingListener.onPlaybackBufferingUpdate(mp, percent);
            }
    	}
    };
    
    private MediaPlayer.OnTimedTextListener mTimedTextListener = 
	        new MediaPlayer.OnTimedTextListener() {
		@Override
		public void onTimedText(MediaPlayer mp, TimedText subtitle) {
			// Subtitles that arrive while the player is not playing are dropped rather than
			// forwarded.
			if(mp.isPlaying()){
                if (mOnTimedTextListener != null) {
                	mOnTimedTextListener.onTimedText(mp, subtitle);
                }
			}
		}
    };
    
	/**
	 * The wrapped listeners read their caller field at callback time, so these setters take effect
	 * even while a player already exists.
	 */
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener prepareListener) {
		this.mOnPreparedListener = prepareListener;
	}
	
	public void setOnStartListener(OnStartListener startListener) {
		this.mOnStartListener = startListener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
		this.mOnCompletionListener = completionListener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
		this.mOnErrorListener = errorListener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
		this.mOnInfoListener = infoListener;
	}

	public void setOnPlaybackBufferingListener(MediaPlayer.OnPlaybackBufferingUpdateListener playbackbufferlistener) { this.mOnPlaybackBufferingListener = playbackbufferlistener;}

	public void setOnBufferUpdateListener(MediaPlayer.OnBufferingUpdateListener updateListener) {
		this.mBufferUpdateListener = updateListener;
	}
	
	public void setSurfaceListener(SurfaceHolder.Callback surfaceListener) {
		this.mSurfaceListener = surfaceListener;
	}
	
	public void setmMediaPlayerReleaseListener(MediaPlayerReleaseListener mMediaPlayerReleaseListener) {
		this.mMediaPlayerReleaseListener = mMediaPlayerReleaseListener;
	}

	/**
	 * Runs only when a player exists: reset, release, drop the reference and return to IDLE;
	 * cleartargetstate decides whether a requested start or pause survives.
	 */
	public synchronized void release(boolean cleartargetstate){

		if (mMediaPlayer != null) {
            XCLog.logError(TAG, "mMediaPlayer.reset() start");
			mMediaPlayer.reset();
            XCLog.logError(TAG, "mMediaPlayer.reset() end");
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
			if(cleartargetstate){
				mTargetState  = STATE_IDLE;
			}
		}
	}
	
	/**
	 * Read on the next onMeasure; this setter does not request a layout itself.
	 */
	public void setAutoAjustSize(boolean mIsAutoAjustSize) {
		this.mIsAutoAjustSize = mIsAutoAjustSize;
	}

	public interface MediaPlayerReleaseListener {
		
		public void onRelease();
		
	}

	/**
	 * Starts the player only in a playback state, then posts a tick, marks PLAYING and notifies
	 * the start listener; in every case the target becomes PLAYING so onPrepared can act on it.
	 */
	public void start() {
        if (isInPlaybackState()) {
            XCLog.log(TAG, "mMediaPlayer.start()");
        	mMediaPlayer.start();
            mInternalHandler.sendMessage(Message.obtain(mInternalHandler, MSG_PLAY_COUNTER));
        	mCurrentState = STATE_PLAYING;
            if (mOnStartListener != null) {
            	mOnStartListener.onStart();
            }
        }
        XCLog.log(TAG, "start()");
        mTargetState = STATE_PLAYING;
    }

    /**
     * The player is paused, and the tick chain stopped, only if it is actually playing; the target
     * always becomes PAUSED.
     */
    public void pause()  {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
            	mMediaPlayer.pause();
                mInternalHandler.removeMessages(MSG_PLAY_COUNTER);
            	mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Ignored when not in a playback state; the seek is not stored for later, so a seek issued
     * during preparation is lost.
     */
    public void seek(int msec){
    	if(isInPlaybackState()){
    		mMediaPlayer.seekTo(msec);
    	}
    }
    
    /**
     * Returns 0 whenever no prepared player exists, including during preparation and after an
     * error.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Same rule as getCurrentPosition: 0 unless in a playback state.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }
    
    /**
     * Notifies the release listener before the player is torn down, and keeps the target state so
     * that resume can restore it.
     */
    public void suspend() {
    	if(mMediaPlayerReleaseListener != null)
    		mMediaPlayerReleaseListener.onRelease();
		release(false);
	}

	/**
	 * Reopens mUri on a fresh player; start() then records PLAYING, and onPrepared starts
	 * playback.
	 */
	public void resume() {
		XCLog.log(TAG, "resume");
        openVideo();
        start();
    }

	public void setVideoRenderListener(MediaPlayer.OnVideoRenderListener renderListener) {
		this.mVideoRenderListener = renderListener;
	}
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * True only when a player exists and has got past preparation without an error.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener onSubtitleListener) {
        this.mOnTimedTextListener = onSubtitleListener;
    }

    /**
     * Null before the first open, after release, and after stopPlayback.
     */
    public MediaPlayer getmMediaPlayer() {

        return mMediaPlayer;
    }

    /**
     * Stored only; the speed reporter takes its frame rate from the renderer instead.
     */
    public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}
    
    /**
     * Resets the player but leaves mCurrentState and mTargetState as they were.
     */
    public void reset(){
    	if(mMediaPlayer != null)
    		mMediaPlayer.reset();
    }
    
    /**
     * Qualities offered for switching; setSupportQuality replaces the list reference as a whole.
     */
    private List<PlayQuality> mPlayQuality  = new ArrayList<PlayQuality>();

	private boolean mIsFullScreenMode = false;
    public List<PlayQuality> getSupportQualify() {
        PALog.d("push_interface", "getSupportQualify");
        return mPlayQuality;
    }

    /**
     * The current quality becomes the highest one in the new list, following the order used by
     * getMaxQuality.
     */
    public void setSupportQuality(List<PlayQuality> mPlayQuality) {
        this.mPlayQuality = mPlayQuality;
        mCurrentPlayQuality = getMaxQuality();
    }

    /**
     * Base URL used by changeQualify; the highest quality plays this prefix unchanged.
     */
    public void setRTMPPrefix(String rtmp_prefix){
        mRtmpPrefix = rtmp_prefix;
    }

    public PlayQuality getCurrentPlayQuality() {
        return mCurrentPlayQuality;
    }


    /**
     * Returns false for a null or unsupported quality, an empty mUri, or a URL equal to the
     * current one. Otherwise it switches mUri, records the quality and reopens through resume.
     * Example: with 720P as the highest quality, choosing 720P uses the prefix itself, and returns
     * false if that is already playing.
     */
    public boolean changeQualify(PlayQuality quality) {
        PALog.d("push_interface", "setPlayQuality:" + quality);
        if (quality == null) {
            return false;
        }
        if (!mPlayQuality.contains(quality)){
            return false;
        }
        if(TextUtils.isEmpty(mUri)) return false;
        String rtmpUrl = mRtmpPrefix;
        if(!getMaxQuality().equals(quality)){
            rtmpUrl = ChangePlayUrl.changeQualify(quality.value(), rtmpUrl);

        }
        if(rtmpUrl.equals(mUri)) return false;
        mUri = rtmpUrl;
        mCurrentPlayQuality = quality;
        resume();
        return true;
    }

    /**
     * Priority ORIGIN, then 720P, then 480P, with 240P as the fallback; a null list yields ORIGIN.
     */
    private PlayQuality getMaxQuality(){
        if(mPlayQuality == null) return PlayQuality.TYPE_ORIGIN;
        if(mPlayQuality.contains(PlayQuality.TYPE_ORIGIN)) return PlayQuality.TYPE_ORIGIN;
        if(mPlayQuality.contains(PlayQuality.TYPE_720P)) return PlayQuality.TYPE_720P;
        if(mPlayQuality.contains(PlayQuality.TYPE_480P)) return PlayQuality.TYPE_480P;
        return PlayQuality.TYPE_240P;
    }


    /**
     * Stored only; onMeasure logs it and getPlaySourceType returns it.
     */
    public void setPlaySourceType(int sourceType) {
    	XCLog.log(TAG, "setPlaySourceType : "+sourceType);
        this.mPlaySourceType = sourceType;
    }
    
    public int getPlaySourceType() {
    	return mPlaySourceType;
    }
    
    /**
     * Used on the next measure pass; no layout is requested here.
     */
    public void setPlayFullMode(boolean isFullMode) {
    	mIsFullScreenMode = isFullMode;
    }
    
    public boolean getPlayFullMode() {
    	return mIsFullScreenMode;
    }
    
    public synchronized GLFrameRenderer getGLFrameRenderer(){
    	return glFrameRenderer;
    }
    
    /**
     * Swaps the renderer under the same lock as openVideo; if the player's renderLastFrame call
     * returns non-zero, the new renderer is cleared.
     */
    public synchronized void setGLFrameRenderer(GLFrameRenderer mFrameRenderer){
    	glFrameRenderer = mFrameRenderer;
    	if(mMediaPlayer != null && mMediaPlayer.renderLastFrame() !=  0){
    		glFrameRenderer.clear();
    	}
    }
    
	/**
	 * A manual override; the next size or prepared callback overwrites it when the renderer
	 * targets this view.
	 */
	public void setVideoWidth(int mVideoWidth) {
		this.mVideoWidth = mVideoWidth;
	}

	public void setVideoHeight(int mVideoHeight) {
		this.mVideoHeight = mVideoHeight;
	}
	
	public int getVideoWidth() {
		return mVideoWidth;
	}
	
	public int getVideoHeight() {
		return mVideoHeight;
	}
	
	private MediaStastic.PlaySpeedChangeListener mPlaySpeedChangeListener;
	/**
	 * Wraps the caller's callback so that each speed change is also reported with the text after
	 * the last '/' in mUri ("a/b/c" gives "c"), together with the renderer's frame rate.
	 */
	public void setPlaySpeedChangeListener(final MediaStastic.PlaySpeedChangeListener fPlaySpeedChangeListener) {
		mPlaySpeedChangeListener = new MediaStastic.PlaySpeedChangeListener(){
			@Override
			public void speedChange(int speed) {
				fPlaySpeedChangeListener.speedChange(speed);
				MessageFactory.createRate(mUri.substring(mUri.lastIndexOf("/")+1), speed, glFrameRenderer.getFrameRate(), 1);
			}
		};
		// With no URI yet, registration is put off until setVideoPath; otherwise the listener is
		// bound to the current URI at once.
		if(mUri == null){
			needSetSpeedChangeListener = true;
		}else{
			MediaStastic.setPlaySpeedChangeListener(mUri, mPlaySpeedChangeListener);
		}
		
	}
	
	/**
	 * Captures at the measured size of the renderer's target view, which may differ from this view
	 * when the renderer has been swapped; returns null without a renderer.
	 */
	public Bitmap getBitmap(){
		if(glFrameRenderer != null){
			return glFrameRenderer.getBitmap(glFrameRenderer.getTargetGLSurfaceView().getMeasuredWidth(), 
					glFrameRenderer.getTargetGLSurfaceView().getMeasuredHeight());
		}
		return null;
	}

	/**
	 * Returns the view the current renderer draws into, which need not be this one after
	 * setGLFrameRenderer.
	 */
	public GLSurfaceView getRelativeGLSufaceView() {
		return glFrameRenderer.getTargetGLSurfaceView();
	}
}
