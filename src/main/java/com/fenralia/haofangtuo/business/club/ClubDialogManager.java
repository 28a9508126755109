/*
 * Queues and shows, one at a time, the pop-up dialogs the server returns for the home page, in the
 * order it lists them. loadDialogs fills dialogList, collectPointItems merges the point entries,
 * and showNextDialog opens the first entry whose done flag is still true. Each dialog's close,
 * finish or result callback clears that flag and calls showNextDialog again, so the list is walked
 * step by step through callbacks rather than in one loop. A single shared instance keeps the
 * activity, the session and the progress flags, so init must run before any other call.
 */
package com.fenralia.haofangtuo.business.club;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.business.club.bean.AddPointScroeBean;
import com.fenralia.haofangtuo.business.club.bean.HftDialogListBean;
import com.fenralia.haofangtuo.business.club.bean.HftMainDialogBean;
import com.fenralia.haofangtuo.business.club.dialog.AddPointDialog;
import com.fenralia.haofangtuo.business.club.dialog.OffLinePointDialog;
import com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs;
import com.fenralia.haofangtuo.business.main.dialog.HomePopUpDialog;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.util.fingerprint.FingerprintHelper;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.DialogDelegate;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one queue per process. Every show method reads activity, userId and dialogHelper, which
 * stay null until init has run.
 */
public class ClubDialogManager {

    private DialogDelegate dialogHelper;
    /**
     * Server-ordered queue of pending dialogs. An entry's isDone() being true means it still has
     * to be shown; setDone(false) marks it handled or skipped.
     */
    private ArrayList<HftDialogListBean> dialogList = new ArrayList<>();
    /**
     * Each dialog field holds the most recent instance so its callbacks and dismissAll can reach
     * it.
     */
    private AddPointDialog scoreDialog;
    private AddPointDialog scoreResultDialog;
    private HomePopUpDialog bannerDialog;
    private AddPointDialog expDialog;
    private OffLinePointDialog timeDialog;
    private Activity activity;
    private String userId;
    private String sessionKey;
    /**
     * Set when the red packet is opened, so the plain-dismiss callback of the score dialog does
     * not also advance the queue.
     */
    private boolean scoreDismissed = false;
    /**
     * Becomes true only through the exp dialog's finish callback. Until then, closing that dialog
     * reopens it, and the gesture tip (type 5) is held back.
     */
    private boolean expDismissed = false;
    private boolean pointsShown = false;//是否显示过积分弹窗
    /**
     * Point records gathered from every type-4 entry, handed all together to the single exp
     * dialog.
     */
    private ArrayList<AddPointBean> pointList = new ArrayList<>();
    private boolean dialogShowing = false;

    /**
     * Holder idiom: INSTANCE is created on first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final ClubDialogManager INSTANCE = new ClubDialogManager();
    }

    private ClubDialogManager() {
    }

    public static ClubDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Replaces the activity and session for later requests and dialogs. The dialog delegate is
     * rebuilt for the new activity; the queue and flags are kept.
     */
    public void init(Activity activity, String userId, String sessionKey) {
        this.activity = activity;
        this.userId = userId;
        this.sessionKey = sessionKey;
        dialogHelper = new DialogDelegate(this.activity);

    }

    public void loadDialogs() {

        // On failure, or when the list comes back null or empty, the current queue is left as it
        // was and nothing is shown.
        HaofangtuoApi.getInstance().getMsgDialogList
                ("hft_index_pop", userId, sessionKey, new HttpCallback<HftMainDialogBean>() {
                    @Override
                    public void onSuccess(int i, String s, HftMainDialogBean hftMainDialogBean, HttpResult httpResult) {
                        if (hftMainDialogBean != null && hftMainDialogBean.getList() != null && hftMainDialogBean.getList().size
                                () > 0) {
                            // The old entries are discarded so a reload does not show dialogs from
                            // an earlier response twice.
                            if (dialogList != null && dialogList.size() > 0) {
                                dialogList.clear();
                            }

                            dialogList.addAll(hftMainDialogBean.getList());
                            // Merging has to happen before showNextDialog, because it clears the
                            // done flags of the extra type-4 entries.
                            collectPointItems();
                            showNextDialog();
                        }

                    }

                    @Override
                    public void onFailure(int i, String s, PaHttpException e) {

                    }


                });
    }

