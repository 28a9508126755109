/*
 * Subclass of HftHouseSearchActivity that adds AndroidAnnotations plumbing to the house search
 * screen. onCreate makes viewNotifier current, sets app, and pulls areaType, cityId, enterFlag,
 * keyWord and blockId from the launching intent before running the base onCreate. setContentView
 * then triggers onViewChanged, which binds the title bar, search box, history and result views and
 * hooks up back, right and result-item clicks. The dialog, toast, loading and keyboard helpers
 * reroute calls from background threads to the main thread through mainHandler, and setIntent
 * reloads the intent fields.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftHouseSearchActivity_
    extends HftHouseSearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made the static current notifier only during onCreate, so that the registration in
     * initialize attaches this activity's onViewChanged to this notifier alone.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, created in the constructor. Every off-thread UI call below is
     * posted through it and runs on the UI thread in posting order.
     */
    private Handler mainHandler;

    public HftHouseSearchActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewNotifier is current. The registration here is what later lets
     * setContentView reach onViewChanged. savedInstanceState is ignored.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Two passes in a fixed order: first the data Uri's query string, then the extras Bundle. A
     * key found in both ends with the Bundle value. For example, "...?block=12" plus an extra
     * block=40 leaves blockId at 40. Keys found in neither source leave their fields unchanged.
     */
    private void readIntentExtras() {
        Object extras = getIntent().getData();
        // Without a data Uri, or with an empty query string, the whole Uri pass is skipped.
        if ((extras != null) && (((Uri) (extras)).getQueryParameterNames().size() > 0)) {
            if (((Uri) (extras)).getQueryParameterNames().contains("area_type")) {
                // A value that is not an integer, such as area_type=x, throws inside parseInt.
                // Only the stack trace is printed, and areaType keeps its prior value.
                try {
                    areaType = Integer.parseInt(((Uri) (extras)).getQueryParameter("area_type"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Keys are matched case-sensitively. This screen reads "cityid" in lower case,
            // "ENTERFLAG" in upper case, plus "area_type", "key_word" and "block".
            if (((Uri) (extras)).getQueryParameterNames().contains("cityid")) {
                try {
                    cityId = Integer.parseInt(((Uri) (extras)).getQueryParameter("cityid"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (((Uri) (extras)).getQueryParameterNames().contains("ENTERFLAG")) {
                try {
                    enterFlag = Integer.parseInt(((Uri) (extras)).getQueryParameter("ENTERFLAG"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // keyWord is taken as the decoded text of the parameter, with no numeric parse. An
            // empty value such as "key_word=" yields an empty string rather than leaving the field
            // untouched.
            if (((Uri) (extras)).getQueryParameterNames().contains("key_word")) {
                try {
                    keyWord = ((Uri) (extras)).getQueryParameter("key_word");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (((Uri) (extras)).getQueryParameterNames().contains("block")) {
                try {
                    blockId = Integer.parseInt(((Uri) (extras)).getQueryParameter("block"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
        // The variable is reused for the extras Bundle. If there are none, the method returns,
        // keeping the values from the Uri pass.
        extras = getIntent().getExtras();
        if (extras == null)
            return;

        // Each read is guarded by containsKey, so a key missing from the Bundle never replaces a
        // Uri-supplied value with getInt's default of 0.
        if (((Bundle) (extras)).containsKey("area_type")) {
            areaType = ((Bundle) (extras)).getInt("area_type");
        }

        if (((Bundle) (extras)).containsKey("cityid")) {
            cityId = ((Bundle) (extras)).getInt("cityid");
        }

        if (((Bundle) (extras)).containsKey("ENTERFLAG")) {
            enterFlag = ((Bundle) (extras)).getInt("ENTERFLAG");
        }

        // Uses getString for key_word, matching the Uri pass that stores it as raw text.
        if (((Bundle) (extras)).containsKey("key_word")) {
            keyWord = ((Bundle) (extras)).getString("key_word");
        }

        if (((Bundle) (extras)).containsKey("block")) {
            blockId = ((Bundle) (extras)).getInt("block");
        }
    }

    /**
     * A caller on the main thread gets the base method at once. From another thread the call is
     * queued and this method returns before anything is shown. The captured arguments, such as the
     * items array, are read when the runnable runs.
     */
    @Override
    public void showLoadingDialog(final int mode, final boolean multiple, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(mode, multiple, items);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Outer-qualified super lets the Runnable call the base method directly. That
                    // avoids the thread check in this override, which is not needed on the main
                    // looper.
                    HftHouseSearchActivity_.super.showLoadingDialog(mode, multiple, items);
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
                    HftHouseSearchActivity_.super.showLoading(defaultIndex, items);
                }
            });
    }

    /**
     * Same thread handoff as the dialog helpers. A toast requested from a network callback is
     * shown once the main looper reaches it.
     */
    @Override
    public void showToast(final String title, final int type, final Icon items[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(title, type, items);
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftHouseSearchActivity_.super.showToast(title, type, items);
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
                    HftHouseSearchActivity_.super.showConfirm(title, message, listener);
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
                    HftHouseSearchActivity_.super.showConfirmDialog(title, message, leftListener, rightListener);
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
                    HftHouseSearchActivity_.super.showConfirm(title, message, btnText, listener);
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
                    HftHouseSearchActivity_.super.showDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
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
                    HftHouseSearchActivity_.super.showDialogCancelable(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener, canceledOnTouchOutside);
                }

            });
    }

    /**
     * Runs from viewNotifier after every setContentView. Ids absent from the current layout give
     * null fields. Each listener is attached only when its view was found, so a layout without,
     * say, right_tv still binds the rest.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        noThinkModeLayout = (LinearLayout) finder.findViewById(R.id.no_thinkmode_rl);
        historyTagLayout = (TagFlowLayout) finder.findViewById(R.id.id_flowlayout);
        historyLayout = (LinearLayout) finder.findViewById(R.id.history_ll);
        // resultListView is bound before its item listener is attached below, and the
        // historyTagLayout and historyLayout fields refer to separate views.
        resultListView = (ListView) finder.findViewById(R.id.search_listview);
        deleteHistoryIcon = (IconFontTextView) finder.findViewById(R.id.tv_del_history);
        searchEdit = (IconEditText) finder.findViewById(R.id.hft_search_text_name);
        noHistoryLayout = (RelativeLayout) finder.findViewById(R.id.no_history_rl);
        searchContentText = (TextView) finder.findViewById(R.id.search_content_tv);
        cancelText = (TextView) finder.findViewById(R.id.cancel_page_search_tv);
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
        // The item listener forwards only the tapped position to the inherited onResultItemClick.
        // The adapter view, row view and row id are dropped.
        if (resultListView != null)
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
                    onResultItemClick(position);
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
                HftHouseSearchActivity_.super.showMessages(messages);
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
                    HftHouseSearchActivity_.super.showDialogCancelableDefault(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
                }

            });
    }

    /**
     * This one posts even from the main thread. The loading view therefore appears only after the
     * current main-thread message has been handled, not synchronously as with showLoading.
     */
    @Override
    public void showDefaultLoading(final String messages[]) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftHouseSearchActivity_.super.showDefaultLoading(messages);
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
                    HftHouseSearchActivity_.super.showLoading();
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
                    HftHouseSearchActivity_.super.dismissLoading();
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
                HftHouseSearchActivity_.super.hideConfirmDialog();
            }
        });
    }

    /**
     * Order matters here. viewNotifier becomes current before initialize registers this activity,
     * and initialize fills app and the intent fields before the base onCreate runs. The old
     * notifier is restored after the base call, so a setContentView inside the base onCreate binds
     * the views here.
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
        // On platforms before API level 5 (ECLAIR), the first back press (repeat count 0) is
        // turned into onBackPressed here. The key event is still passed to super.onKeyDown in
        // every case.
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
                    HftHouseSearchActivity_.super.dismissConfirm();
                }

            });
    }

    /**
     * Hiding the keyboard from a worker thread is deferred to the main looper. A main-thread
     * caller hides it immediately.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftHouseSearchActivity_.super.hideKeyboard();
                }

            });
    }

    /**
     * Each of the three setContentView variants calls the base first and then notifies, so
     * onViewChanged always sees the newly installed layout.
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
     * Reloads areaType, cityId, enterFlag, keyWord and blockId from the replacement intent. Fields
     * whose keys are missing from it keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
