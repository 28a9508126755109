/*
 * Lets the user add or edit one overseas intention made of a country, a city and a building, then
 * hands it back as an OverseaSelection on EventBus. The country comes back from a picker started
 * with PICK_COUNTRY, through onActivityResult. The city and building pickers post a CityBean or
 * HftForeignLoupanBean, which the onEvent methods receive. A new country clears city and building,
 * and a new city clears the building, so a later pick never pairs with an earlier parent; every
 * change ends in refreshView.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.melbetor.android.library.util.icon.Icon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 海外报备：新增或修改一条意向（国家、城市、楼盘），结果以 OverseaSelection 事件交回第二步；key_index 为 -1 时是新增。
 */
public class HftReportOverseaModifyIntentionActivity extends BaseHftActivity {
    /**
     * Request code that is both passed in the route as REQUEST_CODE and matched in
     * onActivityResult.
     */
    private static final int PICK_COUNTRY = 10030;
    TextView rightTv, titleBackTv, titlePageLabelTv, loupanRightTv, countryTv, cityRightTv, loupanTv, countryRightTv, cityTv;
    RelativeLayout countryLayout, cityLayout;
    EditText otherLoupanEdit;
    CityBean city;
    HftForeignLoupanBean loupan;
    CountryBean country;
    /**
     * Sent back as the selected id in every posted OverseaSelection; a value of 0 or more also
     * shows the delete button.
     */
    int keyIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == HftReportOverseaModifyIntentionActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, HftReportOverseaModifyIntentionActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        } else {
            // Only the generated subclass registers, so the forwarding instance, which finishes at
            // once, never receives picker events.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because the forwarding instance finishes without ever registering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void initViews() {
        titlePageLabelTv.setText("意向楼盘");
        rightTv.setText("删除");
        rightTv.setVisibility(keyIndex >= 0 ? View.VISIBLE : View.GONE);
        countryLayout.setOnClickListener(v -> ARouter.getInstance().build("/view/countrySelect").withParcelable("country", country).withInt("REQUEST_CODE", PICK_COUNTRY).navigation(this, PICK_COUNTRY));
        cityLayout.setOnClickListener(v -> {
            // The city list needs a country, so a city cannot be picked before one is chosen.
            if (country == null) showAlert("请先选择国家");
            else ARouter.getInstance().build("/view/overseaCitySelect").withParcelable("country", country).withParcelable("city", city).navigation();
        });
        refreshView();
    }

    public void refreshView() {
        countryTv.setText(country == null ? "" : country.getsName());
        cityTv.setText(city == null ? "" : city.getsName());
        loupanTv.setText(loupan == null ? "" : loupan.getsName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_COUNTRY && data != null && data.getParcelableExtra("country") != null) {
            country = data.getParcelableExtra("country");
            // Clears city and building even when the same country is picked again.
            clearData();
        }
    }

    @Subscribe
    public void onEvent(CityBean picked) {
        city = picked;
        // The building was chosen within the old city, so a new city drops it.
        loupan = null;
        refreshView();
    }

    @Subscribe
    public void onEvent(HftForeignLoupanBean picked) {
        loupan = picked;
        refreshView();
    }

    void onLoupanClick() {
        if (country == null) showAlert("请先选择国家");
        else ARouter.getInstance().build("/view/selectOverseaLoupan").withParcelable("country", country).withParcelable("city", city).withParcelable("key_loupan", loupan).navigation();
    }

    void onSaveClick() {
        String otherLoupan = otherLoupanEdit.getText().toString().trim();
        // Either a picked building or typed text is enough; with neither, nothing is posted and
        // the page stays open.
        if (loupan == null && TextUtils.isEmpty(otherLoupan)) {
            showAlert("请选择意向楼盘");
            return;
        }
        // A picked building may go out without a city, but typed text needs one.
        if (loupan == null && city == null) {
            showAlert("请先选择城市");
            return;
        }
        // Typed text is wrapped in a new HftForeignLoupanBean built from -1 and the text, so the
        // receiver always gets a building object.
        OverseaSelection selection = new OverseaSelection(country, city, loupan != null ? loupan : new HftForeignLoupanBean(-1, otherLoupan));
        selection.setSelectedId(keyIndex);
        // Type 1 marks a save; onCloseClick, reached from the delete button, posts type 0.
        selection.setSelectedType(1);
        EventBus.getDefault().post(selection);
        finish();
    }

    void onCloseClick() {
        OverseaSelection selection = new OverseaSelection(country, city, loupan);
        selection.setSelectedId(keyIndex);
        selection.setSelectedType(0);
        EventBus.getDefault().post(selection);
        finish();
    }

    /**
     * Back posts no selection, unlike save and delete.
     */
    protected void onBackClick() { finish(); }
    protected void onRightClick() { onCloseClick(); }

    public void clearData() {
        city = null;
        loupan = null;
        refreshView();
    }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
}
