/*
 * Uploads the monitoring records queued in MessagePool: blocks, rates, network events and room
 * infos, each through ProtocolUtil.uploadMonitorLog under its own type label. Each method takes a
 * snapshot of its pool, empties the pool, and sends the snapshot. Failure callbacks put the failed
 * items back into the pool so the next call resends them. Rate uploads also drive a backoff
 * through MonitorService. Consecutive failures raise its factor and, on the third, turn monitoring
 * off, while any success restores the factor to 1.
 */
package com.common.livestream.monitor;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.common.livestream.log.PALog;
import com.common.livestream.log.XCLog;
import com.common.livestream.monitor.bean.Block;
import com.common.livestream.monitor.bean.NetworkEvent;
import com.common.livestream.monitor.bean.Rate;
import com.common.livestream.monitor.bean.RoomInfo;
import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.utils.XCToast;
import com.pingan.avlive.sdk.ActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class MessageConsumer {
    private static final String TAG = "MessageConsumer";
    /**
     * Counts consecutive failed rate uploads across all liveIds. A success or the third failure
     * resets it to 0.
     */
    private static int failedTime = 0;

    public static void upLoadBlocks() {
        // HashMap.clone is shallow, so the lists in the copy are the pool's own list objects. Once
        // the map is cleared, they are reachable only through this copy.
        HashMap<String, ArrayList<Block>> blocksCopy = (HashMap<String, ArrayList<Block>>) MessagePool.getBlocks().clone();
        // Clears the blocks pool so only failed lists, re-added in callbacks, are sent again on
        // the next call.
        MessagePool.getBlocks().clear();
        for (Map.Entry<String, ArrayList<Block>> entry : blocksCopy.entrySet()) {
            final String liveId = entry.getKey();
            final ArrayList<Block> blocklist = entry.getValue();
            if (blocklist == null || blocklist.size() <= 0) {
                continue;
            }
            JSONArray jsonArray = new JSONArray();
            // Each block is added as its toString text, so the body is a JSON array of strings,
            // not nested objects.
            for (int i = 0; i < blocklist.size(); i++) {
                String str = blocklist.get(i).toString();
                if (str != null) {
                    jsonArray.put(str);
                }
            }
            if (jsonArray.length() == 0) {
                return;
            }
            // Sends one request per liveId under the "blocks" label.
            ProtocolUtil.uploadMonitorLog(liveId, "blocks", jsonArray.toString(), new ActionListener() {
                @Override
                public void onSuccess() {
                    XCLog.logError(TAG, "upload OK (Blocks)  liveId:" + liveId);
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    // Puts the whole list back under the same liveId so the next upLoadBlocks call
                    // retries it.
                    MessagePool.addBlock(liveId, blocklist);
                    XCLog.logError(TAG, "upload BAD (Blocks) liveId:" + liveId + " errorCode" + errorCode + " msg" + msg);
                }
            });
        }
    }

    public static void upLoadRates() {
        HashMap<String, ArrayList<Rate>> ratesCopy = (HashMap<String, ArrayList<Rate>>) MessagePool.getRates().clone();
        // Empties the rate pool after the snapshot, so rates added during the upload wait for the
        // next call.
        MessagePool.removeRates();
        for (Map.Entry<String, ArrayList<Rate>> entry : ratesCopy.entrySet()) {
            final String liveId = entry.getKey();
            final ArrayList<Rate> ratelist = entry.getValue();
            if (ratelist == null || ratelist.size() <= 0) {
                continue;
            }
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < ratelist.size(); i++) {
                String str = ratelist.get(i).toString();
                if (str != null) {
                    jsonArray.put(str);
                }
            }
            if (jsonArray.length() == 0) {
                return;
            }
            // Held in a final variable so the failure callback can log the exact body when it
            // gives up.
            final String body = jsonArray.toString();
            ProtocolUtil.uploadMonitorLog(liveId, "rates", body, new ActionListener() {
                @Override
                public void onSuccess() {
                    // Restores the normal factor and resets the failure streak.
                    MonitorService.setFactor(1);
                    failedTime = 0;
                    XCLog.logError(TAG, "upload OK (rates)  liveId:" + liveId);
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    // First failure sets factor 3, second sets factor 5. The third resets the
                    // factor to 1 and the counter to 0, disables monitoring, clears pending rates
                    // and logs the body instead of requeueing it.
                    failedTime++;
                    if (failedTime == 1) {
                        MonitorService.setFactor(3);
                    } else if (failedTime == 2) {
                        MonitorService.setFactor(5);
                    } else if (failedTime >= 3) {
                        MonitorService.setFactor(1);
                        failedTime = 0;
                        MonitorService.enableMonitor(false);
                        MessagePool.removeRates();
                        PALog.e("uploadMonitorLog", body);
                        return;
                    }
                    // Reached only on the first and second consecutive failures, so the batch is
                    // retried at most twice.
                    MessagePool.addRates(liveId, ratelist); // 失败的list重新放进池子
                    XCToast.debugShowToast("upload error (rates) ,errorCode:" + errorCode + " msg :" + msg);
                    XCLog.logError(TAG, "upload BAD (rates) liveId:" + liveId + " errorCode" + errorCode + " msg" + msg);
                }
            });
        }
    }

    public static void upLoadNetworkEvent() {
        // A shallow copy: the events are shared, and the pool is emptied right after.
        ArrayList<NetworkEvent> networkEventsCopy = (ArrayList<NetworkEvent>) MessagePool.getNetworkEvents().clone();
        MessagePool.removeNetworkEvent();
        if (networkEventsCopy == null || networkEventsCopy.size() <= 0) {
            return;
        }
        int length = networkEventsCopy.size();
        // Each event is uploaded on its own as a JSON object under "networkEvent", and a failure
        // requeues only that event.
        for (int i = 0; i < length; i++) {
            final NetworkEvent event = networkEventsCopy.get(i);
            final String liveId = event.liveId;
            JSONObject jsonObject = event.toJsonObject();
            ProtocolUtil.uploadMonitorLog(liveId, "networkEvent", jsonObject.toString(), new ActionListener() {
                @Override
                public void onSuccess() {
                    XCLog.logError(TAG, "upload OK (NetworkEvent) liveId:" + liveId);
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    MessagePool.addNetworkEvent(event); // 失败的list重新放进池子

                    XCLog.logError(TAG, "upload BAD (NetworkEvent)  liveId:" + liveId + " errorCode" + errorCode + " msg" + msg);
                }
            });
        }
    }

    /**
     * Same snapshot, clear and requeue pattern as upLoadNetworkEvent, with each RoomInfo sent
     * under the "publics" label.
     */
    public static void upLoadRoomInfo() {
        ArrayList<RoomInfo> roomInfosCopy = (ArrayList<RoomInfo>) MessagePool.getRoomInfos().clone();
        MessagePool.removeRoomInfo();
        if (roomInfosCopy == null || roomInfosCopy.size() <= 0) {
            return;
        }
        int length = roomInfosCopy.size();
        for (int i = 0; i < length; i++) {
            final RoomInfo roomInfo = roomInfosCopy.get(i);

            final String liveId = roomInfo.liveId;
            JSONObject jsonObject = roomInfo.toJsonObject();
            ProtocolUtil.uploadMonitorLog(liveId, "publics", jsonObject.toString(), new ActionListener() {
                @Override
                public void onSuccess() {
                    XCLog.logError(TAG, "upload OK (RoomInfo) liveId:" + liveId);
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    MessagePool.addRoomInfo(roomInfo); // 失败的list重新放进池子
                    XCLog.logError(TAG, "upload BAD (RoomInfo)  liveId:" + liveId + " errorCode" + errorCode + " msg" + msg);
                }
            });
        }
    }

}
