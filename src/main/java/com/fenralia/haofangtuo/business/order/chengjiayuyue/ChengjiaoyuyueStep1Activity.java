/*
 * Collects the buyer's name, ID and phone, the seller's name, an agent mode and a commission rate.
 * It prefills them from the server and then saves them. Saving either reports success or routes to
 * step two with the server's reply. initViews wires the seek bar first and then loads existing
 * info. The slider, the two agent buttons and the load all write the shared fields agentType and
 * commissionRate, and then call refreshView, which redraws the screen only from those two fields.
 * save reads the edit texts when it is called and sends the current agentType and commissionRate,
 * so what is on screen is what gets saved.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.BothInfoBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SaveBothInfoAndGetYongJinBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 成交预约第一步：填写买方（姓名、证件号、手机）与卖方姓名，选择“仅代理卖方”或“买卖双方”，拖动设定佣金比例，保存后进入第二步。
 */
public class ChengjiaoyuyueStep1Activity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv, addressTv, sellerYongjinTv, labelTv, findAgentTv, backTv, noticeTv, hintTv, buyerAgentNameTv, buyerYongjnTv, noticeDelete;
    Button nextStepBtn, sellerAgentBt, bothAgentBt;
    EditText buyerIdEt, buyerNameEt, sellerNameEt, buyerPhoneEt;
    LinearLayout agentInfoLly, sellerLly;
    CircleImageView agentIcon;
    SeekBar seekBar;
    RelativeLayout noticeRly;
    View indicatorView;
    /**
     * orderId may be 0 on entry; the first successful load fills it from the reply, so later saves
     * send the server's id.
     */
    int orderId, houseId;

    /**
     * 1 selects the seller-only button and shows findAgentTv; 2 selects the both-sides button and
     * fills the buyer commission column.
     */
    private int agentType = 1;
    /**
     * Percent value, always a multiple of 0.1 because it only comes from progress / 10f.
     */
    private float commissionRate;

    void initViews() {
        titlePageLabelTv.setText("成交预约");
        rightTv.setVisibility(View.GONE);
        // A max of 30 combined with progress / 10 limits the rate to 0.0–3.0 percent in steps of
        // 0.1.
        seekBar.setMax(30);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // For example, progress 15 gives 1.5 percent. The loader's setProgress also
                // arrives here, which is how a loaded rate reaches commissionRate.
                commissionRate = progress / 10f;
                refreshView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) { }

            @Override
            public void onStopTrackingTouch(SeekBar bar) { }
        });
        showProgress();
        app.getHaofangtuoApi().getBothInfo(orderId, houseId, new HttpCallback<BothInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, BothInfoBean b, HttpResult raw) {
                // A null body leaves every field at its default and skips refreshView, so the
                // screen keeps its initial state.
                if (b == null) return;
                if (orderId == 0) orderId = b.getOrderId();
                addressTv.setText(b.getCommunityAddress());
                buyerNameEt.setText(b.getBuyerName());
                buyerIdEt.setText(b.getBuyerCardId());
                buyerPhoneEt.setText(b.getBuyerPhone());
                sellerNameEt.setText(b.getSellerName());
                buyerAgentNameTv.setText(b.getAgentName());
                agentInfoLly.setVisibility(TextUtils.isEmpty(b.getAgentName()) ? View.GONE : View.VISIBLE);
                // A server value of 0 is treated as seller-only; any other value is kept
                // unchanged.
                agentType = b.getAgentType() == 0 ? 1 : b.getAgentType();
                // In both-sides mode the buyer rate drives the slider; otherwise the seller rate
                // does. The rate is scaled by 10 and rounded, so 2.45 gives 24.5, which rounds to
                // 25 and shows as 2.5 percent. Values above 3.0 are held at the bar's max of 30.
                seekBar.setProgress(Math.round((agentType == 2 ? b.getBuyCommissionRate() : b.getSellCommissionRate()) * 10));
                // Called even if the bar did not move, so the buttons and labels still reflect the
                // loaded agentType.
                refreshView();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { onLoadFailed(); }

            @Override
            public void onFinal() { dismissProgress(); }
        });
    }

    public void refreshView() {
        sellerAgentBt.setSelected(agentType == 1);
        bothAgentBt.setSelected(agentType == 2);
        findAgentTv.setVisibility(agentType == 1 ? View.VISIBLE : View.GONE);
        labelTv.setText("佣金比例 " + commissionRate + "%");
        sellerYongjinTv.setText(commissionRate + "%");
        // Seller-only mode leaves the buyer column blank; both-sides mode shows the same rate on
        // both sides.
        buyerYongjnTv.setText(agentType == 2 ? commissionRate + "%" : "");
    }

    void onSellerAgentClick() { agentType = 1; refreshView(); }
    void onBothAgentClick() { agentType = 2; refreshView(); }
    /**
     * Only focuses the phone field and shows a hint; no lookup happens here.
     */
    void onFindAgentClick() { buyerPhoneEt.requestFocus(); showAlert("填写买方手机号后，保存时将按手机号匹配买方经纪人"); }
    void onNoticeClick() { noticeRly.setVisibility(View.GONE); }
    void onSaveClick() { save(false); }
    void onNextStepClick() { save(true); }

    /**
     * next = true routes to step two after a successful save; false stays on this page and
     * confirms.
     */
    private void save(final boolean next) {
        final String buyerName = buyerNameEt.getText().toString().trim(), buyerId = buyerIdEt.getText().toString().trim(),
                buyerPhone = buyerPhoneEt.getText().toString().trim(), sellerName = sellerNameEt.getText().toString().trim();
        // The buyer ID is optional. Values are trimmed first, so a field holding only spaces
        // counts as empty.
        if (TextUtils.isEmpty(buyerName) || TextUtils.isEmpty(sellerName) || TextUtils.isEmpty(buyerPhone)) {
            showAlert("请填写买卖双方信息");
            return;
        }
        showProgress();
        app.getHaofangtuoApi().saveBothInfoAndGetYongJin(orderId, houseId, agentType, buyerName, buyerId, buyerPhone, sellerName, commissionRate, new HttpCallback<SaveBothInfoAndGetYongJinBean>() {
            @Override
            public void onSuccess(int code, String msg, SaveBothInfoAndGetYongJinBean data, HttpResult raw) {
                // A success callback with no data is treated as a refusal, and the server's
                // message is shown.
                if (data == null) {
                    showAlert(msg);
                } else if (next) {
                    // The whole reply goes to step two as yongjinData and its order id as
                    // mOrderId, which step two uses for its commission maths and its save.
                    PaRouter.buildRouter("tradeSubscribeStepTwo", ChengjiaoyuyueStep1Activity.this).putParcelable("yongjinData", data).putString("mOrderId", data.getOrderId()).start();
                } else {
                    showAlert("已保存");
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void onLoadFailed() { showAlert(getString(R.string.internet_net_err)); }

    public void showAlert(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showConfirmDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void dismissProgress() { dismissLoading(); }
    public void showProgress() { showDefaultLoading(); }
}
