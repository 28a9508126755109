/*
 * Shows the detail sheet of one new-house project. onCreate binds the TextViews and the GridView,
 * then asks the API for the project named by loupanId. On success, bindDetail copies each
 * non-empty text field of the response into its view, joins the property-fee lines, and fills the
 * grid of sellable units through HouseCountAdapter. The adapter reads the shared mHouseCount list
 * directly, so that list must be assigned before the adapter is attached and the grid is resized.
 * onResume reports loupanId as a page parameter each time the page is shown.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseMoreInfoBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseCountBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 新房楼盘信息详情
 */

@Route(path = "/view/newHouseMoreInfo", name = "楼盘信息页面")
@Instrumented
public class NewHouseMoreInfoActivity extends BaseHftTitleActivity {
    /**
     * Filled from the "loupanId" intent extra by the companion injector class, and 0 when nothing
     * was supplied.
     */
    @Autowired(name = "loupanId")
    int loupanId;
    //详情页面参数
    TextView mLatestOpenTime;
    TextView mEarliestSubmitTime;
    TextView mPropertyType;
    TextView mBuildingType;
    TextView mFitmentCondition;
    TextView mLoopLinePosition;
    TextView mPropertyDevelopers;
    TextView mInvestor;
    TextView mAgent;
    TextView mSalesAddress;
    TextView mPropertyManagmentCompany;
    TextView mPropertyManagmentFee;
    TextView mPresaleLicence;
    TextView mFloorSpace;
    TextView mBuildingArea;
    TextView houseContent;
    TextView mCarbarnInfo;
    TextView mPlotRatio;
    TextView mGreeningRate;
    TextView mPlanHouseholds;
    TextView mCanSellTip;
    /**
     * Grid of sellable-unit counts, hidden together with mCanSellTip when the response has no such
     * list or an empty one.
     */
    GridView mHouseSellCount;
    /**
     * Created on the first non-empty list and reused by later binds.
     */
    private HouseCountAdapter mHouseCountAdapter;

    //可售房源
    private ArrayList<NewHouseCountBean> mHouseCount;

