/*
 * Screen that records a customer's overseas purchase intention through five selection grids and
 * submits what is checked. onCreate finds the views, registers this activity as the listener of
 * every grid and requests a dictionary whose lists feed four of the grids. When intentionType is
 * 1, a second request fetches the customer's saved intention, which pre-checks the grids. Grid
 * callbacks keep five per-grid label strings and a combined summary that is shown on screen and
 * sent with the save. A successful save sets RESULT_OK, posts a PositionNamesBean on EventBus and
 * finishes.
 */
package com.fenralia.haofangtuo.business.foreign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignSelectedIntentionBean;
import com.fenralia.haofangtuo.api.hw.OverseaFillingBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.PositionNamesBean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.ApiCallback;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.StringUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/overseaHalfFiling", name = "海外购房意向")
@Instrumented
public class OverSeaHalfFilingActivity extends BaseHftTitleActivity implements GridSelectionListener {
    @Autowired(name = "customerId")
    String customerId;
    /**
     * Only the value 1 makes bindDataToGrids fetch the customer's previously saved intention.
     */
    @Autowired(name = "intentionType")
    int intentionType;
    @Autowired(name = "key_hft_mobile")
    String mobile;
    @Autowired(name = "name")
    String customerName;

    ExtendGridlayout countryGrid;
    ExtendGridlayout cityGrid;
    ExtendGridlayout priceGrid;
    ExtendGridlayout propertyGrid;
    ExtendGridlayout purposeGrid;
    Button submitButton;
    TextView intentionText;
    /**
     * Dictionary returned by getOverSeaFillingDict, which stays null until that request succeeds
     * and bindDataToGrids reads its lists.
     */
    private OverseaFillingBean fillingBean;
    /**
     * Raw Y of the last ACTION_DOWN, which is set and read only in dispatchTouchEvent.
     */
    private float touchStartY;
    /**
     * Each selection field holds the slash-joined labels last reported by its grid, or empty when
     * the choice contains 不限. onSelectionChanged joins all five into selectedSummary.
     */
    private String countrySelection = "";
    private String citySelection = "";
    private String priceSelection = "";
    private String propertySelection = "";
    private String purposeSelection = "";
    /**
     * Summary shown in intentionText and passed to the save request. It stays null until some grid
     * reports a non-empty selection, so saving before that passes null.
     */
    private String selectedSummary;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overseafiling;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        purposeGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_target_gl);
        intentionText = (TextView) findViewById(R.id.aactivity_overseafiling_intention_tv);
        countryGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_tagertcountry_gl);
        propertyGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_property_gl);
        priceGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_totalprice_gl);
        cityGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_tagertcity_gl);
        submitButton = (Button) findViewById(R.id.activity_overseafiling_submit_tv);
        View.OnClickListener submitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, OverSeaHalfFilingActivity.class);
                submitIntention();
            }
        };
        submitButton.setOnClickListener(submitClickListener);

        // The views must be looked up first, because this call attaches listeners to the grids and
        // the dictionary callback binds lists to them.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * 初始化控件并加载数据
     *
     */
    void initViews() {
    }

    /**
     * Listeners are attached before the dictionary request starts, so grid callbacks are in place
     * before any list is bound.
     */
    private void getListParamBuilder() {
        submitButton.setEnabled(true);
        registerListeners();
        loadFillingDict();
    }

    /**
     * 获取数据字典
     *
     */
    private void loadFillingDict() {
        // The loading indicator is dismissed on both the success and failure paths of the
        // callback.
        showDefaultLoading();
        app.getHaofangtuoApi().getOverSeaFillingDict(userInfo, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                onFillingLoaded(code, msg, (OverseaFillingBean) data,  httpResult);
            }

            // The result is stored and bound without checking code or msg, so any response that
            // reaches onSuccess is bound to the grids.
            public void onFillingLoaded(int code, String msg,
                                        OverseaFillingBean result, HttpResult httpResult) {
                fillingBean = result;
                bindDataToGrids();
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // On failure the server message is shown and the grids stay empty.
                showAlert(msg);
            }
        });
    }

    /**
     * 控件绑定数据集合
     */
    private void bindDataToGrids() {
        // The saved-intention request only starts here. applyIntention runs later in its callback,
        // after the lists below have been set.
        if (1 == intentionType) {
            isNewVersion(customerId);
        }

        // The city grid gets no list here, because its items arrive through onRegionsLoaded.
        countryGrid.setDataList((List) fillingBean.getaCountrys());
        purposeGrid.setDataList(fillingBean.getaPurposes());
        priceGrid.setDataList(fillingBean.getaBudgets());
        propertyGrid.setDataList(fillingBean.getaWuyes());

        // set title
        cityGrid.setTitle("城市（可多选）");
        // These titles double as keys. onSelectionChanged compares the reported title with each
        // grid's getTitle() to pick which selection field to update, so changing a title changes
        // that match, and equal titles would all fall into the first matching branch.
        countryGrid.setTitle("目标国家");
        priceGrid.setTitle("预算总价：万元（必填）");
        purposeGrid.setTitle("目的");
        propertyGrid.setTitle("物业类型");

        countryGrid.setExtend(true);
        cityGrid.setExtend(true);
        propertyGrid.setExtend(true);
        purposeGrid.setExtend(true);
        priceGrid.setExtend(true);
    }

    /**
     * 获取客户已选的意向
     *
     * @param customerId customerID
     */
    private void isNewVersion(String customerId) {
        showDefaultLoading();
        app.getHaofangtuoApi().getSelectedForeignIntention(customerId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                onIntentionLoaded(code, msg, (HftForeignSelectedIntentionBean) data,  httpResult);
            }

            public void onIntentionLoaded(int code, String msg,
                                          HftForeignSelectedIntentionBean result, HttpResult httpResult) {
                // A failure of this request only dismisses the loader, leaving the grids unchecked
                // and showing no alert, unlike the dictionary request.
                dismissLoading();
                applyIntention(result);
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
            }
        });
    }

    /**
     * 设置控件默认选中情况
     *
     * @param intentionBean HftForeignSelectedIntentionBean
     */
    private void applyIntention(HftForeignSelectedIntentionBean intentionBean) {
        countryGrid.setDefaultCheckItemIndex(intentionBean.getCountryId());
        // Cities are pre-checked only when the saved id string is non-empty, while the other four
        // saved ids are applied unconditionally.
        if (!TextUtils.isEmpty(intentionBean.getCityIds())) {
            cityGrid.setDefaultCheckItemIndexs(intentionBean.getCityIds());
        }
        priceGrid.setDefaultCheckItemIndex(intentionBean.getBudgetId());
        purposeGrid.setDefaultCheckItemIndex(intentionBean.getPurposeId());
        propertyGrid.setDefaultCheckItemIndex(intentionBean.getWuyeId());
    }

    /**
     * 控件设置回调
     *
     */
    private void registerListeners() {
        priceGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        countryGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        purposeGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        propertyGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        cityGrid.setOnExtendGridlayoutCheckedChangeListener(this);
    }

    /**
     * Replaces the city grid's contents by clearing its previous checks, loading the new regions
     * and calling setUnLimitOption(0). The checkIds argument is not read.
     */
    @Override
    public void onRegionsLoaded(String checkIds, List<HftRegion> regions) {
        cityGrid.resetCheckData();
        cityGrid.setDataList(regions);
        cityGrid.setUnLimitOption(0);

        // With a null list the maximum number of checks is left unchanged, and otherwise every
        // region may be checked at once.
        if (regions != null) {
            cityGrid.setMaxCheckNum(regions.size());
        }
    }

    @Override
    public void onSelectionChanged(String regionTitle, List<String> selections) {
        // An empty list changes nothing, so the previous label for that grid and the displayed
        // summary stay as they were.
        if (selections.size() != 0) {
            StringBuffer submitSelectStr = new StringBuffer();

            if (regionTitle.equals(countryGrid.getTitle())) {
                // 1. country choice
                countrySelection = "";
                for (String item : selections) {
                    submitSelectStr.append(item).append("/");
                }

                // Drops the final slash. For example, selections A and B build "A/B/", which
                // becomes "A/B". The size check above guarantees at least one slash is present.
                submitSelectStr.deleteCharAt(submitSelectStr.length() - 1);

                countrySelection = submitSelectStr.toString();

                // Any label containing 不限 clears this grid's part, so a mixed result such as
                // "不限/X" also counts as no restriction.
                if (countrySelection.contains("不限")) {
                    countrySelection = "";
                }
            } else if (regionTitle.equals(cityGrid.getTitle())) {
                // 2. city choice
                citySelection = "";
                for (String item : selections) {
                    submitSelectStr.append(item).append("/");
                }

                submitSelectStr.deleteCharAt(submitSelectStr.length() - 1);

                citySelection = submitSelectStr.toString();

                if (citySelection.contains("不限")) {
                    citySelection = "";
                }
            } else if (regionTitle.equals(propertyGrid.getTitle())) {
                // 3. property type choice
                propertySelection = "";
                for (String item : selections) {
                    submitSelectStr.append(item).append("/");
                }

                submitSelectStr.deleteCharAt(submitSelectStr.length() - 1);

                propertySelection = submitSelectStr.toString();

                if (propertySelection.contains("不限")) {
                    propertySelection = "";
                }
            } else if (regionTitle.equals(purposeGrid.getTitle())) {
                // 4. purpose choice
                purposeSelection = "";
                for (String item : selections) {
                    submitSelectStr.append(item).append("/");
                }

                submitSelectStr.deleteCharAt(submitSelectStr.length() - 1);

                purposeSelection = submitSelectStr.toString();

                if (purposeSelection.contains("不限")) {
                    purposeSelection = "";
                }
            } else if (regionTitle.equals(priceGrid.getTitle())) {
                // 5. price choice
                priceSelection = "";
                for (String item : selections) {
                    submitSelectStr.append(item).append("/");
                }

                submitSelectStr.deleteCharAt(submitSelectStr.length() - 1);

                priceSelection = submitSelectStr.toString();

                if (priceSelection.contains("不限")) {
                    priceSelection = "";
                }
            }

            // Each of the first four parts gets a trailing bar when non-empty, and purpose is
            // appended bare. For example, country "A", an empty city, price "100-200", an empty
            // property and an empty purpose give "A|100-200|". When all five are empty the summary
            // becomes 不限.
            String newSelectedSummary = onImageClick(countrySelection) + onImageClick(citySelection) +
                    onImageClick(priceSelection) + onImageClick(propertySelection) + purposeSelection;

            selectedSummary = TextUtils.isEmpty(newSelectedSummary) ? "不限" : newSelectedSummary;

            // Only the displayed text loses a trailing bar. selectedSummary itself keeps it, and
            // that form is what saveIntention sends. In the example above the screen shows
            // "A|100-200".
            if ("|".equals(selectedSummary.substring(selectedSummary.length() - 1))) {
                intentionText.setText(selectedSummary.substring(0, selectedSummary.length() - 1));
            } else {
                intentionText.setText(selectedSummary);
            }
        }
    }

    /**
     * With unitNeeded the value also gets the 万元 unit, but the only caller passes false. Empty or
     * null values always yield an empty string.
     */
    private String formatValue(String value, boolean unitNeeded) {
        if (unitNeeded) {
            return TextUtils.isEmpty(value) ? "" : value + "万元|";
        } else {
            return TextUtils.isEmpty(value) ? "" : value + "|";
        }
    }

    /**
     * Formats one summary part as value plus bar, or as an empty string when the value is empty.
     */
    private String onImageClick(String title) {
        return formatValue(title, false);
    }

    /**
     * 提交意向
     *
     */
    void submitIntention() {
        // Name and mobile come only from intent extras, so a launch without either extra can never
        // reach saveIntention. The name is checked first.
        if (TextUtils.isEmpty(customerName)) {
            showAlert("姓名不能为空");
        } else if (TextUtils.isEmpty(mobile)) {
            showAlert("手机号码不能为空");
        } else {
            saveIntention(buildCheckedJson());
        }
    }

    /**
     * 构造提交参数
     *
     */
    private String buildCheckedJson() {
        // Returns an empty string when no city is checked, so the request then carries no country
        // or city information.
        if (cityGrid != null && !cityGrid.getCheckedIds().isEmpty()) {
            String checkedCitys = cityGrid.getCheckedIds();
            String[] cityArr = StringUtils2.split(checkedCitys, ",");
            StringBuilder jsonBuilder = new StringBuilder();
            String countryIds = countryGrid.getCheckedIds();
            jsonBuilder.append("[");
            // Each city becomes one quoted entry holding the checked country ids, the city id and
            // a fixed "0:" suffix. For example, country ids "3" with cities "11,12" give
            // ["3,11,0:","3,12,0:"].
            for (int i = 0; i < cityArr.length; i++) {
                jsonBuilder.append("\"");
                jsonBuilder.append(countryIds + ",");
                jsonBuilder.append(cityArr[i] + ",");
                jsonBuilder.append("0:\",");
            }
            // Removes the comma left after the last entry before the array is closed.
            jsonBuilder.deleteCharAt(jsonBuilder.length() - 1);
            jsonBuilder.append("]");
            return jsonBuilder.toString();
        }

        return "";
    }

    /**
     * 保存
     *
     * @param regXiedou 意向国家与城市信息
     */
    private void saveIntention(String regXiedou) {
        // Sends the name, the mobile, the country and city string, the checked ids of the price,
        // property and purpose grids, the customer id and the summary.
        showDefaultLoading();
        app.getHaofangtuoApi().saveOverSeaFillingIntention(customerName, mobile, regXiedou,
                priceGrid.getCheckedIds(),  propertyGrid.getCheckedIds(),
                purposeGrid.getCheckedIds(), customerId, selectedSummary, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                onIntentionSaved(code, msg, (BaseData) data,  httpResult);
            }

            public void onIntentionSaved(int code, String msg, BaseData result, HttpResult httpResult) {
                // Success ignores code and msg and always closes the screen.
                dismissLoading();
                onSaveSuccess();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure the message is shown and the screen stays open, so the user can retry
                // with the same checks.
                showAlert(msg);
                dismissLoading();
            }
        });
    }

    private void onSaveSuccess() {
        // RESULT_OK goes to the caller, and a PositionNamesBean with position 4 is posted to
        // EventBus subscribers before finish.
        setResult(RESULT_OK);
        PositionNamesBean namesBean = new PositionNamesBean();
        namesBean.setPosition(4);
        EventBus.getDefault().post(namesBean);
        finish();
    }

    /**
     * The touch is always forwarded to super unchanged, and only touchStartY is updated here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // the vertical swipe distance is measured but not acted on
                float touchSlop = ev.getRawY() - touchStartY;
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected String getTitleText() {
        return "海外意向";
    }
}
