/*
 * Shows the detail of one deal-case node, picked by order, stage and phase ids taken from the
 * launch intent. onCreate binds the views and then fires a single detail request. Its callback
 * hands a non-null DealCasePhaseDetailBean to showPhaseDetail. That method fills the header texts,
 * builds the form-data rows at runtime from the bean's key/value list, and fills a horizontal
 * attachment list from the bean's resources. A loading indicator is shown before the request and
 * removed in onFinal.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FormDataJsonBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AttachmentImageAdapter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看节点详情
 */
@Route(path = "/view/CaseNodeDetail")
@Instrumented
public class CaseNodeDetailActivity extends BaseHftTitleActivity {

    /**
     * Sent unchanged to the detail request and recorded as the "order_id" page parameter on every
     * resume.
     */
    @Autowired(name = "_orderID")
    String orderId = "";

    /**
     * Stays 0 when the intent has no "_phaseID" extra, and is then sent as 0 in the request.
     */
    @Autowired(name = "_phaseID")
    int phaseId;
    /**
     * Like phaseId, stays 0 without a "_stageID" extra.
     */
    @Autowired(name = "_stageID")
    int stageId;

    /**
     * These view fields are null until initViews runs. showPhaseDetail writes to each of them, so
     * it must not run before that.
     */
    TextView stageNameView;
    TextView stageStatusView;
    TextView stageOwnerNameView;
    TextView stageOwnerTimeView;
    TextView phaseTypeNameView;
    TextView completeDateView;
    LinearLayout formDataLayout;
    TextView attachmentTypeNameView;
    HListView imageListView;
    RelativeLayout imageLayout;
    TextView imageCountView;

    private void initViews() {
        stageNameView = (TextView) findViewById(R.id.stage_name);
        imageLayout = (RelativeLayout) findViewById(R.id.case_node_img_rl);
        stageOwnerTimeView = (TextView) findViewById(R.id.stage_owner_time);
        phaseTypeNameView = (TextView) findViewById(R.id.tv_phase_type_name);
        stageStatusView = (TextView) findViewById(R.id.stage_status);
        stageOwnerNameView = (TextView) findViewById(R.id.stage_owner_name);
        imageCountView = (TextView) findViewById(R.id.case_node_detail_img_count);
        attachmentTypeNameView = (TextView) findViewById(R.id.tv_attachment_type_name);
        formDataLayout = (LinearLayout) findViewById(R.id.case_form_data_ll);
        imageListView = (HListView) findViewById(R.id.case_node_detail_img_list_hlistview);
        completeDateView = (TextView) findViewById(R.id.tv_complete_date);
    }

    /**
     * Views are bound before the request starts, because the request's success path writes into
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Runs on every resume, not just the first. Ints go through String.valueOf, so a missing
        // phase id is recorded as "0".
        StatisHelper.recordPageParameter("order_id",orderId);
        StatisHelper.recordPageParameter("phase_id",String.valueOf(phaseId));
        StatisHelper.recordPageParameter("stage_id",String.valueOf(stageId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        // The static title from resources. showPhaseDetail later puts the phase type name into
        // titlePageLabelTv.
        return getString(R.string.case_node_detail_title);
    }

    /**
     * 获取节点详情
     */
    void getListParamBuilder() {
        // Paired with dismissLoading in onFinal, so the indicator goes away whether the request
        // succeeds or fails.
        showDefaultLoading(new String[0]);
        // The call takes stage before phase, which is the reverse of the field order above.
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object result, HttpResult paHttpResult) {
                        handleSuccess(code, msg, (DealCasePhaseDetailBean) result, paHttpResult);
                    }

                    public void handleSuccess(int code, String msg,
                                              DealCasePhaseDetailBean bean, HttpResult paHttpResult) {
                        // A null bean is ignored, so the views keep their layout defaults.
                        if (bean != null) {
                            showPhaseDetail(bean);
                        }
                    }

