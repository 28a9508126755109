/*
 * Collects an address for signing: the city is fixed from userInfo, the region is picked from a
 * server-supplied area list, and the detail line is typed freely. onCreate binds views first, then
 * seeds the bean and the inputs, then starts the area and saved-address requests, then wires the
 * region picker, because each step touches views or fields set by the one before. Saved addresses
 * from the server fill a list whose rows copy their values into the inputs. On commit the inputs
 * are checked and written into newAddress, which is either uploaded and returned with its server
 * id, or returned as is when editType is 112. Both paths hand the bean back under the key
 * "newadress" with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AddAdressResultBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.api.secondhandhouse.NewAdressBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReserverAdressBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReserverAdressListBean;
import com.fenralia.haofangtuo.api.user.AreaListBean;
import com.fenralia.haofangtuo.util.ListViewUtil;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.baselistadapter.ListCommonAdapter;
import com.fenralia.haofangtuo.widget.baselistadapter.ViewHolder;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/sign_address")
@Instrumented
public class SignAddressActivity extends BaseHftTitleActivity implements NumberPickerDialog.PickerResultListener,
    OnDateSetListener {

    /**
     * Bound in initViews and used from initData onward, so they must not be read before onCreate
     * reaches initViews.
     */
    ListView addressListView;
    LinearLayout normalAddressLayout;
    PaBasicInputView addressInput, cityNameInput, regionNameInput;
    /**
     * Created on the first refresh that has saved addresses; later refreshes only swap its data.
     */
    private ListCommonAdapter addressAdapter;

    /**
     * Passed to the picker each time it opens; it starts at the first entry.
     */
    private int selectedAreaIndex = 0;
    /**
     * Starts as an empty list so refreshAddressList can check its size even when the request
     * fails; it is replaced only by a non-empty server list.
     */
    private List<ReserverAdressListBean> reserveAddressList = new ArrayList<>();
    private NumberPickerDialog areaDialog;
    /**
     * Filled in place by loadAreaList with ids stored as strings; picker positions index into this
     * list.
     */
    private ArrayList<HouseInfoConfig> areaList = new ArrayList<>();
    View networkErrorLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_address;
    }

    @Autowired(name = "newadress")
    NewAdressBean newAddress;
    @Autowired(name = "_editType")
    int editType = 111; //112: 直接返回地址，不上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket the whole setup, including the requests that are started.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        // Must run after initData, because loadAreaList reads newAddress, which initData
        // guarantees is non-null.
        loadReserveAddress();
        bindRegionListeners();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onPositionConfirmed(int position) {//确定区域数据
        // The position indexes areaList, and the string id is parsed back to an int. For example,
        // an area built from id 7 is stored as "7" and is set back as 7.
        newAddress.setAreaId(Integer.parseInt(areaList.get(position).getId()));
    }

    @Override
    public void onNameConfirmed(String pickerResult) {//确定区域
        // Only the displayed text changes here; submitAddress later copies this text into the
        // bean's area name.
        regionNameInput.getEdtInput().setText(pickerResult);
    }

    @Override
    public void onDateSet(TimePickerDialog picker, long selectedDate) {

    }

    @Override
    public void onImageClick(String imgUrl) {
        //暂时不用处理

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, whether the screen closes at once or a confirm dialog
        // is shown; other keys go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The city is not checked because initData always prefills it; only the region and the
            // detail count as the user's content.
            if (TextUtils.isEmpty(regionNameInput.getEdtInput().getText().toString()) &&
                TextUtils.isEmpty(addressInput.getEdtInput().getText().toString())) {
                finish();
            } else {
                showDialogCancelableDefault("", "是否确定返回？返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                        hideConfirmDialog();
                        SignAddressActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                        hideConfirmDialog();
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // Initialize root views
    void initViews() {
        networkErrorLayout = findViewById(R.id.network_err_ly);
        regionNameInput = (PaBasicInputView) findViewById(R.id.region_name);

        normalAddressLayout = (LinearLayout) findViewById(R.id.normal_adr_lin);
        cityNameInput = (PaBasicInputView) findViewById(R.id.city_name);
        addressInput = (PaBasicInputView) findViewById(R.id.narmal_adr);
        addressListView = (ListView) findViewById(R.id.normal_address_list);
        // Guard for a title bar without a back view.
        if (null != titleBackTv) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SignAddressActivity.class);
                    onBackRequested();
                }
            });
        }
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SignAddressActivity.class);
                //点击下一步
                onCommitClicked(view);
            }
        });
    }

    private void initData() {
        getWindow().setBackgroundDrawable(null);
        bindNetworkRetry(networkErrorLayout);
        // With no "newadress" extra the field is null, so a fresh bean is used and every later
        // access can assume it is non-null.
        if (null == newAddress) {
            newAddress = new NewAdressBean();
        }
        // The user's city always overwrites any city in the passed bean.
        newAddress.setCityId(userInfo.getiCityID());
        newAddress.setCityName(userInfo.getsCityName());
        cityNameInput.getEdtInput().setText(userInfo.getsCityName());
        // City is greyed and read-only, and region is read-only because it is set only through the
        // picker; only the detail field is editable.
        PhoneMaskUtil.setReadOnly(true, cityNameInput.getEdtInput(), getResources().getColor(R.color.text_light_grey_878787));
        PhoneMaskUtil.setReadOnly(true, regionNameInput.getEdtInput(), 0);
        PhoneMaskUtil.setReadOnly(false, addressInput.getEdtInput(), 0);


        addressListView.setDivider(new ColorDrawable(this.getResources().getColor(R.color.background_line_grey_e1e1e1)));
        addressListView.setDividerHeight(1);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sign_address);
    }

    //加载预约的地址
    private void loadReserveAddress() {
        // The area request runs first and shows the loading indicator. The onFinal callbacks of
        // both requests dismiss it, so it closes when either one finishes.
        loadAreaList();
        //获取常用预约地址
        app.getHaofangtuoApi().getReserverAdress(userInfo.getiCityID(), new HttpCallback<ReserverAdressBean>() {
            @Override
            public void onSuccess(int code, String msg, ReserverAdressBean reserverAdressBean, HttpResult hr) {
                // A null response or an empty list keeps the current empty list, so the
                // saved-address section stays hidden.
                if (null != reserverAdressBean && reserverAdressBean.getList().size() > 0) {
                    reserveAddressList = reserverAdressBean.getList();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                //获取常用地址失败
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
                // This runs after success or failure, so the form is still prefilled from
                // newAddress when the saved-address request fails.
                refreshAddressList();
            }
        });
    }

    //加载当前城市的区域
    void loadAreaList() {
        // A region name carried by the passed bean is shown before the area list arrives.
        if (!TextUtils.isEmpty(newAddress.getAreaName())) {
            regionNameInput.getEdtInput().setText(newAddress.getAreaName());
        }
        showDefaultLoading();
        app.getHaofangtuoApi().getAreaByCity(userInfo.getiCityID(), new HttpCallback<AreaListBean>() {
            @Override
            public void onSuccess(int code, String msg, AreaListBean areaListBean, HttpResult hr) {
                // Without any areas no region can be picked, so the screen alerts and closes.
                if (areaListBean.getList().size() > 0) {
                    for (SelectionBean selection : areaListBean.getList()) {
                        HouseInfoConfig config = new HouseInfoConfig();
                        config.setName(selection.getName());
                        config.setId(Integer.toString(selection.getId()));
                        // Entries are appended in server order, and that order defines the picker
                        // positions used in onPositionConfirmed.
                        areaList.add(config);
                    }
                } else {
                    showAlert("没有获取到区域数据");
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                // A failed area request also closes the screen, since the region is required to
                // submit.
                finish();
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    //刷新地址列表
    private void refreshAddressList() {
        // With no saved addresses the list section is hidden, and only a detail from the passed
        // bean is filled; city and region are already set elsewhere.
        if (reserveAddressList.size() <= 0) { //没有常用地址
            if (!TextUtils.isEmpty(newAddress.getAdressDetail())) {
                fillAddressFields(newAddress.getAdressDetail());
            }
            normalAddressLayout.setVisibility(View.GONE);
            addressListView.setVisibility(View.GONE);
        } else { //有常用预约地址
            normalAddressLayout.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.VISIBLE);
            // A detail in the passed bean takes priority over the first saved address.
            if (!TextUtils.isEmpty(newAddress.getAdressDetail())) {
                fillAddressFields(newAddress.getAdressDetail(), newAddress.getCityName(), newAddress.getAreaName());
            } else {
                // Otherwise the first saved entry prefills all three fields. For example, an entry
                // with city "A", area "B" and address "C" fills detail "C", city "A" and region
                // "B".
                fillAddressFields(reserveAddressList.get(0).getAdress(), reserveAddressList.get(0).getCity(), reserveAddressList.get(0).getArea());
            }
            //初始化地址列表
            if (addressAdapter == null) {
                addressAdapter = new ListCommonAdapter<ReserverAdressListBean>(SignAddressActivity.this, R.layout.item_sign_adr, reserveAddressList) {
                    @Override
                    protected void convert(ViewHolder holder, final ReserverAdressListBean item, final int position) {
                        // Each row shows the item's city, area and address, joined by
                        // PhoneMaskUtil.join with "/".
                        holder.setText(R.id.tv_adr, PhoneMaskUtil.join("/", item.getCity(), item.getArea(), item.getAdress()))
                            .setOnClickListener(R.id.content_re, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                                    // Tapping a row copies its address, city and area into the
                                    // inputs; the bean is updated only at submit.
                                    fillAddressFields(item.getAdress(), item.getCity(), item.getArea());
                                }
                            });
                    }
                };
                addressListView.setAdapter(addressAdapter);
                // The list height is set from its child rows after the adapter is attached.
                ListViewUtil.setListViewHeightBasedOnChildren(addressListView);
            } else {
                addressAdapter.setDatas(reserveAddressList);
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showAreaPicker() {
        // The dialog is built once with areaList and this activity as the listener, and it is
        // reused on later opens.
        if (null == areaDialog) {
            areaDialog = new NumberPickerDialog(this);
            areaDialog.setHouseInfos(areaList);
            areaDialog.setListener(this);
            areaDialog.setCancelable(true);
            areaDialog.setCanceledOnTouchOutside(true);
        }
        // A dialog that is already showing is dismissed before showAtBottom is called again.
        if (areaDialog.isShowing()) {
            areaDialog.dismiss();
        }
        areaDialog.showAtBottom(this);
        // The selected index is applied after the dialog is shown.
        areaDialog.setSelectedIndex(selectedAreaIndex);
    }


    /**
     * fill fields (address, city, region) with the given values.
     */
    protected void fillAddressFields(String... fields) {
        // Callers must pass at least one value; fields[0] is always written to the detail input.
        addressInput.getEdtInput().setText(fields[0]);
        Editable etext = this.addressInput.getEdtInput().getText();
        // Moves the cursor to the end of the new detail text.
        Selection.setSelection(etext, etext.length());
        // A missing or empty city or region leaves the current text unchanged, so
        // fillAddressFields(detail) touches only the detail input.
        if (fields.length >= 2 && !TextUtils.isEmpty(fields[1])) {
            cityNameInput.getEdtInput().setText(fields[1]);
        }
        if (fields.length >= 3 && !TextUtils.isEmpty(fields[2])) {
            regionNameInput.getEdtInput().setText(fields[2]);
        }
    }

    // Binding for region text input and picker
    private void bindRegionListeners() {
        // Both the region text and its trailing icon open the same picker, because the text field
        // is read-only.
        regionNameInput.getEdtInput().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                showAreaPicker();
            }
        });
        regionNameInput.getTxvNextIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                showAreaPicker();
            }
        });
    }

    // Submit filled up address
    private void submitAddress() {
        // The region is checked before the detail, and each failure stops the submit with its own
        // message.
        if (TextUtils.isEmpty(regionNameInput.getEdtInput().getText())) {
            showAlert("请选择行政区域");
            return;
        }
        if (TextUtils.isEmpty(addressInput.getEdtInput().getText())) {
            addressInput.setError("请填写1-50个字的详细地址");
            return;
        }
        // Clears an error left by an earlier empty-detail attempt once both checks pass.
        addressInput.clearError();
        // The bean takes its values from the displayed text on both the upload path and the
        // direct-return path.
        newAddress.setCityName(cityNameInput.getInputText().toString());
        newAddress.setAreaName(regionNameInput.getInputText().toString());
        newAddress.setAdressDetail(addressInput.getInputText().toString());

        if (editType != 112) {
            submitNewAddress(newAddress);
        } else
            finishWithAddress(newAddress);
    }

    //提交新增的地址到服务器
    private void submitNewAddress(final NewAdressBean address) {
        // Both onSuccess and onFailure dismiss this loading indicator.
        showDefaultLoading();
        app.getHaofangtuoApi().addNewAdress(address.getCityId(), address.getCityName(),
            address.getAreaName(), address.getAdressDetail(), new HttpCallback<AddAdressResultBean>() {

                @Override
                public void onSuccess(int code, String msg, AddAdressResultBean addAdressResultBean, HttpResult httpResult) {
                    dismissLoading();
                    showAlert("上传地址成功");
                    // The id returned by the server is stored on the bean, so the caller receives
                    // the saved address's id.
                    address.setAddressId(addAdressResultBean.getId());
                    Intent intent = new Intent();
                    // The result uses the same key as the inbound extra, so the caller can read it
                    // back the same way it passed it in.
                    intent.putExtra("newadress", address);
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    // On failure the screen stays open with the input intact, so the user can
                    // submit again.
                    dismissLoading();
                    showAlert(msg);

                }
            });

    }

    /**
     * Used when editType is 112: the bean is returned without any network call.
     */
    private void finishWithAddress(NewAdressBean address) {
        Intent intent = new Intent();
        intent.putExtra("newadress", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Click handler for commit button
    void onCommitClicked(View view) {
        // The id is checked even though the handler is attached only to the commit button.
        if (view.getId() == R.id.commitButton) {
            submitAddress();
        }
    }

    // Back handler
    private void onBackRequested() {
        // Applies the same rule as the back key: only empty region and detail inputs allow closing
        // without a confirm dialog.
        if (TextUtils.isEmpty(regionNameInput.getEdtInput().getText().toString()) &&
            TextUtils.isEmpty(addressInput.getEdtInput().getText().toString())) {
            finish();
        } else {
            showDialogCancelableDefault("", "是否确定返回？返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                    hideConfirmDialog();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignAddressActivity.class);
                    hideConfirmDialog();
                }
            });
        }
    }

}
