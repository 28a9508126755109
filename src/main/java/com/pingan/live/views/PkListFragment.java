/*
 * Shows a paged list of PKItem rows in an XPageListView, fed by PKListViewHelper, which fetches a
 * page for a keyword and answers through the PKListView callbacks showPKList and onFetchPKFailure.
 * In the default mode it shows a title bar, a hint header and pull-to-refresh, and loads page 1 at
 * start. In search mode (newSearchInstance) it hides the title bar, loads nothing until
 * setKeywords and search are called, and reports each outcome to an ISearch listener. The rows
 * live in the adapter's own list: a page-1 result replaces them, later pages append, and a short
 * page hides the load-more footer.
 */
package com.pingan.live.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CollectionUtil;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.widget.listview.XPageListView;
import com.pingan.live.adapter.PKListAdapter;
import com.pingan.live.model.PKItem;
import com.pingan.live.presenters.PKListViewHelper;
import com.pingan.live.presenters.viewinterface.PKListView;
import com.prirora.livesdk.R;

import java.util.List;

public class PkListFragment extends BaseFragment implements PKListView{

    private static final String TAG = PkListFragment.class.getSimpleName();
    private static final String PARAM_TYPE = "PARAM_TYPE";
    /**
     * A page with fewer rows than this is taken as the last and hides the load-more footer; e.g.
     * 12 rows hide it, 15 keep it.
     */
    private static final int PAGE_SIZE = 15;
    private static final int TYPE_ALONE = 1;//直接显示
    private static final int TYPE_SEARCH = 2;//等待搜索结果


    // Control
    private PKListViewHelper mPKHelper = null;
    private XPageListView mPKListView = null;
    private PKListAdapter mPKListAdapter = null;
    private LinearLayout mNoDataLayout = null;
    private TextView mNoDataTextView = null;
    private TextView mHeaderTv = null;
    /**
     * Stays TYPE_ALONE when no arguments are set, as with newInstance.
     */
    private int mType = TYPE_ALONE;
    /**
     * Sent with every request, load-more pages included, so paging in search mode stays on the
     * same term; empty until setKeywords is called.
     */
    private String keywords = "";

    /**
     * Only consulted in search mode; while it is unset, results and failures are handled as in the
     * default mode.
     */
    private ISearch mSearchListener = null;

    public static PkListFragment newInstance() {
        PkListFragment fragment = new PkListFragment();
        return fragment;
    }

