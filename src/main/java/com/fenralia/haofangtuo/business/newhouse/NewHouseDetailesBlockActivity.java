/*
 * Shows one long text block from a new-house detail: initViews sets a fixed title, hides the right
 * title action and puts des into projectDetailTv, so des must be assigned before initViews runs.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 新房详情中的一段长文（项目介绍等）：显示传入的 des 全文。
 */
public class NewHouseDetailesBlockActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, projectDetailTv;
    TitleBar titleBar;
    String des;

    void initViews() {
        titlePageLabelTv.setText("项目介绍");
        rightTv.setVisibility(View.GONE);
        projectDetailTv.setText(des);
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    /**
     * Joins all messages into a single alert, one per line.
     */
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
