/*
 * Sets up an Android screen that reads an order ID and a house ID from its launch intent, binds
 * layout views to fields, and makes sure UI helper calls run on the main thread. In onCreate, this
 * object registers as a view-change listener with a private notifier. Every setContentView
 * overload then fires that notifier, which calls onViewChanged to look up the views, attach click
 * handlers and call initViews. Most show, dismiss and hide wrappers run the parent method directly
 * on the main thread and post it to a main-looper Handler from any other thread. setIntent
 * re-reads the IDs so a replacement intent takes effect.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import de.hdodenhof.circleimageview.CircleImageView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChengjiaoyuyueStep1Activity_ extends ChengjiaoyuyueStep1Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Fires onViewChanged each time a content view is set; this activity registers itself with it
   * during onCreate.
   */
  private final OnViewChangedNotifier dispatcher = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread no matter which thread
   * posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Fills orderId and houseId from the intent, first from data URI query parameters and then from
   * extras. Extras are read second, so they override the URI: with a URI of ?orderId=12 and an
   * extra orderId of 30, orderId ends as 30. A missing key leaves the field unchanged.
   */
  private void loadIdsFromIntent()
  {
    Uri uri = getIntent().getData();
    // Skips the URI when there is no data or it has no query parameters at all.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      if (uri.getQueryParameterNames().contains("orderId"))
        try
        {
          // A value that is absent or not a base-10 integer makes parseInt throw. The exception is
          // printed and orderId keeps its earlier value.
          this.orderId = Integer.parseInt(uri.getQueryParameter("orderId"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      if (uri.getQueryParameterNames().contains("houseId"))
        try
        {
          // Same fallback as orderId: if parsing fails, houseId keeps its earlier value.
          this.houseId = Integer.parseInt(uri.getQueryParameter("houseId"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    // Runs even when the URI supplied values, so an extra with the same key wins.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // containsKey is checked first because getInt returns 0 for a missing key, which would wipe
      // out a value taken from the URI.
      if (extras.containsKey("orderId"))
        this.orderId = extras.getInt("orderId");
      if (extras.containsKey("houseId"))
        this.houseId = extras.getInt("houseId");
    }
  }

  /**
   * Must run while the private notifier is installed, because the static register call attaches
   * this activity to whichever notifier is current.
   */
  private void initFromBundle(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Sets the shared application instance before the parent onCreate runs, so parent code can
    // already use it.
    this.app = App_.getInstance();
    loadIdsFromIntent();
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the UI thread the parent runs at once, before this method returns. From any other thread
    // it is only queued, so the caller returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The parameters are final so the Runnable can capture them. The queued call reuses the same
    // array and listener references.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showToast(message, duration, icons);
      }
    });
  }

  /**
   * Both showConfirm overloads follow the same pattern. The one with sureText passes that text
   * through unchanged.
   */
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, sureText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Called through the notifier after a content view is set. It caches each view by ID, attaches
   * click handlers, and then calls initViews. A view whose ID is not in the current layout comes
   * back null, and that view gets no handler.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.nextStepBtn = ((Button)hasViews.findViewById(R.id.next_step_btn));
    this.buyerIdEt = ((EditText)hasViews.findViewById(R.id.buyer_id_et));
    this.agentInfoLly = ((LinearLayout)hasViews.findViewById(R.id.agent_info_lly));
    this.addressTv = ((TextView)hasViews.findViewById(R.id.address_tv));
    this.agentIcon = ((CircleImageView)hasViews.findViewById(R.id.agent_icon));
    this.sellerYongjinTv = ((TextView)hasViews.findViewById(R.id.seller_yongjin_tv));
    this.buyerNameEt = ((EditText)hasViews.findViewById(R.id.buyer_name_et));
    this.labelTv = ((TextView)hasViews.findViewById(R.id.label_tv));
    this.findAgentTv = ((TextView)hasViews.findViewById(R.id.find_agent_tv));
    this.backTv = ((TextView)hasViews.findViewById(R.id.back_tv));
    this.seekBar = ((SeekBar)hasViews.findViewById(R.id.seekBar));
    this.indicatorView = hasViews.findViewById(R.id.indicator_view);
    this.noticeTv = ((TextView)hasViews.findViewById(R.id.notice_tv));
    this.sellerAgentBt = ((Button)hasViews.findViewById(R.id.seller_agent_bt));
    this.noticeRly = ((RelativeLayout)hasViews.findViewById(R.id.notice_rly));
    this.sellerLly = ((LinearLayout)hasViews.findViewById(R.id.seller_lly));
    this.sellerNameEt = ((EditText)hasViews.findViewById(R.id.seller_name_et));
    this.hintTv = ((TextView)hasViews.findViewById(R.id.hint_tv));
    this.buyerAgentNameTv = ((TextView)hasViews.findViewById(R.id.buyer_agent_name_tv));
    this.bothAgentBt = ((Button)hasViews.findViewById(R.id.both_agent_bt));
    this.buyerYongjnTv = ((TextView)hasViews.findViewById(R.id.buyer_yongjn_tv));
    this.noticeDelete = ((TextView)hasViews.findViewById(R.id.notice_delete));
    this.buyerPhoneEt = ((EditText)hasViews.findViewById(R.id.buyer_phone_et));
    // Kept as a local because only its click handler is needed, not a field.
    View infoSaveTv = hasViews.findViewById(R.id.info_save_tv);
    // Every listener is guarded by a null check, so a layout without this view does not throw
    // here.
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onRightClick();
        }
      });
    if (infoSaveTv != null)
      infoSaveTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onSaveClick();
        }
      });
    if (this.noticeDelete != null)
      this.noticeDelete.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onNoticeClick();
        }
      });
    if (this.noticeRly != null)
      this.noticeRly.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onNoticeClick();
        }
      });
    if (this.bothAgentBt != null)
      this.bothAgentBt.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onBothAgentClick();
        }
      });
    // Both titleBackTv and backTv lead to onBackClick. In the same way, noticeDelete and noticeRly
    // both lead to onNoticeClick.
    if (this.backTv != null)
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onBackClick();
        }
      });
    if (this.nextStepBtn != null)
      this.nextStepBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onNextStepClick();
        }
      });
    if (this.findAgentTv != null)
      this.findAgentTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onFindAgentClick();
        }
      });
    if (this.sellerAgentBt != null)
      this.sellerAgentBt.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChengjiaoyuyueStep1Activity_.this.onSellerAgentClick();
        }
      });
    // Runs last, so initViews sees every field assigned and every handler attached.
    initViews();
  }

  @Override
  public void showMessages(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * Unlike the other wrappers, this one always posts to the main handler, even when called on the
   * UI thread. The loading display therefore appears only after the current main-thread task
   * finishes.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showDefaultLoading(textIds);
      }
    });
  }

  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideConfirmDialog();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.hideConfirmDialog();
      }
    });
  }

  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.dismissLoading();
      }
    });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.showLoading();
      }
    });
  }

  /**
   * Order matters. The private notifier is installed, this activity registers with it, the parent
   * onCreate runs, and the previous notifier is restored. Only then is the layout set.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier hands back the notifier that was current, so it can be put back after setup.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.dispatcher);
    initFromBundle(savedInstanceState);
    // The parent onCreate runs after the IDs and app are loaded, so it can read them.
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier means later registrations elsewhere do not attach to this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires the overridden setContentView. That notifies the dispatcher, which
    // calls onViewChanged to bind views.
    setContentView(R.layout.chengjiaoyuyue_step1_activity);
  }

  /**
   * On SDK levels below ECLAIR, the first back key press (repeat count 0) calls onBackPressed by
   * hand. On later levels this branch never runs. The event is always passed on to the parent
   * either way.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissConfirm();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.dismissConfirm();
      }
    });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideKeyboard();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChengjiaoyuyueStep1Activity_.super.hideKeyboard();
      }
    });
  }

  /**
   * Every setContentView overload notifies the dispatcher after the parent sets the view, so views
   * are re-bound whenever the content changes.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Only listeners registered with this activity's own notifier are called, which for this
    // activity is itself.
    this.dispatcher.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.dispatcher.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.dispatcher.notifyViewChanged(this);
  }

  /**
   * A new intent replaces the old one, and its IDs are loaded at once. Keys missing from the new
   * intent leave the earlier orderId and houseId in place.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIdsFromIntent();
  }
}
