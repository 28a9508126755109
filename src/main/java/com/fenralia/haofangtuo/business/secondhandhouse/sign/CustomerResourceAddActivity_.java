/*
 * Extends CustomerResourceAddActivity to bind its views, attach its click handlers and load its
 * intent data, and makes a set of UI helpers callable from any thread. onCreate makes viewInjector
 * the current notifier, registers this activity, sets app and reads the intent extras, all before
 * super.onCreate runs. Each later setContentView fires onViewChanged, which looks up the title bar
 * and the two input views, attaches the click handlers and then calls initViews. The dialog,
 * toast, loading and keyboard helpers call the superclass directly on the main looper's thread and
 * otherwise post the same call through mainHandler. setIntent re-reads the extras so
 * customerResource follows the newest intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look views up through that interface, and
 * OnViewChangedListener so the notifier can call back once content is set.
 */
public final class CustomerResourceAddActivity_ extends CustomerResourceAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper: any helper below called from another thread posts its superclass
     * call here, and posted calls run in the order they were posted.
     */
    private Handler mainHandler;
    /**
     * Per-instance notifier. onCreate makes it current while this activity registers, and each
     * setContentView override fires it so onViewChanged runs against the new content.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public CustomerResourceAddActivity_()
    {
        // Uses the main looper rather than the current thread's looper, so posts reach the main
        // thread whichever thread later calls a helper.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewInjector is the current notifier, which onCreate arranges, so that the
     * registration below lands in this activity's own notifier.
     */
    private void initInjector(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from the App_ singleton before super.onCreate, so
        // superclass code run during onCreate can already use it.
        app = App_.getInstance();
        // Runs before super.onCreate, so customerResource is already set when super.onCreate and
        // any initViews call it triggers run.
        readIntentExtras();
    }

    /**
     * Also runs from setIntent, so a new intent replaces customerResource. When the key is
     * absent, the previous value is kept rather than cleared.
     */
    private void readIntentExtras()
    {
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0)
        {
            // no query parameters are mapped to fields
        }
        Bundle bundle = getIntent().getExtras();
        // If the key is present but mapped to null, getParcelable returns null and
        // customerResource is overwritten with null; a stored value of another Parcelable type
        // fails at the cast with ClassCastException.
        if (bundle != null && bundle.containsKey("customer_resource_bean"))
            customerResource = (CustomerResourceBean)bundle.getParcelable("customer_resource_bean");
    }

    /**
     * Each UI helper has this shape. On the main looper's thread it calls the superclass at once
     * and returns after that call finishes. On any other thread it posts the same call to
     * mainHandler and returns immediately, so the dialog appears later. Parameters are final so
     * the Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(strId, cancelable, objects);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The qualified CustomerResourceAddActivity_.super reaches the activity's
                    // superclass method; a bare super inside the anonymous Runnable would refer to
                    // the Runnable's own superclass.
                    CustomerResourceAddActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(strId, objects);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The objects array is captured by reference, so on a posted call the
                    // superclass reads the array's contents as they are when the post runs, not as
                    // they were at call time.
                    CustomerResourceAddActivity_.super.showLoading(strId, objects);
                }

            });
    }

    /**
     * Off the main thread the toast is queued behind anything already posted to mainHandler; for
     * example, a showLoading posted just before it runs first.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(message, duration, icons);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showToast(message, duration, icons);
                }

            });
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showConfirm(title, message, listener);
                }

            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
    }

    /**
     * Overload with a custom button label. Its dispatch matches the three-argument showConfirm, so
     * the two can be mixed freely from any thread.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, buttonText, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
    }

    /**
     * The cancelable flag is passed through unchanged; this layer keeps no dialog state of its
     * own.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
    }

    /**
     * Runs on every setContentView. findViewById returns null for any id absent from the current
     * layout, and such fields are still assigned null; the null checks below only skip attaching
     * click listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        // Both inputs are cast to PaBasicInputView, so a layout using another view type under
        // these ids throws ClassCastException here.
        customerMobileInput = (PaBasicInputView)hasViews.findViewById(R.id.customer_mobile_tv);
        customerNameInput = (PaBasicInputView)hasViews.findViewById(R.id.customer_name_tv);
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        if (rightTv != null)
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
        // The OK button is kept only as a local, so after this method its listener, which calls
        // getListParamBuilder, is the only link to it.
        View okButton = hasViews.findViewById(R.id.add_customer_ok_btn);
        if (okButton != null)
            okButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    getListParamBuilder();
                }

            });
        // Called last so initViews sees every field above already bound and every listener
        // attached.
        initViews();
    }

    @Override
    public void showMessages(final String messages[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showMessages(messages);
                }

            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
    }

    // always posted to the main thread, even when called from it
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        // Because the post is unconditional, a dismissLoading made on the main thread right after
        // this call runs before the posted show.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                CustomerResourceAddActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.showLoading();
                }

            });
    }

    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.dismissLoading();
                }

            });
    }

    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.hideConfirmDialog();
                }

            });
    }

    /**
     * Order matters. viewInjector is made current, this activity registers with it, super.onCreate
     * runs (a setContentView there triggers onViewChanged), and the previous notifier is restored
     * so later registrations go there and not to viewInjector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    // routes the back key to onBackPressed on API levels below 5
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // The back key still reaches super.onKeyDown, so on those old API levels onBackPressed
        // runs and the superclass also handles the event.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.dismissConfirm();
                }

            });
    }

    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceAddActivity_.super.hideKeyboard();
                }

            });
    }

    /**
     * Notifies only after super.setContentView, so the new layout's views exist when onViewChanged
     * calls findViewById.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Only customerResource is refreshed from the new intent; onViewChanged and initViews do not
     * rerun here.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
