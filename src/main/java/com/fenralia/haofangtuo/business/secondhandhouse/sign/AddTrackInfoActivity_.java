package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import java.util.Set;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screen for adding track info to a reserve. Views, the three click handlers and the reserve id
 * are bound here before the parent class logic runs. Parent UI methods are forced onto the main
 * thread.
 */
public final class AddTrackInfoActivity_
        extends AddTrackInfoActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that every setContentView overload fires, so view fields and click handlers are
     * bound again after each content change.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted runnables execute on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run before super.onCreate, so app and reserveId are set before the parent's onCreate.
     */
    private void initInjection(Bundle savedInstanceState) {
        // Attaches to viewHelper, because onCreate swapped it in as the current notifier just
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readReserveIdFromIntent();
    }

    /**
     * Looks for "_reserveID", with that exact casing, first in the URI query and then in the
     * extras. The extras value overrides the query value. If the key is absent from both,
     * reserveId stays unchanged.
     */
    private void readReserveIdFromIntent() {
        Intent intent_ = getIntent();
        Uri intentData_ = intent_.getData();
        // Guards against null data and an empty query, so parsing is attempted only when
        // parameters exist.
        if (null != intentData_ && (intentData_.getQueryParameterNames().size() > 0)) {
            Set<String> paramsName_ = intentData_.getQueryParameterNames();
            if (paramsName_.contains("_reserveID")) {
                try {
                    // Text that is not numeric throws. The exception is logged and reserveId keeps
                    // its earlier value.
                    reserveId = Integer.parseInt(intentData_.getQueryParameter("_reserveID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("_reserveID")) {
                // Bundle.getInt yields 0 if the stored value is not an int.
                reserveId = extras_.getInt("_reserveID");
            }

        }
    }


    /**
     * Same pattern as the overrides that follow. A call on the main thread runs synchronously. A
     * call from another thread is queued and runs after the caller returns.
     */
    @Override
    public void refreshItems(final int section, final boolean requestMore, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshItems(section, requestMore, items);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.refreshItems(section, requestMore, items);
                }
            });
        }
    }

    @Override
    public void showItems(final int section, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItems(section, items);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showItems(section, items);
                }
            });
        }
    }

    @Override
    public void showIconDialog(final String title, final int id, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconDialog(title, id, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showIconDialog(title, id, icons);
                }
            });
        }
    }

    @Override
    public void showAlert(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlert(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showAlert(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showDualButtonDialog(final String title, final String message, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDualButtonDialog(title, message, cmdOk, cmdCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showDualButtonDialog(title, message, cmdOk, cmdCancel);
                }
            });
        }
    }

    @Override
    public void showTitledAlert(final String title, final String message, final String positiveButtonName, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledAlert(title, message, positiveButtonName, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showTitledAlert(title, message, positiveButtonName, listener);
                }
            });
        }
    }

    @Override
    public void showPromptDialog(final String iconNumber, final String hintShort, final String hintAbove, final String hintBelow, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPromptDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showPromptDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
                }
            });
        }
    }

    @Override
    public void showCancelablePromptDialog(final String iconNumber, final String hintShort, final String hintAbove, final String hintBelow, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelablePromptDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showCancelablePromptDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews provider_) {
        rightTextView = ((TextView) provider_.findViewById(R.id.right_tv));
        pageLabelTextView = ((TextView) provider_.findViewById(R.id.title_pagelabel_tv));
        backTextView = ((TextView) provider_.findViewById(R.id.title_back_tv));
        inputView = ((PaBasicInputView) provider_.findViewById(R.id.sign_reserve_add_track_info));
        if (backTextView != null) {
            backTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddTrackInfoActivity_.this.onBackClicked();
                }
            });
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddTrackInfoActivity_.this.onRightClicked();
                }
            });
        }
        // The commit button is looked up only here to attach its listener. No field keeps a
        // reference to it.
        View sign_reserve_add_track_info_commit_btn_ = provider_.findViewById(R.id.sign_reserve_add_track_info_commit_btn);
        if (sign_reserve_add_track_info_commit_btn_ != null) {
            sign_reserve_add_track_info_commit_btn_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddTrackInfoActivity_.this.onCommitClicked();
                }
            });
        }
        // Called after all fields and listeners are set, so initViews can use them.
        initViews();
    }

    @Override
    public void showMessages(final String[] tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(tips);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showMessages(tips);
                }
            });
        }
    }

    @Override
    public void showSecondaryDialog(final String iconNumber, final String hintShort, final String hintAbove, final String hintBelow, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSecondaryDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showSecondaryDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
                }
            });
        }
    }

    @Override
    public void removeItems(final String[] items) {
        // Always deferred to the main looper, even when already on it
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddTrackInfoActivity_.super.removeItems(items);
            }
        });
    }

    @Override
    public void hideProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideProgress();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.hideProgress();
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadData();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.loadData();
                }
            });
        }
    }

    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.refreshData();
                }
            });
        }
    }

    /**
     * The steps must stay in this order. Swap in viewHelper, inject, run the parent onCreate, then
     * restore the previous notifier. setContentView comes last, so onViewChanged runs after
     * injection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier viewHelperPrevious_ = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewHelperPrevious_);
        // Triggers viewHelper, which in turn calls onViewChanged and then initViews.
        setContentView(R.layout.activity_sign_add_track_info);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Platforms before API level 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void hideEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideEmptyView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.hideEmptyView();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readReserveIdFromIntent();
    }
}
