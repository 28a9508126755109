/*
 * Holds the streams a viewer can pull in a live room, parsed from the JSON array under
 * pullStreams. init builds one PullUrl per element and gives each the room-level direction before
 * it parses its own fields. updatePullUrl, updatePullUrlStatus and removeUrl then edit that list
 * in place as streams change. getStreamInfos turns the current list, in order, into StreamInfo
 * objects. PullUrl also derives the play address and the set of play qualities a stream offers.
 */
package com.common.livestream.protocol.bean;

import com.common.livestream.player.PlayQuality;
import com.pingan.avlive.sdk.StreamInfo;
import com.pingan.im.type.PAIMStreamType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnterLiveRoomPullBean extends EnterLiveRoomBean{

    /**
     * Null until init finds the array, updatePullUrl adds to it, or setPullUrls is called; most
     * methods here treat null like an empty list.
     */
    private ArrayList<PullUrl> pullUrls;

    private static final String KEY_PULL_MOBILE = "pullStreams";
    private static final String KEY_DIRECTION = "di";

    @Override
    public void init(JSONObject data) {
        super.init(data);

        JSONArray pullMobilArray = data.optJSONArray(KEY_PULL_MOBILE);
        int direction = data.optInt(KEY_DIRECTION);
        // Without the array, the previous list is kept, possibly null.
        if (pullMobilArray != null){
            int length = pullMobilArray.length();
            pullUrls = new ArrayList<>(length);
            for (int i = 0; i < length; i ++){
                PullUrl pullUrl = new PullUrl();
                // Set before init so that the entry's own di is read only when the room's is 0;
                // for example, room di 1 with entry di 0 stays 1.
                pullUrl.direction = direction;
                pullUrl.init(pullMobilArray.optJSONObject(i));
                pullUrls.add(pullUrl);
            }
        }
    }

    /**
     * Copies the list but not its entries, so both beans share the same PullUrl objects and a
     * status change on one shows in the other. The copy's list is empty, not null, when this one's
     * is null.
     */
    @Override
    public EnterLiveRoomPullBean clone(){
        EnterLiveRoomPullBean copyBean = new EnterLiveRoomPullBean();
        ArrayList<PullUrl> newList = new ArrayList<>();
        if (pullUrls != null){
            for (PullUrl pullUrl : pullUrls){
                newList.add(pullUrl);
            }
        }
        copyBean.setPullUrls(newList);
        return copyBean;
    }

    /**
     * PHONE and MIX_STREAM replace the whole list, and any other type replaces only the first
     * entry of that type. For example, [PHONE a, PC_CAERMA b] plus PC_CAERMA c gives [PHONE a, c],
     * then MIX_STREAM d gives [d].
     */
    public void updatePullUrl(PullUrl newPullUrl){
        if (newPullUrl == null){
            return;
        }
        if (pullUrls == null){
            pullUrls = new ArrayList<>();
        }
        PAIMStreamType streamType = newPullUrl.streamType;
        if (PAIMStreamType.PHONE.equals(streamType) || PAIMStreamType.MIX_STREAM.equals(streamType)){
            pullUrls.clear();
        }else {
            PullUrl oldUrl = containStreamType(streamType);
            if (oldUrl != null){
                pullUrls.remove(oldUrl);
            }
        }
        pullUrls.add(newPullUrl);
    }

    /**
     * Sets the status on every entry with that name; a null name matches nothing.
     */
    public void updatePullUrlStatus(String streamName, int status){
        if (pullUrls == null || pullUrls.isEmpty()){
            return;
        }
        for (PullUrl pullUrl : pullUrls){
            if (streamName != null && streamName.equals(pullUrl.streamName)){
                pullUrl.streamStatus = status;
            }
        }
    }

    /**
     * Returns the first entry with that name, or null when none matches or the name is null.
     */
    public PullUrl getPullUrlStreamName(String streamName){
        if (pullUrls == null || pullUrls.isEmpty()){
            return null;
        }
        for (PullUrl pullUrl : pullUrls){
            if (streamName != null && streamName.equals(pullUrl.streamName)){
                return pullUrl;
            }
        }
        return null;
    }

    /**
     * Finds the first entry whose type equals the given one; updatePullUrl then removes that very
     * object from the list.
     */
    private PullUrl containStreamType(PAIMStreamType streamType){
        if (pullUrls == null || pullUrls.isEmpty()){
            return null;
        }

        for (PullUrl pullUrl : pullUrls){
            if (pullUrl.streamType.equals(streamType)){
                return pullUrl;
            }
        }

        return null;
    }

    /**
     * Ignores an out-of-range index instead of throwing.
     */
    public void removeUrl(int index){
        if (pullUrls == null || pullUrls.isEmpty() || index >= pullUrls.size() || index < 0){
            return;
        }
        pullUrls.remove(index);
    }

    /**
     * Returns the bean's own list, so changes made through it change the bean.
     */
    public ArrayList<PullUrl> getPullUrls() {
        return pullUrls;
    }

    /**
     * Returns null, not an empty array, when there are no streams.
     */
    public StreamInfo[] getStreamInfos(){
        if (pullUrls == null || pullUrls.size() == 0){
            return null;
        }
        int len = pullUrls.size();
        StreamInfo[] streamInfos = new StreamInfo[len];
        for (int i = 0; i < len; i ++){
            PullUrl pullUrl = pullUrls.get(i);
            streamInfos[i] = new StreamInfo(pullUrl);
        }
        return streamInfos;
    }

    public void setPullUrls(ArrayList<PullUrl> pullUrls) {
        this.pullUrls = pullUrls;
    }

    /**
     * One pullable stream. init may run again on the same object; it resets the quality list but
     * keeps a direction that is not zero.
     */
    public static class PullUrl{
        private static final String KEY_DOMAINENAME = "dn";
        private static final String KEY_CAN = "can";
        private static final String KEY_STREAM_NAME = "sn";
        private static final String KEY_STREAM_TYPE = "st";
        private static final String KEY_STREAM_STATE = "ss";
        private static final String KEY_VIDEO_WIDTH = "vw";
        private static final String KEY_VIDEO_HEIGHT = "vh";
        private static final String KEY_ANCHOR_ID = "uid";
        private static final String KEY_DIRECTION = "di";
        private static final String KEY_SUPPORT720 = "e720";
        private static final String KEY_SUPPORT480 = "e480";
        private static final String KEY_SUPPORT240 = "e240";
        private static final String KEY_SUPPORTA = "ea";
        private static final String KEY_MAIN_SUB = "ms";

        public String streamName;

        /**
         * Full RTMP address built from the domain, the can value and the stream name.
         */
        public String rtmpPrefix;

        public PAIMStreamType streamType;

        public int streamStatus;

        public int videoWidth;

        public int videoHeight;

        public int direction;

        public String anchorId;

        public int mainSub;

        public List<PlayQuality> supportPlayQuality;

        /**
         * Address the player should use: the prefix, or the bare stream name for some stream
         * types.
         */
        public String currentPlayUrl;

        public void init(JSONObject data){
            String domainName = data.optString(KEY_DOMAINENAME);
            String can = data.optString(KEY_CAN);
            streamName = data.optString(KEY_STREAM_NAME);

            // Prepends a fixed rtmp scheme and an rtmp. host label to the domain, then joins the
            // can value and the stream name with File.separator.
            rtmpPrefix = "rtmp://rtmp." + domainName + File.separator + can + File.separator + streamName;
            currentPlayUrl = rtmpPrefix;

            streamType = PAIMStreamType.getStreamType(data.optInt(KEY_STREAM_TYPE));

            streamStatus = data.optInt(KEY_STREAM_STATE);

            videoWidth = data.optInt(KEY_VIDEO_WIDTH);

            videoHeight = data.optInt(KEY_VIDEO_HEIGHT);

            mainSub = data.optInt(KEY_MAIN_SUB);

            // Keeps a direction the owner set beforehand and falls back to this entry's di only
            // when it is 0.
            if (direction == 0){
                direction = data.optInt(KEY_DIRECTION);
            }

            anchorId = data.optString(KEY_ANCHOR_ID);

            // PHONE and PC_CAERMA streams with direction 1 play by bare stream name instead of the
            // RTMP address.
            if ((streamType == PAIMStreamType.PHONE || streamType == PAIMStreamType.PC_CAERMA) && direction == 1){
                currentPlayUrl = streamName;
            }


            // Reused and cleared, so a repeated init does not keep qualities from an earlier
            // parse.
            if (supportPlayQuality == null){
                supportPlayQuality = new LinkedList<>();
            }else {
                supportPlayQuality.clear();
            }

            // The mapping is e720 to TYPE_ORIGIN, e480 to TYPE_720P and e240 to TYPE_480P.
            // TYPE_240P is always added, and TYPE_ONLY_AUDIO only when ea is 1.
            if (data.optInt(KEY_SUPPORT720) == 1){
                addPlayQuality(PlayQuality.TYPE_ORIGIN);
            }
            if (data.optInt(KEY_SUPPORT480) == 1){
                addPlayQuality(PlayQuality.TYPE_720P);
            }
            if (data.optInt(KEY_SUPPORT240) == 1){
                addPlayQuality(PlayQuality.TYPE_480P);
            }
            addPlayQuality(PlayQuality.TYPE_240P);
            if (data.optInt(KEY_SUPPORTA)== 1){
                addPlayQuality(PlayQuality.TYPE_ONLY_AUDIO);
            }
        }

        /**
         * Skips a quality already in the list, so each appears at most once.
         */
        private void addPlayQuality(PlayQuality playQuality){
            if (supportPlayQuality.contains(playQuality)){
                return;
            }
            supportPlayQuality.add(playQuality);
        }
    }
}
