/*
 * Wires the album screen for use: at creation it installs its own view notifier, registers itself
 * with it, sets the inherited app field from the application singleton and fills screen fields
 * from the launching intent. Each setContentView overload notifies that notifier after the parent
 * has set the content, which calls onViewChanged to look up the title, category and memo views and
 * attach back, right-button and category click handlers. The dialog, loading, toast and keyboard
 * overrides check the calling thread and either run the inherited method at once on the main
 * thread or post it to a main-looper Handler. Replacing the intent through setIntent re-reads the
 * arguments.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleAlbumActivity_ extends SingleAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Building the Handler on Looper.getMainLooper rather than the current thread's looper ties
     * every posted call to the main thread, whichever thread constructs the activity.
     */
    public SingleAlbumActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Has to run while this activity's notifier is the current one, because
     * registerOnViewChangedListener attaches the listener to whichever notifier is installed at
     * that moment. Running before the parent's onCreate means app and the intent fields are
     * already set when the parent's creation code runs.
     */
    private void initComponents(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentArguments();
    }

    /**
     * Two passes in a fixed order: URI query parameters, then intent extras, so an extra
     * overwrites a value parsed from the URI under the same key. For example, a data URI with
     * type=3 plus an int extra type of 5 leaves type at 5. A key found in neither source leaves
     * its field at the value it already held, and here imageUrls and imageInfos can only come from
     * extras.
     */
    private void readIntentArguments()
    {
        Uri uri = getIntent().getData();
        // The whole query pass is skipped when the intent has no data URI or the URI carries no
        // query parameters; otherwise each key below is tested on its own, so any subset may be
        // present.
        if(uri != null && uri.getQueryParameterNames().size() > 0)
        {
            if(uri.getQueryParameterNames().contains("KEY_BIG_IMAGE_HEIGHT"))
                try
                {
                    // A value parseInt rejects, such as 12px, throws NumberFormatException; the
                    // catch prints it and leaves bigImageHeight unchanged, and the remaining keys
                    // are still read. Every integer key below follows this rule.
                    bigImageHeight = Integer.parseInt(uri.getQueryParameter("KEY_BIG_IMAGE_HEIGHT"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("key_can_edit"))
                try
                {
                    // Boolean.parseBoolean does not throw: it returns true only for the text true
                    // in any letter case, so key_can_edit=1 or key_can_edit=yes sets canEdit to
                    // false. displayDelete below is parsed the same way.
                    canEdit = Boolean.parseBoolean(uri.getQueryParameter("key_can_edit"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("image_total_num"))
                try
                {
                    totalImageNum = Integer.parseInt(uri.getQueryParameter("image_total_num"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("current_image_position"))
                try
                {
                    currentPosition = Integer.parseInt(uri.getQueryParameter("current_image_position"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("key_is_display_dlete"))
                try
                {
                    displayDelete = Boolean.parseBoolean(uri.getQueryParameter("key_is_display_dlete"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("key_big_image_width"))
                try
                {
                    bigImageWidth = Integer.parseInt(uri.getQueryParameter("key_big_image_width"));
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
            if(uri.getQueryParameterNames().contains("showsavebutton"))
                try
                {
                    // showSaveButton is read as an integer here and with getInt below, so
                    // showsavebutton=1 sets it to 1 while showsavebutton=true fails to parse and
                    // keeps the old value.
                    showSaveButton = Integer.parseInt(uri.getQueryParameter("showsavebutton"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("id"))
                try
                {
                    id = Integer.parseInt(uri.getQueryParameter("id"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
        }
        // Extras win over the query values because they are applied second. Bundle getters return
        // their default (0, false or null) when the stored value has a different type, yet
        // containsKey still passes, so a mismatched extra, such as a boolean under showsavebutton,
        // overwrites the field with 0 instead of being skipped.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("image_urls"))
                imageUrls = bundle.getStringArrayList("image_urls");
            if(bundle.containsKey("KEY_BIG_IMAGE_HEIGHT"))
                bigImageHeight = bundle.getInt("KEY_BIG_IMAGE_HEIGHT");
            if(bundle.containsKey("imageindoorinfo"))
                imageInfos = bundle.getParcelableArrayList("imageindoorinfo");
            if(bundle.containsKey("key_can_edit"))
                canEdit = bundle.getBoolean("key_can_edit");
            if(bundle.containsKey("image_total_num"))
                totalImageNum = bundle.getInt("image_total_num");
            if(bundle.containsKey("current_image_position"))
                currentPosition = bundle.getInt("current_image_position");
            if(bundle.containsKey("key_is_display_dlete"))
                displayDelete = bundle.getBoolean("key_is_display_dlete");
            if(bundle.containsKey("key_big_image_width"))
                bigImageWidth = bundle.getInt("key_big_image_width");
            if(bundle.containsKey("type"))
                type = bundle.getInt("type");
            if(bundle.containsKey("showsavebutton"))
                showSaveButton = bundle.getInt("showsavebutton");
            if(bundle.containsKey("id"))
                id = bundle.getInt("id");
        }
    }

    /**
     * On the main thread the inherited method runs synchronously before this call returns; from
     * any other thread it is posted, and the caller returns before the dialog is hidden. The
     * dismiss, show, toast, message and keyboard overrides below use the same check, except
     * showDefaultLoading.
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
                    // The qualified super call reaches the parent's implementation from inside the
                    // anonymous Runnable; an unqualified hideConfirmDialog() there would dispatch
                    // back into this override.
                    SingleAlbumActivity_.super.hideConfirmDialog();
                }
            });
    }

    /**
     * Posts through this Handler run in the order they were made, so a dismissLoading posted after
     * a showLoading from the same background thread runs after it. A dismissLoading made on the
     * main thread runs at once, even if a show posted earlier from another thread is still waiting
     * in the queue.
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
                    SingleAlbumActivity_.super.dismissLoading();
                }
            });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views found during creation are reported to this activity's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHolder);
        // Registration inside initComponents lands on the notifier installed just above; doing it
        // after super.onCreate would miss any content notification sent during the parent's
        // creation.
        initComponents(bundle);
        super.onCreate(bundle);
        // Putting the previous notifier back keeps registrations made later elsewhere from
        // attaching to this activity's notifier.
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

    /**
     * Called on every content change, so fields are looked up again and listeners re-attached each
     * time. findViewById yields null for ids absent from the current layout; the field then
     * becomes null and the matching null check skips its listener. A view of another class at one
     * of these ids makes the cast throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        selectButton = (TextView)hasViews.findViewById(R.id.select_category);
        categoryLayout = (RelativeLayout)hasViews.findViewById(R.id.select_category_rl);
        categoryTitle = (TextView)hasViews.findViewById(R.id.select_category_title);
        memoText = (TextView)hasViews.findViewById(R.id.mome_info);
        if(titleBackTv != null)
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        if(rightTv != null)
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
        if(selectButton != null)
            selectButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    selectCategory();
                }

            });
    }

    /**
     * The notification follows the parent's call so onViewChanged searches the new view hierarchy;
     * the other two overloads keep the same order.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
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
        // Fields are refilled from the new intent without being reset first, so a key the new
        // intent lacks keeps the value the previous intent set.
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
                    SingleAlbumActivity_.super.showConfirm(title, message, clickListener);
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
                    SingleAlbumActivity_.super.showDialog(title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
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
                    SingleAlbumActivity_.super.showDialogCancelable(title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, negativeButtonCancelable);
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
                    SingleAlbumActivity_.super.showLoading(choiceMode, choices);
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
                    SingleAlbumActivity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
    }

    @Override
    public void showToast(final String title, final int messageId, final Icon items[])
    {
        // When posted, the items array is captured by reference, so changes a background caller
        // makes to it after this call but before the Runnable runs are what the parent receives.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(title, messageId, items);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SingleAlbumActivity_.super.showToast(title, messageId, items);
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
                    SingleAlbumActivity_.super.showLoading();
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
                    SingleAlbumActivity_.super.showMessages(messages);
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
                    SingleAlbumActivity_.super.showLoadingDialog(layoutId, notifyBinded, items);
                }
            });
    }

    // Always deferred to the main looper, even when already on the main thread
    @Override
    public void showDefaultLoading(final String textLines[])
    {
        // Even on the main thread the inherited call waits until the current work returns; a
        // dismissLoading called directly right after it on the main thread therefore runs first,
        // and the posted show still runs afterwards.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                SingleAlbumActivity_.super.showDefaultLoading(textLines);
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
                    SingleAlbumActivity_.super.showConfirm(title, message, positiveButtonText, positiveListener);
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
                    SingleAlbumActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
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
                    SingleAlbumActivity_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SingleAlbumActivity_.super.hideKeyboard();
                }
            });
    }

    /**
     * Per-instance notifier: onCreate makes it the current one so this activity registers with it,
     * and the setContentView overloads notify it, which drives onViewChanged.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();
    /**
     * Assigned once in the constructor; every posted UI call goes through it and runs in posting
     * order on the main thread.
     */
    private Handler mainHandler;
}
