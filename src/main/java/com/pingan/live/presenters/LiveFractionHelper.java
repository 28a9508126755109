/*
 * Fetches the LiveFractionPacket list for one room through the shared ZNLiveHttpHelper and hands
 * it to the LiveFractionListener the caller supplies.
 */
package com.pingan.live.presenters;

import android.content.Context;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.model.LiveFractionPacket;
import com.pingan.live.presenters.viewinterface.LiveView;

import java.util.List;

public class LiveFractionHelper {

    private static final String TAG = "LiveFractionHelper";
    private Context mContext;
    private LiveView mLiveView;

    public LiveFractionHelper(Context context, LiveView listener) {
        mContext = context;
        mLiveView = listener;
    }

    /**
     * A reply that is not a LiveFractionPacket is dropped without calling either method, so the
     * caller then gets neither onSuccess nor onFail; only an HTTP error reaches onFail. A null
     * listener is allowed and gets no call.
     */
    public void fetchFraction(String roomId, final LiveFractionListener listener) {
        ZNLiveHttpHelper.getInstance().getLiveRoomFraction(roomId, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket object) {
                if (object == null || !(object instanceof LiveFractionPacket)) {
                    return;
                }
                LiveFractionPacket receivePacket = (LiveFractionPacket) object;
                if (null != listener) {
                    listener.onSuccess(receivePacket.getArr());
                }
            }

            @Override
            public void onHttpError(int statCode, Response response) {
                if (null != listener) {
                    listener.onFail();
                }
            }
        });
    }

    /**
     * Callback pair for fetchFraction; onSuccess receives the packet's getArr() list as returned.
     */
    public interface LiveFractionListener {

        void onSuccess(List<LiveFractionPacket.FractionBean> fractionBeanList);

        void onFail();
    }
}
