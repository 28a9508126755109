/*
 * Extends the dealcase module-dispatch screen with AndroidAnnotations wiring. It fills orderNo,
 * moduleListType and cityId from the launching Intent, binds the title-bar, filter, shade,
 * obstruct and list views once a layout is set, and routes the UI helper calls onto the main
 * thread. onCreate makes activityHelper the current notifier, registers this activity as its
 * listener and reads the Intent, all before the base onCreate runs, so the fields are set and the
 * views bound by the time the base code continues. Later setContentView calls rebind the views,
 * and setIntent rereads the parameters.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;

import java.util.Set;

public final class ModuleDispatchActivity_ extends ModuleDispatchActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    /**
     * Notifier owned by this activity. onCreate makes it the current one so that initialize
     * registers onViewChanged on it, and each setContentView override fires it to rebind the
     * views.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Handler on the main looper. Runnables posted to it run on the UI thread in post order, after
     * the current main-thread message finishes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fills orderNo, moduleListType and cityId, first from the data URI query and then from the
     * extras, so an extra wins over a query value with the same key. For example, order_no=12 in
     * the URI plus an int extra order_no of 34 leaves orderNo at 34. A key found in neither place
     * leaves its field as it was.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        Uri intentData = intent.getData();
        if (intentData != null) {
            Set<String> queryNames = intentData.getQueryParameterNames();
            if (queryNames.size() > 0) {
                if (queryNames.contains("order_no")) {
                    String _order_no = intentData.getQueryParameter("order_no");
                    try {
                        // A value that is not a decimal int, such as order_no=abc, throws
                        // NumberFormatException, which is printed and leaves orderNo unchanged;
                        // the other keys are still read, and the two keys below behave the same
                        // way.
                        orderNo = Integer.parseInt(_order_no);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (queryNames.contains("_moduleListType")) {
                    String _moduleListType = intentData.getQueryParameter("_moduleListType");
                    try {
                        moduleListType = Integer.parseInt(_moduleListType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (queryNames.contains("city_id")) {
                    String _city_id = intentData.getQueryParameter("city_id");
                    try {
                        cityId = Integer.parseInt(_city_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Extras are read with getInt, so a key stored as another type, such as the String
            // "12", yields the Bundle default 0 rather than a parsed number.
            if (extras.containsKey("order_no")) {
                orderNo = extras.getInt("order_no");
            }
            if (extras.containsKey("_moduleListType")) {
                moduleListType = extras.getInt("_moduleListType");
            }

            if (extras.containsKey("city_id")) {
                cityId = extras.getInt("city_id");
            }
        }
    }

    /**
     * Runs before super.onCreate. Registering here attaches onViewChanged to activityHelper,
     * because onCreate has just made it the current notifier, and reading the Intent now means the
     * base onCreate already sees the parameter fields.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentParams();

    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the base method runs at once and synchronously. From any other thread
        // the call is posted to mainHandler, and the caller returns before the dialog shows; most
        // helpers below use this same check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ModuleDispatchActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    ModuleDispatchActivity_.super.showLoading(strId, objects);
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
                    ModuleDispatchActivity_.super.showToast(message, duration, icons);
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
                    ModuleDispatchActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ModuleDispatchActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    ModuleDispatchActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    ModuleDispatchActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    ModuleDispatchActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Called through activityHelper after each setContentView. It looks up the views by id in the
     * current layout and stores them in base-class fields; an id missing from the layout gives
     * null, and the listener wiring below skips null views.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));

        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));

        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));

        conditionFilterView = ((HftConditionFilterView) finder.findViewById(R.id.module_dispatch_filter_cfv));

        obstructLayout = ((ObstrctEventFrameLayout) finder.findViewById(R.id.ablwf_page_obstct_layout));

        shadeImage = ((ImageView) finder.findViewById(R.id.ablwf_page_shade));

        recyclerView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.module_dispatch_list_view));

        // Title-bar clicks are forwarded to onRightClick and onBackClick. A repeated
        // setContentView attaches fresh listeners to the newly found views.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ModuleDispatchActivity_.this.onRightClick();

                }
            });

        }

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ModuleDispatchActivity_.this.onBackClick();

                }
            });

        }


    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ModuleDispatchActivity_.super.showDefaultLoading(textIds);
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
                    ModuleDispatchActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other helpers here, showMessages always posts, even when already on the main
        // thread. The messages therefore appear only after the current main-thread work returns
        // and after any call posted earlier.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ModuleDispatchActivity_.super.showMessages(messages);
            }
        });


    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ModuleDispatchActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // When posted from a worker thread, the dismiss runs after any show that the same thread
        // queued earlier on mainHandler, so a show-then-dismiss pair keeps its order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ModuleDispatchActivity_.super.dismissLoading();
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
                    ModuleDispatchActivity_.super.hideConfirmDialog();
                }
            });
        }
    }



    /**
     * The order matters: the helper is swapped in around initialize and super.onCreate and then
     * restored. The base onCreate sets the layout, and the setContentView overrides below trigger
     * view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // restored once creation ends. While activityHelper is current, registrations go to it.
        org.androidannotations.api.view.OnViewChangedNotifier previousActivityHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        // Must come before super.onCreate so that the listener is registered and the Intent fields
        // are set before the base class sets its layout and uses them.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made later elsewhere are not
        // attached to this activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        return;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 (ECLAIR) is a first, non-repeated back key press routed to
        // onBackPressed here. On newer levels the condition is false and the key goes straight to
        // the base handling, which the old case also reaches afterwards.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ModuleDispatchActivity_.super.dismissConfirm();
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
                    ModuleDispatchActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so that onViewChanged sees the views of the new layout. The
        // two overloads below keep the same order.
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The base call comes first so that getIntent inside readIntentParams returns newIntent.
        // Values missing from newIntent keep what the earlier Intent set.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
