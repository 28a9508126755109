/*
 * Shows one delegation (mandate) job identified by jobId. onCreate looks up the views, then
 * requests the details asynchronously. On success the details are stored and bindDetails fills the
 * text rows, computes the effective date and fills the image strip. The call-owner button fetches
 * the owner phone numbers once, caches them on the stored details and shows them in a reusable
 * popup; until the details arrive, that button does nothing. Tapping an image opens a full-size
 * album route with every usable URL and the tapped position.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetails;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DateUtil;
import com.fenralia.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The router opens this screen by this path, and the companion injector fills jobId from the
 * "_jobID" extra.
 */
@Route(path = "/view/eesfDelegationTaskDetailVC")
@Instrumented
public class MandateDetailsActivity extends BaseHftTitleActivity {


    @Autowired(name = "_jobID")
    int jobId;
    HListView imageList;
    TextView  orderIdView, estateNameView, estateAddressView;
    ShowInfoLinearLayout buildingAddressView, ownerNameView, ownerPhoneView,
            agentView, agentPhoneView, startDateView, effectiveDateView;
    private MandateDetails details;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mandate_details;
    }

    /**
     * Looks up every view field and wires the call-owner button; it must run before bindDetails or
     * anything else touches these fields.
     */
    void getListParamBuilder() {
        estateNameView = (TextView) findViewById(R.id.estate_name_tv);
        orderIdView = (TextView) findViewById(R.id.mandate_order_id_tv);
        ownerPhoneView = (ShowInfoLinearLayout) findViewById(R.id.owner_phone_view);
        startDateView = (ShowInfoLinearLayout) findViewById(R.id.start_date_view);
        agentPhoneView = (ShowInfoLinearLayout) findViewById(R.id.agent_phone_view);
        imageList = (HListView) findViewById(R.id.img_hlistview);
        ownerNameView = (ShowInfoLinearLayout) findViewById(R.id.owner_name_view);
        buildingAddressView = (ShowInfoLinearLayout) findViewById(R.id.building_property_right_address_view);
        agentView = (ShowInfoLinearLayout) findViewById(R.id.agent_view);
        effectiveDateView = (ShowInfoLinearLayout) findViewById(R.id.effective_date_view);
        estateAddressView = (TextView) findViewById(R.id.estate_address_tv);

        findViewById(R.id.call_owner_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MandateDetailsActivity.class);
                callOwner();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        // Only the building address row is allowed up to 10 lines; this needs the lookup above to
        // have run first.
        buildingAddressView.getTextContentView().setMaxLines(10);
        loadDetails();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),getClass().getName());
        super.onResume();
        // jobId stays 0 when no extra was passed, and then no page parameter is recorded.
        if(jobId > 0)
        {
            StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mandate_details_title);
    }

    private void loadDetails() {
        showDefaultLoading("secondHouse_detail");
        // A null body on success shows an alert but keeps the screen open, while a failed request
        // shows the message and closes the activity.
        app.getHaofangtuoApi().getMandateDetails(jobId, new HttpCallback<MandateDetails>() {
            @Override
            public void onSuccess(int code, String msg, MandateDetails mandateDetails, HttpResult rawResult) {
                dismissLoading();
                if (mandateDetails != null) {
                    details = mandateDetails;
                    bindDetails();
                } else {
                    showAlert("获取信息失败!");
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
                finish();
            }
        });
    }

    private void bindDetails() {
        orderIdView.setText("委托单号:" + details.getTrust().getTrust_no());
        estateNameView.setText(details.getTrust().getXq_name());
        estateAddressView.setText(details.getTrust().getAddress());
        buildingAddressView.setContentStr(details.getTrust().getTrust_address());
        ownerNameView.setContentStr(details.getTrust().getOwner_name_trust());
        ownerPhoneView.setContentStr(details.getTrust().getOwner_phone_trust());
        agentView.setContentStr(details.getTrust().getSigner_name());
        agentPhoneView.setContentStr(details.getTrust().getSigner_phone());
        // A zero start time leaves the start-date row unset, but the effective date below is still
        // computed.
        if (details.getTrust().getTrust_start_time() != 0) {
            String dateStr = DateUtil.formatDate(details.getTrust().getTrust_start_time(), "yyyy年MM月dd日");
            startDateView.setContentStr(dateStr);
        }
        // The start time is used as epoch milliseconds, and trust_time is added as whole months;
        // Calendar clamps the day, so a start on the 31st plus one month lands on the last day of
        // a shorter month.
        Date trustStartDate = new Date(details.getTrust().getTrust_start_time());
        Calendar trustEffectCalendar = Calendar.getInstance();
        trustEffectCalendar.setTime(trustStartDate);
        trustEffectCalendar.add(Calendar.MONTH, details.getTrust().getTrust_time());
        Date trustEffectDate = trustEffectCalendar.getTime();
        DateFormat ssFormat = new SimpleDateFormat("yyyy年MM月dd日");
        effectiveDateView.setContentStr(ssFormat.format(trustEffectDate));
        // The image strip is bound last, from the same trust object.
        bindImageList();
    }


    private OwnerPhonePopupWindow ownerDialog;
    /**
     * Starts at 0, so the first tap always passes the 500 ms check.
     */
    private long lastCallTime = 0;

    /**
     * The analytics event is logged on every tap, even when the phone request is skipped. For
     * example, taps at 1000 ms and 1300 ms make one request but log two events.
     */
    void callOwner() {
        long nowCallTime = Calendar.getInstance().getTimeInMillis();
        // 500ms 内的重复点击不再请求号码
        if (nowCallTime - lastCallTime > 500) {
            lastCallTime = nowCallTime;
            requestOwnerPhone();
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("job_id", String.valueOf(jobId));
        StatisHelper.onEventWithParams("ESF_CLICK_WTXQY_LXYZ", param);
    }

    private void requestOwnerPhone() {
        // Phone numbers are fetched once and cached on details; later taps reuse the cached list.
        // Does nothing until details are loaded.
        if (null == details) {
            return;
        }
        // A null list means no fetch has succeeded yet; an empty list that was cached is reused
        // and only shows the failure alert.
        if (null == details.getList()) {
            showDefaultLoading();
            app.getHaofangtuoApi().getMobile(4, 1, jobId, userInfo.getiCityID(), new HttpCallback<MobileBean>() {
                @Override
                public void onSuccess(int code, String msg, MobileBean mobileBean, HttpResult rawResult) {
                    // A null body caches nothing and shows nothing beyond dismissing the loading
                    // indicator, so the next tap will request again.
                    if (null != mobileBean) {
                        details.setList(mobileBean.getList());
                        showOwners(mobileBean.getList());
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    showAlert("获取号码失败");
                }

                @Override
                public void onFinal() {
                    // onFinal dismisses the loading indicator after either outcome, matching the
                    // showDefaultLoading call above.
                    dismissLoading();
                }
            });
        } else {
            showOwners(details.getList());
        }
    }

    private void showOwners(List<OwnerBean> owners) {
        if (null != owners && owners.size() > 0) {
            // The cast requires the list to be an ArrayList.
            showOwnerDialog((ArrayList<OwnerBean>) owners);
        } else {
            showAlert("获取号码失败");
        }
    }

    /**
     * The popup is created once with the first owner list and a click listener that dismisses it
     * on any button. Later calls only swap in the new owners, and show3 runs only when the popup
     * is not already visible.
     */
    protected void showOwnerDialog(ArrayList<OwnerBean> owners) {
        if (ownerDialog == null) {
            HashMap<String, String> param = new HashMap<>();
            // The job id map is captured when the popup is created and is not rebuilt on later
            // calls.
            param.put("job_id", String.valueOf(jobId));
            ownerDialog = new OwnerPhonePopupWindow(app, true, MandateDetailsActivity.this, owners, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MandateDetailsActivity.class);
                    ownerDialog.dismiss();
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            break;

                    }
                }
            }, "", null, param);

        } else {
            ownerDialog.setOwners(owners);
        }
        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }


    private void bindImageList() {

        // A divide of 3 makes each thumbnail one third of the screen width.
        imageList.setAdapter(new ImageGalleryAdapter(details.getTrust().getTrust_pic(), MandateDetailsActivity.this, 3));

    }

    /**
     * Keeps the filtered image beans and a parallel list of their original URLs. The row count and
     * each row's image come from the URL list, so both lists must stay in step.
     */
    class ImageGalleryAdapter extends BaseAdapter {
        class ImageViewHolder {
            RoundedImageView image;
        }

        private Context context;
        private int itemHeight;
        private int itemWidth;
        private ArrayList<PubImageBean> images;
        private ArrayList<String> imageUrls;

        public ImageGalleryAdapter(ArrayList<PubImageBean> images, Context context, int divide) {
            this.setImages(filterImages(images));
            this.context = context;
            // Example: a 1080-pixel-wide screen with divide 3 gives 360 × 270 thumbnails (width *
            // 3 / 4).
            this.itemWidth = DensityUtil.getScreenWidth(context) / divide;
            this.itemHeight = this.itemWidth * 3 / 4;
        }

        // 只保留有原图地址的图片，并收集原图地址
        private ArrayList<PubImageBean> filterImages(ArrayList<PubImageBean> images) {

            // Null or empty input is returned as is, and imageUrls stays null, so getCount reports
            // 0.
            if (images == null || images.size() == 0) {
                return images;
            }
            imageUrls = new ArrayList<>();
            ArrayList<PubImageBean> ret = new ArrayList<>();
            // Only beans with a non-empty original URL are kept, and each kept bean adds its URL
            // in the same order, so index i matches in both lists.
            for (PubImageBean im : images) {
                if (!TextUtils.isEmpty(im.getOrigin_img_url())) {
                    ret.add(im);
                    imageUrls.add(im.getOrigin_img_url());
                }
            }
            return ret;
        }

        @Override
        public int getCount() {
            // A null URL list counts as zero rows, which covers the case where no pictures were
            // given.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return getImageUrl(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getImageUrl(int pos) {
            return imageUrls.get(pos);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            // Layout params are set only when a row is first inflated; recycled rows already carry
            // the thumbnail size.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sell_points_layout, null);
                holder = new ImageViewHolder();
                holder.image = (RoundedImageView) convertView.findViewById(R.id.pic_iv);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        itemWidth, itemHeight);
                holder.image.setLayoutParams(layoutParams);

                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();

            }

            // The listener is replaced on every bind, so a recycled view opens the position it
            // currently shows.
            holder.image.setOnClickListener(new View.OnClickListener() {//显示大图

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MandateDetailsActivity.class);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("job_id", String.valueOf(jobId));
                    StatisHelper.onEventWithParams("ESF_CLICK_WTXQY_CKTP", param);
                    // image_total_num comes from the filtered bean list, which has the same length
                    // as imageUrls, and the tapped position indexes into that URL list.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/singleAlbum").withString("referer_m", "cktp")
                            .withInt("type", 2)
                            .withInt("id", 1)
                            .withInt("image_total_num", images.size())
                            .withStringArrayList("image_urls", imageUrls)
                            .withInt("current_image_position", position)
                            .withInt("showsavebutton", 2)
                            .navigation();
                }

            });


            // The image is loaded at the thumbnail size, with default_img as the placeholder.
            ImageLoader.loadImage(holder.image, getImageUrl(position), R.drawable.default_img, itemWidth, itemHeight , false);
            return convertView;
        }

        public void setImages(ArrayList<PubImageBean> images) {
            this.images = images;
        }
    }

}
