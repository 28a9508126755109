package com.fenralia.haofangtuo.business.house.zf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity for the rent house manager screen. Like its sibling, it marshals UI calls onto the main
 * thread. It also picks the starting tab from the launching intent.
 */
public final class HftRentHouseManagerActivty_
    extends HftRentHouseManagerActivty
    implements HasViews, OnViewChangedListener
{

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    private void initAppState(Bundle savedInstanceState) {
        // The tab is parsed before super.onCreate, so the base class already sees currentTab when
        // it sets up.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appInstance = App_.getInstance();
        parseTabFromIntent();
    }

    // Reads the initial tab from the intent's URI query or its extras; extras win
    private void parseTabFromIntent() {
        Uri data = getIntent().getData();
        // Only a "tab" query parameter counts. Without it, currentTab keeps its field value.
        // Example: "?tab=2" sets 2.
        if (data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("tab")) {
            // A value that is not an integer, such as "?tab=x", throws NumberFormatException. The
            // exception is printed and currentTab is left unchanged.
            try {
                currentTab = Integer.parseInt(data.getQueryParameter("tab"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        // This runs after the URI check, so an extra overrides the query. Example: "?tab=2" with
        // extra tab=1 gives 1. If "tab" holds a non-int value, Bundle.getInt returns 0.
        if (extras != null && extras.containsKey("tab")) {
            currentTab = extras.getInt("tab");
        }
    }

    @Override
    public void showLoadingDialog(final int index, final boolean refresh, final String[] titles) {
        // A main-thread caller runs the base method directly. Other threads post it to
        // mainHandler, so it completes asynchronously.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(index, refresh, titles);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showLoadingDialog(index, refresh, titles);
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
                    HftRentHouseManagerActivty_.super.showLoading(currentItem, titleList);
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
                    HftRentHouseManagerActivty_.super.showToast(title, redTotal, icons);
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
                    HftRentHouseManagerActivty_.super.showConfirmDialog(msg, tip, positiveListener, negativeListener);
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
                    HftRentHouseManagerActivty_.super.showConfirm(msg, tip, loginListener);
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
                    HftRentHouseManagerActivty_.super.showConfirm(large, small, title, positiveListener);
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
                    HftRentHouseManagerActivty_.super.showDialog(large, small, topButton, bottomButton, topListener, bottomListener);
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
                    HftRentHouseManagerActivty_.super.showDialogCancelable(large, small, topButton, bottomButton, topListener, bottomListener, isRight);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.viewPager = ((ViewPager) finder.findViewById(R.id.housemanager_viewpager));
        this.slidingTabLayout = ((SlidingTabLayoutByCustomerList) finder.findViewById(R.id.slidingtablayout));
        this.rightHelpTv = ((TextView) finder.findViewById(R.id.right_help_tv));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onBackClick();
                }
            });
        }
        // View.setOnClickListener keeps a single listener. The second call replaces the first, so
        // a tap on rightTv runs onSendHouseClick.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onSendHouseClick();
                }
            });
        }
        if (rightHelpTv!= null) {
            rightHelpTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onRightHelpClick();
                }
            });
        }
        // Called after every field and listener above is in place.
        setupViews();
    }

    @Override
    public void showDefaultLoading(final String[] titles) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(titles);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showDefaultLoading(titles);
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
                    HftRentHouseManagerActivty_.super.showDialogCancelableDefault(large, small, topButton, bottomButton, topListener, bottomListener);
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
                HftRentHouseManagerActivty_.super.showMessages(titles);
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
                    HftRentHouseManagerActivty_.super.dismissLoading();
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
                    HftRentHouseManagerActivty_.super.showLoading();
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
                    HftRentHouseManagerActivty_.super.dismissConfirm();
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
        setContentView(R.layout.activity_rent_house_manager);
    }

    // Back key handling for very old API levels
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Only the first press is handled, since repeats are skipped.
        // super.onKeyDown still receives the event.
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
                    HftRentHouseManagerActivty_.super.hideKeyboard();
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
                    HftRentHouseManagerActivty_.super.hideConfirmDialog();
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseTabFromIntent();
    }
}
