/*
 * Carries out leaving a live room from the LiveActivity for a back press, a close button or a
 * passive room close. It branches on MySelfInfo's id status. Depending on that status it asks for
 * confirmation in a dialog or quits directly. quitLive either finishes the activity when the live
 * has not begun, or tears down through EnterLiveHelper and LiveHelper. When the room is closed
 * under the status-1 path, a dialog fetches the room's scores and shows them before quitting.
 */
package com.pingan.live.presenters;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.model.PAIMMessage;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.dialog.DialogFactory;
import com.pingan.jar.widget.dialog.ListDialog;
import com.pingan.jar.widget.dialog.SheetItem;
import com.pingan.jar.widget.dialog.StatDialog;
import com.pingan.jar.widget.dialog.SystemDialog;
import com.pingan.jar.widget.dialog.WarningDialog;
import com.pingan.jar.widget.dialog.XDialog;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveFractionPacket;
import com.pingan.live.model.LiveStatus;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.views.LiveActivity;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.util.List;

public class ExitRoomHelper {

    private static final String TAG = ExitRoomHelper.class.getSimpleName();
    private LiveActivity mHostActivity;
    private LiveHelper mLiveHelper;
    private EnterLiveHelper mEnterRoomHelper;

    public ExitRoomHelper(LiveActivity hostActivity, LiveHelper liveHelper, EnterLiveHelper enterLiveHelper) {
        this.mHostActivity = hostActivity;
        this.mLiveHelper = liveHelper;
        this.mEnterRoomHelper = enterLiveHelper;
    }

    /**
     * Id status 1 asks for confirmation first, while 0 and 2 quit at once. The close report to the
     * support listener is sent for every status, right after the switch, even when only a dialog
     * was opened.
     */
    public void onBackPressed() {
        switch (MySelfInfo.getInstance().getIdStatus()) {
            case 1:
                showHostConfirmDialog();
                break;
            case 0:
                quitLive();
                break;
            case 2:
                quitLive();
                break;
        }

        ZNLiveSDK.getInstance().getLiveConfig().getUmid();
        // The room number is turned into text by string concatenation before being reported.
        String roombum = CurLiveInfo.getRoomNum() + "";
        ZNLiveSDK.getInstance().getLiveSupportListener().onReportCloseRoom(roombum);
    }

