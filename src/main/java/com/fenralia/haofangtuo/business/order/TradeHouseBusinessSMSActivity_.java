/*
 * Subclass of TradeHouseBusinessSMSActivity that wires up the activity_trade_house_business_sms
 * screen. It pushes UI helper calls onto the main thread, fills app, sellerPhone, buyerPhone and
 * orderId before the parent's onCreate, and binds views after the layout is set. onCreate installs
 * this instance's OnViewChangedNotifier while injectFields registers the activity, restores the
 * prior notifier, then sets the layout. The resulting notification calls onViewChanged, which
 * looks up the labels, both auth code edits, the timer button and the submit buttons, attaches
 * title-bar click handlers and ends with setupViews.
 */
package com.fenralia.haofangtuo.business.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeHouseBusinessSMSActivity_ extends TradeHouseBusinessSMSActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. The setContentView overloads fire it so that onViewChanged
     * runs after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created on the main looper, so Runnables posted from worker threads run on the UI thread one
     * after another, in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
    {
        // On the UI thread the parent's method is called directly and has finished by the time
        // this returns; on any other thread the call is only queued and this returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
        {
            // The captured objects array is read when the Runnable runs, so changes made to it
            // before then are visible to the call.
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    // TradeHouseBusinessSMSActivity_.super reaches the parent activity's method;
                    // an unqualified super here would resolve against the anonymous Runnable's own
                    // superclass.
                    TradeHouseBusinessSMSActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // The string id and format arguments go straight to the parent; no check is made on
            // them here, on either path.
            super.showLoading(strId, objects);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        // Off the UI thread, the toast appears only after calls posted earlier, such as a queued
        // showLoading, have run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This overload adds sureText to the three-argument showConfirm; Java selects it by signature,
     * and the thread dispatch is the same.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, sureText, listener);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // cancelable is passed through unchanged with both listeners and both labels,
            // whichever thread path is taken.
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // The messages array is handed to the parent as given; null or empty arrays are not
            // filtered here.
            super.showMessages(messages);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds)
    {
        // No thread test here: the call is always queued. A caller on the UI thread therefore sees
        // showDefaultLoading take effect only after control returns to the message loop.
        mainHandler.post(new Runnable() { //运行在UI线程的Handler

            @Override
            public void run()
            {
                TradeHouseBusinessSMSActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // A direct call on the UI thread does not wait for loading calls still queued from
            // workers, so it can run before them and leave a later-shown loading view up.
            super.dismissLoading();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping in this instance's notifier first means the registration inside injectFields
        // goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // injectFields runs before super.onCreate, so app and the three intent fields already hold
        // their values when the parent's onCreate executes.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is put back so that later registrations by other objects do not
        // reach this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier and so calls onViewChanged; views are bound only
        // after the parent's onCreate has completed.
        setContentView(R.layout.activity_trade_house_business_sms);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The API-level test limits this manual back handling to platforms below Eclair and to the
        // first key-down, not auto-repeats; the event is passed to the parent afterwards either
        // way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectFields(Bundle savedInstanceState)
    {
        // Registration works only because onCreate made onViewChangedNotifier_ current just before
        // calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Intent values are read here before the parent's onCreate, and again by setIntent
        // whenever the intent is replaced.
        readIntentExtras();
    }

    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // Off the UI thread, hiding the keyboard is queued behind any dialog calls posted
            // earlier.
            super.hideKeyboard();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessSMSActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each layout change re-runs onViewChanged, which replaces every bound view field and
        // calls setupViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // A replacement intent updates only the keys it carries; a phone number or orderId it
        // lacks keeps the value read earlier.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Lookups use ids in the current layout, and any id the layout lacks leaves its field
        // null. Eleven fields are filled here, including the TimerButton and both EditTexts.
        titleLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        buyerMobileLabel = ((TextView) hasViews.findViewById(R.id.hft_label_buyer_mobile));
        sellerAuthCodeEdit = ((EditText) hasViews.findViewById(R.id.hft_seller_edit_text_auth_code));
        buyerAuthCodeEdit = ((EditText) hasViews.findViewById(R.id.hft_buyer_edit_text_auth_code));
        submitTmpButton = ((Button) hasViews.findViewById(R.id.house_business_tmpsubmit_btn));
        leftTitle = ((TextView) hasViews.findViewById(R.id.title_left_tv));
        authCodeButton = ((TimerButton) hasViews.findViewById(R.id.hft_get_auth_code_btn));
        sellerMobileLabel = ((TextView) hasViews.findViewById(R.id.hft_label_seller_mobile));
        submitButton = ((TextView) hasViews.findViewById(R.id.house_business_submit_btn));
        // Click handlers are attached only to the three title-bar views, and only when each was
        // found; each forwards to a parent method on this activity.
        if (rightTv != null)
        {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TradeHouseBusinessSMSActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TradeHouseBusinessSMSActivity_.this.onBackClick();
                }
            });
        }
        if (leftTitle != null)
        {
            leftTitle.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TradeHouseBusinessSMSActivity_.this.onLeftTitleClicked();
                }
            });
        }
        // setupViews is called even when some lookups returned null, so it sees whatever subset of
        // views the layout supplied.
        setupViews();
    }

    private void readIntentExtras()
    {
        // Query parameters are read first and extras second, so for each of the three keys a
        // present extra overrides the query value. For example, ?sellerphone=111&orderId=9 with an
        // extra orderId of "10" gives sellerPhone "111" and orderId "10", while buyerPhone keeps
        // its prior value.
        Uri data = getIntent().getData();
        if (data != null)
        {
            if (data.getQueryParameterNames().size() > 0)
            {
                // Keys are matched exactly and case matters: sellerphone and buyerphone are all
                // lowercase, unlike orderId.
                if (data.getQueryParameterNames().contains("sellerphone"))
                {
                    try
                    {
                        sellerPhone = data.getQueryParameter("sellerphone");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("buyerphone"))
                {
                    try
                    {
                        buyerPhone = data.getQueryParameter("buyerphone");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Each key is checked on its own, so a query may set any subset of the three
                // fields.
                if (data.getQueryParameterNames().contains("orderId"))
                {
                    try
                    {
                        orderId = data.getQueryParameter("orderId");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // getString yields null for a key mapped to null or to a non-String value, so a
            // present key can clear the field.
            if (extras.containsKey("sellerphone"))
            {
                sellerPhone = extras.getString("sellerphone");
            }
            if (extras.containsKey("buyerphone"))
            {
                buyerPhone = extras.getString("buyerphone");
            }
            if (extras.containsKey("orderId"))
            {
                orderId = extras.getString("orderId");
            }
        }
    }
}
