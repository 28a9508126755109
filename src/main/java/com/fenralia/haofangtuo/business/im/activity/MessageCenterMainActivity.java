/*
 * Shows the system message list, fetched from the app API twenty at a time into the shared
 * `messages` list that the adapter reads by reference. `loadMessages` requests from `offset` and
 * records the server total. `showMessages` clears the list when `offset` is 0, appends the page
 * and calls `refreshAdapter`, which builds or notifies the adapter and then runs
 * `updateLoadMoreState` to compare the total with the loaded count. Pull-to-refresh, the refresh
 * broadcast and a successful delete all restart from offset 0. A tap marks the message read on the
 * server, in memory and in the badge, then opens it, and a long press offers deletion.
 */
package com.fenralia.haofangtuo.business.im.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.message.HFTMessageListData;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.shortcutbadger.util.BadgeHelper;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.UIUtil;
import com.melbetor.android.library.util.icon.Icon;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MessageCenterMainActivity extends BaseHftTitleActivity {

    /**
     * Set in initData and used as the owner of the delete confirmation dialog.
     */
    private Context context;
    View noDataView;
    SwipeRefreshRecyclerView listView;
    private MessageAdapter adapter;

    /**
     * Index of the first message to request next; a response arriving while this is 0 replaces the
     * list instead of extending it.
     */
    private int offset = 0;
    /**
     * Server-reported message total, overwritten on every successful load and compared with
     * messages.size() to decide whether more pages exist.
     */
    private int totalCount;
    private static final int LOAD_MODE_REFRESH = 2;
    private static final int LOAD_MODE_LOADMORE = 3;

    /**
     * Only the refresh mode makes showMessages scroll back to the top; reloadList leaves this
     * value unchanged, so a reload that follows a load-more keeps the scroll position.
     */
    private int loadMode = LOAD_MODE_REFRESH;

    /**
     * The adapter is built around this very instance, so it is changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<PushMsgBean> messages = new ArrayList<>();
    private RefreshReceiver refreshReceiver;
    /**
     * True from the start of loadMessages until its callback runs; only the swipe listener checks
     * it, so reloadList can still start a second request.
     */
    private boolean loading = false;

    /**
     * Restarts paging from the first message; used for the first load, the refresh broadcast and
     * after a delete.
     */
    private void reloadList() {
        offset = 0;
        loadMessages();
    }

    /**
     * Acts only on an unread message, so a second tap does nothing because is_read is set to 1
     * straight away. It hides the dot directly on the clicked row view instead of rebinding, and
     * lowers the badge by one whatever the server answers.
     */
    private void markAsRead(View convertView, PushMsgBean message) {
        if (message.getIs_read() != 1) {
            markMessageRead(message.getMsgid());

            message.setIs_read(1);
            ImageView unread = (ImageView) convertView.findViewById(R.id.item_message_unread_icon);
            unread.setVisibility(View.GONE);
            BadgeHelper.decreaseUnread(app, 1);
        }
    }

    private void initViews() {
        noDataView = findViewById(R.id.no_data_msg);
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.message_layout_list);
    }

    private void initData() {
        context = this;
        initRefreshLayout();
        reloadList();
    }

    /**
     * Must run after initViews because it uses listView; the spinner is shown here at once because
     * initData starts the first load right after.
     */
    public void initRefreshLayout() {
        listView.setRefreshable(true);
        listView.setIsLoadMore(true);
        listView.setProgressViewOffset(false, 0, UIUtil.dip2px(MessageCenterMainActivity.this, 50f));
        listView.setRefreshing(true);
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                if (!loading) {
                    loadMode = LOAD_MODE_LOADMORE;
                    // The next page starts after what is already loaded: with 20 loaded and a
                    // total of 45 the request uses offset 20, while with a total of 20 no request
                    // is made.
                    offset = messages.size();
                    if (totalCount > offset) {
                        loadMessages();
                    } else {
                        // Nothing more exists on the server, so this turns load-more off and ends
                        // the loading indicator without a network call.
                        updateLoadMoreState();
                    }
                }
            }

            @Override
            public void onRefresh() {
                if (!loading) {
                    loadMode = LOAD_MODE_REFRESH;
                    offset = 0;
                    loadMessages();
                }
            }
        });
    }

    /**
     * On success the whole list is reloaded from offset 0 instead of removing the row locally, and
     * the badge drops by one only if the message was still unread (is_read 0). A failure shows
     * nothing.
     */
    void deleteMessage(final PushMsgBean message) {
        HttpCallback<BaseData> callback = new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData object, HttpResult responseMeta) {
                showToast("已删除");
                reloadList();
                if (message.getIs_read() == 0) {
                    BadgeHelper.decreaseUnread(app, 1);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {

            }
        };

        app.getApi().deleteMsg(message.getMsgid(), callback);
    }

    /**
     * Called only from a successful load with a response body; a null page is treated as empty.
     */
    void showMessages(ArrayList<PushMsgBean> messageList) {


        // A refresh replaces the list, so it scrolls back to the first row.
        if (loadMode == LOAD_MODE_REFRESH) {
            listView.setmIsRefreshing(true);
            listView.scrollToPosition(0);
        }

        if (offset == 0) {
            messages.clear();
        }

        if (messageList != null) {
            messages.addAll(messageList);
        }

        // Only the non-empty branch goes through refreshAdapter and therefore through
        // updateLoadMoreState.
        if (messages != null && messages.size() > 0) {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshAdapter();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        listView.setmIsRefreshing(false);
    }

    /**
     * After the server accepts the read mark, an event is posted so that subscribers elsewhere can
     * update their unread flags.
     */
    void markMessageRead(int userMessageId) {
        HttpCallback<BaseData> callback = new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData object, HttpResult responseMeta) {
                postUnreadEvent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {

            }
        };

        app.getApi().setMessageIsRead(userMessageId, callback);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.message_system);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    /**
     * Load-more stays on only while the server total exceeds the loaded count: a total of 45 with
     * 40 loaded keeps it on, and 45 loaded turns it off. onCompleted always runs afterwards to end
     * the loading indicator.
     */
    void updateLoadMoreState() {
        if (totalCount <= messages.size()) {
            listView.setIsLoadMore(false);
        } else if (totalCount > messages.size()) {
            listView.setIsLoadMore(true);
        } else if (offset == 0) {
            listView.setIsLoadMore(true);
        }

        listView.onCompleted();
    }


    /**
     * The adapter and its click handlers are created on the first non-empty result; later results
     * only call notifyDataSetChanged, because the adapter already shares the messages list.
     */
    void refreshAdapter() {
        if (messages == null || messages.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new MessageAdapter(this, messages);

                adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, final int position) {
                        // The position comes from the last bind and indexes the activity's current
                        // list.
                        final PushMsgBean item = messages.get(position);
                        markAsRead(itemView, item);
                        UrlUtil.openMessage(MessageCenterMainActivity.this, item);
                    }

                    @Override
                    public void onItemLongClick(View itemView, final int position) {
                        // The item is looked up when it is long-pressed, so a reload while the
                        // dialog is open does not change which message is deleted.
                        final PushMsgBean item = messages.get(position);
                        new AlertDialog.Builder(context).setTitle(R.string.warning).setMessage(R.string.message_setting_delete_tips).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMessage(item);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });

                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        updateLoadMoreState();
    }


    /**
     * Requests one page of 20 starting at offset. When the body is null only the loading flag is
     * cleared, and on failure the message is shown as a toast, where "" + msg turns a null message
     * into the text "null".
     */
    void loadMessages() {
        loading = true;

        app.getApi().getSystemMessageList(offset, 20, new HttpCallback<HFTMessageListData>() {
            @Override
            public void onSuccess(int code, String msg, HFTMessageListData object, HttpResult responseMeta) {
                if (object != null) {
                    // Stored before showMessages runs, because the load-more check that it
                    // triggers reads totalCount.
                    totalCount = object.getTotal();
                    showMessages(object.getList());
                }
                loading = false;
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                loading = false;
                showToast("" + msg);
            }
        });
    }


    //post event to update unread message flag
    void postUnreadEvent() {
        // The event carries the name "SYSTEM_MSG_NUM" with intValule 1 and goes to every
        // subscriber on the default EventBus.
        EventActionBean eventBus = new EventActionBean("SYSTEM_MSG_NUM");
        eventBus.intValule = 1;
        EventBus.getDefault().post(eventBus);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the first load and unregistered in onDestroy, so a broadcast with
        // ACTION reloads the list for as long as the activity exists.
        IntentFilter intentFilter = new IntentFilter(ACTION);
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, intentFilter);

        StatisHelper.onEvent(MessageCenterMainActivity.this, "Personal_info", "Personal_info");

        // initViews must come first because initData and initRefreshLayout use listView.
        initViews();
        initData();

    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private static final String ACTION = "com.fenralia.haofang.action.refresh.MESSAGE";

    protected class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter is built from ACTION alone; the explicit check is a second guard before
            // reloading.
            if (intent.getAction().equals(ACTION)) {
                reloadList();
            }
        }
    }


    /**
     * Holds the caller's list without copying it, so getItemCount and binding always see that
     * list's current contents; every row uses the same view type.
     */
    public static class MessageAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<PushMsgBean> items;
        private OnItemClickListener clickListener;

        public MessageAdapter(Context context, List<PushMsgBean> items) {
            this.context = context;
            this.items = items;
        }

        public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
            return new MessageViewHolder(view);
        }

        /**
         * Each bind attaches fresh listeners that capture this bind-time position and pass it to
         * the activity's listener.
         */
        public void bindViewHolder(MessageViewHolder holder, final int position) {
            PushMsgBean item = items.get(position);
            // coverImage is a TextView, and IconfontUtil puts the message icon on it as a font
            // glyph.
            IconfontUtil.setIcon(context, holder.coverImage, new Icon[]{BusinessIcons.IC_MESSAGE});
            if (item.getIs_read() == 1) {
                holder.unreadIcon.setVisibility(View.GONE);
            } else {
                holder.unreadIcon.setVisibility(View.VISIBLE);
            }
            holder.titleView.setText(item.getTitle());

            // A new formatter is created on every bind; "MM-dd" shows only the month and day, with
            // no year or time.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            // publishtime is in seconds and Date expects milliseconds; multiplying by 1000L is
            // done in long arithmetic, so a value such as 1,600,000,000 becomes 1,600,000,000,000
            // ms instead of overflowing an int.
            holder.dateView.setText(format.format(new Date(item.getPublishtime() * 1000L)));

            holder.contentView.setText(item.getDescription());

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });

            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemLongClick(v, position);
                    }
                    // Returning true consumes the long press, so releasing the finger does not
                    // also fire the click listener.
                    return true;
                }
            });
        }


        public void setOnItemClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            bindViewHolder((MessageViewHolder) vh, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMessageViewHolder(parent, viewType);
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            TextView coverImage;
            ImageView unreadIcon;
            TextView titleView;
            TextView dateView;
            TextView contentView;
            LinearLayout itemLayout;

            /**
             * All six views are looked up once here, so binding only sets values on them.
             */
            public MessageViewHolder(View itemView) {
                super(itemView);
                coverImage = (TextView) itemView.findViewById(R.id.item_message_cover_img);
                unreadIcon = (ImageView) itemView.findViewById(R.id.item_message_unread_icon);
                titleView = (TextView) itemView.findViewById(R.id.item_message_title);
                dateView = (TextView) itemView.findViewById(R.id.item_message_date);
                contentView = (TextView) itemView.findViewById(R.id.item_message_content);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_message);

            }

        }

        /**
         * Interface definition for a callback to be invoked when a item in this
         * RecyclerView has been clicked.
         */
        public interface OnItemClickListener {
            /**
             * Callback method to be invoked when an item in this RecyclerView has
             * been clicked.
             *
             * @param view     The view that was clicked.
             * @param position The position of the view in the adapter.
             */
            void onItemClick(View view, int position);

            /**
             * Callback method to be invoked when an item in this RecyclerView has
             * been clicked and held
             *
             * @param view     The view that was clicked and held.
             * @param position The position of the view in the list.
             */
            void onItemLongClick(View view, int position);
        }
    }
}
