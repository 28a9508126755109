/*
 * Screen that shows a QR code for downloading the app, lets the user save that image to the
 * gallery, and shares a download link. onCreate wires the save button and the share button, then
 * loadQrCode fetches the QR image URL, share URL and share text. Those fields stay null until that
 * request succeeds, and both saving and sharing read them. Saving runs the gallery write on an io
 * thread through a one-item Flowable and shows the success dialog on the main thread. onRightClick
 * builds the share payload; when a platform is picked, it logs an event and asks the point manager
 * for share points.
 */
package com.fenralia.haofangtuo.business.uc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.user.HftAboutInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.image.ImageSaver;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @desc 推荐应用页面
 */
@Route(path = "/view/recomendHftAty", name = "推荐示例应用")
@Instrumented
public class HftRecomendActivity extends BaseHftTitleActivity {

    private ImageView qrCodeView; //二维码View
    private TextView descView; //描述
    private TextView saveView; //保存图片按钮
    public ShareViewIcons shareIcons;
    private Bitmap qrBitmap;
    /**
     * Set only by a successful QR request with a non-empty URL; saving does nothing while it is
     * empty.
     */
    private String qrCodeUrl; //二维码链接

    private String shareUrl; //分享链接
    private String shareContent; //分享内容
    private ShareAddPointDialogManager sharePointManager;

    private ImageSaver imageSaver;


    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        qrCodeView = (ImageView) findViewById(R.id.hft_about_qrcode_iv);
        descView = (TextView) findViewById(R.id.hft_recomend_des);
        saveView = (TextView) findViewById(R.id.hft_recomend_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRecomendActivity.class);
                getListParamBuilder();
            }
        });
        //显示分享
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25); //分享icon设置
        rightTv.setText(R.string.ic_share_);
        // The version comes from AppConstants.versionName and is shown after a "V" prefix.
        descView.setText("扫码即可下载示例应用 V" + AppConstants.versionName);
        shareIcons = new ShareViewIcons(this);
        // Three platforms are offered in the share panel.
        shareIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.SMS);

        //获取二维码链接
        loadQrCode();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmap memory is freed only when a bitmap is held, and the field is cleared so it is not
        // recycled twice.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    protected void onRightClick() {

        ShareBean shareBean = new ShareBean();
        shareBean.setShareIconResId(R.drawable.ic_haofang);
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        shareDetailBean.setAppName(getString(R.string.app_name));
        // shareUrl and shareContent are null until loadQrCode succeeds; with a null shareContent,
        // Java string joining yields the text "null" before the suffix.
        shareBean.setShareWebUrl(shareUrl);
        shareBean.setShareContent(shareContent + "下载地址:");
        shareBean.setShareDetailBean(shareDetailBean);
        IShare.SharePlatformCallback codeSharePlatformCallback = new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View view, SnsPlatform snsPlatform) {
                // The page start, the channel event and the page end are recorded and reported at
                // once, so the event is filed under this page.
                StatisProxy.recordPageStart(HftRecomendActivity.class.getSimpleName());
                HashMap<String, String> params = new HashMap<>();
                params.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", params);
                StatisProxy.recordPageEnd(HftRecomendActivity.class.getSimpleName());
                StatisProxy.report();

                // The manager is created on the first platform choice and reused for later shares.
                if (sharePointManager == null)
                    sharePointManager = new ShareAddPointDialogManager(HftRecomendActivity.this);
                sharePointManager.getPointData(ShareHelper.getPlatformCode(snsPlatform), StatisProxy.getCurrentPageId());
            }
        };
        ShareHelper.share(this, shareIcons, shareBean, codeSharePlatformCallback, null);


    }

    /**
     * 保存图片到本地相册
     */
    private void getListParamBuilder() {
        // Nothing to save until the QR URL has loaded.
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }

        if (imageSaver == null) {
            imageSaver = new ImageSaver(this);
        }
        // subscribeOn puts saveToGallery on an io thread, and observeOn brings the success dialog
        // back to the main thread; map hands the URL through unchanged.
        io.reactivex.Flowable.just(qrCodeUrl).map(new Function<String, String>() {


            @Override
            public String apply(@NonNull String s) {
                imageSaver.saveToGallery(HftRecomendActivity.this, s);

                return s;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        onSaved(s);
                    }

                    private void onSaved(String localUrl) {
                        showListDialog("保存成功", R.string.ic_down_over);
                    }
                });
    }

    //获取二维码链接
    private void loadQrCode() {
        app.getHaofangtuoApi().getHftAboutQRcodeUrl(new HttpCallback<HftAboutInfo>() {
            @Override
            public void onSuccess(int code, String msg, HftAboutInfo hftAboutInfo, HttpResult paHttpResultBean) {
                // Fields change only when the response has a non-empty QR URL; a null body or
                // empty URL leaves them as they were.
                if (hftAboutInfo != null && !TextUtils.isEmpty(hftAboutInfo.getsQRCodeImageUrl())) {
                    ImageLoader.display(qrCodeView, hftAboutInfo.getsQRCodeImageUrl(), R.drawable.bg_shape_4dp_corner_qianyue); //设置二维码图片
                    qrCodeUrl = hftAboutInfo.getsQRCodeImageUrl();
                    shareUrl = hftAboutInfo.getsShareLoadAppUrl();
                    shareContent = hftAboutInfo.getsShareContent();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert("二维码获取失败");
                // Passing false makes the share button visible; passing true would hide it.
                setAutoCheck(false);
            }
        });
    }

    private void setAutoCheck(boolean flag) {
        if (flag) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_recomend;
    }
}