    //处理并集合所有积分数据，设置合并标识
    private void collectPointItems() {
        // Rebuilt from scratch on each call, so repeated loads do not pile up records.
        pointList.clear();
        if (dialogList != null && dialogList.size() > 0) {
            boolean isFirst = true;
            for (int i = 0; i < dialogList.size(); i++) {
                // Only type-4 entries are merged. A record whose own type is 1 or 2 is kept only
                // if it carries nonzero exp or amount. Any other record is kept as it is,
                // including a null one.
                if (dialogList.get(i).getType() == 4) {
                    AddPointBean addPointBean = dialogList.get(i).getRes();
                    if (addPointBean != null && (addPointBean.getType() == 1 ||
                            addPointBean.getType() == 2)) {
                        if (addPointBean.getExp() != 0 || addPointBean.getAmount() != 0) {
                            pointList.add(dialogList.get(i).getRes());

                        }
                    } else {
                        pointList.add(dialogList.get(i).getRes());
                    }
                    //合并标识
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        dialogList.get(i).setDone(false);
                    }
                }
            }
        }
    }


    /**
     * 显示下一个待显示的弹窗
     */
    public void showNextDialog() {
        if (dialogList == null || dialogList.size() <= 0) {
            return;
        }
        // Scans from the start each time. Entries already handled are skipped by their cleared
        // flag, so the first pending entry wins.
        for (int i = 0; i < dialogList.size(); i++) {
            int type = dialogList.get(i).getType();
            boolean shouldDisplay = dialogList.get(i).isDone();
            // Types 1 and 7 open a URL instead of a dialog and set dialogShowing. openJumpUrl runs
            // first and may move on to the next entry itself.
            if (type == 1 && shouldDisplay) {
                openJumpUrl(dialogList.get(i));
                dialogShowing = true;
                return;
            } else if (type == 2 && shouldDisplay) {
                showPointDialog(dialogList.get(i));
                return;
            } else if (type == 3 && shouldDisplay) {
                showBannerAd(dialogList.get(i));
                return;
            } else if (type == 4 && shouldDisplay) {
                showExpDialog(dialogList.get(i));
                pointsShown = true;
                return;
            } else if (type == 5 && shouldDisplay) {
                // While the exp dialog has been shown but not finished, this branch does nothing
                // and the loop goes on to later entries. The gesture entry stays pending for a
                // later pass.
                if (pointsShown && expDismissed || !pointsShown) {//积分弹窗未显示或已领取完成后才显示手势提示
                    // When the tip is not due, the loop continues without marking the entry done.
                    if (!shouldShowGestureTip()) {
                        continue;
                    } else {
                        showGestureTip(dialogList.get(i));
                        return;
                    }
                }


            } else if (type == 6 && shouldDisplay) {
                showTimeDialog(dialogList.get(i));
                return;
            }else if(type==7&&shouldDisplay){
                // The key is built from the activity's own user id, not the userId field. Any
                // activity passed to init must therefore be a BaseHftActivity, or the cast throws
                // ClassCastException. Once the preference is true, the entry is skipped and left
                // pending.
                if (!PreferenceHelper.getInstance(activity).getBoolean(((BaseHftActivity) activity).getUserId() + "isEnterAddBankCardKey", false)) {
                    openJumpUrl(dialogList.get(i));
                    dialogShowing = true;
                    return;
                }
            }
        }
    }


    /**
     * Exposed so callers can tell that a URL pop-up took over the screen, and can reset that state
     * themselves.
     */
    public boolean getDialogShowing() {
        return dialogShowing;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }

    /**
     * 跳转连接
     */
    private void openJumpUrl(HftDialogListBean data) {
        // Marked done first, so the recursive showNextDialog calls below do not pick this same
        // entry again.
        data.setDone(false);
        if (data.getRes() != null) {
            if (!TextUtils.isEmpty(data.getRes().getJumpUrl())) {
                // When a URL is opened, the queue does not advance here. It resumes only when
                // something calls showNextDialog again.
                UrlNavigator.openUrl(activity, data.getRes().getJumpUrl(), 6);
            } else {
                showNextDialog();
            }
        } else {
            showNextDialog();
        }
    }


    /**
     * 显示领取积分
     */
    private void showPointDialog(HftDialogListBean data) {
        // Reset for each new score dialog, so a red packet opened for an earlier entry does not
        // silence this one's dismiss callback.
        scoreDismissed = false;
        scoreDialog = new AddPointDialog(activity);
        scoreDialog.setCanceledOnTouchOutside(false);
        scoreDialog.show();
        // The dialog is shown before its data and listeners are attached.
        scoreDialog.setData(null, 8);
        scoreDialog.setOnDialogDismissListener(new AddPointDialog.OnDialogDismissListener() {
            @Override
            public void dismissDialog(AddPointBean
                                              addPointBean, boolean b) {
                // The boolean tells the listener whether it must close the dialog itself.
                if (b) {
                    scoreDialog.dismiss();
                }
                data.setDone(false);
                if (!scoreDismissed) {
                    showNextDialog();
                }

            }
        });

        scoreDialog.setOnRedPacketOpenListener(new AddPointDialog.OnRedPacketOpenListener() {
            @Override
            public void onOpen() {
                // Set before dismiss so that, if the dismiss listener fires, it skips
                // showNextDialog. requestLoginRedPacket is left to advance the queue once the
                // server answers.
                scoreDismissed = true;
                scoreDialog.dismiss();
                data.setDone(false);
                //请求拆红包接口
                if (data != null && data.getRes() != null) {
                    requestLoginRedPacket(data.getRes().getActionUrl());

                } else {
                    showNextDialog();
                }


            }
        });
    }


    /**
     * Every outcome ends in showNextDialog, so the queue keeps moving even when the request fails
     * or the payload is empty. A success with a score goes through one extra result dialog first.
     */
    private void requestLoginRedPacket(String actionUrl) {
        HaofangtuoApi.getInstance().getLoginRedPacket
                (actionUrl, new HttpCallback<AddPointScroeBean>() {

                    @Override
                    public void onSuccess(int i, String s, AddPointScroeBean
                            scroeResult, HttpResult httpResult) {
                        if (scroeResult != null) {
                            AddPointBean addPointBean = scroeResult.getClubScore();
                            if (addPointBean != null) {
                                // A non-empty message is shown as a plain alert instead of the
                                // result dialog.
                                if (!TextUtils.isEmpty(addPointBean.getMessage())) {
                                    //本地提示
                                    dialogHelper.showAlert(addPointBean.getMessage());
                                    showNextDialog();
                                } else {
                                    scoreResultDialog = new AddPointDialog(activity);
                                    scoreResultDialog.show();
                                    scoreResultDialog.setData(addPointBean, 9);
                                    scoreResultDialog.setOnDialogDismissListener(new AddPointDialog.OnDialogDismissListener() {
                                        @Override
                                        public void dismissDialog(AddPointBean
                                                                          addPointBean, boolean b) {
                                            if (b) {
                                                scoreResultDialog.dismiss();
                                            }
                                            showNextDialog();

                                        }
                                    });
                                }
                            } else {
                                showNextDialog();
                            }
                        } else {
                            showNextDialog();
                        }
                    }

                    @Override
                    public void onFailure(int i, String
                            s, PaHttpException e) {
                        showNextDialog();
                    }
                });
    }


    /**
     * 显示广告
     */
    private void showBannerAd(HftDialogListBean data) {
        // With null data, no bean is built and the method returns without marking the entry done
        // or moving to the next one.
        HomePageBannerBean bannerBean = buildBannerBean(data);
        if (bannerBean == null) {
            return;
        }
        bannerDialog = new HomePopUpDialog(activity, bannerBean);
        bannerDialog.show();
        bannerDialog.setOnCloseListener(new HomePopUpDialog.OnCloseListener() {
            @Override
            public void onClose() {
                // Guarded because the close callback may run after the dialog has already been
                // dismissed elsewhere, for example by dismissAll.
                if (bannerDialog != null && bannerDialog.isShowing()) {
                    bannerDialog.dismiss();
                }
                data.setDone(false);
                //展示下一个弹框
                showNextDialog();
            }
        });
        // The analytics event fires every time, with an empty map when the bean has no first ad.
        // buildBannerBean always puts exactly one ad in the list.
        HashMap<String, String> map = new HashMap<>();
        if (bannerBean.getList() != null && bannerBean.getList().get(0) != null) {
            map.put("autoid", bannerBean.getList().get(0).getAutoid() + "");
            map.put("readid", bannerBean.getList().get(0).getReadid());
            map.put("index", bannerBean.getList().get(0).getIndex() + "");
            map.put("jump_url", bannerBean.getList().get(0).getJumpUrl());
        }
        StatisHelper.onEventWithParams("HOME_AUTO_POPAD", map);
    }


    /**
     * Copies the display, timing and tracking fields of the entry's record into a one-item banner
     * model that HomePopUpDialog accepts. Returns null only when the entry or its record is null.
     */
    private HomePageBannerBean buildBannerBean(HftDialogListBean data) {
        if (data != null && data.getRes() != null) {
            HomePageBannerBean.AdsBean adsBean = new HomePageBannerBean.AdsBean();
            AddPointBean result = data.getRes();
            adsBean.setImgUrl(result.getImgUrl());
            adsBean.setAutoid(result.getAutoid());
            adsBean.setShowTime(result.getShowTime());
            adsBean.setBeginTime(result.getBeginTime());
            adsBean.setEndTime(result.getEndTime());
            adsBean.setIndex(result.getIndex());
            adsBean.setJumpUrl(result.getJumpUrl());
            adsBean.setReadid(result.getReadid());
            ArrayList<HomePageBannerBean.AdsBean> lists = new ArrayList<>();
            lists.add(adsBean);
            HomePageBannerBean bannerBean = new HomePageBannerBean();
            bannerBean.setList(lists);
            return bannerBean;
        } else {
            return null;
        }
    }


    /**
     * 显示积分领取弹窗
     */
    private void showExpDialog(HftDialogListBean data) {
        // Marked done as soon as it is shown, so a later scan skips it even while this method
        // reopens itself.
        data.setDone(false);
        expDialog = new AddPointDialog(activity);
        expDialog.show();
        expDialog.setTime(data.getTime());
        // userId has to be decimal integer text. Otherwise Integer.valueOf throws
        // NumberFormatException before any listener is attached.
        expDialog.setUserId(Integer.valueOf(userId).intValue());
        expDialog.setOnDialogDismissListener(new AddPointDialog.OnDialogDismissListener() {
            @Override
            public void dismissDialog(AddPointBean addPointBean, boolean b) {
                if (b) {
                    expDialog.dismiss();

                }
                // The flag is set on the record that came back, and that record can be one of the
                // objects held in pointList. A reopened dialog then sees which records are already
                // marked.
                if (addPointBean != null) {//本地添加标记
                    addPointBean.setFlag(true);
                }
                // Closing before the finish callback has run builds a fresh dialog for the same
                // entry. The queue moves on only after onFinish has set expDismissed.
                if (!expDismissed) {
                    showExpDialog(data);
                } else {
                    showNextDialog();
                }
            }
        });
        expDialog.setOnFinishListener(new AddPointDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                expDismissed = true;
            }
        });
        // Every merged point record goes to this one dialog, which is why collectPointItems
        // cleared the other type-4 entries.
        expDialog.setPointList(pointList);
    }


    /**
     * Two outcomes clear the stored tip flag. If less than three days have passed since the user
     * chose to be reminded later, the flag is cleared and false is returned. If the tip is due, it
     * is cleared so the tip appears once.
     */
    private boolean shouldShowGestureTip() {
        //3天之内不弹
        boolean isOverThreeDays = (System.currentTimeMillis() - PreferenceHelper.getInstance(activity).getLong
                ("tipsFingerprintGestureLoginTime", 0L) >= 3 * 24 * 60L * 60 * 1000);
        if (!isOverThreeDays) {
            GestureLoginPrefs.setTipFlag(activity, userId, false);
            return false;
        }
        // The tip is due only when it is still required, fingerprint login is unusable (no
        // hardware, no enrolled fingerprint, or not enabled), and gesture login is off.
        if (GestureLoginPrefs.isTipRequired(activity, userId) && (!FingerprintHelper.isHardwareDetected(activity) ||
                !FingerprintHelper.hasEnrolledFingerprints(activity) || !FingerprintHelper.isFingerprintLoginEnabled(activity, false))
                && !GestureLoginPrefs.isGestureLoginOpen(activity, userId)) {//指纹判断逻辑
            GestureLoginPrefs.setTipFlag(activity, userId, false);
            return true;
        }
        return false;
    }

    /**
     * 显示获取手势提示
     */
    private void showGestureTip(HftDialogListBean data) {
        data.setDone(false);
        // The confirm button opens the account-security page. The other button records the current
        // time, which starts the three-day silence checked by shouldShowGestureTip. Both buttons
        // hide the dialog and then advance the queue.
        dialogHelper.showDialog("开启手势/指纹登录\n可快捷登录好房拓", "", "去开启", "3天后提示",
                //确定
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ClubDialogManager.class);
                        ARouter.getInstance().build("/view/accountSecurity").navigation();
                        dialogHelper.hideConfirmDialog();
                        showNextDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ClubDialogManager.class);

                        dialogHelper.showToast("可在“我的>设置>账户安全”中设置快捷登录", 1);
                        dialogHelper.hideConfirmDialog();
                        long currentTime = System.currentTimeMillis();
                        PreferenceHelper.getInstance(activity).putLong("tipsFingerprintGestureLoginTime", currentTime);
                        showNextDialog();
                    }
                });
    }

    private void showTimeDialog(HftDialogListBean data) {
        data.setDone(false);
        timeDialog = new OffLinePointDialog(activity);
        timeDialog.show();
        // userId must parse as an integer here too, as in showExpDialog.
        timeDialog.setTime(data.getTime());
        timeDialog.setUserId(Integer.valueOf(userId).intValue());
        timeDialog.setOnDeleteListener(new OffLinePointDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                timeDialog.dismiss();
                data.setDone(false);
                showNextDialog();
            }
        });
        timeDialog.setData(data.getRes());
    }


    /**
     * Closes the score, result, banner and exp dialogs and the confirm dialog. Done flags are left
     * untouched, so a later showNextDialog resumes with the entries still pending. init must have
     * run, or dialogHelper is null here.
     */
    public void dismissAll() {
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }

        if (scoreResultDialog != null && scoreResultDialog.isShowing()) {
            scoreResultDialog.dismiss();
        }
        if (bannerDialog != null && bannerDialog.isShowing()) {
            bannerDialog.dismiss();
        }
        if (expDialog != null && expDialog.isShowing()) {
            expDialog.dismiss();
        }
        dialogHelper.hideConfirmDialog();

    }


}
