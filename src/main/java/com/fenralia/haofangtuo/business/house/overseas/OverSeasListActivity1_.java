package com.fenralia.haofangtuo.business.house.overseas;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity that wires the overseas listing screen. It binds the title bar, country selector,
 * filter, search and list views after the layout is set, and moves every UI callback from the base
 * class onto the main thread.
 */
public final class OverSeasListActivity1_

        extends OverSeasListActivity1

        implements HasViews, OnViewChangedListener



{



    /**
     * Gathers the listeners registered during onCreate, so onViewChanged runs after
     * setContentView.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Created on the main looper, so posted UI calls run on the main thread.
     */
    private Handler mainHandler;



    public OverSeasListActivity1_() {

        mainHandler = new Handler(Looper.getMainLooper());

    }



    /**
     * Must run while viewHelper is the current notifier, so this activity registers with it.
     */
    private void initData(Bundle savedInstanceState) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);

        app = App_.getInstance();

    }



    /**
     * Every show and hide override here keeps the same rule: on the main thread it calls the base
     * directly, and from any other thread it posts the call for later.
     */
    @Override

    public void showLoadingDialog(final int what, final boolean result, final String[] strings) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoadingDialog(what, result, strings);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showLoadingDialog(what, result, strings);

                }

            });

        }

    }



    @Override

    public void showLoading(final int what, final String[] strings) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoading(what, strings);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showLoading(what, strings);

                }

            });

        }

    }



    @Override

    public void showToast(final String title, final int what, final Icon[] icons) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showToast(title, what, icons);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showToast(title, what, icons);

                }

            });

        }

    }



    @Override

    public void showConfirm(final String title, final String msg, final DialogInterface.OnClickListener onClickListener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirm(title, msg, onClickListener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showConfirm(title, msg, onClickListener);

                }

            });

        }

    }



    @Override

    public void showConfirmDialog(final String title, final String msg, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirmDialog(title, msg, positiveListener, negativeListener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showConfirmDialog(title, msg, positiveListener, negativeListener);

                }

            });

        }

    }



    @Override

    public void showConfirm(final String title, final String msg, final String buttonText, final DialogInterface.OnClickListener onClickListener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirm(title, msg, buttonText, onClickListener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showConfirm(title, msg, buttonText, onClickListener);

                }

            });

        }

    }



    @Override

    public void showDialog(final String title, final String msg, final String positiveButton, final String negativeButton, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialog(title, msg, positiveButton, negativeButton, positiveListener, negativeListener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showDialog(title, msg, positiveButton, negativeButton, positiveListener, negativeListener);

                }

            });

        }

    }



    @Override

    public void showDialogCancelable(final String title, final String msg, final String positiveButton, final String negativeButton, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean isCancel) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialogCancelable(title, msg, positiveButton, negativeButton, positiveListener, negativeListener, isCancel);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showDialogCancelable(title, msg, positiveButton, negativeButton, positiveListener, negativeListener, isCancel);

                }

            });

        }

    }



    /**
     * Fires after the layout is inflated. Views not found stay null and get no listener. initViews
     * runs only after all fields and listeners are in place.
     */
    @Override

    public void onViewChanged(HasViews finder) {

        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));

        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));

        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));

        this.countryLayout = ((RelativeLayout) finder.findViewById(R.id.country_select_rl));

        this.shadeLayout = ((ObstrctEventFrameLayout) finder.findViewById(R.id.ablwf_page_obstct_layout));

        this.filterView = ((HftConditionFilterView) finder.findViewById(R.id.overseas_filter_cfv));

        this.gpsIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) finder.findViewById(R.id.country_gps_point));

        this.searchLayout = ((RelativeLayout) finder.findViewById(R.id.rl_hw_search));

        this.titleTextView = ((TextView) finder.findViewById(R.id.overseas_title_center_tv));

        this.shadeView = ((ImageView) finder.findViewById(R.id.ablwf_page_shade));

        this.countryTextView = ((TextView) finder.findViewById(R.id.country_tv));

        this.titleRightTv = ((TextView) finder.findViewById(R.id.overseas_title_right_tv));

        this.backButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) finder.findViewById(R.id.overseas_title_left_tv));

        this.listView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.overseas_list_view));

        this.searchView = ((IconEditText) finder.findViewById(R.id.iet_hw_search));

        {

            View view = this.rightTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onRightClick();

                    }

                });

            }

        }

        {

            View view = this.titleBackTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onBackClick();

                    }

                });

            }

        }

        {

            View view = this.countryLayout;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.openCountrySelect();

                    }

                });

            }

        }

        {

            View view = this.backButton;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        // The left title, right title and search views all share onHeaderViewClick
                        // and pass the clicked view, so that handler tells them apart by the view.
                        OverSeasListActivity1_.this.onHeaderViewClick(view);

                    }

                });

            }

        }

        {

            View view = this.titleRightTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onHeaderViewClick(view);

                    }

                });

            }

        }

        {

            View view = this.searchLayout;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onHeaderViewClick(view);

                    }

                });

            }

        }

        initViews();

    }



    @Override

    public void showDefaultLoading(final String[] strings) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDefaultLoading(strings);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showDefaultLoading(strings);

                }

            });

        }

    }



    @Override

    public void showDialogCancelableDefault(final String title, final String msg, final String positiveButton, final String negativeButton, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialogCancelableDefault(title, msg, positiveButton, negativeButton, positiveListener, negativeListener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showDialogCancelableDefault(title, msg, positiveButton, negativeButton, positiveListener, negativeListener);

                }

            });

        }

    }



    /**
     * Always posts, even from the main thread, so the base update happens after this call returns.
     */
    @Override

    public void showMessages(final String[] strings) {

        mainHandler.post(new Runnable() {

                             @Override

                             public void run() {

                                 OverSeasListActivity1_.super.showMessages(strings);

                             }

                         }

        );

    }



    @Override

    public void showLoading() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoading();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showLoading();

                }

            });

        }

    }



    @Override

    public void hideConfirmDialog() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.hideConfirmDialog();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.hideConfirmDialog();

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

                    OverSeasListActivity1_.super.dismissConfirm();

                }

            });

        }

    }



    /**
     * The order is needed. Registration in initData has to happen while viewHelper is current. The
     * base's setContentView in super.onCreate notifies through viewHelper.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {

        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);

        initData(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }



    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only active below SDK level 5. The first back key press calls onBackPressed, and the
        // event still goes on to the base class.
        if (SdkVersionHelper.getSdkInt() < 5

                && keyCode == KeyEvent.KEYCODE_BACK

                && event.getRepeatCount() == 0) {

            onBackPressed();

        }

        return super.onKeyDown(keyCode, event);

    }



    @Override

    public void hideKeyboard() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.hideKeyboard();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.hideKeyboard();

                }

            });

        }

    }



    @Override

    public void dismissLoading() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.dismissLoading();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.dismissLoading();

                }

            });

        }

    }



    /**
     * Each overload notifies only after the base has set the content, so lookups find the inflated
     * views.
     */
    @Override

    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setContentView(View view) {

        super.setContentView(view);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);

        this.viewHelper.notifyViewChanged(this);

    }

}
