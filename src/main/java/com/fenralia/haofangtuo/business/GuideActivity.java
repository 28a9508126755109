/*
 * Shows the guide images in a pager with a dot indicator. Tapping the last image, or the right
 * button, calls enter. enter marks that the guide has been seen, opens login unless formAbout is
 * set, and always finishes. onCreate redirects a direct launch to the generated subclass, as the
 * other screens here do.
 */
package com.fenralia.haofangtuo.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.icon.Icon;
import com.pingan.im.imlibrary.widget.CirclePageIndicator;

/**
 * 引导页：滑动浏览引导图，点最后一页（或右上角）进入登录；从“关于”打开（extra_formabout）时只关闭本页。
 */
public class GuideActivity extends BaseHftActivity {
    /**
     * The number of entries sets the page count, and the last entry is the only clickable page.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};
    TextView rightTv, titlePageLabelTv, titleBackTv;
    CirclePageIndicator indicator;
    ViewPager viewPager;
    /**
     * Defaults to false, so enter goes to login unless something sets this field.
     */
    boolean formAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == GuideActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, GuideActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void afterViews() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return PAGES.length; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The last index is derived from PAGES, so adding an image moves the click to the
                // new last page.
                if (position == PAGES.length - 1) page.setOnClickListener(v -> enter());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        indicator.setViewPager(viewPager);
    }

    void enter() {
        // The flag is written on every exit through enter, including when the screen was opened
        // from About.
        PreferenceHelper.getInstance(this).putBoolean("isFirstIn", false);
        // Login is started before finish, while this activity can still launch it.
        if (!formAbout) ARouter.getInstance().build("/view/hftLogin").navigation();
        finish();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { enter(); }

    public void showToast(String[] a) { showAlert(TextUtils.join("\n", a)); }
}
