/*
 * Wraps the AddLookHouseNotes screen with AndroidAnnotations plumbing. onCreate reads the
 * launching Intent's extras into the inherited fields. setContentView then inflates the layout and
 * triggers onViewChanged, which binds the widget fields, wires three click listeners and calls
 * initViews. Most UI-facing overrides check whether the caller is on the main thread: if so they
 * call the superclass directly, otherwise they post the same call to mainHandler. addFragment,
 * addFragmentWithTag, onAuthCodeSent and showTips always post. annotationHelper is the notifier
 * shared by onCreate and the setContentView overloads, so every content change reruns the binding.
 */
package com.fenralia.haofangtuo.business.zf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that adds no screen logic of its own, only view binding, extra parsing and thread
 * hopping, and hands every behaviour to super.
 */
public final class AddLookHouseNotes_
  extends AddLookHouseNotes
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that holds this activity as its listener once onCreate has run init. Each
   * setContentView overload calls notifyViewChanged on it, which calls back into onViewChanged.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  // UI calls made off the main thread are re-posted through this handler
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Runs inside onCreate while annotationHelper is the current notifier, so the static register
   * call attaches this activity to annotationHelper and not to some other notifier. The App_
   * instance and the extras are in place before super.onCreate runs, so superclass code in
   * onCreate can already read them.
   */
  private void init(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    readIntentExtras();
  }
  
  /**
   * Copies each known extra into its field only when the key is present, so a missing key leaves
   * that field's prior value, and a null extras bundle changes nothing. houseId is read as an int
   * and the rest as strings.
   */
  private void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // The key is spelled housePrgress, so senders must use that exact spelling or houseProgress
      // stays unset.
      if (localBundle.containsKey("housePrgress")) {
        houseProgress = localBundle.getString("housePrgress");
      }
      if (localBundle.containsKey("housePrice")) {
        housePrice = localBundle.getString("housePrice");
      }
      if (localBundle.containsKey("priceUnit")) {
        priceUnit = localBundle.getString("priceUnit");
      }
      if (localBundle.containsKey("houseName")) {
        houseName = localBundle.getString("houseName");
      }
      if (localBundle.containsKey("houseType")) {
        houseType = localBundle.getString("houseType");
      }
      if (localBundle.containsKey("picUrl")) {
        picUrl = localBundle.getString("picUrl");
      }
      if (localBundle.containsKey("houseAddress")) {
        houseAddress = localBundle.getString("houseAddress");
      }
      if (localBundle.containsKey("houseArea")) {
        houseArea = localBundle.getString("houseArea");
      }
      if (localBundle.containsKey("houseId")) {
        // Bundle.getInt yields 0 when the stored value under houseId is not an int, so a caller
        // that put the id as a string ends up with houseId 0.
        houseId = localBundle.getInt("houseId");
      }
    }
  }
  
  /**
   * Always posts, even from the main thread, so the fragment is added only after the current
   * message finishes, and code right after this call cannot assume the fragment is attached yet.
   */
  @Override
  public void addFragment(final Fragment paramFragment)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        AddLookHouseNotes_.super.addFragment(paramFragment);
      }
    });
  }
  
  /**
   * Deferred the same way as addFragment, with the tag carried into the posted runnable.
   */
  @Override
  public void addFragmentWithTag(final Fragment paramFragment, final String paramString)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        AddLookHouseNotes_.super.addFragmentWithTag(paramFragment, paramString);
      }
    });
  }
  
  /**
   * Called through annotationHelper after each setContentView. Any id missing from the current
   * layout leaves its field null. Only the three clickable views are null-checked before listeners
   * are attached; the other fields are stored as found.
   */
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.titleBackView = ((TextView)paramHasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabel = ((TextView)paramHasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightView = ((TextView)paramHasViews.findViewById(R.id.right_tv));
    this.phoneEdit = ((EditText)paramHasViews.findViewById(R.id.edit_text_phone));
    this.okButton = ((Button)paramHasViews.findViewById(R.id.btn_ok));
    this.houseImage = ((ImageView)paramHasViews.findViewById(R.id.house_img));
    this.houseTypeView = ((TextView)paramHasViews.findViewById(R.id.house_type_tv));
    this.housePriceView = ((TextView)paramHasViews.findViewById(R.id.house_price_tv));
    this.authCodeButton = ((TimerButton)paramHasViews.findViewById(R.id.get_auth_code_btn));
    this.houseAreaView = ((TextView)paramHasViews.findViewById(R.id.house_area_tv));
    this.contactEdit = ((EditText)paramHasViews.findViewById(R.id.edit_text_contact));
    this.houseNameView = ((TextView)paramHasViews.findViewById(R.id.house_name_tv));
    this.houseProgressView = ((TextView)paramHasViews.findViewById(R.id.house_prgress_tv));
    this.houseAddressView = ((TextView)paramHasViews.findViewById(R.id.house_address_tv));
    this.priceUnitView = ((TextView)paramHasViews.findViewById(R.id.price_unit_tv));
    this.authCodeEdit = ((EditText)paramHasViews.findViewById(R.id.edit_text_auth_code));
    // rightView and titleBackView forward to the title handlers, and okButton forwards to
    // onOkClick. Each listener is a new object, so rebinding replaces rather than stacks them.
    if (this.rightView != null) {
      this.rightView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          AddLookHouseNotes_.this.onTitleRightClick();
        }
      });
    }
    if (this.titleBackView != null) {
      this.titleBackView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          AddLookHouseNotes_.this.onTitleBackClick();
        }
      });
    }
    if (this.okButton != null) {
      this.okButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          AddLookHouseNotes_.this.onOkClick();
        }
      });
    }
    // initViews runs last, after every field is bound and after readIntentExtras filled the house
    // fields in onCreate, so it sees both the widgets and the extras.
    initViews();
  }
  
  @Override
  public void dismissLoading()
  {
    // Pattern shared by most overrides below. On the main thread the superclass runs at once and
    // synchronously. From any other thread the call is posted, and this method returns before the
    // UI changes.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void finishActivity()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.finishActivity();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.finishActivity();
        }
      });
    }
  }
  
  @Override
  public void hideProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideProgress();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.hideProgress();
        }
      });
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Platforms before API 5 do not dispatch back presses to onBackPressed
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      // The back press is handled here, and the event still goes on to super.onKeyDown below. Only
      // the first event of a held key, with repeat count 0, triggers it, so holding the key does
      // not repeat onBackPressed.
      onBackPressed();
    }
    // Returns whatever the superclass decides, whether or not onBackPressed was called above.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onLoadFailed()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onLoadFailed();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.onLoadFailed();
        }
      });
    }
  }
  
  @Override
  public void onLoadSuccess()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onLoadSuccess();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.onLoadSuccess();
        }
      });
    }
  }
  
  @Override
  public void onPermissionDenied(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The permission array is captured by reference in the posted runnable, so changes made to
      // it before the runnable runs are seen by super.
      super.onPermissionDenied(paramInt, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.onPermissionDenied(paramInt, paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void onPermissionResult(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onPermissionResult(paramInt, paramBoolean, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.onPermissionResult(paramInt, paramBoolean, paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void onAuthCodeSent()
  {
    // Always posts, unlike the checked methods, so it runs after the current main-thread message
    // even when called on that thread.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        AddLookHouseNotes_.super.onAuthCodeSent();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the previously current notifier. Swapping annotationHelper in around
    // init and super.onCreate makes the registration land on this activity's own notifier.
    // Restoring the old one afterwards leaves registrations by other objects untouched.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Content is set after the notifier is restored. Because setContentView notifies
    // annotationHelper directly, onViewChanged still fires here, binding views only after
    // super.onCreate and the extras are done.
    setContentView(R.layout.activity_add_look_housenotes);
  }
  
  @Override
  public void requestPermissions(final Activity paramActivity, final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.requestPermissions(paramActivity, paramInt, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.requestPermissions(paramActivity, paramInt, paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void resetForm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.resetForm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.resetForm();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifies only after the superclass has installed the content, so findViewById in
    // onViewChanged sees the new hierarchy. Calling any overload again rebinds the fields,
    // re-attaches the listeners and reruns initViews.
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads extras from the new intent so later reads see its values. Fields whose keys the new
    // intent lacks keep their previous values, and views are not rebound here.
    readIntentExtras();
  }
  
  @Override
  public void setViewTag(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The view and tag are captured for the posted case, so the tag is applied later against
      // whatever view object was passed, even if the content has been replaced meanwhile.
      super.setViewTag(paramView, paramInt);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.setViewTag(paramView, paramInt);
        }
      });
    }
  }
  
  @Override
  public void showActionDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Both listeners are passed to super unchanged. When posted, the dialog appears only once
      // the main thread reaches the runnable.
      super.showActionDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showActionDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showCancelableDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showCancelableDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showCancelableDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
    }
  }
  
  @Override
  public void showCustomDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showCustomDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showCustomDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Uses the DialogInterface listener type rather than View.OnClickListener, matching
      // showTitledDialog, and it is dispatched with the same main-thread check.
      super.showDialog(paramString1, paramString2, paramOnClickListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showDialog(paramString1, paramString2, paramOnClickListener);
        }
      });
    }
  }
  
  @Override
  public void showIconMenu(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showIconMenu(paramString, paramInt, paramArrayOfIcon);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showIconMenu(paramString, paramInt, paramArrayOfIcon);
        }
      });
    }
  }
  
  @Override
  public void showLoadingDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Called from a background thread, the loading dialog shows only once the main thread runs
      // the posted call. An immediate dismissLoading from the same thread is also posted, and it
      // runs after the show because mainHandler keeps posting order.
      super.showLoadingDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showLoadingDialog();
        }
      });
    }
  }
  
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showMessages(paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showMessages(paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void showProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showProgress();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showProgress();
        }
      });
    }
  }
  
  @Override
  public void showTips(final String[] paramArrayOfString)
  {
    // Always posted, like onAuthCodeSent, so tips appear after the current main-thread work even
    // when called from it.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        AddLookHouseNotes_.super.showTips(paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showTitledDialog(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTitledDialog(paramString1, paramString2, paramString3, paramOnClickListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showTitledDialog(paramString1, paramString2, paramString3, paramOnClickListener);
        }
      });
    }
  }
  
  @Override
  public void showTwoButtonDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    // Same main-thread check as the other dialogs. Off the main thread, the two listeners travel
    // inside the posted runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          AddLookHouseNotes_.super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
}
