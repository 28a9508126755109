/*
 * A screen for adding details to a second-hand house clue. It fills its fields from the clue
 * passed in by the route and fetches the building framework of the clue's residential complex when
 * it is created. The address picker it opens, and the result it gets back, fill the building, unit
 * and room of submitBean. On submit, the images are collected, each field is checked against the
 * clue configuration, and the clue is posted. The chosen buildData, unitData, roomData and
 * choicePosition stay on the activity, so each new picker launch gets the last selection back.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBeanList;
import com.fenralia.haofangtuo.api.secondhandhouse.SupplementHouseFlagBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueConfBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueDetailBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueReportBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaInputNumberView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectSingleView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 补充房源信息
 */
@Route(path = "/view/houseClueSuppleInfoTwoTipe")
@Instrumented
public class SupplementHouseInforActivity extends BasePublicUploadImageActivity {

  /**
   * Filled from the route extras under the given keys; an int left unset stays 0 and an object
   * stays null, and every later use checks the objects for null.
   */
  @Autowired(name = "_jobID") int jobId;
  @Autowired(name = "clueDetailBean") ClueDetailBean clueDetail;
  @Autowired(name = "clueReportBean") ClueReportBean clueReport;
  @Autowired(name = "clueConfBean") ClueConfBean clueConf;
  @Autowired(name = "owner_name") String ownerName;
  @Autowired(name = "owner_phone") String ownerPhone;

  private Button commitButton;
  private PaSelectSingleView addressSelectView;
  private PaInputNumberView houseAreaInput;
  private PaInputNumberView housePriceInput;
  private CompseSquaredUpView imageUploadView;
  private ArrayList<PubImageBean> accreditImages;
  private PaSelectSingleView cityView;
  private PaSelectSingleView areaView;
  PaBasicInputView phoneInputView, roomNumberView, ownersView, priceView, roomAreaView, buildingNumberView, unitNumberView;
  LinearLayout estateLayout;
  TextView estateLabelView, estateTextView, estateAddressView;
  /**
   * Built up across several steps: handleChoiceResult sets building, unit and room, and
   * validateInput sets the rest. Fields therefore carry over from one failed submit to the next
   * try.
   */
  private ClueDetailBean submitBean = new ClueDetailBean();

  /**
   * A value of 1 opens the building-number picker; any other value opens the detail-address page.
   * It stays 0 until loadBuildingNumberInfo succeeds, and for good if clueDetail is null.
   */
  protected int loupanFrameworkSwitch;
  /**
   * -1 means nothing has been chosen; the value is sent back to the picker so it can restore the
   * last choice.
   */
  public int choicePosition = -1;

  protected ArrayList<SecondHandHouseBuildingNumberBeanList> buildList;
  /**
   * These start as empty beans but can become null after a picker result, because
   * getParcelableExtra returns null for an extra that is absent.
   */
  ReturnSecondHandHouseBuildingNumberBean buildData = new ReturnSecondHandHouseBuildingNumberBean();
  ReturnSecondHandHouseBuildingNumberBean unitData = new ReturnSecondHandHouseBuildingNumberBean();
  ReturnSecondHandHouseBuildingNumberBean roomData = new ReturnSecondHandHouseBuildingNumberBean();
  public String buildId, unitId;

  @Override
  protected String getTitleText() {
    return getString(R.string.supp_house_info);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityInfo.startTraceActivity(getClass().getName());
    super.onCreate(savedInstanceState);
    showLandscapeWarning();
    // With no clue detail the framework is never loaded, so buildList stays null and the
    // detail-address page is always used.
    if (null != clueDetail) {
      loadBuildingNumberInfo(clueDetail.getXqId()); //获取楼盘框架
    }
    ActivityInfo.endTraceActivity(getClass().getName());
  }

  @Override
  protected void onResume() {
    ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
    super.onResume();

    StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
    ActivityInfo.endResumeTrace(getClass().getName());
  }

  /**
   * Despite its name, this binds the form views, gives area and price a numeric keyboard that
   * accepts a decimal point, and then fills the form through openCamera.
   */
  void showLandscapeWarning() {
    cityView = (PaSelectSingleView) findViewById(R.id.sv_clue_house_city);
    areaView = (PaSelectSingleView) findViewById(R.id.sv_clue_area_name);
    addressSelectView = (PaSelectSingleView) findViewById(R.id.sv_clue_specific_address);
    houseAreaInput = (PaInputNumberView) findViewById(R.id.nv_clue_house_area);
    houseAreaInput.getInputNum().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
    housePriceInput = (PaInputNumberView) findViewById(R.id.nv_clue_house_price);
    housePriceInput.getInputNum().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
    imageUploadView = (CompseSquaredUpView) findViewById(R.id.csuv_clue_detail_img);
    commitButton = (Button) findViewById(R.id.btn_clue_detail_commit);

    openCamera();
  }

