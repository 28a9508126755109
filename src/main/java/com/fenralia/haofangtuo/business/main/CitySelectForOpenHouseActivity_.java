/*
 * Subclass of CitySelectForOpenHouseActivity that adds AndroidAnnotations plumbing to the city
 * selection screen. onCreate makes a per-instance view notifier current, sets app, and reads
 * cityId and sourceType from the launching intent before the base onCreate runs. Each
 * setContentView variant then fires that notifier, which calls onViewChanged to look up the title
 * bar, list, side bar and overlay views and attach the back and right click handlers. The dialog,
 * toast, loading and keyboard helpers are overridden so that a call from any thread ends up
 * running the base implementation on the main thread through mainHandler. setIntent re-reads the
 * intent fields.
 */
package com.fenralia.haofangtuo.business.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CitySelectForOpenHouseActivity_
    extends CitySelectForOpenHouseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the static current notifier only while
     * initialization runs, so this activity's listener registration lands here and not on the
     * notifier of another screen.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so runnables posted from worker threads run on
     * the UI thread in the order they were posted.
     */
    private Handler mainHandler;

    public CitySelectForOpenHouseActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewNotifier is the current notifier (see onCreate). Registering here is what
     * later routes setContentView to onViewChanged. savedInstanceState is not read.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Reads two sources in a fixed order: first the query parameters of the intent's data Uri,
     * then the extras Bundle. Because the Bundle is read second, a key present in both takes its
     * value from the Bundle. For example, data "...?cityId=3" together with the extra cityId=7
     * leaves cityId at 7. A key absent from both sources leaves its field at whatever value it
     * already had.
     */
    private void readIntentExtras() {
        Object extras = getIntent().getData();
        // A missing data Uri, or one with no query parameters, skips straight to the Bundle pass.
        if ((extras != null) && (((Uri) (extras)).getQueryParameterNames().size() > 0)) {
            if (((Uri) (extras)).getQueryParameterNames().contains("cityId")) {
                // A non-numeric value such as cityId=abc makes parseInt throw. The stack trace is
                // printed and cityId keeps its previous value, so creation is not aborted.
                try {
                    cityId = Integer.parseInt(((Uri) (extras)).getQueryParameter("cityId"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The query key "from" fills sourceType. Set.contains is case-sensitive, so only the
            // exact spellings "cityId" and "from" are picked up.
            if (((Uri) (extras)).getQueryParameterNames().contains("from")) {
                try {
                    sourceType = Integer.parseInt(((Uri) (extras)).getQueryParameter("from"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
        // The same variable is reused for the Bundle. With no extras, the method returns after the
        // Uri pass and keeps what that pass set.
        extras = getIntent().getExtras();
        if (extras == null)
            return;

        // The containsKey guard stops an absent key from overwriting a value taken from the Uri
        // with getInt's default of 0.
        if (((Bundle) (extras)).containsKey("cityId")) {
            cityId = ((Bundle) (extras)).getInt("cityId");
        }

        if (((Bundle) (extras)).containsKey("from")) {
            sourceType = ((Bundle) (extras)).getInt("from");
        }
    }

    /**
     * Off the main thread the call is queued, so this method returns before the dialog appears.
     * The arguments, including the items array, are captured by reference and read only when the
     * runnable runs.
     */
    @Override
    public void showLoadingDialog(final int mode, final boolean multiple, final String[] items) {
        // Compares the calling thread with the main looper's thread. A caller already on the UI
        // thread runs the base method synchronously; any other caller is queued on mainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(mode, multiple, items);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation from inside the
                    // anonymous Runnable. It skips this override's thread check, which is not
                    // needed once the code is running on the main looper.
                    CitySelectForOpenHouseActivity_.super.showLoadingDialog(mode, multiple, items);
                }

            });
    }

    @Override
    public void showLoading(final int defaultIndex, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(defaultIndex, items);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showLoading(defaultIndex, items);
                }
            });
    }

    @Override
    public void showToast(final String title, final int type, final Icon items[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(title, type, items);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showToast(title, type, items);
                }

            });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showConfirm(title, message, listener);
                }
            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener leftListener, final android.view.View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, leftListener, rightListener);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showConfirmDialog(title, message, leftListener, rightListener);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String message, final String btnText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, btnText, listener);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showConfirm(title, message, btnText, listener);
                }

            });
    }

    @Override
    public void showDialog(final String title, final String message, final String leftBtnText, final String rightBtnText, final android.view.View.OnClickListener leftBtnListener, final android.view.View.OnClickListener rightBtnListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
                }

            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String leftBtnText, final String rightBtnText, final android.view.View.OnClickListener leftBtnListener, final android.view.View.OnClickListener rightBtnListener, final boolean canceledOnTouchOutside) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener, canceledOnTouchOutside);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showDialogCancelable(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener, canceledOnTouchOutside);
                }

            });
    }

    /**
     * Called by viewNotifier after each setContentView. An id missing from the current layout
     * yields null, and that field stays null, so listeners are attached only to views that exist.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        // pageLabel is assigned here; city_list_page_label below is used only when the layout
        // lacks this view.
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        cityListView = (TouchListenListView) finder.findViewById(R.id.main_listview);
        catalogTitle = (TextView) finder.findViewById(R.id.title_layout_catalog);
        titleLayout = (LinearLayout) finder.findViewById(R.id.title_layout);
        sideBar = (SideBar) finder.findViewById(R.id.sidrbar);
        dialogText = (TextView) finder.findViewById(R.id.dialog);
        if (titlePageLabelTv == null)
            titlePageLabelTv = (TextView) finder.findViewById(R.id.city_list_page_label);
        // A click on the right title text goes to the inherited onRightClick, and a click on the
        // back text goes to onBackClick. The click listeners are attached again on every rebind.
        if (rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
    }

    @Override
    public void showMessages(final String messages[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CitySelectForOpenHouseActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String leftBtnText, final String rightBtnText, final android.view.View.OnClickListener leftBtnListener, final android.view.View.OnClickListener rightBtnListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showDialogCancelableDefault(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
                }

            });
    }

    /**
     * Unlike its neighbours, this override posts even when already on the main thread. A
     * main-thread caller therefore sees the loading view appear only after the current message
     * finishes.
     */
    @Override
    public void showDefaultLoading(final String messages[]) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CitySelectForOpenHouseActivity_.super.showDefaultLoading(messages);
            }

        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.showLoading();
                }
            });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.dismissLoading();
                }

            });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CitySelectForOpenHouseActivity_.super.hideConfirmDialog();
            }
        });
    }

    /**
     * Order matters here. The notifier is swapped in before initialize so that the registration
     * targets viewNotifier. initialize runs before super.onCreate, so app, cityId and sourceType
     * already hold their values during the base onCreate. The previous notifier is restored
     * afterwards, so any setContentView made inside the base onCreate reaches onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 (ECLAIR) the framework does not route the back key to onBackPressed.
        // So only the first press, with repeat count 0, calls it here. The event is still passed
        // on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.dismissConfirm();
                }

            });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CitySelectForOpenHouseActivity_.super.hideKeyboard();
                }

            });
    }

    /**
     * Each setContentView variant fires viewNotifier after the base call, so the view fields are
     * rebound every time the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads cityId and sourceType from the new intent. A key missing from it leaves its field
     * at the old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
