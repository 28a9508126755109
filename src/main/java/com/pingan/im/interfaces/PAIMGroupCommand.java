package com.pingan.im.interfaces;

import android.support.annotation.NonNull;

import com.pingan.im.model.PAIMGroupMemberInfo;

import java.util.List;

/**
 * Group operations. Results arrive asynchronously through the supplied callbacks.
 */
public interface PAIMGroupCommand {
    /**
     * 申请入群
     *
     * @param id   群ID
     * @param reason 申请理由
     * @param paimCallBack  操作结果状态回调
     */
    void applyJoinGroup(@NonNull String id, @NonNull String reason, @NonNull PAIMCallBack paimCallBack);

    /**
     * 创建群组
     *
     * @param type   群组类型，属性只能在创建时指定，后续不能修改。可选：
     *               <p>Private（好友工作群）：创建后仅支持已在群内的好友邀请加群，且无需被邀请方同意或群主审批</p>
     *               <p>Public（陌生人社交群）：创建后群主可以指定群管理员，被邀请人同意后才能加群</p>
     *               <p>ChatRoom（临时会议群）：创建后所有人可加入，且一个用户可以同时加入多个</p>
     *               <p>AVChatRoom（直播群）：创建后所有人可加入，且一个用户只能加入一个。</p>
     * @param users  群成员（警告：userid和roomid只能是英文字母和数字，其他字符会被后台抛弃）
     * @param name   群组名称
     * @param id     若传空字符串，表示由 server 指定群 id
     * @param paimValueCallBack 操作结果状态回调
     */
    void createGroup(@NonNull String type, @NonNull List<String> users, @NonNull String name, @NonNull String id,
                     @NonNull PAIMValueCallBack<String> paimValueCallBack);

    /**
     * 退出群聊
     *
     * @param roomid roomID
     * @param paimCallBack  操作结果状态回调
     */
    void quitGroup(@NonNull String roomid, @NonNull PAIMCallBack paimCallBack);

    /**
     * 获取房间内人数
     *
     * @param roomid          房间ID
     * @param paimValueCallBack 查询结果状态回调
     */
    void getGroupMemeberNum(@NonNull String roomid, @NonNull PAIMValueCallBack<Long> paimValueCallBack);

    /**
     * 获取群成员列表
     *
     * @param roomid          房间ID
     * @param paimValueCallBack 查询结果状态回调
     */
    void getGroupMembers(@NonNull String roomid, @NonNull PAIMValueCallBack<List<PAIMGroupMemberInfo>> paimValueCallBack);

}
