/*
 * Base for activities that collect images for a second-hand house mandate in grid views placed in
 * imageContainer. Subclasses supply the grid type and the image list, and receive lists back
 * through setImageList. applyMaxMinConf sets the allowed counts and adds a grid. Tapping the add
 * cell opens a popup to pick from the album or take a photo, tapping an uploaded image opens a
 * full-screen browser, and deleting asks for confirmation first. currentViewTag records the grid
 * last touched, and hasCamera looks it up so album, camera and browser results land there.
 * uploadImages then sends each image lacking an extension or key, and setAutoCheck counts the
 * outcomes for the progress dialog.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.secondhandhouse.MaxOrMinConf;
import com.fenralia.haofangtuo.api.secondhandhouse.PicBean;
import com.fenralia.haofangtuo.base.BaseHftImageActivity;
import com.fenralia.haofangtuo.base.BaseUploadImageActivity;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity;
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
 * 二手房委托上传公用部分
 *
 * @param <T> 上传图片的对象
 */
public abstract class SecondHandPublishHouseUploadImageActivity<T extends PicBean> extends BaseUploadImageActivity implements ItemTouchHelperCallback.CoverImgChangedCallback {

    /**
     * Upper and lower image limits handed to the grid; applyMaxMinConf overwrites them when given
     * a configuration.
     */
    protected int maxCount = 2;
    protected int minCount = 0;
    protected CompseSquaredUpView squaredUpView;
    protected T pic;

    /**
     * 默认没有设置封面图片
     */
    private int coverPosition = -1;
    /**
     * Parent of the grids; subclasses must set it before applyMaxMinConf, hasUnuploadedImages or
     * any hasCamera lookup run.
     */
    protected LinearLayout imageContainer;
    private int currentViewTag;//当前操作的图片区域的tag
    private int maxSelectedNum;//存储最大可选的数量
    private PublishImageTpisPopwindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null configuration keeps the current limits but still adds the grid.
     */
    protected void applyMaxMinConf(MaxOrMinConf maxOrMinConf) {
        if (maxOrMinConf != null) {
            maxCount = maxOrMinConf.getMax();
            minCount = maxOrMinConf.getMin();
        }

        addSquaredUpView(imageContainer);
    }

    /**
     * 添加一块图片上传区域
     */
    protected void addSquaredUpView(LinearLayout container) {
        // The grid type doubles as the view tag, which is how hasCamera finds this grid later.
        squaredUpView = SquaredUpViewFactory.getCompseSquaredUpView(this, getSquaredUpViewType(), maxCount, minCount, getDocTypeClickListener());
        squaredUpView.setTag(getSquaredUpViewType());
        // 设置图片上传控件的监听
        bindViewListeners(squaredUpView);
        squaredUpView.setData(getImageList());
        container.addView(squaredUpView);
        // A newly added grid becomes the one that later picker and upload results go to.
        currentViewTag = getSquaredUpViewType();
    }

    protected SquaredUpAdapter.OnDocTypeClickListener getDocTypeClickListener(){
        return null;
    }

    protected abstract void setImageList(ArrayList<PubImageBean> images);

    protected abstract int getSquaredUpViewType();

    protected abstract ArrayList<PubImageBean> getImageList();

    /**
     * Removes, in place through the iterator, every image lacking an extension or a key and
     * returns the same list; null in gives null out.
     */
    protected ArrayList<PubImageBean> removeInvalidImages(ArrayList<PubImageBean> images){
        if(images== null)
            return null;
        for(Iterator<PubImageBean> it = images.iterator(); it.hasNext();){
            PubImageBean bean = it.next();
            if(TextUtils.isEmpty(bean.getImg_ext()) || TextUtils.isEmpty(bean.getImg_key())){
                it.remove();
            }
        }

        return images;
    }

    /**
     * Walks every grid in imageContainer, hands each grid's list to the subclass through
     * setImageList, and returns true if any image lacks an extension or key. The inner break
     * leaves only the current grid, so setImageList still runs for later grids.
     */
    protected boolean hasUnuploadedImages(){
        boolean isNotEmpty=false;
        for(int i=0;i< imageContainer.getChildCount();i++){
            final View v = imageContainer.getChildAt(i);
            if(v instanceof CompseSquaredUpView){
                final CompseSquaredUpView squaredUpView = (CompseSquaredUpView) v;
                setImageList(squaredUpView.getImageList());

                for(PubImageBean item : squaredUpView.getImageList()){
                    if((TextUtils.isEmpty(item.getImg_ext())||TextUtils.isEmpty(item.getImg_key()))){
                        isNotEmpty= true;
                        break;
                    }
                }
            }
        }
        return isNotEmpty;
    }

