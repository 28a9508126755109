/*
 * Shows a list of image URLs in a full-screen ScalableViewPagerFragment. When per-image info is
 * supplied, it also shows a category title, a memo and a button that opens a category picker.
 * initViews reads the URLs and info list from the intent and hands them, with the injected flags,
 * to setupPager. The fragment's page listener keeps currentPosition in step and refreshes the
 * category views for that page. onActivityResult writes a picked category into the info at
 * currentPosition, and leaving returns the URL list and posts the info list on EventBus.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.fragment.ScalableViewPagerFragment;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationbean;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/singleAlbum")
@Instrumented
public class SingleAlbumActivity extends BaseHftNoTitleActivity {

    /**
     * Passed to setupPager as the indicator flag; the -1 default hides the indicator.
     */
    @Autowired(name = "type")
    int type = -1;

    /**
     * Passed to setupPager as the title flag: a positive value shows the title and 0 hides it.
     */
    @Autowired(name = "id")
    int id;

    /**
     * The start page on entry; afterwards the 0-based page last reported by the pager, which
     * onActivityResult uses.
     */
    @Autowired(name = "current_image_position")
    int currentPosition;

    @Autowired(name = "image_total_num")
    int totalImageNum;//开放出去的参数 好像没什么用

    /**
     * Forwarded unchanged to the fragment's setMode.
     */
    @Autowired(name = "showsavebutton")
    int showSaveButton;

    /**
     * Forwarded as the large image width; it stays -1 when the extra is absent.
     */
    @Autowired(name = "key_big_image_width")
    int bigImageWidth = -1;

    @Autowired(name = "KEY_BIG_IMAGE_HEIGHT")
    int bigImageHeight = -1;

    @Autowired(name = "key_is_display_dlete")
    boolean displayDelete;

    /**是否可编辑*/
    @Autowired(name = "key_can_edit")
    boolean canEdit = false;

    TextView categoryTitle;
    TextView selectButton;
    RelativeLayout categoryLayout;
    /**备注信息*/
    public TextView memoText;

    ArrayList<String> imageUrls;
    /**
     * Optional per-page info, indexed like imageUrls; it drives the category views and is edited
     * in place by onActivityResult.
     */
    ArrayList<PubImageBean> imageInfos;
    private ScalableViewPagerFragment pagerFragment;



    @Override
    public void onBackPressed() {
        // RESULT_OK only when URLs were loaded; the event is posted even when imageInfos is null.
        if(imageUrls!=null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("file_path_key", imageUrls);
            EventBus.getDefault().post(new SignReservationbean(imageInfos));
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_CANCELED);
        }
        // The result is set before super.onBackPressed so that it is in place when the activity
        // finishes.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());

    }

    void initViews() {
        categoryTitle = (TextView)findViewById(R.id.select_category_title);
        memoText = (TextView)findViewById(R.id.mome_info);
        selectButton = (TextView) findViewById(R.id.select_category);
        categoryLayout = (RelativeLayout) findViewById(R.id.select_category_rl);
        // The click handler is attached only when the layout contains the select button.
        if(selectButton != null){
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,SingleAlbumActivity.class);
                    selectCategory();
                }
            });
        }
        // Read straight from the intent rather than injected; the info list may be null.
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        imageInfos = getIntent().getParcelableArrayListExtra("imageindoorinfo");

        // Sets the initial visibility before any page event: hidden with no info, otherwise shown
        // with the select button following canEdit. The page listener then refines both per page.
        if(imageInfos == null|| imageInfos.isEmpty()){
            categoryLayout.setVisibility(View.GONE);
        }else{
            categoryLayout.setVisibility(View.VISIBLE);
            if(canEdit) {
                selectButton.setVisibility(View.VISIBLE);
            }else{
                selectButton.setVisibility(View.GONE);
            }
        }
        // id and type double as the title and indicator flags.
        setupPager(imageUrls, currentPosition, id, type, displayDelete, bigImageWidth, bigImageHeight, showSaveButton);
    }

    private void setupPager(ArrayList<String> imageUrls, int currentPos, int isShowTitle, int isShowIndicator, boolean isDisplayDelete, int width , int height, int showsavebutton) {
        // A non-empty argument replaces the field; initViews passes the field itself, so there the
        // same list is kept.
        if (null != imageUrls && imageUrls.size() != 0) {
            this.imageUrls = imageUrls;
        }
        if (this.imageUrls == null || this.imageUrls.size() == 0) {
            showAlert(this.getString(R.string.warning_error_data));
            finish();
        }
        pagerFragment = createFragment(this.imageUrls, currentPos, width , height,showsavebutton);

        // Only positive values show: id 1 shows the title, while 0 or -1 hides it; type works the
        // same way for the indicator.
        if (isShowTitle > 0) {
            pagerFragment.setTitleVisible(true);
        } else {
            pagerFragment.setTitleVisible(false);
        }
        if (isShowIndicator > 0) {
            pagerFragment.setIndicatorVisible(true);
        } else {
            pagerFragment.setIndicatorVisible(false);
        }
        pagerFragment.setDeletable(isDisplayDelete);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.single_album_fl, pagerFragment);
        transaction.commit();
    }

    private ScalableViewPagerFragment createFragment(ArrayList<String> imageUrls, int currentPos, int width , int height,int showSaveButton) {
        ScalableViewPagerFragment f = new ScalableViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_urls", imageUrls);
        bundle.putInt("current_position", currentPos);
        bundle.putInt("key_big_image_height",height);
        bundle.putInt("key_big_image_width",width);
        // The fragment gets the same info list as this activity, which may be null.
        bundle.putParcelableArrayList("imageindoorinfo",imageInfos);

        f.setArguments(bundle);
        f.setMode(showSaveButton);
        // Recorded here so that onActivityResult has an index before the first page event.
        this.currentPosition = currentPos;
        f.onMessage(new ScalableViewPagerFragment.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position, int total) {

                // ViewPager的page表现从1开始
                currentPosition = position - 1;
                // Page 3 becomes index 2; the views update only when the info list has an entry at
                // that index, otherwise they keep the previous page's state.
                if(imageInfos != null && imageInfos.size() > currentPosition) {
                    String typeName = imageInfos.get(currentPosition).getType_name();
                    if (TextUtils.isEmpty(typeName)) {
                        categoryTitle.setVisibility(View.GONE);
                    } else {
                        categoryTitle.setText(typeName);
                        categoryTitle.setVisibility(View.VISIBLE);

                    }
                    String textName= imageInfos.get(currentPosition).getMemo();
                    // The memo is hidden only for a non-null empty string; a null memo takes the
                    // else branch and the view is shown.
                    if(textName != null && TextUtils.isEmpty(textName) && "".equals(textName)){
                        memoText.setVisibility(View.GONE);
                    }else{
                        memoText.setText(textName);
                        memoText.setVisibility(View.VISIBLE);
                    }
                    // 状态为1时不能选择分类
                    if (imageInfos.get(currentPosition).getAttachment_status() != 1 && canEdit) {
                        selectButton.setVisibility(View.VISIBLE);
                    } else {
                        selectButton.setVisibility(View.GONE);
                    }
                    // Hidden when the page has neither a type nor a select button, shown otherwise.
                    if (TextUtils.isEmpty(typeName) && selectButton.getVisibility() == View.GONE) {
                        categoryLayout.setVisibility(View.GONE);
                    } else {
                        categoryLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        return f;
    }
    /**跳转到选择分类页面*/
    void selectCategory() {
        // Request code 111 is the one onActivityResult checks; the referer value is passed as is.
        ARouter.getInstance().build("/view/signSelectCategory").withString("referer_m", "dtll").navigation(this, 111);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are checked, not resultCode.
        if( requestCode == 111 && data != null){
            SecondCatBean myReceiver = data.getParcelableExtra("newadress");
            if(myReceiver != null ){
                // 更改当前图片的分类
                imageInfos.get(currentPosition).setPic_type(myReceiver.getId());
                // Writes the picked id into both type-id fields and the description into both name
                // fields, so the list posted on back carries the new category.
                imageInfos.get(currentPosition).setImg_type(myReceiver.getId());
                imageInfos.get(currentPosition).setType_name(myReceiver.getDesc());
                imageInfos.get(currentPosition).setAttachment_type_name(myReceiver.getDesc());
                // The title is updated at once; categoryLayout and the select button keep their
                // current visibility until the next page event.
                categoryTitle.setVisibility(View.VISIBLE);
                categoryTitle.setText(myReceiver.getDesc());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_album;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the list that onBackPressed returns.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
