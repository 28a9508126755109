/*
 * Screen on the route "/view/xfApplySeeHouseVC" where a visit application is filled in for one
 * appointment and then submitted. onCreate wires the submit button and calls refreshUi, which runs
 * the overridden base hooks showLandscapeWarning and openCamera; the openCamera override appends a
 * form item to beans and binds it into contentList. Each row lets the user pick the actual visit
 * date, attach proof images and enter a remark. Submitting runs through onSubmitClick, then an
 * optional confirmation dialog, then submitApply, which posts the first item as JSON. On success
 * it broadcasts a refresh event and closes the screen.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.LookApplicationBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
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

@Route(path = "/view/xfApplySeeHouseVC")
@Instrumented
public class LookApplicationActivity extends NewhouseApplicationBaseActivity {
    /**
     * Injected from the "_appointmentID" extra. It stays 0 when the extra is absent, and that 0 is
     * sent as is by submitApply.
     */
    @Autowired(name = "_appointmentID")
    long appointmentId;
    /**
     * When true and the user is a property insurance agent, submitting first shows a confirmation
     * dialog.
     */
    @Autowired(name = "isShowDialog")
    boolean isShowDialog = false;

    private CommonAdapter adapter;
    private Button lookSubmitButton;
    private LinearLayout layoutCommit;
    /**
     * Backing list shared with the adapter. Date picks and images are written into these beans by
     * position, and only element 0 is submitted.
     */
    private ArrayList<LookApplicationBean> beans = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.newversion_lookapplication);
    }

    @Override
    protected void submitForm() {

    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouseapplication_base;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate. Without a content view, findViewById would
        // return null and setOnClickListener would throw.
        lookSubmitButton = (Button) findViewById(R.id.look_conmitt_btn);
        layoutCommit = (LinearLayout) findViewById(R.id.layout_commit);
        lookSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LookApplicationActivity.class);
                onSubmitClick();
            }
        });
        refreshUi();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a positive id, so a launch without the extra
        // records nothing.
        if (appointmentId > 0) {
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());


    }

    private void refreshUi() {
        showLandscapeWarning();
        openCamera();
    }

    @Override
    void showLandscapeWarning() {
        // After the base behavior runs, the commit layout is hidden and this screen's own submit
        // button is shown instead.
        super.showLandscapeWarning();
        layoutCommit.setVisibility(View.GONE);
        lookSubmitButton.setVisibility(View.VISIBLE);
    }

    @Override
    void openCamera() {
        // The base hook runs first, then one form item is appended, so each call can grow the list
        // by one up to maxCount.
        super.openCamera();
        addApplicationItem();
    }

    // Adds one empty item unless the limit is reached, then binds or refreshes the list
    private void addApplicationItem() {
        // Once beans already holds maxCount items, nothing is added and the adapter is left
        // untouched.
        if (beans.size() >= maxCount)
            return;

        LookApplicationBean bean = new LookApplicationBean();
        beans.add(bean);
        if (beans.size() > 0) {
            // The first call creates the adapter and attaches it to contentList. Later calls reuse
            // it and only notify it of the new item.
            if (adapter == null) {
                adapter = new CommonAdapter<LookApplicationBean>(context, R.layout.item_list_signapplication, 0, beans) {
                    @Override
                    protected void convert(ViewHolder viewHolder, LookApplicationBean item, int position) {
                        bindItem(viewHolder, item, position);
                    }

                    protected void bindItem(ViewHolder viewHolder, final LookApplicationBean bean, final int position) {

                        // Each row keeps its own views, so listeners and image boxes bound for one
                        // position are not recycled into another row.
                        viewHolder.setIsRecyclable(false);
                        // The shared item layout also has price, room number, house number, delete
                        // and size fields. Hiding them leaves only the date, images and remark.
                        viewHolder.setVisible(R.id.sign_price, false)
                                .setVisible(R.id.pin_roomnumber, false)
                                .setVisible(R.id.house_num, false)
                                .setVisible(R.id.tv_delete, false)
                                .setVisible(R.id.pin_size, false);
                        final PaSelectInputView timeView = (PaSelectInputView) viewHolder.getView(R.id.sign_time);
                        timeView.setLabel("实际到访日期");

                        // On rebind, restores a date already chosen for this item.
                        if (!TextUtils.isEmpty(bean.getDate()))
                            timeView.setText(bean.getDate());

                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, LookApplicationActivity.class);
                                // Ignores rapid repeat taps so the date picker is not opened
                                // twice.
                                if (ClickGuard.isFastClick()) return;
                                PhoneMaskUtil.showDatePicker(getSupportFragmentManager(), timePickerDialog, new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                        // The picked time in milliseconds is formatted as
                                        // yyyy-MM-dd and stored on both the view and
                                        // beans.get(position). Storing it on the bean lets it
                                        // survive rebinding and go into the submitted JSON.
                                        String text = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
                                        timeView.setText(text);
                                        beans.get(position).setDate(text);
                                    }
                                });
                            }
                        };
                        timeView.setOnRootLayoutClickListener(listener);
                        timeView.setTag(listener);

                        final CompseSquaredUpView upload_img = (CompseSquaredUpView) viewHolder.getView(R.id.upload_img);
                        setupImageBox("带看凭证", beans, upload_img, position, "setPics");

                        final ArrayList<PubImageBean> pubImageBeans = bean.getPics();
                        // Re-adds previously chosen images when the row is bound again, but only
                        // when the item actually has some.
                        if (pubImageBeans != null && pubImageBeans.size() > 0) {
                            upload_img.addItems(pubImageBeans);
                        }

                        PaBasicInputView inputView = (PaBasicInputView) viewHolder.getView(R.id.pin_tip);
                        inputView.setHint("带看备注说明");
                    }

                };

                contentList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();

            }
        }
    }

    private void submitApply() {
        StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SEE_SUBMIT");
        // A true result from prepareItems stops the submission before anything is sent or the
        // loading indicator is shown.
        if (prepareItems(contentList))
            return;
        // Only the first item is serialized, even if beans holds more.
        String json = JsonUtil.toJsonString(beans.get(0));
        showDefaultLoading();
        app.getHaofangtuoApi().newSeeApply(appointmentId, json, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                dismissLoading();
                showAlert("申请已提交，等待审核");
                // Posts a refresh event for any EventBus subscriber listening for this action,
                // then closes the screen.
                EventActionBean event = new EventActionBean("newhouse_baobei_record_refresh");
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String respMsg, PaHttpException e) {
                // On failure, the loading indicator is dismissed and the server's message is
                // shown, and the screen stays open so the user can try again.
                dismissLoading();
                showAlert(respMsg);
            }

            @Override
            public void onFinal() {
            }
        });
    }

    private void onSubmitClick() {
        // Drops rapid repeat taps so the request is not sent twice.
        if (ClickGuard.isFastClick()) return;
        // Both conditions must hold for the dialog to appear. Confirming hides it and submits, and
        // cancelling only hides it. Otherwise the application is submitted directly.
        if (isShowDialog && userInfo.isPropertyInsuranceAgent()) {
            showDialogCancelableDefault("", "带看模式一经确认无法修改\n是否确认修改？", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LookApplicationActivity.class);
                    hideConfirmDialog();
                    submitApply();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LookApplicationActivity.class);
                    hideConfirmDialog();
                }
            });
        } else {
            submitApply();
        }

    }
}
