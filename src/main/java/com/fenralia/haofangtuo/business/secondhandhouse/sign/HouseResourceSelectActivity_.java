/*
 * Adds injection, view binding and main-thread routing around the house-resource search and
 * selection screen. onCreate installs viewBinder as the current notifier, registers this activity,
 * sets app, runs the superclass onCreate and restores the previous notifier; no intent extras are
 * read. Each setContentView overload fires onViewChanged. That callback resolves the title-bar
 * views, the empty-data layout, the refreshable list and the search field, wires the right, back,
 * cancel-search and add-new-house clicks, then calls initViews. The dialog, toast, loading and
 * keyboard helpers run at once on the main thread or are posted there through mainHandler;
 * showMessages is always posted.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that adds the wiring to the selection screen; as HasViews it passes itself to
 * onViewChanged as the view finder.
 */
public final class HouseResourceSelectActivity_
    extends HouseResourceSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them after every
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Main-looper handler that carries UI calls from background threads onto the UI thread; it
     * exists from construction on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The static register call adds this activity to the notifier that is current, so this method
     * depends on onCreate having installed viewBinder first.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this); 
        // Only app is injected here; this screen takes nothing from its intent.
        app = App_.getInstance();
    }

    /**
     * Checks the calling thread against the main looper's thread: on the main thread the dialog is
     * built at once, and otherwise a Runnable is queued, so the caller continues before anything
     * is shown.
     */
    @Override
     public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showLoadingDialog(strId,cancelable,objects);
        } else {
            // Inside the Runnable, HouseResourceSelectActivity_.super reaches the superclass
            // method without passing through this override again.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showLoadingDialog(strId,  cancelable,  objects) ;
                }
            });
        }
    }

    @Override
     public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showLoading (strId , objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showLoading (strId , objects) ;
                }
            });
        }
    }

    @Override
     public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showToast(message,duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showToast(message, duration, icons) ;
                }
            });
        }
    }

    /**
     * Both showConfirm overloads keep the DialogInterface.OnClickListener as given; the one
     * declared next also passes a button label through.
     */
    @Override
     public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showConfirm(title, message , listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showConfirm(title, message , listener) ;
                }
            });
        }
    }

    @Override
     public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showConfirmDialog(title, message , listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showConfirmDialog(title, message , listenerYes, listenerNo) ;
                }
            });
        }
    }

    @Override
     public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showConfirm(title, message , buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showConfirm(title, message , buttonText, listener) ;
                }
            });
        }
    }

    @Override
     public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo) ;
                }
            });
        }
    }

    /**
     * The cancelable flag and both listeners reach the superclass as given, whichever thread the
     * call came from.
     */
    @Override
     public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable) ;
                }
            });
        }
    }

    /**
     * Called after each setContentView, so the fields always refer to views in the current layout
     * and are null where an id is missing. The casts require the layout types to match, for
     * example search_house_resource_list_view must be a SwipeRefreshRecyclerView and
     * hft_search_text_name an IconEditText.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        // emptyView and recyclerView are only looked up here; how they are shown or filled is left
        // to initViews and the superclass.
        emptyView = ((LinearLayout) finder.findViewById(R.id.ll_no_data_empty));
        recyclerView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.search_house_resource_list_view));
        searchEdit = ((IconEditText) finder.findViewById(R.id.hft_search_text_name));
        // Each handler is attached only when its view was found, so a layout lacking a view just
        // loses that click.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceSelectActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceSelectActivity_.this.onBackClick();
                }
            });
        }
        // The cancel-search and add-new-house views are looked up only to attach handlers and are
        // not stored in fields.
        View view = finder.findViewById(R.id.cancel_page_search_tv);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceSelectActivity_.this.onCancel();
                }
            });
        }
        View addNewHouseView = finder.findViewById(R.id.add_new_house_tv);
        if (addNewHouseView != null) {
            addNewHouseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseResourceSelectActivity_.this.onAddNewHouse();
                }
            });
        }
        // initViews runs after all lookups and listeners, so it can use every field set above.
        initViews();
    }

    @Override
     public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showDefaultLoading(textIds) ;
                }
            });
        }
    }

    @Override
     public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo) ;
                }
            });
        }
    }

    /**
     * Always posted, even on the main thread, so the messages are shown after the current
     * main-thread work ends and after calls posted earlier.
     */
    @Override
    public void showMessages(final String messages[]) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HouseResourceSelectActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * Hiding the dialog follows the same routing, so a hide called from a background thread is
     * queued behind any show posted before it.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * replaceNotifier installs viewBinder and returns the old notifier. Registration and
     * super.onCreate both run with viewBinder current, and the old notifier is then put back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initInjection(savedInstanceState);
        // app is set before this call, so the superclass can use it during its own onCreate, and
        // any setContentView made here triggers onViewChanged.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    /**
     * Below API level ECLAIR, a back key with repeat count 0 calls onBackPressed; repeated events
     * (count 1 and up) from a held key do not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // Every key event still reaches super.onKeyDown, so other keys and newer API levels keep
        // the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
     public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
     public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HouseResourceSelectActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The notification comes after super.setContentView so that onViewChanged finds the views of
     * the new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Same ordering for content given as a View: set it first, then rebind.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Same ordering when layout params come with the view.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

}
