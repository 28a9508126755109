/*
 * Loads the current contract price for orderId with getModifyPrice into editable fields and
 * read-only commission views, keeping the bean for the commission rate pop-ups. onModifyClick
 * checks that all four amounts are filled and that the three payments sum exactly to the house
 * price, then submits the trimmed strings with submitModifyPrice and closes on code 0. The notice
 * layout and the three commission buttons share onCommissionClick.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.order.bean.HeTongPriceBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.math.BigDecimal;

/**
 * 修改合同价格：在原价格基础上修改房价与首付、二期、尾款后提交，佣金由服务端按比例随房价重算；佣金分期说明可点开查看。
 */
public class NeedModifyPriceActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, commissionAdjustmentTwoCommissionBuyerTv, commissionAdjustmentEndCommissionBuyerTv, needModifyPriceTimeTv, needModifyPriceNoticeDeleteTv, needModifyPriceDoorNameTv, commissionAdjustmentShoufuBuyerTv, commissionAdjustmentEndCommissionSellerTv, needModifyPriceTotalCommissionTv, needModifyPriceCityTv, needModifyPriceTotalCommissionBiliTv, commissionAdjustmentShoufuSellerTv, needModifyPriceDateTv, commissionAdjustmentTwoCommissionSellerTv;
    EditText needModifyPriceSecondEt, needModifyPriceHousePriceEt, needModifyPriceShoufuEt, needModifyPriceEndEt;
    RelativeLayout needModifyPriceNoticeLayout;
    String orderId;

    /**
     * Null until the load succeeds; onCommissionClick ignores the commission buttons until then.
     */
    private HeTongPriceBean price;

    void setupViews() {
        titlePageLabelTv.setText("修改价格");
        rightTv.setVisibility(View.GONE);
        showDefaultLoading();
        app.getHaofangtuoApi().getModifyPrice(orderId, new HttpCallback<HeTongPriceBean>() {
            @Override
            public void onSuccess(int code, String msg, HeTongPriceBean p, HttpResult raw) {
                if (p == null) {
                    showAlert(msg);
                    return;
                }
                price = p;
                needModifyPriceCityTv.setText(p.getCityName());
                needModifyPriceDoorNameTv.setText(p.getDoorName());
                needModifyPriceDateTv.setText(p.getDoorDate());
                needModifyPriceTimeTv.setText(p.getDoorTime());
                // Fields start from values rounded to whole numbers, so a stored 1500000.4 is
                // prefilled as 1500000 and editing begins from that.
                needModifyPriceHousePriceEt.setText(String.valueOf(Math.round(p.getHousePrice())));
                needModifyPriceShoufuEt.setText(String.valueOf(Math.round(p.getPayFirst())));
                needModifyPriceSecondEt.setText(String.valueOf(Math.round(p.getPaySecond())));
                needModifyPriceEndEt.setText(String.valueOf(Math.round(p.getPayEnd())));
                needModifyPriceTotalCommissionTv.setText(p.getTotalCommission() + "元");
                // Commission figures are display-only: they come from the loaded bean and are not
                // recalculated here when the amounts are edited.
                needModifyPriceTotalCommissionBiliTv.setText(p.getCommissionRate() + "%");
                commissionAdjustmentShoufuBuyerTv.setText(p.getBuyerCommissionFirst() + "元");
                commissionAdjustmentTwoCommissionBuyerTv.setText(p.getBuyerCommissionSecond() + "元");
                commissionAdjustmentEndCommissionBuyerTv.setText(p.getBuyerCommissionEnd() + "元");
                commissionAdjustmentShoufuSellerTv.setText(p.getSellerCommissionFirst() + "元");
                commissionAdjustmentTwoCommissionSellerTv.setText(p.getSellerCommissionSecond() + "元");
                commissionAdjustmentEndCommissionSellerTv.setText(p.getSellerCommissionEnd() + "元");
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    void onCommissionClick(View view) {
        // Tapping the notice layout dismisses it; every other view passed here is one of the
        // commission buttons.
        if (view == needModifyPriceNoticeLayout) {
            needModifyPriceNoticeLayout.setVisibility(View.GONE);
        } else if (price != null) {
            // The first-payment button picks commissionFirst, the second-payment button
            // commissionSecond, and any other id falls to commissionEnd.
            double part = view.getId() == com.fenralia.haofangtuo.R.id.commission_adjustment_shoufu_bt ? price.getCommissionFirst()
                    : view.getId() == com.fenralia.haofangtuo.R.id.commission_adjustment_two_commssion_bt ? price.getCommissionSecond() : price.getCommissionEnd();
            showAlert("该期佣金比例：" + part + "%");
        }
    }

    void onModifyClick() {
        final String house = needModifyPriceHousePriceEt.getText().toString().trim(), first = needModifyPriceShoufuEt.getText().toString().trim(),
                second = needModifyPriceSecondEt.getText().toString().trim(), end = needModifyPriceEndEt.getText().toString().trim();
        // Each field must hold a number before parsing; none rejects empty text and a lone ".",
        // which Double.parseDouble cannot read.
        if (none(house) || none(first) || none(second) || none(end)) {
            showAlert("请填写房价和各期付款");
            return;
        }
        // BigDecimal.valueOf keeps decimal inputs exact: 0.1 + 0.2 as doubles gives
        // 0.30000000000000004, but here it equals 0.3. compareTo ignores scale, so first 0.25,
        // second 0.75 and end 0 sum to 1.00 and still match a house price of 1.0.
        if (BigDecimal.valueOf(Double.parseDouble(first)).add(BigDecimal.valueOf(Double.parseDouble(second))).add(BigDecimal.valueOf(Double.parseDouble(end)))
                .compareTo(BigDecimal.valueOf(Double.parseDouble(house))) != 0) {
            showAlert("首付、二期与尾款之和须等于房价");
            return;
        }
        showDefaultLoading();
        // The trimmed strings as typed are sent, not the parsed numbers.
        app.getHaofangtuoApi().submitModifyPrice(orderId, house, first, second, end, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // Any non-zero reply code keeps the form open with its entries and shows the
                // server message.
                if (code == 0) finish();
                else showAlert(msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    /** A field holding no number yet: empty, or a lone "." typed first (as step 2's value reads it). */
    private static boolean none(String s) { return TextUtils.isEmpty(s) || ".".equals(s); }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    /**
     * Builds a single-button alert whose OK button runs the given listener.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
}
