/*
 * Drives the watcher list screen. initView inflates the list and a separate online-count header,
 * binds the paging list to the adapter, and forwards each page request to the WatcherListView
 * callback. The caller reports the outcome through updateWatcherList, addNoData or showFailure.
 * Each of these ends the pull-refresh and load-more indicators and switches between the list and
 * the no-data layout. Rows live in the adapter's own list: page 1 results replace it and later
 * pages append to it.
 */
package com.pingan.live.views.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.jar.widget.ViewHelper;
import com.pingan.jar.widget.listview.XPageListView;
import com.pingan.live.adapter.WatcherListAdapter;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.WatcherItem;
import com.pingan.live.presenters.viewinterface.WatcherListView;
import com.prirora.livesdk.R;

import java.util.List;

public class WatcherListSupport extends ViewHelper {
	
	private static final String TAG = WatcherListSupport.class.getSimpleName();
	
	private static final int PAGE_SIZE = 20;
	
	private WatcherListView mCallback;
	
	private View mRootView = null;
	
	private View mOnLineView = null;
	private RelativeLayout mOnLineLayout = null;
	private TextView mOnLineTextView = null;
	
	private XPageListView mListView = null;
	private WatcherListAdapter mWatcherAdapter = null;
	
	private LinearLayout mNoDataLayout = null;
	private TextView mNoDataTextView = null;
	
	public WatcherListSupport(Context context, WatcherListView callback) {
		super(context);

		this.mCallback = callback;
	}

	@Override
	public View initView() {
		// Both layouts are inflated before initHelperView because it looks up views in each; the
		// list header comes from the second layout.
		mRootView = LayoutInflater.from(mContext).inflate(
				R.layout.widget_live_watcher_list, null);

		mOnLineView = LayoutInflater.from(mContext).inflate(
				R.layout.widget_live_online_layout, null);

		initHelperView();
		attachListener();

		return mRootView;
	}

	private void initHelperView() {
		mOnLineLayout = (RelativeLayout) mOnLineView
				.findViewById(R.id.online_layout);
		mOnLineTextView = (TextView) mOnLineView.findViewById(R.id.online_text);

		mListView = (XPageListView) mRootView
				.findViewById(R.id.live_watcher_listview);

		mListView.setAdapter(getWatcherAdapter());
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.addHeaderView(mOnLineLayout);
		// The same constant is what updateWatcherList compares against to decide whether another
		// page can follow.
		mListView.setPageSize(PAGE_SIZE);
		
		//nodata
		mNoDataLayout = (LinearLayout) mRootView.findViewById(R.id.common_nodata_layout);
		mNoDataTextView = (TextView) mRootView.findViewById(R.id.nodata_textview);
	}

	private void attachListener() {
		mListView.setPageListener(new XPageListView.IPageListener() {
			@Override
			public void onRequestPage(int page) {
				mCallback.fetchWatcherData(page);
			}
		});
	}
	
	/**
	 * Needs a non-null list. With PAGE_SIZE 20, a page of 12 rows hides the footer because no
	 * further page can follow, while exactly 20 rows keeps the footer so more can load.
	 */
	public void updateWatcherList(List<WatcherItem> list) {
		mOnLineTextView.setText("在线  " + CurLiveInfo.getMembers());
		
		mListView.stopRefresh();
		mListView.stopLoadMore();

		mOnLineLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.VISIBLE);
		mNoDataLayout.setVisibility(View.GONE);
		
		if(list.size() < PAGE_SIZE){
			mListView.serFootHide();
		} else {
			mListView.showListViewFooter();
		}

		// On page 1 the old rows are dropped, so the result replaces the list; later pages append.
		if (mListView.getCurPage() == 1) {
			getWatcherList().clear();
		}

		getWatcherList().addAll(list);
		getWatcherAdapter().notifyDataSetChanged();
	}
	
	public void addNoData() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		
		// Page 1 with no rows means the list is truly empty. An empty later page, for example page
		// 3 after 40 rows, keeps those 40 rows on screen.
		if (mListView.getCurPage() == 1) {
			getWatcherList().clear();
		}

		if (getWatcherList().size() == 0) {
			mOnLineLayout.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.VISIBLE);
		} else {
			mOnLineLayout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			mNoDataLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides the list and shows the failure text in the no-data area, even when earlier pages had
	 * loaded.
	 */
	public void showFailure() {
		mListView.stopRefresh();
		mListView.stopLoadMore();

		mListView.serFootHide();
		
		mOnLineLayout.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mNoDataLayout.setVisibility(View.VISIBLE);
		mNoDataTextView.setText("数据加载失败");
	}
	
	/**
	 * Created on first use and reused, so getWatcherList always returns the same backing list that
	 * the adapter draws.
	 */
	public WatcherListAdapter getWatcherAdapter() {
		if(mWatcherAdapter == null) {
			mWatcherAdapter = new WatcherListAdapter(mContext);
		}
		
		return mWatcherAdapter;
	}
	
	public List<WatcherItem> getWatcherList(){
		return getWatcherAdapter().getWatcherList();
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public void onDetach() {
	}
}
