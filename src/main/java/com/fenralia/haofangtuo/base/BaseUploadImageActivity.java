/*
 * Turns local image paths into image beans, merges the big-image editor's answer back into a
 * screen's image list, and opens that editor on the uploaded images. A screen typically builds
 * beans with toImageBeans, then calls openAlbum with the URLs from extractUploadedUrls. When the
 * result comes back, updateCoverStatus rebuilds the list. All lookups go through find, which
 * matches a path against either the original or the thumbnail URL of a bean.
 */
package com.fenralia.haofangtuo.base;

import android.content.Intent;

import com.fenralia.haofangtuo.business.pub.NewSingleAlbumActivity;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.PublishImageTpisPopwindow;

import java.util.ArrayList;

/**
 * 带标题栏、拍照或选图后上传图片的界面基类
 */
public abstract class BaseUploadImageActivity extends BaseHftImageActivity {

    /** A bean for a local image not uploaded yet. */
    protected PubImageBean toImageBean(String path) {
        return new PubImageBean(path);
    }

    /**
     * One bean per path, in order; a path that appears twice gives two separate beans, and the
     * list itself must not be null.
     */
    protected ArrayList<PubImageBean> toImageBeans(ArrayList<String> paths) {
        ArrayList<PubImageBean> beans = new ArrayList<>();
        for (String path : paths) {
            beans.add(toImageBean(path));
        }
        return beans;
    }

    /**
     * The images in the order of the paths the big-image editor returned: each keeps its bean
     * from the current list (a new bean when it is not there) and takes its cover flag from the
     * editor's beans.
     */
    protected ArrayList<PubImageBean> updateCoverStatus(ArrayList<PubImageBean> current, ArrayList<String> paths,
                                                       ArrayList<PubImageBean> edited) {
        ArrayList<PubImageBean> result = new ArrayList<>();
        for (String path : paths) {
            // If the current list has no bean for a path, a fresh bean is made. Images in current
            // whose path is missing from paths are left out of the result. Example: current [A, B,
            // C], paths [C, A], edited C with cover 1 gives [C (cover 1), A (its own flag)], and B
            // is dropped.
            PubImageBean bean = find(current, path);
            if (bean == null) bean = toImageBean(path);
            PubImageBean back = find(edited, path);
            // This sets the flag on the bean taken from current itself, so the caller's old list
            // sees the new flag too.
            if (back != null) bean.setCover_status(back.getCover_status());
            result.add(bean);
        }
        return result;
    }

    /** The picker popup's layout type for a picture group's tag; an unknown tag gets no tips. */
    protected int sanitizeType(int tag) {
        // Both ends of the range are inclusive, so every tag between the two constants passes
        // through unchanged.
        return tag >= PublishImageTpisPopwindow.IMAGE_TYPE_IDOOR && tag <= PublishImageTpisPopwindow.IMAGE_TYPE_PROPERTY_SURVEY
                ? tag : PublishImageTpisPopwindow.IMAGE_TYPE_NOTIPS;
    }

    /** The paths of the uploaded images, in list order (what the big-image viewer shows). */
    protected ArrayList<String> extractUploadedUrls(ArrayList<PubImageBean> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (PubImageBean bean : filterUploaded(images)) {
            // Only uploaded beans are counted, so a position given to openAlbum must count
            // uploaded images only, not every bean in the screen's list.
            urls.add(bean.getOrigin_img_url());
        }
        return urls;
    }

    /** The uploaded images, in list order. */
    protected ArrayList<PubImageBean> filterUploaded(ArrayList<PubImageBean> images) {
        ArrayList<PubImageBean> uploaded = new ArrayList<>();
        for (PubImageBean bean : images) {
            if (bean.isImgUpload()) uploaded.add(bean);
        }
        return uploaded;
    }

    /** Opens the big-image viewer on the images; it answers the request code with the edited list. */
    protected void openAlbum(int id, int type, int total, ArrayList<String> urls, int position, int requestCode, int width,
                             int height, int coverPosition, ArrayList<PubImageBean> images, boolean canDelete) {
        // The viewer finds each extra by its key string, so renaming a key here changes which
        // extra it reads.
        Intent intent = new Intent(this, NewSingleAlbumActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("image_total_num", total);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("current_image_position", position);
        intent.putExtra("key_big_image_width", width);
        intent.putExtra("key_big_image_height", height);
        intent.putExtra("coverIndoorImgPosition", coverPosition);
        intent.putParcelableArrayListExtra("imageindoorinfo", images);
        intent.putExtra("key_is_display_dlete", canDelete);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null for a null list or path, and otherwise the first bean whose original or
     * thumbnail URL equals the path.
     */
    private static PubImageBean find(ArrayList<PubImageBean> beans, String path) {
        if (beans == null || path == null) return null;
        for (PubImageBean bean : beans) {
            if (path.equals(bean.getOrigin_img_url()) || path.equals(bean.getThumbnail_img_url())) return bean;
        }
        return null;
    }
}
