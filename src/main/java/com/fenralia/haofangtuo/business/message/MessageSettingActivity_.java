/*
 * Wraps the message-setting screen so that its views get bound and its UI calls run on the main
 * thread. onCreate makes this activity's own notifier current while init registers the activity as
 * its listener. Each setContentView variant then fires that notifier, which calls onViewChanged to
 * look up the title, list, layout and switch views by id, attach click handlers and finish with
 * initDefaultViews. The dialog, loading, toast and keyboard methods run the parent's version at
 * once on the main thread and otherwise post it to one shared main-looper Handler.
 */
package com.fenralia.haofangtuo.business.message;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.WiperSwitch;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageSettingActivity_ extends MessageSettingActivity
        implements HasViews, OnViewChangedListener
{


    /**
     * Notifier for this activity alone: onCreate makes it current while listeners register, and
     * every setContentView override fires it so onViewChanged runs once a layout exists.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread, in posting
     * order, whichever thread posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate while viewInjector is the current notifier, so the registration below
     * attaches this activity to viewInjector. The savedInstanceState argument is not read.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate is called, so the field is already filled when the parent's
        // onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int type, final boolean flag, final String[] items) {
        // The same dispatch is used by the UI methods below. On the main thread the parent method
        // runs now and its effect is visible on return. From any other thread the call is posted
        // and runs later, so the caller returns before the dialog appears. The array is captured
        // by reference, so changes made to items before the post runs are seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(type, flag, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent's method directly from inside
                    // the anonymous class, skipping this override's thread check.
                    MessageSettingActivity_.super.showLoadingDialog(type, flag, items);
                }
            });
        }
    }

    @Override
    public void showLoading(final int type, final String[] items) {
        // Overload without the flag argument, dispatched by the same main-thread check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(type, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showLoading(type, items);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int count, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, count, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showToast(title, count, icons);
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
                    MessageSettingActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showConfirmDialog(title, message, listener1, listener2);
                }
            });
        }
    }

    /**
     * Overload with an extra name argument; it is dispatched exactly like the three-argument
     * showConfirm above.
     */
    @Override
    public void showConfirm(final String title, final String message, final String name, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, name, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showConfirm(title, message, name, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String name1, final String name2, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, name1, name2, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showDialog(title, message, name1, name2, listener1, listener2);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String name1, final String name2, final View.OnClickListener listener1, final View.OnClickListener listener2, final boolean touchHide) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, name1, name2, listener1, listener2, touchHide);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showDialogCancelable(title, message, name1, name2, listener1, listener2, touchHide);
                }
            });
        }
    }

    /**
     * Reached through viewInjector after each setContentView, so lookups search the layout just
     * set. An id missing from that layout leaves its field null, and the null checks below then
     * skip its listener. A view of another type makes its cast throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.settingListView = ((ListView) hasViews.findViewById(R.id.activity_message_setting_lv));
        this.defaultRl = ((RelativeLayout) hasViews.findViewById(R.id.activity_message_setting_default_rl));
        this.messageSettingSwitch = ((WiperSwitch) hasViews.findViewById(R.id.message_setting_switch));
        this.pushSoundSwitch = ((WiperSwitch) hasViews.findViewById(R.id.push_setting_switch_sound));
        this.titleBackTv = this.titleBackTv;
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageSettingActivity_.this.onBackClick();
                }
            });
            // setOnClickListener replaces the listener set just above, so only this one stays
            // attached; a tap calls onBackClick once.
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageSettingActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageSettingActivity_.this.onRightClick();
                }
            });
        }
        // Only the message switch gets a click handler in this method; pushSoundSwitch is looked
        // up but given none here.
        if (this.messageSettingSwitch != null) {
            this.messageSettingSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageSettingActivity_.this.onSwitchClick();
                }
            });
        }
        // Runs last, after every field and listener above is set, so it can use them. Every
        // setContentView call reaches this point, so it runs again whenever the content view is
        // replaced.
        initDefaultViews();
    }

    /**
     * Passes the strings array to the parent unchanged, on the main thread or through a post.
     */
    @Override
    public void showDefaultLoading(final String[] strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(strings);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showDefaultLoading(strings);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String name1, final String name2, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, name1, name2, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showDialogCancelableDefault(title, message, name1, name2, listener1, listener2);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] strings) {
        // Unlike the other UI methods, this always posts, even on the main thread, so the messages
        // appear only after the current main-thread work has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageSettingActivity_.super.showMessages(strings);
            }
        });
    }

    /**
     * Hides the confirm dialog through the same main-thread dispatch. A call from a worker thread
     * queues behind any show call posted earlier, so it hides that dialog.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.dismissConfirm();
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
                    MessageSettingActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and the call after super.onCreate
        // puts it back. Registrations made by init and by the parent's onCreate therefore land in
        // viewInjector only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored, yet it still fires viewInjector through
        // the override below. Views are bound here, after super.onCreate has returned, so the view
        // fields are still null while the parent's onCreate runs.
        setContentView(R.layout.activity_message_setting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 (ECLAIR) the platform has no onBackPressed routing, so the first,
        // non-repeated back press is forwarded by hand. The event still goes on to super.onKeyDown
        // afterwards.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        // Dismisses the loading dialog on the main thread. A posted dismiss runs after any show
        // call posted earlier, so show and dismiss keep their order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageSettingActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the layout is installed before the notifier triggers onViewChanged.
        // In the other order every findViewById would search no content and return null.
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same order as the resource-id overload: install the view, then bind fields from it.
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Layout params go to the parent unchanged; binding again follows the install.
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }
}
