/*
 * Shared base for the second-hand house publishing screens. Subclasses assign the form's views and
 * then call initPage, which takes the EditText inside each PaBasicInputView row and locks the
 * building, unit and room rows against typing. The estate id, its building list, frameworkSwitch
 * and the chosen building, unit and room are fields that subclasses fill.
 * startBuildingNumberSearch sends them to a picker page. The title bar's back goes through
 * onBackClick to onBack, so a subclass overrides onBack once to change what back does.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.PublishHouseBaseBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBeanList;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;

import java.util.ArrayList;

/**
 * 二手房源发布的基类：发布表单的控件、所填房源 (houseData)、所选小区与楼栋单元室号，以及楼栋选择的打开
 */
public abstract class BaseSecondhandHouseActivity extends BaseHftNoTitleActivity {
    protected LinearLayout estateLayout;
    protected TextView estateTv, estateAddressTv, estateIconTv, estateLabelTv;
    protected TextView propertyRightIconTv, propertyRightQuestionTv, verificationIconTv, verificationQuestionTv;
    protected TextView houseDescribeIconTv, houseDescribeQuestionTv, updateProxyIconTv, updateProxyQuestionTv;
    /**
     * These rows must be assigned before initPage runs, because it calls getEdtInput on each one
     * and reads the unit row's visibility.
     */
    protected PaBasicInputView buildingNumberView, unitNumberView, roomNumberView, roomAreaView, roomPriceView, ownerNameView, ownerPhoneView;
    /** The text parts of the input rows, set by initPage. */
    protected TextView buildingNumberText, unitNumberText, roomNumberText;
    protected EditText areaEdit, priceEdit, ownerNameEdit, ownerPhoneEdit;

    /** 所填的房源 */
    protected PublishHouseBaseBean houseData = new PublishHouseBaseBean();
    protected SecondHandHousePubLimitData pubLimitData;
    /**
     * Starts at -1 and is passed unchanged to both picker routes, so the picker receives -1 if no
     * estate has been set.
     */
    protected int estateId = -1;
    /** The estate's buildings and whether it has a building framework (1: pick from the list). */
    protected ArrayList<SecondHandHouseBuildingNumberBeanList> buildingList;
    /**
     * Stays 0 unless a subclass sets it. Any value other than 1 sends startBuildingNumberSearch to
     * the detail address page, which does not receive buildingList.
     */
    protected int frameworkSwitch;
    /**
     * Indexes of the current picks, -1 until a subclass sets them. Only buildingPosition is sent
     * to the picker.
     */
    protected int buildingPosition = -1, unitPosition = -1, roomPosition = -1;
    protected String buildingId = "", unitId = "";
    /**
     * The chosen building, unit and room beans. All three are sent to either page and are null
     * until something is chosen.
     */
    protected ReturnSecondHandHouseBuildingNumberBean buildingData, unitData, roomData;
    /** Whether the unit row is shown, so the unit counts as a required field. */
    protected boolean showUnit;

    /** Takes the text parts of the rows; building, unit and room are picked, not typed. Call after the views are found. */
    protected void initPage() {
        buildingNumberText = pickedText(buildingNumberView);
        unitNumberText = pickedText(unitNumberView);
        roomNumberText = pickedText(roomNumberView);
        areaEdit = roomAreaView.getEdtInput();
        priceEdit = roomPriceView.getEdtInput();
        ownerNameEdit = ownerNameView.getEdtInput();
        ownerPhoneEdit = ownerPhoneView.getEdtInput();
        // Read only once, here. Showing or hiding the unit row later does not change showUnit.
        showUnit = unitNumberView.getVisibility() == View.VISIBLE;
    }

    /**
     * With focus and the cursor off, tapping the row does not open editing, so the text changes
     * only when code sets it from a pick.
     */
    private static EditText pickedText(PaBasicInputView row) {
        EditText text = row.getEdtInput();
        text.setFocusable(false);
        text.setCursorVisible(false);
        return text;
    }

    /** 打开楼栋选择 (楼盘有楼栋结构时) 或具体地址页, 结果以请求码 1 返回 */
    protected void startBuildingNumberSearch(Activity activity) {
        // Trimmed, so " 123 " is sent as "123". This reads ownerPhoneEdit, so initPage must have
        // run first.
        String ownerPhone = ownerPhoneEdit.getText().toString().trim();
        // With frameworkSwitch 1 the list picker opens with buildingList and buildingPosition.
        // With 0 or any other value the detail address page opens without them.
        if (frameworkSwitch == 1) {
            ARouter.getInstance().build("/view/secondhouseBuildingNumber")
                    .withInt("building_number_choice_position_xiaoqu", estateId)
                    .withParcelableArrayList("building_number_list", buildingList)
                    .withInt("choice_type", 0)
                    .withInt("building_number_choice_position", buildingPosition)
                    .withParcelable("build_data", buildingData)
                    .withParcelable("room_data", roomData)
                    .withParcelable("unit_data", unitData)
                    .withInt("loupan_is_haved", frameworkSwitch)
                    .withInt("seconderHandHousePublishJobType", 0)
                    .withString("owner_phone", ownerPhone)
                    .withString("referer_m", "jtdz")
                    .navigation(activity, 1);
        } else {
            ARouter.getInstance().build("/view/publish_detail_address")
                    .withString("referer_m", "jtdz")
                    .withInt("building_number_choice_position_xiaoqu", estateId)
                    .withParcelable("build_data", buildingData)
                    .withParcelable("room_data", roomData)
                    .withParcelable("unit_data", unitData)
                    .withInt("loupan_is_haved", frameworkSwitch)
                    .withInt("seconderHandHousePublishJobType", 0)
                    .withString("owner_phone", ownerPhone)
                    .navigation(activity, 1);
        }
    }

    /** The title bar's back and the back key; screens ask before dropping what was entered. */
    public void onBack() {
        // By default this closes the screen without any prompt.
        finish();
    }

    /**
     * Sends the title bar's back to onBack, so overriding onBack also changes this button.
     */
    @Override
    protected void onBackClick() {
        onBack();
    }
}
