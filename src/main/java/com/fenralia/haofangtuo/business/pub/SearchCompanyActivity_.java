/*
 * Wraps SearchCompanyActivity so that onCreate sets app and the isStartForResult extra before the
 * parent's onCreate runs, then sets the company search layout. Setting it triggers onViewChanged,
 * which looks up the title bar, search box, list and empty view, binds clicks for back, right
 * title, other company, agent, search back and list rows, and finally calls initSearchViews. Most
 * overrides that touch the UI call the parent directly on the main thread and post the call
 * through handler_ from other threads; hideFragment, showFragment and onPermissionsDenied post
 * every time. setIntent re-reads the extra whenever the intent is replaced.
 */
package com.fenralia.haofangtuo.business.pub;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews and OnViewChangedListener so the notifier can hand the activity back to
 * onViewChanged once its content is set.
 */
public final class SearchCompanyActivity_ extends SearchCompanyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload; the activity is registered on it in init_ while
     * onCreate has it installed as the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posts to the main looper, so deferred calls run on the UI thread in the order they were
     * posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * isStartForResult changes only when the key is present; with no extras or no such key it
     * keeps whatever it held before, so a later intent without the key leaves it as it was.
     */
    private void loadSearchExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isStartForResult")) {
                // Bundle.getBoolean gives false when the key maps to a value that is not a
                // boolean.
                isStartForResult = extras_.getBoolean("isStartForResult");
            }
        }
    }

    /**
     * Must run with onViewChangedNotifier_ installed as the current notifier, so the registration
     * below reaches this activity's own notifier; onCreate sets that up.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadSearchExtra();
    }

    /**
     * Inline on the main thread; from other threads the parent call is queued and this returns
     * before it runs.
     */
    @Override
    public void onPermissionResult(int requestCode, boolean granted, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionResult(requestCode, granted, permissions);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.onPermissionResult(requestCode, granted, permissions);
                }
            });
        }
    }

    /**
     * Defers the parent's permission check to the UI thread when the caller is elsewhere.
     */
    @Override
    public void checkPermissions(int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(requestCode, permissions);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.checkPermissions(requestCode, permissions);
                }
            });
        }
    }

    /**
     * The posted Runnable captures activity, requestCode and permissions, so the deferred request
     * uses the values passed in.
     */
    @Override
    public void requestActivityPermissions(Activity activity, int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestActivityPermissions(activity, requestCode, permissions);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.requestActivityPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    /**
     * Always posted, even on the main thread, so the parent's hideFragment runs after the caller's
     * current message completes.
     */
    @Override
    public void hideFragment(Fragment fr) {
        handler_.post(new Runnable() {

            public void run() {
                SearchCompanyActivity_.super.hideFragment(fr);
            }
        });
    }

    /**
     * Always posted as well; because both fragment methods share the handler queue, calls made
     * from one thread run in call order.
     */
    @Override
    public void showFragment(Fragment fragment, String tag) {
        handler_.post(new Runnable() {

            public void run() {
                SearchCompanyActivity_.super.showFragment(fragment, tag);
            }
        });
    }

    /**
     * Example: a background callback calling setViewVisibility(v, View.VISIBLE) has it applied
     * later on the UI thread, while the same call on the UI thread applies it before returning.
     */
    @Override
    public void setViewVisibility(final View v, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(v, visibility);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.setViewVisibility(v, visibility);
                }
            });
        }
    }

    /**
     * Called by the notifier after each setContentView. Any id missing from the layout makes
     * findViewById return null, and each listener below is attached only when its view was found.
     * initSearchViews runs after every lookup and listener so it can use all the fields assigned
     * here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        titleLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleRightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        searchSection = (LinearLayout) hasViews.findViewById(R.id.search_section_textview);
        searchEditText = (IconEditText) hasViews.findViewById(R.id.search_page_edittext);
        otherCompanyTv = (TextView) hasViews.findViewById(R.id.other_company);
        searchListView = (ListView) hasViews.findViewById(R.id.search_listview);
        // Kept as a plain View, so no cast can fail whatever view type the layout uses for it.
        emptyView = hasViews.findViewById(R.id.item_hft_search_empty_data);
        searchTv = (TextView) hasViews.findViewById(R.id.search_page_search_tv);
        agentTv = (TextView) hasViews.findViewById(R.id.agent_textview);
        searchBackTv = (TextView) hasViews.findViewById(R.id.search_page_back_tv);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchCompanyActivity_.this.onTitleBackClick();
                }
            });
        }
        if (titleRightTv != null) {
            titleRightTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchCompanyActivity_.this.onTitleRightClick();
                }
            });
        }
        if (otherCompanyTv != null) {
            otherCompanyTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchCompanyActivity_.this.onOtherCompanyClick();
                }
            });
        }
        if (agentTv != null) {
            agentTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchCompanyActivity_.this.onAgentClick();
                }
            });
        }
        if (searchBackTv != null) {
            searchBackTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchCompanyActivity_.this.onSearchBackClick();
                }
            });
        }
        // Only the row position is passed on; onCompanyItemClick must map it to its own data, and
        // ListView positions include any header rows the list has.
        if (searchListView != null) {
            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchCompanyActivity_.this.onCompanyItemClick(position);
                }
            });
        }
        // Runs on every content change, since each setContentView overload notifies, so setting
        // new content reinitialises the search views.
        initSearchViews();
    }

    /**
     * The Runnable captures title, flags and the menuItems array reference as given at call time.
     */
    @Override
    public void showIconMenu(final String title, final int flags, final Icon[] menuItems) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconMenu(title, flags, menuItems);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showIconMenu(title, flags, menuItems);
                }
            });
        }
    }

    /**
     * A dialog requested off the UI thread appears only after this method returns.
     */
    @Override
    public void showAlertDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, content, listener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showAlertDialog(title, content, listener);
                }
            });
        }
    }

    /**
     * Both listeners are forwarded unchanged on either path.
     */
    @Override
    public void showConfirmDialog(final String tTitle, final String tContent, final View.OnClickListener yListener, final View.OnClickListener nListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(tTitle, tContent, yListener, nListener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showConfirmDialog(tTitle, tContent, yListener, nListener);
                }
            });
        }
    }

    /**
     * Inline on the main thread, queued from elsewhere.
     */
    @Override
    public void showSingleButtonDialog(final String title, final String btnMessage, final String btnText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSingleButtonDialog(title, btnMessage, btnText, listener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showSingleButtonDialog(title, btnMessage, btnText, listener);
                }
            });
        }
    }

    /**
     * All six arguments are final and captured, so a deferred dialog shows the labels and
     * listeners passed in.
     */
    @Override
    public void showTwoButtonDialog(final String title, final String btnMessage, final String tBtn, final String nBtn, final View.OnClickListener yListener, final View.OnClickListener nListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, btnMessage, tBtn, nBtn, yListener, nListener);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showTwoButtonDialog(title, btnMessage, tBtn, nBtn, yListener, nListener);
                }
            });
        }
    }

    /**
     * isCancelDisplay is forwarded as given; this wrapper only picks the thread.
     */
    @Override
    public void showTwoButtonDialogWithCancel(final String title, final String btnMessage, final String tBtn, final String nBtn, final View.OnClickListener yListener, final View.OnClickListener nListener, final boolean isCancelDisplay) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialogWithCancel(title, btnMessage, tBtn, nBtn, yListener, nListener, isCancelDisplay);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showTwoButtonDialogWithCancel(title, btnMessage, tBtn, nBtn, yListener, nListener, isCancelDisplay);
                }
            });
        }
    }

    /**
     * On the UI thread a grant is handled inline, while onPermissionsDenied always posts, so there
     * a denial is handled one message later than a grant.
     */
    @Override
    public void onPermissionsGranted(final String[] perms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsGranted(perms);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.onPermissionsGranted(perms);
                }
            });
        }
    }

    /**
     * Hands both button texts and listeners to the parent on the UI thread.
     */
    @Override
    public void showCustomDialog(final String title, final String message, final String btnText1, final String btnText2, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomDialog(title, message, btnText1, btnText2, listener1, listener2);
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showCustomDialog(title, message, btnText1, btnText2, listener1, listener2);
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
                SearchCompanyActivity_.super.onPermissionsDenied(perms);
            }
        });
    }

    /**
     * A show and hide queued from one background thread run in that order, but a main-thread hide
     * made before a queued show has run takes effect first and is then undone by the show.
     */
    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showLoadingView();
                }
            });
        }
    }

    /**
     * Runs directly on the UI thread, otherwise posted there.
     */
    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.hideLoadingView();
                }
            });
        }
    }

    /**
     * Follows the same thread rule as the loading view methods.
     */
    @Override
    public void showProgressDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgressDialog();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showProgressDialog();
                }
            });
        }
    }

    /**
     * A dismiss requested off the main thread runs only after any show already queued from that
     * thread.
     */
    @Override
    public void dismissProgressDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissProgressDialog();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Inline when already on the main thread.
     */
    @Override
    public void showErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.showErrorView();
                }
            });
        }
    }

    /**
     * Otherwise deferred through handler_.
     */
    @Override
    public void hideErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideErrorView();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.hideErrorView();
                }
            });
        }
    }

    /**
     * The activity's notifier is swapped in before init_ so registration reaches it, app and
     * isStartForResult are set before the parent's onCreate reads them, and the previous notifier
     * is restored before setContentView fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields stay unassigned until this call, which happens after the parent's
        // onCreate has returned.
        setContentView(R.layout.activity_company_search);
    }

    /**
     * Below SDK level 5 the platform does not send BACK to onBackPressed, so a first press (repeat
     * count 0) calls it here; super still gets the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets background work ask for a refresh; the parent method always runs on the UI thread.
     */
    @Override
    public void refreshViews() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshViews();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.refreshViews();
                }
            });
        }
    }

    /**
     * Content is set before notifying, so onViewChanged finds views in the new hierarchy.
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
     * super.setIntent must come first so that getIntent inside loadSearchExtra sees the new
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadSearchExtra();
    }

    /**
     * Lets code off the UI thread ask for a list refresh; the parent's refreshCompanyList is
     * posted to the UI thread in that case.
     */
    @Override
    public void refreshCompanyList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshCompanyList();
        } else {
            handler_.post(new Runnable() {

                public void run() {
                    SearchCompanyActivity_.super.refreshCompanyList();
                }
            });
        }
    }

}
