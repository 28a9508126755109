/*
 * Lets the user pick a photo from the device's images and returns the QR code text decoded from
 * it. initViews lists image files from the media store in a grid, filtered by extension. A tap
 * calls compressAndReturn, which on an IO thread compresses the file, decodes a downsampled
 * bitmap, converts it to YUV and runs the QR decoder. Then, on the main thread, it closes the
 * loading dialog and finishes with the text. Back and the right-hand cancel button finish without
 * RESULT_OK.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftImageActivity;
import com.fenralia.haofangtuo.business.qrcode.QrcodeDecoder;
import com.fenralia.haofangtuo.upgrade.down.DownLoadUtils;
import com.fenralia.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 二维码相册
 */
@Route(path = "/view/qrcodeNativeAlbum")
@Instrumented
public class QrcodeAlbumActivity extends BaseHftImageActivity implements QrCodeAlbumAdapter.OnImageClickListener {

    GridView gridView;
    private QrCodeAlbumAdapter adapter;
    /**
     * Lower-case only; isImageFile compares the text after the last dot exactly, so "a.JPG" is
     * rejected.
     */
    private final static String[] IMAGE_EXTENSIONS = {"jpg","jpeg", "png", "bmp", "gif"};
    private final List<String> extensionList = Arrays.asList(IMAGE_EXTENSIONS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());

    }

    @Override
    protected void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    protected void onRightClick() {
        // Finishes without setting a result, which Android delivers to the caller as
        // RESULT_CANCELED.
        finish();
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.qrcode_album_gv);
        rightTv.setText("取消");

        List<String> paths = queryImagePaths();
        // queryImagePaths always returns a list, possibly empty, so the grid always gets an
        // adapter.
        if (paths != null) {
            adapter = new QrCodeAlbumAdapter(paths, this);
            adapter.setOnImageClickListener(this);
            gridView.setAdapter(adapter);
        }
    }


    /**
     * The result code is RESULT_OK; the extra carries the decoded QR text, not a file path, and
     * is empty when decoding fails.
     */
    void returnResult(String path) {

        Intent data = new Intent();
        data.putExtra("file_path_key", path);
        setResult(RESULT_OK, data);
        finish();
    }

    private List<String> queryImagePaths() {
        final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] IMAGE_PROJECTION = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {

            cursor = getContentResolver().query(CONTENT_URI, IMAGE_PROJECTION, null, null, null);
            // Walks from the last row back to the first, reversing the provider's order; the query
            // has no filter or sort order.
            if (cursor != null && cursor.moveToLast()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    LogUtil.log("Nora", "path = "+ path);
                    // Keeps only non-empty paths whose suffix is one of the listed extensions.
                    if (!TextUtils.isEmpty(path) && isImageFile(path)) {
                        paths.add(path);
                    }
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    /**
     * 判断文件是否是图片文件
     */
    private boolean isImageFile(String file) {
        // Splits on literal dots: "/dcim/a.b.png" gives last part "png" and is accepted. A path
        // with no dot yields itself as the last part and fails. A string of only dots splits to an
        // empty array and takes the else branch.
        String[] result = file.split("\\.");
        if (result.length > 0) {
            return extensionList.contains(result[result.length - 1]);
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through onBackClick so both set RESULT_CANCELED.
        onBackClick();
    }

    @Override
    protected String getTitleText() {
        return "相机胶卷";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_album;
    }

    /**
     * 从相册选择的图片路径
     */
    @Override
    public void onImageClick(final String path) {
        compressAndReturn(path);
    }


    /**
     * 压缩图片后解析，并返回结果
     *
     * @param path 图片原路径
     */
    void compressAndReturn(String path) {
        // The loading dialog is shown before work starts and is dismissed on both the success path
        // and the error path.
        showLoading(R.string.mul_album_compress, "compressBitmap");
        // subscribeOn moves the map, including compression and decoding, to an IO thread;
        // observeOn brings the result or error back to the main thread for UI work.
        io.reactivex.Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        return compressPath(s);
                    }

                    /**
                     * 压缩图片后解析
                     */
                    public String compressPath(@NonNull String netPath) {
                        String pathTmp = "";

                        // A null file skips decoding, so the result stays the empty string.
                        File newFile = compressImage(netPath, 675, 900, 400);

                        if ((newFile != null) && !TextUtils.isEmpty(newFile.getAbsolutePath())) {

                            // Decodes from the compressed copy, then deletes that temporary copy
                            // whatever the decode result.
                            pathTmp = QrcodeAlbumActivity.this.decodeQrcode(newFile.getAbsolutePath());

                            // 删除压缩的临时文件
                            DownLoadUtils.deleteRecursively(newFile.getAbsolutePath());
                            // RxJava 2 map may not emit null, so a null decode result becomes ""
                            // and still reaches returnResult.
                            if (null == pathTmp) {
                                pathTmp = "";
                            }
                        }
                        return pathTmp;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // Android主线程
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        finishWithPath(s);
                    }

                    public void finishWithPath(String path) {
                        dismissLoading();
                        returnResult(path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On error the dialog closes, but no result is set and the activity stays
                        // open on the grid.
                        dismissLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 读取压缩后的图片并解析
     */
    private String decodeQrcode(String filePath) {
        // Sample size 2 halves width and height, so a 1200×1600 file decodes as 600×800, a quarter
        // of the pixels. A file that cannot be decoded returns "".
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(filePath, createSampleOptions(2));
        if (bitmap == null) {
            return "";
        }
        // The decoder gets the YUV buffer together with the bitmap's own width and height, so all
        // three must come from the same bitmap.
        String encodeImage = QrcodeDecoder.decodeYuv(QrcodeDecoder.bitmapToYuv(bitmap), bitmap.getWidth(), bitmap.getHeight());
        // Recycled right after decoding to free pixel memory before returning.
        bitmap.recycle();
        return encodeImage;
    }

    /**
     * 设置图片采样比例
     */
    private BitmapFactory.Options createSampleOptions(int scale) {
        // 添加gc
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return options;
    }
}
