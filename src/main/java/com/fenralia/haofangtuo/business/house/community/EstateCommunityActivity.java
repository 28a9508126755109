/*
 * Shows one community's name, description and a list of profile items taken from the communityBean
 * field, which must be set before initViews runs; nothing is fetched here. Opening the class
 * directly restarts the generated subclass with the same intent. initViews then either fills the
 * page or, with no community, shows the empty text.
 */
package com.fenralia.haofangtuo.business.house.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.community.CommunityBean;
import com.fenralia.haofangtuo.api.house.KeyValueBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区简介：小区名称与介绍，以及小区概况（各项名称与值）列表；数据来自上一页传入的小区信息。
 */
public class EstateCommunityActivity extends BaseHftActivity {
    TextView backTextView, titlePageLabelTv, rightTv, descriptionTextView;
    ListView profileListView;
    /*?Parcelable*/Object communityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == EstateCommunityActivity.class) {
            // Forwarding the result keeps the original caller as the target of any result the
            // subclass sets.
            startActivity(new Intent(getIntent()).setClass(this, EstateCommunityActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initViews() {
        // The field is held as Object, so any value that is neither a CommunityBean nor null
        // throws ClassCastException here.
        CommunityBean community = (CommunityBean) communityBean;
        // With no community the title and right label keep their layout state and showContentView
        // is never called.
        if (community == null) {
            showEmptyView();
            return;
        }
        titlePageLabelTv.setText(community.getXqName());
        rightTv.setVisibility(View.GONE);
        descriptionTextView.setText(community.getDescription());
        List<Map<String, String>> rows = new ArrayList<>();
        // A null estate list leaves rows empty, so the list has no items.
        if (community.getEstate() != null) {
            for (KeyValueBean kv : community.getEstate()) {
                Map<String, String> row = new HashMap<>();
                row.put("key", kv.getKey());
                row.put("value", kv.getValue());
                rows.add(row);
            }
        }
        // Each item shows its key on the first line and its value on the second.
        profileListView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[]{"key", "value"}, new int[]{android.R.id.text1, android.R.id.text2}));
        showContentView();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyView() { descriptionTextView.setText("暂无小区简介"); }
    public void showContentView() { profileListView.setVisibility(View.VISIBLE); }

}
