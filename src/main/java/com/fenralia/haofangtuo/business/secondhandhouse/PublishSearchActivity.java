/*
 * Lets the user pick a housing estate for a listing in one of three ways: from stored history
 * tags, from nearby-estate tags fetched once a location fix arrives, or from suggestions requested
 * on each change of the search text. The searchDone flag switches the screen between the result
 * list and the scroll area that holds the history and nearby tags. Every pick ends in openResult,
 * which returns the chosen bean and a keyword as the activity result and then finishes. Picks from
 * suggestions or nearby tags are first saved as name_address_id strings into a history kept per
 * city and page type.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：房源发布小区搜索
 *
 */
@Route(path = "/view/publishSearch")
@Instrumented
public class PublishSearchActivity extends BaseHftNoTitleActivity {


    /**
     * Target city for both the suggestion request and the nearby request, and half of the history
     * storage key; values below 1 are replaced in onCreate.
     */
    @Autowired(name = "cityId")
    int cityId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    /**
     * Converted to a string, it forms the other half of the history key, so each page type keeps
     * its own history list within a city.
     */
    @Autowired(name = "pagetype")
    int pageType = 2;

    /**
     * The chosen estate is handed back through setResult whether it is true or not.
     */
    @Autowired(name = "isStartForResult")
    boolean isStartForResult = false;
    private Button addCommunityButton;
    private IconEditText searchEditText;
    private View emptyView;
    private SwipeRefreshRecyclerView searchRecyclerView;
    private TextView hotTitleView;
    private IconFontTextView deleteIcon;
    private RelativeLayout recordLayout;
    private RelativeLayout hotLayout;
    private TagFlowLayout historyFlowLayout;
    private TagFlowLayout hotFlowLayout;
    private TagAdapter<HousingEstateBean> hotAdapter;
    private ScrollView scrollLayout;
    /**
     * Raw history strings as stored, newest first; saveHistoryKeyword edits this list but not
     * historyBeans, whose tags are built from it only in loadHistory.
     */
    private ArrayList<String> historyKeywords;
    private TagAdapter<HousingEstateBean> historyAdapter;
    /**
     * True shows the result list, or the empty view when the list has no rows; false shows the
     * scroll area with the history and nearby tags.
     */
    private boolean searchDone = false;
    private ArrayList<HousingEstateBean> historyBeans = new ArrayList<>();
    private ArrayList<HousingEstateBean> hotBeans = new ArrayList<>();
    private ArrayList<HousingEstateBean> searchResults = new ArrayList<>();
    private CommonAdapter resultAdapter;
    /**
     * A single colour span handed to PhoneMaskUtil.highlightKeyword for both the name line and the
     * address line of each result row.
     */
    private CharacterStyle highlightSpan;
    private RelativeLayout noHistoryLayout;

    private String longitude;
    private String latitude;
    private LocationHelper locationHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // A cityId below 1, including the default 0 when the extra is absent, falls back to the
        // logged-in user's city.
        if (cityId < 1) {
            cityId = userInfo.getiCityID();
        }
        // Views must be bound first because every later step shows, hides or configures them;
        // history is read synchronously, while the location request fills the nearby tags later
        // through its callback.
        initViews();
        disableRefresh();
        initSearchBox();
        initLocation();
        loadHistory();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Turns off pull-to-refresh and load-more, since each keyword produces a single unpaged
     * response.
     */
    public void disableRefresh() {
        searchRecyclerView.setIsLoadMore(false);
        searchRecyclerView.setRefreshable(false);
    }

    //加载历史记录
    private void loadHistory() {
        // Entries have the form name_address_id built at pick time; for example, "Garden_Road
        // 5_123" splits into the name Garden, the address Road 5 and the id 123.
        historyKeywords = SearchHistoryCache.getSearchHistory(this, cityId, String.valueOf(pageType));
        if (historyKeywords != null && historyKeywords.size() != 0) {
            for (String str : historyKeywords) {
                String[] split = str.split("_");
                HousingEstateBean beans = new HousingEstateBean();
                // Empty parts are skipped, so "_Road 5_" splits into "" and "Road 5" and yields a
                // bean with only an address.
                if (split.length >= 1 && !TextUtils.isEmpty(split[0])) {
                    beans.setsName(split[0]);
                }
                if (split.length >= 2 && !TextUtils.isEmpty(split[1])) {
                    beans.setsAddress(split[1]);
                }
                // A third part that is not numeric leaves the id at 0, and a stored "null" address
                // shifts fields the same way.
                if (split.length >= 3 && !TextUtils.isEmpty(split[2])) {
                    try {
                        beans.setId(Integer.parseInt(split[2]));
                    } catch (NumberFormatException ignored) {
                    }
                }
                // A bean is added for each stored string, even one whose parts were all empty.
                historyBeans.add(beans);
            }
        }
        refreshHistoryViews();
    }

