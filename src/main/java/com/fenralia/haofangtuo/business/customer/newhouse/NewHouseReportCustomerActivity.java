/*
 * Collects a new-house report for a customer and submits it. The customer name and mobile come
 * from route extras. On creation the screen wires listeners to eight option grids, shows a loading
 * state and fetches the filing dictionary, whose lists fill the grids once it arrives. Every grid
 * selection rebuilds the summary in intentionTv from per-grid text fields. Submitting needs a
 * name, a mobile and a loaded dictionary; it sends the checked IDs of every grid plus the comment.
 * On success it returns RESULT_OK and posts a CustomerTally event, and an upward swipe anywhere
 * hides the keyboard.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerFillingBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseReportResponseBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.CustomerTally;
import com.fenralia.haofangtuo.business.foreign.GridSelectionListener;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.StringUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新房报备: 填写客户信息页。
 */
@Route(path = "/view/newHouseReportCustomer")
@Instrumented
public class NewHouseReportCustomerActivity extends BaseHftTitleActivity implements GridSelectionListener {

    // <editor-fold defaultstate="collapsed" desc="变量">
    // 数据
    @Autowired(name = "name")
    String customerName;

    /**
     * Injected from the extra key_hft_mobile; validateAndSubmit checks this value, not the text in
     * phoneEt.
     */
    @Autowired(name = "key_hft_mobile")
    String customerMobile;

    /**
     * Null until loadFilingDict succeeds; validateAndSubmit refuses to submit while it is null.
     */
    NewHouseCustomerFillingBean fillingData;

    // 手势探测
    float touchStartY;

    // 控件
    Button submitBtn;
    TextView intentionTv, ctrNameTv, ctrMobileTv;

    EditText nameEt, phoneEt;

    ExtendGridlayout cityGrid, regionGrid, priceGrid, houseTypeGrid, propertyGrid,
            ageGrid, incomeGrid, jobGrid;
    LinearLayout extendTitleLayout;
    TextView extendTitleTv;

    IconFontTextView extendIcon;
    LinearLayout customerInfoLayout;

    EditText commentEt;

    /**
     * Slash-joined labels of each grid's current selection, rebuilt in onSelectionChanged and
     * empty until that grid's first selection.
     */
    private String cityText = "";
    private String regionText = "";
    private String priceText = "";
    private String houseTypeText = "";
    private String propertyText = "";

