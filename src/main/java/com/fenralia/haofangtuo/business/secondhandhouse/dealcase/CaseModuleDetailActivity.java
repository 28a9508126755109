/*
 * Shows the phases of one deal-case stage, looked up by orderId and stageType. onCreate configures
 * the list and calls getListParamBuilder, which requests getCaseModuleDetail. On success,
 * showStageInfo fills the header and the returned phase list replaces phaseDetailList, then
 * refreshPhaseList attaches or refreshes the inner adapter. The adapter reads phaseDetailList
 * directly, so the activity and adapter share one list reference. At bind time each row builds its
 * form-data lines and attachment thumbnails from scratch.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleDetailListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleDetailModuleBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FormDataJsonBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AttachmentImageAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/CaseModuleDetail")
@Instrumented
public class CaseModuleDetailActivity extends BaseHftTitleActivity {

    /**
     * The injected value replaces this default and is sent as the request parameter. onResume also
     * records it for analytics on every resume.
     */
    @Autowired(name = "_orderID")
    String orderId = "";

    /**
     * The default 70 is kept only when the launching Intent carries no "stageType" extra.
     */
    @Autowired(name = "stageType")
    int stageType = 70;

    TextView stageNameText;
    TextView stageStatusText;
    SwipeRefreshRecyclerView moduleListView;
    private CaseModuleDetailAdapter adapter;
    /**
     * This list is shared with the adapter, which reads it for both item count and binding. It
     * starts empty so getItemCount returns 0 before data arrives. It is only ever reassigned to a
     * non-null response list, and the reference is held rather than copied.
     */
    private List<CaseModuleDetailModuleBean> phaseDetailList = new ArrayList<CaseModuleDetailModuleBean>();
    TextView stageOwnerText;
    TextView stageOwnerTimeText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_module_detail;
    }

    /**
     * onCreate calls this right after super.onCreate and before any use of moduleListView; until
     * then every view field is null.
     */
    private void initViews() {
        stageNameText = (TextView) findViewById(R.id.stage_name);
        stageStatusText = (TextView) findViewById(R.id.stage_status);
        moduleListView = (SwipeRefreshRecyclerView) findViewById(R.id.module_detail_list_view);
        stageOwnerText = (TextView) findViewById(R.id.stage_owner_name);
        stageOwnerTimeText = (TextView) findViewById(R.id.stage_owner_time);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();

        // Pull-to-refresh and load-more are both off, so the single request in getListParamBuilder
        // is the only data load. The spinner is shown at a 24dp offset until refreshPhaseList
        // stops it.
        moduleListView.setRefreshable(false);
        moduleListView.setIsLoadMore(false);
        moduleListView.setProgressViewOffset(false, 0,
                DensityUtil.dipToPx(this, 24));
        moduleListView.setRefreshing(true);

        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.case_module_detail);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();

        StatisHelper.recordPageParameter("order_id", orderId);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * The request pairs showDefaultLoading with dismissLoading in onFinal, and its callbacks run
     * showStageInfo and refreshPhaseList in that order.
     */
    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getCaseModuleDetail(orderId, stageType, new HttpCallback<CaseModuleDetailListBean>() {
            @Override
            public void onSuccess(int code, String msg, CaseModuleDetailListBean bean, HttpResult res) {
                // Any earlier network-error state is cleared as soon as a response arrives.
                moduleListView.showNetWorkErr(false);

                // When bean is null, neither the header nor the list is touched.
                if (bean != null) {
                    //显示节点相关信息
                    showStageInfo(bean);

                    // A null phase list keeps the previous list, and refreshPhaseList still runs
                    // so the spinner can stop.
                    if (bean.getPhase_detail_response_data_list() != null) {
                        phaseDetailList = bean.getPhase_detail_response_data_list();
                    }
                    //更新列表数据
                    refreshPhaseList();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                moduleListView.showNetWorkErr(true);
                // Code -1 is treated as a connection problem and gets a fixed message saying the
                // network has an issue. Any other code passes the server's msg through instead.
                if (code == -1) {
                    callPhone("网络有点问题");
                } else {
                    callPhone(msg);
                }
            }

            @Override
            public void onFinal() {
                // This closes the loading indicator opened by showDefaultLoading at the start of
                // the request.
                dismissLoading();
            }
        });
    }

    /**
     * 显示节点相关信息
     */
    void showStageInfo(CaseModuleDetailListBean bean) {
        stageNameText.setText(bean.getStage_type_name());
        stageStatusText.setText(bean.getStage_status_name());
        // The handler name is prefixed with the label "受理人：" ("handler:").
        stageOwnerText.setText("受理人：" + bean.getStage_owner_name());

        // The start time must be a numeric string. An empty value or a value such as "0" leaves
        // the time text as it was, while "1500000000000" is formatted as a yyyy-MM-dd date.
        if (!TextUtils.isEmpty(bean.getStage_owner_starttime()) && Long.valueOf(bean.getStage_owner_starttime()) > 0) {
            stageOwnerTimeText.setText("受理时间：" + DateUtil.formatDate(Long.valueOf(bean.getStage_owner_starttime()), "yyyy-MM-dd"));
        }
    }

    /**
     * 更新列表数据
     */
    void refreshPhaseList() {
        // With no phases, only the spinner is stopped. The empty view is not changed and no
        // adapter is created.
        if (phaseDetailList == null || phaseDetailList.size() == 0) {
            moduleListView.setRefreshing(false);
            return;
        }

        moduleListView.showEmptyView(false);

        // The first non-empty result creates the adapter. Later results only notify, because the
        // adapter reads the reassigned phaseDetailList field directly.
        if (adapter == null) {
            adapter = new CaseModuleDetailAdapter(this);
            moduleListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        finishLoading();
    }

    void finishLoading() {
        moduleListView.onCompleted();
    }

    /**
     * This is a non-static inner class so it can reach phaseDetailList and the activity's
     * resources.
     */
    @Instrumented
    public class CaseModuleDetailAdapter extends RecyclerView.Adapter<CaseModuleDetailAdapter.DetailViewHolder> implements View.OnClickListener {

        /**
         * This is the activity itself, since refreshPhaseList passes this; it is used for colors
         * and for the attachment adapter.
         */
        private Context context;

        public CaseModuleDetailAdapter(Context context) {
            this.context = context;
        }

        @Override
        public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(DetailViewHolder holder, int position) {
            bindItemHolder(holder, position);
        }

        public DetailViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root layout params from the item XML are not
            // applied to the row.
            View view = LayoutInflater.from(CaseModuleDetailActivity.this).inflate(
                    R.layout.item_case_module_detail_list, null);
            // Each row click goes to onClick, which only reports the event to CrashTrail.
            view.setOnClickListener(this);
            return new DetailViewHolder(view);
        }

        public void bindItemHolder(DetailViewHolder holder, int position) {
            // A null bean leaves the holder showing whatever a recycled row last bound.
            final CaseModuleDetailModuleBean bean = phaseDetailList.get(position);
            if (bean != null) {
                holder.phaseTypeNameText.setText(bean.getPhase_type_name());
                // The complete date is handled in three cases. An empty value hides the text, and
                // a positive value shows "完成日期:" plus the yyyy-MM-dd date. A value like "0" clears
                // the text but keeps the previous visibility.
                if (TextUtils.isEmpty(bean.getComplete_date())) {
                    holder.completeDateText.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(bean.getComplete_date()) && Long.valueOf(bean.getComplete_date()) > 0) {
                    holder.completeDateText.setText("完成日期:" + DateUtil.formatDate(Long.valueOf(bean.getComplete_date()), "yyyy-MM-dd"));
                    holder.completeDateText.setVisibility(View.VISIBLE);
                } else {
                    holder.completeDateText.setText("");
                }

                if (bean.getForm_data() != null && bean.getForm_data().size() > 0) {
                    int len = bean.getForm_data().size();

                    // Holders are recycled, so old form rows are removed first; otherwise each
                    // rebind would append another copy of every line.
                    holder.formDataContainer.removeAllViews();
                    for (int i = 0; i < len; i++) {
                        // Each form entry gets its own horizontal row, with the key name on the
                        // left and, for ordinary keys, the value on the right.
                        final LinearLayout linearLayout = new LinearLayout(CaseModuleDetailActivity.this);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 2;
                        // The 8dp top margin spaces the rows apart, and the same params object is
                        // reused for the nested supervision rows.
                        layoutParams.topMargin = DensityUtil.dipToPx(CaseModuleDetailActivity.this, 8);
                        linearLayout.setLayoutParams(layoutParams);

                        final TextView keyText = new TextView(CaseModuleDetailActivity.this);
                        keyText.setText(bean.getForm_data().get(i).getKey_name());
                        keyText.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
                        keyText.setTextSize(14);
                        // The key and value views share these params, with width 0 and weight 1
                        // each, so they split the row into equal halves.
                        final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.weight = 1;
                        keyText.setLayoutParams(linearLayoutParams);
                        linearLayout.addView(keyText);

                        // For these two keys, the key row is added on its own with no value view.
                        // The value is a JSON array of arrays, and every inner item becomes an
                        // extra row below it.
                        if ("supervision_list".equals(bean.getForm_data().get(i).getKey()) ||
                                "thaw_list".equals(bean.getForm_data().get(i).getKey())) {
                            holder.formDataContainer.addView(linearLayout);
                            // 值为 JSON 数组，每项再逐行展开
                            List<ArrayList<FormDataJsonBean>> formDataList = JsonUtil.parseList(bean.getForm_data().get(i).getValue(), new TypeReference<List<ArrayList<FormDataJsonBean>>>() {
                            });
                            // If parsing yields null or an empty list, only the key row is shown
                            // for this entry.
                            if (formDataList != null && formDataList.size() > 0) {
                                for (ArrayList<FormDataJsonBean> supervisionList : formDataList) {
                                    for (int j = 0; j < supervisionList.size(); j++) {
                                        LinearLayout supervisionLinearLayout = new LinearLayout(CaseModuleDetailActivity.this);
                                        supervisionLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        supervisionLinearLayout.setLayoutParams(layoutParams);

                                        TextView supervisionKeyText = new TextView(CaseModuleDetailActivity.this);
                                        // Two full-width spaces indent the nested key so it reads
                                        // as a child of the list's key row.
                                        supervisionKeyText.setText("　　" + supervisionList.get(j).getKeyName());
                                        supervisionKeyText.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
                                        supervisionKeyText.setTextSize(14);
                                        supervisionKeyText.setLayoutParams(linearLayoutParams);
                                        supervisionLinearLayout.addView(supervisionKeyText);

                                        TextView supervisionValueText = new TextView(CaseModuleDetailActivity.this);

                                        // The nested value is shown as the value followed directly
                                        // by its unit.
                                        supervisionValueText.setText(supervisionList.get(j).getValue() + supervisionList.get(j).getUnit());
                                        supervisionValueText.setTextColor(getResources().getColor(R.color.text_black_222222));
                                        supervisionValueText.setTextSize(14);
                                        // Keeping the value to one line keeps each nested row at a
                                        // single text line.
                                        supervisionValueText.setSingleLine(true);
                                        supervisionValueText.setLayoutParams(linearLayoutParams);
                                        supervisionLinearLayout.addView(supervisionValueText);
                                        holder.formDataContainer.addView(supervisionLinearLayout);
                                    }
                                }
                            }
                        } else {
                            TextView valueText = new TextView(CaseModuleDetailActivity.this);
                            // The date is shown only for a non-empty, positive numeric value;
                            // otherwise the value view stays blank but is still added.
                            if ("complete_date".equals(bean.getForm_data().get(i).getKey())) {
                                if (!TextUtils.isEmpty(bean.getForm_data().get(i).getValue()) && Long.valueOf(bean.getForm_data().get(i).getValue()) > 0) {
                                    valueText.setText(DateUtil.formatDate(Long.valueOf(bean.getForm_data().get(i).getValue()), "yyyy-MM-dd"));
                                }
                            }else if ("is_loan".equals(bean.getForm_data().get(i).getKey())||
                                    "is_property".equals(bean.getForm_data().get(i).getKey())||
                                        "net_is_property".equals(bean.getForm_data().get(i).getKey())||
                                        "is_restricted".equals(bean.getForm_data().get(i).getKey())) {
                                if ("1".equals(bean.getForm_data().get(i).getValue())) {
                                    valueText.setText("是");

                                } else {
                                    valueText.setText("否");

                                }
                            }else {
                                // Other keys show the value followed by its unit; for example,
                                // value "120" with unit "m²" shows "120m²".
                                valueText.setText(bean.getForm_data().get(i).getValue() + bean.getForm_data().get(i).getKey_unit());
                            }
                            valueText.setTextColor(context.getResources().getColor(R.color.text_black_222222));
                            valueText.setTextSize(14);
                            valueText.setLayoutParams(linearLayoutParams);
                            linearLayout.addView(valueText);
                            holder.formDataContainer.addView(linearLayout);
                        }
                    }
                    // The container is visible only when form data exists, so rows without form
                    // data collapse it.
                    holder.formDataContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.formDataContainer.setVisibility(View.GONE);
                }

                // The attachment category label comes from the first attachment only. The count
                // reflects every attachment, so three attachments show "3张" (three images).
                if (bean.getResource_attach_data_list() != null && bean.getResource_attach_data_list().size() > 0) {
                    holder.attachmentTypeNameText.setText(bean.getResource_attach_data_list().get(0).getmAttachmentTypeName());
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    holder.imageCountText.setText("" + bean.getResource_attach_data_list().size() + "张");
                    ArrayList<PubImageBean> imageList = new ArrayList<PubImageBean>();
                    // Each attachment is copied field by field into a PubImageBean, the type
                    // AttachmentImageAdapter takes.
                    for (DealCasePhaseDetailBean.ResourceDataBean resourceDataBean : bean.getResource_attach_data_list()) {
                        PubImageBean pubImageBean = new PubImageBean();
                        pubImageBean.setImg_key(resourceDataBean.getmKey());
                        pubImageBean.setImg_ext(resourceDataBean.getmExt());
                        pubImageBean.setOrigin_img_url(resourceDataBean.getmOriginImgUrl());
                        pubImageBean.setThumbnail_img_url(resourceDataBean.getmThumbnailImgUrl());
                        pubImageBean.setPic_type(resourceDataBean.getmAttachmentType());
                        pubImageBean.setType_name(resourceDataBean.getmAttachmentTypeName());
                        // The attachment type name fills both type_name and attachment_type_name.
                        pubImageBean.setAttachment_type_name(resourceDataBean.getmAttachmentTypeName());
                        pubImageBean.setAttachment_status(resourceDataBean.getmAttachmentStatus());
                        pubImageBean.setAttachment_status_name(resourceDataBean.getmAttachmentStatusName());
                        pubImageBean.setId(resourceDataBean.getmAttachmentId());

                        imageList.add(pubImageBean);
                    }
                    // A new adapter is built on every bind, so a recycled row never keeps the
                    // previous phase's images.
                    holder.imageListView.setAdapter(new AttachmentImageAdapter(imageList, context, 3, true, false));
                } else {
                    holder.imageContainer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // This cannot be null, because phaseDetailList starts as an empty list and is only
            // replaced by non-null lists.
            return phaseDetailList.size();
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CaseModuleDetailActivity.class);
        }

        /**
         * The holder looks each item view up once by id so binding does not repeat findViewById
         * calls.
         */
        class DetailViewHolder extends RecyclerView.ViewHolder {
            TextView phaseTypeNameText;
            TextView completeDateText;      //完成日期
            TextView attachmentTypeNameText;//附件分类type
            HListView imageListView;
            TextView imageCountText;
            RelativeLayout imageContainer;
            LinearLayout formDataContainer; //表单数据容器

            public DetailViewHolder(View itemView) {
                super(itemView);
                phaseTypeNameText = (TextView) itemView.findViewById(R.id.tv_phase_type_name);
                completeDateText = (TextView) itemView.findViewById(R.id.tv_complete_date);
                attachmentTypeNameText = (TextView) itemView.findViewById(R.id.tv_attachment_type_name);
                imageListView = (HListView) itemView.findViewById(R.id.case_module_detail_img_list_hlistview);
                imageCountText = (TextView) itemView.findViewById(R.id.case_module_detail_img_count);
                imageContainer = (RelativeLayout) itemView.findViewById(R.id.case_module_img_rl);
                formDataContainer = (LinearLayout) itemView.findViewById(R.id.case_form_data_ll);
            }
        }
    }
}
