// Stand-in for the Tencent IM SDK's group manager (no registry serves it): groups live in memory; the creator owns a group, joining adds a member and quitting removes one.
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, List<TIMGroupMemberInfo>> groups = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() { return INSTANCE; }

    /**
     * An unknown id silently gets an empty group, so joining or querying a missing group succeeds,
     * unlike the real SDK, which reports an error.
     */
    private List<TIMGroupMemberInfo> members(String id) {
        List<TIMGroupMemberInfo> m = groups.get(id);
        if (m == null) { m = new ArrayList<>(); groups.put(id, m); }
        return m;
    }

    private static String me() { return TIMManager.getInstance().getLoginUser(); }

    /**
     * type and name are ignored here.
     */
    public void createGroup(String type, List<String> users, String name, final String id, final TIMValueCallBack<String> cb) {
        List<TIMGroupMemberInfo> m = members(id);
        m.add(new TIMGroupMemberInfo(me(), TIMGroupMemberRoleType.Owner));
        for (String u : users) m.add(new TIMGroupMemberInfo(u, TIMGroupMemberRoleType.Normal));
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(id); } });
    }

    public void applyJoinGroup(String id, String reason, final TIMCallBack cb) {
        members(id).add(new TIMGroupMemberInfo(me(), TIMGroupMemberRoleType.Normal));
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(); } });
    }

    public void quitGroup(String id, final TIMCallBack cb) {
        List<TIMGroupMemberInfo> m = members(id);
        for (int i = m.size() - 1; i >= 0; i--) if (String.valueOf(me()).equals(m.get(i).getUser())) m.remove(i);
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(); } });
    }

    public void getGroupDetailInfo(List<String> ids, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        final List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String id : ids) list.add(new TIMGroupDetailInfo(members(id).size()));
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(list); } });
    }

    public void getGroupMembers(String id, final TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        final List<TIMGroupMemberInfo> list = new ArrayList<>(members(id));
        TIMManager.getInstance().post(new Runnable() { public void run() { cb.onSuccess(list); } });
    }
}
