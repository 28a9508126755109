/*
 * Shows a task list in a swipe-to-refresh RecyclerView, fetched from HaofangtuoApi with an offset,
 * a count of 20 and filterType. onCreate sets up state and calls initViews, which wires refresh
 * and load-more to loadList and starts the first reload. loadList guards with isLoading and merges
 * results into taskList through handleTaskList. showTasks then pushes taskList into TaskAdapter,
 * and finishLoading decides whether more pages remain by comparing totalCount to the list size. A
 * MyTaskBean event on EventBus triggers a reload, and tapping a row routes to the task detail
 * screen.
 */
package com.fenralia.haofangtuo.business.task;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.task.CreditBean;
import com.fenralia.haofangtuo.api.task.MyTaskBean;
import com.fenralia.haofangtuo.api.task.MyTaskListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/myTaskListController")
@Instrumented
public class MyTaskActivity extends BaseHftTitleActivity {

    /**
     * Backing list for the adapter. After showTasks, the adapter holds this same object, which
     * clearTasks relies on.
     */
    private ArrayList<MyTaskBean> taskList;
    SwipeRefreshRecyclerView refreshRecyclerView;
    /**
     * Total task count reported by the server (iTotal). It is compared against taskList.size() to
     * decide whether load-more is offered.
     */
    private int totalCount;
    /**
     * Set while a request is in flight, so overlapping refresh, load-more or event reloads are
     * dropped. It is cleared in finishLoading.
     */
    private boolean isLoading;
    /**
     * Recomputed on every loadList call: 0 for a refresh, or the current list size for a
     * load-more.
     */
    private int pageOffset;//偏移量
    private TaskAdapter adapter;
    private Context context;

