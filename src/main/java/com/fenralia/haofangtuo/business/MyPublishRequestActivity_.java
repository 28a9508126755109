/*
 * Adds view binding and main-thread dispatch to MyPublishRequestActivity, using the
 * AndroidAnnotations view API. onCreate registers this activity with its own
 * OnViewChangedNotifier, and each setContentView override fires it. That makes onViewChanged fill
 * the title, tip, empty-state and list fields and wire the click handlers. onCreate here sets no
 * layout itself, so binding waits for a setContentView call. The dialog, toast, loading and
 * keyboard overrides run the base method directly on the main thread and otherwise post it to a
 * main-looper Handler; showMessages always posts.
 */
package com.fenralia.haofangtuo.business;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPublishRequestActivity_ extends MyPublishRequestActivity implements HasViews, OnViewChangedListener
{
	/**
	 * Tied to the main looper, so posted Runnables run on the UI thread in the order they were
	 * posted, whichever thread calls.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Filled with this activity as a listener during onCreate; only the setContentView overrides
	 * below fire it.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	/**
	 * Works only while viewInjector is the current static notifier, which onCreate arranges before
	 * calling this.
	 */
	private void initialize(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned before super.onCreate, so the base class already has app when its onCreate
		// runs.
		app = App_.getInstance();
	}

	/**
	 * Fields for views absent from the layout stay null, so each listener block below checks its
	 * view first.
	 */
	@Override
	public void onViewChanged(HasViews viewFinder) {
		titlePageLabelTv = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
		titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
		rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
		rightTv = rightTv;
		msgTip = (TextView) viewFinder.findViewById(R.id.my_publish_request_msg_tip);
		emptyLayout = (LinearLayout) viewFinder.findViewById(R.id.my_publish_request_have_no_data_empty_layout);
		// Each cast assumes the id maps to that widget type in the layout; a different type throws
		// ClassCastException during binding.
		recyclerView = (SwipeRefreshRecyclerView) viewFinder.findViewById(R.id.my_publish_request_recycle_view);
                
                View.OnClickListener clickListener;
		if (rightTv != null) 
                {
                    clickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            MyPublishRequestActivity_.this.onRightClick();
                        }
                    };
                    rightTv.setOnClickListener(clickListener);
                    // A View keeps only one OnClickListener, so this second call replaces the
                    // first, and each tap on rightTv calls onRightClick once.
                    clickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            onRightClick();
                        }
                    };
                    rightTv.setOnClickListener(clickListener);
		}
		if (titleBackTv != null) 
                {
                    clickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            onBackClick();
                        }
                    };
                    titleBackTv.setOnClickListener(clickListener);
		}
		// setOnClickListener also makes the tip TextView clickable, so a tap on it reaches
		// openPurchaseGuide.
		if (msgTip != null) 
                {
                    clickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            openPurchaseGuide();
                        }
                    };
                    msgTip.setOnClickListener(clickListener);
		}
	}

	/**
	 * Example of the thread rule shared by the overrides below: from a worker thread,
	 * showLoadingDialog(id, false, args) returns at once and the dialog is built later on the main
	 * thread with those same final arguments; a main-thread call runs synchronously.
	 */
	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
	{
		// Compares thread identity, so every thread except the main looper's own thread takes the
		// posting path.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					// The qualified super is required inside the anonymous Runnable; an
					// unqualified call to showLoadingDialog would re-enter this override and post
					// again.
					MyPublishRequestActivity_.super.showLoadingDialog(strId, cancelable, objects);
				}
			});
			// Returning here keeps the base method from also running on the calling thread.
			return;
		}
		super.showLoadingDialog(strId, cancelable, objects);
	}

	@Override
	public void showLoading(final int strId, final String[] objects)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showLoading(strId, objects);
				}
			});
			return;
		}
		super.showLoading(strId, objects);
	}

	@Override
	public void showToast(final String message, final int duration, final Icon[] icons)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showToast(message, duration, icons);
				}
			});
			return;
		}
		super.showToast(message, duration, icons);
	}

	@Override
	public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showConfirm(title, message, listener);
				}
			});
			return;
		}
		super.showConfirm(title, message, listener);
	}

	@Override
	public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
				}
			});
			return;
		}
		super.showConfirmDialog(title, message, listenerYes, listenerNo);
	}

	@Override
	public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showConfirm(title, message, sureText, listener);
				}
			});
			return;
		}
		super.showConfirm(title, message, sureText, listener);
	}

	@Override
	public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
			return;
		}
		super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
	}

	@Override
	public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
			return;
		}
		super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
	}

	@Override
	public void hideConfirmDialog()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.hideConfirmDialog();
				}
			});
			return;
		}
		super.hideConfirmDialog();
	}

	/**
	 * A dismissLoading posted by a worker runs after any loading call that thread posted earlier,
	 * since the handler keeps posting order.
	 */
	@Override
	public void dismissLoading()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.dismissLoading();
				}
			});
			return;
		}
		super.dismissLoading();
	}

	@Override
	public void showDefaultLoading(final String[] textIds)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showDefaultLoading(textIds);
				}
			});
			return;
		}
		super.showDefaultLoading(textIds);
	}

	@Override
	public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
			return;
		}
		super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
	}

	/**
	 * A main-thread caller returns before the messages are shown; they appear only once the
	 * current looper message has finished.
	 */
	@Override
	public void showMessages(final String[] messages)
	{
		// Always deferred to the main looper, even when already on the main thread
		this.handler.post(new Runnable()
		{
			public void run() {
				MyPublishRequestActivity_.super.showMessages(messages);
			}
		});
	}

	@Override
	public void showLoading()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.showLoading();
				}
			});
			return;
		}
		super.showLoading();
	}

	@Override
	public void dismissConfirm()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.dismissConfirm();
				}
			});
			return;
		}
		super.dismissConfirm();
	}

	@Override
	public void hideKeyboard()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				public void run() {
					MyPublishRequestActivity_.super.hideKeyboard();
				}
			});
			return;
		}
		super.hideKeyboard();
	}

	/**
	 * Order matters: install viewInjector, register and set app, run the base onCreate, then
	 * restore the previous notifier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The returned notifier is kept so it can be reinstalled after setup.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
		initialize(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Later registrations by other components go to the restored notifier; this activity stays
		// registered only with viewInjector.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Below API level 5 the back key does not call onBackPressed() by itself
		if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// A repeat count of 0 restricts this to the first down event of a press; the event
			// still goes on to super.onKeyDown afterwards.
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The notify runs after the base call attaches the views, so onViewChanged finds the new
	 * layout's widgets; the other two overloads follow the same order.
	 */
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Fires viewInjector directly, so binding works whichever notifier is current at the time,
		// and it runs again on every layout change.
		this.viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		this.viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		this.viewInjector.notifyViewChanged((HasViews)this);
	}
}
