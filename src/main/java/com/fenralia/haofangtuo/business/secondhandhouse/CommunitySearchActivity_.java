/*
 * Binds a search screen's title bar, result list, search field and empty-state views, reads an
 * entry page and city id from the launching intent, and routes the inherited loading, dialog,
 * toast and keyboard calls onto the main thread. onCreate makes viewHelper the current notifier,
 * registers this activity and reads the intent before the superclass's onCreate. Every
 * setContentView override calls notifyViewChanged, which runs onViewChanged to bind fields, attach
 * handlers and call getListParamBuilder. Each UI wrapper runs the superclass method directly on
 * the main thread and otherwise posts it to mainHandler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunitySearchActivity_
  extends CommunitySearchActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Created on the main looper at construction, so posted Runnables reach the UI thread whichever
   * thread called the wrapper.
   */
  private Handler mainHandler;
  /**
   * Holds the listeners registered while it is the current notifier and fires onViewChanged from
   * the setContentView overrides.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public CommunitySearchActivity_()
  {
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Depends on onCreate having made viewHelper the current notifier before this runs;
   * savedInstanceState is not used.
   */
  private void initActivity(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentData();
  }

  /**
   * Both values are read from the URI query first and from the extras second, so extras override.
   * Example: a URI with ?entrypage=a&cityid=5 plus an extra cityid of 7 gives entryPage "a" and
   * cityId 7. A key found in neither place leaves the field as it was.
   */
  private void readIntentData()
  {
    Uri uri = getIntent().getData();
    // A URI with no query parameters skips both lookups and leaves the fields to the extras.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      if (uri.getQueryParameterNames().contains("entrypage"))
      {
        try
        {
          this.entryPage = uri.getQueryParameter("entrypage");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("cityid"))
      {
        try
        {
          // A non-numeric cityid such as cityid=x makes parseInt throw NumberFormatException. The
          // trace is printed and cityId keeps its previous value.
          this.cityId = Integer.parseInt(uri.getQueryParameter("cityid"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("entrypage"))
      {
        // If the extra exists but holds null or a non-string value, getString returns null, and
        // that null replaces any entry page taken from the URI.
        this.entryPage = extras.getString("entrypage");
      }
      if (extras.containsKey("cityid"))
      {
        // A non-int extra under cityid makes getInt return 0, which overwrites the URI value.
        this.cityId = extras.getInt("cityid");
      }
    }
  }

  /**
   * Fires after each setContentView. emptyView is kept as a plain View, while the other lookups
   * are cast and would throw ClassCastException if the layout used another type there.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
    this.titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
    this.rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
    this.sectionTextView = (TextView)hasViews.findViewById(R.id.search_section_textview);
    this.addButton = (Button)hasViews.findViewById(R.id.add_community_button);
    this.emptyView = hasViews.findViewById(R.id.item_hft_search_empty_data);
    this.resultListView = (ListView)hasViews.findViewById(R.id.search_listview);
    this.searchEditText = (IconEditText)hasViews.findViewById(R.id.hft_search_text_name);
    this.noHistoryLayout = (RelativeLayout)hasViews.findViewById(R.id.no_history_rl);
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CommunitySearchActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null)
    {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CommunitySearchActivity_.this.onRightClick();
        }
      });
    }
    // The cancel view is not stored; it is looked up only to attach closeActivity to its clicks.
    View cancelView = hasViews.findViewById(R.id.cancel_page_search_tv);
    if (cancelView != null)
    {
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CommunitySearchActivity_.this.closeActivity();
        }
      });
    }
    // Only the row position reaches onResultClick; the clicked view and row id are dropped.
    if (this.resultListView != null)
      this.resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          CommunitySearchActivity_.this.onResultClick(position);
        }
      });
    // Runs after all fields are bound and all listeners attached, so getListParamBuilder can use every view
    // found above.
    getListParamBuilder();
  }

  /**
   * Called on the main thread, the superclass method runs immediately. Otherwise it is queued, and
   * the caller returns before the indicator appears.
   */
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
        CommunitySearchActivity_.super.showLoading();
      }
    });
  }

  /**
   * Posts run in the order they were made, so a dismiss posted after a show from the same worker
   * thread runs after it.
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
        CommunitySearchActivity_.super.dismissLoading();
      }
    });
  }

  // Back key is handled here only on SDK versions before 5
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * initActivity and the intent read happen under viewHelper before super.onCreate. The previous
   * notifier is restored afterwards, so later registrations elsewhere do not land on this
   * activity's notifier.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The Runnable captures the arguments, so the deferred call shows the title, message and
   * listeners passed now rather than any later values.
   */
  @Override
  public void showDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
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
        CommunitySearchActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showDialogCancelable(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable)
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
        CommunitySearchActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
        CommunitySearchActivity_.super.hideConfirmDialog();
      }
    });
  }

  @Override
  public void showConfirm(String title, String message, DialogInterface.OnClickListener listener)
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
        CommunitySearchActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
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
        CommunitySearchActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showConfirm(String title, String message, String buttonText, DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, buttonText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CommunitySearchActivity_.super.showConfirm(title, message, buttonText, listener);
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
        CommunitySearchActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * Uses the same thread check as above; message, duration and icons are forwarded unchanged to
   * the superclass.
   */
  @Override
  public void showToast(String message, int duration, Icon[] icons)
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
        CommunitySearchActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  @Override
  public void showLoading(int strId, String[] objects)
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
        CommunitySearchActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void showMessages(String[] messages)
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
        CommunitySearchActivity_.super.showMessages(messages);
      }
    });
  }

  /**
   * Off the main thread the keyboard is hidden later through mainHandler rather than in place, so
   * the caller cannot rely on it being hidden when this returns.
   */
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
        CommunitySearchActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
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
        CommunitySearchActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * On the main thread it runs synchronously; from another thread the dialog appears only once the
   * posted Runnable runs.
   */
  @Override
  public void showLoadingDialog(int strId, boolean cancelable, String[] objects)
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
        CommunitySearchActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  // Always posted to the main thread, even when already on it
  @Override
  public void showDefaultLoading(String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CommunitySearchActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Each variant notifies viewHelper after the layout is in place, so replacing the content view
   * re-runs onViewChanged and re-attaches every listener.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }

  /**
   * The new intent is read in the same URI-then-extras order; keys it lacks leave entryPage and
   * cityId unchanged.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentData();
  }
}
