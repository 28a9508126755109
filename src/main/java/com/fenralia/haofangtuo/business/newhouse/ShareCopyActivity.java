/*
 * Shows editable share text passed in through routing and copies whatever the user leaves in the
 * field to the clipboard. The button logs an analytics event, copies the text and then closes the
 * page. Copying picks between the two platform clipboard APIs using LogUtil's check. It skips both
 * the copy and the confirmation when the text is empty.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.util.LogUtil;

@Route(name = "分享语页面", path = "/view/shareCopy")
@Instrumented
public class ShareCopyActivity extends BaseHftTitleActivity {
    private EditText copyTextView;
    private TextView copyButton;
    /**
     * Filled from the route extra share_copy_text; when empty, the field starts blank and no
     * cursor placement is done.
     */
    @Autowired(name = "share_copy_text")
    String shareText;
    @Autowired(name = "share_copy_loupan_id")
    int loupanId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void getListParamBuilder() {
        copyTextView = (EditText) findViewById(R.id.tv_share_copy_text);
        copyButton = (TextView) findViewById(R.id.tv_share_copy_btn);
        if (!TextUtils.isEmpty(shareText)) {
            copyTextView.setText(shareText);
            copyTextView.setSelection(shareText.length());//光标放在文字末尾
        }
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ShareCopyActivity.class);
                StatisHelper.onEventPa("PUBLIC_CLICK_ZFWA_FZBFH");
                // The current field content is copied, so the user's edits replace the injected
                // text; finish runs even when nothing was copied.
                isNewVersion(copyTextView.getText().toString());
                finish();
            }
        });
    }

    /**
     * Empty content returns before any clipboard call or alert. Newer clipboards receive a
     * plain-text ClipData labelled "url", older ones get the text through the text-package
     * ClipboardManager. Both paths end with the same success alert.
     */
    protected void isNewVersion(String copyContent) {
        if (TextUtils.isEmpty(copyContent)) {
            return;
        } else if (LogUtil.supportsNewClipboard()) {
            //新版本的 ClipboardManager
            android.content.ClipboardManager c = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("url", copyContent);
            c.setPrimaryClip(mClipData);

        } else {//旧版本的 ClipboardManager
            android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(copyContent);
        }
        showAlert("复制成功，可以发给朋友们了", new String[0]
        );
    }

    @Override
    protected String getTitleText() {
        return "分享语";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_copy;
    }

}
