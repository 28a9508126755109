/*
 * Shows a form for a customer's new-house purchase intention, made of nine option grids, a city
 * picker and a remark box, and saves the choices to the server. On start it either loads the
 * customer's saved intention, which names a city, or uses the user's own city, then loads that
 * city's option dictionary and fills the grids. Each grid change calls onSelectionChanged, which
 * rebuilds a one-line summary from per-grid text fields and the remark. Submit validates, posts
 * the checked ids with that summary and finishes with RESULT_OK. Picking another city reloads the
 * dictionary and resets only the region grid.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseIntentionFillingBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseSelectedIntentionBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.PositionNamesBean;
import com.fenralia.haofangtuo.business.foreign.GridSelectionListener;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this route path; callers pass customer_id, intention_type, key_hft_mobile and
 * name as extras, which the matching injector copies into the four fields below.
 */
@Route(path = "/view/newHouseHalfFiling")
@Instrumented
public class HftNewHouseHalfFilingActivity extends BaseHftTitleActivity
        implements View.OnLayoutChangeListener, GridSelectionListener {
    @Autowired(name = "customer_id")
    int customerId;
    /**
     * A value of 1 means editing, so the saved intention is loaded and prefilled; any other value
     * starts from the user's city. It is set to 0 once another city is picked, so the saved
     * choices are not refilled.
     */
    @Autowired(name = "intention_type")
    int intentionType;
    @Autowired(name = "key_hft_mobile")
    String mobile;
    @Autowired(name = "name")//客户名称
    String customerName;

    /**
     * Display text for each grid, kept between callbacks so onSelectionChanged can rebuild the
     * whole summary when only one grid changes; an empty value means that part is left out.
     */
    private String regionText = "";
    private String typeText = "";
    private String roomText = "";
    private String priceText = "";
    private String areaText = "";
    private String labelText = "";
    private String ageText = "";
    private String floorText = "";
    private String loanText = "";
    private int cityId = 0;
    private String cityName;
    /**
     * Summary without the remark and without a trailing '|'; the remark watcher appends the remark
     * to it, and it is sent as the summary on submit.
     */
    private String intentionSummary;
    /**
     * Becomes true after the city picker returns a city and never goes back to false, so every
     * later dictionary load only refreshes the region grid.
     */
    private boolean cityChosen = false;
    /**
     * Tracks remark focus so the layout listener scrolls to the bottom only while the remark is
     * being typed.
     */
    private boolean remarkFocused = false;

    private LinearLayout underlingLayout;

    //城市
    TextView cityText;

    //保存提交按钮
    Button submitButton;
    //意向
    TextView intentionText;
    //留言
    EditText remarkEdit;
    //留言个数
    TextView remarkCount;
    //控制scroll view
    View rootView;
    ScrollView scrollView;

    /**
     * Nine option grids; each one reports changes to onSelectionChanged and supplies its checked
     * ids on submit.
     */
    ExtendGridlayout roomGrid;
    ExtendGridlayout regionGrid;
    ExtendGridlayout priceGrid;
    ExtendGridlayout typeGrid;
    ExtendGridlayout labelGrid;
    ExtendGridlayout areaGrid;
    ExtendGridlayout ageGrid;
    ExtendGridlayout floorGrid;
    ExtendGridlayout loanGrid;

    /**
     * Last dictionary loaded; it is replaced on every successful loadIntentionDict.
     */
    HftNewHouseIntentionFillingBean intentionData;
    private HftNewHouseSelectedIntentionBean selectedIntention;
    /**
     * City returned by the picker; applyIntentionData reads it while cityChosen is true.
     */
    private CityBean selectedCity;
    /**
     * Raw Y of the last ACTION_DOWN seen by dispatchTouchEvent.
     */
    float touchDownY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be looked up before setListeners, which attaches listeners to them and starts
        // the first data load.
        initViews();
        setListeners();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhousefiling;
    }

    void initViews() {
        submitButton = (Button) findViewById(R.id.activity_overseafiling_submit_tv);
        intentionText = (TextView) findViewById(R.id.aactivity_overseafiling_intention_tv);
        cityText = (TextView) findViewById(R.id.my_select_city_tv);
        remarkEdit = (EditText) findViewById(R.id.tip_et);
        remarkCount = (TextView) findViewById(R.id.tip_count);

        rootView = findViewById(R.id.activity_root);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        roomGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_house_room_gl);
        regionGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_tagertregion_gl);
        priceGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_totalprice_gl);
        typeGrid = (ExtendGridlayout) findViewById(R.id.activity_overseafiling_property_gl);
        labelGrid = (ExtendGridlayout) findViewById(R.id.activity_house_lable_gl);
        areaGrid = (ExtendGridlayout) findViewById(R.id.activity_house_area_gl);
        ageGrid = (ExtendGridlayout) findViewById(R.id.activity_house_age_gl);
        floorGrid = (ExtendGridlayout) findViewById(R.id.activity_house_floor_gl);
        loanGrid = (ExtendGridlayout) findViewById(R.id.activity_house_need_loan_gl);
        underlingLayout = (LinearLayout) findViewById(R.id.my_underling_layout);
    }

    /**
     * Wires the click, text and layout listeners and starts loading; the grid listeners are
     * registered before any request, so selections applied while data arrives reach
     * onSelectionChanged.
     */
    private void setListeners() {
        submitButton.setEnabled(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftNewHouseHalfFilingActivity.class);
                validateAndSave();
            }
        });
        underlingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftNewHouseHalfFilingActivity.class);
                openCitySelect();
            }
        });
        getListParamBuilder();
        // Editing path: saved intention, then applyCity, then loadIntentionDict. New path: the
        // user's own city goes straight to loadIntentionDict.
        if (intentionType == 1) {
            loadSelectedIntention(customerId);
        } else {
            // New intentions start from the logged-in user's own city.
            cityName = userInfo.getsCityName();
            cityId = userInfo.getiCityID();
            cityText.setText("请选择城市(" + cityName + ")");
            loadIntentionDict(cityId);
        }
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();
                // Whitespace is stripped before counting, so the n/50 count and the summary ignore
                // spaces and line breaks; for example, 'a b' shows 2/50.
                inputStr = onImageClick(inputStr);
                int wordNum = inputStr.length();
                remarkCount.setText(wordNum + "/50");
                // Keeps the summary in step with the remark; with an empty remark only the summary
                // is shown.
                if (wordNum > 0) {
                    intentionText.setText(intentionSummary + "|" + inputStr);
                } else {
                    intentionText.setText(intentionSummary);
                }
            }
        });
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                remarkFocused = hasFocus;
            }
        });
        rootView.addOnLayoutChangeListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //处理软键盘遮挡问题
                boolean isKeyBoardShown = rootView.getRootView().getHeight() - rootView.getHeight() > DensityUtil.dip2px(HftNewHouseHalfFilingActivity.this, 200.0F);
                // The keyboard is taken as shown when the window's root view is more than 200dp
                // taller than the activity root; for example, 1920px against 1100px at 3x density
                // is 820px, which is more than 600px.
                if (isKeyBoardShown && remarkFocused) {
                    //定位到最底部
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
    }

    /**
     * Fetches the option dictionary for a city behind a loading indicator. On success it stores
     * and applies the dictionary; on failure it shows the server's message and leaves the grids
     * unchanged.
     */
    private void loadIntentionDict(int cityId) {
        showDefaultLoading();
        app.getHaofangtuoApi().getNewHouseIntentionDataDict(cityId, new HttpCallback<HftNewHouseIntentionFillingBean>() {
            @Override
            public void onSuccess(int statusCode, String tip, HftNewHouseIntentionFillingBean bean, HttpResult<HftNewHouseIntentionFillingBean> response) {
                dismissLoading();
                intentionData = bean;
                applyIntentionData();
            }

            @Override
            public void onFailure(int errorNo, String tip, PaHttpException exception) {
                dismissLoading();
                showAlert(tip);
            }
        });
    }

    /**
     * Has two modes. After a city pick, only the region part is reset: its text, grid and the
     * summary are cleared, and intentionType is set to 0 so saved choices are not refilled.
     * Otherwise all nine grids get their data, titles and expanded state, and saved choices are
     * then applied when editing.
     */
    private void applyIntentionData() {
        if (cityChosen) {
            cityName = selectedCity.getsName();
            cityId = selectedCity.getiCodeID();
            regionText = "";
            intentionText.setText("");
            cityText.setText("请选择城市(" + selectedCity.getsName() + ")");
            cityText.setFocusable(true);
            cityText.requestFocus();
            intentionType = 0;
            regionGrid.resetDefaultCheckItems("");
            if (intentionData.getRegion() != null) {
                // Region choices are capped at three, or at the list size when it is smaller: 5
                // regions give 3, and 2 regions give 2.
                if (intentionData.getRegion().size() > 2) {
                    regionGrid.setMaxCheckNum(3);
                } else {
                    regionGrid.setMaxCheckNum(intentionData.getRegion().size());
                }
            }
            regionGrid.setDataList(intentionData.getRegion());
        } else {
            // An index of -1 and a minimum of 0 let the label grid start with nothing checked; the
            // price grid is set up the same way below.
            labelGrid.setDefaultCheckItemIndex(-1);
            labelGrid.setMincheckNum(0);
            if (intentionData.getHouse_lable() != null) {
                if (intentionData.getHouse_lable().size() > 2) {
                    labelGrid.setMaxCheckNum(3);
                } else {
                    labelGrid.setMaxCheckNum(intentionData.getHouse_lable().size());
                }
            }
            if (intentionData.getRegion() != null) {
                //最多选择3个目标区域
                if (intentionData.getRegion().size() > 2) {
                    regionGrid.setMaxCheckNum(3);
                } else {
                    regionGrid.setMaxCheckNum(intentionData.getRegion().size());
                }
            }
            priceGrid.setDefaultCheckItemIndex(-1);
            priceGrid.setMincheckNum(0);
            regionGrid.setUnLimitOption(0);
            regionGrid.setDataList(intentionData.getRegion());
            roomGrid.setDataList(intentionData.getHouse_room());
            labelGrid.setDataList(intentionData.getHouse_lable());
            priceGrid.setDataList(intentionData.getPrice());
            typeGrid.setDataList(intentionData.getHouse_type());
            areaGrid.setDataList(intentionData.getHouse_area());
            ageGrid.setDataList(intentionData.getHouse_age());
            floorGrid.setDataList(intentionData.getHouse_floor());
            loanGrid.setDataList(intentionData.getLoan());

            // These titles are the keys onSelectionChanged uses to tell the grids apart, so each
            // must be set and distinct.
            regionGrid.setTitle("请选择区域（最多三个）");
            roomGrid.setTitle("请选择户型");
            priceGrid.setTitle("购房预算（万元）");
            labelGrid.setTitle("请选择标签（最多三个）");
            typeGrid.setTitle("请选择类型");
            areaGrid.setTitle("购房面积（m\u00B2）");
            ageGrid.setTitle("房龄");
            floorGrid.setTitle("楼层范围");
            loanGrid.setTitle("是否需要贷款");

            regionGrid.setExtend(true);
            typeGrid.setExtend(true);
            roomGrid.setExtend(true);
            labelGrid.setExtend(true);
            priceGrid.setExtend(true);
            areaGrid.setExtend(true);
            ageGrid.setExtend(true);
            floorGrid.setExtend(true);
            loanGrid.setExtend(true);

            // Saved choices are applied only after the grids have their data lists, and only once
            // the saved intention has loaded.
            if (intentionType == 1 && selectedIntention != null) {
                fillSelectedIntention();
            }
        }

        //主动获取焦点
        cityText.setFocusable(true);
        cityText.setFocusableInTouchMode(true);
        cityText.requestFocus();
        //定位到最顶部
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * Registers this activity with all nine grids; each grid reports through onSelectionChanged
     * together with its title.
     */
    void getListParamBuilder() {
        //需要一个一个设置
        priceGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        roomGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        labelGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        typeGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        regionGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        areaGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        ageGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        floorGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        loanGrid.setOnExtendGridlayoutCheckedChangeListener(this);
    }

    @Override
    public void onRegionsLoaded(String regionTitle, List<HftRegion> regions) {
    }

    /**
     * Loads the customer's saved intention. On failure a generic network error is shown instead of
     * the server message, and no dictionary is loaded, so the grids stay empty.
     */
    void loadSelectedIntention(int customerId) {
        showDefaultLoading();
        app.getHaofangtuoApi().getSelectedNewHouseIntention(customerId, new HttpCallback<HftNewHouseSelectedIntentionBean>() {
            @Override
            public void onSuccess(int statusCode, String tip, HftNewHouseSelectedIntentionBean bean, HttpResult<HftNewHouseSelectedIntentionBean> response) {
                dismissLoading();
                selectedIntention = bean;
                applyCity(selectedIntention.getCity_id());
            }

            @Override
            public void onFailure(int errorNo, String tip, PaHttpException exception) {
                dismissLoading();
                showAlert(getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * The dictionary request runs asynchronously, so the city label and fields set after it are in
     * place before its callback calls applyIntentionData.
     */
    void applyCity(int cityId) {
        loadIntentionDict(cityId);
        cityText.setText("请选择城市(" + selectedIntention.getCity_name() + ")");
        this.cityId = selectedIntention.getCity_id();
        cityName = selectedIntention.getCity_name();
    }

    /**
     * Setting the remark fires the text watcher, which redraws the summary; clearing focus keeps
     * remarkFocused false so the keyboard scroll does not start.
     */
    void fillSelectedIntention() {
        remarkEdit.setText(selectedIntention.getRemark());
        remarkEdit.clearFocus();
        priceGrid.setDefaultCheckItemIndex(selectedIntention.getBudget_id());
        roomGrid.setDefaultCheckItemIndex(selectedIntention.getHouse_room_id());
        typeGrid.setDefaultCheckItemIndex(selectedIntention.getHouse_type_id());
        areaGrid.setDefaultCheckItemIndex(selectedIntention.getHouse_area_id());
        // Labels and regions allow several choices, so they take the saved lists rather than a
        // single value.
        labelGrid.setDefaultCheckItemIndexs(selectedIntention.getHouse_label_ids());
        ageGrid.setDefaultCheckItemIndex(selectedIntention.getHouse_age_id());
        floorGrid.setDefaultCheckItemIndex(selectedIntention.getHouse_floor_id());
        loanGrid.setDefaultCheckItemIndex(selectedIntention.getLoan_id());
        regionGrid.setDefaultCheckItemIndexs(selectedIntention.getRegion_ids());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a positive customer id; 0, the default when the
        // extra is absent, is skipped.
        if (customerId > 0) {
            StatisHelper.recordPageParameter("customer_id", String.valueOf(customerId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return "购房意向";
    }

    /**
     * Finds the changed grid by its title, joins its checked items with '/', then rebuilds the
     * full summary from all saved parts plus the remark.
     */
    @Override
    public void onSelectionChanged(String title, List<String> ids) {
        StringBuffer sb = new StringBuffer();
        // Region, type, room, age, floor and loan ignore an empty selection and return before the
        // summary is rebuilt, so they keep their old text; price, area and labels treat an empty
        // selection as cleared.
        if (title.equals(regionGrid.getTitle())) {
            if (ids.size() == 0) {
                return;
            }
            regionText = "";
            for (String a : ids) {
                sb.append(a);
                sb.append("/");
            }
            // Drops the trailing '/': ['A','B'] gives 'A/B/' and then 'A/B'.
            sb.deleteCharAt(sb.length() - 1);
            regionText = sb.toString();
            // Any item containing 不限 blanks the whole part, even when other items are also
            // checked.
            if (regionText.contains("不限")) {
                regionText = "";
            }
        } else if (title.equals(typeGrid.getTitle())) {
            if (ids.size() == 0) {
                return;
            }
            typeText = "";
            for (String a : ids) {
                sb.append(a);
                sb.append("/");
            }
            sb.deleteCharAt(sb.length() - 1);
            typeText = sb.toString();
            if (typeText.contains("不限")) {
                typeText = "";
            }
        } else if (title.equals(roomGrid.getTitle())) {
            if (ids.size() == 0) {
                return;
            }
            roomText = "";
            for (String a : ids) {
                sb.append(a);
                sb.append("/");
            }
            sb.deleteCharAt(sb.length() - 1);
            roomText = sb.toString();
            if (roomText.contains("不限")) {
                roomText = "";
            }
        } else if (title.equals(priceGrid.getTitle())) {
            priceText = "";
            if (ids.size() > 0) {
                for (String a : ids) {
                    sb.append(a);
                    sb.append("/");
                }
                sb.deleteCharAt(sb.length() - 1);
                priceText = sb.toString();
            }
            if (priceText.contains("不限")) {
                priceText = "";
            }
        } else if (title.equals(areaGrid.getTitle())) {
            areaText = "";
            if (ids.size() > 0) {
                for (String a : ids) {
                    sb.append(a);
                    sb.append("/");
                }
                sb.deleteCharAt(sb.length() - 1);
                areaText = sb.toString();
            }
            if (areaText.contains("不限")) {
                areaText = "";
            }
        } else if (title.equals(labelGrid.getTitle())) {
            if (ids.size() == 0) {
                labelText = "";
            } else {
                for (String a : ids) {
                    sb.append(a);
                    sb.append("/");
                }
                sb.deleteCharAt(sb.length() - 1);
                labelText = sb.toString();
            }
            if (labelText.contains("不限")) {
                labelText = "";
            }
            // Labels carry their own '|' and are added raw to the summary below, because the
            // builder does not pass them through formatPart.
            if (!TextUtils.isEmpty(labelText)) {
                labelText += "|";
            }
        } else if (title.equals(ageGrid.getTitle())) {
            if (ids.size() == 0) {
                return;
            }
            ageText = "";
            for (String a : ids) {
                sb.append(a);
                sb.append("/");
            }
            sb.deleteCharAt(sb.length() - 1);
            ageText = sb.toString();
            if (ageText.contains("不限")) {
                ageText = "";
            }
        } else if (title.equals(floorGrid.getTitle())) {
            if (ids.size() == 0) {
                return;
            }
            floorText = "";
            for (String a : ids) {
                sb.append(a);
                sb.append("/");
            }
            sb.deleteCharAt(sb.length() - 1);
            floorText = sb.toString();
            if (floorText.contains("不限")) {
                floorText = "";
            }
        } else if (title.equals(loanGrid.getTitle())) {
            if (ids.size() == 0) {
                return;
            }
            loanText = "";
            for (String a : ids) {
                sb.append(a);
                sb.append("/");
            }
            sb.deleteCharAt(sb.length() - 1);
            loanText = sb.toString();
            if (loanText.contains("不限")) {
                loanText = "";
            }
            if (!TextUtils.isEmpty(loanText)) {
                // Loan text gets the 贷款 suffix before it is added, so a chosen option X appears as
                // X贷款.
                loanText += "贷款";
            }
        }
        // Each non-empty part ends in '|', and area ends in '㎡|'. For example, city 'C', regions
        // 'A/B' and area '90-120' give 'C|A/B|90-120㎡|'.
        String result = isNewVersion(cityName)
                + isNewVersion(regionText)
                + isNewVersion(typeText)
                + isNewVersion(roomText)
                + isNewVersion(priceText)
                + formatPart(areaText, true)
                + labelText
                + isNewVersion(ageText)
                + isNewVersion(floorText)
                + isNewVersion(loanText);
        // The summary falls back to 不限 only when every part, the city included, is empty.
        if (TextUtils.isEmpty(result)) {
            result = "不限";
        }
        String inputStr = remarkEdit.getText().toString().trim();
        inputStr = onImageClick(inputStr);
        // A trailing '|' is stripped for the stored summary, while the displayed text reuses it as
        // the separator before the remark: 'C|A/B|' plus 'hi' shows 'C|A/B|hi'.
        if ("|".equals(result.substring(result.length() - 1))) {
            intentionSummary = result.substring(0, result.length() - 1);
            if (inputStr.length() > 0) {
                intentionText.setText(result + inputStr);
            } else {
                intentionText.setText(intentionSummary);
            }
        } else {
            intentionSummary = result;
            if (inputStr.length() > 0) {
                intentionText.setText(intentionSummary + "|" + inputStr);
            } else {
                intentionText.setText(intentionSummary);
            }
        }
    }

    /**
     * Passing true adds the ㎡ unit, so '90' becomes '90㎡|'; passing false gives '90|'; an empty or
     * null part gives ''.
     */
    String formatPart(String part, boolean appended) {
        return appended ? TextUtils.isEmpty(part) ? "" : part + "㎡|" : TextUtils.isEmpty(part) ? "" : part + "|";
    }

    /**
     * Formats a part without a unit by delegating to formatPart with false.
     */
    String isNewVersion(String condition) {
        return formatPart(condition, false);
    }

    /**
     * Strips all whitespace, and a null input gives ''. The pattern also matches empty strings,
     * which are replaced with nothing, so only whitespace is removed: 'a b c' becomes 'abc'.
     */
    private String onImageClick(String content) {
        if (content != null) {
            String dest = content;
            //去除空白字符
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(content);
            dest = m.replaceAll("");
            return dest;
        }
        return "";
    }

    /**
     * Checks run in order and alert on the first failure: the customer name from the launch
     * extras, then at least one house type and one room layout. The other grids are optional.
     */
    void validateAndSave() {
        if (TextUtils.isEmpty(customerName)) {
            showAlert("客户姓名不能为空");
        } else if (TextUtils.isEmpty(typeGrid.getCheckedIds())) {
            showAlert("房屋类型不能为空");
        } else if (TextUtils.isEmpty(roomGrid.getCheckedIds())) {
            showAlert("户型不能为空");
        } else {
            submitIntention();
        }
    }

    /**
     * Request code 10006 must match the case in onActivityResult; the current cityId is passed to
     * the picker.
     */
    void openCitySelect() {
        ARouter.getInstance().build("/view/citySelectOpenHouse")
                .withInt("cityId", cityId)
                .withInt("from", 10006)
                .navigation(this, 10006);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    /**
     * Logs a save event with the customer id, then sends the city, the customer details, every
     * grid's checked ids, the whitespace-stripped remark and the current summary.
     */
    void submitIntention() {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customerId));
        StatisHelper.onEventWithParams("QBYY_CLICK_GFYXY_SAVE", map);

        showDefaultLoading();
        app.getHaofangtuoApi().saveNewHouseIntentionDetail(
                cityId, customerId, customerName, mobile,
                regionGrid.getCheckedIds(),
                typeGrid.getCheckedIds(),
                roomGrid.getCheckedIds(),
                priceGrid.getCheckedIds(),
                areaGrid.getCheckedIds(),
                labelGrid.getCheckedIds(),
                ageGrid.getCheckedIds(),
                floorGrid.getCheckedIds(),
                loanGrid.getCheckedIds(),
                onImageClick(remarkEdit.getText().toString()),
                intentionSummary,
                new HttpCallback<BaseData>() {
                    @Override
                    public void onSuccess(int statusCode, String tip, BaseData bean, HttpResult<BaseData> response) {
                        // On success the page closes through finishWithResult; on failure it stays
                        // open and shows the server message.
                        dismissLoading();
                        showAlert("提交成功");
                        finishWithResult();
                    }

                    @Override
                    public void onFailure(int errorNo, String tip, PaHttpException exception) {
                        dismissLoading();
                        showAlert("" + tip);
                    }
                });
    }

    /**
     * Returns RESULT_OK to the caller and posts a PositionNamesBean with position 4 on the default
     * EventBus before finishing, so subscribers are notified as well as the caller.
     */
    void finishWithResult() {
        setResult(RESULT_OK);
        PositionNamesBean positionNamesBean = new PositionNamesBean();
        positionNamesBean.setPosition(4);
        EventBus.getDefault().post(positionNamesBean);
        finish();
    }

    /**
     * Records where a touch starts; the event is always passed to super, so normal touch handling
     * is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float disY = touchDownY - event.getRawY();
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Only a successful city pick with request code 10006 is handled. A non-null city sets
     * cityChosen and reloads the dictionary for that city, and the reload's callback then applies
     * selectedCity's name and id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10006:
                    // 城市选择成功
                    selectedCity = (CityBean) data.getParcelableExtra("city");
                    if (null != selectedCity) {
                        cityChosen = true;
                        loadIntentionDict(selectedCity.getiCodeID());
                    }
                    break;
            }
        }
    }
}
