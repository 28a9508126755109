/*
 * Base activity for screens that collect images into one or more grids, upload them and keep a
 * cover image for the main grid. On the first resume it fetches the subclass's grids and gives
 * each a click listener and a delete listener. A click opens the picker popup for camera, album or
 * house-type album, sometimes after a house-type lookup, or opens the viewer for an uploaded item.
 * Picked, edited and house-type results come back through onActivityResult and apply to
 * currentView, the grid clicked last. New images are uploaded under shared batch counters, and
 * hasCamera checks for images without a key or extension before submitting.
 */
package com.fenralia.haofangtuo.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageBean;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageDetailBean;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.widget.PublishImageTpisPopwindow;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.ItemTouchHelperCallback;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpAdapter;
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
 * 上传图片基类
 *
 */
public abstract class BasePublicUploadImageActivity extends BaseUploadImageActivity implements ItemTouchHelperCallback.CoverImgChangedCallback {

    /**
     * Built on first use and then reused; its click listener reads maxSelectedNum and currentView
     * when clicked, so each later showImagePicker call only has to refresh those fields and the
     * layout.
     */
    private PublishImageTpisPopwindow popWindow;
    /**
     * Limit sent to the album and house-type screens; showImagePicker sets it on every call,
     * before the popup shows.
     */
    private int maxSelectedNum;

    // 从getSquaredUpViews()中获取
    private ArrayList<CompseSquaredUpView> squaredUpViews;
    /**
     * Grid that camera, album, edit and house-type results and every upload callback apply to; set
     * to the clicked grid on each item click, and to the last grid of the list during
     * initialization.
     */
    private CompseSquaredUpView currentView;

    /**
     * Called once, on first resume; grid tags steer behaviour: tag 0 tracks a cover and tag 1
     * allows the house-type lookup before the picker.
     */
    protected abstract ArrayList<CompseSquaredUpView> getSquaredUpViews();

    /**
     * Run by hasCamera at once when every image has a key and extension, or after the user
     * confirms dropping the incomplete ones.
     */
    protected abstract void submitForm();

    /**
     * Returns the delete flag; it is passed as the last openAlbum argument when browsing uploaded
     * images.
     */
    protected boolean shouldCompress() {
        return displayDelete;
    }

    /** Whether the viewer offers deleting (screens set it by the record's state). */
    private boolean displayDelete;

    public void setDisplayDelete(boolean displayDelete) {
        this.displayDelete = displayDelete;
    }

    // 统计事件id
    protected String eventId;