    /**
     * Filled from the "filter_type" extra by the ARouter injector and passed unchanged to every
     * getTaskList request.
     */
    @Autowired(name = "filter_type")
    int filterType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // taskList must exist before initViews, because reload reaches loadList and finishLoading,
        // which read its size.
        taskList = new ArrayList<>();
        pageOffset = 0;
        isLoading = false;
        // Registered here and unregistered in onDestroy, so onEvent stops receiving events once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
        this.context = this;
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 第一次拉取列表
     */
    void initViews() {

        refreshRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.my_task_recycler_view);
        // Load-more starts disabled. finishLoading enables it once totalCount shows more items
        // than are loaded.
        refreshRecyclerView.setIsLoadMore(false);
        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24f));
        refreshRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(false);
            }

            @Override
            public void onLoadMore() {
                int size = taskList.size();
                // Only asks the server when items remain, e.g. totalCount 45 with 40 loaded.
                // Otherwise finishLoading just ends the load-more state.
                if (totalCount > size) {
                    loadList(true);
                } else {
                    finishLoading(true);
                }
            }
        });

        reload();
    }

    /**
     * 刷新列表
     */
    private void reload() {
        // Passing false makes the list visible, since setListVisible hides the view only when
        // given true.
        setListVisible(false);
        refreshRecyclerView.setRefreshing(true);
        loadList(false);
    }

    /**
     * 异步加载
     */
    private void loadList(final boolean loadMore) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Example: with 20 tasks loaded, a load-more requests offset 20. A refresh, or a load-more
        // on an empty list, requests offset 0.
        pageOffset = 0;
        if (loadMore && taskList.size() > 0) {
            pageOffset = taskList.size();
        }
        // 异步处理
        HaofangtuoApi.getInstance().getTaskList(pageOffset, 20, filterType, new HttpCallback<MyTaskListBean>() {
            @Override
            public void onSuccess(int code, String msg, MyTaskListBean bean, HttpResult result) {
                // A null bean leaves taskList and totalCount as they were.
                if (bean == null) {
                    return;
                }

                handleTaskList(bean, loadMore);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Failure only shows the message; the list is redisplayed from onFinal.
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                // showTasks ends with finishLoading, which clears isLoading, so this is the path
                // that lets the next request through.
                showTasks(loadMore);
            }
        });
    }


    /**
     * 处理任务数据
     */
    private void handleTaskList(MyTaskListBean bean, boolean loadMore) {

        // A null item list is ignored entirely, including its total.
        if (bean.getaList() != null) {
            totalCount = bean.getiTotal();
            // An empty or null list takes the server list as is, whatever loadMore says.
            if (taskList == null || taskList.isEmpty()) {
                taskList = bean.getaList();
            } else if (loadMore && taskList != null) {
                taskList.addAll(bean.getaList());
            } else if (!loadMore) {
                // On refresh, the adapter's list (the same object as the old taskList once shown)
                // is cleared before taskList is replaced. Stale rows are gone even before
                // showTasks hands the adapter the new list.
                clearTasks();
                taskList = bean.getaList();
            }
        }
    }

    /**
     * 展示任务列表
     */
    private void showTasks(boolean loadMore) {
        // Passes true when there are no tasks, which hides the view.
        setListVisible(taskList == null || taskList.isEmpty());

        // The adapter is created on the first result. Afterwards it is given the current list
        // again and told the whole data set changed, because handleTaskList may have replaced the
        // list object.
        if (adapter == null) {
            adapter = new TaskAdapter();
            adapter.setTasks(taskList);
            refreshRecyclerView.setAdapter(adapter);
        } else {
            adapter.setTasks(taskList);
            adapter.notifyDataSetChanged();
        }
        finishLoading(loadMore);
    }

    /**
     * 列表可见性
     */
    private void setListVisible(boolean preVisible) {
        if (preVisible) {
            refreshRecyclerView.setVisibility(View.GONE);
        } else {
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载结束
     */
    private void finishLoading(boolean loadMore) {
        // Example: totalCount 45 with 40 loaded enables load-more. With 45 loaded, or a server
        // total of 0, it is turned off.
        if (totalCount <= taskList.size()) {
            refreshRecyclerView.setIsLoadMore(false);
        } else if (totalCount > taskList.size() || !loadMore) {
            refreshRecyclerView.setIsLoadMore(true);
        }
        // Runs in both branches, before isLoading is cleared so a new request can start.
        refreshRecyclerView.onCompleted();
        isLoading = false;
    }

    /**
     * 清空列表
     */
    private void clearTasks() {
        // Clears through the adapter, which is null before the first result; nothing happens then.
        if (adapter != null && adapter.getTasks() != null) {
            adapter.getTasks().clear();
        }
    }

    /**
     * 收到任务事件后刷新列表
     */
    @Subscribe
    public void onEvent(MyTaskBean eventBean) {
        // Ignored while a request is in flight, since reload goes through loadList.
        reload();
    }

    /**
     * 任务列表项
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout creditLayout;
        TextView stateView;
        IconFontTextView completeIcon;
        RelativeLayout itemContainer;

        /**
         * Looks up each row view once, so bindItem can fill recycled rows without repeated
         * findViewById calls.
         */
        public TaskViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_my_task_title);

            creditLayout = (LinearLayout) itemView.findViewById(R.id.item_my_task_layout);

            stateView = (TextView) itemView.findViewById(R.id.item_my_task_state);
            completeIcon = (IconFontTextView) itemView.findViewById(R.id.my_task_complete_icon);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.my_task_relativelayout);
        }
    }


    /**
     * Adapter over the list set by showTasks. onCreateViewHolder and onBindViewHolder delegate to
     * createItemViewHolder and bindItem.
     */
    public class TaskAdapter extends RecyclerView.Adapter {
        private ArrayList<MyTaskBean> tasks;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TaskViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ArrayList<MyTaskBean> getTasks() {
            return tasks;
        }

        public void setTasks(ArrayList<MyTaskBean> tasks) {
            this.tasks = tasks;
        }

        public TaskViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but attachToRoot false, since the
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_task, parent, false);
            return new TaskViewHolder(view);
        }

        public void bindItem(TaskViewHolder holder, int position) {

            final MyTaskBean task = tasks.get(position);

            if (task != null) {

                holder.titleView.setText(task.getsTaskName());

                // Finish status 2 gets the highlight colour and the completion icon. Every other
                // value resets both, which matters because holders are reused.
                if (task.getiTaskFinishStatus() == 2) {
                    holder.stateView.setTextColor(getResources().getColor(R.color.orange_64d2af));
                    holder.completeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.stateView.setTextColor(getResources().getColor(R.color.hint_text_color));
                    holder.completeIcon.setVisibility(View.GONE);
                }
                holder.stateView.setText(task.getsTaskStatusName());

                ArrayList<CreditBean> list = task.getaCredit();

                // Removing old reward rows first keeps a recycled holder from showing the previous
                // task's credits.
                holder.creditLayout.removeAllViews();
                if (list != null && list.size() > 0) {

                    for (CreditBean bean : list) {
                        // Each credit becomes its own inflated row with its name, the value
                        // prefixed by " + ", and a text colour parsed from the bean's colour
                        // string.
                        View view = LayoutInflater.from(context).inflate(R.layout.item_my_task_reward, null);
                        TextView nameView = (TextView) view.findViewById(R.id.item_my_task_name);
                        TextView valueView = (TextView) view.findViewById(R.id.item_my_task_value);
                        nameView.setText(bean.getName());
                        valueView.setText(" + " + bean.getValue());
                        valueView.setTextColor(Color.parseColor(bean.getColor()));
                        holder.creditLayout.addView(view);
                    }

                }

                // A new listener per bind captures this row's task, so a reused holder opens the
                // task it currently shows.
                holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, MyTaskActivity.class);
                        // Opens the detail route with the task's name as title, its nest URL, the
                        // whole bean as a parcelable and fixed display flags.
                        ARouter.getInstance().build("/view/myTaskDetail")
                                .withString("title", task.getsTaskName())
                                .withString("url", task.getsTaskNestUrl())
                                .withParcelable("key_task_bean", task)
                                .withInt("type", 1)
                                .withBoolean("key_can_goBack", true)
                                .withBoolean("key_is_supportZoom", true)
                                .withBoolean("key_use_webTitle", false)
                                .withParcelable("share_data", (Parcelable) null)
                                .navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reads the list set by showTasks, which is assigned before the adapter is attached.
            return tasks.size();
        }
    }

}
