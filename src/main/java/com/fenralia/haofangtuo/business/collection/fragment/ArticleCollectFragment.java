/*
 * Shows the user's collected articles in a pull-to-refresh list that pages through the server 20
 * items at a time. loadArticles requests a page starting at offset: a refresh resets offset to 0
 * and replaces the list, and load-more sets it to the current list size and appends. The state
 * shared by the request callback, the load-more check and updateLoadMoreState is articles,
 * totalCount and offset. updateEmptyState, run from onFinal, toggles the empty message, copies
 * articles into the adapter and switches load-more on or off. Each row renders one of three
 * article layouts, and rows whose isShelf is 1 open the detail URL on tap.
 */
package com.fenralia.haofangtuo.business.collection.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.collection.bean.ArticleListBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * @desc 我的收藏-文章收藏
 */

public class ArticleCollectFragment extends BaseHftFragment {

    /**
     * Index of the first article asked for in the next request: 0 for a refresh, articles.size()
     * for load-more.
     */
    private int offset = 0;
    /**
     * Number of articles the server can supply, as last derived in onSuccess; stays 0 until the
     * first successful page.
     */
    private int totalCount;

    private ArticleAdapter adapter;
    /**
     * Rows accumulated across pages; the adapter works on its own copy, made in refreshAdapter.
     */
    private ArrayList<ArticleListBean.ArticleBean> articles = new ArrayList<>();

