/*
 * Wraps SecondHandHouseDescribeInfoActivity so that its view fields are bound, its click handlers
 * attached and its jobId and isModifiable filled from the launch intent before the parent code
 * uses them. onCreate makes this instance's notifier current, reads the intent and then runs the
 * parent onCreate. A setContentView call fires onViewChanged, which looks up the views, wires the
 * back, right and empty-view taps and ends in initViews. The show, hide and dismiss overrides keep
 * UI work on the main thread: they call the parent at once when already there and post the call to
 * the main looper otherwise.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondHandHouseDescribeInfoActivity_ extends SecondHandHouseDescribeInfoActivity implements HasViews, OnViewChangedListener
{
	/**
	 * Per-instance notifier. onCreate makes it the current one just long enough for initialize to
	 * register this activity, and each setContentView override fires it so that onViewChanged runs
	 * after a layout is set.
	 */
	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, not to the calling thread's, so a Runnable posted from a
	 * background thread runs on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private void initialize(Bundle savedInstanceState)
	{
		// Registers with whichever notifier is current. onCreate swaps in injectionHelper just
		// before calling initialize, so the listener lands on this instance's notifier.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = App_.getInstance();
		// Runs before super.onCreate, so jobId and isModifiable are already set when the parent
		// onCreate and initViews first read them.
		readIntentParams();
	}

	private void readIntentParams()
	{

		// Query values are read first and extras second, so an extra wins. A URI with _jobID=7 and
		// an int extra _jobID=9 leaves jobId at 9.
		Uri uri = getIntent().getData();
		if (uri != null && uri.getQueryParameterNames().size() > 0)
		{
			if (uri.getQueryParameterNames().contains("_jobID"))
				try {
					// A value that is not an integer, such as _jobID=abc, throws
					// NumberFormatException. The catch only prints it, so jobId keeps its earlier
					// value.
					jobId = Integer.parseInt(uri.getQueryParameter("_jobID"));
				} catch (Exception e) {
					e.printStackTrace();
				}
            if (uri.getQueryParameterNames().contains("_isModifiable"))
                try {
                    isModifiable = Integer.parseInt(uri.getQueryParameter("_isModifiable"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
		}
		// Each field is assigned only when its key is present, so a key missing from both the URI
		// and the extras leaves the field as it was.
		Bundle combinedBundle = getIntent().getExtras();
		if (combinedBundle != null)
		{

			if (combinedBundle.containsKey("_jobID"))
				jobId =combinedBundle.getInt("_jobID");
			if (combinedBundle.containsKey("_isModifiable"))
				isModifiable =combinedBundle.getInt("_isModifiable");

		}

	}

	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
	{
		// On the main thread the parent runs at once and the dialog exists when this returns. From
		// any other thread the call is queued, and the caller returns before the dialog shows.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			// The parameters are final so the anonymous Runnable can capture them. The qualified
			// super call is needed because a plain super inside the Runnable would not reach the
			// parent activity's method.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
				}
			});
		}
	}

	@Override
	public void showLoading(final int strId, final String[] objects)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading(strId, objects);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showLoading(strId, objects);
				}
			});
		}
	}

	@Override
	public void showToast(final String message, final int duration, final Icon[] icons)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration, icons);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showToast(message, duration, icons);
				}
			});
		}
	}

	@Override
	public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, listener);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showConfirm(title, message, listener);
				}
			});
		}
	}

	@Override
	public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(title, message, listenerYes, listenerNo);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirm(title, message, buttonText, listener);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showConfirm(title, message, buttonText, listener);
				}
			});
		}
	}

	@Override
	public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
		}
	}

	@Override
	public void onViewChanged(HasViews find)
	{
		// findViewById returns null when the current layout lacks an id, so each listener below is
		// attached only if its view was found.
		titleBackTv = (TextView) find.findViewById(R.id.title_back_tv);

		rightTv = (TextView) find.findViewById(R.id.right_tv);
		titlePageLabelTv = (TextView) find.findViewById(R.id.title_pagelabel_tv);
		titleView = (TextView) find.findViewById(R.id.describe_title);
		emptyView = (LinearLayout) find.findViewById(R.id.common_empty_view);
		contentLayout = (LinearLayout) find.findViewById(R.id.secondhandhouse_content_ll);
		// networkErrView is bound here but is given no click listener.
		networkErrView = find.findViewById(R.id.network_err_ly);
		if (titleBackTv != null) {
			titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(android.view.View view)
				{
					onBackClick();
				}
			});
		}
		if (rightTv != null) {
			rightTv.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(android.view.View view)
				{
					onRightClick();
				}
			});
			// the second listener replaces the first one
			rightTv.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(android.view.View view)
				{
					onRightClick();
				}
			});
		}
		if (emptyView != null) {
			emptyView.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(android.view.View view)
				{
					// A tap on the empty view calls reloadDetail.
					reloadDetail();
				}
			});
		}
		// Called last so initViews sees every field bound above.
		initViews();
	}

	@Override
	public void showMessages(final String[] messages)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showMessages(messages);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showMessages(messages);
				}
			});
		}
	}

	@Override
	public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
		}
	}

	@Override
	public void showDefaultLoading(final String[] textIds)
	{
		// Unlike the other overrides, this one always posts, even on the main thread. The parent
		// showDefaultLoading therefore runs after the current message finishes, not before this
		// method returns.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				SecondHandHouseDescribeInfoActivity_.super.showDefaultLoading(textIds);
			}
		});
	}

	@Override
	public void showLoading()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.showLoading();
				}
			});
		}
	}

	@Override
	public void hideConfirmDialog()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideConfirmDialog();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
	public void dismissConfirm()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissConfirm();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.dismissConfirm();
				}
			});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// replaceNotifier returns the notifier that was current. That notifier is restored after
		// super.onCreate, so the swap lasts only through this activity's setup.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		initialize(savedInstanceState);
		// If the parent onCreate calls setContentView, the override below fires onViewChanged
		// here, while injectionHelper is still current.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{
		// Below API level ECLAIR, a first press of back (repeat count 0) calls onBackPressed
		// directly, and held-key repeats do not. The event still reaches super.onKeyDown in every
		// case.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dismissLoading()
	{
		// Posted calls run in the order they were posted. A direct call made on the main thread
		// runs before any call still queued from another thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.dismissLoading();
				}
			});
		}
	}

	@Override
	public void hideKeyboard()
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideKeyboard();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseDescribeInfoActivity_.super.hideKeyboard();
				}
			});
		}
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Notifies only after the layout is in place, so onViewChanged can find the views. Each
		// call binds the fields again, attaches new listeners and runs initViews again.
		injectionHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(android.view.View view)
	{
		super.setContentView(view);
		injectionHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		injectionHelper.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent)
	{
		// Re-reads the params from the new intent. Keys that the new intent lacks leave jobId and
		// isModifiable unchanged.
		super.setIntent(newIntent);
		readIntentParams();
	}

}
