/*
 * Shows one rental survey in read-only form. initViews disables adding in the three picture grids,
 * requests the detail for `surveyId` and fills the screen in the callback. The house block and the
 * survey block are each bound only when present, and the comment text can be expanded and
 * collapsed through onCommentMoreClick.
 */
package com.fenralia.haofangtuo.business.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.zf.ZfShiKanDetailBean;
import com.fenralia.haofangtuo.api.zf.ZfShiKanSurveyDetailBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 租房实勘详情：房源与业主、实勘结果与审核结论、户型面积楼层朝向装修租金、经纪人，以及小区、室内与合影照片。
 */
public class HftZfShiKanDetailActivity extends BaseHftActivity {
    TextView rightTextView, titleBackTv, titlePageLabelTv, plotTypePicsTitle, huxingIconTv, agentNameTv, shenHeResultIcon, zhuangxiuTv, rentIconTv, agentPhoneTv, shenHeResult, rentTv, areaTv, floorTv, houseNameTv, zhuangxiuIconTv, floorIconTv, areaIconTv, directionIconTv, reasonTv, directionTv, houseAddressTv, locationInfoTv, judgeInfoTv, huxingTv, commentTv, commentMoreArrow;
    SquaredUpView plotTypePicsList, propertyPicsList, indoorPicsList;
    LinearLayout contextLly1, heyingLayout, contextLly2;
    RelativeLayout shenheResultLayout;
    ImageView houseIfTrueIcon;
    /**
     * Must be set before initViews runs, because it is the id sent in the detail request.
     */
    String surveyId;

    /**
     * Starts false, so the first onCommentMoreClick expands the comment to unlimited lines and the
     * next one limits it to 3.
     */
    private boolean commentExpanded;

    void initViews() {
        titlePageLabelTv.setText("实勘详情");
        // The grids only display pictures here, so their add tile is hidden.
        for (SquaredUpView grid : new SquaredUpView[]{plotTypePicsList, indoorPicsList, propertyPicsList}) grid.setNeedshowadd(false);
        showLoading();
        app.getHaofangtuoApi().getZfShiKanDetail(surveyId, new HttpCallback<ZfShiKanDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, ZfShiKanDetailBean d, HttpResult raw) {
                // A null body shows the empty message and leaves every field unbound.
                if (d == null) {
                    showEmptyView();
                    return;
                }
                // The house and survey sections are null-checked separately, so either one can be
                // missing while the other still shows.
                if (d.getHouse() != null) {
                    houseNameTv.setText(d.getHouse().getLoupan_name());
                    houseAddressTv.setText(d.getHouse().getLoupan_address());
                    agentNameTv.setText(d.getHouse().getLandord_realname());
                    agentPhoneTv.setText(d.getHouse().getLandord_mobile());
                }
                ZfShiKanSurveyDetailBean s = d.getSurvey();
                if (s != null) {
                    shenHeResult.setText(s.getStatus_desc());
                    judgeInfoTv.setText(s.getAudit_conclusion());
                    reasonTv.setText(s.getConclusion());
                    locationInfoTv.setText(s.getAddress());
                    huxingTv.setText(s.getHouse_type());
                    areaTv.setText(s.getSpace());
                    floorTv.setText(s.getFloor());
                    directionTv.setText(s.getDirection());
                    zhuangxiuTv.setText(s.getDecoration());
                    rentTv.setText(s.getPrice());
                    // The icon shows only when the survey result is 1 and is hidden for every
                    // other value.
                    houseIfTrueIcon.setVisibility(s.getResult() == 1 ? View.VISIBLE : View.GONE);
                }
                commentTv.setText(d.getComment());
                plotTypePicsList.updateImageList(d.getPlot_pics());
                indoorPicsList.updateImageList(d.getIndoor_pics());
                // The group pictures go into propertyPicsList.
                propertyPicsList.updateImageList(d.getGroup_pics());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    void onCommentMoreClick() {
        commentExpanded = !commentExpanded;
        commentTv.setMaxLines(commentExpanded ? Integer.MAX_VALUE : 3);
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyView() { showAlert("暂无实勘信息"); }

    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
}
