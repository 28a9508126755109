/*
 * Screen where the user edits a customer's purchase intention: price and area ranges typed as
 * text, plus layout, decoration, floor, purpose, area and house-type options picked from tag rows.
 * onCreate binds the views, splits the comma-joined id lists from the launch extras and then
 * requests the option dictionary. When the dictionary arrives, each tag row is filled with labels
 * in dictionary order and getListParamBuilder preselects the incoming values. Selection listeners
 * then keep the id and label fields in step with the tags. Confirm validates the text fields and
 * returns ids, pass-through extras and a comma-joined summary with result code 200.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerIntentionBean;
import com.fenralia.haofangtuo.business.customer.customer.bean.LableValueBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.HftSelectTag;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/customerIntentionNews", name = "客户意向页")
@Instrumented
public class CustomerIntentionActivity extends BaseHftTitleActivity {
    @Autowired(name = "min_price")
    public String minPrice;
    @Autowired(name = "max_price")
    public String maxPrice;
    @Autowired(name = "min_area")
    public String minArea;
    @Autowired(name = "max_area")
    public String maxArea;
    /**
     * Holds a dictionary value rather than a tag position; -1 means nothing is chosen, and the
     * same holds for decoration and purpose.
     */
    @Autowired(name = "layout")            //户型
    public int layout = -1;
    @Autowired(name = "decoration_list")           //装修
    public int decoration = -1;
    @Autowired(name = "purpose")           //购买目的
    public int purpose = -1;
    /**
     * Comma-joined dictionary values, for example "3,7"; the floor and house-type lists use the
     * same format.
     */
    @Autowired(name = "area_list")          //列表区域
    public String areaList;
    @Autowired(name = "house_type_list")          //列表房产类型
    public String houseTypeList;
    @Autowired(name = "floor_list")           //列表楼层
    public String floorList;
    /**
     * Value strings split from the launch lists; they are read only once, to preselect tags after
     * the dictionary loads.
     */
    public ArrayList<String> areaIndexes = new ArrayList<String>();
    public ArrayList<String> houseTypeIndexes = new ArrayList<String>();
    public ArrayList<String> floorIndexes = new ArrayList<String>();

    //微信号
    @Autowired(name = "wechat")
    String wechat;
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
    @Autowired(name = "otherName")
    String otherName;
    @Autowired(name = "other_mobile_1")
    String otherMobile1;
    @Autowired(name = "other_mobile_2")
    String otherMobile2;


    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private HftSelectTag layoutTag;
    private EditText minAreaEdit;
    private EditText maxAreaEdit;
    private HftSelectTag decorationTag;
    private HftSelectTag floorTag;
    private HftSelectTag purposeTag;
    private HftSelectTag areaTag;
    private HftSelectTag houseTypeTag;
    private TextView confirmButton;
    /**
     * Option dictionary from the server; it stays null until the fetch succeeds, and every
     * selection listener and the preselection index into it.
     */
    private CustomerIntentionBean.DataBean data;
    /**
     * Comma-joined ids returned on confirm; they start as the launch list and are replaced
     * whenever the matching tag selection changes.
     */
    private String areaId = "";
    private String houseTypeId = "";
    private String floorId = "";
    private String floorLabel = "";
    private String areaLabel = "";
    /**
     * Stays null until something is selected; the summary checks it with TextUtils.isEmpty, which
     * accepts null.
     */
    private String layoutLabel;
    private String decorationLabel;
    private String purposeLabel;
    private String houseTypeLabel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_intention;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The views must be bound here because the dictionary callback later fills and selects
        // them.
        initViews();

        //列表数据
        floorId = floorList == null ? "" : floorList;
        areaId = areaList == null ? "" : areaList;
        houseTypeId = houseTypeList == null ? "" : houseTypeList;
        if (!TextUtils.isEmpty(floorList) && floorList != null) {
            floorIndexes = isNewVersion(floorList);
        }

        if (!TextUtils.isEmpty(areaList) && areaList != null) {
            areaIndexes = isNewVersion(areaList);
        }

        if (!TextUtils.isEmpty(houseTypeList) && houseTypeList != null) {
            houseTypeIndexes = isNewVersion(houseTypeList);
        }

        // Preselection waits for this asynchronous fetch, so the tags show nothing selected until
        // it succeeds.
        fetchIntentionDict();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Runs only from the dictionary callback, after every tag has its labels. Typed ranges are put
     * back into the edits, and each incoming value is mapped to its dictionary position so that
     * the tag is selected and its label recorded. A non-numeric extra makes Float.valueOf or
     * Integer.valueOf throw here, since nothing catches it.
     */
    private void getListParamBuilder() {
        // Only positive values are shown: "0" leaves the edit empty, while "50" fills it.
        if (!TextUtils.isEmpty(minPrice) && Float.valueOf(minPrice) > 0) {
            minPriceEdit.setText(minPrice);
        }

        if (!TextUtils.isEmpty(maxPrice) && Float.valueOf(maxPrice) > 0) {
            maxPriceEdit.setText(maxPrice);
        }

        if (!TextUtils.isEmpty(minArea) && Float.valueOf(minArea) > 0) {
            minAreaEdit.setText(minArea);
        }

        if (!TextUtils.isEmpty(maxArea) && Float.valueOf(maxArea) > 0) {
            maxAreaEdit.setText(maxArea);
        }

        if (layout != -1) {
            // If the layout list is null or empty, findIndexByValue returns 0, so position 0
            // counts as found.
            int layoutIdx = findIndexByValue(layout, data.getLayout());
            if (layoutIdx >= 0) {
                layoutLabel = data.getLayout().get(layoutIdx).getLabel();
            }
            // This runs even when layoutIdx is -1, so whatever select does with -1 applies
            // to a value missing from the dictionary.
            layoutTag.select(layoutIdx);
        }

        if (decoration != -1) {
            int decoration_index = findIndexByValue(decoration, data.getDecoration());
            if (decoration_index >= 0) {
                decorationLabel = data.getDecoration().get(decoration_index).getLabel();
            }
            decorationTag.select(decoration_index);
        }

        // Labels are joined with commas in launch-list order; for values "2,5" that both exist,
        // the result is "label2,label5".
        for (int i = 0; i < floorIndexes.size(); i++) {
            int floor_index = findIndexByValue(Integer.valueOf(floorIndexes.get(i)), data.getFloorType());
            if (floor_index >= 0) {
                if (TextUtils.isEmpty(floorLabel)) {
                    floorLabel += data.getFloorType().get(floor_index).getLabel();
                } else {
                    floorLabel += "," + data.getFloorType().get(floor_index).getLabel();
                }
            }
            floorTag.select(floor_index);
        }

        if (purpose != -1) {
            int purposeIndex = findIndexByValue(purpose, data.getPurpose());
            if (purposeIndex >= 0) {
                purposeLabel = data.getPurpose().get(purposeIndex).getLabel();
            }
            purposeTag.select(purposeIndex);
        }

        // Same matching as for floors; each piece must parse as an integer.
        for (int j = 0; j < areaIndexes.size(); j++) {
            int area_index = findIndexByValue(Integer.valueOf(areaIndexes.get(j)), data.getArea());
            if (area_index >= 0) {
                if (TextUtils.isEmpty(areaLabel)) {
                    areaLabel += data.getArea().get(area_index).getLabel();
                } else {
                    areaLabel += "," + data.getArea().get(area_index).getLabel();
                }
            }
            areaTag.select(area_index);
        }
        // Empty pieces are skipped here; for example, "3,,4" splits into "3", "", "4" and only 3
        // and 4 are looked up.
        for (int i = 0; i < houseTypeIndexes.size(); i++) {
            if (!TextUtils.isEmpty(houseTypeIndexes.get(i))) {
                int houseType_index = findIndexByValue(Integer.valueOf(houseTypeIndexes.get(i)), data.getHouseType());
                if (houseType_index >= 0) {
                    if (TextUtils.isEmpty(houseTypeLabel)) {
                        houseTypeLabel += data.getHouseType().get(houseType_index).getLabel();
                    } else {
                        houseTypeLabel += "," + data.getHouseType().get(houseType_index).getLabel();
                    }
                }
                houseTypeTag.select(houseType_index);
            }
        }

    }

    /**
     * Linear search that returns the first position whose value equals the argument, or -1 if none
     * does. A null or empty list returns 0 instead. For example, values [3,5,7] give 1 for 5 and
     * -1 for 4.
     */
    private int findIndexByValue(int value, List<LableValueBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (value == list.get(i).getVal()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits a comma-joined list into its pieces; String.split drops trailing empty pieces, so
     * "1,2," gives ["1","2"], while "1,,2" keeps the middle "".
     */
    private ArrayList<String> isNewVersion(String indexStr) {
        ArrayList<String> items = new ArrayList<>();

        String[] index = indexStr.split(",");
        for (int i = 0; i < index.length; i++) {
            items.add(index[i]);
        }
        return items;
    }

    private void initViews() {
        minPriceEdit = (EditText) findViewById(R.id.et_customer_intention_min_price);
        maxPriceEdit = (EditText) findViewById(R.id.et_customer_intention_max_price);
        layoutTag = (HftSelectTag) findViewById(R.id.st_select_tag_layout);
        minAreaEdit = (EditText) findViewById(R.id.st_select_tag_min_budget);
        maxAreaEdit = (EditText) findViewById(R.id.st_select_tag_max_budget);
        decorationTag = (HftSelectTag) findViewById(R.id.st_select_tag_decoration);
        floorTag = (HftSelectTag) findViewById(R.id.st_select_tag_floor);
        purposeTag = (HftSelectTag) findViewById(R.id.st_select_tag_purchase_purpose);
        areaTag = (HftSelectTag) findViewById(R.id.st_select_tag_area);
        houseTypeTag = (HftSelectTag) findViewById(R.id.st_select_tag_house_type);
        confirmButton = (TextView) findViewById(R.id.tv_customer_news_sure_btn);
        layoutTag.setResponsive(false);
        decorationTag.setResponsive(false);
        floorTag.setResponsive(false);
        purposeTag.setResponsive(false);
        areaTag.setResponsive(false);
        areaTag.setMaxSelectNum(5);
        houseTypeTag.setResponsive(false);
        // Turns off nested scrolling for each tag row so that they do not join in nested scroll
        // handling with their scrolling parent.
        layoutTag.setNestedScrollingEnabled(false);
        decorationTag.setNestedScrollingEnabled(false);
        floorTag.setNestedScrollingEnabled(false);
        purposeTag.setNestedScrollingEnabled(false);
        areaTag.setNestedScrollingEnabled(false);
        houseTypeTag.setNestedScrollingEnabled(false);
        minPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Removes one digit past the second decimal; "12.345" has posDot 2 and three decimals,
            // so delete(5,6) leaves "12.34". Changing the Editable here calls this method again,
            // which trims longer pasted decimals one digit per call.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // 小数点后最多保留两位
                int posDot = text.indexOf(".");
                if (posDot <= 0) return;//无小数点或小数点在首位，不处理
                if (text.length() - posDot - 1 > 2) {
                    //删除超出两位的小数
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });

        maxPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same two-decimal trimming as the minimum price field.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // 小数点后最多保留两位
                int posDot = text.indexOf(".");
                if (posDot <= 0) return;//无小数点或小数点在首位，不处理
                if (text.length() - posDot - 1 > 2) {
                    //删除超出两位的小数
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        minAreaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The two area fields use the same trimming as the price fields.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // 小数点后最多保留两位
                int posDot = text.indexOf(".");
                if (posDot <= 0) return;//无小数点或小数点在首位，不处理
                if (text.length() - posDot - 1 > 2) {
                    //删除超出两位的小数
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });

        maxAreaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // 小数点后最多保留两位
                int posDot = text.indexOf(".");
                if (posDot <= 0) return;//无小数点或小数点在首位，不处理
                if (text.length() - posDot - 1 > 2) {
                    //删除超出两位的小数
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded for crash tracing and analytics before validation runs, so
                // it is counted even when validation fails.
                CrashTrail.getInstance().onClickEventEnter(v, CustomerIntentionActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_ADDCUS_CUSINTENTION_CONFIRM");
                submitResult();
            }
        });

    }

    /**
     * Checks run in a fixed order and stop at the first failing one: price order, price range,
     * area range, area order. Each field may be empty, which skips every check that involves it.
     * Text that is not a number, such as ".", shows a message and stops.
     */
    private void submitResult() {
        String minPrice = minPriceEdit.getText().toString().trim();
        String maxPrice = maxPriceEdit.getText().toString().trim();
        try {
        // Order is compared as floats; min "300" with max "200" shows the message and stops.
        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice) && Float.valueOf(minPrice) > Float.valueOf(maxPrice)) {
            Toast.makeText(this, "预算区间上限不能低于下限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both bounds are inclusive: "5" and "10000" pass, while "4.99" fails.
        if (!TextUtils.isEmpty(minPrice) && (Double.valueOf(minPrice) < 5 || Double.valueOf(minPrice) > 10000)) {
            Toast.makeText(this, "预算范围在5万到10000万之间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(maxPrice) && (Double.valueOf(maxPrice) < 5 || Double.valueOf(maxPrice) > 10000)) {
            Toast.makeText(this, "预算范围在5万到10000万之间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Area text is read only after every price check passes.
        String minArea = minAreaEdit.getText().toString().trim();
        String maxArea = maxAreaEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(minArea) && (Double.valueOf(minArea) < 5 || Double.valueOf(minArea) > 10000)) {
            Toast.makeText(this, "面积范围在5到10000之间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(maxArea) && (Double.valueOf(maxArea) < 5 || Double.valueOf(maxArea) > 10000)) {
            Toast.makeText(this, "面积范围在5到10000之间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(minArea) && !TextUtils.isEmpty(maxArea) && Float.valueOf(minArea) > Float.valueOf(maxArea)) {
            Toast.makeText(this, "面积区间上限不能低于下限", Toast.LENGTH_SHORT).show();
            return;
        }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
            return;
        }
        // The edits are read again instead of reusing the validated locals. Several keys differ
        // from the launch keys: area returns as min_size and max_size, decoration as decoration,
        // and the lists as floor_type, area_id and house_type. The caller must read these names.
        Intent result = new Intent();
        result.putExtra("min_price", minPriceEdit.getText().toString().trim());
        result.putExtra("max_price", maxPriceEdit.getText().toString().trim());
        result.putExtra("layout", layout);
        result.putExtra("min_size", minAreaEdit.getText().toString().trim());
        result.putExtra("max_size", maxAreaEdit.getText().toString().trim());
        // Layout, decoration and purpose return dictionary values, or -1 when nothing is selected.
        result.putExtra("decoration", decoration);
        result.putExtra("floor_type", floorId);
        result.putExtra("purpose", purpose);
        result.putExtra("area_id", areaId);
        result.putExtra("house_type", houseTypeId);


        result.putExtra("wechat", wechat);
        result.putExtra("source", source);
        result.putExtra("profession", profession);
        result.putExtra("house_count", houseCount);
        result.putExtra("household_type", householdType);
        result.putExtra("marriage", marriage);
        result.putExtra("other_name", otherName);
        result.putExtra("other_mobile1", otherMobile1);
        result.putExtra("other_mobile2", otherMobile2);
        // The summary is built after validation, so it reflects only input that passed the checks.
        result.putExtra("customer_intention", buildIntentionSummary());


        // The result code is 200 rather than RESULT_OK, so the caller has to test for 200.
        setResult(200, result);
        finish();
    }

    /**
     * Builds a comma-separated summary in fixed order: price, layout, area size, decoration,
     * floor, purpose, region, house type. Each part is followed by a comma and the last comma is
     * removed. For example, a price of 100 to 200 plus a layout label L gives "100-200万,L". When
     * only one price bound is filled, it appears alone with no sign of which bound it is.
     */
    private String buildIntentionSummary() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(minPriceEdit.getText().toString().trim()) && !TextUtils.isEmpty(maxPriceEdit.getText().toString().trim())) {
            buffer.append(minPriceEdit.getText().toString().trim());
            buffer.append("-");
            buffer.append(maxPriceEdit.getText().toString().trim());
            buffer.append("万");
            buffer.append(",");
        } else if (!TextUtils.isEmpty(minPriceEdit.getText().toString().trim())) {
            buffer.append(minPriceEdit.getText().toString().trim());
            buffer.append("万");
            buffer.append(",");
        } else if (!TextUtils.isEmpty(maxPriceEdit.getText().toString().trim())) {
            buffer.append(maxPriceEdit.getText().toString().trim());
            buffer.append("万");
            buffer.append(",");
        }

        if (!TextUtils.isEmpty(layoutLabel)) {
            buffer.append(layoutLabel);
            buffer.append(",");
        }

        if (!TextUtils.isEmpty(minAreaEdit.getText().toString().trim()) && !TextUtils.isEmpty(maxAreaEdit.getText().toString().trim())) {
            buffer.append(minAreaEdit.getText().toString().trim());
            buffer.append("-");
            buffer.append(maxAreaEdit.getText().toString().trim());
            buffer.append("㎡");
            buffer.append(",");
        } else if (!TextUtils.isEmpty(minAreaEdit.getText().toString().trim())) {
            buffer.append(minAreaEdit.getText().toString().trim());
            buffer.append("㎡");
            buffer.append(",");
        } else if (!TextUtils.isEmpty(maxAreaEdit.getText().toString().trim())) {
            buffer.append(maxAreaEdit.getText().toString().trim());
            buffer.append("㎡");
            buffer.append(",");
        }

        if (!TextUtils.isEmpty(decorationLabel)) {
            buffer.append(decorationLabel);
            buffer.append(",");
        }

        if (!TextUtils.isEmpty(floorLabel)) {
            buffer.append(floorLabel);
            buffer.append(",");
        }

        if (!TextUtils.isEmpty(purposeLabel)) {
            buffer.append(purposeLabel);
            buffer.append(",");
        }

        if (!TextUtils.isEmpty(areaLabel)) {
            buffer.append(areaLabel);
            buffer.append(",");
        }
        if (!TextUtils.isEmpty(houseTypeLabel)) {
            buffer.append(houseTypeLabel);
            buffer.append(",");
        }
        // Removes the final comma; when nothing is set, the buffer is empty and "" is returned.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length()-1);
        }

        return buffer.toString();
    }

    private void fetchIntentionDict() {
        // The loading view is dismissed on both the success and failure paths.
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().getCustomerIntentionDict(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object result, HttpResult httpResult) {
                handleResult(code, msg, (CustomerIntentionBean.DataBean) result, httpResult);
            }

            public void handleResult(int code, String msg, CustomerIntentionBean.DataBean data, HttpResult httpResult) {
                dismissLoading();
                // On a non-zero code or null data, the tags stay empty and nothing is preselected,
                // but confirming still returns the launch ids.
                if (code != 0 || data == null) return;
                // Stored before the tags are set up because the selection listeners and
                // getListParamBuilder read it.
                CustomerIntentionActivity.this.data = data;
                // Labels keep dictionary order, so tag position i maps to dictionary entry i;
                // every listener and findIndexByValue rely on this.
                ArrayList<String> houseTypeList = extractLabels(data.getHouseType());
                setupHouseTypeTag(houseTypeList);
                List<String> decorationList = extractLabels(data.getDecoration());
                setupDecorationTag(decorationList);
                ArrayList<String> floorList = extractLabels(data.getFloorType());
                setupFloorTag(floorList);
                ArrayList<String> purposeList = extractLabels(data.getPurpose());
                setupPurposeTag(purposeList);
                ArrayList<String> areaList = extractLabels(data.getArea());
                setupAreaTag(areaList);
                ArrayList<String> layoutList = extractLabels(data.getLayout());
                setupLayoutTag(layoutList);
                // Must run after every setData call, because the positions it selects refer to the
                // labels just set.
                getListParamBuilder();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // On failure only the alert is shown, and the tag rows stay empty.
                showAlert(msg, new String[0]);
            }
        });
    }

    /**
     * Only the first selected position is used; an empty selection resets the value to -1 and the
     * label to "".
     */
    private void setupLayoutTag(ArrayList<String> labels) {
        layoutTag.setData(labels);
        layoutTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedIds) {
                if (null != selectedIds && selectedIds.size() > 0) {
                    layout = data.getLayout().get(selectedIds.get(0)).getVal();
                    layoutLabel = data.getLayout().get(selectedIds.get(0)).getLabel();
                } else {
                    layout = -1;
                    layoutLabel = "";
                }
            }
        });
    }

    /**
     * Sizes the area row before filling it, assuming 4 tags per line at 38dp each minus 12dp. For
     * example, 10 labels give 10/4 = 2 with remainder 2, so 3 lines and 3*38-12 = 102dp; null
     * labels count as 1 line, giving 26dp.
     */
    private void setupAreaTag(ArrayList<String> labels) {
        int estimateLineCount = 1;
        if (labels != null) {
            estimateLineCount = labels.size() / 4;
            if (labels.size() % 4 > 0) {
                estimateLineCount++;
            }
        }
        // The cast below requires the area tag's layout params to be LinearLayout.LayoutParams, or
        // it throws.
        ViewGroup.LayoutParams layoutParams = areaTag.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = DensityUtil.dpToPx(this, estimateLineCount * 38 - 12);
        areaTag.setData(labels);
        areaTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedIds) {
                if (null != selectedIds && selectedIds.size() > 0) {

                    // Ids and labels are rebuilt from scratch in selectedIds order on every
                    // change; positions [0,2] with values 11 and 13 give "11,13".
                    areaId = "";
                    areaLabel = "";
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (TextUtils.isEmpty(areaId)) {
                            areaId = areaId + data.getArea().get(selectedIds.get(i)).getVal();
                            areaLabel = areaLabel + data.getArea().get(selectedIds.get(i)).getLabel();
                        } else {
                            areaId = areaId + "," + data.getArea().get(selectedIds.get(i)).getVal();
                            areaLabel = areaLabel + "," + data.getArea().get(selectedIds.get(i)).getLabel();
                        }
                    }
                } else {
                    areaId = "";
                    areaLabel = "";
                }
            }
        });
    }

    /**
     * Single choice like layout: the first selected position gives purpose and its label, and an
     * empty selection resets them to -1 and "".
     */
    private void setupPurposeTag(ArrayList<String> purposeList) {
        purposeTag.setData(purposeList);
        purposeTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedIds) {
                if (null != selectedIds && selectedIds.size() > 0) {
                    purpose = data.getPurpose().get(selectedIds.get(0)).getVal();
                    purposeLabel = data.getPurpose().get(selectedIds.get(0)).getLabel();
                } else {
                    purpose = -1;
                    purposeLabel = "";
                }
            }
        });
    }

    private void setupFloorTag(ArrayList<String> floorList) {
        floorTag.setData(floorList);
        // Floor allows several selections, and its listener joins all of them with commas the same
        // way the area listener does.
        floorTag.setMultiSelect(true);
        floorTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedIds) {
                if (null != selectedIds && selectedIds.size() > 0) {
                    floorId = "";
                    floorLabel = "";
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (TextUtils.isEmpty(floorId)) {
                            floorId = floorId + data.getFloorType().get(selectedIds.get(i)).getVal();
                            floorLabel = floorLabel + data.getFloorType().get(selectedIds.get(i)).getLabel();
                        } else {
                            floorId = floorId + "," + data.getFloorType().get(selectedIds.get(i)).getVal();
                            floorLabel = floorLabel + "," + data.getFloorType().get(selectedIds.get(i)).getLabel();
                        }

                    }
                } else {
                    floorId = "";
                    floorLabel = "";
                }
            }
        });
    }

    /**
     * The listener rebuilds the comma-joined house-type ids and labels from every selected
     * position, or clears both when nothing is selected.
     */
    private void setupHouseTypeTag(ArrayList<String> houseTypeList) {
        houseTypeTag.setData(houseTypeList);
        houseTypeTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedIds) {
                if (null != selectedIds && selectedIds.size() > 0) {
                    houseTypeId = "";
                    houseTypeLabel = "";
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (TextUtils.isEmpty(houseTypeId)) {
                            houseTypeId += data.getHouseType().get(selectedIds.get(i)).getVal();
                            houseTypeLabel += data.getHouseType().get(selectedIds.get(i)).getLabel();
                        } else {
                            houseTypeId += "," + data.getHouseType().get(selectedIds.get(i)).getVal();
                            houseTypeLabel += "," + data.getHouseType().get(selectedIds.get(i)).getLabel();
                        }

                    }
                } else {
                    houseTypeId = "";
                    houseTypeLabel = "";
                }
            }
        });

    }

    /**
     * Single choice: the first selected position sets decoration and its label, and an empty
     * selection resets them to -1 and "".
     */
    private void setupDecorationTag(List<String> decorationList) {
        decorationTag.setData(decorationList);
        decorationTag.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedIds) {
                if (null != selectedIds && selectedIds.size() > 0) {
                    decoration = data.getDecoration().get(selectedIds.get(0)).getVal();
                    decorationLabel = data.getDecoration().get(selectedIds.get(0)).getLabel();
                } else {
                    decoration = -1;
                    decorationLabel = "";
                }
            }
        });

    }

    /**
     * Returns null for a null list, and that null is passed on to setData; otherwise it returns
     * the labels in the same positions as the entries.
     */
    private ArrayList<String> extractLabels(List<LableValueBean> houseType) {
        if (houseType == null) return null;
        ArrayList<String> ret = new ArrayList<>();
        for (int i = 0; i < houseType.size(); i++) {
            ret.add(houseType.get(i).getLabel());
        }
        return ret;
    }

    @Override
    protected String getTitleText() {
        // Text shown in the title bar of the base title activity.
        return "客户意向";
    }
}
