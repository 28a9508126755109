/*
 * Shows one customer order's progress: a horizontal step strip built from the order's node list,
 * and a vertical list of flow entries, each with optional text rows and a three-column image grid.
 * setOrder and updateOrder store the order and copy its flow list into orderFlows, which
 * ProgressAdapter reads directly rather than holding its own copy. onCreateView binds the views
 * and renders whatever order is already stored. The dataLoaded flag is true from then until
 * onDestroyView, and it gates every refreshList call so the list is only redrawn while views exist
 * and the fragment is marked visible to the user. Tapping an image opens the "/view/singleAlbum"
 * route through ARouter with the entry's image URLs.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerOrder;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerOrderFlow;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerOrderNode;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerOrerFlowData;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.HorizontalStepView;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseHftFragment {
    /**
     * Filled once in onCreate and used only to size image cells, so onCreate must have run before
     * any image holder is created.
     */
    DisplayMetrics displayMetrics;

    private HorizontalStepView stepView;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout emptyLayout;

    /**
     * Shared state: ProgressAdapter indexes this list live, so replacing it and calling
     * notifyDataSetChanged is enough to show a new order's flow.
     */
    private List<CustomerOrderFlow> orderFlows;
    private ProgressAdapter progressAdapter;

    private CustomerOrder order;

    /**
     * True only while this fragment's views exist, from loadOrderData until onDestroyView; calls
     * that draw the list check it first so they never touch unbound views.
     */
    private boolean dataLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to CustomerProgressDetailActivity1; attaching to any other
        // activity throws ClassCastException here. The stored activity supplies the window for
        // display metrics and the context for dp conversion in the image grid.
        this.activity = (CustomerProgressDetailActivity1) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = new DisplayMetrics();
        // Metrics are read once per onCreate, so image cell sizes follow the screen width at that
        // moment.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    private void bindViews(View view){
        emptyLayout = (LinearLayout) view.findViewById(R.id.have_no_data_empty_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        stepView = (HorizontalStepView) view.findViewById(R.id.stepview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        bindViews(rootView);
        // loadOrderData may already attach the adapter; the layout manager set by
        // setupRecyclerView is still in place before the returned view is laid out.
        loadOrderData();
        setupRecyclerView();
        return rootView;
    }

    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);

        // Pull-to-refresh is turned off; the swipe layout only serves as the container whose
        // visibility refreshList swaps with the empty layout.
        swipeRefreshLayout.setEnabled(false);
    }

    private void showStepNodes(List<CustomerOrderNode> nodes){
        stepView.setStepViewTexts(nodes);
    }

    private void loadOrderData(){
        // Set before the null checks, so even with no order yet a later updateOrder or
        // setUserVisibleHint(true) can draw the list.
        dataLoaded = true;
        if (order != null) {
            if (order.getOrderFlow() != null) {
                orderFlows = order.getOrderFlow();
                // When the fragment is not visible, drawing is deferred until
                // setUserVisibleHint(true) calls refreshList.
                if (getUserVisibleHint()) {
                    refreshList();
                }
            }

            // Step nodes are shown whether or not the fragment is visible, and only here, so they
            // reflect the order stored when the views were created.
            if (order.getOrderNodeList() != null) {
                showStepNodes(order.getOrderNodeList());
            }
        }
    }

    /**
     * Touches no views, so it can be called before onCreateView; loadOrderData renders the stored
     * order later. If the new order is null or has no flow list, orderFlows keeps its previous
     * value.
     */
    public void setOrder(CustomerOrder order){
        this.order = order;
        if (order != null && order.getOrderFlow() != null){
            if (order.getOrderFlow() != null) {
                orderFlows = order.getOrderFlow();
            }
        }
    }

    /**
     * Same storage as setOrder, plus an immediate list redraw when views exist and the fragment is
     * visible. The step strip is not updated here.
     */
    public void updateOrder(CustomerOrder order){
        this.order = order;
        if (order != null && order.getOrderFlow() != null){
            if (order.getOrderFlow() != null) {
                orderFlows = order.getOrderFlow();
            }
        }
        if (dataLoaded && getUserVisibleHint()){
            refreshList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("fragment", "setUserVisibleHint(): "+isVisibleToUser);
        if (isVisibleToUser && dataLoaded){
            refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, visibility or update calls do nothing until the next onCreateView binds new
        // views and loads again.
        dataLoaded = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("fragment", "onHiddenChanged(): "+hidden);
    }

    void refreshList(){
        // A null or empty flow list shows the empty layout and hides the list instead of attaching
        // an adapter.
        if (orderFlows == null || orderFlows.size() == 0){
            swipeRefreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // The adapter is created once and reused, but set again each time because a recreated view
        // has a new RecyclerView that does not have it yet.
        if (progressAdapter == null){
            progressAdapter = new ProgressAdapter(getActivity());
        }
        recyclerView.setAdapter(progressAdapter);
        progressAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the same offset above and below every item, so two adjacent items end up twice the
     * offset apart; with 12 that is 24 px between rows.
     */
    class ItemSpaceDecoration extends RecyclerView.ItemDecoration{
        int space;
        public ItemSpaceDecoration(int space){
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * images may contain nulls and entries without an original URL; they still occupy grid cells,
     * while imageUrls keeps only the usable original URLs, in order, for the album viewer.
     */
    class ImageGridAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<PubImageBean> images;
        private List<String> imageUrls;

        public ImageGridAdapter(Context context, List<PubImageBean> images){
            this.context = context;
            this.images = images;
            imageUrls = new ArrayList<>();
            if (images != null){
                for (PubImageBean image: images) {
                    if (image == null || TextUtils.isEmpty(image.getOrigin_img_url())){
                        continue;
                    }
                    imageUrls.add(image.getOrigin_img_url());
                }
            }
        }

        public ImageViewHolder createImageHolder(ViewGroup parent, int viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            // Cells are a third of the width less 56 dp wide and a quarter of the width less 24 dp
            // tall; with a 1080 px screen and dp2px giving 168 and 72, that is (1080-168)/3 = 304
            // px by (1080-72)/4 = 252 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((displayMetrics.widthPixels - DensityUtil.dp2px(activity, 56.0F))/3, (displayMetrics.widthPixels - DensityUtil.dp2px(activity, 24.0F))/4);
            view.setLayoutParams(params);
            return new ImageViewHolder(view);
        }

        public void bindImage(ImageViewHolder holder, final int position){
            final PubImageBean image = images.get(position);
            if (image == null){
                return;
            }
            // The thumbnail is shown even when there is no original URL; only the click handler
            // below needs the original.
            ImageLoader.display(holder.image, image.getThumbnail_img_url(), R.drawable.default_img);
            if (!TextUtils.isEmpty(image.getOrigin_img_url())){
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, OrderFragment.class);
                        // Passes the filtered URL list with the position and total count mapped
                        // onto that list, skipping null or URL-less images.
                        int urlPosition = 0;
                        // Example: images [A with URL, null, B without URL, C with URL]; tapping C
                        // at position 3 counts only A, so urlPosition is 1 and image_total_num is
                        // 2.
                        for (int i = 0; i < position; i++) {
                            PubImageBean before = images.get(i);
                            if (before != null && !TextUtils.isEmpty(before.getOrigin_img_url())) {
                                urlPosition++;
                            }
                        }
                        // The cast to ArrayList holds because the constructor always creates
                        // imageUrls as an ArrayList.
                        ARouter.getInstance().build("/view/singleAlbum").withInt("type",0).withInt("id",1).withInt("image_total_num",imageUrls.size()).withStringArrayList("image_urls", (ArrayList<String>) imageUrls).withInt("current_image_position",urlPosition).withInt("showsavebutton",2).navigation();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImage((ImageViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts every entry, nulls included; bindProgressItem only builds this adapter for a
            // non-null, non-empty list.
            return images.size();
        }
    }

    /**
     * Caches the views of one flow entry, including the nested image grid, so binding does no
     * lookups.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView state;
        TextView remark;
        TextView timeInfo;
        TextView houseArea;
        TextView time;
        TextView houseId;
        TextView figure;
        TextView reject;
        TextView complainReason;
        TextView complainRemark;
        RecyclerView imageRecycler;
        LinearLayout timeLayout;
        View dividerLine;

        public ProgressViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.progress_item_title);
            state = (TextView) view.findViewById(R.id.progress_item_state);
            remark = (TextView) view.findViewById(R.id.progress_item_remark);
            timeInfo = (TextView) view.findViewById(R.id.progress_item_time_info);
            houseArea = (TextView) view.findViewById(R.id.progres_item_house_area);
            figure = (TextView) view.findViewById(R.id.progress_item_figure);
            reject = (TextView) view.findViewById(R.id.progress_item_reject);
            houseId = (TextView) view.findViewById(R.id.progres_item_house_id);
            time = (TextView) view.findViewById(R.id.progress_item_time);
            imageRecycler = (RecyclerView) view.findViewById(R.id.image_recycler);
            // Adding the decoration here rather than on every bind keeps offsets from stacking
            // when a recycled holder is bound again.
            imageRecycler.addItemDecoration(new ItemSpaceDecoration(12));
            timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
            dividerLine = view.findViewById(R.id.divider_line);
            complainReason = (TextView) view.findViewById(R.id.progress_item_complainReason);
            complainRemark = (TextView) view.findViewById(R.id.progress_item_complainRemark);
        }
    }

    /**
     * Reads the fragment's orderFlows field directly, so its contents change whenever the fragment
     * replaces that list.
     */
    public class ProgressAdapter extends RecyclerView.Adapter {
        private Context context;

        public ProgressAdapter(Context context){
            this.context = context;
        }

        public ProgressViewHolder createProgressHolder(ViewGroup parent, int viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_customer_progress_new, parent, false);
            return new ProgressViewHolder(view);
        }

        public void bindProgressItem(ProgressViewHolder holder, int position){
            CustomerOrderFlow orderFlow = orderFlows.get(position);
            // An entry without data returns before any view in the holder is set.
            if (orderFlow == null || orderFlow.getData() == null) {
                return;
            }
            CustomerOrerFlowData data = orderFlow.getData();
            if (!TextUtils.isEmpty(data.getOperationName())) {
                holder.title.setText(data.getOperationName());
                holder.title.setVisibility(View.VISIBLE);
            }else{
                holder.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getAuditName())) {
                holder.state.setText(data.getAuditName());
                // Only audit code 3 gets the red text colour; every other code uses black, which
                // also resets a recycled holder.
                if (data.getAuditCode() == 3){
                    holder.state.setTextColor(getResources().getColor(R.color.main_red_f96854));
                }else{
                    holder.state.setTextColor(getResources().getColor(R.color.text_black_222222));
                }
                holder.state.setVisibility(View.VISIBLE);
            }else {
                holder.state.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getTime())) {
                holder.time.setText(data.getTime());
                holder.time.setVisibility(View.VISIBLE);
            }else {
                holder.time.setVisibility(View.GONE);
            }
            // The see-time rule takes precedence; the date type text is used only when the rule is
            // empty.
            if (!TextUtils.isEmpty(data.getSeeTimeRule())) {
                holder.timeInfo.setText(data.getSeeTimeRule());
                holder.timeInfo.setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(data.getDateTypeInfo())) {
                holder.timeInfo.setText(data.getDateTypeInfo());
                holder.timeInfo.setVisibility(View.VISIBLE);
            }else {
                holder.timeInfo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getArea())) {
                // The area is inserted into the apply_house_area format string rather than shown
                // raw.
                holder.houseArea.setText(String
                        .format(getResources().getString(R.string.apply_house_area), data.getArea
                                ()));
                holder.houseArea.setVisibility(View.VISIBLE);
            }else {
                holder.houseArea.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getRoomNo())) {
                holder.houseId.setText(String.format(getResources().getString(R.string
                        .apply_house_id),data.getRoomNo()));
                holder.houseId.setVisibility(View.VISIBLE);
            }else {
                holder.houseId.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getPriceTypeInfo())) {
                holder.figure.setText(data.getPriceTypeInfo());
                holder.figure.setVisibility(View.VISIBLE);
            }else {
                holder.figure.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getRemark())) {
                holder.remark.setText(data.getRemark());
                holder.remark.setVisibility(View.VISIBLE);
            }else {
                holder.remark.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getRejectReason())) {
                holder.reject.setText(data.getRejectReason());
                holder.reject.setVisibility(View.VISIBLE);
            }else {
                holder.reject.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getComplainReason())){
                holder.complainReason.setVisibility(View.VISIBLE);
                holder.complainReason.setText(data.getComplainReason());
            }else {
                holder.complainReason.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getComplainRemark())){
                holder.complainRemark.setVisibility(View.VISIBLE);
                holder.complainRemark.setText(data.getComplainRemark());
            }else {
                holder.complainRemark.setVisibility(View.GONE);
            }

            // A new grid adapter and three-column layout manager are set on every bind; three
            // columns match the one-third cell width computed in createImageHolder.
            if (data.getResourceList() != null && data.getResourceList().size()>0){
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, data.getResourceList());
                holder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                // The spacing decoration is added once, when the holder is created.
                holder.imageRecycler.setAdapter(imageGridAdapter);
                holder.imageRecycler.setVisibility(View.VISIBLE);
            }else{
                holder.imageRecycler.setVisibility(View.GONE);
            }


            // Only the last entry hides its divider, so the list ends without a trailing line.
            if (position == orderFlows.size()-1){
                holder.dividerLine.setVisibility(View.GONE);
            }else{
                holder.dividerLine.setVisibility(View.VISIBLE);
            }

            // Reads the texts the blocks above just set, so it must stay after them; the row
            // wrapping time info and price info is hidden when both are empty.
            if (TextUtils.isEmpty(holder.timeInfo.getText().toString()) && TextUtils.isEmpty(holder.figure.getText().toString())){
                holder.timeLayout.setVisibility(View.GONE);
            }else {
                holder.timeLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createProgressHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindProgressItem((ProgressViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // refreshList attaches this adapter only when orderFlows is non-empty, and nothing in
            // this fragment sets it back to null, so the size call always has a list.
            return orderFlows.size();
        }
    }
}
