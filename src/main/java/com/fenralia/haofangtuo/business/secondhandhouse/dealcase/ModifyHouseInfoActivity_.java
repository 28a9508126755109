/*
 * Wraps the house-information editing screen so that its dialog, toast, loading and keyboard
 * helpers run on the main thread, and so its views and clicks are bound whenever the layout is
 * set. onCreate installs a private notifier, reads the houseinfo parcelable from the intent
 * extras, and then runs the parent's onCreate. Each setContentView call triggers onViewChanged,
 * which looks up the title views and six input fields by id and wires the title-bar and
 * commit-button clicks. setIntent reads the extras again.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can find views through this activity, and
 * OnViewChangedListener so it is called back after each content-view change.
 */
public final class ModifyHouseInfoActivity_ extends ModifyHouseInfoActivity implements HasViews, OnViewChangedListener {

	/**
	 * Holds this activity's registration and is notified by the setContentView overrides; it is
	 * the shared current notifier only while onCreate runs.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread in posting
	 * order.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void showLoadingDialog(final  int strId, final  boolean cancelable, final  String[] objects) {
		// On the main thread the parent runs directly; from any other thread the call is queued
		// and returns before the dialog shows.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The qualified super call reaches the parent's method from inside the
					// anonymous Runnable; calling the method plainly would re-enter this override.
					ModifyHouseInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
				}
			});
		}
	}

	@Override
	public void showLoading(final  int strId, final  String[] objects) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading(strId, objects);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showLoading(strId, objects);
				}
			});
		}
	}

	@Override
	public void showToast(final  String message, final  int duration, final  Icon[] icons) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration, icons);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showToast(message, duration, icons);
				}
			});
		}
	}

	@Override
	public void showConfirm(final  String title, final  String message, final  DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, listener);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showConfirm(title, message, listener);
				}
			});
		}
	}

	@Override
	public void showConfirmDialog(final  String title, final  String message, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(title, message, listenerYes, listenerNo);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showConfirm(final  String title, final  String message, final  String buttonText, final  DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, buttonText, listener);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showConfirm(title, message, buttonText, listener);
				}
			});
		}
	}

	@Override
	public void showDialog(final  String title, final  String message, final  String confirm, final  String cancel, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDialogCancelable(final  String title, final  String message, final  String okPrompt, final  String cancelTxt, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo, final  boolean cancelable) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
		}
	}

	private void initialize(Bundle savedInstanceState) {
		// Goes to the notifier that onCreate installed just before, so later setContentView calls
		// reach onViewChanged.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Set before super.onCreate, so the parent's onCreate can already use app and houseInfo.
		this.app = App_.getInstance();
		parseIntent();
	}

	private void parseIntent() {
		Uri uri_ = getIntent().getData();
		if (null != uri_) {
			if(uri_.getQueryParameterNames().size()>0){
			}
		}
		// houseInfo is assigned only when the extras carry the houseinfo key; a replacement intent
		// without it keeps the previous value.
		Bundle extras_ = getIntent().getExtras();
		if (null != extras_) {
			if(extras_.containsKey("houseinfo")){
				houseInfo = extras_.getParcelable("houseinfo");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// Runs on each setContentView; an id missing from the layout gives a null field, and the
		// null checks below skip wiring that view.
		this.titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
		this.rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
		this.titlePageLabelTv = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
		this.networkErrLayout = viewFinder.findViewById(R.id.network_err_ly);
		this.houseIdInput = (PaBasicInputView) viewFinder.findViewById(R.id.house_id);
		this.certificateIdInput = (PaBasicInputView) viewFinder.findViewById(R.id.certificate_id);
		this.certificateAddrInput = (PaBasicInputView) viewFinder.findViewById(R.id.certificate_addr);
		this.regionInput = (PaBasicInputView) viewFinder.findViewById(R.id.region_bk);
		this.certificateSizeInput = (PaBasicInputView) viewFinder.findViewById(R.id.certificate_size);
		this.propertyAddrInput = (PaBasicInputView) viewFinder.findViewById(R.id.property_addr);
		if (this.rightTv != null) {
			this.rightTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ModifyHouseInfoActivity_.this.onRightClick();
				}
			});
		}
		// The second listener set on titleBackTv replaces this one, so the back button ends up
		// calling onViewClicked with the view instead of onBackClick.
		if (this.titleBackTv != null) {
			this.titleBackTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ModifyHouseInfoActivity_.this.onBackClick();
				}
			});
		}
		if (this.titleBackTv != null) {
			this.titleBackTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ModifyHouseInfoActivity_.this.onViewClicked(view);
				}
			});
		}
		View view;
		// commitButton is not kept in a field; it and titleBackTv both route to onViewClicked,
		// which receives the clicked view to tell them apart.
		view = viewFinder.findViewById(R.id.commitButton);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ModifyHouseInfoActivity_.this.onViewClicked(view);
				}
			});
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every content-view change re-binds the views.
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reading the extras keeps houseInfo in step with the new intent when that intent
		// carries the key.
		parseIntent();
	}

	@Override
	public void showDefaultLoading(final  String[] textIds) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDefaultLoading(textIds);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showDefaultLoading(textIds);
				}
			});
		}
	}

	@Override
	public void showDialogCancelableDefault(final  String title, final  String message, final  String confirm, final  String cancel, final  View.OnClickListener listenerYes, final  View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showMessages(final  String[] messages) {
		// Always posted, even from the main thread, so the messages appear after the current
		// message is handled; the array is captured by reference, not copied.
		handler.post(new Runnable() {
			@Override
			public void run() {
				ModifyHouseInfoActivity_.super.showMessages(messages);
			}
		});
	}

	@Override
	public void dismissLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.dismissLoading();
				}
			});
		}
	}

	@Override
	public void showLoading() {
		// Here the loading view shows at once when called on the main thread, and is queued only
		// from other threads.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.showLoading();
				}
			});
		}
	}

	@Override
	public void hideConfirmDialog() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideConfirmDialog();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the current notifier and installs viewInjector, so the
		// registration in initialize and any setContentView inside super.onCreate go through
		// viewInjector.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
		// Must come before super.onCreate so houseInfo is read and the listener registered before
		// the parent sets its layout.
		initialize(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restores the previous notifier so registrations made by other objects after onCreate do
		// not reach viewInjector.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below ECLAIR a first, non-repeated back key press goes to onBackPressed; on later
		// platforms only the default key handling runs.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dismissConfirm() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissConfirm();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.dismissConfirm();
				}
			});
		}
	}

	@Override
	public void hideKeyboard() {
		// Called from a background thread, the keyboard is hidden only once the main thread
		// handles the posted Runnable.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideKeyboard();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ModifyHouseInfoActivity_.super.hideKeyboard();
				}
			});
		}
	}
    
}
