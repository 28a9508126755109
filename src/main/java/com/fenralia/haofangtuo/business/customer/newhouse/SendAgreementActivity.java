/*
 * Screen behind route "/view/sendAgreement" that offers four ways to send an authorization
 * agreement: SMS, a copied link, a WeChat share and an on-screen QR code. The authInfo and
 * intentionData fields are filled from the route keys; getListParamBuilder then binds the help
 * icon and the four actions to onClick and fills the report list from either authInfo's loupan
 * fields or the intention house list. Each action logs a statistics event, takes its text from
 * authInfo, and in every branch except WeChat does nothing when that text is empty. The title
 * bar's right button, labelled "完成", returns result code 4 and closes the screen.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.order.IntentionHouseBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseData;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.palibrary.contentshare.ShareDetailBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.widget.ConfirmDialog;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.QrcodeScanImgPopwindow;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 类说明：
 * 发送授权协议
 */
@Instrumented
@Route(path = "/view/sendAgreement")
public class SendAgreementActivity extends BaseHftTitleActivity implements View.OnClickListener{

    private IconFontTextView helpView;
    private LinearLayout smsLayout;
    private LinearLayout copyLayout;
    private LinearLayout chatLayout;
    private LinearLayout scanLayout;

    /**
     * Source of the SMS body, link, WeChat title and content, and loupan details; every use checks
     * it for null first.
     */
    @Autowired(name = "key_hft_send_agreement_info")
    CheckXfAuthBean authInfo;
    /**
     * Read only when authInfo has no loupan name.
     */
    @Autowired(name = "key_hft_send_agreement_data")
    IntentionHouseData intentionData;

    private LinearLayout reportContainer;

    /**
     * Created on the first scan tap and reused after that, so repeat taps only swap the bitmap.
     */
    private QrcodeScanImgPopwindow qrcodePopup;

    /**
     * Built once on the first help tap and shown again on later taps.
     */
    private ConfirmDialog lawDialog;
    private ImageView qrcodeImage;

    @Override
    protected String getTitleText() {
        return "发送授权协议";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Uses findViewById, so it needs the content view and must run after super.onCreate.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_agreement_new;
    }

    private void getListParamBuilder() {
        // rightTv belongs to the base title bar; its click arrives in onRightClick.
        rightTv.setText("完成");
        helpView = (IconFontTextView) findViewById(R.id.tv_send_agreement_help);
        smsLayout = (LinearLayout) findViewById(R.id.ll_send_agreement_sms);
        copyLayout = (LinearLayout) findViewById(R.id.ll_send_agreement_copy);
        chatLayout = (LinearLayout) findViewById(R.id.ll_send_agreement_chat);
        scanLayout = (LinearLayout) findViewById(R.id.ll_send_agreement_scan);
        reportContainer = (LinearLayout) findViewById(R.id.ll_send_agreement_report);

        helpView.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);

