package com.fenralia.haofangtuo.business.calculator;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.clicked;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The loan calculator from the start: the main page's all-applications page, the server's tools
 * module, then loans of one's own against the rates the stand-in serves (commercial 4.9 % a year
 * beyond five years, fund 3.25 %).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalculatorJobsTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toMainPage() throws Exception {
        run = new StartRun();
        main = run.mainPage();
    }

    @After
    public void end() {
        run.end();
    }

    @Test
    public void twoLoansGiveTheMonthlyAmountOfTheFormulaAndNoLoanGivesNone() throws Exception {
        HfCalculatorActivity calc = openCalculator();

        EditText amount = find(calc.commercialLoanSeekBar, EditText.class); // a letter typed into an amount is not taken (read as a number, it crashed the screen)
        amount.requestFocus();
        amount.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A));
        amount.clearFocus();
        assertTrue(amount.getText().toString(), amount.getText().toString().matches("[0-9.]+"));
        enter(calc.commercialLoanSeekBar, "150"); // 150万 commercial
        find(calc.businessYearsSeekBar, SeekBar.class).setProgress(15); // over 15 years
        find(calc.fundLoanSeekBar, SeekBar.class).setProgress(40); // 40万 fund
        find(calc.mortgageYearsSeekBar, SeekBar.class).setProgress(25); // over 25 years
        run.show(calc);

        double monthly = equalPayment(150, 0.049 / 12, 180) + equalPayment(40, 0.0325 / 12, 300);
        assertEquals(String.format("%.2f元", monthly * 10000), calc.resultText.getText().toString());
        assertEquals("公积金利率3.25%，商业利率4.90%", calc.rateHintText.getText().toString());

        find(calc.fundLoanSeekBar, SeekBar.class).setProgress(0);
        enter(calc.commercialLoanSeekBar, "0");
        assertEquals("——", calc.resultText.getText().toString());

        // 帮助: the page the web screen loads holds the rates the calculator got
        run.click(calc, "right_tv");
        Activity help = run.open(run.next());
        run.show(help);
        android.webkit.WebView web = (android.webkit.WebView) ((com.fenralia.haofangtuo.hybrid.core.view.HybridWebView) help.findViewById(com.fenralia.haofangtuo.R.id.browse_page_wb)).getView();
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            String shown = page.useDelimiter("\\A").next();
            assertTrue(shown, shown.contains("4.90%") && shown.contains("3.25%"));
        }
    }

    @Test
    public void theEqualPrincipalScheduleOfTwoLoansRunsToTheLongerTerm() throws Exception {
        HfCalculatorActivity calc = openCalculator();

        run.click(calc, "calculator_loan_pattern_layout"); // 等额本金 on the wheel
        View chooser = org.robolectric.Shadows.shadowOf(calc.getApplication()).getLatestPopupWindow().getContentView();
        find(chooser, com.fenralia.haofangtuo.widget.wheelView.depend.WheelView.class).setCurrentItem(1);
        StartRun.shown(chooser.findViewById(com.fenralia.haofangtuo.R.id.calculator_ok_btn)).performClick();
        enter(calc.commercialLoanSeekBar, "150"); // 150万 commercial
        find(calc.businessYearsSeekBar, SeekBar.class).setProgress(15); // over 15 years
        find(calc.fundLoanSeekBar, SeekBar.class).setProgress(40); // 40万 fund
        find(calc.mortgageYearsSeekBar, SeekBar.class).setProgress(25); // over 25 years
        run.show(calc);

        run.click(calc, "calculator_result_detail_layout");
        double[] months = run.next().getBundleExtra("key_of_calculator_result").getDoubleArray("key_of_calculator_result_double");
        assertEquals(300, months.length); // the fund's 25 years, not the commercial 15
        double fundPrincipal = 40.0 / 300; // in 万: months 181 to 300 repay the fund part alone
        assertEquals((fundPrincipal + (40 - 299 * fundPrincipal) * 0.0325 / 12) * 10000, months[299] * 10000, 0.01);
    }

    @Test
    public void typedRatesRepayTheCommercialLoanOverItsOwnTerm() throws Exception {
        HfCalculatorActivity calc = openCalculator();

        run.click(calc, "calculator_loan_discount_layout"); // 自定义利率, the wheel's last entry
        View chooser = org.robolectric.Shadows.shadowOf(calc.getApplication()).getLatestPopupWindow().getContentView();
        find(chooser, com.fenralia.haofangtuo.widget.wheelView.depend.WheelView.class).setCurrentItem(2);
        StartRun.shown(chooser.findViewById(com.fenralia.haofangtuo.R.id.calculator_ok_btn)).performClick();
        assertEquals("自定义利率", calc.discountText.getText().toString());
        StartRun.shown(calc.commercialRateEdit).setText("5"); // 5% commercial
        StartRun.shown(calc.fundRateEdit).setText("3"); // 3% fund
        enter(calc.commercialLoanSeekBar, "100"); // 100万 commercial
        find(calc.businessYearsSeekBar, SeekBar.class).setProgress(10); // over 10 years
        find(calc.fundLoanSeekBar, SeekBar.class).setProgress(20); // 20万 fund
        find(calc.mortgageYearsSeekBar, SeekBar.class).setProgress(30); // over 30 years
        run.show(calc);

        double monthly = equalPayment(100, 0.05 / 12, 120) + equalPayment(20, 0.03 / 12, 360);
        assertEquals(String.format("%.2f元", monthly * 10000), calc.resultText.getText().toString());
    }

    /** 全部应用 on the main page, then 房贷计算器, with its first result shown. */
    private HfCalculatorActivity openCalculator() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "房贷计算器") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "房贷计算器"))).performClick();
        HfCalculatorActivity calc = (HfCalculatorActivity) run.open(run.next());
        until("the first result", () -> calc.resultText.getText().toString().matches(".*\\d+\\.\\d\\d.*"));
        return calc;
    }

    /** Types an amount into a bar's value field and leaves it. */
    private static void enter(LabelSeekBar bar, String amount) {
        EditText value = find(bar, EditText.class);
        value.requestFocus();
        value.setText(amount);
        value.clearFocus();
    }

    /** P·r·(1+r)^n / ((1+r)^n − 1): the same payment each month. */
    private static double equalPayment(double principal, double monthlyRate, int months) {
        return principal * monthlyRate * Math.pow(1 + monthlyRate, months) / (Math.pow(1 + monthlyRate, months) - 1);
    }

}
