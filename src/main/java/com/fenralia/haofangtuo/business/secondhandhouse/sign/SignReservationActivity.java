/*
 * Drives a form for booking a signing appointment: it creates a new reservation, or edits an
 * existing one when a positive reserve_id is routed in. Every user choice is written into the
 * shared params map, which reserve() validates and posts as the request body. On start the
 * dictionary of reservation types and methods loads first. Its success then fetches either the
 * stored reservation (edit) or the banner adverts (create), and in both cases wires the type and
 * method pickers, which need the dictionary lists. Address, sign-centre and image-category choices
 * come back through onActivityResult, and image lists can also arrive as EventBus events.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.fenralia.haofangtuo.api.house.AdvertiseBean;
import com.fenralia.haofangtuo.api.house.HFTAdvertiseData;
import com.fenralia.haofangtuo.api.secondhandhouse.NewAdressBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.pub.fragment.HftViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AddressTextHelper;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.SignDetailBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpAdapter;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.DateUtils2;
import com.fenralia.util.PhoneUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter at this path so other screens open it by path; reserve_id is the
 * Autowired key bound to reserveId.
 */
@Route(path = "/view/tradeReserveViewController", name = "预约签约")
@Instrumented
public class SignReservationActivity extends BasePublicUploadImageActivity {

    PaSelectInputView signTypeInput;
    PaSelectInputView signWayInput;
    PaBasicInputView contactNameInput;
    PaBasicInputView contactMobileInput;
    Button confirmButton;
    PaSelectInputView timeInput;
    CompseSquaredUpView imageUploadView;
    RelativeLayout takePhoneLayout;
    PaBasicInputView invitePeopleInput;
    TextView takePhoneIcon, houseLabelTv;
    PaSelectInputView addressInput;
    /**
     * A positive value puts the screen in edit mode. The contact fields, the right-hand link and
     * the phone row are hidden, the stored detail is loaded, and auto_id is sent. Zero or less
     * means a new reservation.
     */
    @Autowired(name = "reserve_id")
    int reserveId;
    /**
     * Dictionary response; its reserve type and method lists feed the two single-column pickers
     * and supply their first-entry defaults.
     */
    public DictListBean dictList;
    /**
     * Last address returned by the address or sign-centre screen; its area name and detail seed
     * the next address pick.
     */
    private NewAdressBean address;
    /**
     * Position of the image whose category is being chosen. It is saved before the category screen
     * opens so that onActivityResult knows which image to update.
     */
    private int docTypeIndex;
    /**
     * Selected time picker rows in column order date, hour, minute. The minute index counts tens
     * of minutes, so index 3 means :30.
     */
    private int[] timeIndexes = new int[3];
    /**
     * Chosen appointment in seconds since the epoch, the unit sent as appointment_time.
     */
    private long appointmentTime;
    private ArrayList<LinkageDataBean> reserveTypes;
    private ArrayList<LinkageDataBean> reserveMethods;

    private SignDetailBean signDetail;

    LinearLayout adverLayout;
    private HftViewPagerFragment adverFragment;

    /**
     * Request body, built up field by field under the server's key names as written here,
     * including adress. No key is ever removed, so a later put overwrites an earlier one.
     */
    private HashMap<String, String> params = new HashMap<>();
    LinkageWheelPickerDialog reserveTypeDialog;
    /**
     * Index into reserveTypes of the current type; also the start row of the type picker at the
     * moment it is first built.
     */
    private int reserveTypeIndex;
    LinkageWheelPickerDialog reserveMethodDialog;
    /**
     * Index into reserveMethods of the current method. It is compared with a new choice to decide
     * whether the picked address must be cleared.
     */
    private int contractTypeIndex;
    LinkageWheelPickerDialog timeDialog;
    /**
     * Banner items; after an advert load finishes this holds at least one entry, a blank one when
     * the server gave none.
     */
    private List<AdvertiseBean> adverts;

