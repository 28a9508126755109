/*
 * Adds injection, view binding and main-thread routing around the house-resource form screen.
 * onCreate makes viewBinder the current notifier and registers this activity on it. It then sets
 * app, reads the "house_resource_bean" extra, runs the superclass onCreate and restores the old
 * notifier. Each setContentView overload fires viewBinder, whose callback onViewChanged looks up
 * the owner, phone, city, building, unit, room and community inputs and the title-bar views,
 * attaches click handlers and calls initViews. The dialog, toast, loading and keyboard helpers run
 * directly on the main thread and otherwise post the same superclass call to mainHandler, except
 * showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that adds this wiring on top of the form logic; implementing HasViews lets the
 * activity pass itself as the finder given to onViewChanged.
 */
public final class HouseResourceAddActivity_
    extends HouseResourceAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects the listeners registered while onCreate has it
     * installed, this activity among them, and calls them on every setContentView.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Handler bound to the main looper, so posted Runnables run on the UI thread whatever thread
     * posts them; it is set at field initialisation, so it exists before onCreate.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewBinder is the current notifier, because the static register call adds
     * this activity to whichever notifier is current at that moment; called at another time,
     * onViewChanged would not fire on setContentView.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this); 
        // app is set before super.onCreate runs, so the superclass can use it from its own
        // onCreate onward.
        app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Copies the Parcelable stored under "house_resource_bean" into houseResourceBean. With no
     * extras, or no such key, the field keeps its current value, so an intent without the key does
     * not clear an earlier bean.
     */
    private void readIntentExtras() {
        Uri data_ = getIntent().getData();
        if (data_!=null&&data_.getQueryParameterNames().size() > 0) {
        }
        Bundle extras_ = getIntent().getExtras();
        // containsKey guards the lookup; a key that is present but holds null still sets
        // houseResourceBean to null.
        if ((extras_!= null)&&extras_.containsKey("house_resource_bean")) {
            houseResourceBean = ((HouseResourceBean) extras_.getParcelable("house_resource_bean"));
        }
    }

    /**
     * Compares the calling thread with the main looper's thread. On the main thread the superclass
     * dialog is shown at once; on any other thread the call is queued and this method returns
     * before the dialog appears. The parameters are final so the posted Runnable can capture them.
     */
    @Override
     public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showLoadingDialog(strId,cancelable,objects);
        } else {
            // The qualified HouseResourceAddActivity_.super inside the anonymous Runnable calls
            // the superclass method directly instead of going back through this override.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showLoadingDialog(strId,  cancelable,  objects) ;
                }
            });
        }
    }

    /**
     * The same thread routing for the loading variant that takes a string resource id; strId and
     * objects are passed through unchanged.
     */
    @Override
     public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showLoading (strId , objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showLoading (strId , objects) ;
                }
            });
        }
    }

    @Override
     public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showToast(message,duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showToast(message, duration, icons) ;
                }
            });
        }
    }

    /**
     * Of the two showConfirm overloads, one takes button text; both take a
     * DialogInterface.OnClickListener, while showConfirmDialog and showDialog take a pair of
     * View.OnClickListener.
     */
    @Override
     public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showConfirm(title, message , listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showConfirm(title, message , listener) ;
                }
            });
        }
    }

    @Override
     public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showConfirmDialog(title, message , listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showConfirmDialog(title, message , listenerYes, listenerNo) ;
                }
            });
        }
    }

    @Override
     public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showConfirm(title, message , buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showConfirm(title, message , buttonText, listener) ;
                }
            });
        }
    }

    @Override
     public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo) ;
                }
            });
        }
    }

    /**
     * The cancelable flag is forwarded as given; this wrapper changes only the thread the dialog
     * is built on, not how it behaves.
     */
    @Override
     public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable) ;
                }
            });
        }
    }

    /**
     * Runs after each setContentView, so the fields are resolved again against the current layout,
     * and an id absent from it gives null. The casts depend on the layout's view types:
     * owner_name_tv must be a PaBasicInputView and community_name_tv a PaSelectInputView, or a
     * ClassCastException is thrown.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        ownerNameInput = ((PaBasicInputView) finder.findViewById(R.id.owner_name_tv));
        ownerPhoneInput = ((PaBasicInputView) finder.findViewById(R.id.owner_mobile_tv));
        cityInput = ((PaBasicInputView) finder.findViewById(R.id.sign_law_city_tv));
        unitInput = ((PaBasicInputView) finder.findViewById(R.id.house_unit_no_tv));
        scrollView = ((ScrollView) finder.findViewById(R.id.scrollview_id));
        buildingInput = ((PaBasicInputView) finder.findViewById(R.id.house_building_no_tv));
        roomInput = ((PaBasicInputView) finder.findViewById(R.id.house_room_no_tv));
        communityInput = ((PaSelectInputView) finder.findViewById(R.id.community_name_tv));
        // A click listener is attached only to a view that was found, so a layout without the
        // back, right or community view skips that handler instead of failing.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceAddActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceAddActivity_.this.onRightClick();
                }
            });
        }
        if (communityInput!= null) {
            communityInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceAddActivity_.this.onCommunityInputClick();
                }
            });
        }
        // The submit button is not kept in a field; it is looked up only to hook onSubmitClick.
        View view = finder.findViewById(R.id.add_house_ok_btn);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceAddActivity_.this.onSubmitClick();
                }
            });
        }
        // initViews runs last, so it sees every field assigned above and every click handler
        // already in place.
        initViews();
    }

    @Override
     public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showDefaultLoading(textIds) ;
                }
            });
        }
    }

    @Override
     public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo) ;
                }
            });
        }
    }

    /**
     * Unlike the other helpers, this one posts even when called on the main thread. The messages
     * therefore appear only after the current main-thread work returns, in order with other posted
     * calls.
     */
    @Override
    public void showMessages(final String messages[]) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HouseResourceAddActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * replaceNotifier returns the notifier that was current before. That notifier is restored once
     * super.onCreate finishes, so registrations from other screens are not routed to this
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Injection comes before super.onCreate, so app and houseResourceBean are already set when
        // the superclass starts, and any setContentView it makes reaches onViewChanged through
        // viewBinder.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    /**
     * On API levels below ECLAIR, the back key is turned into onBackPressed. Holding the key sends
     * events with repeat counts 0, 1, 2 and so on, and only the count-0 event triggers the call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // The event goes to super.onKeyDown in every case, so on newer levels back is handled the
        // usual way.
        return super.onKeyDown(keyCode, event);
    }

    @Override
     public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
     public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceAddActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload notifies only after the superclass has set the content, so the findViewById
     * calls in onViewChanged see the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Reads the extras again when the intent is replaced: a new "house_resource_bean" overwrites
     * houseResourceBean, because getIntent now returns newIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
