/*
 * Extends HouseComplainActivity: it sets the app instance, reads the house id from the launching
 * intent, finds the title-bar and reason-list views, and sends UI helper calls to the main thread.
 * onCreate registers this object with its own OnViewChangedNotifier before super.onCreate runs.
 * From then on, each setContentView overload fires onViewChanged, which fills the view fields and
 * attaches the click handlers. The intent is read in init_ and read again whenever setIntent
 * replaces it. The dialog, loading, toast and keyboard overrides call the superclass directly on
 * the main thread, and from any other thread they post the call through mainHandler.
 */
package com.fenralia.haofangtuo.business.house.esf.complain;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseComplainActivity_ extends HouseComplainActivity implements HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this activity. The setContentView overloads fire it, and it delivers to
	 * the listeners that were registered while it was the current static notifier.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
	/**
	 * Handler bound to the main looper. Calls made off the main thread are queued here so the
	 * superclass UI methods run on the main thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes viewHelper the current static notifier so the registration inside init_ is
		// recorded on it. The previous notifier is restored once super.onCreate returns, so only
		// this activity's setup uses viewHelper.
		OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(viewHelper);
		// init_ runs before super.onCreate, so app and houseId are already set while the
		// superclass onCreate executes. If that code calls setContentView, this activity is
		// already registered to receive onViewChanged.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousState);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = App_.getInstance();
		loadIntentParams();
	}

	/**
	 * Reads house_id from the data URI query first and from the extras second, so an extra
	 * overrides the URI value. With query house_id=12 and int extra house_id=7, houseId ends as 7.
	 * A query value of house_id=abc throws inside parseInt; the exception is caught and printed,
	 * and houseId keeps its earlier value.
	 */
	private void loadIntentParams() {
		Uri uri = getIntent().getData();
		if(uri != null && uri.getQueryParameterNames().size() > 0) {
			if(uri.getQueryParameterNames().contains("house_id")) {
				try {
					houseId = Integer.parseInt(uri.getQueryParameter("house_id"));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			if(extras.containsKey("house_id")) {
				// Bundle.getInt returns 0 when the stored value is not an int, so a non-int extra
				// under this key sets houseId to 0.
				houseId = extras.getInt("house_id");
			}
		}
	}

	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
		// On the main thread the superclass call runs at once. On any other thread it is queued
		// and runs after this method has returned. Every show, dismiss and hide override below
		// works the same way, except showDefaultLoading.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			// The parameters are final so the Runnable can capture them. The objects array is
			// captured by reference, so changes the caller makes to it before the post runs are
			// visible to the call.
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					// The qualified super call goes straight to the superclass method and skips
					// this override's thread check.
					HouseComplainActivity_.super.showLoadingDialog(strId, cancelable, objects);
				}
			});
		}
	}

	@Override
	public void showLoading(final int strId, final String[] objects) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading(strId, objects);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showLoading(strId, objects);
				}
			});
		}
	}

	@Override
	public void showToast(final String message, final int duration, final Icon[] icons) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration, icons);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showToast(message, duration, icons);
				}
			});
		}
	}

	@Override
	public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, listener);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showConfirm(title, message, listener);
				}
			});
		}
	}

	@Override
	public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(title, message, listenerYes, listenerNo);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, sureText, listener);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showConfirm(title, message, sureText, listener);
				}
			});
		}
	}

	@Override
	public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Looks each view up in the content that was just set. findViewById gives null for an id
		// that is not in the layout, and the null checks below then skip wiring that view instead
		// of failing.
		titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv) );
		titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv) );
		rightTv = ((TextView) hasViews.findViewById(R.id.right_tv) );
		reasonListView = ((ListView) hasViews.findViewById(R.id.complain_reason_list) );
		if (titleBackTv != null) {
			// A click on the back label goes to onBackClick, and a click on the right label goes
			// to onRightClick.
			titleBackTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainActivity_.this.onBackClick();
				}
			});
		}
		if (rightTv != null) {
			rightTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainActivity_.this.onRightClick();
				}
			});
		}
	}

	@Override
	public void showMessages(final String[] messages) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showMessages(messages);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showMessages(messages);
				}
			});
		}
	}

	@Override
	public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDefaultLoading(final String[] textIds) {
		// This override posts every time, so a call made on the main thread is still deferred
		// until the current message finishes.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				HouseComplainActivity_.super.showDefaultLoading(textIds);
			}
		});
	}

	@Override
	public void showLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showLoading();
				}
			});
		}
	}

	@Override
	public void dismissLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.dismissLoading();
				}
			});
		}
	}

	@Override
	public void hideConfirmDialog() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideConfirmDialog();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 (ECLAIR), a first back press forwards to onBackPressed; a repeat count
		// of 0 ignores auto-repeats from a held key. On later levels the key goes only to
		// super.onKeyDown.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.dismissConfirm();
				}
			});
		}
	}

	@Override
	public void hideKeyboard() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideKeyboard();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.hideKeyboard();
				}
			});
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Notifies after the content is in place so onViewChanged can find the new views. All
		// three overloads follow this order.
		super.setContentView(layoutResID);
		viewHelper.notifyViewChanged((HasViews) this);
	}
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewHelper.notifyViewChanged((HasViews) this);
	}
	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewHelper.notifyViewChanged((HasViews) this);
	}
	@Override
	public void setIntent(Intent newIntent) {
		// Reads the parameters again from the new intent. If the new intent has no house_id,
		// houseId keeps its previous value.
		super.setIntent(newIntent);
		loadIntentParams();
	}
}
