/*
 * Runs a mortgage calculator screen. It asks for the "rate" config, or falls back to the bundled
 * rate.json, then builds the seek bars, rate fields and choosers from that data. Every change to
 * an amount, term, repayment pattern, discount or typed rate writes shared fields and calls
 * recalculate(). recalculate() hands those fields to LoanCalculator and shows the monthly payment,
 * a rate hint and a pie chart of loan, interest and down payment. setupInputs, initPickers and the
 * first recalculate read the rateBean and discount set by applyRateInfo, so they are called from
 * the request's onFinal rather than from onCreate.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.calculator.Discount;
import com.fenralia.haofangtuo.api.calculator.LoanResult;
import com.fenralia.haofangtuo.api.calculator.RateBean;
import com.fenralia.haofangtuo.api.calculator.RateEntity;
import com.fenralia.haofangtuo.api.calculator.RateInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.piechart.IrPieCircleChart;
import com.fenralia.haofangtuo.common.widget.piechart.PieChartItem;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.AssetUtils;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

@Route(path = "/view/calculator")
@Instrumented
public class HfCalculatorActivity extends BaseHftTitleActivity implements View.OnClickListener,
        LabelSeekBar.OnValueChangeListener {

    /**
     * Commercial loan amount and the commercial seek bar's value. When fromLoanProduct is set,
     * applyRateInfo may replace it, and it always has the fund amount subtracted there.
     */
    @Autowired(name = "key_calculator_loan_amount")
    int loanAmount = 200; //WAN

    /**
     * When true, applyRateInfo treats the screen as opened for a loan product and derives the
     * commercial amount from loanProductPrice.
     */
    @Autowired(name = "key_calculator_is_from_lp")
    boolean fromLoanProduct;

    /**
     * Non-zero makes updateChart take the down payment as this price minus the total loan, instead
     * of deriving it from downPaymentRatio.
     */
    @Autowired(name = "key_calculator_lp_price")
    int loanProductPrice;

    /**
     * 0 means the pattern chooser and 1 means the discount chooser. onClick sets it before showing
     * the shared chooser, so the single listener knows which list an index refers to.
     */
    private int pickerType;
    /**
     * Positions of the current pattern and discount, passed back to the chooser to mark the
     * current choice.
     */
    private int patternIndex = 0;
    private int discountIndex = 0;
    /**
     * True while the last discount entry is selected. recalculate then uses the typed
     * commercialRate and fundRate.
     */
    private boolean isCustomDiscount;
    /**
     * Typed rates stored as fractions, for example "4.90" becomes 0.049. They fall to 0 when the
     * text is empty or does not parse.
     */
    private double commercialRate;
    private double fundRate;
    /**
     * Defaults for the fund amount and the fund bar's maximum, replaced by gjjloan and gjjloanmax
     * when those are positive.
     */
    private int fundLoanAmount = 50;
    private int fundLoanMax = 120;
    /**
     * Loan terms in years. A bar value of 0 is stored as 0.5.
     */
    private float commercialYears = 20f;
    private float mortgageYears = 20f;
    /**
     * Amount per unit of commercial bar progress; the bar's maximum is loanAmount / seekStep.
     * onValueChanged stores value / max here, so dragging the bar to 0 makes it 0, and
     * getSeekBarMax then resets it to 0.25.
     */
    private float seekStep = 0.25f;

    TextView loanTypeText;
    LabelSeekBar commercialLoanSeekBar;
    LabelSeekBar businessYearsSeekBar;
    LabelSeekBar fundLoanSeekBar;
    LabelSeekBar mortgageYearsSeekBar;
    TextView patternText;
    TextView discountText;

    /**
     * Holds the two typed rate fields and is visible only while the custom discount entry is
     * chosen.
     */
    LinearLayout customRateLayout;
    EditText commercialRateEdit;
    EditText fundRateEdit;
    private RelativeLayout patternLayout;
    private RelativeLayout discountLayout;
    TextView resultTitleText;
    TextView resultText;
    LinearLayout resultDetailLayout;
    IrPieCircleChart pieChart;
    TextView rateHintText;
    TextView loanRateDiscountRight, loanPatternRight, resultDetailRightTv;

    /**
     * Changed only by updateLoanType, once the amounts change.
     */
    private LoanResult.LoanType loanType = LoanResult.LoanType.COMBINED;
    private LoanResult.LoanPattern loanPattern = LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST;
    /**
     * Down payment share, used to derive a loan from a product price and a down payment from a
     * loan. It is overwritten by the config's firstpay when that is non-empty.
     */
    private float downPaymentRatio = 0.2f;

    /**
     * Stays null until the rate request finishes; onClick does not open a chooser on the pattern
     * or discount rows before then.
     */
    private CalculatorChooser optionPicker;
    /**
     * Built in initViews before the rate request, so applyRateInfo can hand it the rates.
     */
    private LoanCalculator loanCalculator;
    private Discount discount;
    private RateBean rateBean;
    /**
     * Null when both amounts are zero. The detail row's click listener reads this field at click
     * time, not a copy.
     */
    private LoanResult loanResult = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.calculator_title);
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_hf_calculator;
    }

    /**
     * Views are looked up and loanCalculator is built before initRateData runs, because the
     * request callbacks write to both.
     */
    void initViews() {
        loanCalculator = new LoanCalculator(app);
        // The title bar's right text becomes a help entry, handled by onRightClick.
        rightTv.setText(getString(R.string.calculator_help));
        rightTv.setVisibility(View.VISIBLE);
        loanTypeText = (TextView) findViewById(R.id.calculator_loan_type_text_view);
        commercialLoanSeekBar = (LabelSeekBar) findViewById(R.id.calculator_seek_bar_commercial_loan_amount);
        // A click on the commercial bar only records an analytics event in onClick.
        commercialLoanSeekBar.setOnClickListener(this);
        businessYearsSeekBar = (LabelSeekBar) findViewById(R.id.calculator_seek_bar_mortgage_years_business);
        fundLoanSeekBar = (LabelSeekBar) findViewById(R.id.calculator_seek_bar_fund_loan_amount);
        mortgageYearsSeekBar = (LabelSeekBar) findViewById(R.id.calculator_seek_bar_mortgage_years);
        patternText = (TextView) findViewById(R.id.calculator_loan_pattern_value_text_view);
        discountText = (TextView) findViewById(R.id.calculator_loan_rate_discount_value_text_view);

        customRateLayout = (LinearLayout) findViewById(R.id.calculate_ll_customize_rate);
        commercialRateEdit = (EditText) findViewById(R.id.calculator_loan_rate_commercial_value_text);
        fundRateEdit = (EditText) findViewById(R.id.calculator_loan_rate_funder_value_text);
        patternLayout = (RelativeLayout) findViewById(R.id.calculator_loan_pattern_layout);
        patternLayout.setOnClickListener(this);
        discountLayout = (RelativeLayout) findViewById(R.id.calculator_loan_discount_layout);
        discountLayout.setOnClickListener(this);
        resultTitleText = (TextView) findViewById(R.id.calculator_result_title_text_view);
        resultText = (TextView) findViewById(R.id.calculator_result_text_view);
        resultDetailLayout = (LinearLayout) findViewById(R.id.calculator_result_detail_layout);
        pieChart = (IrPieCircleChart) findViewById(R.id.calculator_result_pie_chart);
        rateHintText = (TextView) findViewById(R.id.calculator_rate_hint_text_view);
        initRateData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisHelper.recordEvent(this, "Home_page_clicks", "help_clicks");
        ARouter.getInstance().build("/view/webview")
                .withString("_title", getString(R.string.calculator_help))
                .withString("_url", CommonApi.getInstance().getHTMLHostURL() + "sh/mobile/misc/loanrate.html")
                .navigation();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.calculator_loan_pattern_layout:
                // pickerType is set before the chooser opens, so the shared listener applies the
                // index to the pattern list.
                pickerType = 0;
                if (optionPicker != null) {
                    // The chooser receives the same LoanPattern.values() array that the listener
                    // indexes later, so its indices line up.
                    optionPicker.showPatternChooser(LoanResult.LoanPattern.values(), patternIndex);
                }
                StatisHelper.onEventPa("QBYY_CLICK_FDJSQ_HKFS");
                break;
            case R.id.calculator_loan_discount_layout:
                StatisHelper.onEventPa("QBYY_CLICK_FDJSQ_DKLL");
                pickerType = 1;
                // rateBean is null until the rate request finishes, so the chooser is not opened
                // earlier.
                if (optionPicker != null && rateBean != null) {
                    optionPicker.showDiscountChooser(rateBean.getDiscount(), discountIndex);
                }
                break;
            // This case only records an event; amount changes arrive through onValueChanged.
            case R.id.calculator_seek_bar_commercial_loan_amount:
                StatisHelper.recordEvent(this, "Home_page_clicks", "Commercial_loans_clicks");
                break;
        }
    }

    /**
     * One CalculatorChooser serves both rows. Its listener branches on pickerType, updates the
     * matching selection and label, and recalculates.
     */
    private void initPickers() {
        optionPicker = new CalculatorChooser(this);
        optionPicker.setOnChooseListener(new CalculatorChooser.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                switch (pickerType) {
                    case 0:
                        loanPattern = LoanResult.LoanPattern.values()[index];
                        patternIndex = index;
                        patternText.setText(loanPattern.toString());
                        break;
                    case 1:
                        // The last discount entry is treated as the custom one. For example, with
                        // five entries, index 4 shows the typed rate fields and switches
                        // recalculate to the typed rates.
                        if (index == rateBean.getDiscount().size() - 1) {
                            isCustomDiscount = true;
                            customRateLayout.setVisibility(View.VISIBLE);
                        } else {
                            isCustomDiscount = false;
                            customRateLayout.setVisibility(View.GONE);
                        }
                        // The stored discount and index are updated in both branches, including
                        // for the custom entry.
                        discount = rateBean.getDiscount().get(index);
                        discountIndex = index;
                        discountText.setText(discount.toString());
                        break;
                }
                recalculate();
            }
        });
    }

    private void initRateData() {
        requestRateConfig();
    }

    /**
     * Requests the "rate" config. A non-null payload is applied directly; a null payload or a
     * failure applies the bundled rate.json. onFinal then builds the inputs.
     */
    private void requestRateConfig() {
        app.getHaofangApi().getCommonConfig("rate", new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, Object obj, HttpResult originResult) {
                // The payload object is cast to RateInfo before it is handled.
                handleRate(statusCode, msg, (RateInfo)obj, originResult);
            }

            public void handleRate(int statusCode, String msg, RateInfo rateInfo, HttpResult originResult) {
                // On a null payload the bundled rate.json is applied instead, so onFinal's
                // setupInputs() has a discount to use.
                if (rateInfo != null) {
                    applyRateInfo(rateInfo);
                } else {
                    applyBundledRate();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg, PaHttpException e) {
                applyBundledRate();
            }

            // Reads the asset text, parses it into a RateEntity and applies its data through the
            // same path as a server payload.
            private void applyBundledRate() {
                RateEntity mRateEntity = JsonUtil.fromJson(AssetUtils.readText(app, "rate.json"),
                        RateEntity.class);
                applyRateInfo(mRateEntity.getData());
            }

            @Override
            public void onFinal() {
                // setupInputs reads discount and the seek bar values, initPickers enables the
                // choosers, and recalculate draws the first result.
                setupInputs();
                initPickers();
                recalculate();
            }
        });

    }

    /**
     * Applies a rate payload. It stores rateBean, hands the rates to the calculator, selects the
     * first discount and reads the down payment ratio and fund limits. For a loan product it then
     * derives the commercial amount and clamps negative amounts to 0.
     */
    private void applyRateInfo(RateInfo rateInfo) {
        rateBean = rateInfo.getRate();
        loanCalculator.setRates(rateBean);
        // Entry 0 becomes the default, matching discountIndex's starting value of 0.
        discount = rateBean.getDiscount().get(0);
        if (!TextUtils.isEmpty(rateBean.getFirstpay())) {
            // firstpay is a decimal string such as "0.3". A value that does not parse throws here.
            downPaymentRatio = Float.valueOf(rateBean.getFirstpay());
        }
        if (getIntent() == null) {
            throw new NullPointerException("calculator's param is null");
        }
        // A non-positive config value keeps the defaults of 50 and 120.
        fundLoanAmount = rateBean.getGjjloan() <= 0 ? 50 : rateBean.getGjjloan();
        fundLoanMax = rateBean.getGjjloanmax()<=0?120:rateBean.getGjjloanmax();
        if (fromLoanProduct) {
            // The amount may come as an extra or, through the app's router, in the query of the
            // intent's URI.
            android.net.Uri args = getIntent().getData();
            boolean amountGiven = getIntent().hasExtra("key_calculator_loan_amount") || args != null
                    && args.isHierarchical() && args.getQueryParameter("key_calculator_loan_amount") != null;
            // Derives the loan when no amount was passed or it is 0. With the default ratio 0.2
            // and a price of 300, this gives (int)(300 * 0.8) = 240.
            if (loanAmount == 0 || !amountGiven) {
                loanAmount = (int) (loanProductPrice * (1 - downPaymentRatio));
            }
            // The fund part is subtracted from the derived or passed amount, for example 240 - 50
            // = 190 for the commercial bar.
            loanAmount = loanAmount - fundLoanAmount;
        }
        // For example, a price of 50 gives 40 - 50 = -10, which becomes 0 here.
        if (loanAmount < 0) {
            loanAmount = 0;
        }
        if (fundLoanAmount < 0) {
            fundLoanAmount = 0;
        }
    }

    /**
     * Sets the seek bars and labels, limits both rate fields through RangeInputFilter, attaches
     * watchers that turn text into rates, and hides the keyboard when the fund field's done action
     * fires.
     */
    private void setupInputs() {
        setupSeekBars();
        patternText.setText(loanPattern.getName());
        discountText.setText(discount.getsDescription());
        commercialRateEdit.setFilters(new InputFilter[]{new RangeInputFilter("0.00", "99.99")});
        fundRateEdit.setFilters(new InputFilter[]{new RangeInputFilter("0.00", "99.99")});
        commercialRateEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit, so it can be restored when the new value falls
            // outside the accepted range.
            private String tempCommericalText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempCommericalText = String.valueOf(s);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String chInput = s.toString();
                    String temp = "";
                    if (chInput != null && chInput.length() > 0) {
                        // Keeps at most the first 5 characters, the same length limit
                        // RangeInputFilter applies.
                        temp = chInput.substring(0, chInput.length() <= 5 ? chInput.length() : 5);
                        // A leading "." is rewritten as "0." in the field. temp itself still
                        // parses, since ".5" gives 0.5.
                        if (temp.startsWith(".")) {
                            commercialRateEdit.setTextKeepState("0" + temp);
                        }
                    }
                    // Percent is turned into a fraction. Empty text makes parseDouble throw, and
                    // the catch sets the rate to 0.
                    commercialRate = Double.parseDouble(temp) / 100;
                    // Only values in [0, 1) are kept, that is 0 to 99.99 percent. Anything else
                    // restores the previous text and parses that instead.
                    if (commercialRate < 1 && commercialRate >= 0) {
                    } else {
                        commercialRateEdit.setTextKeepState(tempCommericalText);
                        commercialRate = Double.parseDouble(commercialRateEdit.getText().toString()) / 100;
                    }
                } catch (Exception e) {
                    commercialRate = 0;
                }
                LogUtil.log("calc_rate", "final mCommercialRate---->" + commercialRate);
                // Every accepted edit recalculates, so the result follows the typing.
                recalculate(); //update result
            }
        });

        // Follows the same rules as the commercial field, writing to fundRate.
        fundRateEdit.addTextChangedListener(new TextWatcher() {
            private String tempFunderText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempFunderText = String.valueOf(s);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String chInput = s.toString();
                String temp = "";
                try {
                if (chInput != null && chInput.length() > 0) {
                    temp = chInput.substring(0, chInput.length() <= 5 ? chInput.length() : 5);
                    if (temp.startsWith(".")) {
                        fundRateEdit.setTextKeepState("0" + temp);
                    }
                }
                    fundRate = Double.parseDouble(temp) / 100;
                if (fundRate < 1 && fundRate >= 0) {
                } else {
                    fundRateEdit.setTextKeepState(tempFunderText);
                    fundRate = Double.parseDouble(
                            fundRateEdit.getText().toString()) / 100;
                }
                } catch (Exception e) {
                    fundRate = 0;
                }

                LogUtil.log("calc_rate", "final mFunderRate---->" + fundRate);
                recalculate(); //update result
            }
        });
        //添加公积金利率的键盘回车完成事件
        fundRateEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On done the keyboard hides. Returning false leaves the action to the default
                // handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(fundRateEdit);
                }
                return false;
            }
        });
    }

    /**
     * The commercial bar's maximum is loanAmount / seekStep; for example, 160 / 0.25 gives 640.
     * Each year bar starts from its own term.
     */
    private void setupSeekBars() {
        int progress = getSeekBarMax();

        // The commercial bar's maximum comes from getSeekBarMax. The fund bar runs from 0 to
        // fundLoanMax, and both year bars run from 0 to 30.
        commercialLoanSeekBar.setSeekBarAttr(0, progress, 1, loanAmount);
        fundLoanSeekBar.setSeekBarAttr(0, fundLoanMax, 1, fundLoanAmount);
        mortgageYearsSeekBar.setSeekBarAttr(0, 30, 1, mortgageYears);
        businessYearsSeekBar.setSeekBarAttr(0, 30, 1, commercialYears);

        // This activity is registered as listener after the values are set, and onValueChanged
        // branches on each bar's id.
        commercialLoanSeekBar.setOnLabelSeekBarChangeListener(this);
        fundLoanSeekBar.setOnLabelSeekBarChangeListener(this);
        mortgageYearsSeekBar.setOnLabelSeekBarChangeListener(this);
        businessYearsSeekBar.setOnLabelSeekBarChangeListener(this);
    }

    /**
     * Returns the commercial bar's maximum. A seekStep of 0 resets to 0.25, a zero loanAmount
     * keeps the bar's current maximum, and otherwise it returns round(loanAmount / seekStep), for
     * example 190 / 0.25 = 760.
     */
    private int getSeekBarMax() {
        int progress;
        if (seekStep == 0){
            seekStep = 0.25f;
        }
        if (loanAmount == 0) {
            progress = (int) commercialLoanSeekBar.getMax();
        } else {
            progress = Math.round(loanAmount / seekStep);
        }
        LogUtil.log("calc_seek", "progress = " + String.valueOf(seekStep));
        return progress;
    }

    /**
     * 根据商业贷款和公积金贷款金额更新贷款类型
     */
    void updateLoanType() {
        // Both amounts zero or both non-zero give COMBINED. Only fund at zero gives COMMERCIAL,
        // and only commercial at zero gives FUND.
        if (fundLoanAmount == 0 && loanAmount == 0 || fundLoanAmount != 0 && loanAmount != 0) {
            loanType = LoanResult.LoanType.COMBINED;
        } else if (fundLoanAmount == 0) {
            loanType = LoanResult.LoanType.COMMERCIAL;
        } else if (loanAmount == 0) {
            loanType = LoanResult.LoanType.FUND;
        }
        loanTypeText.setText(loanType.getName());
    }

    @Override
    public void onValueChanged(LabelSeekBar seekBarContainer, SeekBar seekBar, float value,
                               int progress) {
        int i = seekBarContainer.getId();// get id
        switch (i) {
            case R.id.calculator_seek_bar_commercial_loan_amount:
                loanAmount = (int) value;
                // Keeps the step consistent with the current maximum, for example 160 / 640 =
                // 0.25. A value of 0 makes it 0.
                seekStep = value/commercialLoanSeekBar.getMax();
                break;
            case R.id.calculator_seek_bar_mortgage_years:
                // A term of 0 years is stored as half a year, and the label is updated to show
                // 0.5.
                if (value == 0) {
                    mortgageYears = 0.5f;
                    mortgageYearsSeekBar.setValueText(mortgageYears);
                } else {
                    mortgageYears = value;
                }
                break;
            case R.id.calculator_seek_bar_mortgage_years_business:
                if (value == 0) {
                    commercialYears = 0.5f;
                    businessYearsSeekBar.setValueText(commercialYears);
                } else {
                    commercialYears = value;
                }
                break;
            case R.id.calculator_seek_bar_fund_loan_amount:
                fundLoanAmount = (int) value;

                break;
        }
        // The loan type is refreshed before recalculate, which passes loanType to the calculator.
        updateLoanType();
        recalculate();
    }

    /**
     * Clears the previous result and computes a new one unless both amounts are 0. It then shows
     * the first-month or monthly payment, the rate hint and the detail row listener, and redraws
     * the chart.
     */
    private void recalculate() {
        loanResult = null;
        double repayMonth = 0;

        if (loanAmount != 0 || fundLoanAmount != 0) {//两项贷款金额都为0时不计算
            // With the custom discount, the typed rates are passed along with the discount;
            // otherwise the calculator uses the rates it received in applyRateInfo.
            if (isCustomDiscount) {
                loanResult = loanCalculator.calculateLoanWithRates(
                        loanAmount,
                        fundLoanAmount,
                        commercialYears,
                        mortgageYears,
                        loanType,
                        loanPattern,
                        discount,
                        commercialRate, fundRate);
            } else {
                loanResult = loanCalculator.calculateLoan(
                        loanAmount,
                        fundLoanAmount,
                        commercialYears,
                        mortgageYears,
                        loanType,
                        loanPattern,
                        discount);
            }

            // Equal-principal repayment shows the first month's payment and the detail row. Other
            // patterns show the fixed monthly payment and hide the row.
            if (loanResult.getLoanPattern().equals(LoanResult.LoanPattern.AVERAGE_CAPITAL)) {
                resultTitleText.setText(getString(R.string.calculator_result_repay_first_month));
                repayMonth = loanResult.getRepayFirstMonth();
                resultDetailLayout.setVisibility(View.VISIBLE);
            } else {
                resultTitleText.setText(getString(R.string.calculator_result_repay_per_month));
                repayMonth = loanResult.getRepayPerMonth();
                resultDetailLayout.setVisibility(View.GONE);
            }
        }

        if (loanResult != null) {
            resultText.setTextColor(getResources().getColor
                    (R.color.default_orange_color));
            // The payment is multiplied by 10000 and printed with two decimals, so 0.1234 is shown
            // as "1234.00".
            resultText.setText(getString(R.string.calculator_money_template, String
                    .format("%.2f", repayMonth * 10000)));
            //更新PieChart的 rate提示
            if (isCustomDiscount) {
                rateHintText.setText(
                        getString(R.string.calculator_loan_rate_hint,
                                String.format("%.2f", fundRate * 100) + "%",
                                String.format("%.2f", commercialRate * loanResult.getRateDiscount().getfValue
                                        () * 100) + "%"));
            } else {
                rateHintText.setText(
                        getString(R.string.calculator_loan_rate_hint,
                                String.format("%.2f",loanResult.getFundRate() * 100) + "%",
                                String.format("%.2f", loanResult.getCommercialRate() * loanResult.getRateDiscount().getfValue() * 100)
                                        + "%"));
            }
            // The detail route is enabled only for equal-principal repayment.
            if (loanPattern == LoanResult.LoanPattern.AVERAGE_CAPITAL) {
                resultDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HfCalculatorActivity.class);
                        // The List<Double> of repayments is unboxed into a double[], because
                        // Bundle.putDoubleArray takes a primitive array.
                        Double[] repayListDouble = new Double[loanResult.getRepayList().size()];
                        loanResult.getRepayList().toArray(repayListDouble);
                        double[] repayArray = new double[repayListDouble.length];
                        for (int i = 0; i < repayArray.length; i++) {
                            repayArray[i] = repayListDouble[i];
                        }

                        Bundle bundle = new Bundle();
                        bundle.putDoubleArray("key_of_calculator_result_double", repayArray);

                        ARouter.getInstance().build("/view/paybackDetail").withString("referer_m","jsq").withBundle("key_of_calculator_result", bundle).navigation();
                    }
                });
            } else {
                resultDetailLayout.setOnClickListener(null);
            }
        } else {
            // Without a result, a dash replaces the amount in the focus text color.
            resultText.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            resultText.setText("——");

        }
        // Runs for a null result too, in which case updateChart resets the chart.
        updateChart(loanResult);
    }

    private void resetChart() {
        pieChart.setNormal(false);
        pieChart.invalidate();
    }

    /**
     * Builds the pie slices from a result. The down payment is the product price minus the total
     * loan when a price is known. Otherwise it is loan * pct / (100 - pct) in integer math, so 160
     * at 20% gives 160 * 20 / 80 = 40.
     */
    private void updateChart(LoanResult loanResult) {
        if (loanResult == null) {
            resetChart();
            return;
        }
        pieChart.setNormal(true);
        int loanAmountSum = loanResult.getLoanTotalAmount();
        int payDown = 0;
        if (loanProductPrice != 0) {
            payDown = loanProductPrice - loanAmountSum;
        } else {
            int downPaymentPer = (int) (downPaymentRatio * 100);//首付比例（百分数）

            payDown = loanAmountSum * downPaymentPer / (100 - downPaymentPer);
        }
        ArrayList<PieChartItem> pieChartItems =
                buildPieItems(payDown,
                        loanAmountSum,
                        loanResult.getInterestAmount());

        // Any exception from setAdapter is printed and swallowed, leaving the result text already
        // set.
        try {
            pieChart.setAdapter(pieChartItems);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Slices are percentages of down payment + loan + interest, added in the order loan, interest,
     * down payment. The down payment slice is included only when it is positive, and a negative
     * down payment is treated as 0.
     */
    private ArrayList<PieChartItem> buildPieItems(int downPayment, int loanAmount,
                                                  double interestAmount) {
        if (downPayment < 0) {
            downPayment = 0;
        }
        double total = downPayment + loanAmount + interestAmount;
        ArrayList<PieChartItem> pieChartItems = new ArrayList<>();

        // Here loanAmount is the parameter, the total loan, not the field. For example, 160 of a
        // 300 total gives about 53.3.
        PieChartItem item1 = new PieChartItem((float) (loanAmount / total * 100), "#f85020");
        item1.setAmountText(getString(R.string.calculator_money_million_template, "" + loanAmount));
        item1.setLabel(getString(R.string.calculator_label_loan_mount));

        PieChartItem item2 = new PieChartItem((float) (interestAmount / total * 100), "#55b135");
        item2.setAmountText(getString(R.string.calculator_money_million_template, "" + (int) (interestAmount)));
        item2.setLabel(getString(R.string.calculator_label_interest));

        PieChartItem item3 = new PieChartItem((float) (downPayment / total * 100), "#f7c001");
        item3.setAmountText(getString(R.string.calculator_money_million_template, "" + downPayment));
        item3.setLabel(getString(R.string.calculator_label_down_payment));

        pieChartItems.add(item1);
        pieChartItems.add(item2);
        if (downPayment > 0) {
            pieChartItems.add(item3);
        }

        return pieChartItems;
    }

    @Override
    public void onValueEdited(float value) {
        LogUtil.log("calc_seek","onValueEditChanged" + value);
        if (value < 0) {
            value = 0;
        }
        loanAmount = (int) value;
        commercialLoanSeekBar.setSeekBarAttr(0, getSeekBarMax(), 1, loanAmount);
    }

    /**
     * 隐藏键盘
     *
     * @param view 当前获得焦点的edittext
     */
    private void hideKeyboard(View view) {
        // When no input manager is returned, the keyboard is left open and focus is kept.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * 监听点击，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, a focused EditText loses the keyboard and focus when the touch falls
        // outside it, then normal dispatch follows. Other actions go to the window first and, if
        // it does not consume them, to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (shouldHideKeyboard(view, ev)) {
                hideKeyboard(view);
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean shouldHideKeyboard(View view, MotionEvent ev) {
        // Compares the touch point with the focused field's rectangle from getLocationInWindow
        // plus its width and height. Points on the edge count as inside, and a null or
        // non-EditText focus never hides the keyboard.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() < left || ev.getX() > right || ev.getY() < top
                    || ev.getY() > bottom) {
                // 能判定为点击在EditText外部
                return true;
            }
        }
        return false;
    }

    /**
     * Input filter for the rate fields. It rebuilds the text as it would be after the edit and
     * keeps the edit only when that text parses, falls in range, has at most 5 characters and has
     * at most two digits after the point.
     */
    public class RangeInputFilter implements InputFilter {
        private double minValue;
        private double maxValue;

        public RangeInputFilter(String min, String max) {
            // The bounds are given as strings and parsed once here.
            this.minValue = Double.valueOf(min);
            this.maxValue = Double.valueOf(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                //Remove the string out of destination that is to be replaced

                String temp = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString()
                        .length());
                //Add the new string in
                String newVal = temp.substring(0, dstart)
                        + source.toString()
                        + temp.substring(dstart, temp.length());

                // A result that does not parse, such as a lone ".", is rejected through the catch
                // below.
                double input = Double.valueOf(newVal);
                if (isInRange(minValue, maxValue, input) && newVal.length() <= 5) {
                    // For example, "4.95" is kept, but "4.951" has three decimals and returns "",
                    // dropping the typed character.
                    if (newVal.contains(".")&&newVal.length() - newVal.indexOf(".") > 3) {
                        return "";
                    } else {
                        return null;
                    }
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            // Returning "" drops typed text. A deletion still goes through, because the replaced
            // range is removed either way, so the field can be cleared even though "" does not
            // parse.
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            // The check is inclusive at both ends and works whichever bound is larger.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
