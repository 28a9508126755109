/*
 * Runs the screen that creates a customer record, or edits one when the routed type is 2. onCreate
 * binds the views and then requests the option dictionary for gender, level and requirement type.
 * Only after that request succeeds are the existing customer's details fetched in edit mode,
 * because the prefill maps stored values to tag positions through dictBean. The intention and
 * more-info pages and the system contact picker all return through request code 1000, and their
 * results are told apart by resultCode. Page extras build up in params, and save adds the form
 * fields to that map before posting it to saveCustomer.
 */
package com.fenralia.haofangtuo.business.customer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.bean.AddCustomerDictNewBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerEditInfos;
import com.fenralia.haofangtuo.business.customer.customer.bean.LableValueBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.HftSelectTag;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through an ARouter path; the two Autowired fields below receive the route's type and id
 * extras, and they decide add or edit mode.
 */
@Route(path = "/view/newCustomerAddCustomer",name ="添加客户页")
@Instrumented
public class AddCustomerNewActivity extends BaseHftTitleActivity  {

    private LinearLayout rootLayout;
    private LinearLayout networkErrorLayout;
    private RelativeLayout networkErrorContainer;
    private TextView iconView;
    private TextView noticeView;
    private TextView reasonView;
    private ScrollView scrollView;
    private EditText nameEdit;
    private HftSelectTag genderTag;
    private EditText mobileEdit;
    private HftSelectTag levelTag;
    private HftSelectTag requireTypeTag;
    private TextView intentionView;
    private TextView moreInfoView;
    private TextView tipsCountView;
    private EditText remarkEdit;
    private Button saveButton;

    /**
     * Option lists for the three tag widgets, in the same order as the tags' labels, so the
     * selected positions held in genderIndex and levelIndex only mean something against this bean.
     */
    private AddCustomerDictNewBean.DataBean dictBean;
    /**
     * Stays null in add mode; navigateWithParams and getParamOrDefault test for null to choose
     * between blank values and this customer's stored values.
     */
    private CustomerEditInfos.DataBean editBean;
    /**
     * Request map for saveCustomer, shared by several steps: each sub-page result writes its keys
     * here, getParamOrDefault reads them back when a sub-page is reopened, and getListParamBuilder
     * adds the form fields at save time.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Tag positions into dictBean lists; -1 means nothing is selected.
     */
    private int genderIndex = -1;
    private int levelIndex = -1;
    /**
     * Comma-separated dictionary values of the selected requirement types, e.g. positions 0 and 2
     * holding values 1 and 3 give "1,3"; empty when none is selected.
     */
    private String requireTypeValue = "";
    /**
     * Set to 1 once the more-info page returns (resultCode 2); while it is 0, contact-style fields
     * for a sub-page come from editBean instead of params.
     */
    private int fromContact = 0;
    /**
     * Set to 1 once the intention page returns (resultCode 200); it selects params over editBean
     * for the filter fields in the same way.
     */
    private int fromFilter = 0;

    /**
     * Value 2 switches to edit mode: edit title, no import label, edit-info request, and id added
     * to the save request.
     */
    @Autowired(name = "type") int customerType;//2：编辑
    @Autowired(name = "id") long customerId;//客户ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound before loadDict, because its callback fills the tag widgets.
        initViews();
        loadDict();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void loadDict() {
        // In edit mode this indicator stays up across both chained requests; loadEditInfos
        // dismisses it when the second one answers.
        showDefaultLoading();
        app.getHaofangtuoApi().getCustomerDict(new HttpCallback<AddCustomerDictNewBean.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, AddCustomerDictNewBean.DataBean dataBean, HttpResult httpResult) {
                handleDictResult(code, msg, dataBean, httpResult);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }

            public void handleDictResult(int code, String msg, AddCustomerDictNewBean.DataBean dataBean, HttpResult httpResult) {
                // A non-zero code or a null body only dismisses the loading indicator.
                if (code == 0 && dataBean != null) {
                    // Stored before loadEditInfos is started, since fillEditForm and the selection
                    // listeners index into it.
                    AddCustomerNewActivity.this.dictBean = dataBean;
                    fillDictData(dataBean);
                    // Loading is not dismissed on the edit path; the edit-info callbacks close it.
                    if (customerType == 2) {
                        loadEditInfos();
                    } else {
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }

        });
    }

