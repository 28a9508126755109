/*
 * Serves as the base fragment for screens hosted in BaseActivity and DetailActivity. It gives
 * empty default IDataListener and event callbacks. In onActivityCreated it finds the title bar and
 * the loading text. It manages a single waiting indicator, a ShowChrysanthemum kept in an
 * inherited field, together with a close callback that cancelWaiting uses. onDestroyView drops the
 * inherited view references.
 */
package com.pingan.jar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.ShowChrysanthemum;
import com.pingan.live.presenters.viewinterface.BaseView;
import com.prirora.livesdk.R;

import java.util.Map;

public class BaseFragment extends PublicBaseFragment implements
		IDataListener, BaseView {

	public LinearLayout linearLayout_titlebar;


	private String mStrLoading;
	private CloseChrysanthemum myCloseChrysanthemum;
	@Override
    public void hideTitleBar(){
		// linearLayout_titlebar is set only in onActivityCreated, so this does nothing before that
		// or when the layout has no titlebar.
		if(linearLayout_titlebar!=null){
			linearLayout_titlebar.setVisibility(View.GONE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		// getActivity() must be non-null here, so this works only while the fragment is attached.
		getActivity().finish();
	}

	public void setSearchEditOnClickListener(int bundle, String AutoId,
			String datalog, String appexId, String action) {
		setSearchEditOnClickListener(bundle, AutoId, datalog, null, appexId, action);
	}
	public void setSearchEditOnClickListener(int bundle, String AutoId,
			String datalog, Map map, String appexId, String action) {
		if (getSearchEdit() != null) {
			// The listener only reports the click to CrashTrail.
			getSearchEdit().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, BaseFragment.class);

				}
			});
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZNLog.d("---name.fragment=", "" + this.getClass().getSimpleName());
	}

	@Override
	public void onDestroyView() {
		// The inherited view references are cleared before super.onDestroyView so that the
		// fragment stops holding views from the destroyed layout.
		mTitleView = null;
		mLeftNav = null;
		mRightNav =  null;
		mRightNav2 = null;
		mSearchEdit = null;
		wmButton = null;

		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is null when no view was created, and in that case neither the title bar nor
		// the loading text is set.
		if (getView() == null) {
			return;
		}
		linearLayout_titlebar=(LinearLayout)getView().findViewById(R.id.titlebar);
		// Returning here leaves mStrLoading null, so addWaiting() then shows the indicator with
		// null text.
		if(linearLayout_titlebar==null)
			return;


		mStrLoading = getString(R.string.bf_loading);
	}

	/**
	 * close the waiting view.
	 */
	@Override
	public void cancelWaiting() {

		// A registered close callback and a showing indicator are both required before anything is
		// closed.
		if (myCloseChrysanthemum != null && showChrysanthemum.isShowing())
			myCloseChrysanthemum.close();
	}

	@Override
	public void addWaiting() {
		// The indicator is skipped once the activity is detached or finishing; the String overload
		// has no such check.
		if (checkActivityIsDestroy())
			return;
		addWaiting(mStrLoading);
	}

	public void addWaiting(String strWaite) {
		// Any indicator already showing is closed first, so at most one is shown from here.
		if (showChrysanthemum != null && showChrysanthemum.isShowing())
			showChrysanthemum.close();

		showChrysanthemum = new ShowChrysanthemum(getActivity());

		// The callback reads the showChrysanthemum field when it runs, so it closes whichever
		// indicator is current at that time.
		CloseChrysanthemum mClose = new CloseChrysanthemum() {
			@Override
			public void close() {
				showChrysanthemum.close();
			}
		};
		showChrysanthemum.show();
		if (showChrysanthemum.getWaitView() != null) {
			showChrysanthemum.getWaitView().setText(strWaite);
		}

		registerCloseShowingWaite(mClose);

	}

	public boolean isWaiting() {

		return showChrysanthemum != null && showChrysanthemum.isShowing();
	}

	public void registerCloseShowingWaite(CloseChrysanthemum mClose) {
		this.myCloseChrysanthemum = mClose;
	}
	public interface CloseChrysanthemum {
		public void close();
	}

    public boolean checkActivityIsDestroy(){

		// This is true when the fragment has no activity or its activity is finishing.
		return getActivity() == null || getActivity().isFinishing();
	}

	/**
	 * A public simple interface for toasting a message.
	 * @param resourceID  stringID
	 */
	public void showToastMsg(int resourceID) {
		Toast.makeText(getActivity(), resourceID, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A public simple interface for toasting a message.
	 * @param strMsg message to toast
	 */
	public void showToastMsg(String strMsg) {
		Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A handy interface for reaching BaseActivity.
	 *
	 */
	public BaseActivity getBaseActivity() {
		// This returns null when the host activity is not a BaseActivity.
		if (getActivity() instanceof BaseActivity)
			return (BaseActivity) getActivity();
		else {
			return null;
		}
	}

	public void onEvent() {
	}

	public void onEventMainThread() {
	}

	public void onEventAsync() {
	}

	public void onEventBackground() {
	}

	/**
	 * The success and failure callbacks do nothing by default; subclasses override them to handle
	 * results.
	 */
	@Override
	public void onSuccess(BaseReceivePacket o) {
	}

	@Override
	public void onFail(int errorCode, Response rlt) {
	}
}
