/*
 * Screen for a recognition application tied to one appointment, opened through an ARouter path
 * that injects the appointment id. onCreate calls setupPage, which binds the shared views and
 * button listeners, starts the dictionary fetch and adds the first row at once. Each row is a
 * RecognizeApplicationBean in beanList, shown through a CommonAdapter whose date picker and memo
 * field write into the bean at that row's position. The add button appends rows up to maxCount.
 * The submit button serialises beanList to JSON and posts it with the appointment id; on success
 * it shows an alert, posts a refresh event on EventBus and closes the screen.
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
import com.fenralia.haofangtuo.api.RecognizeApplicationBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.haofangtuo.common.http.HttpCallback;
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

@Instrumented
@Route(path = "/view/xfApplyPayVC", name = "认筹申请页面")
public class RecognizeApplicationActivity extends NewhouseApplicationBaseActivity implements View.OnClickListener {

    /**
     * Injected from the "_appointmentID" route parameter; stays 0 when absent, in which case
     * onResume records no appointment parameter.
     */
    @Autowired(name = "_appointmentID")
    long appointmentId;
    /**
     * Created on the first addRecognizeItem call and reused afterwards.
     */
    private CommonAdapter adapter;
    private ArrayList<RecognizeApplicationBean> beanList;

    /**
     * The list is created here so it exists before onCreate adds the first row.
     */
    public RecognizeApplicationActivity() {
        beanList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouseapplication_base;
    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.newversion_recognizeapplication);
    }

    @Override
    protected void submitForm() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the layout is already set when setupPage looks up views.
        setupPage();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (appointmentId > 0) {
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void setupPage() {

        showLandscapeWarning();
        openCamera();
    }

    @Override
    void openCamera() {
        super.openCamera();
        // The first row is added right away, before the dictionary reply, so it is checked against
        // the default maxCount.
        addRecognizeItem();
    }

    @Override
    void showLandscapeWarning() {
        super.showLandscapeWarning();
        // Runs after the base call, which is where addButton and submitButton are looked up.
        addButton.setText("新增认筹");
        addButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void addRecognizeItem() {

        // With maxCount 3 and three rows, a press on the add button does nothing and shows no
        // message.
        if (beanList.size() >= maxCount) {

            return;
        }
        RecognizeApplicationBean bean = new RecognizeApplicationBean();
        beanList.add(bean);
        // The list is non-empty after the add, so this check always passes; the first call creates
        // and attaches the adapter, later calls only refresh it.
        if (beanList.size() > 0) {

            if (adapter == null) {
                // Uses the sign-application row layout and hides its price, room number, image
                // upload and size fields.
                adapter = new CommonAdapter<RecognizeApplicationBean>(context, R.layout.item_list_signapplication, 0, beanList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, RecognizeApplicationBean item, int position) {
                        bindItem(viewHolder, item, position);
                    }

                    protected void bindItem(final ViewHolder item, final RecognizeApplicationBean itemBean, final int position) {

                        // Holders are not recycled, so each row keeps its own views and listeners.
                        item.setIsRecyclable(false);
                        item.setVisible(R.id.sign_price, false)
                                .setVisible(R.id.pin_roomnumber, false)
                                .setVisible(R.id.upload_img, false)
                                .setVisible(R.id.pin_size, false)
                                .setText(R.id.tv_id, "认筹第" + (position + 1) + "套房")
                                .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, RecognizeApplicationActivity.class);
                                        StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_CONFESS_DELETE");
                                        // The last remaining row cannot be deleted; an alert is
                                        // shown instead.
                                        if (beanList.size() == 1) {
                                            showAlert("至少认筹一套", new String[0]);
                                        } else {
                                            // Removes by the position captured at bind time;
                                            // notifyDataSetChanged rebinds every row, so labels
                                            // and captured positions are renumbered.
                                            beanList.remove(position);
                                            if (adapter != null) adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                        // The delete control is shown only while more than one row exists.
                        if (beanList.size() == 1) {
                            item.setVisible(R.id.tv_delete, false);
                        } else {
                            item.setVisible(R.id.tv_delete, true);

                        }
                        final PaSelectInputView dateView = item.getView(R.id.sign_time);
                        dateView.setLabel("认筹日期");
                        // A previously chosen date is shown again when the row is rebound.
                        if (!TextUtils.isEmpty(itemBean.getDate())) {
                            dateView.setText(itemBean.getDate());
                        }
                        View.OnClickListener ocl = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, RecognizeApplicationActivity.class);
                                if (ClickGuard.isFastClick())
                                    return;
                                PhoneMaskUtil.showDatePicker(getSupportFragmentManager(), timePickerDialog, new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                                        // The picked time is formatted as yyyy-MM-dd and stored on
                                        // the bean at this row's position as well as shown in the
                                        // field.
                                        String text = DateUtil.formatDate(millSeconds, "yyyy-MM-dd");
                                        dateView.setText(text);
                                        beanList.get(position).setDate(text);
                                    }
                                });

                            }
                        };
                        dateView.setOnRootLayoutClickListener(ocl);
                        dateView.setTag(ocl);
                        PaBasicInputView input = item.getView(R.id.pin_tip);
                        input.setHint("认筹备注说明");
                        // Binds the memo field to the bean through its getMemo and setMemo
                        // methods, using the base class's reflection helper.
                        bindInputView(input, beanList, position, itemBean, "getMemo", "setMemo");
                    }


                };

                contentList.setAdapter(adapter);

            } else {

                adapter.notifyDataSetChanged();

            }
        }
    }

    private void submitApply() {

        // prepareItems saves memos and prunes incomplete images first; it returns false, so
        // submission goes on.
        if (prepareItems(contentList)) return;
        // The whole list, including every row's date, memo and images, is sent as one JSON string.
        String jsonstr = JsonUtil.toJson(beanList);
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().newRecognitionApply(appointmentId, jsonstr, new HttpCallback<BaseModel>() {
            @Override
            public void onFailure(int code, String message, PaHttpException e) {
                dismissLoading();
                showAlert(message, new String[0]);
            }

            @Override
            public void onSuccess(int code, String message, BaseModel data, HttpResult response) {

                handleSubmitResult(code, message, data, response);

            }

            public void handleSubmitResult(int actionId, String message, BaseModel data, HttpResult response) {
                dismissLoading();
                showAlert("申请已提交，等待审核", new String[0]);
                // 通知刷新报备记录
                EventActionBean evb = new EventActionBean("newhouse_baobei_record_refresh");
                EventBus.getDefault().post(evb);

                finish();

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
                // The analytics event is logged before the fast-click check, so it is recorded
                // even when the click is ignored.
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_CONFESS_ADD");
                if (ClickGuard.isFastClick())
                    return;
                addRecognizeItem();
                break;
            case R.id.conmitt_btn:
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_CONFESS_SUBMIT");
                if (ClickGuard.isFastClick())
                    return;
                submitApply();
                break;
            default:
                break;
        }
    }


}
