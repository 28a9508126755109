/*
 * Fetches the PK list for a room and page type and hands it to a PKListView; the view is dropped
 * in onDestory, so responses arriving later are ignored.
 */
package com.pingan.live.presenters;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.model.PKListPacket;
import com.pingan.live.presenters.viewinterface.PKListView;

/**
 * 功能描述:PK解释列表帮助类
 */
public class PKListViewHelper extends Presenter {
    private static final String TAG = "PKListViewHelper";
    private PKListView mPKListView = null;

    public PKListViewHelper(PKListView pkView) {
        this.mPKListView = pkView;
    }

    public void getData(int pageType, String roomId) {
        ZNLiveHttpHelper.getInstance().getPKList(pageType, roomId, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket packet) {
                // A PKListPacket is shown; any other or null packet is reported as
                // onFetchPKFailure, just like an HTTP error. Nothing is called once the view has
                // been cleared.
                if (packet != null && packet instanceof PKListPacket) {
                    PKListPacket entity = (PKListPacket) packet;
                    if (mPKListView != null) {
                        mPKListView.showPKList(entity.getPkArr());
                    }
                } else {
                    if (mPKListView != null) {
                        mPKListView.onFetchPKFailure();
                    }
                }
            }

            @Override
            public void onHttpError(int exceptionType, Response response) {
                if (mPKListView != null) {
                    mPKListView.onFetchPKFailure();
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mPKListView = null;
    }
}
