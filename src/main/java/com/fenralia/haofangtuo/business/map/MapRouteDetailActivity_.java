/*
 * Binds the route-detail screen onto MapRouteDetailActivity. It reads the route scheme text, end
 * label and list of route steps from the launching intent, looks up the title bar, steps list and
 * scheme view, attaches the title-bar click actions and then calls initViews. onCreate makes this
 * activity's view-change notifier current, registers the activity and reads the intent before the
 * parent onCreate runs, and every setContentView overload fires onViewChanged. The UI helpers run
 * at once on the main thread and are posted to a main-looper Handler from any other thread.
 * setIntent re-reads the intent.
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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class MapRouteDetailActivity_
    extends MapRouteDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity. It is current only during onCreate, and it is the one the
     * setContentView overloads use to trigger onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler used to move UI helper calls made on worker threads onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate before the parent's onCreate, so app, routeScheme, routeEnd and
     * routeSteps are set before any parent setup uses them.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Reads the URI query parameters first and the extras second, so an extra overrides a URI
     * value with the same key. The step list is read only from extras, so a URI-only launch leaves
     * routeSteps at its prior value.
     */
    private void readIntentParams() {
        Intent instantiationIntent = getIntent();
        Uri uriIntent = instantiationIntent.getData();
        if (uriIntent!= null) {
            // A URI with no query parameters skips both lookups.
            if (uriIntent.getQueryParameterNames().size() > 0) {
                if (uriIntent.getQueryParameterNames().contains("map_route_scheme")) {
                    try {
                        routeScheme = uriIntent.getQueryParameter("map_route_scheme");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uriIntent.getQueryParameterNames().contains("map_route_end")) {
                    try {
                        routeEnd = uriIntent.getQueryParameter("map_route_end");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Extras take precedence for the scheme and end label because this pass runs after the URI
        // pass.
        Bundle extrasIntent = getIntent().getExtras();
        if (extrasIntent!= null) {
            if (extrasIntent.containsKey("map_route_scheme")) {
                routeScheme = extrasIntent.getString("map_route_scheme");
            }
            if (extrasIntent.containsKey("map_route_end")) {
                routeEnd = extrasIntent.getString("map_route_end");
            }
            // Bundle.getStringArray returns null when the stored value is not a String array, so a
            // wrongly typed entry would leave routeSteps null.
            if (extrasIntent.containsKey("map_route")) {
                routeSteps = extrasIntent.getStringArray("map_route");
            }
        }
    }

    /**
     * On the main thread this runs synchronously. Otherwise it is posted and returns at once,
     * before the dialog is shown. The other helpers use the same split except showMessages.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    MapRouteDetailActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * A toast requested from a worker thread appears only once the main looper runs the posted
     * Runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteDetailActivity_.super.showToast(message, duration, icons);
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
                    MapRouteDetailActivity_.super.showConfirm(title, message, listener);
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
                    MapRouteDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Overload with its own confirm-button text, dispatched like the three-argument form.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteDetailActivity_.super.showConfirm(title, message, sureText, listener);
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
                    MapRouteDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The posted Runnable captures all seven arguments, so the deferred call repeats the exact
     * request.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after each setContentView. Each lookup by id yields null if the current layout lacks
     * that id.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titlePageLabelTv = titlePageLabelTv;
        stepsListView = ((ListView) hasViews.findViewById(R.id.map_route_detail_steps_listview));
        schemeTextView = ((TextView) hasViews.findViewById(R.id.map_route_detail_scheme_tv));
        titleBackTv = titleBackTv;
        // Back in the title bar is handled by onBackClick. A layout without title_back_tv leaves
        // it without a listener.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteDetailActivity_.this.onBackClick();
                }

            }
            );
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteDetailActivity_.this.onBackClick();
                }

            }
            );
        }
        // The right-hand title text is handled by onRightClick, and only when that view exists in
        // the layout.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRouteDetailActivity_.this.onRightClick();
                }

            }
            );
        }
        // Called after all fields are bound, so initViews can fill stepsListView and
        // schemeTextView.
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
                    MapRouteDetailActivity_.super.showDefaultLoading(textIds);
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
                    MapRouteDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Always posts, even from the main thread, so the messages appear after the current
     * main-thread work finishes.
     */
    @Override
    public void showMessages(final String[] messages) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                MapRouteDetailActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteDetailActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Dismissals posted from a worker thread keep their order relative to earlier posted shows,
     * since they share one main-looper queue.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MapRouteDetailActivity_.super.dismissLoading();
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
                    MapRouteDetailActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The injector is made current, the activity registers and reads its intent, and then the
     * parent onCreate runs. Any setContentView there reaches onViewChanged with the route data
     * already set, and the previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    /**
     * Below ECLAIR, a first back press (repeat count 0) calls onBackPressed. The key event is
     * still passed to super.onKeyDown in every case.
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
                    MapRouteDetailActivity_.super.dismissConfirm();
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
                    MapRouteDetailActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The parent sets the content first, and then onViewChanged is triggered so the lookups see
     * the new layout. The other two overloads follow the same order.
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
     * Re-parses the replacement intent. Keys that it lacks keep the values read from the earlier
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
