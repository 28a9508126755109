package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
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

/**
 * Subclass of BaseAlbumActivity that binds the title views, wires their clicks and routes UI calls
 * onto the main thread. Launch this class rather than the base.
 */
public final class NewSingleAlbumActivity_ extends BaseAlbumActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work always runs on the UI thread.
     */
    private Handler mainHandler;

    /**
     * Runs only inside onCreate's notifier swap, so registration reaches this activity's own
     * notifier.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appInstance = App_.getInstance();
    }

    public NewSingleAlbumActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Same-thread calls run at once. Calls from other threads are posted and return before the
     * work has run.
     */
    @Override
    public void updateState(final int index, final boolean flag, final String values[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateState(index, flag, values);
            return;
        } else
        {
            // Deferred path. A plain super would bind to the Runnable, so the qualified super
            // below is required.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.updateState(index, flag, values);
                }
            });
            return;
        }
    }

    /**
     * Routed like updateState. The array reference is captured, not its contents at call time.
     */
    @Override
    public void updateItems(final int index, final String items[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateItems(index, items);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.updateItems(index, items);
                }
            });
            return;
        }
    }

    /**
     * Routed to the main thread like updateState.
     */
    @Override
    public void showIcons(final String title, final int index, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showIcons(title, index, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showIcons(title, index, icons);
                }
            });
            return;
        }
    }

    /**
     * Dialogs are built only on the UI thread, so off-thread calls show them later.
     */
    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showDialog(title, message, listener);
                }
            });
            return;
        }
    }

    /**
     * Routed like showDialog. Both listeners are captured at call time.
     */
    @Override
    public void showTwoButtonDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTwoButtonDialog(title, message, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showTwoButtonDialog(title, message, firstListener, secondListener);
                }
            });
            return;
        }
    }

    /**
     * Routed like showDialog, with a button label.
     */
    @Override
    public void showTitledDialog(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTitledDialog(title, message, buttonText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showTitledDialog(title, message, buttonText, listener);
                }
            });
            return;
        }
    }

    /**
     * Routed like the other dialog methods.
     */
    @Override
    public void showFullDialog(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showFullDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showFullDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
                }
            });
            return;
        }
    }

    /**
     * Routed like showFullDialog. The cancelable flag is captured.
     */
    @Override
    public void showCancelableDialog(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCancelableDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showCancelableDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener, cancelable);
                }
            });
            return;
        }
    }

    /**
     * Re-runs on every setContentView. Only the three title views are bound here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        pageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        // Handlers are attached only to views that are present. A layout without one leaves its
        // field null and gets no listener.
        if (backTv != null)
            backTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        if (rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClicked();
                }
            });
        // Called last so setupViews sees bound fields and attached listeners.
        setupViews();
    }

    /**
     * Routed to the main thread like updateItems.
     */
    @Override
    public void refreshList(final String items[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshList(items);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.refreshList(items);
                }
            });
            return;
        }
    }

    /**
     * Routed like showFullDialog.
     */
    @Override
    public void showOptionDialog(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showOptionDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showOptionDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
                }
            });
            return;
        }
    }

    /**
     * Always posted, even on the main thread. So removal never runs before the current message
     * completes.
     */
    @Override
    public void removeItems(final String items[]) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewSingleAlbumActivity_.super.removeItems(items);
            }
        });
    }

    /**
     * Routed to the main thread. An off-thread caller cannot assume the refresh has finished.
     */
    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshData();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.refreshData();
                }
            });
            return;
        }
    }

    /**
     * Routed like refreshData.
     */
    @Override
    public void loadData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.loadData();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.loadData();
                }
            });
            return;
        }
    }

    /**
     * Routed to the main thread. Posted calls keep their posting order.
     */
    @Override
    public void onShow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onShow();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.onShow();
                }
            });
            return;
        }
    }

    /**
     * Swapping the static notifier around init and super.onCreate keeps registration on this
     * instance's notifier. The previous one is then restored.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the instance notifier, which binds the title views.
        setContentView(R.layout.activity_single_album);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        // Returns the superclass result whether or not onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routed like onShow.
     */
    @Override
    public void onHide() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onHide();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.onHide();
                }
            });
            return;
        }
    }

    /**
     * Routed like onShow.
     */
    @Override
    public void onReset() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onReset();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.onReset();
                }
            });
            return;
        }
    }

    /**
     * Notifies after the new layout is attached, so every overload leads to onViewChanged.
     */
    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