    private String ageText = "";
    private String incomeText = "";
    private String jobText = "";
    // </editor-fold>

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.add_new_customer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_report_customer;
    }

    // <editor-fold defaultstate="collapsed" desc="初始化">
    void initViews() {
        // 绑定成员
        submitBtn = (Button) findViewById(R.id.activity_nh_filing_submit_tv);  // 提交
        intentionTv = (TextView) findViewById(R.id.activity_nh_filing_intention_tv01);  // 预算
        ctrNameTv = (TextView) findViewById(R.id.activity_nh_filing_tv_ctr_name);  // 经纪人
        ctrMobileTv = (TextView) findViewById(R.id.activity_nh_filing_tv_ctr_mobile);  // 经纪人手机
        nameEt = (EditText) findViewById(R.id.activity_nh_filing_name_et);  // 客户姓名
        phoneEt = (EditText) findViewById(R.id.activity_nh_filing_phone_et);  //客户手机

        cityGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_tagertcity_gl);  // 目标城市
        regionGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_tagertregion_gl);  // 区域
        priceGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_totalprice_gl);  // 预算总价
        houseTypeGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_housetype_gl);  // 户型
        propertyGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_property_gl);  // 物业类型
        ageGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_age_gl);  // 年龄
        incomeGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_income_gl);  // 收入
        jobGrid = (ExtendGridlayout) findViewById(R.id.activity_nh_filing_job_gl);  // 职业

        // 客户信息
        extendTitleLayout = (LinearLayout) findViewById(R.id.ll_view_extend_title);
        extendTitleTv = (TextView) findViewById(R.id.view_extend_title_ll);
        extendIcon = (IconFontTextView) findViewById(R.id.view_extend_icon_ll);
        customerInfoLayout = (LinearLayout) findViewById(R.id.ll_customerinfo_content);
        commentEt = (EditText) findViewById(R.id.et_report_comment);

        extendTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportCustomerActivity.class);
                toggleCustomerInfo();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportCustomerActivity.class);
                validateAndSubmit();
            }
        });

        // Measures the mobile label before layout and gives the name label the same width, so the
        // two line up.
        DensityUtil.measureView(ctrMobileTv);
        final int maxWidth = ctrMobileTv.getMeasuredWidth();
        ctrNameTv.setWidth(maxWidth);
        titlePageLabelTv.setText(getString(R.string.add_new_customer));

        submitBtn.setEnabled(true);

        // Listeners are attached here, so they are in place before bindFilingData fills the grids.
        getListParamBuilder();
        // The loading indicator is dismissed in both the success and the failure callback of
        // loadFilingDict.
        showDefaultLoading(new String[0]);
        loadFilingDict();
    }

    /**
     * Registers this activity as the checked-change listener of the grids; regionGrid gets no data
     * in bindFilingData, only in onRegionsLoaded.
     */
    void getListParamBuilder() {
        priceGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        cityGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        regionGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        propertyGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        cityGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        houseTypeGrid.setOnExtendGridlayoutCheckedChangeListener(this);

        ageGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        incomeGrid.setOnExtendGridlayoutCheckedChangeListener(this);
        jobGrid.setOnExtendGridlayoutCheckedChangeListener(this);
    }

    void toggleCustomerInfo() {
        // Any state other than GONE, including INVISIBLE, counts as shown and collapses; the icon
        // swaps between the up and down arrows to match.
        if (customerInfoLayout.getVisibility() == View.GONE) {
            customerInfoLayout.setVisibility(View.VISIBLE);
            extendIcon.setText(R.string.ic_upward);
        } else {
            customerInfoLayout.setVisibility(View.GONE);
            extendIcon.setText(R.string.ic_arrow_down);
        }
    }

    /**
     * 获取报备与填写字典表
     */
    void loadFilingDict() {
        // On failure fillingData stays null and the grids stay empty, so a later submit is
        // refused.
        app.getHaofangtuoApi().getNewHouseCustomerFilingDict(new HttpCallback<NewHouseCustomerFillingBean>() {
            @Override
            public void onSuccess(int code, String msg, NewHouseCustomerFillingBean newHouseCustomerFillingBean, HttpResult httpResult) {
                dismissLoading();
                fillingData = newHouseCustomerFillingBean;
                bindFilingData();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg, new String[0]);
            }
        });
    }

    void bindFilingData() {
        extendTitleTv.setText("客户信息");
        extendIcon.setText(R.string.ic_arrow_down);

        // The user's city ID is passed to setDefaultCheckItemIndex to choose the preselected city.
        int iCityID = userInfo.getiCityID();
        cityGrid.setDataList((List) fillingData.getaCities());
        cityGrid.setDefaultCheckItemIndex(iCityID);
        houseTypeGrid.setDataList(fillingData.getaHouseTypes());
        priceGrid.setDataList(fillingData.getaBudgets());
        propertyGrid.setDataList(fillingData.getaWuyes());

        ageGrid.setDataList(fillingData.getaAges());
        incomeGrid.setDataList(fillingData.getaIncomes());
        jobGrid.setDataList(fillingData.getaJobs());

        // The house-type limit equals the number of types, so any number of them can be checked.
        houseTypeGrid.setMaxCheckNum(fillingData.getaHouseTypes().size());
        houseTypeGrid.setUnLimitOption(0);

        // These titles are also the keys that onSelectionChanged compares against, so changing one
        // here changes which branch that grid's selections reach.
        cityGrid.setTitle("目标城市（必填）");
        regionGrid.setTitle("区域（可多选）");
        priceGrid.setTitle("预算总价：万元（必填）");
        houseTypeGrid.setTitle("户型（可多选）");
        propertyGrid.setTitle("物业类型");

        ageGrid.setTitle("年龄（岁）");
        incomeGrid.setTitle("家庭收入（万）");
        jobGrid.setTitle("职业");

        cityGrid.setExtend(true);
        propertyGrid.setExtend(true);
        houseTypeGrid.setExtend(true);
        priceGrid.setExtend(true);
        regionGrid.setExtend(true);
        ageGrid.setExtend(true);
        incomeGrid.setExtend(true);
        jobGrid.setExtend(true);
    }
    // </editor-fold>

    @Override
    public void onRegionsLoaded(final String title, final List<HftRegion> dataList) {
        // Clears the earlier checks before swapping in the new region list; the limit is set to
        // the list size so any number of regions can be picked.
        regionGrid.resetCheckData();
        regionGrid.setDataList(dataList);
        regionGrid.setMaxCheckNum(dataList.size());
        regionGrid.setUnLimitOption(0);
    }

    @Override
    public void onSelectionChanged(final String title, final List<String> selectedItems) {
        LogUtil.debug("devuser", title);

        // One buffer serves whichever branch matches; the branch is found by comparing title with
        // each grid's title.
        final StringBuffer sb = new StringBuffer();
        if (title.equals(cityGrid.getTitle())) {
            cityText = "";
            for (final String str : selectedItems) {
                sb.append(str);
                sb.append("/");
                LogUtil.debug("devuser", title + "   str---->" + str);
            }
            // Drops the trailing slash. Example: the items 北京 and 上海 build 北京/上海/ and end as
            // 北京/上海, while no items leave the field empty.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            cityText = sb.toString();

        } else if (title.equals(regionGrid.getTitle())) {
            regionText = "";
            for (final String str : selectedItems) {
                sb.append(str);
                LogUtil.debug("devuser", title + "   str---->" + str);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            regionText = sb.toString();

        } else if (title.equals(propertyGrid.getTitle())) {
            propertyText = "";
            for (final String str : selectedItems) {
                sb.append(str);
                LogUtil.debug("devuser", title + "   str---->" + str);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            propertyText = sb.toString();
        } else if (title.equals(houseTypeGrid.getTitle())) {
            houseTypeText = "";
            for (final String str : selectedItems) {
                sb.append(str);
                LogUtil.debug("devuser", title + "   str---->" + str);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            houseTypeText = sb.toString();
        } else if (title.equals(priceGrid.getTitle())) {
            priceText = "";
            for (final String item : selectedItems) {
                // Budget items get 万 appended unless they are 不限; for example, 100 and 200 become
                // 100万/200万.
                sb.append(item + (("不限".equalsIgnoreCase(item) ? "" : "万")));
                LogUtil.debug("devuser", title + "   str---->" + item);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            priceText = sb.toString();
        } else if (title.equals(ageGrid.getTitle())) {
            ageText = "";
            for (final String item : selectedItems) {
                sb.append(item);
                LogUtil.debug("devuser", title + "   str---->" + item);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            ageText = sb.toString();
        } else if (title.equals(incomeGrid.getTitle())) {
            incomeText = "";
            for (final String item : selectedItems) {
                sb.append(item);
                LogUtil.debug("devuser", title + "   str---->" + item);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            incomeText = sb.toString();
        } else if (title.equals(jobGrid.getTitle())) {
            jobText = "";
            for (final String item : selectedItems) {
                sb.append(item);
                LogUtil.debug("devuser", title + "   str---->" + item);
                sb.append("/");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            jobText = sb.toString();
        }

        // The order is price, city, region, house type, property. A field that is exactly 不限 is
        // blanked by isNewVersion and drops out of the summary.
        String intention = String.format("%1$s,%2$s,%3$s,%4$s,%5$s", isNewVersion(priceText), isNewVersion(cityText), isNewVersion(regionText), isNewVersion(houseTypeText), isNewVersion(propertyText));
        intention = onImageClick(intention);
        intentionTv.setText(intention);
        // The comment text joins age, income and job on the second summary line, but only when a
        // grid selection fires; typing a comment alone does not refresh it.
        String extendInfo = commentEt.getText() == null ? "" : commentEt.getText().toString();
        String ageInfo = String.format("%1$s,%2$s,%3$s,%4$s", this.ageText, incomeText, jobText, extendInfo);
        ageInfo = onImageClick(ageInfo);
        // The second line is added only when something non-empty is left; intentionTv then shows
        // the intention line, a newline and this line.
        if (ageInfo == null || ageInfo.isEmpty()) {
            return;
        }
        intentionTv.setText(intentionTv.getText() + "\n" + ageInfo);
    }

    /**
     * Returns an empty string only when the whole text equals 不限; a mixed value such as 100万/不限 is
     * returned unchanged.
     */
    private String isNewVersion(String intention) {
        if ("不限".equalsIgnoreCase(intention)) {
            intention = "";
        }
        return intention;
    }

    /**
     * Rejoins the comma-separated pieces, putting a comma before a piece only when that piece is
     * non-empty. Example: the pieces 80万, empty, empty, 两室, empty give 80万,两室. Empty input returns
     * an empty string.
     */
    private String onImageClick(String intention) {
        if (intention == null || intention.isEmpty()) {
            return "";
        }
        String[] strs = StringUtils2.split(intention, ",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strs.length; ) {
            sb.append(strs[i]);
            i++;
            if (i < strs.length && !"".equalsIgnoreCase(strs[i])) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 点击提交按钮
     */
    void validateAndSubmit() {
        // Checks run in the order name, mobile, dictionary; the first failure shows its alert and
        // stops. Name and mobile are the injected extras.
        if (TextUtils.isEmpty(customerName)) {
            this.showAlert("姓名不能为空", new String[0]);
            return;
        }

        if (TextUtils.isEmpty(customerMobile)) {
            this.showAlert("手机号码不能为空", new String[0]);
            return;
        }

        if (fillingData == null) {
            this.showAlert("您填写的信息不全，不能提交", new String[0]);
            return;
        }

        submitFilling();
    }

    /**
     * 提交填写
     */
    void submitFilling() {
        // Sends each grid's checked IDs, not the label text built in onSelectionChanged; the
        // comment is read at the moment of submitting.
        showDefaultLoading(new String[0]);
        String extendInfo = commentEt.getText() == null ? "" : commentEt.getText().toString();
        app.getHaofangtuoApi().reportNewHouseFilling(userInfo,
                this.customerName,
                this.customerMobile,
                cityGrid.getCheckedIds(),
                regionGrid.getCheckedIds(),
                priceGrid.getCheckedIds(),
                propertyGrid.getCheckedIds(),
                houseTypeGrid.getCheckedIds(),
                ageGrid.getCheckedIds(),
                incomeGrid.getCheckedIds(),
                jobGrid.getCheckedIds(),
                extendInfo,
                new HttpCallback<NewHouseReportResponseBean>() {
                    @Override
                    public void onSuccess(int code, String msg, NewHouseReportResponseBean newHouseReportResponseBean, HttpResult paHttpResponse) {
                        dismissLoading();
                        // Shows the response's ext value as the message; string concatenation
                        // turns a null ext into the text null.
                        showAlert("" + newHouseReportResponseBean.getExt(), new String[0]);
                        finishWithResult();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException paHttpException) {
                        dismissLoading();
                        // A null server message is replaced with 数据错误; the screen stays open, so
                        // the user can submit again.
                        msg = msg == null ? "数据错误" : msg;
                        showAlert(msg, new String[0]);
                    }
                }
        );
    }

    /**
     * RESULT_OK goes to a caller that started this screen for a result, and CustomerTally(1) is
     * posted to EventBus subscribers before the screen finishes.
     */
    void finishWithResult() {
        setResult(Activity.RESULT_OK);
        CustomerTally cent = new CustomerTally(1);
        EventBus.getDefault().post(cent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: a touch down at rawY 900 and up at 800 gives dY 100, which is over 80, so the
        // keyboard is hidden. A downward swipe gives a negative dY and does nothing. The event is
        // passed on in every case, so touches still reach the views.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float dY = touchStartY - ev.getRawY();
                if (dY > 80) {  // 向上滑动
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameEt.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
