/*
 * Makes a house detail screen's view-facing calls run on the Android main thread, and binds its
 * layout views after each content view is set. onCreate makes lifecycleHelper the current
 * view-change notifier, registers this activity with it and sets app before the parent onCreate
 * runs. Any later setContentView call notifies lifecycleHelper, which calls onViewChanged to look
 * up the title bar, album, map snapshot, comment and action views and attach the back and right
 * click handlers. Most overrides check whether the caller is on the main thread and either call
 * the parent at once or post the same call to mainHandler. showFragment, showFragmentWithTag and
 * removePhotos always post.
 */
package com.fenralia.haofangtuo.business.house;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.OverSeaHouseImagesBean;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementing HasViews lets onViewChanged receive this activity as the host and run each
 * findViewById through it.
 */
public final class BaseHouseDetailActivity_ extends HouseDetailBaseActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the view-change listeners for this instance; in this class only the activity itself
     * registers, through init. It is built at field initialisation so it already exists when
     * onCreate swaps it in as the current notifier.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whatever thread builds the activity, so every Runnable posted
     * through it runs on the UI thread. Runnables posted through it run in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so the listener is registered and app is assigned before the
     * parent onCreate can call setContentView or read app. savedInstanceState is not used here.
     */
    private void init(Bundle savedInstanceState) {
        // The static register call attaches the listener to whichever notifier is current.
        // onCreate has just made lifecycleHelper current, which is what links this activity to it;
        // calling init outside that window would register with another notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        this.app = App_.getInstance();
    }

    @Override
    public void showLoadingState(final int requestCode, final boolean loadingState, final String[] permissions) {
        // Compares the calling thread with the main looper's thread. On the main thread the parent
        // runs at once and its effects are visible when this returns. From any other thread the
        // call is queued and this method returns before the parent has run.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingState(requestCode, loadingState, permissions);
        } else {
            // The Runnable captures the final parameters by reference. If a caller changes the
            // permissions array after this returns but before the Runnable runs, the parent sees
            // the changed contents.
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call goes straight to the parent version, so the queued
                    // call does not pass through this override's thread check again.
                    BaseHouseDetailActivity_.super.showLoadingState(requestCode, loadingState, permissions);
                }
            });
        }

    }

    @Override
    public void onPermissionsDenied(final int requestCode, final String[] permissions) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsDenied(requestCode, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.onPermissionsDenied(requestCode, permissions);
                }
            });
        }

    }

    @Override
    public void requestPermissionsFor(final Activity activity, final int requestCode, final String[] permissions) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissionsFor(activity, requestCode, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.requestPermissionsFor(activity, requestCode, permissions);
                }
            });
        }

    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Posts even when already on the main thread. The fragment is therefore not shown when
        // this returns; the parent runs only after the current main-thread message finishes.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseHouseDetailActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        // Like showFragment, this always defers. Two calls in a row reach the parent in the order
        // they were made, because both go through the same handler.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseHouseDetailActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void setViewVisibility(final View view, final int visibility) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.setViewVisibility(view, visibility);
                }
            });
        }

    }

    @Override
    public void onViewChanged(HasViews host) {
        // Each lookup returns null when the id is not in the current content view. Every
        // setContentView call reruns these lookups, so a layout without an id leaves that field
        // null even if an earlier layout had it.
        this.titleLabelTv = (TextView)host.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView)host.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView)host.findViewById(R.id.title_back_tv);
        this.houseTv = (TextView)host.findViewById(R.id.zf_house_tv);
        this.houseLabelTv = (TextView)host.findViewById(R.id.zf_house_label_tv);
        this.baiduMapSnap = (ImageView)host.findViewById(R.id.zf_house_baidu_map_snap);
        this.imgCountTv = (TextView)host.findViewById(R.id.zf_house_img_count_tv);
        this.albumFl = (FrameLayout)host.findViewById(R.id.zf_house_album_fl);
        this.moreCommentsLayout = (RelativeLayout)host.findViewById(R.id.more_comments_layout);
        this.collectTv = (TextView)host.findViewById(R.id.zf_house_collect_tv);
        this.backTv = (TextView)host.findViewById(R.id.zf_house_back_tv);
        this.shareTv = (TextView)host.findViewById(R.id.zf_house_share_tv);
        // The back handler is attached only when the view was found. Each rerun sets a new
        // listener, which replaces the previous one because a view holds a single click listener.
        if(this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseHouseDetailActivity_.this.onBackClick();
                }
            });
        }

        // rightTv routes to onRightClick. The other bound views, from houseTv to shareTv, get no
        // listeners in this method.
        if(this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseHouseDetailActivity_.this.onRightClick();
                }
            });
        }

    }

    @Override
    public void setLocation(final GeoBean location) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLocation(location);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.setLocation(location);
                }
            });
        }

    }

    @Override
    public void showHouseList(final ListBaseBean<String> imgs, final ArrayList<String> snapImgs, final int requestCode, final int nextPage, final int totalPage, final int housesCount) {
        // imgs and snapImgs are passed as the same list objects, not copies. For example, a worker
        // thread calling with nextPage 2, totalPage 5 and housesCount 40 has those ints captured
        // unchanged. Any edits it makes to the lists before the post runs will show in what the
        // parent receives.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseList(imgs, snapImgs, requestCode, nextPage, totalPage, housesCount);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showHouseList(imgs, snapImgs, requestCode, nextPage, totalPage, housesCount);
                }
            });
        }

    }

    @Override
    public void showOverSeaImages(final OverSeaHouseImagesBean overSeaHouseImagesBean, final ArrayList<String> snapImgs, final int requestCode, final int nextPage, final int totalPage, final int housesCount) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOverSeaImages(overSeaHouseImagesBean, snapImgs, requestCode, nextPage, totalPage, housesCount);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showOverSeaImages(overSeaHouseImagesBean, snapImgs, requestCode, nextPage, totalPage, housesCount);
                }
            });
        }

    }

    @Override
    public void setTitleIcons(final String cityTypeTag, final int housesId, final Icon[] icons) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleIcons(cityTypeTag, housesId, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.setTitleIcons(cityTypeTag, housesId, icons);
                }
            });
        }

    }

    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // The listener passed in is stored in the Runnable as given. From a worker thread the
        // dialog appears only once the main loop reaches the post.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showDialog(title, message, listener);
                }
            });
        }

    }

    @Override
    public void showTwoButtonDialog(final String title, final String message, final android.view.View.OnClickListener onSure, final android.view.View.OnClickListener onCancel) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, message, onSure, onCancel);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showTwoButtonDialog(title, message, onSure, onCancel);
                }
            });
        }

    }

    @Override
    public void showTitledDialog(final String dialogTitle, final String title, final String message, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledDialog(dialogTitle, title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showTitledDialog(dialogTitle, title, message, listener);
                }
            });
        }

    }

    @Override
    public void showActionDialog(final String dialogTitle, final String title, final String message, final String actionText, final android.view.View.OnClickListener listener, final android.view.View.OnClickListener cancel) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionDialog(dialogTitle, title, message, actionText, listener, cancel);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showActionDialog(dialogTitle, title, message, actionText, listener, cancel);
                }
            });
        }

    }

    @Override
    public void showActionDialogWithFlag(final String dialogTitle, final String title, final String message, final String actionText, final android.view.View.OnClickListener listener, final android.view.View.OnClickListener cancel, final boolean canPop) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionDialogWithFlag(dialogTitle, title, message, actionText, listener, cancel, canPop);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showActionDialogWithFlag(dialogTitle, title, message, actionText, listener, cancel, canPop);
                }
            });
        }

    }

    @Override
    public void showHouseImages(final ArrayList<String> entryImages, final ArrayList<String> images, final int nextPageIndex, final int totalPage, final int totalCount, final int index) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseImages(entryImages, images, nextPageIndex, totalPage, totalCount, index);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showHouseImages(entryImages, images, nextPageIndex, totalPage, totalCount, index);
                }
            });
        }

    }

    /**
     * Runs immediately on the main thread, whereas removePhotos always posts. So showPhotos
     * followed by removePhotos on the main thread keeps that order, but removePhotos followed by
     * showPhotos runs the show first and the removal afterwards.
     */
    @Override
    public void showPhotos(final String[] photos) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPhotos(photos);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showPhotos(photos);
                }
            });
        }

    }

    @Override
    public void updateDialogActions(final String dialogTitle, final String title, final String message, final String actionText, final android.view.View.OnClickListener listener, final android.view.View.OnClickListener cancel) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateDialogActions(dialogTitle, title, message, actionText, listener, cancel);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.updateDialogActions(dialogTitle, title, message, actionText, listener, cancel);
                }
            });
        }

    }

    @Override
    public void removePhotos(final String[] photos) {
        // Always deferred, even from the main thread, so the photos are still present when this
        // returns.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseHouseDetailActivity_.super.removePhotos(photos);
            }
        });
    }

    @Override
    public void refreshData() {
        // From a worker thread the parent refreshData starts on the main thread after this
        // returns. The caller cannot assume the refresh has begun.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.refreshData();
                }
            });
        }

    }

    @Override
    public void loadData() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadData();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.loadData();
                }
            });
        }

    }

    @Override
    public void showLoading() {
        // The parent calls run in the order they reach the main thread, not the order they were
        // made. If showLoading is posted from a worker and hideLoading is then called on the main
        // thread before that post runs, the hide runs first and the show runs after it.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showLoading();
                }
            });
        }

    }

    @Override
    public void hideLoading() {
        // Called from the main thread, this runs at once and does not wait for a showLoading that
        // is still queued.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.hideLoading();
                }
            });
        }

    }

    @Override
    public void dismissDialogs() {
        // From a worker thread, dialogs shown by main-thread code between this call and the post
        // running are also dismissed when the post runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissDialogs();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.dismissDialogs();
                }
            });
        }

    }

    @Override
    public void onResumeCheck() {
        // From a worker thread the check is deferred, so it sees the activity state at the time
        // the post runs rather than at the time of the call.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResumeCheck();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.onResumeCheck();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // restored once this activity's onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Must come after the swap, so the static registration inside init lands on
        // lifecycleHelper.
        this.init(savedInstanceState);
        // If the parent onCreate calls setContentView, the overrides below notify lifecycleHelper,
        // and the view fields and click handlers are bound before this method returns.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so listeners registered after this point attach to it
        // rather than to this activity's lifecycleHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When SdkVersionHelper.getSdkInt() returns less than 5, a first back press (repeat count 0) is routed to
        // onBackPressed here. Key repeats from a held key are ignored. super.onKeyDown still runs
        // afterwards and its result is returned.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShare() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From the main thread the parent onShare runs synchronously; from a worker thread it
            // is queued like the other deferred calls.
            super.onShare();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.onShare();
                }
            });
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent runs first so the layout is inflated before notifyViewChanged triggers
        // onViewChanged, whose lookups would otherwise find nothing.
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The given view tree must contain the ids looked up in onViewChanged, or the matching
        // fields are set to null.
        this.lifecycleHelper.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // All three setContentView overloads notify, so no way of setting the content view skips
        // view binding.
        this.lifecycleHelper.notifyViewChanged((HasViews)this);
    }

}
