/*
 * Wraps SecondHandHouseSuppleDescriptionActivity to read its launch parameters, wire the title bar
 * and commit button, and move UI calls onto the main thread. onCreate installs its own notifier,
 * registers itself, sets app and reads jobId, editType, houseDescription and publishLimit from the
 * intent, all before the parent's onCreate runs. Each later setContentView makes the notifier call
 * onViewChanged, which looks up the views, attaches click listeners and ends with
 * getListParamBuilder. The show, dismiss and hide methods run the parent's version directly on the
 * main thread and post it to mainHandler from other threads. setIntent re-reads the parameters
 * from a new intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.suppledescription;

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
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseSuppleDescriptionBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondHandHouseSuppleDescriptionActivity_ extends SecondHandHouseSuppleDescriptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only between the replaceNotifier calls in onCreate; each setContentView
     * asks it to call onViewChanged on this activity.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Created with the main looper, so posted UI calls always run on the UI thread, in the order
     * they were posted.
     */
    private Handler mainHandler;

    public SecondHandHouseSuppleDescriptionActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registration goes to whichever notifier is current, so this must run after onCreate has
     * installed notifier and before it restores the previous one.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * jobId and editType come from the URI query, then from extras, and extras win when both carry
     * a key: ?_jobID=7 with an int extra _jobID=9 ends at 9. houseDescription and publishLimit
     * come only from extras, as Parcelables.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("_jobID")) {
                try {
                    // A non-numeric value such as _jobID=x throws NumberFormatException inside
                    // parseInt. It is caught and printed, and jobId keeps its previous value.
                    jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_editType")) {
                try {
                    editType = Integer.parseInt(data.getQueryParameter("_editType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("secondHand_house_description_bean")) {
                // The cast throws ClassCastException if a different Parcelable type sits under
                // this key. A key present with a null value sets houseDescription to null.
                houseDescription = ((SecondHandHouseSuppleDescriptionBean) extras_.getParcelable("secondHand_house_description_bean"));
            }
            if (extras_.containsKey("_jobID")) {
                // getInt returns 0 when the stored value is not an int, so a String extra
                // overwrites jobId with 0.
                jobId = (extras_.getInt("_jobID"));
            }
            if (extras_.containsKey("_editType")) {
                editType = (extras_.getInt("_editType"));
            }
            if (extras_.containsKey("seconderHandHousePublishLimitBean")) {
                // The key is not read from the URI. If a later intent lacks it, publishLimit keeps
                // the object from the earlier intent.
                publishLimit = ((SecondHandHousePubLimitData) extras_.getParcelable("seconderHandHousePublishLimitBean"));
            }
        }
    }

    /**
     * Same pattern in every UI method here. On the main thread the parent runs synchronously;
     * elsewhere the call is posted and this method returns before anything is shown.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The captured final parameters and the qualified super call send the queued call
            // straight to the parent, skipping this override's thread check.
            mainHandler.post(new Runnable() {


                public void run() {
                    SecondHandHouseSuppleDescriptionActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showLoading(strId, objects);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showToast(message, duration, icons);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showConfirm(title, message, listener);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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


                public void run() {
                    SecondHandHouseSuppleDescriptionActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Runs after every setContentView and overwrites all the view fields from the new layout; a
     * missing id leaves its field null and its listener unset.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        // contentLayout is found under ll_content, and networkErrorLayout is kept as a plain View
        // without a cast.
        this.contentLayout = ((LinearLayout) finder.findViewById(R.id.ll_content));
        this.networkErrorLayout = finder.findViewById(R.id.network_err_ly);
        {
            // The right-hand title text goes to onRightClick; the back text below goes to
            // onBackClick.
            if (rightTv!= null) {
                rightTv.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onRightClick();
                    }

                });
            }
        }
        {
            if (titleBackTv!= null) {
                titleBackTv.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onBackClick();
                    }

                });
                titleBackTv.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onBackClick();
                    }

                });
            }
        }
        {
            // This lookup is kept local, not stored, so the button is only reachable through the
            // view passed to onCommitClick.
            View view = finder.findViewById(R.id.commitButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onCommitClick(view);
                    }

                });
            }
        }
        // This runs last so that getListParamBuilder sees all the view fields assigned above.
        getListParamBuilder();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    SecondHandHouseSuppleDescriptionActivity_.super.showMessages(messages);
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Always posted, even from the main thread, so the loading view shows only after the current
     * main-thread task finishes.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {


            public void run() {
                SecondHandHouseSuppleDescriptionActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * On the main thread this runs at once, ahead of any showDefaultLoading still queued; from
     * other threads it joins the same queue and runs after earlier posts.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    SecondHandHouseSuppleDescriptionActivity_.super.dismissLoading();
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
                    SecondHandHouseSuppleDescriptionActivity_.super.showLoading();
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


                public void run() {
                    SecondHandHouseSuppleDescriptionActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * Puts notifier in place so initInjection's registration and any setContentView inside the
     * parent's onCreate use it, then restores the notifier that was current before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Below ECLAIR, a first back press (repeat count 0) calls onBackPressed here. On later levels
     * this branch is skipped. The parent's onKeyDown result is always returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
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
                    SecondHandHouseSuppleDescriptionActivity_.super.dismissConfirm();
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
                    SecondHandHouseSuppleDescriptionActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * Notifies only after the parent has set the layout, so the lookups in onViewChanged see the
     * new views. Calling any overload again repeats the wiring.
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
     * Stores the intent before re-reading, since readIntentParams reads getIntent(). Keys the new
     * intent lacks leave their fields unchanged.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
