/*
 * Shows an extra-information form for a customer, with free-text fields for a chat id, another
 * contact's name and two phone numbers, plus five single-choice tag groups. On create it looks up
 * the views and prefills the text fields from the routed extras, then requests the choice lists
 * from the server. The callback turns each list into labels, preselects the entry whose code
 * equals the incoming one, and installs listeners that keep the chosen code and label in fields.
 * Tapping confirm validates the phone numbers and packs the codes, the passed-through filter
 * values and a comma-joined summary into a result Intent with code 2 before finishing.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerMoreNewsInfo;
import com.fenralia.haofangtuo.business.customer.customer.bean.MoreNewsInfo;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.HftSelectTag;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The router reaches this screen at this path; the extras named by the Autowired fields below are
 * what a caller may pass.
 */
@Route(path = "/view/customerMoreNews", name = "更多信息页")
@Instrumented
public class CustomerMoreNewsActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneOneEdit;
    private EditText phoneTwoEdit;
    private TextView sureButton;
    private EditText wechatEdit;

    /**
     * Each of the five single-choice tag groups pairs with a list, a code field and a label field
     * declared below.
     */
    private HftSelectTag sourceTag;
    private HftSelectTag professionTag;
    private HftSelectTag houseCountTag;
    private HftSelectTag householdTypeTag;
    private HftSelectTag marriageTag;

    /**
     * These filter values are only passed back in the result Intent, some under other keys:
     * min_area and max_area go out as min_size and max_size, decoration_list as decoration,
     * floor_list as floor_type, area_list as area_id, and house_type_list as house_type.
     */
    @Autowired(name = "min_price")
    public String minPrice;

    @Autowired(name = "max_price")
    public String maxPrice;

    @Autowired(name = "min_area")
    public String minArea;

    @Autowired(name = "max_area")
    public String maxArea;

    @Autowired(name = "area_list")
    public String areaList;

    @Autowired(name = "house_type_list")
    public String houseTypeList;

    @Autowired(name = "floor_list")
    public String floorList;

    @Autowired(name = "layout")
    public int layoutId = -1;

    @Autowired(name = "decoration_list")
    public int decorationType = -1;

    @Autowired(name = "purpose")
    public int purpose = -1;

    @Autowired(name = "wechat")
    String wechat;

    /**
     * Choice codes use -1 for nothing chosen. They start as the incoming codes, drive the
     * preselection, are overwritten by the tag listeners, and are returned as they stand on
     * confirm.
     */
    @Autowired(name = "source")
    int source = -1;

    @Autowired(name = "profession")
    int profession = -1;

    @Autowired(name = "house_count")
    int houseCount = -1;

    @Autowired(name = "household_type")
    int householdType = -1;

    @Autowired(name = "marriage")
    int marriage = -1;

    /**
     * Prefill values for the contact fields. The result sends the edited name under other_name and
     * the phones under other_mobile1 and other_mobile2, not under these keys.
     */
    @Autowired(name = "otherName")
    String otherName;

    @Autowired(name = "other_mobile_1")
    String otherMobileOne;

    @Autowired(name = "other_mobile_2")
    String otherMobileTwo;

    /**
     * The server lists are kept because the listeners map a selected position back to an entry;
     * positions line up with the tag labels because toLabelList keeps the order.
     */
    private ArrayList<MoreNewsInfo> sourceList;
    private ArrayList<MoreNewsInfo> professionList;
    private ArrayList<MoreNewsInfo> houseCountList;
    private ArrayList<MoreNewsInfo> householdTypeList;
    private ArrayList<MoreNewsInfo> marriageList;

    /**
     * Labels feed only the summary text. Each stays null until its list loads and becomes an empty
     * string when its choice is cleared.
     */
    private String sourceLabel;
    private String professionLabel;
    private String houseCountLabel;
    private String householdTypeLabel;
    private String marriageLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_more_news;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views are looked up after super.onCreate and before loadDictData, so the tag groups
        // exist by the time its callback fills them.
        getListParamBuilder();

        loadDictData();
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    /**
     * Binds the views and makes this activity the confirm button's click handler. It then copies
     * each non-empty incoming chat, name and phone value into its edit field; a null or empty
     * value leaves that field as laid out.
     */
    private void getListParamBuilder() {
        wechatEdit = (EditText) findViewById(R.id.et_more_news_chat);
        sourceTag = (HftSelectTag) findViewById(R.id.st_select_tag_source);
        professionTag = (HftSelectTag) findViewById(R.id.st_select_tag_profession);
        houseCountTag = (HftSelectTag) findViewById(R.id.st_select_tag_house_count);
        householdTypeTag = (HftSelectTag) findViewById(R.id.st_select_tag_household_type);
        marriageTag = (HftSelectTag) findViewById(R.id.st_select_tag_marriage);
        nameEdit = (EditText) findViewById(R.id.et_more_news_name);
        phoneOneEdit = (EditText) findViewById(R.id.et_more_news_phone_one);
        phoneTwoEdit = (EditText) findViewById(R.id.et_more_news_phone_two);
        sureButton = (TextView) findViewById(R.id.tv_customer_news_sure_btn);
        sureButton.setOnClickListener(this);

        sourceTag.setNestedScrollingEnabled(false);
        professionTag.setNestedScrollingEnabled(false);
        houseCountTag.setNestedScrollingEnabled(false);
        householdTypeTag.setNestedScrollingEnabled(false);
        marriageTag.setNestedScrollingEnabled(false);

        if (!TextUtils.isEmpty(wechat))
            wechatEdit.setText(wechat);
        if (!TextUtils.isEmpty(otherName))
            nameEdit.setText(otherName);
        if (!TextUtils.isEmpty(otherMobileOne))
            phoneOneEdit.setText(otherMobileOne);
        if (!TextUtils.isEmpty(otherMobileTwo))
            phoneTwoEdit.setText(otherMobileTwo);

    }

    private void loadDictData() {
        // The loading indicator is dismissed on both success and failure.
        showDefaultLoading();
        app.getHaofangtuoApi().getDictOther(userInfo.getiUserID(), new HttpCallback<CustomerMoreNewsInfo>() {
            @Override
            public void onSuccess(int status, String msg, CustomerMoreNewsInfo data, HttpResult response) {
                dismissLoading();
                // With null data the tag groups stay empty and the codes keep their incoming
                // values, which are still returned on confirm.
                if (data != null) {
                    sourceList = data.getSource();
                    professionList = data.getProfession();
                    houseCountList = data.getHouseCount();
                    householdTypeList = data.getHouseholdType();
                    marriageList = data.getMarriage();
                    //全部标签
                    setupSourceTag(toLabelList(sourceList));
                    setupProfessionTag(toLabelList(professionList));
                    setupHouseCountTag(toLabelList(houseCountList));
                    setupHouseholdTypeTag(toLabelList(householdTypeList));
                    setupMarriageTag(toLabelList(marriageList));
                }
            }

            @Override
            public void onFailure(int status, String msg, PaHttpException e) {
                dismissLoading();
                // On failure the server message is shown as an alert and no tag group is set up.
                showAlert(msg);
            }
        });
    }

    /**
     * Fills the tag group with labels, preselects the entry matching the incoming code and records
     * its label. A null list returns early and leaves the tag and label untouched. The other four
     * setup methods follow the same steps on their own fields.
     */
    private void setupSourceTag(ArrayList<String> data) {
        if (data == null)
            return;
        sourceTag.setData(data);
        sourceTag.setMultiSelect(false);
        // Finds the position of the incoming code. -1 when the code is absent or still -1, which
        // passes to select as "nothing selected".
        int index = indexOfValue(source, sourceList);
        if (index >= 0)
            sourceLabel = sourceList.get(index).getLabel();
        sourceTag.select(index);
        sourceTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selection) {
                // Only the first selected position counts, since multi-select is off. An empty or
                // null selection resets the code to -1 and the label to an empty string, which the
                // summary then skips.
                if (selection != null && selection.size() > 0 && sourceList != null && sourceList.size() > 0) {
                    source = sourceList.get(selection.get(0)).getVal();
                    sourceLabel = sourceList.get(selection.get(0)).getLabel();
                } else {
                    source = -1;
                    sourceLabel = "";
                }
            }
        });
    }

    private void setupProfessionTag(ArrayList<String> data) {
        if (data == null)
            return;
        professionTag.setData(data);
        professionTag.setMultiSelect(false);
        // As with source, an unmatched code gives -1, and professionLabel stays null.
        int index = indexOfValue(profession, professionList);
        if (index >= 0)
            professionLabel = professionList.get(index).getLabel();
        professionTag.select(index);
        professionTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selection) {
                if (selection != null && selection.size() > 0 && professionList != null && professionList.size() > 0) {
                    profession = professionList.get(selection.get(0)).getVal();
                    professionLabel = professionList.get(selection.get(0)).getLabel();
                } else {
                    profession = -1;
                    professionLabel = "";
                }
            }
        });
    }

    private void setupHouseCountTag(ArrayList<String> data) {
        if (data == null)
            return;
        houseCountTag.setData(data);
        houseCountTag.setMultiSelect(false);
        int index = indexOfValue(houseCount, houseCountList);
        if (index >= 0)
            houseCountLabel = houseCountList.get(index).getLabel();
        houseCountTag.select(index);
        houseCountTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selection) {
                if (selection != null && selection.size() > 0 && houseCountList != null && houseCountList.size() > 0) {
                    houseCount = houseCountList.get(selection.get(0)).getVal();
                    houseCountLabel = houseCountList.get(selection.get(0)).getLabel();
                } else {
                    houseCount = -1;
                    houseCountLabel = "";
                }
            }
        });
    }

    private void setupHouseholdTypeTag(ArrayList<String> data) {
        if (data == null)
            return;
        householdTypeTag.setData(data);
        householdTypeTag.setMultiSelect(false);
        // Braces aside, this matches the other groups: the label is taken only for a found
        // position.
        int index = indexOfValue(householdType, householdTypeList);
        if (index >= 0) {
            householdTypeLabel = householdTypeList.get(index).getLabel();
        }
        householdTypeTag.select(index);
        householdTypeTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selection) {
                if (selection != null && selection.size() > 0 && householdTypeList != null && householdTypeList.size() > 0) {
                    householdType = householdTypeList.get(selection.get(0)).getVal();
                    householdTypeLabel = householdTypeList.get(selection.get(0)).getLabel();
                } else {
                    householdType = -1;
                    householdTypeLabel = "";
                }
            }
        });
    }

    private void setupMarriageTag(ArrayList<String> data) {
        if (data == null)
            return;
        marriageTag.setData(data);
        marriageTag.setMultiSelect(false);
        int index = indexOfValue(marriage, marriageList);
        if (index >= 0)
            marriageLabel = marriageList.get(index).getLabel();
        marriageTag.select(index);
        marriageTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selection) {
                if (selection != null && selection.size() > 0 && marriageList != null && marriageList.size() > 0) {
                    marriage = marriageList.get(selection.get(0)).getVal();
                    marriageLabel = marriageList.get(selection.get(0)).getLabel();
                } else {
                    marriage = -1;
                    marriageLabel = "";
                }
            }
        });
    }

    /**
     * The title-bar back action and the hardware back key both finish without calling setResult,
     * so the caller gets the default canceled result and no data.
     */
    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            // Returning true consumes the back key so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // The click is recorded for crash tracing before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_customer_news_sure_btn) {
            // The analytics event fires on every confirm tap, even when phone validation then
            // fails.
            com.fenralia.haofangtuo.common.analytics.StatisHelper.onEventPa("CUSTOMER_CLICK_ADDCUS_MOREINFO_CONFIRM");
            submitResult();
        }
    }

    /**
     * Both phones empty: finish at once with result 2. First phone non-empty: it must pass
     * isNewVersion, and then finishWithOtherMobile checks the second. First empty and second
     * non-empty: only the second is checked. A failing number shows an alert and keeps the
     * activity open for correction.
     */
    private void submitResult() {
        Intent intent = new Intent();
        intent.putExtra("wechat", wechatEdit.getText().toString().trim());
        intent.putExtra("source", source);
        intent.putExtra("profession", profession);
        intent.putExtra("house_count", houseCount);
        intent.putExtra("household_type", householdType);
        intent.putExtra("marriage", marriage);
        intent.putExtra("other_name", nameEdit.getText().toString().trim());
        intent.putExtra("min_price", minPrice);
        intent.putExtra("max_price", maxPrice);
        intent.putExtra("layout", layoutId);
        intent.putExtra("min_size", minArea);
        intent.putExtra("max_size", maxArea);
        intent.putExtra("decoration", decorationType);
        intent.putExtra("floor_type", floorList);
        intent.putExtra("purpose", purpose);
        intent.putExtra("area_id", areaList);
        intent.putExtra("house_type", houseTypeList);
        // The summary is built before validation from the current texts; if a number then fails,
        // this Intent is discarded along with it.
        intent.putExtra("more_news", buildMoreNewsText());
        String phoneOne = phoneOneEdit.getText().toString().trim();
        String phoneTwo = phoneTwoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneOne) && TextUtils.isEmpty(phoneTwo)) {
            setResult(2, intent);
            finish();
        } else if (!TextUtils.isEmpty(phoneOne)) {
            // 当第一个手机号不为空时 检查合法性
            if (isNewVersion(phoneOne)) {
                intent.putExtra("other_mobile1", phoneOne);
                finishWithOtherMobile(intent, phoneTwo);
            } else {
                showAlert("其他联系人手机号码不正确");
            }
        } else {
            finishWithOtherMobile(intent, phoneTwo);
        }
    }

    /**
     * Joins, in this order, the trimmed chat id, the five choice labels, the contact name and both
     * phones, skipping empty ones. Each kept value gets a trailing comma, and the last comma is
     * removed at the end. For example, chat "abc", marriage label "M" and phone "123456" give
     * "abc,M,123456", and an empty form gives "".
     */
    private String buildMoreNewsText() {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(wechatEdit.getText().toString().trim())) {
            sb.append(wechatEdit.getText().toString().trim());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(sourceLabel)) {
            sb.append(sourceLabel);
            sb.append(",");
        }
        if (!TextUtils.isEmpty(professionLabel)) {
            sb.append(professionLabel);
            sb.append(",");
        }
        if (!TextUtils.isEmpty(houseCountLabel)) {
            sb.append(houseCountLabel);
            sb.append(",");
        }
        if (!TextUtils.isEmpty(householdTypeLabel)) {
            sb.append(householdTypeLabel);
            sb.append(",");
        }
        if (!TextUtils.isEmpty(marriageLabel)) {
            sb.append(marriageLabel);
            sb.append(",");
        }
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            sb.append(nameEdit.getText().toString().trim());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(phoneOneEdit.getText().toString().trim())) {
            sb.append(phoneOneEdit.getText().toString().trim());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(phoneTwoEdit.getText().toString().trim())) {
            sb.append(phoneTwoEdit.getText().toString().trim());
            sb.append(",");
        }
        // The length check guards an empty buffer, where deleteCharAt(-1) would throw.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * A non-empty phone must pass isNewVersion before it is added as other_mobile2 and the
     * activity finishes with result 2. An invalid phone alerts and leaves the activity open with
     * no result set. An empty phone skips the check and finishes directly.
     */
    private void finishWithOtherMobile(Intent intent, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (isNewVersion(phone)) {
                intent.putExtra("other_mobile2", phone);
                setResult(2, intent);
                finish();
            } else {
                showAlert("其他联系人手机号码不正确");
            }
        } else {
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Maps entries to their labels in the same order. A null list gives null, which makes the
     * setup methods return early.
     */
    private ArrayList<String> toLabelList(ArrayList<MoreNewsInfo> list) {
        if (list == null)
            return null;
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i).getLabel());
        }
        return result;
    }

    /**
     * Returns the position whose code equals the given code, or -1 for a null list or no match.
     * The loop never breaks, so with duplicate codes the last match wins: codes [3, 5, 3] and code
     * 3 give 2.
     */
    private int indexOfValue(int code, ArrayList<MoreNewsInfo> list) {
        if (list == null)
            return -1;
        int result = -1;
        for (int i = 0; i < list.size(); i++) {
            if (code == list.get(i).getVal()) {
                result = i;
            }
        }
        return result;
    }

    /**
     * 允许的手机号格式：
     * 1.至少6位
     * 2.手机号11位时检验合法性
     */
    private boolean isNewVersion(String phone) {
        // At any length of six or more other than eleven, the content is not checked. For example,
        // "12345" fails, "1234567" passes, and an eleven-character string passes only if
        // PhoneUtils.isMobileNumber accepts it.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else if (phone.length() < 6) {
            return false;
        } else if (phone.length() == 11) {
            if (PhoneUtils.isMobileNumber(phone)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected String getTitleText() {
        return "更多信息";
    }

}
