/*
 * Static helpers over the IM client IMApi and local storage. The do-not-disturb group set is
 * static and empty until loadSelectedKey reads it, so isGroupDontdisturb answers false for every
 * group before then. Message text helpers choose a label from the message type, and for user-data
 * messages from the "_type" key of its JSON body; the profile helpers change the logged-in user
 * only when one exists.
 */
package com.pingan.im.imlibrary.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * IM 的公共方法：未读会话数、消息的通知文字、头像下载与登录用户资料的修改
 */
public class IMUtil {
    /** 设为免打扰的群 id，存于 IM 的 SharedPreferences */
    private static final String SP_DONT_DISTURB_GROUPS = "IM_DONT_DISTURB_GROUPS";
    /**
     * Holds group ids as decimal strings, so lookups convert the long id with String.valueOf.
     */
    private static Set<String> sDontDisturbGroups = new HashSet<>();

    public static boolean isExitsSdcard() {
        // True only when external storage is mounted for reading and writing; a read-only mount
        // gives a different state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 读入免打扰的群 id
     */
    public static void loadSelectedKey(Context context) {
        // Reads the same "im_sp" file that IMSpUtil writes.
        Set<String> ids = context.getSharedPreferences("im_sp", Context.MODE_PRIVATE)
                .getStringSet(SP_DONT_DISTURB_GROUPS, null);
        // Copies the stored set into a new HashSet so the instance returned by the preferences is
        // never changed through this field; a missing key gives an empty set.
        sDontDisturbGroups = ids == null ? new HashSet<String>() : new HashSet<>(ids);
    }

    public static boolean isGroupDontdisturb(long groupId) {
        // Example: group 1024 matches only if "1024" was stored.
        return sDontDisturbGroups.contains(String.valueOf(groupId));
    }

    /**
     * 头像尚未下载到本地时下载
     */
    public static void checkUpdateUserIcon(GotyeUser user) {
        if (user == null || user.getIcon() == null) {
            return;
        }
        String path = user.getIcon().getPath();
        // Downloads when the icon has no local path or its file is gone; an existing file means no
        // request.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            IMApi.getInstance().downloadMedia(user.getIcon());
        }
    }

    public static String getBaiduMapLocationUrl(double lat, double lng) {
        // Longitude comes before latitude in both the centre and the marker parameters; the image
        // is 400 by 200 at zoom 16.
        return "http://api.map.baidu.com/staticimage?width=400&height=200&zoom=16&center=" + lng + "," + lat
                + "&markers=" + lng + "," + lat;
    }

    /**
     * 有未读消息的会话个数
     */
    public static int getUnReadSessionCount() {
        int count = 0;
        List<GotyeChatTarget> sessions = IMApi.getInstance().getSessionList();
        if (sessions != null) {
            for (GotyeChatTarget target : sessions) {
                // Counts sessions, not messages: a session with 5 unread messages adds 1.
                if (target != null && IMApi.getInstance().getUnreadMessageCount(target) > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 消息在通知中显示的文字
     */
    public static String getImMessageType(GotyeMessage message) {
        // Text messages show their own text; any type not listed here gives an empty string.
        if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
            return message.getText();
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
            return "[图片]";
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
            return "[语音]";
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeUserData) {
            return getUserDataMsgType(message);
        }
        return "";
    }

    /**
     * 自定义消息（JSON，"_type"）的类型名称：1 位置，2 / 5 房源，3 屏蔽，4 购房意向
     */
    public static String getUserDataMsgType(GotyeMessage message) {
        // A message without user data gives an empty string, the same as an unknown type.
        if (message == null || message.getUserData() == null) {
            return "";
        }
        try {
            // The bytes are decoded with the platform default charset; optString gives "" when
            // "_type" is missing, which matches no constant and so yields "".
            String type = new JSONObject(new String(message.getUserData())).optString("_type");
            if (IMConstants.MSG_TYPE_ADDRESS.equals(type)) {
                return IMConstants.MSG_ADDRESS;
            } else if (IMConstants.MSG_TYPE_HOUSE.equals(type) || IMConstants.MSG_TYPE_ESF_HOUSE.equals(type)) {
                // Both house type constants map to the same MSG_HOUSE label, so the two kinds read
                // alike in notifications.
                return IMConstants.MSG_HOUSE;
            } else if (IMConstants.MSG_TYPE_BLOCK.equals(type)) {
                return IMConstants.MSG_BLOCK;
            } else if (IMConstants.MSG_TYPE_USERINTENTION.equals(type)) {
                return IMConstants.MSG_USERINTENTION;
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is logged and also gives "".
            e.printStackTrace();
        }
        return "";
    }

    public static void updateIMAvatar(String avatarPath) {
        GotyeUser loginUser = IMApi.getInstance().getLoginUser();
        if (loginUser != null) {
            // Sends the new avatar path together with the current user; nothing happens when
            // nobody is logged in.
            IMApi.getInstance().reqModifyUserInfo(loginUser, avatarPath);
        }
    }

    public static void updateImUserNickName(String nickName) {
        GotyeUser loginUser = IMApi.getInstance().getLoginUser();
        if (loginUser != null) {
            // The nickname is set on the local user object first, then sent with a null avatar
            // path.
            loginUser.setNickname(nickName);
            IMApi.getInstance().reqModifyUserInfo(loginUser, null);
        }
    }
}
