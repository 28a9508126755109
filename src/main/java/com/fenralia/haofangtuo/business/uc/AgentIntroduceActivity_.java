/*
 * Adds intent parsing, view binding and main-thread dispatch to the agent introduction screen. The
 * wechat_id value is read first from the intent's URI query and then from its extras, and the
 * extra wins when both exist. During onCreate this activity registers on its own notifier before
 * the parent runs, so the parent's setContentView leads to onViewChanged. That method fills the
 * agent header, phone, empty-state and list fields and wires the title and phone clicks. Dialog,
 * toast, loading and keyboard methods pass through to the parent on the main thread, either
 * directly or by posting to mainHandler.
 */
package com.fenralia.haofangtuo.business.uc;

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
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.makeramen.roundedimageview.RoundedImageView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgentIntroduceActivity_ extends AgentIntroduceActivity implements HasViews, OnViewChangedListener {

    /**
     * setContentView overloads notify this notifier, which calls back into onViewChanged once this
     * activity has registered on it in initialize.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    // Forwards UI calls made from background threads to the main thread.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs from initialize and from setIntent. The URI is checked before the extras, so an extra
     * overrides a URI value: a query of wechat_id=a together with an extra wechat_id of b ends
     * with wechatId set to b.
     */
    private void parseIntent() {
        Uri data = getIntent().getData();
        if (data != null) {
            if (data.getQueryParameterNames().size() > 0) {
                if (data.getQueryParameterNames().contains("wechat_id")) {
                    try {
                        // getQueryParameter returns the decoded value of the first occurrence, so
                        // for wechat_id=a&wechat_id=b the field becomes a.
                        wechatId = data.getQueryParameter("wechat_id");
                    } catch (Exception e) {
                        // A failure here only prints the stack trace; wechatId keeps whatever it
                        // held before.
                        e.printStackTrace();
                    }
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An absent extra leaves wechatId untouched, so a later setIntent without the key
            // keeps the earlier id. If the value stored under this key is not a String, getString
            // returns null and wechatId is cleared.
            if (extras.containsKey("wechat_id")) {
                wechatId = extras.getString("wechat_id");
            }
        }
    }

    /**
     * Registration and parsing both happen before the parent's onCreate, so wechatId and app are
     * set when the parent runs, and its setContentView reaches onViewChanged.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseIntent();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main looper's thread the parent runs immediately; from any other thread the call
        // is queued on mainHandler and this method returns before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call targets the parent implementation, not this
                    // override.
                    AgentIntroduceActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showLoading(strId, objects);
                }
            });
    }

    /**
     * The icons array reference is captured as is, so edits the caller makes before the posted
     * runnable runs are visible to the toast.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showToast(message, duration, icons);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showConfirm(title, message, listener);
                }
            });
    }

    /**
     * Both click listeners are passed through unchanged; only the thread on which the parent
     * receives them may differ from the caller's.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
    }

    /**
     * Runs after every setContentView. Views absent from the current layout leave their fields
     * null, and the null checks below skip wiring clicks for them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to the field's declared type; a layout using another widget class
        // under one of these ids makes the cast throw ClassCastException.
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        // The view under hft_agent_image_view must be a RoundedImageView for this cast to succeed.
        this.agentImage = (RoundedImageView) hasViews.findViewById(R.id.hft_agent_image_view);
        this.agentName = (TextView) hasViews.findViewById(R.id.agent_name);
        this.titleBackTv = titleBackTv;
        this.agentCompany = (TextView) hasViews.findViewById(R.id.agent_company);
        this.msgTip = (TextView) hasViews.findViewById(R.id.msg_tip1);
        this.agentPhone = (TextView) hasViews.findViewById(R.id.agent_phone);
        this.agentPhoneIcon = (IconFontTextView) hasViews.findViewById(R.id.agent_phone_icon);
        // emptyLayout and recyclerView are only looked up here; they get no click handlers.
        this.emptyLayout = (LinearLayout) hasViews.findViewById(R.id.have_no_data_empty_layout);
        this.recyclerView = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.second_hand_house_listview);
        titlePageLabelTv = titlePageLabelTv;
        // The title bar's right text delegates to onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentIntroduceActivity_.this.onRightClick();
                }
            });
        }
        // The title bar's back text delegates to onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentIntroduceActivity_.this.onBackClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentIntroduceActivity_.this.onBackClick();
                }
            });
        }
        // Both the phone icon and the phone number text call onPhoneClick, so tapping either has
        // the same effect.
        if (agentPhoneIcon != null) {
            agentPhoneIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentIntroduceActivity_.this.onPhoneClick();
                }
            });
        }
        if (agentPhone != null) {
            agentPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentIntroduceActivity_.this.onPhoneClick();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showMessages(messages);
                }
            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    /**
     * This wrapper posts even from the main thread, so the loading view appears only after the
     * current main-thread task completes.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AgentIntroduceActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.hideConfirmDialog();
                }
            });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.showLoading();
                }
            });
    }

    /**
     * The order is fixed: install the notifier, register and parse, run the parent, then restore
     * the earlier notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // previous holds the notifier that was current before the swap, so the line after the
        // parent's onCreate can put it back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        // If the parent's onCreate sets a content view, the overrides below notify viewInjector
        // and the view fields are filled before this call returns.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR the framework does not route the back key to onBackPressed, so
        // the first press (repeat count 0) is sent there here; super still receives every key
        // event.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.dismissLoading();
                }
            });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentIntroduceActivity_.super.hideKeyboard();
                }
            });
    }

    /**
     * The parent sets the layout first so the lookups in onViewChanged find the new views rather
     * than returning null.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * super stores newIntent first, so parseIntent reads the new intent's URI and extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntent();
    }
}
