/*
 * Adds view binding and main-thread dispatch to CallsignListActivity. During onCreate the activity
 * registers itself on its own notifier and sets app before the parent's onCreate runs. Each later
 * setContentView overload notifies it. onViewChanged then finds five views, including the network
 * error layout and the refreshable list, hooks the back and right clicks and calls initViews. The
 * dialog, toast, loading, keyboard and confirm helpers call the parent immediately on the main
 * thread and otherwise post the same call through a main-looper handler, while showMessages always
 * posts.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallsignListActivity_ extends CallsignListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier only for the span of onCreate. onViewChanged is reached
     * through it because the activity registers on it in that window.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Created against the main looper, so posted work runs on the UI thread whichever thread
     * posted it.
     */
    private Handler handler;

    public CallsignListActivity_()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The listener is added to the notifier that is current at the time of the call, so this is
     * only correct inside onCreate after replaceNotifier. The bundle goes unused. app is assigned
     * before super.onCreate so that the parent can rely on it there.
     */
    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        // On the main thread the parent is called directly, and the dialog is requested before
        // this returns. On any other thread a runnable doing the same call is queued on handler
        // and this returns at once, so the dialog appears later.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    // Naming CallsignListActivity_.super reaches the parent's method from inside
                    // the anonymous Runnable. Plain super there would refer to the Runnable's own
                    // superclass.
                    CallsignListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
            return;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        // A queued call sees the objects array as it is when the runnable runs, not as it was when
        // posted, since only the reference is captured.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showLoading(strId, objects);
                }

            });
            return;
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        // From a background thread, the toast shows only after the main thread reaches the queued
        // runnable.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showToast(message, duration, icons);
                }

            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        // The one-listener showConfirm takes a DialogInterface listener, while showConfirmDialog
        // below takes separate View listeners for each button.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showConfirm(title, message, listener);
                }

            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        // The queued runnable holds the listeners until it runs, then hands them to the parent as
        // given.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        // cancelable's value is fixed when the runnable is created, because a primitive is copied
        // into it.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // Reached through the notifier after every setContentView overload. Each lookup searches
        // the current content view. Every call reassigns all five fields, so a missing id yields
        // null and a new layout replaces older references.
        rightTv = (TextView)finder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)finder.findViewById(R.id.title_back_tv);
        // networkErrorView is kept as a plain View with no cast; like the rest it is null when the
        // layout lacks the id.
        networkErrorView = finder.findViewById(R.id.network_err_ly);
        // refreshRecyclerView is bound from all_reviews_list. The cast throws at runtime if that
        // id belongs to a view of another type.
        refreshRecyclerView = (SwipeRefreshRecyclerView)finder.findViewById(R.id.all_reviews_list);
        // The null checks let a layout omit the back or right text view without an exception. That
        // click then simply has no handler from here.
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
        // initViews is the last step, so it sees every field bound above, with null for any id the
        // layout lacked.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String textIds[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showDefaultLoading(textIds);
                }

            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    @Override
    public void showMessages(final String messages[])
    {
        // This override has no thread check. Even on the main thread the call is deferred until
        // the current message finishes, so the messages never appear within this call.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                CallsignListActivity_.super.showMessages(messages);
            }

        });
    }

    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.showLoading();
                }

            });
            return;
        }
    }

    @Override
    public void dismissLoading()
    {
        // A dismissLoading made directly on the main thread can run before a show that is still
        // queued from a background thread. In that case the later show runs after the dismiss.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.dismissLoading();
                }

            });
            return;
        }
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
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.hideConfirmDialog();
                }

            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier that was current before is kept, and viewNotifier is made current while
        // initInjection and super.onCreate run. The previous one is restored afterwards so that
        // registrations made later go back to it.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The BACK shortcut only runs on SDK levels below ECLAIR and only for a first,
        // non-repeated press. The parent's onKeyDown always sees the key and decides the returned
        // value.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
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
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.dismissConfirm();
                }

            });
            return;
        }
    }

    @Override
    public void hideKeyboard()
    {
        // From a background thread, the keyboard stays up until the main thread runs the posted
        // hide.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    CallsignListActivity_.super.hideKeyboard();
                }

            });
            return;
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Notifying after the parent installs the content means onViewChanged looks up views in
        // the new hierarchy rather than the old one.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        // Same install-then-notify order for a ready-made view.
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
