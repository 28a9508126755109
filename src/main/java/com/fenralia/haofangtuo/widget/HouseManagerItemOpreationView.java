/*
 * Renders the action bar for one house entry in a management list. It has a row of up to three
 * direct buttons, an optional reject-reason line, and a collapsible panel of extra actions behind
 * a toggle. setItem stores the house and passes its button set to setOpreations, which shows each
 * button only when it is enabled and tags it with its code. Clicks come back through onClick,
 * which either toggles the extra panel or hands the tag and the stored house to the registered
 * listener. The item must be stored before setOpreations runs for the reject reason to appear,
 * because that check reads the stored item.
 */
package com.fenralia.haofangtuo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseBean;
import com.fenralia.haofangtuo.api.zf.HouseListButton;
import com.fenralia.haofangtuo.api.zf.HouseManagerButton;
import com.fenralia.haofangtuo.business.icon.BusinessIconCodes;
import com.melbetor.android.library.util.IconfontUtil;

public class HouseManagerItemOpreationView extends LinearLayout implements View.OnClickListener {
    private LinearLayout operationLayout;
    private TextView moreTextView;
    private LinearLayout moreLayout;
    /**
     * House last passed to setItem; it is handed back to the listener on every action click and
     * stays null until setItem runs.
     */
    private HftZfOnlineHouseBean item;
    private OnOperationListener listener;
    private LinearLayout moreBgLayout;
    private HouseManagerButton houseManagerButton;

    public HouseManagerItemOpreationView(Context context) {
        super(context);
    }

