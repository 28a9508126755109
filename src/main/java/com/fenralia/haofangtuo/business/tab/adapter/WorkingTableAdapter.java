/*
 * Shows working-table tasks in a RecyclerView. Each row shows a title and an optional expiry, and
 * a tap on the row opens its link URL. The first task button either opens its URL directly or, for
 * type 1, asks the API for link choices. One choice opens at once, several are shown in a bottom
 * sheet, and an error or empty result shows a toast. Button taps on all rows share one debounce
 * timestamp.
 */
package com.fenralia.haofangtuo.business.tab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.HomeWorkingTableBean;
import com.fenralia.haofangtuo.api.mainpage.LinkButtonBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.ListBottomSheetDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkingTableAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference and read by getItemCount, so changes to this list count once the adapter
     * is notified.
     */
    public List<HomeWorkingTableBean.DataBean.ListBean> items;
    public Context context;
    public App app;
    /**
     * Shared by every row, so an accepted button tap on one row also blocks button taps on other
     * rows for a second.
     */
    private long lastClickTime = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates WorkingTableViewHolder instances.
        bindItem((WorkingTableViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public WorkingTableAdapter(Context context, List<HomeWorkingTableBean.DataBean.ListBean> items, App app) {
        this.items = items;
        this.context = context;
        this.app = app;
    }

    public WorkingTableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_working_table, parent, false);
        WorkingTableViewHolder holder = new WorkingTableViewHolder(convertView);
        return holder;
    }

    /**
     * Title, expiry and the task button are reset on every bind, so a recycled holder keeps nothing
     * of the previous row.
     */
    public void bindItem(WorkingTableViewHolder holder,final int position) {

        holder.titleView.setText(items.get(position).getTitle());
        // An expire time of 0 or below hides both the time and its label word.
        if (items.get(position).getExpire_time() > 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.expireTimeWord.setVisibility(View.VISIBLE);
            holder.timeView.setText(items.get(position).getExpire_time_show());
        } else {
            holder.expireTimeWord.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, WorkingTableAdapter.class);
                StatisHelper.onEventPa("HOME_CLICK_BBK");
                // Uses the position captured at bind time to choose which item's link_url opens.
                UrlNavigator.openUrl(context, items.get(position).getLink_url(), -1);
            }
        });
        // Only the first task button is used; a null or empty list shows no button word and takes no tap.
        if (items.get(position).getTask_buttons() != null && items.get(position).getTask_buttons().size() > 0) {
            holder.buttonView.setText(items.get(position).getTask_buttons().get(0).getButton());
            holder.buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, WorkingTableAdapter.class);
                    StatisHelper.onEventPa("HOME_CLICK_BBK_TJSQ");
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // ignore repeated taps within one second
                    if (currentTime - lastClickTime > 1000) {
                        // Only accepted taps move the window. For example, with lastClickTime at
                        // 10000, a tap at 10800 gives 800, which is ignored and leaves 10000,
                        // while a tap at 11001 gives 1001 and is accepted.
                        lastClickTime = currentTime;
                        // Type 1 buttons fetch a list of links from the API. Buttons of any other
                        // type open their URL directly.
                        if (items.get(position).getTask_buttons().get(0).getType() != 1) {
                            UrlNavigator.openUrl(context, items.get(position).getTask_buttons().get(0).getUrl(), -1);
                        } else {
                            openLinkButton(items.get(position).getTask_buttons().get(0).getUrl());
                        }
                    }
                }
            });

        } else {
            holder.buttonView.setText(null);
            holder.buttonView.setOnClickListener(null);
        }
    }

    /**
     * Sends the button URL to the API. The response is handled in the callback below.
     */
    private void openLinkButton(String jumpUrl) {
        app.getHaofangtuoApi().getLinkButton(jumpUrl, new HttpCallback<LinkButtonBean.DataBean>() {
            @Override
            public void onSuccess(int statusCode, String rawResult, LinkButtonBean.DataBean data, HttpResult info) {
                handleLinkResult(statusCode, rawResult, data, info);
            }

            public void handleLinkResult(int statusCode, String rawResult, final LinkButtonBean.DataBean data, HttpResult info) {
                // A zero status with no data, no list, or an empty list, falls to the toast branch.
                if (statusCode == 0 && data != null && data.getList() != null && data.getList().size() > 0) {
                    // A single link skips the chooser and opens directly.
                    if (data.getList().size() == 1) {
                        UrlNavigator.openUrl(context, data.getList().get(0).getJumpUrl(), -1);
                    } else {
                        showLinkChoices(data);
                    }
                } else {
                    // The raw response text is shown as the toast message.
                    Toast.makeText(context, rawResult, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, PaHttpException e) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the names in list order, so the clicked index maps straight back to the same entry in
     * data.getList().
     */
    private void showLinkChoices(final LinkButtonBean.DataBean data) {
        final ListBottomSheetDialog dialog = new ListBottomSheetDialog(context);
        ArrayList<String> listName = new ArrayList<>();
        if (data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                listName.add(data.getList().get(i).getName());
            }

        }
        dialog.addItems(listName.toArray(new String[0]));
        dialog.setItemClickListener(new ListBottomSheetDialog.ItemClickListener() {
            @Override
            public void onItemClicked(int position, View view) {
                // The dialog is dismissed before navigating, so it does not stay open over the
                // opened page.
                dialog.dismiss();
                UrlNavigator.openUrl(context, data.getList().get(position).getJumpUrl(), -1);
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public  class WorkingTableViewHolder extends RecyclerView.ViewHolder{
        TextView expireTimeWord;
        TextView timeView;
        TextView buttonView;
        TextView titleView;
        LinearLayout itemLayout;


        public WorkingTableViewHolder (View convertView) {
            super(convertView);

            expireTimeWord = (TextView) convertView.findViewById(R.id.tv_expire_time_word);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.llayout_home_working_table_item);
            timeView = (TextView) convertView.findViewById(R.id.tv_home_working_table_time);
            buttonView = (TextView) convertView.findViewById(R.id.tv_home_working_table_button);
            titleView = (TextView) convertView.findViewById(R.id.tv_home_working_table_title);
        }
    }


}