    /**
     * 设置图片区域的点击和删除监听
     * @param view 图片区域
     */
    private void bindViewListeners(final CompseSquaredUpView view) {

        view.setOnItemListener(new SquaredUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isClickAdd) {
                //切换一下view的tag
                currentViewTag = (int) view.getTag();
                if (isClickAdd) {

                    //点击选择图片
                    showPickDialog(view.getMaxPics() - view.getImageCount(),sanitizeType((int) view.getTag()));
                } else {
                    //点击浏览大图
                    if (!view.getImageList().get(position).isImgUpload()) {
                        showAlert("没有上传的图片不能浏览大图!");
                    } else {
                        ArrayList<String> currentList = extractUploadedUrls(view.getImageList());
                        ArrayList<PubImageBean> unfilterList = filterUploaded(view.getImageList());
                        ArrayList<String> fileList = new ArrayList<>();
                        for (int i = 0; i < currentList.size(); i++) {
                            fileList.add(currentList.get(i));
                        }
                        // Only the grid tagged 0 passes its cover position to the browser; other
                        // grids send -1.
                        int changedcoverIndex = (int) view.getTag() == 0 ? coverPosition : -1;
                        // 减去之前没有上传的图片，得到浏览时的索引
                        position -= countUnuploadedBefore(position, view.getImageList());
                        // The cover index is shifted the same way; for -1 countUnuploadedBefore
                        // returns 0, so it stays -1.
                        changedcoverIndex -= countUnuploadedBefore(changedcoverIndex, view.getImageList());
                        // Opened with request code 9003, whose result comes back through
                        // handleBackImageResult.
                        openAlbum(-1, 1, fileList.size(), fileList, position, 9003, -1, -1, changedcoverIndex,unfilterList,false);
                    }
                }

            }
        });
        view.setOnItemDeleteListener(new SquaredUpAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int position) {
                currentViewTag = (int) view.getTag();
                //删除图片
                showConfirmDialog("提示",
                        "确定删除该照片吗?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SecondHandPublishHouseUploadImageActivity.class);
                                // Deletion runs only from the confirm button's click.
                                view.deleteImage(position);
                                view.notifyDataSetChanged();
                            }
                        }, null);
            }
        });

    }

    /**
     * 显示选择对话框，选择从相册选择和拍照
     *
     * @param maxNum 最大可以多选的数量
     * @param type   弹窗的类型
     */
    private void showPickDialog(int maxNum,int type) {
        // Kept in a field because the popup and its listener are created once and read this value
        // each time the album is opened.
        maxSelectedNum = maxNum;
        // The popup is built with the type from the first call only; later calls reuse it whatever
        // type they pass.
        if (popWindow == null) {
            popWindow = new PublishImageTpisPopwindow(SecondHandPublishHouseUploadImageActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SecondHandPublishHouseUploadImageActivity.class);
                    popWindow.dismiss();
                    switch (v.getId()) {
                        case R.id.pick_form_ablum:
                            Intent intent = new Intent(SecondHandPublishHouseUploadImageActivity.this, MultipleAlbumActivity.class);
                            intent.putExtra("max_selected_num_key", maxSelectedNum);
                            // Album choices come back under request code 9002.
                            startActivityForResult(intent, 9002);
                            break;
                        case R.id.pick_form_camera:
                            // When the grid's required orientation is 1, a dialog asking for a
                            // landscape photo comes before the camera; otherwise the camera opens
                            // directly.
                            if (hasCamera().getRequireOrientation() == 1) {
                                onPositionConfirmed(9001);
                            } else {
                                takePhoto(new BaseHftImageActivity.ImageCaptureCallback() {
                                    @Override
                                    public void onPhotoReady(File file) {
                                        addImageFile(file);
                                    }

                                    @Override
                                    public void onPhotoError(String error) {
                                        showAlert(error);
                                    }

                                    @Override
                                    public void onPhotoStart() {

                                    }
                                });
                            }
                            break;

                    }
                }
            }, type);
        }

        if (!popWindow.isShowing()) {
            popWindow.show();
        }
    }

    /**
     * Both buttons dismiss the dialog, and only the positive one starts the camera.
     */
    private void onPositionConfirmed(final int requestcode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warning).setMessage("请横屏拍照否则照片将无法上传").setNegativeButton(R.string.hft_no,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.hft_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        takePhoto(new BaseHftImageActivity.ImageCaptureCallback() {
                            @Override
                            public void onPhotoReady(File file) {
                                addImageFile(file);
                            }

                            @Override
                            public void onPhotoError(String error) {
                                showAlert(error);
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
        // Results that are not RESULT_OK are dropped for every request code, including the
        // camera's 9001.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 9001:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 9002:
                handleAlbumResult(data, hasCamera());
                break;

            case 9003:
                handleBackImageResult(data, hasCamera());
                break;
            default:
                break;
        }
    }

    /**
     * Adds the photo to the current grid if it exists, then uploads every image in that grid still
     * lacking an extension or key.
     */
    private void addImageFile(File file) {
        CompseSquaredUpView view = hasCamera();
        if (view != null)
            view.addItem(toImageBean(file.getAbsolutePath()));
        uploadImages();
    }

    /**
     * 获取当前操作的图片区域
     */
    private CompseSquaredUpView hasCamera() {
        // The int tag is boxed, and findViewWithTag matches it with equals; null comes back when
        // no child has that tag.
        View view = imageContainer.findViewWithTag(currentViewTag);
        if (view != null) {
            return  (CompseSquaredUpView) view;
        }

        return null;

    }

    private void handleAlbumResult(Intent data, CompseSquaredUpView view) {
        if (data != null) {
            ArrayList<String> filePathList = data.getStringArrayListExtra("file_path_key");
            // Only a non-empty list of picked paths updates the grid and starts uploads.
            if (filePathList != null && filePathList.size() > 0) {
                view.setData(toImageBeans(filePathList));
               uploadImages();

            }

        }

    }

    private void handleBackImageResult(Intent data, CompseSquaredUpView view) {
        if (data == null) {
            return;
        }
        ArrayList<String> fileList = data.getStringArrayListExtra("file_path_key");
        ArrayList<PubImageBean> pubImages = data.getParcelableArrayListExtra("backimagelist");
        if (view.getImageList()==null || fileList==null){
            return;
        }
        // The grid's own list object is cleared and refilled rather than replaced, so every holder
        // of that list sees the browser's result.
        ArrayList<PubImageBean> newCurrentImages= updateCoverStatus(view.getImageList(),fileList,pubImages);
        view.getImageList().clear();
        view.getImageList().addAll(newCurrentImages);
        if ((int) view.getTag() == 0) {
            int coverIndex = data.getIntExtra("coverindex", 0);
            // The cover becomes the first image whose cover_status is 1 in the refilled list, or
            // -1 if there is none.
            coverPosition = findCoverIndex(newCurrentImages);
            view.setCoverPosition(coverPosition);
        }
        view.notifyDataSetChanged();
    }

    public void uploadImages() {
        // Keyed by position in the grid so upload callbacks report progress and errors to the
        // right cell.
        final Map<Integer, PubImageBean> willuploadingmap = new HashMap<Integer, PubImageBean>();
        CompseSquaredUpView view = hasCamera();
        ArrayList<PubImageBean> images = view.getImageList();


        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {

                PubImageBean pic = images.get(i);
                // Images with both an extension and a key count as uploaded and are skipped, e.g.
                // five images with two lacking a key give totalCount 2.
                if (TextUtils.isEmpty(pic.getImg_ext()) || TextUtils.isEmpty(pic.getImg_key()))
                {
                    //这几类图片需要加密上传
                    if (view.getTag().equals(5)
                            || view.getTag().equals(6)
                            || view.getTag().equals(7)
                            || view.getTag().equals(8)){
                        pic.setSecretImg(1);
                    }
                    willuploadingmap.put(i, pic);
                }
            }
        }
        // Counters are reset before any upload starts because setAutoCheck compares uploadedCount
        // with totalCount to detect the end of the batch.
        totalCount = willuploadingmap.size();
        uploadedCount = 0;
        failedCount = 0;
        // Each call makes a new dialog and replaces the reference that setAutoCheck updates.
        progressDialog = UploadProgressBarDialog.create(this);
        progressDialog.setTextContent("上传中(" + uploadedCount + "/" + totalCount + ")");
        progressDialog.show();
        Iterator iter = willuploadingmap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            PubImageBean pic = (PubImageBean) entry.getValue();
            // Starts one upload per entry; each outcome later reports to setAutoCheck.
            uploadImage(pic, (int) entry.getKey());
        }
        showAlert("上传完毕！");
    }

    void uploadImage(final PubImageBean pic, final int index) {
        CommonApi commonApi = app.getCommonApi();
        final File file = new File(pic.getOrigin_img_url());
        // A missing local file starts no upload and is counted as a failed upload.
        if (file.exists()) {
            // Secret images are sent with type 3 and others with 0, named uploadfile followed by
            // the grid index.
            commonApi.zfUploadFileToServer(pic.getSecretImg() == 1 ? 3 : 0, "uploadfile" + index, file, new UploadCallback() {
                @Override
                public void onSuccess(int statusCode, String response,
                              final UploadResult resultBean, HttpResult httpResult) {
                    // A success with no result object counts as a failure and leaves the image
                    // without a key, so the next uploadImages sends it again.
                    if (resultBean != null) {
                        pic.setImg_ext(resultBean.getsExt());
                        pic.setImg_key(resultBean.getsKey());
                        pic.setImgUpload(true);
                        setAutoCheck(true);
                    } else {
                        setAutoCheck(false);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorResponse, PaHttpException error) {
                    pic.setImgUpload(false);
                    // hasCamera is resolved when the callback runs, so the error marks whichever
                    // grid is current then.
                    hasCamera().notifyUploadError(index);
                    setAutoCheck(false);
                }

                @Override
                public void onProgress(int progress, long total) {
                    super.onProgress(progress, total);
                    hasCamera().notifyUploading(index, progress);
                    LogUtil.debug("SecondHandPublishHouseUploadImageActivity", "已上传:" + progress + "%");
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

    private int uploadedCount;
    private int failedCount;
    private int totalCount;

    private UploadProgressBarDialog progressDialog;

    /**
     * 统计上传进度
     */
    public void setAutoCheck(boolean isSuccess) {
        // Every finished upload raises uploadedCount and failures also raise failedCount; the
        // dialog shows successes, e.g. 3 finished with 1 failed reads 2 of totalCount.
        if (!isSuccess) {
            failedCount++;
        }
        uploadedCount++;
        if (progressDialog != null) {
            progressDialog
                    .setTextContent("上传中("
                            + (uploadedCount - failedCount)
                            + "/"
                            + totalCount + ")");
            // The end is found by equality, so the dialog completes only when exactly totalCount
            // outcomes have arrived.
            if (uploadedCount == totalCount) {
                progressDialog.setUploadComplete(failedCount <= 0 ? true : false);
                if (failedCount > 0) {
                    showAlert(failedCount + "张图片上传失败");
                }

                if (coverPosition < 0) {
                    hasCamera();
                }
            }

        }
    }

    /**
     * 设置封面照
     */
    @Override
    public void onCoverImgChanged(int imgPosition, int oldPosition) {
        // A change reported with oldPosition 0 is ignored and the previous cover is kept.
        if (oldPosition == 0) {
            return;
        }
        LogUtil.info("upload_cover", "coverImgPosition==" + imgPosition);
        LogUtil.info("upload_cover", "mcsView.getTag()==" + hasCamera().getTag());
        // Read again when the browser is opened for the grid tagged 0.
        coverPosition = imgPosition;
        LogUtil.info("upload_cover", "mCoverIndoorImgPosition==" + coverPosition);
    }


    /**
     * 得到封面照位置，没有时返回-1
     */
    private int findCoverIndex(ArrayList<PubImageBean> imagelist) {
        // Returns the first match, e.g. cover statuses 0, 1, 1 give 1.
        for (int i = 0, j = imagelist.size(); i < j; i++) {
            if (imagelist.get(i).getCover_status() == 1) {
                return i;
            }
        }
        return -1;

    }

    /**
     * 统计位置index(含)之前没有上传成功的图片数量
     * @param index 图片位置
     * @return 没有上传成功的图片数量
     */
    private int countUnuploadedBefore(int index, ArrayList<PubImageBean> bigImageList) {
        // Counts images not uploaded among positions 0 to index inclusive, and a negative index
        // returns 0. Example: uploaded, not, not, not with index 2 counts positions 1 and 2 and
        // returns 2.
        int uploadCount = 0;
        for (Iterator iterator = bigImageList.iterator(); iterator.hasNext();) {
            PubImageBean tmp = (PubImageBean) iterator.next();
            if (index < 0) {
                break;
            }
            index--;
            if (tmp.isImgUpload() == false) {
                uploadCount++;
            }
        }
        return uploadCount;
    }
}
