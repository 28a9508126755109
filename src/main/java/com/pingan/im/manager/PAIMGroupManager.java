package com.pingan.im.manager;

import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.interfaces.PAIMGroupCommand;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.model.PAIMGroupMemberInfo;

import java.util.List;

/**
 * Public singleton entry point for group operations. Every call is delegated to one PAIMGroupImpl,
 * so all callers share its callback wrappers.
 */
public class PAIMGroupManager implements PAIMGroupCommand {

    PAIMGroupImpl instance = new PAIMGroupImpl();

    private static PAIMGroupManager sIntance;
    /**
     * The instance is created lazily on first use, under the class lock, and the same instance is
     * returned afterwards.
     */
    public static PAIMGroupManager getInstance() {
        synchronized (PAIMGroupManager.class) {
            if (sIntance == null) {
                synchronized (PAIMGroupManager.class) {
                    if (sIntance == null) {
                        sIntance = new PAIMGroupManager();
                    }
                }
            }
        }
        return sIntance;
    }

    /**
     * Private constructor, so the only way to get the manager is getInstance.
     */
    private PAIMGroupManager(){}

    /**
     * 申请入群
     *
     * @param id   群ID
     * @param reason 申请理由
     * @param paimCallBack  操作结果状态回调
     */
    @Override
    public void applyJoinGroup(String id, String reason, PAIMCallBack paimCallBack) {
        instance.applyJoinGroup(id,reason,paimCallBack);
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
        instance.createGroup(type,users,name,id,paimValueCallBack);
    }

    /**
     * 退出群聊
     *
     * @param roomid roomID
     * @param paimCallBack  操作结果状态回调
     */
    @Override
    public void quitGroup(String roomid, PAIMCallBack paimCallBack) {
        instance.quitGroup(roomid,paimCallBack);
    }

    /**
     * 获取房间内人数
     *
     * @param roomid          房间ID
     * @param paimValueCallBack 查询结果状态回调
     */
    @Override
    public void getGroupMemeberNum(String roomid, PAIMValueCallBack<Long> paimValueCallBack) {
        // An empty roomid fails with code -1 before any request is sent. On success the count
        // excludes one member and is never negative.
        instance.getGroupMemeberNum(roomid,paimValueCallBack);
    }

    /**
     * 获取群成员列表
     *
     * @param roomid          房间ID
     * @param paimValueCallBack 查询结果状态回调
     */
    @Override
    public void getGroupMembers(String roomid, PAIMValueCallBack<List<PAIMGroupMemberInfo>> paimValueCallBack) {
        // An empty roomid fails with code -1. An empty SDK result is reported as an error, and the
        // user "admin" is filtered out of the list.
        instance.getGroupMembers(roomid,paimValueCallBack);
    }
}
