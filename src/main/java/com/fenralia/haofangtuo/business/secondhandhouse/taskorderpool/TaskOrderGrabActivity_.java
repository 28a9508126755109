package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass for the task-order grab screen. It binds the search, tab strip, filter and
 * viewPager views and routes UI-facing calls onto the main thread.
 */
public final class TaskOrderGrabActivity_
    extends TaskOrderGrabActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewScope = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; the wrappers below use it to run base methods on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the app reference is set here. The class does not override setIntent, so a new intent
     * is not read by this subclass.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Called on the main thread, the base method runs at once; from any other thread the call is
     * posted and runs after this method returns.
     */
    @Override
    public void showLoadingDialog(final int requestCode, final boolean granted, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(requestCode, granted, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showLoadingDialog(requestCode, granted, permissions);
                }
            });
        }
    }

    @Override
    public void showLoading(final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(requestCode, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showLoading(requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int gravity, final Icon[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, gravity, items);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showToast(title, gravity, items);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener callback) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, callback);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showConfirm(title, message, callback);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String content, final View.OnClickListener onClick_1, final View.OnClickListener onClick_2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, onClick_1, onClick_2);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showConfirmDialog(title, content, onClick_1, onClick_2);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String subTitle, final String message, final DialogInterface.OnClickListener callback) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, subTitle, message, callback);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showConfirm(title, subTitle, message, callback);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String text1, final String text2, final String text3, final View.OnClickListener onClick_1, final View.OnClickListener onClick_2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, text1, text2, text3, onClick_1, onClick_2);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showDialog(title, text1, text2, text3, onClick_1, onClick_2);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String text1, final String text2, final String text3, final View.OnClickListener onClick_1, final View.OnClickListener onClick_2, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, text1, text2, text3, onClick_1, onClick_2, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showDialogCancelable(title, text1, text2, text3, onClick_1, onClick_2, cancelable);
                }
            });
        }
    }

    /**
     * Assigns the view fields and attaches back and right click handlers where those views exist.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
        this.searchEditText = ((IconEditText)viewFinder.findViewById(R.id.iet_hw_search));
        this.hwSearchLayout = ((RelativeLayout)viewFinder.findViewById(R.id.rl_hw_search));
        this.tabStrip = ((PagerSlidingTabStrip)viewFinder.findViewById(R.id.grab_task_order_tabs));
        this.headViewLayout = ((LinearLayout)viewFinder.findViewById(R.id.task_order_head_view_lly));
        this.filterLayout = ((LinearLayout)viewFinder.findViewById(R.id.task_order_filter_lly));
        this.viewPager = ((ViewPager)viewFinder.findViewById(R.id.grab_task_order_pager));
        if (this.titleBackTv!= null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaskOrderGrabActivity_.this.onBackClick();
                }
            }
            );
            // A second listener replaces the first, so one click calls onBackClicked only once.
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaskOrderGrabActivity_.this.onBackClick();
                }
            }
            );
        }
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaskOrderGrabActivity_.this.onRightClick();
                }
            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String content, final String textLeft, final String textRight, final View.OnClickListener onClickLeft, final View.OnClickListener onClickRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, content, textLeft, textRight, onClickLeft, onClickRight);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showDialogCancelableDefault(title, content, textLeft, textRight, onClickLeft, onClickRight);
                }
            });
        }
    }

    /**
     * This method always posts, even from the main thread, so the list appears on a later loop
     * pass.
     */
    @Override
    public void showDefaultLoading(final String[] messages) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                TaskOrderGrabActivity_.super.showDefaultLoading(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps super.onCreate so that injection during base-class creation
        // targets this activity's scope. The previous notifier is then restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewScope);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is dispatched by hand only below SDK 5, and only on a non-repeated press.
        if (SdkVersionHelper.getSdkInt() <5)
        {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload notifies viewScope after the layout is set, so the view fields are bound again
     * to the new content.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewScope.notifyViewChanged(((HasViews) this));
    }

}
