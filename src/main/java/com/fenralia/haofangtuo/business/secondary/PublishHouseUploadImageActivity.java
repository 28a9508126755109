/*
 * Lets the user collect, upload and order images for a secondary-house listing, split into tagged
 * image groups, then hands the updated PublishHouseImageBean back to the caller. onCreate reads
 * the incoming bean and per-group count limits, then builds one CompseSquaredUpView per group,
 * each tagged with an int that selects its list in the bean. Touching a group stores its tag in
 * currentGroupTag. getCurrentGroupView resolves that tag, so picker results, uploads, progress
 * callbacks and cover handling all act on the last touched group. New images without a server key
 * and extension are uploaded as a batch, and a progress dialog counts completed attempts. On back,
 * every group's list is copied into the bean, images lacking key or extension can be dropped, and
 * the bean is returned as RESULT_OK.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageDetailBean;
import com.fenralia.haofangtuo.api.secondary.PublishHouseImageBean;
import com.fenralia.haofangtuo.base.BaseHftImageActivity;
import com.fenralia.haofangtuo.base.BaseUploadImageActivity;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.widget.PublishImageTpisPopwindow;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.ItemTouchHelperCallback;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpAdapter;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpViewFactory;
import com.fenralia.haofangtuo.widget.progressdialog.UploadProgressBarDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 二手房发布 上传图片
 */
@Route(path = "/view/publishHouseUploadImg", name = "图片上传")
@Instrumented
public class PublishHouseUploadImageActivity extends BaseUploadImageActivity implements ItemTouchHelperCallback.CoverImgChangedCallback {

    /**
     * A new dialog is created for each upload batch in handleCaptureResult; setAutoCheck updates
     * whichever one is current.
     */
    private UploadProgressBarDialog progressDialog;

    /**
     * Number of finished upload attempts in the current batch, whether they succeeded or failed.
     * It is compared against totalCount to detect the end of the batch.
     */
    private int uploadedCount;
    /**
     * Failed attempts in the current batch, including files that were missing on disk and
     * successes that returned no result.
     */
    private int failedCount;

    /**
     * Number of images in the current batch that lacked a key or extension when the batch started.
     */
    private int totalCount;

    /**
     * Holds every group view, so findViewWithTag here and the child loop in hasFailedUploads can
     * reach them.
     */
    LinearLayout rootLayout;

    @Autowired(name = "extraEatateBean")
    HousingEstateBean housingEstate;
    /**
     * Created lazily on first use and then reused; its click listener reads maxSelectedNum and
     * housingEstate from this activity at click time.
     */
    private PublishImageTpisPopwindow pickPopup;
    /**
     * Remaining free slots in the current group, stored so the shared popup listener can pass the
     * latest value to the album and house-type pickers.
     */
    private int maxSelectedNum;
    /**
     * Tag of the group the user last touched, and after createGroupView the tag of the last group
     * built; getCurrentGroupView looks it up.
     */
    private int currentGroupTag;
    /**
     * Read from the "extraUploadBean" extra; group lists are written back into it before it is
     * returned to the caller.
     */
    private PublishHouseImageBean uploadBean;

    /** 室内图 上下界 */
    protected int indoorUpperBound = 30;
    /**
     * These defaults apply only when the incoming bean has no limit data; loadUploadData otherwise
     * overwrites every bound.
     */
    protected int indoorLowerBound = 3;
    /** 户型图 上下界 */
    protected int roomTypeUpperBound = 3;
    protected int roomTypeLowerBound = 1;
    /** 身份证需求最大张数 */
    protected int idCardNeedMax = 2;
    /** 身份证需求最小张数 */
    protected int idCardNeedMin = 0;
    /** 房屋证需求最大张数 */
    protected int propertyNeedMax = 5;
    /** 房屋证需求最小张数 */
    protected int propertyNeedMin = 0;
    /** 委托书需求最大张数 */
    protected int mandateNeedMax = 1;
    /** 委托书需求最小张数 */
    protected int mandateNeedMin = 0;
    protected int investNeedMax = 1;
    protected int investNeedMin = 0;
    /** 小区 配套图 上下界 */
    protected int communityUpperBound = 6;
    protected int communityLowerBound = 4;

    /**
     * Used as the max and min for the tag-2 group, which is built only when uploadType is 1.
     */
    protected int propertyUpperBound = 1;
    protected int propertyLowerBound = 1;

    /**
     * Passed to the house-type query and to the house-type album route together with
     * housingEstate.
     */
    @Autowired(name = "roomNum")
    int roomNum = -1;
    /** 发布方式 */
    private int uploadType = 0;
    /** 封面照片下标 */
    private int coverPosition = -1;

