/*
 * Keeps one host replay video and up to three sub videos in step during playback: a muted
 * screen-share view and two audience views. A shared loading set and buffering set hold the views
 * that have not yet reported ready. Each player's info and seek callbacks remove their view, and
 * once both sets are empty they hide the loading indicator, notify the PlayView and resume every
 * visible view through playAll. playSubVideos is driven by setProgress, notifyPlayProgressChanged
 * and the host's prepare callback. It asks PlayHelper which sub paths cover an absolute time,
 * swaps sources and seeks. When the set of shown views changes, it picks a big window and
 * schedules arrangeWindows to stack the others down the big window's right edge. Clicking a small
 * view swaps it with the big one.
 */
package com.pingan.live.views.support;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.utils.DeviceUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.presenters.PlayHelper;
import com.pingan.live.presenters.Presenter;
import com.pingan.live.presenters.viewinterface.PlayView;
import com.pingan.live.utils.SizeUtils;
import com.pingan.live.views.TextureVideoView;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@Instrumented
public class MediaViewSupport extends Presenter implements View.OnClickListener {
    private static final String TAG = "MediaViewSupport";

    /**
     * Given an absolute time, returns the screen-share and audience paths that cover it; every
     * sub-video decision goes through it.
     */
    private PlayHelper mPlayHelper;
    /**
     * Receives loading-indicator changes and the play-started notice, and through isNeedPlaying
     * decides whether playAll really starts playback or pauses instead.
     */
    private PlayView mPlayView;

    /**
     * 大窗口，值为小窗口的中的一个
     */
    private TextureVideoView mBigMediaView;

    /**
     * 小窗口，根据大窗口的值自动调整
     */
    private List<TextureVideoView> mSmallMediaViews = new ArrayList<>();

    /**
     * Host surface; it is the big window at start and after every reset, and it is the only view
     * whose MediaPlayer is handed to the PlayView.
     */
    private TextureVideoView mHostMediaView;

    /**
     * Carries the screen-share path, is muted when prepared, and becomes the big window whenever a
     * relayout happens with a screen-share path present.
     */
    private TextureVideoView mMediaView0;

    private TextureVideoView mMediaView1;

    private TextureVideoView mMediaView2;

    /**
     * Views told to start or seek that have not yet reported rendering start or seek completion;
     * playback resumes only when this set and the buffering set are both empty.
     */
    private HashSet<TextureVideoView> mLoadingMediaViews = new HashSet<>();

    /**
     * Views that reported buffering start after their first render; each is removed on its
     * buffering end, or when its path is dropped.
     */
    private HashSet<TextureVideoView> mBufferingMediaViews = new HashSet<>();

    /**
     * Per view, true once it rendered its first frame of the current source; buffering events are
     * ignored while false, and the sub seek listener uses it to tell an early seek from a real
     * one. Every view has an entry because the listeners unbox the value.
     */
    private HashMap<TextureVideoView, Boolean> mInitFlags = new HashMap<>();

    /**
     * Set by playSubVideos when it relays out the windows, so that the big window's next seek
     * completion schedules one more arrangeWindows pass; it is cleared right after that check.
     */
    private boolean mForceArrange = false;

    /**
     * 当前需要播放的主窗口视频
     */
    private BackDetailPacket.PlayPath mCurrentHostVideoPath;

    /**
     * 屏幕共享视频
     */
    private BackDetailPacket.PlayPath mScreenSharePath;

    /**
     * 观众1
     */
    private BackDetailPacket.PlayPath mAudience1Path;

    /**
     * 观众2
     */
    private BackDetailPacket.PlayPath mAudience2Path;

    /**
     * Stores the collaborators, then finds and wires the four surfaces before starting the host
     * source; initHostPlayLogic reads mHostMediaView, so this order is required.
     */
    public MediaViewSupport(PlayView playView, View parentView, PlayHelper playHelper, BackDetailPacket.PlayPath currentHostVideoPath) {
        this.mPlayView = playView;
        this.mPlayHelper = playHelper;
        this.mCurrentHostVideoPath = currentHostVideoPath;

        initMediaViews(parentView);
        initHostPlayLogic();
    }

