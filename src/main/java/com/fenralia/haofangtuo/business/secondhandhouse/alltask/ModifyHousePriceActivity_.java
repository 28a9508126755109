/*
 * Sets up the price-change screen for one house by reading a house id from the launching Intent,
 * binding views and click handlers once a layout is set, and forcing UI calls onto the main
 * thread. During onCreate a private notifier is swapped in, this activity is registered on it, and
 * the previous notifier is restored afterward. Any setContentView call then triggers
 * onViewChanged, which fills the view fields and attaches the back, right-title and submit
 * handlers. Each overridden show or dismiss method runs at once on the main thread and otherwise
 * posts itself to a main-looper Handler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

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

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyHousePriceActivity_
        extends ModifyHousePriceActivity
        implements HasViews
        , OnViewChangedListener

{


    /**
     * Private to this instance, so only listeners registered while it is the current notifier,
     * which is the onCreate window, receive this activity's view-changed events.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper rather than the creating thread's looper, so posted work always
     * runs on the UI thread whichever thread calls the wrappers below.
     */
    private Handler handler = new Handler(
            Looper.getMainLooper());

    /**
     * Runs before the parent's onCreate, so app and houseId are already set when the parent's
     * onCreate code runs; the registration lands on the notifier that onCreate has just made
     * current.
     */
    private void initInjections(Bundle savecdInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        
        app = App_.getInstance();
        
        readHouseIdFromIntent();
    }
    
    /**
     * Reads house_id from the data URI first and the extras second, so an extra overrides the URI:
     * with data ?house_id=12 and an int extra house_id=34, houseId ends as 34. When neither source
     * has the key, houseId keeps whatever value it already held.
     */
    private void readHouseIdFromIntent() {
        Intent intent_ = getIntent();
        
        Uri uri_ = intent_.getData();
        if (uri_!= null) {
            if ((uri_ .getQueryParameterNames().size()>0)&&(uri_ .getQueryParameterNames().contains("house_id"))) {
                try {
                    // A non-numeric or out-of-int-range value such as house_id=abc throws
                    // NumberFormatException, which is caught and printed, leaving houseId
                    // unchanged so the extras check can still set it.
                    houseId = Integer.parseInt(uri_ .getQueryParameter("house_id"));
                } catch (Exception ex) { 
                    ex.printStackTrace();
                }
            }
        }

        Bundle extras_ = intent_ .getExtras();
        if (extras_ != null) {
            if (extras_ .containsKey("house_id")) {
                // Bundle.getInt returns 0 when the key maps to a non-int value, such as a String
                // "34", so a wrongly typed extra sets houseId to 0.
                houseId = extras_ .getInt("house_id");
            }
        }
    }

    /**
     * Same pattern as every wrapper below except showMessages: on the main thread the parent
     * method runs synchronously before returning; from any other thread the call is queued and
     * this method returns before the UI changes.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the anonymous Runnable can capture them; the qualified
            // super call reaches the parent's method and not this override, which would otherwise
            // re-check the thread.
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[]icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.showToast(message, duration, icons);
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.showConfirm(title, message, listener);
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.showConfirm(title, message, buttonText, listener);
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    /**
     * Looks up each view in the layout just set; a missing id yields null and a view of another
     * type throws ClassCastException at the cast.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        haveKeySwitch = ((PaSwitchLayout) finder.findViewById(R.id.have_key_switch));
        keyInfoInput = ((PaBasicInputView) finder.findViewById(R.id.key_info_Edt));
        lowPriceInput = ((PaBasicInputView) finder.findViewById(R.id.owner_low_price_Edt));
        
        // Each listener is attached only when its view exists, so a layout without that id leaves
        // the field null without failing here.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            }
            );
        }
        // The submit button is kept only in this local; its click calls submitPrice.
        View view_ = finder.findViewById(R.id.submit_btn);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    submitPrice();
                }

            }
            );
        }

        // Called last so the parent's getListParamBuilder sees every field above already bound and every
        // click handler attached.
        getListParamBuilder();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.showDefaultLoading(textIds);
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * Unlike the other wrappers, this one always posts, even on the main thread, so the messages
     * appear only after the current main-thread task finishes.
     */
    @Override
    public void showMessages(final String[] messages) {
        handler .post(new Runnable() {


            @Override
            public void run() {
                ModifyHousePriceActivity_
                        .super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.dismissLoading();
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The order matters: the private notifier becomes current, this activity registers on it,
        // the parent's onCreate runs, and the previous notifier returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier);
        this.initInjections(savedInstanceState);
        // If the parent's onCreate calls setContentView, the override below fires
        // notifyViewChanged here, so the view fields are bound before onCreate returns.
        super.onCreate(savedInstanceState);
        // Restoring the saved notifier keeps later registrations elsewhere off this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on API levels below 5
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // Even when onBackPressed has just run, normal key handling still continues through the
        // parent; the repeat-count test keeps a held key from firing repeatedly.
        return super .onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ModifyHousePriceActivity_
                            .super.dismissConfirm();
                }

            }
            );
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
                    ModifyHousePriceActivity_
                            .super.hideKeyboard();
                }

            }
            );
        }
    }

    /**
     * Notifying after the parent inflates the layout lets onViewChanged find the new views; each
     * of the three overloads does the same.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * Re-reads the house id whenever the stored Intent is replaced; if the new Intent has no
     * house_id, the old id stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readHouseIdFromIntent();
    }

}