    private void refreshHistoryViews() {
        // The history area is shown only when at least one parsed bean exists; otherwise the
        // no-history placeholder takes its place.
        if (historyBeans.size() > 0) {
            recordLayout.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
            // The adapter wraps the historyBeans list itself, so after that list is cleared or
            // refilled in place, notifyDataChanged is enough to redraw the tags.
            if (historyAdapter == null) {
                historyAdapter = new TagAdapter<HousingEstateBean>(historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, HousingEstateBean beans) {
                        return createTagView(parent, position, beans);
                    }

                    public View createTagView(FlowLayout parent, final int position, final HousingEstateBean beans) {
                        View view = getLayoutInflater().inflate(R.layout.item_history_tag, null);

                        final TextView textView = (TextView) view.findViewById(R.id.tv_history_tag);


                        textView.setText(beans.getsName());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                                // The bean is read from historyBeans by position at click time,
                                // and no history entry is saved for this pick.
                                HousingEstateBean bean = historyBeans.get(position);
                                String keyword = bean.getCommunity_name();
                                openResult(keyword, bean);
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("待定", beans.getsName());
                                StatisHelper.onEventPa("ESF_CLICK_XZXQ_LSBQ");

                            }
                        });
                        return view;
                    }
                };
                historyFlowLayout.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataChanged();
            }
        } else {
            // 无记录
            recordLayout.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchBox() {
        // Focus goes to the inner edit text so typing can start at once.
        searchEditText.getEditext().requestFocus();
        IconFontTextView rightIcon = searchEditText.getRightIcon();
        rightIcon.setText(R.string.ic_err_img);
        IconFontTextView leftIcon = searchEditText.getLeftIcon();
        leftIcon.setText(R.string.ic_search_new);
        searchEditText.getEditext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, PublishSearchActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_XZXQ_SS");
            }
        });
        searchEditText.setHint(getString(R.string.hint_rent_house_search));
        // Every edit, including clearing the box, runs onSearchTextChanged, so suggestions follow
        // the text without a submit step.
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged();
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {//指定点击回车相应的动作
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the send action or an Enter key consumes it, so the keyboard
                // action does nothing further; searching is driven only by the text watcher.
                return actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    private void onSearchTextChanged() {
        // The trimmed text is captured once so that each callback below can compare it with the
        // box's current text.
        final String keyword = searchEditText.getText().toString().trim();
        // An empty or all-space box sets searchDone to false, which brings back the history and
        // nearby view in place of the result list.
        if (keyword.isEmpty()) {
            searchDone = false;
            updateResultView(keyword);
            return;
        }
        // Responses whose keyword no longer matches the box are ignored, so with fast typing an
        // older reply cannot overwrite the list after a newer one.
        app.getHaofangtuoApi().searchNearbyEstate(cityId, keyword, "", "", 0,
                new HttpCallback<SuggestData>() {
                    @Override
                    public void onSuccess(int code, String msg,
                                          SuggestData data, HttpResult ret) {
                        handleSuggest(code, msg, data, ret);
                    }

                    public void handleSuggest(int statusCode, String tips, SuggestData data,
                                              HttpResult ret) {
                        if (!keyword.equals(searchEditText.getText().toString().trim())) {
                            return;
                        }
                        // A null payload keeps the previous rows, while a non-null payload
                        // replaces them completely.
                        if (null != data) {
                            searchResults.clear();
                            searchResults.addAll(data.getList());
                        }
                    }

                    @Override
                    public void onFinal() {
                        if (!keyword.equals(searchEditText.getText().toString().trim())) {
                            return;
                        }
                        // searchDone is set only here, after the keyword check, so the screen
                        // switches to results once the request for the current text has finished.
                        searchDone = true;
                        updateResultView(keyword);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // A failure for the current text empties the list, so rows from an earlier
                        // keyword are not shown as its results.
                        if (keyword.equals(searchEditText.getText().toString().trim())) {
                            searchResults.clear();
                        }
                    }

                });
    }

    /**
     * Packs the keyword and bean into a SearchResultData under the "data" extra, sets RESULT_OK
     * and closes the screen; all three pick paths end here.
     */
    private void openResult(String keyword, HousingEstateBean bean) {
        Intent intent = new Intent();
        SearchResultData searchResultData = new SearchResultData();
        searchResultData.setKeyword(keyword);
        searchResultData.setData(bean);
        intent.putExtra("data", searchResultData);

        //回传结果
        if (isStartForResult) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @SuppressWarnings("WeakerAccess")
    private void saveHistoryKeyword(String keyword) {
        // Null or empty keywords are not stored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        // A repeated pick is moved to the front instead of appearing twice.
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
        }
        historyKeywords.add(0, keyword);
        // Caps the list at ten: with ten entries, inserting at index 0 gives eleven, and removing
        // index 10 drops the oldest.
        if (historyKeywords.size() > 10) {
            historyKeywords.remove(10);
        }
        // The whole list is written back under this city and page type on each save.
        SearchHistoryCache.saveSearchHistory(PublishSearchActivity.this, cityId,
                String.valueOf(pageType), historyKeywords);
    }

    private void initViews() {

        addCommunityButton = (Button) this.findViewById(R.id.add_community_button);
        addCommunityButton.setVisibility(View.GONE);
        searchEditText = (IconEditText) this.findViewById(R.id.hft_search_text_name);
        emptyView = this.findViewById(R.id.item_hft_search_empty_data);
        searchRecyclerView = (SwipeRefreshRecyclerView) this.findViewById(R.id.search_listview);
        hotTitleView = ((TextView) this.findViewById(R.id.hot_title));
        deleteIcon = ((IconFontTextView) this.findViewById(R.id.delete_ic));
        recordLayout = ((RelativeLayout) this.findViewById(R.id.record_layout));
        hotLayout = ((RelativeLayout) this.findViewById(R.id.hot_layout));
        historyFlowLayout = ((TagFlowLayout) this.findViewById(R.id.id_customer_search_flowlayout));
        hotFlowLayout = ((TagFlowLayout) this.findViewById(R.id.hot_flowlayout));
        scrollLayout = ((ScrollView) this.findViewById(R.id.scroll_layout));
        noHistoryLayout = ((RelativeLayout) this.findViewById(R.id.customer_no_history_rl));
        // The hot section is labelled as nearby estates; its tags come from the location-based
        // request in loadNearbyEstates.
        hotTitleView.setText("附近小区");
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_blue_6281c2));

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                // The first listener clears the history and then closes the dialog; the second
                // only closes it.
                showDialogCancelableDefault("", "是否清空所有搜索历史？", "",
                        "取消", new View.OnClickListener() {
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                                clearHistory();
                                hideConfirmDialog();
                            }
                        }, new View.OnClickListener() {
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                                hideConfirmDialog();
                            }
                        });
            }
        });

        // Leaving through cancel finishes without setting a result.
        findViewById(R.id.cancel_page_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                finish();
            }
        });
    }

    private void clearHistory() {
        // Storing null for this city and page type clears the persisted history; the in-memory
        // lists are then emptied and the placeholder is shown.
        SearchHistoryCache.saveSearchHistory(this, cityId, String.valueOf(pageType), null);
        historyKeywords.clear();
        historyBeans.clear();
        refreshHistoryViews();
    }

    public void loadNearbyEstates(boolean hasLoc_flag) {


        // Without a location, the nearby request is skipped, and showHotHistory only renders what
        // hotBeans already holds, which starts empty and so hides the section.
        if (hasLoc_flag) {//true 有定位

            showDefaultLoading();
            // Latitude is passed before longitude in this request.
            app.getHaofangtuoApi().getSearchXq(cityId, "", latitude, longitude, 2f,
                    new HttpCallback<SuggestData>() {
                        @Override
                        public void onSuccess(int code, String msg, SuggestData data,
                                              HttpResult ret) {
                            handleNearby(code, msg, data, ret);
                        }

                        public void handleNearby(int statusCode, String tips, SuggestData data,
                                                 HttpResult ret) {
                            // The response list replaces the hotBeans reference rather than being
                            // copied into it.
                            hotBeans = data.getList();
                        }

                        @Override
                        public void onFinal() {
                            // Dismissing the indicator in onFinal rather than in onSuccess ties it
                            // to the end of the request instead of to a good response.
                            dismissLoading();
                            searchDone = true;
                            showHotHistory();

                        }

                        @Override
                        public void onFailure(int code, String msg,
                                              PaHttpException e) {
                        }

                    });
        } else {
            showHotHistory();
        }

    }

    private void initLocation() {
        locationHelper = LocationHelper.getInstance(this);
        locationHelper.requestLocation(this, new LocationHelper.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // String.valueOf never yields null, so the check below turns on whether the two
                // coordinate strings differ; equal values are treated as no location and skip the
                // nearby request.
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                if (longitude != null && latitude != null && !longitude.equals(latitude)) {
                    loadNearbyEstates(true);
                } else {
                    loadNearbyEstates(false);
                }
            }
        });
    }

    private void updateResultView(String keyword) {
        if (searchDone) {
            searchRecyclerView.setVisibility(View.VISIBLE);
            scrollLayout.setVisibility(View.GONE);
            // When a search has finished with no rows, the empty view is shown over the list.
            if (searchResults.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            searchRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is rebuilt on every call so that row highlighting follows the keyword just
        // searched.
        setupResultAdapter(keyword);
    }

    private void setupResultAdapter(final String keyword) {
        // Each call creates a new adapter over the shared searchResults list, because the
        // highlight keyword is fixed when the adapter is built.
        resultAdapter = new CommonAdapter(this, R.layout.item_search, 0, searchResults) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindResultItem(holder, (HousingEstateBean) item, position);
            }

            protected void bindResultItem(ViewHolder holder, final HousingEstateBean item,
                                          final int position) {
                // The address line joins region and address with a space; for example, an empty
                // region and the address "Road 5" give " Road 5", which trim turns into "Road 5".
                String show = "";

                if (!TextUtils.isEmpty(item.getsRegion())) {
                    show += item.getsRegion();
                }

                if (!TextUtils.isEmpty(item.getAddress())) {
                    show += " " + item.getAddress();
                }

                holder.setText(R.id.item_search_house_name_tv,
                        PhoneMaskUtil.highlightKeyword(highlightSpan, item.getCommunity_name(),
                                keyword))
                        .setText(R.id.item_search_house_address_tv,
                                PhoneMaskUtil.highlightKeyword(
                                        highlightSpan,
                                        show.trim(),
                                        keyword))
                        .setOnClickListener(R.id.root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                                // 点击搜索结果中的条目
                                String finalKeyword = item.getCommunity_name() + "_"
                                        + item.getAddress() + "_" + item.getId();
                                // The key joins community name, address and id with underscores,
                                // the form that loadHistory splits, and a null address becomes the
                                // text null; it is saved before openResult because that call
                                // finishes the activity.
                                saveHistoryKeyword(finalKeyword);
                                openResult(finalKeyword, item);
                            }
                        });
            }

        };
        searchRecyclerView.setAdapter(resultAdapter);
    }

    private void showHotHistory() {
        // The nearby section is shown only when the request returned at least one estate, and in
        // that case the no-history placeholder is also hidden.
        if (hotBeans.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);

            // The adapter is built once over the list hotBeans points to at that moment; later
            // calls only notify it.
            if (hotAdapter == null) {
                hotAdapter = new TagAdapter<HousingEstateBean>(hotBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, HousingEstateBean tag) {
                        return createHotTagView(parent, position, tag);
                    }

                    public View createHotTagView(FlowLayout parent, int position,
                                                 final HousingEstateBean tag) {
                        View view = getLayoutInflater().inflate(R.layout.item_history_tag, null);
                        final TextView textView = (TextView) view
                                .findViewById(R.id.tv_history_tag);
                        textView.setText(tag.getsName());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PublishSearchActivity.class);
                                // Built in the same name_address_id form as result picks, so
                                // loadHistory can parse it back into a history tag.
                                String keyword = tag.getsName() + "_" + tag.getsAddress() + "_" + tag.getId();
                                saveHistoryKeyword(keyword);
                                openResult(keyword, tag);
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("待定", tag.getsName());
                                StatisHelper.onEventPa("ESF_CLICK_XZXQ_FJBQ");
                            }
                        });
                        return view;
                    }
                };
                hotFlowLayout.setAdapter(hotAdapter);
            } else {
                hotAdapter.notifyDataChanged();
            }

            noHistoryLayout.setVisibility(View.GONE);
        } else {
            hotLayout.setVisibility(View.GONE);
        }


    }


}
