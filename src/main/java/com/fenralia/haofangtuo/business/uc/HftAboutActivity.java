/*
 * Shows the about page, with the app version, a service phone number and a QR code fetched from
 * the server, and offers sharing, a guide replay and an update check. onCreate wires the three
 * tappable areas, fills the static text, and then requests the QR code. A QR reply with an image
 * URL also supplies the share URL and text that the title bar's right button shares; until then
 * that button does nothing. Choosing a share platform records analytics events and asks
 * ShareAddPointDialogManager for point data for that platform.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.user.HftAboutInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.palibrary.contentshare.ShareDetailBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.palibrary.entity.UpdateEntity;
import com.fenralia.palibrary.process.upgrade.UpgradeProcess;

import java.util.HashMap;

@Route(path = "/view/aboutPage")
@Instrumented
public class HftAboutActivity extends BaseHftTitleActivity {

    TextView serviceTellText;

    ImageView qrCodeImage;

    TextView versionText;

    /**
     * Set only by a QR reply whose image URL is non-empty; onRightClick returns early while it is
     * empty.
     */
    private String shareUrl;
    private String shareContent;
    public ShareViewIcons shareViewIcons;
    private LinearLayout checkLayout;

    /**
     * Created on the first platform selection and reused for later ones.
     */
    private ShareAddPointDialogManager pointDialogManager;
    private LinearLayout welcomeLayout;

    @Override
    protected String getTitleText() {
        return getString(R.string.about_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The share window offers WeChat, WeChat moments and SMS.
        shareViewIcons = new ShareViewIcons(this);
        shareViewIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.SMS);
        versionText = (TextView) findViewById(R.id.hft_about_version_tv);
        qrCodeImage = (ImageView) findViewById(R.id.hft_about_qrcode_iv);
        serviceTellText = (TextView) findViewById(R.id.htf_about_serviceTell);
        welcomeLayout = (LinearLayout) findViewById(R.id.welcome_layout);
        checkLayout = (LinearLayout) findViewById(R.id.check_layout);
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftAboutActivity.class);
                onVersionCheckClick();
            }
        });
        welcomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftAboutActivity.class);
                openGuide();
            }
        });
        serviceTellText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftAboutActivity.class);
                // Dials whatever number is shown, which is the one getListParamBuilder sets from
                // getSharedPhone.
                callPhone(serviceTellText.getText().toString());
            }
        });
        // Must run after the lookups above, because it writes to versionText and serviceTellText.
        getListParamBuilder();
        loadQrCode();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void getListParamBuilder() {
        // rightTv shows an icon glyph at 25sp instead of text.
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        rightTv.setText(R.string.ic_action);
        versionText.setText("For Android V" + AppConstants.versionName);
        serviceTellText.setText(getSharedPhone());
    }

    void onVersionCheckClick() {
        // Logs the click before starting the check.
        StatisHelper.recordEvent(this, "Personal_center_clicks", "GR_Version_update_clicks");
        checkForUpdate();
    }

    void openGuide() {
        // Opens the guide page with extra_formabout set to true.
        ARouter.getInstance().build("/view/guidePage")
                .withBoolean("extra_formabout", true)
                .navigation();
    }

    /**
     * The share window opens here; shareUrl and shareContent stay null until the QR code request
     * succeeds, so an earlier tap opens nothing.
     */
    @Override
    protected void onRightClick() {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setShareIconResId(R.drawable.ic_haofang);
        ShareDetailBean bean = new ShareDetailBean();
        bean.setAppName(getString(R.string.app_name));
        shareBean.setShareWebUrl(shareUrl);
        // Appends the download label after the content; null content is treated as empty.
        shareBean.setShareContent((shareContent == null ? "" : shareContent) + "下载地址:");
        shareBean.setShareDetailBean(bean);
        // The platform callback wraps the share event in a page start and end pair, reports it at
        // once, and then requests share points for the chosen platform.
        ShareHelper.share(this, shareViewIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow mPopupWindow, View v, SnsPlatform platform) {
                StatisProxy.recordPageStart(HftAboutActivity.class.getSimpleName());
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("share_channel", ShareHelper.getPlatformCode(platform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", hashMap);
                StatisProxy.recordPageEnd(HftAboutActivity.class.getSimpleName());
                StatisProxy.report();

                if (pointDialogManager == null) {
                    pointDialogManager = new ShareAddPointDialogManager(HftAboutActivity.this);
                }

                pointDialogManager.getPointData(ShareHelper.getPlatformCode(platform), StatisProxy.getCurrentPageId());
            }
        }, null);
    }

    /**
     * Only a non-null reply with a QR image URL updates the image and the share data; a null or
     * image-less reply changes nothing. On failure an alert shows and setAutoCheck(false) makes
     * rightTv visible.
     */
    private void loadQrCode() {
        app.getHaofangtuoApi().getHftAboutQRcodeUrl(new HttpCallback<HftAboutInfo>() {
            @Override
            public void onSuccess(int code, String msg, HftAboutInfo result, HttpResult resultMsg) {
                if (result != null && !TextUtils.isEmpty(result.getsQRCodeImageUrl())) {
                    ImageLoader.loadImage(qrCodeImage, result.getsQRCodeImageUrl(), R.drawable.btn_white_rounded_corners_bg);
                    shareUrl = result.getsShareLoadAppUrl();
                    shareContent = result.getsShareContent();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert("二维码获取失败");
                setAutoCheck(false);
            }
        });

    }

    /**
     * true hides rightTv and false shows it; only the QR failure path calls this.
     */
    private void setAutoCheck(boolean enabled) {
        if (enabled) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the upgrade check with package id 4.
     */
    private void checkForUpdate() {
        checkUpgrade(4, 0, 1);
    }

    // The upgrade check of palibrary (package id; the tag and action select nothing here): a newer build is offered in its dialog; an answer without a download URL means this build is the newest.
    private void checkUpgrade(int packageId, int tagit, int action) {
        // Only onSuccess acts; it passes this same listener to showUpgradeDialog, so the empty
        // dismiss and button callbacks also serve that dialog.
        UpgradeProcess.checkUpgrade(com.fenralia.palibrary.CommonApi.getInstance(), this, packageId, new UpgradeProcess.OnUpgradeListener() {
            public void onUpgradeDialogDismiss(DialogInterface dialogInterface) { }
            public void onUpgradeButtonClicked(DialogInterface dialogInterface, UpdateEntity.UpdateBean updateBean) { }
            public void onSuccess(UpdateEntity.UpdateBean data) { if (data != null && !TextUtils.isEmpty(data.getsUrl())) UpgradeProcess.showUpgradeDialog(HftAboutActivity.this, data, this); }
            public void onError(UpdateEntity data) { }
        });
    }

    // HftAboutActivity_ binds the service phone to this
    void onServiceTellClick() { callPhone(serviceTellText.getText().toString()); }
}
