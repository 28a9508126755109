/*
 * Shows photo tip images in a pager. afterViews picks the images in this order: a value already in
 * imageTips first, then the integer list extra images_Tps_data, then three built-in drawables. It
 * then titles the page and hides the right button. Each page is a fresh ImageView, fitted so the
 * whole image shows. onCreate redirects a direct launch to the generated subclass. The one-line
 * methods at the end map view callbacks onto the base class's loading, alert and dialog helpers.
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

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;

/**
 * 拍图示例：左右滑动查看拍照示例图（images_Tps_data 传入的图片，未传时为默认示例）。
 */
public class ImageTipsActivity extends BaseHftActivity {
    TextView backTv, titlePageLabelTv, rightTv;
    ViewPager viewPager;
    /**
     * Drawable ids, one per page; once set, afterViews does not replace them.
     */
    int[] imageTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == ImageTipsActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, ImageTipsActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void afterViews() {
        if (imageTips == null) {
            ArrayList<Integer> list = getIntent().getIntegerArrayListExtra("images_Tps_data");
            // An empty extra list is not null, so it gives zero pages instead of the defaults.
            if (list != null) {
                imageTips = new int[list.size()];
                // Auto-unboxing requires every element of the extra list to be non-null.
                for (int i = 0; i < imageTips.length; i++) imageTips[i] = list.get(i);
            } else {
                imageTips = new int[]{R.drawable.image_tips_1, R.drawable.image_tips_2, R.drawable.image_tips_3};
            }
        }
        titlePageLabelTv.setText("拍图示例");
        rightTv.setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return imageTips.length; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageTipsActivity.this);
                // FIT_CENTER keeps the whole tip image visible, where the guide screen crops its
                // images to fill.
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(imageTips[position]);
                container.addView(image);
                return image;
            }

            // Removed pages are not kept; instantiateItem builds a new ImageView when the user
            // pages back.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
    }

    protected void onBackClick() { finish(); }
    /**
     * Does nothing, since the right button is hidden in afterViews.
     */
    protected void onRightClick() { }

    /**
     * Only the strings are passed to the loading view; a and b are ignored.
     */
    public void showProgressMessage(int a, boolean b, String[] c) { showDefaultLoading(c); }
    public void showToastWithType(int a, String[] b) { showAlert(TextUtils.join("\n", b)); }
    public void showIconToast(String a, int b, Icon[] c) { showAlert(a); }
    public void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showAlertDialogWithButton(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showTwoButtonDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showTwoButtonDialogWithOption(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    public void showToast(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void showTwoButtonNoticeDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    /**
     * dismissDialog, dismissAlert and dismissTips all close the same base confirm dialog.
     */
    public void dismissDialog() { hideConfirmDialog(); }
    public void dismissProgress() { dismissLoading(); }
    public void dismissAlert() { hideConfirmDialog(); }
    public void dismissTips() { hideConfirmDialog(); }
}
