/*
 * Shows house pictures grouped into titled albums, one swipeable page per album under a tab strip,
 * and saves the picture on screen to the gallery when the title bar's right button is tapped.
 * onCreate reads an album list and file paths from the intent. initViews either shows that list at
 * once or fetches the albums by id and shows them when the request succeeds. showImages builds one
 * ScalableViewPagerFragment per album through createFragments, links pager and tabs to each other,
 * and keeps currentFragment on the page in view so saveCurrentImage knows which picture to store.
 * onBackPressed hands the file paths back to the caller.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousePicItemBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.fragment.CustomTabView;
import com.fenralia.haofangtuo.business.image.ImageSaver;
import com.fenralia.haofangtuo.business.pub.fragment.ScalableViewPagerFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.LazyViewPager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/tabSingleAlbum", name = "")
@Instrumented
public class TabSingleAlbumActivity extends BaseHftTitleActivity {

    @Autowired(name = "type")
    int type = -1;
    @Autowired(name = "id")
    int albumId;
    @Autowired(name = "current_image_position")
    int currentImagePosition;
    @Autowired(name = "image_total_num")
    int imageTotalNum;
    @Autowired(name = "current_select_item")
    int currentSelectItem;
    @Autowired(name = "current_img_url")
    String currentImgUrl;
    /**
     * Both fields read the same key; showSaveButton is the one that reaches the pages, as their
     * deletable flag.
     */
    @Autowired(name = "showsavebutton")
    int showSaveButtonValue;
    @Autowired(name = "showsavebutton")
    boolean showSaveButton;
    LazyViewPager viewPager;
    CustomTabView tabView;
    private ImageSaver imageSaver = new ImageSaver(this);
    /**
     * Taken from the image_urls extra and returned to the caller on back; when absent the result
     * is RESULT_CANCELED.
     */
    ArrayList<String> filePaths;
    /**
     * Album list passed in the intent; when it has entries, no network request is made.
     */
    ArrayList<HousePicItemBean> housePicItems;
    /**
     * The page whose picture the save button stores; createFragments sets it and every page change
     * updates it.
     */
    private ScalableViewPagerFragment currentFragment;
    private ArrayList<String> currentImageUrls = null;
    /**
     * Tab and picture index of currentImgUrl in the fetched albums, found by
     * updateSelectedPosition; both stay 0 when nothing matches or when the albums came from the
     * intent.
     */
    private int selectedTabIndex = 0;
    private int selectedImageIndex = 0;
    private Context context;

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive it.
     */
    @Override
    public void onBackPressed() {
        if (filePaths != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("file_path_key", filePaths);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_tab_single_album;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        context = this;
        if (null != getIntent()) {
            housePicItems = getIntent().getParcelableArrayListExtra("mHousePicItemBeanList");
            filePaths = getIntent().getStringArrayListExtra("image_urls");
        }

        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onRightClick() {
        saveCurrentImage();
    }

    void initViews() {
        viewPager = (LazyViewPager) findViewById(R.id.album_vp);
        tabView = (CustomTabView) findViewById(R.id.album_tab);
        rightTv.setText(R.string.ic_save_button);
        rightTv.setVisibility(View.VISIBLE);

        // A non-empty list from the intent is shown directly with no size hints (-1, -1).
        // Otherwise the albums are fetched by albumId, and a loading view stays until the callback
        // dismisses it.
        if (housePicItems != null && !housePicItems.isEmpty()) {
            showImages(housePicItems, albumId, type, showSaveButton, -1, -1);
        } else {
            loadHouseImages(type, albumId, showSaveButton);
            showDefaultLoading("bg_get_album");
        }
    }

    public void loadDataSafely() {
    }

    /**
     * On success, flattens all album picture lists to check that at least one picture exists,
     * locates currentImgUrl and then shows the albums; if no album has any picture, nothing is
     * shown. On failure, it shows the server text and closes the screen.
     */
    void loadHouseImages(final int type, final int albumId, final boolean showSaveButton) {
        app.getHaofangtuoApi()
                .getNewHouseImg(albumId, new HttpCallback<ArrayList<HousePicItemBean>>() {
                    @Override
                    public void onSuccess(int httpStatus, String rawString, ArrayList<HousePicItemBean> data, HttpResult<ArrayList<HousePicItemBean>> expandObj) {
                        dismissLoading();
                        ArrayList<String> tempPics = new ArrayList<>();
                        for (HousePicItemBean picItemBean : data) {
                            tempPics.addAll(picItemBean.getList());
                        }
                        if (data != null && tempPics.size() > 0) {
                            //更新选中项
                            updateSelectedPosition(data);
                            showImages(data, albumId, type, showSaveButton, -1, -1);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, String rawString, PaHttpException e) {
                        dismissLoading();
                        showAlert(rawString);
                        finish();
                    }
                });
    }

    /**
     * Builds pages and tabs from a non-empty album list, or alerts and finishes when the list is
     * null or empty.
     */
    void showImages(final ArrayList<HousePicItemBean> data, final int albumId, final int type, final boolean showsavebutton, final int imageWidth, final int imageHeight) {

        if (data != null && data.size() != 0) {

            final ArrayList<ScalableViewPagerFragment> fragments = createFragments(albumId, type, showsavebutton, data, imageWidth, imageHeight);

            // The adapter serves fragments built in advance, one per album, so the page count
            // equals the album count.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
            viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tabView.setSelect(position);
                    LogUtil.debug("dushiguang", "position-----" + position);
                    setCurrentFragment(fragments.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // One label per album, stored at that album's index. Albums with pictures are labelled
            // through String.format with the title, plus the picture count unless
            // currentSelectItem is 1. Albums without pictures show their bare title.
            String[] tabs = new String[data.size()];
            for (HousePicItemBean itemBean : data) {
                if (itemBean.getList() != null && !itemBean.getList().isEmpty()) {
                    if (currentSelectItem == 1) {
                        tabs[data.indexOf(itemBean)] = String.format("", itemBean.getTitle());
                    } else {
                        tabs[data.indexOf(itemBean)] = String.format("", itemBean.getTitle(), itemBean.getList().size());
                    }
                } else {
                    tabs[data.indexOf(itemBean)] = itemBean.getTitle();
                }
            }
            // currentSelectItem 1 also recolors the tab strip and passes that mode on to it.
            if (currentSelectItem == 1) {
                tabView.setBackgroundColor(Color.parseColor(""));
                tabView.setNewType(currentSelectItem);
            }
            tabView.setTextSize(14);
            // A tab tap logs an analytics event tagged by position and moves the pager there
            // without animation; onPageSelected then updates currentFragment.
            tabView.setOnTabClickListener(new CustomTabView.TabSelectListener() {
                @Override
                public void onTabSelected(int position) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("click_tab", getTabClickTag(position));
                    StatisHelper.onEventWithParams("XF_CLICK_DETAIL_CKDT", map);
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabView.setTabs(tabs);
            //定位选中位置
            tabView.setSelect(selectedTabIndex);
        } else {
            showAlert(getString(R.string.warning_error_data));
            finish();
        }
    }

    /**
     * 构造Fragments
     */
    private ArrayList<ScalableViewPagerFragment> createFragments(int albumId, int type, boolean showsavebutton, ArrayList<HousePicItemBean> data, int imageWidth, int imageHeight) {
        ArrayList<ScalableViewPagerFragment> fgs = new ArrayList<>();
        // Every album gets the same size hints and deletable flag. Only when currentSelectItem is
        // 1 does a page also get a starting picture index, and it is the same selectedImageIndex
        // for every album.
        for (HousePicItemBean itemBean : data) {
            ScalableViewPagerFragment fragment = new ScalableViewPagerFragment();

            Bundle args = new Bundle();
            if (currentSelectItem == 1) {
                args.putStringArrayList("image_urls", itemBean.getList());
                args.putInt("current_position", selectedImageIndex);
            } else {
                args.putStringArrayList("image_urls", itemBean.getList());
            }
            args.putInt("key_big_image_height", imageHeight);
            args.putInt("key_big_image_width", imageWidth);
            fragment.setArguments(args);

            // Every page reports to the one shared title label, so the label shows whichever page
            // reported last.
            fragment.onMessage(new ScalableViewPagerFragment.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(int newPosition, int total) {

                    titlePageLabelTv.setText(String.format("", newPosition, total));
                }
            });
            // Overwritten on each pass and reset to the first fragment below, so after the loop
            // currentImageUrls holds the last album's list.
            currentFragment = fragment;
            currentImageUrls = itemBean.getList();
            fragment.setMode(2);
            fragment.setDeletable(showsavebutton);
            fragment.setTitleVisible(false);
            fragment.setIndicatorVisible(false);
            fgs.add(fragment);
        }
        // showImages only calls this with a non-empty list, so index 0 exists and the first page
        // starts as current, matching the pager's opening page.
        if (fgs.size() >= 0) {
            setCurrentFragment(fgs.get(0));
        }
        return fgs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns early when there is no page or the page has no current url. The save runs on an io
     * thread through Flowable, and the alert is shown back on the main thread.
     */
    private void saveCurrentImage() {
        if (currentFragment == null) {
            return;
        }
        String imagePathStr = this.currentFragment.getCurrentImageUrl();
        if (TextUtils.isEmpty(imagePathStr)) {
            return;
        }
        LogUtil.debug("dushiguang", "imagePathStr------" + imagePathStr);
        io.reactivex.Flowable.just(imagePathStr)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        imageSaver.saveToGallery(TabSingleAlbumActivity.this, s);
                        return s;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showAlert("");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The image could not be saved; nothing is shown.
                    }
                });
    }

    private void setCurrentFragment(ScalableViewPagerFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Scans every picture of every album and keeps the last match, comparing urls without their
     * query part, so a.jpg?w=100 matches a.jpg?w=800. It does nothing when currentImgUrl is empty.
     */
    private void updateSelectedPosition(ArrayList<HousePicItemBean> data) {
        //更新选中项角标
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); index++) {
                for (int imageIndex = 0; imageIndex < data.get(index).getList().size(); imageIndex++) {

                    //item内数据循环
                    if (!TextUtils.isEmpty(currentImgUrl)) {
                        if (stripQuery(currentImgUrl).equals(stripQuery(data.get(index).getList().get(imageIndex)))) {
                            selectedTabIndex = index;
                            selectedImageIndex = imageIndex;
                        }
                    }
                }
            }
        }
    }

    // Cuts off the query part of an image url, if there is one
    private String stripQuery(String str) {
        // For a.jpg?x=1 the index is 5 and the result is a.jpg; with no ? the string is returned
        // unchanged.
        int queryIndex = str.indexOf("?");
        return queryIndex >= 0 ? str.substring(0, queryIndex) : str;
    }

    /**
     * Maps tab positions 0 through 6 to their analytics tags; any other position gets the default
     * tag.
     */
    private String getTabClickTag(int position) {
        String str = "";
        switch (position) {
            case 0:
                str = "";
                break;
            case 1:
                str = "";
                break;
            case 2:
                str = "";
                break;
            case 3:
                str = "";
                break;
            case 4:
                str = "";
                break;
            case 5:
                str = "";
                break;
            case 6:
                str = "";
                break;
            default:
                str = "";
                break;
        }
        return str;
    }
}
