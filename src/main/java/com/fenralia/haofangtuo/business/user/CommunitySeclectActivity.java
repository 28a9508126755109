/*
 * A screen for picking up to five communities in each of several blocks, where the blocks arrive
 * as intent extras. The left list shows the blocks, each with a "(n/5)" count. The right list
 * shows the communities of the highlighted block, which are fetched page by page and appended to
 * that block's entry in blocks. Chosen communities live in communitySelections, which is indexed
 * by the same position as blocks, and selectedIndex ties the two lists, both adapters and the
 * paging callback together. Touching the search field opens a separate search screen whose result
 * is merged back, and confirming returns communitySelections to the caller.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseSelectionBean;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/view/selectCommunity")
@Instrumented
public class CommunitySeclectActivity extends BaseHftTitleActivity {

    IconEditText searchEdit;
    Button confirmButton;
    private RecyclerView leftRecycler;
    private SwipeRefreshRecyclerView rightRecycler;

    private BlockAdapter blockAdapter;
    private ChildCommunityAdapter childAdapter;
    /**
     * One entry per block, in the order of blockSelections. Each entry's children are the
     * community pages loaded so far, and their selected flags drive the right list.
     */
    private ArrayList<SelectionBean> blocks;
    ArrayList<BaseSelectionBean> blockSelections;
    /**
     * Position i holds the chosen communities of block i in its children, and this is the list
     * returned on confirm. A list passed in from the caller must therefore follow the same block
     * order.
     */
    ArrayList<SelectionBean> communitySelections;
    /**
     * Index of the highlighted block in both blocks and communitySelections; it starts at 0, so
     * the first block is loaded first.
     */
    int selectedIndex = 0;
    int cityId;
    /**
     * Maps a block position to the server total from its latest page. A missing key means no page
     * of that block has finished loading yet.
     */
    Map<Integer, Integer> childTotals = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        // Without extras both lists stay null, and initBlocks then ends the screen because
        // blockSelections is empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            blockSelections = getIntent().getExtras().getParcelableArrayList("block_selections_data");
            communitySelections = getIntent().getExtras().getParcelableArrayList
                    ("community_selections_data");
        }

        searchEdit = (IconEditText) findViewById(R.id.layout_search_edit_iet);
        confirmButton = (Button) findViewById(R.id.area_search_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommunitySeclectActivity.class);
                confirmSelection();
            }
        });
        // Must run after the extras are read, because initBlocks inside it builds the lists from
        // them.
        setupViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void setupViews() {

        // The city id is sent with every community request.
        cityId = userInfo.getiCityID();

        if (cityId <= 0) {
            showAlert(getString(R.string.warning_error_data));
            finishActivity();
        }

        setupSearch();

        leftRecycler =
                (RecyclerView) findViewById(R.id.multi_choice_recycleview_left);
        rightRecycler =
                (SwipeRefreshRecyclerView) findViewById(R.id.multi_choice_recycleview_right);

        leftRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off; only load-more is used, and it fetches the next page of
        // whichever block is highlighted.
        rightRecycler.setRefreshable(false);
        rightRecycler.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadCommunities(selectedIndex);
            }
        });

        // Runs last because it binds the left recycler and starts the first load, which needs the
        // right recycler's listener in place.
        initBlocks();
    }

    /**
     * The result carries every block's entry, including blocks with no chosen communities.
     */
    void confirmSelection() {
        Intent data = new Intent();
        data.putExtra("community_selections_data", communitySelections);
        this.setResult(RESULT_OK, data);
        finish();
    }

    private void setupSearch() {

        searchEdit.getRightIcon().setText(R.string.ic_err_img);

        searchEdit.getLeftIcon().setText(R.string.ic_search_new);

        // The field is never typed into. On finger-up it opens the community search route with a
        // limit of 5 and the highlighted block's selection entry, under request code 1005, which
        // onActivityResult handles.
        searchEdit.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ARouter.getInstance()
                            .build("/view/serach_main_community")
                            .withInt("community_selections_count",
                                    5)
                            .withParcelable("community_selections_data",
                                    communitySelections.get(selectedIndex))
                            .navigation(CommunitySeclectActivity.this,
                                    1005);
                }
                // Returning true consumes every touch, so the edit text's own touch handling does
                // not run.
                return true;
            }
        });
    }

    /**
     * The request offset is the number of communities already loaded for the block, and the page
     * size is 20. Example: with 40 loaded, the offset is 40 and the request asks for items 40 to
     * 59.
     */
    private void loadCommunities(final int position) {
        app.getHaofangtuoApi()
                .getCommunityByBlock(cityId, blocks.get(position).getId(), "",
                        blocks.get(position).getChildren() == null ? 0 : blocks.get(position).getChildren().size(), 20, new HttpCallback() {
                            @Override
                            public void onSuccess(int statusCode, String msg, Object data, HttpResult detail) {
                                onListLoaded(statusCode, msg, (ListBaseBean<BaseSelectionBean>) data, detail);
                            }

                            @Override
                            public void onFailure(int statusCode, String msg, PaHttpException exception) {

                            }

                            // The first page becomes the block's list and later pages are
                            // appended. Load-more is switched off once the loaded count reaches
                            // the total. Example: with a total of 45, pages bring 20, 40, then 45,
                            // and 45 <= 45 stops paging.
                            public void onListLoaded(int statusCode, String desc, ListBaseBean<BaseSelectionBean> data, HttpResult detail) {
                                if (blocks.get(position).getChildren() == null) {
                                    blocks.get(position).setChildren(data.getList());
                                } else {
                                    blocks.get(position).getChildren().addAll(data.getList());
                                }

                                childTotals.put(position, data.getTotal());
                                if (blocks.get(position).getChildren() == null || data.getTotal() <= blocks.get(position).getChildren().size()) {
                                    rightRecycler.setIsLoadMore(false);
                                }
                            }

                            @Override
                            public void onFinal() {
                                // A late page of a block no longer shown only has its
                                // selections marked; the shown block's list stays.
                                if (position == selectedIndex) {
                                    showChildren(position);
                                } else {
                                    markSelected(position);
                                    rightRecycler.onCompleted();
                                }
                            }
                        }
                );


    }

    /**
     * Flags each loaded community whose id appears in the block's selections, without clearing any
     * flags. It then shows the block's list on the right and rebinds the left list, so the
     * highlight and counts follow.
     */
    private void showChildren(int position) {

        if (communitySelections.get(position).getChildren() != null && blocks.get(position).getChildren() != null) {
            for (BaseSelectionBean item : blocks.get(position).getChildren()) {
                for (BaseSelectionBean sel : communitySelections.get(position).getChildren()) {
                    if (sel.getId() == item.getId()) {
                        item.setSelected(true);
                    }
                }
            }
        }
        // BlockAdapter binding may already have created the child adapter, so this branch usually
        // just swaps the list in.
        if (childAdapter == null) {
            childAdapter = new ChildCommunityAdapter(this, blocks.get(position).getChildren());
            rightRecycler.setAdapter(childAdapter);
        } else {
            childAdapter.updateChildren(blocks.get(position).getChildren());
        }
        blockAdapter.notifyDataSetChanged();

        rightRecycler.onCompleted();
    }

    /**
     * Builds blocks by copying the id and name of each entry in blockSelections. When no
     * selections were passed in, it builds communitySelections the same way, so both lists share
     * positions before the first page is requested.
     */
    private void initBlocks() {
        if (blockSelections == null || blockSelections.isEmpty()) {
            showAlert("数据出错");
            finish();
        } else {
            blocks = new ArrayList<>();
            for (BaseSelectionBean blockSelection :
                    blockSelections) {
                SelectionBean item = new SelectionBean();
                item.setId(blockSelection.getId());
                item.setName(blockSelection.getName());
                item.setSelected(true);
                blocks.add(item);
            }
            if (communitySelections == null || communitySelections.isEmpty()) {
                communitySelections = new ArrayList<>();
                for (BaseSelectionBean blockSelection :
                        blockSelections) {
                    SelectionBean item = new SelectionBean();
                    item.setId(blockSelection.getId());
                    item.setName(blockSelection.getName());
                    item.setSelected(true);
                    communitySelections.add(item);
                }
            }
            blockAdapter = new BlockAdapter(this, blocks);
            leftRecycler.setAdapter(blockAdapter);

            blockAdapter.notifyDataSetChanged();

            loadCommunities(selectedIndex);
        }
    }

    /**
     * Works on the highlighted block only and skips a bean whose id is already chosen. The list is
     * created on the first add. The five-item limit is enforced by the caller.
     */
    private void addCommunity(BaseSelectionBean bean) {

        if (communitySelections != null) {
            if (communitySelections.get(selectedIndex).getChildren() == null) {
                communitySelections.get(selectedIndex).setChildren(new ArrayList<BaseSelectionBean>());
                communitySelections.get(selectedIndex).getChildren().add(bean);
            } else {
                boolean shouldAdd = true;
                for (BaseSelectionBean item :
                        communitySelections.get(selectedIndex).getChildren()) {
                    if (item.getId() == bean.getId()) {
                        shouldAdd = false;
                    }
                }
                if (shouldAdd) {
                    communitySelections.get(selectedIndex).getChildren().add(bean);
                }
            }
        }
    }

    /**
     * Removes only the first entry with the same id. The method returns right after removing it,
     * so the for-each loop never continues over a list it has just changed.
     */
    private void removeCommunity(BaseSelectionBean bean) {
        if (communitySelections != null && communitySelections.get(selectedIndex).getChildren() != null) {
            for (BaseSelectionBean item
                    : communitySelections.get(selectedIndex).getChildren()) {
                if (item.getId() == bean.getId()) {
                    communitySelections.get(selectedIndex).getChildren().remove(item);
                    return;
                }
            }
        }
    }

    /**
     * Supplies both the "(n/5)" label and the check against the limit of five.
     */
    private int getSelectedCount(int pos) {
        return communitySelections.get(pos).getChildren() == null ? 0 : communitySelections.get(pos).getChildren().size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1005:
                if (resultCode == RESULT_OK) {
                    SelectionBean bean = data.getParcelableExtra("community_selections_data");
                    if (bean != null) {
                        // The returned entry is matched to a block by id, not by position. Its
                        // children replace that block's selections, and the loaded communities are
                        // then re-flagged to match.
                        for (int i = 0; i < communitySelections.size(); i++) {
                            if (bean.getId() == communitySelections.get(i).getId()) {
                                communitySelections.get(i).setChildren(bean.getChildren());
                                markSelected(i);
                                break;
                            }
                        }

                        // Both lists are rebound so the counts and check marks reflect the merged
                        // result.
                        blockAdapter.notifyDataSetChanged();
                        rightRecycler.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    /**
     * Clears each loaded community's flag and then sets it again only if its id is among the
     * block's selections. Example: with A, B and C loaded and {C} chosen, only C stays flagged.
     * Unlike showChildren, it also unflags communities.
     */
    private void markSelected(int pos) {
        if (blocks != null && !blocks.isEmpty() && blocks.get(pos).getChildren() != null) {
            for (BaseSelectionBean item : blocks.get(pos).getChildren()) {
                item.setSelected(false);
                if (communitySelections.get(pos).getChildren() == null) {
                    continue;
                }
                for (BaseSelectionBean sel : communitySelections.get(pos).getChildren()) {
                    if (sel.getId() == item.getId()) {
                        item.setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "选择主营小区";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_select;
    }

    /**
     * The left list of blocks. Tapping a row changes the highlighted block and what the right list
     * shows.
     */
    class BlockAdapter extends RecyclerView.Adapter<MultiChoiceViewHolder> {

        private Context context;
        private List<SelectionBean> selections;

        public BlockAdapter(Context context, List<SelectionBean> selections) {
            this.context = context;
            this.selections = selections;
        }

        @Override
        public MultiChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_multi_choice, null);
            return new MultiChoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MultiChoiceViewHolder holder, final int position) {

            final SelectionBean sel = selections.get(position);

            holder.titleText.setText(sel.getName());

            holder.iconText.setVisibility(View.GONE);
            holder.tipsText.setVisibility(View.VISIBLE);
            // Example: with two communities chosen in this block, the row reads "（2/5）".
            holder.tipsText.setText("（" + getSelectedCount(position) + "/5）");

            if (position == selectedIndex) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.text_black_555555));
            }

            // Creates the right list's adapter on the first bind if none exists yet. The children
            // may still be null here, in which case that adapter reports zero items.
            if (childAdapter == null) {
                childAdapter = new ChildCommunityAdapter(context, selections.get(position).getChildren());
                rightRecycler.setAdapter(childAdapter);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunitySeclectActivity.class);
                    // Tapping the block that is already highlighted does nothing.
                    if (selectedIndex != position) {
                        selectedIndex = position;

                        // A block never loaded gets its first page fetched, and the list appears
                        // when that request's onFinal calls showChildren.
                        if (sel.getChildren() == null) {
                            rightRecycler.setIsLoadMore(true);
                            loadCommunities(position);
                        } else {
                            // For an already loaded block, load-more stays on unless the known
                            // total is already reached. Example: with a total of 45 and 40 loaded,
                            // paging stays on.
                            if (childTotals.get(position) == null || childTotals.get(position) > sel.getChildren().size()) {
                                rightRecycler.setIsLoadMore(true);
                            } else {
                                rightRecycler.setIsLoadMore(false);
                            }
                            childAdapter.updateChildren(sel.getChildren());
                            notifyDataSetChanged();
                        }

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return selections == null ? 0 : selections.size();
        }
    }

    /**
     * Shared by both lists. iconText is the check mark on community rows and is hidden on block
     * rows.
     */
    class MultiChoiceViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView titleText;
        TextView tipsText;
        IconFontTextView iconText;

        public MultiChoiceViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.item_muti_choice_root);
            titleText =
                    (TextView) itemView.findViewById(R.id.item_muti_choice_tv_content);
            tipsText =
                    (TextView) itemView.findViewById(R.id.item_muti_choice_tv_tips);
            iconText =
                    (IconFontTextView) itemView.findViewById(R.id.item_muti_choice_tv_icon);
        }
    }

    /**
     * The right list of one block's communities. Selection state lives in each item's selected
     * flag and is mirrored into communitySelections on every tap.
     */
    class ChildCommunityAdapter extends RecyclerView.Adapter<MultiChoiceViewHolder> {

        private Context context;
        private List<BaseSelectionBean> children;

        public ChildCommunityAdapter(Context context, List<BaseSelectionBean> children) {
            this.context = context;
            this.children = children;
        }

        @Override
        public MultiChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_multi_choice, null);
            return new MultiChoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MultiChoiceViewHolder holder, int position) {

            final BaseSelectionBean sel = children.get(position);

            holder.titleText.setText(sel.getName());
            if (sel.isSelected()) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                holder.iconText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                holder.iconText.setVisibility(View.GONE);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunitySeclectActivity.class);
                    // The limit only stops a new selection once five are chosen in the highlighted
                    // block; deselecting is always allowed.
                    if (!sel.isSelected() && getSelectedCount(selectedIndex) >= 5) {
                        showAlert("最多只能选择5个主营小区");
                    } else {
                        // The row is restyled in place rather than rebound, and the selection list
                        // is updated to match. The block list is then rebound so its "(n/5)" count
                        // changes.
                        sel.setSelected(!sel.isSelected());

                        if (sel.isSelected()) {
                            holder.titleText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                            holder.iconText.setVisibility(View.VISIBLE);
                            addCommunity(sel);
                        } else {
                            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                            holder.iconText.setVisibility(View.GONE);
                            removeCommunity(sel);
                        }

                        blockAdapter.notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return children == null ? 0 : children.size();
        }

        /**
         * Keeps the given list by reference, so pages appended later to the same list show up on
         * the next refresh. The refresh goes through the wrapping recycler rather than through
         * this adapter.
         */
        public void updateChildren(List<BaseSelectionBean> children) {
            this.children = children;
            rightRecycler.notifyDataSetChanged();
        }
    }
}
