/*
 * Wires the tabbed album screen: creation installs a private view notifier, registers with it,
 * sets the inherited app field and reads launch arguments from the intent's URI query and then its
 * extras. Each setContentView overload notifies after the parent sets content, and onViewChanged
 * then binds the title views, a tab view and a pager and attaches back and right-button handlers.
 * Dialog, loading, toast and keyboard calls run the inherited method directly on the main thread
 * or post it to a main-looper Handler otherwise. The data-loading method is handed to a background
 * executor, so its UI calls come back through those posting overrides.
 */
package com.fenralia.haofangtuo.business.pub;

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
import com.fenralia.haofangtuo.business.house.fragment.CustomTabView;
import com.fenralia.haofangtuo.widget.LazyViewPager;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabSingleAlbumActivity_ extends TabSingleAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The Handler is made before any override can need it and is tied to the main looper
     * regardless of which thread runs the constructor.
     */
    public TabSingleAlbumActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while onCreate has this activity's notifier installed, because registration binds
     * to the current notifier; it also sets app and the argument fields before the parent's
     * onCreate runs.
     */
    private void initComponents(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentArguments();
    }

    /**
     * URI query values are read first and extras second, so an extra under the same key overwrites
     * the parsed value: id=4 in the URI plus an int extra id of 9 leaves albumId at 9. Keys found
     * in neither source leave fields as they were; filePaths and housePicItems are only read from
     * extras.
     */
    private void readIntentArguments()
    {
        Uri uri = getIntent().getData();
        if(uri != null && uri.getQueryParameterNames().size() > 0)
        {
            if(uri.getQueryParameterNames().contains("id"))
                try
                {
                    // A non-numeric id such as a7 makes parseInt throw; the stack trace is
                    // printed, albumId keeps its earlier value and the other keys are still read.
                    // The other integer keys behave the same way.
                    albumId = Integer.parseInt(uri.getQueryParameter("id"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("showsavebutton"))
                try
                {
                    // The showsavebutton key feeds two fields from one value: showsavebutton=1
                    // sets showSaveButtonValue to 1 and, through parseBoolean, showSaveButton to
                    // false; showsavebutton=true fails the integer parse, leaving
                    // showSaveButtonValue unchanged, and sets showSaveButton to true.
                    showSaveButtonValue = Integer.parseInt(uri.getQueryParameter("showsavebutton"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("showsavebutton"))
                try
                {
                    showSaveButton = Boolean.parseBoolean(uri.getQueryParameter("showsavebutton"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("image_total_num"))
                try
                {
                    imageTotalNum = Integer.parseInt(uri.getQueryParameter("image_total_num"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("current_image_position"))
                try
                {
                    currentImagePosition = Integer.parseInt(uri.getQueryParameter("current_image_position"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("type"))
                try
                {
                    type = Integer.parseInt(uri.getQueryParameter("type"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
        }
        // Applied after the query values, so extras take precedence. Bundle getters fall back to
        // 0, false or null when the stored type differs, and containsKey still passes, so a
        // mismatched extra overwrites its field with that default.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("id"))
                albumId = bundle.getInt("id");
            // Both reads use the same key: an int extra of 1 gives showSaveButtonValue 1 and,
            // through the type mismatch, showSaveButton false; a boolean extra of true gives
            // showSaveButton true and showSaveButtonValue 0.
            if(bundle.containsKey("showsavebutton"))
                showSaveButtonValue = bundle.getInt("showsavebutton");
            if(bundle.containsKey("showsavebutton"))
                showSaveButton = bundle.getBoolean("showsavebutton");
            if(bundle.containsKey("image_total_num"))
                imageTotalNum = bundle.getInt("image_total_num");
            if(bundle.containsKey("image_urls"))
                filePaths = bundle.getStringArrayList("image_urls");
            if(bundle.containsKey("current_image_position"))
                currentImagePosition = bundle.getInt("current_image_position");
            if(bundle.containsKey("type"))
                type = bundle.getInt("type");
            if(bundle.containsKey("mHousePicItemBeanList"))
                housePicItems = bundle.getParcelableArrayList("mHousePicItemBeanList");
        }
    }

    /**
     * Runs the inherited method synchronously when already on the main thread; from another thread
     * it is queued and the caller returns before the dialog is hidden. The other UI overrides
     * below share this check, except showDefaultLoading.
     */
    @Override
    public void hideConfirmDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // Qualified super call, so the queued Runnable runs the parent's code rather
                    // than dispatching back into this override.
                    TabSingleAlbumActivity_.super.hideConfirmDialog();
                }
            });
    }

    /**
     * Queued calls keep their posting order, but a direct main-thread dismiss can run before a
     * show still queued from a background thread.
     */
    @Override
    public void dismissLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.dismissLoading();
                }
            });
    }

    // Runs the inherited implementation on a background thread
    @Override
    public void loadDataSafely()
    {
        // Returns to the caller at once; the inherited loader runs later on an executor thread
        // with no added delay. Since it runs off the main thread, any of its calls to the dialog
        // and loading overrides here take the posting branch.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                try
                {
                    TabSingleAlbumActivity_.super.loadDataSafely();
                    return;
                }
                catch(Throwable throwable)
                {
                    // A Throwable from the loader is passed to the default uncaught-exception
                    // handler along with the worker thread, as if it had escaped that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views found during creation are reported to this activity's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHolder);
        // Registration inside initComponents attaches to the notifier installed just above, so any
        // notification sent during super.onCreate reaches onViewChanged.
        initComponents(bundle);
        super.onCreate(bundle);
        // The previous notifier is restored so registrations made later elsewhere do not bind to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Route the back key to onBackPressed on API levels below 5
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Repeated on each content change: fields become null for ids missing from the current
        // layout, and a view of another class at one of these ids makes the cast throw
        // ClassCastException.
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        // Only tabView and viewPager are looked up here; nothing in this method attaches listeners
        // or adapters to them.
        tabView = (CustomTabView)hasViews.findViewById(R.id.album_tab);
        titleBackTv = titleBackTv;
        viewPager = (LazyViewPager)hasViews.findViewById(R.id.album_vp);
        rightTv = rightTv;
        titlePageLabelTv = titlePageLabelTv;
        // Each second listener replaces the first one set on the same view
        if(rightTv != null)
        {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
        }
        if(titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after the parent call lets onViewChanged search the newly set hierarchy; the
        // view-based overloads keep that order.
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Refills fields from the replacement intent without clearing them, so keys it lacks keep
        // the earlier intent's values.
        readIntentArguments();
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener clickListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, clickListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showConfirm(title, message, clickListener);
                }
            });
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveButtonText, final String negativeButtonText, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showDialog(title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
                }
            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveButtonText, final String negativeButtonText, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener, final boolean negativeButtonCancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, negativeButtonCancelable);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showDialogCancelable(title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, negativeButtonCancelable);
                }
            });
    }

    @Override
    public void showLoading(final int choiceMode, final String choices[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(choiceMode, choices);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showLoading(choiceMode, choices);
                }
            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
    }

    @Override
    public void showToast(final String title, final int messageId, final Icon items[])
    {
        // A posted call captures the items array by reference, so changes made to it before the
        // Runnable runs reach the parent.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(title, messageId, items);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showToast(title, messageId, items);
                }
            });
    }

    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showLoading();
                }
            });
    }

    @Override
    public void showMessages(final String messages[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showMessages(messages);
                }
            });
    }

    @Override
    public void showLoadingDialog(final int layoutId, final boolean notifyBinded, final String items[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(layoutId, notifyBinded, items);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showLoadingDialog(layoutId, notifyBinded, items);
                }
            });
    }

    // Always deferred to the main looper, even when already on the main thread
    @Override
    public void showDefaultLoading(final String textLines[])
    {
        // Even a main-thread caller gets the inherited call only after its current work returns,
        // so a direct dismissLoading right after it on the main thread runs before this posted
        // show.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                TabSingleAlbumActivity_.super.showDefaultLoading(textLines);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String positiveButtonText, final android.content.DialogInterface.OnClickListener positiveListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, positiveButtonText, positiveListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showConfirm(title, message, positiveButtonText, positiveListener);
                }
            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener positiveListener, final android.view.View.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, positiveListener, negativeListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
                }
            });
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void hideKeyboard()
    {
        // From a background thread the keyboard is hidden only once the main looper reaches the
        // posted call, after the caller has moved on.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    TabSingleAlbumActivity_.super.hideKeyboard();
                }
            });
    }

    /**
     * Installed as the current notifier during onCreate and notified by each setContentView
     * overload, which is what drives onViewChanged.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();
    /**
     * Assigned once in the constructor; all posted UI calls go through it, in posting order, on
     * the main thread.
     */
    private Handler mainHandler;
}
