/*
 * Builds each screen as a vertical LinearLayout with a title bar on top and the subclass's layout
 * below filling the rest. It then wires the bar's back, title and right views to onBackClick,
 * getTitleText and onRightClick. The bar is either the screen's own getTitleLayoutId layout or one
 * built in code, and it is left out when the content layout already has its own title_back_tv. All
 * of this runs after BaseHftActivity.onCreate, so app and userInfo are already set when the
 * subclass hooks are called.
 */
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
 */
public abstract class BaseHftTitleActivity extends BaseHftActivity {

    protected ViewGroup titleLayout;

    /** The content layout; 0 when the screen sets its content itself. */
    protected int getLayoutId() {
        return 0;
    }

    /** A title bar layout of the screen's own in place of the default bar; 0 for the default. */
    protected int getTitleLayoutId() {
        return 0;
    }

    /** The title text. */
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated against root but not attached, so its LayoutParams suit a LinearLayout; the
        // addView below replaces them anyway.
        View content = getLayoutId() == 0 ? null : LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        if (getTitleLayoutId() != 0) {
            titleLayout = (ViewGroup) LayoutInflater.from(this).inflate(getTitleLayoutId(), root, false);
        } else if (content == null || content.findViewById(R.id.title_back_tv) == null) {
            titleLayout = createTitleBar();
        }
        if (titleLayout != null) {
            root.addView(titleLayout);
        }
        if (content != null) {
            // A height of 0 with weight 1 makes the content take all the space the bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(root);
        // Looked up after setContentView, so the ids are found wherever they came from: the built
        // bar, a custom title layout or the content itself. Any of them may be null.
        titleBackTv = (TextView) findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        if (titlePageLabelTv != null) {
            // getTitleText defaults to an empty string, which leaves the title blank.
            titlePageLabelTv.setText(getTitleText());
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
    }

    /** Back icon on the left, title in the middle, an action text (hidden until set) on the right. */
    private ViewGroup createTitleBar() {
        RelativeLayout bar = new RelativeLayout(this);
        bar.setId(R.id.title_rl);
        bar.setBackgroundColor(ContextCompat.getColor(this, R.color.hft_title_bar_color));
        // 15 dp and 48 dp are turned into pixels for the current screen density.
        int padding = DensityUtil.dip2px(this, 15);
        int white = ContextCompat.getColor(this, R.color.white);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 48)));

        TextView back = new TextView(this);
        // These are the same ids that onCreate looks up, which is how the built views get their
        // listeners and title.
        back.setId(R.id.title_back_tv);
        back.setText("<");
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(padding, 0, padding, 0);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        back.setTextColor(white);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(back, backParams);

        TextView title = new TextView(this);
        title.setId(R.id.title_pagelabel_tv);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(white);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The title is held to one line at most 220 dp wide and cut with an ellipsis at the end.
        title.setMaxWidth(DensityUtil.dip2px(this, 220));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleParams);

        TextView right = new TextView(this);
        right.setId(R.id.right_tv);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(padding, 0, padding, 0);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setTextColor(white);
        // Hidden by default. A subclass must make rightTv visible and give it text before
        // onRightClick can be reached.
        right.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(right, rightParams);
        return bar;
    }
}
