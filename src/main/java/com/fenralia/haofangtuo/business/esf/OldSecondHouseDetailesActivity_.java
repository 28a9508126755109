/*
 * Fills in the fields of the second-hand house detail screen from its launch intent, and binds its
 * many views once a layout is set. draftId, identifyType, shop_id, h5ShareUrl and iHouseID are
 * read from the data URI's query string and then from the intent extras, so an extra overrides a
 * query parameter of the same name. The same reading runs again whenever setIntent is called.
 * Setting content triggers onViewChanged, which looks up the title, album, price, floor,
 * commission and description views, attaches click handlers for back, more, share and the comment
 * layout, and finally calls initViews. The UI helper overrides forward to the parent on the main
 * thread, posting through a main-looper Handler when called from elsewhere.
 */
package com.fenralia.haofangtuo.business.esf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldSecondHouseDetailesActivity_
        extends OldSecondHouseDetailesActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it the current one so that this activity's listener
     * and its setContentView notifications are tied to each other.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Handler on the main looper. Runnables posted from any thread execute on the UI thread in
     * posting order.
     */
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while the parent's onCreate runs. The previous
        // notifier is restored after it.
        OnViewChangedNotifier previousClientInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Must run before super.onCreate. Registration ensures a setContentView call inside the
        // parent reaches onViewChanged, and the parent then sees draftId, houseId and the other
        // fields already set.
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousClientInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed by hand
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The key event still continues to super.onKeyDown afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        // Adds this listener to the notifier that is current at the time, which is injectionHelper
        // because onCreate installed it just before.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // app is set here, ahead of the parent's onCreate.
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Query-string values go in first and extras second, so for a key present in both, the extra's
     * value is the one kept. A key absent from both leaves its field unchanged.
     */
    private void readIntentParams() {
        android.net.Uri topScheme_ = getIntent().getData();
        // Without a data URI, or with one that has no query parameters, only the extras are read.
        if (topScheme_ != null && topScheme_.getQueryParameterNames().size() > 0) {
            if (topScheme_.getQueryParameterNames().contains("draftId")) {
                try {
                    // draftId=12 gives 12. draftId=12a makes parseInt throw; the exception is
                    // caught and printed, and draftId keeps its previous value.
                    draftId = Integer.parseInt(topScheme_.getQueryParameter("draftId"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (topScheme_.getQueryParameterNames().contains("identifyType")) {
                try {
                    // Boolean.parseBoolean never throws. "true" in any letter case gives true, and
                    // any other text, such as "1" or "yes", gives false. So a present identifyType
                    // always overwrites the field.
                    identifyType = Boolean.parseBoolean(topScheme_.getQueryParameter("identifyType"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (topScheme_.getQueryParameterNames().contains("shop_id")) {
                try {
                    // getQueryParameter returns the decoded value; for example shop_id=a%20b
                    // stores "a b".
                    shopId = topScheme_.getQueryParameter("shop_id");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (topScheme_.getQueryParameterNames().contains("h5ShareUrl")) {
                try {
                    // The query key h5ShareUrl is stored in the field shareUrl, so the key and
                    // field names differ here and in the extras below.
                    shareUrl = topScheme_.getQueryParameter("h5ShareUrl");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (topScheme_.getQueryParameterNames().contains("iHouseID")) {
                // iHouseID feeds houseId. A value beyond the int range, such as 3000000000, throws
                // in parseInt and leaves houseId unchanged.
                try {
                    houseId = Integer.parseInt(topScheme_.getQueryParameter("iHouseID"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // getExtras is null when the intent has no extras, and then only the query values apply.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("draftId")) {
                draftId = extras_.getInt("draftId");
            }
            if (extras_.containsKey("identifyType")) {
                // getBoolean returns false if the key holds a non-boolean value.
                identifyType = extras_.getBoolean("identifyType");
            }
            if (extras_.containsKey("shop_id")) {
                // getString returns null if the key holds a non-String value. In that case a
                // present shop_id extra replaces a query-string shopId with null.
                shopId = extras_.getString("shop_id");
            }
            if (extras_.containsKey("h5ShareUrl")) {
                shareUrl = extras_.getString("h5ShareUrl");
            }
            if (extras_.containsKey("iHouseID")) {
                // getInt yields 0 for a key that holds a non-int value, overriding any iHouseID
                // from the query string.
                houseId = extras_.getInt("iHouseID");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows the layout change, so onViewChanged always sees the views of the layout
        // just set. Each call repeats the binding and initViews.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent is parsed with the same precedence. Fields whose keys it lacks keep
        // the values from the earlier intent.
        readIntentParams();
    }

    @Override
    public void showLoadingDialog(int resId, final boolean isFinishing, final String[] args) {
        // A main-thread caller gets the parent's behaviour immediately. Other threads have the
        // call queued and return at once.
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showLoadingDialog(resId, isFinishing, args);
        } else {
            // Final copy for the Runnable to capture, because resId is not declared final.
            final int resId_ = resId;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showLoadingDialog(resId_, isFinishing, args);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showLoading(resId, args);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showLoading(resId, args);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] args) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDefaultLoading(args);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showDefaultLoading(args);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int titleColor, final Icon[] icon) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showToast(title, titleColor, icon);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showToast(title, titleColor, icon);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener listener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showConfirm(title, message, positiveText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showConfirm(title, message, positiveText, listener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, DialogInterface.OnClickListener listener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener oklistener, final View.OnClickListener cancelListener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showConfirmDialog(title, message, oklistener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showConfirmDialog(title, message, oklistener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String oktext, final String cancletext, final View.OnClickListener oklistener, final View.OnClickListener cancelListener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDialog(title, message, oktext, cancletext, oklistener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showDialog(title, message, oktext, cancletext, oklistener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String oktext, final String cancletext, final View.OnClickListener oklistener, final View.OnClickListener cancelListener, final boolean isHtml) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDialogCancelable(title, message, oktext, cancletext, oklistener, cancelListener, isHtml);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showDialogCancelable(title, message, oktext, cancletext, oklistener, cancelListener, isHtml);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String oktext, final String cancletext, final View.OnClickListener oklistener, final View.OnClickListener cancelListener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDialogCancelableDefault(title, message, oktext, cancletext, oklistener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showDialogCancelableDefault(title, message, oktext, cancletext, oklistener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] args) {
        // Always queued on the main thread, even when called from it
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                OldSecondHouseDetailesActivity_.super.showMessages(args);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            // Because posted calls run in order, a dismiss posted after a posted show closes that
            // loading view instead of running first.
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OldSecondHouseDetailesActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup yields null if the current layout has no view with that id. The fields are
        // set either way, and only the listeners below are guarded.
        rightTv = ((TextView) viewFinder.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) viewFinder.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) viewFinder.findViewById(R.id.title_back_tv));
        titleText = ((TextView) viewFinder.findViewById(R.id.second_house_title_tv));
        mFlImages = ((FrameLayout) viewFinder.findViewById(R.id.zf_house_album_fl));
        houseTypeText = ((TextView) viewFinder.findViewById(R.id.housetype_tv));
        buildTypeText = ((TextView) viewFinder.findViewById(R.id.house_type_tv));
        spaceText = ((TextView) viewFinder.findViewById(R.id.space_tv));
        publishTimeText = ((TextView) viewFinder.findViewById(R.id.publish_time_tv));
        totalPriceText = ((TextView) viewFinder.findViewById(R.id.totalprice_tv));
        floorInfoText = ((TextView) viewFinder.findViewById(R.id.floorinfo_tv));
        averagePriceUnitText = ((TextView) viewFinder.findViewById(R.id.average_unit_price_tv));
        labelLayout = ((LinearLayout) viewFinder.findViewById(R.id.label_lly));
        moreButton = ((TextView) viewFinder.findViewById(R.id.zf_house_right_tv));
        // The album header's back control is an icon-font text view. It is wired below to the same
        // onBackClick as the title bar's back text.
        backButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) viewFinder.findViewById(R.id.zf_house_back_tv));
        commissionProgress = ((ProgressBar) viewFinder.findViewById(R.id.pb_progressbar));
        describeText = ((TextView) viewFinder.findViewById(R.id.house_describe_contest_tv));
        addressText = ((TextView) viewFinder.findViewById(R.id.address_tv));
        decorationText = ((TextView) viewFinder.findViewById(R.id.decorationtype_tv));
        commissionPercentText = ((TextView) viewFinder.findViewById(R.id.kefen_value_tv));
        loupanNameText = ((TextView) viewFinder.findViewById(R.id.zf_house_label_tv));
        tvImgCount = ((TextView) viewFinder.findViewById(R.id.zf_house_img_count_tv));
        buildTimeText = ((TextView) viewFinder.findViewById(R.id.buildtime_tv));
        averagePriceText = ((TextView) viewFinder.findViewById(R.id.averageprice_tv));
        houseTitleText = ((TextView) viewFinder.findViewById(R.id.house_title_contest_tv));
        // labelTv is given the same TextView as loupanNameText, so the two fields name one view,
        // and a change through either shows on it.
        labelTv = loupanNameText;
        otherPercentText = ((TextView) viewFinder.findViewById(R.id.fangfen_value_tv));
        orientationText = ((TextView) viewFinder.findViewById(R.id.orientation_tv));
        checkCommentText = ((TextView) viewFinder.findViewById(R.id.check_more_comment_tv));
        // rightTv goes to onRightClick, while moreButton in the album header goes to
        // toggleMorePopup further down.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OldSecondHouseDetailesActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OldSecondHouseDetailesActivity_.this.onBackClick();
                }
            });
        }
        // The comment layout and the share view are needed only for their click handlers, so they
        // are held in locals and not in fields.
        View moreCommentsLayout = viewFinder.findViewById(R.id.more_comments_layout);
        if (moreCommentsLayout != null) {
            // Tapping the comment area calls openEstateDetail.
            moreCommentsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OldSecondHouseDetailesActivity_.this.openEstateDetail();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OldSecondHouseDetailesActivity_.this.onBackClick();
                }
            });
        }
        View shareView = viewFinder.findViewById(R.id.zf_house_share_tv);
        if (shareView != null) {
            // Tapping share calls shareDetail. If the layout has no share view, nothing is wired
            // and no error follows.
            shareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OldSecondHouseDetailesActivity_.this.shareDetail();
                }
            });
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OldSecondHouseDetailesActivity_.this.toggleMorePopup();
                }
            });
        }
        // initViews is called only after every field and listener above is in place.
        initViews();
    }
}
