/*
 * Wraps SelectorActivity so that its fields are filled in before its logic runs and its calls run
 * on a fitting thread. In onCreate, this instance's injector stands in as the shared notifier
 * while the activity registers itself, sets app and reads the "city" and "mode" extras. The
 * parent's onCreate then runs, the notifier is put back and the layout is set. That triggers
 * onViewChanged to bind the views, attach click listeners and call initViews. The two list
 * loaders, loadListData and loadSubListData, run on BackgroundExecutor. showSelectorList and the
 * fragment methods are always posted to the main looper, and the other UI methods are posted only
 * when called off the main thread.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.api.entity.pub.CityListEntity;
import com.fenralia.haofangtuo.App_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Its own findViewById fulfils HasViews, which lets onViewChanged look views up on this activity.
 */
public final class SelectorActivity_
    extends SelectorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Used as the shared notifier only while onCreate runs. Every setContentView overload notifies
     * it directly, so onViewChanged reaches this activity alone.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Handler on the main looper. Tasks posted to it from worker threads run one at a time, in
     * posting order, on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so app, city and mode hold their values when the parent's
     * onCreate starts.
     */
    private void injectDependencies(Bundle bundle)
    {
        // Registration targets the notifier current at this moment, which onCreate has set to
        // injector. Calling this outside that window would register on a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadExtrasFromIntent();
    }

    /**
     * Reads "city" and "mode" separately, so an intent with one key sets only that field. A
     * missing key, or no extras at all, leaves the field's earlier value in place. For example, an
     * intent carrying only mode=2 changes mode to 2 and keeps the existing city.
     */
    private void loadExtrasFromIntent()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("city"))
            {
                // If the "city" extra holds another Parcelable type, this cast throws
                // ClassCastException.
                city = (CityListEntity.CityBean)bundle.getParcelable("city");
            }
            if (bundle.containsKey("mode"))
            {
                // mode is read only when the key exists, so it is not reset to getInt's default of
                // 0 when the key is absent.
                mode = bundle.getInt("mode");
            }
        }
    }

    /**
     * Runs synchronously on the main thread. From a worker it is posted and returns before the
     * request exists, so callers cannot expect the request to have started when this returns.
     */
    @Override
    public void requestAppPermissions(final int requestCode, final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.requestAppPermissions(requestCode, permissions);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The qualified super reaches the parent method directly. Calling the plain
                    // name would come back into this override.
                    SelectorActivity_.super.requestAppPermissions(requestCode, permissions);
                }
            });
            return;
        }
    }

    /**
     * Runs from injector.notifyViewChanged, once per setContentView call. A lookup returns null
     * for any id the current layout does not hold.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        rightText = (TextView)hasViews.findViewById(0x7f0e00d7);
        leftText = (TextView)hasViews.findViewById(0x7f0e00d6);
        titleText = (TextView)hasViews.findViewById(0x7f0e00d5);
        listView = (ListView)hasViews.findViewById(0x7f0e04f7);
        // Only leftText and rightText are guarded. If either is missing it simply has no click
        // handler, and initViews is still called.
        if (leftText != null)
        {
            leftText.setOnClickListener(new SelectorLeftClickListener(this));
        }
        if (rightText != null)
        {
            rightText.setOnClickListener(new SelectorRightClickListener(this));
        }
        // Called after all four fields are assigned, so initViews can rely on them reflecting the
        // current layout, null where a view is absent.
        initViews();
    }

    @Override
    public void requestActivityPermissions(final Activity activity, final int requestCode, final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.requestActivityPermissions(activity, requestCode, permissions);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.requestActivityPermissions(activity, requestCode, permissions);
                }
            });
            return;
        }
    }

    /**
     * Posts even when already on the main thread, so the fragment appears only after the current
     * message is done.
     */
    @Override
    public void showFragment(final Fragment fragment)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                SelectorActivity_.super.showFragment(fragment);
            }
        });
    }

    /**
     * Posted unconditionally like showFragment, with fragment and message held by the Runnable
     * until it runs.
     */
    @Override
    public void showFragmentWithMessage(final Fragment fragment, final String message)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                SelectorActivity_.super.showFragmentWithMessage(fragment, message);
            }
        });
    }

    /**
     * A worker's call is deferred to the UI thread, so the loading view and count change only
     * after that call has returned.
     */
    @Override
    public void showLoadingView(final View loadingView, final int count)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingView(loadingView, count);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showLoadingView(loadingView, count);
                }
            });
            return;
        }
    }

    /**
     * Background loaders can call this directly, and the toast is then shown from the main thread.
     */
    @Override
    public void showToast(final String message)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showToast(message);
                }
            });
            return;
        }
    }

    @Override
    public void showToastWithDuration(final String message, final int duration)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToastWithDuration(message, duration);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showToastWithDuration(message, duration);
                }
            });
            return;
        }
    }

    @Override
    public void showAlertDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showAlertDialog(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showAlertDialog(title, message, listener);
                }
            });
            return;
        }
    }

    /**
     * Both listeners are handed on unchanged. The thread rule decides only when the dialog is
     * created, not how its buttons behave.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final DialogInterface.OnClickListener onPositiveListener, final DialogInterface.OnClickListener onNegativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, onPositiveListener, onNegativeListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showConfirmDialog(title, message, onPositiveListener, onNegativeListener);
                }
            });
            return;
        }
    }

    @Override
    public void showCustomDialog(final String title, final String message, final String positiveText, final String negativeText, final DialogInterface.OnClickListener onPositiveListener, final DialogInterface.OnClickListener onNegativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCustomDialog(title, message, positiveText, negativeText, onPositiveListener, onNegativeListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showCustomDialog(title, message, positiveText, negativeText, onPositiveListener, onNegativeListener);
                }
            });
            return;
        }
    }

    @Override
    public void checkPermissions(final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.checkPermissions(permissions);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.checkPermissions(permissions);
                }
            });
            return;
        }
    }

    /**
     * When one worker calls showLoadingProgress and then closeLoadingProgress, the two posts run
     * in that order.
     */
    @Override
    public void showLoadingProgress(final int loadingMsgResId)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(loadingMsgResId);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showLoadingProgress(loadingMsgResId);
                }
            });
            return;
        }
    }

    @Override
    public void closeLoadingProgress()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.closeLoadingProgress();
                }
            });
            return;
        }
    }

    @Override
    public void hideLoadingView()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideLoadingView();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.hideLoadingView();
                }
            });
            return;
        }
    }

    @Override
    public void dismissDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.dismissDialog();
                }
            });
            return;
        }
    }

    /**
     * A worker's calls to showEmptyView, showErrorView and showContentView are posted, so they
     * take effect in call order, after the current UI message.
     */
    @Override
    public void showEmptyView()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showEmptyView();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showEmptyView();
                }
            });
            return;
        }
    }

    @Override
    public void showErrorView()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showErrorView();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showErrorView();
                }
            });
            return;
        }
    }

    @Override
    public void showContentView()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showContentView();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    SelectorActivity_.super.showContentView();
                }
            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Injection runs with this activity's notifier; the previous one is restored afterwards
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(bundle);
        // The parent's onCreate sees app, city and mode set, but the view fields are not bound yet
        // because no layout has been set.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Setting the layout here notifies injector directly, so onViewChanged runs even though
        // the shared notifier has already been restored.
        setContentView(0x7f0400b7);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below SDK 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The parent still receives the event after onBackPressed, and its return value is passed
        // back.
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * Returns immediately, and the parent's loadListData runs on a BackgroundExecutor thread with
     * no delay. Its UI calls go through this class's overrides and reach the main thread by
     * posting.
     */
    @Override
    public void loadListData()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                SelectorActivity_.super.loadListData();
            }
        });
    }

    /**
     * Every content change notifies injector, so the views are rebound and initViews runs again.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    /**
     * Reloads city and mode from the new intent. Keys it lacks keep their old values.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtrasFromIntent();
    }

    /**
     * Like loadListData, this hands the parent's loadSubListData to BackgroundExecutor and returns
     * before it runs.
     */
    @Override
    public void loadSubListData()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                SelectorActivity_.super.loadSubListData();
            }
        });
    }

    /**
     * Always posted, even from the main thread, so the loaders' worker threads can call it
     * directly and the list is shown on a later message.
     */
    @Override
    public void showSelectorList()
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                SelectorActivity_.super.showSelectorList();
            }
        });
    }
}