    /**
     * Every surface gets the click listener used for swapping and starts non-touchable. Only the
     * three sub views get the shared sub listeners here, because the host's callbacks are set in
     * initHostPlayLogic.
     */
    private void initMediaViews(View parentView) {
        mHostMediaView = (TextureVideoView) parentView.findViewById(R.id.live_video_surface);
        mHostMediaView.setOnClickListener(this);
        mHostMediaView.setTouchable(false);

        mMediaView0 = (TextureVideoView) parentView.findViewById(R.id.live_surface0);
        mMediaView0.setOnClickListener(this);
        setSubMediaViewListener(mMediaView0);
        mMediaView0.setTouchable(false);

        mMediaView1 = (TextureVideoView) parentView.findViewById(R.id.live_surface1);
        mMediaView1.setOnClickListener(this);
        setSubMediaViewListener(mMediaView1);
        mMediaView1.setTouchable(false);

        mMediaView2 = (TextureVideoView) parentView.findViewById(R.id.live_surface2);
        mMediaView2.setOnClickListener(this);
        setSubMediaViewListener(mMediaView2);
        mMediaView2.setTouchable(false);

        // List order is the top-to-bottom stacking order that arrangeWindows uses.
        mSmallMediaViews.add(mMediaView0);
        mSmallMediaViews.add(mMediaView1);
        mSmallMediaViews.add(mMediaView2);
        mBigMediaView = mHostMediaView; // 默认大窗口为主屏窗口

        // All flags start false, so buffering reports before the first rendered frame do not pause
        // anything.
        mInitFlags.put(mHostMediaView, false);
        mInitFlags.put(mMediaView0, false);
        mInitFlags.put(mMediaView1, false);
        mInitFlags.put(mMediaView2, false);
    }