    private void loadEditInfos() {
        // Fetches the customer identified by the routed id; only called after the dictionary has
        // loaded.
        app.getHaofangtuoApi().getEditCustomerInfos(customerId, new HttpCallback<CustomerEditInfos.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, CustomerEditInfos.DataBean dataBean, HttpResult httpResult) {
                handleEditInfoResult(code, msg, dataBean, httpResult);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }

            public void handleEditInfoResult(int code, String msg, CustomerEditInfos.DataBean dataBean, HttpResult httpResult) {
                // Dismissed first so the indicator closes for any code; a non-zero code or null
                // body leaves the form blank without a message.
                dismissLoading();
                if (code == 0 && dataBean != null) {
                    AddCustomerNewActivity.this.editBean = dataBean;
                    fillEditForm(dataBean);
                }
            }
        });
    }

    /**
     * Copies a stored customer into the form and selection state; the mobile field is disabled so
     * the number cannot change while editing.
     */
    private void fillEditForm(CustomerEditInfos.DataBean data) {
        nameEdit.setText(data.getName() == null ? "" :data.getName());
        mobileEdit.setText(data.getMobile() == null ? "" :data.getMobile());
        mobileEdit.setEnabled(false);
        if (!TextUtils.isEmpty(data.getCustomerIntention())) {
            intentionView.setText(data.getCustomerIntention() == null ? "" :data.getCustomerIntention());
            // The dark colour marks a real value, in contrast to the grey placeholder that
            // applyHouseFilter and applyCustomerExtras show when nothing is set.
            intentionView.setTextColor(Color.parseColor("#222222"));
        }
        if (!TextUtils.isEmpty(data.getMoreInfo())) {
            moreInfoView.setText(data.getMoreInfo() == null ? "" :data.getMoreInfo());
            moreInfoView.setTextColor(Color.parseColor("#222222"));
        }
        remarkEdit.setText(data.getRemark() == null ? "" :data.getRemark());

        if (!TextUtils.isEmpty(data.getGender())) {
            // The stored gender string is parsed as an integer and matched against dictionary
            // values; a -1 result leaves the tag unselected.
            genderIndex = indexOfValue(Integer.valueOf(data.getGender()), dictBean.getGender());
            if (genderIndex >= 0) genderTag.select(genderIndex);
        }
        // A stored string such as "1,3" selects every tag whose value is 1 or 3, and values
        // missing from the dictionary are skipped; the raw string is kept so that saving without
        // touching the tag resends it.
        if (!TextUtils.isEmpty(data.getRequireType()) && data.getRequireType() != null) {
            String[] requireArr = data.getRequireType().split(",");
            for (int i = 0; i < requireArr.length; i++) {
                int index = indexOfValue(Integer.valueOf(requireArr[i]), dictBean.getRequireType());
                if (index >= 0) requireTypeTag.select(index);
            }
            requireTypeValue = data.getRequireType();
        }
        // String.valueOf of an int is never empty, so this always runs. A level that is not found
        // gives -1, and that -1 is passed straight to select.
        if (!TextUtils.isEmpty(String.valueOf(data.getLevel()))) {
            levelIndex = indexOfValue(data.getLevel(), dictBean.getLevel());
            levelTag.select(levelIndex);
        }
    }

    /**
     * Linear search for the first position whose value equals val, e.g. values [1,2,3] and val 2
     * give 1; not found gives -1, but a null or empty list gives 0.
     */
    private int indexOfValue(int val, List<LableValueBean> list) {
        if (list == null || list.size() == 0) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (val == list.get(i).getVal()) return i;
        }
        return -1;
    }

    /**
     * Keeps dictionary order, so tag position i always matches list entry i; a null list yields
     * null for setData.
     */
    private ArrayList<String> toLabelList(List<LableValueBean> list) {
        if (list == null) return null;
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getLabel());
        }
        return labels;
    }

    private void fillDictData(AddCustomerDictNewBean.DataBean dataBean) {
        // Only the requirement-type tag is multi-select; the gender and level listeners read just
        // the first selected index.
        requireTypeTag.setMultiSelect(true);
        genderTag.setData(toLabelList(dataBean.getGender()));
        requireTypeTag.setData(toLabelList(dataBean.getRequireType()));
        levelTag.setData(toLabelList(dataBean.getLevel()));

        genderTag.setResponsive(false);
        requireTypeTag.setResponsive(false);
        levelTag.setResponsive(false);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisHelper.onEventPa("CUSTOMER_CLICK_ADDCUS_IMPORT");
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1000);
    }

    private void initViews() {

        // Only add mode labels the right title action as import.
        if (customerType != 2) rightTv.setText("导入");
        if (customerType == 2) titlePageLabelTv.setText("编辑客户"); else titlePageLabelTv.setText("新增客户");

        rootLayout = (LinearLayout)findViewById(R.id.activity_root);
        networkErrorLayout = (LinearLayout)findViewById(R.id.network_err_ly);
        networkErrorContainer = (RelativeLayout)findViewById(R.id.network_err_layout);
        iconView = (TextView)findViewById(R.id.icon);
        noticeView = (TextView)findViewById(R.id.notice);
        reasonView = (TextView)findViewById(R.id.reason);
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        nameEdit = (EditText)findViewById(R.id.et_add_customer_name);
        genderTag = (HftSelectTag)findViewById(R.id.hft_select_tag_sex);
        mobileEdit = (EditText)findViewById(R.id.et_add_customer_mobile);
        levelTag = (HftSelectTag)findViewById(R.id.hft_select_tag_level);
        requireTypeTag = (HftSelectTag)findViewById(R.id.hft_select_tag_demand_type);
        intentionView = (TextView)findViewById(R.id.tv_add_customer_intention);
        moreInfoView = (TextView)findViewById(R.id.tv_add_customer_more_infos);
        tipsCountView = (TextView)findViewById(R.id.tv_add_customer_tips_count);
        remarkEdit = (EditText)findViewById(R.id.et_add_customer_tips_et);
        saveButton = (Button)findViewById(R.id.button_add_customer);

        // Shows the remark length against 80, e.g. 12 characters show "12/80".
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                int sum = s.toString().length();
                tipsCountView.setText(sum + "/80");
            }
        });

        intentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddCustomerNewActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_ADDCUS_CUSINTENTION");
                // Opens the intention page with the current filter values; its result comes back
                // through onActivityResult and applyHouseFilter.
                navigateWithParams("/view/customerIntentionNews", "khyx");
            }
        });
        moreInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddCustomerNewActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_ADDCUS_MOREINFO");
                // Opens the more-info page with the current contact-style values; its result is
                // applied by applyCustomerExtras.
                navigateWithParams("/view/customerMoreNews", "gdxx");
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddCustomerNewActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_ADDCUS_SAVE");
                submit();
            }
        });

        genderTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> indexList) {
                // Single choice: the first selected position, or -1 once cleared.
                if (indexList != null && indexList.size() > 0) genderIndex = indexList.get(0); else genderIndex = -1;
            }
        });

        levelTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> indexList) {
                // Same rule as gender: first position or -1.
                if (indexList != null && indexList.size() > 0) levelIndex = indexList.get(0); else levelIndex = -1;
            }
        });

        requireTypeTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> indexList) {
                // Rebuilt from scratch on each change, mapping positions to dictionary values with
                // commas only between entries, e.g. positions [0,2] with values 1 and 3 give
                // "1,3"; dictBean is set by then, because the tag has data only after
                // fillDictData.
                if (indexList != null && indexList.size() > 0) {
                    requireTypeValue = "";
                    for (int i = 0; i < indexList.size(); i++) {
                        if (TextUtils.isEmpty(requireTypeValue)) {
                            requireTypeValue += (dictBean.getRequireType().get(indexList.get(i)).getVal() + "");
                        } else {
                            requireTypeValue += ("," + dictBean.getRequireType().get(indexList.get(i)).getVal() + "");
                        }
                    }
                } else requireTypeValue = "";
            }
        });

    }

    /**
     * Gathers the values a sub-page shows: contact-style fields follow fromContact and filter
     * fields follow fromFilter, each taken from params or editBean by getParamOrDefault. Numeric
     * fields are parsed to int, and an empty value becomes 0.
     */
    private void navigateWithParams(String url, String referer_m) {
        String wechat = getParamOrDefault(fromContact, "wechat", editBean == null ? "" : editBean.getWechat());
        String source = getParamOrDefault(fromContact, "source", editBean == null ? "" : (editBean.getSource() + ""));
        String profession = getParamOrDefault(fromContact, "profession", editBean == null ? "" : (editBean.getProfession() + ""));
        String houseCount = getParamOrDefault(fromContact, "house_count", editBean == null ? "" : (editBean.getHouseCount() + ""));
        String householdType = getParamOrDefault(fromContact, "household_type", editBean == null ? "" : (editBean.getHouseholdType() + ""));
        String marriage = getParamOrDefault(fromContact, "marriage", editBean == null ? "" : (editBean.getMarriage() + ""));
        String otherName = getParamOrDefault(fromContact, "other_name", editBean == null ? "" : editBean.getOtherName());
        String otherMobile1 = getParamOrDefault(fromContact, "other_mobile1", editBean == null ? "" : editBean.getOtherMobile1());
        String otherMobile2 = getParamOrDefault(fromContact, "other_mobile2", editBean == null ? "" : editBean.getOtherMobile2());

        String minPrice = getParamOrDefault(fromFilter, "min_price", editBean == null ? "" : editBean.getMinPrice()+"");
        String maxPrice = getParamOrDefault(fromFilter, "max_price", editBean == null ? "" : editBean.getMaxPrice()+"");
        String minArea = getParamOrDefault(fromFilter, "min_size", editBean == null ? "" : editBean.getMinSize()+"");
        String maxArea = getParamOrDefault(fromFilter, "max_size", editBean == null ? "" : editBean.getMaxSize()+"");
        String areaId = getParamOrDefault(fromFilter, "area_id", editBean == null ? "" : editBean.getAreaId());
        String houseType = getParamOrDefault(fromFilter, "house_type", editBean == null ? "" : editBean.getHouseType());
        String floor = getParamOrDefault(fromFilter, "floor_type", editBean == null ? "" : editBean.getFloorType());
        String layout = getParamOrDefault(fromFilter, "layout", editBean == null ? "" : editBean.getLayout()+"");
        String decoration = getParamOrDefault(fromFilter, "decoration", editBean == null ? "" : editBean.getDecoration()+"");
        String purpose = getParamOrDefault(fromFilter, "purpose", editBean == null ? "" : editBean.getPurpose()+"");

        // Some keys are renamed for the target page, e.g. min_size is sent as min_area and area_id
        // as area_list. The later referer_m entry replaces "tjkh" in the extras, so the page
        // receives the caller's value.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build(url)
                .withString("referer_m", "tjkh")
                .withString("wechat", wechat)
                .withInt("source", TextUtils.isEmpty(source)?0:Integer.valueOf(source))
                .withInt("profession", TextUtils.isEmpty(profession)?0:Integer.valueOf(profession))
                .withInt("house_count", TextUtils.isEmpty(houseCount)?0:Integer.valueOf(houseCount))
                .withInt("household_type", TextUtils.isEmpty(householdType)?0:Integer.valueOf(householdType))
                .withInt("marriage", TextUtils.isEmpty(marriage)?0:Integer.valueOf(marriage))
                .withString("otherName", otherName)
                .withString("other_mobile_1", otherMobile1)
                .withString("other_mobile_2", otherMobile2)

                .withString("min_price", minPrice)
                .withString("max_price", maxPrice)
                .withString("min_area", minArea)
                .withString("max_area", maxArea)
                .withString("area_list", areaId)
                .withString("house_type_list", houseType)
                .withString("floor_list", floor)
                .withInt("layout", TextUtils.isEmpty(layout)?0:Integer.valueOf(layout))
                .withInt("decoration_list", TextUtils.isEmpty(decoration)?0:Integer.valueOf(decoration))
                .withInt("purpose", TextUtils.isEmpty(purpose)?0:Integer.valueOf(purpose))

                .withString("referer_m", referer_m)
                .navigation(this, 1000);
    }

    /**
     * With module 0 it returns editBean's value, or "" in add mode; otherwise it returns the
     * params entry, with a missing, null or empty entry giving "". Example: add mode before
     * more-info returns gives ""; after it returns with wechat "abc", it gives "abc".
     */
    private String getParamOrDefault(int module, String param, String defaultValue) {
        if (module == 0) {
            if (editBean == null) {
                return "";
            } else {
                return defaultValue;
            }
        } else {
            if (params.containsKey(param)) {
                return params.get(param) == null || TextUtils.isEmpty(params.get(param)) ? "":params.get(param);
            }
            return "";
        }
    }

    void getListParamBuilder() {
        // Form fields overwrite their keys at save time, while keys written by the sub-pages stay
        // in the map.
        params.put("name", nameEdit.getText().toString());
        // The stored position is checked against the list size before the dictionary value is
        // sent; no selection sends an empty string.
        if (genderIndex != -1 && dictBean.getGender() != null && genderIndex < dictBean.getGender().size()) {
            params.put("gender", String.valueOf(dictBean.getGender().get(genderIndex).getVal()));
        } else {
            params.put("gender", "");
        }
        if (levelIndex != -1 && dictBean.getLevel() != null && levelIndex < dictBean.getLevel().size()) {
            params.put("level", String.valueOf(dictBean.getLevel().get(levelIndex).getVal()));
        } else {
            params.put("level", "");
        }
        params.put("require_type", requireTypeValue);
        // A trimmed mobile shorter than 6 or longer than 11 characters is sent as "", e.g. "12345"
        // sends "".
        if (mobileEdit.getText().toString().trim().length() < 6
                || mobileEdit.getText().toString().trim().length() > 11){
            params.put("mobile", "");
        }else{
            params.put("mobile", mobileEdit.getText().toString().trim());
        }
        params.put("remark", remarkEdit.getText().toString());
        // The id is only present in edit mode, which is how the same call saves either a new
        // customer or an existing one.
        if (customerType == 2) params.put("id", String.valueOf(customerId));
    }

    void submit() {
        // The params map is completed before the request is made, so every key the sub-pages wrote
        // goes along with it.
        showDefaultLoading();
        getListParamBuilder();
        app.getHaofangtuoApi().saveCustomer(params, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel model, HttpResult raw) {
                handleSaveResult(code, msg, model, raw);
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                dismissLoading();
                showAlert(msg);
            }

            // With a zero result code this shows the success alert, tells listeners to refresh,
            // and closes the page; otherwise it shows the returned message.
            public void handleSaveResult(int code, String msg, BaseModel model, HttpResult raw) {
                dismissLoading();
                if (code != 0) {
                    showAlert(msg);
                    return;
                }
                showAlert("保存成功");
                // Other subscribers to this event can reload their customer data before the page
                // closes.
                EventBus.getDefault().post(new EventActionBean("customer_info_refresh"));

                AddCustomerNewActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // returned from the more-info page
        if (requestCode == 1000 && resultCode == 2) {
            fromContact = 1;
            if (data != null) {
                applyCustomerExtras(data);
            }
        }
        // returned from the intention page
        if (requestCode == 1000 && resultCode == 200) {
            fromFilter = 1;
            if (data != null) {
                applyHouseFilter(data);
            }
        }

        // RESULT_OK comes from the contact picker started in onRightClick.
        if(resultCode == Activity.RESULT_OK && requestCode == 1000){
            handleContactPick(data);
        }
    }

    /**
     * Applies a picked contact to the name and mobile fields. A null result from readContact is
     * treated as a permission denial and offers to open the security settings, falling back to the
     * general settings screen when that activity is not found.
     */
    private void handleContactPick(@Nullable final Intent data){
        if (data == null)
            return;

        final String[] contactInfo = readContact(data.getData());

        if(contactInfo == null){//permission denied
            showConfirmDialog("提示", "好房拓读取联系人权限被禁止，是否打开读取联系人权限？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, AddCustomerNewActivity.class);
                            Intent goIntent = new Intent();
                            goIntent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                            goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try{
                                startActivity(goIntent);
                            }catch (ActivityNotFoundException e){
                                goIntent.setAction(Settings.ACTION_SETTINGS);
                                try{
                                    startActivity(goIntent);
                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, AddCustomerNewActivity.class);
                        }
                    });
        }else{//normal
            if (!TextUtils.isEmpty(contactInfo[1])) {
                // Strips spaces, dashes, asterisks and hashes; with a plus present the first three
                // characters are dropped, e.g. "+86 131-2345-6789" becomes "+8613123456789" and
                // then "13123456789".
                contactInfo[1] = contactInfo[1].replace(" ", "").replace("-", "").replace("*", "").replace("#", "");
                if (contactInfo[1].contains("+")) {
                    contactInfo[1] = contactInfo[1].substring(3);
                }
                // Only a number that passes DigitalUtil's check fills both fields; otherwise the
                // mobile is cleared and the name is left as it was.
                if (DigitalUtil.isValidPhoneNumberForSixToEleven(contactInfo[1])) {//格式正确
                    nameEdit.setText(contactInfo[0]);
                    mobileEdit.setText(contactInfo[1]);
                } else {
                    showAlert("手机号格式不正确");
                    mobileEdit.setText("");
                }
            } else {
                // A contact with no phone number clears both fields.
                nameEdit.setText("");
                mobileEdit.setText("");
                showAlert("手机号不存在");
            }
        }
    }

    /**
     * Copies the intention page's extras into params under the keys that navigateWithParams reads
     * back. Integer extras that are absent or not positive are stored as "0", and a missing price
     * or size string is stored as the text "null", since null + "" yields it.
     */
    private void applyHouseFilter(Intent data) {
        String minPrice = data.getStringExtra("min_price");
        String maxPrice = data.getStringExtra("max_price");
        int layout = data.getIntExtra("layout", 0);
        String minArea = data.getStringExtra("min_size");
        String maxArea = data.getStringExtra("max_size");
        int decoration = data.getIntExtra("decoration", 0);
        String floor = data.getStringExtra("floor_type");
        int purpose = data.getIntExtra("purpose", 0);
        String biggerArea = data.getStringExtra("area_id");
        String smallerArea = data.getStringExtra("house_type");

        if (layout > 0) params.put("layout", String.valueOf(layout)); else params.put("layout", String.valueOf(0));
        params.put("min_price", minPrice + "");
        params.put("max_price", maxPrice + "");
        params.put("min_size", minArea + "");
        params.put("max_size", maxArea + "");
        if (decoration > 0) params.put("decoration", String.valueOf(decoration)); else params.put("decoration", String.valueOf(0));
        params.put("floor_type", floor);
        if (purpose > 0) params.put("purpose", String.valueOf(purpose)); else params.put("purpose", String.valueOf(0));
        params.put("area_id", biggerArea);
        params.put("house_type", smallerArea);

        // Shows the summary text in dark colour, or the grey "可之后补充" placeholder when none is
        // returned.
        if (!TextUtils.isEmpty(data.getStringExtra("customer_intention"))) {
            intentionView.setText(data.getStringExtra("customer_intention"));
            intentionView.setTextColor(Color.parseColor("#222222"));
        } else {
            intentionView.setText("可之后补充");
            intentionView.setTextColor(Color.parseColor("#BDBDBD"));
        }
    }

    /**
     * Copies the more-info page's extras into params; empty strings are stored as "" and integers
     * that are not positive as "0", matching the empty-to-zero parsing in navigateWithParams.
     */
    private void applyCustomerExtras(Intent data) {
        String wechat = data.getStringExtra("wechat");
        int source = data.getIntExtra("source", 0);
        int profession = data.getIntExtra("profession", 0);
        int houseCount = data.getIntExtra("house_count", 0);
        int householdType = data.getIntExtra("household_type", 0);
        int marriage = data.getIntExtra("marriage", 0);
        String otherName = data.getStringExtra("other_name");
        String otherMobile1 = data.getStringExtra("other_mobile1");
        String otherMobile2 = data.getStringExtra("other_mobile2");

        if (!TextUtils.isEmpty(wechat)) params.put("wechat", wechat); else params.put("wechat", "");
        if (source > 0) params.put("source", source + ""); else params.put("source", "0");
        if (profession > 0) params.put("profession", profession + ""); else params.put("profession", "0");
        if (houseCount > 0) params.put("house_count", houseCount + ""); else params.put("house_count", "0");
        if (householdType > 0) params.put("household_type", householdType + ""); else params.put("household_type", "0");
        if (marriage > 0) params.put("marriage", marriage + ""); else params.put("marriage", "0");
        if (!TextUtils.isEmpty(otherName)) params.put("other_name", otherName); else params.put("other_name", "");
        if (!TextUtils.isEmpty(otherMobile1)) params.put("other_mobile1", otherMobile1); else params.put("other_mobile1", "");
        if (!TextUtils.isEmpty(otherMobile2)) params.put("other_mobile2", otherMobile2); else params.put("other_mobile2", "");

        // Same display rule as the intention summary: the returned text in dark colour, or the
        // grey placeholder.
        if (!TextUtils.isEmpty(data.getStringExtra("more_news"))) {
            moreInfoView.setText(data.getStringExtra("more_news"));
            moreInfoView.setTextColor(Color.parseColor("#222222"));
        } else {
            moreInfoView.setText("可之后补充");
            moreInfoView.setTextColor(Color.parseColor("#BDBDBD"));
        }
    }
    /**
     * 获取联系人
     * @param contactData
     */
    private String[] readContact(Uri contactData) {
        // Returns {name, number} from the first row of the picked contact and the first phone row
        // for its _ID, or null when the query returns no cursor or no rows; a contact without a
        // phone gives an empty number.
        String contactName = "";
        String PhoneNumber = "";

        ContentResolver resolver = getContentResolver();

        Cursor cursor = resolver.query(contactData, null, null, null, null);
        if (cursor == null)
            return null;
        int cursorCount = cursor.getCount();
        if ( cursorCount > 0) {
            cursor.moveToFirst();
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id is concatenated directly into the selection string, and no selection
            // arguments are passed.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phones != null && phones.getCount() > 0 ) {
                phones.moveToFirst();
                PhoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phones.close();
        }else
            return null;
        cursor.close();
        return new String[]{contactName, PhoneNumber};
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view looked up in initViews.
        return R.layout.activity_new_add_customer;
    }

    @Override
    protected String getTitleText() {
        // A fixed add-mode title; initViews sets the title label text itself for each mode.
        return "新增客户";
    }
}
