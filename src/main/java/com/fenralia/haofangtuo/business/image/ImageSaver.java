/*
 * Saves an image loaded from a URL as a JPEG at quality 80, either into the public DCIM directory
 * and the system gallery or into the app's download directory under a given name. Both paths load
 * the bitmap through ImageLoader, create the target directory if needed and write through a
 * buffered stream. saveToGallery reports bad images with a toast on the activity and logs I/O
 * errors, while saveToFile passes IOExceptions to its caller.
 */
package com.fenralia.haofangtuo.business.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.upgrade.down.DownLoadUtils;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /**
     * Used only to show toasts from saveToGallery.
     */
    BaseHftActivity activity;

    public ImageSaver(Activity activity) {
        // The cast fails with ClassCastException for any Activity that is not a BaseHftActivity.
        this.activity = (BaseHftActivity) activity;
    }

    /**
     * 存入相册
     *
     * @param context  上下文
     * @param imageUrl 图片的链接
     */
    public void saveToGallery(Context context, String imageUrl) {
        String dcimPath = getDcimPath();
        Bitmap bitmap = null;
        try {
            // If loadBitmap throws, the exception is printed and the save is abandoned.
            bitmap = ImageLoader.loadBitmap(imageUrl);
            if (bitmap == null) {
                activity.showToast("该图片为无效图片,无法保存!");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.showToast("该图片为无效图片,无法保存!");
            return;
        }
        File dir = new File(dcimPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is a millisecond timestamp, so saves made in different milliseconds get
        // different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        // A file that already exists under the name is not rewritten, and the existing file is
        // inserted below instead.
        if (!file.exists()) {
            try {
                file.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // Compresses to JPEG at quality 80 and then flushes before closing.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.log("imgsave", "e.IOException()=====" + e.toString());
            }
        }
        // 其次把文件插入到系统图库
        try {
            LogUtil.log("imgsave", "fileName=====" + fileName);
            // The file is copied into MediaStore with its file name as the title. A missing file
            // raises FileNotFoundException, which is printed and ignored.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 构建媒体扫描 Intent，但并未发送
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
    }

    /**
     * 存入文件，返回保存后的绝对路径；图片无效时返回空字符串
     */
    public String saveToFile(Context context, String imageUrl, String fileName) throws IOException {
        // The target directory comes from DownLoadUtils for the given context.
        String path = DownLoadUtils.getDownloadDir(context);
        Bitmap bitmap = ImageLoader.loadBitmap(imageUrl);
        if (bitmap == null) {
            return "";
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // An existing file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // The absolute path is returned for the caller to use.
        return file.getAbsolutePath();
    }

    private String getDcimPath() {
        String dcimPath = null;
        try {
            // Any exception from the lookup is swallowed, so the method returns null in that case.
            dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        } catch (Exception e) {
        }
        return dcimPath;
    }
}
