/*
 * Binds the second-hand house home page layout to its base activity's fields and click handlers,
 * and lets the base class's dialog, toast, loading and keyboard calls be made from any thread.
 * onCreate makes this activity's own view-change notifier current and registers on it before the
 * base onCreate runs. From then on, each setContentView overload fires onViewChanged, which looks
 * up views by id, wires clicks and calls initViews last. Most UI overrides run the base method at
 * once on the main thread and post it to a main-looper handler otherwise; showDefaultLoading
 * always posts.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.homepage;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHandHouseBanner;

/**
 * The view lookup and thread routing here only take effect when this final subclass, not the base
 * activity, is the one started.
 */
public final class SecondHandHouseHomePageActivity_ extends
		SecondHandHouseHomePageActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
	/**
	 * Owned by this activity and made current only during onCreate; listeners registered then stay
	 * on it, so later setContentView calls notify them too.
	 */
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
	/**
	 * Built on the main looper at construction, so every posted Runnable runs on the UI thread, in
	 * the order posted, whatever thread posted it.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	
	@Override
	public void showLoadingDialog(final int strId, final boolean cancelable, final java.lang.String[] objects) {
		// Compares the calling thread with the main looper's thread. On the main thread the base
		// method runs before this returns. From any other thread it is only queued, so the caller
		// must not expect the dialog to exist on return.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingDialog(strId, cancelable, objects);
		} else {
			// The Runnable captures the final parameters; the objects array is captured by
			// reference, so element changes made before the post runs are seen by the base method.
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// The qualified super call reaches the base implementation from inside the
					// anonymous class; an unqualified call would go back through this override's
					// thread check.
					SecondHandHouseHomePageActivity_.super.showLoadingDialog(strId, cancelable, objects);
					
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
					SecondHandHouseHomePageActivity_.super.showLoading(strId, objects);
					
				}
			});
		}	
	}
	
	/**
	 * A toast requested from a worker thread appears only once the main looper reaches this post.
	 */
	@Override
	public void showToast(final java.lang.String message, final int duration, final com.melbetor.android.library.util.icon.Icon[] icons) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration, icons);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseHomePageActivity_.super.showToast(message, duration, icons);
					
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
					SecondHandHouseHomePageActivity_.super.showConfirm(title, message, listener);
					
				}
			});
		}	
	}
	
	/**
	 * Called from a background thread, this returns before the dialog shows, so listenerYes and
	 * listenerNo cannot fire until the posted call has run.
	 */
	@Override
	public void showConfirmDialog(final java.lang.String title, final java.lang.String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showConfirmDialog(title, message, listenerYes, listenerNo);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseHomePageActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
					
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
					SecondHandHouseHomePageActivity_.super.showConfirm(title, message, buttonText, listener);
					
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
					SecondHandHouseHomePageActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
					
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
					SecondHandHouseHomePageActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
					
				}
			});
		}	
	}
	
	
	
	/**
	 * Runs before the base onCreate, so the registration goes to viewInjector, made current just
	 * before. The app field is also set here, so it is filled by the time base code runs in its
	 * own onCreate.
	 */
	private void injectAndInit(Bundle savedInstanceState) {
		// register this activity for view-change notifications
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
		app = App_.getInstance();	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// make this activity's notifier current while the superclass initializes
		org.androidannotations.api.view.OnViewChangedNotifier oldViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		// Must follow the swap above; called before it, the registration would land on another
		// notifier, onViewChanged would never run and every view field would stay null.
		injectAndInit(savedInstanceState);
		// If the base onCreate sets the content view, the overrides below notify viewInjector, so
		// views are bound and initViews has run before this call returns.
		super.onCreate(savedInstanceState);
		// Puts back the notifier that was current before, so registrations made after onCreate by
		// other objects do not land on this activity's notifier.
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(oldViewInjector);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// very old platform versions do not call onBackPressed themselves
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			// A repeat count of 0 keeps a held back key from calling onBackPressed more than once;
			// the event still goes to the base method below.
			if (keyCode ==  KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        		onBackPressed();        
        	}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void hideConfirmDialog() {
		// A hide posted from a worker thread runs after any show posted earlier, because both go
		// through the same main-looper queue in order.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideConfirmDialog();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseHomePageActivity_.super.hideConfirmDialog();
					
				}
			});
		}	
	}
	
	@Override
	public void dismissConfirm() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissConfirm();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseHomePageActivity_.super.dismissConfirm();
					
				}
			});
		}	
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Each overload notifies only after the base call has set the layout, so the views exist
		// when onViewChanged searches for them. A second setContentView rebinds every field from
		// the new layout and calls initViews again.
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
		
		// Any lookup returns null when its id is absent from the current layout. Fields are
		// assigned regardless, and clicks are wired only for non-null views.
		titlePageLabelTv = (TextView)source.findViewById(R.id.title_pagelabel_tv);
		rightTv = (TextView)source.findViewById(R.id.right_tv);
		titleBackTv = (TextView)source.findViewById(R.id.title_back_tv);
		coordinatorLayout = (CoordinatorLayout)source.findViewById(R.id.cor_layout);
		taskRecyclerView = (RecyclerView)source.findViewById(R.id.secondhandhouse_task_rv);
		refreshList = (SwipeRefreshRecyclerView)source.findViewById(R.id.list_dos);
		appBarLayout = (AppBarLayout)source.findViewById(R.id.appbar);
		itemCountText = (TextView)source.findViewById(R.id.tv_dos_item_number);
		taskTitleAllIconTv = (TextView)source.findViewById(R.id.tv_secondhouse_task_title_all_icon);
		tabRecyclerView = (RecyclerView)source.findViewById(R.id.secondhandhouse_tab_rv);
		emptyView = (NestedScrollView)source.findViewById(R.id.common_empty_view);
		networkErrorView = source.findViewById(R.id.network_err_ly);
		banner = (SecondHandHouseBanner)source.findViewById(R.id.secondhandhouse_shouye_banner);
		gpMenuLayout = (LinearLayout)source.findViewById(R.id.ad_rv_layout);
		adRecyclerView = (RecyclerView)source.findViewById(R.id.secondhandhouse_ad_rv);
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
			// Views with no field are looked up only to attach a handler and are not kept.
			View view = source.findViewById(R.id.fab_pull);
			if (view!=null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						expandAppBar();
					}
				});
			}
		}
		{
			View view = source.findViewById(R.id.tv_secondhouse_task_title_all);
			if (view!=null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onTaskAllClick(view);
					}
				});
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onTaskAllClick(view);
					}
				});
			}
		}
		{
			// The plain task title opens the same onTaskAllClick as the all title and its icon
			// text, receiving the tapped view.
			View view = source.findViewById(R.id.tv_secondhouse_task_title);
			if (view!=null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onTaskAllClick(view);
					}
				});
			}
		}
		{
			// Tapping the empty-data layout calls retryLoad, so the empty state also acts as a
			// retry control.
			View view = source.findViewById(R.id.have_no_data_empty_layout);
			if (view!=null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						retryLoad();
					}
				});
			}
		}
		// Runs last so it sees every field and handler set above; it runs on whichever thread
		// called setContentView.
		initViews();
		
	}
	
	@Override
	public void showMessages(final java.lang.String[] messages) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showMessages(messages);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseHomePageActivity_.super.showMessages(messages);
					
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
					SecondHandHouseHomePageActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
					
				}
			});
		}	
	}
	
	/**
	 * Unlike the other overrides, this posts even from the main thread, so the loading view
	 * appears only after the current main-thread task finishes.
	 */
	@Override
	public void showDefaultLoading(final java.lang.String[] textIds) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				SecondHandHouseHomePageActivity_.super.showDefaultLoading(textIds);
				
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
					SecondHandHouseHomePageActivity_.super.showLoading();
					
				}
			});
		}	
	}
	
	@Override
	public void dismissLoading() {
		// From a worker thread, a showLoading followed by dismissLoading are queued in that order,
		// so the pair still ends with the loading view dismissed.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					SecondHandHouseHomePageActivity_.super.dismissLoading();
					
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
					SecondHandHouseHomePageActivity_.super.hideKeyboard();
					
				}
			});
		}	
	}
	
}
