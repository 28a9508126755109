/*
 * Shows and submits the survey form for a second-hand house: house type, orientation, decoration,
 * floor, on-site location, photos, a house-source number and a remark. On create, loadInitialData
 * either takes publish limits from the Intent (edit type 1 with no job) or fetches survey details
 * from the server. Both paths reach getListParamBuilder, which builds picker options and limits in
 * buildOptions and then fills the form or starts an empty SurveySupplementBean. The pickers, the
 * photo screen, the remark watcher and requestLocation all write into that shared bean, and
 * validateInput checks the view texts and the bean's photo lists before submitSurvey sends the
 * bean. Throughout, a jobId of "0" means no job exists yet: it selects the data source, the save
 * call and the id given to a new bean.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.PubPicLimitData;
import com.fenralia.haofangtuo.api.secondary.PublishHouseImageBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseSurvey;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through the route path shown, with the three autowired fields read from the route's
 * extras. They pick the mode: editType 1 hides the location row and uses the supplement title, and
 * editType 1 together with jobId "0" takes its limits from the Intent instead of the server.
 */
@Route(path = "/view/oldHouseAddSurveyVC")
@Instrumented
public class SurveySupplementActivity extends BaseHftTitleActivity {
    /**
     * Form mode. The code tests for 1, 2 and 4, and the field stays 0 when the extra is absent,
     * which matches neither the fill branch nor the geocode branch of getListParamBuilder.
     */
    @Autowired(name = "_editType")
    int editType;
    /**
     * Parent job id, used as a new bean's job id only when jobId is "0". It is parsed with
     * Integer.valueOf at that point, so it must then be numeric.
     */
    @Autowired(name = "mainJobId")
    String mainJobId = "0";
    /**
     * "0" means no survey job exists yet. Any other value is parsed as an int for the detail,
     * position and save calls.
     */
    @Autowired(name = "_jobID")
    String jobId = "0";

    /**
     * Photo count limits for indoor, layout, community and group-with-house photos. These are
     * defaults that buildOptions replaces from the config and then copies into publishImages for
     * the upload screen. Only the minimums are checked in validateInput.
     */
    public int roomPicMax = 30;
    public int roomPicMin = 5;
    public int layoutPicMax = 3;
    public int layoutPicMin = 1;
    public int communityPicMax = 9;
    public int communityPicMin = 3;
    public int surveyPicMax = 1;
    public int surveyPicMin = 0;

    EditText remarkEdit;
    TextView remarkCountView;
    PaSelectInputView houseTypeInput;
    PaSelectInputView orientationInput;
    PaSelectInputView decorationInput;
    PaSelectInputView floorInput;
    PaSelectInputView locationInput;
    PaBasicInputView houseSourceInput;
    TextView failReasonView;
    TextView addImageIconView;
    /**
     * Text view inside the location row, switched from "定位" (locate) to "重新定位" (relocate) once an
     * address is shown.
     */
    private TextView locationHintView;

    /**
     * Pickers are built on first open and reused afterwards, so each keeps the option list it was
     * given at that time.
     */
    private NumberPickerDialog towardDialog;
    private NumberPickerDialog decorationDialog;
    private LinkageWheelPickerDialog houseTypeDialog;
    private LinkageWheelPickerDialog floorDialog;

    /**
     * Limits passed in the Intent for a new job; null in every other mode.
     */
    private SecondHandHousePubLimitData publishLimit;
    /**
     * Server response for an existing job. Its config feeds buildOptions, and its stored community
     * coordinates feed the distance check in requestLocation.
     */
    private SurveyDetailsBean surveyDetails;
    /**
     * The bean that is submitted. It is created in loadSurveyDetail or getListParamBuilder and
     * written by the pickers, the photo results, the remark watcher and a saved location. Picker
     * callbacks dereference it, so it has to exist before the user picks anything.
     */
    private SurveySupplementBean supplementData;
    /**
     * Photos plus their limits, handed to and back from the upload screen. The add-image click
     * does nothing until buildOptions has set the limit data.
     */
    private PublishHouseImageBean publishImages;
    /**
     * Per-field flags where 1 means required. validateInput reads it without a null check, so the
     * confirm button depends on buildOptions having found a source.
     */
    private SecondHandHouseSurvey surveyRequirement;
    /**
     * Allowed distance in meters between the device and the community. It is set only from survey
     * details, so it stays 0 on the Intent path.
     */
    private int locationRange;

    /**
     * These arrays are static, so every instance of this screen shares them, and each run of
     * buildOptions replaces them.
     */
    private static String[] roomLabels;
    private static String[] hallLabels;
    private static String[] toiletLabels;
    private ArrayList<LinkageDataBean> roomOptions;
    private ArrayList<LinkageDataBean> hallOptions;
    private ArrayList<LinkageDataBean> toiletOptions;
    /**
     * Wheel positions for the house-type picker. Each position is also used directly as the room,
     * hall or toilet count.
     */
    private int roomIndex = 1;
    private int hallIndex = 1;
    private int toiletIndex = 1;

    private ArrayList<HouseInfoConfig> towardConfigs;
    /**
     * Last confirmed position in the orientation list, used to preselect the wheel on the next
     * open; it starts at 0.
     */
    private int towardIndex;
    private ArrayList<HouseInfoConfig> decorationConfigs;
    /**
     * Starts at the position of the configured default decoration when buildOptions finds one.
     */
    private int decorationIndex;

    /**
     * Floor number labels from the configured min to max. The same beans fill both floor wheels:
     * one for the floor and one for the total floor count.
     */
    private String[] floorLabels;
    private ArrayList<LinkageDataBean> floorOptions;
    private ArrayList<LinkageDataBean> floorLinkedOptions;
    /**
     * Initial floor wheel positions; with a range starting at 1, position 4 shows floor 5.
     */
    private int floorStartIndex = 4;
    private int floorEndIndex = 4;