    @Override
    public void onRightClick() {
        // Records the click, then opens the reservation list with list type 101, the same value
        // passed as source type when a detail is opened after submit.
        StatisHelper.onEventPa("ESF_CLICK_YYQY_WDYYD");
        ARouter.getInstance().build("/view/reservationManagerController")
                .withString("referer_m", "yyqy")
                .withInt("_listType", 101).navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners are attached and before openCamera, which reads
        // them and starts the network loads; EventBus registration here pairs with the unregister
        // in onDestroy.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        eventId = "ESF_CLICK_YYQY_TJTP";
        EventBus.getDefault().register(this);
        signWayInput = (PaSelectInputView) findViewById(R.id.sign_way);
        signTypeInput = (PaSelectInputView) findViewById(R.id.sign_type);
        confirmButton = (Button) findViewById(R.id.sign_confirm_btn);
        timeInput = (PaSelectInputView) findViewById(R.id.sign_time);
        imageUploadView = (CompseSquaredUpView) findViewById(R.id.sign_reservation_compsesquaredupview);
        contactNameInput = (PaBasicInputView) findViewById(R.id.contact_name);
        takePhoneLayout = (RelativeLayout) findViewById(R.id.take_phone_rl);
        addressInput = (PaSelectInputView) findViewById(R.id.sign_address);
        contactMobileInput = (PaBasicInputView) findViewById(R.id.contact_mobile);
        adverLayout = (LinearLayout) findViewById(R.id.main_adver_ll);
        // Phone row opens the call screen with the referer tag; openCamera hides this row in edit
        // mode.
        takePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_YYQY_YJHJ");
                ARouter.getInstance().build("/view/sign_call")
						.withString("referer_m", "yyqy").navigation();
            }
        });

        // All validation and submission are left to reserve().
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                reserve();
            }
        });
        openCamera();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void openCamera() {
        // Runs the rest of setup after view binding: mode-specific view state, a city_id default,
        // the dictionary load and the time picker. city_id starts as the user's city so the
        // request has one even if no address is picked; an address result may replace it.
        initViews();
        if (reserveId > 0) {
            takePhoneLayout.setVisibility(View.GONE);
        }
        params.put("city_id", String.valueOf(userInfo.getiCityID()));
        loadDictList();
        setupTimePicker();
    }

    /**
     * 收到新的图片列表后刷新图片控件
     */
    @Subscribe
    public void onEvent(SignReservationbean reservationbean) {
        // Hands the event's image list to the upload grid and redraws it.
        imageUploadView.setImageList(reservationbean.getImageList());
        imageUploadView.notifyDataSetChanged();
    }

    @Override
    public void onBackClick() {
        // openCamera puts city_id during onCreate and no key is ever removed, so by now the map is
        // non-empty and back asks before discarding input. Confirming finishes the screen;
        // cancelling only closes the dialog.
        if (params != null && !params.isEmpty()) {
            showConfirmDialog(
                    "提示",
                    "返回将不保存已经填写的信息，是否确定返回",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                            dismissConfirm();
                        }
                    });
        } else {
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same confirmation as the title bar back button.
        onBackClick();
    }

    void initViews() {
        rightTv.setText("我的预约单");
        // In edit mode contact name and mobile are hidden. reserve() then neither collects nor
        // validates them, because both of its contact checks test visibility.
        if (reserveId > 0) {
            contactNameInput.setVisibility(View.GONE);
            contactMobileInput.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
            confirmButton.setText("确定");
        } else {
            confirmButton.setText("提交预约");
        }

        // Which address screen opens depends on the chosen method. contract_type "1" opens the
        // free address screen with the previous area and detail; "2" opens the sign-centre list;
        // any other value does nothing. The dictionary load puts contract_type, so the alert shows
        // only if the click comes before that load succeeds.
        addressInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                // Copies just the area name and detail into a fresh bean for the address screen,
                // leaving the stored address object untouched.
                NewAdressBean addBean = null;
                if (address != null) {
                    addBean = new NewAdressBean();
                    addBean.setAreaName(address.getAreaName());
                    addBean.setAdressDetail(address.getAdressDetail());
                }
                if (params.get("contract_type") == null) {
                    showAlert("请先选择签约方式");
                } else {
                    if ("1".equals(params.get("contract_type"))) {
                        StatisHelper.onEventPa("ESF_CLICK_YYQY_QYDZ");
                        ARouter.getInstance().build("/view/sign_address")
                                .withString("referer_m", "yyqy")
                                .withParcelable("newadress", addBean).navigation(
                                SignReservationActivity.this, REQ_ADDRESS);
                    } else if ("2".equals(params.get("contract_type"))) {
                        ARouter.getInstance().build("/view/signSelectCenter")
                                .withString("referer_m", "yyqy")
                                .navigation(SignReservationActivity.this, REQ_CENTER);
                    }
                }
            }
        });

        // Prefilled from the logged-in user; in create mode these values become contact_user and
        // contact_mobile on submit.
        contactNameInput.setText(userInfo.getsName());
        contactMobileInput.setText(userInfo.getsMobile());
        // The banner row starts hidden; showAdvertFragment reveals it only when at least one
        // non-empty image URL exists.
        adverLayout.setVisibility(View.GONE);
    }

    private void loadDictList() {
        // This load must finish before anything reads reserveTypes or reserveMethods. That is why
        // the detail load and setupPickers are started from its success callback rather than from
        // onCreate.
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {

            @Override
            public void onSuccess(int code, String msg, DictListBean resultBean,
                                  HttpResult params) {
                // Defaults both selectors to the first dictionary entry and writes their ids into
                // params, so a new reservation has type and contract_type even if no picker is
                // opened.
                if (resultBean != null) {
                    dictList = resultBean;
                    reserveTypes = dictList.getReserveType();
                    reserveMethods = dictList.getReserveMethod();
                    signTypeInput.setText(reserveTypes.get(0).getValue());
                    // The outer field is named explicitly because the callback's HttpResult
                    // parameter is also called params and shadows it.
                    SignReservationActivity.this.params.put("type", String.valueOf(reserveTypes.get(0).getId()));
                    signWayInput.setText(reserveMethods.get(0).getValue());
                    SignReservationActivity.this.params.put("contract_type", String.valueOf(reserveMethods.get(0).getId()));
                }
                dismissLoading();
                // Loading is dismissed before this return, so a null body leaves the form with no
                // pickers wired and no detail loaded.
                if (resultBean == null) {
                    return;
                }
                // Edit mode needs the stored reservation before the pickers are wired; create mode
                // loads banners instead and wires the pickers at once.
                if (reserveId > 0) {
                    loadSignDetail();
                } else {
                    showLandscapeWarning();
                    setupPickers();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }
        });
    }

    private void loadSignDetail() {
        // Fills both the visible form and params from the stored reservation, then wires the
        // pickers so their start rows match it.
        showDefaultLoading();
        app.getHaofangtuoApi().getSignDetail(reserveId, new HttpCallback<SignDetailBean>() {

            @Override
            public void onSuccess(int code, String msg, SignDetailBean resultBean,
                                  HttpResult params) {
                if (resultBean != null) {
                    signDetail = resultBean;
                    signTypeInput.setText(resultBean.getTypeName());
                    signWayInput.setText(resultBean.getContractTypeName());

                    // Picks the dictionary row whose id equals the stored type. If several match,
                    // the last one wins; if none match, the index keeps its current value (0 at
                    // first), so the picker starts on the first row. The method loop below works
                    // the same way.
                    for (LinkageDataBean linkageDataBean : reserveTypes) {
                        if (linkageDataBean != null && linkageDataBean.getId() == signDetail.getType()) {
                            reserveTypeIndex = reserveTypes.indexOf(linkageDataBean);
                        }
                    }

                    for (LinkageDataBean linkageDataBean : reserveMethods) {
                        if (linkageDataBean != null && linkageDataBean.getId() == signDetail.getContractType()) {
                            contractTypeIndex = reserveMethods.indexOf(linkageDataBean);
                        }
                    }
                    // setupPickers writes the first type id into params. The put of the stored
                    // type further down runs after it, so the stored type wins whenever it is
                    // positive.
                    setupPickers();
                    String reserveAddressCity = resultBean.getReserveAddressCity();
                    String reserveAddressArea = resultBean.getReserveAddressArea();
                    String reserveAddressAddress = resultBean.getReserveAddressAddress();
                    // City and area on the first line, street address on the second, the same
                    // shape onActivityResult builds for a newly picked address.
                    AddressTextHelper.setText(SignReservationActivity.this, addressInput.getTvInput(), reserveAddressCity+" "+reserveAddressArea + "\n" + reserveAddressAddress);
                    // The server gives seconds, and Date needs milliseconds, so the value is
                    // scaled by 1000; for example 1,000 seconds becomes 1,000,000 ms.
                    timeInput.setText(DateUtils2.formatDate(new Date(resultBean.getApprointmentTimeInt() * 1000L)));
                    contactNameInput.setText(resultBean.getContactName());
                    contactMobileInput.setText(resultBean.getContackMobile());
                    imageUploadView.addItems(resultBean.getImageList());
                    // This method is only reached from the edit branch of loadDictList, so auto_id
                    // is always filled here with the reservation being edited.
                    if (reserveId > 0) {
                        SignReservationActivity.this.params.put("auto_id", String.valueOf(reserveId));
                    }
                    if (resultBean.getType() > 0) {
                        SignReservationActivity.this.params.put("type", String.valueOf(resultBean.getType()));
                    }
                    if (resultBean.getContractType() > 0) {
                        SignReservationActivity.this.params.put("contract_type", String.valueOf(resultBean.getContractType()));
                    }
                    // A zero address id leaves contract_address unset, and a later address pick
                    // supplies it.
                    if (resultBean.getReserveAddressId() > 0) {
                        SignReservationActivity.this.params.put("contract_address", String.valueOf(resultBean.getReserveAddressId()));
                    }
                    // Kept as the raw seconds value, the same unit the time picker produces, so
                    // resubmitting without touching the time sends it back unchanged.
                    SignReservationActivity.this.params.put("appointment_time", String.valueOf(resultBean.getApprointmentTimeInt()));
                    SignReservationActivity.this.params.put("city", String.valueOf(userInfo.getsCityName()));
                    SignReservationActivity.this.params.put("city_id", String.valueOf(userInfo.getiCityID()));
                    SignReservationActivity.this.params.put("area", resultBean.getReserveAddressArea());
                    SignReservationActivity.this.params.put("adress", resultBean.getReserveAddressAddress());
                    // Serialised to JSON; reserve() overwrites this with the grid's current valid
                    // images before posting.
                    SignReservationActivity.this.params.put("images", JsonUtil.toJson(resultBean.getImageList()));
                }
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }
        });
    }

    private void setupPickers() {
        // Resets type to the first dictionary id; in edit mode loadSignDetail puts the stored type
        // after this call returns.
        params.put("type", String.valueOf(reserveTypes.get(0).getId()));
        signTypeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_YYQY_QYLX");
                // Built once on the first click and reused afterwards, so its start row comes from
                // reserveTypeIndex as it was at that first click.
                if (reserveTypeDialog == null) {
                    reserveTypeDialog = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(reserveTypes)
                            .setCurrentItems(reserveTypeIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... selectedIndex) {
                                    // This single-list picker reports one column, so only index 0
                                    // is read.
                                    reserveTypeIndex = selectedIndex[0];
                                    signTypeInput.setText(reserveTypes.get(reserveTypeIndex).getValue());
                                    SignReservationActivity.this.params.put("type", String.valueOf(reserveTypes.get(reserveTypeIndex).getId()));
                                }
                            })
                            .build();
                }
                reserveTypeDialog.show(getSupportFragmentManager(), "类型");
            }
        });

        signWayInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_YYQY_QYFS");
                if (reserveMethodDialog == null) {
                    reserveMethodDialog = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(reserveMethods)
                            .setCurrentItems(contractTypeIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... selectedIndex) {
                                    // A change of method invalidates the picked address, because
                                    // methods 1 and 2 choose from different screens. The text is
                                    // cleared and adress is set empty, so reserve() stops with the
                                    // address alert until a new address is picked;
                                    // contract_address becomes "0" rather than being removed.
                                    if(contractTypeIndex!=selectedIndex[0]){
                                        addressInput.setText("");
                                        SignReservationActivity.this.params.put("contract_address", String.valueOf("0"));
                                        SignReservationActivity.this.params.put("area", "");
                                        SignReservationActivity.this.params.put("adress", "");
                                    }
                                    contractTypeIndex = selectedIndex[0];
                                    signWayInput.setText(reserveMethods.get(contractTypeIndex).getValue());
                                    SignReservationActivity.this.params.put("contract_type", String.valueOf(reserveMethods.get(contractTypeIndex).getId()));
                                }

                            })
                            .build();
                }
                reserveMethodDialog.show(getSupportFragmentManager(), "方式");
            }
        });
    }

    /**
     * Keeps a second advert request from starting while one is in flight; onFinal resets it.
     */
    private boolean advertLoading = false;
    public void showLandscapeWarning() {
        // Requests the signing banner adverts and passes them to showAdvertFragment when the call
        // ends.
        if (!advertLoading) {
            advertLoading = true;
            showDefaultLoading();
            app.getHaofangtuoApi().getSignAdvertise(new HttpCallback<HFTAdvertiseData>() {
                @Override
                public void onSuccess(int code, String msg, HFTAdvertiseData data, HttpResult httpResult) {
                    // A null or failed response leaves adverts as it was; onFinal supplies the
                    // default.
                    if (data != null) {
                        adverts = data.getAds();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {

                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    advertLoading = false;
                    // A single bean with an empty image URL keeps adverts non-null, so
                    // showAdvertFragment does not start another load. Because that empty URL is
                    // filtered out there, the banner row stays hidden.
                    if (adverts == null || adverts.size() == 0) {
                        adverts = new ArrayList<>();
                        AdvertiseBean advertiseBean = new AdvertiseBean();
                        advertiseBean.setImageUrl("");
                        adverts.add(advertiseBean);
                    }
                    showAdvertFragment();
                    dismissLoading();
                }
            });
        }
    }

    private void showAdvertFragment() {
        // With no adverts yet it starts a load, which calls this method again when it ends; this
        // call then returns at the second check.
        if (adverts == null) {
            showLandscapeWarning();
        }
        if (adverts == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (adverts != null && adverts.size() > 0) {
            ArrayList<String> urlList = new ArrayList<>();
            // Null beans and empty URLs are skipped, so urlList can be shorter than adverts.
            for (AdvertiseBean bean : adverts) {
                if (bean == null) {
                    continue;
                }
                String adverUrl = bean.getImageUrl();
                if (!TextUtils.isEmpty(adverUrl)) {
                    urlList.add(adverUrl);
                }
            }

            adverFragment = new HftViewPagerFragment();
            adverFragment.setScaleType(ImageView.ScaleType.FIT_XY);
            adverFragment.setBannerMode(true);
            adverFragment.onAttach(this);
            adverFragment.setOnItemClickListener(new HftViewPagerFragment.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String url) {
                    // A banner click records an analytics event and opens that advert's link
                    // through UrlNavigator; any exception is printed and otherwise ignored.
                    StatisHelper.recordEvent(SignReservationActivity.this, "Home_page_clicks",
                            "Home_AD_clicks");
                    try {
                        UrlNavigator.openUrl(SignReservationActivity.this,
                                adverts.get(position).getUrl(), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adverFragment.setImageUrls(urlList);
            adverFragment.setAutoScroll(true);
            // The fragment is placed in the container even when urlList is empty; only the row's
            // visibility depends on having a URL.
            transaction.replace(R.id.main_frg_adver_fl, adverFragment);
            if (urlList.size() > 0) {
                adverLayout.setVisibility(View.VISIBLE);
            }
        }
        try {
            // commitAllowingStateLoss does not throw once the activity state has been saved, which
            // can happen if the advert response arrives after the screen has stopped.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    private void setupTimePicker() {
        // A fresh three-column picker is built on every click, so the date rows and the earliest
        // allowed slot follow the clock at the time of the click.
        timeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReservationActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_YYQY_YYQYSJ");
                final ArrayList<LinkageDataBean> dateItems = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.HOUR_OF_DAY);

                // The label is month.day plus a marker, while value2 keeps year.month.day for
                // parsing; Calendar months are 0-based, hence the +1.
                String word = calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE) + "(今天)";
                LinkageDataBean todayData = new LinkageDataBean();
                todayData.setValue(word);
                todayData.setValue2(String.valueOf(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DATE)));
                dateItems.add(todayData);

                // 最早可选时间：当前时间往后1小时9分
                Calendar earliest = Calendar.getInstance();
                // For example, at 14:55 the earliest time is 16:04 the same day, giving indexes
                // date 0, hour 16, minute 0 (4/10). At 23:30 it is 00:39 the next day, giving date
                // 1, hour 0, minute 3.
                earliest.add(Calendar.HOUR_OF_DAY, 1);
                earliest.add(Calendar.MINUTE, 9);
                if (earliest.get(Calendar.DATE) == calendar.get(Calendar.DATE)) { // today
                    timeIndexes[0] = 0;
                } else {
                    timeIndexes[0] = 1;
                }

                // The hour index equals the hour because the hour rows run 00 to 23; integer
                // division drops the units digit of the minute.
                timeIndexes[1] = earliest.get(Calendar.HOUR_OF_DAY); // hour
                timeIndexes[2] = earliest.get(Calendar.MINUTE) / 10; // minute

                // The same calendar is advanced one day at a time, so month and year roll over
                // correctly at the end of a month or a year.
                calendar.add(Calendar.DATE, 1);
                word = calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE) + "(明天)";
                LinkageDataBean tomData = new LinkageDataBean();
                tomData.setValue(word);
                tomData.setValue2(String.valueOf(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DATE)));
                dateItems.add(tomData);

                calendar.add(Calendar.DATE, 1);
                word = calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE) + "(后天)";
                LinkageDataBean hou2data = new LinkageDataBean();
                hou2data.setValue(word);
                hou2data.setValue2(String.valueOf(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DATE)));
                dateItems.add(hou2data);
                // Positions 3 to 9 add seven unlabelled days, giving ten date rows in all, today
                // included.
                for (int pos = 3; pos < 10; pos++) {
                    calendar.add(Calendar.DATE, 1);
                    word = calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DATE);
                    LinkageDataBean dateData = new LinkageDataBean();
                    dateData.setValue(word);
                    dateData.setValue2(String.valueOf(calendar.get(Calendar.YEAR) + "." + word));
                    dateItems.add(dateData);
                }
                DecimalFormat df = new DecimalFormat();
                // 用0占位，确保格式规范。
                String style = "00";
                // Pattern "00" pads single digits, so hour 5 shows as "05" and minute 0 as "00".
                df.applyPattern(style);

                final ArrayList<LinkageDataBean> hourItems = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    LinkageDataBean hourData = new LinkageDataBean();
                    hourData.setValue(df.format(i));
                    hourItems.add(hourData);
                }
                final ArrayList<LinkageDataBean> minuteItems = new ArrayList<>();
                // Six minute rows, 00 to 50 in steps of ten.
                for (int i = 0; i < 6; i++) {
                    LinkageDataBean minuteData = new LinkageDataBean();
                    minuteData.setValue(df.format(i * 10));
                    minuteItems.add(minuteData);
                }

                // timeIndexes goes to both setMinItems and setCurrentItems, so the dialog opens on
                // the earliest slot computed above.
                timeDialog = new LinkageWheelPickerDialog.Builder()
                        .setCyclic(false)
                        .setSureStringId("完成")
                        .addNoLinkedData(dateItems)
                        .addNoLinkedData(hourItems)
                        .addNoLinkedData(minuteItems)
                        .setMinItems(timeIndexes)
                        .setCurrentItems(timeIndexes)
                        .setCallBack(new OnSelectChangedListener() {

                            @Override
                            public void onSelectChanged(int... selectedIndex) {
                                // The reported selection replaces timeIndexes, which then holds
                                // the picked slot.
                                timeIndexes = selectedIndex;
                                timeInput.setText(dateItems.get(timeIndexes[0]).getValue() + " "
                                        + hourItems.get(timeIndexes[1]).getValue() + ":"
                                        + minuteItems.get(timeIndexes[2]).getValue());
                                // Parses value2 plus the padded hour and minute, for example
                                // year.month.day followed by " 16:30". Numeric fields in this
                                // pattern also accept a one-digit month or day.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                                String s = dateItems.get(timeIndexes[0]).getValue2()+" " + hourItems.get(timeIndexes[1]).getValue() + ":"
                                        + minuteItems.get(timeIndexes[2]).getValue();
                                Date date;
                                try {
                                    date = format.parse(s);
                                    // Milliseconds are divided by 1000 to store seconds, the unit
                                    // loadSignDetail reads back. If parsing fails, the label still
                                    // changes but appointment_time keeps its previous value.
                                    appointmentTime = date.getTime() / 1000;
                                    SignReservationActivity.this.params.put("appointment_time", String.valueOf(appointmentTime));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).build();
                timeDialog.show(getSupportFragmentManager(), "类型");
            }
        });
    }

    @Override
    protected boolean shouldCompress() {
        return true;
    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // Configures the screen's single upload grid: up to 30 pictures, centred images, delete
        // buttons shown.
        imageUploadView.setPicLimit(30, 0);
        imageUploadView.setTitleTips("可选择上传居间协议、产证等");
        imageUploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageUploadView.setRequireOrientation(0);
        imageUploadView.setNeedShowDelete(true);
        // A doc-type tap saves which image was tapped, then opens the category screen with
        // REQ_CATEGORY; the result is applied to that image in onActivityResult.
        imageUploadView.setOnDocTypeClickListener(new SquaredUpAdapter.OnDocTypeClickListener() {
            @Override
            public void onDocTypeClick(int position, PubImageBean item) {
                docTypeIndex = position;
                ARouter.getInstance().build("/view/signSelectCategory")
                        .withString("referer_m", "yyqy")
                        .navigation(SignReservationActivity.this, REQ_CATEGORY);
            }
        });
        imageUploadView.setUploadChannelType(0);

        ArrayList<CompseSquaredUpView> compseSquaredUpViews = new ArrayList<>();
        compseSquaredUpViews.add(imageUploadView);
        return compseSquaredUpViews;
    }

    @Override
    protected void submitForm() {
        StatisHelper.onEventPa("ESF_CLICK_YYQY_TJTP");
        // Replaces images only when at least one valid image exists, so an empty selection leaves
        // any earlier value in params, such as the loaded detail's list.
        ArrayList<PubImageBean> images = getValidImages(imageUploadView);
        if (images != null && !images.isEmpty()) {
            params.put("images", JsonUtil.toJson(images));
        }
    }

    /**
     * Request codes that tell onActivityResult which screen returned: free address, sign centre,
     * image category, and the detail screen opened after a new submission.
     */
    private static final int REQ_ADDRESS = 110;
    private static final int REQ_CENTER = 112;
    private static final int REQ_CATEGORY = 111;
    private static final int REQ_INVALID = 114;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the null-data return because the detail screen can come back without
        // data. Any return from it means this form was already submitted, so the user is sent to
        // the reservation list with tab status 1 and this screen closes.
        if (requestCode == REQ_INVALID) {
            showConfirm("此页面已过期", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ARouter.getInstance().build("/view/reservationManagerController")
                            .withString("referer_m", "yyqy")
                            .withInt("_listType", 101)
                            .withInt("_tabStatus", 1).navigation();
                    finish();
                }
            });
        }
        if (data == null) {
            return;
        }
        // Both address screens return the chosen address under the "newadress" extra.
        if (requestCode == REQ_ADDRESS || requestCode == REQ_CENTER) {
            address = data.getParcelableExtra("newadress");
            // A missing city name falls back to the user's city, both for the label and for the
            // city param.
            if (TextUtils.isEmpty(address.getCityName())) {
                address.setCityName(userInfo.getsCityName());
            }
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(address.getCityName())) {
                builder.append(address.getCityName()).append(" ");
            }
            builder.append(address.getAreaName()).append("\n").append(address.getAdressDetail());
            AddressTextHelper.setText(SignReservationActivity.this, addressInput.getTvInput(), builder.toString());

            params.put("contract_address", String.valueOf(address.getAddressId()));
            // city_id comes from the address when that id is positive; otherwise the user's city
            // id is kept.
            params.put("city_id", String.valueOf(address.getCityId() > 0 ? address.getCityId() : userInfo.getiCityID()));
            params.put("city", address.getCityName());
            params.put("area", address.getAreaName());
            params.put("adress", address.getAdressDetail());
        } else if (requestCode == REQ_CATEGORY) {
            // The category screen returns its choice under the same "newadress" key. Its id
            // becomes both pic_type and img_type, and reserve() requires pic_type to be positive
            // for every image.
            SecondCatBean bean = data.getParcelableExtra("newadress");
            imageUploadView.getImageList().get(docTypeIndex).setPic_type(bean.getId());
            imageUploadView.getImageList().get(docTypeIndex).setImg_type(bean.getId());
            imageUploadView.getImageList().get(docTypeIndex).setType_name(bean.getDesc());
            imageUploadView.notifyDataSetChanged();
        }
    }

    /** 一键呼叫：去签约中心电话列表 */
    void onTakePhoneClick() {
        StatisHelper.onEventPa("ESF_CLICK_YYQY_YJHJ");
        ARouter.getInstance().build("/view/sign_call").withString("referer_m", "yyqy").navigation();
    }

    void reserve() {
        // Only new reservations send contact details; in edit mode the fields are hidden and
        // nothing is put.
        if (reserveId <= 0) {
            params.put("contact_user", String.valueOf(contactNameInput.getInputText()));
            params.put("contact_mobile", String.valueOf(contactMobileInput.getInputText()));
        }
        ArrayList<PubImageBean> images = getValidImages(imageUploadView);
        // Always overwrites images with the grid's current valid images as JSON, an empty list
        // included. The checks below run in order (address, time, name, mobile, image categories)
        // and stop at the first failure with an alert.
        params.put("images", JsonUtil.toJson(images));
        if (TextUtils.isEmpty(params.get("adress"))) {
            showAlert("请录入1-50个字的签约地");
            return;
        }

        if (TextUtils.isEmpty(params.get("appointment_time"))) {
            showAlert("请选择签约时间");
            return;
        }

        if (contactNameInput.getVisibility() == View.VISIBLE
                && (TextUtils.isEmpty(params.get("contact_user")) || params.get("contact_user").length() < 2 || !params.get("contact_user")
                .matches("^[a-zA-Z\\u4e00-\\u9fa5]+$"))) {
            showAlert("请输入2-10个汉字或字母的姓名");
            return;
        }

        // The mobile check likewise runs only while the field is visible, and delegates the format
        // rule to PhoneUtils.isValidPhone.
        if (contactMobileInput.getVisibility() == View.VISIBLE
                && (TextUtils.isEmpty(params.get("contact_mobile")) || !PhoneUtils
                .isValidPhone(params.get("contact_mobile")))) {
            showAlert("请输入11位数字手机号码");
            return;
        }

        // Every valid image must have had a category chosen through the doc-type tap, so pic_type
        // is above zero.
        for (PubImageBean pubImageBean : images) {
            if (pubImageBean.getPic_type() <= 0) {
                showAlert("请选择上传图片的类别");
                return;
            }
        }
        showDefaultLoading();
        app.getHaofangtuoApi().postSignReserve(params, new HttpCallback<SignReservationbean>() {

            @Override
            public void onSuccess(int code, String msg, SignReservationbean resultBean,
                                  HttpResult params) {
                dismissLoading();
                StatisHelper.onEventPa("ESF_CLICK_YYQY_TJQY");
                showAlert(reserveId > 0 ? "修改成功!" : "提交成功，签约法务会尽快联系您！");
                // Edit mode returns RESULT_OK to the caller and closes. Create mode opens the new
                // reservation's detail with REQ_INVALID, so coming back from it shows the
                // expired-page dialog.
                if (reserveId > 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ARouter.getInstance().build("/view/reservationDetailVC")
                            .withString("referer_m", "yyqy")
                            .withInt("_reserveID", resultBean.getId())
                            .withInt("_sourceType", 101)
                            .navigation(SignReservationActivity.this, REQ_INVALID);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "预约签约";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_reservation_sign;
    }
}
