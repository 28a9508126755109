/*
 * Lets the user build a list of signing entries for one appointment and submit them as one
 * request. Setup runs from onCreate through initContent: showLandscapeWarning wires the add and
 * submit buttons, then openCamera adds the first, empty entry. Each entry is a SignApplyInfoBean
 * held in signApplyList, which a lazily created CommonAdapter shows row by row. Row inputs write
 * back into the bean at their position. Submitting serializes the whole list to JSON and sends it
 * with appointmentId, and on success it posts a refresh event and closes the page.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.content.Intent;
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
import com.fenralia.haofangtuo.api.newhouse.SignApplyInfoBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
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
 * 签约申请
 */
@Route(path = "/view/xfApplySignUpVC", name = "签约申请页面")
@Instrumented
public class SignApplicationActivity extends NewhouseApplicationBaseActivity implements View.OnClickListener {

    /**
     * Filled from the "_appointmentID" intent extra by the ARouter injector and stays 0 when the
     * extra is absent, which is why onResume only reports it when positive.
     */
    @Autowired(name = "_appointmentID")
    long appointmentId; //报备ID



    /**
     * Holds one bean per signing entry; the adapter reads this list directly and every row
     * listener indexes into it by position.
     */
    private ArrayList<SignApplyInfoBean> signApplyList = new ArrayList<>();
    /**
     * Created on the first addSignEntry call and attached to contentList; later calls only notify
     * it.
     */
    private CommonAdapter adapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.newversion_signapplication);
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
        // Records the appointment id as a page parameter only for a real id; 0 means the extra
        // never arrived.
        if (appointmentId > 0) {
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Runs once from onCreate: both buttons are routed to onClick, and the first entry is added
     * unless maxCount already caps the list.
     */
    private void initContent() {
        showLandscapeWarning();
        openCamera();
    }

    @Override
    void openCamera() {
        super.openCamera();
        // Adds the starting entry so the form opens with one row to fill in.
        addSignEntry();

    }

    @Override
    void showLandscapeWarning() {
        super.showLandscapeWarning();
        // Both buttons share this activity's onClick, which tells them apart by view id.
        addButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addSignEntry() {
        // Caps the list at maxCount from the base class, and taps beyond it are ignored silently;
        // with maxCount 5, for example, a sixth add does nothing.
        if (signApplyList.size() >= maxCount) {
            return;
        }

        final SignApplyInfoBean entity = new SignApplyInfoBean();

        // The new empty bean goes at the end, so its row shows as the last numbered entry.
        signApplyList.add(entity);

        if (signApplyList.size() > 0) {
            if (adapter == null) {
                // Runs on the first call only and builds the adapter over signApplyList itself, so
                // later list changes need just a notify.
                adapter = new CommonAdapter(context, R.layout.item_list_signapplication, 0, signApplyList) {

                    @Override
                    protected void convert(ViewHolder holder, Object data, int position) {
                        bindItem(holder, (SignApplyInfoBean) data, position);
                    }

                    protected void bindItem(ViewHolder holder, final SignApplyInfoBean signApplyInfoBean, final int position) {
                        // Marks the holder as not recyclable so the listeners below, which capture
                        // position, stay with the row they were built for.
                        holder.setIsRecyclable(false);
                        //设置ID
                        holder.setText(R.id.tv_id, "签约第" + (position + 1) + "套房");

                        //删除功能,至少有一套
                        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SignApplicationActivity.class);
                                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SIGN_DELETE");
                                // With a single entry left, the tap only shows an alert and the
                                // list is untouched.
                                if (signApplyList.size() == 1) {
                                    showAlert("至少签约一套");
                                } else {

                                    // Removes by the position captured at bind time, then a full
                                    // refresh renumbers the remaining rows; deleting entry 2 of 3,
                                    // for example, makes the old entry 3 show as 签约第2套房.
                                    signApplyList.remove(position);

                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        });
                        // Hidden while only one entry exists; because every add and delete
                        // triggers a full refresh, all rows re-evaluate this.
                        if (signApplyList.size() == 1) {
                            holder.setVisible(R.id.tv_delete, false);

                        } else {
                            holder.setVisible(R.id.tv_delete, true);
                        }
                        //下列是详细信息部分
                        final PaSelectInputView timeInput = (PaSelectInputView) holder.getView(R.id.sign_time);
                        // Restores a previously picked date when the row is rebound; an empty date
                        // leaves the input as it is.
                        if (!TextUtils.isEmpty(signApplyInfoBean.getDate())) {
                            timeInput.setText(signApplyInfoBean.getDate());
                        }

                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SignApplicationActivity.class);
                                // Rapid repeat taps are dropped so the picker is not opened twice.
                                if (ClickGuard.isTooFrequent()) {
                                    return;
                                }
                                PhoneMaskUtil.showDatePicker(getSupportFragmentManager(), timePickerDialog, new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                        // Formats the picked time as yyyy-MM-dd text and writes it
                                        // to both the input and the bean at this position, so a
                                        // rebind and the submitted JSON both see it.
                                        String text = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
                                        timeInput.setText(text);
                                        signApplyList.get(position).setDate(text);
                                    }
                                });

                            }
                        };
                        timeInput.setOnRootLayoutClickListener(listener);
                        timeInput.setTag(listener);

                        //签约金额price,房间号roomNo,面积area
                        PaBasicInputView priceInput = (PaBasicInputView) holder.getView(R.id.sign_price);
                        // The bean's accessor names are passed as strings, so the compiler does
                        // not check them when SignApplyInfoBean changes; room number and area
                        // below follow the same pattern.
                        bindInputView(priceInput, signApplyList, position, signApplyInfoBean, "getPrice", "setPrice");

                        PaBasicInputView roomInput = (PaBasicInputView) holder.getView(R.id.pin_roomnumber);
                        bindInputView(roomInput, signApplyList, position, signApplyInfoBean, "getRoomNo", "setRoomNo");

                        PaBasicInputView areaInput = (PaBasicInputView) holder.getView(R.id.pin_size);
                        bindInputView(areaInput, signApplyList, position, signApplyInfoBean, "getArea", "setArea");

                        CompseSquaredUpView imageBox = (CompseSquaredUpView) holder.getView(R.id.upload_img);
                        // The image box is given the setter name setPics for this row's bean.
                        setupImageBox("签约凭证（选填）", signApplyList, imageBox, position, "setPics");

                        //上传的图片
                        ArrayList<PubImageBean> pics = signApplyInfoBean.getPics();
                        // Re-adds images already stored on the bean so a rebound row shows what
                        // was picked earlier; a null or empty list adds nothing.
                        if (pics != null && pics.size() > 0) {
                            imageBox.addItems(pics);
                        }

                        PaBasicInputView remarkInput = (PaBasicInputView) holder.getView(R.id.pin_tip);
                        remarkInput.setHint("签约备注说明");
                        bindInputView(remarkInput, signApplyList, position, signApplyInfoBean, "getMemo", "setMemo");

                    }
                };
                contentList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * 提交申请
     */
    private void submitApplication() {
        // A true result from prepareItems stops the submission before anything is sent.
        if (prepareItems(contentList)) {
            return;
        }
        //请求对应的接口，并同针对签约的情况提交
        String job = JsonUtil.toJson(signApplyList);
        showDefaultLoading();
        app.getHaofangtuoApi().newSignApply(appointmentId, job, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String errMsg, BaseModel result, HttpResult originResult) {
                dismissLoading();
                showAlert("申请已提交，等待审核");
                // The refresh action goes out on the default EventBus before finish, so
                // subscribers receive it even though this page is closing.
                EventActionBean eventActionBean =new EventActionBean("newhouse_baobei_record_refresh");
                EventBus.getDefault().post(eventActionBean);
                finish();
            }
            @Override
            public void onFailure(int httpCode, String errMsg, PaHttpException ex) {
                dismissLoading();
                // On failure the page stays open with its entries intact and shows the server's
                // message.
                showAlert(errMsg);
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
                // The analytics event is recorded before the frequency check, so throttled taps
                // are still counted.
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SIGN_ADD");
                if (ClickGuard.isTooFrequent()) return;
                addSignEntry();
                break;
            case R.id.conmitt_btn:
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLY_SIGN_SUBMIT");
                if (ClickGuard.isTooFrequent()) return;
                submitApplication();
                break;
            default:
                break;
        }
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
    protected void submitForm() {

    }
}
