/*
 * Wraps the live-streaming server's HTTP endpoints in static methods: each builds a URL from
 * getServerUrl() plus a relative path, sends a GET or POST through HttpBaseUtil, and handles the
 * reply in an anonymous OnResponseListener. Every reply first passes isProtocolok, which turns a
 * non-200 status, an empty body or text that is not a JSON object into a failure reported with the
 * HTTP code and the raw body. Most calls then read the body's "code" field, treating 0 as success
 * and otherwise reporting that code with "msg". Results reach callers through HttpResponseListener
 * or the SDK's ActionListener, and the class holds no mutable state.
 */
package com.common.livestream.protocol;

import com.common.livestream.env.BuildConfig;
import com.common.livestream.env.Env;
import com.common.livestream.log.PALog;
import com.common.livestream.log.StackTraceUtil;
import com.common.livestream.log.XCLog;
import com.common.livestream.protocol.bean.EnterLiveRoomBean;
import com.common.livestream.protocol.bean.PushStreamsBean;
import com.common.livestream.statistics.AppInfoUtil;
import com.common.livestream.utils.XCToast;
import com.pingan.avlive.sdk.ActionListener;
import com.pingan.im.http.HttpBaseUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static request methods only; every field is static final, so no call leaves state
 * behind for another.
 */
public class ProtocolUtil {


    /**
     * Used only by the XCLog.logError calls; the PALog calls use the "server_biz" and
     * "push_callback" tags instead.
     */
    private static final String TAG = "ProtocalUtil";
    //正式环境
    public static final String SERVER_URL_PRD = "https://api.live-platform.example/live/";
    //stg4环境
    public static final String SERVER_URL_STG4 = "http://stg4-web.live-platform.example:11080/live/";
    //stg3环境
    public static final String SERVER_URL_STG3 = "http://stg3-api.live-platform.example:14080/live/";
    //stg1环境
    public static final String SERVER_URL_STG1 = "http://stg1-api.live-platform.example:59980/live/";
    //stg2环境
    public static final String SERVER_URL_STG2 = "http://stg2-web.live-platform.example:29980/live/";

    public static final String SERVER_URL_LOGUPLOAD = "upload/uploadLog.do";
    /**
     * Sent as the "version" header by uploadMonitorLog.
     */
    public static final String SERVER_VERSION = "2";
    /**
     * Key of the payload object inside a server reply; the code and msg keys next to it are read
     * by most response handlers.
     */
    public static final String KEY_DATA = "data";
    /**
     * Server-level result code inside a 200 reply; 0 means success wherever it is checked. Most
     * handlers read it with optInt, so a reply that lacks it counts as 0.
     */
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";
    /**
     * Each relative path below is appended to getServerUrl(), whose values all end with a slash,
     * so the paths must not start with one.
     */
    private static final String URL_CONFIG = "config/getConfig.do";
    private static final String URL_COMPATITY = "config/getCompatitbility.do";
    private static final String URL_HWCODECLIST = "config/getCodecWhite.do";
    private static final String URL_GETCONFIG_MONITORLOG = "config/bruried/getConfig.do";
    private static final String URL_GET_ROOM_STATUS = "sdk/roomStatus.do";

    private static final String URL_ENTERLIVEROOM = "sdk/entryLiveRoom.do";
    private static final String URL_LEAVELIVEROOM = "sdk/leaveLiveRoom.do";
    private static final String URL_GETPUSHURL = "sdk/applyPushStream.do";
    private static final String URL_STARTPUSH = "sdk/startPush.do";
    private static final String URL_PAUSEPUSH = "sdk/pausePush.do";
    private static final String URL_STARRECORD = "sdk/live/record_start.do";
    private static final String URL_STOPECORD = "sdk/live/record_end.do";
    /**
     * Both saveUserId overloads post to this same path, one through each constant.
     */
    private static final String URL_SAVESLAVEUSERID = "sdk/saveSlaveUserId.do";
    private static final String URL_SAVE_USERID = "sdk/saveSlaveUserId.do";
    private static final String URL_UPLOADMONITORLOG = "upload/uploadMonitorLog.do";


