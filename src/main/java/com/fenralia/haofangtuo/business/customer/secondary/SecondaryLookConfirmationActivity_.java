/*
 * Adds view binding, intent parsing and main-thread dispatch to SecondaryLookConfirmationActivity.
 * On creation it registers itself with its own view notifier, reads an image URL from the launch
 * intent into imgUrl, and then runs the base onCreate. Each later setContentView call fires
 * onViewChanged, which looks up the title bar views and the confirmation image and attaches click
 * handlers. Most dialog, toast, loading and keyboard methods are overridden so that a call from a
 * worker thread is posted to the main looper, while a call on the main thread runs at once.
 * setIntent re-reads the image URL, so a replacement intent updates the field.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondaryLookConfirmationActivity_ extends SecondaryLookConfirmationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Listeners registered while it is the current notifier (see
     * initialize) are the ones told when this activity's content view changes.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper rather than to the creating thread's looper, so runnables posted
     * from any thread execute on the UI thread in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewNotifier is the current notifier, as onCreate arranges. The static
     * registration below then attaches this activity to viewNotifier rather than to whichever
     * notifier was current before.
     */
    private void initialize(Bundle bundle)
    {
        // Registers onViewChanged with the current notifier. Without it, setContentView would
        // change the layout but leave the view fields null.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Reads the launch intent here so that imgUrl is already set before the base onCreate
        // runs.
        parseIntentData();
    }

    /**
     * Reads two sources in order: a data URI query parameter first, then an intent extra. When
     * both carry ImgUrl the extra wins because it is assigned last. When neither does, imgUrl
     * keeps its previous value.
     */
    private void parseIntentData()
    {
        Uri uri = getIntent().getData();
        // The size check short-circuits before contains. For example, a URI ending in
        // ?ImgUrl=a.png yields the string a.png, while a URI with no query leaves imgUrl
        // untouched.
        if(uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("ImgUrl"))
            try
            {
                imgUrl = uri.getQueryParameter("ImgUrl");
            }
            catch(Exception exception)
            {
                // A failure here is only logged, and the extras check below still runs.
                exception.printStackTrace();
            }
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("ImgUrl"))
            imgUrl = bundle.getString("ImgUrl");
    }

    /**
     * The wrappers in this class share one pattern. On the main thread the base method runs
     * synchronously before returning. From any other thread the call is queued on mainHandler and
     * the method returns at once, so the caller cannot assume the dialog is already visible. The
     * parameters are final so that the anonymous Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        // Compares thread identity with the main looper's thread, because Android requires view
        // changes to happen on the UI thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    // The qualified super call skips this override and its thread check, invoking
                    // the base method directly.
                    SecondaryLookConfirmationActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
            return;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showLoading(strId, objects);
                }
            });
            return;
        }
    }

    @Override
    public void showToast(final String title, final int duration, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(title, duration, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showToast(title, duration, icons);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showConfirm(title, message, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, positiveListener, negativeListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
                }
            });
            return;
        }
    }

    /**
     * Called by viewNotifier after each setContentView. Each findViewById may return null when the
     * current layout lacks that id, so listeners are attached only to views that were found.
     * Repeated setContentView calls rebind the fields to the newest layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        confirmationImage = (ImageView)hasViews.findViewById(R.id.confirmation_img);
        // Tapping the right-hand title text calls onRightClick on the base class, and the back
        // text below calls onBackClick.
        if(rightTv != null)
        {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onRightClick();
                }
            });
        }
        if(titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showMessages(messages);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
            return;
        }
    }

    /**
     * Unlike the other wrappers, this one posts even when already on the main thread. The base
     * method therefore runs only after the current main-thread message finishes. If dismissLoading
     * is called right after it on the main thread, the dismiss runs first.
     */
    @Override
    public void showDefaultLoading(final String messages[])
    {
        mainHandler.post(new Runnable() {

            public void run()
            {
                SecondaryLookConfirmationActivity_.super.showDefaultLoading(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.hideConfirmDialog();
                }
            });
            return;
        }
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.dismissConfirm();
                }
            });
            return;
        }
    }

    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.hideKeyboard();
                }
            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Make this activity's notifier current while initializing, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // initialize must follow replaceNotifier and precede super.onCreate. Registration needs
        // viewNotifier to be current, and any setContentView inside super.onCreate needs the
        // listener already registered.
        initialize(bundle);
        super.onCreate(bundle);
        // The base's setContentView in super.onCreate has notified viewNotifier directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Very old platforms do not call onBackPressed() on their own
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // The key event is passed to the superclass in every case, including after onBackPressed
        // has been called.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * showLoading and dismissLoading dispatch through the same mainHandler. A show followed by a
     * dismiss from one worker thread therefore reaches the main thread in that order.
     */
    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.showLoading();
                }
            });
            return;
        }
    }

    @Override
    public void dismissLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    SecondaryLookConfirmationActivity_.super.dismissLoading();
                }
            });
            return;
        }
    }

    /**
     * All three setContentView overloads notify after the base call, so the new hierarchy exists
     * when onViewChanged searches it.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Keeps imgUrl in step with the intent returned by getIntent(). Views are not rebound here and
     * onViewChanged is not called.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Runs after super.setIntent, so parseIntentData reads the new intent rather than the old
        // one.
        parseIntentData();
    }
}
