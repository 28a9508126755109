/*
 * Lets the user pick several photos from the device's media store and returns compressed copies of
 * them. initViews queries image paths, reads the selection limit from the intent and shows the
 * paths in a grid backed by MultiAlbumAdapter. Tapping a cell opens a preview screen for result
 * 150, whose returned check states are copied back into the adapter. Every change in the selection
 * refreshes the remaining-count label. The right title button compresses the selected files on an
 * IO thread and returns their new paths under "file_path_key" with RESULT_OK, while back returns
 * RESULT_CANCELED.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftImageActivity;
import com.fenralia.util.LogUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 从相册选择多照照片
 **/
@Instrumented
@Route(path = "/view/multipleAlbum")
public class MultipleAlbumActivity extends BaseHftImageActivity implements MultiAlbumAdapter.OnItemCheckedListener {


    /**
     * Extensions are compared case-sensitively against these lowercase entries, so a file ending
     * in ".JPG" is left out.
     */
    private static final String[] imageSuffixes = {"jpg", "jpeg", "png", "bmp", "gif"};
    private final List<String> allowedSuffixes = Arrays.asList(imageSuffixes);
    GridView gridView;
    android.widget.TextView albumBackTv;
    private MultiAlbumAdapter photoAdapter;
    /**
     * Stays -1 when the intent has no extras or no "max_selected_num_key"; the value goes to the
     * adapter and the preview screen and is used in the count labels.
     */
    private int maxSelected = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mul_album;
    }

    /** 选取图片以后使用图片压缩工具，完成压缩*/
    void compressImages() {
        // The loading dialog is shown before the work starts, and both the error and the
        // completion callbacks dismiss it.
        showLoading(R.string.mul_album_compress, "compressBitmap");

        final ArrayList<String> paths = new ArrayList<>();
        Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<String> emitter) throws Exception {
                                // Each selected path is compressed one after another on the IO
                                // thread, and the absolute path of each compressed file is
                                // emitted.
                                for (String filePath : photoAdapter.getSelectedPaths()) {
                                    emitter.onNext(compressImage(filePath, 675, 900, 400).getAbsolutePath());
                                }
                                emitter.onComplete();
                            }
                        }, BackpressureStrategy.BUFFER
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        // Paths arrive on the main thread in the order they were emitted, so the
                        // list grows without locking and keeps the order of getSelectedPaths.
                        paths.add(path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error the message is logged and loading is dismissed; the completion
                        // action does not run, so no result is returned and the user may retry.
                        dismissLoading();
                        LogUtil.log("eva", throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Reached only after every selected file has compressed without error;
                        // with nothing selected, it returns an empty list.
                        returnSelectedPaths(paths);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as onBackClick, which gives RESULT_CANCELED.
        onBackClick();
    }

    @Override
    protected void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void initViews() {
        gridView = (GridView) findViewById(R.id.multiple_gv);
        rightTv.setText("完成");

        List<String> imgList = queryImagePaths();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            maxSelected = bundle.getInt("max_selected_num_key", -1);
        }

        if (imgList != null) {
            photoAdapter = new MultiAlbumAdapter(imgList, this, maxSelected);
            photoAdapter.setOnItemCheckedListener(this);
            gridView.setAdapter(photoAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, MultipleAlbumActivity.class);
                    Bundle currBundle = new Bundle();
                    // The preview screen gets the grid's check and invalid flags plus the tapped
                    // position; 150 is the request code that onActivityResult matches to apply its
                    // answer.
                    currBundle.putBooleanArray("choiceArray", photoAdapter.getCheckedStates());
                    currBundle.putBooleanArray("invalidImgArray", photoAdapter.getInvalidStates());

                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/phoneMultipleAlbum")
                            .withInt("maxSelected", maxSelected)
                            .withInt("selectedNum", photoAdapter.getSelectedCount())
                            .withInt("currentItem", position)
                            .withBundle("bundle", currBundle)
                            .navigation(MultipleAlbumActivity.this, 150);
                }
            });
            updateTitleCount();
        }
    }

    void returnSelectedPaths(ArrayList<String> strings) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("file_path_key", strings);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Walks the cursor from its last row back to the first, keeping non-empty DATA paths with an
     * allowed extension. Any exception is printed and the paths gathered so far are returned. The
     * cursor is closed in every case.
     */
    private List<String> queryImagePaths() {
        List<String> imgList = new ArrayList<>();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            ContentResolver mContentResolver = getContentResolver();
            cursor = mContentResolver.query(mImageUri, new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
            }, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                do {
                    String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    LogUtil.log("Eva", "path = " + imagePath);
                    if (!TextUtils.isEmpty(imagePath) && isImageFile(imagePath)) imgList.add(imagePath);
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imgList;
    }

    private boolean isImageFile(String fileName) {
        // Splits on literal dots and checks the last piece. "dir/a.jpeg" gives "jpeg" and is kept,
        // and a path without a dot yields itself and fails. A path made only of dots splits to an
        // empty array, which is why the length check is needed.
        String[] imageNames = fileName.split("\\.");
        if (imageNames.length > 0) {
            return allowedSuffixes.contains(imageNames[imageNames.length - 1]);
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and a cancelled preview, leave the selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 150) applyChoices(data);
    }

    private void applyChoices(Intent data) {
        if (data != null) {
            // The preview returns its flags under "isChoiced", and these replace the adapter's
            // states; without data, only the label is refreshed.
            boolean[] choiceAry = data.getBooleanArrayExtra("isChoiced");
            photoAdapter.setCheckedStates(choiceAry);
        }
        updateTitleCount();
    }

    @Override
    public void onItemChecked(boolean checked, int position) {
        updateTitleCount();
    }

    private void updateTitleCount() {
        // Example: with a limit of 9 and 2 photos checked, the label shows 7; with no limit given,
        // maxSelected is -1, so the figure starts at -1 and goes down as photos are checked.
        titlePageLabelTv.setText("可选择" + (maxSelected - photoAdapter.getSelectedCount()) + "张");
    }

    @Override
    protected String getTitleText() {
        // The initial title is built from the limit alone, before any selection exists.
        return "可选择" + maxSelected + "张";
    }

    @Override
    protected void onRightClick() {
        // The right title text set in initViews starts compression, which then returns the result.
        compressImages();
    }
}
