/*
 * Shows a two-pane picker: on the left, the top-level categories taken from the dictionary
 * request, and on the right, the second-level entries of the chosen category; tapping a
 * second-level entry returns it as the result and closes the screen. onCreate binds the views,
 * configures both lists, then starts the request, and onFinal dismisses the loading indicator and
 * renders either the lists or an empty view. Selection state lives in the beans themselves:
 * markSelected flags one index per list, and the left adapter's bind of the chosen row builds the
 * right adapter the first time. The injected secondCat only decides whether the initial
 * second-level list gets index 0 flagged.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CategoryBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * category选择页面
 */
@Route(path = "/view/signSelectCategory")
@Instrumented
public class SelectCategoryActivity extends BaseHftTitleActivity {

    /**
     * These view fields are assigned in getListParamBuilder, which onCreate runs before initLists
     * and before the request whose callbacks use them.
     */
    LinearLayout emptyView;
    LinearLayout contentLayout;
    View networkErrorView;
    RecyclerView leftRecyclerView;//左侧一级category recycler
    SwipeRefreshRecyclerView rightRecyclerView;//右侧二级category recycler
    /**
     * Created once, in showCategories, and only refreshed on later calls.
     */
    private CommonAdapter categoryAdapter;//左侧一级category adapter
    /**
     * Built by the left adapter the first time it binds the chosen row, then reused; left-row taps
     * swap its data through setDatas rather than building a new adapter.
     */
    private CommonAdapter secondCatAdapter;//右侧二级category adapter

    /**
     * Filled from the "secondcat" extra by the generated injector; when it is non-null, the
     * initial second-level list is shown without index 0 forced to selected.
     */
    @Autowired(name = "secondcat")
    SecondCatBean secondCat;