    /** 户型照片标识：false-无户型照片 true-存在户型照片 */
    private boolean hasExistHouseTypeImg;
    /** 是否还需向后台查询有无户型图 */
    private boolean loadHastExistHouseTypeImg = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Activity tracing starts before and ends after super.onCreate and the group setup, so the
        // whole screen build is timed.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before loadUploadData, because addGroupsForType adds each group view into
        // rootLayout.
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        loadUploadData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /** 读取发布数据 */
    void setupViews() {
    }

    /**
     * Adds the file to the current group as a new image bean, then starts uploading every image in
     * that group that still lacks a key or extension.
     */
    void processFile(File file) {
        CompseSquaredUpView groupView = getCurrentGroupView();
        if (groupView != null) {
            groupView.addItem(toImageBean(file.getAbsolutePath()));
        }
        handleCaptureResult();
    }

    /**
     * Sets uploadType before any group is built, because createGroupView reads it to choose
     * spacing and whether covers are shown.
     */
    private void loadUploadData() {
        if (getIntent() != null) {
            uploadType = getIntent().getIntExtra("extraUploadType", 0);
            uploadBean = getIntent().getParcelableExtra("extraUploadBean");
            // Each bound is replaced only when limit data is present; otherwise the field defaults
            // stay in force.
            if (uploadBean.getmPubPicLimitData() != null) {
                indoorUpperBound = uploadBean.getmPubPicLimitData().getiIndoorUpperBound();
                indoorLowerBound = uploadBean.getmPubPicLimitData().getiIndoorLowerBound();
                roomTypeUpperBound = uploadBean.getmPubPicLimitData().getiRoomTypeUpperBound();
                roomTypeLowerBound = uploadBean.getmPubPicLimitData().getiRoomTypeLowerBound();
                idCardNeedMax = uploadBean.getmPubPicLimitData().getiIdCardPicNeedMax();
                idCardNeedMin = uploadBean.getmPubPicLimitData().getiIdCardPicNeedMin();
                propertyNeedMax = uploadBean.getmPubPicLimitData().getiPropertyPicNeedMax();
                propertyNeedMin = uploadBean.getmPubPicLimitData().getiPropertyPicNeedMin();
                mandateNeedMax = uploadBean.getmPubPicLimitData().getiMandatePicNeedMax();
                mandateNeedMin = uploadBean.getmPubPicLimitData().getiMandatePicNeedMin();
                investNeedMax  = uploadBean.getmPubPicLimitData().getiInvestPicNeedMax();
                investNeedMin  = uploadBean.getmPubPicLimitData().getiInvestPicNeedMin();
                communityUpperBound = uploadBean.getmPubPicLimitData().getiCommunityUpperBound();
                communityLowerBound = uploadBean.getmPubPicLimitData().getiCommunityLowerBound();
                propertyUpperBound = uploadBean.getmPubPicLimitData().getiPropertyUpperBound();
                propertyLowerBound = uploadBean.getmPubPicLimitData().getiPropertyLowerBound();
            }
        }
        // Runs even when the Intent is null, in which case the groups for uploadType 0 are built
        // with the default bounds.
        addGroupsForType(uploadType, rootLayout);
    }

