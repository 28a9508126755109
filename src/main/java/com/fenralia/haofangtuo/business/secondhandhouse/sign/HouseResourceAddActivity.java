/*
 * Form for adding a house resource, or editing one passed in as the "house_resource_bean" extra,
 * which pre-fills the fields and switches the title. The community is picked on the community
 * search page, launched with request code 10000; its result is stored in selectedEstate and shown
 * in the community field. On submit, a fast-double-click guard runs first, then validateInput
 * checks each field in order and copies the accepted values into houseResource. If every check
 * passes, returnResult hands that object back to the caller with flag 2 and finishes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.util.PhoneUtils;

@Route(path = "/view/addNewHouseResourceSelect")
@Instrumented
public class HouseResourceAddActivity extends BaseHftTitleActivity {

    /**
     * Set by the ARouter injector from the launch intent; non-null means edit mode, which drives
     * the title, the pre-filled fields and the fallback community data in validateInput.
     */
    @Autowired(name ="house_resource_bean")
    HouseResourceBean houseResourceBean ;
    /**
     * Set only by handleSearchResult after a community is picked; when present it takes precedence
     * over houseResourceBean as the source of community fields.
     */
    private  HousingEstateBean       selectedEstate;
    ScrollView        scrollView;
    PaBasicInputView cityInput;
    PaSelectInputView communityInput;
    PaBasicInputView buildingInput;
    PaBasicInputView unitInput;
    PaBasicInputView roomInput;
    PaBasicInputView ownerNameInput;
    PaBasicInputView ownerPhoneInput;
    /**
     * The single result object, created in the constructor and overwritten field by field on each
     * validateInput call, so a retry after a failed check replaces earlier values.
     */
    private HouseResourceBean houseResource;

    public HouseResourceAddActivity() {
        houseResource = new HouseResourceBean();
    }

    /**
     * Request code 10000 must match the case in onActivityResult, or the picked community is never
     * applied.
     */
    void onCommunityInputClick() {
        StatisHelper.onEventPa("ESF_CLICK_TJQY_XZFY_XQMC");
        ARouter.getInstance()
                .build("/view/communitySearchPage")
                .withString("entrypage","submitsign20170606")
                .withInt("cityid", userInfo.getiCityID())
                .withString("referer_m","xzfy")
                .navigation(this,10000);
    }

    void onSubmitClick() {
        // Taps arriving too close together are dropped, so one submit cannot return the result
        // twice.
        if(!ClickGuard.isFastDoubleClick()) {
            submitIfValid();
        }
    }

    void initViews() {
        scrollView = (ScrollView)findViewById(R.id.scrollview_id);
        communityInput = (PaSelectInputView) findViewById(R.id.community_name_tv);
        cityInput = (PaBasicInputView)findViewById(R.id.sign_law_city_tv);
        buildingInput = (PaBasicInputView)findViewById(R.id.house_building_no_tv);
        unitInput = (PaBasicInputView)findViewById(R.id.house_unit_no_tv);
        roomInput = (PaBasicInputView)findViewById(R.id.house_room_no_tv);
        ownerNameInput = (PaBasicInputView)findViewById(R.id.owner_name_tv);
        ownerPhoneInput = (PaBasicInputView)findViewById(R.id.owner_mobile_tv);
        // Only the community field is null-checked before wiring its listener; the submit button
        // is wired unconditionally.
        if(communityInput != null){
            communityInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,HouseResourceAddActivity.class);
                    onCommunityInputClick();
                }
            });
        }
        findViewById(R.id.add_house_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,HouseResourceAddActivity.class);
                onSubmitClick();
            }
        });
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_add_house_resource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before the lines below, which dereference the input fields it
        // assigns.
        initViews();
        cityInput.setText(userInfo.getsCityName());
        // The city always comes from the logged-in user and cannot be edited here.
        cityInput.setEnabled(false);
        if(houseResourceBean != null) {
            communityInput.setText(houseResourceBean.getCommunityName());
            buildingInput.setText(houseResourceBean.getBuildingNo());
            unitInput.setText(houseResourceBean.getUnitNo());
            roomInput.setText(houseResourceBean.getRoomNo());
            ownerNameInput.setText(houseResourceBean.getOwnerName());
            ownerPhoneInput.setText(houseResourceBean.getOwnerPhone());
        }
        // Giving the scroll view focus keeps any input field from holding the initial focus when
        // the page opens.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        // Chooses the add or modify title from whether a bean was passed in.
        return getString(houseResourceBean == null ? R.string.title_add_new_house_resource: R.string.title_modify_new_house_resource);
    }

    /**
     * Flag 2 is stored as an int; HouseResourceSelectActivity forwards this whole intent unchanged
     * to its own caller when it opened this page with request code 12000.
     */
    void returnResult(HouseResourceBean bean) {
        Intent intent = new Intent();
        intent.putExtra("house_resource_bean", bean);
        intent.putExtra("house_resource_flag", 2);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void submitIfValid() {
        if(validateInput()){
            StatisHelper.onEventPa("ESF_CLICK_TJQY_XZFY_QD");
            returnResult(houseResource);
        }

    }

    /**
     * Checks run in order: community, building, unit, room, owner name, owner phone. The first
     * failure shows an alert, focuses that field where the code does so, and returns false. Fields
     * that already passed stay written to houseResource.
     */
    private boolean validateInput() {
        // Only the displayed community text is checked, so an edit-mode name pre-filled from
        // houseResourceBean passes without a new pick.
        if (TextUtils.isEmpty(communityInput.getText())) {
            showAlert("请选择小区");
            return false;
        }
        // A freshly picked estate wins. Otherwise the original bean's community data is kept. With
        // neither, houseResource keeps whatever community fields it already had.
        if(selectedEstate != null) {
            houseResource.setCommunityName(selectedEstate.getCommunity_name());
            // The estate id is numeric and is stored as a string to match the bean's String
            // community id.
            houseResource.setCommunityId(String.valueOf(selectedEstate.getId()));
            houseResource.setAddress(selectedEstate.getAddress());
            houseResource.setAreaName(selectedEstate.getArea());
            houseResource.setBlockName(selectedEstate.getBlock());
            houseResource.setCityName(selectedEstate.getCity());
        }else if(houseResourceBean != null){
            houseResource.setCommunityName(houseResourceBean.getCommunityName());
            houseResource.setCommunityId(houseResourceBean.getCommunityId());
            houseResource.setAddress(houseResourceBean.getAddress());
            houseResource.setAreaName(houseResourceBean.getAreaName());
            houseResource.setBlockName(houseResourceBean.getBlockName());
            houseResource.setCityName(houseResourceBean.getCityName());
        }
        String buildingNo = buildingInput.getInputText();
        if(TextUtils.isEmpty(buildingNo)){
            showAlert("请输入楼栋号");
            buildingInput.getEdtInput().requestFocus();
            return false;
        } else if(!DigitalUtil.isBuildingUnitRoom(buildingNo)) {
            showAlert("请输入正确的楼栋号");
            buildingInput.getEdtInput().requestFocus();
            return false;
        }
        // Strips every whitespace character and lowercases, so " 12 A " is stored as "12a".
        buildingNo = buildingNo.replaceAll("\\s*", "").toLowerCase();
        houseResource.setBuildingNo(buildingNo);
        String houseUnitNo = unitInput.getInputText();
        // The unit number is optional; it is validated only when something was entered.
        if( !TextUtils.isEmpty(houseUnitNo) && !DigitalUtil.isBuildingUnitRoom(houseUnitNo)) {
            showAlert("请输入正确的单元号");
            unitInput.getEdtInput().requestFocus();
            return false;
        }
        if(!TextUtils.isEmpty(houseUnitNo)) {
            houseUnitNo = houseUnitNo.replaceAll("\\s*", "").toLowerCase();
            houseResource.setUnitNo(houseUnitNo);
        } else {
            // An empty unit is stored as read, which clears any value left from an earlier
            // attempt.
            houseResource.setUnitNo(houseUnitNo);
        }
        String roomNo = roomInput.getInputText();
        if(TextUtils.isEmpty(roomNo)){
            showAlert("请输入室号");
            roomInput.getEdtInput().requestFocus();
            return false;
        }else if(!DigitalUtil.isBuildingUnitRoom(roomNo)) {
            showAlert("请输入正确的室号");
            roomInput.getEdtInput().requestFocus();
            return false;
        }
        roomNo = roomNo.replaceAll("\\s*", "").toLowerCase();
        houseResource.setRoomNo(roomNo);
        String ownerName = ownerNameInput.getInputText();
        // Owner name is optional. When given, it must be letters or Chinese characters only and at
        // least two characters long; a one-letter name such as "A" fails.
        if(!TextUtils.isEmpty(ownerName)){
            if(!PhoneUtils.isLetterOrChinese(ownerName) || ownerName.length() < 2 ) {
                showAlert("业主姓名只能填写字母和汉字,且限制2-10个字符");
                ownerNameInput.requestFocus();
                return false;
            }
        }
        houseResource.setOwnerName(ownerName);
        String ownerPhone = ownerPhoneInput.getInputText();
        // The owner phone is required and must pass PhoneUtils.isMobileNo.
        if(TextUtils.isEmpty(ownerPhone)){
            showAlert("请输入业主电话");
            ownerPhoneInput.requestFocus();
            return false;
        }else if(!PhoneUtils.isMobileNo(ownerPhone)){
            showAlert("手机号只能是合法的11位数字");
            ownerPhoneInput.requestFocus();
            return false;
        }
        houseResource.setOwnerPhone(ownerPhone);
        return true;
    }

    /**
     * Reads the "build_data" extra and shows the picked community's name with surrounding spaces
     * trimmed. A null estate leaves both the field and selectedEstate's previous display
     * unchanged.
     */
    private void handleSearchResult(Intent intent) {
        if(intent != null) {
            SearchResultData buildData = (SearchResultData) intent.getParcelableExtra("build_data");
            selectedEstate = buildData.getData();
            if(selectedEstate != null) {
                communityInput.setText(selectedEstate.getCommunity_name().trim());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, so a back press on the search page
        // keeps the current selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000: {
                    handleSearchResult(data);
                    break;
                }
            }
        }
    }
}
