/*
 * Wraps the half-filing screen's base activity with setup and thread handling. During onCreate it
 * registers itself with a per-instance view notifier, loads the app object and reads customer
 * name, id, mobile and intention type from the launching intent. Each time a content view is set,
 * it binds the inherited view fields and click handlers. Intent data flows into inherited fields,
 * and layout views into inherited view fields, before the base class's initViews runs. Dialog,
 * toast, loading and keyboard calls are routed onto the main thread: inline when already there,
 * posted to a main-looper handler otherwise.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds setup around the inherited screen logic. The base class's fields and methods (app,
 * customerName, initViews, validateAndSave and others) are filled and called from here rather than
 * redefined.
 */
public final class HftNewHouseHalfFilingActivity_
        extends HftNewHouseHalfFilingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity as its listener while it is the current global notifier during
     * onCreate. Each setContentView override fires it, so onViewChanged runs against the new
     * layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when constructed, so a Runnable posted from a worker thread runs on
     * the UI thread after messages already queued there.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this instance's notifier in as the global one before init_, because
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current. The
        // returned previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the intent fields are filled and the listener is
        // registered if the base onCreate sets the layout and thereby triggers onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior global notifier, so instances created later do not register into this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so the lookups in onViewChanged find its
        // views. Each call to setContentView rebinds every field, re-attaches the listeners and
        // runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same rebinding as the layout-id variant, here for a view passed in directly.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same rebinding, for a view added with explicit layout parameters.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Called once per onCreate. It assigns app before reading the intent, so both are set before
     * any view binding happens.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();

        readIntentParams();

    }

    /**
     * Fills customerName, customerId, mobile and intentionType in two passes: query parameters of
     * the data URI first, then extras, so an extra with the same key wins. Keys absent from both
     * sources leave the field at its current value, which matters when setIntent calls this again.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        Uri uri = intent.getData();

        // Skips the query pass when there is no data URI or it carries no parameters. The
        // parameter-name set is fetched again for each key check.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("name"))
                try {
                    customerName = uri.getQueryParameter("name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (uri.getQueryParameterNames().contains("customer_id"))
                try {
                    // A non-numeric value such as customer_id=abc makes parseInt throw. The catch
                    // prints the trace and customerId keeps its previous value, and a customer_id
                    // extra read later can still set it.
                    customerId = Integer.parseInt(uri.getQueryParameter("customer_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (uri.getQueryParameterNames().contains("key_hft_mobile"))
                try {
                    mobile = uri.getQueryParameter("key_hft_mobile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (uri.getQueryParameterNames().contains("intention_type"))
                try {
                    // Parsed like customer_id; on a bad number, intentionType stays as it was.
                    intentionType = Integer.parseInt(uri.getQueryParameter("intention_type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        // Extras are read after the URI. With ?customer_id=3 in the data and a customer_id extra
        // of 7, customerId ends as 7.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("name")) {
                customerName = extras.getString("name");
            }
            if (extras.containsKey("customer_id")) {
                // containsKey guards each read. If the extra exists but is not an int,
                // Bundle.getInt returns 0.
                customerId = extras.getInt("customer_id");
            }
            if (extras.containsKey("key_hft_mobile")) {
                mobile = extras.getString("key_hft_mobile");
            }
            if (extras.containsKey("intention_type")) {
                intentionType = extras.getInt("intention_type");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int resId, final boolean cancelable, final String... params) {
        // Compares the current thread with the main looper's thread. On the main thread the base
        // method runs inline and returns; otherwise it is posted to handler_, and the caller
        // returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(resId, cancelable, params);
            return;
        }

        // The parameters are final so the anonymous Runnable can capture them. The varargs array
        // is captured by reference, so changes made to it before the post runs are visible when it
        // runs.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showLoadingDialog(resId, cancelable, params);
            }
        });
    }

    @Override
    public void showLoading(final int resId, final String... params) {
        // Same main-thread routing as showLoadingDialog. From a worker thread, the loading view
        // appears only when the main queue reaches this post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, params);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showLoading(resId, params);
            }
        });
    }

    @Override
    public void showToast(final String title, final int duration, final Icon... icons) {
        // Toasts requested from a worker thread are queued on handler_, keeping their relative
        // order with other posted UI calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showToast(title, duration, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener dialogClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, dialogClickListener);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showConfirm(title, message, dialogClickListener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener leftOnClickListener, final View.OnClickListener rightOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, leftOnClickListener, rightOnClickListener);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showConfirmDialog(title, message, leftOnClickListener, rightOnClickListener);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String button, final DialogInterface.OnClickListener dialogClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, button, dialogClickListener);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showConfirm(title, message, button, dialogClickListener);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String text, final String left, final String right, final View.OnClickListener leftOnClickListener, final View.OnClickListener rightOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, text, left, right, leftOnClickListener, rightOnClickListener);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showDialog(title, text, left, right, leftOnClickListener, rightOnClickListener);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String text, final String left, final String right, final View.OnClickListener leftOnClickListener, final View.OnClickListener rightOnClickListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, text, left, right, leftOnClickListener, rightOnClickListener, cancelable);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showDialogCancelable(title, text, left, right, leftOnClickListener, rightOnClickListener, cancelable);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String text, final String left, final String right, final View.OnClickListener leftOnClickListener, final View.OnClickListener rightOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, text, left, right, leftOnClickListener, rightOnClickListener);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showDialogCancelableDefault(title, text, left, right, leftOnClickListener, rightOnClickListener);
            }
        });
    }

    @Override
    public void showMessages(final String... params) {
        // Unlike the other UI wrappers here, this always posts, even from the main thread, so the
        // messages appear only after the current main-thread work finishes.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showMessages(params);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only true on SDK levels below ECLAIR. There, the first back press (repeat count 0) calls
        // onBackPressed. On every level the event still passes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        // A dismiss from a worker thread is queued behind any show already posted to handler_. A
        // show followed by a dismiss from the same thread therefore runs in that order on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.dismissLoading();
            }
        });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.dismissConfirm();
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.hideKeyboard();
            }
        });
    }

    @Override
    public void showDefaultLoading(final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(params);
            return;
        }

        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftNewHouseHalfFilingActivity_.super.showDefaultLoading(params);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when the current layout lacks that id. The fields are assigned
        // either way, so a layout without one of these views leaves that field null.
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        cityText = ((TextView) finder.findViewById(R.id.my_select_city_tv));
        remarkCount = ((TextView) finder.findViewById(R.id.tip_count));
        typeGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_overseafiling_property_gl));
        submitButton = ((Button) finder.findViewById(R.id.activity_overseafiling_submit_tv));
        scrollView = ((ScrollView) finder.findViewById(R.id.scrollView));
        ageGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_house_age_gl));
        remarkEdit = ((EditText) finder.findViewById(R.id.tip_et));
        labelGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_house_lable_gl));
        rootView = finder.findViewById(R.id.activity_root);
        loanGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_house_need_loan_gl));
        roomGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_overseafiling_house_room_gl));
        areaGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_house_area_gl));
        intentionText = ((TextView) finder.findViewById(R.id.aactivity_overseafiling_intention_tv));
        priceGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_overseafiling_totalprice_gl));
        regionGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_overseafiling_tagertregion_gl));
        floorGrid = ((ExtendGridlayout) finder.findViewById(R.id.activity_house_floor_gl));

        // A listener is attached only when its view was found. Each click calls the matching
        // inherited method on this instance.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftNewHouseHalfFilingActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftNewHouseHalfFilingActivity_.this.onRightClick();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftNewHouseHalfFilingActivity_.this.validateAndSave();
                }
            });
        }
        // This view is not kept in a field. It is looked up only to route its clicks to
        // openCitySelect.
        View view_my_underling_layout = finder.findViewById(R.id.my_underling_layout);
        if (view_my_underling_layout != null) {
            view_my_underling_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftNewHouseHalfFilingActivity_.this.openCitySelect();
                }
            });
        }

        // Runs last, after every field is bound and every listener is set, so initViews sees the
        // final view references.
        initViews();
    }

    @Override
    public void setIntent(final Intent intent) {
        // Re-reads the parameters after the new intent is stored, because readIntentParams pulls
        // from getIntent(). Fields whose keys are missing from the new intent keep their old
        // values rather than being reset.
        super.setIntent(intent);
        readIntentParams();
    }
}
