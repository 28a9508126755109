/*
 * Lets the user build a list of one or more subscription entries for an appointment and submit
 * them together. Startup runs the parent's setup, relabels the add button and routes both buttons
 * to this activity. It then adds the first empty BuyApplyBean. Each entry lives in applyBeans and
 * is shown through one adapter, which is created with the first entry; row widgets write their
 * edits straight back into the bean at their position. Submitting serializes the whole list to
 * JSON and sends it with appointmentId; on success a refresh event is posted and the screen
 * closes.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.BuyApplyBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 认购申请
 */
@Route(path = "/view/xfApplySubscribeVC")
@Instrumented
public class SubscriptionApplicationActivity extends NewhouseApplicationBaseActivity implements View.OnClickListener {
    /**
     * Filled from the "_appointmentID" extra by the companion injector. It stays 0 when the extra
     * is absent, and only positive values are recorded as a page parameter in onResume.
     */
    @Autowired(name = "_appointmentID")
    long appointmentId;

    /**
     * Backing list for the adapter and the payload of submitApply; row callbacks read and change
     * it by position.
     */
    private ArrayList<BuyApplyBean> applyBeans = new ArrayList<>();
    /**
     * Created on the first addApplyItem call and only refreshed after that.
     */
    private CommonAdapter adapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.newversion_subscriptionapplication);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initContent();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (appointmentId > 0)
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Order matters: the buttons are wired first, then the first entry is added, which also
     * creates the adapter.
     */
    private void initContent() {
        showLandscapeWarning();
        openCamera();
    }

    @Override
    void openCamera() {
        super.openCamera();
        // Adds the initial entry after the parent's setup has run, so the list starts with one
        // row.
        addApplyItem();
    }

    @Override
    void showLandscapeWarning() {
        super.showLandscapeWarning();
        // Both buttons report to onClick below, which tells them apart by view id.
        addButton.setText("新增认购");
        addButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        return null;
    }

    @Override
    protected void submitForm() {

    }

    /**
     * 新增报备item条目
     */
    private void addApplyItem() {
        // Caps the list at maxCount; for example, with maxCount 3 and three entries, another tap
        // on the add button does nothing.
        if (applyBeans.size() >= maxCount)
            return;
        BuyApplyBean bean = new BuyApplyBean();
        applyBeans.add(bean);

        if (applyBeans.size() > 0) {
            // The adapter keeps a reference to applyBeans, so later additions only need a notify
            // to appear.
            if (adapter == null) {
                adapter = new CommonAdapter(context, R.layout.item_list_signapplication, 0, applyBeans) {
                    @Override
                    protected void convert(ViewHolder holder, Object item, int position) {
                        bindItem(holder, (BuyApplyBean) item, position);
                    }

                    protected void bindItem(final ViewHolder holder, BuyApplyBean item, final int position) {
                        // Marks the holder non-recyclable, so the listeners bound for this
                        // position stay with this row.
                        holder.setIsRecyclable(false);
                        // Rows are numbered from 1, so position 0 reads 认购第1套房. Deleting removes
                        // the bean at the bound position and rebinds every row, so later rows are
                        // renumbered; for example, deleting row 2 of 3 turns row 3 into row 2.
                        holder.setVisible(R.id.pin_size, false).setText(R.id.tv_id, "认购第" + (position + 1) + "套房").setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, SubscriptionApplicationActivity.class);
                                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SUBSCRIBE_DELETE");
                                // The last remaining entry cannot be removed; an alert is shown
                                // instead.
                                if (applyBeans.size() == 1) {
                                    showAlert("至少认购一套", new String[0]);

                                } else {
                                    applyBeans.remove(position);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        // The delete control is hidden while only one entry exists, matching the
                        // guard above. After an add or a removal, the full rebind re-evaluates
                        // this for every row.
                        if (applyBeans.size() == 1)
                            holder.setVisible(R.id.tv_delete, false);
                        else
                            holder.setVisible(R.id.tv_delete, true);

                        final PaSelectInputView dateView = holder.getView(R.id.sign_time);
                        dateView.setLabel("认购日期");
                        // Restores a previously picked date when the row is rebound.
                        if (!TextUtils.isEmpty(item.getDate()))
                            dateView.setText(item.getDate());
                        View.OnClickListener signTimeClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, SubscriptionApplicationActivity.class);
                                // Ignores rapid repeat taps so the picker is not opened twice.
                                if (ClickGuard.isFastClick())
                                    return;
                                PhoneMaskUtil.showDatePicker(getSupportFragmentManager(), timePickerDialog, new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                        // The picked time is shown and stored as yyyy-MM-dd text,
                                        // which is the form later serialized with the bean.
                                        String text = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
                                        dateView.setText(text);
                                        applyBeans.get(position).setDate(text);
                                    }
                                });
                            }
                        };
                        dateView.setOnRootLayoutClickListener(signTimeClick);
                        dateView.setTag(signTimeClick);

                        PaBasicInputView singPriceView = holder.getView(R.id.sign_price);
                        singPriceView.setLabel("认购价");
                        // Price, room number and memo are bound through bindInputView. It receives
                        // the bean list, this position and the names of the bean's getter and
                        // setter for that field.
                        bindInputView(singPriceView, applyBeans, position, item, "getPrice", "setPrice");
                        PaBasicInputView roomNumView = holder.getView(R.id.pin_roomnumber);
                        bindInputView(roomNumView, applyBeans, position, item, "getRoomNo", "setRoomNo");
                        CompseSquaredUpView upLoadImgView = holder.getView(R.id.upload_img);
                        setupImageBox("认购凭证（选填）", applyBeans, upLoadImgView, position, "setPics");
                        // Images already stored on the bean are re-added after the box is set up,
                        // so they reappear when rows are rebound.
                        ArrayList<PubImageBean> pics = item.getPics();
                        if (null != pics && pics.size() > 0) {
                            upLoadImgView.addItems(pics);
                        }
                        PaBasicInputView descriptionView = holder.getView(R.id.pin_tip);
                        descriptionView.setHint("认购备注说明");
                        bindInputView(descriptionView, applyBeans, position, item, "getMemo", "setMemo");
                    }
                };
                contentList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交认购申请
     */
    private void submitApply() {
        // When prepareItems reports true, submission stops before any loading indicator or
        // request.
        if (prepareItems(contentList))
            return;
        // The whole list, including entries the user left untouched, is serialized into one JSON
        // string.
        String applyListStr = JsonUtil.toJson(applyBeans);
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().newBuyApply(appointmentId, applyListStr, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, Object model, HttpResult response) {
                handleSuccess(statusCode, msg, (BaseModel) model, response);
            }

            public void handleSuccess(int statusCode, String content, BaseModel model, HttpResult response) {
                // On success the indicator is closed and the user is told the request awaits
                // review. Listeners of newhouse_baobei_record_refresh are then asked to reload,
                // and the screen closes.
                dismissLoading();
                showAlert("申请已提交，等待审核", new String[0]);
                EventActionBean actionBean = new EventActionBean("newhouse_baobei_record_refresh");
                EventBus.getDefault().post(actionBean);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException error) {
                // On failure the screen stays open with the entered data, so the user can retry
                // after reading the server message.
                dismissLoading();
                showAlert(msg, new String[0]);
            }

            @Override
            public void onFinal() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.add_btn:
                // The analytics event is logged before the fast-click check, so a rejected rapid
                // tap is still counted.
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SUBSCRIBE_ADD");
                if (ClickGuard.isFastClick())
                    return;
                addApplyItem();
                break;
            case R.id.conmitt_btn:
                // Same order as the add case: the event is logged before the repeat-tap guard
                // stops a second submission.
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SUBSCRIBE_SUBMIT");
                if (ClickGuard.isFastClick())
                    return;
                submitApply();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouseapplication_base;
    }
}
