/*
 * Lets the user pick a city inside the country handed in through routing, then sends the chosen
 * CityBean back over the default EventBus. onCreate sets the title and the right-hand delete icon
 * and wires the row click. If selectedCountry is set, it shows a loading view and requests that
 * country's cities. The HTTP callback stores a list only when it is non-empty, and onFinal either
 * fills the ListView through CityAdapter or shows an error and closes the page. The right-hand
 * button closes the page without posting anything.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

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
import com.fenralia.haofangtuo.api.pub.CityListBean;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 国外地址/城市选择页面
 */

@Route(path = "/view/overseaCitySelect")
@Instrumented
public class CitySelectorOverseaActivity extends BaseHftTitleActivity {

    /**
     * Starts empty and is replaced only by a non-empty server list. The click handler and
     * CityAdapter both index into it by row position, so the list order is the display order.
     */
    private ArrayList<CityBean> cityList = new ArrayList<>();
    private CityAdapter cityAdapter;
    ListView cityListView;

    /**
     * Null means no city was chosen before, and CityAdapter then puts the check mark on the row
     * whose iCodeID is 0.
     */
    @Autowired(name = "city")
    CityBean selectedCity;
    /**
     * When null, no request is made, so the list stays without an adapter and no error is shown.
     */
    @Autowired(name = "country")
    CountryBean selectedCountry;

    @Override
    protected void onRightClick() {
        super.onRightClick();
        initData();
    }

    void setupViews() {
    }

    private void initData() {
        finishActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, since it uses titlePageLabelTv, rightTv and findViewById on
        // the page layout, all of which have to exist by then.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void getListParamBuilder() {
        titlePageLabelTv.setText(getString(R.string.hft_city_selector_label));
        rightTv.setText(R.string.ic_delete);
        rightTv.setVisibility(View.VISIBLE);
        cityListView = (ListView) findViewById(R.id.city_selector_list_view);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter( view,  position,  CitySelectorOverseaActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_CITY_LIST");
                // The CityBean itself is the event, so subscribers must listen for CityBean. The
                // position maps straight into cityList because the adapter adds no header rows.
                EventBus.getDefault().post(cityList.get(position));
                finish();
            }
        });
        loadCitiesIfCountrySet();
    }

    private void loadCitiesIfCountrySet() {
        if (selectedCountry != null) {
            // The loading view shown here is dismissed in the callback's onFinal.
            showDefaultLoading(new String[]{"bg_city_list"});
            requestCityList();
        }
    }

    void requestCityList() {
        // selectedCountry cannot be null here, because loadCitiesIfCountrySet is the only caller
        // shown and it checks that first.
        app.getHaofangtuoApi().getCityList(
                selectedCountry.getiCodeID(),
                new HttpCallback<CityListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, CityListBean cityListBean, HttpResult<CityListBean> result) {
                        saveCityList(statusCode, msg, cityListBean, result);
                    }

                    public void saveCityList(int statusCode, String msg, CityListBean cityListBean, HttpResult<CityListBean> result) {
                        // A null or empty response keeps the earlier list, which is empty at
                        // first, so showCityList then reports the error and closes the page.
                        if (cityListBean == null || cityListBean.getList() == null || cityListBean.getList().size() == 0) {
                            return;
                        }
                        cityList = cityListBean.getList();
                    }

                    // A failure leaves cityList as it was; nothing is shown here.
                    @Override
                    public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                    }

                    @Override
                    public void onFinal() {
                        // The list is built before the loading view is removed, so the user never
                        // sees an empty page between the two steps.
                        showCityList();
                        dismissLoading();
                    }
                });
    }

    private void showCityList() {
        // The response can arrive after the user has already left, and then the views are left
        // alone.
        if (isFinishing()) {
            return;
        }
        // With no cities to offer, the page alerts and closes itself instead of showing an empty
        // list.
        if (cityList == null || cityList.size() == 0) {
            showAlert(getString(R.string.error_get_city_list));
            finish();
            return;
        }
        // The adapter reads cityList live rather than holding a copy, so it must only be set once
        // the list has been stored.
        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_city_selector_label);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oversea_city_selector;
    }

    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityList == null ? 0 : cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList == null ? null : cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0; the click handler uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; only a new row is inflated, with no parent attached.
            if (convertView == null) {
                convertView = LayoutInflater.from(CitySelectorOverseaActivity.this).inflate(
                        R.layout.item_selector_oversea_list, null);
            }
            CityBean city = cityList.get(position);
            IconFontTextView cityAlias = ViewHolderUtil.get(convertView, R.id.item_city_alias);
            TextView cityChecked = ViewHolderUtil.get(convertView, R.id.item_city_checked);
            // For example, if selectedCity has iCodeID 12, only the row with id 12 is checked. If
            // selectedCity is null and the rows have ids 0, 12 and 15, only the 0 row is checked.
            // The GONE branch is needed because a recycled row may still show a check mark from an
            // earlier position.
            if (selectedCity != null && (city.getiCodeID() == selectedCity.getiCodeID())) {
                cityChecked.setVisibility(View.VISIBLE);
            } else if (selectedCity == null && city.getiCodeID() == 0) {
                cityChecked.setVisibility(View.VISIBLE);
            } else {
                cityChecked.setVisibility(View.GONE);
            }
            cityAlias.setText(city.getsName());
            return convertView;
        }
    }
}
