/*
 * Store search screen. The text in searchInput is sent with cityId and companyId as a store
 * suggestion request when the screen opens and after each edit, and the matches fill a ListView. A
 * response updates the list only if its keyword still equals the text in the box, so late answers
 * to older keywords are dropped. When startForResult is set, tapping a store requests its first 20
 * groups and finishes with RESULT_OK carrying the store, plus the group when exactly one comes
 * back. The phone button dials the shared number, and cancel finishes without setting a result.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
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

@Route(path = "/view/searchStore")
@Instrumented
public class SearchStoreActivity extends BaseHftNoTitleActivity {

    IconEditText searchInput;
    ListView listView;
    View emptyView;
    TextView cancelText;
    IconFontTextView searchButton;
    private Context context;
    /**
     * Replaced by each accepted response and null until the first one. The adapter holds its own
     * copy, filled in hideDownloadDialog.
     */
    private ArrayList<StoreBean> stores;
    @Autowired(name = "isStartForResult")
    boolean startForResult = true;
    @Autowired(name = "cityId")
    int cityId;
    @Autowired(name = "companyId")
    int companyId;
    @Autowired(name = "areaId")
    int areaId;
    @Autowired(name = "blockId")
    int blockId;
    /**
     * Set when a store is tapped and read later by the group-request callbacks to build the
     * result.
     */
    private StoreBean selectedStore;
    private GroupBean selectedGroup;
    private StoreAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        searchInput = (IconEditText) findViewById(R.id.hft_search_text_name);
        listView = (ListView) findViewById(R.id.search_listview);
        emptyView = findViewById(R.id.store_search_ll_no_data);
        cancelText = (TextView) findViewById(R.id.cancel_page_search_tv);
        searchButton = (IconFontTextView) findViewById(R.id.store_search_btn_call);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SearchStoreActivity.class);
                // The position indexes the activity's stores list, from which the adapter's rows
                // were copied.
                selectedStore = stores.get(position);
                // When no result is wanted, a tap only records the selection.
                if (startForResult) {
                    loadGroups(selectedStore.getiStoreID());
                }

            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchStoreActivity.class);
                SearchStoreActivity.this.finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchStoreActivity.class);
                callPhone(getSharedPhone());
            }
        });
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());

    }

    void initViews() {
        // Must be set before the adapter inflates any rows, because getView inflates with this
        // context.
        context = this;
        initSearchInput();
        searchButton.setText(isNewVersion(getSharedPhone()));
        searchButton.addVerticalCenterIcon(getString(R.string.ic_person_center_phone_new), getResources().getColor(R.color.white), 16);
        adapter = new StoreAdapter();
        listView.setAdapter(adapter);
        // The first search runs with whatever text the box holds when the screen opens.
        searchStores();
    }

    private void initSearchInput() {
        searchInput.getLeftIcon().setText(R.string.ic_search_new);
        searchInput.getRightIcon().setText(R.string.ic_err_img);
        searchInput.setHint(getString(R.string.hint_register_store_search));
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a new request; only the response for the keyword still in the
                // box sets the shown list.
                searchStores();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send and Enter are consumed without doing anything. Every other action,
                // including the search action set above, returns false so the default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    return true;
                } else {
                    return false;
                }
            }
        });
        searchInput.getEditext().setFocusable(true);
        searchInput.getEditext().setFocusableInTouchMode(true);
        // Focuses the text field so the user can type straight away.
        searchInput.getEditext().requestFocus();
    }

    // Splits a phone number longer than 7 digits into space-separated groups
    private String isNewVersion(String value) {
        // For example, "4001234567" becomes "400 123 4567" followed by two spaces, and shorter or
        // empty values come back unchanged.
        if (!TextUtils.isEmpty(value) && value.length() > 7) {
            value = value.substring(0, 3) + " " + value.substring(3, 6) + " " + value.substring(6, value.length()) + "  ";
        }

        return value;
    }

    private void returnResult(StoreBean storeBean, GroupBean groupBean) {
        Intent intent = new Intent();
        intent.putExtra("store_bean", storeBean);
        // The group extra is added only when a group was chosen, so the receiver finds no
        // "group_bean" otherwise.
        if (groupBean != null) {
            intent.putExtra("group_bean", groupBean);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    private void searchStores() {
        String keyword = searchInput.getText().toString();
        keyword = keyword == null ? "" : keyword;
        // Captured so that both callbacks can compare the keyword of this request with the text in
        // the box when the response arrives.
        final String query = keyword;
        app.getHaofangtuoApi().searchStoreSuggest(keyword, cityId, companyId, new HttpCallback<ListBaseBean<StoreBean>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<StoreBean> data, HttpResult<ListBaseBean<StoreBean>> respBean) {
                // For example, if the user types "ab" and then "abc", and the answer for "ab"
                // arrives last, "ab" does not equal "abc", so that answer is ignored.
                if (!query.equals(searchInput.getText().toString())) {
                    return;
                }
                stores = data.getList();
            }

            @Override
            public void onFinal() {
                // The same check stops a stale response from redrawing the list.
                if (!query.equals(searchInput.getText().toString())) {
                    return;
                }
                hideDownloadDialog();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }

        });
    }

    private void hideDownloadDialog() {
        // The adapter copies the stores list, so later replacements of stores do not affect it
        // until this runs again.
        adapter.setStores(stores);
        if (stores == null || stores.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null. Any exception is logged so that pausing still
            // continues.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        super.onPause();
    }

    private void loadGroups(int storeId) {
        // Only the first page of 20 groups is fetched, so the single-group check sees at most 20
        // groups.
        app.getHaofangtuoApi().searchGroupSuggest(storeId, 0, 20, new HttpCallback<ListBaseBean<GroupBean>>() {

            @Override
            public void onSuccess(int code, String msg, ListBaseBean<GroupBean> data, HttpResult<ListBaseBean<GroupBean>> respBean) {
                handleGroups(data.getList());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed group request still finishes the screen, returning the store alone.
                returnResult(selectedStore, null);
            }
        });
    }

    // Only a store with exactly one group returns that group as well
    private void handleGroups(ArrayList<GroupBean> groups) {
        // A null list, an empty list, or one with two or more groups returns only the store.
        if (groups != null && groups.size() == 1) {
            selectedGroup = groups.get(0);
            returnResult(selectedStore, selectedGroup);
        } else {
            returnResult(selectedStore, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_search;
    }

    public class StoreAdapter extends BaseAdapter {

        /**
         * Starts empty and is refilled from a copy in setStores, so this list is never null.
         */
        private ArrayList<StoreBean> stores = new ArrayList<>();

        public void setStores(ArrayList<StoreBean> stores) {
            this.stores.clear();
            if (stores != null) {
                this.stores.addAll(stores);
            }
            // Records the text the current rows were built for.
            this.keyword = searchInput.getText().toString();
            notifyDataSetChanged();
        }

        private String keyword;
        private CharacterStyle highlightStyle = new ForegroundColorSpan(
                getResources().getColor(R.color.default_orange_color));

        @Override
        public int getCount() {
            return stores == null ? 0 : stores.size();
        }

        @Override
        public Object getItem(int position) {
            return stores == null ? null : stores.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflates only when there is no recycled row. ViewHolderUtil.get then fetches the
                // name view from the row.
                view = LayoutInflater.from(context).inflate(R.layout.item_search_single_line, parent, false);
            }
            StoreBean store = stores.get(position);
            TextView nameView = (TextView) ViewHolderUtil.get(view, R.id.item_search_single_tv);
            nameView.setText(store.getStoreName());
            return view;
        }
    }

    /** Picks the store at the clicked position and, when a result is wanted, loads its groups. */
    void onItemClick(int position) {
        // Follows the same path as the list's item click listener in onCreate.
        selectedStore = stores.get(position);
        if (startForResult) {
            loadGroups(selectedStore.getiStoreID());
        }
    }
}
