/*
 * Extends OverSeaHalfFilingActivity with its start-up wiring and main-thread dispatch. During
 * onCreate it registers itself with a per-instance view-change notifier, stores App_.getInstance()
 * in app, and copies intentionType, name, key_hft_mobile and customerId from the launching intent
 * into inherited fields. It reads URI query parameters first and extras second. Each later
 * setContentView fires the notifier, whose onViewChanged looks up the layout's views, attaches the
 * right, back and submit click handlers and runs initViews. The dialog, toast, loading and
 * keyboard overrides call the base class on the main thread, posting through a shared main-looper
 * Handler when called from another thread.
 */
package com.fenralia.haofangtuo.business.foreign;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverSeaHalfFilingActivity_ extends OverSeaHalfFilingActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. It reaches onViewChanged only because init_ registers this activity
     * while this notifier is installed as the current one in onCreate. From then on it fires on
     * every setContentView variant below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in the order
     * it was posted. Posting returns at once and never waits for the work to finish.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so that the registration inside
        // init_ attaches to it. The notifier that was current before is returned so it can be put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and the intent-derived fields are already set when
        // the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back once setup is done. The listener stays registered with
        // onViewChangedNotifier_, so later setContentView calls still reach onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views only exist once the layout is set, so the notification must follow super. Each
        // call rebinds every view field and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 do not route the back key to onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The base handling still runs for every key and supplies the return value, including
        // after onBackPressed above.
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Parsing happens here, before any view is bound, so the intent fields are filled before
        // onViewChanged and initViews can run.
        readIntentParams();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id missing from the current layout. The null checks
        // below then skip attaching the matching click handler.
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        intentionText = ((TextView) hasViews.findViewById(R.id.aactivity_overseafiling_intention_tv));
        purposeGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_overseafiling_target_gl));
        priceGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_overseafiling_totalprice_gl));
        countryGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_overseafiling_tagertcountry_gl));
        cityGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_overseafiling_tagertcity_gl));
        submitButton = ((Button) hasViews.findViewById(R.id.activity_overseafiling_submit_tv));
        propertyGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_overseafiling_property_gl));

        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OverSeaHalfFilingActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OverSeaHalfFilingActivity_.this.onBackClick();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OverSeaHalfFilingActivity_.this.submitIntention();
                }
            });
        }
        // Runs last, after every view field and click handler is in place.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the parameters so the fields follow the replacement intent. Any key absent from
        // the new intent leaves that field's earlier value in place.
        super.setIntent(newIntent);
        readIntentParams();
    }

    private void readIntentParams() {
        // With no data URI the query block is skipped, and only extras are read.
        Uri intentData = getIntent().getData();
        if (intentData != null && intentData.getQueryParameterNames().size() > 0) {
            if (intentData.getQueryParameterNames().contains("intentionType")) {
                try {
                    // A non-numeric value such as intentionType=abc throws NumberFormatException.
                    // The exception is caught and printed, and intentionType keeps its previous
                    // value.
                    intentionType = Integer.parseInt(intentData.getQueryParameter("intentionType"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (intentData.getQueryParameterNames().contains("name")) {
                try {
                    // A key present without a value, as in ?name=, gives an empty string rather
                    // than null.
                    customerName = intentData.getQueryParameter("name");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (intentData.getQueryParameterNames().contains("key_hft_mobile")) {
                try {
                    mobile = intentData.getQueryParameter("key_hft_mobile");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (intentData.getQueryParameterNames().contains("customerId")) {
                try {
                    customerId = intentData.getQueryParameter("customerId");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Extras are applied after the query, so when a key appears in both, the extra wins. For
        // example, ?intentionType=2 together with an extra of 5 leaves intentionType at 5.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("intentionType")) {
                // getInt returns 0 when the extra under this key was stored as another type, such
                // as a String, so a string "3" here yields 0 rather than 3.
                intentionType = bundle.getInt("intentionType");
            }
            if (bundle.containsKey("name")) {
                customerName = bundle.getString("name");
            }
            if (bundle.containsKey("key_hft_mobile")) {
                mobile = bundle.getString("key_hft_mobile");
            }
            if (bundle.containsKey("customerId")) {
                customerId = bundle.getString("customerId");
            }
        }
    }

    // Always queued on the main thread, even when called from it
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // The post runs only after the current main-thread work finishes. As a result, a
        // dismissLoading called directly on the main thread right after this call executes before
        // the loading is shown.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                OverSeaHalfFilingActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // The same pattern repeats in each method below. On the main thread super is called at
        // once; on any other thread the call is posted, and the method returns before it runs.
        // View and window work must happen on the UI thread, which is why the other-thread path
        // posts instead of calling super.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    @Override
    public void dismissLoading() {
        // Called from a worker thread, the dismissal is queued behind any loading already posted
        // to mainHandler, so it cannot overtake that loading.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.dismissLoading();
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
                    OverSeaHalfFilingActivity_.super.dismissConfirm();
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
                    OverSeaHalfFilingActivity_.super.hideKeyboard();
                }
            });
        }

    }

    @Override
    public void showDialog(final String title, final String message, final String confirm,
                  final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the dialog is built before this method returns, so code after the
            // call can rely on it existing.
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            // The parameters are final so this anonymous Runnable can capture them. The posted
            // call uses the values passed at call time, including both listeners.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt,
                  final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo,
                  final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // cancelable is captured along with the texts and listeners, so the posted call shows
            // the dialog with the flag exactly as passed.
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }

    }

    @Override
    public void showConfirmDialog(final String title, final String message,
                  final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }

    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // duration and icons pass through unchanged. When posted, the toast appears only once
            // the main thread reaches this message.
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showToast(message, duration, icons);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText,
                  final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both showConfirm overloads take a DialogInterface listener rather than the View
            // listeners used by showDialog. This one also carries explicit button text.
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message,
                  final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showConfirm(title, message, listener);
                }
            });
        }

    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showLoading();
                }
            });
        }

    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The messages array is passed by reference. When the call is posted, changes the
            // caller makes to the array before the post runs are what get shown.
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showMessages(messages);
                }
            });
        }

    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // strId and objects are handed on unchanged. Off the main thread, the caller returns
            // before the loading view exists.
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showLoading(strId, objects);
                }
            });
        }

    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Unlike showLoading, this variant also forwards a cancelable flag to the base class.
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }

    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm,
                  final String cancel, final View.OnClickListener listenerYes,
                  final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Takes the same texts and listeners as showDialog but calls the base class's
            // showDialogCancelableDefault.
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OverSeaHalfFilingActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

}
