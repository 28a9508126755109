/*
 * Hosts the video surfaces of a live room and drives two playback back ends, chosen by
 * mIsUsePAVideoView. The first is a list of VideoView players fed by URLs. The second is a list of
 * LiveView2 slots wrapping TextureViews, into which a ZegoLiveRoom plays streams or shows the
 * camera preview while publishing. Callers first build surfaces with initLocalView, initRemoteView
 * or setTextTureView, optionally set a play order and filter, then call showRemoteView and
 * hideRemoteView, which route to whichever back end the flag selects. In ZegoLiveRoom mode,
 * releasing a slot shifts later busy slots back one place, and publishing puts the camera preview
 * into slot 0. reset drops every surface so the init calls must run again, and takeScreenshot
 * composes the VideoView frames into one JPEG on a background thread.
 */
package com.pingan.avlive.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.common.livestream.env.Env;
import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.log.PALog;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.player.GLFrameRenderer;
import com.common.livestream.player.PlayQuality;
import com.common.livestream.player.VideoView;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean.PullUrl;
import com.common.livestream.utils.DeviceUtil;
import com.common.livestream.utils.XCToast;
import com.kankan.media.MediaPlayer;
import com.kankan.media.TimedText;
import com.pingan.stream.view.LiveView2;
import com.pingan.stream.SdkManager;
import com.pingan.avlive.callback.PushListener;
import com.pingan.im.type.PAIMStreamType;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.AuxData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GLRootView extends FrameLayout {
    /**
     * Cap on how many remote VideoViews the initRemoteView overloads will set up; entries beyond
     * it are ignored.
     */
    private static final int MAX_VIDEOVIEW = 10;
    private final String TAG = "GLRootView";
    /**
     * Held weakly so this view does not keep the Context alive; the initializers check or
     * dereference it to build child views.
     */
    private WeakReference<Context> mWeakContext;
    private ArrayList<VideoView> mVideoViews;// 远端播放View列表
    private SurfaceView mSurfaceView;// 本地view
    private RemoteViewListener mRemoteViewListener;

    /**
     * Read only by initPlayer: 0 turns on the VideoView automatic size adjustment, any other value
     * turns it off.
     */
    private int mCurrentDisplayMode;
    /**
     * Read only by initPlayer: 0 and 1 select the matching track with selectTrack(1, mode); other
     * values leave the player's track untouched.
     */
    private int mCurrentAudioMode;


    //sdk推流
    private boolean mIsUsePAVideoView = true;
    /**
     * ZegoLiveRoom slots, one per TextureView handed to setTextTureView; releaseLiveView keeps
     * busy slots ahead of the free ones it creates.
     */
    private ArrayList<LiveView2> mViewLives;
    /**
     * Taken from the SdkManager singleton when this view is constructed; setIsUsePAVideoView
     * fetches it again if it is null when switching to ZegoLiveRoom mode.
     */
    private ZegoLiveRoom mZegoLiveRoom = SdkManager.getInstance().getZegoRoom();
    /**
     * Per stream id, whether one automatic replay has already been tried after a state-2 play
     * failure; a successful play state sets it back to false.
     */
    protected Map<String, Boolean> mMapReplayStreamID = new HashMap<>();
    /**
     * Incremented on each successful play state and decremented on each failure state reported to
     * the player callback.
     */
    protected int mLiveCount = 0;
    private VideoViewFilter mVideoViewFilter;
    //播放顺序
    private ArrayList<PlayOrderType> mPlayOrder = new ArrayList<>(10);
    private ZegoLivePlayerListener mZegoLivePlayerListener;
    /**
     * Publish parameters kept after publishZegoStream so showRemoteView can publish again while
     * mIsPublishing is false; stopPublishStream clears them.
     */
    private String mPublishStreamID = null;
    private String mPublishUrl = null;
    private PushListener mPushListener = null;
    /**
     * Set true only by the publisher callback from startZegoPublish, and cleared by
     * stopZegoPublish, failure states and reset.
     */
    private boolean mIsPublishing = false;

    /**
     * Each constructor only keeps a weak reference to the context; no child view exists until an
     * init method runs.
     */
    public GLRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWeakContext = new WeakReference<Context>(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeakContext = new WeakReference<Context>(context);
    }

    public GLRootView(Context context) {
        super(context);
        mWeakContext = new WeakReference<Context>(context);
    }

    /**
     * 获取本地预览view {@link GLRootView#initLocalView()}
     */
    public SurfaceView getPreviewView() {
        // Null until initLocalView succeeds, and null again after reset.
        return mSurfaceView;
    }

    public ArrayList<VideoView> getRemoteViews() {
        // Returns the list itself, so changes made by the caller affect this view; null before any
        // initRemoteView call or after reset.
        return mVideoViews;
    }

    /**
     * 初始化本地预览view，view的宽高为整个屏幕的宽高
     */
    public void initLocalView() {
        // Uses the full screen width, and the screen height minus the status bar height, as the
        // preview size.
        initLocalView(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight() - DeviceUtil.getStatusHeight());
    }


    /***
     * 初始化本地预览view
     * @param width  ： 本地预览view的宽
     * @param height ： 本地预览view的高
     * @return true 成功
     */
    public boolean initLocalView(int width, int height) {
        PALog.d("push_interface", "initLocalView w:" + width + " h:" + height);
        // Returns false when the Context has been collected, leaving the preview surface
        // unchanged.
        if (mWeakContext == null || mWeakContext.get() == null) {
            return false;
        }
        // The surface comes from the LivePlayProxy singleton, and the same width and height are
        // stored as the capture resolution before the surface is added with default layout params.
        // Calling this again adds another child.
        mSurfaceView = LivePlayProxy.getInstance().getSurfaceView(mWeakContext.get());
        VideoQuality.getInstance().setResolution(width, height);
        addView(mSurfaceView);
        return true;
    }

    /**
     * 初始化对端视频渲染器，默认peerCount值为1
     *
     * @return 返回对端渲染器对应的id
     */
    public int initRemoteView() {
        PALog.d("push_interface", "initRemoteView");
        // Builds one MATCH_PARENT layout and delegates to the counted overload, so the single view
        // fills this layout.
        FrameLayout.LayoutParams view1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ArrayList<FrameLayout.LayoutParams> layouts = new ArrayList<FrameLayout.LayoutParams>(1);
        layouts.add(view1Params);
        ArrayList<Integer> ids = initRemoteView(1, layouts);
        // When VideoViews already exist, the counted overload creates nothing and returns an empty
        // list, so this returns 0.
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    /**
     * 使用传入的VideoView初始化最多{@link GLRootView#MAX_VIDEOVIEW}个视频渲染器。
     * 第一个为最底层，最后一个为最上层。
     *
     * @param videoViews 远端播放View列表，大小要大于0，最多使用前10个
     * @return 返回渲染器id列表
     */
    public ArrayList<Integer> initRemoteView(ArrayList<VideoView> videoViews) {
        // Null or empty input throws RuntimeException instead of returning an empty id list.
        if (videoViews == null) {
            throw new RuntimeException("params can't be null !");
        }
        int remoteViewCnt = videoViews.size();

        PALog.d("push_interface", "initRemoteView" + videoViews);
        if (remoteViewCnt <= 0) {
            throw new RuntimeException("remoteViewCnt can't less than 1 !");
        }

        // Clamp example: 12 views give ids 0 to 9, while views 10 and 11 stay in mVideoViews
        // without player setup.
        if (remoteViewCnt > MAX_VIDEOVIEW) {
            remoteViewCnt = MAX_VIDEOVIEW;
        }
        ArrayList<Integer> list = new ArrayList<Integer>(remoteViewCnt);

        // The caller's list replaces any earlier one by reference and, unlike the counted
        // overload, its views are not added to this layout here.
        mVideoViews = videoViews;
        for (int i = 0; i < remoteViewCnt; i++) {
            VideoView videoView = mVideoViews.get(i);
            // Every view except the first is put on the media overlay layer so it draws above view
            // 0.
            if (i != 0) {
                videoView.setZOrderMediaOverlay(true);
            }
            // The id returned for each view is its index, and the listeners set up in initPlayer
            // report that same index.
            initPlayer(videoView, i);
            list.add(i);
        }
        // Each call appends another PLAY_PHONE entry, so repeated init calls lengthen the play
        // order.
        mPlayOrder.add(PlayOrderType.PLAY_PHONE);
        return list;

    }

    public ArrayList<Integer> initRemoteView(int peerCount, ArrayList<FrameLayout.LayoutParams> params) {
        PALog.d("push_interface", "addRemoteView:" + peerCount + "\n" + params);
        if (params == null) {
            throw new RuntimeException("params can't be null !");
        }
        // peerCount is the total target count and must equal params.size(), because params is
        // indexed by absolute slot id.
        if (peerCount != params.size()) {
            throw new RuntimeException("remoteViewCnt must equals the size of params");
        }
        int remoteViewCnt = peerCount;
        if (remoteViewCnt <= 0) {
            throw new RuntimeException("remoteViewCnt can't less than 1 !");
        }

        if (remoteViewCnt > MAX_VIDEOVIEW) {
            remoteViewCnt = MAX_VIDEOVIEW;
        }
        ArrayList<Integer> list = new ArrayList<Integer>(remoteViewCnt);

        if (mVideoViews == null) {
            mVideoViews = new ArrayList<VideoView>(remoteViewCnt);
        }

        // Only ids from the current count up to peerCount are created, so ids continue after
        // existing views. Example: with one existing view and peerCount 3, views 1 and 2 are built
        // from params.get(1) and params.get(2), and the result is [1, 2].
        int existViewCnt = mVideoViews.size();
        for (int i = existViewCnt; i < remoteViewCnt; i++) {
            VideoView videoView = new VideoView(mWeakContext.get());
            // The first newly created view stays on the normal layer, and the later ones overlay
            // it.
            if (i != existViewCnt) {
                videoView.setZOrderMediaOverlay(true);
            }
            FrameLayout.LayoutParams param = params.get(i);
            addView(videoView, param);
            mVideoViews.add(videoView);
            initPlayer(videoView, i);
            list.add(i);
        }
        mPlayOrder.add(PlayOrderType.PLAY_PHONE);
        return list;
    }

    public void setIsUsePAVideoView(boolean isUsePAVideoView) {
        Log.i("IMTest", "setIsUsePAVideoView : " + isUsePAVideoView);
        // Switching from VideoView to ZegoLiveRoom mode releases and hides every VideoView first.
        if (!isUsePAVideoView) {
            if (mIsUsePAVideoView) {
                XCLog.log("IMTest", "Contoso切换到zego");
                XCToast.debugShowToast("Contoso切换到zego");
                for (int i = 0; mVideoViews != null && i < mVideoViews.size(); i++) {
                    hideRemoteView(i);
                }
            }
        } else {
            // Switching back to VideoView mode empties the busy ZegoLiveRoom slots; this needs
            // mViewLives, which setTextTureView creates.
            if (!mIsUsePAVideoView) {
                XCLog.log("IMTest", "zego切换到Contoso");
                XCToast.debugShowToast("zego切换到Contoso");
                for (int i = 0; i < mViewLives.size(); i++) {
                    if (!mViewLives.get(i).isFree()) {
                        // Read before hideRemoteView, because hiding changes the slot's state.
                        boolean publishing = mViewLives.get(i).isPublishing();
                        hideRemoteView(i);
                        // Hiding a playing slot makes releaseLiveView shift the next busy slot
                        // into index i, so i is visited again. A publishing slot is reset in
                        // place, and the loop moves on.
                        if (!publishing) {
                            i--;
                        }
                    }
                }
            }
        }
        // The flag is stored only after the hides above, so hideRemoteView still takes the old
        // mode's path.
        this.mIsUsePAVideoView = isUsePAVideoView;
        if (!isUsePAVideoView && mZegoLiveRoom == null) {
            mZegoLiveRoom = SdkManager.getInstance().getZegoRoom();
        }
        // The player callback is registered on each call that selects ZegoLiveRoom mode, replacing
        // any earlier one.
        if (!isUsePAVideoView) {
            initZegoCallBack();
        }
    }


    public VideoView getRemoteView(int id) {
        PALog.d("push_interface", "getRemoteView:" + id);
        // An out-of-range id or a missing list gives null rather than throwing.
        if (mVideoViews == null || id >= mVideoViews.size() || id < 0) {
            XCLog.logError(TAG, " mVideoViews:" + mVideoViews);
            return null;
        }
        return mVideoViews.get(id);
    }

    /**
     * 显示对应渲染器播放对应的音视频流
     *
     * @param id      对应 {@link GLRootView#initRemoteView(ArrayList)} 返回的id
     * @param playUrl 播放的音视频流地址
     */
    public void showRemoteView(int id, String playUrl) {
        PALog.d("push_interface", "showRemoteView:" + id + "\n" + playUrl);
        // A null URL or missing VideoViews logs and returns; id must be a valid index for the
        // active back end.
        if (playUrl == null || mVideoViews == null) {
            XCLog.logError(TAG, "showRemoteView @ playUrl: " + playUrl + " mVideoViews:" + mVideoViews);
            return;
        }
        XCLog.logError(TAG, "showRemoteView---" + playUrl);
        if (mIsUsePAVideoView) {
            VideoView videoView = mVideoViews.get(id);
            videoView.setVideoPath(playUrl);
            videoView.start();
            return;
        }
        // In ZegoLiveRoom mode the URL is used directly as the stream id played into slot id.
        startZegoPlayingStream(mViewLives.get(id), playUrl);
    }


    //参数为所有流的播放顺序
    public void setPlayOrder(ArrayList<PlayOrderType> orderList) {
        // Replaces the whole order, including the PLAY_PHONE entries added by initRemoteView.
        mPlayOrder.clear();
        mPlayOrder.addAll(orderList);
    }

    /***
     *
     * @param id : 对应 {@link GLRootView#initRemoteView(ArrayList)} 返回的id
     * @return GLFrameRender 对象，id非法时返回null
     */
    public synchronized GLFrameRenderer getRemoteViewRender(int id) {
        PALog.d("push_interface", "getRemoteViewRender:" + id);
        if (mVideoViews == null || id >= mVideoViews.size() || id < 0) {
            XCLog.logError(TAG, " mVideoViews:" + mVideoViews);
            return null;
        }

        VideoView videoView = mVideoViews.get(id);
        GLFrameRenderer glRenderer = videoView.getGLFrameRenderer();
        XCLog.log(TAG, "[getRemoteViewRender]  >>> id : " + id + " changeHeight : " + glRenderer.getChangeHeight()
                + "   changeWidth : " + glRenderer.getChangeWidth() + " \tvideoWidth : " + videoView.getVideoWidth()
                + "   videoHeight : " + videoView.getVideoHeight());
        // 设置默认值
        if (glRenderer.getChangeHeight() == 0 || glRenderer.getChangeWidth() == 0) {
            // When the renderer has no target size yet (either dimension 0), it is seeded with the
            // view's current video size before being returned.
            glRenderer.setChangeHeight(videoView.getVideoHeight());
            glRenderer.setChangeWidth(videoView.getVideoWidth());
        }
        return glRenderer;
    }

    /***
     * 设置 音视频渲染器
     *
     * @param id       ：对应 {@link GLRootView#initRemoteView(int, ArrayList)} 返回的id
     * @param remoteRender 远端渲染器對象
     */
    public synchronized void setRemoteViewRender(int id, GLFrameRenderer remoteRender) {
        PALog.d("push_interface", "setRemoteViewRender:" + id);
        if (mVideoViews == null || id >= mVideoViews.size() || id < 0) {
            XCLog.logError(TAG, " mVideoViews:" + mVideoViews);
            return;
        }

        VideoView videoView = mVideoViews.get(id);
        videoView.setGLFrameRenderer(remoteRender);
        XCLog.log(TAG, "[setRemoteViewRender]  >>>   id :" + id + "getChangeHeight: " + remoteRender.getChangeHeight()
                + "  changeWidth: " + remoteRender.getChangeWidth() + "   videowidth : " + mVideoViews.get(id).getVideoWidth()
                + "   videoHeight : " + mVideoViews.get(id).getVideoHeight());

        // 设置默认值
        if (remoteRender.getChangeHeight() != 0 && remoteRender.getChangeWidth() != 0) {
            // Only a renderer with both dimensions set resizes the view and fixes the surface
            // holder buffer to width by height. Otherwise the view keeps its old size, but layout
            // is still requested.
            mVideoViews.get(id).setVideoHeight(remoteRender.getChangeHeight());
            mVideoViews.get(id).setVideoWidth(remoteRender.getChangeWidth());
            mVideoViews.get(id).getHolder().setFixedSize(remoteRender.getChangeWidth(), remoteRender.getChangeHeight());
        }
        mVideoViews.get(id).requestLayout();
    }

    /***
     * 切换2個view
     *
     * @param id1        渲染器
     * @param id2        渲染器
     */
    public synchronized void switchVideoView(int id1, int id2) {
        // Both renderers are read before either is set, so the swap loses neither. Java locks are
        // reentrant, so the nested synchronized calls proceed on this thread.
        GLFrameRenderer renderer1 = getRemoteViewRender(id1);
        GLFrameRenderer renderer2 = getRemoteViewRender(id2);
        setRemoteViewRender(id1, renderer2);
        setRemoteViewRender(id2, renderer1);

    }

    /***
     * 获取当前播放流支持的码率清晰度列表<br/>
     * 在playUrl申请成功后调用
     *
     * @return 支持的码率清晰度列表<br/>
     * 失败为空列表
     */
    public List<PlayQuality> getSupportQualify(int id) {
        PALog.d("push_interface", "getSupportQualify:" + id);
        // An invalid id gets a fresh empty list instead of null.
        ArrayList<PlayQuality> supportQualify = new ArrayList<PlayQuality>();
        if (mVideoViews == null || id >= mVideoViews.size() || id < 0) {
            XCLog.logError(TAG, " mVideoViews:" + mVideoViews);
            return supportQualify;
        }
        return mVideoViews.get(id).getSupportQualify();
    }

    /***
     * 获取当前播放流的码率 清晰度 <br/>
     * 在playUrl申请成功后调用
     *
     * @return 当前播放的流的 码率 清晰度
     * <br/> 失败返回null
     */
    public PlayQuality getCurrentPlayQuality(int id) {
        PALog.d("push_interface", "getSupportQualify:" + id);
        if (mVideoViews == null || id >= mVideoViews.size() || id < 0) {
            XCLog.logError(TAG, " mVideoViews:" + mVideoViews);
            return null;
        }
        return mVideoViews.get(id).getCurrentPlayQuality();
    }

    /***
     * 切换播放流 码率/清晰度
     *
     * @return 是否切换成功
     */
    public boolean changeQualify(int id, PlayQuality playQualityType) {
        PALog.d("push_interface", "getSupportQualify:" + id);
        if (mVideoViews == null || id >= mVideoViews.size() || id < 0) {
            XCLog.logError(TAG, " mVideoViews:" + mVideoViews);
            return false;
        }
        // Delegates to the VideoView and returns its result.
        return mVideoViews.get(id).changeQualify(playQualityType);
    }

    public void setVideoViewFilter(VideoViewFilter videoViewFilter) {
        mVideoViewFilter = videoViewFilter;
    }

    /***
     * 根据id显示布局,每一路流播放一个渲染器
     *
     * @param indexs   渲染器id
     * @param pullUrls 拉流地址列表
     */
    public void showRemoteView(ArrayList<Integer> indexs, ArrayList<EnterLiveRoomPullBean.PullUrl> pullUrls) {


        // Missing or mismatched lists, or missing VideoViews, log and do nothing in either mode.
        if (indexs == null || indexs.size() == 0) {
            XCLog.logError(TAG, "showRemoteView # indexs: " + indexs);
            return;
        }
        if (pullUrls == null || pullUrls.size() == 0 || mVideoViews == null) {
            XCLog.logError(TAG, "showRemoteView # pullUrls: " + pullUrls + " mVideoViews:" + mVideoViews);
            return;
        }
        if (indexs.size() != pullUrls.size()) {
            XCLog.logError(TAG, "showRemoteView # indexs.size: " + indexs.size() + " pullUrls.size:" + pullUrls.size());
            return;
        }

        //正在播放的View数减去有效拉流地址数，为0时允许重新播放
        int playingDiff = 0;
        // Example: three views with a play source type and two pull URLs with a non-empty
        // currentPlayUrl give playingDiff 1. Views already showing their own type are then left
        // alone.
        for (VideoView videoView : mVideoViews) {
            if (videoView.getPlaySourceType() != 0) {
                playingDiff++;
            }
        }

        for (PullUrl pullUrl : pullUrls) {
            if (!TextUtils.isEmpty(pullUrl.currentPlayUrl)) {
                playingDiff--;
            }
        }
        if (mIsUsePAVideoView) {
            for (int i = 0; i < mVideoViews.size(); i++) {
                // Only as many views as there are play order entries are considered, and view i
                // serves order entry i.
                if (i >= mPlayOrder.size()) {
                    break;
                }
                final int streamType = mPlayOrder.get(i).valueOf();
                // getPullUrl returns the first entry that matches this type or is a mix stream, so
                // an earlier mix entry wins over a later exact match.
                final PullUrl pullUrl = getPullUrl(streamType, pullUrls);
                if (pullUrl == null || TextUtils.isEmpty(pullUrl.currentPlayUrl)) {
                    continue;
                }
                VideoView view = null;
                //查找VideoView,先进行匹配，匹配不上找默认
                if (mVideoViewFilter != null) {
                    view = mVideoViewFilter.matchVideoView(mVideoViews, mPlayOrder.get(i));
                }
                //默认匹配
                if (view == null) {
                    view = mVideoViews.get(i);
                }

                // A view is started when it shows a mix stream, shows nothing yet, or shows
                // another type, or when the playing count equals the offered count. Otherwise its
                // running stream is kept.
                if (view.getPlaySourceType() == PAIMStreamType.MIX_STREAM.valueof() || view.getPlaySourceType() == 0 || view.getPlaySourceType() != streamType || playingDiff == 0) {
                    // Full-screen mode is set only for types other than the phone and mix streams,
                    // and it is never cleared here.
                    if (streamType != PlayOrderType.PLAY_PHONE.valueOf() && streamType != PAIMStreamType.MIX_STREAM.valueof()) {
                        //设置全屏模式
                        view.setPlayFullMode(true);
                    }
                    view.setVisibility(View.VISIBLE);
                    final VideoView videoView = view;
                    // setVideoPath and start run on a new thread per view. The play source type is
                    // recorded only after start returns, so a showRemoteView call in between still
                    // sees the old type.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            XCLog.log("IMTest", "start video : " + pullUrl.currentPlayUrl);
                            videoView.setVideoPath(pullUrl.currentPlayUrl);
                            videoView.start();
                            videoView.setPlaySourceType(streamType);
                            videoView.setSupportQuality(pullUrl.supportPlayQuality);
                            videoView.setRTMPPrefix(pullUrl.rtmpPrefix);
                            XCLog.log("IMTest", "start video end");
                        }
                    }).start();
                    XCToast.debugShowToast("重新播放");
                }
            }
            return;
        }
        // In ZegoLiveRoom mode, a known publish slot that is not publishing is published again
        // with the saved URL, id and listener.
        LiveView2 publishLive = getViewLiveByStreamID(mPublishStreamID);
        if (publishLive != null && !mIsPublishing) {
            startZegoPublish(publishLive, mPublishUrl, mPublishStreamID, mPushListener);
        }
        for (PullUrl pullUrl : pullUrls) {
            // isStreamExisted counts empty URLs as existing, so they and streams already on a slot
            // are skipped. When no free slot remains, the URL is dropped.
            if (isStreamExisted(pullUrl.currentPlayUrl))
                continue;
            XCLog.log("IMTest", "showRemoteView : " + pullUrl.currentPlayUrl);
            LiveView2 liveView2 = getFreeViewLive();
            if (liveView2 == null)
                continue;
            startZegoPlayingStream(liveView2, pullUrl.currentPlayUrl);
        }

    }

    private PullUrl getPullUrl(int streamType, ArrayList<PullUrl> pullUrls) {
        for (PullUrl pullUrl : pullUrls) {
            if (streamType == pullUrl.streamType.valueof()) {
                return pullUrl;
            } else if (pullUrl.streamType.valueof() == PAIMStreamType.MIX_STREAM.valueof()) {
                return pullUrl;
            }
        }
        return null;
    }

    /***
     * 根据id隐藏布局,并释放播放组件
     *
     * @param id id
     */
    public void hideRemoteView(int id) {

        PALog.d("push_interface", "hideRemoteView:" + id);
        // In VideoView mode the player is released and the view hidden; the view stays in the list
        // under the same id.
        if (mIsUsePAVideoView) {
            if (mVideoViews == null) {
                return;
            }
            VideoView videoView = mVideoViews.get(id);
            videoView.release(true);
            videoView.setVisibility(View.INVISIBLE);
            return;
        }
        // In ZegoLiveRoom mode a free slot is a no-op. A publishing slot stops publishing and is
        // reset in place, while a playing slot is stopped and compacted out by releaseLiveView, so
        // later ids shift down by one.
        if (mViewLives.get(id).isFree())
            return;
        if (mViewLives.get(id).isPublishing()) {
            stopZegoPublish(mViewLives.get(id));
            mViewLives.get(id).reset();
        } else {
            stopZegoPlayingStream(mViewLives.get(id).getStreamId());
            releaseLiveView(mViewLives.get(id).getStreamId());
        }


    }

    public void hideRemoteView() {
        PALog.d("push_interface", "hideRemoteView");
        // Unlike the single-id version, both back ends are cleared whatever the mode flag says,
        // and each VideoView tag is cleared as well.
        if (mVideoViews != null) {
            for (int i = 0; i < mVideoViews.size(); i++) {
                VideoView videoView = mVideoViews.get(i);
                videoView.release(true);
                videoView.setTag(null);
                videoView.setVisibility(View.INVISIBLE);
            }
        }
        if (mViewLives == null)
            return;

        for (int i = 0; i < mViewLives.size(); i++) {
            if (mViewLives.get(i).isFree())
                continue;
            XCLog.log("IMTest", "hideRemoteview : " + mViewLives.get(i).getStreamId());
            // The publishing slot is stopped but not reset, so it stays busy and the loop passes
            // over it.
            if (mViewLives.get(i).isPublishing()) {
                stopZegoPublish(mViewLives.get(i));
            } else {
                stopZegoPlayingStream(mViewLives.get(i).getStreamId());
                releaseLiveView(mViewLives.get(i).getStreamId());
                // After releaseLiveView the next busy slot occupies index i, so the index is
                // visited again.
                i--;
            }
        }

    }

    /***
     * 根据id list隐藏布局,并释放播放组件
     *
     * @param ids id list
     */
    public void hideRemoteView(ArrayList<Integer> ids) {

        PALog.d("push_interface", "hideRemoteView:" + ids);
        if (ids == null || ids.size() == 0) {
            XCLog.logError(TAG, "hideRemoteView # ids: " + ids);
            return;
        }
        // Ids are hidden in list order. In ZegoLiveRoom mode each hide can shift later slots, so a
        // later id may then name a different stream.
        for (int i = 0; i < ids.size(); i++) {
            hideRemoteView(ids.get(i));
        }
    }

    public void releaseLiveView(String streamID) {
        // An empty id is ignored, as is an id held by no slot.
        if (TextUtils.isEmpty(streamID)) {
            return;
        }
        LiveView2 tail, last;
        int count = mViewLives.size();
        for (int i = 0; i < count; i++) {
            tail = mViewLives.get(i);
            if (streamID.equals(tail.getStreamId())) {
                // Each following busy slot moves back one place. Its stream is rebound to the
                // earlier TextureView, as the camera preview if it publishes or through
                // updatePlayView if it plays, and then its state is copied over. Example: slots A,
                // B, C, free; releasing A leaves B, C, free, free.
                for (; i < count - 1; i++) {
                    last = mViewLives.get(i + 1);
                    if (last.isFree())
                        break;
                    if (last.isPublishing()) {
                        setZegoPreviewView(tail);
                    } else {
                        updateZegoPlayView(tail, last.getStreamId());
                    }//修改View
                    tail.copyFrom(last);
                    tail = last;
                }
                // i now points at the last slot moved, or at the released slot itself when no busy
                // slot followed, and that slot is cleared.
                mViewLives.get(i).reset();
                return;
            }
        }

    }

    protected LiveView2 getFreeViewLive() {
        int count = mViewLives.size();
        LiveView2 result = null;
        for (int i = 0; i < count; i++) {
            result = mViewLives.get(i);
            if (result.isFree()) {
                // The returned slot has its type set to 0; null means no slot is free.
                result.setType(0);
                return result;
            }
        }
        return null;
    }

    protected LiveView2 getViewLiveByStreamID(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return null;
        }
        // The first slot with that id wins; an empty id gives null.
        for (LiveView2 tail : mViewLives) {
            if (streamID.equals(tail.getStreamId())) {
                return tail;
            }
        }
        return null;
    }

    protected void stopAllStream() {
        // Every slot is reset afterwards, including slots that were neither publishing nor
        // playing.
        for (LiveView2 live : mViewLives) {
            if (live.isPublishing()) {
                stopZegoPublish(live);
            } else if (live.isPlaying()) {
                stopZegoPlayingStream(live.getStreamId());
            }
            live.reset();
        }
    }

    /**
     * Sets size adjustment and audio track from the mode fields, then attaches listeners that
     * forward prepare and render events to mRemoteViewListener, tagged with this view's index.
     */
    private void initPlayer(final VideoView videoView, final int index) {
        if (videoView == null) {
            return;
        }
        if (mCurrentDisplayMode == 0) {
            videoView.setAutoAjustSize(true);
        } else {
            videoView.setAutoAjustSize(false);
        }
        MediaPlayer player = videoView.getmMediaPlayer();
        // Track selection applies only when the view already has a player; otherwise it is
        // skipped.
        if (null != player) {
            if (mCurrentAudioMode == 0) {
                player.selectTrack(1, 0);
            } else if (mCurrentAudioMode == 1) {
                player.selectTrack(1, 1);
            }
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp, int duration) {
                XCLog.logError(TAG, "onPrepared exec");
                if (mRemoteViewListener != null) {
                    PALog.d("push_callback", "onPrepared:" + index + "\n" + duration);
                    mRemoteViewListener.onPrepared(index, duration);
                }

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                XCLog.logError(TAG, "onCompletion exec");
            }
        });

        // Render events are forwarded to onFirstFrameRender with this view's index, and only when
        // a listener is set.
        videoView.setVideoRenderListener(new MediaPlayer.OnVideoRenderListener() {

            @Override
            public void onVideoRender(MediaPlayer mp) {
                if (mRemoteViewListener != null) {
                    PALog.d("push_callback", "onVideoRender:" + index);
                    mRemoteViewListener.onFirstFrameRender(index);
                }
            }
        });


        // Errors only show a debug toast and return true.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                XCToast.debugShowToast("播放错误: " + what + "  " + extra);
                return true;
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                XCLog.logError(TAG, "what=" + what + " extra=" + extra);
                // 705：跳帧
                if (what == 705) {
                    XCToast.debugShowToast("mSkipVideoTimes: " + extra);
                }
                // Returns false for every info code, including 705.
                return false;
            }
        });

        videoView.setmMediaPlayerReleaseListener(new VideoView.MediaPlayerReleaseListener() {

            @Override
            public void onRelease() {
            }
        });

        videoView.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {

            @Override
            public void onTimedText(MediaPlayer mp, TimedText text) {
            }
        });

    }

    public void setOnRemoteViewListener(RemoteViewListener listener) {

        mRemoteViewListener = listener;
    }

    public void releaseLiveRoom() {
        // All three ZegoLiveRoom callbacks are set to null before logoutRoom.
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.setZegoLivePublisherCallback(null);
            mZegoLiveRoom.setZegoLivePlayerCallback(null);
            mZegoLiveRoom.setZegoRoomCallback((IZegoRoomCallback) null);
            mZegoLiveRoom.logoutRoom();
        }
    }

    public void setZegoLivePlayerListener(ZegoLivePlayerListener listener) {
        this.mZegoLivePlayerListener = listener;
    }

    /**
     * zego播放回调
     */
    public void initZegoCallBack() {

        //播放
        mZegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, final String streamId) {
                // State 0 counts a successful play and clears the replay flag for that stream.
                if (stateCode == 0) {
                    mLiveCount++;
                    mMapReplayStreamID.put(streamId, false);
                } else {
                    // Any other state frees the slot holding the stream and lowers the count;
                    // state 2 also retries the stream on the first free slot.
                    releaseLiveView(streamId);
                    mLiveCount--;
                    if (stateCode == 2) {
                        // The map flag allows one retry per stream until a later success resets
                        // it. Example: two state-2 failures in a row replay once, because the
                        // second finds the flag true.
                        if (!TextUtils.isEmpty(streamId) && !Boolean.TRUE.equals(mMapReplayStreamID.get(streamId))) {
                            mMapReplayStreamID.put(streamId, true);
                            LiveView2 liveView = getFreeViewLive();
                            if (liveView != null) {
                                startZegoPlayingStream(liveView, streamId);
                            }
                        }
                    }
                }
            }

            @Override
            public void onVideoSizeChangedTo(final String streamId, int width, int height) {
                LiveView2 live = getViewLiveByStreamID(streamId);
                if (mRemoteViewListener != null) {
                    // The id passed is -1, because ZegoLiveRoom slots have no VideoView index.
                    mRemoteViewListener.onFirstFrameRender(-1);
                }
                // Only landscape video (width greater than height) on a known slot changes
                // anything. Mode 0 is used if the slot's TextureView is portrait and 1 otherwise,
                // and it is applied to both the slot and the stream.
                if (width > height && live != null) {
                    if (live.getTextureView().getWidth() < live.getTextureView().getHeight()) {
                        live.setOrientation(true, 0);
                        mZegoLiveRoom.setViewMode(0, streamId);
                    } else {
                        live.setOrientation(true, 1);
                        mZegoLiveRoom.setViewMode(1, streamId);
                    }
                }

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onPlayQualityUpdate(String streamID, int quality, double videoFPS, double videoBitrate) {

            }

        });

    }

    public void publishZegoStream(final String url, final String id, final PushListener listener) {
        // Without a free slot nothing happens, and the mode flag stays unchanged.
        final LiveView2 live = getFreeViewLive();//获得一个可用的LiveView，开始推流
        if (live == null)
            return;
        // Publishing forces ZegoLiveRoom mode without the player callback registration that
        // setIsUsePAVideoView performs.
        mIsUsePAVideoView = false;
        this.mPublishStreamID = id;
        this.mPublishUrl = url;
        this.mPushListener = listener;
        startZegoPublish(live, url, mPublishStreamID, listener); //开始推流

        // When the publish view is not slot 0, it trades places with slot 0: slot 0's stream is
        // played in the publish view and the preview moves to slot 0, which keeps the publish
        // stream id.
        if (!live.getStreamId().equals(mViewLives.get(0).getStreamId())) {
            updateZegoPlayView(live, mViewLives.get(0).getStreamId());
            live.copyFrom(mViewLives.get(0));
            setZegoPreviewView(mViewLives.get(0));
            mViewLives.get(0).setStreamId(mPublishStreamID);
        }
    }

    public void stopPublishStream() {
        // Nothing happens unless a slot still carries the saved publish id.
        LiveView2 view = getViewLiveByStreamID(mPublishStreamID);
        if (view == null)
            return;
        stopZegoPublish(view);
        int i = 0;
        // The first other busy slot has its stream moved into the publish slot and is then freed.
        // Example: preview in slot 0 and streams B and C in slots 1 and 2 give B in slot 0, slot 1
        // free, and C still in slot 2.
        for (; i < mViewLives.size(); i++) {
            LiveView2 publishLiveView = mViewLives.get(i);
            if (publishLiveView.isFree())
                continue;
            if (publishLiveView.getStreamId().equals(view.getStreamId()))//排除本身
                continue;
            updateZegoPlayView(view, publishLiveView.getStreamId());
            view.copyFrom(publishLiveView);
            publishLiveView.reset();
            break;
        }
        // When no other busy slot exists, the publish slot itself is cleared.
        if (i == mViewLives.size()) {
            view.reset();
        }
        // The saved publish parameters are cleared so showRemoteView will not publish again.
        mPublishStreamID = null;
        mPublishUrl = null;
        mPushListener = null;

    }


    public interface ZegoLivePlayerListener {

        void handlePlaySucc();

        void handlePlayFailed(int errorCode);

        void onVideoSizeChangedTo(int width, int height);

        void handlePlayQualityUpdate(int level, double fps, double kbps);
    }

    /**
     * Each call appends one slot per TextureView to any existing slots, so repeated calls grow the
     * list.
     */
    public void setTextTureView(TextureView[] textureViews) {
        if (textureViews == null) {
            return;
        }
        if (mViewLives == null)
            mViewLives = new ArrayList<LiveView2>();
        int count = textureViews.length;
        for (int i = 0; i < count; i++) {
            LiveView2 liveView = new LiveView2(textureViews[i]);
            mViewLives.add(liveView);
        }
        LiveView2 liveView = mViewLives.get(0);
        for (LiveView2 live : mViewLives) {
            // Each slot gets a click listener that only reports the click to CrashTrail.
            live.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, GLRootView.class);
                }
            });
        }
    }

    public void startZegoPlayingStream(LiveView2 live, String streamId) {
        // The slot is marked as playing this id before playback starts, so lookups by stream id
        // find it at once; view mode 1 is applied to every stream started here.
        live.setStreamId(streamId);
        live.setPreview(false);
        live.setPlaying(true);
        // 开始播放视频流
        Log.i("IMTest", "开始拉流 ： " + streamId);
        mZegoLiveRoom.startPlayingStream(streamId, live.getTextureView());
        mZegoLiveRoom.setViewMode(1, streamId);
        Log.i("GLRootView", "startZegoPlayingStream : " + streamId);
    }

    /**
     * Points an already started stream at this slot's TextureView through updatePlayView and marks
     * the slot as playing.
     */
    public void updateZegoPlayView(LiveView2 live, String streamId) {
        live.setPreview(false);
        live.setPlaying(true);
        mZegoLiveRoom.updatePlayView(streamId, live.getTextureView());
        Log.i("GLRootView", "updateZegoPlayView : " + streamId);
    }

    public void stopZegoPlayingStream(String StreamId) {
        // Only stops ZegoLiveRoom playback; slot state is left to releaseLiveView or reset.
        mZegoLiveRoom.stopPlayingStream(StreamId);
        Log.i("GLRootView", "stopZegoPlayingStream : " + StreamId);
    }

    public void setZegoPreviewView(LiveView2 live) {
        // Marks the slot as the camera preview target and hands its TextureView to ZegoLiveRoom as
        // the preview view.
        live.setPreview(true);
        live.setPlaying(false);
        mZegoLiveRoom.setPreviewView(live.getTextureView());
        Log.i("GLRootView", "setZegoPreviewView");
    }

    public void stopZegoPublish(LiveView2 liveView2) {
        // Does nothing for a slot not marked as publishing. Otherwise it stops preview and
        // publishing, unbinds the preview view and clears mIsPublishing, leaving slot state to the
        // caller.
        if (liveView2.isPublishing()) {
            mZegoLiveRoom.stopPreview();
            mZegoLiveRoom.stopPublishing();
            mZegoLiveRoom.setPreviewView(null);
            mIsPublishing = false;
        }
    }

    public void startZegoPublish(LiveView2 liveView,
                                 String customTargetUrl,
                                 final String streamId, final PushListener publishListener) {
        // An empty stream id returns before any state changes.
        if (TextUtils.isEmpty(streamId))
            return;
        Log.i("IMTest", "startzegopublish url :" + customTargetUrl + "     streamId : " + streamId);
        Map<String, Object> extraInfo = new HashMap<String, Object>();
        // The target URL is passed as the publishCustomTarget entry of the publish config, which
        // is set before publishing starts.
        extraInfo.put("publishCustomTarget", customTargetUrl);
        mZegoLiveRoom.setPublishConfig(extraInfo);

        // The stream id is stored on the slot first, so getViewLiveByStreamID can find it from
        // here on.
        liveView.setStreamId(streamId);// 存储本推流
        // 2.开启预览/拉流


        mZegoLiveRoom.enableMic(true);
        mZegoLiveRoom.enableCamera(true);
        // Mic and camera are enabled and the preview is bound to this slot before startPreview and
        // startPublishing run.
        setZegoPreviewView(liveView);
        // 开启相机预览
        mZegoLiveRoom.startPreview();

        // 3.开启推流
        mZegoLiveRoom.startPublishing(streamId, "", 0);
        mZegoLiveRoom.setPreviewViewMode(1);

        // The publisher callback is replaced on each call and keeps this call's listener. Success
        // sets mIsPublishing; any other state clears it and passes the code to onFail.
        mZegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
                if (stateCode == 0) {
                    Log.i("IMTest", "zego推流成功");
                    mIsPublishing = true;
                    publishListener.onSuccess();
                } else {
                    mIsPublishing = false;
                    Log.i("IMTest", "zego推流失败 : " + stateCode);
                    publishListener.onFail(stateCode, "次播推zego流失败");
                }

            }

            @Override
            public void onJoinLiveRequest(int requestId, String fromUserId, String fromUserName, String roomId) {
                // 主播接收连麦请求回调
            }

            @Override
            public void onMixStreamConfigUpdate(int stateCode, String mixStreamID, HashMap<String, Object> streamInfo) {

            }

            @Override
            public AuxData onAuxCallback(int dataLen) {
                return null;
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {

            }

            @Override
            public void onPublishQualityUpdate(String streamID, int quality, double videoFPS, double videoBitrate) {

            }
        });

    }

    public boolean isStreamExisted(String streamID) {
        // Empty ids count as existing so callers skip them; this needs mViewLives from
        // setTextTureView.
        if (TextUtils.isEmpty(streamID)) {
            return true;
        }
        for (LiveView2 tail : mViewLives) {
            if (streamID.equals(tail.getStreamId())) {
                return true;
            }
        }
        return false;
    }

    public void setMute(boolean mute) {
    }

    public void reset() {
        // Returns to VideoView mode and drops all surface lists. Publish parameters, listeners and
        // ZegoLiveRoom callbacks are kept, and the init methods must run again before streams are
        // shown.
        mIsUsePAVideoView = true;
        mIsPublishing = false;
        mSurfaceView = null;
        mVideoViews = null;
        mViewLives = null;
        mLiveCount = 0;
        mPlayOrder.clear();
        removeAllViews();
    }

    private TakeScreenshotCallback mTakeScreenshotCallback;

    public void takeScreenshot(TakeScreenshotCallback callback) {
        // A new request replaces any pending callback, so only the latest caller is notified.
        mTakeScreenshotCallback = callback;
        new Thread(new Runnable() {

            @Override
            public void run() {
                File imgF = liveScreenshotImagePath();
                // The output path is fixed, so each capture overwrites the previous file.
                if (imgF.exists()) {
                    imgF.delete();
                }

                WindowManager mWindowManager = (WindowManager) Env.getContext().getSystemService(
                        Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;

                // The canvas matches the default display's pixel size and uses RGB_565.
                Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(canvasBitmap);
                // Layers are drawn in play order, with later entries on top. For each stream type,
                // the first VideoView whose related GL surface view has that play source type is
                // used, drawn at that surface's left and top.
                for (int i = 0; i < mPlayOrder.size(); i++) {
                    PlayOrderType playOrderType = mPlayOrder.get(i);
                    int streamType = playOrderType.valueOf();
                    VideoView videoView = null;
                    for (int j = 0; j < mVideoViews.size(); j++) {
                        VideoView relativeSurfaceView = (VideoView) mVideoViews.get(j).getRelativeGLSufaceView();
                        if (relativeSurfaceView.getPlaySourceType() == streamType) {
                            videoView = mVideoViews.get(j);
                            break;
                        }
                    }
                    if (videoView != null) {
                        Bitmap bitmap = videoView.getBitmap();
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, videoView.getRelativeGLSufaceView().getLeft(), videoView.getRelativeGLSufaceView().getTop(), null);
                            // Each frame bitmap is recycled once drawn.
                            bitmap.recycle();
                        }
                    }
                }


                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(imgF);
                    // Written as JPEG at quality 80; a write failure is only printed, and the
                    // callback still receives the file.
                    canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                synchronized (this) {
                    // The callback fires at most once and is then cleared. If cancelScreenshot
                    // cleared it first, the file is still written but nobody is notified.
                    if (mTakeScreenshotCallback != null) {
                        mTakeScreenshotCallback.onScreenShotTaked(imgF);
                        mTakeScreenshotCallback = null;
                    }
                }
                canvasBitmap.recycle();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void cancelScreenshot() {
        synchronized (GLRootView.this) {
            mTakeScreenshotCallback = null;
        }
    }

    private File liveScreenshotImagePath() {
        // Stored in a fixed folder under external storage, created if missing.
        File path = new File(Environment.getExternalStorageDirectory().getPath(), "com.example.live");
        path.mkdirs();
        File result = new File(path, "screen_shot.jpg");
        return result;
    }

    public interface TakeScreenshotCallback {
        void onScreenShotTaked(File imgFile);
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only what it needs. Ids are
     * VideoView indexes, or -1 from the ZegoLiveRoom size callback.
     */
    public static class RemoteViewListener {

        /**
         * 渲染器开始显示
         *
         * @param id 播放流id
         */
        public void onPrepared(int id, int duration) {

        }

        /**
         * 渲染器第一帧渲染完成
         *
         * @param id 播放流id
         */
        public void onFirstFrameRender(int id) {

        }

    }

    /**
     * Returning null makes showRemoteView fall back to the VideoView at the same index as the play
     * order entry.
     */
    public interface VideoViewFilter {
        /**
         * 获取一个最合适的VideoView
         */
        public VideoView matchVideoView(ArrayList<VideoView> viewList, PlayOrderType playOrderType);
    }

}
