/*
 * Lists brand real estate entries in a vertical RecyclerView. initViews configures the list, shows
 * a loading indicator and requests the brand list. On success the response list replaces items,
 * and when it is non-empty refreshList builds or refreshes the adapter. On failure the error text
 * is shown in an alert, and onFinal dismisses loading in both cases. A tapped row routes through
 * ARouter to the exclusive house page with the item's type, search, block and name.
 */
package com.fenralia.haofangtuo.business.main;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.BrandRealEstateBean;
import com.fenralia.haofangtuo.api.BrandRealEstateListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

/**
 * 获取品牌楼盘列表
 */

@Route(path = "/view/brandHouseVC")
@Instrumented
public class BrandRealEstateActivity extends BaseHftTitleActivity {
    RecyclerView recyclerView;
    private RecyclerView.Adapter<BrandViewHolder> adapter;
    /**
     * Backing list shared by the callback and the adapter. It is cleared and refilled in place, so
     * the adapter, which is created once, keeps reading the same list object.
     */
    private ArrayList<BrandRealEstateBean> items = new ArrayList<BrandRealEstateBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.pin_pai_house_txt);
    }

    void initViews() {
        // 通过 layout 中的 id 获取列表控件
        recyclerView = (RecyclerView)findViewById(R.id.activity_brand_real_estate_recyclerView);

        // 创建控件的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // 将控件与布局管理器绑定
        recyclerView.setLayoutManager(layoutManager);

        // 设置默认动画，删除动画，新增动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);

        showDefaultLoading();
        app.getHaofangtuoApi().getBrandRealEstateList(new HttpCallback<BrandRealEstateListBean>() {
            @Override
            public void onSuccess(int code, String msg, BrandRealEstateListBean bean, HttpResult httpResult) {
                // items is replaced before the size check. An empty response therefore empties
                // items without calling refreshList, and no change notification is sent.
                items.clear();
                items.addAll(bean.getList());
                if (items.size() > 0) {
                    refreshList();
                }
            }

            @Override
            public void onFailure(int errCode, String errStr, PaHttpException e) {
                showAlert(errStr);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });

    }

    /**
     * The first call creates the adapter and attaches it; later calls only notify a full data
     * change. The adapter reads items live by position and does not copy it.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new RecyclerView.Adapter<BrandViewHolder>() {

                @Override
                public void onBindViewHolder(BrandViewHolder holder, int position) {
                    bindHolder(holder, position);
                }

                @Override
                public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createHolder(parent, viewType);
                }

                public BrandViewHolder createHolder(ViewGroup parent, int viewType) {
                    // Inflates with the parent but attachToRoot false, so the row gets layout
                    // params from the RecyclerView and is then attached by it.
                    View view = LayoutInflater.from(BrandRealEstateActivity.this).inflate(R.layout.item_brand_real_extate_list, parent, false);
                    BrandViewHolder viewHolder = new BrandViewHolder(view);
                    return viewHolder;
                }

                public void bindHolder(BrandViewHolder viewHolder, int position) {
                    final BrandRealEstateBean item = items.get(position);
                    if (null != item) {
                        // 设置名称
                        viewHolder.titleView.setText(TextUtils.isEmpty(item.getName()) ? "--" : item.getName());

                        // 设置图片
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            // The image is requested only for a non-empty URL, with default_img
                            // passed as the placeholder.
                            ImageLoader.loadImage(viewHolder.imageView, item.getImgUrl(), R.drawable.default_img);
                        }

                        // Hides the divider on the last row. With 3 items, position 2 satisfies 2
                        // >= 2 and is hidden, while positions 0 and 1 show it.
                        // notifyDataSetChanged rebinds every row, so the divider follows the new
                        // last row.
                        if (position >= items.size() - 1) {
                            viewHolder.lineView.setVisibility(View.GONE);
                        } else {
                            viewHolder.lineView.setVisibility(View.VISIBLE);
                        }

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, BrandRealEstateActivity.class);
                                // The item's type is passed under the key "_individualCode", next
                                // to its search, block and name strings.
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/exclusiveHouseController")
                                        .withInt("_individualCode", item.getType())
                                        .withString("search", item.getSearch())
                                        .withString("block", item.getBlock())
                                        .withString("name", item.getName())
                                        .navigation();
                            }
                        });
                    }

                }

                @Override
                public int getItemCount() {
                    // Returns 0 when items is null, otherwise the current size of the shared list.
                    return items == null ? 0 : items.size();
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Caches the title, image and divider views, looked up once per created row view; the divider
     * is looked up as a TextView.
     */
    private class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView imageView;
        TextView lineView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            lineView = (TextView) itemView.findViewById(R.id.line);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_real_estate;
    }
}
