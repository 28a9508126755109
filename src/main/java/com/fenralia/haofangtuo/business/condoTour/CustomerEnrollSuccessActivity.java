/*
 * Shows the final step after a customer has been enrolled. onCreate sets up the views and sends
 * the customer, agent and chosen property ids to checkXfAuthNew. The response is stored in
 * authInfo and decides whether the status text or the description layout is shown. When isXfAuth()
 * is 1, a second request binds the response's report items to applyId. The click handlers then
 * read the link and texts from authInfo to share them by WeChat, clipboard, SMS or a QR code
 * popup. Each click and the finish action record an analytics event tagged with seeHouseGroupId
 * and applyId.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.fenralia.haofangtuo.api.condotour.CustomerApplyBean;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.palibrary.contentshare.ShareDetailBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.widget.QrcodeScanImgPopwindow;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.JsonUtil;

import java.util.HashMap;
import java.util.Hashtable;

@Route(path = "/view/customerSignupCompleteVC", name ="客户报名成功")
@Instrumented
public class CustomerEnrollSuccessActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private TextView statusText;
    private LinearLayout customerDecLayout;
    private LinearLayout smsLayout;
    private LinearLayout copyLayout;
    private LinearLayout chatLayout;
    private LinearLayout scanLayout;
    private TextView submitButton;

    private QrcodeScanImgPopwindow qrcodePopwindow;
    private ImageView qrcodeImage;

    /**
     * Stays null until checkXfAuthNew succeeds with a non-null body. Every reader checks for null
     * and falls back to an empty string.
     */
    private CheckXfAuthBean authInfo;

    /**
     * The enroll_name, enroll_phone and enroll_loupan fields are read from the launching intent
     * and feed the request built in requestXfAuth.
     */
    @Autowired(name = "enroll_name")
    String enrollName;
    @Autowired(name = "enroll_phone")
    String enrollPhone;
    @Autowired(name = "enroll_loupan")
    CustomerEnrollBean enrollLoupan;

    @Autowired(name="apply_id")
    int applyId;

    @Autowired(name = "_seeHouseGroupId")
    int seeHouseGroupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound before requestXfAuth runs, because its success callback changes
        // statusText and customerDecLayout.
        getListParamBuilder();

        requestXfAuth();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();

        //页面参数
        if(seeHouseGroupId > 0){
            StatisHelper.recordPageParameter("group_id",String.valueOf(seeHouseGroupId));
        }

        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Sets the title bar's right text to 完成, binds the result views and registers this activity as
     * the click listener for the five action views that onClick dispatches on.
     */
    private void getListParamBuilder() {

        //titleBarFinish
        rightTv.setText("完成");
        rightTv.setTextSize(14);
        rightTv.setTextColor(getResources().getColor(R.color.hft_text_color_secondary));

        statusText = (TextView) findViewById(R.id.tv_customer_status);
        customerDecLayout = (LinearLayout) findViewById(R.id.ll_customer_dec);
        smsLayout = (LinearLayout) findViewById(R.id.ll_customer_sms);//短信
        smsLayout.setOnClickListener(this);
        copyLayout = (LinearLayout) findViewById(R.id.ll_customer_copy);
        copyLayout.setOnClickListener(this);

        chatLayout = (LinearLayout) findViewById(R.id.ll_customer_chat);
        chatLayout.setOnClickListener(this);

        scanLayout = (LinearLayout) findViewById(R.id.ll_customer_scan);
        scanLayout.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.tv_customer_btn);
        submitButton.setOnClickListener(this);

    }

    /**
     * Builds the check request from the enrolled customer, the logged-in user's name, mobile and
     * city, and the comma-joined property ids. A loading indicator is shown and is dismissed in
     * onFinal, whatever the outcome.
     */
    private void requestXfAuth(){
        NewHouseCustomerReportBean itemBean = new NewHouseCustomerReportBean();
        itemBean.setsCustName(enrollName);
        itemBean.setsCustMobile(enrollPhone);
        itemBean.setsFilingName(userInfo.getsName());
        itemBean.setsFilingTel(userInfo.getsMobile());
        itemBean.setiItemNO(getLoupanIds());
        itemBean.setiApplyID(2);
        itemBean.setCityId(String.valueOf(userInfo.getiCityID()));
        showDefaultLoading();
        app.getHaofangtuoApi().checkXfAuthNew("", itemBean, new HttpCallback<CheckXfAuthBean>() {
            @Override
            public void onSuccess(int code, String msg, CheckXfAuthBean checkXfAuthBean, HttpResult httpResult) {
                // A null body is ignored, so authInfo keeps its previous value and neither
                // layout's visibility is changed.
                if(checkXfAuthBean!=null){
                    authInfo = checkXfAuthBean;
                    if (checkXfAuthBean.isXfAuth() == 1) {
                        statusText.setVisibility(View.VISIBLE);
                        customerDecLayout.setVisibility(View.GONE);
                        statusText.setText(checkXfAuthBean.getTips());
                        // The bind request runs only on this branch, after authInfo has been
                        // assigned, because it reads the report items from authInfo.
                        requestApplyBindReport();
                    } else {
                        statusText.setVisibility(View.GONE);
                        customerDecLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    /**
     * Joins the property ids with commas and no trailing comma. For example, ids 12, 7 and 30 give
     * "12,7,30", and a single id 5 gives "5". A null bean, a null list or an empty list gives "".
     */
    private String getLoupanIds(){
        if(enrollLoupan==null||enrollLoupan.getLoupanList()==null||enrollLoupan.getLoupanList().size()==0){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int loop_size = enrollLoupan.getLoupanList().size();
        for(int i=0;i<loop_size;i++){
            int loupanId=enrollLoupan.getLoupanList().get(i).getLoupanId();
            // The last id is appended without a separator, so the result never ends in ",".
            if(i==loop_size-1) {
                builder.append(loupanId);
            } else {
                builder.append(loupanId);
                builder.append(",");//避免尾都带上","
            }
        }
        return builder.toString();
    }

    /**
     * Sends applyId together with the report items serialized to JSON. If authInfo has no items,
     * the items argument is sent as "".
     */
    private void requestApplyBindReport(){
        String reportItems ="";
        if(authInfo!=null&&authInfo.getReportItems()!=null&&authInfo.getReportItems().size()>0){
            reportItems = JsonUtil.toJson(authInfo.getReportItems());
        }
        app.getHaofangtuoApi().getApplyBindReport(applyId,reportItems, new HttpCallback<CustomerApplyBean>() {
            @Override
            public void onSuccess(int code, String msg, CustomerApplyBean customerApplyBean, HttpResult httpResult) {

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        //客户报名,第三步,完成按钮 埋点
        isNewVersion("KFT_SIGNUP_STEP_THREE_WC");
        setResult(4);
        finish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()){
            // The three WeChat fields each fall back to "" when authInfo is null, so the share
            // runs even before the check request has answered.
            case R.id.ll_customer_chat://微信
                //客户报名,第三步,微信埋点
                isNewVersion("KFT_SIGNUP_STEP_THREE_WECHAT");
                String authLink1 = authInfo==null?"":authInfo.getAuthLink();
                String wechatTitle = authInfo==null?"":authInfo.getWechatTitle();
                String wechatContent = authInfo==null?"":authInfo.getWechatContent();
                shareToWechat(authLink1,wechatTitle,wechatContent);
                break;
            case R.id.ll_customer_copy://复制
                //客户报名,第三步,复制埋点
                isNewVersion("KFT_SIGNUP_STEP_THREE_COPY");
                String authLink2 = authInfo==null?"":authInfo.getAuthLink();
                // Copy, QR and SMS act only when their text is non-empty. Before a successful
                // response, tapping them just logs the event.
                if (!TextUtils.isEmpty(authLink2)) {
                    onImageClick(authLink2);
                }
                break;
            case R.id.ll_customer_scan://扫一扫
                //客户报名,第三步,扫一扫埋点
                isNewVersion("KFT_SIGNUP_STEP_THREE_QR");
                String authLink3 = authInfo==null?"":authInfo.getAuthLink();
                if (!TextUtils.isEmpty(authLink3)) {
                    showQrcodeDialog(authLink3);
                }
                break;
            case R.id.ll_customer_sms://短信
                //客户报名,第三步,短信埋点
                isNewVersion("KFT_SIGNUP_STEP_THREE_SEND_MSG");
                String smsContent = authInfo==null?"":authInfo.getSmsContent();
                if (!TextUtils.isEmpty(smsContent)) {
                    // With an empty number the SMS app opens with only the body filled in, and the
                    // recipient is left to the user.
                    String phone = "";
                    sendSms(phone, smsContent);
                }
                break;
            case R.id.tv_customer_btn://接下来的步骤
                //客户报名,第三步,接下来的步骤按钮埋点
                isNewVersion("KFT_SIGNUP_STEP_THREE_JXBM");
                //带客看房报名页
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerSignupForWatchVC").withInt("_seeHouseGroupId",seeHouseGroupId).withString("referer_m","jxbm").navigation();

                //finish当前页面
                setResult(4);
                finish();
                break;
        }
    }

    /**
     * 带客户报名埋点
     * @param code
     */
    private void isNewVersion(String code){
        HashMap<String, String> map = new HashMap<>();
        map.put("group_id",String.valueOf(seeHouseGroupId));
        map.put("apply_id",String.valueOf(applyId));
        StatisHelper.onEventWithParams(code,map);
    }

    /**
     * 调用短信界面
     *
     * @param smsNumber  电话号码
     * @param smsContent 短信内容
     */
    private void sendSms(String smsNumber, String smsContent) {
        // The smsto scheme with ACTION_SENDTO targets messaging apps, and the sms_body extra
        // pre-fills the message text.
        Uri smsToUri = Uri.parse("smsto:" + smsNumber);

        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

        intent.putExtra("sms_body", smsContent);

        startActivity(intent);
    }

    /**
     * 复制口令
     *
     * @param authLink 复制内容
     */
    private void onImageClick(final String authLink) {
        // Only the content is set, and ShareHelper is called with the COPY platform, so the link
        // text itself is what gets shared.
        ShareBean shareBean = new ShareBean();
        shareBean.setShareContent(authLink);
        ShareHelper.share(this, shareBean, null, null, null, SnsPlatform.COPY, true);
    }

    /**
     * 进入微信
     *
     * @param authLink 跳转链接
     */
    private void shareToWechat(String authLink, String title, String content) {

        // Unlike the copy action, this sets a web URL, title, content, the app icon and the app
        // name for the WEIXIN platform.
        ShareBean shareBean = new ShareBean();
        shareBean.setShareIconResId(R.drawable.icon_hao_fang);
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        shareDetailBean.setAppName(getString(R.string.app_name));
        shareBean.setShareWebUrl(authLink);
        shareBean.setShareTitle(title);
        shareBean.setShareContent(content);
        shareBean.setShareDetailBean(shareDetailBean);
        ShareHelper.share(this, shareBean, null, null, null, SnsPlatform.WEIXIN, true);
    }

    /**
     * 显示二维码弹框
     *
     * @param content
     */
    private void showQrcodeDialog(String content) {
        // The popup is created once and reused. Later calls skip this block and keep the first
        // qrcodeImage reference.
        if (qrcodePopwindow == null) {
            qrcodePopwindow = new QrcodeScanImgPopwindow(this);
            qrcodePopwindow.setMaskLayerAlpha(0.3f);
            qrcodeImage = qrcodePopwindow.mQrcodeImg;
            if (qrcodeImage == null) return;
        }
        qrcodePopwindow.getQrcodeTips().setVisibility(View.GONE);
        qrcodePopwindow.showQrcodeExpiryDate("面对面扫码授权");
        if (!TextUtils.isEmpty(content)) {
            // A fresh 400×400 bitmap is encoded on every call. If encoding fails, createQrBitmap
            // returns null and the image is set to null.
            Bitmap mQrcodeImg = (createQrBitmap(content, 400, 400));
            qrcodeImage.setImageBitmap(mQrcodeImg);
        } else {
            showAlert(getResources().getString(R.string.qrcode_data_error));
        }

        // The isShowing check lets a repeated tap update the image without showing the popup a
        // second time.
        if (!qrcodePopwindow.isShowing()) {
            qrcodePopwindow.show();
        }
    }

    /**
     * Encodes content as a QR code with the highest error correction level and UTF-8 text, then
     * converts the bit matrix into black and white pixels.
     */
    public Bitmap createQrBitmap(String content, int widthPix, int heightPix) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable();
            // 容错级别高
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            // Pixels are stored row by row at index y * width + x. For a 400-wide matrix, the
            // point x=3, y=2 lands at index 803.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // ARGB_4444 uses two bytes per pixel. That is enough to hold the two opaque colours
            // exactly.
            Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_4444);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when the writer throws WriterException, so callers can receive null.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "客户报名";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_enroll_success;
    }
}
