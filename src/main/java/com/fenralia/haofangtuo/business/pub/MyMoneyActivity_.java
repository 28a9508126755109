/*
 * Extends MyMoneyActivity so that its dialog, loading, toast and keyboard helpers run on the main
 * thread, and binds its view fields once a layout is set. Each helper override checks whether the
 * caller is on the main looper's thread. If so, it calls the superclass directly; otherwise it
 * posts a Runnable to mainHandler and returns at once, so the UI change happens later. onCreate
 * makes viewChangedNotifier current while init registers this activity on it, and afterwards each
 * setContentView overload fires the notifier. The notifier then calls onViewChanged, which looks
 * up views by id and attaches click handlers.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The HasViews interface lets this activity be handed to onViewChanged as the source of its
 * findViewById lookups.
 */
public final class MyMoneyActivity_ extends MyMoneyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; it collects the listener registered in init and is fired
     * by each setContentView overload below.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Points at the main looper, so every runnable posted through it runs on the UI thread
     * whichever thread posted it.
     */
    private Handler mainHandler;

    /**
     * Called from onCreate while viewChangedNotifier is the current notifier, so the registration
     * lands on this instance's notifier. It also assigns the inherited app field before the
     * superclass onCreate runs. The bundle is not used.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    public MyMoneyActivity_() {
        // Set in the constructor rather than in onCreate, so the thread-dispatch overrides can
        // post even before onCreate has run.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showLoadingDialog(final int index, final boolean flag, final String values[]) {
        // Compares thread identity. A main-thread caller gets the superclass dialog synchronously,
        // while any other caller only queues it and returns before it is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(index, flag, values);
            return;
        } else
        {
            // The captured values array is the caller's own reference, so changes made to it
            // before the runnable runs are seen by the superclass call.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified MyMoneyActivity_.super is needed because a bare super inside
                    // the anonymous Runnable would refer to Object, not to MyMoneyActivity.
                    MyMoneyActivity_.super.showLoadingDialog(index, flag, values);
                }
            });
            return;
        }
    }

    @Override
    public void showLoading(final int index, final String items[]) {
        // Same dispatch rule as showLoadingDialog; from a background thread the loading view
        // appears only when the main looper reaches the posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(index, items);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showLoading(index, items);
                }
            });
            return;
        }
    }

    @Override
    public void showToast(final String title, final int index, final Icon icons[]) {
        // Toasts requested off the main thread are queued behind any messages already waiting on
        // the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(title, index, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showToast(title, index, icons);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // This overload and the four-argument one below differ only in buttonText; both forward
        // their arguments unchanged to the superclass on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showConfirm(title, message, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        // Both View.OnClickListener arguments are passed through exactly as given.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        // Posting keeps all six arguments as captured finals, so a dialog built later uses the
        // values from the moment of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable) {
        // cancelable is a boolean captured by value, so unlike the array arguments elsewhere it
        // cannot change between posting and running.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, firstButtonText, secondButtonText, firstListener, secondListener, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showDialogCancelable(title, message, firstButtonText, secondButtonText, firstListener, secondListener, cancelable);
                }
            });
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after each setContentView. findViewById returns null for ids the current layout
        // lacks, so any field here may be null, and every click binding below is guarded.
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        amountUnitTv = (TextView)hasViews.findViewById(R.id.my_money_amount_unti_tv);
        rightTv = rightTv;
        bankInfoLl = (LinearLayout)hasViews.findViewById(R.id.my_money_bank_info_ll);
        addBankCardLl = (LinearLayout)hasViews.findViewById(R.id.my_money_add_bank_card_ll);
        networkErrView = hasViews.findViewById(R.id.network_err);
        addBankCardContentTv = (TextView)hasViews.findViewById(R.id.my_money_add_bank_card_content_tv);
        addBankCardIconTv = (TextView)hasViews.findViewById(R.id.my_money_add_bank_card_icon_tv);
        bankNumTv = (TextView)hasViews.findViewById(R.id.my_money_bank_num_tv);
        bankIv = (ImageView)hasViews.findViewById(R.id.my_money_bank_iv);
        amountTv = (TextView)hasViews.findViewById(R.id.my_money_amount_tv);
        titlePageLabelTv = titlePageLabelTv;
        moreTv = (TextView)hasViews.findViewById(R.id.my_money_more_tv);
        withdrawalTv = (TextView)hasViews.findViewById(R.id.my_money_withdrawal_tv);
        titleBackTv = titleBackTv;
        bankNameTv = (TextView)hasViews.findViewById(R.id.my_money_bank_name_tv);
        // Each click listener calls back into MyMoneyActivity, so the handlers act on whatever
        // state the activity holds at click time, not at binding time.
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        if (rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        if (addBankCardLl != null)
            addBankCardLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAddBankCardClick();
                }
            });
        if (bankInfoLl != null)
            bankInfoLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openBankCardDetail();
                }
            });
        // The withdraw row is looked up but not stored in a field; only its click binding to
        // onWithdrawClick is kept.
        View view = hasViews.findViewById(R.id.my_money_tixian_rl);
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onWithdrawClick();
                }
            });
    }

    @Override
    public void showDefaultLoading(final String items[]) {
        // The items array is forwarded without inspection in both branches.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(items);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showDefaultLoading(items);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showDialogCancelableDefault(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
                }
            });
            return;
        }
    }

    @Override
    public void showMessages(final String items[]) {
        // Unlike the other helpers, this always posts, even from the main thread, so the messages
        // appear only after the current main-thread task finishes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                MyMoneyActivity_.super.showMessages(items);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.showLoading();
                }
            });
            return;
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss called from a background thread is queued behind any show that thread already
        // posted, so a show-then-dismiss pair from one thread keeps its order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.dismissLoading();
                }
            });
            return;
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.hideConfirmDialog();
                }
            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier installs viewChangedNotifier as the current notifier and returns the one
        // it replaced, which is kept for restoring below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // init must run before super.onCreate so that the listener is registered before any
        // setContentView the superclass makes.
        init(bundle);
        // If the superclass calls setContentView here, onViewChanged binds the views before this
        // call returns.
        super.onCreate(bundle);
        // Restoring the previous notifier keeps later registrations elsewhere from attaching to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // The key event is passed to the superclass in every case, including after onBackPressed
        // above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.dismissConfirm();
                }
            });
            return;
        }
    }

    @Override
    public void hideKeyboard() {
        // Queued when called off the main thread, so the keyboard may still be visible right after
        // this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyMoneyActivity_.super.hideKeyboard();
                }
            });
            return;
        }
    }

    @Override
    public void setContentView(int resID) {
        // The superclass attaches the content first, so onViewChanged can find the new views when
        // notified; a later setContentView call rebinds every field.
        super.setContentView(resID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
