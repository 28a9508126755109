/*
 * Extends the publish activity by filling its fields from the launching intent, binding its view
 * fields once a layout is set, and moving its UI calls onto the main thread. onCreate installs
 * viewInjector as the current notifier, and initFields then registers this activity with it and
 * loads the intent values, all before the parent's onCreate runs. After the old notifier is
 * restored, setContentView triggers viewInjector, which calls onViewChanged. That method looks up
 * every view by id, attaches click handlers and then calls setupViews. Most dialog, toast, loading
 * and keyboard overrides run the parent body directly on the main thread and post it through
 * mainHandler from any other thread, while runInBackground moves the parent body onto a background
 * executor.
 */
package com.fenralia.haofangtuo.business.zf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ACGridView;
import java.util.Set;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementing HasViews lets the activity pass itself to onViewChanged as the source of
 * findViewById, and implementing OnViewChangedListener lets it receive that callback from
 * viewInjector.
 */
public final class HftZfPublishActivity_ extends HftZfPublishActivity implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper in the constructor. Every thread-hopping override below posts
     * through it, so a call from a worker thread returns at once and the UI work runs later on the
     * main thread.
     */
    private Handler mainHandler;
    /**
     * Per-activity notifier. It only reaches listeners that registered while it was the current
     * notifier, which here is just this activity, registered in initFields.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public HftZfPublishActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Copies four integer settings into the parent's fields, first from the data URI's query
     * string and then from the intent extras. Extras are applied second, so they win when both
     * carry a key. For example, a URI with ?key_edit_type=2 plus an extra key_edit_type=5 ends
     * with editType = 5. A key found in neither source leaves its field at its earlier value.
     */
    private void loadIntentExtras()
    {
        // getData is null when the intent carries no URI, and then only the extras are read.
        Uri uri = getIntent().getData();
        if (uri != null)
        {
            Set<String> paramNames = uri.getQueryParameterNames();
            int paramNums = paramNames.size();
            // With an empty query string, no URI value is looked at and every field keeps what it
            // had before.
            if (paramNums > 0)
            {
                if (uri.getQueryParameterNames().contains("statusFlag"))
                {
                    try
                    {
                        // The name check only proves the key exists. A value such as "abc" or an
                        // empty "statusFlag=" makes parseInt throw, the stack trace is printed,
                        // and statusFlag is left unchanged.
                        statusFlag = Integer.parseInt(uri.getQueryParameter("statusFlag"));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                if (uri.getQueryParameterNames().contains("key_edit_type"))
                {
                    try
                    {
                        // Same rule as statusFlag. A non-numeric key_edit_type leaves editType as
                        // it was, and a later extra with this key can still set it.
                        editType = Integer.parseInt(uri.getQueryParameter("key_edit_type"));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                if (uri.getQueryParameterNames().contains("key_of_publish_bean_id"))
                {
                    try
                    {
                        // A value past the int range, such as 3000000000, also fails parseInt and
                        // leaves publishBeanId unchanged.
                        publishBeanId = Integer.parseInt(uri.getQueryParameter("key_of_publish_bean_id"));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                if (uri.getQueryParameterNames().contains("key_is_delegate"))
                {
                    try
                    {
                        // Parsed like the other three. Any failure here is only printed and never
                        // stops the activity from starting.
                        delegateFlag = Integer.parseInt(uri.getQueryParameter("key_is_delegate"));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Extras are read even when the URI supplied values, so an intent can carry both and the
        // extras override.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("statusFlag"))
            {
                // Bundle.getInt returns 0 when the key holds a value of another type, such as a
                // String, so statusFlag then becomes 0 rather than keeping its old value.
                statusFlag = extras.getInt("statusFlag");
            }
            if (extras.containsKey("key_edit_type"))
            {
                editType = extras.getInt("key_edit_type");
            }
            if (extras.containsKey("key_of_publish_bean_id"))
            {
                publishBeanId = extras.getInt("key_of_publish_bean_id");
            }
            if (extras.containsKey("key_is_delegate"))
            {
                // Same as the other extras: containsKey makes absent keys leave delegateFlag
                // untouched, while a present key of the wrong type yields 0.
                delegateFlag = extras.getInt("key_is_delegate");
            }
        }
    }

    /**
     * Runs inside onCreate while viewInjector is the current notifier and before the parent's
     * onCreate, so the parent already sees app and the intent values when its own onCreate runs.
     */
    private void initFields(Bundle savedInstanceState)
    {
        // The static registration goes to whichever notifier replaceNotifier installed just
        // before, which is viewInjector. That is why onCreate must swap it in before calling this
        // method.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        // savedInstanceState is not consulted. The four fields come only from the current intent.
        loadIntentExtras();
    }

    /**
     * Returns at once. The parent's runInBackground body runs on a BackgroundExecutor thread with
     * zero delay, so anything it does to views has to go through the main-thread wrappers in this
     * class.
     */
    @Override
    public void runInBackground()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {

            @Override
            public void execute()
            {
                try
                {
                    HftZfPublishActivity_.super.runInBackground();
                    return;
                }
                catch (Throwable throwable)
                {
                    // Any Throwable from the parent body is handed to the default
                    // uncaught-exception handler, so the failure is reported as an uncaught
                    // exception on the worker thread instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    /**
     * Checks whether the caller is the main looper's thread. If so, the parent method runs
     * synchronously. Otherwise the arguments are captured and the call is posted, so the dialog
     * shows only after this method has returned.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            }
            );
            return;
        }
    }

    /**
     * Same main-thread check as showLoadingDialog. From a worker thread, the objects array itself
     * is captured, not copied, so changing it before the post runs changes what is shown.
     */
    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showLoading(strId, objects);
                }
            }
            );
            return;
        }
    }

    /**
     * From a worker thread the toast is posted and appears only when the main queue reaches it.
     * Two toasts posted from the same thread keep their order because the handler queue is first
     * in, first out.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showToast(message, duration, icons);
                }
            }
            );
            return;
        }
    }

    /**
     * The listener-only variant of showConfirm. It routes the same way as the other wrappers.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showConfirm(title, message, listener);
                }
            }
            );
            return;
        }
    }

    /**
     * The two View listeners are captured as they are now and handed to the parent unchanged when
     * the posted runnable runs.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            }
            );
            return;
        }
    }

    /**
     * This overload adds sureText and is routed the same way as the three-argument showConfirm.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, sureText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showConfirm(title, message, sureText, listener);
                }
            }
            );
            return;
        }
    }

    /**
     * A direct call on the main thread runs ahead of any calls already posted by worker threads
     * but not yet run.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            }
            );
            return;
        }
    }

    /**
     * Passes the cancelable flag through unchanged. Only the thread the parent method runs on
     * differs.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            }
            );
            return;
        }
    }

    /**
     * Called through viewInjector after each setContentView. findViewById returns null for any id
     * missing from the current layout, so each field below may be null, and a later setContentView
     * rebinds all of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        rightTextView = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv);
        titleBackTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv);
        lockLine = hasViews.findViewById(com.fenralia.haofangtuo.R.id.lock_line);
        plotTypePicsHint = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_type_pics_hint);
        indoorPicsList = (SquaredUpView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.indoor_pics_list);
        plotTypePicsList = (SquaredUpView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_type_pics_list);
        houseTypePicsTitle = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_pics_title);
        labelGv = (ACGridView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_zf_label_gv);
        rzTimeDesc = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.rz_time_desc);
        houseStatusLabel = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_status_label);
        scrollView = (ScrollView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.scrollView);
        addRoomLly = (LinearLayout)hasViews.findViewById(com.fenralia.haofangtuo.R.id.add_room_lly);
        houseTypePicsList = (SquaredUpView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_pics_list);
        fangyuan3Tv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.fangyuan3);
        rentPriceLabel = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_price_label);
        ownerAddressLong = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_owner_address_long);
        indoorPicsHint = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.indoor_pics_hint);
        lockRl = (RelativeLayout)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_zf_lock_rl);
        houseStatusDescIcon = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_status_desc_icon);
        publishInputNoteView = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.publish_input_note_view);
        dutyPhone = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_duty_phone);
        descSensitiveWord = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.desc_sensitive_word);
        ownerInformationLl = (LinearLayout)hasViews.findViewById(com.fenralia.haofangtuo.R.id.owner_information_ll);
        plotNameHint = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_name_hint);
        plotTypePicsTitle = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_type_pics_title);
        hasLockSw = (IosSwitchView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.has_lock_sw);
        lockTb = (TableRow)hasViews.findViewById(com.fenralia.haofangtuo.R.id.lock_tb);
        ownerPhoneEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_owner_phone_et);
        configLabelGv = (ACGridView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_zf_configlabel_gv);
        authenticationTypePicsTitle = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.authentication_type_pics_title);
        ownerNameEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_owner_name_et);
        ownerRequireGv = (ACGridView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_zf_owner_require_gv);
        addRoomBtn = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.add_room_btn);
        hasLockSelect = (ToggleButton)hasViews.findViewById(com.fenralia.haofangtuo.R.id.zf_has_lock_select);
        titleDesc = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_desc);
        payMethod = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_pay_method);
        tipTvTitle = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.tiptv_title);
        hezuBtn = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hezu_btn);
        indoorPicsTitle = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.indoor_pics_title);
        floor = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_floor);
        plotAddr = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_addr);
        rejectReasonStub = (ViewStub)hasViews.findViewById(com.fenralia.haofangtuo.R.id.reject_reason_stub);
        danjiansLayoutLl = (LinearLayout)hasViews.findViewById(com.fenralia.haofangtuo.R.id.danjians_layout_ll);
        rentPrice = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_price);
        houseTypePicsHint = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_pics_hint);
        payMethodIcon = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_pay_method_icon);
        titleSensitiveWord = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_sensitive_word);
        rentArea = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_area);
        // lockSwitch and hasLockSw refer to the same view object, so a change made through either
        // field is seen through the other. Both are null when has_lock_sw is missing.
        lockSwitch = hasLockSw;
        houseTypeDesc = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_desc);
        tipTvDec = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.tiptv_dec);
        houseStatusDesc = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_status_desc);
        ownerAddressDanyuan = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_owner_address_danyuan);
        zhengzuBtn = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.zhengzu_btn);
        authenticationTypePicsHint = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.authentication_type_pics_hint);
        plotName = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_name);
        houseTypeDescIcon = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_desc_icon);
        certNumEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.cert_num_et);
        ownerCertTypeEt = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_owner_cert_type_et);
        floorIcon = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_floor_icon);
        rzTimeIcon = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rz_time_icon);
        submitBtn = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.submit_btn);
        rentMethod = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_zf_rent_method);
        rootView = (RelativeLayout)hasViews.findViewById(com.fenralia.haofangtuo.R.id.root_view);
        authenticationTypePicsList = (SquaredUpView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.authentication_type_pics_list);
        ownerAddressShi = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_owner_address_shi);
        // Each click handler is attached only when its view was found, so a layout without one of
        // these ids still loads and that action simply has no handler.
        if (rightTextView != null)
        {
            rightTextView.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onRightClick();
                }
            }
            );
        }
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onBackClick();
                }
            }
            );
        }
        if (hezuBtn != null)
        {
            hezuBtn.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onHezuClick();
                }
            }
            );
        }
        // The rent-time row is only looked up to attach its click handler and is not kept in a
        // field.
        View view = hasViews.findViewById(com.fenralia.haofangtuo.R.id.layout_rz_time);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onRzTimeClick();
                }
            }
            );
        }
        if (addRoomBtn != null)
        {
            addRoomBtn.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onAddRoomClick();
                }
            }
            );
        }
        if (zhengzuBtn != null)
        {
            zhengzuBtn.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onZhengzuClick();
                }
            }
            );
        }
        if (submitBtn != null)
        {
            submitBtn.setOnClickListener(new android.view.View.OnClickListener()
            {

                public void onClick(View view)
                {
                    onSubmitClick();
                }
            }
            );
        }
        // Called last, so setupViews sees every view field and click handler already in place. It
        // runs again on each later setContentView.
        setupViews();
    }

    /**
     * Posts from worker threads, like the other wrappers, and runs in place on the main thread.
     */
    @Override
    public void showMessages(final String messages[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showMessages(messages);
                }
            }
            );
            return;
        }
    }

    /**
     * Same routing as showDialog, with the same six arguments captured for the posted call.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            }
            );
            return;
        }
    }

    /**
     * Unlike the other wrappers, this one always posts, even from the main thread. The loading
     * view therefore appears only after the current main-thread task has finished, not during the
     * call.
     */
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        mainHandler.post(new Runnable()
        {

            public void run()
            {
                HftZfPublishActivity_.super.showDefaultLoading(textIds);
            }
        }
        );
    }

    /**
     * Routed like the others. Hiding from a worker thread is queued behind any show already posted
     * from that thread, so show then hide stays in that order.
     */
    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.hideConfirmDialog();
                }
            }
            );
            return;
        }
    }

    /**
     * Same main-thread routing as hideConfirmDialog, for the parent's dismissConfirm.
     */
    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.dismissConfirm();
                }
            }
            );
            return;
        }
    }

    /**
     * The parent's hideKeyboard body runs only on the main thread, either in place or through a
     * posted runnable.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.hideKeyboard();
                }
            }
            );
            return;
        }
    }

    /**
     * The order matters. The notifier swap must come before initFields so the registration reaches
     * viewInjector. The intent values must be loaded before the parent's onCreate. The layout is
     * set last, which starts onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier stops later registrations elsewhere from landing on this
        // activity's viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Works after the restore because the setContentView overrides notify the viewInjector
        // field directly rather than the current notifier.
        setContentView(com.fenralia.haofangtuo.R.layout.activity_hft_zf_publish_new);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Before API level 5 the back key does not trigger onBackPressed() on its own
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            // The repeat count of 0 makes a held back key call onBackPressed only once, on the
            // first down event.
            onBackPressed();
        }
        // Default key handling always runs, including after onBackPressed on the older SDK path.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The no-argument loading overload is routed the same way as showLoading(strId, objects).
     */
    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.showLoading();
                }
            }
            );
            return;
        }
    }

    /**
     * If a worker thread posted showLoading and the main thread calls this before that post runs,
     * this dismissal runs first and the loading view then appears afterward.
     */
    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {

                public void run()
                {
                    HftZfPublishActivity_.super.dismissLoading();
                }
            }
            );
            return;
        }
    }

    /**
     * Notifies only after super has attached the layout, so the lookups in onViewChanged find the
     * new views.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((HasViews)this);
    }

    /**
     * The View overload follows the same order: attach the view, then rebind every field and
     * handler.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews)this);
    }

    /**
     * The overload with layout params also rebinds after super returns.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews)this);
    }

    /**
     * Replaces the intent and reads the four values again. Keys absent from the new intent keep
     * their old values, and the views are not rebound or set up again.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

}
