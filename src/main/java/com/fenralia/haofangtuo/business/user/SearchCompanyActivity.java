/*
 * Suggests companies in a city as the user types, and highlights the typed text in each company
 * name. When the caller wants a result, picking a company starts a chain of lookups: stores of
 * that company, and when there is exactly one store, groups of that store. The chain stops at the
 * first lookup that does not give exactly one entry, and returnResult then sends back whatever has
 * been chosen so far. A separate button returns a placeholder company with id 0, another dials a
 * shared phone number, and cancel closes the screen without setting a result. Replies for text no
 * longer in the search box are ignored, so the list always matches the current input.
 */
package com.fenralia.haofangtuo.business.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.companysearch.CompanyBean;
import com.fenralia.haofangtuo.api.regist.GroupBean;
import com.fenralia.haofangtuo.api.regist.StoreBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/view/searchCompany", name = "搜索所属公司")
@Instrumented
public class SearchCompanyActivity extends BaseHftNoTitleActivity {
    /**
     * Sent with the company and store searches and added as the "city_id" extra when dialling.
     */
    @Autowired(name = "cityId")
    int cityId = 0;
    /**
     * When false, tapping a company only records it, so no lookup runs and no result is returned.
     */
    @Autowired(name = "isStartForResult")
    boolean isStartForResult;

    IconEditText searchBox;
    ListView listView;
    /**
     * defaultView is shown while the box is empty, and noDataView when a reply has no companies.
     */
    View defaultView, noDataView;
    TextView cancelView;
    Button agentButton;
    IconFontTextView callButton;

    private Context context;
    private CompanyAdapter adapter;

    /**
     * Latest suggestion list, replaced by each reply that is still current and null before the
     * first one. Row positions index into it.
     */
    private ArrayList<CompanyBean> companies;

