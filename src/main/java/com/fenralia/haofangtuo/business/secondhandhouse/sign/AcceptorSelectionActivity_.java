package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import java.util.Set;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screen for choosing an acceptor. Views, click handlers and the reserve id are bound here before
 * the parent class logic uses them. Parent UI methods are forced onto the main thread.
 */
public final class AcceptorSelectionActivity_
        extends AcceptorSelectionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while onCreate runs. Every setContentView overload fires
     * it, so view fields are bound again after each content change.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work always runs on the UI thread, whichever thread
     * created the activity.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so app and reserveId are already set when the parent's onCreate
     * reads them.
     */
    private void initInjection(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate swapped in just before this call. That is how
        // onViewChanged gets attached to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readReserveIdFromIntent();
    }

    /**
     * Reads the reserve id from the intent's query string under "_reserveid", then from the extras
     * under the same key. An extra wins over the query value. If neither source has the key, the
     * current reserveId is left unchanged.
     */
    private void readReserveIdFromIntent() {
        Intent intent_ = getIntent();
        Uri intentData_ = intent_.getData();
        // Skips URIs with no data or no query, so a plain launch intent never reaches parseInt.
        if (null != intentData_ && (intentData_.getQueryParameterNames().size() > 0)) {
            Set<String> paramsName_ = intentData_.getQueryParameterNames();
            if (paramsName_.contains("_reserveid")) {
                try {
                    // A value that is missing or not numeric, such as "abc", throws here. The
                    // exception is only logged and reserveId keeps its earlier value.
                    reserveId = Integer.parseInt(intentData_.getQueryParameter("_reserveid"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("_reserveid")) {
                // getInt returns 0 when the value under this key is not an int.
                reserveId = extras_.getInt("_reserveid");
            }

        }
    }


    /**
     * This check and branch are repeated in every UI override below. On the main thread the parent
     * method runs at once. From any other thread it is posted and runs later, so the caller cannot
     * rely on it having finished.
     */
    @Override
    public void showLoadingDialog(final int section, final boolean requestMore, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(section, requestMore, items);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showLoadingDialog(section, requestMore, items);
                }
            });
        }
    }

    @Override
    public void showLoading(final int section, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(section, items);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showLoading(section, items);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int id, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, id, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showToast(title, id, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, cmdOk, cmdCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirmDialog(title, message, cmdOk, cmdCancel);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String positiveButtonName, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveButtonName, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirm(title, message, positiveButtonName, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String iconNumber, final String hintShort, final String hintAbove, final String hintBelow, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialog(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String iconNumber, final String hintShort, final String hintAbove, final String hintBelow, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialogCancelable(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews provider_) {
        rightTv = ((TextView) provider_.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) provider_.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) provider_.findViewById(R.id.title_pagelabel_tv));
        searchEditText = ((IconEditText) provider_.findViewById(R.id.hft_search_text_name));
        cancelSearchView = ((TextView) provider_.findViewById(R.id.cancel_page_search_tv));
        acceptorListView = ((SwipeRefreshRecyclerView) provider_.findViewById(R.id.search_customer_resource_list_view));
        networkErrView = provider_.findViewById(R.id.network_err_ly);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AcceptorSelectionActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AcceptorSelectionActivity_.this.onBackClick();
                }
            });
        }
        // Runs last, so the parent's setup code sees all view fields already assigned.
        initViews();
    }

    @Override
    public void showMessages(final String[] tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(tips);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showMessages(tips);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String iconNumber, final String hintShort, final String hintAbove, final String hintBelow, final View.OnClickListener cmdOk, final View.OnClickListener cmdCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialogCancelableDefault(iconNumber, hintShort, hintAbove, hintBelow, cmdOk, cmdCancel);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] items) {
        // Always deferred to the main looper, even when already on it
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AcceptorSelectionActivity_.super.showDefaultLoading(items);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The order matters. The notifier is swapped in so initInjection registers against viewHelper.
     * It is restored after super.onCreate so other activities are not affected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier viewHelperPrevious_ = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewHelperPrevious_);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Platforms before API level 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readReserveIdFromIntent();
    }
}