    /**
     * Values for the flag parameter of entryLiveRoom, telling the server whether to create the
     * live room when it does not yet exist.
     */
    public static final int FLAG_AUTO_CREATE_ROOM = 1;
    public static final int FLAG_NOT_AUTO_CREATE_ROOM = 0;

    /**
     * Values for the action parameter of startPush and endPush, matching the server codes 1 to 4
     * listed above those methods.
     */
    public static final int ACTION_NORMAL = 1;
    public static final int ACTION_TO_BACK = 2;
    public static final int ACTION_PAUSE_LIVE = 3;
    public static final int ACTION_CHANGE_DIRECTION = 4;

    /**
     * Stream type codes sent as "type": entryLiveRoom derives it from isHost, while leaveLiveRoom
     * takes it from the caller.
     */
    public static final int PUSH = 1;   //推流
    public static final int PULL = 2;  //拉流


    //根据BuildConfig.ENV环境，切换URL
    public static String getServerUrl() {

        // Evaluated on every request: ENV 0 selects production, 1 to 4 select the matching staging
        // base, and any other value falls back to STG1, so ENV 7 yields SERVER_URL_STG1.
        switch (BuildConfig.ENV) {

            case 0:
                return SERVER_URL_PRD;
            case 1:
                return SERVER_URL_STG1;
            case 2:
                return SERVER_URL_STG2;
            case 3:
                return SERVER_URL_STG3;
            case 4:
                return SERVER_URL_STG4;
            default:
                return SERVER_URL_STG1;
        }
    }

