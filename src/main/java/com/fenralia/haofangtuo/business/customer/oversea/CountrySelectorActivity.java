/*
 * Shows a country list grouped by pinyin initial, with a letter side bar, a floating section
 * header and a per-user recent-history row, and returns the chosen country to the caller. onCreate
 * finds the views and sets up the adapter, then requests the list from one of two endpoints chosen
 * by requestCode. buildMemberList turns the response into rows: a "$" history row, one row per
 * country tagged with its initial, and a "?" unlimited row with id 0. showCountries sorts these
 * rows with PinyinComparator and adds a final "&" notice row with id -1. Picking a country with a
 * positive id updates the history string and the current-country preferences, then returns a
 * CountryBean with result code 10.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.CountryListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.adapter.GroupMemberAdapter;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.PinyinComparator;
import com.fenralia.haofangtuo.widget.PinyinUtils;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@Route(path = "/view/countrySelect", name = "国家选择列表页面")
@Instrumented
public class CountrySelectorActivity extends BaseHftTitleActivity implements TouchListenListView.ScrollEventListener {

    /**
     * Replaced only when the server returns a non-empty list. buildMemberList may drop its leading
     * id-0 entry.
     */
    private ArrayList<CountryBean> countries = new ArrayList<>();
    /**
     * The rows in display order. It starts as the empty list given to the adapter and is replaced
     * in showCountries, then passed on with setMembers. The section lookups and the item click
     * handler index into it.
     */
    private List<GroupMemberBean> memberList;

    private GroupMemberAdapter countryAdapter;

    LinearLayout titleLayout;
    TextView catalogTextView;
    TextView dialogTextView;

    private PinyinComparator pinyinComparator;
    SideBar sideBar;
    TouchListenListView listView;
    TextView closeTv;

    private DisplayMetrics metrics;
    /**
     * Starts at -1 so the first onScroll call always sets the floating header.
     */
    private int lastFirstVisible = -1;
    /**
     * Built as user ID + "_HISTORY_COUNTRY", so each user has their own history.
     */
    private String historyKey;
    /**
     * Comma-separated "id|name" entries with the oldest first and the newest appended last, for
     * example "3|A,7|B". It is only read from preferences in buildMemberList, so it stays null
     * until the list has loaded.
     */
    private String historyCountries;
    /**
     * Stays -1 unless the caller passed a country whose id is non-negative. The adapter receives
     * it when it is built.
     */
    private int selectedId = -1;

    @Autowired(name = "country")
    CountryBean selectedCountry;

    /**
     * The value 10030 selects getHwCountryList; any other value uses getCountryList.
     */
    @Autowired(name = "REQUEST_CODE")
    int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void initViews() {
        dialogTextView = (TextView) findViewById(R.id.dialog);
        catalogTextView = (TextView) findViewById(R.id.title_layout_catalog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        listView = (TouchListenListView) findViewById(R.id.main_listview);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        sideBar.setTextView(dialogTextView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                StatisHelper.onEventPa("QBYY_CLICK_XZGJ_LETTER");
                //该字母首次出现的位置
                if ("#".equals(s)) {
                    // "#" scrolls to the top of the list rather than looking up a section.
                    listView.setSelection(0);
                } else {
                    // The first row tagged with the touched letter, or -1 if none, in which case
                    // the list does not move.
                    int position = countryAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
    }

    void onCloseClick() {
        finish();
    }

    private void initData() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        historyKey = getUserID() + "_HISTORY_COUNTRY";
        if (selectedCountry != null && selectedCountry.getiCodeID() >= 0) {
            selectedId = selectedCountry.getiCodeID();
        }
        pinyinComparator = new PinyinComparator();
        memberList = new ArrayList<>();
        listView.setListener(this);
        // The adapter is built over an empty list before any data arrives; showCountries later
        // gives it the real rows.
        countryAdapter = new GroupMemberAdapter(this, memberList, selectedId, metrics);
        countryAdapter.setOnMemberClickListener(new GroupMemberAdapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(GroupMemberBean member) {
                HashMap<String, String> map = new HashMap<>();
                if (member != null) {
                    map.put("country_id", String.valueOf(member.getId()));
                }
                StatisHelper.onEventWithParams("QBYY_CLICK_XZGJ_CITY_ZJFW", map);
                // With more than one entry, the picked entry is moved to the end. For
                // "3|A,7|B,9|C" and cur "7|B", ",7|B" is removed to give "3|A,9|C", and
                // "3|A,9|C,7|B" is saved. If cur is at the front, it is cut together with the
                // comma that follows it. A history with a single entry is not rewritten.
                if (historyCountries.contains(",")) {
                    String cur = member.getId() + "|" + member.getName();
                    if (historyCountries.indexOf(cur) == 0) {
                        historyCountries = historyCountries.substring(cur.length()+1, historyCountries.length());
                    } else {
                        historyCountries = historyCountries.replace("," + cur, "");
                    }
                    PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(historyKey, historyCountries + "," + cur);
                }
                // The current overseas country is saved per user by id and name, whatever happened
                // to the history.
                PreferenceHelper.getInstance(CountrySelectorActivity.this).putInt(
                        getUserID() + "_CURRENT_OVERSEA_COUNTRY_ID", member.getId());
                PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(
                        getUserID() + "_CURRENT_OVERSEA_COUNTRY_NAME", member.getName());
                CountryBean country = new CountryBean();
                country.setiCodeID(member.getId());
                country.setsName(member.getName());
                Intent intent = new Intent();
                intent.putExtra("country", country);
                // Result code 10 with a "country" CountryBean extra is what the caller receives
                // for every pick.
                setResult(10, intent);
                finish();
            }
        });

        listView.setAdapter(countryAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing to measure before the rows arrive. This also keeps getSectionForPosition
                // off an empty list.
                if (memberList == null || memberList.size() <= 0) {
                    return;
                }

                // The section is the character code of the first visible row's sort letter, for
                // example 'M', or '$' for the history row.
                int section = getSectionForPosition(firstVisibleItem);
                // When no row follows the first visible one, -1 is used, which matches no section.
                int nextSection = firstVisibleItem + 1 < memberList.size() ? getSectionForPosition(firstVisibleItem + 1) : -1;
                // This is -1 when the next row's section has no match, or when nextSection is -1.
                int nextSecPosition = getPositionForSection(nextSection);

                // The header text changes only when the first visible row changes. The margin is
                // reset first so that a header pushed up earlier starts back in place.
                if (firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    titleLayout.setVisibility(View.VISIBLE);
                    // The history row ("$") shows a fixed "recently visited" label, and the
                    // unlimited row ("?") hides the header. Any other row shows its letter.
                    if ("$".equals(memberList.get(getPositionForSection(section))
                            .getSortLetters())) {
                        catalogTextView.setText("最近访问国家");
                    } else if ("?".equals(memberList.get(getPositionForSection(section)).getSortLetters())) {
                        titleLayout.setVisibility(View.GONE);
                        catalogTextView.setText("");
                    }else {
                        catalogTextView
                                .setText(memberList.get(getPositionForSection(section))
                                        .getSortLetters());
                    }
                }
                // The next row starts a new section, so the header is pushed up by the first
                // child. For example, with titleHeight 60 and a child bottom of 40, topMargin
                // becomes -20. Once bottom reaches 60 or more, the margin goes back to 0.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Saved so that the next call can tell whether the first visible row changed.
                lastFirstVisible = firstVisibleItem;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter( view,  position,  CountrySelectorActivity.class);
                int countryId = memberList.get(position).getId();
                // A positive id is a real country, and only these update the history and
                // preferences. Id 0 is the unlimited row. Negative ids, the history row and the
                // trailing notice, skip both branches and only send the analytics event.
                if (countryId > 0) {
                    // With no history yet, the branch at the end saves the single entry "id|name".
                    if (!TextUtils.isEmpty(historyCountries)) {
                        String[] history = StringUtils2.split(historyCountries, ",");
                        boolean containCur = false;
                        // The match is on id only, and only for entries that split into exactly
                        // two parts.
                        for (int i = 0; i < history.length; i++) {
                            String[] cur = StringUtils2.split(history[i], "|");
                            if (cur.length == 2 && cur[0].equals(String.valueOf(countryId))) {
                                containCur = true;
                                break;
                            }
                        }
                        if (!containCur) {
                            // The history holds at most four entries. For example, with
                            // "1|A,2|B,3|C,4|D", picking country 5 as E drops the text before the
                            // first comma and saves "2|B,3|C,4|D,5|E". With fewer than four
                            // entries, the new one is simply appended.
                            if (history.length < 4) {
                                PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(
                                        historyKey, historyCountries + "," + countryId + "|"
                                        + memberList.get(position).getName());
                            } else {
                                historyCountries = historyCountries.substring(
                                        historyCountries.indexOf(",") + 1, historyCountries.length());
                                PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(
                                        historyKey, historyCountries + "," + countryId + "|"
                                        + memberList.get(position).getName());
                            }
                        } else {
                            // A country already in the history is moved to the end, the same way
                            // as in onMemberClick. This removal matches the full "id|name" text,
                            // not just the id.
                            if (historyCountries.contains(",")) {
                                String cur = countryId + "|" + memberList.get(position).getName();
                                if (historyCountries.indexOf(cur) == 0) {
                                    historyCountries = historyCountries.substring(cur.length()+1, historyCountries.length());
                                } else {
                                    historyCountries = historyCountries.replace("," + cur, "");
                                }
                                PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(historyKey, historyCountries + "," + cur);
                            }
                        }
                    } else {
                        PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(
                                historyKey, countryId + "|" + memberList.get(position).getName()
                        );
                    }
                    PreferenceHelper.getInstance(CountrySelectorActivity.this).putInt(
                            getUserID() + "_CURRENT_OVERSEA_COUNTRY_ID", countryId);
                    PreferenceHelper.getInstance(CountrySelectorActivity.this).putString(
                            getUserID() + "_CURRENT_OVERSEA_COUNTRY_NAME",
                            memberList.get(position).getName());
                    CountryBean country = new CountryBean();
                    country.setiCodeID(countryId);
                    country.setsName(memberList.get(position).getName());
                    Intent intent = new Intent();
                    intent.putExtra("country", country);
                    setResult(10, intent);
                    finish();
                } else if (countryId == 0) {
                    CountryBean country = new CountryBean();
                    country.setiCodeID(countryId);
                    country.setsName(memberList.get(position).getName());
                    Intent intent = new Intent();
                    intent.putExtra("country", country);
                    setResult(10, intent);
                    finish();
                }

                // Sent for every clicked row, even when the activity is already finishing.
                HashMap<String, String> map = new HashMap<>();
                map.put("country_id", String.valueOf(countryId));
                StatisHelper.onEventWithParams("QBYY_CLICK_XZGJ", map);
            }
        });

        // The loading view is dismissed in onFinal of whichever request runs.
        showDefaultLoading(new String[]{"bg_country_list"});
        getListParamBuilder();
    }

    void getListParamBuilder() {
        // The two branches differ only in the endpoint called; their callbacks are identical.
        if (requestCode == 10030) {
            app.getHaofangtuoApi().getHwCountryList(
                    new HttpCallback<CountryListBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, CountryListBean countryListBean, HttpResult<CountryListBean> result) {
                            saveCountryList(statusCode, msg, countryListBean, result);
                        }

                        public void saveCountryList(int statusCode, String msg, CountryListBean countryListBean, HttpResult<CountryListBean> result) {
                            // A null or empty response keeps the earlier list, which is empty at
                            // first, so showCountries reports the error and closes the page.
                            if (countryListBean == null || countryListBean.getList() == null || countryListBean.getList().size() == 0) {
                                return;
                            }
                            countries = countryListBean.getList();
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                        }

                        @Override
                        public void onFinal() {
                            // The rows are built and handed to the adapter before the loading view
                            // is removed.
                            showCountries();
                            dismissLoading();
                        }
                    });
        } else {
            app.getHaofangtuoApi().getCountryList(
                    new HttpCallback<CountryListBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, CountryListBean countryListBean, HttpResult<CountryListBean> result) {
                            saveCountryList(statusCode, msg, countryListBean, result);
                        }

                        public void saveCountryList(int statusCode, String msg, CountryListBean countryListBean, HttpResult<CountryListBean> result) {
                            if (countryListBean == null || countryListBean.getList() == null || countryListBean.getList().size() == 0) {
                                return;
                            }
                            countries = countryListBean.getList();
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                        }

                        @Override
                        public void onFinal() {
                            showCountries();
                            dismissLoading();
                        }
                    });
        }
    }

    private void showCountries() {
        // Skips all view work when the response arrives after the page has started closing.
        if (isFinishing()) {
            return;
        }
        // With no countries, the page alerts and closes itself instead of showing only the fixed
        // rows.
        if (countries == null || countries.size() == 0) {
            showAlert(getString(R.string.error_get_country_list));
            finish();
            return;
        }
        memberList = buildMemberList(countries);
        // 根据a-z进行排序源数据
        Collections.sort(memberList, pinyinComparator);

        // The notice row is added after sorting so it always stays last. Its id -1 means a click
        // on it only sends the analytics event.
        GroupMemberBean member = new GroupMemberBean();
        member.setId(-1);
        member.setName("将陆续开通更多国家,敬请期待");
        member.setSortLetters("&");
        memberList.add(member);

        // The adapter is given the new list object, because memberList was reassigned above.
        countryAdapter.setMembers(memberList);
    }

    /**
     * 为ListView填充数据
     *
     * @return 国家列表
     */
    private List<GroupMemberBean> buildMemberList(List<CountryBean> countries) {
        // The floating header is hidden unless a history row exists, since without history there
        // is no header to show at the top.
        titleLayout.setVisibility(View.GONE);
        List<GroupMemberBean> memberList = new ArrayList<>();
        // The whole history string becomes the name of one row with id -1, tagged "$" and with
        // other set to 2.
        historyCountries = PreferenceHelper.getInstance(this).getString(historyKey);
        if (!TextUtils.isEmpty(historyCountries)) {
            GroupMemberBean historyCountry = new GroupMemberBean();
            historyCountry.setId(-1);
            historyCountry.setName(historyCountries);
            historyCountry.setSortLetters("$");
            historyCountry.setOther(2);
            memberList.add(historyCountry);
            titleLayout.setVisibility(View.VISIBLE);
        }
        if (countries != null && countries.size() > 0) {
            // A leading id-0 entry from the server is dropped because an unlimited row with id 0
            // is always added below. This changes the passed list, which is the countries field.
            if (countries.get(0).getiCodeID() == 0) {
                countries.remove(0);
            }
            // The pinyin dictionary is loaded once before any name is converted.
            PinyinUtils.initDictionary(getApplicationContext());
            for (CountryBean country : countries) {
                GroupMemberBean member = new GroupMemberBean();
                member.setId(country.getiCodeID());
                member.setName(country.getsName());
                // A failed conversion is only printed and leaves the pinyin empty, so the row
                // falls back to "Z".
                String pinyin = "";
                try {
                    pinyin = PinyinUtils
                            .chineseToPinYinF(country.getsName());
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                String sortString = "";
                if (!TextUtils.isEmpty(pinyin)) {
                    // Only the first pinyin letter, upper-cased, becomes the section; for example,
                    // a name whose pinyin starts with "m" is tagged "M".
                    sortString = pinyin.substring(0, 1).toUpperCase();
                } else {
                    sortString = "Z";
                }
                // A first character outside A–Z puts the row under "#".
                if (sortString.matches("[A-Z]")) {
                    member.setSortLetters(sortString.toUpperCase());
                } else {
                    member.setSortLetters("#");
                }

                memberList.add(member);
            }
        }
        // The unlimited row is always present, even when the country list is empty. Its "?" tag
        // makes onScroll hide the header while it is the first visible row.
        GroupMemberBean member = new GroupMemberBean();
        member.setId(0);
        member.setName(getResources().getString(R.string.unlimit));
        member.setSortLetters("?");
        memberList.add(member);

        return memberList;
    }

    public int getSectionForPosition(int position) {
        // Throws on an empty list or an out-of-range position; onScroll returns early on an empty
        // list and checks firstVisibleItem + 1 against the list size before passing it.
        return memberList.get(position).getSortLetters().charAt(0);
    }

    /**
     * A linear scan for the first row whose upper-cased first sort character equals the section
     * code. It returns -1 when no row matches, including for a section of -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < memberList.size(); i++) {
            String sortStr = memberList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected String getTitleText() {
        return "选择国家";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loupanforeignlist_country_selector;
    }

    @Override
    public void scrollToDown(float lastY, float curY) {

    }

    @Override
    public void scrollToUp(float lastY, float curY) {
    }
}
