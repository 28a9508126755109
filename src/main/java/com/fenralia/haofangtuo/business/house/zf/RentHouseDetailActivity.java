/*
 * Shows a rental's detail, fetched in one request keyed by houseId, and fills the text fields, the
 * image count and, when there are pictures, an album pager. The fetched bean is kept in house so
 * that later taps on the map or the source link can use it; before a load succeeds those taps do
 * nothing. The right title button appears only when showComplainButton is set, and it opens this
 * house's complaint result page with type 2.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.zf.RentHouseDetailBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;

/**
 * 租房详情：标题、租金、户型面积楼层朝向、装修、付款与出租方式、交通、配置、房源描述、标签与图片（相册）；可看房源来源，可投诉时显示投诉入口。
 */
public class RentHouseDetailActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, imgCountTv, backTv, titleTv, trafficInfoTv, houseResourceDescribeTv, equipmentContentTv, houseResourceDescribeContentTv, singleRoomInfoTv, houseResourceTagTv, landlordRequireTv, rentHouseDetailLock, rentWayTv, decorationTypeTv, zfHouseCollectTv, spaceTv, buildtimeTv, orientationTv, houseSourcesFromTv, rentHousAddressTv, payTypeTv, houseIdTv, equipmentTv, zfHouseLabelTv, landlordRequireContentTv, rentHouseDetailLockPhone, zfHouseShareTv, housetypeTv, floorinfoTv, houseRzTimeTv, houseLevelTv, rentHousTotalpriceTv;
    LinearLayout rentHouseDetailLockNumberLayout, trafficInfoLl, singleRoomInfoLl, intelligentLockLl, houseResourceTagLl;
    FrameLayout zfHouseAlbumFl;
    ImageView zfHouseBaiduMapSnap;
    ProgressBar pbProgressbar;
    int status, houseId;
    boolean showComplainButton;

    /**
     * Null until a load succeeds; onMapClick and onSourcesFromClick check it before use.
     */
    private RentHouseDetailBean house;

    void initViews() { refreshUi(); }

    public void refreshUi() {
        titlePageLabelTv.setText("房源详情");
        // Visibility follows the flag's value at each refresh, while the text is set either way.
        rightTv.setVisibility(showComplainButton ? View.VISIBLE : View.GONE);
        rightTv.setText("投诉");
        showLoading();
        app.getHaofangtuoApi().getRentHouseDetail(houseId, new HttpCallback<RentHouseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, RentHouseDetailBean h, HttpResult raw) {
                // A null body shows the server message and leaves the earlier content and house
                // unchanged.
                if (h == null) {
                    showAlert(msg);
                    return;
                }
                house = h;
                titleTv.setText(h.getTitle());
                // Price and unit are joined with no space between them.
                rentHousTotalpriceTv.setText(h.getPrice() + h.getPrice_unit());
                housetypeTv.setText(h.getHouse_type());
                spaceTv.setText(h.getSpace());
                floorinfoTv.setText(h.getFloor_info());
                orientationTv.setText(h.getHouse_orientation());
                decorationTypeTv.setText(h.getDecoration_type());
                payTypeTv.setText(h.getPay_type());
                rentWayTv.setText(h.getRent_type());
                // A build year of zero or less leaves the field empty instead of showing 0 with
                // the year suffix.
                buildtimeTv.setText(h.getBuild_time() > 0 ? h.getBuild_time() + "年" : "");
                rentHousAddressTv.setText(h.getEstate_name() + " " + h.getAddress());
                houseIdTv.setText("房源编号：" + h.getHouse_id());
                equipmentContentTv.setText(h.getConfigs());
                houseResourceDescribeContentTv.setText(h.getHouse_desc());
                landlordRequireContentTv.setText(h.getSex());
                houseSourcesFromTv.setText(h.getLink());
                // Only the container's visibility depends on the transport info; its text view is
                // not filled here.
                trafficInfoLl.setVisibility(h.getTransport_info() == null ? View.GONE : View.VISIBLE);
                ArrayList<String> imgs = h.getImgs() == null ? null : h.getImgs().getList();
                // The count shows 0 when there is no image list, and the album is built only for a
                // non-empty list.
                imgCountTv.setText(imgs == null ? "0" : String.valueOf(imgs.size()));
                if (imgs != null && !imgs.isEmpty()) showAlbum(imgs);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    /** The rental's pictures in a pager over the album frame, as the second-hand detail shows its album; a tap opens the album. */
    private void showAlbum(final ArrayList<String> imgs) {
        // Skips the fragment transaction once the activity is finishing, since a response can
        // arrive after that.
        if (isFinishing()) return;
        // The frame matches the parent's width, and its height comes from
        // SearchHistoryCache.computeImageHeight with argument 1.
        zfHouseAlbumFl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SearchHistoryCache.computeImageHeight(this, 1)));
        ViewPagerFragment pager = new ViewPagerFragment();
        pager.setImageUrls(imgs);
        pager.setAutoPlay(false);
        // A tap opens the single-album page with every URL, the tapped index as the start
        // position, this house's id and type 3.
        pager.setOnItemClickListener((i, url) -> ARouter.getInstance().build("/view/singleAlbum").withInt("type", 3).withInt("id", houseId)
                .withInt("image_total_num", imgs.size()).withStringArrayList("image_urls", imgs).withInt("current_image_position", i).withInt("showsavebutton", 2).navigation());
        // commitAllowingStateLoss lets the commit go through even if state was already saved when
        // the response arrived. replace keeps only one pager in the frame across repeated
        // refreshes.
        getSupportFragmentManager().beginTransaction().replace(R.id.zf_house_album_fl, pager).commitAllowingStateLoss();
    }

    void onMapClick() {
        if (house != null && house.getGeo() != null) {
            // Builds a geo URI from latitude and longitude with the encoded address as the query,
            // for example "geo:31.2,121.4?q=..." with the address at the end, and sends it as
            // ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + house.getGeo().getLat() + "," + house.getGeo().getLng() + "?q=" + Uri.encode(house.getAddress()))));
        }
    }

    void onSourcesFromClick() {
        // Does nothing for an empty link; otherwise opens the link in the in-app web view with the
        // house-source title.
        if (house != null && !TextUtils.isEmpty(house.getLink())) ARouter.getInstance().build("/view/webview").withString("_title", "房源来源").withString("_url", house.getLink()).navigation();
    }

    /**
     * Passes type 2 as the complaint type, under the lower-case key "houseId".
     */
    protected void onRightClick() { PaRouter.buildRouter("houseComplainResult", this).putInt("houseId", houseId).putInt("type", 2).start(); }
    protected void onBackClick() { finish(); }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
    public void hideLoading() { dismissLoading(); }
}