    /**
     * First step of every response handler: returns the parsed body, or null for a non-200 status,
     * a null or empty body, or text that is not a JSON object. For example, code 200 with body
     * "[]" makes the JSONObject constructor throw and yields null, as does code 500 with valid
     * JSON. Callers treat null as a transport-level failure and pass the HTTP code with the raw
     * body to their listener.
     */
    private static JSONObject isProtocolok(int code, String response) {
        // Only an exact 200 passes; 201 or 204 also count as failure.
        if (code != 200)
            return null;
        if (response == null || response.length() == 0)
            return null;
        try {
            // Only a top-level object is accepted; org.json rejects arrays and bare values in this
            // constructor.
            return new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //*************************获取配置接口*****************************
    public static void getConfig(final HttpResponseListener<JSONObject> listener) {
        // Parameters travel in the query string here, and both platform and type are fixed, the
        // same on every call.
        String url = getServerUrl() + URL_CONFIG
                + "?platform=2"
                + "&type=1";
        PALog.d("server_biz", "getConfig:" + url);
        HttpBaseUtil httpGet = new HttpBaseUtil(HttpBaseUtil.HTTP.GET, url);
        // On success the whole parsed reply is handed over without looking at its code field, so
        // the listener must check the server result itself.
        httpGet.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    // Failure is recorded in a debug toast, in XCLog and in a PALog error with the
                    // caller location, alongside the listener callback.
                    XCToast.debugShowToast("getCompatitbility failed:json = " + response);
                    XCLog.logError(TAG, "getCompatitbility list failed:json = " + response);
                    listener.onResponseFail(code, response);
                    // The first three entries of the returned array go to PALog.e with the third
                    // parsed by Integer.parseInt, so that entry must be numeric or the handler
                    // throws.
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getConfig:" + url + "\n" + response);
                } else {
                    PALog.d("server_biz", "getConfig:" + response);
                    listener.onResponseSucess(jobject);
                }
            }
        });
    }


    //*************************兼容配置接口*****************************
    public static void getCompatitbility(final HttpResponseListener<JSONObject> listener) {
        // Plain GET with no parameters; like getConfig it passes the whole parsed reply on success
        // without reading the code field.
        String url = getServerUrl() + URL_COMPATITY;
        PALog.d("server_biz", "getCompatitbility:" + url);
        HttpBaseUtil httpGet = new HttpBaseUtil(HttpBaseUtil.HTTP.GET, url);
        httpGet.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("getCompatitbility failed:json = " + response);
                    XCLog.logError(TAG, "getCompatitbility list failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getCompatitbility:" + url + "\n" + response);
                    listener.onResponseFail(code, response);
                } else {
                    PALog.d("server_biz", "getCompatitbility:" + response);
                    listener.onResponseSucess(jobject);
                }
            }
        });
    }

    //*************************获取Hardcodec列表接口*****************************
    public static void getCodecWhite(final HttpResponseListener<JSONObject> listener) {
        // Same flow as getCompatitbility against the codec list path; the listener receives the
        // full reply and must find the list inside it.
        String url = getServerUrl() + URL_HWCODECLIST;
        PALog.d("server_biz", "getCodecWhite:" + url);
        HttpBaseUtil httpGet = new HttpBaseUtil(HttpBaseUtil.HTTP.GET, url);
        httpGet.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("getCodecWhite failed:json = " + response);
                    XCLog.logError(TAG, "getCodecWhite list failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getCodecWhite:" + url + "\n" + response);
                    listener.onResponseFail(code, response);
                } else {
                    PALog.d("server_biz", "getCodecWhite:" + response);
                    listener.onResponseSucess(jobject);
                }
            }
        });
    }

    //*************************进入直播间接口*****************************
    //liveId:	直播Id,flag:是否自动创建直播 0:不生成 1:生成,type : 推拉流类型（1:推流 2:拉流）
    public static void entryLiveRoom(String liveId, String userId, boolean isHost, int flag, int needRecord, final HttpResponseListener listener) {
        // The host joins as a pusher and everyone else as a puller: isHost true sends type=1,
        // false sends type=2.
        final int type = isHost ? PUSH : PULL;
        final String url = getServerUrl() + URL_ENTERLIVEROOM;
        // The url and key inputs are logged here and repeated in the error logs, so a failed
        // request can be matched to what was sent.
        PALog.d("server_biz", "entryLiveRoom:" + url + "\n" + liveId + "\n" + isHost + "\n" + flag);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        // Form body built by concatenation; liveId L1, userId U9, a host, flag 1 and needRecord 0
        // give liveId=L1&userId=U9&type=1&flag=1&needRecord=0.
        httpPost.setParams("liveId=" + liveId
                + "&userId=" + userId
                + "&type=" + type
                + "&flag=" + flag
                + "&needRecord=" + needRecord
        );
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("entryLiveRoom failed:json = " + response);
                    XCLog.logError(TAG, "entryLiveRoom list failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "entryLiveRoom:" + url + "\n" + liveId + "\n" + isHost + "\n" + flag + "\n" + response);
                    // Every listener call in this method is guarded, so a null listener makes the
                    // request fire-and-forget.
                    if (listener != null) {
                        listener.onResponseFail(code, response);
                    }
                } else {
                    PALog.d("server_biz", "entryLiveRoom:" + response);
                    // Three outcomes reach the listener: transport failure with HTTP code and
                    // body, server rejection with the inner code and msg, or success with the
                    // parsed bean.
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    if (codeInner == 0) {
                        try {
                            // isHost is passed on so ProtocolParse builds the bean for the
                            // caller's role. A reply with code 0 but no data object throws here
                            // and is reported as a failure with HTTP code 200 and the raw body.
                            EnterLiveRoomBean enter = ProtocolParse.parseEnterLiveRoom(jobject.getJSONObject(KEY_DATA), isHost);
                            if (listener != null) {
                                listener.onResponseSucess(enter);
                            }
                        } catch (JSONException e) {
                            String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                            PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "entryLiveRoom parse:" + url + "\n" + liveId + "\n" + isHost + "\n" + flag + "\n" + response);
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onResponseFail(code, response);
                            }
                        }
                    } else {
                        if (listener != null) {
                            // Server rejection: the inner code and msg replace the HTTP status,
                            // which was 200 on this path.
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Convenience overload that always sends needRecord=0.
     */
    public static void entryLiveRoom(String liveId, String userId, boolean isHost, int flag, final HttpResponseListener listener) {
        entryLiveRoom(liveId, userId, isHost, flag, 0, listener);
    }

    //*************************离开直播间接口*****************************
    //type : 推拉流类型（1:推流 2:拉流）
    public static void leaveLiveRoom(String liveId, String userId, int type, final HttpResponseListener<Object> listener) {
        // type is sent as given, so callers pass PUSH or PULL to match the role they entered with.
        final String url = getServerUrl() + URL_LEAVELIVEROOM;
        PALog.d("server_biz", "leaveLiveRoom:" + url + "\n" + liveId + "\n" + type);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        httpPost.setParams("liveId=" + liveId
                + "&type=" + type
                + "&userId=" + userId
        );
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("leaveLiveRoom failed:json = " + response);
                    XCLog.logError(TAG, "leaveLiveRoom list failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "leaveLiveRoom:" + url + "\n" + liveId + "\n" + type + "\n" + response);
                    if (listener != null) {
                        listener.onResponseFail(code, response);
                    }
                } else {
                    PALog.d("server_biz", "leaveLiveRoom:" + response);
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    // Success carries no payload and the listener receives null; because optInt
                    // defaults to 0, a body of {} also lands here.
                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onResponseSucess(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });
    }


    //*************************开始推流接口*****************************
    //userId:用户id,streamName:流名称,videoHeight:视频高度，videoWidth视频宽度
    //action	Integer	Y	1:正常 2:退后台 3:暂停直播 4：横竖屏转换
    public static void startPush(String liveId, String userId, String streamName, int videoHeight, int videoWidth, int mainSub, int action, int streamType, HttpResponseListener<Object> listener) {
        // mainSub and streamType are forwarded as given, while action takes one of the ACTION_
        // values.
        String url = getServerUrl() + URL_STARTPUSH;
        PALog.d("server_biz", "startPush:" + url + "\n" + liveId + "\n" + userId + "\n" + streamName + "\n" + videoHeight + "\n" + videoWidth + "\n" + mainSub + "\n" + action);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        // For liveId L1, user U9, stream S, 720 by 1280, mainSub 0, action 1 and streamType 1 the
        // body is
        // liveId=L1&userId=U9&streamName=S&videoHeight=720&videoWidth=1280&mainSub=0&action=1&streamType=1.
        httpPost.setParams("liveId=" + liveId
                + "&userId=" + userId
                + "&streamName=" + streamName
                + "&videoHeight=" + videoHeight
                + "&videoWidth=" + videoWidth
                + "&mainSub=" + mainSub
                + "&action=" + action
                + "&streamType="+ streamType);

        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("startPush failed:json = " + response);
                    XCLog.logError(TAG, "startPush list failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "startPush:" + url + "\n" + liveId + "\n" + userId + "\n" + streamName + "\n" + videoHeight + "\n" + videoWidth + "\n" + mainSub + "\n" + action);
                    if (listener != null) {
                        listener.onResponseFail(code, response);
                    }
                } else {
                    PALog.d("server_biz", "startPush:" + response);
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    // Success again delivers null; only the inner code distinguishes a rejected
                    // push from an accepted one.
                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onResponseSucess(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });

    }

    //*************************暂停直播接口*****************************
    //    action	Integer	Y	1:正常 2:退后台 3:暂停直播 4：横竖屏转换
    public static void endPush(String liveId, String streamName, String userId, int action, final HttpResponseListener<Object> listener) {
        // Posts to the pause endpoint, with action telling the server the reason, such as
        // ACTION_TO_BACK (2) when the app moves to the background per the codes listed above.
        String url = getServerUrl() + URL_PAUSEPUSH;
        PALog.d("server_biz", "endPush:" + url + "\n" + liveId + "\n" + streamName + "\n" + userId + "\n" + action);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        httpPost.setParams("liveId=" + liveId
                + "&streamName=" + streamName
                + "&userId=" + userId
                + "&action=" + action
        );
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("endPush failed:json = " + response);
                    XCLog.logError(TAG, "endPush list failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "endPush:" + url + "\n" + liveId + "\n" + streamName + "\n" + userId + "\n" + action + response);
                    listener.onResponseFail(code, response);
                } else {
                    PALog.d("server_biz", "endPush:" + response);
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onResponseSucess(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });
    }


    //*************************获取推流地址接口*****************************
    //liveId:直播Id
    public static void getLivePushUrl(String liveId, String[] streamType, final HttpResponseListener<PushStreamsBean> listener) {
        // One streamType pair is added per array element, so {"a","b"} with liveId L1 yields
        // liveId=L1&streamType=a&streamType=b. An empty array sends only liveId, and a null array
        // throws in the loop before any request is made.
        final String url = getServerUrl() + URL_GETPUSHURL;
        PALog.d("server_biz", "getLivePushUrl:" + url + "\n" + liveId);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        StringBuilder params = new StringBuilder();
        params.append("liveId=" + liveId);
        for (String streamTypeTmp : streamType) {
            params.append("&streamType=" + streamTypeTmp);
        }
        httpPost.setParams(params.toString());
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("getLivePushUrl failed:json = " + response);
                    XCLog.logError(TAG, "getLivePushUrl  failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getLivePushUrl:" + url + "\n" + liveId + "\n" + response);
                    listener.onResponseFail(code, response);
                } else {
                    PALog.d("server_biz", "getLivePushUrl:" + response);
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    if (codeInner == 0) {
                        try {
                            // The data object is handed to ProtocolParse; a missing data key lands
                            // in the catch and reports the HTTP code with the raw body.
                            PushStreamsBean urls = ProtocolParse.parsePushStreamsBean(jobject.getJSONObject(KEY_DATA));
                            if (listener != null) {
                                listener.onResponseSucess(urls);
                            }
                        } catch (JSONException e) {
                            String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                            PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getLivePushUrl parse:" + url + "\n" + response);
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onResponseFail(code, response);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });
    }


    /**
     * Reports through the SDK's ActionListener instead of HttpResponseListener: onSuccess carries
     * no data, and onFailed gets either the HTTP code and body or the inner code and msg. A null
     * listener is tolerated.
     */
    public static void startRecord(String liveId, final ActionListener listener) {
        String url = getServerUrl() + URL_STARRECORD;
        PALog.d("server_biz", "startRecord:" + url + "\n" + liveId);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        httpPost.setParams("liveId=" + liveId);
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("startRecord failed:json = " + response);
                    XCLog.logError(TAG, "startRecord  failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "startRecord:" + url + "\n" + liveId + "\n" + response);
                    PALog.e("push_callback", "startRecord onFailed: " + code + response);
                    if (listener != null) {
                        listener.onFailed(code, response);
                    }
                } else {
                    PALog.d("server_biz", "startRecord:" + response);
                    PALog.d("push_callback", "startRecord onSuccess");
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(codeInner, msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirror of startRecord against the record end path, with the same listener contract.
     */
    public static void stopRecord(String liveId, final ActionListener listener) {
        String url = getServerUrl() + URL_STOPECORD;
        PALog.d("server_biz", "stopRecord:" + url + "\n" + liveId);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        httpPost.setParams("liveId=" + liveId);
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("stopRecord failed:json = " + response);
                    XCLog.logError(TAG, "stopRecord  failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "stopRecord:" + url + "\n" + liveId + "\n" + response);
                    PALog.e("push_callback", "stopRecord onFailed:" + code + " " + response);
                    if (listener != null) {
                        listener.onFailed(code, response);
                    }
                } else {
                    PALog.d("server_biz", "stopRecord:" + response);
                    PALog.d("push_callback", "stopRecord onSuccess");
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);
                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(codeInner, msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends every id as its own userId pair followed by mid, so ids {"u1","u2"} give
     * liveId=L&userId=u1&userId=u2&mid=M. The reply's code field is not read: success means
     * data.userIds exists as an array, which is passed on as it is.
     */
    public static void saveUserId(String liveId, String[] userIds, String mid, final HttpResponseListener<JSONArray> listener) {
        String url = getServerUrl() + URL_SAVESLAVEUSERID;
        PALog.d("server_biz", "saveUserId:" + url + "\n" + liveId);
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);

        StringBuilder params = new StringBuilder();
        params.append("liveId=" + liveId);
        for (String stmp : userIds) {
            params.append("&userId=" + stmp);
        }
        params.append("&mid=" + mid);
        httpPost.setParams(params.toString());
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {

                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("saveUserId failed:json = " + response);
                    XCLog.logError(TAG, "saveUserId  failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "stopRecord:" + url + "\n" + liveId + "\n" + response);
                    PALog.e("push_callback", "saveUserId onFailed:" + code + " " + response);
                    listener.onResponseFail(code, response);
                } else {
                    try {
                        PALog.d("server_biz", "saveUserId:" + response);
                        PALog.d("push_callback", "saveUserId onSuccess");

                        // getJSONObject and getJSONArray throw when a key is missing or has the
                        // wrong type, so either gap turns into onResponseFail with the HTTP code
                        // and raw body.
                        JSONObject jdata = jobject.getJSONObject(KEY_DATA);
                        JSONArray jsuccess = jdata.getJSONArray("userIds");
                        listener.onResponseSucess(jsuccess);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onResponseFail(code, response);
                    }
                }


            }
        });
    }

    /**
     * Single-id variant that reports through ActionListener; unlike the array form it checks the
     * code field and does not read data.
     */
    public static void saveUserId(final String liveId, final String mid, final String userId, final ActionListener actionListener) {

        String url = getServerUrl() + URL_SAVE_USERID;
        // No request log is written before sending; only the reply is logged.
        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);
        httpPost.setParams("liveId=" + liveId
                + "&userId=" + userId
                + "&mid=" + mid);
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "saveUserId:" + url + "\n" + liveId + "\n" + mid + "\n" + userId + "\n" + response);
                    actionListener.onFailed(code, response);
                } else {
                    PALog.d("server_biz", "saveUserId:" + response + "code : " + code);
                    int codeInner = jobject.optInt(KEY_CODE);
                    if (codeInner == 0) {
                        actionListener.onSuccess();
                    } else {
                        actionListener.onFailed(codeInner, jobject.optString(KEY_MSG));
                    }
                }
            }
        });

    }

    //*************************获取直播间状态接口*****************************
    public static void getRoomStatus(String liveId, final HttpResponseListener<JSONObject> listener) {

        // On success the whole reply, not just its data object, goes to the listener, so callers
        // read the room status under data themselves.
        String url = getServerUrl() + URL_GET_ROOM_STATUS;

        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.GET, url);
        httpPost.setParams("liveId=" + liveId);
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {

                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("getRoomStatus failed:json = " + response);
                    XCLog.logError(TAG, "getRoomStatus  failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getRoomStatus:" + url + "\n" + liveId + "\n" + response);
                    PALog.e("push_callback", "getRoomStatus onFailed:" + code + " " + response);
                    listener.onResponseFail(code, response);
                } else {
                    PALog.d("server_biz", "getRoomStatus:" + response);
                    PALog.d("push_callback", "getRoomStatus onSuccess");
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);

                    JSONObject data = jobject.optJSONObject(KEY_DATA);

                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onResponseSucess(jobject);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });

    }
    //*************************监控日志上传*****************************

    public static void uploadMonitorLog(final String liveId, final String logType, String jsonFileContent, final ActionListener listener) {

        // Unlike the form-encoded calls, this one posts the raw JSON text as the body and
        // identifies the sender through headers.
        final String url = getServerUrl() + URL_UPLOADMONITORLOG;

        HttpBaseUtil httpPost = new HttpBaseUtil(HttpBaseUtil.HTTP.POST, url);

        // Headers carry the app id, the live id, the SDK token, a device peer id under the imei
        // name, the protocol version and the log type; Content-Type marks jsonFileContent as JSON.
        List<HttpBaseUtil.KeyValue> headerList = new LinkedList<HttpBaseUtil.KeyValue>();
        String appId = Env.getAppId();
        // A missing token is sent as an empty header value rather than left out.
        String token = (null == Env.getSDK_TOKEN() ? "" : Env.getSDK_TOKEN());
        String imie = AppInfoUtil.getPeerID(Env.getContext());
        headerList.add(new HttpBaseUtil.KeyValue("appId", appId));
        headerList.add(new HttpBaseUtil.KeyValue("liveId", liveId));
        headerList.add(new HttpBaseUtil.KeyValue("token", token));
        headerList.add(new HttpBaseUtil.KeyValue("imei", imie));
        headerList.add(new HttpBaseUtil.KeyValue("version", SERVER_VERSION));
        headerList.add(new HttpBaseUtil.KeyValue("msgType", logType));
        headerList.add(new HttpBaseUtil.KeyValue("Content-Type", "application/json"));

        httpPost.setHeader(headerList);
        httpPost.setParams(jsonFileContent);
        httpPost.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {

                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {

                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "uploadMonitorLog:" + url + "\n" + liveId + "\n" + logType + "\n" + jsonFileContent + "\n" + response);
                    listener.onFailed(code, response);
                } else {
                    try {
                        // getInt, unlike the optInt used elsewhere, throws when code is missing or
                        // not numeric, so such a reply fails here instead of counting as success.
                        int errcode = jobject.getInt(KEY_CODE);
                        if (0 == errcode) {
                            PALog.d("server_biz", "uploadMonitorLog OK :" + response + "code : " + code);
                            listener.onSuccess();
                        } else {
                            PALog.d("server_biz", "uploadMonitorLog error :" + response + "code : " + code);

                            // A nonzero server code is reported with the HTTP code and the full
                            // body, not with the inner code and msg as in the room calls.
                            listener.onFailed(code, response);

                        }
                    } catch (JSONException e) {

                        PALog.d("server_biz", "uploadMonitorLog error :" + response + "code : " + code);
                        listener.onFailed(code, response);
                    }

                }
            }
        });
    }

    //*************************获取上传日志的配置文件接口*****************************
    public static void getMonitorConfig(final HttpResponseListener<JSONObject> listener) {
        // GET with an empty header list and no parameters.
        String url = getServerUrl() + URL_GETCONFIG_MONITORLOG;

        HttpBaseUtil httpGet = new HttpBaseUtil(HttpBaseUtil.HTTP.GET, url);

        List<HttpBaseUtil.KeyValue> headerList = new ArrayList<HttpBaseUtil.KeyValue>();

        httpGet.setHeader(headerList);

        httpGet.request(new HttpBaseUtil.OnResponseListener() {
            @Override
            public void onResponse(int code, String response) {
                JSONObject jobject = isProtocolok(code, response);
                if (jobject == null) {
                    XCToast.debugShowToast("getMonitorConfig failed:json = " + response);
                    XCLog.logError(TAG, "getMonitorConfig  failed:json = " + response);
                    String[] stacktraceInfo = StackTraceUtil.getStackTraceInfo();
                    PALog.e("server_biz", stacktraceInfo[0], stacktraceInfo[1], Integer.parseInt(stacktraceInfo[2]), "getMonitorConfig:\n" + response);
                    PALog.e("push_callback", "getMonitorConfig onFailed:" + code + " " + response);
                    listener.onResponseFail(code, response);
                } else {
                    PALog.d("server_biz", "getMonitorConfig:" + response);
                    PALog.d("push_callback", "getMonitorConfig onSuccess");
                    int codeInner = jobject.optInt(KEY_CODE);
                    String msg = jobject.optString(KEY_MSG);

                    // optJSONObject returns null when data is missing or not an object, so a reply
                    // with code 0 can hand the listener null.
                    JSONObject data = jobject.optJSONObject(KEY_DATA);

                    if (codeInner == 0) {
                        if (listener != null) {
                            listener.onResponseSucess(data);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseFail(codeInner, msg);
                        }
                    }
                }
            }
        });

    }

    /**
     * Result callback for the calls that do not use ActionListener; T depends on the call: the
     * parsed reply, an EnterLiveRoomBean, a PushStreamsBean, a JSONArray of user ids, or null for
     * calls with no payload. onResponseFail receives either the HTTP status with the raw body or
     * the server code with its msg, so the code alone does not show which layer failed.
     */
    public interface HttpResponseListener<T> {
        /**
         * 请求成功
         *
         * @param obj 响应数据
         */
        void onResponseSucess(T obj);

        /**
         * 请求失败
         *
         * @param code HTTP状态码或服务端返回码
         * @param msg  响应内容或错误信息
         */
        void onResponseFail(int code, String msg);
    }

}
