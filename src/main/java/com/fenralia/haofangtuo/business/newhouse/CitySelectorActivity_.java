/*
 * Wraps CitySelectorActivity with the setup its fields and callbacks rely on. onCreate fills app
 * and city before the parent's onCreate runs, then sets the city selector layout, which fires
 * onViewChanged to look up the title bar and list, bind the click handlers and call initCityList.
 * Most overrides that touch the UI check whether the caller is on the main thread: if so they call
 * the parent directly, otherwise they post the call through handler_, so background code can call
 * them; hideFragment, showFragment and onPermissionsDenied post every time. setIntent re-reads the
 * city extra so a replaced intent updates city.
 */
package com.fenralia.haofangtuo.business.newhouse;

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

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look views up through the activity itself, and
 * OnViewChangedListener so the notifier can call back once content is set.
 */
public final class CitySelectorActivity_ extends CitySelectorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; init_ registers the activity on it while it is installed as the
     * current notifier, and each setContentView overload fires it so views are bound whenever the
     * content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread, in posting
     * order, after the current message finishes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, as onCreate arranges, because
     * registerOnViewChangedListener attaches to whichever notifier is current at that moment;
     * savedInstanceState is not read here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readCityExtra();
    }

    /**
     * Copies the Parcelable stored under "city" into city. With no extras or no such key, city
     * keeps the value it already had rather than being cleared, so a later intent without the key
     * does not reset it.
     */
    private void readCityExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("city")) {
            // The cast throws ClassCastException if something other than a CityBean was stored
            // under this key.
            city = (CityBean) extras.getParcelable("city");
        }
    }

    /**
     * On the main thread the parent's handling runs inline; from any other thread the call is
     * queued and this returns at once, so the caller cannot assume the result has been handled
     * yet.
     */
    @Override
    public void onPermissionResult(int requestCode, boolean granted, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionResult(requestCode, granted, permissions);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.onPermissionResult(requestCode, granted, permissions);
                }
            });
        }
    }

    /**
     * A background caller gets the permission check deferred to the UI thread through handler_; a
     * main-thread caller gets it immediately.
     */
    @Override
    public void checkPermissions(int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(requestCode, permissions);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.checkPermissions(requestCode, permissions);
                }
            });
        }
    }

    /**
     * The activity argument is captured by the posted Runnable, so a deferred request still
     * targets the same activity instance passed in.
     */
    @Override
    public void requestActivityPermissions(Activity activity, int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestActivityPermissions(activity, requestCode, permissions);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.requestActivityPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    /**
     * Unlike most overrides here, this posts even when already on the main thread, so the parent's
     * hideFragment runs only after this call and the rest of the current message complete.
     */
    @Override
    public void hideFragment(Fragment fr) {
        handler_.post(new Runnable() {

            public void run() {
                CitySelectorActivity_.super.hideFragment(fr);
            }
        });
    }

    /**
     * Also always deferred; a showFragment followed by a hideFragment from the same thread run in
     * that order, because both go through the same main-looper queue.
     */
    @Override
    public void showFragment(Fragment fragment, String tag) {
        handler_.post(new Runnable() {

            public void run() {
                CitySelectorActivity_.super.showFragment(fragment, tag);
            }
        });
    }

    /**
     * Example: a network callback calling setViewVisibility(v, View.GONE) off the UI thread has
     * the change posted for later; the same call on the UI thread applies it before returning.
     */
    @Override
    public void setViewVisibility(final View v, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(v, visibility);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.setViewVisibility(v, visibility);
                }
            });
        }
    }

    /**
     * Called by the notifier after each setContentView. findViewById gives null for an id absent
     * from the layout, so each listener is attached only when its view exists. initCityList runs
     * last so it sees cityListView and the title views already assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleRightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        cityListView = (ListView) hasViews.findViewById(R.id.city_selector_list_view);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    CitySelectorActivity_.this.onTitleBackClick();
                }
            });
        }
        if (titleRightTv != null) {
            titleRightTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    CitySelectorActivity_.this.onTitleRightClick();
                }
            });
            // The second listener replaces the first one
            titleRightTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    CitySelectorActivity_.this.onRightTextClick();
                }
            });
        }
        // Runs on every content change, because each setContentView overload notifies, so setting
        // the content again initialises the list again.
        initCityList();
    }

    /**
     * The posted Runnable captures the same name, flags and array reference passed at call time.
     */
    @Override
    public void showIconMenu(final String name, final int flags, final Icon[] menuItems) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconMenu(name, flags, menuItems);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showIconMenu(name, flags, menuItems);
                }
            });
        }
    }

    /**
     * Dialogs must be built on the UI thread; off it, the request is queued and this method
     * returns before the dialog appears.
     */
    @Override
    public void showAlertDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, content, listener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showAlertDialog(title, content, listener);
                }
            });
        }
    }

    /**
     * The yes and no listeners are passed through unchanged on both paths.
     */
    @Override
    public void showConfirmDialog(final String tTitle, final String tContent, final View.OnClickListener yListener, final View.OnClickListener nListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(tTitle, tContent, yListener, nListener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showConfirmDialog(tTitle, tContent, yListener, nListener);
                }
            });
        }
    }

    /**
     * Same dispatch rule: inline on the main thread, posted from elsewhere.
     */
    @Override
    public void showSingleButtonDialog(final String title, final String btnMessage, final String btnText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSingleButtonDialog(title, btnMessage, btnText, listener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showSingleButtonDialog(title, btnMessage, btnText, listener);
                }
            });
        }
    }

    /**
     * A deferred call keeps both button labels and listeners, since all six arguments are final
     * and captured.
     */
    @Override
    public void showTwoButtonDialog(final String title, final String btnMessage, final String tBtn, final String nBtn, final View.OnClickListener yListener, final View.OnClickListener nListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, btnMessage, tBtn, nBtn, yListener, nListener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showTwoButtonDialog(title, btnMessage, tBtn, nBtn, yListener, nListener);
                }
            });
        }
    }

    /**
     * isCancelDisplay is forwarded as given; this wrapper only chooses the thread.
     */
    @Override
    public void showTwoButtonDialogWithCancel(final String title, final String btnMessage, final String tBtn, final String nBtn, final View.OnClickListener yListener, final View.OnClickListener nListener, final boolean isCancelDisplay) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialogWithCancel(title, btnMessage, tBtn, nBtn, yListener, nListener, isCancelDisplay);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showTwoButtonDialogWithCancel(title, btnMessage, tBtn, nBtn, yListener, nListener, isCancelDisplay);
                }
            });
        }
    }

    /**
     * A grant runs inline on the main thread, while onPermissionsDenied below always posts, so on
     * the UI thread a denial is handled one message later than a grant.
     */
    @Override
    public void onPermissionsGranted(final String[] perms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsGranted(perms);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.onPermissionsGranted(perms);
                }
            });
        }
    }

    /**
     * Forwards both button texts and listeners to the parent on the UI thread.
     */
    @Override
    public void showCustomDialog(final String title, final String message, final String btnText1, final String btnText2, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomDialog(title, message, btnText1, btnText2, listener1, listener2);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showCustomDialog(title, message, btnText1, btnText2, listener1, listener2);
                }
            });
        }
    }

    /**
     * Posted unconditionally, even from the main thread.
     */
    @Override
    public void onPermissionsDenied(final String[] perms) {
        handler_.post(new Runnable() {

            public void run() {
                CitySelectorActivity_.super.onPermissionsDenied(perms);
            }
        });
    }

    /**
     * A show and a hide posted from the same background thread keep their order, since the handler
     * queue is first in, first out; a main-thread hide issued before a posted show has run takes
     * effect first.
     */
    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showLoadingView();
                }
            });
        }
    }

    /**
     * Runs inline on the UI thread, otherwise posted to it.
     */
    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.hideLoadingView();
                }
            });
        }
    }

    /**
     * Same thread check as the loading view methods.
     */
    @Override
    public void showProgressDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgressDialog();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showProgressDialog();
                }
            });
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissProgressDialog();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void showErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.showErrorView();
                }
            });
        }
    }

    @Override
    public void hideErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideErrorView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.hideErrorView();
                }
            });
        }
    }

    /**
     * The order matters: the activity's notifier is installed before init_ so registration lands
     * on it, app and city are set before the parent's onCreate can read them, and the previous
     * notifier is restored before setContentView, which then fires onViewChanged through
     * onViewChangedNotifier_.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields are assigned only when a setContentView overload runs, which here is after
        // the parent's onCreate has returned.
        setContentView(R.layout.activity_city_selector);
    }

    /**
     * On SDK levels below 5, where the platform does not route BACK to onBackPressed, a first
     * press (repeat count 0) calls it here; the event is passed to super in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Queued when called off the main thread, run directly otherwise.
     */
    @Override
    public void refreshViews() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshViews();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.refreshViews();
                }
            });
        }
    }

    /**
     * Each overload sets the content first and then notifies, so onViewChanged always searches the
     * new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * getIntent returns the new intent only after super.setIntent, so readCityExtra must come
     * after it.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readCityExtra();
    }

    /**
     * Lets background code ask for a list update; the parent method always runs on the UI thread.
     */
    @Override
    public void updateCityList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateCityList();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    CitySelectorActivity_.super.updateCityList();
                }
            });
        }
    }

}
