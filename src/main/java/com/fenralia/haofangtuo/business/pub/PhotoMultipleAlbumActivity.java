/*
 * Pages full screen through every image the device's media store lists and lets the user mark
 * images as chosen, up to maxSelected, returning the per-image flags on leaving. initViews reads
 * the flag arrays from the injected bundle and builds the path list with loadImagePaths. It hands
 * that list to a ScalableViewPagerFragment, which reports page changes back through
 * onPositionChanged. currentItem is the shared index: the pager updates it and toggleChoice flips
 * the flag at it. Both arrays are indexed by positions in the path list, so they must be at least
 * as long as that list.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.fragment.ScalableViewPagerFragment;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/phoneMultipleAlbum", name = "已选图片相册")
@Instrumented
public class PhotoMultipleAlbumActivity extends BaseHftTitleActivity implements ScalableViewPagerFragment.OnPositionChangeListener {

    /**
     * One flag per pager position; toggleChoice flips it, the title counts it, and the whole array
     * is sent back as the "isChoiced" extra.
     */
    boolean[] choiceArray;
    /**
     * Positions flagged true here cannot be toggled; toggleChoice shows an alert and returns
     * instead.
     */
    boolean[] invalidImgArray;
    ImageView photoCheckbox;
    FrameLayout imageContainer;
    LinearLayout chooseLayout;
    /** 最多可以选择的图片数量 */
    @Autowired(name = "maxSelected")
    int maxSelected;

    /** 已选择的图片数量 */
    @Autowired(name = "selectedNum")
    int selectedNum;

    /** 当前照片的位置 */
    @Autowired(name = "currentItem")
    int currentItem;

    /**
     * Required: initViews reads both arrays from it without a null check.
     */
    @Autowired(name = "bundle")
    Bundle extraBundle;
    private ScalableViewPagerFragment pagerFragment;
    /**
     * Paths in pager order; currentItem and both flag arrays index into this list.
     */
    ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());

    }

    void initViews() {

        choiceArray = extraBundle.getBooleanArray("choiceArray");
        invalidImgArray= extraBundle.getBooleanArray("invalidImgArray");
        chooseLayout = (LinearLayout) findViewById(R.id.choose_ll);
        photoCheckbox = (ImageView) findViewById(R.id.photo_checkbox);
        imageContainer = (FrameLayout) findViewById(R.id.image_container);

        // The toggle handler is attached only when the layout contains the choose row.
        if(chooseLayout != null) {
            chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,PhotoMultipleAlbumActivity.class);
                    toggleChoice();
                }
            });
        }
        // The cast holds because loadImagePaths builds an ArrayList.
        imageUrls = (ArrayList<String>) loadImagePaths();
        pagerFragment = createFragment(imageUrls, currentItem, DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
        pagerFragment.setTitleVisible(false);
        pagerFragment.setIndicatorVisible(false);
        // Registers this activity so that each page change updates currentItem and the checkbox
        // icon.
        pagerFragment.onMessage(this);
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.image_container, pagerFragment);
        transaction.commit();
        // Starts from the caller's selectedNum, e.g. "2/9"; after the first toggle the count comes
        // from choiceArray instead.
        titlePageLabelTv.setText(selectedNum+ "/" + maxSelected);

    }

    @Override
    public void onPositionChanged(int position, int total) {
        // ViewPager的page表现从1开始
        int realPosition = position - 1;
        // Pages arrive 1-based, so page 1 maps to index 0; a reported position of 0 is ignored and
        // the previous currentItem is kept.
        if (realPosition >= 0) {
            currentItem = realPosition;

            if (choiceArray[currentItem]) {
                photoCheckbox.setImageResource(R.drawable.choiced);
            } else {
                photoCheckbox.setImageResource(R.drawable.not_choiced);
            }
        }
    }

    private ScalableViewPagerFragment createFragment(ArrayList<String> imageUrls, int currentPos, int width, int height) {
        ScalableViewPagerFragment f = new ScalableViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_urls", imageUrls);
        bundle.putInt("current_position", currentPos);
        bundle.putInt("key_big_image_height", height);
        bundle.putInt("key_big_image_width", width);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Flips the flag first and undoes it if the limit is passed. With maxSelected 3 and three
     * chosen, choosing a fourth makes the count 4, so the alert shows and the flag and icon are
     * reset to unchosen. Unchoosing lowers the count, so it only trips this check if the caller's
     * array already held more than maxSelected.
     */
    void toggleChoice() {
        if(invalidImgArray[currentItem]){
            showAlert("请选择有效图片");
            return;
        }
        if (choiceArray[currentItem]) {
            choiceArray[currentItem] = false;
            photoCheckbox.setImageResource(R.drawable.not_choiced);
        } else {
            choiceArray[currentItem] = true;
            photoCheckbox.setImageResource(R.drawable.choiced);
        }
        if (countChecked() > maxSelected) {
            showAlert(getString(R.string.hose_type_image_tips_photo, maxSelected));
            choiceArray[currentItem] = false;
            photoCheckbox.setImageResource(R.drawable.not_choiced);
        }
        // The title is recounted over the whole array, e.g. "3/3" after a rejected fourth choice.
        titlePageLabelTv.setText(countChecked()+ "/" + maxSelected);
    }

    /**
     * 计算已经选择的数量
     */
    private int countChecked() {
        int count = 0;
        for (int i = 0; i < choiceArray.length; i++) {
            if (choiceArray[i]) {
                count++;
            }
        }
        return count;
    }


    @Override
    public void onBackClick() {
        // Always RESULT_OK with the current flags; the title back button and the back key give the
        // same result.
        Intent intent = new Intent();
        intent.putExtra("isChoiced", choiceArray);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    protected String getTitleText() {
        return "" + selectedNum + "/" + maxSelected;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            intent.putExtra("isChoiced", choiceArray);
            setResult(RESULT_OK, intent);
            finish();
            // Returning true consumes the key, so the default back handling does not run after
            // finish.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Queries all external images with no filter or sort order and reads from the last row back to
     * the first, so the list is the provider's order reversed. Rows with empty paths are skipped,
     * and any exception is printed and swallowed, leaving a shorter or empty list.
     */
    private List<String> loadImagePaths() {
        final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] IMAGE_PROJECTION = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {

            cursor = getContentResolver().query(CONTENT_URI, IMAGE_PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    LogUtil.log("Nora", "path = "+ path);
                    if (!TextUtils.isEmpty(path)) {
                        paths.add(path);
                    }
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released whether the walk finished or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_multiple_album;
    }
}
