/*
 * Runs the first step of reporting a new-house customer. The user types or imports a name and
 * mobile; on Next the input is validated, then a server authorization check decides whether a
 * consent dialog must be accepted before the next step opens through ARouter. The next step
 * receives the entered values plus the route extras received here. getListParamBuilder, called
 * from onCreate, binds views, pre-fills the received name and mobile, and loads recent customer
 * history into a list whose rows fill the form on tap. Results from other screens come back
 * through onActivityResult, which dispatches on the result code, and both dialogs are built once
 * and refilled on every show.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthInfo;
import com.fenralia.haofangtuo.business.newhouse.newversion.CustomerBeanItem;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.ConfirmDialog;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新房 —— 客户报备 —— 步骤1
 */
@Route(path = "/view/reportCustomer")
@Instrumented
public class ReportCustomerStep1Activity extends BaseHftTitleActivity {
    private static final String[] CONTACT_COLUMNS = {ContactsContract
            .CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract
            .CommonDataKinds.Phone.NUMBER};
    EditText nameEditText, mobileEditText;
    Button nextButton;
    private LinearLayout historyLayout;
    private FullListView historyListView;
    IconFontTextView tipsTextView;
    View infoView;
    private TextView contactTextView;
    private ConfirmDialog lawWarningDialog;
    private CustomerHistoryAdapter historyAdapter;
    private ConfirmDialog confirmDialog;

    /**
     * Route extras, filled by the generated injector under these exact keys; callers must launch
     * with the same key strings or the fields stay null.
     */
    @Autowired(name = "hft_page_reference")
    String pageReference;
    @Autowired(name = "key_loupan")
    HftLoupanBean loupan;
    @Autowired(name = "city")
    CityBean city;

    @Autowired(name = "source")
    String source = "";

    /**
     * 客户姓名
     */
    @Autowired(name = "name")
    String customerName;

    /**
     * 客户电话
     */
    @Autowired(name = "key_hft_mobile")
    String customerMobile;

