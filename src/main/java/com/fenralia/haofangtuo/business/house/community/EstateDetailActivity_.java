/*
 * Adds the runtime wiring that AndroidAnnotations expects on top of EstateDetailActivity. It reads
 * the estate id into loupanId, binds the layout's views into the parent's fields, attaches click
 * handlers and forces a group of UI helpers onto the main thread. Control runs onCreate, then
 * initialize (listener registration, app, id), then super.onCreate, then setContentView.
 * setContentView fires onViewChanged, which binds views, sets listeners and finally calls
 * initData. Because of this order, app, loupanId and every view field are assigned before initData
 * runs. The only state this class owns is uiHandler and injectionHelper.
 */
package com.fenralia.haofangtuo.business.house.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Set;

import com.fenralia.haofangtuo.App_;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EstateDetailActivity_
    extends EstateDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity. onCreate installs it as the current notifier so that
     * the registration in initialize lands here. Each setContentView override then fires it, which
     * reruns onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * This handler is bound to the main looper in the constructor, so it can post before onCreate
     * and from any thread. Every deferred UI call below goes through it.
     */
    private Handler uiHandler;

    public EstateDetailActivity_() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fills loupanId from the launching intent in two passes: first the URI query parameter "id",
     * then the extra "id", so the extra wins when both exist. Example: data ending in ?id=42
     * together with an int extra id=7 leaves loupanId at 7. With neither present, loupanId keeps
     * whatever value it already had.
     */
    private void readIdFromIntent() {
        Uri data_ = getIntent().getData();
        if (data_ != null) {
            Set<String> queryParams;
            queryParams = data_.getQueryParameterNames();
            // Only a URI that carries an id query parameter is parsed; any other URI leaves
            // loupanId untouched.
            if ((queryParams.size()>(0))&&(queryParams .contains("id"))) {
                try {
                    // A value that is not a number, such as id=abc, makes parseInt throw. The
                    // catch prints the trace and keeps the previous loupanId instead of stopping
                    // the launch.
                    loupanId = Integer.parseInt(data_.getQueryParameter("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Bundle.getInt returns 0 when the value stored under "id" is not an int. In that case
            // a wrongly typed extra replaces any id taken from the URI with 0.
            if ((extras_.containsKey("id"))) {
                loupanId = extras_.getInt("id");
            }
        }
    }

    /**
     * Must run while injectionHelper is the current notifier (see onCreate) so that this activity
     * is registered for onViewChanged. It also sets app and loupanId before super.onCreate runs
     * and before any view exists.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIdFromIntent();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent method runs at once and has finished when this returns.
        // From any other thread the call is posted to uiHandler and runs later, so the caller must
        // not assume the dialog is already showing. Every overridden UI helper in this class
        // follows this pattern except showMessages.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified EstateDetailActivity_.super is required here. A bare super
                    // inside the anonymous Runnable would refer to Object, not to the parent
                    // activity.
                    EstateDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // A toast requested from a worker thread appears only once the main thread reaches the
        // posted Runnable. The message, duration and icons are captured as final parameters.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showToast(message, duration, icons);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // Each showConfirm overload has its own wrapper. A parent overload without a matching
        // override here gets no main-thread routing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // The yes and no listeners pass straight through to the parent and are invoked there, on
        // the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    /**
     * Runs each time setContentView notifies injectionHelper. It looks up every view by id, stores
     * it in the parent's fields, attaches click handlers, and calls initData last so that initData
     * sees the views just bound. A view missing from the layout yields null and its handler is
     * skipped. A view of a different class throws ClassCastException at its cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        averagePriceValue = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_average_price_value));
        // The cast targets com.tencent.smtt.sdk.WebView, so the web_content element in
        // activity_estate must be that class, not the platform WebView.
        webContent = ((WebView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.web_content));
        introduceContainer = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_introduce_linear));
        increaseLastMonth = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_increase_by_lastMonth));
        analysisArrow = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.analysis_arrow_linear));
        communityArrow = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_arrow));
        mapSnapshot = ((ImageView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_baidu_map_snap));
        albumBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.album_back_tv));
        bargainCount = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_bargain_count));
        rentalHouseLinear = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.zf_house_linear));
        averagePriceUnit = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_average_price_unite));
        addressText = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_address_tv));
        bargainBlock = ((RelativeLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_lastmounth_bargain_relative));
        rentalHouseNum = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.zf_house_num));
        communityShareTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_share_tv));
        communityIntroduceArr = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_introduce_arr));
        albumPageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.album_page_label_tv));
        albumFrame = ((FrameLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_album_fl));
        priceTrendBlock = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_price_trend_block));
        webProgress = ((ProgressBar) hasViews.findViewById(com.fenralia.haofangtuo.R.id.web_progress));
        imageCountText = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_img_count_tv));
        secondHandLinear = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.second_hand_house_linear));
        addressSecondText = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_address_second_tv));
        secondHandNum = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.second_hand_house_num));
        // Reused for the two views that only need a click handler and are never stored in a field.
        View view;
        // Both this title button and communityShareTv lead to onRightClick.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            }
            );
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            }
            );
        }
        // The address text, the map snapshot and house_loc_more_tv each open the map, but through
        // three separate parent methods.
        if (addressSecondText!= null) {
            addressSecondText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMapFromAddress();
                }
            }
            );
        }
        if (communityShareTv!= null) {
            communityShareTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            }
            );
        }
        if (albumBackTv!= null) {
            albumBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Closes the activity directly with finish, bypassing onBackClick.
                    finish();
                }
            }
            );
        }
        if (mapSnapshot!= null) {
            mapSnapshot.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMapFromSnapshot();
                }
            }
            );
        }
        // Tapping the last-month bargain block opens the price analysis.
        if (bargainBlock!= null) {
            bargainBlock.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openPriceAnalysis();
                }
            }
            );
        }
        view = hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_loc_more_tv);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMapFromLocMore();
                }
            }
            );
        }
        view = hasViews.findViewById(com.fenralia.haofangtuo.R.id.community_introduce_block);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openEstateCommunity();
                }
            }
            );
        }
        // Because every setContentView call repeats this method, initData runs again after any
        // later setContentView as well.
        initData();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showDefaultLoading(textIds);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other helpers this one always posts, even on the main thread. The messages
        // therefore appear only after the current main-thread task finishes.
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                EstateDetailActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.dismissLoading();
                }

            }
            );
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here matters. replaceNotifier installs injectionHelper and returns the
        // notifier that was current before. initialize registers against it, then super.onCreate
        // runs, then the earlier notifier is restored so that later registrations go elsewhere.
        OnViewChangedNotifier viewInjectorTmp$ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjectorTmp$);
        // Content is set last so that the notification reaches onViewChanged with app and loupanId
        // already in place.
        setContentView(com.fenralia.haofangtuo.R.layout.activity_estate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR, the first press of the back key (repeat count 0) is mapped by
        // hand to onBackPressed. From that level on the platform does this itself. Every key,
        // including back, still reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()<(Build.VERSION_CODES.ECLAIR)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EstateDetailActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after super has attached the content, so findViewById inside onViewChanged
        // can reach the new views. The same holds for all three overloads.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads loupanId from the new intent, with the same URI-then-extras precedence. Only
        // the field changes; nothing on screen is reloaded here.
        readIdFromIntent();
    }

}
