/*
 * Lets the user pick a store, an arrival date and an arrival time, each on a separate screen
 * opened for a result. onActivityResult stores each pick in the shared fields door, date and time,
 * and then refreshData redraws the fields. Choosing a store clears the date and time, and the date
 * and time screens cannot open until a store is chosen. save requires all three, sends them with
 * the order id, and on a submitting save returns RESULT_OK to the caller and closes.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.DaoDianDateBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.MenDianInfoBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SaveMenDianInfoBean;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SavePriceAndYongJinBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 成交预约第三步：选择签约门店、到店日期与时间（门店/日期/时间选择页返回结果），保存后发起预约。
 */
public class ChengjiaoyuyueStep3Activity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, labelTv, mendianNameMore, daodianTimeEt, daodianDateEt, mendianTimeMore, addressInfo, cityAddress, mendianNameEt, backTv, daodianDateMore;
    Button startYuyueBtn;
    RelativeLayout mendianNameRly;
    /**
     * When set on entry, initViews shows a one-time confirmation that step two's save went
     * through.
     */
    boolean showToast;
    com.fenralia.haofangtuo.api.chengjiayuyueapi.SavePriceAndYongJinBean savePriceBean;
    int isSecondCome, orderId;

    /**
     * Request codes that tell the three picker results apart in onActivityResult.
     */
    private static final int PICK_DOOR = 1, PICK_DATE = 2, PICK_TIME = 3;
    /**
     * Chosen store; the date and time pickers need its door id.
     */
    private MenDianInfoBean door;
    private String date, time;

    void initViews() {
        titlePageLabelTv.setText("成交预约");
        rightTv.setVisibility(View.GONE);
        if (showToast) showAlert("价格与佣金已保存");
    }

    void onMendianClick() { ARouter.getInstance().build("/view/menDianInfo").withString("orderId", String.valueOf(orderId)).navigation(this, PICK_DOOR); }

    void onDaodianDateClick() {
        if (door == null) showAlert("请先选择门店");
        else ARouter.getInstance().build("/view/daoDianDate").withString("orderId", String.valueOf(orderId)).withString("doorId", door.getDoorId()).navigation(this, PICK_DATE);
    }

    void onDaodianTimeClick() {
        if (door == null) showAlert("请先选择门店");
        else ARouter.getInstance().build("/view/daoDianTime").withString("orderId", String.valueOf(orderId)).withString("doorId", door.getDoorId()).withString("doorName", date).navigation(this, PICK_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps the current selections and skips the redraw.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_DOOR) {
            door = data.getParcelableExtra("MenDianInfoBean");
            // The date and time were chosen for the previous store, so they are dropped and must
            // be picked again.
            date = null;
            time = null;
        } else if (requestCode == PICK_DATE) {
            DaoDianDateBean picked = data.getParcelableExtra("DaoDianDateBean");
            // A missing bean clears the date rather than keeping an old one.
            date = picked == null ? null : picked.getDate();
        } else if (requestCode == PICK_TIME) {
            time = data.getStringExtra("DaoDianTime");
        }
        refreshData();
    }

    public void refreshData() {
        mendianNameEt.setText(door == null ? "" : door.getDoorName());
        addressInfo.setText(door == null ? "" : door.getDoorAddress());
        daodianDateEt.setText(date == null ? "" : date);
        daodianTimeEt.setText(time == null ? "" : time);
    }

    void saveInfo() { save(false); }
    void startYuyue() { save(true); }

    private void save(final boolean submit) {
        // All three picks are required for both plain saving and submitting.
        if (door == null || date == null || time == null) {
            showAlert("请选择门店、到店日期和时间");
            return;
        }
        SaveMenDianInfoBean info = new SaveMenDianInfoBean();
        info.setOrder_id(orderId);
        info.setDoor_id(door.getDoorId());
        info.setDoor_name(door.getDoorName());
        info.setDoor_address(door.getDoorAddress());
        info.setDoor_phone(door.getDoorPhone());
        info.setDoor_date(date);
        info.setDoor_time(time);
        showDefaultLoading();
        // The same payload serves both actions; the submit flag is passed through to the API call.
        app.getHaofangtuoApi().saveMenDianInfo(info, submit, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // A non-zero code shows the server's message and keeps the page open.
                if (code != 0) showAlert(msg);
                else if (submit) closePage();
                else showAlert("已保存");
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    void closePage() {
        // RESULT_OK is set only on the submit path, so the caller can tell that the appointment
        // was started.
        setResult(RESULT_OK);
        finish();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
