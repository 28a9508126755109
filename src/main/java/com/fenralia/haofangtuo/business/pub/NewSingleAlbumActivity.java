/*
 * Shows a list of images in a pager fragment and hands the possibly edited list back on back
 * press. loadIntentData reads the image URLs, start position, display flags, size hints, cover
 * position and per-image PubImageBean list from the launching intent. bindPager then places a
 * ScalableViewPagerFragmentNew built from them into single_album_fl. The public updateImages
 * replaces both lists, so the returned result reflects later changes. On back, the URLs, the
 * fragment's cover index and the beans with the cover flag moved to that index go back with
 * RESULT_OK, or RESULT_CANCELED is set when there is no URL list.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.fragment.ScalableViewPagerFragmentNew;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * NewSingleAlbumActivity
 * 单个相册界面
 */
@Instrumented
@Route(name = "从相册选择页", path = "/view/newSingleAlbum")
public class NewSingleAlbumActivity extends BaseHftNoTitleActivity {

    private ArrayList<String> imageUrls;// 所有的图片Url
    /**
     * Per-image records from the "imageindoorinfo" extra; when this is null or empty, no cover
     * flag is rewritten.
     */
    private ArrayList<PubImageBean> indoorImages;

    private ScalableViewPagerFragmentNew pagerFragment;
    private int totalNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_album;
    }

    @Override
    public void onBackPressed() {
        if (imageUrls != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("file_path_key", imageUrls);
            if (pagerFragment != null) {
                intent.putExtra("coverindex", pagerFragment.getCoverIndex());
                // Clears every bean marked 1 and then marks the bean at the cover index, so one
                // cover remains; for example, a flag on bean 0 with cover index 2 leaves only bean
                // 2 marked. getCoverIndex must be a valid index into this list.
                if (indoorImages != null && indoorImages.size() > 0) {
                    for (PubImageBean pubImageBean : indoorImages) {
                        if (pubImageBean.getCover_status() == 1) {
                            pubImageBean.setCover_status(0);
                        }
                    }
                    indoorImages.get(pagerFragment.getCoverIndex()).setCover_status(1);
                }
                intent.putParcelableArrayListExtra("backimagelist", indoorImages);
            }
            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives it.
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        loadIntentData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void loadIntentData() {
        Intent intent = getIntent();
        int currentPos = intent.getIntExtra("current_image_position", 0);
        totalNum = intent.getIntExtra("image_total_num", 0);
        imageUrls = intent.getStringArrayListExtra("image_urls");
        int imgSize = 0;
        if (imageUrls != null)
            imgSize = imageUrls.size();
        // "id" and "type" switch the pager's title and indicator on only when greater than 0;
        // their defaults of 0 and -1 keep both hidden.
        int iconNum = intent.getIntExtra("id", 0);
        int jinNum = intent.getIntExtra("type", -1);
        // The size hints and the cover position default to -1 when absent and are passed to the
        // fragment unchanged.
        int imagewidth = intent.getIntExtra("key_big_image_width", -1);
        int imageheight = intent.getIntExtra("key_big_image_height", -1);
        boolean canDelete = intent.getBooleanExtra("key_is_display_dlete", false);
        int coverPosition = intent.getIntExtra("coverIndoorImgPosition", -1);
        indoorImages = intent.getParcelableArrayListExtra("imageindoorinfo");
        bindPager(imageUrls, currentPos, iconNum, jinNum, canDelete, imagewidth, imageheight, coverPosition,
                indoorImages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateImages(ArrayList<String> newImages, ArrayList<PubImageBean> indoorImages) {
        this.imageUrls = newImages;
        this.indoorImages = indoorImages;
    }


    private void bindPager(ArrayList<String> data,  int initPos, int icon, int jin, boolean isCanDelete, int imagewidth, int imageheight, int coverposition, ArrayList<PubImageBean> indoorinfo) {
        // An empty incoming list keeps the URLs already held; if none remain, a warning toast is
        // shown and finish() is called.
        if (data != null && data.size() != 0) {
            imageUrls = data;
        }
        if (imageUrls == null || imageUrls.size() == 0) {
            showToast(getString(R.string.warning_error_data));
            finish();
        }

        pagerFragment = createPagerFragment(imageUrls, initPos, imagewidth, imageheight, coverposition, indoorinfo);
        if (icon > 0) {
            pagerFragment.setTitleVisible(true);
        } else {
            pagerFragment.setTitleVisible(false);
        }
        if (jin > 0) {
            pagerFragment.setIndicatorVisible(true);
        } else {
            pagerFragment.setIndicatorVisible(false);
        }
        pagerFragment.setDeletable(isCanDelete);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.single_album_fl, pagerFragment);
        // Replacing rather than adding leaves a single pager in the container.
        transaction.commit();
    }

    private ScalableViewPagerFragmentNew createPagerFragment(ArrayList<String> data, int initPos, int imagewidth, int imageheight, int coverposition, ArrayList<PubImageBean> indoorinfo) {
        ScalableViewPagerFragmentNew fragment = new ScalableViewPagerFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_urls", data);
        // The intent's "current_image_position" is forwarded under the fragment key
        // "current_position", while the other keys keep their intent names.
        bundle.putInt("current_position", initPos);
        bundle.putInt("key_big_image_height", imageheight);
        bundle.putInt("key_big_image_width", imagewidth);
        bundle.putInt("coverIndoorImgPosition", coverposition);
        bundle.putParcelableArrayList("imageindoorinfo", indoorinfo);
        fragment.setArguments(bundle);
        return fragment;
    }
}