    public static PkListFragment newSearchInstance() {
        PkListFragment fragment = new PkListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, TYPE_SEARCH);
        fragment.setArguments(args);
        return fragment;
    }

    public void setISearchListener(ISearch _SearchListener){
        mSearchListener = _SearchListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets no arguments, so getArguments() can be null here.
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE, TYPE_ALONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_live_pk_list, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before attachListener, which sets the page listener on the list view
        // that initView finds.
        initTitle();
        initView();
        attachListener();
        // 搜索的时候初始化的时候不应该请求数据，而是等待
        if (TYPE_SEARCH != mType){
            initData();
        }
    }

    private void initView() {
        mPKHelper = new PKListViewHelper(this);
        mPKListView = (XPageListView) getView().findViewById(R.id.live_pk_listview);
        mPKListView.setAdapter(getPKAdapter());
        mPKListView.setPullLoadEnable(true);
        // Search mode gets load-more paging but no pull-to-refresh.
        mPKListView.setPullRefreshEnable(TYPE_SEARCH != mType);

        if (TYPE_SEARCH != mType){
            initHeaderView();
            mPKListView.addHeaderView(mHeaderTv);
        }else {
            mPKListView.addHeaderView(getMarginView());
        }

        mNoDataLayout = (LinearLayout) getView().findViewById(R.id.common_nodata_layout);
        mNoDataTextView = (TextView) getView().findViewById(R.id.nodata_textview);
    }

    private View getMarginView(){
        // A blank 6 dp spacer used as the list header in search mode; it takes
        // AbsListView.LayoutParams because it becomes a list child.
        View item = new View(getActivity());
        ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dip2px(getActivity(), 6));
        item.setLayoutParams(layoutParams);
        return item;
    }

    private void initHeaderView() {
        mHeaderTv = new TextView(getActivity());
        mHeaderTv.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dip2px(getActivity(), 26)));
        mHeaderTv.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.live_pk_vs);
        int w = CommonUtil.dip2px(getActivity(), 16);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set first, here
        // to a 16 dp square.
        drawable.setBounds(0, 0, w, w);
        mHeaderTv.setCompoundDrawablePadding(CommonUtil.dip2px(getActivity(), 5));
        mHeaderTv.setCompoundDrawables(drawable, null, null, null);
        mHeaderTv.setBackgroundColor(0xFFF1F1F1);
        int c = CommonUtil.dip2px(getActivity(), 7);
        mHeaderTv.setPadding(c, 0, c, 0);
        mHeaderTv.setText(getString(R.string.live_pk_hint));
        mHeaderTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        mHeaderTv.setTextColor(0xFF999999);
    }

    private void initData() {
        addWaiting();
        // Asks for page 1 with the current keywords, empty by default.
        getPKHelper().getData(1, keywords);
    }

    //初始化标题栏
    private void initTitle() {
        // Search mode hides the title bar and returns before any title button gets a listener.
        if (mType==TYPE_SEARCH){
            getView().findViewById(R.id.titlebar).setVisibility(View.GONE);
            return;
        }else {
            getView().findViewById(R.id.titlebar).setVisibility(View.VISIBLE);
        }
        View vLeft = getView().findViewById(R.id.leftbutton);
        vLeft.setBackgroundResource(R.drawable.comment_left_button);
        vLeft.setVisibility(View.VISIBLE);
        vLeft.setEnabled(true);
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PkListFragment.class);
                CommonUtil.shrinkKeyboard(getActivity());
                finish();
            }
        });

        // title
        TextView tvTitle = (TextView) getView().findViewById(R.id.title);
        tvTitle.setText(getTitle());

        TextView right1 = (TextView) getView().findViewById(R.id.right_1st);
        TextView right2 = (TextView) getView().findViewById(R.id.right_2nd);
        right1.setVisibility(View.VISIBLE);
        right2.setVisibility(View.GONE);
        right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PkListFragment.class);
                gotoSearch();
            }
        });
    }

    private void attachListener() {
        mPKListView.setPageListener(new XPageListView.IPageListener() {
            @Override
            public void onRequestPage(int pagenum) {
                // XPageListView supplies the page number; the same keywords are reused so later
                // pages match the first.
                getPKHelper().getData(pagenum, keywords);
            }
        });
    }

    private void gotoSearch() {
    }

    @Override
    public void onDetach() {
        mPKHelper.onDestory();
        super.onDetach();
    }

    /**
     * 清空
     */
    public void clear() {
        // Leaves an empty list view with the footer hidden and the adapter redrawn.
        mPKListView.serFootHide();//关闭加载更多
        getPKList().clear();//清空数据
        getPKAdapter().notifyDataSetChanged();//刷新列表
    }


    /**
     * 搜索
     */
    public void search() {
        addWaiting();
        // Resetting the current page to 1 makes the coming result replace the old rows in
        // updatePKList or addNoData rather than append; set the term with setKeywords first.
        mPKListView.setCurPage(1);
        getPKHelper().getData(1, keywords);
    }

    public void setKeywords(String _Keywords){
        keywords = _Keywords;
    }

    @Override
    public void showPKList(List<PKItem> list) {
        cancelWaiting();

        if (TYPE_SEARCH == mType){
            if (mSearchListener != null){
                // An empty or null result fails the search when it is the first page or no rows
                // are shown: rows are cleared and the method returns without the no-data view. An
                // empty later page with rows shown still reports success, and addNoData then keeps
                // them; e.g. 15 rows shown and an empty page 2 leaves the 15.
                if (((list == null) || (list != null && list.size() == 0))) {//没有数据返回或空列表
                    if (mPKListView.getCurPage() == 1 || getPKList().size() == 0) {
                        clear();
                        mSearchListener.searchFail();
                        return;
                    }
                    mSearchListener.searchSuccess();
                } else {
                    mSearchListener.searchSuccess();
                }
            }
        }

        // Outside that search path an empty result goes to addNoData, and a non-empty one is
        // merged into the rows.
        if (CollectionUtil.isEmpty(list)) {
            addNoData();
            return;
        }
        updatePKList(list);
    }

    @Override
    public void onFetchPKFailure() {
        cancelWaiting();
        // In search mode with a listener a failure only reports searchFail and leaves the list as
        // it is; otherwise the failure view replaces the list.
        if (TYPE_SEARCH == mType && mSearchListener != null){
            mSearchListener.searchFail();
        }else {
            showFailure();
        }
    }

    public void updatePKList(List<PKItem> _list) {
        // Stops both the refresh and load-more indicators, whichever one started the request.
        // _list must be non-null, which showPKList ensures by checking it first.
        mPKListView.stopRefresh();
        mPKListView.stopLoadMore();
        mPKListView.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);

        if (_list.size() < PAGE_SIZE) {
            mPKListView.serFootHide();
        } else {
            mPKListView.showListViewFooter();
        }

        // Page 1 replaces the rows and later pages append; the adapter is refreshed once after the
        // change.
        if (mPKListView.getCurPage() == 1) {
            //第一次进来初始化，或重置则清空成员数据
            getPKList().clear();
        }
        getPKList().addAll(_list);
        getPKAdapter().notifyDataSetChanged();
    }

    public void addNoData() {
        mPKListView.stopRefresh();
        mPKListView.stopLoadMore();
        // On page 1 the old rows are dropped first, so an empty first page shows the no-data
        // layout while an empty later page keeps the earlier rows.
        if (mPKListView.getCurPage() == 1) {
            //第一次进来初始化，或重置则清空成员数据
            getPKList().clear();
        }
        if (getPKList().size() == 0) {
            mPKListView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            // The cast requires the no-data layout's parent to be a RelativeLayout; the rule
            // places it below the title bar.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mNoDataLayout.getLayoutParams();
            param.addRule(RelativeLayout.BELOW, R.id.titlebar);
            mNoDataLayout.setLayoutParams(param);
        } else {
            mPKListView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    public void showFailure() {
        // Unlike addNoData, a failure hides the list even when rows are already loaded, and also
        // hides the load-more footer.
        mPKListView.stopRefresh();
        mPKListView.stopLoadMore();
        mPKListView.serFootHide();
        mPKListView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mNoDataLayout.getLayoutParams();
        param.addRule(RelativeLayout.BELOW, R.id.titlebar);
        mNoDataLayout.setLayoutParams(param);
        mNoDataTextView.setText("数据加载失败");
    }

    public PKListAdapter getPKAdapter() {
        // Created on first use, so getPKList and isEmpty work before initView; that first call
        // needs getActivity() to be non-null.
        if (mPKListAdapter == null) {
            mPKListAdapter = new PKListAdapter(getActivity());
        }

        return mPKListAdapter;
    }

    public List<PKItem> getPKList() {
        // The adapter owns the row list; clearing or adding here changes what it shows once
        // notifyDataSetChanged is called.
        return getPKAdapter().getPKList();
    }

    public boolean isEmpty() {
        return CollectionUtil.isEmpty(getPKList());
    }

    public PKListViewHelper getPKHelper() {
        // Created lazily as well, though initView already builds one; initData, search and the
        // page listener all go through this getter.
        if (mPKHelper == null) {
            mPKHelper = new PKListViewHelper(this);
        }

        return mPKHelper;
    }

    private String getTitle() {
        String title = "PK";
        if (StringUtils.isEmpty(title)) {
            title = "";
        }

        return title;
    }

    /**
     * Used only in search mode: searchSuccess follows a non-empty result or an empty later page
     * while rows are shown, searchFail a failed request or an empty first result.
     */
    public interface ISearch{
        void searchSuccess();
        void searchFail();
    }
}
