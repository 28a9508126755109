/*
 * Loads a ranking of anchors page by page, and the groups of that ranking, over HTTP. Each result
 * is handed to the attached AnchorListView. Both requests go through the shared ZNLiveHttpHelper
 * and answer asynchronously through listeners. Each listener checks the view field for null,
 * because onDestory may clear it before a response arrives.
 */
package com.pingan.live.presenters;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.model.LiveRankDataPacket;
import com.pingan.live.model.LiveRankGroupPacket;
import com.pingan.live.presenters.viewinterface.AnchorListView;

public class AnchorListHelper extends Presenter {
    private static final String TAG = AnchorListHelper.class.getSimpleName();

    /**
     * Set once by the constructor and set to null by onDestory; every callback tests it, so a late
     * response after destruction is silently dropped.
     */
    private AnchorListView mAnchorView = null;

    public AnchorListHelper(AnchorListView view) {
        super();
        mAnchorView = view;
    }

    /**
     * Asynchronous: the outcome arrives later as either onFetchAnchor with the org id, org name
     * and ranking array, or as onFetchAnchorFail.
     */
    public void getAnchorData(int pageNum, String id) {
        ZNLiveHttpHelper.getInstance().getLiveRankData(pageNum, id, new BaseHttpController.HttpListener() {
            @Override public void onHttpFinish(BaseReceivePacket responsePacket) {
                // A null packet or one of an unexpected type is reported the same way as an HTTP
                // error.
                if (responsePacket == null || !(responsePacket instanceof LiveRankDataPacket)) {
                    if (mAnchorView != null) {
                        mAnchorView.onFetchAnchorFail();
                    }
                    return;
                }

                if (mAnchorView != null) {
                    LiveRankDataPacket packet = (LiveRankDataPacket) responsePacket;
                    mAnchorView.onFetchAnchor(packet.getOrgId(), packet.getOrgName(), packet.getArr());
                }
            }

            @Override public void onHttpError(int errorCode, Response response) {
                if (mAnchorView != null) {
                    mAnchorView.onFetchAnchorFail();
                }
            }
        });
    }

    /**
     * Same pattern as getAnchorData, reporting through onFetchGroup or onFetchGroupFail.
     */
    public void getGroupData(String id) {
        ZNLiveHttpHelper.getInstance().getLiveRankGroup(id, new BaseHttpController.HttpListener() {
            @Override public void onHttpFinish(BaseReceivePacket responsePacket) {
                if (responsePacket == null || !(responsePacket instanceof LiveRankGroupPacket)) {
                    if (mAnchorView != null) {
                        mAnchorView.onFetchGroupFail();
                    }
                    return;
                }

                if (mAnchorView != null) {
                    LiveRankGroupPacket packet = (LiveRankGroupPacket) responsePacket;
                    mAnchorView.onFetchGroup(packet.getArr());
                }
            }

            @Override public void onHttpError(int errorCode, Response response) {
                if (mAnchorView != null) {
                    mAnchorView.onFetchGroupFail();
                }
            }
        });
    }

    /**
     * Description:资源回收.
     */
    @Override
    public void onDestory() {
        // Drops the view reference so requests still in flight no longer reach it.
        mAnchorView = null;
    }
}
