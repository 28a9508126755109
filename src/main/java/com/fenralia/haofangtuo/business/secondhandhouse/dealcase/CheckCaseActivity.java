/*
 * Shows a read-only view of a closed deal case for the order id passed in the route's "_orderID"
 * extra. onCreate binds the views, reads the screen width and then requests the close-case detail.
 * A non-null response fills the order number, status, address, optional remark, module labels and
 * attachment thumbnails. Each attachment resource record is copied into a PubImageBean so the
 * shared AttachmentImageAdapter can show it in the horizontal list. The loading indicator shown
 * before the request is dismissed in onFinal on both success and failure.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseCloseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AttachmentImageAdapter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.LabelView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

@Instrumented
@Route(path = "/view/checkCase")
public class CheckCaseActivity extends BaseHftTitleActivity {
    /**
     * Sent to getCloseCaseDetail and recorded as a page parameter; it is null when the route gave
     * no extra.
     */
    @Autowired(name = "_orderID")
    String orderId = "";
    TextView orderNoView;
    TextView statusView;
    TextView addressView;
    TextView remarkView;
    TextView remarkTitleView;
    LabelView moduleLabelView;
    HListView attachmentList;
    RelativeLayout attachmentLayout;
    TextView attachmentCount;
    View bottomLine;
    /**
     * Display width in pixels, captured once in initWindow and used to size the module labels.
     */
    private int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_case;
    }

    private void bindViews() {
        remarkTitleView = (TextView) findViewById(R.id.tv_case_remark_title);
        orderNoView = (TextView) findViewById(R.id.tv_check_case_no);
        bottomLine = findViewById(R.id.bottom_line);
        remarkView = (TextView) findViewById(R.id.tv_case_remark);
        statusView = (TextView) findViewById(R.id.tv_check_case_status);
        attachmentLayout = (RelativeLayout) findViewById(R.id.case_attachment_img_rl);
        attachmentCount = (TextView) findViewById(R.id.case_attachment_img_count);
        moduleLabelView = (LabelView) findViewById(R.id.label_LabelView);
        attachmentList = (HListView) findViewById(R.id.case_attachment_img_list_hlistview);
        addressView = (TextView) findViewById(R.id.tv_check_case_address);
    }

    /**
     * The order matters: views must be bound and screenWidth set before the request, because the
     * response callback writes into those views and the label layout divides screenWidth.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        initWindow();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id",orderId);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Clears the window background drawable, then reads the default display's width in pixels into
     * screenWidth.
     */
    private void initWindow() {
        getWindow().setBackgroundDrawable(null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.check_case_title);
    }

    /**
     * A null or empty module list hides the label view completely. Otherwise the labels are laid
     * out against the full screen width, with a per-label width of screenWidth / 6; for example,
     * 1080 pixels gives 180.
     */
    void bindModuleLabels(ArrayList<CaseModuleBean> mModuleList, LabelView labelView) {
        if (mModuleList != null && mModuleList.size() != 0) {
            labelView.setLabelList(screenWidth, mModuleList,12, screenWidth / 6);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this loads the close-case detail for orderId. A null body is ignored, so
     * the views keep their layout defaults. Failure code -1 shows a generic network message, and
     * any other code shows the server's message.
     */
    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getCloseCaseDetail(orderId, new HttpCallback<CaseCloseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, CaseCloseDetailBean caseCloseDetailBean, HttpResult httpResult) {
                if (null != caseCloseDetailBean) {
                    bindDetail(caseCloseDetailBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * When the remark is empty, its title, its text and the bottom divider are hidden together.
     * Otherwise all three are shown, which keeps the divider tied to the remark section.
     */
    void bindDetail(CaseCloseDetailBean item) {
        orderNoView.setText(item.getOrderNo());
        statusView.setText(item.getOrderStatusName());
        addressView.setText(item.getAddress());
        if (TextUtils.isEmpty(item.getRemark())) {
            remarkTitleView.setVisibility(View.GONE);
            remarkView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        } else {
            remarkTitleView.setVisibility(View.VISIBLE);
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(item.getRemark());
            bottomLine.setVisibility(View.VISIBLE);
        }
        bindModuleLabels(item.getModuleList(), moduleLabelView);
        ArrayList<PubImageBean> list = new ArrayList<PubImageBean>();
        // Copies each resource's key, extension, original and thumbnail URLs, type, status and id
        // into a PubImageBean, keeping the server's order.
        for (DealCasePhaseDetailBean.ResourceDataBean dataBean : item.getAttachmentUrl()) {
            PubImageBean imageBean = new PubImageBean();
            imageBean.setImg_key(dataBean.getmKey());
            imageBean.setImg_ext(dataBean.getmExt());
            imageBean.setOrigin_img_url(dataBean.getmOriginImgUrl());
            imageBean.setThumbnail_img_url(dataBean.getmThumbnailImgUrl());
            imageBean.setPic_type(dataBean.getmAttachmentType());
            imageBean.setAttachment_type_name(dataBean.getmAttachmentTypeName());
            imageBean.setAttachment_status(dataBean.getmAttachmentStatus());
            imageBean.setAttachment_status_name(dataBean.getmAttachmentStatusName());
            imageBean.setId(dataBean.getmAttachmentId());
            list.add(imageBean);
        }
        bindAttachments(list);
    }

    /**
     * An empty list hides the whole attachment block. Otherwise the block is shown with a count
     * label, for example 4 items gives "4张", and a new adapter replaces any previous one on the
     * horizontal list.
     */
    void bindAttachments(ArrayList<PubImageBean> list) {
        if (list == null || list.size() <= 0) {
            attachmentLayout.setVisibility(View.GONE);
            return;
        }
        attachmentLayout.setVisibility(View.VISIBLE);
        attachmentCount.setText(list.size() + "张");
        AttachmentImageAdapter mImgAdapter = new AttachmentImageAdapter(
                list,
                this, 3);
        attachmentList.setAdapter(mImgAdapter);
    }
}