        // With no authInfo the report list stays empty; an empty loupan name chooses the intention
        // list, otherwise one loupan row is shown.
        if (authInfo != null) {
            if (TextUtils.isEmpty(authInfo.getLoupanName())) {
                showIntentionReports();
            } else {
                showLoupanReport();
            }
        }
    }

    private void showLoupanReport() {
        // Cleared first so calling this again does not add a second row.
        reportContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        View item = inflater.inflate(R.layout.item_send_agreement_report_item, null);
        TextView cityText = (TextView) item.findViewById(R.id.tv_send_agreement_city);
        TextView addressText = (TextView) item.findViewById(R.id.tv_send_agreement_address);
        // Shows as "[city-region]", e.g. "[CityA-RegionB]", with the loupan name on the line
        // below.
        cityText.setText("[" + authInfo.getLoupanCityName() + "-" + authInfo.getLoupanRegionName() + "]");
        addressText.setText(authInfo.getLoupanName());

        reportContainer.addView(item);
    }

    private void showIntentionReports() {
        reportContainer.removeAllViews();
        // With no data or an empty list, the container stays empty after being cleared.
        if (intentionData == null) {
            return;
        }
        ArrayList<IntentionHouseBean> list = intentionData.getList();
        if (list == null || list.size() <= 0) {
            return;
        }

        for(int i = 0; i < list.size(); i ++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View item = inflater.inflate(R.layout.item_send_agreement_report_item, null);
            TextView cityText = (TextView) item.findViewById(R.id.tv_send_agreement_city);
            TextView addressText = (TextView) item.findViewById(R.id.tv_send_agreement_address);
            // Prefers the district name, falls back to the block name, and leaves the area blank
            // when both are empty, which prints "[city-]".
            String area = "";
            if (!TextUtils.isEmpty(list.get(i).getDistrict_name())) {
                area = list.get(i).getDistrict_name();
            }
            if (TextUtils.isEmpty(area) && !TextUtils.isEmpty(list.get(i).getBlock_name())) {
                area = list.get(i).getBlock_name();
            }
            cityText.setText("[" + list.get(i).getCity_name() + "-" + area + "]");
            addressText.setText(list.get(i).getComm_name());

            reportContainer.addView(item);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisHelper.onEventPa("XFBB_CLICK_SENDAUTHPROTOCOL_FINISH");
        // Result code 4 goes to the caller before the screen closes.
        setResult(4);
        finish();
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_send_agreement_help:
                /**帮助点击事件**/
                StatisHelper.onEventPa("XFBB_CLICK_SENDAUTHPROTOCOL_WH");
                showLawWarningDialog();
                break;
            case R.id.ll_send_agreement_sms:
                /**新房发送授权协议短信点击事件**/
                StatisHelper.onEventPa("XFBB_CLICK_SENDAUTHPROTOCOL_FSDX");
                // Nothing is sent when authInfo is null or its SMS content is empty.
                String sms = authInfo == null ? "" : authInfo.getSmsContent();
                if (!TextUtils.isEmpty(sms)) {
                    sendSms("", sms);
                }
                break;
            case R.id.ll_send_agreement_copy:
                /**复制链接点击事件**/
                StatisHelper.onEventPa("XFBB_CLICK_SENDAUTHPROTOCOL_FZLJ");
                String content = authInfo == null ? "" : authInfo.getAuthLink();
                if (!TextUtils.isEmpty(content)) {
                    // isNewVersion copies the link through ShareHelper's COPY platform.
                    isNewVersion(content);
                }
                break;
            case R.id.ll_send_agreement_chat:
                /**发送微信好友点击事件**/
                StatisHelper.onEventPa("XFBB_CLICK_SENDAUTHPROTOCOL_WECHAT");
                String url = authInfo == null ? "" : authInfo.getAuthLink();
                String title =  authInfo == null ? "" : authInfo.getWechatTitle();
                String weixincontent = authInfo == null ? "" : authInfo.getWechatContent();
                // Unlike the other branches, the share runs even when the link, title or content
                // are empty.
                shareToWeixin(url, title, weixincontent);
                break;
            case R.id.ll_send_agreement_scan:
                StatisHelper.onEventPa("XFBB_CLICK_SENDAUTHPROTOCOL_SM");
                String scanNum = authInfo == null ? "" : authInfo.getAuthLink();
                if (!TextUtils.isEmpty(scanNum)) {
                    // The QR code encodes the same auth link that the copy and WeChat actions use.
                    onImageClick(scanNum);
                }
                break;
        }
    }

    /**
     * 弹出法律警告弹窗
     */
    private void showLawWarningDialog() {
        if (lawDialog == null) {
            lawDialog = new ConfirmDialog(this);
        }
        // show comes before setContentView and the lookups; because setContentView inflates the
        // layout again each time, the appended text does not build up over repeat taps.
        lawDialog.show();
        // Back press cannot close the dialog; only the positive button cancels it.
        lawDialog.setCancelable(false);
        lawDialog.setContentView(R.layout.view_report_law_warring);
        IconFontTextView textView= (IconFontTextView) lawDialog.findViewById(R.id.textview);
        TextView positiveBtn = (TextView) lawDialog.findViewById(R.id.positive_btn);

        textView.addIcon(getString(R.string.ic_reject_reason),getResources().getColor(R.color.icon_color_F69186), 18.0f);
        textView.append(getResources().getString(R.string.str_new_house_report_dialog));


        positiveBtn.setBackgroundResource(R.drawable.positive_btn_bg_fiil);
        positiveBtn.setTextColor(getResources().getColor(R.color.white));

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SendAgreementActivity.class);
                // cancel only hides the dialog, so the same instance shows again next time.
                lawDialog.cancel();
            }
        });
    }

    /**
     * 调用手机短信发送方法
     * @param phoneNumber 电话号码
     * @param message 短信内容
     */
    private void sendSms(String phoneNumber, String message) {
        // With an empty number the URI is just "smsto:", which opens the messaging app with the
        // body filled in and no recipient.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message );
        startActivity(it);
    }

    private void isNewVersion(String content) {
        // Only the content is set, and that is the text the COPY platform copies.
        ShareBean shareBean = new ShareBean();

        shareBean.setShareContent(content);

        ShareHelper.share(this, shareBean, null, null, null, SnsPlatform.COPY, true);
    }

    private void shareToWeixin(String url, String title, String content) {
        ShareBean shareBean = new ShareBean();

        // WeChat gets the app icon, the app name in the detail bean, and the link, title and
        // content as a web share.
        shareBean.setShareIconResId(R.drawable.icon_hao_fang);
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        shareDetailBean.setAppName(getString(R.string.app_name));

        shareBean.setShareWebUrl(url);
        shareBean.setShareTitle(title);
        shareBean.setShareContent(content);
        shareBean.setShareDetailBean(shareDetailBean);

        ShareHelper.share(this, shareBean, null, null, null, SnsPlatform.WEIXIN, true);
    }

    private void onImageClick(String content) {
        // Set up on first use with a 30% mask; if the popup has no image view, this call returns
        // without showing anything.
        if (qrcodePopup == null) {
            qrcodePopup = new QrcodeScanImgPopwindow(this);
            qrcodePopup.setMaskLayerAlpha(0.3f);
            qrcodeImage = qrcodePopup.mQrcodeImg;
            if (qrcodeImage == null) {
                return;
            }
        }
        // The default QR hint is hidden and replaced by the face-to-face scan label.
        qrcodePopup.getQrcodeTips().setVisibility(View.GONE);//不需要显示默认二维码提示
        qrcodePopup.showQrcodeExpiryDate("面对面扫码授权");

        if (!TextUtils.isEmpty(content)) {
            // The bitmap is requested at 400 by 400 pixels.
            Bitmap map = createQrBitmap(content, 400, 400);
            qrcodeImage.setImageBitmap(map);
        } else {
            showAlert(getResources().getString(R.string.qrcode_data_error));
        }
        // Shows the popup only if it is hidden, so a repeat tap refreshes the image without
        // opening it twice.
        if (!qrcodePopup.isShowing()) {
            qrcodePopup.show();
        }
    }

    /**
     * 二维码
     */
    public Bitmap createQrBitmap(String url, int w, int h) {
        // ZXing encodes the text into a bit matrix, each set bit is painted black and each clear
        // bit white, and the pixels are copied into a bitmap.
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // Level H is ZXing's highest error correction, so the code still scans when part of it
            // is covered.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置纠错级别
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            // The matrix is encoded for the requested w by h, and its own width and height are
            // read back to size the bitmap.
            BitMatrix matrix = new MultiFormatWriter().encode(url,
                    BarcodeFormat.QR_CODE, w, h, hints);
            int width = matrix.getWidth(); // 得到位矩阵宽度
            int height = matrix.getHeight(); // 得到位矩阵高度
            // Row-major order with index y * width + x; at width 400, the point (5, 2) is index
            // 805.
            int[] pixels = new int[width * height]; // 像素颜色数组
            // 逐行扫描 循环
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK; // 位矩阵是 -- 黑色
                    } else {
                        pixels[y * width + x] = Color.WHITE; // 非位矩阵 -- 白
                    }
                }
            }
            // ARGB_4444 uses 2 bytes per pixel, so a 400 by 400 code takes 320,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444); // 创建位图
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height); // 把颜色数组加载到 位图
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // On an encoding failure the stack trace is printed and null is returned instead of a
            // bitmap.
            return null;
        }
    }
}
