/*
 * Extends the overseas city selector screen so that the chosen city and country are read from the
 * launch intent and its views are bound before the screen's own setup runs. onCreate makes
 * activityHelper the current notifier, registers this activity and loads selectedCity and
 * selectedCountry, then runs the base onCreate. After that, any setContentView call triggers
 * onViewChanged, which looks up the title views and the city list, attaches click handlers and
 * calls setupViews. The show, dismiss and hide overrides run their base versions on the main
 * thread, directly or through mainHandler.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Writes only inherited fields (app, selectedCity, selectedCountry and the view fields), which the
 * base class then reads.
 */
public final class CitySelectorOverseaActivity_ extends CitySelectorOverseaActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that receives this activity's registration during onCreate and is
     * notified by each setContentView override.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    // Used to forward UI calls made off the main thread
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while activityHelper is the current notifier so that the static register call
     * attaches this activity to it; the extras are read before the base onCreate runs.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Also called again from setIntent; a key absent from the bundle leaves its field unchanged,
     * so a value from an earlier intent survives.
     */
    private void loadIntentExtras() {
        Uri data = getIntent().getData();
        // Values come only from the extras bundle below; nothing is taken from the URI's query
        // parameters.
        if (data != null && data.getQueryParameterNames().size() > 0) {
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An empty branch skips a missing key, so selectedCity stays null on first launch
            // unless the intent carries a city.
            if (!extras.containsKey("city")) {
            } else {
                selectedCity = (CityBean) extras.getParcelable("city");
            }
            // selectedCountry follows the same rule, independently of city: either one, both or
            // neither can be set.
            if (!extras.containsKey("country")) {
            } else {
                selectedCountry = (CountryBean) extras.getParcelable("country");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int resId, final boolean cancelable, final String[] args) {
        // On the main thread the base method runs immediately and has finished on return; from
        // another thread it is posted and runs later, after the main thread's current work.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(resId, cancelable, args);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call targets the base method, because an unqualified
                    // call inside the Runnable would resolve to this override.
                    CitySelectorOverseaActivity_.super.showLoadingDialog(resId, cancelable, args);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, args);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showLoading(resId, args);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int duration, final Icon[] icons) {
        // The icons array is captured by reference, so edits made before the posted Runnable runs
        // are visible to the base call.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showToast(title, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener okClickListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, okClickListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showConfirm(title, message, okClickListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, firstListener, secondListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showDialog(title, message, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener, final boolean cancelable) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, confirm, cancel, positiveBtnListener, negativeBtnListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showDialogCancelable(title, message, confirm, cancel, positiveBtnListener, negativeBtnListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById yields null for any id the current layout lacks, so each listener is
        // attached only when its view was found.
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        cityListView = (ListView) finder.findViewById(R.id.city_selector_list_view);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Goes through CitySelectorOverseaActivity_.this because a bare this inside
                    // the listener would mean the listener.
                    CitySelectorOverseaActivity_.this.onBackClick();
                }
            });
        }

        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    CitySelectorOverseaActivity_.this.onRightClick();
                }
            });
            // Replaces the listener set just above
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    CitySelectorOverseaActivity_.this.onRightClick();
                }
            });
        }

        // Called last, after the four view fields are assigned and the listeners attached, so
        // setupViews can use cityListView and the title views; any of them may be null.
        setupViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String content, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, content, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.showDialogCancelableDefault(title, content, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] messages) {
        // Always posted, even when already on the main thread
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // A dismissLoading made on the main thread right after this call runs before this
                // posted show, because that dismissLoading is not posted.
                CitySelectorOverseaActivity_.super.showDefaultLoading(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // When posted, this is queued behind any show call posted earlier from other threads, so
        // the two run in the order they were requested.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.dismissLoading();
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
                    CitySelectorOverseaActivity_.super.showLoading();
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
                    CitySelectorOverseaActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * Order matters: the notifier swap wraps initialize and super.onCreate, whose setContentView
     * triggers binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Registration inside initialize lands on activityHelper only because the swap above has
        // made it the current notifier.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later static registrations are not
        // attached to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level ECLAIR, and only for a back press with repeat count 0, is
        // onBackPressed called here; super.onKeyDown runs every time.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CitySelectorOverseaActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Notifies after the base call has set the layout, so onViewChanged can find the new
        // views; the other two overloads do the same.
        super.setContentView(layoutResId);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        // The intent is replaced before reloading so that getIntent returns the new one; fields
        // whose keys the new intent lacks keep their earlier values.
        super.setIntent(intent);
        loadIntentExtras();
    }

}
