/*
 * Keeps the house list screen's UI calls on the main thread and binds its views once a layout is
 * set. Each UI override either always posts to uiHandler or runs inline when already on the main
 * thread and posts otherwise, so the two groups can run in a different order from the calls.
 * onCreate swaps in this activity's own injector, registers the activity with it, runs the base
 * onCreate, puts the previous notifier back, then sets the layout. Setting the layout fires the
 * injector, which calls onViewChanged; that looks up the views, attaches click handlers and ends
 * with setupViews.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.filter.RealSurveyHouseListFilterBean;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Every override here hands the work to the same-named base method; the subclass only decides when
 * and on which thread that happens.
 */
public final class ESFRealSurveyHouseListActivity_ extends ESFRealSurveyHouseListBaseActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity and made current only during onCreate, so it reaches only listeners
     * registered in that window. It fires on every setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper and created with the instance. Posted runnables run on the UI
     * thread, one at a time and in post order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Always posted, even from the main thread. The call returns before the base method runs, and
     * the indicator appears only after the current message finishes.
     */
    @Override
    public void showLoading() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.showLoading();
            }
        });
    }
    /**
     * Posted to the same queue as showLoading, so showLoading followed by hideLoading still runs
     * in that order, whatever thread each came from.
     */
    @Override
    public void hideLoading() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.hideLoading();
            }
        });
    }
    /**
     * Always deferred. If several show and hide calls are posted, whichever was posted last
     * decides the final state.
     */
    @Override
    public void showEmptyView() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.showEmptyView();
            }
        });
    }
    @Override
    public void hideEmptyView() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.hideEmptyView();
            }
        });
    }
    /**
     * Runs in the calling frame on the main thread, so its effect is visible as soon as the call
     * returns. Any other thread gets a posted copy of the call with the same final arguments.
     */
    @Override
    public void showItemsWithFlag(final int flag, final boolean isChecked, final String[] labels) {
       // Compares the current thread with the main looper's thread. True means the body runs
       // synchronously; false means it is queued behind anything already posted.
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItemsWithFlag(flag, isChecked, labels);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showItemsWithFlag(flag, isChecked, labels);
                }
            });
        }
    }
    @Override
    public void showMessages(final int messageRes, final String[] messages) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messageRes, messages);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showMessages(messageRes, messages);
                }
            });
        }
    }
    /**
     * On a background thread the permission request is only queued, so the request has not been
     * made yet when this method returns.
     */
    @Override
    public void requestPermissionsCompat(final Activity activity, final int requestCode, final String[] permissions) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissionsCompat(activity, requestCode, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.requestPermissionsCompat(activity, requestCode, permissions);
                }
            });
        }
    }
    /**
     * Always posted. A fragment shown here lands after any inline UI calls made earlier in the
     * same main-thread message.
     */
    @Override
    public void showFragment(final Fragment fragment) {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.showFragment(fragment);
            }
        });
    }
    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }
    @Override
    public void showViewAt(final View view, final int position) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showViewAt(view, position);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showViewAt(view, position);
                }
            });
        }
    }
    /**
     * Always posted, while refreshData runs inline on the main thread. Calling applyFilter(f) and
     * then refreshData() from the main thread therefore runs the base refreshData first and the
     * filter second.
     */
    @Override
    public void applyFilter(final RealSurveyHouseListFilterBean filter) {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.applyFilter(filter);
            }
        });
    }
    @Override
    public void showIcons(final String title, final int size, final Icon[] icon) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIcons(title, size, icon);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showIcons(title, size, icon);
                }
            });
        }
    }
    /**
     * Always deferred, so a toast requested during onCreate is shown only after onCreate and the
     * rest of that message have finished.
     */
    @Override
    public void showToast(final java.lang.String target, final java.lang.String source) {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.showToast(target, source);
            }
        });
    }
    /**
     * Inline on the main thread, so the dialog exists as soon as the call returns there. From a
     * worker thread it appears later.
     */
    @Override
    public void showDialog(final java.lang.String title, final java.lang.String message, final android.content.DialogInterface.OnClickListener positive) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positive);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showDialog(title, message, positive);
                }
            });
        }
    }
    @Override
    public void showOptionsDialog(final java.lang.String tips, final java.lang.String check, final android.view.View.OnClickListener negativeClick, final android.view.View.OnClickListener positiveClick) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOptionsDialog(tips, check, negativeClick, positiveClick);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showOptionsDialog(tips, check, negativeClick, positiveClick);
                }
            });
        }
    }
    @Override
    public void showConfirmDialog(final java.lang.String title, final java.lang.String message, final java.lang.String positive, final android.content.DialogInterface.OnClickListener click) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, positive, click);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showConfirmDialog(title, message, positive, click);
                }
            });
        }
    }
    @Override
    public void showDualActionBar(final java.lang.String message, final java.lang.String btn, final java.lang.String action, final java.lang.String type, final android.view.View.OnClickListener cancel, final android.view.View.OnClickListener confirm) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDualActionBar(message, btn, action, type, cancel, confirm);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showDualActionBar(message, btn, action, type, cancel, confirm);
                }
            });
        }
    }
    /**
     * The six text and listener arguments and the boolean are captured as finals, so the posted
     * call sees exactly the values passed in.
     */
    @Override
    public void showCancelableDualActionBar(final java.lang.String btn, final java.lang.String message, final java.lang.String cancel, final java.lang.String cancelAction, final android.view.View.OnClickListener confirmAction, final android.view.View.OnClickListener action, final boolean destructive) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableDualActionBar(btn, message, cancel, cancelAction, confirmAction, action, destructive);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showCancelableDualActionBar(btn, message, cancel, cancelAction, confirmAction, action, destructive);
                }
            });
        }
    }
    /**
     * Inline on the main thread while hideTags is always posted. A main-thread hideTags followed
     * by showTags runs the show first and the hide afterwards.
     */
    @Override
    public void showTags(final java.lang.String[] titles) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTags(titles);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showTags(titles);
                }
            });
        }
    }
    @Override
    public void showDualActionPanel(final java.lang.String message, final java.lang.String btn, final java.lang.String action, final java.lang.String type, final android.view.View.OnClickListener confirm, final android.view.View.OnClickListener reject) {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDualActionPanel(message, btn, action, type, confirm, reject);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showDualActionPanel(message, btn, action, type, confirm, reject);
                }
            });
        }
    }
    /**
     * Always queued on uiHandler, so it runs after any inline showTags made in the same
     * main-thread message.
     */
    @Override
    public void hideTags(final java.lang.String[] title) {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.hideTags(title);
            }
        });
    }
    /**
     * Runs inline on the main thread. It is not ordered against posted calls such as applyFilter
     * or clearCache that were issued before it.
     */
    @Override
    public void refreshData() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.refreshData();
                }
            });
        }
    }
    /**
     * Follows the same inline-or-post rule as refreshData, so a main-thread caller starts the load
     * before this method returns.
     */
    @Override
    public void loadMore() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadMore();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.loadMore();
                }
            });
        }
    }
    /**
     * The progress pair runs inline on the main thread, unlike the loading pair, which is always
     * posted. The two indicators can therefore switch at different moments.
     */
    @Override
    public void hideProgress() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideProgress();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.hideProgress();
                }
            });
        }
    }
    @Override
    public void showProgress() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgress();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.showProgress();
                }
            });
        }
    }
    /**
     * From a worker thread the keyboard is dismissed only when the posted runnable runs, not when
     * this method returns.
     */
    @Override
    public void dismissKeyboard() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissKeyboard();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.dismissKeyboard();
                }
            });
        }
    }
    /**
     * Inline on the main thread, so whatever the base method does when a page has loaded happens
     * before the caller continues.
     */
    @Override
    public void onPageLoaded() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPageLoaded();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.onPageLoaded();
                }
            });
        }
    }

    /**
     * Registers this activity with whichever notifier is current. onCreate makes that the injector
     * first. The app field is filled here, before super.onCreate runs, so the base onCreate can
     * already use it.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier. That value is kept so it can be
        // restored once the base onCreate finishes.
        OnViewChangedNotifier backup = OnViewChangedNotifier.replaceNotifier(injector);
        initApp(savedInstanceState);
        // The injector stays current through the base onCreate, so listeners registered there also
        // attach to this activity's injector.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back stops registrations made after onCreate from being
        // routed to this activity's injector.
        OnViewChangedNotifier.replaceNotifier(backup);
        // Goes through the override below, which fires the injector. Views are therefore looked up
        // and wired only at this last step of onCreate.
        setContentView(R.layout.activity_real_survey_list_with_filter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only when the SDK level is below 5, the key is BACK and the press is not a repeat.
        // In every case the event still goes on to the base onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5
                && KeyEvent.KEYCODE_BACK == keyCode
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Inline on the main thread, so a refreshData followed by scrollToTop from the main thread
     * runs both in call order.
     */
    @Override
    public void scrollToTop() {
       if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.scrollToTop();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFRealSurveyHouseListActivity_.super.scrollToTop();
                }
            });
        }
    }

    /**
     * Notifies after the base call so the new hierarchy exists before the lookups. Every later
     * content change re-runs onViewChanged and setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Same contract as the layout-id overload: a view passed here also triggers a full rebind of
     * fields and click handlers.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    /**
     * The layout params variant notifies in the same way. All three overloads keep the view fields
     * in line with the current content.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Always posted, so the error view shows after anything queued earlier. A hideNetworkError
     * queued after it still runs after it.
     */
    @Override
    public void showNetworkError() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.showNetworkError();
            }
        });
    }

    @Override
    public void hideNetworkError() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.hideNetworkError();
            }
        });
    }

    /**
     * Always deferred. It runs after inline calls made earlier in the same main-thread message,
     * including refreshData and loadMore.
     */
    @Override
    public void clearCache() {
       uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFRealSurveyHouseListActivity_.super.clearCache();
            }
        });
    }

    /**
     * Each lookup returns null if the current content has no view with that id. Only the four
     * clickable views are checked for null; the other fields may be null when setupViews runs.
     */
    @Override
    public void onViewChanged(HasViews source) {
        rightTv = (TextView) source.findViewById(R.id.right_tv);
        backTv = (TextView) source.findViewById(R.id.title_back_tv);
        pageLabelTv = (TextView) source.findViewById(R.id.title_pagelabel_tv);
        filterView = (HftConditionFilterView) source.findViewById(R.id.ablwf_filter_cfv);
        titleLeftTv = (TextView) source.findViewById(R.id.ablwf_title_left_tv);
        pageShade = (ImageView) source.findViewById(R.id.ablwf_page_shade);
        packageLabel = (TextView) source.findViewById(R.id.package_label);
        updateTimeTv = (TextView) source.findViewById(R.id.update_time_tv);
        packageIconTv = (TextView) source.findViewById(R.id.survey_package_icon);
        titleCenterTv = (TextView) source.findViewById(R.id.ablwf_title_center_tv);
        obstructLayout = (ObstrctEventFrameLayout) source.findViewById(R.id.ablwf_page_obstct_layout);
        totalNumTv = (TextView) source.findViewById(R.id.survey_total_num);
        listView = (SwipeRefreshRecyclerView) source.findViewById(R.id.list_with_filter_test);
        packageLayout = (RelativeLayout) source.findViewById(R.id.package_layout);
        // The null check lets a layout without a back view skip the handler instead of throwing. A
        // click goes to goBack.
        if(backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFRealSurveyHouseListActivity_.this.goBack();
                }
            });
        }
        // Handlers attach only when the view exists. A repeat of onViewChanged replaces the
        // previous listener on the same view rather than adding another.
        if(rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFRealSurveyHouseListActivity_.this.onRightClick();
                }
            });
        }
        // The whole package row is the click target, so taps on its label, icon or time text all
        // reach onPackageClick.
        if(packageLayout != null) {
            packageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFRealSurveyHouseListActivity_.this.onPackageClick();
                }
            });
        }
        if(titleLeftTv != null) {
            titleLeftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFRealSurveyHouseListActivity_.this.onTitleLeftClick();
                }
            });
        }
        // Called last, after every field is assigned and every listener attached, so setupViews
        // sees the complete set of view references.
        setupViews();
    }

}
