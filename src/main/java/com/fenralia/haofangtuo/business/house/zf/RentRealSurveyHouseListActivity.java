/*
 * Lists rentals waiting for a survey, page by page, with a total count, and opens the first survey
 * step for a tapped row. load(more) requests 20 entries from offset 0 on refresh, or from the
 * current row count on load-more. It replaces or appends to the shared rows list and updates the
 * total label and the load-more state. refreshUi then redraws the list and toggles the empty view.
 * Each row tap turns its survey bean into a ShikanInfoFromOther and passes it to the step-one
 * route.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.api.zf.HftZfSurveyBean;
import com.fenralia.haofangtuo.api.zf.HftZfSurveyHouseListData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待实勘租房列表：分页列出等待实勘的租房（楼盘、地址、发布与期望实勘时间、经纪人），点开即开始实勘（第一步，带着这条实勘）。
 */
public class RentRealSurveyHouseListActivity extends BaseHftActivity {
    TextView titlePageLabelTv, rightTv, titleBackTv, ablwfTitleLeftTv, packageLabel, ablwfTitleCenterTv, updateTimeTv, surveyPackageIcon, surveyTotalNum;
    HftConditionFilterView filterView;
    SwipeRefreshRecyclerView listView;
    RelativeLayout packageLayout;
    ImageView pageShade;
    ObstrctEventFrameLayout pageObstctLayout;

    private final List<HftZfSurveyBean> rows = new ArrayList<>();

    void initViews() {
        titlePageLabelTv.setText("待实勘房源");
        rightTv.setVisibility(View.GONE);
        // The package area is hidden from the start, and onPackageClick only hides it again.
        packageLayout.setVisibility(View.GONE);
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final HftZfSurveyBean s = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(s.getLoupan_name() + "  " + s.getAddress());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("发布 " + s.getPublish_time() + "  期望实勘 " + s.getWishsk_time() + "\n" + s.getsAgentName() + " " + s.getsAgentPhone());
                // The bean is captured at bind time, so the click sends the survey that was bound
                // to this row at that moment.
                holder.itemView.setOnClickListener(v -> PaRouter.buildRouter("rentShikanStepOne", RentRealSurveyHouseListActivity.this).putParcelable("shikanInfoFromOther", shikanInfo(s)).start());
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(false); }

            @Override
            public void onLoadMore() { load(true); }
        });
        // The loading dialog opened here is closed in load's onFinal.
        showLoading();
        load(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back from a survey's steps, so a survey concluded there leaves the list and its count.
        load(false);
    }

    private void load(final boolean more) {
        // Paging is by offset: with 40 rows held, load-more requests entries from 40 on, while a
        // refresh always starts at 0.
        app.getHaofangtuoApi().getZfSurveyHouseList(more ? rows.size() : 0, 20, new HttpCallback<HftZfSurveyHouseListData>() {
            @Override
            public void onSuccess(int code, String msg, HftZfSurveyHouseListData d, HttpResult raw) {
                // Only a refresh replaces the list; load-more appends to it.
                if (!more) rows.clear();
                if (d != null && d.getaList() != null) rows.addAll(d.getaList());
                // The label shows the server total, or the number of rows held when the body is
                // null.
                surveyTotalNum.setText("共" + (d == null ? rows.size() : d.getTotal()) + "套");
                // Load-more stays on while fewer rows are held than the total; a null body turns
                // it off.
                listView.setIsLoadMore(d != null && rows.size() < d.getTotal());
                refreshUi();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() {
                hideLoading();
                // Ends both the refresh and the load-more indicators, whether the request
                // succeeded or failed.
                listView.onCompleted();
            }
        });
    }

    /** The survey as the viewing record's steps read it: which survey, the rental's community and house, its owner and the agent who listed it. */
    private static ShikanInfoFromOther shikanInfo(HftZfSurveyBean s) {
        ShikanInfoFromOther info = new ShikanInfoFromOther();
        info.setSurveyId(s.getSurvey_id());
        info.setVillageName(s.getLoupan_name());
        info.setVillageAddress(s.getAddress());
        info.setLouDong(s.getBuilding());
        info.setDanYuan(s.getUnit());
        info.setShiHao(s.getRoom());
        info.setOwnerName(s.getOwner_name());
        info.setOwnerPhone(s.getOwner_mobile());
        info.setAgentName(s.getsAgentName());
        info.setAgentTel(s.getsAgentPhone());
        return info;
    }

    /**
     * Called after each successful load; it shows the empty view whenever no rows are held.
     */
    public void refreshUi() {
        listView.notifyDataSetChanged();
        listView.showEmptyView(rows.isEmpty());
    }

    void onPackageClick() { packageLayout.setVisibility(View.GONE); }
    void onTitleLeftClick() { finish(); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
    public void hideLoading() { dismissLoading(); }
}
