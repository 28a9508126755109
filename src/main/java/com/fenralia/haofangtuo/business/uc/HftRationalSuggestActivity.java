/*
 * Screen where the user types a suggestion, shown against a 200-character counter, attaches images
 * in a grid labelled out of nine, and sends both to the server. The commit button, the toolbar
 * back action and the hardware back key all call the inherited hasCamera. submitForm then uses the
 * submitClicked flag to choose between posting (openCamera, then postSuggestion) and the exit
 * prompt; only the commit button sets that flag. A TextWatcher keeps suggestText and the counter
 * in step with the input and enables commit only for non-empty text. Rules or an offline layout
 * are chosen at start and again on network retry.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.uc.HftFeedCommitBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;

/**
 * @desc 合理化建议页
 */
@Route(path = "/view/reasonableAdviceVC", name = "合理化建议")
@Instrumented
public class HftRationalSuggestActivity extends BasePublicUploadImageActivity {
    /**
     * Last text seen by the TextWatcher; it stays null until the first edit, which
     * showExitConfirmDialog treats the same as empty.
     */
    private String suggestText;//获取文字
    private CompseSquaredUpView imageUploadView;
    private ArrayList<PubImageBean> imageList;
    private TextView textCountView;//字数统计
    private EditText inputEdit;//输入框
    private TextView ruleView;//规则
    private LinearLayout noDataLayout;//断网布局
    private Button commitButton;//提交
    /**
     * True from a commit press until a failed post resets it; submitForm reads it to tell a send
     * from a back press.
     */
    private boolean submitClicked = false;
    private TextView ruleNameView;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            suggestText = s.toString();
            if (!TextUtils.isEmpty(suggestText)) {
                // Worked example: 200 characters shows "200/200" in red, 199 shows "199/200" in
                // grey.
                textCountView.setText(suggestText.length() + "/200");
                if (suggestText.length() >= 200) {
                    textCountView.setTextColor(getResources().getColor(R.color.main_red_f96854));
                } else {
                    textCountView.setTextColor(getResources().getColor(R.color.light_grey));
                }
                // Any non-empty text, even spaces only, enables commit; clearing the field shows
                // "0/200" and disables it again.
                commitButton.setEnabled(true);
            } else {
                textCountView.setText("0/200");
                commitButton.setEnabled(false);
            }
        }
    };

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_suggest_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        imageUploadView = (CompseSquaredUpView) findViewById(R.id.csuv_suggest_img);
        ruleNameView = (TextView) findViewById(R.id.tv_suggest_rule_name);
        textCountView = (TextView) findViewById(R.id.tv_suggest_text_num);
        ruleView = (TextView) findViewById(R.id.tv_suggest_rule);
        inputEdit = (EditText) findViewById(R.id.et_suggest_input);
        inputEdit.addTextChangedListener(textWatcher);
        noDataLayout = (LinearLayout) findViewById(R.id.llayout_common_no_data);
        commitButton = (Button) findViewById(R.id.hft_commit_btn);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRationalSuggestActivity.class);
                // Marks this path as a send, so when submitForm reads the flag it posts instead of
                // showing the exit prompt.
                submitClicked = true;
                hasCamera();
            }
        });

        showLandscapeWarning();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void showLandscapeWarning() {
        // Online: the rules are filled in and the offline layout is hidden; offline: the layout is
        // handed to the inherited showNoNetwork.
        if (NetworkUtil2.isNetworkConnected(this)) {
            showRules();
            noDataLayout.setVisibility(View.GONE);
        } else {
            showNoNetwork(noDataLayout);
        }
    }

    @Override
    protected void onBackClick() {
        // Back goes through the same hasCamera call as commit, but with submitClicked still false,
        // so submitForm takes the exit-prompt branch.
        hasCamera();
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        showLandscapeWarning();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            hasCamera();
            // Returning true consumes the back key, so the default handling does not close the
            // screen before the prompt.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交建议文字及图片
     */
    private void openCamera() {
        StatisHelper.onEventPa("MEMBER_CLICK_HLHJY");
        // An empty string is sent when no image was picked; otherwise buildImageKeys turns the
        // list into the one value the request takes.
        String suggestImgUrls = "";
        if (imageList != null && imageList.size() > 0) {
            suggestImgUrls = HeaderUtils.buildImageKeys(imageList);
        }
        postSuggestion(inputEdit.getText().toString(), suggestImgUrls);
    }

    /**
     * 显示 返回按钮的确认对话框
     */
    private void showExitConfirmDialog() {
        // The screen finishes at once when there is neither text nor an image; otherwise the user
        // must confirm before the content is dropped.
        if (TextUtils.isEmpty(suggestText) && (imageList == null || imageList.size() <= 0)) {
            finish();
        } else {
            showDialogCancelableDefault("是否确定返回？", "返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftRationalSuggestActivity.class);
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftRationalSuggestActivity.class);
                    hideConfirmDialog();
                }
            });
        }
    }

    /**
     * 设置规则说明
     */
    private void showRules() {
        String ruleOne = getResources().getString(R.string.hft_suggest_rule_one);
        String ruleTwo = getResources().getString(R.string.hft_suggest_rule_two);
        String ruleThree = getResources().getString(R.string.hft_suggest_rule_three);
        // The three rule strings are joined with newlines into one block under the rule title.
        String ruleContent = ruleOne + "\n" + ruleTwo + "\n" + ruleThree;
        ruleNameView.setText(getResources().getString(R.string.hft_suggest_rule));
        ruleView.setText(ruleContent);
    }

    /**
     * 发送意见给服务器
     *
     * @param sContent
     */
    private void postSuggestion(String sContent, String sImgUrls) {
        // The loading view is dismissed here only on failure; on success the screen finishes
        // instead.
        showDefaultLoading();
        app.getHaofangtuoApi().hftRationalSuggestCommint(sContent, sImgUrls, userInfo.getiUserID(), new HttpCallback<HftFeedCommitBean>() {
            @Override
            public void onSuccess(int code, String msg, HftFeedCommitBean hftFeedCommitBean, HttpResult reponseBean) {
                // A null body still finishes the screen, just without the result alert.
                if (hftFeedCommitBean != null) {
                    showAlert(hftFeedCommitBean.getResult());
                }
                finish();
            }

            @Override
            public void onFailure(int code, String error, PaHttpException e) {
                dismissLoading();
                showAlert(error);
                // Reset so that a later back press prompts rather than posting again.
                submitClicked = false;
            }
        });
    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // Configures the only grid this screen returns; the title starts at "(0/9)" and is updated
        // by the listener below.
        imageUploadView.setPicLimit(9, 0);
        imageUploadView.setTitleTips("(0/9)");
        imageUploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageUploadView.setRequireOrientation(0);
        imageUploadView.setNeedShowDelete(true);
        imageUploadView.setBottomLineGone();
        imageUploadView.setUploadChannelType(0);
        imageUploadView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int currentNum, int limitMax, int position) {
                // The title tracks the current count, e.g. three images shows "(3/9)".
                HftRationalSuggestActivity.this.imageUploadView.setTitleTips("(" + currentNum + "/9)");
            }
        });
        ArrayList<CompseSquaredUpView> views = new ArrayList<>();
        views.add(imageUploadView);
        return views;
    }

    @Override
    protected void submitForm() {
        // Images are collected from the grid on every call, so both the exit check and the post
        // see the current selection.
        imageList = getValidImages(imageUploadView);
        if (!submitClicked) {
            showExitConfirmDialog();
        } else {
            openCamera();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rational_suggest;
    }
}
