/*
 * Binds the inherited fields of BaseActivity to a layout with two text inputs, two picture boxes,
 * title text views and an upload button, and moves UI work onto the main thread. onCreate makes
 * injector the current notifier, registers this activity with it, runs the parent onCreate, puts
 * the previous notifier back and then sets the layout. Each setContentView override then fires
 * onViewChanged, which looks up the views, attaches click listeners and ends with initViews. Most
 * overrides call the parent method at once on the main thread and post it to mainHandler from any
 * other thread. attachFragment, attachFragmentWithTag and showMessageList always post, and
 * saveBitmap hands the parent call to a background task.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look views up on this activity, and
 * OnViewChangedListener so it receives the callback after each content change.
 */
public final class HftUploadIDCardActivity_ extends BaseActivity implements HasViews, OnViewChangedListener
{
    /**
     * Notifier owned by this activity; onCreate registers the activity into it, and the
     * setContentView overrides fire it so onViewChanged follows every new content view.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread, one at a time
     * and in the order posted; nothing in this class removes a posted runnable.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs while injector is the current static notifier, so the registration lands on injector
     * and not on the notifier that was current before; it also fills the inherited app field
     * before the parent onCreate runs. savedInstanceState is not read.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void handleRequestResult(final int requestCode, final boolean grantRequest, final String[] requestPermissions)
    {
        // Comparing the calling thread with the main looper's thread picks the path: on the UI
        // thread the parent runs inside this call, and from any other thread it is queued and this
        // method returns before it has run.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handleRequestResult(requestCode, grantRequest, requestPermissions);
        }
        else
        {
            // The array is captured by reference, not copied, so the parent sees any change the
            // caller makes to requestPermissions before the runnable runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the inherited implementation directly
                    // instead of re-entering this override; every posted runnable below uses the
                    // same form.
                    HftUploadIDCardActivity_.super.handleRequestResult(requestCode, grantRequest, requestPermissions);
                }
            });
        }
    }

    @Override
    public void handlePermissionResult(final int requestCode, final String[] deniedPermissions)
    {
        // From a worker thread, the parent sees deniedPermissions only after the main queue
        // reaches this runnable, behind anything posted earlier.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handlePermissionResult(requestCode, deniedPermissions);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.handlePermissionResult(requestCode, deniedPermissions);
                }
            });
        }
    }

    @Override
    public void handleActivityResult(final Activity activity, final int requestCode, final String[] values)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handleActivityResult(activity, requestCode, values);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.handleActivityResult(activity, requestCode, values);
                }
            });
        }
    }

    @Override
    public void attachFragment(final Fragment fragment)
    {
        // There is no thread check here, so the attach is always deferred: even a call made on the
        // UI thread returns before the fragment is attached, and code that needs the fragment
        // right after this call must wait for a later main-thread turn.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftUploadIDCardActivity_.super.attachFragment(fragment);
            }
        });
    }

    @Override
    public void attachFragmentWithTag(final Fragment fragment, final String tag)
    {
        // Posted the same way as attachFragment on the same handler, so two attach calls made in a
        // row are applied in call order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftUploadIDCardActivity_.super.attachFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void showViewAt(final View view, final int hostViewId)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showViewAt(view, hostViewId);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showViewAt(view, hostViewId);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews viewHost)
    {
        // Each lookup returns null when the current content view lacks that id, and casting null
        // does not throw; a view found under the id with another type fails the cast with
        // ClassCastException.
        this.titleBackTv = (TextView) viewHost.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) viewHost.findViewById(R.id.title_pagelabel_tv);
        this.titleRightTv = (TextView) viewHost.findViewById(R.id.right_tv);
        this.idNumEd = (EditText) viewHost.findViewById(R.id.id_num_ed);
        // backLabel and pageLabel are aliases of the two title text views, not separate widgets,
        // so a change made through either name affects the same view.
        this.backLabel = this.titleBackTv;
        this.pageLabel = this.titlePageLabelTv;
        this.idPictureBox = (SquaredUpView) viewHost.findViewById(R.id.id_pictrue);
        this.realNameEd = (EditText) viewHost.findViewById(R.id.real_name_ed);
        this.avatarBox = (SquaredUpView) viewHost.findViewById(R.id.user_avatar);
        this.uploadBtn = (Button) viewHost.findViewById(R.id.hft_upload_btn);

        // A view holds only one click listener, so the second setOnClickListener replaces the
        // first and calls both onRightClick and onRightSecondClick.
        if(this.titleRightTv != null)
        {
            titleRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });

            titleRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                    onRightSecondClick();
                }
            });
        }

        // As with the right title view, the later listener replaces the earlier one and calls
        // both onBackClick and onBackSecondClick.
        if(this.titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });

            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                    onBackSecondClick();
                }
            });
        }

        // The upload button gets one listener; if the layout has no such id, the button is left
        // unwired and no error is raised.
        if(this.uploadBtn != null)
        {
            uploadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUploadClick();
                }
            });
        }
        // initViews runs last, after every field is assigned and every listener attached, so it
        // can read the bound views, some of which may be null; it runs again on each later
        // setContentView.
        this.initViews();
    }

    /**
     * Never calls the parent on the caller's thread: the save is queued with zero delay, so this
     * returns before the file is written, and the parent method runs off the UI thread.
     */
    @Override
    public void saveBitmap( final File file, final boolean isRecycle )
    {
        // Saving runs as a background task
        ((BackgroundExecutor) null).execute(new BackgroundExecutor.Task("savebitMap", 0, "")
        {
            @Override
            public void execute()
            {
                try
                {
                    HftUploadIDCardActivity_.super.saveBitmap( file, isRecycle );
                }
                catch(Throwable t)
                {
                    // Any failure from the parent save, error or exception, goes to the
                    // process-wide default uncaught-exception handler and is not lost inside the
                    // executor; the background thread is reported as the failing thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void showIcons(final String title, final int index, final Icon[] icons)
    {
        // The icons array is held by reference in the queued call, as with the other array
        // arguments, so later changes by the caller show up when it runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showIcons(title, index, icons);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showIcons(title, index, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String text, final DialogInterface.OnClickListener listener)
    {
        // The dialog overrides below share this dispatch, so dialogs requested from worker threads
        // appear on the UI thread in the order their posts reach the queue.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, text, listener);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showDialog(title, text, listener);
                }
            });
        }
    }

    @Override
    public void showDialogWithButtons(final String title, final String negativeTxt, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogWithButtons(title, negativeTxt, firstListener, secondListener);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showDialogWithButtons(title, negativeTxt, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showDialogWithTitle(final String title, final String text, final String cancelText, final DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogWithTitle(title, text, cancelText, listener);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showDialogWithTitle(title, text, cancelText, listener);
                }
            });
        }
    }

