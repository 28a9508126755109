/*
 * Binds the title bar, two EditTexts and two buttons of ReleaseRequestStep1Activity and routes its
 * UI helper calls onto the main thread. onCreate temporarily installs this instance's
 * OnViewChangedNotifier, registers the activity and sets app, runs the parent onCreate, then puts
 * the old notifier back. Every setContentView overload then notifies it, and onViewChanged looks
 * up the views and wires clicks: back to onBackClick, right to onRightClick, and both the save and
 * input_ctr buttons to handleButtonClick. Each dialog, loading, toast, keyboard and confirm
 * override calls the parent directly on the main thread and otherwise posts it to mainHandler,
 * except showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity is its own view finder (HasViews) and its own listener (OnViewChangedListener), so
 * onViewChanged receives this activity.
 */
public final class ReleaseRequestStep1Activity_ extends ReleaseRequestStep1Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it holds this activity as a listener once onCreate has registered it,
     * and the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Created in the constructor on the main looper, so anything posted through it executes on the
     * UI thread.
     */
    private Handler mainHandler;

    public ReleaseRequestStep1Activity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called only from onCreate, after the notifier swap and before the parent onCreate;
     * registering at any other time would add this activity to a different current notifier.
     */
    private void initAppState(Bundle bundle)
    {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigning app here makes it available to the parent onCreate and to everything it calls.
        app = App_.getInstance();
    }


    @Override
    public void showLoadingDialog(final int requestCode, final boolean result, final String permissions[])
    {
        // On the UI thread the parent method runs immediately; otherwise the call is queued on
        // mainHandler and this method returns before it happens, so callers cannot expect the
        // loading dialog to exist yet.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showLoadingDialog(requestCode, result, permissions);
    }else {
		// The anonymous runnable needs ReleaseRequestStep1Activity_.super to reach the parent
		// implementation; a plain call would go through this override again.
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showLoadingDialog(requestCode, result, permissions);
			}

		});
	}
    }

    @Override
    public void showLoading(final int requestCode, final String permissions[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showLoading(requestCode, permissions);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showLoading(requestCode, permissions);
			}

		});
	}
    }

    /**
     * Toasts posted from a worker keep their order relative to other calls that worker posts to
     * the same handler.
     */
    @Override
    public void showToast(final String title, final int showicons, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showToast(title, showicons, icons);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showToast(title, showicons, icons);
			}

		});
	}
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showConfirm(title, message, listener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showConfirm(title, message, listener);
			}

		});
	}
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showConfirmDialog(title, message, positiveButtonClickListener, negativeButtonClickListener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showConfirmDialog(title, message, positiveButtonClickListener, negativeButtonClickListener);
			}

		});
	}
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showConfirm(title, message, buttonText, listener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showConfirm(title, message, buttonText, listener);
			}

		});
	}
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showDialog(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showDialog(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener);
			}

		});
	}
    }

    /**
     * cancelable is a primitive, so its value at call time is what the queued runnable passes on.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showDialogCancelable(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener, cancelable);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener, cancelable);
			}

		});
	}
    }

    /**
     * Looks the views up again on every notification; a view id absent from the current layout
     * yields a null field and no listener for it.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        // nameEt and telEt get no listeners here; only their field references are refreshed.
        nameEt = (EditText) finder.findViewById(R.id.release_request_step1_name_et);
        telEt = (EditText) finder.findViewById(R.id.release_request_step1_tel_et);
         {
            TextView tempView = titleBackTv;
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        onBackClick();
                    }

                });
            }
        }

         {
            TextView tempView = rightTv;
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        onRightClick();
                    }

                });
            }
        }

         {
            // The save and input_ctr buttons are not stored in fields; they are looked up only to
            // attach listeners.
            View tempView = finder.findViewById(R.id.release_request_step1_save_bt);
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Both buttons share handleButtonClick and pass the clicked view, so that
                        // method has to tell them apart from the view itself, for example by its
                        // id.
                        handleButtonClick(view);
                    }

                });
            }
        }

         {
            // Guarded like the others, so a layout without the input_ctr button leaves it unwired.
            View tempView = finder.findViewById(R.id.release_request_step1_input_ctr_bt);
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        handleButtonClick(view);
                    }

                });
            }
        }

    }


	@Override
	public void showDefaultLoading(final String[] permissions){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDefaultLoading(permissions);
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					ReleaseRequestStep1Activity_.super.showDefaultLoading(permissions);
				}
			});
		}

	}

	@Override
	public void showDialogCancelableDefault(final String title, final String message,final String positiveText, final String negativeText,
		final android.view.View.OnClickListener positiveButtonClickListener,final android.view.View.OnClickListener negativeButtonClickListener){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showDialogCancelableDefault(title, message,positiveText,negativeText, positiveButtonClickListener,negativeButtonClickListener);
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					ReleaseRequestStep1Activity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveButtonClickListener,negativeButtonClickListener);
				}
			});
		}
	}



	@Override
	public void showMessages(final String[] permissions){
		// No thread check: even a main-thread call is deferred to a later loop pass, so the parent
		// showMessages never runs before this method returns.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ReleaseRequestStep1Activity_.super.showMessages(permissions);
			}
		});
	}

	@Override
	public void dismissLoading(){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissLoading();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					ReleaseRequestStep1Activity_.super.dismissLoading();
				}
			});
		}
	}

	@Override
	public void showLoading(){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoading();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					ReleaseRequestStep1Activity_.super.showLoading();
				}
			});
		}
	}

	@Override
	public void hideConfirmDialog(){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideConfirmDialog();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					ReleaseRequestStep1Activity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is the one that was current before; saving it lets the swap
        // be undone once the parent onCreate is done.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initAppState(savedInstanceState);
        // A setContentView inside the parent onCreate lands in the overrides below and binds the
        // views during this call.
        super.onCreate(savedInstanceState);
        // Undoing the swap keeps later registrations elsewhere out of this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below ECLAIR (API 5) the initial back press, with repeat count 0, triggers
        // onBackPressed; the key still reaches the parent onKeyDown.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.dismissConfirm();
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.dismissConfirm();
			}

		});
	}
    }

    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.hideKeyboard();
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				ReleaseRequestStep1Activity_.super.hideKeyboard();
			}

		});
	}
    }

    @Override
    public void setContentView(int layoutResId) {
        // Triggers onViewChanged, which rebinds the fields and listeners.
        super.setContentView(layoutResId);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Notification follows the parent call, so the lookups in onViewChanged run against the
        // view just set.
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        // Same order with layout params: set the content first, then notify.
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

}
