/*
 * Extends HouseComplainResultActivity: it sets the app instance, reads a type and a house id from
 * the launching intent, sets its own layout, finds the title bar, refresh layout, result text,
 * chat list and message-input views, and then calls setupViews. onCreate registers this object
 * with its own OnViewChangedNotifier before super.onCreate runs, then calls setContentView. That
 * call fires onViewChanged, so views are bound only after the intent fields are loaded and after
 * the superclass onCreate has finished. The helper overrides run the superclass UI method directly
 * on the main thread and post it through mainHandler from any other thread. setIntent reloads the
 * intent fields.
 */
package com.fenralia.haofangtuo.business.house.esf.complain;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseComplainResultActivity_ extends HouseComplainResultActivity implements HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this activity. The setContentView overloads fire it, and it reaches this
	 * activity because init_ registers it while viewHelper is the current notifier.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
	/**
	 * Handler bound to the main looper, used to move UI calls from other threads onto the main
	 * thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes viewHelper current only for init_ and super.onCreate, then restores the previous
		// one. The later setContentView still notifies viewHelper, because it is fired directly
		// and not through the static notifier.
		OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(viewHelper);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousState);
		// Sets the layout last. By this point type, houseId and app are set, so setupViews, which
		// onViewChanged triggers, can read them.
		setContentView(R.layout.activity_house_complain_result);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = App_.getInstance();
		loadIntentParams();
	}

	/**
	 * Reads type and houseId, each on its own, from the data URI query and then from the extras;
	 * an extra replaces the URI value. The keys here are "type" and "houseId" in camel case. For
	 * example, query type=2&houseId=30 with an int extra type=1 gives type 1 and houseId 30.
	 */
	private void loadIntentParams() {
		Uri uri = getIntent().getData();
		if(uri != null && uri.getQueryParameterNames().size() > 0) {
			if(uri.getQueryParameterNames().contains("type")) {
				try {
					// Text that is not a number makes parseInt throw. The exception is caught and
					// printed, type keeps its prior value, and the houseId check below still runs.
					type = Integer.parseInt(uri.getQueryParameter("type"));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			if(uri.getQueryParameterNames().contains("houseId")) {
				try {
					houseId = Integer.parseInt(uri.getQueryParameter("houseId"));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			if(extras.containsKey("type")) {
				// getInt yields 0 if the extra is not stored as an int.
				type = extras.getInt("type");
			}
			if(extras.containsKey("houseId")) {
				houseId = extras.getInt("houseId");
			}
		}
	}

	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
		// On the main thread the call runs synchronously. On any other thread it is posted and
		// runs later, and the same choice is made in each show, dismiss and hide override below
		// except showDefaultLoading.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			// The captured arrays are shared with the caller, not copied, so the posted call sees
			// the array as it is when it runs.
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					// Calling through the qualified super goes directly to the superclass method
					// and skips this override's thread check.
					HouseComplainResultActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
					HouseComplainResultActivity_.super.showLoading(strId, objects);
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
					HouseComplainResultActivity_.super.showToast(message, duration, icons);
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
					HouseComplainResultActivity_.super.showConfirm(title, message, listener);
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
					HouseComplainResultActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
					HouseComplainResultActivity_.super.showConfirm(title, message, sureText, listener);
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
					HouseComplainResultActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
					HouseComplainResultActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fills every view field from the current content. An id missing from the layout leaves
		// its field null, and the null checks below then skip that view's listener.
		backView = ((TextView) hasViews.findViewById(R.id.title_back_tv) );
		rightTv = ((TextView) hasViews.findViewById(R.id.right_tv) );
		titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv) );
		swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.chat_swipe_layout) );
		resultText = ((TextView) hasViews.findViewById(R.id.result_tv) );
		chatMessageList = ((ListView) hasViews.findViewById(R.id.chat_message_list) );
		messageInput = ((EditText) hasViews.findViewById(R.id.text_msg_input) );
		sendButton = ((Button) hasViews.findViewById(R.id.btn_send) );
		sendLayout = ((LinearLayout) hasViews.findViewById(R.id.send_layout) );
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainResultActivity_.this.onBackClick();
				}
			});
		}
		if (rightTv != null) {
			rightTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainResultActivity_.this.onRightClick();
				}
			});
		}
		// A click on the send button goes to sendMessage. The button is only wired if btn_send
		// exists in the layout.
		if (sendButton != null) {
			sendButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainResultActivity_.this.sendMessage();
				}
			});
		}
		// setupViews runs after every field above is assigned and the click handlers are attached.
		// It runs again on every setContentView call, because each one fires onViewChanged.
		setupViews();
	}

	@Override
	public void showMessages(final String[] messages) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showMessages(messages);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainResultActivity_.super.showMessages(messages);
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
					HouseComplainResultActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDefaultLoading(final String[] textIds) {
		// Posts every time, even from the main thread, so the loading view appears only after the
		// current message finishes.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				HouseComplainResultActivity_.super.showDefaultLoading(textIds);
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
					HouseComplainResultActivity_.super.showLoading();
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
					HouseComplainResultActivity_.super.dismissLoading();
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
					HouseComplainResultActivity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On API levels below 5 (ECLAIR), the first back press, with repeat count 0, also calls
		// onBackPressed. On every level the event is then passed to super.onKeyDown.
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
					HouseComplainResultActivity_.super.dismissConfirm();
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
					HouseComplainResultActivity_.super.hideKeyboard();
				}
			});
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Notifies after the content view is set so onViewChanged, and through it setupViews, sees
		// the new views. The other two overloads keep this order too.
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
		// Reloads type and houseId from the replacement intent. A key that is missing from it
		// leaves the earlier value in place.
		super.setIntent(newIntent);
		loadIntentParams();
	}
}
