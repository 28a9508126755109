package com.fenralia.haofangtuo.business.house.zf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity for the rent house manager screen. It wraps the base activity so its UI methods can be
 * called from any thread, and binds views and click handlers once the layout is set.
 */
public final class HftRentEsfHouseManagerActivty_
    extends HftRentEsfHouseManagerActivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * created this activity.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so appInstance is already set when the base class initialises.
     */
    private void initAppState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int index, final boolean refresh, final String[] titles) {
        // A caller on the main thread runs the base method at once. Any other thread has the call
        // queued, so it runs later and the caller does not wait for it.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(index, refresh, titles);
        } else {
            // Arguments are captured as finals. Arrays and listeners are shared, not copied, so
            // changes made to them before the Runnable runs will be seen.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showLoadingDialog(index, refresh, titles);
                }
            });
        }
    }

    @Override
    public void showLoading(final int currentItem, final String[] titleList) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(currentItem, titleList);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showLoading(currentItem, titleList);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int redTotal, final Icon[] icons) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, redTotal, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showToast(title, redTotal, icons);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String msg, final String tip, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(msg, tip, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showConfirmDialog(msg, tip, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String msg, final String tip, final DialogInterface.OnClickListener loginListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(msg, tip, loginListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showConfirm(msg, tip, loginListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String large, final String small, final String title, final android.content.DialogInterface.OnClickListener positiveListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(large, small, title, positiveListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showConfirm(large, small, title, positiveListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String large, final String small, final String topButton, final String bottomButton, final View.OnClickListener topListener, final android.view.View.OnClickListener bottomListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(large, small, topButton, bottomButton, topListener, bottomListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDialog(large, small, topButton, bottomButton, topListener, bottomListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String large, final String small, final String topButton, final String bottomButton, final android.view.View.OnClickListener topListener, final android.view.View.OnClickListener bottomListener, final boolean isRight) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(large, small, topButton, bottomButton, topListener, bottomListener, isRight);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDialogCancelable(large, small, topButton, bottomButton, topListener, bottomListener, isRight);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.viewPager = ((ViewPager) finder.findViewById(R.id.housemanager_viewpager));
        this.sendButton = ((Button) finder.findViewById(R.id.hft_im_send_house));
        this.tabLayout = ((SlidingTabLayoutByCustomerList) finder.findViewById(R.id.slidingtablayout));
        // Each listener calls back through the outer instance, so any override of onRightClick,
        // onBackClick or onSendHouseClick is honoured.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentEsfHouseManagerActivty_.this.onRightClick();
                }
            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentEsfHouseManagerActivty_.this.onBackClick();
                }
            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentEsfHouseManagerActivty_.this.sendHouseMessage();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] titles) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(titles);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDefaultLoading(titles);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String large, final String small, final String topButton, final String bottomButton, final android.view.View.OnClickListener topListener, final android.view.View.OnClickListener bottomListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(large, small, topButton, bottomButton, topListener, bottomListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDialogCancelableDefault(large, small, topButton, bottomButton, topListener, bottomListener);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it
    @Override
    public void showMessages(final String[] titles) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftRentEsfHouseManagerActivty_.super.showMessages(titles);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier lastHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initAppState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastHelper);
    }

    // Back key handling for very old API levels
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Checking getRepeatCount() == 0 means holding the
        // key down fires onBackPressed once, not on every repeat. The event is still passed to
        // super afterwards.
        if((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5) && ((keyCode == 4) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }
}
