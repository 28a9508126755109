/*
 * Second screen of an overseas customer report: it lists the customer's building intentions and
 * submits them together with the customer name and mobile. A single row is seeded from the
 * customer detail or the Intent extras. Tapping a row or the title's right button opens the
 * intention editor through ARouter. Edits come back as OverseaSelection events on EventBus, and
 * onEvent adds, updates or clears rows to match. The submit button in the list footer serialises
 * the rows with IntentionAdapter.buildIntentionsJson and posts them. On success it broadcasts
 * events and finishes with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.detail.HwCustomerDetailBean;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/overReportCustomerStepTwo", name = "海外报备客源第二步页面")
@Instrumented
public class OverSeaRpStep2Activity extends BaseHftTitleActivity {

    ListView listView;
    private Button submitButton;
    private IntentionAdapter intentionAdapter;
    /**
     * Holds the rows shown in the list; every add, update and delete goes through
     * intentionAdapter.
     */
    private List<HftLoupanBean> loupanList = new ArrayList<HftLoupanBean>();

    /* 传入 */
    @Autowired(name = "name") String customerName;
    @Autowired(name = "key_hft_mobile") String mobile;
    @Autowired(name = "key_loupan") HftForeignLoupanBean loupan;
    @Autowired(name = "country") CountryBean country;
    @Autowired(name = "city") CityBean city;
    @Autowired(name = "key_customer") HwCustomerDetailBean customerDetail;

    /* 后台使用 */
    String customerId = "0";

    @Override
    protected String getTitleText() {
        return getString(R.string.customer_oversea_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oversea_report_customer_step2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregister in onDestroy, lets the editor's
        // OverseaSelection results reach onEvent only while this screen exists.
        EventBus.getDefault().register(this);

        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        openAddIntention();
    }

    /**
     * Key index -1 marks a new intention, so onEvent appends the returned selection instead of
     * replacing a row; the empty OverseaSelection supplies its country, city and building values.
     */
    private void openAddIntention() {
        OverseaSelection currentSelection = new OverseaSelection();

        StatisHelper.onEventPa("CUSTOMER_CLICK_HW_REPORT_STEP2_ADD");
        ARouter.getInstance().build("/view/overReportCustomerModifyIntention")
                .withInt("key_index", -1)
                .withParcelable("country", currentSelection.getCountry())
                .withParcelable("city", currentSelection.getCity())
                .withParcelable("key_loupan", currentSelection.getForeignLoupan())
                .withString("referer_m", "tjlp")
                .navigation();
    }

    /**
     * Country and city drive the add button: it is hidden until a country is known, and the first
     * list row is built from them in setupListView. That call must come last, after both are
     * settled.
     */
    void getListParamBuilder() {
        rightTv.setText(R.string.ic_add);
        listView = (ListView) findViewById(R.id.hft_report_customer_list_view);

        // A passed customer detail takes priority. Its country and city ids and names replace any
        // country or city extras, and a null country name hides the add button.
        if (customerDetail != null) {
            country = new CountryBean(customerDetail.getiCountryID(), customerDetail.getsCountryName());
            city = new CityBean(customerDetail.getiCityID(), customerDetail.getsCityName());
            if (country.getsName() == null) {
                rightTv.setVisibility(View.GONE);
            } else {
                rightTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a customer detail, readIntentExtras may replace the injected country, city
            // and building with plain id and name extras.
            this.readIntentExtras();

            if (country == null) {
                rightTv.setVisibility(View.GONE);
            } else {
                rightTv.setVisibility(View.VISIBLE);
            }
        }

        this.setupListView();
    }

    @Subscribe
    public void onEvent(OverseaSelection currentSelection) {
        if (currentSelection != null) {
            final int currentIndex = currentSelection.getSelectedId();
            final int currentSize = intentionAdapter.getCount();

            // type 0: the intention was deleted
            if (currentSelection.getSelectedType() == 0) {
                if (currentIndex >= 0 && currentIndex < currentSize) {
                    // The last remaining row is replaced by an empty selection rather than
                    // removed, so the list keeps one placeholder row. Clearing the country and
                    // city names lets the checks below adopt the next selection's values.
                    if (currentSize == 1) {
                        OverseaSelection emptySelection = new OverseaSelection();
                        intentionAdapter.updateIntentionAt(currentIndex, emptySelection);
                        rightTv.setVisibility(View.GONE);
                        if (country != null) {
                            country.setsName(null);
                        }

                        if (city != null) {
                            city.setsName(null);
                        }
                    } else {
                        intentionAdapter.removeIntentionAt(currentIndex);
                    }
                }
            }else {
                // 完成选定意向
                if (currentIndex < 0 || currentIndex >= currentSize) {
                    intentionAdapter.addIntention(currentSelection);
                } else {
                    intentionAdapter.updateIntentionAt(currentIndex, currentSelection);
                }
            }

            // Country and city are filled from the event only while still unknown, and the add
            // button is shown once both have names.
            if (country == null || country.getsName() == null) {
                country = currentSelection.getCountry();
            }

            if (city == null || city.getsName() == null) {
                city = currentSelection.getCity();
            }

            if (country != null && country.getsName() != null && city != null && city.getsName() != null) {
                rightTv.setVisibility(View.VISIBLE);
            }
        }
    }

    void initViews() {
    }

    /**
     * The extras are applied only when both a non-zero building id and a non-empty building name
     * are present; otherwise the injected values stay. Missing ids default to 0.
     */
    private void readIntentExtras() {
        final int loupanId = getIntent().getIntExtra("key_loupan_id", 0);
        final String loupanTitle = getIntent().getStringExtra("key_loupan_name");
        final int cityId = getIntent().getIntExtra("cityid", 0);
        final String cityTitle = getIntent().getStringExtra("city");
        final int countryId = getIntent().getIntExtra("countryid", 0);
        final String countryTitle = getIntent().getStringExtra("country");

        if (loupanId != 0 && !TextUtils.isEmpty(loupanTitle)) {
            this.loupan = new HftForeignLoupanBean(loupanId, loupanTitle);
            this.country = new CountryBean(countryId, countryTitle);
            this.city = new CityBean(cityId, cityTitle);
        }
    }

    void setupListView() {
        intentionAdapter = new IntentionAdapter(this);
        // The footer holds the submit button and is attached before setAdapter, an order older
        // Android versions require for header and footer views.
        View footer = LayoutInflater.from(this).inflate(R.layout.item_list_view_footer, null);
        listView.addFooterView(footer);
        listView.setAdapter(intentionAdapter);
        // The list always starts with exactly one row. When country, city or building is null,
        // getView shows it as the hint placeholder.
        intentionAdapter.addIntention(new OverseaSelection(country, city, loupan));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view,position,OverSeaRpStep2Activity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_HW_REPORT_STEP2_ADD");
                // The footer row reports position == getCount(), so this guard keeps taps on the
                // submit area from opening the editor.
                if (position >= intentionAdapter.getCount()) {
                    return;
                }
                final OverseaSelection current = (OverseaSelection) intentionAdapter.getItem(position);

                ARouter.getInstance().build("/view/overReportCustomerModifyIntention")
                        .withInt("key_index", position)
                        .withParcelable("country", current.getCountry())
                        .withParcelable("city", current.getCity())
                        .withParcelable("key_loupan", current.getForeignLoupan())
                        .withString("referer_m", "tjlp")
                        .navigation();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position >= intentionAdapter.getCount()) {
                    return false;
                }
                // The last row cannot be deleted from here and only shows an error. With more
                // rows, a non-cancelable dialog asks first, and its button labelled ok removes the
                // row at the long-pressed position.
                if (intentionAdapter.getCount() == 1) {
                    showAlertById(R.string.hft_report_customer_delete_error);
                } else {
                    new AlertDialog.Builder(OverSeaRpStep2Activity.this)
                            .setMessage(R.string.hft_report_customer_delete_msg)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    intentionAdapter.removeIntentionAt(position);
                                }
                            })
                            .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create().show();
                }

                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        submitButton = (Button) footer.findViewById(R.id.hft_report_customer_step2_next_btn);
        submitButton.setText(R.string.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,OverSeaRpStep2Activity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_HW_REPORT_STEP2_SUBMIT");
                final String intentionsJson = intentionAdapter.buildIntentionsJson();
                // Placeholder rows have no building, so a list of only placeholders serialises to
                // "[]" and is refused with the hint.
                if (TextUtils.isEmpty(intentionsJson) || "[]".equals(intentionsJson)) {
                    showAlertById(R.string.hft_report_customer_default_loupan_hint);
                } else {
                    if (customerDetail != null) {
                        customerId = String.valueOf(customerDetail.getCustomerId());
                    }

                    submitReport(customerName, mobile, customerId, intentionsJson, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finishActivity();
        }
    }

    /**
     * The three trailing ints are forwarded unchanged to reportCustomerOversea; this screen always
     * passes 0 for each. The loading dialog shown first is dismissed in onFinal after either
     * success or failure.
     */
    void submitReport(String customerName, String mobile, String customerId, String loupanIds, int flag, int oldCustomerStatus, int oldCustomerSuppressRule) {
        showDefaultLoading(new String[0]);

        app.getHaofangtuoApi().reportCustomerOversea(customerId, customerName, mobile, loupanIds, flag, oldCustomerStatus, oldCustomerSuppressRule, new HttpCallback() {

            @Override
            public void onSuccess(int responseCode, String message, Object data, HttpResult httpResult) {
                handleSuccess(responseCode, message, (BaseData) data, httpResult);
            }

            // On success it posts the response as a BaseEntity, marks RESULT_OK for the caller,
            // and stores a preference flag that an overseas customer was reported. It then posts
            // CustomerEvent 12 and closes the screen.
            public void handleSuccess(int responseCode, String message, BaseData data, HttpResult httpResult) {
                final BaseEntity be = new BaseEntity(responseCode, message);
                EventBus.getDefault().post(be);
                setResult(Activity.RESULT_OK);
                PreferenceHelper.getInstance(OverSeaRpStep2Activity.this).putBoolean("cache_key_is_report_oversea_cusomter", true);
                CustomerEvent event = new CustomerEvent(12);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailure(int code, String message, PaHttpException e) {
                showAlert(message);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Adapter over the intention rows; the position index doubles as the row index exchanged with
     * the editor.
     */
    public class IntentionAdapter extends BaseAdapter {
        private ArrayList<OverseaSelection> intentions = new ArrayList<OverseaSelection>();
        private Context context;

        public IntentionAdapter(Context context) {
            this.context = context;
        }

        /**
         * Builds a JSON array of strings, each "countryId,cityId,houseId:name", e.g.
         * ["1,5,300:Name"]. Country and city are assumed non-null whenever a building is set.
         * Rows without a building are skipped.
         */
        public String buildIntentionsJson() {
            // Each row's comma is appended before it is known whether a later row will be skipped.
            // Example with 3 rows where the last has no building: i=0 and i=1 each append an entry
            // plus ",", i=2 is skipped, and the trailing comma is then cut before "]". When every
            // row is skipped the result is "[]".
            String json = "[";

            for (int i = 0; i < intentions.size(); i++) {
                OverseaSelection intention = intentions.get(i);
                if (intention.getForeignLoupan() == null) {
                    continue;
                } else {
                    json += "\"" + intention.getCountry().getiCodeID() +"," +
                            intention.getCity().getiCodeID() + "," +
                            intention.getForeignLoupan().getiHouseID() + ":" +
                            intention.getForeignLoupan().getsName() + "\"";
                    if (i < intentions.size() - 1) {
                        json += ",";
                    }
                }
            }

            if (json.endsWith(",")) {
                json = json.substring(0, json.length() - 1);
            }
            json += "]";

            return json;
        }

        /**
         * updateIntentionAt and removeIntentionAt expect an index inside 0..getCount()-1;
         * ArrayList throws IndexOutOfBoundsException otherwise.
         */
        public void updateIntentionAt(int index, OverseaSelection intention) {
            intentions.set(index, intention);
            this.notifyDataSetChanged();
        }

        public void addIntention(OverseaSelection intention) {
            intentions.add(intention);

            this.notifyDataSetChanged();
        }

        public void removeIntentionAt(int index) {
            intentions.remove(index);

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return intentions.size();
        }

        @Override
        public Object getItem(int position) {
            return intentions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused without resetting, so both branches below set the
            // visibility of every text view they depend on.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_report_ctr_oversea_house_intention_layout, null);
            }

            TextView rightTextTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_report_ctr_right_arrow_tv);
            TextView countryTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_report_ctr_intention_country_tv);
            TextView cityTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_report_ctr_intention_city_tv);
            TextView loupanTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_report_ctr_intention_loupan_tv);
            final OverseaSelection intention = (OverseaSelection) getItem(position);
            final HftForeignLoupanBean loupan = intention.getForeignLoupan();
            final CityBean cityBean = intention.getCity();
            final CountryBean countryBean = intention.getCountry();

            // An incomplete row collapses to the hint text shown in the city field, drawn in the
            // focus color, with the arrow hidden.
            if (countryBean == null || cityBean == null || loupan == null) {
                cityTv.setText(getString(R.string.hft_report_customer_default_loupan_hint));
                cityTv.setTextColor(getResources().getColor(R.color.filter_tv_focus_color));
                rightTextTv.setVisibility(View.GONE);
                countryTv.setVisibility(View.GONE);
                cityTv.setVisibility(View.VISIBLE);
                loupanTv.setVisibility(View.GONE);
            } else {
                countryTv.setText(countryBean.getsName());
                cityTv.setText(cityBean.getsName());
                loupanTv.setText(loupan.getsName());
                countryTv.setTextColor(getResources().getColor(R.color.default_text_color));
                cityTv.setTextColor(getResources().getColor(R.color.default_text_color));
                rightTextTv.setVisibility(View.VISIBLE);
                // When the country name equals the localized unlimit text, only the city field
                // stays visible.
                if (getString(R.string.unlimit).equals(countryBean.getsName())){
                    countryTv.setVisibility(View.GONE);
                    cityTv.setVisibility(View.VISIBLE);
                    loupanTv.setVisibility(View.GONE);
                } else {
                    countryTv.setVisibility(View.VISIBLE);
                    cityTv.setVisibility(View.VISIBLE);
                    loupanTv.setVisibility(View.VISIBLE);
                }

            }

            return convertView;
        }
    }
}
