/*
 * Shows the outcome of a complaint about a house and the exchange between the user and the
 * platform, and lets the user add a message. loadData fetches the result for houseId and type,
 * sets the conclusion text and rebuilds the whole list on every call. Pull-to-refresh and a
 * successful send both go back through loadData. sendMessage posts the trimmed input and keeps the
 * send button disabled until the request ends, whether it succeeds or fails.
 */
package com.fenralia.haofangtuo.business.house.esf.complain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.complain.ComplainChatBean;
import com.fenralia.haofangtuo.api.complain.ComplainResultBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报处理结果：显示处理结论与往来记录（我方/平台），可继续留言补充。
 */
public class HouseComplainResultActivity extends BaseHftActivity {
    TextView backView, rightTv, titlePageLabelTv, resultText;
    SwipeRefreshLayout swipeRefreshLayout;
    ListView chatMessageList;
    EditText messageInput;
    Button sendButton;
    LinearLayout sendLayout;
    int type, houseId;

    void setupViews() {
        titlePageLabelTv.setText("举报结果");
        rightTv.setVisibility(View.GONE);
        // Pull-to-refresh reuses loadData, whose onFinal stops the spinner, so the indicator
        // clears on success and on failure alike.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        loadData();
    }

    public void loadData() {
        app.getHaofangtuoApi().getComplainResult(houseId, type, new HttpCallback<ComplainResultBean>() {
            @Override
            public void onSuccess(int code, String msg, ComplainResultBean r, HttpResult raw) {
                // A null body leaves the previous list in place and only replaces the result text
                // with the empty message.
                if (r == null) {
                    showEmptyState();
                    return;
                }
                resultText.setText(r.getResult());
                List<Map<String, String>> rows = new ArrayList<>();
                if (r.getList() != null) {
                    for (ComplainChatBean c : r.getList()) {
                        Map<String, String> row = new HashMap<>();
                        // Entries of type 1 get the user's own prefix and every other type gets
                        // the platform's prefix. For example, type 1 with text "ok" shows the user
                        // prefix followed by "ok".
                        row.put("who", (c.getType() == 1 ? "我：" : "平台：") + c.getsComplainDesc());
                        row.put("time", c.getsComplainTime());
                        rows.add(row);
                    }
                }
                // A fresh SimpleAdapter on each load replaces the whole list, so refreshes never
                // append rows twice. "who" fills the first line and "time" the second.
                chatMessageList.setAdapter(new SimpleAdapter(HouseComplainResultActivity.this, rows, android.R.layout.simple_list_item_2, new String[]{"who", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { swipeRefreshLayout.setRefreshing(false); }
        });
    }

    void sendMessage() {
        String text = messageInput.getText().toString().trim();
        // Input that is empty or only whitespace is dropped here, with no request and no message.
        if (TextUtils.isEmpty(text)) return;
        // Disabling the button blocks a second send while one is in flight; onFinal re-enables it
        // after success or failure.
        sendButton.setEnabled(false);
        app.getHaofangtuoApi().sendComplainMessage(houseId, type, text, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData data, HttpResult raw) {
                // Only code 0 counts as accepted: the input is cleared and the list is reloaded to
                // show the new entry. Any other code keeps the text so it can be sent again.
                if (code == 0) {
                    messageInput.setText("");
                    loadData();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { sendButton.setEnabled(true); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyState() { resultText.setText("暂无处理结果"); }

    /**
     * Joins the messages one per line into a single alert.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