                    /**
                     * 请求失败时提示服务器返回的错误信息
                     */
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 gets a fixed local alert text. Every other code shows the
                        // message the server returned.
                        if (code == -1) {
                            showAlert("\u7f51\u7edc\u6709\u70b9\u95ee\u9898");
                        }
                        else {
                            showAlert(msg);
                        }
                    }


                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                }
        );
    }

    /**
     * 显示节点详情
     */
    void showPhaseDetail(DealCasePhaseDetailBean bean) {

        stageNameView.setText(bean.getStage_type_name());
        stageStatusView.setText(bean.getStage_status_name());
        stageOwnerNameView.setText("\u53d7\u7406\u4eba:" + bean.getStage_owner_name());
        // The start time arrives as a string holding epoch milliseconds. It is parsed and shown as
        // yyyy.MM.dd only when it is non-empty and above zero. For example, "0" clears the text.
        if (!TextUtils.isEmpty(bean.getStage_owner_starttime())
                && Long.valueOf(bean.getStage_owner_starttime()) > 0) {
            stageOwnerTimeView.setText("\u53d7\u7406\u65f6\u95f4:" + DateUtil.format(
                    Long.valueOf(bean.getStage_owner_starttime()),
                    "yyyy.MM.dd"
            ));
        }
        else {
            stageOwnerTimeView.setText("");
        }
        String completeDate = bean.getmCompleteDate() + "";
        // The completion timestamp is numeric. It is formatted only when positive; otherwise the
        // text is cleared, so an old value never remains.
        if (!TextUtils.isEmpty(completeDate)
                && bean.getmCompleteDate() > 0) {
            completeDateView.setText("\u5b8c\u6210\u65e5\u671f:" + DateUtil.format(
                    Long.valueOf(bean.getmCompleteDate()),
                    "yyyy.MM.dd"
            ));
        }
        else {
            completeDateView.setText("");
        }
        phaseTypeNameView.setText(bean.getmPhaseTypeName());
        // The phase type name appears both in the body and in the title label.
        titlePageLabelTv.setText(bean.getmPhaseTypeName());
        // Rows are built only when the form list has entries. An empty or null list hides the
        // whole section.
        if (bean.getmFormDataList() != null && bean.getmFormDataList().size() > 0) {
            int size = bean.getmFormDataList().size();
            // Clears the container first, so calling this method again replaces the rows instead
            // of adding more.
            formDataLayout.removeAllViews();
            for (int i = 0; i < size; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Each entry gets a full-width horizontal row with an 8dp top margin, converted to
                // pixels for the screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.weight = 2;
                layoutParams.topMargin = DensityUtil.dip2px(this, 8f);
                linearLayout.setLayoutParams(layoutParams);
                TextView keyNameTextView = new TextView(this);
                keyNameTextView.setText(bean.getmFormDataList().get(i).getmKeyName());
                keyNameTextView.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
                keyNameTextView.setTextSize(14);
                // Key and value cells both have width 0 and weight 1, so each takes half of the
                // row.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams2.weight = 1;
                keyNameTextView.setLayoutParams(layoutParams2);
                linearLayout.addView(keyNameTextView);
                // For these list keys the value is JSON and not display text. The outer row then
                // holds only the key name, and one sub-row follows for each parsed item.
                if ("supervision_list".equals(bean.getmFormDataList().get(i).getmKey())
                        || "thaw_list".equals(bean.getmFormDataList().get(i).getmKey())
                        || "supervision_list".equals(bean.getmFormDataList().get(i).getmKey())
                        || "thaw_list".equals(bean.getmFormDataList().get(i).getmKey())
                ) {
                    formDataLayout.addView(linearLayout);
                    // The value is parsed with fastjson as a list of lists. For example, [[x, y],
                    // [z]] gives three sub-rows, because every inner list is flattened in order.
                    List<ArrayList<FormDataJsonBean>> jsonBeanList = JsonUtil.parseObject(
                            bean.getmFormDataList().get(i).getmValue(), new TypeReference<List<ArrayList<FormDataJsonBean>>>() {
                            }
                    );
                    if (jsonBeanList != null && jsonBeanList.size() > 0) {
                        for (ArrayList<FormDataJsonBean> dataValueBeans : jsonBeanList) {
                            for (int j = 0; j < dataValueBeans.size(); j++) {
                                LinearLayout linearLayout2 = new LinearLayout(this);
                                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                                // The outer row's params object is shared here, so every sub-row
                                // gets the same 8dp top margin.
                                linearLayout2.setLayoutParams(layoutParams);
                                TextView keyNameTextView2 = new TextView(this);
                                // Two ideographic-space characters come before the key name, so
                                // sub-rows look indented under their header row.
                                keyNameTextView2.setText("\u3000\u3000" + dataValueBeans.get(j).getKeyName());
                                keyNameTextView2.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
                                keyNameTextView2.setTextSize(14);
                                keyNameTextView2.setLayoutParams(layoutParams2);
                                linearLayout2.addView(keyNameTextView2);
                                TextView valueTextView2 = new TextView(this);
                                // Value and unit are joined with nothing between them. The text is
                                // kept to one line.
                                valueTextView2.setText(dataValueBeans.get(j).getValue() + dataValueBeans.get(j).getUnit());
                                valueTextView2.setTextColor(getResources().getColor(R.color.text_black_222222));
                                valueTextView2.setTextSize(14);
                                valueTextView2.setSingleLine(true);
                                valueTextView2.setLayoutParams(layoutParams2);
                                linearLayout2.addView(valueTextView2);
                                formDataLayout.addView(linearLayout2);
                            }
                        }
                    }

                }
                else {
                    // Every non-list key gets exactly one value cell. Its text depends on the key.
                    TextView valueTextView = new TextView(this);
                    // A complete_date value is a string holding epoch milliseconds. It is
                    // formatted only when non-empty and positive; otherwise the cell stays blank.
                    if ("complete_date".equals(bean.getmFormDataList().get(i).getmKey())) {
                        if (!TextUtils.isEmpty(bean.getmFormDataList().get(i).getmValue())
                                && Long.valueOf(bean.getmFormDataList().get(i).getmValue()) > 0) {
                            valueTextView.setText(DateUtil.format(Long.valueOf(bean.getmFormDataList().get(i).getmValue()),
                                    "yyyy.MM.dd"
                            ));
                        }
                    }
                    else if ("is_loan".equals(bean.getmFormDataList().get(i).getmKey())
                            || "is_property".equals(bean.getmFormDataList().get(i).getmKey())
                            || "net_is_property".equals(bean.getmFormDataList().get(i).getmKey())
                            || "is_restricted".equals(bean.getmFormDataList().get(i).getmKey())) {
                        // For these flag keys, only the value "1" maps to the first fixed label.
                        // Any other value, null included, maps to the second.
                        if ("1".equals(bean.getmFormDataList().get(i).getmValue())) {
                            valueTextView.setText("\u662f");
                        }
                        else {
                            valueTextView.setText("\u5426");
                        }
                    }
                    else {
                        // Every other key shows its value followed directly by its unit.
                        valueTextView.setText(bean.getmFormDataList().get(i).getmValue() + bean.getmFormDataList().get(i).getmKeyUnit());
                    }
                    valueTextView.setTextColor(getResources().getColor(R.color.text_black_222222));
                    valueTextView.setTextSize(14);
                    valueTextView.setLayoutParams(layoutParams2);
                    linearLayout.addView(valueTextView);
                    formDataLayout.addView(linearLayout);
                }

            }
            formDataLayout.setVisibility(View.VISIBLE);
        }
        else {
            formDataLayout.setVisibility(View.GONE);
        }
        // The attachment section appears only when resources exist. Its label comes from the first
        // resource's attachment type name. The count text is the list size plus a fixed suffix.
        if (bean.getmResourceDataList() != null && bean.getmResourceDataList().size() > 0) {
            attachmentTypeNameView.setText(bean.getmResourceDataList().get(0).getmAttachmentTypeName());
            imageLayout.setVisibility(View.VISIBLE);
            imageCountView.setText(bean.getmResourceDataList().size() + "\u5f20");
            ArrayList<PubImageBean> imageBeens = new ArrayList<>();
            // Each resource is copied field by field into a PubImageBean for
            // AttachmentImageAdapter. The attachment type name fills both type_name and
            // attachment_type_name.
            for (DealCasePhaseDetailBean.ResourceDataBean itemBean : bean.getmResourceDataList()) {

                PubImageBean imageBean = new PubImageBean();
                imageBean.setImg_key(itemBean.getmKey());
                imageBean.setImg_ext(itemBean.getmExt());
                imageBean.setOrigin_img_url(itemBean.getmOriginImgUrl());
                imageBean.setThumbnail_img_url(itemBean.getmThumbnailImgUrl());
                imageBean.setPic_type(itemBean.getmAttachmentType());
                imageBean.setType_name(itemBean.getmAttachmentTypeName());
                imageBean.setAttachment_type_name(itemBean.getmAttachmentTypeName());
                imageBean.setAttachment_status(itemBean.getmAttachmentStatus());
                imageBean.setAttachment_status_name(itemBean.getmAttachmentStatusName());
                imageBean.setId(itemBean.getmAttachmentId());
                imageBeens.add(imageBean);
            }
            // A new adapter is set on every call, replacing any earlier one.
            imageListView.setAdapter(new AttachmentImageAdapter(imageBeens, this, 3, true, false));
        }
        else {
            imageLayout.setVisibility(View.GONE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_node_detail;
    }
}
