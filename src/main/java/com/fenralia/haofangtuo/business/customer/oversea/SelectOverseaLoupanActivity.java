/*
 * Building picker for one overseas country and city. It fetches the building list from the server,
 * appends a local unlimit entry with id 0, and shows them all with a check mark on the current
 * choice. Tapping a row posts the chosen HftForeignLoupanBean on EventBus and closes the screen.
 * It returns no activity result.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanListBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/selectOverseaLoupan")
@Instrumented
public class SelectOverseaLoupanActivity extends BaseHftTitleActivity {

    ListView listView;
    private LoupanAdapter loupanAdapter;
    /**
     * Replaced by the server list on load. Clicks index into this list, so its order must match
     * the adapter's copy, which is filled from it in the same order.
     */
    private ArrayList<HftForeignLoupanBean> loupans = new ArrayList<HftForeignLoupanBean>();

    /* 传入 */
    @Autowired(name = "key_loupan") HftForeignLoupanBean selectedLoupan;
    @Autowired(name = "city") CityBean city;
    @Autowired(name = "country") CountryBean country;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        setupListView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_report_customer_select_loupan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selector;
    }

    private void setupListView() {
        listView = (ListView) findViewById(R.id.selector_list_view);
        loupanAdapter = new LoupanAdapter(this);
        listView.setAdapter(loupanAdapter);

        // Before the load completes both lists are empty, so no row exists to tap and
        // get(position) cannot run out of range.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view,position,SelectOverseaLoupanActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_BUILDING_LIST");
                EventBus.getDefault().post(loupans.get(position));
                finishActivity();
            }
        });

        // Without both country and city nothing is requested and the list stays empty.
        if(country != null && city != null){
            loadLoupans(country.getiCodeID(), city.getiCodeID());
        }
    }

    void loadLoupans(int countryId, int cityId) {
        showDefaultLoading(new String[0]);

        app.getHaofangtuoApi().getHftForeignLpList(countryId, cityId, 0, 50, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                handleSuccess(code, msg, (HftForeignLoupanListBean) data, httpResult);
            }

            // A null list from the server becomes an empty one, so the unlimit entry with building
            // id 0 is always appended last and the adapter always receives at least one row.
            public void handleSuccess(int code, String msg, HftForeignLoupanListBean haofangLoupanListBean, HttpResult httpResult) {
                dismissLoading();
                loupans = haofangLoupanListBean.getList();
                if(loupans != null){
                    HftForeignLoupanBean loupanBean=new HftForeignLoupanBean(0,getResources().getString(R.string.unlimit));
                    loupans.add(loupanBean);
                    getListParamBuilder();
                }else{
                    loupans = new ArrayList<>();
                    HftForeignLoupanBean loupanBean=new HftForeignLoupanBean(0,getResources().getString(R.string.unlimit));
                    loupans.add(loupanBean);
                    getListParamBuilder();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    void getListParamBuilder() {
        loupanAdapter.addLoupans(loupans);
    }

    public class LoupanAdapter extends BaseAdapter {
        private ArrayList<HftForeignLoupanBean> loupans = new ArrayList<HftForeignLoupanBean>();
        private Context context;

        public LoupanAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends rather than replaces, so each successful load adds its rows after any already
         * shown.
         */
        public void addLoupans(List<HftForeignLoupanBean> loupans) {
            this.loupans.addAll(loupans);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return loupans.size();
        }

        @Override
        public Object getItem(int position) {
            return loupans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_selector, null);
            }

            TextView valueTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_selector_value_tv);
            IconFontTextView checkedTv = (IconFontTextView) ViewHolderUtil.get(convertView, R.id.item_selector_checked_tv);
            final HftForeignLoupanBean loupan = loupans.get(position);

            valueTv.setText(loupan.getsName());

            // With a passed-in building, the row with the same building id is checked. Without
            // one, the id-0 row is checked; this is the appended unlimit entry, unless the server
            // list also has an id of 0.
            if (selectedLoupan != null) {
                if (loupan.getiHouseID() == selectedLoupan.getiHouseID()) {
                    checkedTv.setVisibility(View.VISIBLE);
                } else {
                    checkedTv.setVisibility(View.GONE);
                }
            } else {
                if (loupan.getiHouseID() == 0) {
                    checkedTv.setVisibility(View.VISIBLE);
                } else {
                    checkedTv.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
}