    // 过滤invalid image
    private ArrayList<PubImageBean> removeIncompleteImages(ArrayList<PubImageBean> arrayList) {
        // Removes, in place, each item lacking either a key or an extension and returns that same
        // list; a null list comes back as null.
        if (arrayList != null) {
            Iterator<PubImageBean> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                PubImageBean bean = iterator.next();
                if (TextUtils.isEmpty(bean.getImg_key()) || TextUtils.isEmpty(bean.getImg_ext())) {
                    iterator.remove();
                }
            }
        }
        return arrayList;
    }

    /**
     * When any grid still holds an image with no key or extension, a confirmation dialog appears
     * first: confirming strips those images from every grid and then submits, while cancelling
     * only logs the click and leaves the form as it is.
     */
    protected void hasCamera() {
        if (hasFailedImages()) {
            showConfirmDialog("", "\u6709\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\n\u63d0\u4ea4\u5c06\u53d6\u6d88\u5931\u8d25\u7684\u56fe\u7247",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, BasePublicUploadImageActivity.class);
                            handleCaptureResult();
                            submitForm();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, BasePublicUploadImageActivity.class);
                        }
                    });
        } else {
            submitForm();
        }

    }

    /**
     * Removes incomplete images from every grid and refreshes each one; squaredUpViews must
     * already have been set by initSquaredUpViews.
     */
    protected void handleCaptureResult() {
        for (CompseSquaredUpView squaredUpView : squaredUpViews) {
            if (squaredUpView.getImageList() != null) {
                Iterator<PubImageBean> iterator = squaredUpView.getImageList().iterator();
                while (iterator.hasNext()) {
                    PubImageBean bean = iterator.next();
                    if (TextUtils.isEmpty(bean.getImg_key()) || TextUtils.isEmpty(bean.getImg_ext())) {
                        iterator.remove();
                    }
                }
            }
            squaredUpView.notifyDataSetChanged();
        }
    }

    /**
     * True once any grid holds an image missing its key or extension; the break leaves only the
     * inner loop, which does not change the result, and a null grid list gives false.
     */
    protected boolean hasFailedImages() {
        boolean hasDirtyInput = false;
        if (squaredUpViews != null) {
            for (CompseSquaredUpView squaredUpView : squaredUpViews) {
                if (squaredUpView.getImageList() != null) {
                    for (PubImageBean bean : squaredUpView.getImageList()) {
                        if (TextUtils.isEmpty(bean.getImg_key()) || TextUtils.isEmpty(bean.getImg_ext())) {
                            hasDirtyInput = true;
                            break;
                        }
                    }
                }
            }
        }
        return hasDirtyInput;
    }

    /**
     * Drops incomplete items from the list that getImageList returns and hands back that same
     * list; a null grid gives null.
     */
    protected ArrayList<PubImageBean> getValidImages(CompseSquaredUpView squaredUpView) {
        if (squaredUpView != null) {
            return removeIncompleteImages(squaredUpView.getImageList());
        }
        return null;
    }

    /**
     * Guards onResume so grids are fetched and bound only on the first resume; later resumes
     * neither add listeners again nor reset currentView.
     */
    private boolean initialized;

    @Override
    protected void onResume() {
        super.onResume();
        if (!initialized) {
            initSquaredUpViews();
            initialized = true;
        }
    }

    /**
     * Binds listeners to every grid from getSquaredUpViews; a null list leaves squaredUpViews null
     * and binds nothing.
     */
    protected void initSquaredUpViews() {
        squaredUpViews = getSquaredUpViews();
        if (squaredUpViews != null) {
            for (final CompseSquaredUpView squaredUpView : squaredUpViews) {
                // An untagged grid falls back to its view id as tag, and the later Integer casts
                // and equals(0) checks rely on the tag being an Integer.
                if (squaredUpView.getTag() == null) {
                    squaredUpView.setTag(squaredUpView.getId());
                }
                bindViewListeners(squaredUpView);
                currentView = squaredUpView;
            }
        }
    }

    protected void bindViewListeners(final CompseSquaredUpView squaredUpView) {
        squaredUpView.setOnItemListener(new SquaredUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, boolean isAddPic) {
                // Records the clicked grid before any async step, so later picker results and
                // uploads go to it.
                currentView = squaredUpView;
                if (isAddPic) {
                    // For the grid tagged 1, while lookups are still allowed and an estate is set,
                    // the house-type lookup runs first and opens the picker when it ends;
                    // otherwise the picker opens now, after logging eventId if one is set.
                    if (houseTypeFetchable && (estate != null) && ((Integer) squaredUpView.getTag() == 1)) {
                        fetchHouseTypeImages();
                    } else {
                        if (!TextUtils.isEmpty(eventId)) {
                            StatisHelper.onEventPa(eventId);
                        }
                        // Asks only for the free slots: with a maximum of 9 and 4 images present
                        // the picker allows 5 more.
                        showImagePicker(squaredUpView.getMaxPics() - squaredUpView.getImageCount(), sanitizeType((Integer) squaredUpView.getTag()));
                    }
                } else {
                    final ArrayList<String> uploaded;
                    // Only uploaded items can be browsed; for any other item an alert is shown and
                    // the viewer stays closed.
                    if (!squaredUpView.getImageList().get(position).isImgUpload()) {
                        showAlert("\u6ca1\u6709\u4e0a\u4f20\u7684\u56fe\u7247\u4e0d\u80fd\u6d4f\u89c8\u5927\u56fe!");
                        return;
                    } else {
                        uploaded = extractUploadedUrls(squaredUpView.getImageList());
                        ArrayList<PubImageBean> unuploaded = filterUploaded(squaredUpView.getImageList());
                        final ArrayList<String> mediumURL = new ArrayList<>();
                        for (int i = 0; i < uploaded.size(); i++) {
                            mediumURL.add(uploaded.get(i));
                        }
                        // Only the grid tagged 0 passes its cover index; other grids pass -1,
                        // which countUnuploadedBefore maps to 0, so edcOffset stays -1.
                        int _coverPosition = squaredUpView.getTag().equals(0) ? coverPosition : -1;
                        int unuploadedBefore = countUnuploadedBefore(position, squaredUpView.getImageList());
                        // Turns the grid index into an index that skips non-uploaded items: for
                        // [uploaded, not uploaded, uploaded, uploaded] and position 3, one
                        // non-uploaded item lies at or before it, so offset is 2.
                        int offset = position - unuploadedBefore;
                        int edcUnuploadedBefore = countUnuploadedBefore(_coverPosition, squaredUpView.getImageList());
                        int edcOffset = _coverPosition - edcUnuploadedBefore;
                        // Request code 9003 comes back through onActivityResult to
                        // applyEditedImages for currentView.
                        openAlbum(-1, 1, mediumURL.size(), mediumURL, offset, 9003, -1, -1, edcOffset, unuploaded, shouldCompress());
                    }
                }
            }
        });
        // 删除照片监听
        squaredUpView.setOnItemDeleteListener(new SquaredUpAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int position) {
                // Deletion happens only after the user confirms; the cancel listener is null.
                showConfirmDialog("\u63d0\u793a", "\u786e\u5b9a\u5220\u9664\u8be5\u7167\u7247\u5417?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BasePublicUploadImageActivity.class);
                        squaredUpView.deleteImage(position);
                        squaredUpView.notifyDataSetChanged();
                        // choose cover for main
                        if (squaredUpView.getTag().equals(0)) {
                            // Keeps coverPosition in line with the shorter list: deleting the
                            // cover picks the first uploaded image as cover, deleting an earlier
                            // item shifts it down (cover 3, delete 1 gives 2), and deleting a
                            // later item leaves it as it is.
                            if (coverPosition == position) {
                                chooseCover(squaredUpView);
                            } else if (position < coverPosition) {
                                coverPosition--;
                            }
                        }
                    }
                }, null);
            }

        });
    }

    // 小区
    HousingEstateBean estate;
    /**
     * Room count sent with the house-type lookup and to the house-type album; defaults to -1.
     */
    int roomNum = -1;

    // 是否需要获取户型图
    private boolean houseTypeFetchable = true;
    // 是否有户型图
    private boolean hasHouseType = false;

    /**
     * 获取户型图
     */
    void fetchHouseTypeImages() {
        // Needs a non-null estate, which the click handler checks. A non-null response turns off
        // further lookups and records whether any house-type image exists; a null response or a
        // failure keeps lookups on, so the next add click tries again, and marks none as
        // available.
        showDefaultLoading();
        app.getHaofangtuoApi().getHouseTypeImageList(estate.getId(), roomNum, new HttpCallback<HftSecondaryHouseTypeImageBean>() {
            @Override
            public void onSuccess(int code, String msg, HftSecondaryHouseTypeImageBean data, HttpResult response) {
                if (data != null) {
                    houseTypeFetchable = false;
                    if (data.getiTotalNum() == 0) {
                        hasHouseType = false;
                    } else {
                        hasHouseType = true;
                    }
                } else {
                    hasHouseType = false;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                hasHouseType = false;
            }

            @Override
            public void onFinal() {
                // Opens the picker for currentView once the lookup ends, so hasHouseType from this
                // response decides whether the house-type option shows.
                dismissLoading();
                showImagePicker(currentView.getMaxPics() - currentView.getImageCount(), sanitizeType((Integer) currentView.getTag()));
            }
        });
    }

    // 公共打开相册接口，可拍照和本地图片
    private void showImagePicker(final int maxNum, int layoutIndex) {
        // 相册选图
        maxSelectedNum = maxNum;
        // The popup is built only once; later calls just refresh the house-type option and the
        // layout, and the insurance flag is read from userInfo only when the popup is created.
        if (null == popWindow) {
            popWindow = new PublishImageTpisPopwindow(this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BasePublicUploadImageActivity.class);
                    popWindow.dismiss();
                    switch (v.getId()) {
                        // 拍照
                        case R.id.pick_form_camera:
                            // A grid requiring orientation 1 shows a warning first, and the camera
                            // opens only if the user agrees.
                            if (currentView.getRequireOrientation() == 1) {
                                showLandscapeWarning();
                            } else {
                                openCamera();
                            }
                            break;
                        case R.id.pick_form_ablum:
                            Intent intent = new Intent(BasePublicUploadImageActivity.this, MultipleAlbumActivity.class);
                            intent.putExtra("max_selected_num_key", maxSelectedNum);
                            // The album result returns under 9002 to addPickedImages.
                            startActivityForResult(intent, 9002);
                            break;
                        case R.id.pick_form_housetype:
                            // The house-type album needs an estate and returns under 214 to
                            // applyHouseTypeImages; without an estate an alert is shown instead.
                            if (estate != null) {
                                // 直接到图片选择器
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/secondaryHouseTypeAlbum")
                                        .withParcelable("estate", estate).withInt("maxSelected", maxSelectedNum)
                                        .withInt("roomNum", roomNum)
                                        .navigation(BasePublicUploadImageActivity.this, 214);
                            } else {
                                showAlert("\u8bf7\u5148\u586b\u5199\u5c0f\u533a\u540d\u79f0\uff01");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }, layoutIndex);
            popWindow.setIsInsuranceRealSurvey(userInfo.isInsuranceAgent() ? 1 : 0);
        }
        popWindow.setIsShowHouseType(hasHouseType);
        popWindow.setlayoutbyType(layoutIndex);
        // Shows the popup only when it is not already visible, so repeated clicks do not show it
        // twice.
        if (!popWindow.isShowing()) {
            popWindow.show();
        }
    }


    /**
     * The negative button only closes the dialog; the positive button closes it and goes on to
     * openCamera.
     */
    private void showLandscapeWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BasePublicUploadImageActivity.this);
        builder.setTitle(R.string.warning)
                .setMessage("\u8bf7\u6a2a\u5c4f\u62cd\u7167\u5426\u5219\u7167\u7247\u5c06\u65e0\u6cd5\u4e0a\u4f20")
                .setNegativeButton(R.string.hft_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.hft_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openCamera();
                    }
                });
        builder.show();
    }

    /**
     * Registers the capture callback with the base class: a ready photo is appended to currentView
     * and uploaded, an error is shown as an alert, and the start event does nothing.
     */
    private void openCamera() {
        setCallback(new BaseHftImageActivity.ImageCaptureCallback() {
            @Override
            public void onPhotoReady(File file) {
                addCapturedImage(file);
            }

            @Override
            public void onPhotoError(String msg) {
                showAlert(msg);
            }

            @Override
            public void onPhotoStart() {

            }
        });
    }

    /**
     * Appends the photo path as an item, then uploads every item of currentView that still lacks a
     * key or extension.
     */
    private void addCapturedImage(File photoFile) {
        PubImageBean pubImageBean = toImageBean(photoFile.getAbsolutePath());
        currentView.addItem(pubImageBean);
        startUpload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; each handled result goes to currentView, the
        // grid clicked last.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9002:
                    addPickedImages(data, currentView);
                    break;
                case 9003://编辑图片后回调
                    applyEditedImages(data, currentView);
                    break;
                case 214:
                    applyHouseTypeImages(data, currentView);
                    break;
                default:
                    break;
            }
        }
    }


    //添加相册选择的图片
    private void addPickedImages(Intent data, CompseSquaredUpView squaredUpView) {
        // Paths arrive under file_path_key; a missing or empty list changes nothing, otherwise the
        // items go to setData and are uploaded.
        if (data != null) {
            ArrayList<String> picList = data.getStringArrayListExtra("file_path_key");
            if (null != picList && picList.size() > 0) {
                squaredUpView.setData(toImageBeans(picList));
                startUpload();
            }
        }
    }

    //编辑后的图片修改
    private void applyEditedImages(Intent data, CompseSquaredUpView squaredUpView) {
        // Rebuilds the grid from the editor's paths and returned beans through updateCoverStatus,
        // replacing the contents of the existing list instead of the list object.
        if (null != data) {
            ArrayList<String> picList = data.getStringArrayListExtra("file_path_key");
            ArrayList<PubImageBean> backImageBeanList = data.getParcelableArrayListExtra("backimagelist");
            if (null == squaredUpView.getImageList() || null == picList) {
                return;
            }
            ArrayList<PubImageBean> newList = updateCoverStatus(squaredUpView.getImageList(), picList, backImageBeanList);
            squaredUpView.getImageList().clear();
            squaredUpView.getImageList().addAll(newList);
            // choose cover for main
            if (squaredUpView.getTag().equals(0)) {
                coverPosition = data.getIntExtra("coverindex", 0);
                // The cover index stored is that of the first item in the new list with
                // cover_status 1, or -1 if there is none.
                coverPosition = findCoverIndex(newList);
                squaredUpView.setCoverPosition(coverPosition);
            }
            squaredUpView.notifyDataSetChanged();
        }
    }

    //添加户型图
    private void applyHouseTypeImages(Intent data, CompseSquaredUpView squaredUpView) {
        // Converts the chosen house-type images and drops those without a key or extension, and
        // those whose key and extension both match an item already in the grid. If any duplicate
        // was dropped, one notice is shown. The rest go to setData, and no upload starts.
        if (data != null) {
            ArrayList<HftSecondaryHouseTypeImageDetailBean> list = data.getParcelableArrayListExtra("exist_house_type_key");
            if (null != list && list.size() > 0) {
                ArrayList<PubImageBean> houseTypeList = convertHouseTypeImages(list);
                boolean repeat = false;
                ArrayList<PubImageBean> arrayList = squaredUpView.getImageList();
                if (null != houseTypeList) {
                    Iterator<PubImageBean> iterator = houseTypeList.iterator();
                    while (iterator.hasNext()) {
                        PubImageBean pubImageBean = iterator.next();
                        // invalid
                        if (TextUtils.isEmpty(pubImageBean.getImg_key()) || TextUtils.isEmpty(pubImageBean.getImg_ext())) {
                            iterator.remove();
                            continue;
                        }
                        // The duplicate test compares extension and key; a match removes the new
                        // item and stops scanning the old list.
                        for (PubImageBean oldBean : arrayList) {
                            if (pubImageBean.getImg_ext().equals(oldBean.getImg_ext())
                                    && pubImageBean.getImg_key().equals(oldBean.getImg_key())) {
                                repeat = true;
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                if (repeat) {
                    showDialogCancelable("\u63d0\u793a", getString(R.string.existed_house_type_img_delete),
                            "\u786e\u5b9a", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, BasePublicUploadImageActivity.class);
                                    hideConfirmDialog();
                                }
                            }, null, false);
                }
                squaredUpView.setData(houseTypeList);
            }
        }
    }

    /**
     * Maps each entry one to one, keeping the order.
     */
    public ArrayList<PubImageBean> convertHouseTypeImages(ArrayList<HftSecondaryHouseTypeImageDetailBean> imageList) {
        ArrayList<PubImageBean> houseTypes = new ArrayList<>();
        for (HftSecondaryHouseTypeImageDetailBean bean : imageList) {
            houseTypes.add(toPubImageBean(bean));
        }
        return houseTypes;
    }

    /**
     * Copies extension, key and picture URL into a new image bean; the upload and cover flags keep
     * the bean's defaults.
     */
    private PubImageBean toPubImageBean(HftSecondaryHouseTypeImageDetailBean bean) {
        PubImageBean pubImageBean = new PubImageBean();
        pubImageBean.setImg_ext(bean.getsExt());
        pubImageBean.setImg_key(bean.getsKey());
        pubImageBean.setOrigin_img_url(bean.getsPicUrl());
        return pubImageBean;
    }

    /**
     * Batch counters shared by all uploads of the last startUpload call: count is the batch size,
     * currentCount the uploads that have reported, failCount the failures; startUpload resets them
     * and setAutoCheck advances them.
     */
    int count, currentCount, failCount;
    UploadProgressBarDialog progressDialog;

    /**
     * Collects every item of currentView lacking an extension or key, tags it with the grid's
     * upload channel, then resets the counters, shows a new progress dialog and starts one upload
     * per item. Keys are list positions, and the HashMap leaves the start order unspecified.
     */
    protected void startUpload() {
        Map<Integer, PubImageBean> newImages = new HashMap<>();
        for (int i = 0; (currentView.getImageList() != null) && (i < currentView.getImageList().size()) && (currentView.getImageList().size() > 0); i++) {
            PubImageBean image;
            image = currentView.getImageList().get(i);
            if (TextUtils.isEmpty(image.getImg_ext()) || TextUtils.isEmpty(image.getImg_key())) {
                image.setChannelType(currentView.getUploadChannelType());
                newImages.put(i, image);
            }
        }
        count = newImages.size();
        currentCount = 0;
        failCount = 0;
        progressDialog = UploadProgressBarDialog.create(BasePublicUploadImageActivity.this);
        progressDialog.setTextContent("\u4e0a\u4f20\u4e2d(" + currentCount + "/" + count + ")");
        progressDialog.show();
        for (Map.Entry<Integer, PubImageBean> entry : newImages.entrySet()) {
            uploadImage(entry.getValue(), entry.getKey().intValue());
        }
    }

    /**
     * Each path shown reports once to setAutoCheck: a success with data counts as a success, while
     * a success without data, a failure and a missing file count as failures.
     */
    void uploadImage(final PubImageBean bean, final int index) {
        CommonApi api = app.getCommonApi();
        File uploadFile = new File(bean.getOrigin_img_url());
        // A missing file starts no upload and is counted as a failed upload.
        if (uploadFile.exists()) {
            // The form field name carries the list index, for example uploadfile3 for the fourth
            // item.
            api.zfUploadFileToServer(bean.getChannelType(), "uploadfile" + index, uploadFile, new UploadCallback() {

                @Override
                public void onSuccess(int code, String msg, UploadResult data, HttpResult response) {
                    // Storing the server's key and extension marks the item complete for
                    // hasFailedImages and startUpload, and the upload flag lets it be browsed and
                    // chosen as cover.
                    if (data != null) {
                        bean.setImg_ext(data.getsExt());
                        bean.setImg_key(data.getsKey());
                        bean.setImgUpload(true);
                        setAutoCheck(true);
                    } else {
                        setAutoCheck(false);
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    bean.setImgUpload(false);
                    currentView.notifyUploadError(index);
                    setAutoCheck(false);
                }

                @Override
                public void onProgress(int progress, long total) {
                    super.onProgress(progress, total);
                    // Passes the progress to the grid under the item's original list index.
                    currentView.notifyUploading(index, progress);
                    LogUtil.d("PublishHouseUploadImageActivity", "\u5df2\u4e0a\u4f20:" + progress + "%");
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                }
            });
        } else {
            setAutoCheck(false);
        }
    }

    /**
     * Advances the batch. For example, with count 4 and one failure, once all four have reported
     * the dialog shows 3 of 4, completion is set to false, and an alert gives the failure count.
     */
    protected void setAutoCheck(boolean result) {
        if (!result) {
            failCount++;
        }
        currentCount++;
        if (null != progressDialog) {
            // update counter
            progressDialog.setTextContent("\u4e0a\u4f20\u4e2d(" + (currentCount - failCount) + "/" + count + ")");
            if (currentCount == count) {
                // completed
                progressDialog.setUploadComplete(failCount == 0);
                if (failCount > 0) {
                    showAlert(failCount + "\u5f20\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                }
                // The main grid gets an automatic cover only once the batch is complete and no
                // cover is set yet.
                if ((coverPosition < 0) && currentView.getTag().equals(0)) {
                    chooseCover(currentView);
                }
            }
        }
    }

    /**
     * Resets coverPosition and takes the first uploaded item as cover: for [not uploaded,
     * uploaded, uploaded] it marks index 1. With nothing uploaded, coverPosition stays -1 and the
     * grid is neither updated nor refreshed.
     */
    private void chooseCover(CompseSquaredUpView squaredUpView) {
        ArrayList<PubImageBean> arrayList = squaredUpView.getImageList();
        coverPosition = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isImgUpload()) {
                arrayList.get(i).setCover_status(1);
                coverPosition = i;
                squaredUpView.setCoverPosition(coverPosition);
                squaredUpView.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Index of the cover in the grid tagged 0, -1 when there is none; it changes on deletes,
     * edits, cover changes from the drag helper and automatic selection.
     */
    private int coverPosition = -1;

    @Override
    public void onCoverImgChanged(int coverImgPosition, int coverImgid) {

        // A zero image id is ignored; otherwise only the new position is kept.
        if (0 == coverImgid) {
            return;
        }
        LogUtil.log("wangwu", "coverImgPosition==" + coverImgPosition);
        LogUtil.log("wangwu", "mcsView.getTag()==" + currentView.getTag());

        coverPosition = coverImgPosition;
        LogUtil.log("wangwu", "mCoverIndoorImgPosition==" + coverPosition);
    }

    /**
     * Returns the first index whose cover_status is 1, or -1 when no item is marked.
     */
    private int findCoverIndex(ArrayList<PubImageBean> arrayList) {
        int coverIndex = -1;
        for (int i = 0, length = arrayList.size(); i < length; i++) {
            if (arrayList.get(i).getCover_status() == 1) {
                coverIndex = i;
                break;
            }
        }
        return coverIndex;
    }

    /**
     * Counts non-uploaded items at indices 0 through index inclusive: index 2 checks items 0, 1
     * and 2, a negative index returns 0, and an index past the end counts the whole list.
     */
    private int countUnuploadedBefore(int index, ArrayList<PubImageBean> arrayList) {
        int start = index;
        int count = 0;
        Iterator<PubImageBean> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            if (start < 0) {
                break;
            }
            start--;
            PubImageBean bean = iterator.next();
            if (!bean.isImgUpload()) {
                count++;
            }
        }
        return count;
    }

}
