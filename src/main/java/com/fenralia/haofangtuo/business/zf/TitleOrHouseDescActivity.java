/*
 * Edits one piece of house text, such as a title or a description, and returns it to the caller.
 * onCreate binds the views, then reads the intent extras. These set the title, prefill the text
 * with sensitive words highlighted, and choose the length limits and hint for each mode. An
 * InputFilter caps typing at maxLength, while the activity, acting as its own TextWatcher, keeps
 * the remaining-character tip current. Submitting checks the text against minLength and, if it is
 * long enough, finishes with RESULT_OK and the text under "content_back_key"; back finishes
 * without setting a result.
 */
package com.fenralia.haofangtuo.business.zf;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.util.StringUtils2;

import java.util.ArrayList;

@Route(path = "/view/titleOrHouseDescPage")
@Instrumented
public class TitleOrHouseDescActivity extends BaseHftNoTitleActivity implements TextWatcher, View.OnClickListener {

    TextView backTv, submitTv;
    EditText contentEt;
    TextView titleTv, tipTv;
    /**
     * Defaults used when the intent has no extras or "from" is not 1, 2 or 3;
     * applyIntentExtras overrides them per mode.
     */
    private int maxLength = 30;
    private int minLength = 5;
    View container;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_title_or_desc;
    }

    @Override
    public void onClick(View view) {
        // The click is recorded for crash trails before dispatch; ids other than back and submit
        // fall through and do nothing.
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.house_back_tv:
                goBack();
                break;

            case R.id.house_submit_tv:
                submitContent();
                break;
        }
    }



    /**
     * Must run before applyIntentExtras, which writes into these views.
     */
    void initViews() {
    }

    /**
     * Must run before applyIntentExtras, which writes into contentEt, titleTv and tipTv.
     */
    private void bindViews() {
        contentEt = (EditText) findViewById(R.id.house_content_et);
         backTv = (TextView) findViewById(R.id.house_back_tv);
         submitTv = (TextView) findViewById(R.id.house_submit_tv);
         titleTv = (TextView) findViewById(R.id.house_title);
         tipTv = (TextView) findViewById(R.id.tipTV);
        container = findViewById(R.id.house_container);


        backTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        applyIntentExtras();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void applyIntentExtras() {
        // Without extras none of the following runs: no length filter or text listener is
        // installed and the tip is never set, while submit still checks against the default
        // limits.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String content = getIntent().getExtras().getString("content");
            String title = getIntent().getExtras().getString("title");
            int from = getIntent().getExtras().getInt("from");
            ArrayList<String> contentSensitiveWord = getIntent().getExtras().getStringArrayList("contentSensitiveWord");
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            // An empty or missing content leaves the field untouched, and highlighting is only
            // reached when there is text and a non-empty word list.
            if (!TextUtils.isEmpty(content)) {
                contentEt.setText(content);
                contentEt.setSelection(content.length());
                if (contentSensitiveWord != null && contentSensitiveWord.size() > 0) {
                    // The highlighted copy replaces the plain text set just above, so the field
                    // shows the same characters with the listed words coloured.
                    SpannableStringBuilder stringBuilder = StringUtils2.highlightKeywords(this, content, contentSensitiveWord, R.color.secondary_ffc1a3_color);
                    contentEt.setText(stringBuilder);
                }
            }

            // 1: title, 2: description, 3: other long text
            if (from == 1) {
                maxLength = 30;
                minLength = 6;
                contentEt.setHint(R.string.hft_house_desc_title_hint);
            } else if (from == 2) {
                // A description allows 50 to 1000 characters, so submitting 49 characters shows
                // the alert "请输入50-1000字".
                maxLength = 1000;
                minLength = 50;
                contentEt.setHint(R.string.hft_house_desc_content_hint);
            } else if (from == 3) {
                // Mode 3 shares the description hint but caps the text at 200 characters.
                maxLength = 200;
                minLength = 50;
                contentEt.setHint(R.string.hft_house_desc_content_hint);
            }
          // The filter is installed after the prefilled text, so it limits later edits only; text
          // longer than maxLength that came in as an extra is not cut.
          InputFilter[] inputFilters = { new InputFilter.LengthFilter(maxLength)};
            contentEt.setFilters(inputFilters);
            // The listener is registered after setText, so the prefill does not trigger
            // onTextChanged; the next line sets the first count by hand.
            contentEt.addTextChangedListener(this);
            updateRemainingCount(content == null ? 0 : content.length());
        }
    }

    private void updateRemainingCount(int length) {
        // Example: in mode 1 with 12 characters typed, this shows "剩18字", because 30 - 12 = 18.
        tipTv.setText("剩" + (maxLength - length) + "字");
    }

    void goBack() {
        hideKeyboard();
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the UTF-16 chars of the whole current text, the same measure LengthFilter and
        // submitContent use.
        updateRemainingCount(s.toString().length());
    }

    void submitContent() {
        hideKeyboard();
        String content = contentEt.getText().toString();
        // Only the lower bound is checked here; the upper bound is enforced while typing by the
        // LengthFilter.
        if (content.length() < minLength) {
            showAlert(String.format("请输入%d-%d字", minLength, maxLength));
            return;
        } else {
            hideKeyboard();
            // The caller reads the text back under "content_back_key".
            setResult(RESULT_OK, new Intent().putExtra("content_back_key", content));
            finish();
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
