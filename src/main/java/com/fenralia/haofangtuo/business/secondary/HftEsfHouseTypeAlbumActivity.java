/*
 * Full-screen viewer for floor-plan images, where the user marks images as chosen up to a cap.
 * onCreate reads the flag array and image beans from the intent extras, while the three int fields
 * come from the ARouter injector. It then shows the image URLs in a ScalableViewPagerFragment
 * opened at currentItem. Page changes update currentItem and the checkbox, and tapping the choose
 * row toggles that image's flag, undoing the toggle when the cap is exceeded. Leaving by the title
 * back button or the hardware back key returns the flag array with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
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
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.fragment.ScalableViewPagerFragment;

import java.util.ArrayList;

/**
 * 房源户型图
 */
@Route(path = "/view/esfHouseTypeAlbum")
@Instrumented
public class HftEsfHouseTypeAlbumActivity extends BaseHftTitleActivity implements ScalableViewPagerFragment.OnPositionChangeListener{

    FrameLayout imageContainer;
    private  ScalableViewPagerFragment pagerFragment;
    /**
     * One flag per image, indexed by the same position as imageList and the pager.
     */
    boolean [] choiceArray;
    ArrayList<HftSecondaryHouseTypeImageDetailBean> imageList;
    LinearLayout chooseLayout;
    ImageView checkBox;
    /**
     * These three ints are filled from intent extras of the same names by the generated ARouter
     * injector.
     */
    @Autowired(name = "currentItem")
    int currentItem;
    @Autowired(name = "selectedNum")
    int selectedNum;
    /**
     * Cap on how many entries of choiceArray may be true at once.
     */
    @Autowired(name = "maxSelected")
    int maxSelected;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_type_album;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Start and end trace calls bracket the rest of onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        if(getIntent().getExtras()!=null)
        {
            // If the intent has no extras, choiceArray and imageList stay null.
            choiceArray = getIntent().getExtras().getBooleanArray("choiceArray");
            imageList = getIntent().getExtras().getParcelableArrayList("imageList");
        }
        chooseLayout = (LinearLayout)findViewById(R.id.choose_ll);
        imageContainer = (FrameLayout) findViewById(R.id.image_container);
        checkBox = (ImageView)findViewById(R.id.photo_checkbox);
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftEsfHouseTypeAlbumActivity.class);
                toggleCurrentChoice();
            }
        });
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    /* 将大图list传递给大图展览页面 */
    private void getListParamBuilder() {
        // The pager opens on currentItem; -1 is passed for both big-image size arguments.
        pagerFragment = createPagerFragment(
                extractUrls(imageList),
                currentItem,
                -1,
                -1);
        pagerFragment.setIndicatorVisible(false);
        pagerFragment.setDeletable(false);
        // Hands this activity, an OnPositionChangeListener, to the fragment.
        pagerFragment.onMessage(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.image_container, pagerFragment);
        fragmentTransaction.commit();
        // The label starts from the passed-in selectedNum, e.g. "2/5"; after the first toggle it
        // shows a fresh count instead.
        titlePageLabelTv.setText(selectedNum+"/"+maxSelected);
    }
    void toggleCurrentChoice()
    {
        // Flips the flag for the page on screen and swaps the checkbox icon to match.
        if(choiceArray[currentItem])
        {
            choiceArray[currentItem] = false;
            checkBox.setImageResource(R.drawable.un_checked_photo);
        }
        else
        {
            choiceArray[currentItem] = true;
            checkBox.setImageResource(R.drawable.checked_photo);
        }
        // With maxSelected 3 and three already chosen, choosing a fourth gives 4 > 3, so a toast
        // is shown and the flag is reverted, leaving "3/3".
        if(countChoices()>maxSelected)
        {
            showToast(getString(R.string.hose_type_image_tips, maxSelected));
            choiceArray[currentItem] = false;
            checkBox.setImageResource(R.drawable.un_checked_photo);
        }
        titlePageLabelTv.setText(countChoices()+"/"+maxSelected);
    }
    private  int countChoices()
    {
        int total = 0;
        // Full count over all flags, recomputed on every toggle.
        for(int i=0;i<choiceArray.length;i++)
        {
            if(choiceArray[i])
            {
                total++;
            }
        }
        return total;
    }

    private ArrayList<String> extractUrls(ArrayList<HftSecondaryHouseTypeImageDetailBean> detailBean) {
        ArrayList<String> paths = new ArrayList<>();

        // Null beans are skipped, and each remaining bean adds its origin picture URL.
        for (HftSecondaryHouseTypeImageDetailBean detail : detailBean) {
            if (detail != null) {
                paths.add(detail.getsOriginPicUrl());
            }
        }

        return paths;
    }

    private ScalableViewPagerFragment createPagerFragment(final ArrayList<String> urlsList,
                                                          final int galleryPosition,
                                                          final int bigImageWidth,
                                                          final int bigImageHeight) {

        final ScalableViewPagerFragment fragment = new ScalableViewPagerFragment();
        final Bundle args = new Bundle();
        args.putStringArrayList("image_urls", urlsList);
        args.putInt("current_position", galleryPosition);
        args.putInt("key_big_image_height", bigImageHeight);
        args.putInt("key_big_image_width", bigImageWidth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPositionChanged(int newPosition, int imagesCount) {
        // The reported position is treated as one-based: 1 becomes index 0, and a report of 0 or
        // less is ignored.
        newPosition--;
        if(newPosition>=0)
        {
            currentItem = newPosition;
            if(choiceArray[newPosition])
            {
                checkBox.setImageResource(R.drawable.checked_photo);
            }
            else
            {
                checkBox.setImageResource(R.drawable.un_checked_photo);
            }
        }
    }

    @Override
    public void onBackClick() {
        Intent intent = new Intent();
        // The caller receives the whole flag array under "isChoiced".
        intent.putExtra("isChoiced", choiceArray);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected String getTitleText() {
        return "";
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result as onBackClick and returns true, so the
        // key is consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            intent.putExtra("isChoiced", choiceArray);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
