/*
 * Extends the intention-house list activity so that its list, title and button views are bound and
 * given click handlers once a layout is set. It also fills the selection limit, the preselected
 * houses and the loupan from the launching intent. onCreate makes bridgeHelper the current
 * notifier, registers this activity and parses the intent before the base onCreate runs. Each
 * setContentView override then fires bridgeHelper, which calls onViewChanged, and setIntent
 * re-parses a newly delivered intent. The UI helpers run on the main thread: directly when already
 * there, otherwise by posting to mainHandler, except showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business.order;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddIntentionHouseListActivity_
    extends AddIntentionHouseListActivity implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it the current notifier, so the registration
     * in initialize lands on it, and setContentView uses it to fire onViewChanged.
     */
    private final OnViewChangedNotifier bridgeHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler shared by every thread-hopping override below. Posted work runs on a
     * later loop pass.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * maxSelectCount is read from a "baobeinumber" query parameter, then from an int extra with
     * the same key, which overrides it: baobeinumber=3 in the URI plus an extra of 5 gives 5.
     * initialSelectedHouses and loupan come only from extras. Any field whose key is absent keeps
     * its previous value.
     */
    private void parseIntentParams() {
        Uri data = getIntent().getData();
        if (data!= null
                && data.getQueryParameterNames().size()> 0
                && data.getQueryParameterNames().contains("baobeinumber")) {
            try {
                // A value such as "3x" makes parseInt throw. The exception is printed and
                // maxSelectCount is left as it was, though the extra below may still set it.
                maxSelectCount = Integer.parseInt(data.getQueryParameter("baobeinumber"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("selectedHouses")) {
                // Bundle returns null here when the stored value is not a list of parcelables.
                initialSelectedHouses = extras.getParcelableArrayList("selectedHouses");
            }
            if (extras.containsKey("loupan")) {
                loupan = ((HftLoupanBean) extras.getParcelable("loupan"));
            }
            if (extras.containsKey("baobeinumber")) {
                // getInt falls back to 0 when the value under this key is not an int.
                maxSelectCount = extras.getInt("baobeinumber");
            }
        }

    }

    /**
     * Called from onCreate before the base onCreate, so app and the intent-derived fields are set
     * before any base onCreate code runs.
     */
    private void initialize(Bundle savedInstanceState) {
        // Registers with the current notifier, which onCreate has just made bridgeHelper. That is
        // how this activity later receives onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);app = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Runs the base call directly on the main thread. From any other thread it posts the call to
     * mainHandler, so the caller returns before the dialog is shown. The same rule holds for the
     * other UI helpers below except showMessages.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AddIntentionHouseListActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showLoading(strId, objects);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showToast(message, duration, icons);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showConfirm(title, message, listener);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showConfirm(title, message, sureText, listener);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                 }
            });
        }
    }

    /**
     * Called by bridgeHelper after every setContentView. Binds twelve view fields by id with
     * casts; any id absent from the layout gives null, and the null checks below then skip that
     * listener. A later setContentView rebinds all twelve fields to the new views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        selectedBlockList = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.new_house_list_select_block_list);
        addTitleBackTv = (TextView) hasViews.findViewById(R.id.add_new_house_list_title_back_tv);
        addTitlePageLabelTv = (TextView) hasViews.findViewById(R.id.add_new_house_list_title_pagelabel_tv);
        emptyView = (LinearLayout) hasViews.findViewById(R.id.common_empty_view);
        houseList = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.new_house_customer_sub_list);
        cityNameTv = (TextView) hasViews.findViewById(R.id.add_new_house_list_city_name);
        countText = (TextView) hasViews.findViewById(R.id.add_new_house_number_tv);
        confirmButton = (Button) hasViews.findViewById(R.id.new_house_customer_sub_btn);
        arrowView = (TextView) hasViews.findViewById(R.id.add_new_house_list_arrow);

        // Both back labels, the main title's and the add-list title's further down, lead to
        // onBackClick.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AddIntentionHouseListActivity_.this.onBackClick();
                }
            });
        }
        // rightTv and the city-change view wired at the end share the same onRightClick handler.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AddIntentionHouseListActivity_.this.onRightClick();
                }
            });
        }
        // The confirm button submits the selection through onSubmitClick.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AddIntentionHouseListActivity_.this.onSubmitClick();
                }
            });
        }
        if (addTitleBackTv!= null) {
            addTitleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AddIntentionHouseListActivity_.this.onBackClick();
                }
            });
        }
        // Tapping the empty placeholder retries the load by calling loadHouses.
        if (emptyView!= null) {
            emptyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AddIntentionHouseListActivity_.this.loadHouses();
                }
            });
        }
        // The city-change view is not kept in a field. It is looked up locally only to attach its
        // listener, so each view change queries it again.
        View view = hasViews.findViewById(R.id.add_new_house_list_city_change);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AddIntentionHouseListActivity_.this.onRightClick();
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showDefaultLoading(textIds);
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                 }
            });
        }
    }

    /**
     * Posts even when already on the main thread, so the messages always show on a later loop pass
     * and never within the caller.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
             public void run() {
                 AddIntentionHouseListActivity_.super.showMessages(messages);
             }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AddIntentionHouseListActivity_.super.hideConfirmDialog();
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.dismissConfirm();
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.hideKeyboard();
                 }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps bridgeHelper in so that both the registration in initialize and the setContentView
        // done by the base onCreate go through it. The previous notifier is then restored, so
        // later registrations elsewhere are not captured by this activity.
        OnViewChangedNotifier originalHelper = OnViewChangedNotifier.replaceNotifier(bridgeHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to onBackPressed only below SDK level Eclair, and only for a
        // first, non-repeated press. Newer platforms call onBackPressed on their own. The event is
        // still passed to the base afterwards.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AddIntentionHouseListActivity_.super.dismissLoading();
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
                 public void run() {
                     AddIntentionHouseListActivity_.super.showLoading();
                 }
            });
        }
    }

    /**
     * Calls the base first so that the views exist, then notifies bridgeHelper so that
     * onViewChanged can bind them. The two overloads below follow the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bridgeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bridgeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bridgeHelper.notifyViewChanged(this);
    }

    /**
     * Re-parses after the base stores the new intent. Keys absent from the new intent leave
     * maxSelectCount, initialSelectedHouses and loupan as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntentParams();
    }

}
