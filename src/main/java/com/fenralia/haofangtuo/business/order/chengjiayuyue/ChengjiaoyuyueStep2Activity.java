/*
 * Turns a house price and the commission shares from step one into a total commission and three
 * installments. Each installment is shown under whichever party pays it. The price field's
 * watcher, the payer toggles and the tax toggle all call refreshViews, which recomputes the shared
 * field total and redraws everything from it. save checks that the price is positive and equals
 * the sum of the three payments, refreshes total, and builds the request with the same arithmetic
 * as the screen. On success it either confirms or routes to step three.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.chengjiayuyueapi.PriceAndYongJinBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SaveBothInfoAndGetYongJinBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SavePriceAndYongJinBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.math.BigDecimal;

/**
 * 成交预约第二步：填写房价、首付、二期、尾款、抵押与租约，按第一步得到的佣金比例算出各期佣金，指定每期由买方或卖方支付及税费方式，保存后进入第三步。
 */
public class ChengjiaoyuyueStep2Activity extends BaseHftActivity {
    TextView titleLabelTv, titleBackTv, rightTv, eryongSellerpayTv, totalCommissionRate, totalYongjinTv, shouyongBuyerpayTv, weiyongBuyerpayTv, shouyongSellerpayTv, backTv, weiyongSellerpayTv, eryongBuyerpayTv, shuifeiTv, labelTv;
    EditText lastPayEt, downPaymentEt, housePriceEt, diyaValueEt, secondPayEt;
    CheckBox rentingHouseRadio, hasFangwudiyaRadio;
    int isSecondCome;
    /**
     * Set from step one's reply. getCommissionRate is a percent of the house price, and the first,
     * second and end shares are percents of the total commission.
     */
    SaveBothInfoAndGetYongJinBean yongjinData;
    String orderId;

    /**
     * Index 0 is the first installment, 1 the second and 2 the final; true means the buyer pays it
     * and false means the seller does.
     */
    private final boolean[] buyerPays = {true, true, true};
    /**
     * 1 means each side pays its own tax; 2 means the buyer covers the tax. The click handler
     * flips between the two.
     */
    private int taxType = 1;
    /**
     * Total commission in yuan, rounded. Only refreshViews writes it, and save reads it.
     */
    private long total;

