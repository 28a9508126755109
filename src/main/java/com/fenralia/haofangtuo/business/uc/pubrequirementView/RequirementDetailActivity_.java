/*
 * Extends RequirementDetailActivity to read its inputs from the launching intent, bind the detail
 * page views, wire click handlers and move loading, dialog, toast and keyboard calls onto the main
 * thread. onCreate installs its own OnViewChangedNotifier, and then initInjections registers this
 * activity, sets app and parses the intent before super.onCreate runs, after which the previous
 * notifier is restored. Views are bound only when one of this class's setContentView overloads
 * fires the notifier, which calls onViewChanged. setIntent parses the new intent again. The other
 * overrides call super directly on the main thread and otherwise post it to mainHandler.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.melbetor.android.library.util.icon.Icon;
import com.makeramen.roundedimageview.RoundedImageView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequirementDetailActivity_ extends RequirementDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Main-looper handler shared by all thread-switching overrides; posted runnables run on the UI
   * thread in posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Receives the listeners registered during onCreate and is fired by each setContentView
   * overload.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  /**
   * Called while viewNotifier is installed; the intent is parsed here so action, offShelf,
   * requireId and previewInfo are set before super.onCreate runs.
   */
  private void initInjections(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseIntentParams();
  }

  // Values from the data URI are read first; intent extras override them.
  private void parseIntentParams()
  {
    // getData is null when the intent carries no URI, and then only extras are read.
    Uri data = getIntent().getData();
    // The size check skips URIs that have no query part at all.
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("action"))
        try
        {
          // Example: action=3 in the query gives 3; action=abc or an empty value makes parseInt
          // throw, the exception is printed and action keeps its earlier value.
          this.action = Integer.parseInt(data.getQueryParameter("action"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      if (data.getQueryParameterNames().contains("isOffShelf"))
        try
        {
          // parseBoolean does not throw: it yields true only for the text true in any letter case,
          // so 1 or yes gives false.
          this.offShelf = Boolean.parseBoolean(data.getQueryParameter("isOffShelf"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      if (data.getQueryParameterNames().contains("want_by_id"))
        try
        {
          // Parsed like action; a non-numeric want_by_id leaves requireId unchanged.
          this.requireId = Integer.parseInt(data.getQueryParameter("want_by_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    // Extras are read after the URI, so a key present in both wins from extras: a URI with
    // action=2 and an extra with action 5 ends with action 5.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("action"))
        this.action = extras.getInt("action");
      if (extras.containsKey("preview_requirement_info"))
        this.previewInfo = ((CustomerRequirementDetailInfo)extras.getParcelable("preview_requirement_info"));
      if (extras.containsKey("isOffShelf"))
        this.offShelf = extras.getBoolean("isOffShelf");
      if (extras.containsKey("want_by_id"))
        this.requireId = extras.getInt("want_by_id");
    }
  }

  /**
   * Any lookup can return null when the id is missing from the current layout, and each listener
   * is attached only to a view that was found.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.connectionText = ((TextView)hasViews.findViewById(R.id.requirement_detail_connection));
    this.noteText = ((TextView)hasViews.findViewById(R.id.requirement_note));
    this.imIcon = ((TextView)hasViews.findViewById(R.id.requirement_detail_im_icon));
    this.companyText = ((TextView)hasViews.findViewById(R.id.requirement_detail_company));
    this.userImage = ((RoundedImageView)hasViews.findViewById(R.id.requirement_detail_user_img));
    this.btnLayout = ((RelativeLayout)hasViews.findViewById(R.id.requirement_detail_btn_rl));
    this.serviceRangeText = ((TextView)hasViews.findViewById(R.id.requirement_detail_service_range));
    this.titleText = ((TextView)hasViews.findViewById(R.id.requirement_detail_requirement_title));
    this.phoneIcon = ((IconFontTextView)hasViews.findViewById(R.id.requirement_detail_phone_icon));
    this.detailText = ((TextView)hasViews.findViewById(R.id.requirement_detail));
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
    {
      // The second listener replaces the first one.
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.onRightClick();
        }
      });
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.onRightClick();
        }
      });
    }
    // The refresh button is kept only as a local; its click calls refreshRequirement.
    View refreshButton = hasViews.findViewById(R.id.requirement_detail_refresh_btn);
    if (refreshButton != null)
      refreshButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.refreshRequirement();
        }
      });
    // phoneIcon is bound as an IconFontTextView, and its click calls onPhoneClicked.
    if (this.phoneIcon != null)
      this.phoneIcon.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.onPhoneClicked();
        }
      });
    // Like the refresh button, the edit button is not stored in a field; its click calls
    // openEditPage.
    View editButton = hasViews.findViewById(R.id.requirement_detail_edit_btn);
    if (editButton != null)
      editButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.openEditPage();
        }
      });
    // A click on imIcon calls cancelRequirement.
    if (this.imIcon != null)
      this.imIcon.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RequirementDetailActivity_.this.cancelRequirement();
        }
      });
  }

  /**
   * Thread check: on the main thread super runs before this returns; elsewhere it is queued and
   * runs later.
   */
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
        RequirementDetailActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * strId and the objects array are captured and passed through unchanged.
   */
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
        RequirementDetailActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Keeps the notifier that was current so it can be restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initInjections(bundle);
    // No setContentView happens in this override, so view fields stay null until a setContentView
    // overload of this class is called.
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Very old platforms have no onBackPressed dispatch of their own.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // Delegates to super in every case, after any onBackPressed dispatched above.
    return super.onKeyDown(keyCode, event);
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
        RequirementDetailActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(textIds);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RequirementDetailActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] messages)
  {
    // Unlike the checked methods, a call made on the main thread returns before the messages reach
    // super.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RequirementDetailActivity_.super.showMessages(messages);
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
        RequirementDetailActivity_.super.hideConfirmDialog();
      }
    });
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
        RequirementDetailActivity_.super.dismissConfirm();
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
        RequirementDetailActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * Each overload fires viewNotifier after super installs the hierarchy, so onViewChanged binds
   * views from the new layout.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.viewNotifier.notifyViewChanged(this);
  }

  /**
   * Parameters are parsed again after the intent is replaced; keys missing from the new intent
   * keep their old values, so a requireId of 7 from the first intent stays 7 if the new one has no
   * want_by_id.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    parseIntentParams();
  }

  /**
   * All six arguments reach super unchanged on either path.
   */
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
        RequirementDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * The cancelable flag travels with the other six arguments into the runnable.
   */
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
        RequirementDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Both showConfirm overloads follow the same pattern; this one carries no sureText.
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
        RequirementDetailActivity_.super.showConfirm(title, message, listener);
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
        RequirementDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * The message, duration and icons array are captured; the array is shared by reference with the
   * caller.
   */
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
        RequirementDetailActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  /**
   * cancelable is passed with strId and objects, so the loading dialog gets the settings it had
   * when called.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RequirementDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        RequirementDetailActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }

  /**
   * This overload takes view click listeners for yes and no, not a DialogInterface listener, and
   * passes both through unchanged.
   */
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
        RequirementDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
}
