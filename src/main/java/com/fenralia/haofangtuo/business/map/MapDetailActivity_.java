/*
 * Wraps the map detail screen. It reads showNavigationBar, fromDetailMetro, hideRightLine, type,
 * title, louPanName, louPanAddress, louPanDistrict and louPanBlock from the URI query and from
 * extras; centerItem and otherItems come from extras only. After each setContentView it binds the
 * map view, result list, category layouts and title views, attaches the title click listeners and
 * calls initViews. Dialog, toast, loading and keyboard calls are moved onto the main thread.
 * onCreate makes this instance's notifier current, registers the instance with it, loads the
 * intent values and runs the base onCreate, and setIntent rereads any new intent the same way.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Final subclass that fills the base activity's fields, binds its views and wraps its UI methods
 * so that they can be called from any thread.
 */
public final class MapDetailActivity_
        extends MapDetailActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier fired by every setContentView overload; onCreate makes it current so that the
     * registration in initFromBundle attaches this activity to it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Handler on the main looper. Posted calls run later and in the order they were posted, so a
     * background caller returns before the UI changes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from onCreate before the base class is created, so app and every intent field are set
     * before the base onCreate runs; savedInstanceState is not read.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has made that injector just
        // before this call.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        loadIntentParams();
    }

    /**
     * Query parameters are read first and extras second. For a URI ending
     * ?is_show_navigation_bar=1&type=3, showNavigationBar becomes false, because only the text
     * true counts as true, and type becomes 3. Fields whose keys are absent keep their current
     * values.
     */
    private void loadIntentParams() {
        Uri data = getIntent().getData();
        // An intent with no data URI, or a URI with no query, skips straight to the extras.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("is_show_navigation_bar")) {
                try {
                    // Boolean.parseBoolean never throws. It returns true only for true in any
                    // letter case, so values such as 1 or yes set the flag to false.
                    showNavigationBar = Boolean.parseBoolean(data.getQueryParameter("is_show_navigation_bar"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("hft_map_louPanBanKuai")) {
                try {
                    // String parameters are stored as getQueryParameter decodes them, with no
                    // check on their content.
                    louPanBlock = data.getQueryParameter("hft_map_louPanBanKuai");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("is_from_detail_metro")) {
                try {
                    fromDetailMetro = Boolean.parseBoolean(data.getQueryParameter("is_from_detail_metro"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("hft_map_louPanXianQu")) {
                try {
                    louPanDistrict = data.getQueryParameter("hft_map_louPanXianQu");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("louPanAddress")) {
                try {
                    louPanAddress = data.getQueryParameter("louPanAddress");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("hide_right_line_textview")) {
                try {
                    hideRightLine = Boolean.parseBoolean(data.getQueryParameter("hide_right_line_textview"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("type")) {
                try {
                    // Integer.parseInt throws on non-numeric or out-of-range text; the catch
                    // prints the trace and leaves type unchanged.
                    type = Integer.parseInt(data.getQueryParameter("type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("title")) {
                try {
                    title = data.getQueryParameter("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("louPanName")) {
                try {
                    louPanName = data.getQueryParameter("louPanName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Extras are applied last, so a key found in both places takes its value from the extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("is_show_navigation_bar")) {
                showNavigationBar = extras.getBoolean("is_show_navigation_bar");
            }
            if (extras.containsKey("hft_map_louPanBanKuai")) {
                louPanBlock = extras.getString("hft_map_louPanBanKuai");
            }
            if (extras.containsKey("is_from_detail_metro")) {
                fromDetailMetro = extras.getBoolean("is_from_detail_metro");
            }
            if (extras.containsKey("center_item")) {
                // centerItem has no query-parameter form and can only arrive as a Parcelable
                // extra.
                centerItem = extras.getParcelable("center_item");
            }
            if (extras.containsKey("hft_map_louPanXianQu")) {
                louPanDistrict = extras.getString("hft_map_louPanXianQu");
            }
            if (extras.containsKey("louPanAddress")) {
                louPanAddress = extras.getString("louPanAddress");
            }
            if (extras.containsKey("hide_right_line_textview")) {
                hideRightLine = extras.getBoolean("hide_right_line_textview");
            }
            if (extras.containsKey("type")) {
                type = extras.getInt("type");
            }
            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }
            if (extras.containsKey("louPanName")) {
                louPanName = extras.getString("louPanName");
            }
            if (extras.containsKey("other_items")) {
                // otherItems is replaced with whatever list is stored under other_items, including
                // null if null was put there.
                otherItems = extras.getParcelableArrayList("other_items");
            }
        }
    }

    /**
     * Each wrapper that checks the thread follows one rule: on the main thread it calls the base
     * method directly, otherwise it posts the call to mainHandler and returns at once. The
     * parameters are final so that the Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified MapDetailActivity_.super is needed inside the anonymous
                    // Runnable, where a plain super would refer to Object.
                    MapDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    MapDetailActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showToast(message, duration, icons);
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
                    MapDetailActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * Both listeners are captured as they are when the call is made; the dialog is built only when
     * the posted Runnable runs.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * injector calls this after each setContentView, passing this activity as the finder. Each
     * field is looked up again, and an id absent from the current layout leaves its field null.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        trafficLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_traffic));
        mapView = ((MapView) hasViews.findViewById(R.id.map_detail_baidu_map));
        addressText = ((TextView) hasViews.findViewById(R.id.houses_address_tv));
        bankLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_bank));
        navigationBar = ((LinearLayout) hasViews.findViewById(R.id.map_detail_navigation_bar));
        hospitalLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_hospital));
        loupanLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_loupan));
        mapDetailBackTv = ((TextView) hasViews.findViewById(R.id.map_detail_back_tv));
        busLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_bus));
        foodLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_food));
        mapDetailLineTv = ((TextView) hasViews.findViewById(R.id.map_detail_line_tv));
        resultList = ((RecyclerView) hasViews.findViewById(R.id.poi_result_item));
        nameText = ((TextView) hasViews.findViewById(R.id.houses_name_tv));
        shoppingLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_shopping));
        // When title_pagelabel_tv is missing, the label falls back to map_detail_page_label_tv;
        // with neither present the field stays null.
        if (titlePageLabelTv == null) {
            titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.map_detail_page_label_tv));
        }
        schoolLayout = ((LinearLayout) hasViews.findViewById(R.id.map_detail_conditon_school));

        // Click listeners are set only on views that exist, so a layout without the back or right
        // view does not fail here.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapDetailActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapDetailActivity_.this.onRightClick();
                }
            });
        }
        // initViews runs after every field is bound and both listeners are set, so it can use all
        // of them. Because this method runs on each setContentView, initViews runs again after
        // every content change.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // This wrapper always posts, even on the main thread, so the messages are shown only after
        // the current main-thread work completes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MapDetailActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * From a background thread the dismissal is queued behind any show call posted before it, so
     * their order is kept.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.dismissLoading();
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
                    MapDetailActivity_.super.showLoading();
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
                    MapDetailActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Intent values are set before super.onCreate, so the base class can read fields such as
        // type, title and centerItem while it is created.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the swap to this call; the setContentView
        // overrides do not need it, because they notify injector directly.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed() here.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The base onKeyDown still receives the event after onBackPressed, and its return value is
        // passed back unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        // Same thread rule as the other dialog wrappers; from a background thread the dialog is
        // hidden only when the posted call runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        // From a background thread the keyboard is hidden only when the posted call reaches the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapDetailActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload installs the content first and then notifies injector, which runs
     * onViewChanged and with it initViews. Calling setContentView again repeats the whole binding.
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
     * A replacement intent is read at once, so keys present in it overwrite the fields, while keys
     * it lacks keep their previous values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentParams();
    }

}