    @Override
    public void showDialogWithTwoButtons(final String title, final String negativeTxt, final String postiveTxt, final String extraText, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogWithTwoButtons(title, negativeTxt, postiveTxt, extraText, firstListener, secondListener);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showDialogWithTwoButtons(title, negativeTxt, postiveTxt, extraText, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showDialogFull(final String title, final String messageText, final String negativeTxt, final String postiveTxt, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable)
    {
        // All seven arguments are captured by the runnable, so the queued dialog uses the values
        // given at call time; the listener objects are shared references, not copies.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogFull(title, messageText, negativeTxt, postiveTxt, firstListener, secondListener, cancelable);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showDialogFull(title, messageText, negativeTxt, postiveTxt, firstListener, secondListener, cancelable);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages)
    {
        // Runs within this call on the UI thread, unlike showMessageList below, which is always
        // deferred.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
        }
        else
        {
            mainHandler.post( new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showMessages(messages);
                }
           });
        }
    }

    @Override
    public void showToast(final String text)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(text);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showToast(text);
                }
            });
        }
    }

    @Override
    public void showCustomDialog(final String messageText, final String btnLeftText, final String btnRihtText, final String confirmText, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCustomDialog(messageText, btnLeftText, btnRihtText, confirmText, firstListener, secondListener);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showCustomDialog(messageText, btnLeftText, btnRihtText, confirmText, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showMessageList(final String[] messages)
    {
        // Always posted: if the UI thread calls showMessageList and then showMessages, the
        // showMessages output appears first, because it runs directly while the list waits in the
        // queue.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftUploadIDCardActivity_.super.showMessageList(messages);
            }
        });
    }

    @Override
    public void showError(final String error)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showError(error);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.showError(error);
                }
            });
        }
    }

    @Override
    public void dismissLoading()
    {
        // A dismiss requested from a worker thread waits behind any earlier posted work, such as a
        // pending showMessageList or dialog.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * refreshData, resumeLoad, startLoad, destroyView, pauseTasks and stopTasks each use the
     * main-thread check, so a call from a worker thread returns before the work has been done.
     */
    @Override
    public void refreshData()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshData();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.refreshData();
                }
            });
        }
    }

    @Override
    public void resumeLoad()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.resumeLoad();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.resumeLoad();
                }
            });
        }
    }

    @Override
    public void startLoad()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.startLoad();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.startLoad();
                }
            });
        }
    }

    @Override
    public void destroyView()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // A queued destroyView still runs when the UI thread reaches it, even if other calls
            // ran meanwhile, because nothing here cancels posted runnables.
            super.destroyView();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.destroyView();
                }
            });
        }
    }

    @Override
    public void pauseTasks()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.pauseTasks();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.pauseTasks();
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier;

        // replaceNotifier makes injector the current static notifier and returns the notifier it
        // displaced, which is kept so it can be restored.
        previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initInjection(savedInstanceState);
        // The parent onCreate runs while injector is still current and before any layout has been
        // set.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back before the layout is set keeps registration open only
        // during this activity's setup; notification still reaches this activity because the
        // overrides call injector directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged through the overridden setContentView; done
        // before initInjection, the notify would find no listener and nothing would be bound.
        this.setContentView(R.layout.activity_hft_upload_id_card);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if(SdkVersionHelper.getSdkInt() < 5 && keycode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The event is passed to the parent in every case, so on old platforms the back key both
        // triggers onBackPressed and still gets the parent's handling; repeat events from a held
        // key skip onBackPressed.
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void stopTasks()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.stopTasks();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUploadIDCardActivity_.super.stopTasks();
                }
            });
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        // The parent attaches the content first so that the lookups in onViewChanged search the
        // new view tree; each call, later ones included, re-binds the fields and listeners.
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        // Same order when a view is given directly, without a layout id.
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }
}
