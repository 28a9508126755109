/*
 * Wraps the platform MediaPlayer with its own State machine so a caller can ask for playback from
 * a position in seconds at any moment, whether or not the player is prepared yet. The constructor
 * registers four internal listeners on the superclass, and the public listener setters only store
 * the caller's listeners, which the internal ones forward to after updating mState. salfStart
 * records the wanted position and, depending on mState, starts, seeks, waits for a running prepare
 * or begins prepareAsync; onPrepared and onSeekComplete then finish the request. setDataSource
 * enables preparing, reset returns everything to init, and the duration is read lazily once the
 * player is prepared.
 */
package com.pingan.live.views.support;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.pingan.jar.utils.ZNLog;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class SalfMediaPlayer extends MediaPlayer {

    private static final String TAG = SalfMediaPlayer.class.getSimpleName();
    //-----------------自定义播放状态机-------------------------
    public enum State {
        /**
         * There is no paused value: pause moves to stop and sets the paused flag, which salfStart
         * uses to tell a pause, resumable by seeking, from a full stop, which needs a new prepare.
         */
        init, preparing, prepared, seekingPlay, playing, stop, complete;
    }

    private State mState = State.init;
    private OnPreparedListener resetOnPreparedListener;
    private OnSeekCompleteListener resetOnSeekCompleteListener;
    private OnCompletionListener resetOnCompletionListener;
    private OnErrorListener resetOnErrorListener;
    /**
     * True while a salfStart request is still to be fulfilled; start, stop, pause, completion,
     * error and reset clear it.
     */
    private boolean needToPlay;
    /**
     * Target position in seconds from the last salfStart, used once a prepare or seek ends.
     */
    private int progressPlay;
    /**
     * Set by setDataSource and cleared by reset; prepareAsync does nothing while it is false.
     */
    private boolean canPrepared;
    private boolean paused;
    /**
     * -1 means not prepared since the last data source or reset, 0 means prepared but not yet
     * read, and any other value is the cached length in milliseconds.
     */
    private int duration = -1;

    public SalfMediaPlayer() {
        // Registering on super keeps the state-tracking listeners attached, because this class's
        // own setters no longer reach the superclass.
        super.setOnPreparedListener(onPreparedListener);
        super.setOnCompletionListener(onCompletionListener);
        super.setOnSeekCompleteListener(onSeekCompleteListener);
        super.setOnErrorListener(onErrorListener);
    }


    @Override
    public int getDuration() {
        ZNLog.d(TAG,"getDuration() called : media= "+this+"   == mState="+mState.name());
        // Before preparation 0 is reported without asking the platform player; the first call
        // after onPrepared reads the real length and caches it.
        if (duration == -1) {
            return 0;
        }
        if (duration == 0) {
            duration = super.getDuration();
        }

        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // No meaningful position exists while unprepared or seeking, so 0 is reported.
        if (mState == State.init || mState == State.preparing || mState == State.seekingPlay) {
            return 0;
        }
        //播放完成且离结尾不足1秒时返回总时长
        int currentPositionTemp;
        // E.g. a 60000 ms clip completed at 59400 ms is 600 ms short of the end, so 60000 is
        // returned.
        if (mState == State.complete && super.getCurrentPosition() > 0 && getDuration() - super.getCurrentPosition() < 1000) {
            currentPositionTemp = super.getDuration();
        } else {
            currentPositionTemp = super.getCurrentPosition();
        }

        return currentPositionTemp;
    }


    public boolean salfStart(int progress) {
        // progress is in seconds, scaled by 1000 below, and negative values become 0. Returns true
        // only when playback is running at the wanted point now; false means it will start after a
        // pending prepare or seek.
        needToPlay = true;
        progress = (progress < 0 ? 0 : progress);
        progressPlay = progress;
        if (mState == State.playing) {
            // Already playing: a gap over one second causes a seek, e.g. progress 30 at 10000 ms
            // is 20000 ms off, while a position within a second of the target just keeps playing.
            if (Math.abs(progress * 1000 - getCurrentPosition()) > 1000) {
                // pause clears needToPlay and moves to stop, so the flag is set again right after
                // it, letting onSeekComplete resume playback once the seek ends.
                pause();
                //跳转
                needToPlay = true;
                ZNLog.d(TAG,"salfStart() called 正在播放 但是需要调整进度: progress = [" + progress + "]");
                return playWhenPrepared(progressPlay);
            } else {
                return true;
            }
        } else if (mState == State.preparing) {
            // A prepare is already running; onPrepared will use progressPlay, which now holds this
            // latest request.
            ZNLog.d(TAG,"salfStart() called : 正在准备中 准备完之后才会按进度播放progress = [" + progress + "]");
            return false;
        } else if (mState == State.prepared || mState == State.seekingPlay || mState == State.complete || (mState == State.stop && paused)) {
            // Prepared, seeking, completed or paused players can seek and start directly; a stop
            // without a pause falls through to the next branch, since a stopped player must be
            // prepared again.
            ZNLog.d(TAG,"salfStart() called : 已经准备好了  mState==State.prepared||mState==State.seekingPlay 这个时候按进度播放progress = [" + progress + "]");
            return playWhenPrepared(progressPlay);
        } else {
            ZNLog.d(TAG,"salfStart() called 正在选择去播放: progress = [" + progress + "] mState = [" + mState.name() + "]");
            // mState is init or a full stop here, so a new asynchronous prepare is started and
            // onPrepared completes the request.
            mState = State.preparing;
            try {
                prepareAsync();
            } catch (Exception e) {
                ZNLog.d(TAG,"salfStart() called 进度大于0 视频未准备好，所以调用准备播放  但是 失败了: progress = [" + progress + "] errorMsg=" + e.getMessage());
                // A failed prepare goes back to init, so the next salfStart tries preparing again.
                mState = State.init;
            }
            return false;
        }
    }

    private boolean playWhenPrepared(int progress) {
        // Compares whole seconds: at 12500 ms a target of 12 starts at once, while a target of 13
        // seeks to 13000 and returns false, leaving the start to onSeekComplete.
        if (progress != (getCurrentPosition() / 1000)) {
            mState = State.seekingPlay;
            seekTo(progress * 1000);
            return false;
        } else {
            start();
            return true;
        }
    }

    public boolean haveCallPlay() {
        // True while playing or while a salfStart request is still pending.
        if (isPlaying()) {
            return true;
        }
        return needToPlay;
    }

    @Override
    public boolean isPlaying() {
        if (mState == State.init) {
            return false;
        }
        return super.isPlaying();
    }

    @Override
    public void reset() {
        // Local state is cleared before super.reset, leaving the duration unknown and preparing
        // disabled until a new setDataSource.
        needToPlay = false;
        canPrepared = false;
        mState = State.init;
        duration = -1;
        super.reset();
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
    }


    @Override
    public void prepare() {
        // The synchronous prepare is turned into prepareAsync, so onPrepared drives the state in
        // both cases.
        ZNLog.d(TAG,"prepare() called 此方法未调用，转为调用  prepareAsync(): ");
        prepareAsync();
    }

    @Override
    public void prepareAsync() {
        // Without a data source set since the last reset, the call is only logged and mState is
        // left unchanged.
        if (canPrepared) {
            mState = State.preparing;
            super.prepareAsync();
        } else {
            ZNLog.d(TAG,"prepareAsync() called 资源未准备好 无效调用: ");
        }
    }

    public State getState() {
        return mState;
    }

    //-----------------实现具体操作的方法-------------------------

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        super.setDataSource(fd, offset, length);
        // Each new source allows preparing and marks the length unknown until onPrepared.
        canPrepared = true;
        duration = -1;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        super.setDataSource(context, uri, headers);
        canPrepared = true;
        duration = -1;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        canPrepared = true;
        duration = -1;
    }


    @Override
    public void start() {
        // A direct start also ends any pending salfStart request. In init the call is ignored;
        // otherwise the state becomes playing, and super.start runs only if the platform player is
        // not already playing.
        needToPlay = false;
        if (mState == State.init) {
            ZNLog.d(TAG,"start() called : 数据未准备好mState==State.init  不应该走这里");
            return;
        }
        mState = State.playing;
        if (!isPlaying()) {
            super.start();
        }
    }

    @Override
    public void stop() {
        needToPlay = false;
        paused = false;
        // From init the platform player is not stopped, only the state is set; clearing paused
        // makes the next salfStart prepare again instead of seeking.
        if (mState == State.init) {
            mState = State.stop;
            return;
        }
        mState = State.stop;
        super.stop();
    }

    @Override
    public void pause() {
        needToPlay = false;
        // paused records that a real pause happened, which lets salfStart resume by seeking; from
        // init nothing was playing, so it stays false.
        paused = mState != State.init;
        if (mState == State.init) {
            mState = State.stop;
            return;
        }
        mState = State.stop;
        super.pause();
    }

    private OnPreparedListener onPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            ZNLog.d(TAG,"onPrepared() called : mp = [" + mp + "]");
            // Setting duration to 0 makes getDuration read the real length on its next call.
            mState = State.prepared;
            //记录duration
            duration = 0;

            // When a salfStart is pending and a seek was needed, the caller's prepared listener is
            // held back; onSeekComplete calls it once the seek ends and playback starts.
            if (needToPlay) {
                if (!playWhenPrepared(progressPlay)) {
                    return;
                }
            }
            if (resetOnPreparedListener != null) {
                resetOnPreparedListener.onPrepared(mp);
            }
        }
    };
    private OnSeekCompleteListener onSeekCompleteListener = new OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            ZNLog.d(TAG,"onSeekComplete() called : mp = [" + mp + "]");
            // A seek begun by playWhenPrepared ends here: playback starts and the caller's
            // OnPreparedListener, not its seek listener, is notified; any other seek goes to the
            // caller's seek listener.
            if (needToPlay && mState == State.seekingPlay) {
                if (!mp.isPlaying()) {
                    mp.start();
                }
                if (resetOnPreparedListener != null) {
                    resetOnPreparedListener.onPrepared(mp);
                }
            } else {
                if (resetOnSeekCompleteListener != null) {
                    resetOnSeekCompleteListener.onSeekComplete(mp);
                }
            }
        }
    };
    private OnCompletionListener onCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ZNLog.d(TAG, "onCompletion() called : mp = [" + mp + "]");
            needToPlay = false;
            // complete lets salfStart seek and play again without a new prepare, and lets
            // getCurrentPosition report the full length.
            mState = State.complete;
            if (resetOnCompletionListener != null) {
                resetOnCompletionListener.onCompletion(mp);
            }
        }
    };
    private OnErrorListener onErrorListener = new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ZNLog.d(TAG,"onError() called : mp = [" + mp + "], what = [" + what + "], extra = [" + extra + "]");
            needToPlay = false;
            // An error returns to init, so the next salfStart prepares again; without a caller
            // listener, false is returned.
            mState = State.init;
            if (resetOnErrorListener != null) {
                return resetOnErrorListener.onError(mp, what, extra);
            }
            return false;
        }
    };

    //-------------------重写监听事件 为了监听状态-----------------------

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Stores the caller's listener instead of replacing the internal one on super, which stays
        // registered to track state.
        resetOnPreparedListener = listener;
    }


    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        resetOnSeekCompleteListener = listener;
    }


    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        resetOnCompletionListener = listener;
    }


    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        resetOnErrorListener = listener;
    }

}