    public HouseManagerItemOpreationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HouseManagerItemOpreationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HouseManagerItemOpreationView(Context context, AttributeSet attrs,
                                         int defStyleAttr,
                                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates the row layout into this view and caches its containers; every later method relies
     * on these lookups.
     */
    private void initViews() {
        inflate(getContext(), R.layout.opreationview_layout, this);
        operationLayout = (LinearLayout) findViewById(R.id.item_opreation_ll);
        moreTextView = (TextView) findViewById(R.id.item_hft_more_tv);
        moreLayout = (LinearLayout) findViewById(R.id.llmorelayout);
        moreBgLayout = (LinearLayout) findViewById(R.id.ll_opreation_more_bg);
    }

    /**
     * Opens the extra-action panel by switching the toggle to its selected icon and the panel
     * background to a drawable; hideMore reverses all three changes.
     */
    public void showMore() {
        IconfontUtil.setIcon(getContext(), moreTextView, BusinessIconCodes.IC_MORE_SELECTED);
        moreLayout.setVisibility(VISIBLE);
        moreBgLayout.setBackgroundResource(R.drawable.opreate_bg);

    }

    public void hideMore() {
        IconfontUtil.setIcon(getContext(), moreTextView, BusinessIconCodes.IC_MORE_NOSELCETED);
        moreLayout.setVisibility(GONE);
        moreBgLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
    }


    /**
     * Every clickable child carries an Integer tag: the toggle carries 7 and each action button
     * carries its button code, so the tag alone tells which action fired.
     */
    @Override
    public void onClick(View v) {
        // tag 为 7 的是“更多”按钮
        if ((Integer) v.getTag() == 7) {
            if (moreLayout.getVisibility() == VISIBLE) {
                hideMore();
            } else {
                showMore();
            }
        } else {
            if (listener != null) {
                listener.onOperation(v, (Integer) v.getTag(), item);
            }
        }
    }

    /**
     * The item must be non-null, since its button set is read right away; storing it first lets
     * setOpreations see it for the reject reason.
     */
    public void setItem(HftZfOnlineHouseBean item) {
        this.item = item;
        setOpreations(this.item.getButton());
    }

    public void setOpreationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    /**
     * 设置房源对应的操作
     */
    public void setOpreations(final HouseManagerButton houseManagerButton) {
        this.houseManagerButton = houseManagerButton;
        // A null button set returns before any view is touched, so whatever the previous call
        // displayed stays on screen.
        if (null == houseManagerButton) {
            return;
        }
        // When setOpreations is called directly without setItem, no house is known and the reject
        // reason stays hidden.
        final boolean isMineHouse = item != null;

        TextView rejectReasonTv = (TextView) this.findViewById(R.id.reject_reason_tv);
        if (isMineHouse && !TextUtils.isEmpty(item.getRejectReason())) {
            rejectReasonTv.setVisibility(VISIBLE);
            rejectReasonTv.setText(item.getRejectReason());
        } else {
            rejectReasonTv.setVisibility(GONE);
        }
        // 刷新按钮
        HouseListButton refreshBtn = houseManagerButton.getUpdateHouse();
        TextView leftView1 = (TextView) operationLayout.findViewById(R.id.item_hft_letf1_tv);
        // Each button follows the same rule: it is shown with its own name only when present and
        // its status equals 1, so status 0 or a missing entry hides the view; the tag becomes the
        // button code that the listener receives.
        if (null != refreshBtn && refreshBtn.getStatus() == 1) {
            leftView1.setVisibility(VISIBLE);
            leftView1.setText(refreshBtn.getName());
            leftView1.setTag(refreshBtn.getiCode());
            leftView1.setOnClickListener(this);
        } else {
            leftView1.setVisibility(GONE);
        }
        // 修改按钮
        HouseListButton modifyBtn = houseManagerButton.getModify();
        TextView leftView2 = (TextView) operationLayout.findViewById(R.id.item_hft_letf2_tv);
        if (null != modifyBtn && modifyBtn.getStatus() == 1) {
            leftView2.setVisibility(VISIBLE);
            leftView2.setText(modifyBtn.getName());
            leftView2.setTag(modifyBtn.getiCode());
            leftView2.setOnClickListener(this);
        } else {
            leftView2.setVisibility(GONE);
        }
        // 修改价格按钮
        HouseListButton modifyPriceBtn = houseManagerButton.getModifyPrice();
        TextView leftView3 = (TextView) operationLayout.findViewById(R.id.item_hft_letf3_tv);
        if (null != modifyPriceBtn && modifyPriceBtn.getStatus() == 1) {
            leftView3.setVisibility(VISIBLE);
            leftView3.setText(modifyPriceBtn.getName());
            leftView3.setTag(houseManagerButton.getModifyPrice().getiCode());
            leftView3.setOnClickListener(this);
        } else {
            leftView3.setVisibility(GONE);
        }

        // 下架按钮
        HouseListButton offlineBtn = houseManagerButton.getOffline();
        // The offline and look-over buttons live inside the collapsible panel rather than the main
        // row, so they can only be reached after the toggle opens it.
        TextView rightMoreView1 = (TextView) moreLayout.findViewById(R.id.item_hft_moreleft1_tv);
        if (null != offlineBtn && offlineBtn.getStatus() == 1) {
            rightMoreView1.setVisibility(VISIBLE);
            rightMoreView1.setText(offlineBtn.getName());
            rightMoreView1.setTag(offlineBtn.getiCode());
            rightMoreView1.setOnClickListener(this);
        } else {
            rightMoreView1.setVisibility(GONE);
        }
        // 查看按钮
        HouseListButton lookoverBtn = houseManagerButton.getLookOver();
        TextView rightMoreView2 = (TextView) moreLayout.findViewById(R.id.item_hft_moreleft2_tv);

        if (null != lookoverBtn && lookoverBtn.getStatus() == 1) {
            rightMoreView2.setVisibility(VISIBLE);
            rightMoreView2.setText(lookoverBtn.getName());
            rightMoreView2.setTag(lookoverBtn.getiCode());
            rightMoreView2.setOnClickListener(this);
        } else {
            rightMoreView2.setVisibility(GONE);
        }

        // 当行后面的更多操作
        if (moreLayout.getChildCount() > 0) {
            //有下拉按钮才显示更多
            TextView moretv = (TextView) operationLayout.findViewById(R.id.item_hft_more_tv);
            // The toggle is set up only when the panel has child views; it starts with the
            // unselected icon and tag 7 so onClick routes it to show or hide instead of the
            // listener.
            moretv.setVisibility(VISIBLE);
            IconfontUtil.setIcon(getContext(), moretv, BusinessIconCodes.IC_MORE_NOSELCETED);
            moretv.setTag(7);
            moretv.setOnClickListener(this);
        }
    }

    /**
     * Receives the clicked view, its button code and the house set through setItem, which is null
     * if only setOpreations was called.
     */
    public interface OnOperationListener {
        void onOperation(View view, int operationTAG, HftZfOnlineHouseBean item);
    }
}
