package com.fenralia.haofangtuo.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.util.DensityUtil;

/**
 * 带标题栏的界面基类：标题栏（返回、标题、右侧文字）在上，子类的布局在下
 * <p>
 * Subclasses name their layout and title under one of several hook names; each hook falls back
 * to the next, so whichever one a subclass overrides is used.
 */
public abstract class BaseHftTitleActivity extends BaseHftActivity {

    public TextView backText;

    public TextView titleLabel;

    public TextView rightText;

    protected ViewGroup titleLayout;

    /** The content layout. */
    protected int registerUpgradeReceiver() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return getTitleLayoutId();
    }

    /** A layout of its own for the title bar when it differs from the content layout. */
    protected int getTitleLayoutId() {
        return 0;
    }

    /** The title text. */
    protected String recordPageStats() {
        return getPageTitle();
    }

    protected String getPageTitle() {
        return getTitleText();
    }

    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int contentId = registerUpgradeReceiver();
        int titleId = getTitleLayoutId();
        if (titleId != 0 && titleId != contentId) {
            titleLayout = (ViewGroup) LayoutInflater.from(this).inflate(titleId, root, false);
        } else {
            titleLayout = createTitleBar();
        }
        root.addView(titleLayout);
        if (contentId != 0) {
            View content = LayoutInflater.from(this).inflate(contentId, root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(root);
        backText = (TextView) findViewById(R.id.title_back_tv);
        titleLabel = (TextView) findViewById(R.id.title_pagelabel_tv);
        rightText = (TextView) findViewById(R.id.right_tv);
        if (titleLabel != null) {
            titleLabel.setText(recordPageStats());
        }
        if (backText != null) {
            backText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDownloadDialog();
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAutoCheckEnabled();
                }
            });
        }
    }

    /** Back icon on the left, title in the middle, an action text (hidden until set) on the right. */
    private ViewGroup createTitleBar() {
        RelativeLayout bar = new RelativeLayout(this);
        bar.setId(R.id.title_rl);
        bar.setBackgroundColor(ContextCompat.getColor(this, R.color.hft_title_bar_color));
        int padding = DensityUtil.dip2px(this, 15);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 48)));

        TextView back = new TextView(this);
        back.setId(R.id.title_back_tv);
        back.setText("<");
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(padding, 0, padding, 0);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(back, backParams);

        TextView title = new TextView(this);
        title.setId(R.id.title_pagelabel_tv);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxWidth(DensityUtil.dip2px(this, 220));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleParams);

        TextView right = new TextView(this);
        right.setId(R.id.right_tv);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(padding, 0, padding, 0);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(right, rightParams);
        return bar;
    }

    /** Back in the title bar. */
    protected void hideDownloadDialog() {
        onTitleBackClick();
    }

    protected void onTitleBackClick() {
        onBackAction();
    }

    protected void onBackAction() {
        finish();
    }

    /** The right-hand text of the title bar. */
    protected void isAutoCheckEnabled() {
        onTitleAction();
    }

    protected void onTitleAction() {
        rightTextClicked();
    }

    protected void rightTextClicked() {
    }
}
