/*
 * Ties the update form's input views, its confirm button and its date pickers to the base
 * activity, takes the job id from the intent, and makes base UI calls safe from any thread.
 * onCreate first swaps in this activity's notifier, registers on it, sets app and reads _jobID,
 * and only then runs the base onCreate. A later setContentView fires onViewChanged, which binds
 * views, wires clicks and calls initViews. Most UI overrides check the calling thread.
 * hideConfirmDialog, setAutoCheck, showDefaultLoading and showToast(String) always post. setIntent
 * reads the job id again.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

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

/**
 * Final subclass of the update base activity that routes UI calls to the main thread, binds
 * form views, and reads the job id from the launching intent.
 */
public final class HftSecondHandHouseUpdateProxyActivity_ extends
		HftSecondHandHouseUpdateProxyActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
	/**
	 * Becomes current only during onCreate, but keeps this activity registered, so every later
	 * setContentView still reaches onViewChanged.
	 */
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
	/**
	 * Main-looper handler made at construction; all deferred UI work below is queued here in call
	 * order.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	
	@Override
	public void hideConfirmDialog() {
		// Always posts, even on the main thread, so the dialog is still showing when this returns.
		// A show called directly on the main thread right after would run first and then be hidden
		// by this queued call.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				HftSecondHandHouseUpdateProxyActivity_.super.hideConfirmDialog();
				
			}
		});
	}
	
	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final java.lang.String[] objects) {
		// On the main thread the base method runs synchronously; on any other thread it is queued
		// and this returns before the loading dialog exists.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// The qualified super call skips this override; an unqualified call from the
					// Runnable would run the thread check again.
					HftSecondHandHouseUpdateProxyActivity_.super.showLoadingDialog(strId, cancelable, objects);
					
				}
			});
		}	
	}
	
	@Override
	public void showLoading(final int strId, final java.lang.String[] objects) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading(strId, objects);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showLoading(strId, objects);
					
				}
			});
		}	
	}
	
	@Override
	public void showToast(final java.lang.String message, final int duration, final com.melbetor.android.library.util.icon.Icon[] icons) {
		// This three-argument toast checks the thread, while the single-argument showToast further
		// down always posts.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration, icons);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showToast(message, duration, icons);
					
				}
			});
		}	
	}
	
	@Override
	public void showConfirm(final java.lang.String title, final java.lang.String message, final android.content.DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, listener);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showConfirm(title, message, listener);
					
				}
			});
		}	
	}
	
	@Override
	public void showConfirmDialog(final java.lang.String title, final java.lang.String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(title, message, listenerYes, listenerNo);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
					
				}
			});
		}	
	}
	
	@Override
	public void showConfirm(final java.lang.String title, final java.lang.String message, final java.lang.String buttonText, final android.content.DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, buttonText, listener);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showConfirm(title, message, buttonText, listener);
					
				}
			});
		}	
	}
	
	@Override
	public void showDialog(final java.lang.String title, final java.lang.String message, final java.lang.String confirm, final java.lang.String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
					
				}
			});
		}	
	}
	
	@Override
	public void showDialogCancelable(final java.lang.String title, final java.lang.String message, final java.lang.String okPrompt, final java.lang.String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
					
				}
			});
		}	
	}
	
	
	
	/**
	 * Runs before the base onCreate, so app and jobId are both set before any base code runs.
	 * Registration goes to the notifier onCreate has just made current.
	 */
	private void injectAndInit(Bundle savedInstanceState) {
		// register this activity for view-change notifications
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
		app = App_.getInstance();
		// Reads the job id before the layout exists, so initViews can already use it.
		loadJobIdFromIntent();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// make this activity's notifier current while the superclass initializes
		org.androidannotations.api.view.OnViewChangedNotifier oldViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		// Must follow replaceNotifier; run earlier, this activity would register on another
		// notifier and its views would never be bound.
		injectAndInit(savedInstanceState);
		// If the base onCreate sets the content view, the overrides below bind the form and run
		// initViews before this call returns.
		super.onCreate(savedInstanceState);
		// Restores the earlier notifier so objects registering after onCreate are not attached to
		// this activity.
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(oldViewInjector);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// very old platform versions do not call onBackPressed themselves
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			// A repeat count of 0 means only the first key-down of a held back key calls
			// onBackPressed; the event still goes to the base method.
			if (keyCode ==  KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        		onBackPressed();        
        	}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void dismissConfirm() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissConfirm();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.dismissConfirm();
					
				}
			});
		}	
	}
	
	@Override
	public void hideKeyboard() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideKeyboard();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.hideKeyboard();
					
				}
			});
		}	
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Notifies only after the base call has set the layout, so lookups in onViewChanged find
		// the new views; calling any overload again rebinds the fields and reruns initViews.
		super.setContentView(layoutResID);
		viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews source) {
		
		// Each lookup yields null if the id is absent from the layout; handlers are attached only
		// to views that were found.
		titlePageLabelTv = (TextView)source.findViewById(R.id.title_pagelabel_tv);
		titleBackTv = (TextView)source.findViewById(R.id.title_back_tv);
		rightTv = (TextView)source.findViewById(R.id.right_tv);
		effectiveDateInputView = (PaBasicInputView)source.findViewById(R.id.effective_date_view);
		homeOwnersInputView = (PaBasicInputView)source.findViewById(R.id.home_owners_view);
		startDateInputView = (PaBasicInputView)source.findViewById(R.id.start_date_view);
		agentPhoneInputView = (PaBasicInputView)source.findViewById(R.id.agent_phone_view);
		addressInputView = (PaBasicInputView)source.findViewById(R.id.building_property_right_address_view);
		homeOwnersPhoneInputView = (PaBasicInputView)source.findViewById(R.id.homeowners_phone_view);
		agentInputView = (PaBasicInputView)source.findViewById(R.id.agent_view);
		if (titleBackTv!=null) {
			titleBackTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackClick();
				}
			});
		}
		if (rightTv!=null) {
			rightTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onRightClick();
				}
			});
		}
		{
			// The confirm button has no field; tapping it calls submit.
			View view = source.findViewById(R.id.confirm_btn);
			if (view!=null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						submit();
					}
				});
			}
		}
		// The two date views open different handlers: onEffectiveDateClicked for the effective
		// date and showStartDatePicker for the start date.
		if (effectiveDateInputView!=null) {
			effectiveDateInputView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onEffectiveDateClicked();
				}
			});
		}
		if (startDateInputView!=null) {
			startDateInputView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showStartDatePicker();
				}
			});
		}
		// Called after all fields and handlers are set, on the thread that called setContentView.
		initViews();
		
	}
	
	@Override
	public void setAutoCheck(final boolean enabled) {
		// Always deferred to the main looper; enabled is a primitive, so the posted call uses its
		// value at call time.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				HftSecondHandHouseUpdateProxyActivity_.super.setAutoCheck(enabled);
				
			}
		});
		
	}
	
	@Override
	public void showMessages(final java.lang.String[] messages) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showMessages(messages);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showMessages(messages);
					
				}
			});
		}	
	}
	
	@Override
	public void showDialogCancelableDefault(final java.lang.String title, final java.lang.String message, final java.lang.String confirm, final java.lang.String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
					
				}
			});
		}	
	}
	
	@Override
	public void showDefaultLoading(final java.lang.String[] textIds) {
		// Posts even on the main thread, so the loading view appears only after the current
		// main-thread task ends.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				HftSecondHandHouseUpdateProxyActivity_.super.showDefaultLoading(textIds);
				
			}
		});
		
	}
	
	@Override
	public void showToast(final java.lang.String message) {
		// Always posts, so the toast shows after the current main-thread task, even when called
		// from the main thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				HftSecondHandHouseUpdateProxyActivity_.super.showToast(message);
				
			}
		});
		
	}
	
	@Override
	public void showLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.showLoading();
					
				}
			});
		}	
	}
	
	@Override
	public void dismissLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.dismissLoading();
					
				}
			});
		}	
	}
	
	@Override
	public void handleCaptureResult() {
		// A capture result handled from a worker thread is queued, so this returns before the base
		// method has processed it.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.handleCaptureResult();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					HftSecondHandHouseUpdateProxyActivity_.super.handleCaptureResult();
					
				}
			});
		}	
	}
	
	/**
	 * Reads _jobID from two sources in turn, the URI query first and the extras second, so a value
	 * in the extras wins. For example, data ending in ?_jobID=12 plus an extra of 7 leaves jobId
	 * at 7. If neither source holds the key, jobId keeps its previous value.
	 */
	private void loadJobIdFromIntent() {
		Uri data = this.getIntent().getData();
		if (data != null) {
			// A query value that does not parse as an int, such as 12a, throws inside the try; the
			// stack trace is printed and jobId is left unchanged.
			if(data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("_jobID")) {
				try {
					this.jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("_jobID")) {
				// Bundle.getInt returns 0 when the extra exists but does not hold an int.
				this.jobId = bundle.getInt("_jobID");
			}
		}
	}
	
	@Override
	public void setIntent(Intent newIntent) {
		// Replacing the intent reads the job id again from the new intent; keys missing from it
		// leave jobId as it was.
		super.setIntent(newIntent);
		loadJobIdFromIntent();
	}
}
