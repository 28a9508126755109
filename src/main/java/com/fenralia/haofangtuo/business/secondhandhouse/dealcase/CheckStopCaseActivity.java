/*
 * Loads the stop-case reason for the order id passed in "_orderID" and shows it read-only.
 * onCreate binds the views, clears the window background and starts the request. A non-null
 * response fills the order number, status, address, update time, reason text and attachment
 * thumbnails. The reason and remark share one text view. Attachment resources are converted to
 * PubImageBean entries for the shared horizontal adapter, and the loading indicator is dismissed
 * in onFinal on both outcomes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseCloseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AttachmentImageAdapter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

/*
* Description: 查看客户中止原因
*/
@Instrumented
@Route(
        path = "/view/checkStopCaseReason"
)
public class CheckStopCaseActivity extends BaseHftTitleActivity {

    /**
     * Sent to getStopCaseReason and recorded as a page parameter when non-empty.
     */
    @Autowired(
            name = "_orderID"
    )
    String orderId = "";
    TextView orderNoView;
    TextView statusView;
    TextView addressView;
    TextView reasonView;
    TextView updateTimeView;
    HListView attachmentList;
    RelativeLayout attachmentLayout;
    TextView attachmentCount;

    /**
     * Runs after super.onCreate and before the request, because the response callback writes
     * straight into these views.
     */
    private void bindViews() {
        attachmentLayout = (RelativeLayout) findViewById(R.id.case_attachment_img_rl);
        addressView = (TextView) findViewById(R.id.tv_check_stop_case_address);
        reasonView = (TextView) findViewById(R.id.tvStopReason);
        attachmentCount = (TextView) findViewById(R.id.case_attachment_img_count);
        orderNoView = (TextView) findViewById(R.id.tv_check_stop_case_no);
        updateTimeView = (TextView) findViewById(R.id.tvStopTime);
        statusView = (TextView) findViewById(R.id.tv_check_stop_case_status);
        attachmentList = (HListView) findViewById(R.id.case_attachment_img_list_hlistview);
    }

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

    private void initWindow() {
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.check_close_case_reason_title);
    }

    /**
     * Fetches the stop reason, not a list; the response reuses the close-case detail type. A null
     * body leaves the views untouched. Failure code -1 shows a generic network message, and other
     * codes show the server's message.
     */
    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getStopCaseReason(orderId, new HttpCallback<CaseCloseDetailBean>() {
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
     * The remark is appended to the reason on a new line only when it is non-empty. For example,
     * reason "A" with remark "B" shows "A\nB", and with an empty remark it shows "A".
     */
    void bindDetail(CaseCloseDetailBean item) {
        orderNoView.setText(item.getOrderNo());
        statusView.setText(item.getOrderStatusName());
        addressView.setText(item.getAddress());
        updateTimeView.setText(item.getUpdateTime());
        if(TextUtils.isEmpty(item.getRemark())) {
            reasonView.setText(item.getReason());
        } else {
            reasonView.setText(item.getReason() + "\n" + item.getRemark());
        }
        ArrayList<PubImageBean> list = new ArrayList<PubImageBean>();
        // Each resource's key, extension, URLs, type, status and id are copied field by field into
        // a PubImageBean, in server order.
        for (DealCasePhaseDetailBean.ResourceDataBean dataBean:item.getAttachmentUrl()) {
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
     * An empty list hides the attachment block. Otherwise the block shows a count such as "2张" for
     * two images, and a fresh adapter is set on the horizontal list.
     */
    void bindAttachments(ArrayList<PubImageBean> list) {
        if (list == null || list.size() <= 0) {
            attachmentLayout.setVisibility(View.GONE);
            return;
        }
        attachmentLayout.setVisibility(View.VISIBLE);
        attachmentCount.setText(list.size() + "张");
        AttachmentImageAdapter mImgAdapter = new AttachmentImageAdapter(
                list ,
                this, 3);
        attachmentList.setAdapter(mImgAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_stop_case;
    }
}
