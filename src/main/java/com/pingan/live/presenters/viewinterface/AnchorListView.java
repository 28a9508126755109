/*
 * Callbacks that give a view one page of ranked members with its next-page and base-index strings,
 * or a list of rank groups, with a failure callback for each.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.LiveRankDataPacket;
import com.pingan.live.model.LiveRankGroupPacket;

import java.util.List;

public interface AnchorListView {

    void onFetchAnchor(String nextStartPage, String baseIndex, List<LiveRankDataPacket.MemberInfo> list);
    void onFetchAnchorFail();

    void onFetchGroup(List<LiveRankGroupPacket.GroupInfo> list);
    void onFetchGroupFail();
}