    /**
     * Unlike onBackPressed, status 2 gets a stop-live sheet instead of quitting, and no close
     * report is sent.
     */
    public void onClosePressed() {
        switch (MySelfInfo.getInstance().getIdStatus()) {
            case 1:
                showHostConfirmDialog();
                break;
            case 0:
                quitLive();
                break;
            case 2:
                showAdminQuitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Statuses 0 and 2 see a system dialog whose button calls quitLive, after the waiting
     * indicator is removed. Status 1 sees the finished-room dialog and its score flow.
     */
    public void quiteLivePassively() {
        switch (MySelfInfo.getInstance().getIdStatus()) {
            case 0:
            case 2:
                mHostActivity.cancelWaiting();
                String title = mHostActivity.getResources().getString(R.string.live_room_close);
                String comfirmStr = mHostActivity.getResources().getString(R.string.btn_return_home);
                DialogFactory.showSystemDialog(mHostActivity, SystemDialog.SystemDialogType.COMMON, title, comfirmStr, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ExitRoomHelper.class);
                        quitLive();
                    }
                }, null);
                break;
            case 1:
                showLiveFinished();
                break;
            default:
                break;
        }
    }

    /**
     * Three outcomes. If the live never began, the activity just finishes. If we are still inside
     * the AV room, the quit goes through the waiting indicator and perpareQuitRoom(true).
     * Otherwise only the AV room exit on the enter helper is run.
     */
    public void quitLive() {
        // 未开始直播，直接退出app
        if (!LiveStatus.mIsBegin) {
            mHostActivity.finish();
            return;
        }

        if (LiveStatus.myStatus.isbInAvRoom()) {
            //正在AVsdk中
            quitLiveByPurpose();
        } else {
            mEnterRoomHelper.exitAVRoom();
        }
    }

    // 用户主动发起的退出直播
    private void quitLiveByPurpose() {
        mHostActivity.addWaiting();
        perpareQuitRoom(true);
    }

    /**
     * When the listener reports isOk, the server is told of a temporary leave for the current chat
     * room before quitLive runs; otherwise the dialog only closes.
     */
    private void showHostConfirmDialog() {
        WarningDialog warnDialog = DialogFactory.getWarnDialog(mHostActivity, mHostActivity.getResources().getString(
                R.string.warn_title), mHostActivity.getResources().getString(R.string.live_host_comfirm),
                mHostActivity.getResources().getString(R.string.live_host_pause), mHostActivity.getResources()
                        .getString(R.string.live_host_continue), new WarningDialog.OnCustomDialogListener() {
                    @Override
                    public void back(boolean isOk) {
                        if (isOk) {
                            notifyLeaveTemporarily(CurLiveInfo.getChatRoomId());
                            quitLive();
                        }
                    }
                });
        warnDialog.setRightColor(0xff037BFF);
        warnDialog.setLeftColor(0xffffffff);
        warnDialog.setLeftBg(R.drawable.live_exit_continue_bg);
        warnDialog.show();
        Display d = mHostActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window attributes are read after show() and resized to 90% of the display width,
        // e.g. 1080 px becomes 972 px.
        p.width = (int) (d.getWidth() * 0.9f); // 宽度设置为屏幕的0.9
        warnDialog.getWindow().setAttributes(p);
    }

    /**
     * The single sheet item asks the business server to stop the live behind a waiting indicator.
     * Only the error callback removes the indicator here; the success callback does nothing.
     */
    private void showAdminQuitDialog() {
        ListDialog listDialog = DialogFactory.getListDialog(mHostActivity, mHostActivity
                .getResources().getString(R.string.live_admin_cancel_tips));
        listDialog.addSheetItem(mHostActivity.getResources().getString(R.string.live_host_stop), SheetItem.SheetItemColor.Red, new SheetItem.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mHostActivity.addWaiting();
                mEnterRoomHelper.notifyBizServerStopLive(new EnterLiveHelper.BizServerCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        mHostActivity.cancelWaiting();
                    }
                });
            }
        });
        listDialog.show();
    }

    /**
     * Fire-and-forget: both outcomes are only logged with the room id.
     */
    public void notifyLeaveTemporarily(final String roomId) {
        ZNLiveHttpHelper.getInstance().leaveTemporarily(roomId, new BaseHttpController.HttpListener() {
            @Override public void onHttpFinish(BaseReceivePacket responsePacket) {
                ZNLog.v(TAG, "notifyLeaveTemporarily success " + roomId);
            }

            @Override public void onHttpError(int errorCode, Response response) {
                ZNLog.v(TAG, "notifyLeaveTemporarily fail " + roomId);
            }
        });
    }


    /**
     * For status values other than 1 with needNotify set, a type-2 group message goes out first.
     * Both its success and error lead to notifyQuitReady, so a failed send never blocks the exit.
     */
    public void perpareQuitRoom(boolean needNotify) {
        if (needNotify && (MySelfInfo.getInstance().getIdStatus() != 1)) {
            mLiveHelper.sendGroupMessage(2, null, new PAIMValueCallBack<PAIMMessage>() {
                @Override
                public void onSuccess(PAIMMessage data) {
                    notifyQuitReady();
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    notifyQuitReady();
                }
            });
        } else {
            notifyQuitReady();
        }
    }

    /**
     * The message listener is removed before leaving the AV room.
     */
    private void notifyQuitReady() {
        mLiveHelper.removeMsgListener();
        mEnterRoomHelper.quitFromAV();
    }

    /**
     * Camera and mic are closed before the dialog appears. Outside touches cannot dismiss it, so
     * the only way on is its button, which fetches the scores.
     */
    private void showLiveFinished() {
        mLiveHelper.closeCameraAndMic();
        final XDialog dialog =
                new XDialog(mHostActivity, R.style.loading_dialog_msg)
                        .content(mHostActivity.getResources().getString(R.string.live_admin_close_room))
                        .okStr(mHostActivity.getResources().getString(R.string.live_exit_room))
                        .okListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ExitRoomHelper.class);
                                getFraction();
                            }
                        }).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Both outcomes reach showFractionDialog; a failure passes null, which leads straight to
     * quitLive.
     */
    private void getFraction() {
        // 获取积分
        String roomId = CurLiveInfo.getChatRoomId();
        LiveFractionHelper fractionHelper = new LiveFractionHelper(mHostActivity, mHostActivity);
        fractionHelper.fetchFraction(roomId, new LiveFractionHelper.LiveFractionListener() {
            @Override
            public void onSuccess(List<LiveFractionPacket.FractionBean> data) {
                showFractionDialog(data);
            }

            @Override
            public void onFail() {
                showFractionDialog(null);
            }
        });
    }

    /**
     * Always removes the waiting indicator first. A null or empty list skips the dialog and quits;
     * otherwise a stat dialog lists the items and its button quits.
     */
    public void showFractionDialog(List<LiveFractionPacket.FractionBean> data) {
        mHostActivity.cancelWaiting();
        if (data != null && data.size() > 0) {
            mLiveHelper.closeCameraAndMic();
            StatDialog statDialog = DialogFactory.getStatDialog(mHostActivity,
                    mHostActivity.getResources().getString(R.string.live_host_close_title),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ExitRoomHelper.class);
                            quitLive();
                        }
                    });
            for (LiveFractionPacket.FractionBean item : data) {
                try {
                    int resId = 0;
                    // Codes "1" to "4" map to visitor, like, gift and total icons. Any other
                    // number, such as "7", leaves resId at 0 and is skipped. A non-numeric or null
                    // code throws NumberFormatException and is skipped too.
                    switch (Integer.valueOf(item.getCode())) {
                        case 1:
                            resId = R.drawable.live_stat_visitor;
                            break;
                        case 2:
                            resId = R.drawable.live_stat_zan;
                            break;
                        case 3:
                            resId = R.drawable.live_stat_gift;
                            break;
                        case 4:
                            resId = R.drawable.live_stat_total;
                            break;
                    }

                    if (resId == 0) {
                        continue;
                    } else {
                        // The value shown is the fraction followed directly by the score suffix
                        // string.
                        statDialog.addDataItem(resId, item.getName(), item.getFraction() + mHostActivity.getResources().getString(R.string.live_score));
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            statDialog.show();
        } else {
            quitLive();
        }
    }
}