    /**
     * 设置主屏窗口播放逻辑
     */
    private void initHostPlayLogic() {
        mHostMediaView.setVideoPath(mCurrentHostVideoPath.getUrl());
        // Once prepared, the host sits at its path's start time, so the sub videos are positioned
        // at that absolute time. With onlySeek true, the host is put into the loading set, and it
        // is released only by a later callback.
        mHostMediaView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Absolute time of host position zero; for example, with a start time of 1000, a
                // sub path starting at 990 is sought to (1000-990)*1000 = 10000 ms.
                long curProgress = mCurrentHostVideoPath.getStartTime(); // 当前进度

                PlayHelper.SubVideoInfos subVideoInfos = mPlayHelper.getSubVideoInfos(curProgress);
                playSubVideos(subVideoInfos.screenSharePath, subVideoInfos.audience1Path,
                    subVideoInfos.audience2Path, curProgress, true); // 交给setOnInfoListener回调之后再执行播放逻辑
                mHostMediaView.start();
            }
        });

        mHostMediaView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        ZNLog.d(TAG, "mHostMediaView MEDIA_INFO_VIDEO_RENDERING_START");

                        // Marks the host as initialized so that later buffering reports count for
                        // it.
                        mInitFlags.put(mHostMediaView, true);
                        mLoadingMediaViews.remove(mHostMediaView);

                        if (mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
                            // 已启动完毕，并且都准备好播放了，现在同时开始播放
                            mPlayView.showVideoLoading(false); // 去除缓冲
                            mPlayView.videoPlayStarted(mediaPlayer); // 通知外部已经消失缓冲，并且可以进行播放了（包括各个小窗口）

                            playAll();
                        } else {
                            // Holds the host on its first frame while some sub view is still
                            // seeking or buffering; that view's callback later calls playAll.
                            mHostMediaView.pause();
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // A buffering host stalls every visible view, so the videos do not drift
                        // apart while it catches up.
                        if (mInitFlags.get(mHostMediaView)) {
                            mBufferingMediaViews.add(mHostMediaView);
                            mPlayView.showVideoLoading(true);
                            pauseAll();
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Buffering end clears the host from both sets but resumes only if no
                        // other view is pending; otherwise everything stays paused until the last
                        // pending callback.
                        if (mInitFlags.get(mHostMediaView)) {
                            mLoadingMediaViews.remove(mHostMediaView);
                            mBufferingMediaViews.remove(mHostMediaView);

                            if (mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
                                // 已启动完毕，并且都准备好播放了，现在同时开始播放
                                mPlayView.showVideoLoading(false); // 去除缓冲
                                mPlayView.videoPlayStarted(mHostMediaView.getMediaPlayer()); // 通知外部已经结束缓冲，并且可以进行播放了（包括各个小窗口）

                                playAll(); // 正式开始回放
                            }
                        }

                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        // Fires after setProgress seeks the host. Unlike the sub seek listener, it does not check
        // the init flag: it releases the host, then either resumes everyone or pauses the host.
        mHostMediaView.setOnSeekListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete( MediaPlayer mediaPlayer) {

                ZNLog.d(TAG, "mHostMediaView onSeekComplete");
                ZNLog.d(TAG, "onSeekComplete mLoadingMediaViews.size = " + mLoadingMediaViews.size());
                mLoadingMediaViews.remove(mHostMediaView);

                if (mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
                    // 已启动完毕，并且都准备好播放了，现在同时开始播放
                    mPlayView.showVideoLoading(false); // 去除缓冲
                    mPlayView.videoPlayStarted(mediaPlayer); /// 通知外部已经消失缓冲，并且可以进行播放了

                    playAll();
                } else {
                    mHostMediaView.pause();
                }
            }
        });

        // Starting lets the player prepare, and the prepare callback above then drives the
        // sub-video setup.
        mHostMediaView.start();
    }

    /**
     * Attaches the shared sub-view callbacks to one view. They follow the same release-or-pause
     * rule as the host, but they always hand the host's MediaPlayer to the PlayView.
     */
    public void setSubMediaViewListener(final TextureVideoView videoView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Only the screen-share surface is muted; the audience views keep their audio.
                if (videoView == mMediaView0) {
                    // 屏幕共享窗口静音
                    mediaPlayer.setVolume(.0f, .0f);
                }
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        ZNLog.d(TAG, "videoView MEDIA_INFO_VIDEO_RENDERING_START = " + videoView);

                        // The first frame marks this view initialized and releases it from the
                        // loading set.
                        mInitFlags.put(videoView, true);
                        mLoadingMediaViews.remove(videoView);

                        if (mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
                            // 已启动完毕，并且都准备好播放了，现在同时开始播放
                            mPlayView.showVideoLoading(false); // 去除缓冲
                            mPlayView.videoPlayStarted(mHostMediaView.getMediaPlayer()); // 通知外部已经消失缓冲，并且可以进行播放了（包括各个小窗口）

                            playAll();
                        } else {
                            // Holds this view on its first frame until the host and the other sub
                            // views are ready.
                            videoView.pause();
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Buffering of an initialized sub view pauses all visible views and shows
                        // the loading indicator, the same as host buffering.
                        if (mInitFlags.get(videoView)) {
                            mBufferingMediaViews.add(videoView);
                            mPlayView.showVideoLoading(true);
                            pauseAll();
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Clears this view from both sets; playback resumes only when it was the
                        // last pending view.
                        if (mInitFlags.get(videoView)) {
                            mLoadingMediaViews.remove(videoView);
                            mBufferingMediaViews.remove(videoView);

                            if (mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
                                // 已启动完毕，并且都准备好播放了，现在同时开始播放
                                mPlayView.showVideoLoading(false); // 去除缓冲
                                mPlayView.videoPlayStarted(mHostMediaView.getMediaPlayer()); // 通知外部已经消失缓冲，并且可以进行播放了

                                playAll(); // 正式开始回放
                            }
                        }

                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        videoView.setOnSeekListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                ZNLog.d("MediaViewSupport", "mp onSeekComplete = " + mp);

                // Only the current big window's seek completion triggers the extra rearrange, and
                // only once per relayout because the flag is cleared here.
                if (videoView == mBigMediaView) {
                    // 延时重新排列好各窗口的布局
                    if (mForceArrange) {
                        delayRearrangeWindows();
                    }

                    mForceArrange = false;
                }

                if (!mInitFlags.get(videoView)) {
                    // 还没有到MEDIA_INFO的start既已进入seekTo，那么此时不能算作真正的start，需要等下一次seekTo完毕
                    videoView.start();
                } else {
                    // For an initialized view, a seek completion releases it like a rendering
                    // start does.
                    mLoadingMediaViews.remove(videoView);
                    ZNLog.d(TAG, "onSeekComplete mLoadingMediaViews.size = " + mLoadingMediaViews.size());
                    if (mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
                        // 已启动完毕，并且都准备好播放了，现在同时开始播放
                        mPlayView.showVideoLoading(false); // 去除缓冲
                        mPlayView.videoPlayStarted(mHostMediaView.getMediaPlayer()); // 通知外部已经消失缓冲，并且可以进行播放了

                        playAll(); // 开始播放
                        ZNLog.d(TAG, "onSeekComplete mLoadingMediaViews.isEmpty()");
                    } else {
                        videoView.pause();
                    }
                }
            }
        });
    }

    /**
     * Posts arrangeWindows 50 ms later on the big view's queue. arrangeWindows reads getTop,
     * getRight and the sizes, which reflect new LayoutParams only after the next layout pass.
     */
    private void delayRearrangeWindows() {
        mBigMediaView.postDelayed(new Runnable() {
            @Override
            public void run() {
                arrangeWindows();
            }
        }, 50);
    }

    /**
     * 开始播放主视频，并转入子视频
     */
    public void startPlayHostVideo(BackDetailPacket.PlayPath currentHostVideoPath) {
        // Switches to a new host path. All four views are reset and the host is restarted; its
        // prepare callback then brings in the matching sub videos.
        this.mCurrentHostVideoPath = currentHostVideoPath;

        // Cleared flags make buffering reports from the new sources be ignored until each view
        // renders its first frame.
        mInitFlags.put(mHostMediaView, false);
        mInitFlags.put(mMediaView0, false);
        mInitFlags.put(mMediaView1, false);
        mInitFlags.put(mMediaView2, false);

        // Must run before resetWindowsToDefault: stopAll stops only visible sub views, and the
        // reset hides them.
        stopAll();

        // 还原到默认窗口形态
        resetWindowsToDefault();

        // 重置子窗口列表，等待下次一次playSubVideos设置
        mScreenSharePath = null;
        // With the stored paths nulled, the next playSubVideos treats every non-null path as new
        // and loads it again.
        mAudience1Path = null;
        mAudience2Path = null;

        // 重新设置视频源，开始播放
        mHostMediaView.setVideoPath(mCurrentHostVideoPath.getUrl());
        mPlayView.showVideoLoading(true); // 显示加载中
        mHostMediaView.start();
    }

    /**
     * 设置播放进度，会对所有视频进行定位，并自动重启播放
     */
    public void setProgress(int progress) {
        // progress is in the same units as the path start times and is relative to the host path;
        // for example, start 5000 and progress 30 give an absolute time of 5030 and a host seek to
        // 30000 ms.
        long startTime = mCurrentHostVideoPath.getStartTime();
        long curProgress = startTime + progress;
        PlayHelper.SubVideoInfos subVideoInfos = mPlayHelper.getSubVideoInfos(curProgress);
        // The host is paused before its seek; its seek-complete callback later releases it along
        // with the sub views.
        mHostMediaView.pause();
        mHostMediaView.seekTo(progress * 1000);
        // onlySeek true empties the wait sets and puts the host in the loading set, so nothing
        // resumes until the host and every active sub view finish seeking.
        playSubVideos(subVideoInfos.screenSharePath, subVideoInfos.audience1Path, subVideoInfos.audience2Path, curProgress, true); // 交给setOnInfoListener回调之后再执行播放逻辑
    }

    /**
     * 重置播放分区
     */
    public void notifyPlayProgressChanged(int progress) {
        // Called as playback advances. With onlySeek false, unchanged paths cause no work, and
        // only paths that start or end at this time are loaded or dropped.
        long curProgress = mCurrentHostVideoPath.getStartTime() + progress;
        PlayHelper.SubVideoInfos subVideoInfos = mPlayHelper.getSubVideoInfos(curProgress);
        playSubVideos(subVideoInfos.screenSharePath, subVideoInfos.audience1Path,
                subVideoInfos.audience2Path, curProgress, false);
    }

    /**
     * 点击小屏幕，切换大小屏幕
     */
    @Override
    public void onClick(View view) {
        // Records the click with the crash-trail helper before handling it.
        CrashTrail.getInstance().onClickEventEnter(view, MediaViewSupport.class);
        if (view == mHostMediaView || view == mMediaView0 || view == mMediaView1 || view == mMediaView2) {

            // The swap works by exchanging places: the clicked view gets a centred big layout, and
            // the old big view takes the clicked view's LayoutParams and the small fixed size.
            TextureVideoView smallBigMediaView = mBigMediaView; // 原来的大屏
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();  // 即将放大的小屏

            setBigWindow((TextureVideoView) view); // 将小屏幕变为大屏幕

            // 横竖屏的小窗口尺寸不一样
            int dp100 = SizeUtils.dp2pix(mHostMediaView.getContext(), DeviceUtils.isScreenPort(mHostMediaView.getContext())?70:100);
            smallBigMediaView.setLayoutParams(layoutParams); // 老的大屏幕变为现在的小屏幕
            smallBigMediaView.setFixSize(dp100, dp100);
            smallBigMediaView.setTouchable(true);

            // 定格小屏幕的顺序，用于重新排列小屏幕的布局
            mSmallMediaViews.remove(view);
            mSmallMediaViews.add(smallBigMediaView);

            // 调整层次
            for (TextureVideoView smallMediaView : mSmallMediaViews) {
                // Raising each small view after the swap keeps it drawn above the big window.
                smallMediaView.bringToFront();
            }
        }
    }

    /**
     * 暂停
     */
    public void pauseAll() {
        // The host is always paused; hidden sub views are skipped because they were already
        // stopped when they were hidden.
        mHostMediaView.pause();
        if (mMediaView0.getVisibility() == View.VISIBLE) {
            mMediaView0.pause();
        }
        if (mMediaView1.getVisibility() == View.VISIBLE) {
            mMediaView1.pause();
        }
        if (mMediaView2.getVisibility() == View.VISIBLE) {
            mMediaView2.pause();
        }
    }

    /**
     * 停止回放
     */
    public void stopAll() {
        // Stops only visible sub views, so it must run before they are hidden if their playback is
        // to be stopped too.
        mHostMediaView.stopPlayback();
        if (mMediaView0.getVisibility() == View.VISIBLE) {
            mMediaView0.stopPlayback();
        }
        if (mMediaView1.getVisibility() == View.VISIBLE) {
            mMediaView1.stopPlayback();
        }
        if (mMediaView2.getVisibility() == View.VISIBLE) {
            mMediaView2.stopPlayback();
        }
    }

    /**
     * 开始播放
     */
    private void playAll() {
        // Even when every view is ready, the PlayView decides: if it does not want playback,
        // everything is paused, so a ready or buffering-end event does not override that choice.
        if (mPlayView.isNeedPlaying()) {
            mHostMediaView.start();
            if (mMediaView0.getVisibility() == View.VISIBLE) {
                mMediaView0.start();
            }
            if (mMediaView1.getVisibility() == View.VISIBLE) {
                mMediaView1.start();
            }
            if (mMediaView2.getVisibility() == View.VISIBLE) {
                mMediaView2.start();
            }
        } else {
            pauseAll();
        }
    }

    /**
     * 设置大屏幕，同时还原原有的大屏幕
     */
    private void setBigWindow(TextureVideoView newBigMediaView) {
        // If the view is already big, nothing changes, and no layout or touch state is touched.
        if (newBigMediaView == mBigMediaView) {
            return;
        }

        RelativeLayout.LayoutParams oldParams = null;
        // The new big view is sized from its own current width and height; only when it has no
        // size yet does it take the outgoing big view's size. In both cases it is centred in the
        // parent.
        if (newBigMediaView.getWidth() == 0 && newBigMediaView.getHeight() == 0) {
            oldParams = new RelativeLayout.LayoutParams(mBigMediaView.getWidth(), mBigMediaView.getHeight());
        } else {
            oldParams = new RelativeLayout.LayoutParams(newBigMediaView.getWidth(), newBigMediaView.getHeight());
        }

        oldParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        newBigMediaView.setLayoutParams(oldParams);
        newBigMediaView.setFixSize(0,0);
        newBigMediaView.setTouchable(false);

        // Touchable is set to false again on the stored reference, which here is the same view.
        this.mBigMediaView = newBigMediaView;
        mBigMediaView.setTouchable(false);
    }

    /**
     * 重新更新三个小视频播放，更换视频源与定位播放
     * @param onlySeek
     *            为true的话，重新定位所有视频，并等待各窗口回调之后再开始播放
     */
    public void playSubVideos(BackDetailPacket.PlayPath screenShare, BackDetailPacket.PlayPath audience1, BackDetailPacket.PlayPath audience2, long curTime, boolean onlySeek) {
        // With onlySeek true, earlier waits are dropped and the host becomes pending. Callers that
        // seek or start the host pass true so the host's callback takes part in the release.
        if (onlySeek) {
            // 清空之前的待回调视频
            mLoadingMediaViews.clear();
            mBufferingMediaViews.clear();
            mPlayView.showVideoLoading(true);

            mLoadingMediaViews.add(mHostMediaView);
        }

        // Paths are compared by reference. When all three are the same objects, the call only
        // re-seeks the active views if onlySeek is true, and otherwise does nothing.
        if (screenShare == mScreenSharePath && audience1 == mAudience1Path && audience2 == mAudience2Path) {
            // 视频源没有改变，无需更改，直接定位到新的进度即可
            if (screenShare != null && onlySeek) {
                mLoadingMediaViews.add(mMediaView0);

                mMediaView0.pause();
                // Seek position is the offset of curTime into the sub path, in milliseconds; for
                // example, curTime 120 with a path start of 100 seeks to 20000 ms.
                mMediaView0.seekTo((int)(curTime - screenShare.getStartTime()) * 1000);
            }

            if (audience1 != null && onlySeek) {
                mLoadingMediaViews.add(mMediaView1);

                mMediaView1.pause();
                mMediaView1.seekTo((int)(curTime - audience1.getStartTime()) * 1000);
            }

            if (audience2 != null && onlySeek) {
                mLoadingMediaViews.add(mMediaView2);

                mMediaView2.pause();
                mMediaView2.seekTo((int)(curTime - audience2.getStartTime()) * 1000);
            }
            return;
        }

        ZNLog.d(TAG, "screenShare = " + screenShare + " audience1 = " + audience1 + " audience2 = " + audience2 + " curTime = " + curTime);

        boolean isRelayout = false; // 是否需要重新布局
        boolean mainStart = true; // 是否没有新启动的子窗口视频

        // All views are held while sources change, but only if at least one sub path is active.
        if (screenShare != null || audience1 != null || audience2 != null) {
            // 如果存在任意的视频，则需要暂停
            pauseAll();
            mPlayView.showVideoLoading(true);
        }

        // The screen-share slot has three cases: path dropped (hide, stop, forget any waits), new
        // path (load, seek, start and wait), or unchanged path (pause, and re-seek only when
        // onlySeek).
        if (screenShare != mScreenSharePath) {
            if (screenShare == null) {
                //关闭并移除子view
                isRelayout = mBigMediaView == mMediaView0;

                mLoadingMediaViews.remove(mMediaView0);
                mBufferingMediaViews.remove(mMediaView0);
                mMediaView0.setVisibility(View.INVISIBLE);
                mMediaView0.stopPlayback();
            } else {
                mMediaView0.setVisibility(View.VISIBLE);
                mLoadingMediaViews.add(mMediaView0);

                isRelayout = true;
                mainStart = false;
                long seekPos = curTime - screenShare.getStartTime();
                // A new source is uninitialized again, so its first seek completion restarts it
                // instead of counting as ready.
                mInitFlags.put(mMediaView0, false);
                mMediaView0.setVideoPath(screenShare.getUrl());

                mMediaView0.seekTo((int)seekPos * 1000);
                mMediaView0.start();
            }
        } else if (screenShare != null) {
            long seekPos = curTime - screenShare.getStartTime();
            // An unchanged source stays paused here; it resumes with the others through playAll,
            // or through the check further below.
            mMediaView0.pause();

            if (onlySeek) {
                mLoadingMediaViews.add(mMediaView0);
                mMediaView0.seekTo((int)seekPos * 1000);
            }
        }

        // The first audience slot follows the same three cases as the screen-share slot.
        if (audience1 != mAudience1Path) {
            if (audience1 == null) {
                //关闭并移除子view
                if (mBigMediaView == mMediaView1) {
                    isRelayout = true;
                }

                mLoadingMediaViews.remove(mMediaView1);
                mBufferingMediaViews.remove(mMediaView1);
                mMediaView1.setVisibility(View.INVISIBLE);
                mMediaView1.stopPlayback();
            } else {

                mMediaView1.setVisibility(View.VISIBLE);
                mLoadingMediaViews.add(mMediaView1);

                isRelayout = true;
                mainStart = false;
                long seekPos = curTime - audience1.getStartTime();
                mInitFlags.put(mMediaView1, false);
                mMediaView1.setVideoPath(audience1.getUrl());

                mMediaView1.seekTo((int)seekPos * 1000);
                mMediaView1.start();
            }
        } else if (audience1 != null){
            long seekPos = curTime - audience1.getStartTime();
            mMediaView1.pause();

            if (onlySeek) {
                mLoadingMediaViews.add(mMediaView1);
                mMediaView1.seekTo((int)(seekPos) * 1000);
            }
        }

        // The second audience slot follows the same three cases again.
        if (audience2 != mAudience2Path) {
            if (audience2 == null) {
                //关闭并移除子view
                if (mBigMediaView == mMediaView2) {
                    isRelayout = true;
                }

                mLoadingMediaViews.remove(mMediaView2);
                mBufferingMediaViews.remove(mMediaView2);
                mMediaView2.setVisibility(View.INVISIBLE);
                mMediaView2.stopPlayback();
            } else {

                mMediaView2.setVisibility(View.VISIBLE);
                mLoadingMediaViews.add(mMediaView2);

                isRelayout = true;
                mainStart = false;
                long seekPos = curTime - audience2.getStartTime();

                mInitFlags.put(mMediaView2, false);
                mMediaView2.setVideoPath(audience2.getUrl());
                mMediaView2.seekTo((int)seekPos * 1000);
                mMediaView2.start();
            }
        } else if (audience2 != null) {
            long seekPos = curTime - audience2.getStartTime();
            mMediaView2.pause();

            if (onlySeek) {
                mLoadingMediaViews.add(mMediaView2);
                mMediaView2.seekTo((int)(seekPos) * 1000);
            }
        }

        // Playback resumes at once only if no new sub source was started, this is not a seek, and
        // nothing is waiting. For example, when an audience path simply ends during normal play,
        // the remaining views continue right here.
        if (mainStart && !onlySeek && mLoadingMediaViews.isEmpty() && mBufferingMediaViews.isEmpty()) {
            // 没有新启动的子窗口，而且其它窗口无缓冲，开始播放
            mPlayView.showVideoLoading(false); // 去除缓冲
            mPlayView.videoPlayStarted(mHostMediaView.getMediaPlayer()); // 通知外部已经消失缓冲，并且可以进行播放了

            playAll(); // 开始播放
        }

        if (!isRelayout) {
            // 没有改变视频源列表，则不需要重新排放窗口
            ZNLog.d(TAG, "\u4e0d\u9700\u8981\u6539\u53d8\u5e03\u5c40");
        } else {
            // The flag is raised so the big window's next seek completion triggers one more
            // rearrange after the delayed one below.
            mForceArrange = true;
            ZNLog.d(TAG, "\u9700\u8981\u6539\u53d8");
            // 需要重新排放窗口
            mSmallMediaViews.clear();

            // The screen share takes the big window whenever it is present; otherwise the host
            // does. The small list is rebuilt with exactly three entries in stacking order.
            if (screenShare == null) {
                //放大主播窗口
                setBigWindow(mHostMediaView); // 让主播进入大画面
                mSmallMediaViews.add(mMediaView0);
            } else {
                //放大共享屏幕窗口
                setBigWindow(mMediaView0);
                mSmallMediaViews.add(mHostMediaView); // 让主播进入小画面
            }
            mSmallMediaViews.add(mMediaView1);
            mSmallMediaViews.add(mMediaView2);

            // Small views are raised so they draw over whichever view became big.
            for (View smallMediaView : mSmallMediaViews) {
                smallMediaView.bringToFront();
            }

            delayRearrangeWindows(); // 延迟一段时间开始调整布局
        }

        // 设置新的子视频列表
        mScreenSharePath = screenShare;
        mAudience1Path = audience1;
        mAudience2Path = audience2;
    }

    /**
     * 还原为默认窗口形态，即主窗口作为大窗口，三个小窗口隐藏
     */
    public void resetWindowsToDefault() {
        // 主播变为大窗口
        setBigWindow(mHostMediaView);
        // Hidden sub views are skipped by pauseAll, stopAll, playAll and arrangeWindows until
        // playSubVideos makes them visible again.
        mMediaView0.setVisibility(View.INVISIBLE);
        mMediaView1.setVisibility(View.INVISIBLE);
        mMediaView2.setVisibility(View.INVISIBLE);

        // 刷新小窗口列表
        mSmallMediaViews.clear();
        // Restores the fixed order with the host out of the list, since the host is the big window
        // again.
        mSmallMediaViews.add(mMediaView0);
        mSmallMediaViews.add(mMediaView1);
        mSmallMediaViews.add(mMediaView2);
    }

    /**
     * 屏幕旋转事件
     */
    public void onScreenOrientationChanged() {
        // The big window is stretched to the full display size reported by the resources, and the
        // small windows are restacked once layout has run.
        RelativeLayout.LayoutParams bigMediaViewParams = (RelativeLayout.LayoutParams) mBigMediaView.getLayoutParams();

        int screenWidthPix = mBigMediaView.getResources().getDisplayMetrics().widthPixels;
        int screenHeightPix = mBigMediaView.getResources().getDisplayMetrics().heightPixels;

        bigMediaViewParams.width = screenWidthPix;
        bigMediaViewParams.height = screenHeightPix;

        mBigMediaView.setLayoutParams(bigMediaViewParams);
        delayRearrangeWindows();
    }

    /**
     * 将非大画面窗口重新排列到大画面窗口的右上方
     */
    private void arrangeWindows() {
        // Stacks the visible small views as squares of minWidth, in list order, down the big
        // window's right edge. For example, with minWidth 210 px and the big view's top at 0 and
        // right at 1080, the first sits at left 870, top 0 and the next at top 210. Hidden views
        // take no slot.
        ZNLog.d(TAG, "arrangeWindows");

        int minWidth = SizeUtils.dp2pix(mBigMediaView.getContext(), DeviceUtils.isScreenPort(mBigMediaView.getContext())?70:100);

        int topMargin = mBigMediaView.getTop();
        int leftMargin = mBigMediaView.getRight();

        int bigMediaViewWidth = mBigMediaView.getWidth();
        int bigMediaViewHeight = mBigMediaView.getHeight();

        // The list always holds three views here, because every path that rebuilds it adds three.
        TextureVideoView smallMediaView0 = mSmallMediaViews.get(0);
        TextureVideoView smallMediaView1 = mSmallMediaViews.get(1);
        TextureVideoView smallMediaView2 = mSmallMediaViews.get(2);

        ZNLog.d(TAG, "mBigMediaView.top = " + topMargin);
        ZNLog.d(TAG, "mBigMediaView.right = " + leftMargin);
        ZNLog.d(TAG, "mBigMediaView.width = " + bigMediaViewWidth);
        ZNLog.d(TAG, "mBigMediaView.height = " + bigMediaViewHeight);

        if (smallMediaView0.getVisibility() == View.VISIBLE) {
            // The LayoutParams keep the view's current size, while setFixSize receives the square
            // size; the margins alone place it at the big window's corner.
            RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(smallMediaView0.getWidth(), smallMediaView0.getHeight());
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mediaViewParams.topMargin = topMargin;
            topMargin += minWidth;

            mediaViewParams.leftMargin = leftMargin - minWidth;
            smallMediaView0.setLayoutParams(mediaViewParams);
            smallMediaView0.setFixSize(minWidth, minWidth);
            smallMediaView0.setTouchable(true);
        }

        if (smallMediaView1.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(smallMediaView1.getWidth(), smallMediaView1.getHeight());
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mediaViewParams.topMargin = topMargin;
            topMargin += minWidth;

            mediaViewParams.leftMargin = leftMargin - minWidth;

            smallMediaView1.setLayoutParams(mediaViewParams);
            smallMediaView1.setFixSize(minWidth, minWidth);
            smallMediaView1.setTouchable(true);
        }

        if (smallMediaView2.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(smallMediaView2.getWidth(), smallMediaView2.getHeight());
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mediaViewParams.topMargin = topMargin;

            // As the last slot, it does not move topMargin further down.
            mediaViewParams.leftMargin = leftMargin - minWidth;

            smallMediaView2.setLayoutParams(mediaViewParams);
            smallMediaView2.setFixSize(minWidth, minWidth);
            smallMediaView2.setTouchable(true);
        }
    }

    /**
     * Stops all four players whatever their visibility, unlike stopAll, which skips hidden sub
     * views.
     */
    @Override
    public void onDestory() {
        mHostMediaView.stopPlayback();
        mMediaView0.stopPlayback();
        mMediaView1.stopPlayback();
        mMediaView2.stopPlayback();
    }

    /**
     * Exposes the host surface, the view whose MediaPlayer is reported to the PlayView.
     */
    public TextureVideoView getHostMediaView() {
        return mHostMediaView;
    }
}