    // 按每行首项的测量高度加上行间距，把 GridView 撑到内容高度
    public static void setGridHeightToContent(GridView gridView, int gap) {
        // With no adapter there is nothing to measure, so the current height is left alone.
        ListAdapter adapter = gridView.getAdapter();
        if(adapter == null) {
            return;
        }

        // i steps by the column count, so each row is sized by its first cell, and a taller cell
        // later in the same row is not counted.
        int col = gridView.getNumColumns() ;

        int h = gridView.getPaddingBottom() + gridView.getPaddingTop();
        for(int i = 0;i < adapter.getCount();i = i + col){
            View listItem = adapter.getView(i, null, gridView);
            // AT_MOST with Integer.MAX_VALUE >> 1, the largest size a MeasureSpec can carry, lets
            // each item take its natural height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST));
            // Example: 5 items in 2 columns measure items 0, 2 and 4; with 40px rows, a 10px gap
            // and no padding, h reaches 150.
            h += (listItem.getMeasuredHeight() + gap);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // No gap follows the last row, so one gap is taken back, and 150 - 10 gives 140px.
        params.height = h - gap;
        gridView.setLayoutParams(params);
    }

    /**
     * Values that are empty or null are skipped, so their views keep the text the layout gave
     * them; initViews must have run first, because every field written here is set there.
     */
    void bindDetail(HftNewHouseMoreInfoBean mNewHouseMoreInfoBean) {
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsOpenTime())) {
            mLatestOpenTime.setText(mNewHouseMoreInfoBean.getsOpenTime());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsSubmitTime())) {
            mEarliestSubmitTime.setText(mNewHouseMoreInfoBean.getsSubmitTime());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsPropertyType())) {
            mPropertyType.setText(mNewHouseMoreInfoBean.getsPropertyType());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsBuildType())) {
            mBuildingType.setText(mNewHouseMoreInfoBean.getsBuildType());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsFitmentCondition())) {
            mFitmentCondition.setText(mNewHouseMoreInfoBean.getsFitmentCondition());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsLoopLinePosition())) {
            mLoopLinePosition.setText(mNewHouseMoreInfoBean.getsLoopLinePosition());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsDeveloper())) {
            mPropertyDevelopers.setText(mNewHouseMoreInfoBean.getsDeveloper());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsInvestor())) {
            mInvestor.setText(mNewHouseMoreInfoBean.getsInvestor());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsAgency())) {
            mAgent.setText(mNewHouseMoreInfoBean.getsAgency());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsSalesAddress())) {
            mSalesAddress.setText(mNewHouseMoreInfoBean.getsSalesAddress());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsPropertyCompany())) {
            mPropertyManagmentCompany.setText(mNewHouseMoreInfoBean.getsPropertyCompany());
        }
        //物业费
        if (mNewHouseMoreInfoBean.getaPropertyFee() != null) {
            StringBuilder pProvertyBuilder = new StringBuilder();
            List<String> pProvertyFees = mNewHouseMoreInfoBean.getaPropertyFee();
            // Blank entries are dropped and the rest are joined with newlines, so ["a", "", "b"]
            // becomes "a\nb".
            for (Iterator<String> iterator = pProvertyFees.iterator(); iterator.hasNext(); ) {
                String text = iterator.next();
                if (!TextUtils.isEmpty(text)) {
                    pProvertyBuilder.append(text);
                    if (iterator.hasNext()) {
                        pProvertyBuilder.append("\n");
                    }
                }
            }
            // The fee view is only written when at least one non-blank fee line was found.
            if (!TextUtils.isEmpty(pProvertyBuilder.toString())) {
                mPropertyManagmentFee.setText(pProvertyBuilder.toString());
            }
        }
        //预售证
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsPresaleLicense())) {
            mPresaleLicence.setText(mNewHouseMoreInfoBean.getsPresaleLicense());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsFloorSpace())) {
            mFloorSpace.setText(mNewHouseMoreInfoBean.getsFloorSpace());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsBuildingArea())) {
            mBuildingArea.setText(mNewHouseMoreInfoBean.getsBuildingArea());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsCarbarnInfo())) {
            mCarbarnInfo.setText(mNewHouseMoreInfoBean.getsCarbarnInfo());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsPlotRatio())) {
            mPlotRatio.setText(mNewHouseMoreInfoBean.getsPlotRatio());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsGreeningRate())) {
            mGreeningRate.setText(mNewHouseMoreInfoBean.getsGreeningRate());
        }
        if (!TextUtils.isEmpty(mNewHouseMoreInfoBean.getsPlanHouseholds())) {
            mPlanHouseholds.setText(mNewHouseMoreInfoBean.getsPlanHouseholds());
        }
        //可售房源
        mHouseCount = mNewHouseMoreInfoBean.getaHouseCount();
        if (mHouseCount != null) {
            if (mHouseCount.size() == 0) {
                mCanSellTip.setVisibility(View.GONE);
                mHouseSellCount.setVisibility(View.GONE);
            } else {
                mCanSellTip.setVisibility(View.VISIBLE);
                mHouseSellCount.setVisibility(View.VISIBLE);
                if (mHouseCountAdapter == null) {
                    mHouseCountAdapter = new HouseCountAdapter();
                }
                // The adapter is attached before resizing because setGridHeightToContent reads it
                // back from the grid; the gap is 10dp converted to pixels.
                mHouseSellCount.setAdapter(mHouseCountAdapter);
                setGridHeightToContent(mHouseSellCount, DensityUtil.dip2px
                        (NewHouseMoreInfoActivity.this, 10.0F));
                // The same adapter instance may already be attached from an earlier bind, so it is
                // told to redraw with the new list.
                mHouseCountAdapter.notifyDataSetChanged();
            }
        } else {
            mCanSellTip.setVisibility(View.GONE);
            mHouseSellCount.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate calls this before requestData, so the fields exist by the time a response reaches
     * bindDetail.
     */
    void initViews() {
        mBuildingArea = ((TextView) findViewById(R.id.building_area_content));
        mCanSellTip = (TextView) findViewById(R.id.can_sell_tip);
        mPresaleLicence = (TextView) findViewById(R.id.presale_license_content);
        mFitmentCondition = (TextView) findViewById(R.id.fitment_condition_content);
        mPropertyType = (TextView) findViewById(R.id.property_type_content);
        mEarliestSubmitTime = (TextView) findViewById(R.id.earliest_submit_time_content);
        mBuildingType = (TextView) findViewById(R.id.building_type_content);
        mInvestor = (TextView) findViewById(R.id.investor_content);
        mGreeningRate = (TextView) findViewById(R.id.greening_rate_content);
        mFloorSpace = (TextView) findViewById(R.id.floor_space_content);
        mAgent = (TextView) findViewById(R.id.agent_content);
        mPlanHouseholds = (TextView) findViewById(R.id.plan_households_content);
        mHouseSellCount = (GridView) findViewById(R.id.sell_count_gv);
        mSalesAddress = (TextView) findViewById(R.id.sales_address_content);
        mCarbarnInfo = (TextView) findViewById(R.id.carbarn_info_content);
        mLoopLinePosition = (TextView) findViewById(R.id.loop_line_position_content);
        mPlotRatio = (TextView) findViewById(R.id.plot_ratio_content);
        mLatestOpenTime = (TextView) findViewById(R.id.latest_open_time_content);
        mPropertyDevelopers = (TextView) findViewById(R.id.property_developers_content);
        mPropertyManagmentCompany = (TextView) findViewById(R.id.property_managment_company_content);
        mPropertyManagmentFee = (TextView) findViewById(R.id.property_managment_fee_content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole of onCreate, including view lookup and
        // dispatch of the request.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        requestData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Recorded on every resume, not only when the page is first created.
        StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    private void requestData() {
        getListParamBuilder();
    }
    /**
     * Sends the detail request for loupanId; the loading indicator is dismissed on both outcomes,
     * and a null response leaves the page as it was.
     */
    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getNewHouseMoreInfo(loupanId, new HttpCallback<HftNewHouseMoreInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, HftNewHouseMoreInfoBean response, HttpResult pResult) {
                dismissLoading();
                if (response != null) {
                    bindDetail(response);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException tr) {
                dismissLoading();
            }
        }) ;
    }

    @Override
    protected String getTitleText() {
        return "楼盘信息";
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_loupan_more_info;
    }

    /**
     * Each cell shows one entry's title and count; getCount and getItem read mHouseCount, which
     * bindDetail only hands to the grid when it is non-null and non-empty.
     */
    public class HouseCountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHouseCount.size();
        }

        @Override
        public Object getItem(int position) {
            return mHouseCount.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; a new one is inflated without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(NewHouseMoreInfoActivity.this).inflate(R.layout
                        .item_house_count, null);
            }
            TextView houseTip = (TextView) ViewHolderUtil.get(convertView, R.id.house_tip);
            TextView houseContent = (TextView) ViewHolderUtil.get(convertView, R.id.house_content);
            //数据
            houseTip.setText(mHouseCount.get(position).getsTitle());
            houseContent.setText(String.valueOf(mHouseCount.get(position).getiCount()));
            return convertView;
        }
    }
}
