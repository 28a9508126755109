/*
 * Shows a list of PK entries fetched by SubPkHelper and opens a detail fragment for the clicked
 * entry. initView inflates the layout, creates the helper with this object as its callback view,
 * binds the adapter to mSubPkList and attaches listeners, in that order. fetchData or a page-1
 * request starts a fetch. Results come back through onFetchSubPk or onFetchSubPkFail, which end
 * the parent's waiting indicator and then update the list, the no-data layout and the footer. The
 * list handed to the adapter is afterwards only cleared and appended, followed by
 * notifyDataSetChanged.
 */
package com.pingan.live.views.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CollectionUtil;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.jar.widget.listview.XPageListView;
import com.pingan.live.adapter.SubPkAdapter;
import com.pingan.live.model.SubPkEntity;
import com.pingan.live.presenters.SubPkHelper;
import com.pingan.live.presenters.viewinterface.BaseView;
import com.pingan.live.presenters.viewinterface.SubPkView;
import com.pingan.live.views.AnchorRankFragment;
import com.pingan.live.views.PkListFragment;
import com.pingan.live.views.customviews.BaseActivity;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSubPkSupport extends ViewHelper implements SubPkView {
    private static final String TAG = "LiveSubPkSupport";
    /**
     * A response with fewer than 15 entries hides the load-more footer; 15 or more shows it.
     */
    private static final int PAGE_SIZE = 15;
    private SubPkHelper mSubPkHelper = null;
    private BaseView mParentLiveView = null; // 父级的view
    private View mRootView = null;						// 根view
    private XPageListView mSubPkLv = null;				// 列表
    private SubPkAdapter mSubPkAdapter = null;			// 列表适配器
    private LinearLayout mNoDataLayout = null;			// 网络错误
    private TextView mNoDataTextView = null;			// 底部提示
    /**
     * Passed to the adapter in initData, then only cleared and appended, never replaced.
     */
    private  List<SubPkEntity> mSubPkList= new ArrayList<>();

    public LiveSubPkSupport(Context context, BaseView parentLiveView) {
        super(context);
        mParentLiveView = parentLiveView;
    }

    @Override
    public View initView() {
        //1：初始化本地变量
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_live_pk_list, null);
        // The helper gets this object as its view, so fetch results return through onFetchSubPk
        // and onFetchSubPkFail.
        mSubPkHelper = new SubPkHelper(this);

        initHelperView();
        // initData and attachListener both use mSubPkLv, which initHelperView looks up, so it has
        // to run first.
        initData();
        attachListener();
        return mRootView;
    }

    public void fetchData() {
        // Starts a fetch whose result arrives through onFetchSubPk or onFetchSubPkFail.
        mSubPkHelper.getData();
    }

    private void initHelperView() {
        mSubPkLv = (XPageListView) mRootView.findViewById(R.id.live_pk_listview);
        mNoDataLayout = (LinearLayout) mRootView.findViewById(R.id.common_nodata_layout);
        mNoDataTextView = (TextView) mRootView.findViewById(R.id.nodata_textview);
    }

    private void initData() {
        mSubPkAdapter = new SubPkAdapter(mContext);
        mSubPkLv.setAdapter(mSubPkAdapter);
        mSubPkLv.setPullLoadEnable(true);
        mSubPkLv.setPullRefreshEnable(true);
        mSubPkAdapter.setSubPkList(mSubPkList);
    }

    private void attachListener() {
        mSubPkLv.setPageListener(new XPageListView.IPageListener() {

            @Override
            public void onRequestPage(int page) {
                // The helper takes no page number and returns the whole list, so only page 1
                // fetches; a later page just ends the load-more.
                if (page > 1) {
                    mSubPkLv.stopLoadMore();
                    mSubPkLv.serFootHide();
                    return;
                }
                mSubPkHelper.getData();
            }
        });

        mSubPkLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(v,position,LiveSubPkSupport.class);
                // The item comes from the list view's own adapter at the clicked position, with no
                // index shift; a null item is ignored.
                SubPkEntity entity = (SubPkEntity) parent.getAdapter().getItem(position);
                if (null != entity) {
                    startNewPage(entity.getType());
                }
            }
        });
    }

    private void startNewPage(int type) {
        BaseFragment fragment = null;
        // Type 1 opens PkListFragment and type 2 AnchorRankFragment; any other type returns
        // without navigating. The context is cast to BaseActivity to push the fragment, so it must
        // be one.
        switch (type) {
            case 1:
                fragment = PkListFragment.newInstance();
                break;

            case 2:
                fragment = AnchorRankFragment.newInstance();
                break;

            default:
                return;
        }
        ((BaseActivity) mContext).PushFragmentToDetails(fragment);
    }

    public void onDetach() {
        mSubPkHelper.onDestory();
    }

    public void addWaiting() {
        mParentLiveView.addWaiting();
    }


    public void cancelWaiting() {
        mParentLiveView.cancelWaiting();

    }

    @Override
    public void onFetchSubPk(List<SubPkEntity> pkLists) {
        cancelWaiting();
        // A null or empty result goes to addNoData.
        if (CollectionUtil.isEmpty(pkLists)) {
            addNoData();
            return;
        }

        updateView(pkLists);
    }

    @Override
    public void onFetchSubPkFail() {
        cancelWaiting();
        showFailure();
    }


    public void updateView(List<SubPkEntity> datas) {
        mSubPkLv.stopRefresh();
        mSubPkLv.stopLoadMore();
        mSubPkLv.setVisibility(View.VISIBLE);

        mNoDataLayout.setVisibility(View.GONE);
        if (datas.size() < PAGE_SIZE) {
            mSubPkLv.serFootHide();
        } else {
            mSubPkLv.showListViewFooter();
        }
        // On page 1 the entries are replaced; on any later page they are appended.
        if (mSubPkLv.getCurPage() == 1) {
            mSubPkList.clear();
        }
        mSubPkList.addAll(datas);
        mSubPkAdapter.notifyDataSetChanged();
    }

    public void addNoData() {
        mSubPkLv.stopRefresh();
        mSubPkLv.stopLoadMore();

        // On page 1 an empty result clears the list and shows the no-data layout; otherwise
        // entries already shown stay visible.
        if (mSubPkLv.getCurPage() == 1) {
            mSubPkList.clear();
        }
        if (mSubPkList.size() == 0) {
            mSubPkLv.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mSubPkLv.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    public boolean isEmpty() {
        return CollectionUtil.isEmpty(mSubPkList);
    }


    public void showFailure() {
        // Always hides the list, even when entries are loaded, and shows the failure text in its
        // place.
        mSubPkLv.stopRefresh();
        mSubPkLv.stopLoadMore();
        mSubPkLv.serFootHide();
        mSubPkLv.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataTextView.setText("数据加载失败");
    }
}
