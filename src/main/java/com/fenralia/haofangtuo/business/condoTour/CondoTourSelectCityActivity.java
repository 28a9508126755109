/*
 * Lets the user pick a city for viewing tours from an alphabetized list and returns it as the
 * activity result. Creation wires up a side-bar letter index, a pinned section header that follows
 * scrolling, and a row click handler, then requests the open cities. Once the request ends,
 * showCityList builds the rows, sorts them with PinyinComparator and hands them to
 * CityListAdapter. The rows are an "all" entry filed under "#" and one row per city, filed under
 * the upper-case first letter of its pinyin. The scroll handler, the click handler and both letter
 * lookups read the shared members list.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenralia.haofangtuo.api.condotour.CondoTourCityListBean;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.main.CityListAdapter;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.PinyinComparator;
import com.fenralia.haofangtuo.widget.PinyinUtils;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@Route(path= "/view/condoTourSelectCityList", name="选择城市")
@Instrumented
public class CondoTourSelectCityActivity extends BaseHftTitleActivity implements TouchListenListView.ScrollEventListener{

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_city_selector_label);
    }

    /**
     * Filled from the "cityId" intent extra and copied into selectedCityId, which the adapter
     * receives as the highlighted city.
     */
    @Autowired(name = "cityId")
    int cityId;
    private TouchListenListView listView;
    private LinearLayout firstLetterLayout;
    private TextView firstLetterText;
    private TextView dialogText;
    private SideBar sideBar;
    private PinyinComparator pinyinComparator;
    private CityListAdapter cityAdapter;
    /**
     * Rows in list order. It starts empty and is replaced by the sorted list in showCityList, and
     * row positions index straight into it.
     */
    private List<GroupMemberBean> members;
    /**
     * Cities from the last non-null response; null until one arrives.
     */
    private List<OpenCityBean> openCities;
    private int selectedCityId = 1;
    /**
     * First visible row at the previous scroll callback. The initial -1 matches no row, so the
     * first callback always sets the header text.
     */
    private int lastFirstVisible = -1;
    private boolean loadFailed = false;
    /**
     * Label and id of the leading "all cities" entry; picking it returns id 0.
     */
    private String allLabel = "全部";
    private int allCityId = 0;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        listView = (TouchListenListView)findViewById(R.id.condo_tour_select_city_touchlisten_listview);
        firstLetterLayout = (LinearLayout)findViewById(R.id.condo_tour_select_city_first_layout);
        firstLetterText = (TextView)findViewById(R.id.tv_condo_tour_select_city_firt);
        dialogText = (TextView)findViewById(R.id.tv_condo_tour_select_city_dialog);
        sideBar = (SideBar)findViewById(R.id.condo_tour_select_city_sidebar);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    public void getListParamBuilder() {
        selectedCityId = cityId;
        loading = true;
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the list does not move. cityAdapter is
                // assigned a few lines below, before any touch can reach this listener.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        // Starts empty so the adapter and the scroll handler have a list before the request
        // returns.
        members = new ArrayList<>();
        listView.setListener(this);
        cityAdapter = new CityListAdapter(this, members, selectedCityId);
        listView.setAdapter(cityAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (members == null)
                    return ;
                if(members.size() <= 0)
                    return ;

                // section and nextSection are char codes of sort letters. nextSecPosition is where
                // the next row's section begins, and it equals firstVisibleItem + 1 only when that
                // row starts a new section.
                int section = getLetterAt(firstVisibleItem);
                // At the last row no row follows, so -1 is used, which matches no section.
                int nextSection = firstVisibleItem + 1 < members.size() ? getLetterAt(firstVisibleItem + 1) : -1;
                int nextSecPosition = getPositionForLetter(nextSection);
                ViewGroup.MarginLayoutParams layoutParams;
                // When the top row changes, the header's margin is reset and its text is set to
                // the section letter. The "#" section, which holds the "all" entry, shows the
                // prompt text instead.
                if (firstVisibleItem != lastFirstVisible) {//屏幕顶部
                    layoutParams = (ViewGroup.MarginLayoutParams) firstLetterLayout.getLayoutParams();
                    layoutParams.topMargin = 0;
                    firstLetterLayout.setLayoutParams(layoutParams);
                    if ("#".equals(members.get(getPositionForLetter(section)).getSortLetters())){
                        firstLetterText.setText("请选择城市");
                    }else {
                        firstLetterText.setText(members.get(getPositionForLetter(section)).getSortLetters());
                    }
                }
                // If the next row starts a new section, the header is pushed up by as much as the
                // top row's bottom falls short of the header height. For example, a header of 40
                // px and a row bottom of 25 px give topMargin -15, so the incoming section slides
                // the old header away.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = firstLetterLayout.getHeight();
                        int bottom = childView.getBottom();
                        layoutParams = (ViewGroup.MarginLayoutParams) firstLetterLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            layoutParams.topMargin = (int) pushedDistance;
                            firstLetterLayout.setLayoutParams(layoutParams);
                        } else {
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                firstLetterLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }

                // Saved so the header text is only reset when the top row actually changes.
                lastFirstVisible = firstVisibleItem;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CondoTourSelectCityActivity.class);
                CityBean cityBean = new CityBean();
                // position is used directly as an index into members.
                cityBean.setiCodeID(members.get(position).getId());
                cityBean.setsName(members.get(position).getName());
                Intent intent = new Intent();
                intent.putExtra("ct_city", cityBean);
                // The chosen city goes back to the caller under "ct_city" with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadCityList();
    }

    /**
     * Shows a loading indicator and requests the open cities. onFailure does nothing, so after a
     * failure openCities keeps its earlier value, null on a first load, and showCityList, called
     * from onFinal, handles the empty case.
     */
    void loadCityList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getCondoTourCityList(new HttpCallback<CondoTourCityListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CondoTourCityListBean responseBean, HttpResult result) {
                handleCityList(statusCode, msg, responseBean, result);
            }

            public void handleCityList(int statusCode, String msg, CondoTourCityListBean responseBean,
                                             HttpResult result) {

                // A null body leaves openCities unchanged.
                if(responseBean != null)
                    openCities = responseBean.getList();

            }
            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
            }

            @Override
            public void onFinal() {
                showCityList();
                dismissLoading();
                loading = false;
            }
        });

    }

    /**
     * Does nothing while the activity is finishing. With no cities it shows a warning whose
     * confirm button closes the screen; when loadFailed is set it instead shows an alert and
     * closes at once. Otherwise it builds, sorts and hands over the rows and shows the pinned
     * header with the prompt.
     */
    void showCityList() {
        if (isFinishing()) {
            return;
        }

        if (openCities == null || openCities.size() == 0) {
            if (loadFailed) { // 如果再有问题干脆退出
                showAlert(getString(R.string.error_get_city_list));
                finish();
                return;
            }
            showConfirm(getString(R.string.warning), getString(R.string.contdo_tour_city),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            return;
        }
        // members is replaced by a new list, so from here on the scroll and click handlers read
        // the sorted rows.
        members = buildMemberList(allLabel, openCities);
        Collections.sort(members, pinyinComparator);

        cityAdapter.setMembers(members);
        firstLetterText.setText("请选择城市");
        firstLetterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The "all" entry goes first with sort letter "#" and other set to 1. Each city then gets a
     * letter from its pinyin, and the final order comes from the later sort, not from the order of
     * insertion here.
     */
    private List<GroupMemberBean> buildMemberList(String allLabel, List<OpenCityBean> openCities) {
        List<GroupMemberBean> members = new ArrayList<GroupMemberBean>();
        GroupMemberBean member = new GroupMemberBean();
        member.setId(allCityId);
        member.setName(allLabel);
        member.setSortLetters("#");
        member.setOther(1);
        members.add(member);

        if (openCities != null && openCities.size() > 0) {

            // The pinyin dictionary is loaded once, before any city name is converted.
            PinyinUtils.initDictionary(getApplicationContext());

            for (OpenCityBean openCity : openCities) {

                member = new GroupMemberBean();
                member.setId(openCity.getCityId());
                member.setName(openCity.getCityName());

                // 汉字转换成拼音
                String pinyin = null;
                try {
                    pinyin = PinyinUtils.chineseToPinYinF(openCity.getCityName());
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A failed conversion leaves the pinyin empty, so the city is filed under "Z".
                    e.printStackTrace();
                    pinyin = "";
                }

                String sortString = "Z";
                if (!TextUtils.isEmpty(pinyin)) {
                    // For example, a pinyin of "shanghai" yields "S".
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                // A first character outside A–Z files the city under "#", alongside the "all"
                // entry.
                if (sortString.matches("[A-Z]")) {
                    member.setSortLetters(sortString.toUpperCase());
                } else {
                    member.setSortLetters("#");
                }

                members.add(member);
            }
        }

        return members;

    }

    /**
     * 获取指定位置的sortLetter首字符
     *
     * @param position position 查找的位置
     * @return sortLetter
     */
    public int getLetterAt(int position) {

        // Returns the first sort letter as its char code, so 'B' comes back as 66, for comparison
        // in getPositionForLetter. It throws when position is outside members.
        return members.get(position).getSortLetters().charAt(0);
    }


    /**
     * 根据ASCII码的首字母的值获取对应的位置
     *
     * @param sectionValue ASCII码的数值：字母、#
     * @return the position of the alphabet in the listview
     */
    public int getPositionForLetter(int sectionValue) {
        // A linear scan that returns the first row whose letter matches, which is the start of
        // that section because members is sorted. A -1 argument can never equal a char, so -1 is
        // returned.
        for (int i = 0; i < members.size(); i++) {
            char firstChar = members.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == sectionValue) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Both ScrollEventListener callbacks are required by TouchListenListView, and drag direction
     * needs no handling here.
     */
    @Override
    public void scrollToDown(float rawY, float downY) {

    }

    @Override
    public void scrollToUp(float rawY, float downY) {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_condo_tour_select_city;
    }
}