    /**
     * selectedCompany, selectedStore and selectedGroup are filled in as the lookup chain advances
     * and are passed to returnResult.
     */
    private CompanyBean selectedCompany;
    private StoreBean selectedStore;
    private GroupBean selectedGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        searchBox = (IconEditText) findViewById(R.id.hft_search_text_name);
        listView = (ListView) findViewById(R.id.search_listview);
        defaultView = findViewById(R.id.company_search_ll_default);
        noDataView = findViewById(R.id.company_search_ll_no_data);
        cancelView = (TextView) findViewById(R.id.cancel_page_search_tv);
        agentButton = (Button) findViewById(R.id.company_search_btn_agent);
        callButton = (IconFontTextView) findViewById(R.id.company_search_btn_call);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchCompanyActivity.class);
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SearchCompanyActivity.class);
                // The adapter copies its rows from companies in setData, and both are updated only
                // for the current text, so the tapped position refers to the same company in both.
                selectedCompany = companies.get(position);
                if (isStartForResult) {
                    searchStores(selectedCompany.getiCompanyID());
                } 
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchCompanyActivity.class);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("city_id", String.valueOf(cityId));
                // Dials the shared number and passes the city id along as an extra.
                callPhoneWithExtras(getSharedPhone(), maps);
            }
        });
        agentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchCompanyActivity.class);
                recordPageStats();
            }
        });
        // The rest of the setup runs only after all views are bound, because it reads callButton
        // and searchBox.
        registerUpgradeReceiver();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Returns at once a company with id 0 and a fixed name, without a store or a group.
     */
    void recordPageStats() {
        CompanyBean company = new CompanyBean();
        company.setiCompanyID(0);
        company.setsCompanyName("独立经纪人");
        returnResult(company, null, null);
    }

    /**
     * context must be set before the adapter draws any rows, because getView inflates with it. The
     * adapter is created right after the search box is configured, before any reply can reach
     * setData.
     */
    void registerUpgradeReceiver() {
        context = this;
        // Shows the formatted shared number together with a white phone icon of size 16.
        callButton.setText(formatPhone(getSharedPhone()));
        callButton.addVerticalCenterIcon(getString(R.string.ic_person_center_phone_new), getResources().getColor(R.color.white), 16f);
        getListParamBuilder();
        adapter = new CompanyAdapter();
        listView.setAdapter(adapter);

    }

    private void getListParamBuilder() {
        searchBox.getLeftIcon().setText(R.string.ic_search_new);
        searchBox.getRightIcon().setText(R.string.ic_err_img);
        searchBox.setHint(getString(R.string.hint_register_company_search));
        searchBox.setTextColor(getResources().getColor(R.color.text_black_222222));
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBox.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the default view and hides both the list and the no-data
                // view. Non-empty text only hides the default view; isAutoCheckEnabled chooses
                // between the list and the no-data view once the reply arrives.
                if (TextUtils.isEmpty(s.toString())) {
                    noDataView.setVisibility(View.GONE);
                    defaultView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    defaultView.setVisibility(View.GONE);
                }
                // Returns at once for empty text, so clearing the box sends no request and leaves
                // the adapter's old rows hidden.
                hideDownloadDialog();
            }
        });
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return (actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode()) == KeyEvent.KEYCODE_ENTER);

            }
        });
        // Focuses the edit field so the user can type right away.
        searchBox.getEditext().setFocusable(true);
        searchBox.getEditext().setFocusableInTouchMode(true);
        searchBox.getEditext().requestFocus();
    }

    /**
     * Returns empty strings and strings of 7 or fewer characters unchanged. A longer string is
     * split after 3 and 6 characters and ends with two spaces, so "0123456789" becomes "012 345
     * 6789  ".
     */
    private String formatPhone(String string) {
        if ((TextUtils.isEmpty(string) || string.length() <= 7)) return string;
        return string.substring(0, 3) + " " + string.substring(3, 6) + " " + string.substring(6, string.length()) + "  ";
    }

    /**
     * Store and group are added only when they are non-null, while the company is always added.
     * For example, the placeholder company returns only "company_bean". The result is then set to
     * OK and the screen closes.
     */
    private void returnResult(CompanyBean company, StoreBean store, GroupBean group) {
        Intent intent = new Intent();
        if (store != null) {
            intent.putExtra("store_bean", store);
        }
        if (group != null) {
            intent.putExtra("group_bean", group);
        }
        intent.putExtra("company_bean", company);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Captures the text so the callbacks can compare it with what the box holds when the reply
     * arrives.
     */
    private void hideDownloadDialog() {
        final String keyword = searchBox.getText().toString();
        if (keyword.isEmpty()) return;
        app.getHaofangtuoApi().searchCompanySuggest(keyword, cityId,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                        // A reply for older text is dropped. onFinal repeats the check, so neither
                        // companies nor the list are updated from a stale reply.
                        if (!keyword.equals(searchBox.getText().toString())) return;
                        onCompaniesLoaded(code, msg, (ListBaseBean<CompanyBean>) data, httpResult);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                    }

                    public void onCompaniesLoaded(int i, String s, ListBaseBean<CompanyBean> bean, HttpResult httpResult) {
                        // Replaces the whole list rather than extending it, since suggestions are
                        // not paged here.
                        companies = bean.getList();
                    }

                    @Override
                    public void onFinal() {
                        if (!keyword.equals(searchBox.getText().toString())) return;
                        isAutoCheckEnabled();
                    }
                });
    }

    /**
     * Copies companies into the adapter, then shows the list when there is at least one company
     * and the no-data view when the result is null or empty.
     */
    private void isAutoCheckEnabled() {
        adapter.setData(companies);
        if (this.companies == null || this.companies.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // Hides the soft keyboard on pause. getCurrentFocus can return null, and the resulting
        // exception is caught and logged, so the pause still completes.
        InputMethodManager img = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        try {
            img.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }
        super.onPause();
    }

    /**
     * Searches the stores of the company with an empty keyword in the same city. A failed request
     * still returns the company on its own.
     */
    private void searchStores(int companyId) {
        app.getHaofangtuoApi().searchStoreSuggest(
                "",
                cityId,
                companyId,
                new HttpCallback() {
                    public void onStoresResult(int i, String s, ListBaseBean<StoreBean> bean, HttpResult httpResult) {
                        onStoresLoaded(bean.getList());
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                        onStoresResult(code, msg, (ListBaseBean<StoreBean>) data, httpResult);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        returnResult(selectedCompany, null, null);
                    }
                }
        );
    }

    private void onStoresLoaded(ArrayList<StoreBean> stores) {
        // Only a single store is taken automatically and leads on to its groups. No store, or
        // several stores, returns the company on its own.
        if (stores != null && stores.size() == 1) {
            selectedStore = stores.get(0);
            searchGroups(selectedStore.getiStoreID());
        } else {
            returnResult(selectedCompany, null, null);
        }
    }

    /**
     * Looks up the groups of the single store. A failed request still returns the company together
     * with that store.
     */
    private void searchGroups(int storeId) {
        app.getHaofangtuoApi().searchGroupSuggest(
                storeId,
                0,
                20,
                new HttpCallback() {
                    public void onGroupsResult(int i, String s, ListBaseBean<GroupBean> bean, HttpResult httpResult) {
                        onGroupsLoaded(bean.getList());
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                        onGroupsResult(code, msg, (ListBaseBean<GroupBean>) data, httpResult);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        returnResult(selectedCompany, selectedStore, null);
                    }
                }
        );
    }

    private void onGroupsLoaded(ArrayList<GroupBean> groups) {
        // A single group completes the result. No group, or several groups, returns the company
        // and the store without a group.
        if (groups != null && groups.size() == 1) {
            selectedGroup = groups.get(0);
            returnResult(selectedCompany, selectedStore, selectedGroup);
        } else {
            returnResult(selectedCompany, selectedStore, null);
        }
    }

    /**
     * Holds its own copy of the rows and the keyword in force when they were set, so the
     * highlighting matches the query whose results are shown.
     */
    public class CompanyAdapter extends BaseAdapter {
        private ArrayList<CompanyBean> items = new ArrayList<>();
        private String keyword;
        /**
         * One colour span object, created once per adapter and used for every highlight.
         */
        private CharacterStyle highlightStyle = new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color));

        public void setData(ArrayList<CompanyBean> data) {
            // Clearing before copying means that a null or empty reply leaves the adapter with no
            // rows.
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            keyword = searchBox.getText().toString();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the list has no recycled view to hand over.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_search_single_line, parent, false);
            }

            CompanyBean item = items.get(position);
            TextView companyView = ViewHolderUtil.get(convertView, R.id.item_search_single_tv);
            companyView.setText(highlight(item.getsCompanyName(), keyword));

            return convertView;
        }

        /**
         * Returns null for an empty name and the plain name for an empty keyword. Otherwise the
         * colour span is placed over the matched range; for example, the name "North Realty" with
         * the keyword "Realty" is coloured from index 6 to 12.
         */
        private SpannableString highlight(String companyName, String keyword) {
            SpannableString span;
            if (TextUtils.isEmpty(companyName)) return null;
            else span = new SpannableString(companyName);
            if (TextUtils.isEmpty(keyword)) return span;

            // the keyword is matched literally, not as a regular expression
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(span);
            while(matcher.find()) {
                int start = matcher.start();
                int end   = matcher.end();
                span.setSpan(highlightStyle, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return span;
        }
    }

    /** Picks the company at the clicked position and, when a result is wanted, loads its stores. */
    void onItemClick(int position) {
        selectedCompany = companies.get(position);
        if (isStartForResult) {
            searchStores(selectedCompany.getiCompanyID());
        }
    }

    /** Dials the shared service phone, naming the city. */
    void onCallClick() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("city_id", String.valueOf(cityId));
        callPhoneWithExtras(getSharedPhone(), maps);
    }
}
