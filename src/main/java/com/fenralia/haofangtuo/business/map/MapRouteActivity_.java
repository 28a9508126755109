/*
 * Binds the route-map screen's views, click actions and launch parameters onto MapRouteActivity,
 * and lets its dialog, toast, loading and keyboard helpers be called from any thread. In onCreate
 * the activity makes its own view-change notifier current, registers itself with it, stores the
 * App_ instance and reads destination, current position, city and end label from the launching
 * intent, all before the parent onCreate runs. Each setContentView overload then fires
 * onViewChanged, which looks up the widgets, attaches click listeners and finally calls initViews.
 * The UI helpers run at once on the main thread and are posted to a main-looper Handler from other
 * threads. setIntent re-reads the parameters.
 */
package com.fenralia.haofangtuo.business.map;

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
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class MapRouteActivity_
    extends MapRouteActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier so the registration
     * in initialize lands here, and the setContentView overloads use it to trigger onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so a posted Runnable runs on the UI thread no matter which thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fills the route fields in two passes: query parameters of the intent's data URI first, then
     * extras. An extra with the same key overwrites the URI value, so data ?latitude=30.5 plus an
     * extra latitude of 31.0 leaves destLatitude at 31.0. A key absent from both sources leaves
     * its field at its prior value.
     */
    private void readIntentParams() {
        Intent instantiationIntent = getIntent();
        Uri uriIntent = instantiationIntent.getData();
        if (uriIntent!= null) {
            // A data URI without a query string skips all six lookups and leaves only the extras
            // pass to set fields.
            if (uriIntent.getQueryParameterNames().size() > 0) {
                if (uriIntent.getQueryParameterNames().contains("longitude")) {
                    // Double.parseDouble throws on a non-numeric value such as longitude=abc. The
                    // exception is printed and destLongitude keeps whatever value it had, so a bad
                    // parameter never stops the screen from opening.
                    try {
                        destLongitude = Double.parseDouble(uriIntent.getQueryParameter("longitude"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uriIntent.getQueryParameterNames().contains("current_latitude")) {
                    try {
                        currentLatitude = Double.parseDouble(uriIntent.getQueryParameter("current_latitude"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // String parameters are stored as given, with no parsing, so the try here only
                // guards the lookup itself.
                if (uriIntent.getQueryParameterNames().contains("map_route_end")) {
                    try {
                        mapRouteEnd = uriIntent.getQueryParameter("map_route_end");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uriIntent.getQueryParameterNames().contains("latitude")) {
                    try {
                        destLatitude = Double.parseDouble(uriIntent.getQueryParameter("latitude"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uriIntent.getQueryParameterNames().contains("city")) {
                    try {
                        city = uriIntent.getQueryParameter("city");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uriIntent.getQueryParameterNames().contains("current_longitude")) {
                    try {
                        currentLongitude = Double.parseDouble(uriIntent.getQueryParameter("current_longitude"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Extras are read after the URI, so for every key that both sources share, the extra wins.
        Bundle extrasIntent = getIntent().getExtras();
        if (extrasIntent!= null) {
            // Bundle.getDouble returns 0.0 when the stored value is not a double, so a longitude
            // put in as a String would become 0.0 and would not be parsed.
            if (extrasIntent.containsKey("longitude")) {
                destLongitude = extrasIntent.getDouble("longitude");
            }
            if (extrasIntent.containsKey("current_latitude")) {
                currentLatitude = extrasIntent.getDouble("current_latitude");
            }
            if (extrasIntent.containsKey("map_route_end")) {
                mapRouteEnd = extrasIntent.getString("map_route_end");
            }
            if (extrasIntent.containsKey("latitude")) {
                destLatitude = extrasIntent.getDouble("latitude");
            }
            if (extrasIntent.containsKey("city")) {
                city = extrasIntent.getString("city");
            }
            if (extrasIntent.containsKey("current_longitude")) {
                currentLongitude = extrasIntent.getDouble("current_longitude");
            }
        }
    }

    /**
     * Must run while injector is the current notifier (see onCreate) so that this activity
     * registers with its own notifier. Reading the intent here gives the parent onCreate the
     * parsed coordinates and labels.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * On the main thread the dialog is shown synchronously. From any other thread the call is
     * posted and this method returns before the dialog appears, so callers must not assume it is
     * visible yet. Every UI helper below follows the same rule except showMessages.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The Runnable captures the argument references. An array such as objects that the
            // caller changes after posting is seen in its changed form when the post runs.
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * A toast requested from a background worker appears only once the main looper reaches the
     * posted Runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Overload with its own confirm-button text. It is dispatched like the three-argument form,
     * and the listener is kept unchanged.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * cancelable is captured along with the text and listeners, so the posted call repeats the
     * exact request.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after each setContentView and looks up every widget by id. A layout that lacks an id
     * leaves that field null.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        walkButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.map_route_walk_btn));
        busButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.map_route_bus_btn));
        changeRouteButton = ((TextView) hasViews.findViewById(R.id.map_route_change_route_tv));
        backButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.map_route_back_tv));
        mapView = ((MapView) hasViews.findViewById(R.id.map_route_map_view));
        schemeText = ((TextView) hasViews.findViewById(R.id.map_route_scheme_tv));
        taxiButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.map_route_taxi_btn));
        // The null checks let a layout omit any of these widgets; that widget's click action is
        // then simply not attached.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.onRightClick();
                }

            }
            );
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.onBackClick();
                }

            }
            );
        }
        // The taxi button plans a driving route, the bus and walk buttons plan their own modes,
        // and the scheme and change-route texts open the detail screen and the transit list.
        if (taxiButton!= null) {
            taxiButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.planDrivingRoute();
                }

            }
            );
        }
        if (busButton!= null) {
            busButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.planBusRoute();
                }

            }
            );
        }
        // The map-area back button ends the screen with finish directly, while the title-bar back
        // text goes through onBackClick.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.finish();
                }

            }
            );
        }
        if (schemeText!= null) {
            schemeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.openRouteDetail();
                }

            }
            );
        }
        if (changeRouteButton!= null) {
            changeRouteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.openTransitRouteList();
                }

            }
            );
        }
        if (walkButton!= null) {
            walkButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteActivity_.this.planWalkingRoute();
                }

            }
            );
        }
        // Called last, so initViews sees every bound field and attached listener.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other helpers, this always posts, even from the main thread. The messages
     * therefore show only after the current main-thread work has finished, never within the
     * caller's own frame.
     */
    @Override
    public void showMessages(final String[] messages) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                MapRouteActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        // Same thread rule, so a background task can show the default loading state without
        // switching threads itself.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * A dismiss posted from a background thread runs after any show posted earlier from that
     * thread, because both go through the same main-looper queue.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Order matters. The injector becomes current, initialize registers with it and reads the
     * intent, and then the parent onCreate runs, so a setContentView inside it reaches
     * onViewChanged with the parameters already set. Finally the previous notifier is restored for
     * whichever screen had installed it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    /**
     * On SDKs older than ECLAIR, the first back press (repeat count 0) is turned into
     * onBackPressed and held-key repeats are ignored here. Either way, the key event is still
     * passed to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The parent installs the content first, then listeners are notified, so onViewChanged finds
     * the new views. The two other overloads follow the same order.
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
     * Stores the new intent and then re-parses it. Keys that the new intent lacks keep the values
     * left by the earlier one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