    private SwipeRefreshRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_collect_article, container, false);
        recyclerView = (SwipeRefreshRecyclerView) view.findViewById(R.id.collect_article_swipe_refresh_rv);
        initRefresh();
        // The first page is requested as soon as the view exists, and initRefresh has already
        // turned the spinner on for it.
        loadArticles();
        return view;
    }

    private void initRefresh() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        // Draws the refresh indicator 50dp down from the top.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(activity, 50.0F));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over from the first page makes onSuccess clear the old rows, because
                // offset is 0.
                offset = 0;
                loadArticles();
            }

            @Override
            public void onLoadMore() {
                // The next page starts right after the rows already held; for example, 40 rows
                // loaded gives offset 40.
                offset = articles.size();
                if (totalCount > offset) {// 只有在有更多消息才加载更多
                    loadArticles();
                } else {
                    // With nothing left, the load-more footer is settled without a request, and a
                    // toast says there is no more data.
                    updateLoadMoreState();
                    activity.showToast("暂无更多数据");
                }
            }
        });
    }

    public void loadArticles() {
        // Hides the empty message while a request is in flight; updateEmptyState decides again in
        // onFinal.
        recyclerView.showEmptyView(false);
        app.getHaofangtuoApi().getCollectArticleList(20, offset, new HttpCallback<ArticleListBean>() {
            @Override
            public void onSuccess(int code, String msg, ArticleListBean data, HttpResult response) {
                recyclerView.setRefreshing(false);
                // A missing body or list leaves articles and totalCount as they were.
                if (null == data || null == data.getArticleList()) {
                    return;
                }
                int total = data.getTotal();
                // offset 0 means a refresh, so the new page replaces the list rather than
                // extending it.
                if (null != articles && offset == 0) {
                    articles.clear();
                }
                articles.addAll(data.getArticleList());
                // A refresh whose server total has dropped below the previous totalCount, and
                // whose page is short (under 20) with a size that differs from that total, caps
                // totalCount at the rows returned. Example: totalCount 25, refresh returns total
                // 18 with 15 rows, so totalCount becomes 15 and load-more turns off. A page with
                // total 45 just sets totalCount to 45.
                if (offset == 0 && total < totalCount && data.getArticleList().size() < 20 && total != data.getArticleList().size()) {
                    totalCount = data.getArticleList().size();
                } else {
                    totalCount = total;
                }
            }

            @Override
            public void onFailure(int errorType, String url, PaHttpException e) {
                // A failed request only stops the spinner; rows and totalCount are kept.
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onFinal() {
                // Empty state, adapter contents and the load-more flag are all rebuilt from
                // articles here.
                updateEmptyState();
            }
        });
    }

    public void updateEmptyState() {
        // An empty list shows the no-collected-articles message with the no-result image.
        if (null == articles || articles.size() == 0) {
            recyclerView.showEmptyViewMsg(true, "您还没有收藏文章哦", "", R.drawable.city_no_result);
        } else {
            recyclerView.showEmptyView(false);
        }
        refreshAdapter();
        updateLoadMoreState();
    }

    public void refreshAdapter() {
        // The adapter is created on the first result and attached once; later results reuse it.
        if (adapter == null) {
            adapter = new ArticleAdapter();
            adapter.setItems(articles);
            recyclerView.setAdapter(adapter);
        } else {
            // setItems copies into the adapter's own list, so changes to articles reach the screen
            // only through this call.
            adapter.setItems(articles);
            adapter.notifyDataSetChanged();
        }
    }

    void updateLoadMoreState() {
        // Load-more stays on only while fewer rows are held than totalCount; for example, 20 of 45
        // keeps it on and 45 of 45 turns it off.
        if (totalCount <= articles.size()) {
            // 已经到达最后一页，没有更多的数据了
            recyclerView.setIsLoadMore(false);
        } else if (totalCount > articles.size()) {
            // 可以继续加载更多
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            // 第一页，需要加载更多功能
            recyclerView.setIsLoadMore(true);
        }

        recyclerView.onCompleted();
    }

    /**
     * Every holder is cast to ArticleViewHolder, which inflateViewHolder creates for any view
     * type.
     */
    private class ArticleAdapter extends RecyclerView.Adapter {
        private ArrayList<ArticleListBean.ArticleBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ArticleViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        /**
         * Clears and refills the adapter's own list, so it keeps a snapshot rather than the
         * caller's list.
         */
        public void setItems(ArrayList<ArticleListBean.ArticleBean> item) {
            items.clear();
            items.addAll(item);
        }

        public ArticleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_collect_artile_list, parent, false);
            return new ArticleViewHolder(v);
        }

        public void bindItem(ArticleViewHolder holder, int position) {
            // Types 1, 2 and 3 choose one of three layouts inside the same row, and the other two
            // are hidden each time because holders are reused across types.
            final ArticleListBean.ArticleBean article = items.get(position);
            switch (article.getType()){
                case 1://房产资讯
                    holder.houseNewsLayout.setVisibility(View.VISIBLE);
                    holder.baikeLayout.setVisibility(View.GONE);
                    holder.schoolLayout.setVisibility(View.GONE);
                    // An empty image URL hides the image view, so a reused holder shows no picture
                    // from an earlier row.
                    if (TextUtils.isEmpty(article.getImgUrl())) {
                        holder.houseNewsImage.setVisibility(View.GONE);
                    } else {
                        holder.houseNewsImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder.houseNewsImage, article.getImgUrl());
                    }
                    holder.houseNewsTitle.setText(article.getTitle());
                    holder.houseNewsSource.setText(article.getSource());
                    holder.houseNewsPublishTime.setText(article.getPublishTime());
                    holder.houseNewsLabel.setLabelTagList(article.getTagList(), article.getIsShelf());

                    // An article with isShelf 1 opens its detail URL on tap and hides the shelf
                    // warning; one with isShelf 0 shows the warning.
                    if (article.getIsShelf() == 1) {
                        holder.houseNewsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, ArticleCollectFragment.class);
                                UrlNavigator.openUrl(getContext(), article.getDetailUrl(), -1);
                            }
                        });
                        holder.shelfWarning.setVisibility(View.GONE);
                    }else if (article.getIsShelf() == 0) {
                        // 复用的holder可能带着上一条文章的点击事件
                        holder.houseNewsLayout.setOnClickListener(null);
                        holder.shelfWarning.setVisibility(View.VISIBLE);
                    }



                    break;
                case 2:// 房产百科
                    holder.houseNewsLayout.setVisibility(View.GONE);
                    holder.baikeLayout.setVisibility(View.VISIBLE);
                    holder.schoolLayout.setVisibility(View.GONE);
                    holder.baikeTitle.setText(article.getTitle());
                    holder.baikeDesc.setText(article.getDesc());
                    holder.baikePublishTime.setText(article.getPublishTime());

                    // The same shelf handling as type 1, applied to baikeLayout.
                    if (article.getIsShelf() == 1) {
                        holder.baikeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, ArticleCollectFragment.class);
                                UrlNavigator.openUrl(getContext(), article.getDetailUrl(), -1);
                            }
                        });
                        holder.shelfWarning.setVisibility(View.GONE);
                    }else if (article.getIsShelf() == 0) {
                        holder.baikeLayout.setOnClickListener(null);
                        holder.shelfWarning.setVisibility(View.VISIBLE);
                    }

                    break;
                case 3://学区文章
                   holder.houseNewsLayout.setVisibility(View.GONE);
                   holder.baikeLayout.setVisibility(View.GONE);
                   holder.schoolLayout.setVisibility(View.VISIBLE);
                   if (TextUtils.isEmpty(article.getImgUrl())) {
                       holder.schoolImage.setVisibility(View.GONE);
                   } else {
                       holder.schoolImage.setVisibility(View.VISIBLE);
                       ImageLoader.loadImage(holder.schoolImage, article.getImgUrl());
                   }
                   holder.schoolTitle.setText(article.getTitle());
                   // Without a publish time, the row shows its tag labels instead; with one, the
                   // time is shown and the labels are hidden.
                   if (TextUtils.isEmpty(article.getPublishTime())) {
                       holder.schoolPublishTime.setVisibility(View.GONE);
                       holder.schoolLabel.setVisibility(View.VISIBLE);
                       holder.schoolLabel.setLabelTagList(article.getTagList(), article.getIsShelf());
                   } else {
                       holder.schoolPublishTime.setVisibility(View.VISIBLE);
                       holder.schoolLabel.setVisibility(View.GONE);
                       holder.schoolPublishTime.setText(article.getPublishTime());
                   }

                    if (article.getIsShelf() == 1) {
                        holder.schoolLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, ArticleCollectFragment.class);
                                UrlNavigator.openUrl(getContext(), article.getDetailUrl(), -1);
                            }
                        });
                        holder.shelfWarning.setVisibility(View.GONE);
                    }else if (article.getIsShelf() == 0) {
                        holder.schoolLayout.setOnClickListener(null);
                        holder.shelfWarning.setVisibility(View.VISIBLE);
                    }

                    break;

                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One row containing all three article layouts plus a single shelf warning that every type
     * shares.
     */
    private class ArticleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout houseNewsLayout;
        ImageView houseNewsImage;
        TextView houseNewsTitle;
        TextView houseNewsSource;
        TextView houseNewsPublishTime;
        LabelView houseNewsLabel;

        LinearLayout baikeLayout;
        TextView baikeTitle;
        TextView baikeDesc;
        TextView baikePublishTime;

        LinearLayout schoolLayout;
        ImageView schoolImage;
        TextView schoolTitle;
        TextView schoolPublishTime;
        LabelView schoolLabel;

        RelativeLayout shelfWarning;//下架提醒


        /**
         * Looks up the views of all three layouts once per holder, since bindItem may switch a
         * reused holder to any type.
         */
        private ArticleViewHolder(View view) {
            super(view);
            houseNewsLayout = (LinearLayout)view.findViewById(R.id.collect_article_type_house_news);
            houseNewsImage = (ImageView)view.findViewById(R.id.collect_article_type_house_news_image);
            houseNewsTitle = (TextView)view.findViewById(R.id.collect_article_type_house_news_title);
            houseNewsSource = (TextView)view.findViewById(R.id.collect_article_type_house_news_source);
            houseNewsPublishTime = (TextView)view.findViewById(R.id.collect_article_type_house_news_publish_time);
            houseNewsLabel = (LabelView)view.findViewById(R.id.collect_article_type_house_news_label);

            baikeLayout = (LinearLayout)view.findViewById(R.id.collect_article_type_bai_ke);
            baikeTitle = (TextView)view.findViewById(R.id.collect_article_type_bai_ke_title);
            baikeDesc = (TextView)view.findViewById(R.id.collect_article_type_bai_ke_desc);
            baikePublishTime = (TextView)view.findViewById(R.id.collect_article_type_bai_ke_publish_time);

            schoolLayout = (LinearLayout)view.findViewById(R.id.collect_article_type_school);
            schoolImage = (ImageView)view.findViewById(R.id.collect_article_type_school_image);
            schoolTitle = (TextView)view.findViewById(R.id.collect_article_type_school_title);
            schoolPublishTime = (TextView)view.findViewById(R.id.collect_article_type_school_publish_time);
            schoolLabel = (LabelView)view.findViewById(R.id.collect_article_type_school_label);

            shelfWarning = (RelativeLayout) view.findViewById(R.id.collect_article_shelf_warning);
        }
    }

}
