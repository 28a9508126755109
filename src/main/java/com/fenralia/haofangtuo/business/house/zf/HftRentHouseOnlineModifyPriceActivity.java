/*
 * Edits the rent of each room, or of the whole house, for an online rental and submits all the
 * prices at once. initViews copies each room's current price into values, and the RecyclerView's
 * EditTexts write edits back into it by position. submit reads values in room order, builds
 * "roomId:price" pairs joined by commas and sends them for the house. On code 0 the page returns
 * RESULT_OK and closes, which makes the rental manager reload its list.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseBean;
import com.fenralia.haofangtuo.api.zf.RoomBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线租房改价：列出该房源各房间（或整租）的当前租金，逐项修改后确认提交。
 */
public class HftRentHouseOnlineModifyPriceActivity extends BaseHftActivity {
    TextView rightTextView, titlePageLabelTv, titleBackTv, confirmTextView, titleLeftTextView, cancelTextView;
    RecyclerView modifyPriceList;
    HftZfOnlineHouseBean houseBean;

    /**
     * Holds one entry per room, in the same order as rooms. It keeps the edited text so edits
     * survive view recycling, since each bind refills its EditText from here.
     */
    private final List<String> values = new ArrayList<>();

    void initViews() {
        titlePageLabelTv.setText("修改租金");
        titleLeftTextView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        modifyPriceList.setLayoutManager(new LinearLayoutManager(this));
        // A missing house or room list gives an empty list: the adapter then shows no rows and
        // onEmptyData raises an alert.
        final List<RoomBean> rooms = houseBean == null || houseBean.getRoomIdPrice() == null ? new ArrayList<RoomBean>() : houseBean.getRoomIdPrice();
        for (RoomBean r : rooms) values.add(r.getPrice());
        modifyPriceList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.addView(new TextView(parent.getContext()));
                final EditText edit = new EditText(parent.getContext());
                // Limits input to digits on a numeric keyboard.
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The tag holds the bound position, and nothing is written while it is
                        // null. This stops onBindViewHolder's own setText from copying one row's
                        // text into another row's slot when a view is recycled.
                        if (edit.getTag() instanceof Integer) values.set((Integer) edit.getTag(), s.toString());
                    }
                });
                row.addView(edit);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LinearLayout row = (LinearLayout) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(rooms.get(position).getType() == 1 ? "整租：" : "房间" + rooms.get(position).getRoomId() + "：");
                EditText edit = (EditText) row.getChildAt(1);
                // The tag is cleared before setText and set again after it. This order keeps the
                // watcher from writing while the row is rebound.
                edit.setTag(null);
                edit.setText(values.get(position));
                edit.setTag(position);
            }

            @Override
            public int getItemCount() { return rooms.size(); }
        });
        confirmTextView.setOnClickListener(v -> submit(rooms));
        cancelTextView.setOnClickListener(v -> finish());
        if (rooms.isEmpty()) onEmptyData();
    }

    private void submit(List<RoomBean> rooms) {
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            // A slot that is missing from values, null or only whitespace counts as blank. It
            // stops the submit with an alert before any request is sent.
            String p = values.size() > i && values.get(i) != null ? values.get(i).trim() : "";
            if (TextUtils.isEmpty(p)) {
                showAlert("请填写租金");
                return;
            }
            // For example, rooms 11 and 12 priced 2000 and 1800 give "11:2000" and "12:1800", sent
            // as "11:2000,12:1800".
            prices.add(rooms.get(i).getRoomId() + ":" + p);
        }
        // The loading dialog shown here is dismissed in onFinal through onDataLoaded, after
        // success or failure.
        showDefaultLoading();
        app.getHaofangtuoApi().modifyZfOnlinePrice(houseBean.getHouseId(), TextUtils.join(",", prices), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // Only code 0 closes the page with RESULT_OK. Any other code shows the message and
                // keeps the edits on screen.
                if (code == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { onDataLoaded(); }
        });
    }

    protected void onBackClick() { finish(); }
    void onTitleLeftClicked() { finish(); }
    protected void onRightClick() { }
    public void onDataLoaded() { dismissLoading(); }
    public void onEmptyData() { showAlert("该房源暂无可改价的房间"); }

    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
