package com.fenralia.haofangtuo.business.house.esf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Final generated subclass of HouseListBaseActivity: it reads the search keyword, wires title-bar
 * clicks and routes UI callbacks onto the main thread.
 */
public final class ESFHouseListActivityNew_
        extends ESFHouseListActivityNew
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so keyword and app are already set when the base class sets
     * itself up.
     */
    private void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        this.app = App_.getInstance();
        readIntentKeyword();
    }

    /**
     * The extras value wins over the URI value when both carry _kw.
     */
    private void readIntentKeyword() {
        Uri dataUri = getIntent().getData();
        if (dataUri != null) {
            if (dataUri.getQueryParameterNames().size() > 0) {
                if (dataUri.getQueryParameterNames().contains("_kw")) {
                    try {
                        // An empty _kw gives an empty string here rather than leaving keyword
                        // unchanged.
                        keyword = dataUri.getQueryParameter("_kw");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("_kw")) {
                // getString can return null, so an extra that is not a string clears a keyword
                // taken from the URI.
                keyword = extras.getString("_kw");
            }
        }
    }

    /**
     * Same pattern as the other overrides: inline on the main thread, otherwise posted to
     * mainHandler.
     */
    @Override
    public void showLoadingDialog(final int offset, final boolean alwaysCallbackSelectedEvent, final String[] dataList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(offset, alwaysCallbackSelectedEvent, dataList);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showLoadingDialog(offset, alwaysCallbackSelectedEvent, dataList);
                }
            });
        }
    }

    @Override
    public void showLoading(final int nameTypeId, final String[] ids) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(nameTypeId, ids);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showLoading(nameTypeId, ids);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int selectedIndex, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, selectedIndex, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showToast(title, selectedIndex, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, okListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showConfirm(title, message, okListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, okListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showConfirmDialog(title, message, okListener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String titleTitle, final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(titleTitle, title, message, okListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showConfirm(titleTitle, title, message, okListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String titleTitle, final String title, final String message1, final String message2, final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(titleTitle, title, message1, message2, okListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showDialog(titleTitle, title, message1, message2, okListener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String titleTitle, final String title, final String message1, final String message2, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final boolean isChoice) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(titleTitle, title, message1, message2, okListener, cancelListener, isChoice);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showDialogCancelable(titleTitle, title, message1, message2, okListener, cancelListener, isChoice);
                }
            });
        }
    }

    // Called once the content view is available: binds views and click handlers.
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Unlike the describe screen, no initViews call follows; only the title bar is bound here.
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFHouseListActivityNew_.this.onRightClick();
                }
            });
        }

        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFHouseListActivityNew_.this.onBackClick();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] texts) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(texts);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showDefaultLoading(texts);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message1, final String message2, final String message3, final View.OnClickListener okListener, final View.OnClickListener neutralListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message1, message2, message3, okListener, neutralListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showDialogCancelableDefault(title, message1, message2, message3, okListener, neutralListener);
                }
            });
        }
    }

    /**
     * Always posted, even from the main thread, so display happens only after the current message
     * finishes.
     */
    @Override
    public void showMessages(final String[] texts) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFHouseListActivityNew_.super.showMessages(texts);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.showLoading();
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
                    ESFHouseListActivityNew_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The helper is made current only while init and super.onCreate register; no setContentView is
     * called here, so binding waits until a layout is set elsewhere.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while registering, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier localViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localViewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Back is handled here only when SdkVersionHelper.getSdkInt() is below 5 and the press is not a repeat;
        // super still gets the event.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (e.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseListActivityNew_.super.dismissConfirm();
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
                    ESFHouseListActivityNew_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Every overload notifies the helper after the view is attached, which triggers a(...).
     */
    @Override
    public void setContentView(int paramInt) {
        super.setContentView(paramInt);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View paramView) {
        super.setContentView(paramView);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        super.setContentView(paramView, paramLayoutParams);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * A new intent re-reads _kw; without the key, the old keyword stays.
     */
    @Override
    public void setIntent(Intent paramIntent) {
        super.setIntent(paramIntent);
        readIntentKeyword();
    }
}
