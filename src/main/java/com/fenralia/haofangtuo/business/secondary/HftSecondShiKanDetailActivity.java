/*
 * Shows one second-hand house survey read-only. afterViews turns off the add tile on the four
 * picture grids and calls refreshData, which loads the survey by detailId and copies each field
 * into its view. A loading indicator covers the request and is removed in onFinal; failures and
 * empty results show an alert instead.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.secondary.SecondaryShiKanBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 二手房实勘详情：房源标题与描述、审核结果与原因、户型面积楼层朝向装修年代、总价、业主。
 */
public class HftSecondShiKanDetailActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, zhuangxiuIconTv, directionIconTv, reason, birthdayTv, huxingIconTv, floorTv, locationInfo, houseTypeIconTv, houseDesc, rentIconTv, plotTypePicsTitle, houseTitleDesc, houseTypeTv, birthdayIconTv, areaTv, agentNameTv, directionTv, judgeInfo, shenHeResultIcon, shenHeResult, descriptionMoreArrow, houseNameTv, rentTv, floorIconTv, huxingTv, areaIconTv, zhuangxiuTv, houseAddressTv, agentPhoneTv;
    ScrollView scrollView;
    SquaredUpView houseTypePicsList, indoorPicsList, groupPhotoPicsList, plotTypePicsList;
    RelativeLayout shenheResultLly;
    LinearLayout contextLly2, labelLly, contextLly1;
    ImageView houseIfTrueIcon;
    String detailId;

    private boolean descExpanded;

    void afterViews() {
        titlePageLabelTv.setText("实勘详情");
        // These grids only display pictures, so their add tile is hidden before any images arrive.
        for (SquaredUpView grid : new SquaredUpView[]{houseTypePicsList, indoorPicsList, groupPhotoPicsList, plotTypePicsList}) grid.setNeedshowadd(false);
        rightTv.setVisibility(View.GONE);
        refreshData();
    }

    public void refreshData() {
        showProgress();
        app.getHaofangtuoApi().getSecondaryShiKanDetail(detailId, new HttpCallback<SecondaryShiKanBean>() {
            @Override
            public void onSuccess(int code, String msg, SecondaryShiKanBean d, HttpResult raw) {
                // A null body, even on success, is shown as the empty-data alert and leaves the
                // views untouched.
                if (d == null) {
                    showEmptyView();
                    return;
                }
                houseNameTv.setText(d.getName());
                houseAddressTv.setText(d.getAddress());
                houseTitleDesc.setText(d.getTitle());
                houseDesc.setText(d.getDescription());
                shenHeResult.setText(d.getResult_status_name());
                reason.setText(d.getReject_reason());
                judgeInfo.setText(d.getSurvey_process_name());
                huxingTv.setText(d.getHouse_type());
                houseTypeTv.setText(d.getHouse_status_zhzai_string());
                areaTv.setText(d.getRoom_space());
                floorTv.setText(d.getFloor_info());
                directionTv.setText(d.getHouse_status_toward_string());
                zhuangxiuTv.setText(d.getHouse_status_decorate_string());
                // A year of 0 or less is shown as blank; 1998 becomes "1998年".
                birthdayTv.setText(d.getBuilding_year() > 0 ? d.getBuilding_year() + "年" : "");
                // The price string gets the 万 unit appended, so "350" shows as "350万"; an empty or
                // null price stays blank.
                rentTv.setText(TextUtils.isEmpty(d.getTotal_price()) ? "" : d.getTotal_price() + "万");
                agentNameTv.setText(d.getOwner_name());
                agentPhoneTv.setText(d.getOwner_phone());
                locationInfo.setText(d.getSurvey_lbs());
                houseTypePicsList.updateImageList(d.getHouse_pics());
                indoorPicsList.updateImageList(d.getIndoor_pics());
                // survey_pics fill the group-photo grid, matching how step two stores group photos
                // as survey_pics when submitting.
                groupPhotoPicsList.updateImageList(d.getSurvey_pics());
                plotTypePicsList.updateImageList(d.getPlot_pics());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            // onFinal hides the indicator shown at the start of refreshData after either outcome.
            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    void onDescriptionMoreClick() {
        // Each tap flips between three lines and no limit; descExpanded starts false, so the first
        // tap expands.
        descExpanded = !descExpanded;
        houseDesc.setMaxLines(descExpanded ? Integer.MAX_VALUE : 3);
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    /**
     * An empty result is reported as an alert, not as a blank page.
     */
    public void showEmptyView() { showAlert("暂无实勘信息"); }

    /**
     * Shows a titled dialog whose OK button runs the given listener.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showProgress() { showDefaultLoading(); }
    public void hideProgress() { dismissLoading(); }
}
