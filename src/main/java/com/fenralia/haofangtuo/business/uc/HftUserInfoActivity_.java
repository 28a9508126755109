/*
 * Subclass of the user-info screen that binds its views and click handlers once content is set,
 * and moves dialog, toast, loading and keyboard calls onto the main thread. During onCreate it
 * makes its own OnViewChangedNotifier the current one and registers itself with it. Each
 * setContentView override first calls the parent, then fires that notifier, so onViewChanged looks
 * up every view by id, stores it in the parent's fields and attaches click handlers. Most UI
 * helpers call the parent at once on the main thread and otherwise post the same call to a
 * main-Looper Handler; showMessages always posts.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.makeramen.roundedimageview.RoundedImageView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Overrides keep the parent's behaviour and add only view binding, click wiring and main-thread
 * dispatch.
 */
public final class HftUserInfoActivity_
    extends HftUserInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate makes it current while registering, and each setContentView
     * fires it so onViewChanged runs against this activity.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so runnables posted from any thread run on the UI thread in the
     * order they were posted.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs while binder is the current notifier, so the static register call adds this activity as
     * a listener of binder and not of whichever notifier was current before.
     */
    private void initBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Pattern shared by the overrides below: compare the calling thread with the main Looper's
     * thread, call the parent directly on a match, otherwise post a Runnable that makes the same
     * call with the captured final arguments.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId , cancelable , objects);
        } else {
            // The caller returns at once, and the dialog appears only after the main thread
            // handles earlier queued messages. The String[] is captured by reference, so changes
            // made to it after posting are seen by the parent.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent's method from inside the anonymous
                    // Runnable. An unqualified super would refer to the anonymous class's own
                    // superclass.
                    HftUserInfoActivity_ .super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId , objects);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * The toast is shown immediately only on the main thread. From other threads the Icon array
     * and message are handed to the posted Runnable as they are.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message , duration , icons);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * Each showConfirm overload wraps only its own parent overload, so the three-argument and
     * four-argument forms dispatch independently.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title , message , listener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * Both click listeners are forwarded untouched, and a null listener reaches the parent
     * unchanged.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title , message , listenerYes , listenerNo);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title , message , sureText , listener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    /**
     * showDialog, showDialogCancelable and showDialogCancelableDefault differ only in the
     * arguments they pass on. The threading rule is the same for all three.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title , message , confirm , cancel , listenerYes , listenerNo);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title , message , okPrompt , cancelTxt , listenerYes , listenerNo , cancelable);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after every setContentView, so it re-reads all fields from the current hierarchy and
     * attaches the listeners again. findViewById returns null for an id missing from the layout,
     * so any field may be null and each listener is set only behind a null check. A cast throws
     * ClassCastException if an id names a different widget type.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.agentTransactionText = ((TextView) hasViews.findViewById(R.id.hft_user_info_agent_transaction_text_view));
        this.signedAgreementLayout = ((LinearLayout) hasViews.findViewById(R.id.signed_agreement_ll));
        this.nextRealName = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_real_name));
        this.mobileText = ((TextView) hasViews.findViewById(R.id.hft_user_info_mobile_text_view));
        this.signedAgreementText = ((TextView) hasViews.findViewById(R.id.signed_agreement_tv));
        this.nextAvatar = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_avatar));
        this.realNameText = ((TextView) hasViews.findViewById(R.id.hft_user_info_real_name_text_view));
        this.avatarStatus = ((TextView) hasViews.findViewById(R.id.user_avatar_status));
        this.approveText = ((TextView) hasViews.findViewById(R.id.hft_user_info_approve_text_view));
        this.titlePageLabelTv = titlePageLabelTv;
        this.companyText = ((TextView) hasViews.findViewById(R.id.hft_user_info_company_text_view));
        this.nextAgentTransaction = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_agent_transaction));
        this.districtText = ((TextView) hasViews.findViewById(R.id.hft_user_info_distrct_text_view));
        this.registerInviterText = ((TextView) hasViews.findViewById(R.id.hft_user_info_register_inviter_text_view));
        this.approveLayout = ((RelativeLayout) hasViews.findViewById(R.id.hft_user_info_approve_layout));
        this.avatarLayout = ((RelativeLayout) hasViews.findViewById(R.id.hft_user_info_avatar_layout));
        this.agentApproveLayout = ((RelativeLayout) hasViews.findViewById(R.id.hft_user_info_agent_approve_layout));
        this.nextStore = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_store));
        this.avatarImage = ((RoundedImageView) hasViews.findViewById(R.id.hft_user_info_avatar_image_view));
        this.agentApproveText = ((TextView) hasViews.findViewById(R.id.hft_user_info_agent_approve_text_view));
        this.titleBackTv = titleBackTv ;
        this.nextMobile = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_mobile));
        this.nextApprove = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_approve));
        this.nextRegisterInviter = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_register_inviter));
        this.storeText = ((TextView) hasViews.findViewById(R.id.hft_user_info_store_text_view));
        this.agentTransactionLayout = ((RelativeLayout) hasViews.findViewById(R.id.hft_user_info_agent_transaction_layout));
        this.nextAgentApprove = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_agent_approve));
        this.cityText = ((TextView) hasViews.findViewById(R.id.hft_user_info_city_text_view));
        this.nextCategory = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_category));
        this.nextCity = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_city));
        this.nextCompany = ((TextView) hasViews.findViewById(R.id.hft_user_info_next_company));
        this.categoryText = ((TextView) hasViews.findViewById(R.id.hft_user_info_category_text_view));
        // The guard skips wiring when the layout has no back title view, so the handler is not
        // attached in that case.
        if (this.titleBackTv!= null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftUserInfoActivity_.this.onBackClick();
                }

            }
            );
            // The second listener replaces the first one.
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftUserInfoActivity_.this.onBackClick();
                }

            }
            );
        }
        // The right-hand title view gets onRightClick only when the layout contains it.
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftUserInfoActivity_.this.onRightClick();
                }

            }
            );
        }
        {
            // Rows without a field of their own are looked up into a block-local variable. The
            // braces let each block reuse the name view.
            View view = hasViews.findViewById(R.id.hft_user_info_mobile_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.changeMobile();
                    }

                }
                );
            }
        }
        {
            // Tapping the inviter row calls editRecommendMobile, while the inviter text field
            // itself has no listener.
            View view = hasViews.findViewById(R.id.hft_user_info_register_inviter_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.editRecommendMobile();
                    }

                }
                );
            }
        }
        // Uses the field read above instead of a second lookup, so the agreement handler is
        // attached only if that lookup succeeded.
        if (this.signedAgreementLayout!= null) {
            this.signedAgreementLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftUserInfoActivity_.this.showAgentAgreement();
                }

            }
            );
        }
        {
            // The city, company, store and category rows all call onLayoutClick. The clicked view
            // passed in is the only thing that tells the four apart.
            View view = hasViews.findViewById(R.id.hft_user_info_city_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The onClick parameter shadows the outer local of the same name. Because
                        // the listener sits on that row, both refer to the same view here.
                        HftUserInfoActivity_.this.onLayoutClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.hft_user_info_company);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.onLayoutClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.hft_user_info_store);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.onLayoutClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.hft_user_info_category);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.onLayoutClick(view);
                    }

                }
                );
            }
        }
        {
            // The logout button goes through confirmLogout, so the actual logout depends on what
            // that method does.
            View view = hasViews.findViewById(R.id.hft_setting_logout_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.confirmLogout();
                    }

                }
                );
            }
        }
        {
            // The real-name row calls editRealName. The separate real-name text and next-arrow
            // views get no handler of their own.
            View view = hasViews.findViewById(R.id.hft_user_info_real_name_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HftUserInfoActivity_.this.editRealName();
                    }

                }
                );
            }
        }
    }

    /**
     * The text ids array is passed through as it is, and the threading rule matches showLoading.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds );
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title , message , confirm , cancel , listenerYes , listenerNo);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This method posts even when called on the main thread. Main-thread code that follows the
     * call therefore runs before the messages are shown.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftUserInfoActivity_ .super.showMessages(messages);
            }
        });
    }

    /**
     * The no-argument form of showLoading is dispatched separately from the overload that takes a
     * string id.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.showLoading();
                }
            });
        }
    }

    /**
     * Posts from one background thread run in order, so a posted show is handled before a later
     * posted dismiss. A dismiss made on the main thread while a show is still queued runs first,
     * and the show follows it.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.dismissLoading();
                }
            });
        }
    }

    /**
     * Follows the same rule as dismissLoading. A direct call runs before any earlier show that is
     * still queued on the Handler.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Order matters: binder becomes current before registration and before super.onCreate. Any
     * listener registered during the parent's onCreate therefore also joins binder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(binder);
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps binder from collecting listeners that register
        // after onCreate returns.
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed() on API levels below 5.
        if ((SdkVersionHelper.getSdkInt() <  Build.VERSION_CODES.ECLAIR)&&  (keyCode == KeyEvent.KEYCODE_BACK)&&  (event.getRepeatCount() == 0)) {
            // The code still falls through to super.onKeyDown, so on those API levels the parent
            // also receives the back key.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Follows the same thread check as the other helpers. It returns before the dismissal happens
     * when called off the main thread.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.dismissConfirm();
                }
            });
        }
    }

    /**
     * Hiding the keyboard touches views, so a call from a background thread is deferred to the
     * main Looper.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftUserInfoActivity_ .super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The parent inflates the layout first so findViewById in onViewChanged can see the new views.
     * Notifying before super would bind against the old hierarchy or find nothing.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        binder.notifyViewChanged(this);
    }

    /**
     * Same order as the layout-id form, so passing a ready-made view also triggers binding.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    /**
     * The layout params go to the parent unchanged, and binding happens only after the view is
     * installed.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

}
