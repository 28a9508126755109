/*
 * Shows the details of one house type. onCreate binds the views; setupPage then sizes the image
 * area, shows a loading state and calls requestDetail, which sends loupanId and houseTypeId to the
 * API. On success, bindDetail fills the text fields, puts a HotLineFragment with the returned
 * phone number into its container, and hands the pictures to setupImages. setupImages hosts a
 * ViewPagerFragment whose page changes update an "n/total" counter and whose taps open the album
 * route. A failure only ends the loading state and shows an alert.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.housetype.HouseTypeBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.houseType.fragment.HotLineFragment;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

/**
 * 楼盘户型详情
 */
@Route(name = "楼盘户型详情", path = "/view/houseTypeDetail")
@Instrumented
public class HouseTypeDetailActivity extends BaseHftTitleActivity {
    /**
     * The injector class copies both ids from the Intent extras of the same names. When an extra
     * is missing, the field stays at Java's default of 0.
     */
    @Autowired(name = "loupanId")
    int loupanId;
    @Autowired(name = "houseTypeId")
    int houseTypeId;

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housetype_detail;
    }

    FrameLayout  imagesLayout;
    TextView     titleView, tagView, totalPriceView, priceView, typeView, areaView, statusView, orientationView,
            floorHeightView, floorView, analysisView, imageCountView;

    private FragmentManager fragmentManager;
    private String            managePhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        rightTv.setVisibility(View.GONE);
        imageCountView = (TextView) findViewById(R.id.house_img_count);
        imagesLayout = (FrameLayout) findViewById(R.id.layout_imgs_fl);
        titleView = ((TextView) findViewById(R.id.layout_detail_title_tv));
        totalPriceView =  (TextView) findViewById(R.id.act_housetype_totalprice);
        statusView = (TextView) findViewById(R.id.act_housetype_status);
        priceView = (TextView) findViewById(R.id.act_housetype_totalprice_);
        floorHeightView = (TextView) findViewById(R.id.act_housetype_tv_layerhigh);
        typeView = (TextView) findViewById(R.id.act_housetype_type);
        tagView = (TextView) findViewById(R.id.house_tag);
        areaView = ((TextView) findViewById(R.id.act_housetype_area));
        floorView = (TextView) findViewById(R.id.act_housetype_tv_floor);
        analysisView = (TextView) findViewById(R.id.act_houtype_analysis_detail);
        orientationView = (TextView) findViewById(R.id.act_housetype_tv_orientation);
        // setupPage runs last because it uses imagesLayout and starts the request whose callback
        // writes into the views looked up above.
        setupPage();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // An id of 0 or less is not sent to analytics, which covers the case where no extra was
        // supplied.
        if(loupanId > 0) {
            StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void initViews() {
    }

    private void setupPage() {
        fragmentManager = getSupportFragmentManager();
        // The image area gets full width and a height from SearchHistoryCache.computeImageHeight.
        // These are RelativeLayout params, so the parent of layout_imgs_fl has to be a
        // RelativeLayout.
        imagesLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SearchHistoryCache
                .computeImageHeight(this, 1)));
        showDefaultLoading(new String[0]);
        requestDetail();
    }

    private void requestDetail() {
        app.getHaofangtuoApi().getLayoutDetail(loupanId, houseTypeId, new HttpCallback<HouseTypeBean>() {
            @Override
            public void onSuccess(int code, String message, HouseTypeBean bean, HttpResult response) {
                onDetailLoaded(code, message, bean, response);
            }
            // onSuccess forwards here. A null bean only clears the loading state and leaves the
            // page unfilled.
            public void onDetailLoaded(int code, String message, HouseTypeBean bean, HttpResult response) {
                dismissLoading();
                if (null != bean) {
                    bindDetail(bean);
                }
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure the loading state ends and a generic data error alert is shown. The
                // request is not repeated.
                dismissLoading();
                showAlert(getString(R.string.warning_error_data));
            }
        });
    }

    private void bindDetail(HouseTypeBean bean) {
        if(bean == null)
            return ;

        // managePhone has to be set before showHotLine, which hands it to the new HotLineFragment.
        managePhone = bean.getManagePhone();
        showHotLine();
        setupImages(bean.getPic(), bean.getHdPic());
        // The name is written to both the title bar label and the in-page title.
        titlePageLabelTv.setText(bean.getName());
        titleView.setText(bean.getName());
        areaView.setText(bean.getArea() + "平方米");
        // The tag is shown only when getMain() returns exactly 1.
        if (bean.getMain() == 1) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        typeView.setText(bean.getRoomInfo());
        // With no price, the total price view is hidden and the other price view shows the pending
        // text. With a price, only the total price view is filled.
        if(TextUtils.isEmpty(bean.getPrice())) {
            totalPriceView.setVisibility(View.GONE);
            priceView.setText("待定");
        }else {
            totalPriceView.setText(bean.getPrice());
        }

        // Each optional field below shows "--" when its value is null or empty, because
        // TextUtils.isEmpty treats both the same way.
        if(TextUtils.isEmpty(bean.getOnSaleStatus())) {
            statusView.setText("--");
        } else {
            statusView.setText(bean.getOnSaleStatus());
        }

        if(TextUtils.isEmpty(bean.getOrientation())) {
            orientationView.setText("--");
        } else {
            orientationView.setText(bean.getOrientation());
        }

        if(TextUtils.isEmpty(bean.getFloorHeight())) {
            floorHeightView.setText("--");
        } else {
            floorHeightView.setText(bean.getFloorHeight());
        }

        if(TextUtils.isEmpty(bean.getsLiftHouse())) {
            floorView.setText("--");
        } else {
            floorView.setText(bean.getsLiftHouse());
        }

        // If the description is null, Html.fromHtml is given an empty string.
        analysisView.setText(Html.fromHtml(bean.getDesc() == null ? "" : bean.getDesc()));
    }

    /**
     * Creates a fresh HotLineFragment on every call and replaces whatever occupies the hot line
     * container.
     */
    private void showHotLine() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HotLineFragment hotLineFragment = new HotLineFragment();
        hotLineFragment.setPhoneNumber(managePhone);
        transaction.replace(R.id.layout_detail_hot_line_fl, hotLineFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * bean supplies the images shown in the pager and the count that decides whether the counter
     * is shown. urls, from getHdPic, supplies the counter total and the list sent to the album
     * screen.
     */
    private void setupImages(ListBaseBean<String> bean, final ArrayList<String> urls) {
        // With no images, no pager fragment is added and the counter view is left untouched.
        if(bean == null || bean.getCount() == 0)
            return ;

        LogUtil.debug("dushiguang", "num ==" + bean.getCount());
        // A single image hides the counter. Otherwise the counter starts at 1 over the size of
        // urls, not over getCount().
        if (bean.getCount() == 1)
            imageCountView.setVisibility(View.GONE);
        else
            imageCountView.setText("1/" + urls.size());
        final ListBaseBean<String> finalBean = bean;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment();

        viewPagerFragment.setImageUrls(bean.getList());
        viewPagerFragment.setAutoPlay(false);
        viewPagerFragment.setOnItemClickListener(new ViewPagerFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String url) {
                // A tap opens the album route with the house type id, the full urls list and the
                // tapped position, then logs a click event.
                ARouter.getInstance().build("/view/singleAlbum")
                        .withInt("type", 2).withInt("id", houseTypeId)
                        .withInt("image_total_num", finalBean.getCount()).withStringArrayList("image_urls", urls)
                        .withInt("current_image_position", position).withInt("showsavebutton", 2)
                        .withString("referer_m", "tp").navigation();
                StatisHelper.onEventPa("XF_CLICK_HXXQ_CKDT");
            }
        });
        viewPagerFragment.setOnPageSelectedListener(new ViewPagerFragment.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int page) {
                // Maps the pager's page index to a 1-based image number. The page equal to (count
                // + urls.size()) / 2 * 1000 shows 1; later pages count forward and earlier pages
                // count backward, modulo urls.size(). Example with count 3 and 3 urls: the base is
                // 6 / 2 * 1000 = 3000. Page 3004 gives offset 4 and "2/3". Page 2999 gives offset
                // -1, index 1 and 3 - 1 + 1, so "3/3".
                int offset = page - (finalBean.getCount() + urls.size()) / 2 * 1000;
                if (offset >= 0) {
                    imageCountView.setText((offset % urls.size() + 1) + "/" + urls.size());
                } else {
                    int index = Math.abs(offset) % urls.size();
                    // A negative offset that is an exact multiple of urls.size() lands back on
                    // image 1.
                    if (index == 0)
                        imageCountView.setText("1/" + urls.size());
                    else
                        imageCountView.setText(urls.size() - index + 1 + "/" + urls.size());
                }
            }
        });
        fragmentTransaction.replace(R.id.layout_imgs_fl, viewPagerFragment);
        // Allows state loss because this can run from an async callback after onSaveInstanceState;
        // showHotLine does the same.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
