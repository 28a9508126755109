/*
 * Static helpers that take the user from a room packet into a live room or a replay player, and
 * that prompt when a live has not started. enterRoom turns away early, deleted, forbidden or
 * finished rooms with a callback or dialog; otherwise it copies the packet into the shared
 * MySelfInfo and CurLiveInfo state and only then starts LiveActivity. playVodVideo hands its
 * fragment over through a shared CMGlobal field rather than the intent.
 */
package com.pingan.live.presenters.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.jar.fragment.DetailActivity;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.dialog.DialogFactory;
import com.pingan.jar.widget.share.ShareParam;
import com.pingan.jar.widget.share.ShareViewHelper;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.views.LiveActivity;
import com.pingan.live.views.LiveVideoFragment;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

public class LiveUtils {
    private static final String TAG = LiveUtils.class.getSimpleName();

    /**
     * Convenience overload that always turns the participant-limit check on.
     */
    public static boolean enterRoom(Context mContext, LiveDetailPacket packet) {
        return enterRoom(mContext, packet, true);
    }

    /**
     * @param packet     信息
     * @param checkLimit 人数限制
     */
    public static boolean enterRoom(Context mContext, LiveDetailPacket packet, boolean checkLimit) {
        // An early room gets no dialog here: a share description is built and handed to the SDK's
        // live action listener through onLiveTimeEarly.
        if (packet.isTimeEarly()) {
            ShareParam param = new ShareParam();
            param.setType(ShareParam.ShareType.LIVE);
            param.setTitle(mContext.getResources().getString(R.string.live_room_head));
            String startTime = CurLiveInfo.getStartTimeStr();
            // The description format takes anchor name, start time and room name in that order; an
            // empty start time is replaced by "" before formatting.
            if (StringUtils.isEmpty(startTime)) {
                startTime = "";
            }
            param.setDesc(String.format(mContext.getResources().getString(R.string.live_share_readyroom),
                    packet.getAnchorName(), startTime, packet.getRoomName()));
            param.setThumbUrl(packet.getRoomPic());
            param.setId(packet.getRoomId());
            ZNLiveSDK.getInstance().getLiveActionListener().onLiveTimeEarly(mContext, param);
            return false;
        }

        if (packet.isDeleted()) {
            DialogFactory.show1BtnDialog(mContext, mContext.getString(R.string.live_room_deleted), null);
            return false;
        }

        if (packet.hasNoPermision()) {
            DialogFactory.show1BtnDialog(mContext, mContext.getString(R.string.live_room_no_permision), null);
            return false;
        }

        if (packet.isFinished()) {
            DialogFactory.show1BtnDialog(mContext, mContext.getString(R.string.live_room_is_finished),
                    mContext.getString(R.string.live_finish_confirm), null);
            return false;
        }

        Intent intent = new Intent(mContext, LiveActivity.class);

        // Identity "1" is checked before the admin flag, so it wins when both apply; the status is
        // 1 for it, 2 for admins, 0 otherwise, written to both the intent and MySelfInfo.
        if (packet.getIdentity().equals("1")) {
            intent.putExtra("id_status", 1);
            MySelfInfo.getInstance().setIdStatus(1);
        } else if (packet.isAdmin())//管理员
        {
            intent.putExtra("id_status", 2);
            MySelfInfo.getInstance().setIdStatus(2);
        } else {
            intent.putExtra("id_status", 0);
            MySelfInfo.getInstance().setIdStatus(0);

        }
        // 人数限制标识
        intent.putExtra("intent_extra_check_limit", checkLimit);


        // From here the packet is copied into the MySelfInfo singleton and static CurLiveInfo
        // fields, all before the activity is started at the end.
        MySelfInfo.getInstance().setJoinRoomWay(false);
        MySelfInfo.getInstance().setMyRoomNum(packet.getRoomId());

        // Mute is on only for the exact string "1"; null or any other value leaves it off, and
        // global mute below follows the same rule.
        MySelfInfo.getInstance().setMute("1".equals(packet.getIsMute()));

        CurLiveInfo.setAdmires(packet.getUpCount());
        CurLiveInfo.setPresents(packet.getGiftCount());

        CurLiveInfo.setHostID(packet.getAnchor());
        CurLiveInfo.setHostName(packet.getAnchorName());
        CurLiveInfo.setHostAvator(packet.getAnchorPhoto());

        CurLiveInfo.setRoomNum(packet.getRoomId());
        CurLiveInfo.setTitle(packet.getRoomName());
        CurLiveInfo.setChatRoomId(packet.getRoomId());
        // NumberUtils is given 0 as the default for both the member count and the video source
        // strings.
        CurLiveInfo.setMembers(NumberUtils.getIntValue(packet.getNowPerson(), 0));
        CurLiveInfo.setCoverurl(packet.getRoomPic());
        CurLiveInfo.setPlayBackName(packet.getPlaybName());

        CurLiveInfo.setAskPoints(packet.getAskPoints());

        CurLiveInfo.setVideoSource(NumberUtils.getIntValue(packet.getDeviceType(), 0));
        CurLiveInfo.askHint = packet.getQuestionTitle();
        CurLiveInfo.secondsToEnd = packet.getRemainSeconds();
        CurLiveInfo.secondsToBegin = packet.getStartSecsInt();
        CurLiveInfo.setQuickrpOpen(packet.getQuickrpOpen());
        CurLiveInfo.setQuickrpCount(packet.getQuickrpCount());
        CurLiveInfo.setSingleQuickrpMoney(packet.getSingleQuickrpMoney());
        CurLiveInfo.setQuickrpMoney(packet.getQuickrpMoney());
        CurLiveInfo.mALlSlient = "1".equals(packet.getGlobalMute());
        mContext.startActivity(intent);
        return true;
    }


