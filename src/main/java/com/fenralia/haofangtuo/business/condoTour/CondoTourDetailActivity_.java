/*
 * Subclass of CondoTourDetailActivity that takes line_id from the launching intent and binds the
 * title bar, list view and link text view whenever a content view is set. After binding it calls
 * loadViews. It also sends the superclass's dialog, toast, loading and keyboard helpers to the
 * main thread. During onCreate this instance's notifier is swapped in, init registers the activity
 * and reads lineId, the superclass onCreate runs, and the earlier notifier is put back. Any later
 * setContentView triggers onViewChanged again, and setIntent re-reads lineId from a replacement
 * intent.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CondoTourDetailActivity_ extends CondoTourDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that the setContentView overrides notify after each layout change. It
     * holds this activity as a listener because init registers while it is the current static
     * notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler handler;

    public CondoTourDetailActivity_()
        
    {
        // Uses the main looper regardless of which thread builds the activity. It queues helper
        // calls that come from background threads so they run on the UI thread in posting order.
        handler = new Handler(Looper.getMainLooper());
    }

    private void init(Bundle bundle)
        
    {
        // A static registration that attaches to the current notifier. onCreate has just made that
        // notifier viewNotifier, so the registration has to happen inside that window.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadLineIdFromIntent();
    }

    private void loadLineIdFromIntent()
        
    {
        // The URI is checked before the extras, so an int extra overrides the query value.
        // Example: data with ?line_id=7 and an extra line_id=12 ends with lineId at 12. If neither
        // source has line_id, lineId is left as it was.
        Uri uri = getIntent().getData();
        if(uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("line_id"))
            try
            {
                // Text that is not a decimal integer throws NumberFormatException. The exception
                // is caught and printed, and lineId is unchanged before the extras check.
                lineId = Integer.parseInt(uri.getQueryParameter("line_id"));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        Bundle extras = getIntent().getExtras();
        // When line_id exists in the extras under a non-int type, Bundle.getInt returns 0 and
        // lineId becomes 0.
        if(extras != null && extras.containsKey("line_id"))
            lineId = extras.getInt("line_id");
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        // On the UI thread the superclass runs at once. Elsewhere the call is posted and returns
        // before the dialog appears, so code after it cannot assume the dialog is showing. The
        // same split is used by every helper here except showDefaultLoading.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(strId, cancelable, objects);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(strId, objects);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showLoading(strId, objects);
                }

            });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(message, duration, icons);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showToast(message, duration, icons);
                }

            });
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showConfirm(title, message, listener);
                }

            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, sureText, listener);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showConfirm(title, message, sureText, listener);
                }

            });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // These lookups repeat on each notifyViewChanged, so after another setContentView the
        // fields point into the new hierarchy. A missing id gives null.
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        listView = (ListView)hasViews.findViewById(R.id.activity_condo_tour_detail_listview);
        linkTextView = (TextView)hasViews.findViewById(R.id.activity_condo_tour_detail_link_txt);
        // Each listener is attached only when its view exists in the current layout. Taps go to
        // the superclass's onRightClick, onBackClick and openLink.
        if(rightTv != null)
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
        if(titleBackTv != null)
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        if(linkTextView != null)
            linkTextView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openLink();
                }

            });
        // loadViews runs last, after every field above is assigned and the listeners are attached,
        // so it sees the bound views. It runs again on each later setContentView.
        loadViews();
    }

    @Override
    public void showMessages(final String messages[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showMessages(messages);
                }

            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
    }

    // Always queued on the main looper, even when already called from it
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        // Even a main-thread call is deferred until the current message completes. A
        // dismissLoading made directly on the main thread in the same pass therefore runs before
        // this show.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                CondoTourDetailActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    @Override
    public void dismissLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.dismissLoading();
                }

            });
    }

    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.showLoading();
                }

            });
    }

    @Override
    public void hideConfirmDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.hideConfirmDialog();
                }

            });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier returned here is the one that was current before. Restoring it afterwards
        // keeps later view changes elsewhere off this instance's notifier.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // init comes before super.onCreate so the listener and lineId are set if the superclass
        // calls setContentView or reads lineId while it creates.
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    // Below API level 5 the back key is not routed to onBackPressed() by the platform
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Checking repeat count 0 means only the first key-down of a held back key calls
        // onBackPressed.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        // The event still reaches the superclass, whose return value is passed back unchanged.
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.dismissConfirm();
                }

            });
    }

    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CondoTourDetailActivity_.super.hideKeyboard();
                }

            });
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // The superclass sets the hierarchy first so findViewById in onViewChanged can resolve the
        // new views. The other two overloads use the same order.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // The replacement intent is read for line_id. If it has none, lineId keeps its earlier
        // value.
        loadLineIdFromIntent();
    }



}
