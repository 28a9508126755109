/*
 * Binds a layout holding a view pager, a plain container view, two buttons and title text views
 * into inherited fields of ParentActivity, and moves UI calls onto the main thread. onCreate makes
 * injector the current notifier just long enough to register this activity and run the parent
 * onCreate, puts the previous notifier back and then sets the layout. The setContentView override
 * then fires onViewChanged. That method looks up each view, gives each of the two title text views
 * and the two buttons that exist one click listener, and then calls initViews. Most UI overrides
 * run the parent method at once on the main thread and post it otherwise, while attachFragment,
 * attachFragmentWithTag and showMessageList always post.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReferralActivity_ extends ParentActivity implements HasViews, OnViewChangedListener
{
    /**
     * Notifier owned by this activity alone; the activity is registered into it only inside
     * onCreate, and the three setContentView overrides fire it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Handler on the main looper; runnables posted here run on the UI thread in posting order and
     * are never removed by this class.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while injector is the current notifier so this activity becomes its listener; it
     * also fills the inherited app field from App_ before the parent onCreate runs.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void handleRequestResult(final int requestCode, final boolean grantRequest, final String[] requestPermissions)
    {
        // On the UI thread the parent runs within this call. From any other thread the call is
        // queued and returns at once, so the caller cannot assume the result was handled when this
        // returns.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handleRequestResult(requestCode, grantRequest, requestPermissions);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call goes straight to the inherited implementation and
                    // skips this override's thread check.
                    MyReferralActivity_.super.handleRequestResult(requestCode, grantRequest, requestPermissions);
                }
            });
        }
    }

    @Override
    public void handlePermissionResult(final int requestCode, final String[] deniedPermissions)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handlePermissionResult(requestCode, deniedPermissions);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.handlePermissionResult(requestCode, deniedPermissions);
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
                    MyReferralActivity_.super.handleActivityResult(activity, requestCode, values);
                }
            });
        }
    }

    @Override
    public void attachFragment(final Fragment fragment)
    {
        // Always posted, with no thread check: called from the UI thread, for example during
        // onCreate, the fragment is attached only after the current message has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyReferralActivity_.super.attachFragment(fragment);
            }
        });
    }

    @Override
    public void attachFragmentWithTag(final Fragment fragment, final String tag)
    {
        // Same unconditional post; the tag string is captured with the fragment, and both are
        // applied together when the runnable runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyReferralActivity_.super.attachFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void showViewAt(final View view, final int hostViewId)
    {
        // On the UI thread the view is shown within this call; from elsewhere it is queued, and
        // the view reference is held until then.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showViewAt(view, hostViewId);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.showViewAt(view, hostViewId);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews viewHost)
    {
        // Lookups return null for ids missing from the current layout; a view found under the id
        // with another type fails the cast with ClassCastException.
        this.titleRightTv = (TextView) viewHost.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) viewHost.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) viewHost.findViewById(R.id.title_back_tv);
        this.referralToOtherBt = (Button) viewHost.findViewById(R.id.referral_to_other_bt);
        this.viewPager = (ViewPager) viewHost.findViewById(R.id.my_referral_viewpager);
        // pageView is kept as a plain View, so no cast is done and any view type found at that id
        // is accepted.
        this.pageView = viewHost.findViewById(R.id.my_referral_view);
        this.referralToMeBt = (Button) viewHost.findViewById(R.id.referral_to_me_bt);

        // Each view gets only one listener here, so a click on the right title text calls
        // onRightClick and nothing else.
        if(this.titleRightTv != null)
        {
            titleRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }

        if(this.titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }

        // The two buttons each call their own handler; a missing button is skipped, and the other
        // one is still wired.
        if(this.referralToMeBt != null)
        {
            referralToMeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReferToMeClick();
                }
            });
        }

        if(this.referralToOtherBt != null)
        {
            referralToOtherBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReferToOtherClick();
                }
            });
        }
        // initViews comes after all lookups and listeners, so it sees every field already
        // assigned, some possibly null.
        this.initViews();
    }

    @Override
    public void showIcons(final String title, final int index, final Icon[] icons)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showIcons(title, index, icons);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.showIcons(title, index, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String text, final DialogInterface.OnClickListener listener)
    {
        // Dialog requests from worker threads are queued on the UI thread and shown in posting
        // order, and the listener references are held until then.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, text, listener);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.showDialog(title, text, listener);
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
                    MyReferralActivity_.super.showDialogWithButtons(title, negativeTxt, firstListener, secondListener);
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
                    MyReferralActivity_.super.showDialogWithTitle(title, text, cancelText, listener);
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
                    MyReferralActivity_.super.showDialogWithTwoButtons(title, negativeTxt, postiveTxt, extraText, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showDialogFull(final String title, final String messageText, final String negativeTxt, final String postiveTxt, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogFull(title, messageText, negativeTxt, postiveTxt, firstListener, secondListener, cancelable);
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.showDialogFull(title, messageText, negativeTxt, postiveTxt, firstListener, secondListener, cancelable);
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
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.showMessages(messages);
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
                    MyReferralActivity_.super.showCustomDialog(messageText, btnLeftText, btnRihtText, confirmText, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showMessageList(final String[] messages)
    {
        // Always posted: if the UI thread calls showMessageList and then dismissLoading,
        // dismissLoading runs first, because it executes directly while the list waits in the
        // queue.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyReferralActivity_.super.showMessageList(messages);
            }
        });
    }

    @Override
    public void dismissLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void refreshData()
    {
        // refreshData, resumeLoad, startLoad, destroyView, pauseTasks and stopTasks each use the
        // main-thread check, so a call from a worker thread returns before the work is done.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshData();
        }
        else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.refreshData();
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
                    MyReferralActivity_.super.resumeLoad();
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
                    MyReferralActivity_.super.startLoad();
                }
            });
        }
    }

    @Override
    public void destroyView()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.destroyView();
        }
        else
        {
            // A queued destroyView still runs when its turn comes, after any direct calls made
            // meanwhile, since nothing here cancels posted runnables.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyReferralActivity_.super.destroyView();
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
                    MyReferralActivity_.super.pauseTasks();
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier;

        // Installs injector as the current static notifier and keeps the displaced one so it can
        // be put back.
        previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        // Registration must follow the swap; done earlier, it would attach this activity to the
        // previous notifier instead of injector.
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before the layout is set limits registration to this
        // activity's setup; the overrides below still notify through injector directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout last so the overridden setContentView fires onViewChanged with the
        // listener already registered.
        this.setContentView(R.layout.my_referral_layout);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if(SdkVersionHelper.getSdkInt() < 5 && keycode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The event always reaches the parent too, and repeat events from a held key skip the
        // onBackPressed call.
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
                    MyReferralActivity_.super.stopTasks();
                }
            });
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        // The parent attaches the content before the notify, so lookups in onViewChanged run
        // against the new views; each later call repeats the binding and initViews.
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        // Same order when a view is passed directly.
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }
}
