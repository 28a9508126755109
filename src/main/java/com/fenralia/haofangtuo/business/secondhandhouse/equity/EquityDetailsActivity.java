/*
 * Shows the equity details of one second-hand-house job, identified by jobId. onCreate binds the
 * views, prepares the owner list and requests the detail for jobId and the user's city. The
 * success callback stores the bean in equityDetail, builds the config lookup maps in parseConfig
 * and then fills every view in getListParamBuilder. The detail layout stays invisible until that
 * response arrives. Tapping the call view logs an analytics event and fetches the owner phone
 * numbers, which appear in a popup that is created once and reused on later taps. PersonAdapter
 * lists the owners, one PersonViewHolder row each.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/view/esfPropertyRightDetailVC")
@Instrumented
public class EquityDetailsActivity  extends BaseHftTitleActivity {

    /**
     * The router injector fills this from the "_jobID" extra and leaves it at 0 when the extra is
     * absent. It is sent with both the detail and the phone-number requests.
     */
    @Autowired(name = "_jobID")
    int jobId = 0;
    /**
     * Read from userInfo in onCreate before the detail request is sent. loadOwnerMobiles reads the
     * city from userInfo again rather than from this field.
     */
    private int cityId = 0;

    PersonAdapter personAdapter;
    RecyclerView personListView;
    FullyLinearLayoutManager layoutManager;

    /**
     * Null until the detail request succeeds. Both parseConfig and getListParamBuilder return
     * early with a toast if it is still null.
     */
    private EquityDetailBean equityDetail;

    /**
     * Built on the first non-empty phone-number result and reused afterwards, with only its owner
     * list replaced.
     */
    private OwnerPhonePopupWindow ownerDialog;

    TextView equityTimeView;
    RelativeLayout detailLayout;
    TextView houseAddressView;
    TextView houseNameView;
    HListView picListView;

    TextView jobNoView;
    TextView ownerNameView;
    TextView ownerPhoneView;

    TextView agentNameView;
    TextView agentPhoneView;
    TextView equityCountView;

    TextView equityNoView;
    TextView equityAddrView;
    TextView equityDateView;

    TextView buyDateView;
    TextView buyPriceView;
    TextView realPriceView;

    TextView statusView;
    TextView typeView;
    TextView areaView;

    TextView isOneView;
    TextView loanView;
    TextView creditBankView;
    TextView creditMoneyView;

    TextView mortgageView;
    TextView isCarView;
    TextView isCarAreaView;

    TextView callPhoneView;

    /**
     * Filled by parseConfig from the response config. checkConfig requires the build-type and
     * relation lists and the house-suit map to be non-empty.
     */
    ArrayList<HouseInfoConfig> buildTypeList;
    ArrayList<HouseInfoConfig> houseSuitList;
    ArrayList<HouseInfoConfig> relationList;
    HashMap<String,String> buildTypeMap;
    HashMap<String,String> houseSuitMap;
    HashMap<String,String> relationMap;

    /**
     * Binds every view field by id. onCreate calls it right after super.onCreate. setupPersonList
     * and the response handlers use these fields without null checks, so each id must exist in the
     * layout.
     */
    void initViews() {
        detailLayout = (RelativeLayout)findViewById(R.id.equity_detail_layout_rl);
        equityDateView = (TextView)findViewById(R.id.equity_information_date_tv);
        equityTimeView = (TextView)findViewById(R.id.equity_time_tv);
        ownerPhoneView = (TextView)findViewById(R.id.equity_information_phone_no_tv);

        realPriceView = (TextView)findViewById(R.id.equity_information_Price_realy_tv);
        callPhoneView = (TextView)findViewById(R.id.equity_call_phone_tv);
        equityAddrView = (TextView)findViewById(R.id.equity_information_address_tv);

        creditMoneyView = (TextView)findViewById(R.id.equity_information_bank_remaining_money_tv);
        picListView = (HListView)findViewById(R.id.equity_survey_img_list_hlistview);
        isCarAreaView = (TextView)findViewById(R.id.equity_information_park_isquity_tv);

        mortgageView = (TextView)findViewById(R.id.equity_information_bank_isMorgage_tv);
        houseAddressView = (TextView)findViewById(R.id.house_address_tv);
        houseNameView = (TextView)findViewById(R.id.house_name_tv);

        jobNoView = (TextView)findViewById(R.id.house_owner_no_tv);
        loanView = (TextView)findViewById(R.id.equity_information_bank_loan_tv);
        personListView = (RecyclerView)findViewById(R.id.equity_information_person_list_rv);

        isOneView = (TextView)findViewById(R.id.equity_information_isOne_tv);
        equityCountView = (TextView)findViewById(R.id.equity_person_information_conunt_tv);
        equityNoView = (TextView)findViewById(R.id.equity_information_no_tv);

        typeView = (TextView)findViewById(R.id.equity_information_type_tv);
        isCarView = (TextView)findViewById(R.id.equity_information_ispark_tv);
        buyDateView = (TextView)findViewById(R.id.equity_information_data_buy_tv);

        creditBankView = (TextView)findViewById(R.id.equity_information_bank_name_tv);
        buyPriceView = (TextView)findViewById(R.id.equity_information_Price_buy_tv);
        ownerNameView = (TextView)findViewById(R.id.equity_information_name_tv);

        agentPhoneView = (TextView)findViewById(R.id.equity_information_proxy_phone_tv);
        statusView = (TextView)findViewById(R.id.equity_information_status_tv);
        agentNameView = (TextView)findViewById(R.id.equity_information_proxy_tv);

        areaView = (TextView)findViewById(R.id.equity_information_area_tv);

        // The call view is the only one checked for null. Its click records a crash-trail
        // breadcrumb and then starts the owner-number lookup.
        if(callPhoneView != null) {
            callPhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquityDetailsActivity.class);
                    onCallClick();
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_details;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_activity_equit_details_title);
    }

    /**
     * The order matters here. Views must be bound before setupPersonList hides detailLayout and
     * attaches the adapter, and cityId must be set before loadEquityDetail sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket only the synchronous part of creation, so the asynchronous
        // detail response falls outside the traced span.
        ActivityInfo.startTraceActivity(getClass().getName());

        super.onCreate(savedInstanceState);
        initViews();

        cityId = userInfo.getiCityID();

        setupPersonList();
        loadEquityDetail();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());

        super.onResume();

        // A job id of 0, which is the default when no extra was passed, is not recorded as a page
        // parameter.
        if(jobId > 0) {
            StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
        }

        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Hides the detail layout until data arrives and attaches an empty PersonAdapter. Nested
     * scrolling is turned off on the owner list.
     */
    private void setupPersonList() {
        detailLayout.setVisibility(View.INVISIBLE);
        layoutManager = new FullyLinearLayoutManager(this);
        personListView.setLayoutManager(layoutManager);
        personListView.setHasFixedSize(true);
        personListView.hasFixedSize();
        personListView.setNestedScrollingEnabled(false);

        personAdapter = new PersonAdapter();
        personListView.setAdapter(personAdapter);
        personAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading indicator and requests the detail for jobId and cityId. The success and
     * failure callbacks each dismiss the indicator themselves.
     */
    private void loadEquityDetail() {
        showDefaultLoading();
        app.getHaofangtuoApi().getEquityDetail(jobId, cityId, new HttpCallback<EquityDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, EquityDetailBean data, HttpResult response) {
                onEquityLoaded(code, msg, data, response);
            }

            // With null data the layout is still revealed, and parseConfig and getListParamBuilder
            // each return after showing a toast, so the views keep their layout defaults.
            public void onEquityLoaded(int status, String msg, EquityDetailBean data, HttpResult response) {
                dismissLoading();
                detailLayout.setVisibility(View.VISIBLE);
                equityDetail = data;
                // The config maps are built before the screen is filled.
                parseConfig();
                getListParamBuilder();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {
                // On failure only the server message is shown, and detailLayout stays invisible.
                dismissLoading();
                showToast(msg);
            }
        });

    }


    /**
     * Turns each config list into a map through AddressTextHelper.toMap and then validates the
     * result in checkConfig. If the detail or its config is missing, it shows a toast and returns,
     * so the lists and maps stay null.
     */
    private void parseConfig() {
        if (this.equityDetail == null) {
            showToast("获取失败，请重试！");
            return;
        }

        if (this.equityDetail.getConfig() == null) {
            showToast("配置数据获取失败！");
            return;
        }

        buildTypeList = equityDetail.getConfig().getBuildType();
        // The toMap result is cast to HashMap, so any other Map type returned would throw
        // ClassCastException here.
        buildTypeMap = (HashMap) AddressTextHelper.toMap(buildTypeList);

        houseSuitList = equityDetail.getConfig().getHouseSuit();
        houseSuitMap = (HashMap) AddressTextHelper.toMap(houseSuitList);

        relationList = equityDetail.getConfig().getRelation();
        relationMap = (HashMap) AddressTextHelper.toMap(relationList);

        checkConfig();
    }

    /**
     * Shows a toast and finishes the screen when the build-type or relation list is null or empty,
     * or when the house-suit map is empty. For example, two build types and zero relations finish
     * the activity.
     */
    private void checkConfig() {
        if ((this.buildTypeList == null) || (this.buildTypeList.size() == 0) ||
                (this.houseSuitMap.size() == 0) ||
                (this.relationList == null) || (this.relationList.size() == 0)) {
            showToast("配置数据获取失败");
            finish();
        }
    }

    /**
     * Fills every detail view from equityDetail.getEquity(). Owners go to the adapter, plain text
     * goes through AddressTextHelper.setText, and numeric fields get a unit suffix only when they
     * are non-null.
     */
    protected void getListParamBuilder() {
        if (this.equityDetail == null) {
            showToast("获取失败，请重试！");
            return;
        }
        if (this.equityDetail.getEquity() == null) {
            showToast("没有任何数据哦！");
            return;
        }

        equityDetail.getEquity().setEquityCount(equityDetail.getEquity().getEquityCount());
        // addPersons appends to the adapter's current list, so calling this twice would list the
        // owners twice. A null owner list is ignored.
        personAdapter.addPersons(equityDetail.getEquity().getEquityInfo());

        //house
        AddressTextHelper.setText(houseAddressView,equityDetail.getEquity().getAddress());
        AddressTextHelper.setText(ownerNameView,equityDetail.getEquity().getOwnerNameEquity());
        AddressTextHelper.setText(ownerPhoneView,equityDetail.getEquity().getOwnerPhoneEquity());
        AddressTextHelper.setText(jobNoView,equityDetail.getEquity().getJobNo());
        AddressTextHelper.setText(houseNameView,equityDetail.getEquity().getXqName());
        AddressTextHelper.setText(equityTimeView,equityDetail.getEquity().getEquityTimeStr());
        AddressTextHelper.setText(agentNameView,equityDetail.getEquity().getAgentName());
        AddressTextHelper.setText(agentPhoneView,equityDetail.getEquity().getAgentPhone());
        // The count is set directly with a suffix only when it is non-null, so a null keeps the
        // layout's text. For example, a count of 3 shows "3人".
        if(equityDetail.getEquity().getEquityCount() != null){
            equityCountView.setText(equityDetail.getEquity().getEquityCount() + "人");
        }

        //equity
        AddressTextHelper.setText(equityNoView,equityDetail.getEquity().getEquityNo());
        AddressTextHelper.setText(equityAddrView,equityDetail.getEquity().getEquityAddr());
        AddressTextHelper.setText(equityDateView,equityDetail.getEquity().getEquityDateStr());

        AddressTextHelper.setText(buyDateView,equityDetail.getEquity().getBoughtTimeStr());
        // The bare price is written first. The next line then overwrites it with the "万元" suffix
        // when the price is non-null, so 120 ends up as "120万元".
        AddressTextHelper.setText(buyPriceView,equityDetail.getEquity().getBoughtPrice());
        if(equityDetail.getEquity().getBoughtPrice() != null) {
            buyPriceView.setText(equityDetail.getEquity().getBoughtPrice() + "万元");
        }
        if(equityDetail.getEquity().getBoughtRealPrice() != null ) {
            realPriceView.setText(equityDetail.getEquity().getBoughtRealPrice() + "万元");
        }

        AddressTextHelper.setText(statusView,equityDetail.getEquity().getRoomState());
        AddressTextHelper.setText(typeView,equityDetail.getEquity().getBuildType());
        if(equityDetail.getEquity().getBuildArea() != null){
            areaView.setText(equityDetail.getEquity().getBuildArea() + "平米");
        }

        // Each flag field passes through AddressTextHelper.formatYesNo before it is displayed.
        AddressTextHelper.setText(isOneView,AddressTextHelper.formatYesNo(equityDetail.getEquity().getIsUnique()));
        AddressTextHelper.setText(loanView,AddressTextHelper.formatYesNo(equityDetail.getEquity().getIsCredit()));
        AddressTextHelper.setText(creditBankView,equityDetail.getEquity().getCreditBank());
        if(equityDetail.getEquity().getCreditMoney() != null) {
            creditMoneyView.setText(equityDetail.getEquity().getCreditMoney() + "万元");
        }

        AddressTextHelper.setText(mortgageView,AddressTextHelper.formatYesNo(equityDetail.getEquity().getIsMorgage()));
        AddressTextHelper.setText(isCarView,AddressTextHelper.formatYesNo(equityDetail.getEquity().getIsCar()));
        AddressTextHelper.setText(isCarAreaView,AddressTextHelper.formatYesNo(equityDetail.getEquity().getIsCarArea()));

        //picture

        if(equityDetail.getEquity().getEquityPic() != null){
            if(equityDetail.getEquity().getEquityPic().size() > 0){
                picListView.setVisibility(View.VISIBLE);
                AttachmentImageAdapter mPicAdapter = new AttachmentImageAdapter(equityDetail.getEquity().getEquityPic(),this,3);
                picListView.setAdapter(mPicAdapter);
            }else {
                picListView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Starts the phone-number request and logs the click event with job_id as its parameter. The
     * event is logged whether or not the request later succeeds.
     */
    void onCallClick() {

        loadOwnerMobiles(this.jobId);
        HashMap<String, String> params = new HashMap<>();
        params.put("job_id", String.valueOf(this.jobId));
        StatisHelper.onEventWithParams("ESF_CLICK_CQXQY_LXYZ", params);
    }

    /**
     * Requests the owner numbers for the given job, passing the fixed arguments 5 and 1 and the
     * user's current city. The loader is dismissed in onFinal rather than in each branch.
     */
    void loadOwnerMobiles(int jobId) {
        showDefaultLoading();
        app.getHaofangtuoApi().getMobile(5, 1, jobId, userInfo.getiCityID(), new HttpCallback<MobileBean>() {
            @Override
            public void onSuccess(int code, String msg, MobileBean mobileBean, HttpResult response) {
                onMobilesLoaded(code, msg, mobileBean, response);
            }

            public void onMobilesLoaded(int status, String msg, MobileBean result, HttpResult response) {
                // A null bean shows nothing. A bean whose list is null or empty leads to a failure
                // toast in showOwnerMobiles.
                if (result != null) {
                    showOwnerMobiles(result.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    /**
     * Only a non-empty list opens the dialog. The cast to ArrayList throws ClassCastException if
     * the response holds some other List type.
     */
    private void showOwnerMobiles(List<OwnerBean> result) {
        if (result == null) {
            showToast("获取号码失败");
            return;
        }

        if (result != null && result.size() > 0) {
            showOwnerDialog((ArrayList<OwnerBean>) result);
        } else {
            showToast("获取号码失败");
        }
    }

    /**
     * The dialog is built once, from the first owner list and a job_id analytics map, and later
     * calls only swap in new owners. show3 runs only while the dialog is not already showing.
     */
    protected void showOwnerDialog(ArrayList<OwnerBean> owners) {
        if (ownerDialog == null) {

            HashMap<String, String> params = new HashMap<>();
            params.put("job_id", String.valueOf(this.jobId));
            ownerDialog = new OwnerPhonePopupWindow(app, true, this,
                    owners, new View.OnClickListener() {
                // The row listener records a breadcrumb and then dismisses the dialog. Nothing
                // else is done with the clicked view.
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquityDetailsActivity.class);
                    ownerDialog.dismiss();
                    v.getId();
                }
            }, "", null, params);
        } else {
            ownerDialog.setOwners(owners);
        }
        if (!ownerDialog.isShowing())
            ownerDialog.show3();
    }


    /**
     * Keeps its own owner list, and adapter positions index straight into it.
     */
    class PersonAdapter extends RecyclerView.Adapter{
        private List<EquityPersenInfo> persons = new ArrayList<>();

        public PersonAdapter(){
        }

        public void addPersons(List<EquityPersenInfo> persons){
            if(persons ==null){
                return;
            }
            this.persons.addAll(persons);
            notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPersonViewHolder(parent,viewType);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPersonViewHolder((PersonViewHolder)holder,position);
        }

        public PersonViewHolder createPersonViewHolder(final ViewGroup parent, int position){
            View rowView = LayoutInflater.from(EquityDetailsActivity.this).inflate(R.layout.item_equity_person_recycler_details_view, parent,false);
            PersonViewHolder holder = new PersonViewHolder(rowView);
            return holder;
        }

        /**
         * Rows are labelled from 1, so position 0 shows "产权人1". A sign or transfer flag of exactly
         * 1 shows "能", and any other value shows "否".
         */
        public void bindPersonViewHolder(PersonViewHolder holder,final int position){
            AddressTextHelper.setText(holder.indexView,"产权人" + (position+1));
            AddressTextHelper.setText(holder.nameView,getPerson(position).getEquityName());
            AddressTextHelper.setText(holder.phoneView,getPerson(position).getEquityPhone());
            AddressTextHelper.setText(holder.relationView,getPerson(position).getEquityRelation());

            if(getPerson(position).getIsSignedPresent() ==1 ){
                AddressTextHelper.setText(holder.signView,"能");
            }else {
                AddressTextHelper.setText(holder.signView,"否");
            }
            if(getPerson(position).getIsTransferPresent() ==1 ){
                AddressTextHelper.setText(holder.transferView,"能");
            }else {
                AddressTextHelper.setText(holder.transferView,"否");
            }
        }

        @Override
        public int getItemCount() {
            return persons.size();
        }

        /**
         * Throws IndexOutOfBoundsException for any index outside 0 to getItemCount()-1.
         */
        public EquityPersenInfo getPerson(int index){
            return persons.get(index);
        }
    }



    /**
     * Looks up the six text views of one owner row once, when the row is created, so that binding
     * reuses them.
     */
    protected class PersonViewHolder extends RecyclerView.ViewHolder{
        public TextView indexView;
        public TextView nameView;
        public TextView phoneView;
        public TextView relationView;
        public TextView signView;
        public TextView transferView;

        public PersonViewHolder(View rowView) {
            super(rowView);
            this.indexView = (TextView)rowView.findViewById(R.id.equity_information_person_index_tv);
            this.nameView = (TextView)rowView.findViewById(R.id.equity_information_person_name_tv);
            this.phoneView = (TextView)rowView.findViewById(R.id.equity_information_person_phone_no_tv);
            this.relationView = (TextView)rowView.findViewById(R.id.equity_information_person_relation_tv);
            this.signView = (TextView)rowView.findViewById(R.id.equity_is_sign_contact_presence_tv);
            this.transferView = (TextView)rowView.findViewById(R.id.equity_is_transfer_presence_tv);
        }
    }
}
