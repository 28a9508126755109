/*
 * Binds the collection screen's views and click handlers once its layout is set, and makes the
 * base activity's UI calls run on the main thread. onCreate makes activityDelegate the current
 * notifier, so initComponents registers this activity with it and sets app before the base
 * onCreate runs. The previous notifier is then restored and the layout is set. Each setContentView
 * override calls notifyViewChanged on activityDelegate, which calls onViewChanged to look up
 * views, attach listeners and call initViews. Most UI methods post to handler when called off the
 * main thread, while the two fragment methods always post.
 */
package com.fenralia.haofangtuo.business.collection;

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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of HftMyCollectionActivity that fills its view fields and routes its UI methods to the
 * main thread. As an OnViewChangedListener it receives the callback fired by activityDelegate.
 */
public final class HftMyCollectionActivity_ extends HftMyCollectionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onCreate makes it current so the registration in
     * initComponents lands here, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier activityDelegate = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, created with the instance, so posted Runnables run on the UI
     * thread whichever thread calls the show or permission methods.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must run while activityDelegate is the current notifier, which onCreate arranges; otherwise
     * this activity would register with whatever notifier happened to be current.
     * savedInstanceState is not used here.
     */
    private void initComponents(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the value is already in place during the base
        // class's onCreate.
        app = App_.getInstance();
    }

    @Override
    public void onPermissionsResult(final int i, final String as[])
    {
        // Off the main thread the call is posted and this method returns at once, so the base
        // handling runs later and the caller cannot rely on it having finished. On the main thread
        // it runs before returning. The other thread-checking methods below split the same way.
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The qualified HftMyCollectionActivity_.super is needed because inside the
                    // anonymous Runnable a plain super would refer to Object.
                    HftMyCollectionActivity_.super.onPermissionsResult(i, as);
                }
            });
            return;
        } else
        {
            super.onPermissionsResult(i, as);
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // findViewById returns null when the current layout has no view with that id, so any of
        // these fields may be null; the listener blocks below check for that before attaching.
        tvTab1 = (TextView)hasViews.findViewById(2131624149);
        tvTab2 = (TextView)hasViews.findViewById(2131624150);
        tvTab3 = (TextView)hasViews.findViewById(2131624151);
        tvEdit = (TextView)hasViews.findViewById(2131624887);
        tvEmpty = (TextView)hasViews.findViewById(2131624886);
        layoutEmpty = hasViews.findViewById(2131624889);
        tvTab3 = tvTab3;
        viewPager = (ViewPager)hasViews.findViewById(2131624895);
        layoutContent = hasViews.findViewById(2131624890);
        tvTab1 = tvTab1;
        btnNext = (Button)hasViews.findViewById(2131624894);
        tvTab2 = tvTab2;
        // A view keeps only its last click listener, so the search listener set first is replaced by
        // the tab listener on the next line.
        if (tvTab1 != null)
        {
            tvTab1.setOnClickListener(new OnTabClickListener(this));
        }
        if (tvTab3 != null)
        {
            tvTab3.setOnClickListener(new OnSearchClickListener(this));
            tvTab3.setOnClickListener(new OnTabClickListener(this));
        }
        if (tvTab2 != null)
        {
            tvTab2.setOnClickListener(new OnFilterClickListener(this));
        }
        if (tvEdit != null)
        {
            tvEdit.setOnClickListener(new OnEditClickListener(this));
        }
        if (tvEmpty != null)
        {
            tvEmpty.setOnClickListener(new OnDeleteClickListener(this));
        }
        if (btnNext != null)
        {
            btnNext.setOnClickListener(new OnNextClickListener(this));
        }
        // Called last, after every field is bound and its listener attached. It runs again on each
        // notifyViewChanged, that is, on every setContentView call.
        initViews();
    }

    @Override
    public void onActivityPermissionsResult(final Activity activity, final int i, final String as[])
    {
        // Same thread split as onPermissionsResult, with the activity captured for the posted
        // Runnable.
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.onActivityPermissionsResult(activity, i, as);
                }
            });
            return;
        } else
        {
            super.onActivityPermissionsResult(activity, i, as);
            return;
        }
    }

    @Override
    public void showFragment(final Fragment fragment)
    {
        // Posted even when already on the main thread, so the fragment is shown only after the
        // current message finishes. A UI-thread caller will not see it in place right after this
        // returns.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                HftMyCollectionActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String s)
    {
        // Also posted unconditionally; s is passed through unchanged as the tag.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                HftMyCollectionActivity_.super.showFragmentWithTag(fragment, s);
            }
        });
    }

    @Override
    public void showViewWithFlag(final View view, final int i)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showViewWithFlag(view, i);
                }
            });
            return;
        } else
        {
            super.showViewWithFlag(view, i);
            return;
        }
    }

    @Override
    public void showToast(final String s)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showToast(s);
                }
            });
            return;
        } else
        {
            super.showToast(s);
            return;
        }
    }

    @Override
    public void showMessage(final String s, final int i)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showMessage(s, i);
                }
            });
            return;
        } else
        {
            super.showMessage(s, i);
            return;
        }
    }

    @Override
    public void showDialog(final String s, final String s1, final android.content.DialogInterface.OnClickListener onclicklistener)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showDialog(s, s1, onclicklistener);
                }
            });
            return;
        } else
        {
            super.showDialog(s, s1, onclicklistener);
            return;
        }
    }

    @Override
    public void showTwoButtonDialog(final String s, final String s1, final android.content.DialogInterface.OnClickListener onclicklistener, final android.content.DialogInterface.OnClickListener onclicklistener1)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showTwoButtonDialog(s, s1, onclicklistener, onclicklistener1);
                }
            });
            return;
        } else
        {
            super.showTwoButtonDialog(s, s1, onclicklistener, onclicklistener1);
            return;
        }
    }

    @Override
    public void showFourButtonDialog(final String s, final String s1, final String s2, final String s3, final android.content.DialogInterface.OnClickListener onclicklistener, final android.content.DialogInterface.OnClickListener onclicklistener1)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showFourButtonDialog(s, s1, s2, s3, onclicklistener, onclicklistener1);
                }
            });
            return;
        } else
        {
            super.showFourButtonDialog(s, s1, s2, s3, onclicklistener, onclicklistener1);
            return;
        }
    }

    @Override
    public void showList(final String as[])
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showList(as);
                }
            });
            return;
        } else
        {
            super.showList(as);
            return;
        }
    }

    @Override
    public void setTitleRes(final int i)
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.setTitleRes(i);
                }
            });
            return;
        } else
        {
            super.setTitleRes(i);
            return;
        }
    }

    @Override
    public void showProgress()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showProgress();
                }
            });
            return;
        } else
        {
            super.showProgress();
            return;
        }
    }

    @Override
    public void hideProgress()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.hideProgress();
                }
            });
            return;
        } else
        {
            super.hideProgress();
            return;
        }
    }

    @Override
    public void showEmpty()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.showEmpty();
                }
            });
            return;
        } else
        {
            super.showEmpty();
            return;
        }
    }

    @Override
    public void clearData()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.clearData();
                }
            });
            return;
        } else
        {
            super.clearData();
            return;
        }
    }

    @Override
    public void reload()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.reload();
                }
            });
            return;
        } else
        {
            super.reload();
            return;
        }
    }

    @Override
    public void dismissDialog()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    HftMyCollectionActivity_.super.dismissDialog();
                }
            });
            return;
        } else
        {
            super.dismissDialog();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate so later registrations do not go to activityDelegate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityDelegate);
        initComponents(savedInstanceState);
        // The base onCreate runs while activityDelegate is current and app is already set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override calls notifyViewChanged, so onViewChanged binds the views
        // here, after the base onCreate has finished and the old notifier is back.
        setContentView(2130968715);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On SDK levels below 5, a first press of key code 4 (repeat count 0) calls onBackPressed.
        // The event is still handed to the base onKeyDown afterwards on either branch.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super.setContentView ensures the new layout's views can be found in
        // onViewChanged.
        activityDelegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // Same notify-after-set order as the layout-id overload.
        activityDelegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        // Same order again, with the layout params passed through to the base call.
        activityDelegate.notifyViewChanged(this);
    }
}
