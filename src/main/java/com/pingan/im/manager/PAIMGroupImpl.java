/*
 * Implements the group operations by forwarding each request to the Tencent IM group manager
 * singleton, and passes every group ID through PAIMConversationUtils.getIMIndenity before the
 * call. Results come back asynchronously through private wrapper classes that implement the SDK
 * callback interfaces. Each wrapper hands codes and values to the caller's PAIM callback when one
 * is set and logs the outcome under the im_group tag. The two member queries reject an empty room
 * ID up front with code -1 and reshape the SDK result: member lists drop the user named admin, and
 * the member count is reduced by one and clamped at zero.
 */
package com.pingan.im.manager;

import android.text.TextUtils;

import com.common.livestream.log.PALog;
import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.interfaces.PAIMGroupCommand;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.model.PAIMConversationUtils;
import com.pingan.im.model.PAIMGroupMemberInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class PAIMGroupImpl implements PAIMGroupCommand {

    /**
     * Create, join and quit each keep one reusable SDK callback wrapper. setCallback replaces the
     * listener it forwards to, so results reach whichever listener was set most recently for that
     * operation. Member counts and member lists get a new wrapper for each request.
     */
    private PAIMCreateGroupCallback mCreateGroupCallback;
    private PAIMJoinGroup mJoinGroupCallback;
    private PAIMQuitGroup mQuitGroupCallback;

    /**
     * The fields are still null when the constructor runs, so every check passes and each instance
     * creates all three shared wrappers exactly once.
     */
    public PAIMGroupImpl() {
        if (mJoinGroupCallback == null) {
            mJoinGroupCallback = new PAIMJoinGroup();
        }
        if (mQuitGroupCallback == null) {
            mQuitGroupCallback = new PAIMQuitGroup();
        }
        if (mCreateGroupCallback == null) {
            mCreateGroupCallback = new PAIMCreateGroupCallback();
        }
    }

    /**
     * 申请入群
     *
     * @param id   群ID
     * @param reason 申请理由
     */
    @Override
    public void applyJoinGroup(String id, String reason, PAIMCallBack paimCallBack) {
        // The listener is set before the SDK call so that the wrapper already points at it if the
        // SDK answers right away; with the opposite order, the result would reach the previous
        // caller's listener.
        mJoinGroupCallback.setCallback(paimCallBack);
        // The SDK receives the ID returned by getIMIndenity, not the raw argument; quit, create
        // and both member queries apply the same mapping.
        TIMGroupManager.getInstance().applyJoinGroup(PAIMConversationUtils.getInstance().getIMIndenity(id), reason, mJoinGroupCallback);
        PALog.d("im_group","applyJoinGroup: groupId:" + id + " , information:" + reason);
    }

    /**
     * 创建群组
     *
     * @param type   群组类型，属性只能在创建时指定，后续不能修改。可选：
     *               <p>Private（好友工作群）：创建后仅支持已在群内的好友邀请加群，且无需被邀请方同意或群主审批</p>
     *               <p>Public（陌生人社交群）：创建后群主可以指定群管理员，被邀请人同意后才能加群</p>
     *               <p>ChatRoom（临时会议群）：创建后所有人可加入，且一个用户可以同时加入多个</p>
     *               <p>AVChatRoom（直播群）：创建后所有人可加入，且一个用户只能加入一个。</p>
     * @param users  群成员（警告：userid和roomid只能是英文字母和数字，其他字符会被后台抛弃）
     * @param name   群名称
     * @param id     若传空字符串，表示由 server 指定群 id
     * @param paimValueCallBack 查询结果状态回调
     */
    @Override
    public void createGroup(String type, List<String> users, String name, String id, PAIMValueCallBack<String> paimValueCallBack) {
        mCreateGroupCallback.setCallback(paimValueCallBack);
        // Type, users and name pass through unchanged and only the group ID is mapped; the group
        // ID that the SDK reports back arrives in PAIMCreateGroupCallback.onSuccess.
        TIMGroupManager.getInstance().createGroup(type, users, name, PAIMConversationUtils.getInstance().getIMIndenity(id), mCreateGroupCallback);
        PALog.d("im_group","createGroup: groupType:" + type + " , groupName:" + name + " , groupId:" + id);
    }

    /**
     * 退出群聊
     *
     * @param roomid roomID
     * @param paimCallBack  操作结果状态回调
     */
    @Override
    public void quitGroup(String roomid, PAIMCallBack paimCallBack) {
        mQuitGroupCallback.setCallback(paimCallBack);
        TIMGroupManager.getInstance().quitGroup(PAIMConversationUtils.getInstance().getIMIndenity(roomid), mQuitGroupCallback);
        PALog.d("im_group","quitGroup: "+" groupId:" + roomid);
    }

    /**
     * 获取房间内人数
     *
     * @param roomid          房间ID
     * @param paimValueCallBack 查询结果状态回调
     */
    @Override
    public void getGroupMemeberNum(String roomid, PAIMValueCallBack<Long> paimValueCallBack) {
        // TextUtils.isEmpty treats null and the empty string alike, so both end here with code -1
        // and the SDK is never called; with a null callback the error is only logged.
        if (TextUtils.isEmpty(roomid)) {
            if (paimValueCallBack != null) {
                paimValueCallBack.onError(-1, "查询的roomid是空");
            }
            PALog.e("im_group","getGroupMemeberNum: errorcode:" + "-1" + " , errorstring:" + "查询的roomid是空");
            return;
        }
        // The SDK detail query takes a list, so the single mapped room ID is wrapped in a
        // one-element list; the wrapper reads only the first detail that comes back.
        List<String> groupList = new LinkedList<String>();
        groupList.add(PAIMConversationUtils.getInstance().getIMIndenity(roomid));
        PAIMGetGroupMemberNumCallback memberNumCallback = new PAIMGetGroupMemberNumCallback();
        memberNumCallback.setCallback(paimValueCallBack);
        TIMGroupManager.getInstance().getGroupDetailInfo(groupList, memberNumCallback);
        PALog.d("im_group","getGroupMemeberNum: groupId:" + roomid);
    }

    /**
     * 获取群成员列表
     *
     * @param roomid          房间ID
     * @param paimValueCallBack 查询结果状态回调
     */
    @Override
    public void getGroupMembers(String roomid, PAIMValueCallBack<List<PAIMGroupMemberInfo>> paimValueCallBack) {
        // Same guard as the count query: a null or empty ID fails with -1 before any SDK call.
        if (TextUtils.isEmpty(roomid)) {
            if (paimValueCallBack != null) {
                paimValueCallBack.onError(-1, "查询的roomid是空");
            }
            PALog.e("im_group","getGroupMembers: errorcode:" + "-1" + " , errorstring:" + "查询的roomid是空");
            return;
        }
        PAIMGetGroupMembersCallback membersCallback = new PAIMGetGroupMembersCallback();
        membersCallback.setCallback(paimValueCallBack);
        // The wrapper filters and converts the SDK member list before the caller sees it.
        TIMGroupManager.getInstance().getGroupMembers(PAIMConversationUtils.getInstance().getIMIndenity(roomid), membersCallback);
        PALog.d("im_group","getGroupMembers: groupId:" + roomid);
    }

    /**
     * Converts the SDK member list into PAIMGroupMemberInfo objects for the caller, and treats a
     * null or empty list as a missing group.
     */
    private class PAIMGetGroupMembersCallback implements TIMValueCallBack<List<TIMGroupMemberInfo>> {

        private PAIMValueCallBack<List<PAIMGroupMemberInfo>> paimValueCallBack;

        public void setCallback(PAIMValueCallBack<List<PAIMGroupMemberInfo>> callBack) {
            this.paimValueCallBack = callBack;
        }


        @Override
        public void onError(int code, String desc) {
            if (paimValueCallBack != null) {
                paimValueCallBack.onError(code, desc);
            }
            PALog.e("im_group","getGroupMemberErrorCode:" + code + " , getGroupMemberErrorString:" + desc);
        }

        @Override
        public void onSuccess(List<TIMGroupMemberInfo> imGroupMemberInfoList) {
            // An SDK success that carries no members reaches the caller as onError with -1 instead
            // of an empty list; a list made up only of admin still arrives as an empty success.
            if (imGroupMemberInfoList == null || imGroupMemberInfoList.isEmpty()) {
                if (paimValueCallBack != null) {
                    paimValueCallBack.onError(-1, "不存在此群组");
                }
                PALog.e("im_group","getGroupMemberErrorCode:" + "-1" + " , getGroupMemberErrorString:" + "不存在此群组");
                return;
            }
            // Conversion is skipped when no listener is set; the log line below still reports the
            // raw SDK count, which includes admin.
            if (paimValueCallBack != null) {
                List<PAIMGroupMemberInfo> list = new ArrayList<PAIMGroupMemberInfo>();
                for (TIMGroupMemberInfo info : imGroupMemberInfoList) {
                    // 管理员账号不计入群成员
                    if ("admin".equals(info.getUser())) {
                        continue;
                    }
                    list.add(PAIMConversationUtils.getInstance().getPAIMGroupMemberInfo(info));
                }
                paimValueCallBack.onSuccess(list);
            }
            PALog.d("im_group","getGroupMemberSuccess:" + imGroupMemberInfoList.size());
        }
    }


    /**
     * Turns the detail list for the one queried group into a member count.
     */
    private class PAIMGetGroupMemberNumCallback implements TIMValueCallBack<List<TIMGroupDetailInfo>> {

        private PAIMValueCallBack<Long> paimValueCallBack;

        public void setCallback(PAIMValueCallBack<Long> callBack) {
            this.paimValueCallBack = callBack;
        }


        @Override
        public void onError(int code, String desc) {
            if (paimValueCallBack != null) {
                paimValueCallBack.onError(code, desc);
            }
            PALog.e("im_group","getGroupMemberNumErrorCode:" + code + " , getGroupMemberNumErrorString:" + desc);
        }

        @Override
        public void onSuccess(List<TIMGroupDetailInfo> imGroupDetailInfoList) {
            if (imGroupDetailInfoList == null || imGroupDetailInfoList.isEmpty()) {
                if (paimValueCallBack != null) {
                    paimValueCallBack.onError(-1, "不存在此群组");
                }
                PALog.e("im_group","getGroupMemberNumErrorCode:" + "-1" + " , getGroupMemberNumErrorString:" + "不存在此群组");
                return;
            }
            if (paimValueCallBack != null) {
                // Only the first detail entry is used, and one member is subtracted. For example,
                // a member number of 5 gives 4, and 0 would give -1, which the clamp turns into 0.
                long result = imGroupDetailInfoList.get(0).getMemberNum() - 1;
                paimValueCallBack.onSuccess(result < 0 ? 0 : result);
            }
            PALog.d("im_group","getGroupMemberNumSuccess:" + imGroupDetailInfoList.size());
        }
    }

    /**
     * Forwards quit results unchanged to the current listener and logs them; this one object
     * serves every quitGroup call made on the same PAIMGroupImpl.
     */
    private class PAIMQuitGroup implements TIMCallBack {

        private PAIMCallBack paimCallBack;

        public void setCallback(PAIMCallBack callBack) {
            this.paimCallBack = callBack;
        }

        @Override
        public void onError(int code, String desc) {
            if (paimCallBack != null) {
                paimCallBack.onError(code, desc);
            }
            PALog.e("im_group","exitGroupErrorCode:" + code + " , exitGroupErrorString:" + desc);
        }

        @Override
        public void onSuccess() {
            if (paimCallBack != null) {
                paimCallBack.onSuccess();
            }
            PALog.d("im_group","exitGroupSuccess");
        }
    }

    /**
     * Join counterpart of PAIMQuitGroup: it forwards the code, description or success to the
     * current listener unchanged.
     */
    private class PAIMJoinGroup implements TIMCallBack {

        private PAIMCallBack paimCallBack;

        public void setCallback(PAIMCallBack callBack) {
            this.paimCallBack = callBack;
        }

        @Override
        public void onError(int code, String desc) {
            if (paimCallBack != null) {
                paimCallBack.onError(code, desc);
            }
            PALog.e("im_group","joinGroupErrorCode:" + code + " , joinGroupErrorString:" + desc);
        }

        @Override
        public void onSuccess() {
            if (paimCallBack != null) {
                paimCallBack.onSuccess();
            }
            PALog.d("im_group","joinGroupSuccess");
        }
    }


    /**
     * On success, passes the group ID reported by the SDK straight through to the current listener
     * without mapping it back.
     */
    private class PAIMCreateGroupCallback implements TIMValueCallBack<String> {

        private PAIMValueCallBack<String> paimValueCallBack;

        public void setCallback(PAIMValueCallBack<String> callBack) {
            this.paimValueCallBack = callBack;
        }

        @Override
        public void onError(int code, String desc) {
            if (paimValueCallBack != null) {
                paimValueCallBack.onError(code, desc);
            }
            PALog.e("im_group","createGroupErrorCode:" + code + " , createGroupErrorString:" + desc);
        }

        @Override
        public void onSuccess(String groupId) {
            if (paimValueCallBack != null) {
                paimValueCallBack.onSuccess(groupId);
            }
            PALog.d("im_group","createGroupSuccess:" + groupId);
        }
    }
}
