/*
 * Lists the messages of one category, fetched with getMessageList, in a ListView built in code
 * below the title bar, and opens a message's URL through UrlNavigator when its row is tapped. On
 * creation it also sends readMessage for the category with empty callbacks, so marking as read
 * neither waits for nor depends on the list load, and its outcome is ignored.
 */
package com.fenralia.haofangtuo.business.message;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofangtuo.api.message.MsgCListBean;
import com.fenralia.haofangtuo.api.message.MsgListBean;
import com.fenralia.haofangtuo.api.message.ReadMsgBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某一类消息的列表（_categoryID、_categoryName）：打开即标为已读，点消息打开它的链接。
 */
@Route(path = "/view/messageList")
public class MsgCategoryActivity extends BaseHftTitleActivity {
    @Autowired(name = "_categoryID")
    int categoryId;
    @Autowired(name = "_categoryName")
    String categoryName;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields still at their defaults after route injection are read from the plain intent
        // extras, so a normal Intent carrying _categoryID and _categoryName fills them too.
        if (categoryId == 0) categoryId = getIntent().getIntExtra("_categoryID", 0);
        if (categoryName == null) categoryName = getIntent().getStringExtra("_categoryName");
        titlePageLabelTv.setText(categoryName);
        // Height 0 with weight 1 makes the list take the space left under the title; the parent of
        // titleLayout must be a LinearLayout or the cast on the next line fails.
        listView = new ListView(this);
        ((LinearLayout) titleLayout.getParent()).addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        load();
        app.getHaofangtuoApi().readMessage(categoryId, new HttpCallback<ReadMsgBean>() {
            @Override
            public void onSuccess(int code, String msg, ReadMsgBean data, HttpResult raw) { }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { }
        });
    }

    private void load() {
        showDefaultLoading();
        app.getHaofangtuoApi().getMessageList(categoryId, 0, 50, new HttpCallback<MsgListBean>() {
            @Override
            public void onSuccess(int code, String msg, MsgListBean data, HttpResult raw) {
                // A null body or null list becomes an empty list, which leads to the empty-state
                // alert below instead of a crash.
                final List<MsgCListBean> messages = data == null || data.getList() == null ? new ArrayList<MsgCListBean>() : data.getList();
                List<Map<String, String>> rows = new ArrayList<>();
                for (MsgCListBean m : messages) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", m.getTitle());
                    // The second text line carries the content and the creation time separated by
                    // a newline, so the time appears beneath the text.
                    row.put("info", m.getContent() + "\n" + m.getCreateTime());
                    rows.add(row);
                }
                listView.setAdapter(new SimpleAdapter(MsgCategoryActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
                // Rows are built in the same order as messages, so a tapped position indexes the
                // matching message directly.
                listView.setOnItemClickListener((p, v, pos, id) -> UrlNavigator.openUrl(MsgCategoryActivity.this, messages.get(pos).getUrl(), 0));
                if (rows.isEmpty()) showAlert("暂无消息");
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }
}
