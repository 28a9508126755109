/*
 * Lets the upgrade dialog's UI calls be made from any thread. Most overrides check whether the
 * caller is on the main looper's thread: if so they run the base method at once, otherwise they
 * post it to a main-thread Handler. A few methods always post, even from the main thread. onCreate
 * installs this instance's notifier while the base class builds. Each setContentView then fires
 * that notifier, so onViewChanged can look up the title-bar views and attach click handlers.
 * initialize also fills the inherited app field from App_.getInstance().
 */
package com.fenralia.haofangtuo.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

/**
 * The instance is both the view host that onViewChanged searches and the listener that the
 * injector notifies.
 */
public final class UpgradeDialog_ extends UpgradeDialogBase implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate and is notified after every
     * setContentView. It is the current notifier only while onCreate runs.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private Handler handler;

    public UpgradeDialog_() {
        // The Handler is bound to the main looper rather than the constructing thread's looper.
        // Posts from any background thread therefore always run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    private void initialize(final Bundle paramBundle) {
        // Registration goes to whichever notifier is current at the moment. initialize must
        // therefore run inside the window where onCreate has swapped in injector, or onViewChanged
        // would never be called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override public void showAlert(final int messageId, final boolean cancelable, final String[] items) {
        // On the main thread the base method finishes before this returns. From any other thread
        // the call returns at once and the work runs later, in posting order. The Runnable
        // captures the items array reference, not its contents, so element changes made before it
        // runs are visible to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlert(messageId, cancelable, items);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showAlert(messageId, cancelable, items);
                }
            });
        }
    }



    @Override public void showMessage(final int msgId, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(msgId, items);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showMessage(msgId, items);
                }
            });
        }
    }

    @Override public void showFromActivity(final Activity activity, final int id, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFromActivity(activity, id, items);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showFromActivity(activity, id, items);
                }
            });
        }
    }

    @Override public void showFragment(final Fragment fragment) {
        // Unlike most methods here, this one always posts, even on the main thread. The fragment
        // is therefore not shown when the call returns.
        handler.post(new Runnable() {

            @Override public void run() {
                UpgradeDialog_.super.showFragment(fragment);
            }
        });
    }

    @Override public void showFragmentWithTag(final Fragment fragment, final String tag) {
        // Always deferred, the same way as showFragment, whichever thread calls it.
        handler.post(new Runnable() {

            @Override public void run() {
                UpgradeDialog_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override public void showViewAt(final View view, final int i) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showViewAt(view, i);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showViewAt(view, i);
                }
            });
        }
    }

    @Override public void onViewChanged(final HasViews paramViewHost) {
        // Runs after each setContentView, so a later layout swap looks the views up again and
        // attaches fresh listeners. findViewById returns null when the layout lacks an id, and the
        // null checks below let layouts without a back or right title item work. pageLabel is only
        // stored, with no listener.
        rightText = ((TextView) paramViewHost.findViewById(R.id.right_tv));
        pageLabel = ((TextView) paramViewHost.findViewById(R.id.title_pagelabel_tv));
        backText = ((TextView) paramViewHost.findViewById(R.id.title_back_tv));
        if (backText != null) {
            backText.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View view) {
                    UpgradeDialog_.this.onBackClicked();
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View view) {
                    UpgradeDialog_.this.onRightClicked();
                }
            });
        }
    }

    @Override public void showIcons(final String title, final int i, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIcons(title, i, icons);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showIcons(title, i, icons);
                }
            });
        }
    }

    @Override public void showConfirm(final String id, final String button, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(id, button, listener);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showConfirm(id, button, listener);
                }
            });
        }
    }

    @Override public void showButtons(final String id, final String button, final View.OnClickListener listener, final View.OnClickListener clickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtons(id, button, listener, clickListener1);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showButtons(id, button, listener, clickListener1);
                }
            });
        }
    }

    @Override public void showTitledConfirm(final String version, final String id, final String button, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledConfirm(version, id, button, listener);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showTitledConfirm(version, id, button, listener);
                }
            });
        }
    }

    @Override public void showDetailed(final String version, final String id, final String button, final String button1, final View.OnClickListener listener, final View.OnClickListener clickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDetailed(version, id, button, button1, listener, clickListener1);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showDetailed(version, id, button, button1, listener, clickListener1);
                }
            });
        }
    }

    @Override public void showDetailedFlag(final String id, final String service, final String date, final String button, final View.OnClickListener listener, final View.OnClickListener clickListener1, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDetailedFlag(id, service, date, button, listener, clickListener1, cancelable);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showDetailedFlag(id, service, date, button, listener, clickListener1, cancelable);
                }
            });
        }
    }

    @Override public void showList(final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showList(items);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.showList(items);
                }
            });
        }
    }

    @Override public void updateButtons(final String id, final String version, final String button, final String button1, final View.OnClickListener listener, final View.OnClickListener clickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateButtons(id, version, button, button1, listener, clickListener1);
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.updateButtons(id, version, button, button1, listener, clickListener1);
                }
            });
        }
    }

    @Override
    public void updateList(final String[] items) {
        // Always posts, so even a main-thread caller sees the list updated only after the current
        // message finishes.
        handler.post(new Runnable() {

            @Override
            public void run() {
                UpgradeDialog_.super.updateList(items);
            }
        });
    }



    @Override public void onDialogShow() {
        // The show/hide, progress, retry, cancel and skip callbacks below all use the same
        // main-thread check and post fallback as the show methods.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDialogShow();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onDialogShow();
                }
            });
        }
    }

    @Override public void onDialogHide() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDialogHide();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onDialogHide();
                }
            });
        }
    }

    @Override public void onProgressStart() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onProgressStart();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onProgressStart();
                }
            });
        }
    }

    @Override public void onProgressEnd() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onProgressEnd();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onProgressEnd();
                }
            });
        }
    }

    @Override public void onRetry() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRetry();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onRetry();
                }
            });
        }
    }

    @Override public void onCancel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCancel();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onCancel();
                }
            });
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // The order matters. Swap in injector first so initialize registers with it.
        // super.onCreate may then call setContentView, which fires injector. Finally the previous
        // notifier is restored so that other objects' registrations are unaffected.
        OnViewChangedNotifier localViewHost = OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localViewHost);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is the back key turned into onBackPressed here, because later
        // platforms call onBackPressed themselves. The repeat-count test ignores auto-repeated key
        // events. The event is still passed to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onSkip() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSkip();
        } else {
            handler.post(new Runnable() {

                @Override public void run() {
                    UpgradeDialog_.super.onSkip();
                }
            });
        }
    }



    @Override public void setContentView(int layoutResID) {
        // super runs first so the new views exist before the listener's findViewById calls.
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override public void setContentView(View view) {
        // Same notify-after-inflate order as the resource-id variant.
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same order again; params are passed through unchanged.
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

}