    /**
     * hasFailedUploads also copies every group's current list into uploadBean, so both branches
     * return the latest images.
     */
    @Override
    public void onBackClick() {
        if (hasFailedUploads()) {
            // Confirming drops every image without a key or extension and returns the bean.
            // Cancelling only logs the click and keeps the user on the screen.
            showDialog("提示", "有图片上传失败\n返回将取消失败的图片", "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, PublishHouseUploadImageActivity.class);
                            //// 过滤未成功上传也未成功获取key的图片
                            uploadBean.setIndoor_pics(filterValidImages(uploadBean.getIndoor_pics()));
                            uploadBean.setMandate_pics(filterValidImages(uploadBean.getMandate_pics()));
                            uploadBean.setPlot_pics(filterValidImages(uploadBean.getPlot_pics()));
                            uploadBean.setInvest_pics(filterValidImages(uploadBean.getInvest_pics()));
                            uploadBean.setIdcard_pics(filterValidImages(uploadBean.getIdcard_pics()));
                            uploadBean.setProperty_pics(filterValidImages(uploadBean.getProperty_pics()));
                            uploadBean.setHouse_pics(filterValidImages(uploadBean.getHouse_pics()));
                            uploadBean.setGroup_photo_pics(filterValidImages(uploadBean.getGroup_photo_pics()));
                            returnResult(uploadBean);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, PublishHouseUploadImageActivity.class);
                        }
                    }
            );
        } else {
            returnResult(uploadBean);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.common_add_pic);
    }

    /** 过滤未成功上传也未成功获取key的图片 */
    private ArrayList<PubImageBean> filterValidImages(ArrayList<PubImageBean> imgList) {
        if (imgList != null) {
            Iterator<PubImageBean> iterator = imgList.iterator();
            while (iterator.hasNext()) {
                PubImageBean item = iterator.next();
                // An image counts as valid only when both its key and its extension are non-empty.
                if (TextUtils.isEmpty(item.getImg_key()) || TextUtils.isEmpty(item.getImg_ext())) {
                    iterator.remove();
                }
            }
        }
        return imgList;
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same check-and-return path as the title bar back
        // button.
        onBackClick();
    }

    /** 处理返回结果 */
    private void returnResult(PublishHouseImageBean uploadBean) {
        // The caller receives the bean under "extraUploadBean", the same key this screen reads it
        // from in loadUploadData.
        Intent intent = new Intent();
        intent.putExtra("extraUploadBean", uploadBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** 判断是否有上传错误的图片 */
    private boolean hasFailedUploads() {
        // Besides answering the question, this writes each group's image list back into uploadBean
        // under the field that matches its tag. For example, tag 3 goes to plot_pics and tag 8 to
        // invest_pics.
        int childCount = rootLayout.getChildCount();
        boolean result = false;
        for (int i = 0; i < childCount; i++) {
            View childAt = rootLayout.getChildAt(i);
            if (childAt instanceof CompseSquaredUpView) {
                CompseSquaredUpView cssv = (CompseSquaredUpView) childAt;
                // There is no case 4. A group with any other tag is still checked for failures but
                // is not written back.
                switch ((int) cssv.getTag()) {
                    case 0:
                        uploadBean.setIndoor_pics(cssv.getImageList());
                        break;
                    case 1:
                        uploadBean.setHouse_pics(cssv.getImageList());
                        break;
                    case 2:
                        uploadBean.setGroup_photo_pics(cssv.getImageList());
                        break;
                    case 3:
                        uploadBean.setPlot_pics(cssv.getImageList());
                        break;
                    case 5:
                        uploadBean.setIdcard_pics(cssv.getImageList());
                        break;
                    case 6:
                        uploadBean.setProperty_pics(cssv.getImageList());
                        break;
                    case 7:
                        uploadBean.setMandate_pics(cssv.getImageList());
                        break;
                    case 8:
                        uploadBean.setInvest_pics(cssv.getImageList());
                        break;
                }
                for (PubImageBean imageBean : cssv.getImageList()) {
                    if (TextUtils.isEmpty(imageBean.getImg_key()) || TextUtils.isEmpty(imageBean.getImg_ext())) {
                        result = true;
                        // Exits only the inner loop; the outer loop continues so the remaining
                        // groups are still written back into uploadBean.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /** 根据uploadType加载不同的图片分组 */
    protected void addGroupsForType(int uploadType, LinearLayout rootLayout) {
        switch (uploadType) {
            case 0:
                CompseSquaredUpView indoorCssv = createGroupView(rootLayout, 0, indoorUpperBound, indoorLowerBound);
                indoorCssv.setCoverImgChangedCallback(this);
                // Read after createGroupView has bound the indoor list, so it reflects any cover
                // already present in the incoming data.
                coverPosition = indoorCssv.getCoverPosition();
                createGroupView(rootLayout, 1, roomTypeUpperBound, roomTypeLowerBound);
                // Only users whose status is 2 also get the four certificate groups, tags 5 to 8,
                // whose minimums default to 0.
                if (userInfo.getiUserStatus() == 2) {
                    createGroupView(rootLayout, 5, idCardNeedMax, idCardNeedMin);
                    createGroupView(rootLayout, 6, propertyNeedMax, propertyNeedMin);
                    createGroupView(rootLayout, 7, mandateNeedMax, mandateNeedMin);
                    createGroupView(rootLayout, 8, investNeedMax, investNeedMin);
                }
                break;
            case 1:
                CompseSquaredUpView indoorCssv1 = createGroupView(rootLayout, 0, indoorUpperBound, indoorLowerBound);
                indoorCssv1.setCoverImgChangedCallback(this);
                coverPosition = indoorCssv1.getCoverPosition();
                createGroupView(rootLayout, 1, roomTypeUpperBound, roomTypeLowerBound);
                // Type 1 adds the tag-3 group with the community bounds and the tag-2 group with
                // the property bounds, after the indoor and room-type groups.
                createGroupView(rootLayout, 3, communityUpperBound, communityLowerBound);
                createGroupView(rootLayout, 2, propertyUpperBound, propertyLowerBound);
                break;
        }
    }

    /** 创建单个分组图片view */
    private CompseSquaredUpView createGroupView(LinearLayout rootLayout, int follow, int maxPics, int minPics) {
        CompseSquaredUpView groupView = SquaredUpViewFactory.getCompseSquaredUpView(this, follow, maxPics, minPics, null);
        // The Integer tag is found by findViewWithTag through equals, so each tag value must be
        // unique within rootLayout.
        groupView.setTag(follow);
        // In type 1 the grid gets different spacing and no cover marker, and the item click
        // handler passes no cover index for it either.
        if (uploadType == 1) {
            groupView.setSpacesItemDecoration(0, 16, 3);
            groupView.setNeedShowCover(false);
        }
        setupGroupListeners(groupView);
        bindGroupData(groupView);
        rootLayout.addView(groupView);
        // Creating groups in sequence leaves currentGroupTag at the last group built until the
        // user touches a group.
        currentGroupTag = follow;
        return groupView;
    }

    /** 重新绑定数据 */
    private void bindGroupData(CompseSquaredUpView groupView) {
        if (uploadBean != null && groupView != null) {
            // Returns early on a missing tag, because the int unboxing in the switch would throw
            // on null.
            if (groupView.getTag() == null) {
                return;
            }

            // Uses the same tag-to-list mapping as hasFailedUploads, so the data loaded here is
            // the data written back later.
            switch ((int) groupView.getTag()) {
                case 0:
                    groupView.setData(uploadBean.getIndoor_pics());
                    break;
                case 1:
                    groupView.setData(uploadBean.getHouse_pics());
                    break;
                case 2:
                    groupView.setData(uploadBean.getGroup_photo_pics());
                    break;
                case 3:
                    groupView.setData(uploadBean.getPlot_pics());
                    break;
                case 5:
                    groupView.setData(uploadBean.getIdcard_pics());
                    break;
                case 6:
                    groupView.setData(uploadBean.getProperty_pics());
                    break;
                case 7:
                    groupView.setData(uploadBean.getMandate_pics());
                    break;
                case 8:
                    groupView.setData(uploadBean.getInvest_pics());
                    break;
            }
        }
    }

    /** 给图片分组设置一些点击监听 */
    private void setupGroupListeners(final CompseSquaredUpView groupView) {
        groupView.setOnItemListener(new SquaredUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAdd) {
                // Records which group was touched before anything else, because hasCamera,
                // showPickDialog and onActivityResult all resolve the group through
                // currentGroupTag.
                currentGroupTag = (int) groupView.getTag();
                if (isAdd) {
                    // Only the tag-1 group, with a known estate and no finished lookup yet, first
                    // queries the server for house-type images. That lookup then opens the picker
                    // itself in onFinal.
                    if (loadHastExistHouseTypeImg && housingEstate != null && (int) groupView.getTag() == 1) {
                        hasCamera();
                    } else {
                        // The number still allowed is the group's max minus its current count; for
                        // example, a max of 3 with 1 image lets 2 more be picked.
                        showPickDialog(groupView.getMaxPics() - groupView.getImageCount(), sanitizeType((int) groupView.getTag()));
                    }
                } else {
                    if (!groupView.getImageList().get(position).isImgUpload()) {
                        showAlert("没有上传的图片不能浏览大图!");
                        return;
                    }
                    // 浏览大图
                    ArrayList<String> uploadedImageList = extractUploadedUrls(groupView.getImageList());
                    ArrayList<PubImageBean> deletePositions = filterUploaded(groupView.getImageList());
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < uploadedImageList.size(); i++) {
                        list.add(uploadedImageList.get(i));
                    }
                    int coverIndex = -1;
                    // Only the indoor group in non-type-1 uploads sends a cover index; every other
                    // case passes -1.
                    if (groupView.getTag().equals(0) && uploadType != 1) {
                        // 室内组传入封面下标
                        coverIndex = coverPosition;
                    }
                    // Subtracts the not-uploaded images at or before the clicked index. For
                    // example, with [uploaded, not, uploaded] and position 2, one is subtracted,
                    // giving index 1 in the uploaded-only list.
                    position = position - countNotUploadedBefore(position, groupView.getImageList());
                    // A coverIndex of -1 stays -1, because countNotUploadedBefore returns 0 for a
                    // negative index.
                    coverIndex = coverIndex - countNotUploadedBefore(coverIndex, groupView.getImageList());
                    // Request code 9003 brings the result back through onActivityResult to
                    // applyEditResult.
                    openAlbum(-1, 1, list.size(), list,
                            position, 9003, -1, -1, coverIndex,
                            deletePositions, false);
                }
            }
        });

        groupView.setOnItemDeleteListener(new SquaredUpAdapter.OnItemDeleteListener() {

            @Override
            public void onItemDelete(final int position) {
                // The position is captured when the delete tile is pressed, and removal happens
                // only after the user confirms.
                currentGroupTag = (int) groupView.getTag();
                showConfirmDialog("提示", "确定删除该照片吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PublishHouseUploadImageActivity.class);
                        groupView.deleteImage(position);
                        groupView.notifyDataSetChanged();
                        // Cover bookkeeping applies only to the indoor group. Deleting the cover
                        // picks a new default, and deleting an earlier image shifts the cover down
                        // by one: with the cover at 3, deleting 1 moves it to 2.
                        if (groupView.getTag().equals(0)) {
                            if (coverPosition == position) {
                                // 封面被删除
                                setDefaultCover(groupView);
                            } else if (position < coverPosition) {
                                // 非封面删除影响其他封面
                                coverPosition--;
                            }
                        }
                    }
                }, null);
            }
        });
    }

    /** 二手房户型照片获取 */
    void hasCamera() {
        // The loading indicator is dismissed in onFinal, which runs after both success and
        // failure.
        showDefaultLoading();
        app.getHaofangtuoApi().getHouseTypeImageList(housingEstate.getId(), roomNum, new HttpCallback<HftSecondaryHouseTypeImageBean>() {
            @Override
            public void onSuccess(int code, String msg, HftSecondaryHouseTypeImageBean hftSecondaryHouseTypeImageBean, HttpResult<HftSecondaryHouseTypeImageBean> response) {
                if (hftSecondaryHouseTypeImageBean != null) {
                    // The lookup is skipped on later clicks only after a non-null result; a
                    // failure or a null body leaves the flag set, so the next add click queries
                    // again.
                    loadHastExistHouseTypeImg = false;
                    // hasExistHouseTypeImg becomes true only when the server reports a non-zero
                    // total; showPickDialog uses it to show or hide the house-type option.
                    if (hftSecondaryHouseTypeImageBean.getiTotalNum() == 0) {
                        hasExistHouseTypeImg = false;
                    } else {
                        hasExistHouseTypeImg = true;
                    }
                } else {
                    hasExistHouseTypeImg = false;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                hasExistHouseTypeImg = false;
            }

            @Override
            public void onFinal() {
                dismissLoading();
                // Relies on currentGroupTag still pointing at the tag-1 group that started the
                // lookup.
                CompseSquaredUpView groupView = getCurrentGroupView();
                showPickDialog(groupView.getMaxPics() - groupView.getImageCount(), sanitizeType((int) groupView.getTag()));
            }

        });
    }

    /** 显示添加照片弹出框 */
    private void showPickDialog(int maxSelectedNum, int imageLayoutType) {
        // Stored in a field because the popup's listener is built only once and must read the
        // latest value on each click.
        this.maxSelectedNum = maxSelectedNum;
        if (pickPopup == null) {
            pickPopup = new PublishImageTpisPopwindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PublishHouseUploadImageActivity.class);
                    pickPopup.dismiss();
                    switch (v.getId()) {
                        case R.id.pick_form_camera:
                            CompseSquaredUpView currentGroupView = getCurrentGroupView();
                            // Groups that require orientation 1 show a landscape warning first;
                            // its confirm button installs the same capture callback as the else
                            // branch.
                            if (currentGroupView.getRequireOrientation() == 1) {
                                showLandscapeDialog();
                            } else {
                                setCallback(new BaseHftImageActivity.ImageCaptureCallback() {
                                    @Override
                                    public void onPhotoReady(File imageFile) {
                                        CompseSquaredUpView groupView = getCurrentGroupView();
                                        if (groupView != null) {
                                            // The captured photo is added to whichever group is
                                            // current when the photo arrives, and then its pending
                                            // images are uploaded.
                                            groupView.addItem(toImageBean(imageFile.getAbsolutePath()));
                                        }
                                        handleCaptureResult();
                                    }

                                    @Override
                                    public void onPhotoError(String errorMsg) {
                                        showAlert(errorMsg);
                                    }

                                    @Override
                                    public void onPhotoStart() {

                                    }
                                });
                            }
                            break;
                        // Results from request code 214 return through onActivityResult to
                        // applyHouseTypeResult.
                        case R.id.pick_form_housetype:
                            if (housingEstate != null) {
                                ARouter.getInstance()
                                        .build("/view/secondaryHouseTypeAlbum")
                                        .withParcelable("estate", housingEstate)
                                        .withInt("maxSelected", PublishHouseUploadImageActivity.this.maxSelectedNum)
                                        .withInt("roomNum", roomNum)
                                        .navigation(PublishHouseUploadImageActivity.this, 214);
                            } else {
                                showAlert("请先填写小区名称！");
                            }
                            break;
                        case R.id.pick_form_ablum:
                            Intent intent = new Intent(PublishHouseUploadImageActivity.this, MultipleAlbumActivity.class);
                            intent.putExtra("max_selected_num_key", PublishHouseUploadImageActivity.this.maxSelectedNum);
                            // Results from request code 9002 return through onActivityResult to
                            // applyAlbumResult.
                            startActivityForResult(intent, 9002);
                            break;
                        default:
                            break;
                    }
                }
            }, imageLayoutType);
            // Set only when the popup is first created, so later changes to the user's agent
            // status are not picked up here.
            pickPopup.setIsInsuranceRealSurvey(userInfo.isInsuranceAgent() ? 1 : 0);
        }
        // House-type visibility and layout type are refreshed on every call, because one popup
        // instance serves all groups.
        pickPopup.setIsShowHouseType(hasExistHouseTypeImg);
        pickPopup.setlayoutbyType(imageLayoutType);
        if (!pickPopup.isShowing()) {
            pickPopup.show();
        }
    }

    /** 拍照如果是横幅提示用户横屏 */
    private void showLandscapeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warning)
                .setMessage("请横屏拍照否则照片将无法上传")
                .setNegativeButton(R.string.hft_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.hft_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The capture callback is installed only when the user confirms; choosing no
                // simply closes the dialog.
                setCallback(new BaseHftImageActivity.ImageCaptureCallback() {
                    @Override
                    public void onPhotoReady(File imageFile) {
                        CompseSquaredUpView groupView = getCurrentGroupView();
                        if (groupView != null) {
                            groupView.addItem(toImageBean(imageFile.getAbsolutePath()));
                        }
                        handleCaptureResult();
                    }

                    @Override
                    public void onPhotoError(String errorMsg) {
                        showAlert(errorMsg);
                    }

                    @Override
                    public void onPhotoStart() {

                    }
                });
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, including for 9001, which then never reaches
        // the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9003:
                    applyEditResult(data, getCurrentGroupView());
                    break;
                case 9001:
                    // Request code 9001 is left to the superclass, which presumably delivers
                    // camera output through processFile or the capture callback.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                case 9002:
                    applyAlbumResult(data, getCurrentGroupView());
                    break;
                case 214:
                    applyHouseTypeResult(data, getCurrentGroupView());
                    break;
            }
        }
    }

    private CompseSquaredUpView getCurrentGroupView() {
        // Returns null when no child carries the tag; most callers use the result without a null
        // check.
        View viewWithTag = rootLayout.findViewWithTag(currentGroupTag);
        return viewWithTag != null ? (CompseSquaredUpView) viewWithTag : null;
    }

    /** 相册选择回调 */
    private void applyAlbumResult(Intent data, CompseSquaredUpView groupView) {
        if (data != null) {
            ArrayList<String> filePathList = data.getStringArrayListExtra("file_path_key");
            if (null != filePathList && filePathList.size() > 0) {
                // The selected paths are converted to image beans and passed to the group, and
                // then the group's pending images are uploaded.
                groupView.setData(toImageBeans(filePathList));
                handleCaptureResult();
            }
        }
    }

    /** 编辑大图回调 */
    private void applyEditResult(Intent data, CompseSquaredUpView groupView) {
        if (data != null) {
            ArrayList<String> imagePathList = data.getStringArrayListExtra("file_path_key");
            ArrayList<PubImageBean> imageList = data.getParcelableArrayListExtra("backimagelist");
            // The group's list is rebuilt in place, so the view keeps its list object and only its
            // contents change.
            if (groupView.getImageList() != null && imagePathList != null) {
                ArrayList<PubImageBean> source = groupView.getImageList();
                ArrayList<PubImageBean> imageBeans = updateCoverStatus(source, imagePathList, imageList);
                groupView.getImageList().clear();
                groupView.getImageList().addAll(imageBeans);
                if (groupView.getTag().equals(0)) {
                    int iIndex = data.getIntExtra("coverindex", 0);
                    // For the indoor group, the cover index is recomputed from the returned beans'
                    // cover_status flags rather than taken from the Intent.
                    coverPosition = findCoverIndex(imageBeans);
                    groupView.setCoverPosition(coverPosition);
                }
                groupView.notifyDataSetChanged();
            }
        }
    }

    /** 户型图集回调 */
    private void applyHouseTypeResult(Intent data, CompseSquaredUpView groupView) {
        if (data != null) {
            ArrayList<HftSecondaryHouseTypeImageDetailBean> hftSecondaryHouseTypeImgList = data
                    .getParcelableArrayListExtra("exist_house_type_key");
            if (null != hftSecondaryHouseTypeImgList && hftSecondaryHouseTypeImgList.size() > 0) {

                ArrayList<PubImageBean> imageBeans = convertHouseTypeList(hftSecondaryHouseTypeImgList);

                ArrayList<PubImageBean> groupBeanslist = groupView.getImageList();

                // Set when at least one returned image is already in the group, which triggers the
                // notice dialog below.
                boolean hastRepeat = false;

                //// 重复
                if (imageBeans != null) {
                    for (Iterator<PubImageBean> iter = imageBeans.iterator(); iter.hasNext(); ) {
                        PubImageBean imageBean1 = iter.next();
                        // An image is kept only if it has both key and extension and no image
                        // already in the group has the same key and extension. All others are
                        // removed from imageBeans.
                        if (!(TextUtils.isEmpty(imageBean1.getImg_key()) || TextUtils.isEmpty(imageBean1.getImg_ext()))) {
                            for (PubImageBean imageBean2 : groupBeanslist) {
                                if (imageBean1.getImg_ext().equals(imageBean2.getImg_ext())
                                        && imageBean1.getImg_key().equals(imageBean2.getImg_key())) {
                                    iter.remove();
                                    hastRepeat = true;
                                    break;
                                }
                            }
                        } else {
                            iter.remove();
                        }
                    }
                }
                if (hastRepeat) {
                    showDialogCancelable("提示", getString(R.string.existed_house_type_img_delete), "确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, PublishHouseUploadImageActivity.class);
                                    hideConfirmDialog();
                                }
                            }, null, false
                    );
                }

                // Images from the house-type album already carry a key and extension, so no upload
                // is started for them here.
                groupView.setData(imageBeans);
            }
        }
    }

    /**
     * Builds one PubImageBean per detail bean, in the same order; an empty input gives an empty
     * list.
     */
    public ArrayList<PubImageBean> convertHouseTypeList(ArrayList<HftSecondaryHouseTypeImageDetailBean> hftList) {
        ArrayList<PubImageBean> webBeans = new ArrayList<>();
        for (HftSecondaryHouseTypeImageDetailBean detailBean : hftList) {
            webBeans.add(convertHouseTypeImage(detailBean));
        }
        return webBeans;
    }

    /**
     * Copies the extension, key and picture URL, and leaves every other field of the new bean at
     * its default.
     */
    private PubImageBean convertHouseTypeImage(HftSecondaryHouseTypeImageDetailBean detailBean) {
        PubImageBean bean = new PubImageBean();
        bean.setImg_ext(detailBean.getsExt());
        bean.setImg_key(detailBean.getsKey());
        bean.setOrigin_img_url(detailBean.getsPicUrl());
        return bean;
    }

    /** 开始上传图片 */
    void handleCaptureResult() {
        // Maps each image's index in the group to its bean; the index later names the upload part
        // and locates the grid cell for progress and error marks.
        HashMap<Integer, PubImageBean> hashMap = new HashMap<>();
        CompseSquaredUpView groupView = getCurrentGroupView();
        ArrayList<PubImageBean> imageBeans = groupView.getImageList();
        if (null != imageBeans && imageBeans.size() > 0) {
            for (int i = 0; i < imageBeans.size(); i++) {
                PubImageBean pubImageBean = imageBeans.get(i);
                if (TextUtils.isEmpty(pubImageBean.getImg_ext())
                        || TextUtils.isEmpty(pubImageBean.getImg_key())) {
                    // Images in groups 5 to 8 are flagged as secret before upload, so uploadImage
                    // sends them with upload type 3 instead of 0.
                    if (groupView.getTag().equals(5) || groupView.getTag().equals(6)
                            || groupView.getTag().equals(7) || groupView.getTag().equals(8)) {
                        // 证件类图片 secret_img为1
                        pubImageBean.setSecretImg(1);
                    }
                    hashMap.put(i, pubImageBean);
                }
            }
        }

        // Counters are reset for each new batch; setAutoCheck compares uploadedCount with this
        // total to detect the end of the batch.
        totalCount = hashMap.size();
        uploadedCount = 0;
        failedCount = 0;

        progressDialog = UploadProgressBarDialog.create(this);
        progressDialog.setTextContent("上传中(" + uploadedCount + "/" + totalCount + ")");
        progressDialog.show();

        for (Map.Entry<Integer, PubImageBean> entry : hashMap.entrySet()) {
            uploadImage(entry.getValue(), entry.getKey());
        }
    }

    /** 上传图片 */
    void uploadImage(final PubImageBean bean, final int imgPosition) {
        CommonApi commonAPI = app.getCommonApi();
        // The file path comes from origin_img_url, which for newly picked or captured images is
        // the local path.
        final File img = new File(bean.getOrigin_img_url());
        // A missing file starts no upload and is counted as a failed upload.
        if (img.exists()) {
            // Each part is named "uploadfile" plus the image's index, so the images in a batch get
            // distinct part names.
            commonAPI.zfUploadFileToServer(bean.getSecretImg() == 1 ? 3 : 0,
                    "uploadfile" + imgPosition, img, new UploadCallback() {
                        @Override
                        public void onSuccess(int statusCode, String message, UploadResult uploadResult,
                                              HttpResult response) {
                            if (uploadResult != null) {
                                bean.setImg_ext(uploadResult.getsExt());
                                bean.setImg_key(uploadResult.getsKey());
                                bean.setImgUpload(true);
                                // Every outcome, including a successful call with no result,
                                // reports exactly once to setAutoCheck, so the batch can reach its
                                // total.
                                setAutoCheck(true);
                            } else {
                                setAutoCheck(false);
                            }
                        }

                        @Override
                        public void onFailure(int errorType, String errorMsg, PaHttpException ex) {
                            bean.setImgUpload(false);
                            // The error mark is sent to the group that is current when the failure
                            // arrives, at the index recorded when the batch started.
                            getCurrentGroupView().notifyUploadError(imgPosition);
                            setAutoCheck(false);
                        }

                        @Override
                        public void onProgress(int index, long total) {
                            super.onProgress(index, total);
                            // index is the progress value, logged as a percentage, and it is
                            // forwarded to that image's grid cell.
                            getCurrentGroupView().notifyUploading(imgPosition, index);
                            LogUtil.d("PublishHouseUploadImageActivity", "已上传:" + index + "%");
                        }

                        @Override
                        public void onStart() {
                            super.onStart();

                        }
                    });
        } else {
            setAutoCheck(false);
        }
    }

    /**
     * Called once per finished upload attempt. For example, with totalCount 3 and one failure, the
     * third call shows "上传中(2/3)", marks the batch as incomplete and alerts "1张图片上传失败".
     */
    void setAutoCheck(boolean isSuccess) {
        if (!isSuccess) {
            failedCount += 1;
        }

        uploadedCount += 1;

        if (progressDialog != null) {
            // The text shows successful uploads (attempts minus failures) over the total, not the
            // number of attempts made.
            progressDialog.setTextContent("上传中(" + (uploadedCount - failedCount) + "/" + totalCount + ")");
            if (uploadedCount == totalCount) {
                progressDialog.setUploadComplete(failedCount == 0);
                if (failedCount > 0) {
                    showAlert(failedCount + "张图片上传失败");
                }
                // When the batch ends with no cover yet and the current group is the indoor one,
                // the first uploaded image becomes the cover.
                if (coverPosition < 0) {
                    CompseSquaredUpView groupView = getCurrentGroupView();
                    if (groupView.getTag().equals(0)) {
                        setDefaultCover(groupView);
                    }
                }
            }
        }
    }

    /** 设置一张成功上传的照片为封面 */
    private void setDefaultCover(CompseSquaredUpView groupView) {
        ArrayList<PubImageBean> data = groupView.getImageList();
        // Resetting to -1 first leaves no cover selected when the group has no uploaded image; in
        // that case the view is not notified.
        coverPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isImgUpload()) {
                // Only the first uploaded image is flagged; earlier not-uploaded images are
                // skipped.
                data.get(i).setCover_status(1);
                coverPosition = i;
                groupView.setCoverPosition(coverPosition);
                groupView.notifyDataSetChanged();
                break;
            }
        }
    }

    /** 九宫格图片移动位置后回调 */
    @Override
    public void onCoverImgChanged(int coverImgPosition, int status) {
        // A status of 0 is ignored. Any other status records the new cover position reported by
        // the indoor grid after an item is moved.
        if (status == 0) {
            return;
        }
        LogUtil.log("zhangsan", "coverImgPosition==" + coverImgPosition);
        LogUtil.log("zhangsan", "mcsView.getTag()==" + getCurrentGroupView().getTag());
        coverPosition = coverImgPosition;
        LogUtil.log("zhangsan", "mCoverIndoorImgPosition==" + coverPosition);
    }

    /**
     * Returns the index of the first bean whose cover_status is 1, or -1 when none is marked.
     */
    private int findCoverIndex(ArrayList<PubImageBean> imageBeans) {
        int size = imageBeans.size();
        for (int i = 0; i < size; i++) {
            PubImageBean webImageBean = imageBeans.get(i);
            if (webImageBean.getCover_status() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts not-uploaded items at indexes 0 through coverIndex, inclusive. For example, with
     * coverIndex 2 the loop checks items 0, 1 and 2 and stops before item 3; a negative index
     * counts nothing.
     */
    private int countNotUploadedBefore(int coverIndex, ArrayList<PubImageBean> source) {
        int result = 0;
        for (PubImageBean item : source) {
            // The check runs before the decrement, so exactly coverIndex + 1 items are examined,
            // or fewer if the list is shorter.
            if (coverIndex < 0) break;
            coverIndex--;
            if (!item.isImgUpload()) {
                result++;
            }
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the superclass inflates, which must contain R.id.root_layout
        // for onCreate to find.
        return R.layout.activity_publishuploadimage;
    }
}