    //一级category集合
    ArrayList<CategoryBean> categories = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.select_category);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_category;
    }

    /**
     * Binds the view fields from the layout; initLists dereferences them right after, so this must
     * come first.
     */
    void getListParamBuilder() {
        leftRecyclerView = (RecyclerView) findViewById(R.id.multi_choice_recycleview_left);
        emptyView = (LinearLayout)findViewById(R.id.common_empty_view);
        networkErrorView = findViewById(R.id.network_err_ly);
        rightRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.multi_choice_recycleview_right);
        contentLayout = (LinearLayout) findViewById(R.id.conten_lin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        initLists();
        loadCategories();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initLists() {
        bindNetworkRetry(networkErrorView);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The right list gets neither pull-to-refresh nor load-more, because a category's whole
        // second-level list comes with the category.
        rightRecyclerView.setRefreshable(false);
        rightRecyclerView.setIsLoadMore(false);
    }

    private void loadCategories() {
        // Dismissed in onFinal, after either outcome of the request.
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean dictListBean, HttpResult httpResult) {
                handleSuccess(code, msg, dictListBean, httpResult);
            }

            public void handleSuccess(int code, String msg, DictListBean dictListBean, HttpResult httpResult) {
                if (dictListBean != null) {
                    // A response without that list, or with an empty one, leaves categories
                    // untouched.
                    if (dictListBean.getAttachmentCats() != null && dictListBean.getAttachmentCats().size() > 0) {
                        // Appends rather than replaces; onCreate is the only caller of
                        // loadCategories, so the list starts empty.
                        categories.addAll(dictListBean.getAttachmentCats());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Only a toast is shown here; categories is left as it was.
                showToast(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
                // Renders whatever categories holds at this point, so an empty result ends in the
                // empty view.
                showCategories();
            }
        });
    }

    private void showCategories() {
        // Flags index 0 before the adapter binds, so the first category's row is the chosen one
        // and builds the second-level adapter; each call resets the choice to index 0, and on an
        // empty list the loop does nothing.
        markSelected(0, categories, null);
        if (categories == null || categories.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView tipView = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            tipView.setText("这里空空如也~");
            imageView.setBackgroundResource(R.drawable.city_no_result);
        } else {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The first render creates and attaches the adapter; later renders only refresh it.
            if (categoryAdapter == null) {
                categoryAdapter = new CommonAdapter<CategoryBean>(this, R.layout.item_category_choice, 0, categories) {
                    @Override
                    protected void convert(ViewHolder holder, CategoryBean item, int position) {
                        bindItem(holder, item, position);
                    }

                    protected void bindItem(ViewHolder holder, final CategoryBean bean, final int position) {
                        holder.setText(R.id.tv_categoryname, bean.getDesc());
                        // getChoose is a Boolean, and null counts as not chosen.
                        if (bean.getChoose() != null && bean.getChoose()) {
                            holder.setTextColor(R.id.tv_categoryname, mContext.getResources().getColor(R.color.main_blue_6281c2))
                                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD),R.id.tv_categoryname)
                                    .setVisible(R.id.line2, true)
                                    .setVisible(R.id.line, false);
                            // Only the first bind of a chosen row builds the right adapter; later
                            // binds of chosen rows leave it as it is.
                            if (secondCatAdapter == null) {
                                if (secondCat == null) {
                                    // With no injected secondCat, entry 0 is flagged before
                                    // display, so it shows in blue; with one, the loaded flags are
                                    // kept.
                                    markSelected(0, null, bean.getSecond_cat());
                                }
                                secondCatAdapter = new CommonAdapter<SecondCatBean>(SelectCategoryActivity.this, R.layout.item_category_choice, 0, bean.getSecond_cat()) {
                                    @Override
                                    protected void convert(ViewHolder holder, SecondCatBean item, int position) {
                                        bindItem(holder, item, position);
                                    }

                                    protected void bindItem(ViewHolder holder, final SecondCatBean secondCatBean, final int position) {
                                        holder.setText(R.id.tv_categoryname, secondCatBean.getDesc())
                                                .setVisible(R.id.line2, false)
                                                .setVisible(R.id.line, true);
                                        // The selected entry is drawn in blue and every other
                                        // entry in grey, so each rebind refreshes the highlight.
                                        if (secondCatBean.isSelected()){
                                            holder.setTextColor(R.id.tv_categoryname, mContext.getResources().getColor(R.color.main_blue_6281c2));
                                        }else {
                                            holder.setTextColor(R.id.tv_categoryname,mContext.getResources().getColor(R.color.text_black_555555));
                                        }
                                        // The listener captures the position from bind time and is
                                        // set again on every bind.
                                        holder.setOnClickListener(R.id.rootView, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CrashTrail.getInstance().onClickEventEnter(view, SelectCategoryActivity.class);
                                                // Flags the tapped index within that category's list
                                                // and redraws, then returns the entry under
                                                // "newadress" with RESULT_OK and closes;
                                                // SelectSignCenterActivity uses the same key.
                                                markSelected(position, null, bean.getSecond_cat());
                                                notifyDataSetChanged();
                                                Intent intent = new Intent();
                                                intent.putExtra("newadress", secondCatBean);
                                                setResult(RESULT_OK,intent);
                                                finish();
                                            }
                                        });
                                    }
                                };
                                rightRecyclerView.setCustomAdapter(secondCatAdapter);
                            }
                        } else {
                            // Unchosen rows get grey normal text, the other divider shown, and a
                            // tap handler that moves the choice to them.
                            holder.setTextColor(R.id.tv_categoryname,mContext.getResources().getColor(R.color.text_black_555555))
                                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),R.id.tv_categoryname)
                                    .setVisible(R.id.line2, false)
                                    .setVisible(R.id.line, true)
                                    .setOnClickListener(R.id.rootView, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CrashTrail.getInstance().onClickEventEnter(view, SelectCategoryActivity.class);
                                            // This guard makes a tap on an already chosen category
                                            // a no-op.
                                            if (!bean.getChoose()) {
                                                // Works on the same list the adapter shows; for
                                                // example, tapping row 2 of 4 sets the flags to
                                                // false, false, true, false, and the refresh
                                                // restyles row 2 as chosen.
                                                markSelected(position, categories, null);
                                                notifyDataSetChanged();
                                                // Relies on secondCatAdapter having been built when
                                                // the chosen row was first bound.
                                                secondCatAdapter.setDatas(bean.getSecond_cat());
                                                secondCatAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }
                    }
                };
                leftRecyclerView.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            } else {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 标记category是否选中
     *
     * @param position   index
     * @param categories 一级category集合
     * @param secondCats 二级category集合
     */
    private void markSelected(int position, List<CategoryBean> categories, List<SecondCatBean> secondCats) {
        // Sets exactly the element at position to true and every other element to false, in
        // whichever list is non-null; a null list is skipped, so callers pass null for the list
        // they leave alone. For example, position 1 on a list of 3 gives false, true, false, while
        // a position outside the list clears every flag.
        if (categories != null) {
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                CategoryBean bean = categories.get(i);
                if (i == position) {
                    bean.setChoose(true);
                } else {
                    bean.setChoose(false);
                }
            }
        }

        if (secondCats != null) {
            int size = secondCats.size();
            for (int i = 0; i < size; i++) {
                SecondCatBean bean = secondCats.get(i);
                if (i == position) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
    }

}
