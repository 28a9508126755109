/*
 * Screen that shows the floor-plan images of one housing estate in a grid and lets the user pick
 * up to a maximum number of them. onCreate binds views and starts a request keyed by estate id and
 * room count. A non-zero result fills the adapter. A zero total shows the inflated empty stub
 * instead. Tapping an image opens a full-screen album with request code 150, whose returned
 * boolean array replaces the adapter's checked states. The confirm button returns the adapter's
 * selected items to the caller and finishes.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.adapter.HouseTypeImageAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

@Route(path = "/view/secondaryHouseTypeAlbum")
@Instrumented
public class HftSecondaryHouseTypeAlbumActivity extends BaseHftTitleActivity implements HouseTypeImageAdapter.OnCheckChangeListener, HouseTypeImageAdapter.OnImageClickListener {

    /**
     * 最多可选择的户型图数量
     */
    @Autowired(name = "maxSelected")int maxSelected = -1;
    /**
     * Read without a null check in getListParamBuilder, loadHouseTypeImages and showEmptyState, so
     * callers must supply the "estate" extra.
     */
    @Autowired(name = "estate")HousingEstateBean housingEstate;
    /**
     * Sent with the estate id to filter the image list; -1 is what the request receives when no
     * "roomNum" extra was passed.
     */
    @Autowired(name = "roomNum")int roomNum = -1;

    GridView houseTypeGrid;
    ViewStub emptyStub;
    TextView submitButton;
    private HouseTypeImageAdapter imageAdapter;
    /**
     * Set from the server response and shared with the adapter and with the album screen opened by
     * onImageClick.
     */
    private ArrayList<HftSecondaryHouseTypeImageDetailBean> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondry_house_type_album;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        houseTypeGrid = (GridView) findViewById(R.id.house_type_gv);
        emptyStub = (ViewStub)findViewById(R.id.empty_stub);
        submitButton = (TextView)findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,HftSecondaryHouseTypeAlbumActivity.class);
                returnSelectedResult();
            }
        });

        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void initViews() {
    }

    /**
     * Uses the estate name as the page title only when it is non-empty, then starts the image
     * request.
     */
    private void getListParamBuilder(){
        if(!TextUtils.isEmpty(housingEstate.getsName())){
            titlePageLabelTv.setText(housingEstate.getsName());
        }
        loadHouseTypeImages();
    }

    /**
     * 读取户型图列表
     */
    private void loadHouseTypeImages(){
        // The loading indicator is dismissed in onFinal.
        showDefaultLoading();
        app.getHaofangtuoApi().getHouseTypeImageList(housingEstate.getId(), roomNum, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                handleSuccess(code, msg, (HftSecondaryHouseTypeImageBean) data, httpResult);
            }

            public void handleSuccess(int code, String msg, HftSecondaryHouseTypeImageBean bean, HttpResult httpResult){
                if(bean != null){
                    // A zero total means the server has no images for this estate and room count,
                    // so the empty state is shown instead of the grid.
                    if(bean.getiTotalNum() == 0){
                        showEmptyState();
                    }else{
                        imageList = bean.getaImageList();
                        showImageGrid();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {

            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * 显示空状态
     */
    private void showEmptyState(){
        // Hides the grid and confirm button so only the empty message remains.
        houseTypeGrid.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);

        // A ViewStub can be inflated only once; this is reached only from the single load started
        // in onCreate.
        emptyStub.inflate();
        TextView emptyContent1 = (TextView) findViewById(R.id.condo_tour_empty_view_content1);
        TextView emptyContent2 = (TextView) findViewById(R.id.condo_tour_empty_view_content2);
        emptyContent1.setText("没有可选择的户型图哦，请您用相机拍摄吧！");
        emptyContent2.setVisibility(View.GONE);
        // Sets the title again after inflating, even when the name is empty.
        titlePageLabelTv.setText(housingEstate.getsName());
    }

    /**
     * 显示网格
     */
    private void showImageGrid(){
        houseTypeGrid.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);

        // The adapter is created once, so the listeners and maxSelected passed at construction
        // stay with it when the grid is shown again.
        if(imageAdapter == null) {
            imageAdapter = new HouseTypeImageAdapter(imageList, this, maxSelected);
            imageAdapter.setOnCheckChangeListener((HouseTypeImageAdapter.OnCheckChangeListener) this);
            imageAdapter.setOnImageClickListener((HouseTypeImageAdapter.OnImageClickListener) this);
        }
        houseTypeGrid.setAdapter(imageAdapter);

        updateSubmitButton();
    }

    private void updateSubmitButton(){
        // For example, with 2 images selected and maxSelected 3, the label becomes the confirm
        // text followed by "（2/3）". With none selected, the button is disabled and shows only the
        // confirm text.
        if(imageAdapter.getSelectedCount() > 0){
            submitButton.setEnabled(true);
            submitButton.setText(getString(R.string.hft_yes) + "（" + imageAdapter.getSelectedCount() + "/" + maxSelected +"）");
        }else{
            submitButton.setEnabled(false);
            submitButton.setText(getString(R.string.hft_yes));
        }
    }

    void returnSelectedResult(){
        Intent result = new Intent();
        // The result is read from the adapter, so this assumes the grid was shown. The submit
        // button stays hidden in the empty state.
        result.putExtra("exist_house_type_key", imageAdapter.getSelectedItems());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        refreshState();
    }

    @Override
    public void onImageClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("maxSelected", maxSelected);
        // The album screen receives the whole list, the current checked flags, the tapped position
        // and the limits, so it can continue the same selection.
        bundle.putInt("selectedNum", imageAdapter.getSelectedCount());
        bundle.putInt("currentItem", position);
        bundle.putBooleanArray("choiceArray", imageAdapter.getCheckedStates());
        bundle.putParcelableArrayList("imageList", imageList);
        // 150 is the request code that onActivityResult checks before applying the returned
        // choices.
        ARouter.getInstance().build("/view/esfHouseTypeAlbum").with(bundle).navigation(this, 150);
    }

    /**
     * 返回选中状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled results, leave the selection unchanged.
        if(resultCode == RESULT_OK && requestCode == 150){
            applySelectionResult(data);
        }
    }

    /**
     * 应用选择结果
     */
    private void applySelectionResult(Intent data) {
        if(data != null) {
            // Replaces all checked flags at once with the array the album screen sent back under
            // "isChoiced".
            boolean[] choices = data.getBooleanArrayExtra("isChoiced");
            imageAdapter.setCheckedStates(choices);
        }
        // Runs even when data is null, so the button label always matches the adapter's current
        // count.
        refreshState();
    }

    /**
     * 刷新状态
     */
    private void refreshState(){
        updateSubmitButton();
    }

    @Override
    protected String getTitleText() {
        return "";
    }
}
