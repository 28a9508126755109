/*
 * Runs the city-selection screen on top of LocationCitySelectBaseActivity, filling that base
 * class's fields from the intent extras and the layout, and moving its UI calls onto the main
 * thread. onCreate makes this activity's own OnViewChangedNotifier the current one and registers
 * the activity with it. It then reads the extras, runs the base onCreate, restores the previous
 * notifier and sets the layout. That setContentView call fires the notifier, so onViewChanged
 * binds the views and ends in initViews. Nineteen overrides run inline on the main thread and post
 * to a main-looper Handler otherwise; showFragment, showDialogFragment, showCities and
 * confirmPermissions always post.
 */
package com.fenralia.haofangtuo.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * HasViews lets the notifier resolve findViewById against this activity, and OnViewChangedListener
 * is how onViewChanged gets called once a layout is set.
 */
public final class LocationCitySelectActivity_ extends LocationCitySelectBaseActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only. onCreate installs it as the static current notifier just long
     * enough for initInjection to register this activity on it, and all three setContentView
     * overloads fire it directly.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread in posting order,
     * and only after the message now being handled has finished.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must run while this.injector is the current notifier; otherwise
     * registerOnViewChangedListener would attach this activity to whichever notifier was current,
     * and onViewChanged would never fire for this layout.
     */
    private void initInjection(Bundle savedBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the field is already set when the base class's
        // onCreate executes.
        app = App_.getInstance();
        readExtras();
    }

    /**
     * Reads both extras from the current intent. A field changes only when its key is present, so
     * a missing key keeps the old value. For example, a new intent carrying only currentSelectCity
     * leaves locatedCity unchanged. If the intent has no extras at all, nothing is touched.
     */
    private void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("currentSelectCity")) {
                // The cast throws ClassCastException if the parcelable stored under this key is
                // not a CityBean.
                currentSelectCity = ((CityBean) args.getParcelable("currentSelectCity"));
            }
            if (args.containsKey("locatedCity")) {
                locatedCity = args.getString("locatedCity");
            }
        }
    }

    /**
     * The check compares thread identity with the main looper's thread. On the UI thread the base
     * method runs synchronously, before this call returns. From any other thread it is only
     * queued, so the caller cannot assume it has run when this method returns.
     */
    @Override
    public void onPermissionsResult(final int permissionReqCode, final boolean hasAll, final String[] deniedPerms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsResult(permissionReqCode, hasAll, deniedPerms);
        } else {
            // The parameters are final so the anonymous Runnable can capture them; it keeps these
            // references until the main thread runs it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation. A plain call would
                    // dispatch back into this override.
                    LocationCitySelectActivity_.super.onPermissionsResult(permissionReqCode, hasAll, deniedPerms);
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, final String[] deniedPerms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsDenied(requestCode, deniedPerms);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.onPermissionsDenied(requestCode, deniedPerms);
                }
            });
        }
    }

    @Override
    public void askPermissions(final Activity activity, final int requestCode, final String[] deniedPerms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.askPermissions(activity, requestCode, deniedPerms);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.askPermissions(activity, requestCode, deniedPerms);
                }
            });
        }
    }

    /**
     * This always posts, even from the main thread. The fragment therefore appears only after the
     * current message finishes, and code that runs right after this call on the UI thread still
     * sees the old state.
     */
    @Override
    public void showFragment(final Fragment fragment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocationCitySelectActivity_.super.showFragment(fragment);
            }
        });
    }

    /**
     * Like showFragment, this is deferred in every case, so cancelableDialog and tag are used only
     * once the posted Runnable runs.
     */
    @Override
    public void showDialogFragment(final Fragment cancelableDialog, final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocationCitySelectActivity_.super.showDialogFragment(cancelableDialog, tag);
            }
        });
    }

    /**
     * visible is passed through unchanged. The view is changed only on the main thread, either now
     * or when the post runs.
     */
    @Override
    public void setViewVisibility(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visible);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.setViewVisibility(view, visible);
                }
            });
        }
    }

    /**
     * Runs on every setContentView call, not just the first. Setting a new layout rebinds all
     * eight fields, adds new listeners and calls initViews again. A view id missing from the
     * layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews root) {
        rightTv = ((TextView) root.findViewById(R.id.right_tv));
        backTv = ((TextView) root.findViewById(R.id.title_back_tv));
        pageLabelTv = ((TextView) root.findViewById(R.id.title_pagelabel_tv));
        cityTagGrid = ((GridLayout) root.findViewById(R.id.activity_locationselecter_citytag_gl));
        hotCityTv = ((TextView) root.findViewById(R.id.activity_locationselecter_hotcity_tv));
        gpsOnTv = ((TextView) root.findViewById(R.id.activity_locationselecter_gpson_tv));
        refreshTv = ((TextView) root.findViewById(R.id.activity_locationselecter_reflush_tv));
        currentTv = ((TextView) root.findViewById(R.id.activity_locationselecter_current_tv));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids loses that click handler instead of throwing.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationCitySelectActivity_.this.onRightClick();
                }
            });
        }
        if (backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationCitySelectActivity_.this.onBackClick();
                }
            });
        }
        // This view is not kept in a field. Only its click listener, which leads to
        // onLocationClick, is wired.
        View view_loaction_linear = root.findViewById(R.id.activity_locationselecter_loaction_linear);
        if (view_loaction_linear != null) {
            view_loaction_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationCitySelectActivity_.this.onLocationClick();
                }
            });
        }
        if (refreshTv != null) {
            refreshTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationCitySelectActivity_.this.onRefreshClick();
                }
            });
        }
        // Called last, so initViews sees every field already assigned or set to null by the
        // lookups above.
        initViews();
    }

    /**
     * Kept on the main thread like the other UI calls; icons is handed to the base method as the
     * same array.
     */
    @Override
    public void showIconMessage(final String text, final int permissionReqCode, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconMessage(text, permissionReqCode, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showIconMessage(text, permissionReqCode, icons);
                }
            });
        }
    }

    /**
     * Each overload of showAlertDialog and showConfirmDialog is wrapped separately, so every entry
     * point keeps the same inline-or-post rule.
     */
    @Override
    public void showAlertDialog(final String title, final String message, final DialogInterface.OnClickListener fun) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, message, fun);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showAlertDialog(title, message, fun);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String content, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveListener, negativeListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showConfirmDialog(title, content, positiveListener, negativeListener);
                }
            });
        }
    }

    /**
     * The variant with buttonText takes the same path as the three-argument one, with one extra
     * value forwarded.
     */
    @Override
    public void showAlertDialog(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener fun) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, message, buttonText, fun);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showAlertDialog(title, message, buttonText, fun);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    /**
     * cancelable is a primitive, so the posted Runnable carries the value it had at the time of
     * the call.
     */
    @Override
    public void showConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener, cancelable);
                }
            });
        }
    }

    /**
     * Always posted. The Runnable holds the caller's list reference, not a copy, so changes made
     * to cityNames before the post runs are what the base method sees.
     */
    @Override
    public void showCities(final List<CityBean> cityNames) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocationCitySelectActivity_.super.showCities(cityNames);
            }
        });
    }

    /**
     * perms is forwarded as the same array, either now or once the main thread runs the post.
     */
    @Override
    public void checkPermissions(final String[] perms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(perms);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.checkPermissions(perms);
                }
            });
        }
    }

    @Override
    public void showMessageDialog(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessageDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showMessageDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    /**
     * Unlike checkPermissions, this is always deferred through the handler, even when it is called
     * on the main thread.
     */
    @Override
    public void confirmPermissions(final String[] perms) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocationCitySelectActivity_.super.confirmPermissions(perms);
            }
        });
    }

    /**
     * Inline on the UI thread, queued from any other thread; the same rule covers the loading,
     * content, empty, error and reset calls below.
     */
    @Override
    public void refreshUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUi();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.refreshUi();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.hideLoading();
                }
            });
        }
    }

    @Override
    public void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showContent();
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showEmpty();
                }
            });
        }
    }

    @Override
    public void showError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.showError();
                }
            });
        }
    }

    /**
     * The order matters. replaceNotifier returns the notifier that was current, so it can be
     * restored. Registration and super.onCreate run while this.injector is current. The restore
     * happens before setContentView, which is fine because setContentView fires this.injector
     * directly rather than the static current notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_loactioncityselect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed by itself
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The key event is still handed to super.onKeyDown afterwards, and its return value is
            // what this method returns.
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * resetUi follows the same rule as refreshUi; it runs immediately only when called on the UI
     * thread.
     */
    @Override
    public void resetUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetUi();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationCitySelectActivity_.super.resetUi();
                }
            });
        }
    }

    /**
     * Each setContentView overload first lets the platform install the views and then fires the
     * notifier, so the findViewById calls in onViewChanged can find them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Rereads the extras after the new intent is stored, so fields follow the latest intent; keys
     * the new intent lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

}
