package com.fenralia.haofangtuo.business.house.esf.complain;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Subclass of ComplainBaseActivity that binds the layout views, reads house_id from the launch
 * intent, and routes the listed UI calls onto the main thread.
 */
public final class HouseComplainActivity_ extends com.fenralia.haofangtuo.business.house.esf.complain.ComplainBaseActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in before init_ so the listener registered there lands on
		// viewHelper, and the previous one is restored right after super.onCreate.
		OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(viewHelper);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousState);
		// The layout is set only after the notifier is restored; the setContentView override then
		// fires onViewChanged, which binds the fields and calls setupViews.
		setContentView(R.layout.activity_house_complain);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = App_.getInstance();
		loadIntentParams();
	}

	/**
	 * Intent extras are read after the URI query, so an int extra named house_id wins over a query
	 * value of the same name.
	 */
	private void loadIntentParams() {
		Uri uri = getIntent().getData();
		if(uri != null && uri.getQueryParameterNames().size() > 0) {
			if(uri.getQueryParameterNames().contains("house_id")) {
				try {
					// A query value that is not an integer is logged and skipped, leaving houseId
					// as it was; for example "12a" leaves it unchanged.
					houseId = Integer.parseInt(uri.getQueryParameter("house_id"));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			if(extras.containsKey("house_id")) {
				// getInt yields 0 when the key exists but holds a non-int value, which overwrites
				// any houseId taken from the URI.
				houseId = extras.getInt("house_id");
			}
		}
	}

	@Override
	public void showOptions(final int rId, final boolean select, final String[] values) {
		// When already on the main thread the call runs at once; otherwise it is posted and runs
		// later, so the caller gets no ordering guarantee against its own later work.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showOptions(rId, select, values);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showOptions(rId, select, values);
				}
			});
		}
	}

	@Override
	public void showChoices(final int rId, final String[] values) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoices(rId, values);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showChoices(rId, values);
				}
			});
		}
	}

	@Override
	public void showIconDialog(final String title, final int status, final Icon[] icons) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showIconDialog(title, status, icons);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showIconDialog(title, status, icons);
				}
			});
		}
	}

	@Override
	public void showAlertDialog(final String message, final String title, final DialogInterface.OnClickListener callback) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showAlertDialog(message, title, callback);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showAlertDialog(message, title, callback);
				}
			});
		}
	}

	@Override
	public void showConfirmDialog(final String message, final String title, final View.OnClickListener left, final View.OnClickListener right) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(message, title, left, right);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showConfirmDialog(message, title, left, right);
				}
			});
		}
	}

	@Override
	public void showTitledDialog(final String title, final String message, final String button, final DialogInterface.OnClickListener callback) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showTitledDialog(title, message, button, callback);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showTitledDialog(title, message, button, callback);
				}
			});
		}
	}

	@Override
	public void showDoubleButtonDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener left, final View.OnClickListener right) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDoubleButtonDialog(title, message, leftText, rightText, left, right);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showDoubleButtonDialog(title, message, leftText, rightText, left, right);
				}
			});
		}
	}

	@Override
	public void showCancelableDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener left, final View.OnClickListener right, final boolean cancelable) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showCancelableDialog(title, message, leftText, rightText, left, right, cancelable);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showCancelableDialog(title, message, leftText, rightText, left, right, cancelable);
				}
			});
		}
	}

	/**
	 * Fields stay null when the layout lacks an id, and the null checks below skip listener wiring
	 * for those views.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		titlePageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv) );
		backView = ((TextView) hasViews.findViewById(R.id.title_back_tv) );
		rightView = ((TextView) hasViews.findViewById(R.id.right_tv) );
		complainReasonList = ((ListView) hasViews.findViewById(R.id.complain_reason_list) );
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainActivity_.this.handleBack();
				}
			});
		}
		if (rightView != null) {
			rightView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					HouseComplainActivity_.this.handleRight();
				}
			});
		}
		// setupViews runs after every field is looked up, so it can rely on the bindings made
		// above.
		setupViews();
	}

	@Override
	public void showMessages(final String[] values) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showMessages(values);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showMessages(values);
				}
			});
		}
	}

	@Override
	public void showChoiceDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener left, final View.OnClickListener right) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoiceDialog(title, message, leftText, rightText, left, right);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showChoiceDialog(title, message, leftText, rightText, left, right);
				}
			});
		}
	}

	@Override
	public void showErrors(final String[] messages) {
		// Unlike the other overrides, this always posts, even from the main thread, so errors show
		// after the current message finishes.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				HouseComplainActivity_.super.showErrors(messages);
			}
		});
	}

	@Override
	public void loadData() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.loadData();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.loadData();
				}
			});
		}
	}

	@Override
	public void hideLoading() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideLoading();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.hideLoading();
				}
			});
		}
	}

	@Override
	public void showEmptyState() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showEmptyState();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.showEmptyState();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The manual back dispatch only applies below SDK 5; newer platforms deliver onBackPressed
		// themselves, so calling it here too would run it twice.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dismissProgress() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissProgress();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.dismissProgress();
				}
			});
		}
	}

	@Override
	public void clearState() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.clearState();
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					HouseComplainActivity_.super.clearState();
				}
			});
		}
	}

	@Override
	public void setContentView(int rId) {
		super.setContentView(rId);
		// Every setContentView variant notifies listeners, so replacing the content view rebinds
		// all fields to the new hierarchy.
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
		super.setIntent(newIntent);
		loadIntentParams();
	}
}
