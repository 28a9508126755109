/*
 * Extends MainActivity with view binding and main-thread dispatch, built on the AndroidAnnotations
 * view API. During onCreate this activity registers with its own OnViewChangedNotifier. Each later
 * setContentView call fires that notifier, which runs onViewChanged to look up the title bar and
 * tab views, attach click handlers and call loadData. The dialog, toast, loading and keyboard
 * overrides check the calling thread. On the main thread they call the MainActivity method
 * directly; on any other thread they post the call to a main-looper Handler and return at once,
 * and showMessages always posts.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener
{

	/**
	 * Bound to the main looper whatever thread builds the activity, so every Runnable posted
	 * through it runs on the UI thread, in the order it was posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Receives this activity as a listener in initialize; the setContentView overrides fire it so
	 * the view fields are filled after each layout change.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	/**
	 * Must run while viewInjector is the current notifier (see onCreate), or the registration
	 * lands on some other notifier.
	 */
	private void initialize(Bundle savedInstanceState)
	{
		// Registers with the static current notifier, not with viewInjector by name; onCreate
		// swaps viewInjector in first, so here they are the same object.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Set before super.onCreate runs, so the app field is already filled when the base
		// onCreate executes.
		app = App_.getInstance();
	}

	/**
	 * The finder is this activity, so findViewById searches the layout just set; a view missing
	 * from that layout comes back null and its field stays null.
	 */
	@Override
	public void onViewChanged(HasViews finder) {
		titleLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
		titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
		rightTv = (TextView) finder.findViewById(R.id.right_tv);
		tabHouseSourceIc = (TextView) finder.findViewById(R.id.tab_house_source_ic);
		tab3 = finder.findViewById(R.id.tab_3);
		tabMyTv = (TextView) finder.findViewById(R.id.tab_my_tv);
		tabHouseSourceTv = (TextView) finder.findViewById(R.id.tab_house_source_tv);
		titleRl = finder.findViewById(R.id.title_rl);
		tabMyIc = (TextView) finder.findViewById(R.id.tab_my_ic);
		tab4 = finder.findViewById(R.id.tab_4);
		tabMainIc = (TextView) finder.findViewById(R.id.tab_main_ic);
		tabCtrIc = (TextView) finder.findViewById(R.id.tab_ctr_ic);
		tabCtrTv = (TextView) finder.findViewById(R.id.tab_ctr_tv);
		tab2 = finder.findViewById(R.id.tab_2);
		tabQiang = (TextView) finder.findViewById(R.id.tab_qiang);
		tab1 = finder.findViewById(R.id.tab_1);
		tabMainTv = (TextView) finder.findViewById(R.id.tab_main_tv);
                // One variable is reused for every listener; each anonymous class forwards the
                // click to a MainActivity handler.
                View.OnClickListener viewOnClickListener;
                
		// Each listener is attached only when its view exists in the current layout, so a layout
		// without, say, right_tv still binds the rest without throwing.
		if (titleBackTv != null) {
                    viewOnClickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            onBackClick();
                        }
                    };
                    titleBackTv.setOnClickListener(viewOnClickListener);
		}
		if (rightTv != null) {
                    viewOnClickListener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view) {
                            onRightClick();
                        }
                    };
                    rightTv.setOnClickListener(viewOnClickListener);
		}
		if (tab1 != null) {
                    viewOnClickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            onTab1Click();
                        }
                    };
                    tab1.setOnClickListener(viewOnClickListener);
		}
		if (tab3 != null) {
                    viewOnClickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            onTab3Click();
                        }
                    };
                    tab3.setOnClickListener(viewOnClickListener);
		}
		if (tab4 != null) {
                    viewOnClickListener = new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View view) {
                            onTab4Click();
                        }
                    };
                    tab4.setOnClickListener(viewOnClickListener);
		}
		// Called at the end of each binding pass, after the fields and listeners are set, so
		// loadData can rely on them; a second setContentView call runs it again.
		loadData();
	}

	/**
	 * Thread rule shared by the dialog and loading overrides below: a worker thread calling
	 * showConfirm(t, m, l) returns at once and the dialog appears when the main looper reaches the
	 * posted Runnable, while a main-thread call shows it synchronously.
	 */
	@Override
	public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
	{
		// Compares thread identity, so any thread other than the one owning the main looper takes
		// the posting path, including other looper threads.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					// The qualified MainActivity_.super is needed inside the anonymous Runnable;
					// calling this.showConfirm would re-enter this override instead of the base
					// method.
					MainActivity_.super.showConfirm(title, message, listener);
				}
			});
			// Without this return, the call would also run here on the calling thread, so the
			// dialog would be shown twice.
			return;
		}
		super.showConfirm(title, message, listener);
	}

	@Override
	public void showDefaultLoading(final String[] items)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showDefaultLoading(items);
				}
			});
			return;
		}
		super.showDefaultLoading(items);
	}

	@Override
	public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
				}
			});
			return;
		}
		super.showConfirmDialog(title, message, listenerYes, listenerNo);
	}

	@Override
	public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
			return;
		}
		super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
	}

	@Override
	public void showLoading(final int strId, final String[] objects)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showLoading(strId, objects);
				}
			});
			return;
		}
		super.showLoading(strId, objects);
	}

	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showLoadingDialog(strId, cancelable, objects);
				}
			});
			return;
		}
		super.showLoadingDialog(strId, cancelable, objects);
	}

	@Override
	public void showToast(final String message, final int duration, final Icon[] icons)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showToast(message, duration, icons);
				}
			});
			return;
		}
		super.showToast(message, duration, icons);
	}

	@Override
	public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
				}
			});
			return;
		}
		super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
	}

	@Override
	public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showConfirm(title, message, sureText, listener);
				}
			});
			return;
		}
		super.showConfirm(title, message, sureText, listener);
	}

	@Override
	public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
				}
			});
			return;
		}
		super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
	}

	/**
	 * Unlike the other overrides, a main-thread call also returns before the messages are shown;
	 * they appear only after the current looper message finishes.
	 */
	@Override
	public void showMessages(final String[] messages)
	{
		// Always deferred to the main looper, even when already on the main thread
		handler.post(new Runnable()
		{
			public void run() {
				MainActivity_.super.showMessages(messages);
			}
		});
	}

	@Override
	public void showLoading()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.showLoading();
				}
			});
			return;
		}
		super.showLoading();
	}

	/**
	 * A dismissLoading posted from a worker runs after any showLoading that thread posted earlier,
	 * because the handler runs Runnables in the order they were posted.
	 */
	@Override
	public void dismissLoading()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.dismissLoading();
				}
			});
			return;
		}
		super.dismissLoading();
	}

	@Override
	public void hideConfirmDialog()
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			handler.post(new Runnable()
			{
				public void run() {
					MainActivity_.super.hideConfirmDialog();
				}
			});
			return;
		}
		super.hideConfirmDialog();
	}

	/**
	 * Order matters: swap in viewInjector, register and set app, run the base onCreate, restore
	 * the previous notifier, then set the layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// replaceNotifier returns the notifier that was current, so that notifier can be put back
		// once this activity's setup is done.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
		initialize(savedInstanceState);
		super.onCreate(savedInstanceState);
		// After this, later registrations by other components go to the restored notifier, not to
		// this activity's notifier.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the restore, but it still reaches onViewChanged because the override below
		// fires viewInjector directly rather than the current notifier.
		setContentView(R.layout.activity_main_tab_layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Below API level 5 the back key does not call onBackPressed() by itself
		if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// A repeat count of 0 limits this to the first down event, so holding the key does not
			// call onBackPressed again and again.
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dismissConfirm() {
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
			{
				@Override
				public void run() {
					MainActivity_.super.dismissConfirm();
				}
			});
			return;
		}
		super.dismissConfirm();
	}

	@Override
	public void hideKeyboard() {
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.handler.post(new Runnable()
                        {
				@Override
                                
				public void run() {
					MainActivity_.super.hideKeyboard();
				}
			});
			return;
		}
		super.hideKeyboard();
	}

	/**
	 * All three overloads notify only after the base call has attached the new views, so
	 * findViewById in onViewChanged can find them.
	 */
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Fires onViewChanged on every call, so the fields are bound again and loadData repeats
		// for each new layout.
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