  private void openCamera() {
    if (null != clueDetail) {
      cityView.setIsSelect(false);
      cityView.setRightText(clueDetail.getCityName());
      areaView.setIsSelect(false);
      areaView.setRightText(clueDetail.getXqName());
      // For example, build "3", unit "2" and room "1201" show as "3栋-2单元-1201室"; with every part
      // empty the existing text is kept.
      if (!TextUtils.isEmpty(buildAddress(clueDetail))) {
        addressSelectView.setRightText(buildAddress(clueDetail));
      }
      // Only a positive area is filled in; an area of zero or below leaves the field blank, and
      // the price below follows the same rule.
      if (!TextUtils.isEmpty(clueDetail.getArea()) && Float.valueOf(clueDetail.getArea()) > 0) {
        NumberUtil.formatNumberInput(houseAreaInput.getInputNum());
        houseAreaInput.setInputNum(String.valueOf(clueDetail.getArea()));
      }

      if (!TextUtils.isEmpty(clueDetail.getPrice()) && Float.valueOf(clueDetail.getPrice()) > 0) {
        housePriceInput.setInputNum(String.valueOf(clueDetail.getPrice()));
      }

      if (null != clueDetail.getImageList() && clueDetail.getImageList().size() > 0) {
        imageUploadView.setImageList(clueDetail.getImageList());
        imageUploadView.notifyDataSetChanged();
      }
    }

    if (null != clueReport) {
      // Any other value, including 0, shows the upload view; with no report the view keeps its
      // layout default.
      if (clueReport.getIsAccredit() == 1) {//已经授权不显示授权图片
        imageUploadView.setVisibility(View.GONE);
      } else {
        imageUploadView.setVisibility(View.VISIBLE);
      }
    }

    addressSelectView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
      @Override
      public void ClickRight() {
        StatisHelper.onEventPa("ESF_CLICK_BCFYXXY_JTDZ");
        openAddressChoice(SupplementHouseInforActivity.this);
      }
    });

    commitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v,SupplementHouseInforActivity.class);
          hasCamera();
      }
    });
  }

  /**
   * Returns null when there is no report; otherwise it sets up the one authorisation-image box.
   * The box allows at most getFileCount images and needs none. Its title counts up, for example
   * from "0/5" to "2/5" once two images are added.
   */
  @Override
  protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
    if (null == clueReport) {
      return null;
    }

    imageUploadView.setPicLimit(clueReport.getFileCount(), 0);
    imageUploadView.setTitleTips("0/" + clueReport.getFileCount());
    imageUploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageUploadView.setRequireOrientation(0);
    imageUploadView.setNeedShowDelete(true);
    imageUploadView.setUploadChannelType(3);
    imageUploadView.setBottomLineGone();
    imageUploadView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
      @Override
      public void onDataChanged(int count, int maxPics, int minPics) {
        imageUploadView.setTitleTips(count + "/" + clueReport.getFileCount());
      }
    });

    ArrayList<CompseSquaredUpView> mSquaredUpViewList = new ArrayList<>();
    mSquaredUpViewList.add(imageUploadView);

    return mSquaredUpViewList;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_secondhand_house_clue_detail;
  }

  /**
   * The images are read here, before submitClue, because validateInput and the request both use
   * accreditImages.
   */
  @Override protected void submitForm() {
    // 授权书图片
    accreditImages = getValidImages(imageUploadView);

    submitClue();
  }

  /**
   * Joins the parts that are not empty with "-", so no part starts with a dash. For example, build
   * "3" with room "1201" gives "3栋-1201室", and unit "2" alone gives "2单元". All parts empty gives
   * "".
   */
  private String buildAddress(ClueDetailBean bean) {
    String result = "";

    if (!TextUtils.isEmpty(bean.getBuildNo())) {
      result += bean.getBuildNo() + "栋";
    }

    if (!TextUtils.isEmpty(bean.getUnitNo())) {
      if (TextUtils.isEmpty(result)) {
        result = bean.getUnitNo() + "单元";
      } else {
        result += "-" + bean.getUnitNo() + "单元";
      }
    }

    if (!TextUtils.isEmpty(bean.getRoomNo())) {
      if (TextUtils.isEmpty(result)) {
        result = bean.getRoomNo() + "室";
      } else {
        result += "-" + bean.getRoomNo() + "室";
      }
    }

    return result;
  }

  /**
   * A failure shows the server message and closes the screen, so the form cannot be used without
   * the framework response. A success whose data is null leaves the switch at 0 and buildList
   * unchanged.
   */
  private void loadBuildingNumberInfo(int xqid) {
    showDefaultLoading();
    app.getHaofangtuoApi().getBuildingNumberInfo(xqid, new HttpCallback<SecondHandHouseBuildingNumberBean>() {

      @Override
      public void onSuccess(int code, String msg, SecondHandHouseBuildingNumberBean data, HttpResult result) {
        dismissLoading();

        if(data!=null){
          loupanFrameworkSwitch = data.getLoupan_framework_switch();
          buildList = data.getBuild();
        }
      }

      @Override
      public void onFailure(int code, String msg, PaHttpException e) {
        dismissLoading();
        showAlert(msg);
        finish();
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 1 is handled; both branches of openAddressChoice launch with that code.
    if (resultCode != RESULT_OK) return;

    switch (requestCode) {
      case 1: {
        handleChoiceResult(data);
        break;
      }
      default:
        break;
    }
  }

  /**
   * Replaces all three beans with whatever came back, so a level missing from the result becomes
   * null. A name of "-1" means that level was not chosen: it is still stored in submitBean but
   * left out of the text. For example, build "5", unit "-1" and room "802" show "5栋-802号". Note
   * that rooms end in "号" here but in "室" in buildAddress.
   */
  private void handleChoiceResult(Intent data) {
    if (null == data) return;

    choicePosition = data.getIntExtra("choice_position", -1);
    buildData = data.getParcelableExtra("build_data");
    unitData = data.getParcelableExtra("unit_data");
    roomData = data.getParcelableExtra("room_data");
    String selectData = "";
    if (buildData != null) {
      buildId = buildData.getId();
      submitBean.setBuildNo(buildData.getName());
      submitBean.setBuildId(buildId);
      String buildSelectData = "";
      if (!TextUtils.isEmpty(buildData.getName()) && !"-1".equals(buildData.getName())) {
        buildSelectData += "" + buildData.getName() + "栋";
        selectData += buildSelectData;
      }
    }
    if (unitData != null) {
      unitId = unitData.getId();
      submitBean.setUnitNo(unitData.getName());
      submitBean.setUnitNo(unitData.getName());
      submitBean.setUnitId(unitData.getId());
      String unitSelectData = "";
      if (!TextUtils.isEmpty(unitData.getName()) && !"-1".equals(unitData.getName())) {
        if (TextUtils.isEmpty(selectData)) {
          unitSelectData += "" + unitData.getName() + "单元";
          selectData += unitSelectData;
        } else {
          unitSelectData += "-" + unitData.getName() + "单元";
          selectData += unitSelectData;
        }
      }
    }
    if (roomData != null) {
      submitBean.setRoomNo(roomData.getName());
      String roomSelectData = "";
      if (!TextUtils.isEmpty(roomData.getName()) && !"-1".equals(roomData.getName())) {
        if (TextUtils.isEmpty(selectData)) {
          roomSelectData += "" + roomData.getName() + "号";
          selectData += roomSelectData;
        } else {
          roomSelectData += "-" + roomData.getName() + "号";
          selectData += roomSelectData;
        }
      }
    }

    // If nothing could be shown, the previous address text is kept, even though submitBean has
    // already been updated.
    if (!TextUtils.isEmpty(selectData)) {
      addressSelectView.setRightText(selectData);
    }
  }

  /**
   * A rule whose flag equals 1 is required. A null configuration fails without any alert.
   * submitBean is filled as each check passes, so a failed check leaves it partly updated.
   */
  private boolean validateInput() {
    if (null == clueConf) {
      return false;
    }

    //是否是必填项，是小区信息必填判断
    final ClueConfBean.ClueConfSupportBean mClueConfSupport = clueConf.getSuspect();
    if (mClueConfSupport.getXqId() == 1 && (null == clueDetail || clueDetail.getXqId() <= 0)) {
      showAlert("请选择小区");
      return false;
    }
    // The complex id is copied whenever a clue exists, even when the complex is not required.
    if (null != clueDetail) {
      submitBean.setXqId(clueDetail.getXqId());
    }

    // 基本信息面积 必填判断
    final String houseArea = houseAreaInput.getInputNum().getText().toString().trim();
    // Empty input, and input that is not numeric such as ".", counts as missing.
    if (mClueConfSupport.getArea() == 1 && (TextUtils.isEmpty(houseArea) || com.pingan.jar.utils.NumberUtil.toFloat(houseArea) <= 0)) {
      showAlert("请输入面积");
      return false;
    }
    // The area is stored even when it is empty, as long as it is not required; price below works
    // the same way.
    submitBean.setArea(houseArea);

    //价格
    final String housePrice = housePriceInput.getInputNum().getText().toString().trim();
    if (mClueConfSupport.getPrice() == 1 && (TextUtils.isEmpty(housePrice) || com.pingan.jar.utils.NumberUtil.toFloat(housePrice) <= 0)) {
      showAlert("请输入价格");
      return false;
    }
    submitBean.setPrice(housePrice);

    // 授权书图片 必填判断
    if (null != clueReport && clueReport.getIsAccredit() == 0) {
      final String images = HeaderUtils.buildImageKeys(accreditImages);
      if (TextUtils.isEmpty(images)) {
        showAlert("请上传授权证明");
        return false;
      }
    }

    submitBean.setOwnerName(ownerName);
    submitBean.setOwnerPhone(ownerPhone);
    submitBean.setJobId(jobId);
    if (null != clueDetail) {
      submitBean.setClueId(clueDetail.getClueId());
      submitBean.setCityId(clueDetail.getCityId());
    }

    // Set every time validation passes, even when images were not required, so the keys of any
    // uploaded images are still sent.
    submitBean.setAccreditPics(HeaderUtils.buildImageKeys(accreditImages));

    return true;
  }

  private void submitClue() {
    //统计
    HashMap<String, String> customData = new HashMap<>();
    // The tap is recorded before validation, so the event counts taps that fail validation too.
    customData.put("job_id", String.valueOf(jobId));
    StatisHelper.onEventWithParams("ESF_CLICK_BCFYXXY_TJ", customData);
    if (validateInput()) {
      submitBean.setValidCode("1");
      showDefaultLoading();
      app.getHaofangtuoApi().postClueSave(submitBean, new HttpCallback<SupplementHouseFlagBean>() {

        @Override
        public void onSuccess(int code, String msg, SupplementHouseFlagBean data, HttpResult result) {
          dismissLoading();

          // The result code is set and the screen closes on every successful response. Only a
          // response with flag true also shows the confirmation and opens the clue list with task
          // state 3.
          SupplementHouseInforActivity.this.setResult(258);
          if (data != null && data.isFlag()) {
            showAlert("提交成功\n我们于3个工作日内核实信息");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/houseClueManageListViewController")
                .withInt("_jobID",0)
                .withInt("_taskState",3)
                .navigation();
          }

          // The refresh event is posted whatever the flag is, so list screens that listen for it
          // reload.
          EventActionBean refreshEvent = new EventActionBean("esf_homepagetdlist_refresh");
          EventBus.getDefault().post(refreshEvent);
          finish();
        }

        // On failure the screen stays open, keeping what was entered so the user can try again.
        @Override public void onFailure(int code, String msg, PaHttpException e) {
          dismissLoading();

          showAlert(msg);
        }
      });
    }
  }

  /**
   * The back key goes through the same confirmation dialog as the title-bar back, instead of
   * closing at once.
   */
  @Override
  public void onBackPressed() {
    onBackClick();
  }

  @Override
  public void onBackClick() {
    // Confirming closes the screen and drops the input; cancelling only hides the dialog.
    this.showDialogCancelableDefault("是否确定返回？"
        , "返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v,SupplementHouseInforActivity.class);
            SupplementHouseInforActivity.this.finish();
          }
        }, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v,SupplementHouseInforActivity.class);
            SupplementHouseInforActivity.this.hideConfirmDialog();
          }
        });
  }

  void openAddressChoice(Activity activity) {
    // With the switch at 1, the building-number picker gets the loaded buildList and the last
    // choice position. Otherwise the detail-address page gets only the beans. Both receive complex
    // id 0 when clueDetail is null, and both send their result to handleChoiceResult through
    // request code 1.
    if (loupanFrameworkSwitch == 1) {
    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/secondhouseBuildingNumber").withInt("building_number_choice_position_xiaoqu", clueDetail!=null?clueDetail.getXqId():0)
        .withParcelableArrayList("building_number_list", buildList)
        .withInt("choice_type", 0)
        .withInt("building_number_choice_position", choicePosition)
        .withParcelable("build_data", buildData)
        .withParcelable("room_data", roomData)
        .withParcelable("unit_data", unitData)
        .withInt("loupan_is_haved", loupanFrameworkSwitch)
        .withInt("seconderHandHousePublishJobType", 4)
        .withString("owner_phone", ownerPhone)
        .withString("referer_m", "jtdz")
        .navigation(activity, 1);
    }else{
      com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/publish_detail_address").withString("referer_m", "jtdz")
          .withInt("building_number_choice_position_xiaoqu", clueDetail!=null?clueDetail.getXqId():0)
          .withParcelable("build_data", buildData)
          .withParcelable("room_data", roomData)
          .withParcelable("unit_data", unitData)
          .withInt("loupan_is_haved", loupanFrameworkSwitch)
          .withInt("seconderHandHousePublishJobType", 4)
          .withString("owner_phone", ownerPhone)
          .navigation(activity, 1);
    }
  }
}