    /**
     * 直播还未开始
     */
    public static void tooEarly(final Context context, int minutes, final String anchor, final String title, final String coverurl, final String roomId) {
        // 如果分享功能未开启，则直接提示
        if (!ZNLiveSDK.getInstance().getFunctionConfig().isShareEnable()) {
            // The minute count sits between the prefix and suffix strings, e.g. 5 minutes gives
            // prefix + "5" + suffix.
            DialogFactory.show1BtnDialog(context, context.getString(R.string.live_time_before_prefix) + minutes + context.getString(R.string.live_time_before_suffix), null);
            return;
        }

        // With sharing on, a two-button alert offers sharing now or later; only the share button
        // has a listener, which builds the same description as enterRoom from the passed anchor,
        // title, cover and room ID but takes start time from CurLiveInfo and calls onLiveShare.
        CMGlobal.getInstance().AlertShow(context,
                context.getString(R.string.MyMessagesFragment_DeleteDialog_Title), String.format(context.getString(R.string.live_not_start), minutes + ""),
                new CMGlobal.AlertClickListener() {
                    @Override
                    public void click() {
                        new ShareViewHelper(context);
                        ShareParam param = new ShareParam();
                        param.setType(ShareParam.ShareType.LIVE);
                        param.setTitle(context.getResources().getString(R.string.live_room_head));
                        String startTime = CurLiveInfo.getStartTimeStr();
                        if (StringUtils.isEmpty(startTime)) {
                            startTime = "";
                        }
                        param.setDesc(String.format(context.getResources().getString(R.string.live_share_readyroom), anchor, startTime, title));
                        param.setThumbUrl(coverurl);
                        param.setId(roomId);
                        ZNLiveSDK.getInstance().getLiveActionListener().onLiveShare(context, param);
                    }
                }, context.getString(R.string.share_now), null, context.getString(R.string.come_later));
    }

    /**
     * 播放点播视频
     */
    public static synchronized void playVodVideo(Context mContext, BackDetailPacket packet) {
        // A null context or packet, or a null or empty play path list, is treated like no
        // permission: the dialog shows when a context exists, otherwise the call just returns.
        // Being static synchronized, calls run one at a time on the class lock.
        if (mContext == null || packet == null || packet.getPlayPath() == null || packet.getPlayPath().size() <= 0) {
            if (mContext != null) {
                DialogFactory.show1BtnDialog(mContext, mContext.getString(R.string.back_room_no_permision), null);
            }
            return;
        }

        if (packet.hasNoPermision()) {
            DialogFactory.show1BtnDialog(mContext, mContext.getString(R.string.back_room_no_permision), null);
            return;
        }

        try {
            Bundle b = new Bundle();
            // Arguments are attached before the values are put; it is the same Bundle object, so
            // the later puts still reach the fragment.
            LiveVideoFragment detailFragment = new LiveVideoFragment();
            detailFragment.setArguments(b);

            b.putString("INTENT_ANCHOR_ID", packet.getAnchor());
            b.putString("INTENT_ANCHOR_NAME", packet.getAnchorName());
            b.putString("INTENT_ROOMID", packet.getRoomId());
            b.putInt("INTENT_GIFT_COUNT", packet.getGiftCount());

            b.putSerializable("INTENT_URL_LIST", packet.getPlayPath());
            Intent intent = new Intent();

            intent.setClass(mContext, DetailActivity.class);
            // The intent carries only the fragment's hash code; the fragment itself goes through
            // the shared CMGlobal.mDetailFragment field, which the next call overwrites.
            intent.putExtra("hash", detailFragment.hashCode());
            CMGlobal.getInstance().mDetailFragment = detailFragment;

            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting is only logged by message, so the caller gets
            // no signal and the user sees nothing.
            ZNLog.d(TAG, e.getMessage());
        }
    }
}