    void afterViews() {
        titleLabelTv.setText("成交预约");
        rightTv.setVisibility(View.GONE);
        totalCommissionRate.setText(yongjinData == null ? "" : yongjinData.getCommissionRate() + "%");
        // Only the price changes the commission, so the other amount fields are not watched.
        housePriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshViews();
            }
        });
        refreshViews();
    }

    private double value(EditText edit) {
        String text = edit.getText().toString().trim();
        // Empty text or a lone "." reads as 0, so partial input while typing does not stop the
        // recompute.
        return TextUtils.isEmpty(text) || ".".equals(text) ? 0 : Double.parseDouble(text);
    }

    /**
     * For example, a total of 30000 with a 30 percent share gives 9000.
     */
    private long part(double rate) { return Math.round(total * rate / 100d); }

    public void refreshViews() {
        double rate = yongjinData == null ? 0 : yongjinData.getCommissionRate();
        // For example, a price of 2000000 at 1.5 percent gives 2000000 × 1.5 / 100 = 30000.
        total = Math.round(value(housePriceEt) * rate / 100d);
        totalYongjinTv.setText(total + "元");
        // Each installment is rounded on its own, so the three amounts need not add up exactly to
        // total.
        long[] parts = {part(yongjinData == null ? 0 : yongjinData.getCommissionFirst()), part(yongjinData == null ? 0 : yongjinData.getCommissionSecond()), part(yongjinData == null ? 0 : yongjinData.getCommisionEnd())};
        TextView[] buyer = {shouyongBuyerpayTv, eryongBuyerpayTv, weiyongBuyerpayTv}, seller = {shouyongSellerpayTv, eryongSellerpayTv, weiyongSellerpayTv};
        for (int i = 0; i < 3; i++) {
            // An installment appears wholly on one side, and the other side shows 0.
            buyer[i].setText(buyerPays[i] ? parts[i] + "元" : "0元");
            seller[i].setText(buyerPays[i] ? "0元" : parts[i] + "元");
        }
        shuifeiTv.setText(taxType == 1 ? "各付各税" : "买方包税");
    }

    void clickSetShouyong() { buyerPays[0] = !buyerPays[0]; refreshViews(); }
    void clickSetEryong() { buyerPays[1] = !buyerPays[1]; refreshViews(); }
    void clickSetWeiyong() { buyerPays[2] = !buyerPays[2]; refreshViews(); }
    void clickSetShuifei() { taxType = taxType == 1 ? 2 : 1; refreshViews(); }
    void clickSaveInfo() { save(false); }
    void clickNextStep() { save(true); }

    private void save(final boolean next) {
        double price = value(housePriceEt);
        // Also catches an empty price field, because value returns 0 for it.
        if (price <= 0) {
            showAlert("请填写房价");
            return;
        }
        // BigDecimal.valueOf uses each double's decimal text, so 0.1 + 0.2 compares equal to 0.3,
        // where double addition would not. compareTo ignores scale, so 60 + 30 + 10 against 100
        // passes.
        if (BigDecimal.valueOf(value(downPaymentEt)).add(BigDecimal.valueOf(value(secondPayEt))).add(BigDecimal.valueOf(value(lastPayEt))).compareTo(BigDecimal.valueOf(price)) != 0) {
            showAlert("首付、二期与尾款之和须等于房价");
            return;
        }
        // Recomputes total from the price just validated before total is copied into the request.
        refreshViews();
        PriceAndYongJinBean p = new PriceAndYongJinBean();
        p.setOrder_id(orderId);
        p.setHouse_price(price);
        p.setHouse_price_first(value(downPaymentEt));
        p.setHouse_price_second(value(secondPayEt));
        p.setHouse_price_end(value(lastPayEt));
        p.setTotal_commission(total);
        // Uses the same part() calls as the screen, so the saved amounts match the shown ones.
        long[] parts = {part(yongjinData.getCommissionFirst()), part(yongjinData.getCommissionSecond()), part(yongjinData.getCommisionEnd())};
        p.setBuyer_commission_first(buyerPays[0] ? parts[0] : 0);
        p.setBuyer_commission_second(buyerPays[1] ? parts[1] : 0);
        p.setBuyer_commission_end(buyerPays[2] ? parts[2] : 0);
        p.setSeller_commission_first(buyerPays[0] ? 0 : parts[0]);
        p.setSeller_commission_second(buyerPays[1] ? 0 : parts[1]);
        p.setSeller_commission_end(buyerPays[2] ? 0 : parts[2]);
        p.setTax_type(taxType);
        // Checkbox states are sent as 1 or 0.
        p.setRenting(rentingHouseRadio.isChecked() ? 1 : 0);
        p.setMortgage_type(hasFangwudiyaRadio.isChecked() ? 1 : 0);
        p.setMortgage_money(value(diyaValueEt));
        p.setCommissionRate(yongjinData.getCommissionRate());
        p.setCommissionFirst(yongjinData.getCommissionFirst());
        p.setCommissionSecond(yongjinData.getCommissionSecond());
        p.setCommisionEnd(yongjinData.getCommisionEnd());
        showLoading();
        app.getHaofangtuoApi().savePriceAndYongJin(p, new HttpCallback<SavePriceAndYongJinBean>() {
            @Override
            public void onSuccess(int code, String msg, SavePriceAndYongJinBean data, HttpResult raw) {
                // A non-zero code counts as a failed save even in the success callback.
                if (code != 0) onSaveFailed();
                else if (next) PaRouter.buildRouter("tradeSubscribeStepThree", ChengjiaoyuyueStep2Activity.this).putInt("orderId", Integer.parseInt(orderId)).putInt("mIsSecondCome", isSecondCome).start();
                else onSaveSucceeded();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { onSaveFailed(); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    void clickBack() { finish(); }
    void clickBackBtn() { finish(); }
    void clickRight() { }
    public void onSaveSucceeded() { showAlert("已保存"); }
    public void onSaveFailed() { showAlert("保存失败"); }

    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
}
