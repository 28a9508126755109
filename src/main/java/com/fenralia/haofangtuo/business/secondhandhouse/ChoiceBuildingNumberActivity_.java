/*
 * Wraps ChoiceBuildingNumberActivity with view binding, intent parsing and thread routing. Before
 * super.onCreate, initInjector registers this activity with its own OnViewChangedNotifier, sets
 * app and reads choiceType and selectedBuildPosition from the URI query and the extras, plus
 * roomList, unitList and buildingList from the extras. Each setContentView variant then fires
 * onViewChanged, which binds the title views and the building list, hooks up click handlers and
 * calls getListParamBuilder. UI helpers check for the main thread and post to a main-looper
 * Handler otherwise; showMessages posts every time.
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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.FullListView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoiceBuildingNumberActivity_
  extends ChoiceBuildingNumberActivity
  implements HasViews, OnViewChangedListener
{

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes viewInjector current and returns the displaced notifier, which lets
    // registerOnViewChangedListener in initInjector attach this activity to viewInjector; the
    // displaced one is restored after super.onCreate, so these two calls must stay paired.
    OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // Parsing before super.onCreate gives the superclass the three lists, choiceType and the
    // selected position by the time its onCreate runs.
    initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(lastInjector);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // notifyViewChanged calls onViewChanged on this activity, so views and handlers are bound
    // again after any change of content; the other two overloads do the same.
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Parsing again keeps choiceType, the lists and selectedBuildPosition in step with a replaced
    // intent.
    parseIntent();
  }
  {
    viewInjector = new OnViewChangedNotifier();
    // Created in an initializer block so both exist before onCreate; the Handler's main looper
    // makes every posted Runnable run on the UI thread, whatever thread posts it.
    this.handler = new Handler(Looper.getMainLooper());
  }
  private final OnViewChangedNotifier viewInjector;
  private Handler handler;

  private void initInjector(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    parseIntent();
  }

  private void parseIntent() {
    // Query parameters are read before extras, so an extra with the same key overrides them:
    // choice_type=1 in the URI and an int extra of 2 leave choiceType at 2.
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {
      if (data.getQueryParameterNames().contains("choice_type")) {
        try {
          // A non-integer value such as "x" throws NumberFormatException, which is caught and
          // printed; choiceType keeps its previous value.
          this.choiceType = Integer.parseInt(data.getQueryParameter("choice_type"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("building_number_choice_position")) {
        try {
          // Same rule as above: a bad value leaves selectedBuildPosition at its previous value.
          this.selectedBuildPosition = Integer.parseInt(data.getQueryParameter("building_number_choice_position"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // A key that is present but mapped to null still passes containsKey, so the field becomes
      // null rather than keeping its earlier list.
      if (extras.containsKey("room_list")) {
        this.roomList = extras.getStringArrayList("room_list");
      }
      if (extras.containsKey("unit_list")) {
        this.unitList = extras.getParcelableArrayList("unit_list");
      }
      if (extras.containsKey("building_number_list")) {
        this.buildingList = extras.getParcelableArrayList("building_number_list");
      }
      if (extras.containsKey("choice_type")) {
        this.choiceType = extras.getInt("choice_type");
      }
      if (extras.containsKey("building_number_choice_position")) {
        this.selectedBuildPosition = extras.getInt("building_number_choice_position");
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below ECLAIR the first back-key press (repeat count 0) is sent to onBackPressed by hand;
    // repeats are ignored, and the event is still passed to super.onKeyDown.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void showLoading() {
    // Main-thread callers run the superclass at once; other threads post and return before the UI
    // changes. Every helper below with this test works the same way, with final parameters
    // captured by the Runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void hideConfirmDialog() {
    // Uses the main-thread test, so on the UI thread the dialog is hidden before this call
    // returns; from other threads it is deferred.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideConfirmDialog();
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId, cancelable, objects);
    else
      handler.post(new Runnable() {
        public void run() {
          // The objects array is captured by reference, so the superclass sees its contents as
          // they are when the posted Runnable runs.
          ChoiceBuildingNumberActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
  }

  @Override
  public void showLoading(final int strId, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(strId, objects);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showLoading(strId, objects);
        }
      });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration, icons);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showToast(message, duration, icons);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, listener);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showConfirm(title, message, listener);
        }
      });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
  }

  @Override
  public void showDefaultLoading(final String[] textIds) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDefaultLoading(textIds);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showDefaultLoading(textIds);
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showMessages(final String[] messages) {
    // Posted every time, even from the main thread, so the messages appear only after the current
    // message finishes; the array is read when the Runnable runs.
    handler.post(new Runnable() {
      public void run() {
        ChoiceBuildingNumberActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      handler.post(new Runnable() {
        public void run() {
          ChoiceBuildingNumberActivity_.super.hideKeyboard();
        }
      });
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Each lookup returns null when the current layout lacks that id; only rightTv and titleBackTv
    // are null-checked before listeners are attached.
    this.rightTv = ((TextView) viewFinder.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView) viewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView) viewFinder.findViewById(R.id.title_back_tv));
    // The found view is cast to FullListView, so the view with this id must be a FullListView or
    // the cast throws.
    this.listView = ((FullListView) viewFinder.findViewById(R.id.building_number_listview));
    if (this.rightTv != null) {
      // Each run of onViewChanged sets a fresh listener that replaces any earlier one on the same
      // view.
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          // A click goes straight to onRightClick on this activity, on the UI thread where click
          // events are delivered.
          ChoiceBuildingNumberActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChoiceBuildingNumberActivity_.this.onBackClick();
        }
      });
    }
    // Called last so getListParamBuilder sees every assigned view, including listView, which
    // is not null-checked here.
    getListParamBuilder();
  }
}
