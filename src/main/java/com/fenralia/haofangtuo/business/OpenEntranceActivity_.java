package com.fenralia.haofangtuo.business;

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
 * Generated subclass that binds views and click handlers after each setContentView and sends UI
 * calls from background threads to the main thread.
 */
public final class OpenEntranceActivity_ extends OpenEntranceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public OpenEntranceActivity_()
    {
        // Bound to the main looper so that posts from any thread run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initAppState(Bundle bundle)
    {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void onLoadResult(final int requestCode, final boolean result, final String permissions[])
    {
        // On the main thread the call runs at once. From any other thread it is posted and runs
        // later, so the caller cannot rely on it having finished when this returns.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.onLoadResult(requestCode, result, permissions);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.onLoadResult(requestCode, result, permissions);
			}

		});
	}
    }

    @Override
    public void onPermissionResult(final int requestCode, final String permissions[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.onPermissionResult(requestCode, permissions);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.onPermissionResult(requestCode, permissions);
			}

		});
	}
    }

    @Override
    public void showIcons(final String title, final int showicons, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showIcons(title, showicons, icons);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showIcons(title, showicons, icons);
			}

		});
	}
    }

    @Override
    public void showAlert(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showAlert(title, message, listener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showAlert(title, message, listener);
			}

		});
	}
    }

    @Override
    public void showConfirm(final String title, final String message, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showConfirm(title, message, positiveButtonClickListener, negativeButtonClickListener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showConfirm(title, message, positiveButtonClickListener, negativeButtonClickListener);
			}

		});
	}
    }

    @Override
    public void showAlertWithTitle(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showAlertWithTitle(title, message, buttonText, listener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showAlertWithTitle(title, message, buttonText, listener);
			}

		});
	}
    }

    @Override
    public void showDualChoice(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showDualChoice(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showDualChoice(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener);
			}

		});
	}
    }

    @Override
    public void showDualChoiceCancelable(final String title, final String message, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveButtonClickListener, final android.view.View.OnClickListener negativeButtonClickListener, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.showDualChoiceCancelable(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener, cancelable);
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.showDualChoiceCancelable(title, message, positiveText, negativeText, positiveButtonClickListener, negativeButtonClickListener, cancelable);
			}

		});
	}
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any id missing from the current layout gives a null field here. The null checks below
        // then leave that listener unset.
        titleLabel = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTextView = (TextView) finder.findViewById(R.id.right_tv);
        backTextView = (TextView) finder.findViewById(R.id.title_back_tv);
         {
            TextView tempView = rightTextView;
            if (tempView != null) {
                tempView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Bound at click time, so it calls the subclass's current onRightClick.
                        onRightClick();
                    }

                });
            }
        }

         {
            TextView tempView = backTextView;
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
	public void onDenied(final String[] permissions){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onDenied(permissions);
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					OpenEntranceActivity_.super.onDenied(permissions);
				}
			});
		}

	}

	@Override
	public void showChoiceDialog(final String title, final String message,final String positiveText, final String negativeText,
		final android.view.View.OnClickListener positiveButtonClickListener,final android.view.View.OnClickListener negativeButtonClickListener){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoiceDialog(title, message,positiveText,negativeText, positiveButtonClickListener,negativeButtonClickListener);
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					OpenEntranceActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, positiveButtonClickListener,negativeButtonClickListener);
				}
			});
		}
	}



	@Override
	public void onGranted(final String[] permissions){
		// Unlike the other wrappers, this always posts, even on the main thread. The super call
		// therefore runs after the current message finishes, never inside the caller.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OpenEntranceActivity_.super.onGranted(permissions);
			}
		});
	}

	@Override
	public void hideLoading(){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideLoading();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					OpenEntranceActivity_.super.hideLoading();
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
	public void dismissProgress(){
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.dismissProgress();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					OpenEntranceActivity_.super.dismissProgress();
				}
			});
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the listener registration in
        // initAppState goes into injectionHelper. The previous notifier is returned so it can be
        // put back.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate so that app is set and this listener is registered before the
        // base onCreate can call setContentView.
        initAppState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so later registrations elsewhere do not go into this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Only below SDK 5, an unrepeated back key (code 4) calls onBackPressed. The event still
        // goes to super afterwards.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onResumeBase()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.onResumeBase();
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.onResumeBase();
			}

		});
	}
    }

    @Override
    public void onStopBase()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.onStopBase();
    }else {
		mainHandler.post(new Runnable() {
			public void run() {
				OpenEntranceActivity_.super.onStopBase();
			}

		});
	}
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Calls onViewChanged right after the layout is set, so the view fields are bound again
        // each time the content view changes.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }

}
