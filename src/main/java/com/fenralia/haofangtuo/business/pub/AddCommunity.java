/*
 * Collects a new community's name, address and district/area for the user's current city, then
 * submits them to the server. initViews wires up the region row and the submit button, reads the
 * city from userInfo, attaches text watchers, and then prefills the name from the injected
 * communityName. Each watcher sets or clears one bit of validFlags through updateSubmitState, and
 * the submit button is enabled only while all three bits are set. Picking a region runs two filter
 * requests before a ChooseDistrictFragment is shown. Its selection fills the area text, which in
 * turn sets the area bit.
 */
package com.fenralia.haofangtuo.business.pub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.multiWheelView.ChooseDistrictFragment;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * AddCommunity页面
 **/
@Route(path = "/view/addCommunity")
@Instrumented
public class AddCommunity extends BaseHftTitleActivity {

    /**
     * The generated injector fills this from the "community_name" intent extra; it is null when
     * that extra is absent.
     */
    @Autowired(name = "community_name")
    String communityName;

    EditText nameEdit, addressEdit;
    TextView areaView;
    TextView areaArrow;
    Button submitButton;
    /**
     * Set from userInfo in initViews, and sent with both the filter requests and the submitted
     * community.
     */
    int cityId;
    /**
     * Both stay 0 until a district is picked in the picker; submitCommunity sends whatever they
     * hold.
     */
    private int districtId, areaId;
    // bit 1: name, bit 2: address, bit 4: area; all filled = 7
    private int validFlags;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
        submitButton = (Button) findViewById(R.id.add_community_submit_button);
        nameEdit = (EditText) findViewById(R.id.community_name_et);
        addressEdit = (EditText) findViewById(R.id.community_addr_et);
        areaView = (TextView) findViewById(R.id.community_area_et);

        View regionll = findViewById(R.id.region_ll);
        if (regionll != null) {
            regionll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AddCommunity.class);
                    loadLouPanFilter(cityId);
                }
            });
        }

        if (submitButton != null) submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddCommunity.class);
                submitCommunity();
            }
        });
        cityId = userInfo.getiCityID();
        cityName = userInfo.getsCityName();
        rightTv.setText(cityName);
        // Watchers are attached before the name is prefilled, so setText fires the name watcher
        // and bit 1 reflects the injected value; a null communityName leaves the field empty and
        // the bit cleared.
        bindTextWatchers();
        nameEdit.setText(communityName);
    }

    private void bindTextWatchers() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 1 tracks the name; whitespace-only text still counts as filled, because only
                // emptiness is checked.
                updateSubmitState(1, !TextUtils.isEmpty(s.toString()));
            }
        });

        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState(2, !TextUtils.isEmpty(s.toString()));
            }
        });

        areaView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 4 is set when the picker callback writes the district and area names here.
                updateSubmitState(4, !TextUtils.isEmpty(s.toString()));
            }
        });

    }

    /**
     * The cityId parameter shadows the field, and callers pass the field. The first response body
     * is not read: success only leads to showDistrictPicker, which requests the filter data again.
     * Failure shows nothing, while onFinal still removes the loading indicator.
     */
    void loadLouPanFilter(final int cityId) {
        showDefaultLoading();
        app.getHaofangApi().lpFilter(cityId, new HttpCallback<LouPanFilterBean>() {
            @Override
            public void onSuccess(int iHttpCode, String sHttpMsg, LouPanFilterBean louPanFilterList, HttpResult httpResult) {
                showDistrictPicker(cityId);
            }

            @Override
            public void onFailure(int iHttpCode, String sHttpMsg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Only a non-null result opens the picker; a failure or a null body leaves the form unchanged.
     */
    private void showDistrictPicker(final int cityId) {
        ChooseDistrictFragment.requestLouPanFilter(app, cityId, new HttpCallback<LouPanFilterBean>() {
            @Override
            public void onSuccess(int iHttpCode, String sHttpMsg, LouPanFilterBean louPanFilterList, HttpResult httpResult) {
                LouPanFilterBean louPanFilterBean = louPanFilterList;
                if (louPanFilterBean != null) {
                    final ChooseDistrictFragment chooseDistrictFragment = new ChooseDistrictFragment();
                    Bundle args = new Bundle();
                    // The fragment receives the region list under "key_hft_area_data"; getRegion()
                    // must be non-null here, or this line throws.
                    args.putParcelableArrayList("key_hft_area_data", louPanFilterBean.getRegion().getList());
                    chooseDistrictFragment.setArguments(args);
                    chooseDistrictFragment.setOnDistrictSelectedListener(new ChooseDistrictFragment.OnDistrictSelectedListener() {
                        @Override
                        public void onDistrictSelected(BaseFilterItem districtItem, BaseFilterItem areaItem) {
                            // The ids are stored before the text changes, so when the area watcher
                            // enables submit, both ids already match the shown names; for example,
                            // district "North" and area "Park" display "North Park".
                            districtId = districtItem.getiCodeID();
                            areaId = areaItem.getiCodeID();
                            areaView.setText(districtItem.getsName() + " " + areaItem.getsName());
                        }
                    });
                    chooseDistrictFragment.show(getSupportFragmentManager().beginTransaction(), "chooseDistrictFragment");
                }
            }

            @Override
            public void onFailure(int iHttpCode, String sHttpMsg, PaHttpException e) {

            }
        });
    }

    /**
     * Sets or clears one bit, and enables submit only when the value is 7 (1|2|4). Example:
     * filling the name and address gives 3; choosing an area gives 7 and enables the button;
     * clearing the address then computes ~2 & 7 = 5 and disables it again.
     */
    private void updateSubmitState(int flag, boolean add) {
        if (add) validFlags |= flag;
        else validFlags = ~flag & validFlags;
        submitButton.setEnabled(validFlags == 7);
    }

    void submitCommunity() {
        showDefaultLoading();
        // Sends the field text as typed, without trimming, together with the city and the last
        // picked district and area ids.
        app.getHaofangtuoApi().addCommunity(nameEdit.getText().toString(), addressEdit.getText().toString(),
                cityId, districtId, areaId, new HttpCallback<BaseData>() {
                    @Override
                    public void onSuccess(int iHttpCode, String sHttpMsg, BaseData baseData, HttpResult httpResult) {
                        // On success the success screen is opened by route and this form is
                        // finished, so going back does not return to it.
                        dismissLoading();
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/addCommunitySuccess").navigation();
                        finish();
                    }

                    @Override
                    public void onFailure(int iHttpCode, String sHttpMsg, PaHttpException e) {
                        dismissLoading();
                        // On failure the server message is passed to showToast, and the form
                        // stays open for a retry.
                        showToast(sHttpMsg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_community;
    }

    @Override
    protected String getTitleText() {
        return "添加小区";
    }
}