    /**
     * 是否勾选同意报备选项
     * true：勾中，false,无法点击下一步
     */
    boolean agreed = false;
    /**
     * Current history rows; replaced wholesale by a successful history load and handed by
     * reference to the adapter, so item clicks index the same list the rows were drawn from.
     */
    private ArrayList<CustomerBeanItem> customerHistory = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_report_customer_label);
    }

    /*
     * 初始化组件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the findViewById calls inside it find the inflated layout.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_report_customer_step1;
    }

    /**
     * Binds views, wires listeners, pre-fills fields from the route extras and starts the history
     * request. It runs after super.onCreate, which supplies the layout from
     * getLayoutId.
     */
    void initViews() {
    }

    /**
     * Same validation chain as the Next button listener: an empty name is reported first, then a
     * mobile failing isNewVersion, and only valid input reaches the authorization request.
     */
    void onNextClick() {
        if (TextUtils.isEmpty(nameEditText.getText().toString()))
            showAlert("请输入客户姓名");
        else if (!isNewVersion(mobileEditText.getText().toString())) {
            showAlert("请输入合法的手机号码");
        } else {
            StatisHelper.onEventPa("XF_CLICK_REPORTCUS_NEXT");
            requestCheckAuth();
        }
    }

    /**
     * Binds every view and listener, pre-fills the form and starts the history request; every
     * later handler relies on the view fields set here.
     */
    private void getListParamBuilder() {
        nameEditText = (EditText) findViewById(R.id.hft_new_house_report_customer_edit_text_name);
        mobileEditText = (EditText) findViewById(R.id
                .hft_new_house_report_customer_edit_text_mobile);
        nextButton = (Button) findViewById(R.id
                .hft_new_house_report_customer_next_btn);
        historyLayout = (LinearLayout) findViewById(R.id.ll_hft_new_house_report_histroy);
        historyListView = (FullListView) findViewById(R.id.lsit_hft_new_house_report_histroy);
        tipsTextView = (IconFontTextView) findViewById(R.id.center);
        infoView = findViewById(R.id.info);
        contactTextView = (TextView) findViewById(R.id.new_house_getContact);

        contactTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                openCustomerSearch();
                StatisHelper.onEventPa("XF_CLICK_REPORTCUS_IMPORT");
            }
        });

        nextButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                        // The name check runs first, so with both fields empty only the name alert
                        // appears.
                        if (TextUtils.isEmpty(nameEditText.getText().toString()))
                            showAlert("请输入客户姓名");
                        else if (!isNewVersion(mobileEditText.getText().toString())) {
                            showAlert("请输入合法的手机号码");
                        } else {
                            StatisHelper.onEventPa("XF_CLICK_REPORTCUS_NEXT");
                            requestCheckAuth();
                        }
                    }
                });

        //预填传入的姓名
        if (!TextUtils.isEmpty(customerName)) { //判断非空字符串
            nameEditText.setText(customerName);
        }

        //预填传入的手机
        if (!TextUtils.isEmpty(customerMobile)) { //判断非空字符串
            mobileEditText.setText(customerMobile);
        }

        tipsTextView.addIcon(getString(R.string.ic_reject_reason), getResources().getColor(R.color.icon_color_F69186)
                , 18);

        // The leading two spaces separate the warning text from the icon added just before it.
        tipsTextView.append("  根据法律规定，客户信息均受保护，请确认录入的客户信息已向客户作了充分提示，并获得客户授权。");

        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_LJXQ");
                showLawWarningDialog();
            }
        });

        historyAdapter = new CustomerHistoryAdapter();
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                CrashTrail.getInstance().onItemClickEnter(view, index, ReportCustomerStep1Activity.class);
                // The row index maps directly into customerHistory because the adapter shows that
                // list in order with no header.
                CustomerBeanItem contactBean = customerHistory.get(index);
                nameEditText.setText(contactBean.getCustomer_name());
                mobileEditText.setText(contactBean.getCustomer_mobile());
            }
        });

        // Started last so the adapter is already attached when the response arrives and calls
        // showHistoryList.
        loadCustomerHistory();
    }

    /**
     * Shows a loading indicator, asks the server whether this user needs explicit consent, and
     * routes either to the consent dialog or straight to step two.
     */
    private void requestCheckAuth(){
        showDefaultLoading();
        app.getHaofangtuoApi().checkXfAuth(userInfo.getiUserID(), new HttpCallback<CheckXfAuthInfo>() {
            @Override
            public void onSuccess(int code, String msg, CheckXfAuthInfo data, HttpResult result) {
                handleAuthResult(code,msg,data,result);
            }

            public void handleAuthResult(int code, String msg, CheckXfAuthInfo data, HttpResult result){
                dismissLoading();
                // With null data only the loading indicator is dismissed and the user stays on
                // this screen; the same happens on failure.
                if (data != null){
                    // getIsZj of 1 forces the consent dialog; any other value opens step two
                    // directly.
                    if (data.getIsZj() == 1){
                        showAuthConfirmDialog();
                    }else{
                        openReportStepTwo();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
            }
        });
    }

    private void loadCustomerHistory() {
        // Fetches the user's recent reported customers, passing 0 and 10, and shows or hides the
        // history section based on the returned total.
        app.getHaofangtuoApi().getNewHouseCustomerHistroy(userInfo.getiUserID(), 0, 10, new HttpCallback<ListBaseBean<CustomerBeanItem>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<CustomerBeanItem> data, HttpResult<ListBaseBean<CustomerBeanItem>> result) {
                handleHistoryResult(code,msg,data,result);
            }
            public void handleHistoryResult(int code, String msg, ListBaseBean<CustomerBeanItem> data, HttpResult result){
                if (data != null) {
                    if (data.getTotal() > 0) {
                        // A positive total replaces the list reference; a null list from getList
                        // is tolerated by the adapter, which then reports zero rows.
                        customerHistory = data.getList();
                        showHistoryList();
                    } else {
                        historyLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed reload keeps the section visible if earlier rows are still held, and
                // hides it only when nothing was loaded before.
                if (customerHistory == null || customerHistory.size() <= 0) {
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //构建Customer Confirm Dialog
    private void showAuthConfirmDialog() {
        // Name is read when the dialog opens, so the consent line names whatever is in the field
        // at that moment.
        String name = nameEditText.getText().toString();
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        // show() precedes setContentView, and the findViewById calls after it look inside the
        // content just set; the layout and listeners are rebuilt on every call even though the
        // dialog object is reused.
        confirmDialog.show();
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.view_report_law_warring_confirm);
        final IconFontTextView tvTips = (IconFontTextView) confirmDialog.findViewById(R.id.tv_tips);
        final LinearLayout check = (LinearLayout) confirmDialog.findViewById(R.id.linearlayout);
        final IconFontTextView icon = (IconFontTextView) confirmDialog.findViewById(R.id.icontextview);
        TextView nameTextView = (TextView) confirmDialog.findViewById(R.id.name_tv);
        final TextView positiveButton = (TextView) confirmDialog
                .findViewById(R.id.positive_btn);
        TextView negativeButton = (TextView) confirmDialog
                .findViewById(R.id.negative_btn);
        tvTips.addIcon(getString(R.string.ic_reject_reason), getResources().getColor(R.color.icon_color_F69186), 18);
        tvTips.append(getResources().getString(R.string.str_new_house_report_dialog));

        String content = "我确认已线下获得 " + name + " 报备授权";

        String keyword = "我确认已线下获得 ";

        SpannableString ss = new SpannableString(content);

        // The span starts one char before the name to include the space. The keyword is 9 chars,
        // so for a 2-char name it covers indices 8 to 11 (the space and both name chars) in a
        // 16-char string.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F96854")), keyword
                .length() - 1, keyword.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nameTextView.setText(ss);

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ReportCustomerStep1Activity.class);
                // Each tap on the row flips agreed and syncs the positive button's clickability,
                // icon and colours to it.
                agreed = !agreed;
                positiveButton.setClickable(agreed);
                if (agreed) {
                    icon.setText(R.string.ic_cry);
                    positiveButton.setBackgroundResource(R.drawable.positive_btn_bg_fiil);
                    positiveButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    icon.setText(R.string.ic_uncheck);
                    positiveButton.setBackground(getResources().getDrawable(R.drawable.positive_btn_bg_invalidate));
                    positiveButton.setTextColor(Color.parseColor("#aaaaaa"));
                }
            }
        });

        //未勾选前确定按钮不可点击
        agreed = false;
        // Reset on every show because the dialog and the agreed field outlive earlier openings;
        // without it a previous tick would carry over.
        positiveButton.setClickable(false);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.positive_btn_bg_invalidate));
        positiveButton.setTextColor(Color.parseColor("#aaaaaa"));

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                // Guard repeats the clickability rule in case the click still arrives while
                // unticked.
                if (!agreed)
                    return;
                confirmDialog.cancel();
                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_CONTINUE");
                openReportStepTwo();
            }
        });

        //确定中取消按钮
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_CANCEL");
                // Clearing agreed on cancel keeps the next opening consistent with the reset
                // above.
                agreed = false;
                confirmDialog.cancel();
            }
        });
    }

    /**
     * Opens the customer search screen with request code 258, forwarding the project, city and
     * page reference; the chosen customer returns through onActivityResult.
     */
    void openCustomerSearch() {
        ARouter.getInstance()
                .build("/view/customerSearch")
                .withString("referer_m", "dr")
                .withParcelable("key_loupan", loupan)
                .withParcelable("city", city)
                .withString("hft_page_reference", pageReference)
                .navigation(ReportCustomerStep1Activity.this, 258);
    }

    /**
     * Reads both fields at call time and opens step two with request code 257, forwarding them
     * under "name" and "key_hft_mobile", the same keys this activity receives, together with the
     * route extras held here.
     */
    private void openReportStepTwo() {
        String name = nameEditText.getText().toString();
        String mobile = mobileEditText.getText().toString();
        ARouter.getInstance()
                .build("/view/newHouseReportCustomerStepTwo")
                .withParcelable("key_loupan", loupan)
                .withParcelable("city", city)
                .withString("name", name)
                .withString("key_hft_mobile", mobile)
                .withString("hft_page_reference", pageReference)
                .withString("source", source)
                .withString("referer_m", "xyb")
                .navigation(ReportCustomerStep1Activity.this, 257);
    }

    /**
     * Makes the section visible only if hidden, then hands the current list reference to the
     * adapter, which redraws.
     */
    private void showHistoryList() {
        if (!historyLayout.isShown()) {
            historyLayout.setVisibility(View.VISIBLE);
        }
        if (historyAdapter != null) {

            historyAdapter.setItems(customerHistory);
        }
    }

    //构建法律提示 Warring Alert Dialog
    private void showLawWarningDialog() {
        // Built once and refilled each time; the positive button only closes it and logs the
        // event.
        if (lawWarningDialog == null) {
            lawWarningDialog = new ConfirmDialog(this);
        }
        lawWarningDialog.show();
        lawWarningDialog.setCancelable(false);
        lawWarningDialog.setContentView(R.layout.view_report_law_warring);
        final IconFontTextView iconFontTextView = (IconFontTextView) lawWarningDialog.findViewById(R
                .id.textview);
        final TextView positiveButton = (TextView) lawWarningDialog
                .findViewById(R.id.positive_btn);
        iconFontTextView.addIcon(getString(R.string.ic_reject_reason), getResources().getColor(R.color.icon_color_F69186)
                , 18);
        iconFontTextView.append(getResources().getString(R.string.str_new_house_report_dialog));

        positiveButton.setBackgroundResource(R.drawable.positive_btn_bg_fiil);
        positiveButton.setTextColor(getResources().getColor(R.color.white));

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                lawWarningDialog.cancel();
                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_WYLJ");
            }
        });
    }

    //判断输入电话号码是否合法6-11位
    private boolean isNewVersion(String number) {
        // Checks length only, not characters: "12345" fails, "123456" and an 11-char value pass,
        // and a 12-char value fails.
        return !TextUtils.isEmpty(number) && number.length() >= 6 && number.length() <= 11;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode rather than requestCode, so the returning screen's result code
        // alone decides how data is read.
        switch (resultCode) {
            // Result code 0 carries a contact Uri in data; a null result from getContactInfo is
            // treated as the contacts permission being denied.
            case 0: {
                if (data == null) {
                    return;
                }
                Uri contactData = data.getData();
                String[] arr = getContactInfo(contactData);
                if (arr == null) {
                    //用户拒了权限
                    showConfirmDialog("提示", "好房拓读取联系人权限被禁止，是否打开读取联系人权限？"
                            , new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                                    Intent intent = new Intent();
                                    // Tries the security settings screen first and falls back to
                                    // the general settings screen if no activity handles it;
                                    // FLAG_ACTIVITY_NEW_TASK is set on the intent before either
                                    // attempt.
                                    intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        intent.setAction(Settings.ACTION_SETTINGS);
                                        try {
                                            startActivity(intent);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep1Activity.class);
                                }
                            });
                    return;
                } else {
                    // arr[1] stays null when the contact has no phone rows, which leads to the
                    // "not found" branch that clears both fields.
                    if (!TextUtils.isEmpty(arr[1])) {
                        String mobile = arr[1];
                        mobile = mobile.replace(" ", "");
                        mobile = mobile.replace("-", "");
                        mobile = mobile.replace("*", "");
                        mobile = mobile.replace("#", "");
                        // Separators are removed first, then a "+" drops the first three chars.
                        // For example "+86 138-0013-8000" becomes "+8613800138000" and then
                        // "13800138000".
                        if (mobile.contains("+"))
                            mobile = mobile.substring(3);
                        // The name is filled only together with a mobile that passes the check;
                        // otherwise only the mobile field is cleared and the name field is left
                        // unchanged.
                        if (DigitalUtil.isValidPhoneNumberForSixToEleven(mobile)) {
                            nameEditText.setText(arr[0]);
                            mobileEditText.setText(mobile);
                        } else {

                            showAlert("手机号格式不正确");
                            mobileEditText.setText("");
                        }
                    } else {
                        //手机号不存在
                        nameEditText.setText("");
                        mobileEditText.setText("");
                        showAlert("手机号不存在");
                    }
                }
            }
            break;
            case 1: {
                if (data == null) {
                    return;
                }
                // Result code 1 returns the name under "customerId" and the mobile under
                // "commonUserId"; the name is set even when the mobile is rejected.
                String name = data.getStringExtra("customerId");
                nameEditText.setText(name);
                String mobile = data.getStringExtra("commonUserId");
                if (DigitalUtil.isValidPhoneNumberForSixToEleven(mobile)) {
                    mobileEditText.setText(mobile);
                } else {
                    showAlert("手机号格式不正确");
                    nameEditText.setText(name);
                    mobileEditText.setText("");
                }
            }
            break;
            // Result code 3 clears both fields.
            case 3: {
                nameEditText.setText("");
                mobileEditText.setText("");
            }
            break;
            // Result code 4 posts CustomerEvent(10) on the default EventBus and closes this
            // screen.
            case 4: {
                CustomerEvent customerEvent = new CustomerEvent(10);
                EventBus.getDefault().post(customerEvent);
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns {display name, first phone number} for the picked contact, or null when the contact
     * query yields no cursor or no rows.
     */
    private String[] getContactInfo(Uri contactData) {
        String[] arr = new String[2];
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contactData, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            arr[0] = cursor.getString(cursor.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds
                    .Phone._ID));

            // Looks up phone rows whose CONTACT_ID equals the _ID read above and takes only the
            // first row's number.
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone
                            .CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone
                            .CONTACT_ID + "=?", new String[]{id}, null);
            if (phone != null && phone.getCount() > 0) {
                phone.moveToFirst();

                arr[1] = phone.getString(phone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return arr;
    }

    /**
     * Lists history rows with masked phones and an authorization badge; it holds the list passed
     * to setItems by reference rather than a copy.
     */
    class CustomerHistoryAdapter extends BaseAdapter {
        List<CustomerBeanItem> items = new ArrayList<>();
        private TextView nameView;
        private TextView phoneView;
        private TextView authorizedView;

        public void setItems(List<CustomerBeanItem> items) {
            // Replaces the reference and redraws; passing null shows an empty list.
            this.items = items;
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null)
                convertView = LayoutInflater.from(ReportCustomerStep1Activity.this)
                        .inflate(R.layout.item_customer_hitstory, viewGroup, false);

            // Views are looked up again on every call, and these fields hold only the latest row's
            // views.
            nameView = (TextView) convertView.findViewById(R.id.customer_name);
            phoneView = (TextView) convertView.findViewById(R.id.customer_phone_number);
            authorizedView = (TextView) convertView.findViewById(R.id.iv_authorized);

            if (items != null) {
                CustomerBeanItem bean = items.get(position);
                nameView.setText(bean.getCustomer_name());
                phoneView.setText(PhoneMaskUtil
                        .maskPhone(ReportCustomerStep1Activity.this, bean.getCustomer_mobile()));
                // The badge is shown only when getCustomerXfAuth is 1 and hidden otherwise, which
                // also resets recycled rows.
                if (bean.getCustomerXfAuth() == 1){
                    authorizedView.setVisibility(View.VISIBLE);
                }else {
                    authorizedView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }
}
