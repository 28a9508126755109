/*
 * Extends the overseas house detail activity with view binding, click wiring, a loupanId read from
 * the launching Intent, and main-thread routing for its dialog, toast, loading and keyboard calls.
 * onCreate installs this instance's own OnViewChangedNotifier, registers the activity with it,
 * runs the base onCreate and then restores the previous notifier. After that, each setContentView
 * overload notifies viewHelper, which calls onViewChanged to look up views by id, attach click
 * listeners and finally call initViews. loupanId is read in initData and again whenever setIntent
 * swaps the Intent. The UI overrides call the base method directly on the main thread and
 * otherwise post it to mainHandler, except showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business.house.overseas;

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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverSeaHouseDetailesActivity_

        extends OverSeaHouseDetailesActivity

        implements HasViews, OnViewChangedListener



{



    /**
     * Belongs to this instance alone. It collects the listeners registered while it is installed
     * during onCreate, and the setContentView overrides notify it so onViewChanged runs against
     * this activity.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Built on the main looper in the constructor, whatever thread constructs the activity, so
     * every runnable posted here runs on the UI thread in the order it was posted.
     */
    private Handler mainHandler;



    public OverSeaHouseDetailesActivity_() {

        mainHandler = new Handler(Looper.getMainLooper());

    }



    /**
     * Called from onCreate before super.onCreate while viewHelper is installed, so app and
     * loupanId are assigned before the base onCreate runs and before any onViewChanged it
     * triggers.
     */
    private void initData(Bundle savedInstanceState) {

        // Registers with whichever notifier replaceNotifier last installed, here viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        app = App_.getInstance();



        // The Intent is already attached during onCreate, so its data URI and extras can be read
        // here; setIntent repeats the read for a replacement Intent.
        readLoupanIdFromIntent();

    }



    @Override

    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {

        // Thread test used by the UI overrides. On the main thread the base method runs
        // synchronously, so its dialog is up when this returns. On any other thread the call is
        // queued and this returns at once, before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoadingDialog(strId, cancelable, objects);

        } else {

            // strId, cancelable and objects are final so the runnable can capture them. It uses
            // the values from call time, and for the array that is the same reference the caller
            // passed.
            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    // The qualified super call goes straight to the base method, skipping this
                    // override's thread test.
                    OverSeaHouseDetailesActivity_.super.showLoadingDialog(strId, cancelable, objects);

                }

            });

        }

    }



    @Override

    public void showLoading(final int strId, final String[] objects) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoading(strId, objects);

        } else {

            // Queued behind whatever is already posted to mainHandler, so a loading indicator
            // requested from a worker thread appears only after those runnables finish.
            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showLoading(strId, objects);

                }

            });

        }

    }



    @Override

    public void showToast(final String message, final int duration, final Icon[] icons) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showToast(message, duration, icons);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showToast(message, duration, icons);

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

                    OverSeaHouseDetailesActivity_.super.showConfirm(title, message, listener);

                }

            });

        }

    }



    /**
     * Takes View.OnClickListener objects for yes and no, unlike showConfirm, which takes a
     * DialogInterface listener; both kinds are forwarded untouched.
     */
    @Override

    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirmDialog(title, message, listenerYes, listenerNo);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);

                }

            });

        }

    }



    @Override

    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirm(title, message, sureText, listener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showConfirm(title, message, sureText, listener);

                }

            });

        }

    }



    @Override

    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

                }

            });

        }

    }



    @Override

    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

                }

            });

        }

    }



    /**
     * Runs whenever viewHelper is notified, which follows every setContentView overload. Views are
     * looked up first, listeners are attached second and initViews is called last, so initViews
     * finds the fields and handlers in place. A later setContentView redoes all three against the
     * new content and replaces the listeners.
     */
    @Override

    public void onViewChanged(HasViews hasViews) {

        // findViewById gives null for an id missing from the current layout, and casting null
        // succeeds, so such a field is left null rather than throwing.
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));

        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));

        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));

        this.wanView = ((TextView) hasViews.findViewById(R.id.wan_tv));

        this.decorationView = ((TextView) hasViews.findViewById(R.id.decorationtype_tv));

        this.featureView = ((TextView) hasViews.findViewById(R.id.characteristic_tv));

        this.characteristicLayout = ((LinearLayout) hasViews.findViewById(R.id.characteristic_lly));

        // A view under this id that is not an IconFontTextView makes the cast throw
        // ClassCastException, which aborts the rest of onViewChanged.
        this.backIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.zf_house_back_tv));

        this.layoutView = ((TextView) hasViews.findViewById(R.id.housetype_tv));

        this.collectionIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.oversea_house_collection_tv));

        this.areaView = ((TextView) hasViews.findViewById(R.id.space_tv));

        this.shareIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.house_right_tv));

        this.supportExpandIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.expand1_view));

        this.supportView = ((TextView) hasViews.findViewById(R.id.description1_view));

        this.propertyView = ((TextView) hasViews.findViewById(R.id.ownership_tv));

        this.expandIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.expand_view));

        this.loanTag = ((TextView) hasViews.findViewById(R.id.price_tag));

        this.propTypeView = ((TextView) hasViews.findViewById(R.id.prop_typ_tv));

        this.titleView = ((TextView) hasViews.findViewById(R.id.house_label_tv));

        this.benefitTag = ((TextView) hasViews.findViewById(R.id.house_youhui_tag));

        this.descriptionView = ((TextView) hasViews.findViewById(R.id.description_view));

        this.supportLayout = ((LinearLayout) hasViews.findViewById(R.id.description1_layout));

        this.descriptionLayout = ((LinearLayout) hasViews.findViewById(R.id.description_layout));

        this.addressView = ((TextView) hasViews.findViewById(R.id.address_tv));

        this.imageCountView = ((TextView) hasViews.findViewById(R.id.zf_house_img_count_tv));

        this.housePriceView = ((TextView) hasViews.findViewById(R.id.house_price_tv));

        this.otherPriceView = ((TextView) hasViews.findViewById(R.id.other_price));

        this.yueView = ((TextView) hasViews.findViewById(R.id.yue_tv));

        {

            // Each listener block skips a null view, so a layout lacking the id gets no handler
            // instead of a NullPointerException.
            View view = this.titleBackTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.onBackClick();

                    }

                });

            }

        }

        {

            View view = this.rightTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.onRightClick();

                    }

                });

            }

        }

        {

            // backIcon routes to onBackClick just like titleBackTv, so either back control behaves
            // the same.
            View view = this.backIcon;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.onBackClick();

                    }

                });

            }

        }

        {

            View view = this.shareIcon;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.share();

                    }

                });

            }

        }

        {

            // The handler sits on the whole supportLayout; supportExpandIcon and expandIcon are
            // bound above but given no listener here.
            View view = this.supportLayout;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.toggleSupportExpand();

                    }

                });

            }

        }

        {

            View view = this.collectionIcon;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.toggleCollect();

                    }

                });

            }

        }

        {

            // Same pattern for the description block: a click anywhere on descriptionLayout calls
            // toggleDescExpand.
            View view = this.descriptionLayout;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeaHouseDetailesActivity_.this.toggleDescExpand();

                    }

                });

            }

        }

        // Called only after every lookup and listener above, so it sees the complete bindings.
        initViews();

    }



    @Override

    public void showDefaultLoading(final String[] textIds) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDefaultLoading(textIds);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showDefaultLoading(textIds);

                }

            });

        }

    }



    @Override

    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

                }

            });

        }

    }



    /**
     * Unlike the other UI overrides, there is no thread test here. Even a main-thread call is
     * posted, so the messages appear only after the current main-thread work and any runnables
     * already queued.
     */
    @Override

    public void showMessages(final String[] messages) {

        mainHandler.post(new Runnable() {

                             @Override

                             public void run() {

                                 OverSeaHouseDetailesActivity_.super.showMessages(messages);

                             }

                         }

        );

    }



    @Override

    public void showLoading() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoading();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.showLoading();

                }

            });

        }

    }



    @Override

    public void hideConfirmDialog() {

        // A hide requested from a worker thread is queued, so the dialog can remain visible
        // briefly after this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.hideConfirmDialog();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.hideConfirmDialog();

                }

            });

        }

    }



    @Override

    public void dismissConfirm() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.dismissConfirm();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.dismissConfirm();

                }

            });

        }

    }



    /**
     * The order matters. Swapping in viewHelper before initData makes the registration land on
     * this activity's notifier. The base's setContentView in super.onCreate fires onViewChanged
     * through viewHelper.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {

        // replaceNotifier hands back the notifier that was installed, kept so it can be put back
        // once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);

        initData(savedInstanceState);

        super.onCreate(savedInstanceState);

        // Restoring the previous notifier keeps registrations made after this point from landing
        // on viewHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }



    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // onBackPressed runs here only below Eclair and only for the first BACK event of a press
        // (repeat count 0). In every case the event still goes to the base onKeyDown, whose result
        // is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR

                && keyCode == KeyEvent.KEYCODE_BACK

                && event.getRepeatCount() == 0) {

            onBackPressed();

        }

        return super.onKeyDown(keyCode, event);

    }



    @Override

    public void hideKeyboard() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.hideKeyboard();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.hideKeyboard();

                }

            });

        }

    }



    @Override

    public void dismissLoading() {

        // A dismiss made on the main thread runs at once, whereas a show posted earlier from a
        // worker may still be queued; in that order the loading indicator is shown after the
        // dismiss.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.dismissLoading();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeaHouseDetailesActivity_.super.dismissLoading();

                }

            });

        }

    }



    @Override

    public void setContentView(int layoutResID) {

        // The base sets the layout first so the views exist when the notification below has
        // onViewChanged look them up.
        super.setContentView(layoutResID);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setContentView(View view) {

        // Same order when a View is supplied directly: attach it, then notify.
        super.setContentView(view);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setContentView(View view, ViewGroup.LayoutParams params) {

        // Layout params go to the base unchanged; notification still follows.
        super.setContentView(view, params);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setIntent(Intent newIntent) {

        // The base setIntent runs first so getIntent returns newIntent when the id is re-read. An
        // Intent with no loupanId leaves the earlier value in place.
        super.setIntent(newIntent);

        readLoupanIdFromIntent();

    }



    /**
     * Sets loupanId from two sources in turn: a loupanId query parameter on the Intent's data URI,
     * then an int extra under the same key, which overwrites it. Example: query loupanId=42 with
     * extra loupanId=7 gives 7, the query alone gives 42, and neither leaves the prior value.
     */
    private void readLoupanIdFromIntent() {



        Uri uri = getIntent().getData();

        if (uri != null && uri.getQueryParameterNames().size() > 0) {

            if (uri.getQueryParameterNames().contains("loupanId")) {

                try {

                    // Integer.parseInt throws for text such as abc, for 3000000000 (beyond int
                    // range) or for empty text. The catch prints the trace and loupanId keeps its
                    // previous value.
                    this.loupanId = Integer.parseInt(uri.getQueryParameter("loupanId"));

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

        }



        Bundle extras = getIntent().getExtras();

        if ((extras != null)) {

            if (extras.containsKey("loupanId")) {

                // Bundle.getInt returns 0 when the stored value is not an int, such as the string
                // "42", so such an extra sets loupanId to 0.
                this.loupanId = extras.getInt("loupanId");

            }

        }

    }

}
