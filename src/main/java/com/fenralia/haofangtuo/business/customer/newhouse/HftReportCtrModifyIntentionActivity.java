/*
 * Lets the user add or change one intention loupan for a customer report, then hands the result
 * back over EventBus. The starting values (entry index, city and loupan) arrive as route extras.
 * While the screen is open, CityBean and HftLoupanBean events replace those values. Saving checks
 * the loupan and posts a LoupanSelection of type 1 with the city, loupan and index. Going back
 * posts type 0 with only the index, and either path then finishes the screen. A loupan with ID -1
 * is a typed-in entry whose name comes from loupanNameEt.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 意向楼盘变更
 */
@Route(name = "增加意向楼盘", path = "/view/newHouseReportCustomerModifyIntention")
@Instrumented
public class HftReportCtrModifyIntentionActivity extends BaseHftTitleActivity {
    /**
     * Position of the intention entry being edited; it is not read here except to be echoed back
     * through setSelectedId in each LoupanSelection.
     */
    @Autowired(name = "key_index")
    int index;
    /**
     * Stays null until a loupan is passed in, chosen by event or typed; saveIntention refuses to
     * save while it is null.
     */
    @Autowired(name = "key_loupan")
    HftLoupanBean loupan;
    @Autowired(name = "city")
    CityBean city;

    TextView cityTv, loupanTv;
    private Button saveBtn;
    RelativeLayout cityLayout;
    EditText loupanNameEt;
    TextView cityRightTv, loupanRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before initViews so that selection events posted while the screen is open
        // reach the subscribers below. It is unregistered in onDestroy so delivery stops once the
        // activity is gone.
        EventBus.getDefault().register(this);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CityBean city) {
        // A new city makes the previous loupan invalid, so the loupan is cleared and its label
        // falls back to the unlimited text; saving then needs a fresh loupan.
        this.city = city;
        this.cityTv.setText(city.getsName());
        this.loupan = null;
        loupanTv.setText(getString(R.string.unlimit));
    }

    @Subscribe
    public void onEvent(HftLoupanBean loupan) {
        this.loupan = loupan;
        loupanTv.setText(loupan.getsName());
        // ID -1 marks a typed-in entry: the name box is shown and focused so the user can type the
        // real name, which the TextWatcher copies into this bean.
        if (loupan.getiLoupanID() == -1) {
            loupanNameEt.setVisibility(View.VISIBLE);
            loupanNameEt.requestFocus();
        } else {
            loupanNameEt.setVisibility(View.GONE);
        }

    }

    @Override
    protected String getTitleText() {
        // No title string is supplied; initViews sets titlePageLabelTv to the add or the modify
        // text instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_customer_edit_intention;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        getListParamBuilder();
    }

    /**
     * Posts a LoupanSelection of type 0 with the current index and no city or loupan, then
     * finishes the screen.
     */
    private void getListParamBuilder() {

        LoupanSelection loupanSelection = new LoupanSelection();
        loupanSelection.setSelectedId(index);
        loupanSelection.setType(0);
        EventBus.getDefault().post(loupanSelection);
        finishActivity();
    }

    /**
     * Example: picking the row with ID -1 named 其他 and saving without typing is refused. Typing
     * any other name first sets it through the TextWatcher, and the save goes through.
     */
    void saveIntention() {
        if (loupan == null) {
            showAlertById(R.string.hft_report_customer_default_loupan_hint);
            return;
        }
        if (loupan.getiLoupanID() == -1) {
            String loupanName = loupan.getsName();
            if (TextUtils.isEmpty(loupanName) || "其他".equals(loupanName)) {
                showAlertById(R.string.hft_report_customer_toast_edit_other_lp);
                return;
            }
        }
        // Type 1 marks a confirmed choice; the city sent is the one shown, which initViews makes
        // non-null.
        LoupanSelection loupanSelection = new LoupanSelection(city, loupan);
        loupanSelection.setSelectedId(index);
        loupanSelection.setType(1);
        EventBus.getDefault().post(loupanSelection);
        finishActivity();
    }

    // HftReportCtrModifyIntentionActivity_ binds the loupan row to this; this version has no loupan picker
    void onLoupanLayoutClick() {
    }

    void initViews() {
        cityTv = (TextView) findViewById(R.id.hft_report_customer_city_tv);
        loupanTv = (TextView) findViewById(R.id.hft_report_customer_loupan_tv);
        cityLayout = (RelativeLayout) findViewById(R.id.hft_report_customer_city_layout);
        saveBtn = (Button) findViewById(R.id.hft_report_customer_intention_save_btn);
        loupanNameEt = (EditText) findViewById(R.id.hft_report_customer_other_lp_edit_text);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftReportCtrModifyIntentionActivity.class);
                saveIntention();
            }
        });
        rightTv.setVisibility(View.GONE);
        // When no city was passed, the user's own city from userInfo is used.
        if (city == null) {
            city = new CityBean(userInfo.getiCityID(), userInfo.getsCityName());
        }
        cityTv.setTextColor(getResources().getColor(R.color.filter_tv_focus_color));
        // The city row is display only: its click listener is removed and its text is drawn in the
        // focus color.
        cityLayout.setOnClickListener(null);

        cityTv.setText(city.getsName());
        if (loupan != null) {// 修改
            loupanTv.setText(loupan.getsName());
            titlePageLabelTv.setText(getString(R.string.hft_report_customer_modify_intention_lp));
        } else {
            loupanTv.setText(getString(R.string.unlimit));
            titlePageLabelTv.setText(getString(R.string.hft_report_customer_add_intention_lp));
        }

        loupanNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing with no loupan chosen creates one with ID -1, so saveIntention treats it
                // as a typed name. Every edit overwrites the current loupan's name, including one
                // that has a real ID.
                if (s != null) {
                    if (loupan == null) {
                        loupan = new HftLoupanBean();
                        loupan.setiLoupanID(-1);
                    }
                    loupan.setsName(s.toString());
                }
            }
        });
    }


}
