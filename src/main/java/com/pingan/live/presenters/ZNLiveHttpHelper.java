/*
 * Builds and sends the live module's HTTP requests through one shared instance. Each request
 * method prefixes a fixed path with the server host, read from the SDK's live config at call time.
 * It then adds body parameters and hands the listener and a packet class to HttpRequest, which
 * runs at once; results reach callers only through that listener. The exception is
 * uploadImageSync, which posts a file through HttpUtils on the calling thread and returns the
 * image URL directly.
 */
package com.pingan.live.presenters;

import android.text.TextUtils;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.HttpRequest;
import com.pingan.jar.http.HttpRequestParam;
import com.pingan.jar.http.HttpUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.AttentionPacket;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.CheckViewerLimitPacket;
import com.pingan.live.model.GrabRedbagPacket;
import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.LiveFractionPacket;
import com.pingan.live.model.LiveHostInfo;
import com.pingan.live.model.LiveRankDataPacket;
import com.pingan.live.model.LiveRankGroupPacket;
import com.pingan.live.model.LiveRoomInfo;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.model.PKListPacket;
import com.pingan.live.model.RedbagPacket;
import com.pingan.live.model.SubPkPacket;
import com.pingan.live.model.UserSigPacket;
import com.pingan.live.model.WatcherListPacket;
import com.pingan.livesdk.ZNLiveSDK;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 直播模块Http接口请求封装
 */
public class ZNLiveHttpHelper {
    /**
     * Log tag for uploadImageSync's progress messages.
     */
    private final static String TAG = ZNLiveHttpHelper.class.getSimpleName();

    // 获取用户signature
    private final String USER_SIG_URL = "/learn/app/clientapi/live/getToken.do";
    // 列表获取链接
    private final String LIVE_ROOM_LIST_URL = "/learn/app/clientapi/live/queryLiveRoomsByStatus.do";
    // 历史记录获取链接
    private final String BACK_ROOM_DETAIL_URL = "/learn/app/clientapi/live/queryLiveRoomPlaybDataByRoomId.do";
    // 直播间内禁言
    private final String ROOM_SILENT_URL = "/learn/app/clientapi/live/liveForbidSendMsg.do";
    // 结束直播
    private final String STOP_LIVE_URL = "/learn/app/clientapi/live/stopLive.do";
    // 知识比获取
    private final String FRACTION_LIVE_URL = "/learn/app/clientapi/live/getLiveRoomFractionByRoomId.do";

    /**
     * Upload path used only by uploadImageSync, which does not go through HttpRequest.
     */
    private final String UPLOAD_IMAGE = "/learn/app/uploadPublicImage.do";
    /**
     * Report path used by saveLiveDelate.
     */
    private final String REPORT = "/learn/app/clientapi/live/saveLiveDelate.do";
    // 获取主播用户信息
    private final String PERSON_DETAIL_URL = "/learn/app/personDetail.do";
    // 直播观看限制
    private final String CHECK_LIVE_VIEWER_LIMIT = "/learn/app/clientapi/live/checkViewerReachEnterpriseLimit.do";
    // 直播关注
    private final String ATTENTION_URL = "/learn/app/clientapi/live/liveFollow.do";
    // 主播发直播红包
    private final String ANCHOR_SEND_LIVE_REDBAG_URL = "/learn/app/clientapi/live/redpacket/anchorSendLiveRedpacket.do";
    // 抢 直播红包
    private final String GRAB_LIVE_REDBAG_URL = "/learn/app/clientapi/live/redpacket/grab.do";
    // 全员禁言
    private final String LIVE_ALL_SLIENT = "/learn/app/clientapi/live/liveRoomMute.do";
    // 取消禁言
    private final String LIVE_CANCEL_ALL_SLIENT = "/learn/app/clientapi/live/liveRoomUnmute.do";
    // 排行榜群组数据
    private final String LIVE_RANK_GROUP = "/learn/app/clientapi/live/queryOrgInfoByParentOrgId.do";
    // 排行榜人员数据
    private final String LIVE_RANK_DATA = "/learn/app/clientapi/live/queryLiveAnchorRankByOrgId.do";

    /**
     * Form field names under which uploadImageSync sends the sid and umid taken from the live
     * config.
     */
    public final static String SID = "sid";
    public final static String UMID = "umId";

    public static final int INVALID_FROM_TYPE = -1;

