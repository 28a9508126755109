/*
 * Wraps the city selection screen. It reads cityId, brandType and from out of the launching
 * intent, binds the list, side bar, dialog text and title views after each setContentView call,
 * and moves dialog, toast, loading and keyboard calls onto the main thread. onCreate makes this
 * instance's notifier current, registers the instance as its listener, loads the intent values and
 * then runs the base onCreate. Any later setContentView fires that notifier, which calls
 * onViewChanged to look the views up again. A new intent passed to setIntent is read the same way,
 * so each key it carries overwrites the earlier value.
 */
package com.fenralia.haofangtuo.business.main;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Final subclass that fills the base activity's fields and wraps its UI methods, so these
 * overrides are the last ones in the call chain.
 */
public final class HomeCitySelectActivity_
        extends HomeCitySelectActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier fired by every setContentView overload; onCreate makes it the current notifier so
     * that the registration in initFromBundle attaches this activity to it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Handler bound to the main looper. Calls from other threads are posted here and run later, in
     * the order they were posted, so the caller returns before the UI changes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate before the base class is created, so app and the intent fields are
     * already set when the base onCreate runs; savedInstanceState is not read here.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which is why onCreate swaps
        // injector in before calling this method.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The application instance comes from App_.getInstance() rather than from the base class.
        app = App_.getInstance();
        loadIntentParams();
    }

    /**
     * Fills the three int fields first from URI query parameters and then from extras. For a URI
     * ending ?cityId=12&from=x, cityId becomes 12, parsing x throws, the trace is printed and
     * fromPage keeps its earlier value; brandType is untouched because its key is absent.
     */
    private void loadIntentParams() {
        Uri data = getIntent().getData();
        // A URI without a query has an empty name set and is skipped, and so is an intent with no
        // data URI.
        if (data != null && data.getQueryParameterNames().size()>0) {
            if (data.getQueryParameterNames().contains("cityId")) {
                try {
                    // Integer.parseInt throws on null, empty or non-numeric text and on values
                    // outside the int range; the catch leaves cityId as it was.
                    cityId = Integer.parseInt(data.getQueryParameter("cityId"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("brandType")) {
                try {
                    brandType = Integer.parseInt(data.getQueryParameter("brandType"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("from")) {
                try {
                    fromPage = Integer.parseInt(data.getQueryParameter("from"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Extras are applied after the query parameters, so when both carry the same key the extra
        // wins. A key absent from both leaves its field at its current value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("cityId")) {
                cityId = extras.getInt("cityId");
            }
            if (extras.containsKey("brandType")) {
                brandType = extras.getInt("brandType");
            }
            if (extras.containsKey("from")) {
                fromPage = extras.getInt("from");
            }
        }
    }

    /**
     * Each wrapper below that checks the thread follows the same rule: on the main thread it runs
     * the base method at once, otherwise it posts the call to mainHandler and returns immediately.
     * The parameters are final so that the posted Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int id, final boolean flag, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(id, flag, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified HomeCitySelectActivity_.super is required inside the anonymous
                    // Runnable, where a plain super would refer to Object.
                    HomeCitySelectActivity_.super.showLoadingDialog(id, flag, items);
                }
            });
        }
    }

    @Override
    public void showLoading(final int id, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(id, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showLoading(id, items);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int id, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, id, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showToast(title, id, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
                }
            });
        }
    }

    /**
     * injector calls this after each setContentView, with this activity as the finder, so the
     * fields are read again every time the content view changes. An id missing from the current
     * layout leaves its field null.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        cityListView = ((TouchListenListView) finder.findViewById(R.id.main_listview));
        dialogText = ((TextView) finder.findViewById(R.id.dialog));
        sideBar = ((SideBar) finder.findViewById(R.id.sidrbar));
        titleLayout = ((LinearLayout) finder.findViewById(R.id.title_layout));
        catalogTitle = ((TextView) finder.findViewById(R.id.title_layout_catalog));
        // If the layout has no title_pagelabel_tv, the page label is taken from
        // city_list_page_label instead; when neither exists the field stays null.
        if (titlePageLabelTv == null) {
            titlePageLabelTv = ((TextView) finder.findViewById(R.id.city_list_page_label));
        }
        // Listeners are attached only when the view exists, so a layout without a back or right
        // button does not fail here.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCitySelectActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCitySelectActivity_.this.onRightClick();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showDefaultLoading(items);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this method posts even when it is called on the main thread, so
     * the messages appear only after the current main-thread work finishes.
     */
    @Override
    public void showMessages(final String[] items) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeCitySelectActivity_.super.showMessages(items);
            }
        });
    }

    /**
     * A dismissal posted from a background thread runs after any show call that was posted
     * earlier, because the handler runs its posts in order.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeCitySelectActivity_.super.dismissLoading();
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
                    HomeCitySelectActivity_.super.showLoading();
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
                    HomeCitySelectActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Intent values are loaded before super.onCreate, so the base class sees cityId, brandType
        // and fromPage already set.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back limits the swap to this call; setContentView does not
        // depend on it, because it notifies injector directly.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed() here.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // After onBackPressed the event still goes to the base onKeyDown, and its result is
        // returned unchanged.
        return super.onKeyDown(keyCode, event);
    }

        @Override
        public void hideConfirmDialog() {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.hideConfirmDialog();
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeCitySelectActivity_.super.hideConfirmDialog();
                    }
                });
            }
        }

        @Override
        public void hideKeyboard() {
            // Same thread rule as the dialog methods; from a background thread the keyboard is
            // hidden only when the posted call runs.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.hideKeyboard();
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeCitySelectActivity_.super.hideKeyboard();
                    }
                });
            }
        }

        /**
         * Each overload first installs the content and then notifies injector, which calls
         * onViewChanged. Replacing the layout later rebinds every view field and attaches new
         * click listeners.
         */
        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);
            injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
            super.setContentView(view, params);
            injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }

        /**
         * Replacing the intent rereads its parameters; keys missing from the new intent keep the
         * values from the previous one.
         */
        @Override
        public void setIntent(Intent newIntent) {
            super.setIntent(newIntent);
            loadIntentParams();
        }

}
