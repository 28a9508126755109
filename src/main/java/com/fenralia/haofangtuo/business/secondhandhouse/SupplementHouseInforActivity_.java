/*
 * Wraps SupplementHouseInforActivity so that its form fields are bound, its taps wired and its
 * jobId filled from the launch intent before the parent code uses them. onCreate makes this
 * instance's notifier current, reads the intent and runs the parent onCreate. A later
 * setContentView fires onViewChanged, which binds the title, estate and input views, attaches the
 * listeners and ends in showLandscapeWarning. The building, unit and room fields each call
 * openAddressChoice, and the publish button calls hasCamera. UI calls run at once on the main
 * thread and are posted to it from any other thread.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass that binds the supplement form views, reads the job id from the launch intent
 * and routes UI calls onto the main thread before delegating to SupplementHouseInforActivity.
 */
public final class SupplementHouseInforActivity_ extends SupplementHouseInforActivity implements HasViews, OnViewChangedListener {
    /**
     * Made current only during onCreate, so that initialize can register this activity with it. It
     * is then fired by each setContentView override.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so a call posted through it from any thread runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void initialize(Bundle savedInstanceState) {
        // Works only because onCreate has already swapped in injectionHelper as the current
        // notifier. Called at any other time, this would register with a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Runs before the parent onCreate, so jobId is set before any parent setup code reads it.
        readIntentParams();
    }

    private void readIntentParams() {
        Uri uri = getIntent().getData();
        // The three checks short-circuit left to right, so a null URI, or one with no query, never
        // reaches the key lookup.
        if (uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("_jobID"))
            try {
                // A non-numeric value, such as _jobID=abc, throws NumberFormatException. The catch
                // prints the trace and leaves jobId unchanged.
                jobId = Integer.parseInt(uri.getQueryParameter("_jobID"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        Bundle combinedBundle = getIntent().getExtras();
        // Extras are read after the URI, so an int extra overrides the query value. With _jobID=7
        // in the URI and 9 in the extras, jobId ends as 9. A key found in neither place leaves
        // jobId as it was.
        if (combinedBundle != null && combinedBundle.containsKey("_jobID")) jobId = combinedBundle.getInt("_jobID");
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent dialog is shown before this returns. Elsewhere the call is
        // posted and runs later, after the caller has moved on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The arguments are final so the Runnable can capture them. The qualified super call
            // is needed because a plain super inside the anonymous class would not reach the
            // parent activity.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A toast requested from a background thread is posted, so it appears only once the
            // main thread handles the message.
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews find) {
        // findViewById returns null when the layout lacks the id, and each listener below is
        // attached only to a view that was found.
        titlePageLabelTv = (TextView) find.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) find.findViewById(R.id.right_tv);
        titleBackTv = (TextView) find.findViewById(R.id.title_back_tv);
        // The cast throws ClassCastException if the view under this id is not a PaBasicInputView.
        phoneInputView = (PaBasicInputView) find.findViewById(R.id.homeowners_phone_lly);
        estateLayout = (LinearLayout) find.findViewById(R.id.housing_estate_lly);
        roomNumberView = (PaBasicInputView) find.findViewById(R.id.room_number_rly);
        // estateLayout, estateLabelView, estateTextView, estateAddressView, ownersView, priceView,
        // roomAreaView and phoneInputView are bound here but get no listener in this method.
        estateLabelView = (TextView) find.findViewById(R.id.housing_estate_label);
        ownersView = (PaBasicInputView) find.findViewById(R.id.home_owners_lly);
        priceView = (PaBasicInputView) find.findViewById(R.id.room_price_lly);
        roomAreaView = (PaBasicInputView) find.findViewById(R.id.room_area_lly);
        estateTextView = (TextView) find.findViewById(R.id.housing_estate_tv);
        estateAddressView = (TextView) find.findViewById(R.id.housing_estate_address_tv);
        buildingNumberView = (PaBasicInputView) find.findViewById(R.id.building_number_rly);
        unitNumberView = (PaBasicInputView) find.findViewById(R.id.unit_number_rly);
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onBackClick();
                }
            });
        }
        // Building, unit and room fields all open the address choice.
        if (buildingNumberView != null) {
            buildingNumberView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    // The qualified this passes the activity itself, since a plain this here would
                    // be the anonymous listener.
                    openAddressChoice(SupplementHouseInforActivity_.this);
                }
            });
        }
        if (unitNumberView != null) {
            unitNumberView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    openAddressChoice(SupplementHouseInforActivity_.this);
                }
            });
        }
        if (roomNumberView != null) {
            roomNumberView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    openAddressChoice(SupplementHouseInforActivity_.this);
                }
            });
        }
        // Held only in a local variable, so once this method returns, the button is reachable only
        // through the view tree and its own listener.
        View secondhand_publish_btn = find.findViewById(R.id.secondhand_house_publish_btn);
        if (secondhand_publish_btn != null) {
            secondhand_publish_btn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    // A tap on the publish button calls hasCamera.
                    hasCamera();
                }
            });
        }
        // Runs after every field is bound and every listener attached, so showLandscapeWarning can
        // rely on them.
        showLandscapeWarning();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always posts, even from the main thread. The parent showDefaultLoading therefore runs
        // after the current message ends, not before this method returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SupplementHouseInforActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Called on the main thread, this runs ahead of any showLoading still queued from
            // another thread.
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.showLoading();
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
                    SupplementHouseInforActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Called on the main thread, a dismiss runs at once and can come before a show that
            // was posted earlier from another thread and is still queued.
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current. It is put back once
        // super.onCreate returns, so injectionHelper is current only for this setup.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        // Any setContentView made inside the parent onCreate reaches the overrides below and fires
        // onViewChanged while injectionHelper is still current.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only below API level ECLAIR does a first back press (repeat count 0) call onBackPressed
        // here. Every key event, back included, is still passed to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        // Posted dismissals run in post order relative to other posted calls on the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SupplementHouseInforActivity_.super.dismissLoading();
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
                    // Posting lets a background thread ask for the keyboard to be hidden without
                    // touching views off the UI thread.
                    SupplementHouseInforActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the parent has set the layout, so the lookups in onViewChanged see the
        // new views. A second call binds the fields again and attaches new listeners.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same order as the other overloads: set the view first, then notify, so the bound fields
        // come from this view.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads jobId from the new intent. If the new intent carries no _jobID, the old jobId
        // stays.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
