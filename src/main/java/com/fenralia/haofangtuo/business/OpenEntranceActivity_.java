/*
 * Binds the title-bar views of OpenEntranceActivity and moves its UI helper calls onto the main
 * thread. onCreate installs this instance's OnViewChangedNotifier, registers the activity, sets
 * app, runs the parent onCreate and then restores the previous notifier. From then on every
 * setContentView overload fires onViewChanged. That method looks up the title label, back and
 * right TextViews and routes their clicks to onBackClick and onRightClick. Each dialog, loading,
 * toast, keyboard and confirm override runs the parent method directly on the main thread and
 * otherwise posts it to mainHandler, except showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can pass this activity as the view finder to onViewChanged,
 * and OnViewChangedListener so it receives that call.
 */
public final class OpenEntranceActivity_ extends OpenEntranceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current one while registering, and
     * the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler mainHandler;

    public OpenEntranceActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while injectionHelper is the installed notifier, so registration adds this activity
     * to it rather than to whichever notifier was current before; the bundle is not read here.
     */
    private void initAppState(Bundle bundle)
    {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so the parent onCreate can already use app.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int requestCode, final boolean result, final String permissions[])
    {
        // Comparing with the main looper's thread picks the path: on the UI thread the parent runs
        // synchronously before this method returns; from any other thread the call is queued and
        // this method returns at once, before the dialog exists.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showLoadingDialog(requestCode, result, permissions);
    }else {
		// The parameters are final so the runnable can capture them; the array is captured by
		// reference, so changes made to it before the runnable runs are seen by the parent call.
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showLoadingDialog(requestCode, result, permissions);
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
		// Runnables posted from one thread run in the order posted, so a showLoading followed by
		// dismissLoading from a worker still shows and then hides.
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showLoading(requestCode, permissions);
			}

		});
	}
    }

    @Override
    public void showToast(final String title, final int showicons, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showToast(title, showicons, icons);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showToast(title, showicons, icons);
			}

		});
	}
    }

    /**
     * Takes a DialogInterface listener, whereas showConfirmDialog takes View listeners; both use
     * the same thread dispatch.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showConfirm(title, message, listener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showConfirm(title, message, listener);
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
				OpenEntranceActivity_.super.showConfirmDialog(title, message, positiveButtonClickListener, negativeButtonClickListener);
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
				OpenEntranceActivity_.super.showConfirm(title, message, buttonText, listener);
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
				OpenEntranceActivity_.super.showDialog(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener);
			}

		});
	}
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showDialogCancelable(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener, cancelable);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener, cancelable);
			}

		});
	}
    }

    /**
     * Runs each time injectionHelper is notified, so the fields are looked up again after every
     * setContentView; an id missing from the current layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
         {
            TextView tempView = rightTv;
            // The null check skips wiring when the layout has no right_tv, so such a layout does
            // not throw here.
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        onRightClick();
                    }

                });
            }
        }

         {
            // Same guard for the back label, whose clicks go to onBackClick.
            TextView tempView = titleBackTv;
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        onBackClick();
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
					OpenEntranceActivity_.super.showDefaultLoading(permissions);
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
					OpenEntranceActivity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveButtonClickListener,negativeButtonClickListener);
				}
			});
		}
	}



	/**
	 * Unlike the other overrides it posts even when already on the main thread, so the parent
	 * showMessages always runs on a later loop pass and never before this method returns.
	 */
	@Override
	public void showMessages(final String[] permissions){
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OpenEntranceActivity_.super.showMessages(permissions);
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
					OpenEntranceActivity_.super.dismissLoading();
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
					OpenEntranceActivity_.super.showLoading();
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
					OpenEntranceActivity_.super.hideConfirmDialog();
				}
			});
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs injectionHelper as current and returns the previous notifier,
        // which is kept for restoring.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initAppState(savedInstanceState);
        // Any setContentView reached inside the parent onCreate goes through the overrides below,
        // so the views are bound before it returns.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the swap to this onCreate, so listeners
        // registered elsewhere afterwards do not land in this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On SDKs below ECLAIR (API 5) the first back press, not an auto-repeat, calls
        // onBackPressed; the event is still passed to the parent, whose return value is used.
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
				OpenEntranceActivity_.super.dismissConfirm();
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
				OpenEntranceActivity_.super.hideKeyboard();
			}

		});
	}
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifies after the parent has set the content, so findViewById in onViewChanged sees the
        // new hierarchy; all three variants keep this order.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

}
