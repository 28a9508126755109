/*
 * Shows one reservation's detail screen. loadDetail fetches the data by reserveId, remindStatus
 * and sourceType and stores it in detailBean. getListParamBuilder then fills the views, and
 * updateOperationButtons chooses the visible actions from sourceType, the reservation status and
 * the server's operate-button flags. Clicks go through onRightClick and onActionButtonClick, which
 * branch on the texts set earlier and open other routes with request codes 1 to 5.
 * onActivityResult reloads the detail when any of those screens returns RESULT_OK. The action
 * handlers read detailBean, so they rely on a completed load.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.base.Refreshable;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/reservationDetailVC")
@Instrumented
public class ReservationListDetailActivity extends BaseHftTitleActivity {
    /**
     * Filled from the launch intent by the generated ARouter injector under these extra names;
     * each stays 0 when its extra is missing. All three are sent to the detail request, and
     * reserveId is also passed to every follow-up screen.
     */
    @Autowired(name = "_reserveID")
    int reserveId;
    @Autowired(name = "_sourceType")
    int sourceType;
    @Autowired(name = "remind_status")
    int remindStatus;

    TextView reserveNoText;
    TextView createTimeText;
    TextView typeNameText;
    TextView statusText;

    TextView methodNameText;
    TextView addressText;
    TextView appointmentTimeText;
    TextView signedTimeText;
    TextView contactNameText;

    RelativeLayout creatorContainer;
    TextView creatorText;
    TextView takeUserText;

    View imageDivider;
    LinearLayout imageContainer;
    TextView imageNumText;
    HListView imageListView;
    /**
     * Set only by a successful load, and replaced on every reload. The view filling, button rules,
     * popup menu, contact list and submit action all read it.
     */
    private ReservationListDetailBean detailBean;
    LinearLayout trackDetailContainer;

    LinearLayout orderDetailContainer;
    TextView orderNoText;
    private TextView caseDetailEntry;
    TextView orderSourceText;
    TextView orderModeText;
    TextView orderOwnerNameText;
    TextView houseNoText;
    TextView propertyAddressText;
    TextView ownerInfoText;
    TextView customerNoText;
    TextView customerInfoText;

    LinearLayout phoneContainer;
    LinearLayout modifyContainer;
    IconFontTextView modifyIcon;
    TextView writeTrackButton;
    TextView commitButton;
    TextView superButton;
    TextView phoneIconTv;

    /**
     * Created on the first call-button press and reused afterwards; later presses only swap in a
     * fresh owner list.
     */
    private OwnerPhonePopupWindow contactDialog;
    /**
     * Created once, when a status-3 reservation under source type 103 allows withdraw or
     * terminate. It stays null otherwise, and onRightClick then ignores the "more" icon.
     */
    private MaskPopupWindow moreOperationPopup;
    /**
     * One-time guide overlay. It is shown only while the "key_detail_guide" preference is still
     * true, and the guide's OK button sets that preference to false.
     */
    FrameLayout detailGuideView;

    @Override
    public void onRightClick() {
        // rightTv holds either a plain text label or an icon-font glyph, set by
        // updateOperationButtons. "退单" opens terminate_sign with task type 2 and "终止" with task
        // type 1, both with request code 2, so onActivityResult reloads on success.
        if ("退单".equals(rightTv.getText().toString())) {
            ARouter.getInstance().build("/view/terminate_sign")
                    .withString("referer_m", "yydxq")
                    .withInt("_taskType", 2)
                    .withInt("_reserveID", reserveId)
                    .navigation(this, 2);
        } else if ("终止".equals(rightTv.getText().toString())) {
            ARouter.getInstance().build("/view/terminate_sign")
                    .withString("referer_m", "yydxq")
                    .withInt("_taskType", 1)
                    .withInt("_reserveID", reserveId)
                    .navigation(this, 2);
        } else {
            // Any other text is the "more" icon, which toggles the popup built by
            // initMoreOperationPopup.
            if (moreOperationPopup != null) {
                if (moreOperationPopup.isShowing()) {
                    moreOperationPopup.dismiss();
                } else {
                    // The offsets are given in dp and converted to pixels for this screen: 66 dp
                    // to the left and 17 dp up from rightTv's lower-left corner.
                    moreOperationPopup.showAsDropDown(rightTv, -DensityUtil.dip2px(this, 66.0F), -DensityUtil.dip2px(this, 17.0F));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_reservation_list_detail;
    }

    /**
     * Binds every view by id, then attaches click listeners. Each listener first reports the click
     * to CrashTrail and then forwards it to onRightClick or onActionButtonClick, which tell the
     * sources apart by view id.
     */
    void initViews() {
        creatorText = (TextView) findViewById(R.id.sign_reserve_creator);
        imageDivider = findViewById(R.id.sign_reserve_image_divider);
        commitButton = (TextView) findViewById(R.id.sign_reserve_commit_btn);
        orderModeText = (TextView) findViewById(R.id.sign_reserve_order_mode);
        appointmentTimeText = (TextView) findViewById(R.id.sign_reserve_appointment_time);
        propertyAddressText = (TextView) findViewById(R.id.sign_reserve_property_address);
        orderOwnerNameText = (TextView) findViewById(R.id.sign_reserve_trade_owner_name);
        signedTimeText = (TextView) findViewById(R.id.sign_reserve_signed_time);
        orderDetailContainer = (LinearLayout) findViewById(R.id.sign_reserve_order_detail);
        modifyIcon = (IconFontTextView) findViewById(R.id.sign_reserve_modify_icon);
        creatorContainer = (RelativeLayout) findViewById(R.id.sign_reserve_creator_container);
        imageContainer = (LinearLayout) findViewById(R.id.sign_reserve_image_container);
        writeTrackButton = (TextView) findViewById(R.id.sign_reserve_write_track_btn);
        methodNameText = (TextView) findViewById(R.id.sign_reserve_method_name);
        typeNameText = (TextView) findViewById(R.id.sign_reserve_type_name);
        houseNoText = (TextView) findViewById(R.id.sign_reserve_house_no);
        ownerInfoText = (TextView) findViewById(R.id.sign_reserve_owner_info);
        superButton = (TextView) findViewById(R.id.sign_reserve_super_button);
        customerNoText = (TextView) findViewById(R.id.sign_reserve_customer_no);
        orderSourceText = (TextView) findViewById(R.id.sign_reserve_order_source);
        reserveNoText = (TextView) findViewById(R.id.sign_reserve_no);
        statusText = (TextView) findViewById(R.id.sign_reserve_status);
        createTimeText = (TextView) findViewById(R.id.sign_reserve_create_time);
        imageNumText = (TextView) findViewById(R.id.sign_reserve_image_num);
        contactNameText = (TextView) findViewById(R.id.sign_reserve_contact_name);
        detailGuideView = (FrameLayout) findViewById(R.id.sign_reserve_detail_guide);
        modifyContainer = (LinearLayout) findViewById(R.id.sign_reserve_modify_container);
        trackDetailContainer = (LinearLayout) findViewById(R.id.sign_reserve_track_detail);
        phoneContainer = (LinearLayout) findViewById(R.id.sign_reserve_phone_container);
        takeUserText = (TextView) findViewById(R.id.sign_reserve_take_user);
        customerInfoText = (TextView) findViewById(R.id.sign_reserve_customer_info);
        orderNoText = (TextView) findViewById(R.id.sign_reserve_order_no);
        caseDetailEntry = (TextView) findViewById(R.id.sign_reserve_order_case_detail_entry);
        addressText = (TextView) findViewById(R.id.sign_reserve_address);
        imageListView = (HListView) findViewById(R.id.sign_reserve_detail_img_list_hlistview);

        // rightTv is inherited from the title-bar base class, so it is null-checked here. onCreate
        // later uses it without a check.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    onRightClick();
                }
            });
        }
        if (phoneContainer != null) {
            phoneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    onActionButtonClick(v);
                }
            });
        }
        if (modifyContainer != null) {
            modifyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    onActionButtonClick(v);
                }
            });
        }
        if (writeTrackButton != null) {
            writeTrackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    onActionButtonClick(v);
                }
            });
        }
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    onActionButtonClick(v);
                }
            });
        }
        if (superButton != null) {
            superButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    onActionButtonClick(v);
                }
            });
        }
        // Unlike the views above, the guide's OK button is used without a null check, so the
        // layout must contain it.
        findViewById(R.id.sign_reserve_detail_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                onActionButtonClick(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // Views must be bound before the loading indicator and the request, because the callback
        // writes straight into them.
        initViews();
        // The right title action stays hidden until updateOperationButtons decides from the loaded
        // flags whether to show it.
        rightTv.setVisibility(View.GONE);
        showDefaultLoading();
        loadDetail();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sign_reservation_list_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return triggers a reload; a cancelled screen leaves the current data
        // in place.
        if (resultCode == RESULT_OK) {
            // Codes 1 to 5 are the request codes this class passes to navigation: 1 for writing a
            // track, 2 for terminate_sign, 3 for acceptor selection, 4 for submitSign and 5 for
            // editing. On any of them the detail is refetched, and RESULT_OK is passed on to
            // whoever opened this screen.
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    showDefaultLoading();
                    loadDetail();
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // reserveId stays 0 when the intent carried no "_reserveID" extra. In that case, no page
        // parameter is recorded.
        if (reserveId > 0) {
            StatisHelper.recordPageParameter("reserve_id", String.valueOf(reserveId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    private void loadDetail() {
        // Every call shows the default loading first, and onFinal dismisses it. The same path
        // serves onCreate, onActivityResult and a successful take-order.
        app.getHaofangtuoApi().signReserveListDetail(reserveId, remindStatus, sourceType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                onDetailLoaded(code, msg, (ReservationListDetailBean) data, httpResult);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // These two response codes get a confirm dialog instead of a plain alert.
                // Confirming closes this screen and opens the reservation manager list with the
                // same source type as _listType and _tabStatus set to 1.
                if (code == 192168 || code == 192169) {
                    showConfirm(msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            ARouter.getInstance().build("/view/reservationManagerController")
                                    .withInt("_listType", sourceType)
                                    .withInt("_tabStatus", 1)
                                    .withString("referer_m", "yydxq")
                                    .navigation();
                        }
                    });
                } else {
                    // Any other failure shows the message and closes the screen, so it never stays
                    // open without detailBean.
                    showAlert(msg);
                    finish();
                }
            }

            @Override
            public void onFinal() {
                // Runs after the success or failure handler, so the loading indicator is cleared
                // either way.
                super.onFinal();
                dismissLoading();
            }

            // A null payload counts as a failure: the screen alerts and closes. Otherwise the bean
            // is kept and every view is refilled from it.
            public void onDetailLoaded(int statusCode, String message, ReservationListDetailBean data, HttpResult httpResult) {
                if (data != null) {
                    detailBean = data;
                    getListParamBuilder();
                } else {
                    showAlert("获取数据失败！");
                    finish();
                }
            }
        });
    }

    /**
     * 数据初始化
     */
    void getListParamBuilder() {
        // Fills all views from detailBean. It runs again on every reload, so each branch sets
        // visibility both ways and old track rows are removed first.
        reserveNoText.setText(detailBean.getmReserveNo());
        createTimeText.setText("发起时间：" + detailBean.getmCreateTime());
        typeNameText.setText(detailBean.getmTypeName());
        statusText.setText(detailBean.getmReserveStatusName());

        methodNameText.setText(detailBean.getmContractTypeName());
        addressText.setText(detailBean.getmReserveAddress());
        appointmentTimeText.setText(detailBean.getmAppointmentTime());
        signedTimeText.setText(detailBean.getmSignedTime());
        contactNameText.setText(detailBean.getmContactName());

        // The creator row needs both a name and a mobile, which is the same condition
        // showContactDialog uses for its creator entry.
        if (TextUtils.isEmpty(detailBean.getmCreateUserName()) || TextUtils.isEmpty(detailBean.getmCreateUserMobile())) {
            creatorContainer.setVisibility(View.GONE);
        } else {
            creatorContainer.setVisibility(View.VISIBLE);
            creatorText.setText(detailBean.getmCreateUserName());
        }

        // An empty acceptor name is shown as "无" rather than left blank.
        if (TextUtils.isEmpty(detailBean.getmTakeUserName())) {
            takeUserText.setText("无");
        } else {
            takeUserText.setText(detailBean.getmTakeUserName());
        }

        // The image block appears only for a non-empty list. The count label reads, for example,
        // "共4张" for four images. The adapter is built with three items per screen width.
        if (detailBean.getmImageList() != null && detailBean.getmImageList().size() > 0) {
            imageDivider.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);
            imageListView.setVisibility(View.VISIBLE);
            imageNumText.setText("共" + detailBean.getmImageList().size() + "张");
            ReservationListAdapter listAdapter = new ReservationListAdapter(detailBean.getmImageList(), this, 3);
            imageListView.setAdapter(listAdapter);
        } else {
            imageDivider.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            imageListView.setVisibility(View.GONE);
        }

        // The track section is shown only when the reported total is above zero. When it is zero,
        // no visibility change is made here.
        if (detailBean.getmTrackList().getmTotal() > 0) {
            trackDetailContainer.setVisibility(View.VISIBLE);

            // Drops the track rows added by an earlier load so that a reload does not duplicate
            // them. Only LinearLayout children are removed, so any other child of the container
            // stays. After a removal, later children shift down one index, and i-- checks the same
            // index again. Example: with children [TextView, LinearLayout, LinearLayout], index 1
            // is removed twice and the loop ends with the TextView alone.
            for (int i = 0; i < trackDetailContainer.getChildCount(); i++) {
                View child = trackDetailContainer.getChildAt(i);
                if (child instanceof LinearLayout) {
                    trackDetailContainer.removeView(child);
                    i--;
                }
            }

            // Example for the limit below: a total of 5 with 3 returned items makes 3 rows; a
            // total of 2 with 3 items makes 2 rows.
            ArrayList<ReservationListDetailBean.TrackInfoBean> trackInfoBeans = detailBean.getmTrackList().getmList();
            // The loop runs to the reported total, but no further than the items returned.
            int trackCount = Math.min(detailBean.getmTrackList().getmTotal(), trackInfoBeans.size());
            for (int i = 0; i < trackCount; i++) {
                ReservationListDetailBean.TrackInfoBean trackInfoBean = trackInfoBeans.get(i);
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sign_reservation_track, null);
                TextView trackTime = (TextView) layout.findViewById(R.id.sign_reserve_track_time);
                trackTime.setText(trackInfoBean.getmCreateTime());
                TextView trackName = (TextView) layout.findViewById(R.id.sign_reserve_track_name);
                trackName.setText(trackInfoBean.getmCreateUserName());
                TextView trackReason = (TextView) layout.findViewById(R.id.sign_reserve_track_reason);
                trackReason.setText(trackInfoBean.getmTrackInfo());
                // The first row hides its top divider, so dividers appear only between rows.
                if (i == 0) {
                    View divider = layout.findViewById(R.id.sign_reserve_track_divide);
                    divider.setVisibility(View.GONE);
                }
                trackDetailContainer.addView(layout);
            }
        }

        // Called before the status switch below. The switch only recolours the status and fills
        // the order block, so it does not undo the action setup.
        updateOperationButtons();

        // Statuses 1, 2, 3 and 6 share one text colour, 4 and 5 get their own, and any other
        // status keeps the layout's colour.
        switch (detailBean.getmReserveStatus()) {
            case 1:
            case 2:
            case 3:
            case 6:
                statusText.setTextColor(getResources().getColor(R.color.text_3b4263_color));
                break;
            // Only status 4 shows and fills the order block. Owner and customer are each shown as
            // name and mobile joined by a single space.
            case 4:
                statusText.setTextColor(getResources().getColor(R.color.text_73C473));
                orderDetailContainer.setVisibility(View.VISIBLE);
                orderNoText.setText(detailBean.getmOrderBean().getmOrderNo());
                orderSourceText.setText(detailBean.getmOrderBean().getmOrderSourceName());
                orderModeText.setText(detailBean.getmOrderBean().getmOrderMode());
                orderOwnerNameText.setText(detailBean.getmOrderBean().getmOrderOwnerName());
                // An empty house number is shown as "/".
                if (TextUtils.isEmpty(detailBean.getmOrderBean().getmHouseNo())) {
                    houseNoText.setText("/");
                } else {
                    houseNoText.setText(detailBean.getmOrderBean().getmHouseNo());
                }
                propertyAddressText.setText(detailBean.getmOrderBean().getmPropertyAddress());
                ownerInfoText.setText(detailBean.getmOrderBean().getmOwnerName() + " " + detailBean.getmOrderBean().getmOwnerMobile());
                customerNoText.setText(detailBean.getmOrderBean().getmCustomerNo());
                customerInfoText.setText(detailBean.getmOrderBean().getmCustomerName() + " " + detailBean.getmOrderBean().getmCustomerMobile());
                // The listener reads detailBean when it is clicked, not when it is attached, so
                // after a reload it opens the case detail for the newest order number.
                caseDetailEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                        ARouter.getInstance().build("/view/esfDealCaseDetailHomeViewController")
                                .withString("referer_m", "yydxq")
                                .withString("order_no", detailBean.getmOrderBean().getmOrderNo())
                                .navigation();
                    }
                });
                break;
            case 5:
                statusText.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
                break;
        }
    }

    /**
     * Sets the action views for each source type and reservation status. In every branch where an
     * action flag is not 1, the super button falls back to "拨打电话" and phoneContainer is hidden, so
     * only one call entry is shown. The texts set here are the same strings that
     * onActionButtonClick and onRightClick compare against, so they must be changed in all
     * places together.
     */
    private void updateOperationButtons() {
        // Only source types 101, 102 and 103 are handled. Any other value leaves every action view
        // unchanged.
        switch (sourceType) {
            // In source type 101, only status 1 has actions: take order, terminate and edit, each
            // gated by its own flag. Every other status leaves just the call button.
            case 101:
                if (detailBean.getmReserveStatus() == 1) {
                    phoneContainer.setVisibility(View.VISIBLE); // 显示拨打电话
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);

                    // The separate phone entry, shown just above, is hidden again when the super
                    // button itself becomes the call button.
                    if (detailBean.getmOperateButton().getmCanReceive() == 1) {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("接单");
                    } else {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("拨打电话");
                        phoneContainer.setVisibility(View.GONE);
                    }
                    // Setting this text makes onRightClick route to terminate_sign with task type
                    // 1.
                    if (detailBean.getmOperateButton().getmCanTerminate() == 1) {
                        rightTv.setVisibility(View.VISIBLE);
                        // Text labels use size 16, while the icon-font "more" glyph in the
                        // status-3 branch uses size 20.
                        rightTv.setTextSize(16);
                        rightTv.setText("终止");
                    } else {
                        rightTv.setVisibility(View.GONE);
                    }
                    // The edit entry shows the icon-font glyph from R.string.ic_feel_back and
                    // opens the edit screen with request code 5.
                    if (detailBean.getmOperateButton().getmCanEdit() == 1) {
                        modifyContainer.setVisibility(View.VISIBLE);
                        modifyIcon.setText(R.string.ic_feel_back);
                    } else {
                        modifyContainer.setVisibility(View.GONE);
                    }
                }//其他状态类型
                else {
                    phoneContainer.setVisibility(View.GONE);
                    modifyContainer.setVisibility(View.GONE);
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);

                    superButton.setVisibility(View.VISIBLE);
                    superButton.setText("拨打电话");
                }
                break;
            // Source type 102 offers only dispatch at status 1, which onActionButtonClick sends to
            // acceptor selection. Every other status leaves just the call button.
            case 102:
                if (detailBean.getmReserveStatus() == 1) {
                    phoneContainer.setVisibility(View.VISIBLE); // 显示拨打电话
                    modifyContainer.setVisibility(View.GONE);
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);

                    // The right title action and the edit entry are always hidden for this source
                    // type.
                    if (detailBean.getmOperateButton().getmCanDispatch() == 1) {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("派单");
                    } else {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("拨打电话");
                        phoneContainer.setVisibility(View.GONE);
                    }
                } else {
                    phoneContainer.setVisibility(View.GONE);
                    modifyContainer.setVisibility(View.GONE);
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);

                    superButton.setVisibility(View.VISIBLE);
                    superButton.setText("拨打电话");
                }
                break;
            // Source type 103 has the most cases: take order at status 1; withdraw and
            // confirm-invitation at status 2; the more menu, edit, write track and submit at
            // status 3; and only the call button for any other status.
            case 103:
                if (detailBean.getmReserveStatus() == 1) {
                    phoneContainer.setVisibility(View.VISIBLE); // 显示拨打电话
                    modifyContainer.setVisibility(View.GONE);
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);

                    if (detailBean.getmOperateButton().getmCanReceive() == 1) {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("接单");
                    } else {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("拨打电话");
                        phoneContainer.setVisibility(View.GONE);
                    }
                } else if (detailBean.getmReserveStatus() == 2) {
                    // At status 2 the phone entry stays visible unless the confirm button falls
                    // back to the call text below.
                    phoneContainer.setVisibility(View.VISIBLE);
                    modifyContainer.setVisibility(View.GONE);
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);

                    // "退单" makes onRightClick open terminate_sign with task type 2.
                    if (detailBean.getmOperateButton().getmCanWithdraw() == 1) {
                        rightTv.setVisibility(View.VISIBLE);
                        rightTv.setTextSize(16);
                        rightTv.setText("退单");
                    } else {
                        rightTv.setVisibility(View.GONE);
                    }
                    // "确认邀约结果" makes onActionButtonClick open terminate_sign with task type 3.
                    if (detailBean.getmOperateButton().getmCanConfirm() == 1) {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("确认邀约结果");
                    } else {
                        superButton.setVisibility(View.VISIBLE);
                        superButton.setText("拨打电话");
                        phoneContainer.setVisibility(View.GONE);
                    }
                } else if (detailBean.getmReserveStatus() == 3) {
                    // The "more" icon menu appears when withdraw or terminate is allowed; the
                    // popup shows only the allowed items.
                    if (detailBean.getmOperateButton().getmCanWithdraw() == 1 || detailBean.getmOperateButton().getmCanTerminate() == 1) {
                        rightTv.setVisibility(View.VISIBLE);
                        // The icon-font glyph does not equal either text that onRightClick checks
                        // for, so clicking it toggles the popup built on the next line.
                        rightTv.setTextSize(20);
                        rightTv.setText(R.string.ic_new_more);
                        initMoreOperationPopup();

                        // The guide overlay is shown only in this branch, only while the
                        // preference is still at its default of true.
                        if (PreferenceHelper.getInstance(ReservationListDetailActivity.this).getBoolean("key_detail_guide", true)) {
                            detailGuideView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        rightTv.setVisibility(View.GONE);
                    }

                    if (detailBean.getmOperateButton().getmCanEdit() == 1) {
                        modifyContainer.setVisibility(View.VISIBLE);
                        modifyIcon.setText(R.string.ic_feel_back);
                    } else {
                        modifyContainer.setVisibility(View.GONE);
                    }

                    // canTrack controls the write-track button and canSign the submit button,
                    // matching their click targets in onActionButtonClick.
                    if (detailBean.getmOperateButton().getmCanTrack() == 1) {
                        writeTrackButton.setVisibility(View.VISIBLE);
                    } else {
                        writeTrackButton.setVisibility(View.GONE);
                    }
                    if (detailBean.getmOperateButton().getmCanSign() == 1) {
                        commitButton.setVisibility(View.VISIBLE);
                    } else {
                        commitButton.setVisibility(View.GONE);
                    }
                    // At status 3 the super button is hidden and the call action goes only through
                    // the phone entry.
                    phoneContainer.setVisibility(View.VISIBLE); // 显示拨打电话
                    superButton.setVisibility(View.GONE);
                } else {
                    phoneContainer.setVisibility(View.GONE);
                    modifyContainer.setVisibility(View.GONE);
                    writeTrackButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);
                    superButton.setVisibility(View.VISIBLE);
                    superButton.setText("拨打电话");
                }
                break;
        }
    }

    /**
     * 初始化右上角菜单
     */
    private void initMoreOperationPopup() {
        // The window and its settings are created once. The content is inflated again on every
        // call, so after a reload the menu shows only the items allowed by the newest flags.
        if (moreOperationPopup == null) {
            moreOperationPopup = new MaskPopupWindow(this);
            moreOperationPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            moreOperationPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            moreOperationPopup.setFocusable(true);
            moreOperationPopup.setOutsideTouchable(true);
        }
        // Withdraw opens terminate_sign with task type 2 and abort with task type 1. Both use
        // request code 2 and then close the popup.
        View content = getLayoutInflater().inflate(R.layout.sign_reserve_detail_more_operation_dialog, null);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                switch (v.getId()) {
                    case R.id.sign_reserve_withdraw:
                        ARouter.getInstance().build("/view/terminate_sign")
                                .withString("referer_m", "yydxq")
                                .withInt("_taskType", 2)
                                .withInt("_reserveID", reserveId)
                                .navigation(ReservationListDetailActivity.this, 2);
                        break;
                    case R.id.sign_reserve_abort:
                        ARouter.getInstance().build("/view/terminate_sign")
                                .withString("referer_m", "yydxq")
                                .withInt("_taskType", 1)
                                .withInt("_reserveID", reserveId)
                                .navigation(ReservationListDetailActivity.this, 2);
                        break;
                }
                if (moreOperationPopup != null) {
                    moreOperationPopup.dismiss();
                }
            }
        };
        // A disallowed item is hidden, not disabled.
        if (detailBean.getmOperateButton().getmCanWithdraw() == 1) {
            content.findViewById(R.id.sign_reserve_withdraw).setOnClickListener(clickListener);
        } else {
            // The single divider sits between the two items, so hiding either item also hides it.
            // This branch is entered only when at least one item is allowed.
            content.findViewById(R.id.sign_reserve_withdraw).setVisibility(View.GONE);
            content.findViewById(R.id.sign_reserve_divider).setVisibility(View.GONE);
        }
        if (detailBean.getmOperateButton().getmCanTerminate() == 1) {
            content.findViewById(R.id.sign_reserve_abort).setOnClickListener(clickListener);
        } else {
            content.findViewById(R.id.sign_reserve_abort).setVisibility(View.GONE);
            content.findViewById(R.id.sign_reserve_divider).setVisibility(View.GONE);
        }
        // Replaces any content set by an earlier call.
        moreOperationPopup.setContentView(content);
    }

    void onActionButtonClick(View view) {
        // Every analytics event from this method carries the reservation id under "reserve_id".
        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_id", String.valueOf(reserveId));
        switch (view.getId()) {
            // The submit screen receives the dispatcher's id, name and mobile, packed as the
            // acceptor fields of a TradeWorkerListBean. It is opened with request code 4.
            case R.id.sign_reserve_commit_btn:
                TradeWorkerListBean bean = new TradeWorkerListBean();
                bean.setTakeUserId(detailBean.getmDispatchUserId());
                bean.setTakeUserName(detailBean.getmDispatchUserName());
                bean.setTakeUserMobile(detailBean.getmDispatchUserMobile());
                ARouter.getInstance().build("/view/submitSign")
                        .withInt("_reserveID", reserveId)
                        .withParcelable("dispatch_user_bean", bean)
                        .withString("referer_m", "yydxq")
                        .navigation(this, 4);
                break;
            // Writing a track uses request code 1, and a successful return reloads the track list.
            case R.id.sign_reserve_write_track_btn:
                ARouter.getInstance().build("/view/ReservationAddTrack")
                        .withInt("_reserveID", reserveId)
                        .withString("referer_m", "yydxq")
                        .navigation(this, 1);
                break;
            // The super button is multiplexed by its text, so these strings must match exactly
            // what updateOperationButtons sets. Text matching none of them does nothing.
            case R.id.sign_reserve_super_button:
                if ("接单".equals(superButton.getText())) {
                    showTakeOrderDialog();
                } else if ("确认邀约结果".equals(superButton.getText())) {
                    ARouter.getInstance().build("/view/terminate_sign")
                            .withString("referer_m", "yydxq")
                            .withInt("_taskType", 3)
                            .withInt("_reserveID", reserveId)
                            .navigation(this, 2);
                } else if ("派单".equals(superButton.getText())) {
                    // Dispatch passes the id under the lowercase key "_reserveid" and uses request
                    // code 3.
                    StatisHelper.onEventWithParams("ESF_CLICK_YYDXQ_PD", params);
                    ARouter.getInstance().build("/view/acceptor_selection")
                            .withInt("_reserveid", reserveId)
                            .navigation(this, 3);
                } else if ("拨打电话".equals(superButton.getText())) {
                    StatisHelper.onEventWithParams("ESF_CLICK_YYDXQ_BDDH", params);
                    showContactDialog();
                }
                break;
            // The phone entry and the call-text super button log the same event and open the same
            // dialog.
            case R.id.sign_reserve_phone_container:
                StatisHelper.onEventWithParams("ESF_CLICK_YYDXQ_BDDH", params);
                showContactDialog();
                break;
            // The edit screen receives the id under "reserve_id", not "_reserveID", and uses
            // request code 5.
            case R.id.sign_reserve_modify_container:
                ARouter.getInstance().build("/view/tradeReserveViewController")
                        .withInt("reserve_id", reserveId)
                        .withString("referer_m", "yydxq")
                        .navigation(this, 5);
                break;
            // Writing false here stops updateOperationButtons from showing the guide again on any
            // later open.
            case R.id.sign_reserve_detail_guide_ok:
                detailGuideView.setVisibility(View.GONE);
                PreferenceHelper.getInstance(ReservationListDetailActivity.this).putBoolean("key_detail_guide", false);
                break;
        }
    }

    /**
     * Logs a take-order click, then asks for confirmation. Confirming sends the take request with
     * the current user's id, name and mobile as the acceptor. Cancelling only closes the dialog.
     */
    private void showTakeOrderDialog() {
        HashMap<String, String> params = new HashMap<>();
        params.put("reserve_id", String.valueOf(reserveId));
        StatisHelper.onEventWithParams("ESF_CLICK_YYDXQ_JD", params);

        showDialogCancelableDefault("是否确定接单？", "", "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                        // onFinal hides the confirm dialog whatever the outcome.
                        app.getHaofangtuoApi().signReserveOrderTake(reserveId,
                                userInfo.getiUserID(), userInfo.getsName(), userInfo.getsMobile(),
                                new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                                        onTakeOrderResult(code, msg, (BaseModel) data, httpResult);
                                    }

                                    @Override
                                    public void onFinal() {
                                        super.onFinal();
                                        hideConfirmDialog();
                                    }

                                    public void onTakeOrderResult(int statusCode, String message, BaseModel data, HttpResult httpResult) {
                                        // A status code of 0 counts as success: the detail is
                                        // reloaded so the button rules reflect the new status, and
                                        // RESULT_OK is passed back to the caller. Any other code
                                        // shows the server's message.
                                        if (statusCode == 0) {
                                            showDefaultLoading();
                                            loadDetail();
                                            setResult(RESULT_OK);
                                        } else {
                                            showAlert(message);
                                        }
                                    }

                                    // A transport or server failure only shows the message. The
                                    // confirm dialog is hidden in onFinal, and the detail is not
                                    // reloaded.
                                    @Override
                                    public void onFailure(int code, String msg, PaHttpException e) {
                                        showAlert(msg);
                                    }
                                });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                        hideConfirmDialog();
                    }
                });
    }

    /**
     * 拨打电话弹出框
     */
    private void showContactDialog() {
        // Builds up to three call entries in this order: contact, creator and acceptor. Each entry
        // is added only when both its name and its mobile are non-empty. The list may end up
        // empty.
        ArrayList<OwnerBean> phoneOwners = new ArrayList<>();
        if (!TextUtils.isEmpty(detailBean.getmContactName()) && !TextUtils.isEmpty(detailBean.getmContactMobile())) {
            OwnerBean scheduleOwner = new OwnerBean();
            scheduleOwner.setName("联系人: " + detailBean.getmContactName());
            scheduleOwner.setMobile(detailBean.getmContactMobile());
            phoneOwners.add(scheduleOwner);
        }
        if (!TextUtils.isEmpty(detailBean.getmCreateUserName()) && !TextUtils.isEmpty(detailBean.getmCreateUserMobile())) {
            OwnerBean createOwner = new OwnerBean();
            createOwner.setName("创建人: " + detailBean.getmCreateUserName());
            createOwner.setMobile(detailBean.getmCreateUserMobile());
            phoneOwners.add(createOwner);
        }
        if (!TextUtils.isEmpty(detailBean.getmTakeUserName()) && !TextUtils.isEmpty(detailBean.getmTakeUserMobile())) {
            OwnerBean takeOwner = new OwnerBean();
            takeOwner.setName("受理人: " + detailBean.getmTakeUserName());
            takeOwner.setMobile(detailBean.getmTakeUserMobile());
            phoneOwners.add(takeOwner);
        }
        // The analytics map and the click and select listeners are attached only when the window
        // is first created. Later calls only replace the owner list.
        if (contactDialog == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("reserve_id", String.valueOf(reserveId));
            contactDialog = new OwnerPhonePopupWindow<OwnerBean>(ReservationListDetailActivity.this, phoneOwners,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                            contactDialog.dismiss();
                            v.getId();
                        }
                    }, map);
            contactDialog.setShowName(true);
            contactDialog.setListener(new OwnerPhonePopupWindow.OnPhoneSelectListener() {
                @Override
                public void onPhoneSelected(String phone, Refreshable refreshable) {
                    // When a refreshable is handed back on phone selection, it is refreshed. The
                    // single-argument callback does nothing.
                    if (refreshable != null) {
                        refreshable.refresh();
                    }
                }

                @Override
                public void onPhoneSelected(String phone) {

                }
            });
        } else {
            contactDialog.setOwners(phoneOwners);
        }
        // This check keeps a repeated tap from showing the window twice.
        if (!contactDialog.isShowing()) {
            contactDialog.show3();
        }
    }

    /**
     * Feeds the horizontal image strip. In the constructor, it also builds two lists in the same
     * order as the beans: original URLs and PubImageBean copies. A clicked position therefore
     * indexes all three consistently in the album viewer.
     */
    class ReservationListAdapter extends BaseAdapter {

        private ArrayList<ReservationListDetailBean.ImageBean> imageBeans;
        private Context context;
        private int itemWidth;
        private int itemHeight;
        private ArrayList<PubImageBean> imageInfos = new ArrayList<>();
        private ArrayList<String> imageUrls = new ArrayList<>();

        public ReservationListAdapter(ArrayList<ReservationListDetailBean.ImageBean> imageBeans, Context context, int showCntPerRow) {
            this.imageBeans = imageBeans;
            this.context = context;
            // item根据屏幕大小自适应
            itemWidth = DensityUtil.getScreenWidth(context) / showCntPerRow;
            // Width is the screen width divided by the per-row count, and height is three quarters
            // of that width. Example: a 1080 px screen with 3 per row gives 360 by 270 px.
            itemHeight = itemWidth * 3 / 4;
            // The loop needs a non-null list. The activity builds this adapter only after checking
            // that the list is non-empty.
            for (ReservationListDetailBean.ImageBean bean1 : imageBeans) {
                imageUrls.add(bean1.getmOriginImgUrl());

                PubImageBean pubImageBean = new PubImageBean();
                pubImageBean.setId(bean1.getmId());
                pubImageBean.setPic_type(bean1.getmPicType());
                pubImageBean.setType_name(bean1.getmTypeName());
                pubImageBean.setImg_key(bean1.getmImgKey());
                pubImageBean.setImg_ext(bean1.getmImgExt());
                pubImageBean.setThumbnail_img_url(bean1.getmThumbnailImgUrl());
                pubImageBean.setOrigin_img_url(bean1.getmOriginImgUrl());
                imageInfos.add(pubImageBean);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero items.
            return imageBeans != null ? imageBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return imageBeans != null ? imageBeans.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder imageViewHolder;
            // New rows get a fixed image size and a label as wide as the image. Recycled rows
            // reuse the holder stored in their tag and keep that size.
            if (convertView == null) {
                convertView = LayoutInflater.from(ReservationListDetailActivity.this).inflate(R.layout
                        .item_sign_reserve_detail_hlists_img_layout, null);
                imageViewHolder = new ImageViewHolder();
                imageViewHolder.image = (RoundedImageView) convertView.findViewById(R.id.sign_reserve_details_hlistview_rounded_imageview);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                imageViewHolder.image.setLayoutParams(frameParams);
                imageViewHolder.typeNameText = (TextView) convertView.findViewById(R.id.sign_reserve_image_type_name);
                FrameLayout.LayoutParams typeParams = (FrameLayout.LayoutParams) imageViewHolder.typeNameText.getLayoutParams();
                typeParams.width = itemWidth;
                imageViewHolder.typeNameText.setLayoutParams(typeParams);
                convertView.setTag(imageViewHolder);
            } else {
                imageViewHolder = (ImageViewHolder) convertView.getTag();
            }

            // The listener is attached on every bind because recycled views change position. It
            // opens the album read-only, starting at the clicked image, with the full URL and info
            // lists.
            imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListDetailActivity.class);
                    ARouter.getInstance().build("/view/singleAlbum")
                            .withInt("id", 1)
                            .withInt("image_total_num", imageBeans.size())
                            .withStringArrayList("image_urls", imageUrls)
                            .withBoolean("key_can_edit", false)
                            .withInt("current_image_position", position)
                            .withParcelableArrayList("imageindoorinfo", imageInfos)
                            .navigation();
                }
            });

            // The thumbnail is loaded at the item size, and R.drawable.default_img is used as the
            // placeholder.
            ReservationListDetailBean.ImageBean imageBean = (ReservationListDetailBean.ImageBean) getItem(position);
            ImageLoader.displayImage(imageViewHolder.image, imageBean.getmThumbnailImgUrl(),
                    R.drawable.default_img, itemWidth, itemHeight, false);
            imageViewHolder.typeNameText.setText(imageBean.getmTypeName());
            return convertView;
        }

        /**
         * Holds the two views looked up once per inflated row, so recycled rows skip findViewById.
         */
        class ImageViewHolder {
            RoundedImageView image;
            TextView typeNameText;
        }
    }


}