    private static ZNLiveHttpHelper instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ZNLiveHttpHelper getInstance() {
        if (instance == null) {
            instance = new ZNLiveHttpHelper();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ZNLiveHttpHelper() {
    }

    // 获得userSig
    public String getUserSig(String userId, String userName, BaseHttpController.HttpListener listener) {
        // Sends only userName in the body. The token arrives as a UserSigPacket through the
        // listener, and the method itself always returns null.
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + USER_SIG_URL);
        param.addBodyParameter("userName", userName);
        param.setMethod(0);
        new HttpRequest(listener, param, UserSigPacket.class, true).run();

        return null;
    }

    /**
     * Silences one user in one room; the reply is parsed as a plain BaseReceivePacket.
     */
    public void setSlient(String userId, String roomId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + ROOM_SILENT_URL);
        param.addBodyParameter("userId", userId);
        param.addBodyParameter("roomId", roomId);
        param.setMethod(0);
        new HttpRequest(listener, param, BaseReceivePacket.class, true).run();
    }

    /**
     * One method covers both directions: isMute true posts to the room-mute path and false to the
     * unmute path, with the same roomId body. setShowDefaultErrorToast(false) is set here, leaving
     * error reporting to the listener.
     */
    public void muteRoom(String roomId, boolean isMute, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + (isMute ? LIVE_ALL_SLIENT :
                LIVE_CANCEL_ALL_SLIENT));
        param.setMethod(0);
        param.addBodyParameter("roomId", roomId);
        HttpRequest httpRequest = new HttpRequest(listener, param, BaseReceivePacket.class, true);
        httpRequest.setShowDefaultErrorToast(false);
        httpRequest.run();
    }

    /**
     * The path is written inline rather than taken from a constant, and the reply is parsed into
     * LiveRoomInfo.
     */
    public void updateRoomInfo(String roomId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryLiveRoomPersonUpGiftCount.do");
        param.addBodyParameter("roomId", roomId);
        param.setMethod(0);
        new HttpRequest(listener, param, LiveRoomInfo.class).run();
    }

    /**
     * Page size is fixed at 15 here, while currentPage and tabType are sent as given.
     */
    public void getLiveList(int currentPage, String tabType, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + LIVE_ROOM_LIST_URL);
        param.addBodyParameter("curPage", String.valueOf(currentPage));
        param.addBodyParameter("numPerPage", String.valueOf(15));
        param.addBodyParameter("tabType", tabType);
        param.setMethod(0);
        new HttpRequest(listener, param, LiveRoomsPacket.class).run();
    }

    /**
     * Same path as getPersonLiveList but sent without a userId, and the caller chooses the page
     * size.
     */
    public void getMyLiveList(int currentPage, int pageNum, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryMyLiveRooms.do");
        param.addBodyParameter("curPage", String.valueOf(currentPage));
        param.addBodyParameter("numPerPage", String.valueOf(pageNum));
        param.setMethod(0);
        new HttpRequest(listener, param, LiveRoomsPacket.class).run();
    }

    /**
     * Differs from getMyLiveList only by the added userId body parameter.
     */
    public void getPersonLiveList(String userId, int currentPage, int pageNum, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryMyLiveRooms.do");
        param.addBodyParameter("userId", userId);
        param.addBodyParameter("curPage", String.valueOf(currentPage));
        param.addBodyParameter("numPerPage", String.valueOf(pageNum));
        param.setMethod(0);
        new HttpRequest(listener, param, LiveRoomsPacket.class).run();
    }

    /**
     * Sends no body parameters. SubPkHelper reads which areas are enabled from the returned
     * SubPkPacket.
     */
    public void getSubPkList(BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/checkEnterprisePkArea.do");
        param.setMethod(0);
        new HttpRequest(listener, param, SubPkPacket.class).run();

    }

    /**
     * The caller's parentId is sent under the key orgId.
     */
    public void getLiveRankGroup(String parentId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + LIVE_RANK_GROUP);
        param.addBodyParameter("orgId", parentId);
        param.setMethod(0);
        new HttpRequest(listener, param, LiveRankGroupPacket.class).run();
    }

    /**
     * Fixed page size of 15, as in getLiveList, with orgId sent alongside the page fields.
     */
    public void getLiveRankData(int curPage, String orgId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + LIVE_RANK_DATA);
        param.addBodyParameter("curPage", String.valueOf(curPage));
        param.addBodyParameter("numPerPage", String.valueOf(15));
        param.addBodyParameter("orgId", orgId);
        param.setMethod(0);
        new HttpRequest(listener, param, LiveRankDataPacket.class).run();
    }

    /**
     * search is added only when non-empty, and through addURLEncoderBodyParameter. A null or empty
     * search sends no search field at all, so the request lists without a filter.
     */
    public void getPKList(int currentPage, String search, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryLivePkList.do");
        param.addBodyParameter("curPage", String.valueOf(currentPage));
        param.addBodyParameter("numPerPage", String.valueOf(15));
        param.setMethod(0);
        if (!TextUtils.isEmpty(search)) {
            param.addURLEncoderBodyParameter("search", search);
        }
        new HttpRequest(listener, param, PKListPacket.class).run();
    }

    /**
     * Page size 20, larger than the 15 used by the other fixed-size lists here.
     */
    public void getWatcherList(String roomId, int currentPage, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryLiveRoomViewers.do");
        param.addBodyParameter("curPage", String.valueOf(currentPage));
        param.addBodyParameter("numPerPage", String.valueOf(20));
        param.addBodyParameter("roomId", roomId);
        param.setMethod(0);
        new HttpRequest(listener, param, WatcherListPacket.class).run();
    }

    /**
     * @param roomId     直播室id
     * @param deviceType 设备类型
     * @param fromType   参加直播的来源
     * @param listener
     */
    public void queryLiveRoom(String roomId, int deviceType, int fromType, BaseHttpController.HttpListener listener) {
        // Overload that sends fromType. The three-argument overload below leaves the field out
        // entirely rather than sending a default value.
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryLiveRoomDetailById.do");
        param.addBodyParameter("roomId", roomId);
        param.addBodyParameter("deviceType", String.valueOf(deviceType));
        param.addBodyParameter("fromType", String.valueOf(fromType));
        param.setMethod(0);
        new HttpRequest(listener, param, LiveDetailPacket.class).run();
    }

    /**
     * Same request as above with no fromType field in the body.
     */
    public void queryLiveRoom(String roomId, int deviceType, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/queryLiveRoomDetailById.do");
        param.addBodyParameter("roomId", roomId);
        param.addBodyParameter("deviceType", String.valueOf(deviceType));
        param.setMethod(0);
        new HttpRequest(listener, param, LiveDetailPacket.class).run();
    }

    /**
     * Same playback-detail request as the overload below, minus fromType.
     */
    public void getBackRoomDetail(String roomId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + BACK_ROOM_DETAIL_URL);
        param.addBodyParameter("roomId", roomId);
        param.setMethod(0);
        new HttpRequest(listener, param, BackDetailPacket.class).run();
    }

    /**
     * Adds fromType to the playback-detail request; the reply is parsed as BackDetailPacket.
     */
    public void getBackRoomDetail(String roomId, int fromType, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + BACK_ROOM_DETAIL_URL);
        param.addBodyParameter("roomId", roomId);
        param.addBodyParameter("fromType", String.valueOf(fromType));
        param.setMethod(0);
        new HttpRequest(listener, param, BackDetailPacket.class).run();
    }

    /**
     * Sends roomId with setMethod(1), the same setting used by stopLive and getLiveRoomFraction.
     * The returned boolean is always false, so the outcome is known only from the listener.
     */
    public boolean leaveTemporarily(String roomId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/liveAnchorTemporaryLeave.do");
        param.setMethod(1);
        param.addBodyParameter("roomId", roomId);
        new HttpRequest(listener, param, BaseReceivePacket.class, true).run();
        return false;
    }

    // 结束直播
    public boolean stopLive(String roomId, BaseHttpController.HttpListener listener) {
        // Same shape as leaveTemporarily but with the stop path; it too always returns false.
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + STOP_LIVE_URL);
        param.setMethod(1);
        param.addBodyParameter("roomId", roomId);
        new HttpRequest(listener, param, BaseReceivePacket.class, true).run();
        return false;
    }

    // 获得知识比
    public void getLiveRoomFraction(String roomId, BaseHttpController.HttpListener listener) {
        // Uses method setting 1, as the two calls above do, and parses the reply as
        // LiveFractionPacket.
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + FRACTION_LIVE_URL);
        param.setMethod(1);
        param.addBodyParameter("roomId", roomId);
        new HttpRequest(listener, param, LiveFractionPacket.class).run();
    }

    /**
     * Runs the whole upload on the calling thread, since HttpUtils.uploadFile is called directly
     * and its JSONObject result is read here. image must be non-null, because getAbsolutePath is
     * called before the try block.
     */
    public String uploadImageSync(File image) {
        ZNLog.v(TAG, "cdy 上传开始 file = " + image.getAbsolutePath());
        String url = getServerHost() + UPLOAD_IMAGE;
        String resultUrl = null;
        // The live config's sid and umid go up as form fields next to the file part named image.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(SID, ZNLiveSDK.getInstance().getLiveConfig().getSid()));
        params.add(new BasicNameValuePair(UMID, ZNLiveSDK.getInstance().getLiveConfig().getUmid()));
        try {
            JSONObject json = HttpUtils.uploadFile(url, params, "image", image);
            // A null reply leaves resultUrl null. A reply with no body object or no imageUrl
            // string throws JSONException, which also ends in null. For example,
            // {"body":{"imageUrl":"u"}} returns "u".
            if (json != null) {
                JSONObject data = json.getJSONObject("body");
                resultUrl = data.getString("imageUrl");
                ZNLog.v(TAG, "cdy 上传成功 url = " + resultUrl);
            }
        } catch (Exception e) {
            // Any failure, network or parsing, is logged and swallowed, so callers see only the
            // null return.
            ZNLog.printStacktrace(e);
            ZNLog.v(TAG, "cdy 上传失败 " + e);
        }
        return resultUrl;
    }

    /**
     * imgUrl is encoded with the one-argument URLEncoder.encode, which uses the platform default
     * charset and throws on null. roomId and content go as given. The default error toast is
     * switched off, as in muteRoom.
     */
    public void saveLiveDelate(String roomId, String imgUrl, String content, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + REPORT);
        param.setMethod(0);
        param.addBodyParameter("roomId", roomId);
        param.addBodyParameter("imgUrl", URLEncoder.encode(imgUrl));
        param.addBodyParameter("content", content);
        HttpRequest request = new HttpRequest(listener, param, BaseReceivePacket.class);
        request.setShowDefaultErrorToast(false);
        request.run();
    }

    /**
     * The host account is sent URL-encoded as searchedUserId, and the reply is parsed into
     * LiveHostInfo.
     */
    public void fetchUserInfo(String host_account, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + PERSON_DETAIL_URL);
        param.addURLEncoderBodyParameter("searchedUserId", host_account);
        param.setMethod(0);
        new HttpRequest(listener, param, LiveHostInfo.class).run();
    }

    /**
     * type is "1" when isAttentioned is true and "2" otherwise. All three fields are URL-encoded.
     */
    public void payAttentionTo(String beFollowedId, String roomId, boolean isAttentioned, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + ATTENTION_URL);
        param.addURLEncoderBodyParameter("roomId", roomId);
        param.addURLEncoderBodyParameter("beFollowedId", beFollowedId);
        param.addURLEncoderBodyParameter("type", isAttentioned ? "1" : "2");
        param.setMethod(0);
        new HttpRequest(listener, param, AttentionPacket.class).run();
    }

    /**
     * rpMoney and rpCount are sent URL-encoded as the caller's strings, with no parsing or range
     * check here.
     */
    public void sendRedbagFromHost(String roomId, String rpMoney, String rpCount, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + ANCHOR_SEND_LIVE_REDBAG_URL);
        param.addURLEncoderBodyParameter("roomId", roomId);
        param.addURLEncoderBodyParameter("rpMoney", rpMoney);
        param.addURLEncoderBodyParameter("rpCount", rpCount);
        param.setMethod(0);
        new HttpRequest(listener, param, RedbagPacket.class).run();

    }

    /**
     * redbagId is sent under the key redPacketId, and the reply is parsed as GrabRedbagPacket.
     */
    public void openRedbagFromHost(String roomId, String redbagId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + GRAB_LIVE_REDBAG_URL);
        param.addURLEncoderBodyParameter("roomId", roomId);
        param.addURLEncoderBodyParameter("redPacketId", redbagId);
        param.setMethod(0);
        new HttpRequest(listener, param, GrabRedbagPacket.class).run();
    }

    /**
     * As in muteRoom, setShowDefaultErrorToast(false) is applied before the request runs.
     */
    public void checkLiveViewerLimit(String roomId, BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + CHECK_LIVE_VIEWER_LIMIT);
        param.setMethod(0);
        param.addBodyParameter("roomId", roomId);
        HttpRequest request = new HttpRequest(listener, param, CheckViewerLimitPacket.class);
        request.setShowDefaultErrorToast(false);
        request.run();
    }

    /**
     * Read fresh from the SDK's live config on every call, so a host change there applies to the
     * next request built.
     */
    public String getServerHost() {
        return ZNLiveSDK.getInstance().getLiveConfig().getServerHost();
    }
}