    /**
     * The lists are created here rather than in buildOptions, which only appends to them, so a
     * single build gives each wheel one copy of each option.
     */
    public SurveySupplementActivity() {
        roomOptions = new ArrayList<>();
        hallOptions = new ArrayList<>();
        toiletOptions = new ArrayList<>();
        towardConfigs = new ArrayList<>();
        decorationConfigs = new ArrayList<>();
        publishImages = new PublishHouseImageBean();
        floorOptions = new ArrayList<>();
        floorLinkedOptions = new ArrayList<>();
    }

    /**
     * Binds the views and sends every click to onViewClicked after reporting it to CrashTrail. The
     * five select inputs are null-checked, while the add-image and commit buttons are expected to
     * exist in the layout.
     */
    void initViews(){
        remarkEdit = (EditText) findViewById(R.id.survey_supplement_remark_edit);
        decorationInput = (PaSelectInputView) findViewById(R.id.survey_supplement_house_decoration);
        locationInput = (PaSelectInputView) findViewById(R.id.survey_supplement_location);
        orientationInput = (PaSelectInputView) findViewById(R.id.survey_supplement_house_orientation);
        houseSourceInput = (PaBasicInputView) findViewById(R.id.survey_supplement_house_source_no);
        houseTypeInput = (PaSelectInputView) findViewById(R.id.survey_supplement_house_type);
        remarkCountView = (TextView) findViewById(R.id.survey_supplement_remark_count);
        failReasonView = (TextView) findViewById(R.id.survey_supplement_fail_reason);
        floorInput = (PaSelectInputView) findViewById(R.id.survey_supplement_house_floor);
        if (locationInput != null) {
            locationInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                    onViewClicked(view);
                }
            });
        }
        if (houseTypeInput != null) {
            houseTypeInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                    onViewClicked(view);
                }
            });
        }
        if (orientationInput != null) {
            orientationInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                    onViewClicked(view);
                }
            });
        }
        if (decorationInput != null) {
            decorationInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                    onViewClicked(view);
                }
            });
        }
        if (floorInput != null) {
            floorInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                    onViewClicked(view);
                }
            });
        }
        findViewById(R.id.survey_supplement_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                onViewClicked(view);
            }
        });
        findViewById(R.id.survey_supplement_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                onViewClicked(view);
            }
        });
    }

    /**
     * Order matters here. initLocationView uses locationInput and remarkEdit bound by initViews,
     * and loadInitialData may fill those views at once on the Intent path. editType and the ids
     * must already be injected, because initLocationView and loadInitialData branch on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();

        initLocationView();

        loadInitialData();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();

        // Both ids are attached to the page's analytics again on every resume.
        StatisHelper.recordPageParameter("main_id", mainJobId);
        StatisHelper.recordPageParameter("job_id", jobId);

        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void onViewClicked(View view){
        switch (view.getId()){
            // Opens the upload screen with request code 2001, which onActivityResult matches. The
            // photo bean goes along so the existing photos and limits show there.
            case R.id.survey_supplement_add_image: {
                // The limit data is set only by buildOptions, so a click before loading finishes
                // opens nothing.
                if (publishImages != null && publishImages.getmPubPicLimitData() != null) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/publishHouseUploadImg")
                            .withInt("extraUploadType", 1)
                            .withParcelable("extraUploadBean", publishImages)
                            .withString("referer_m", "tjtp")
                            .navigation(this, 2001);
                }

                // The analytics event is recorded even when no screen opened.
                StatisHelper.onEventPa("ESF_CLICK_BCSK_TJTP");
            }
            break;
            case R.id.survey_supplement_commit_btn: {
                // Saving happens only when every required field passes; validateInput shows its
                // own alert on the first failure.
                if (validateInput()) {
                    submitSurvey();
                }
                StatisHelper.onEventPa("ESF_CLICK_BCSK_CONFIRM");
            }
            break;
            case R.id.survey_supplement_house_decoration: {
                // Clears any error mark that validateInput set before opening the picker. The same
                // applies to the other picker rows below.
                decorationInput.hideError();
                showDecorationPicker();
            }
            break;
            case R.id.survey_supplement_house_floor: {
                floorInput.hideError();
                showFloorPicker();
            }
            break;
            case R.id.survey_supplement_house_orientation: {
                orientationInput.hideError();
                showTowardPicker();
            }
            break;
            case R.id.survey_supplement_house_type: {
                houseTypeInput.hideError();
                showHouseTypePicker();
            }
            break;
            case R.id.survey_supplement_location: {
                // A non-null tag marks a location already shown, either a reverse-geocoded address
                // or a saved fix, so relocating asks for confirmation first. Error texts set the
                // tag to null, and those rows relocate straight away.
                if (!TextUtils.isEmpty(locationInput.getText()) && locationInput.getTag() != null) {
                    showDialogCancelableDefault(
                            "是否确定重新定位？",
                            "",
                            "确定",
                            "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                                    // The text is cleared before the GPS check, so cancelling the
                                    // settings prompt leaves the row empty.
                                    locationInput.setText("");
                                    // A new fix is requested only when the GPS provider is on;
                                    // otherwise checkLocationEnabled shows a prompt to open
                                    // settings.
                                    if (checkLocationEnabled()) {
                                        requestLocation();
                                        locationInput.hideError();
                                    }
                                    hideConfirmDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                                    hideConfirmDialog();
                                }
                            }
                    );
                } else {
                    if (checkLocationEnabled()) {
                        requestLocation();
                        locationInput.hideError();
                    }
                }
            }
            break;
        }
    }


    /**
     * Takes the photo lists back from the upload screen and writes them to publishImages, for the
     * next visit, and to supplementData, which is submitted and checked by validateInput. Other
     * request codes and canceled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                PublishHouseImageBean extraData = data.getParcelableExtra("extraUploadBean");
                if (extraData != null) {
                    publishImages.setIndoor_pics(extraData.getIndoor_pics());
                    publishImages.setHouse_pics(extraData.getHouse_pics());
                    publishImages.setPlot_pics(extraData.getPlot_pics());
                    publishImages.setGroup_photo_pics(extraData.getGroup_photo_pics());
                    supplementData.setmRoomPicLists(extraData.getIndoor_pics());
                    supplementData.setmHouseTypeLists(extraData.getHouse_pics());
                    supplementData.setmCommunityLists(extraData.getPlot_pics());
                    supplementData.setmSurveyPicLists(extraData.getGroup_photo_pics());
                }
            }
        }
    }

    /**
     * System back goes through the same confirmation as the title back button.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // The form is not stored anywhere, so any content triggers a confirmation before leaving;
        // confirming finishes without saving.
        if (hasUnsavedInput()) {
            showDialogCancelableDefault(
                    "是否确定返回？",
                    "返回将不保留当前内容",
                    "确定返回",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                            hideConfirmDialog();
                        }
                    }
            );
        } else {
            finish();
        }
    }

    /**
     * Builds the wheel options and photo limits from one of two sources: the Intent limits when
     * editType is 1 and jobId is "0", otherwise the config inside survey details. If the chosen
     * source is missing, the lists stay empty, the photo limits keep their defaults and
     * surveyRequirement stays null. The photo limits are packed into publishImages at the end in
     * both cases.
     */
    private void buildOptions(){
        if (editType == 1 && "0".equals(jobId)) {
            if (publishLimit != null) {
                int min = publishLimit.getRoom_conf().getMin();
                int max = publishLimit.getRoom_conf().getMax();
                // Bounds are inclusive, so min 0 and max 9 give 10 labels per array: "0室" through
                // "9室" for rooms, and likewise for halls and toilets. The room range also sizes
                // the hall and toilet wheels.
                roomLabels = new String[max - min + 1];
                hallLabels = new String[max - min + 1];
                toiletLabels = new String[max - min + 1];
                int i = 0;
                while (min < max + 1) {
                    roomLabels[i] = min + "室";
                    hallLabels[i] = min + "厅";
                    toiletLabels[i] = min + "卫";
                    min++;
                    i++;
                }
                for (String label : roomLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    roomOptions.add(dataBean);
                }
                for (String label : hallLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    hallOptions.add(dataBean);
                }
                for (String label : toiletLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    toiletOptions.add(dataBean);
                }
                // 朝向
                towardConfigs = publishLimit.getToward_conf();
                // 装修
                decorationConfigs = publishLimit.getDecoration_conf();
                // Preselects the decoration wheel at the entry whose id equals the default,
                // compared as strings. With no match, decorationIndex keeps its previous value,
                // which is 0 on the first build.
                for (int i1 = 0; i1 < decorationConfigs.size(); i1++) {
                    if (decorationConfigs.get(i1).getId()
                            .equals(String.valueOf(publishLimit.getDecoration_conf_default()))) {
                        decorationIndex = i1;
                        break;
                    }
                }
                // The same inclusive range as the rooms, e.g. min 1 and max 50 give labels "1" to
                // "50".
                int maxFloor = publishLimit.getFloor_conf().getMax();
                min = publishLimit.getFloor_conf().getMin();
                floorLabels = new String[maxFloor - min + 1];
                i = 0;
                while (min < maxFloor + 1) {
                    floorLabels[i] = "" + min;
                    min++;
                    i++;
                }
                for (String label : floorLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    floorOptions.add(dataBean);
                    // The same bean object goes into both lists, so both wheels show identical
                    // floor values.
                    floorLinkedOptions.add(dataBean);
                }
                roomPicMin = publishLimit.getRoom_pic_conf().getMin();
                roomPicMax = publishLimit.getRoom_pic_conf().getMax();
                layoutPicMin = publishLimit.getLayout_pic_conf().getMin();
                layoutPicMax = publishLimit.getLayout_pic_conf().getMax();
                communityPicMin = publishLimit.getXq_pic_conf().getMin();
                communityPicMax = publishLimit.getXq_pic_conf().getMax();
                surveyPicMin = publishLimit.getSurvery_pic_conf().getMin();
                surveyPicMax = publishLimit.getSurvery_pic_conf().getMax();
                // Which fields are required comes from the same source as the limits.
                surveyRequirement = publishLimit.getFields().getSurvey();
            }
        } else {
            // Mirrors the branch above using the server's config. This branch also sets
            // locationRange, which the Intent path leaves at 0.
            if (surveyDetails != null && surveyDetails.getmConfigBean() != null) {
                int min = surveyDetails.getmConfigBean().getmRoomConf().getMin();
                int max = surveyDetails.getmConfigBean().getmRoomConf().getMax();
                roomLabels = new String[max - min + 1];
                hallLabels = new String[max - min + 1];
                toiletLabels = new String[max - min + 1];
                int i = 0;
                while (min < max + 1) {
                    roomLabels[i] = min + "室";
                    hallLabels[i] = min + "厅";
                    toiletLabels[i] = min + "卫";
                    min++;
                    i++;
                }
                for (String label : roomLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    roomOptions.add(dataBean);
                }
                for (String label : hallLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    hallOptions.add(dataBean);
                }
                for (String label : toiletLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    toiletOptions.add(dataBean);
                }
                // 朝向
                towardConfigs = surveyDetails.getmConfigBean().getmTowardConfLists();
                // 装修
                decorationConfigs = surveyDetails.getmConfigBean().getmDecorationConfLists();
                for (int i1 = 0; i1 < decorationConfigs.size(); i1++) {
                    if (decorationConfigs.get(i1).getId()
                            .equals(surveyDetails.getmConfigBean().getmDecorationConfDefault())) {
                        decorationIndex = i1;
                        break;
                    }
                }
                int maxFloor = surveyDetails.getmConfigBean().getmFloorConf().getMax();
                min = surveyDetails.getmConfigBean().getmFloorConf().getMin();
                floorLabels = new String[maxFloor - min + 1];
                i = 0;
                while (min < maxFloor + 1) {
                    floorLabels[i] = "" + min;
                    min++;
                    i++;
                }
                for (String label : floorLabels) {
                    LinkageDataBean dataBean = new LinkageDataBean();
                    dataBean.setValue(label);
                    floorOptions.add(dataBean);
                    floorLinkedOptions.add(dataBean);
                }
                roomPicMin = surveyDetails.getmConfigBean().getmRoomPicConf().getMin();
                roomPicMax = surveyDetails.getmConfigBean().getmRoomPicConf().getMax();
                layoutPicMin = surveyDetails.getmConfigBean().getmLayoutPicConf().getMin();
                layoutPicMax = surveyDetails.getmConfigBean().getmLayoutPicConf().getMax();
                communityPicMin = surveyDetails.getmConfigBean().getmCommunityPicConf().getMin();
                communityPicMax = surveyDetails.getmConfigBean().getmCommunityPicConf().getMax();
                surveyPicMin = surveyDetails.getmConfigBean().getmSurveryPicConf().getMin();
                surveyPicMax = surveyDetails.getmConfigBean().getmSurveryPicConf().getMax();
                surveyRequirement = surveyDetails.getmFields();
                // 定位范围
                locationRange = surveyDetails.getmConfigBean().getmLocationConf().getMax();
            }
        }

        // Built from the fields even when no source was found, so the upload screen then gets the
        // defaults, such as 5 to 30 indoor photos.
        PubPicLimitData picLimit = new PubPicLimitData();
        picLimit.setiIndoorLowerBound(roomPicMin);
        picLimit.setiIndoorUpperBound(roomPicMax);
        picLimit.setiRoomTypeLowerBound(layoutPicMin);
        picLimit.setiRoomTypeUpperBound(layoutPicMax);
        picLimit.setiCommunityLowerBound(communityPicMin);
        picLimit.setiCommunityUpperBound(communityPicMax);
        picLimit.setiPropertyLowerBound(surveyPicMin);
        picLimit.setiPropertyUpperBound(surveyPicMax);
        publishImages.setmPubPicLimitData(picLimit);
    }

    /**
     * Fetches the job's survey data by job id and city and keeps the whole response in
     * surveyDetails. It then copies the saved answers into supplementData and calls
     * getListParamBuilder to build the options and fill the form.
     */
    private void loadSurveyDetail(){
        app.getHaofangtuoApi().surveyDetail(jobId, userInfo.getiCityID(), new HttpCallback<SurveyDetailsBean>() {
            @Override
            public void onSuccess(int code, String msg, SurveyDetailsBean bean, HttpResult result) {
                if (bean != null) {
                    surveyDetails = bean;
                    if (bean.getmSurveyBean() != null) {
                        // Reuses an existing bean and creates one only when none is set yet.
                        // Integer.valueOf(jobId) below throws if the id is not numeric.
                        if (supplementData == null) supplementData = new SurveySupplementBean();

                        supplementData.setmJobId(Integer.valueOf(jobId));
                        supplementData.setmLongitude(bean.getmSurveyBean().getmLongitude());
                        supplementData.setmLatitude(bean.getmSurveyBean().getmLatitude());
                        supplementData.setmRoomCnt(bean.getmSurveyBean().getmRoomCnt());
                        supplementData.setmHallCnt(bean.getmSurveyBean().getmHallCnt());
                        supplementData.setmToiletCnt(bean.getmSurveyBean().getmToiletCnt());
                        supplementData.setmTowardType(bean.getmSurveyBean().getmTowardType());
                        supplementData.setmDecorationType(bean.getmSurveyBean().getmDecorationType());
                        supplementData.setmFloor(bean.getmSurveyBean().getmFloor());
                        supplementData.setmMaxFloor(bean.getmSurveyBean().getmMaxFloor());
                        supplementData.setmRoomPicLists(bean.getmSurveyBean().getmRoomPicLists());
                        supplementData.setmHouseTypeLists(bean.getmSurveyBean().getmLayoutPicLists());
                        supplementData.setmCommunityLists(bean.getmSurveyBean().getmCommunityPicLists());
                        supplementData.setmSurveyPicLists(bean.getmSurveyBean().getmSurveyPicLists());
                        supplementData.setmLianJiaNo(bean.getmSurveyBean().getmLianjiaNo());
                        supplementData.setmDescription(bean.getmSurveyBean().getmDesc());
                    }
                    // Also runs when the response has no survey data; getListParamBuilder then
                    // starts an empty bean.
                    getListParamBuilder();
                } else {
                    showAlert("获取数据失败！");
                }
            }

            @Override
            public void onFinal() {
                // Runs after either success or failure and closes the loading dialog opened in
                // loadInitialData.
                super.onFinal();
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                showAlert(msg);
            }
        });
    }

    /**
     * Turns the location row into a tappable locate action with a location icon and hint text,
     * hides the title's right text and attaches the remark watcher. In mode 1 the row is hidden,
     * which matches validateInput skipping the location check there.
     */
    private void initLocationView(){
        if (editType == 1) {
            locationInput.setVisibility(View.GONE);
        }
        rightTv.setVisibility(View.GONE);
        locationHintView = locationInput.getSpecialTxv();
        locationHintView.setVisibility(View.VISIBLE);
        locationHintView.setText("定位");
        locationInput.getTxvNextIcon().setText(R.string.ic_location);
        remarkEdit.addTextChangedListener(new RemarkTextWatcher());
    }

    /**
     * Keeps the remark counter in step with the text, limits the remark to 100 characters and
     * copies the text into supplementData.
     */
    class RemarkTextWatcher implements TextWatcher {
        private CharSequence previousText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against 100, e.g. "(37/100)".
            remarkCountView.setText("(" + String.valueOf(s.length()) + "/100)");
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = remarkEdit.getSelectionStart();
            selectionEnd = remarkEdit.getSelectionEnd();
            // Over the limit, it shows an alert, deletes from one before the selection start to
            // the selection end (one character for a collapsed cursor) and puts the text back into
            // the field.
            if (previousText.length() > 100) {
                showAlert("看房描述最多可输入100个字符");
                s.delete(selectionStart - 1, selectionEnd);
                int selection = selectionStart;
                remarkEdit.setText(s);
                remarkEdit.setSelection(selection);
            }
            // The text is only mirrored once supplementData exists. Text set by fillSurveyViews
            // also passes through here.
            if (supplementData != null) {
                supplementData.setmDescription(remarkEdit.getText().toString());
            }
        }
    }

    @Override
    protected String getTitleText() {
        // Mode 1 gets the supplement title; every other mode gets the fill-in title.
        return editType == 1 ? getString(R.string.hft_survey_supplement_title) : getString(R.string.hft_survey_fillin_title);
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_survey_supplement;
    }

    /**
     * Chooses between the Intent path, which builds at once, and the server path, which shows a
     * loading dialog and builds when the detail response arrives.
     */
    private void loadInitialData(){
        if (editType == 1 && "0".equals(jobId)) {
            // If this extra is absent, publishLimit is null and buildOptions skips its source
            // branch.
            publishLimit = getIntent().getParcelableExtra("seconderHandHousePublishLimitBean");
            getListParamBuilder();
        } else {
            showDefaultLoading(new String[]{"获取数据..."});
            loadSurveyDetail();
        }
    }

    /**
     * Called once the data source is ready. It builds the options, then fills every view in modes
     * 1 and 2, shows only the saved location in mode 4, and otherwise makes sure an empty bean
     * exists. For example, mode 1 with jobId "0" has no bean yet and gets one whose job id is
     * mainJobId.
     */
    void getListParamBuilder() {
        buildOptions();
        if ((editType == 2
                || editType == 1) && supplementData != null) {
            fillSurveyViews();
        } else if (editType == 4 && supplementData != null) {
            if (!TextUtils.isEmpty(supplementData.getmLongitude())
                    && !TextUtils.isEmpty(supplementData.getmLatitude())) {
                // Resolves the saved coordinates to an address asynchronously. The address is
                // stored as both text and tag, so validateInput and hasUnsavedInput treat the row
                // as located.
                LocationHelper.getInstance(this).reverseGeocode(supplementData.getmLongitude(),
                        supplementData.getmLatitude(), new LocationHelper.AddressCallback() {
                            @Override
                            public void onAddressResolved(String address) {
                                if (!TextUtils.isEmpty(address)) {
                                    locationInput.setText(address);
                                    locationInput.setTag(address);
                                    locationInput.setTextColor(Color.parseColor("#222222"));
                                    locationHintView.setText("重新定位");
                                }
                            }
                        });
            }
        } else {
            // Any other case starts with empty data tied to mainJobId when there is no job yet,
            // else to the job itself (modes 2 and 4 carry no mainJobId). Integer.valueOf throws if
            // that id is null or not numeric.
            if (supplementData == null) {
                supplementData = new SurveySupplementBean();
                supplementData.setmJobId(Integer.valueOf("0".equals(jobId) ? mainJobId : jobId));
            }
        }
    }

    private void fillSurveyViews() {
        // The failure reason is shown only when the server sent one; otherwise the view keeps its
        // layout visibility.
        if (surveyDetails != null && !TextUtils.isEmpty(surveyDetails.getmFailReason())) {
            failReasonView.setVisibility(View.VISIBLE);
            failReasonView.setText(surveyDetails.getmFailReason());
        }

        if (!TextUtils.isEmpty(supplementData.getmLongitude())
                && !TextUtils.isEmpty(supplementData.getmLatitude())) {
            // The same reverse lookup as in mode 4.
            LocationHelper.getInstance(this).reverseGeocode(supplementData.getmLongitude(),
                    supplementData.getmLatitude(), new LocationHelper.AddressCallback() {
                        @Override
                        public void onAddressResolved(String address) {
                            if (!TextUtils.isEmpty(address)) {
                                locationInput.setText(address);
                                locationInput.setTag(address);
                                locationInput.setTextColor(Color.parseColor("#222222"));
                                locationHintView.setText("重新定位");
                            }
                        }
                    });
        }

        int roomCnt = supplementData.getmRoomCnt();
        int hallCnt = supplementData.getmHallCnt();
        int toiletCnt = supplementData.getmToiletCnt();
        // All-zero counts mean no house type was saved and leave the field blank. Otherwise the
        // counts index the label arrays directly, so with labels starting at 0, counts 3, 2 and 1
        // show "3室2厅1卫". A negative count sets no text.
        if (roomCnt == 0 && hallCnt == 0 && toiletCnt == 0) {
            houseTypeInput.setText("");
        } else if (roomCnt >= 0 && hallCnt >= 0 && toiletCnt >= 0) {
            houseTypeInput.setText(roomLabels[roomCnt] + hallLabels[hallCnt] + toiletLabels[toiletCnt]);
        }
        // Type ids are compared with the config ids as strings; an id missing from the list leaves
        // the field empty.
        String id = String.valueOf(supplementData.getmTowardType());
        String name = "";
        for (HouseInfoConfig infoConfig : towardConfigs) {
            if (infoConfig.getId().equals(id)) {
                name = infoConfig.getName();
                break;
            }
        }
        orientationInput.setText(name);
        id = String.valueOf(supplementData.getmDecorationType());
        name = "";
        for (HouseInfoConfig infoConfig : decorationConfigs) {
            if (infoConfig.getId().equals(id)) {
                name = infoConfig.getName();
                break;
            }
        }
        decorationInput.setText(name);
        int floor = supplementData.getmFloor();
        int maxFloor = supplementData.getmMaxFloor();
        // Floors are shown only when both are positive, as "floor / total", e.g. "5 / 18".
        if (floor > 0 && maxFloor > 0) {
            floorInput.setText(floor + " / " + maxFloor);
        }
        // Copies the saved photo lists into publishImages so the upload screen opens with them.
        publishImages.setIndoor_pics(supplementData.getmRoomPicLists());
        publishImages.setHouse_pics(supplementData.getmHouseTypeLists());
        publishImages.setPlot_pics(supplementData.getmCommunityLists());
        publishImages.setGroup_photo_pics(supplementData.getmSurveyPicLists());
        houseSourceInput.setText(supplementData.getmLianJiaNo());
        // This also updates the remark counter through RemarkTextWatcher.
        remarkEdit.setText(supplementData.getmDescription());
    }

    /**
     * Three independent wheels for rooms, halls and toilets, starting at positions 1, 1 and 1 on
     * the first open. On confirm, the positions are stored, shown as labels and written to
     * supplementData as counts, so position 2 on the room wheel saves 2 rooms.
     */
    private void showHouseTypePicker(){
        if (houseTypeDialog == null) {
            houseTypeDialog = new LinkageWheelPickerDialog.Builder()
                    .setCyclic(false)
                    .setSureStringId("完成")
                    .addNoLinkedData(roomOptions)
                    .addNoLinkedData(hallOptions)
                    .addNoLinkedData(toiletOptions)
                    .setCurrentItems(roomIndex, hallIndex, toiletIndex)
                    .setCallBack(new OnSelectChangedListener() {
                        @Override
                        public void onSelectChanged(int... indexAll) {
                            roomIndex = indexAll[0];
                            hallIndex = indexAll[1];
                            toiletIndex = indexAll[2];
                            houseTypeInput.setText(roomLabels[roomIndex] + hallLabels[hallIndex] + toiletLabels[toiletIndex]);
                            supplementData.setmRoomCnt(roomIndex);
                            supplementData.setmHallCnt(hallIndex);
                            supplementData.setmToiletCnt(toiletIndex);
                        }
                    })
                    .build();
        }
        houseTypeDialog.show(getSupportFragmentManager(), "户型");
    }

    /**
     * Opens the orientation list at the bottom, or closes it if it is already showing. The
     * listener splits the result three ways: the position is kept to preselect the next open, the
     * confirmed id string becomes supplementData's orientation type, and the name is shown in the
     * field.
     */
    private void showTowardPicker(){
        if (towardDialog == null) {
            towardDialog = new NumberPickerDialog(this, towardConfigs);
            towardDialog.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int position) {
                    towardIndex = position;
                }

                @Override
                public void onImageClick(String conf) {
                    // Integer.valueOf throws unless the config id is numeric.
                    supplementData.setmTowardType(Integer.valueOf(conf));
                }

                @Override
                public void onNameConfirmed(String conf) {
                    orientationInput.setText(conf);
                }
            });
            towardDialog.setCancelable(true);
            towardDialog.setCanceledOnTouchOutside(true);
        }
        if (towardDialog.isShowing()) {
            towardDialog.dismiss();
            return;
        }
        towardDialog.showAtBottom(this);
        towardDialog.setSelectedIndex(towardIndex);
    }

    /**
     * Follows the same pattern as the orientation picker, with the decoration list and type. The
     * first open preselects the default found by buildOptions.
     */
    private void showDecorationPicker(){
        if (decorationDialog == null) {
            decorationDialog = new NumberPickerDialog(this, decorationConfigs);
            decorationDialog.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int position) {
                    decorationIndex = position;
                }

                @Override
                public void onImageClick(String conf) {
                    supplementData.setmDecorationType(Integer.valueOf(conf));
                }

                @Override
                public void onNameConfirmed(String conf) {
                    decorationInput.setText(conf);
                }
            });
            decorationDialog.setCancelable(true);
            decorationDialog.setCanceledOnTouchOutside(true);
        }
        if (decorationDialog.isShowing()) {
            decorationDialog.dismiss();
            return;
        }
        decorationDialog.showAtBottom(this);
        decorationDialog.setSelectedIndex(decorationIndex);
    }

    /**
     * Two wheels over the same floor labels, one for the current floor and one for the total
     * floors, each starting at position 4.
     */
    private void showFloorPicker(){
        if (floorDialog == null) {
            floorDialog = new LinkageWheelPickerDialog.Builder()
                    .setCyclic(false)
                    .setSureStringId("完成")
                    .addNoLinkedData(floorOptions)
                    .addNoLinkedData(floorLinkedOptions)
                    .setCurrentItems(floorStartIndex, floorEndIndex)
                    .setCallBack(new OnSelectChangedListener() {
                        @Override
                        public void onSelectChanged(int... indexAll) {
                            // A floor above the total is rejected with an alert and nothing
                            // changes, so the field and the bean keep their last valid values.
                            if (indexAll[0] > indexAll[1]) {
                                showAlert("所选楼层不能大于总楼层数");
                            } else {
                                floorStartIndex = indexAll[0];
                                floorEndIndex = indexAll[1];
                                floorInput.setText(floorLabels[floorStartIndex] + " / " + floorLabels[floorEndIndex]);
                                // Stores position + 1, which equals the label when the range
                                // starts at 1; e.g. positions 4 and 17 save floor 5 of 18.
                                supplementData.setmFloor(floorStartIndex + 1);
                                supplementData.setmMaxFloor(floorEndIndex + 1);
                            }
                        }
                    })
                    .build();
        }
        floorDialog.show(getSupportFragmentManager(), "楼层");
    }

    /**
     * Sends supplementData with one of two calls depending on whether a job exists. The screen
     * closes only when the response flag is true; a false flag leaves the form open with no
     * message.
     */
    private void submitSurvey(){
        if ("0".equals(jobId)) {
            // With no job yet, the create call's response carries the new job id, which is
            // returned to the caller as the "_jobID" result extra.
            app.getHaofangtuoApi().surveySopSave(supplementData, new HttpCallback<CommonResultBean>() {
                @Override
                public void onSuccess(int code, String msg, CommonResultBean bean, HttpResult result) {
                    if (bean != null && bean.isFlag()) {
                        Intent intent = new Intent();
                        intent.putExtra("_jobID", bean.getJobId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException exception) {
                    showAlert(msg);
                }
            });
        } else {
            app.getHaofangtuoApi().surveySave(supplementData, new HttpCallback<SurveyCommonBean>() {
                @Override
                public void onSuccess(int code, String msg, SurveyCommonBean bean, HttpResult result) {
                    if (bean != null && bean.ismFlag()) {
                        setResult(RESULT_OK);
                        // Posts a refresh event over EventBus so subscribers reload their list
                        // before this screen closes.
                        EventActionBean event = new EventActionBean("esf_homepagetdlist_refresh");
                        EventBus.getDefault().post(event);

                        finish();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException exception) {
                    showAlert(msg);
                }
            });
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a single alert. A
     * requirement flag of 1 makes a field mandatory. Picker fields are checked through their text,
     * and photos through the bean's list sizes against the minimums.
     */
    private boolean validateInput() {
        if (editType != 1) {
            // The location check is skipped in mode 1, where the row is hidden. Otherwise both
            // text and tag are needed, because error messages fill the text but clear the tag.
            if (surveyRequirement.getLocation_cnt() == 1) {
                if (TextUtils.isEmpty(locationInput.getText()) || locationInput.getTag() == null) {
                    locationInput.showError();
                    showAlert("请定位");
                    return false;
                }
            }
        }

        // Any one of the three house-type flags makes the whole house-type field required.
        if (surveyRequirement.getRoom_cnt() == 1 || surveyRequirement.getHall_cnt() == 1
                || surveyRequirement.getToilet_cnt() == 1) {
            if (TextUtils.isEmpty(houseTypeInput.getText())) {
                houseTypeInput.showError();
                showAlert("请选择户型");
                return false;
            }
        }

        if (surveyRequirement.getToward_type() == 1) {
            if (TextUtils.isEmpty(orientationInput.getText())) {
                orientationInput.showError();
                showAlert("请选择朝向");
                return false;
            }
        }

        if (surveyRequirement.getDecoration() == 1) {
            if (TextUtils.isEmpty(decorationInput.getText())) {
                decorationInput.showError();
                showAlert("请选择装修情况");
                return false;
            }
        }

        if (surveyRequirement.getFloor() == 1 || surveyRequirement.getMax_floor() == 1) {
            if (TextUtils.isEmpty(floorInput.getText())) {
                floorInput.showError();
                showAlert("请选择楼层");
                return false;
            }
        }

        // A null list or one shorter than the minimum fails, e.g. 4 indoor photos against a
        // minimum of 5.
        if (surveyRequirement.getRoom_pic() == 1) {
            if (supplementData.getmRoomPicLists() == null
                    || supplementData.getmRoomPicLists().size() < roomPicMin) {
                showAlert("请添加完整室内图片");
                return false;
            }
        }

        if (surveyRequirement.getLayout_pic() == 1) {
            if (supplementData.getmHouseTypeLists() == null
                    || supplementData.getmHouseTypeLists().size() < layoutPicMin) {
                showAlert("请添加完整户型图片");
                return false;
            }
        }

        if (surveyRequirement.getXq_pic() == 1) {
            if (supplementData.getmCommunityLists() == null
                    || supplementData.getmCommunityLists().size() < communityPicMin) {
                showAlert("请添加完整小区图片");
                return false;
            }
        }

        if (surveyRequirement.getSurvey_pic() == 1) {
            if (supplementData.getmSurveyPicLists() == null
                    || supplementData.getmSurveyPicLists().size() < surveyPicMin) {
                showAlert("请添加完整与实勘房源合影图片");
                return false;
            }
        }

        // The house-source number is copied into the bean in both branches; only the empty check
        // depends on the flag.
        if (surveyRequirement.getLianjia_no() == 1) {
            if (TextUtils.isEmpty(houseSourceInput.getInputText())) {
                showAlert("请填写房源编号");
                return false;
            }
            supplementData.setmLianJiaNo(houseSourceInput.getInputText());
        } else{
            supplementData.setmLianJiaNo(houseSourceInput.getInputText());
        }

        // No copy is needed here, because RemarkTextWatcher already keeps the description in the
        // bean.
        if (surveyRequirement.getDesc() == 1) {
            if (TextUtils.isEmpty(remarkEdit.getText().toString())) {
                showAlert("请填写看房描述");
                return false;
            }
        }
        return true;
    }

    /**
     * Any located row, picker text, house-source number or remark counts as unsaved, including
     * values filled in from loaded survey data. The location row counts only through its tag, so
     * an error message alone does not count.
     */
    private boolean hasUnsavedInput() {
        if (locationInput.getTag() != null) return true;
        if (!TextUtils.isEmpty(houseTypeInput.getText())) return true;
        if (!TextUtils.isEmpty(orientationInput.getText())) return true;
        if (!TextUtils.isEmpty(decorationInput.getText())) return true;
        if (!TextUtils.isEmpty(floorInput.getText())) return true;
        if (!TextUtils.isEmpty(houseSourceInput.getInputText())) return true;
        return !TextUtils.isEmpty(remarkEdit.getText().toString());
    }

    /**
     * Checks only the GPS provider. When it is off, it shows a dialog that opens the location
     * settings, falling back to the general settings if that screen cannot start, and returns
     * false so no location is requested.
     */
    private boolean checkLocationEnabled(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGpsProviderOn) {
            showConfirmDialog("打开定位开关", "请去设置中打开定位", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {// 如果上述Action无法找到对应Activity,则打开系统设置选项
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveySupplementActivity.class);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Requests a location and, when it arrives, builds a readable address, checks the distance to
     * the community from survey details and, if within locationRange, saves the position to the
     * server before showing it. A missing fix, missing community coordinates or an out-of-range
     * fix writes a red message into the row and clears the tag, so validateInput treats the row as
     * not located.
     */
    private void requestLocation(){
        try {
            LocationHelper.getInstance(this).requestLocation(this, new LocationHelper.LocationListener() {
                @Override
                public void onReceiveLocation(final BDLocation bdLocation) {
                    // A fix without a city is treated as a failure.
                    if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
                        final StringBuilder append = new StringBuilder();
                        final boolean allDetail = !TextUtils.isEmpty(bdLocation.getStreet())
                                && !TextUtils.isEmpty(bdLocation.getStreetNumber());
                        // With both street and number present, the address is just the street, the
                        // number and "号"; otherwise it is assembled from whichever parts exist.
                        if (allDetail) {
                            append.append(bdLocation.getStreet()).append(bdLocation.getStreetNumber()).append("号");
                        } else {
                            //直辖市的省和市同名，不重复拼接市名
                            if (null != bdLocation.getProvince()) {
                                append.append(bdLocation.getProvince());
                            }
                            // For example, when province and city are both "上海市", the name appears
                            // once, followed by the district and street.
                            if (null != bdLocation.getProvince() && null != bdLocation.getCity()
                                    && (!bdLocation.getProvince().contains("北京") || !bdLocation.getCity().contains("北京"))
                                    && (!bdLocation.getProvince().contains("上海") || !bdLocation.getCity().contains("上海"))
                                    && (!bdLocation.getProvince().contains("天津") || !bdLocation.getCity().contains("天津"))
                                    && (!bdLocation.getProvince().contains("重庆") || !bdLocation.getCity().contains("重庆"))) {
                                append.append(bdLocation.getCity());
                            }
                            if (null != bdLocation.getDistrict()) {
                                append.append(bdLocation.getDistrict());
                            }
                            if (null != bdLocation.getStreet()) {
                                append.append(bdLocation.getStreet());
                            }
                            if (null != bdLocation.getStreetNumber()) {
                                append.append(bdLocation.getStreetNumber());
                            }
                        }
                        // The range check and the save run only when survey details were loaded.
                        if (surveyDetails != null) {
                            double curLat = bdLocation.getLatitude(); //当前纬度
                            double curLgt = bdLocation.getLongitude(); //当前经度
                            double realLat;
                            double realLgt;
                            // Without the community's stored coordinates no distance can be
                            // computed, so the row shows an error and the fix is dropped.
                            if (!TextUtils.isEmpty(surveyDetails.getmSurveyBean()
                                    .getmRealLatitude()) && !TextUtils.isEmpty(
                                    surveyDetails.getmSurveyBean().getmRealLongitude())) {
                                realLat = Double.valueOf(
                                        surveyDetails.getmSurveyBean().getmRealLatitude()); //小区真实纬度
                                realLgt = Double.valueOf(
                                        surveyDetails.getmSurveyBean().getmRealLongitude()); //小区真实经度
                            } else {
                                locationInput.setText("小区信息有误");
                                locationInput.setTextColor(Color.parseColor("#f96854"));
                                locationInput.setTag(null);
                                return;
                            }
                            //判断是否超过定位范围
                            if (LocationHelper.getInstance(SurveySupplementActivity.this).distance(
                                    curLat, curLgt, //当前经纬度
                                    realLat, realLgt) <= locationRange) { //小区经纬度
                                final String address = append.toString();
                                // The position is saved to the server first. The row, tag and bean
                                // are updated only when the server answers with code 0.
                                app.getHaofangtuoApi().surveySavePosition(Integer.valueOf(jobId),
                                        String.valueOf(bdLocation.getLongitude()),
                                        String.valueOf(bdLocation.getLatitude()),
                                        new HttpCallback<BaseModel>() {
                                            @Override
                                            public void onSuccess(int code, String msg, BaseModel bean, HttpResult result) {
                                                if (code == 0) {
                                                    locationInput.setText(address);
                                                    locationInput.setTextColor(Color.parseColor("#222222"));
                                                    // The tag now holds the fix itself, which marks the
                                                    // row as located.
                                                    locationInput.setTag(bdLocation);
                                                    supplementData.setmLongitude(
                                                            String.valueOf(bdLocation.getLongitude()));
                                                    supplementData.setmLatitude(
                                                            String.valueOf(bdLocation.getLatitude()));
                                                    showAlert("定位已保存");
                                                    locationHintView.setText("重新定位");
                                                } else {
                                                    showAlert(msg);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int code, String msg, PaHttpException exception) {
                                                showAlert(msg);
                                            }
                                        });
                            } else {
                                locationInput.setText("定位地址超过小区" + locationRange + "m范围,请重新定位");
                                locationInput.setTextColor(Color.parseColor("#f96854"));
                                locationInput.setTag(null);
                            }
                        }
                    } else {
                        locationInput.setText("获取位置失败,请重新定位");
                        locationInput.setTextColor(Color.parseColor("#f96854"));
                        locationInput.setTag(null);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the request show the same message, and the tag is
            // left as it was.
            locationInput.setText("获取位置失败,请重新定位");
            locationInput.setTextColor(Color.parseColor("#f96854"));
        }
    }
}
