/*
 * Shows one survey task's details: it fetches the survey for the injected job id, fills the house
 * text views, lists thumbnails in a horizontal strip and, when the call button is tapped, fetches
 * owner phone numbers into a popup. Survey data flows from loadSurveyDetail to getListParamBuilder
 * and then buildPicItems. The shared lists pictures and picItemList are both filled in room,
 * layout, community order, which lets a thumbnail tap give the album screen a matching position.
 * Page views and clicks are reported to StatisHelper with the job id.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousePicItemBean;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/esfSurveyTaskDetailVC")
@Instrumented
public class SurveyDetailsActivity extends BaseHftTitleActivity {

    HListView imageListView;
    TextView priceUnitText;
    TextView imageCountText;
    TextView titleText;
    TextView infoText;
    TextView addressText;
    TextView priceText;
    TextView houseNoText;
    TextView describeText;

    TextView callPhoneText;

    /**
     * Created on the first successful phone lookup and reused afterwards, and later lookups only
     * swap its owner list.
     */
    private OwnerPhonePopupWindow ownerDialog;
    /**
     * Assigned only when the response carries a survey bean; getListParamBuilder and buildPicItems
     * read it without null checks, so they must run after that assignment.
     */
    private SurveyDetailsBean surveyDetails;
    /**
     * The route injector overwrites the "0" default with the "_jobID" extra, possibly null. The
     * value is sent to both API calls and every analytics event.
     */
    @Autowired(name = "_jobID")
    String jobId = "0";


    /**
     * Every survey picture, unfiltered, in room, layout, community order. The count label and the
     * album's total and position come from this list.
     */
    private  ArrayList<PubImageBean> pictures = new ArrayList<PubImageBean>();

    /**
     * Three titled URL groups in the same order as pictures, handed whole to the album screen.
     */
    private ArrayList<HousePicItemBean> picItemList = new ArrayList<>();


    /**
     * Every view is looked up by id, but only the call button is null-checked before use, so the
     * layout must contain the others for the later setText calls.
     */
    void initViews() {
        imageListView = (HListView) findViewById(R.id.survey_details_img_list_hlistview);
        priceUnitText = (TextView) findViewById(R.id.survey_details_house_price_unit);
        imageCountText = (TextView) findViewById(R.id.survey_details_img_count);
        titleText = (TextView) findViewById(R.id.survey_details_house_title);
        infoText = (TextView) findViewById(R.id.survey_details_house_info);
        addressText = (TextView) findViewById(R.id.survey_details_house_address);
        priceText = (TextView) findViewById(R.id.survey_details_house_price);
        houseNoText = (TextView) findViewById(R.id.survey_details_house_no);

        describeText = (TextView) findViewById(R.id.survey_details_visit_house_describe);
        callPhoneText = (TextView) findViewById(R.id.survey_details_call_phone_tv);
        if (callPhoneText != null) {
            callPhoneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SurveyDetailsActivity.class);
                        trackCallPhoneClick();
                    }
                }
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();

        // The title bar's right-hand view is hidden on this screen.
        rightTv.setVisibility(View.GONE);
        // The indicator shown here is dismissed only in the request callback's onFinal.
        showDefaultLoading();
        loadSurveyDetail();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // jobId is null or empty when no extra was passed, so the page parameter is recorded only
        // for a non-empty id.
        if (!TextUtils.isEmpty(jobId)) {
            StatisHelper.recordPageParameter("job_id", jobId);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_survey_details_title);
    }

    /**
     * The phone request reports back through a callback, so the click event below is recorded
     * without waiting for the lookup's result.
     */
    void trackCallPhoneClick() {

        loadOwnerPhones();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("job_id", String.valueOf(jobId));
        StatisHelper.onEventWithParams("ESF_CLICK_CKSKXQY_LXYZ", paramsMap);
    }



    /**
     * Requests the survey for jobId in the user's city; the response data is cast to
     * SurveyDetailsBean and handed to onSurveyResult.
     */
    private void loadSurveyDetail() {
        app.getHaofangtuoApi().surveyDetail(jobId
                , userInfo.getiCityID()
                , new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg
                            , Object dataList, HttpResult example) {
                        onSurveyResult(code, msg
                                , (SurveyDetailsBean) dataList, example);
                    }

                    // Plain helper, not an override: it keeps the result and fills the screen only
                    // when both the response and its survey bean are present, and otherwise shows
                    // a fetch-failure toast.
                    public void onSurveyResult(int code, String msg
                            , SurveyDetailsBean result, HttpResult jsonObject) {

                        if (result != null && result.getmSurveyBean() != null) {
                            surveyDetails = result;
                            getListParamBuilder();
                        } else {
                            showToast("获取数据失败！");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg
                            , PaHttpException e) {
                        // Failures show the server-supplied message as is.
                        showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        dismissLoading();
                    }
                });
    }

    /**
     * Copies the survey fields into the text views and collects the three picture groups into
     * pictures. It then sets the count label and the strip adapter, and builds the album groups.
     */
    void getListParamBuilder() {

        houseNoText.setText(surveyDetails.getmSurveyBean().getmSurveyNo());
        titleText.setText(surveyDetails.getmSurveyBean().getmCommunityName());
        addressText.setText(surveyDetails.getmSurveyBean().getmAddress());
        // Joins area, room, hall and toilet counts and floors with Chinese unit labels; e.g. area
        // 89, 3 rooms, 2 halls, 1 toilet, floor 5 of 18 gives "89平米 3室2厅1卫 5/18".
        String houseInfo = surveyDetails.getmSurveyBean().getmArea() + "平米 "
                + surveyDetails.getmSurveyBean().getmRoomCnt() + "室"
                + surveyDetails.getmSurveyBean().getmHallCnt() + "厅"
                + surveyDetails.getmSurveyBean().getmToiletCnt() + "卫 "
                + surveyDetails.getmSurveyBean().getmFloor() + "/"
                + surveyDetails.getmSurveyBean().getmMaxFloor();

        infoText.setText(houseInfo);
        priceText.setText(surveyDetails.getmSurveyBean().getmPrice());
        priceUnitText.setText(surveyDetails.getmSurveyBean().getmPriceUnit());
        describeText.setText(surveyDetails.getmSurveyBean().getmDesc());
        /** 获取图片*/
        pictures.addAll(surveyDetails.getmSurveyBean().getmRoomPicLists());
        pictures.addAll(surveyDetails.getmSurveyBean().getmLayoutPicLists());
        pictures.addAll(surveyDetails.getmSurveyBean().getmCommunityPicLists());

        // The label counts every collected picture, including ones the adapter later drops for a
        // missing key or extension, and is hidden when there are none.
        if (pictures.size() == 0) {
            imageCountText.setVisibility(View.GONE);
        }
        else {
            imageCountText.setVisibility(View.VISIBLE);
            imageCountText.setText(pictures.size() + "张");
        }

        // The 3 sets how many cells fit across the screen width.
        ImageAdapter imageAdapter = new ImageAdapter(pictures
                , this, 3);
        // 绑定图片
        imageListView.setAdapter(imageAdapter);

        buildPicItems();


    }

    /**
     * Builds one HousePicItemBean per group from original-size URLs, titled indoor, floor plan and
     * community. The groups keep the order of pictures and skip no entries, so together they form
     * the same sequence the album positions refer to.
     */
    private void buildPicItems() {
        /*
                  * 构建图片
                  */
        ArrayList<String> roomPictures = new ArrayList<>();
        for (PubImageBean picItem : surveyDetails.getmSurveyBean().getmRoomPicLists()) {
                String picUrl = picItem.getOrigin_img_url();
            roomPictures.add(picUrl);
        }
        HousePicItemBean housePicItem = new HousePicItemBean();
        housePicItem.setList(roomPictures);
        housePicItem.setTitle("室内图");
        picItemList.add(housePicItem);
        ArrayList<String> layoutPictures = new ArrayList<>();

        for (PubImageBean picItem : surveyDetails.getmSurveyBean().getmLayoutPicLists()) {
            String picUrl = picItem.getOrigin_img_url();
            layoutPictures.add(picUrl);
        }
        housePicItem = new HousePicItemBean();
        housePicItem.setList(layoutPictures);
        housePicItem.setTitle("户型图");
        picItemList.add(housePicItem);
        ArrayList<String> communityPictures = new ArrayList<>();
        for (PubImageBean picItem : surveyDetails.getmSurveyBean().getmCommunityPicLists()) {
            String picUrl = picItem.getOrigin_img_url();
            communityPictures.add(picUrl);
        }
        housePicItem = new HousePicItemBean();
        housePicItem.setList(communityPictures);
        housePicItem.setTitle("小区图");
        picItemList.add(housePicItem);

    }

    /**
     * Asks for the owner phone numbers of this job, parsing jobId with Integer.valueOf, so the id
     * must be a decimal int string at this point.
     */
    private void loadOwnerPhones() {
        app.getHaofangtuoApi().getMobile(3
                , 1
                , Integer.valueOf(jobId)
                , userInfo.getiCityID()
                , new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg
                            , Object dataList, HttpResult example) {
                        onMobileResult(code, msg
                                , (MobileBean) dataList, example);
                    }

                    public void onMobileResult(int code, String msg
                            , MobileBean result, HttpResult jsonObject) {

                        // A response without a list shows nothing.
                        if (result != null && result.getList() != null) {
                            showOwnerDialog(result.getList());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 gets a fixed lookup-failure toast, and every other code shows
                        // the server message.
                        if (code == -1) {
                            showToast("获取号码失败");
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }
    /**
     * The first call creates the popup with analytics params holding the current job id and a
     * listener that only dismisses it. Later calls replace its owners. show3 runs only when the
     * popup is not already showing, so a tap while it is open just refreshes the list.
     */
    private void showOwnerDialog(ArrayList<OwnerBean> owners) {
        if (ownerDialog == null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("job_id", String.valueOf(jobId));
            ownerDialog = new OwnerPhonePopupWindow(app, true, this,
                    owners
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SurveyDetailsActivity.class);
                    ownerDialog.dismiss();
                    v.getId();

                }
            },"",null, paramsMap);


        } else {

            ownerDialog.setOwners(owners);
        }

        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_details;
    }

    /**
     * Feeds the thumbnail strip from its own filtered copy of the pictures, while tap handling
     * maps positions back to the outer unfiltered list.
     */
    class ImageAdapter extends BaseAdapter {
        private ArrayList<PubImageBean> pictureList;
        private Context context;
        private int itemWidth;  // 照片宽度
        private int itemHeight; // 照片高度


        /**
         * @param containNumOneRow 每行显示的图片数量
         */
        public ImageAdapter(ArrayList<PubImageBean> pictureList, Context context,
                                                                 int containNumOneRow) {
            this.pictureList = filterValidPictures(pictureList);
            this.context = context;
            // Each cell is one third of the screen width in a 4:3 box. If the reported width is
            // 1080, itemWidth is 360 and itemHeight 360*3/4 = 270 (integer division).
            itemWidth = DensityUtil.getScreenWidth(context) / containNumOneRow;
            itemHeight = itemWidth * 3 / 4;

        }

        /**
         * 过滤掉mImg_key和mImgExt为空或者null的空图片
         */
        private ArrayList<PubImageBean> filterValidPictures(ArrayList<PubImageBean> pictureList) {
            // A null or empty list is returned unchanged, and getCount and getItem treat null as
            // empty. Otherwise a new list keeps only pictures with both a non-empty key and
            // extension, leaving the caller's list as it was.
            if (null != pictureList && pictureList.size() != 0) {
                ArrayList<PubImageBean> validPics = new ArrayList<>();
                for (PubImageBean picture : pictureList) {
                    if (!TextUtils.isEmpty(picture.getImg_key()) && !TextUtils
                            .isEmpty(picture.getImg_ext())) {
                        validPics.add(picture);
                    }
                }
                return validPics;
            } else {
                return pictureList;
            }
        }

        @Override
        public int getCount() {
            return pictureList != null ? pictureList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return pictureList != null ? pictureList.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // The inflated view keeps its holder in its tag for reuse. The fixed cell size is
            // applied only at inflation because recycled views already carry it.
            ViewHolder holder = null;
            if (null == view) {
                view = LayoutInflater.from(context).inflate(R.layout.item_survey_detail_hlists_img_layout, null);
                holder = new ViewHolder();
                holder.image = (RoundedImageView) view.findViewById(R.id.survey_details_hlistview_rounded_imageview);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                holder.image.setLayoutParams(layoutParams);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The listener is replaced on every bind so it uses this call's position, even on a
            // recycled view. Example: if pictures is [A, B, C] and A lacks a key, the adapter
            // holds [B, C], so tapping position 0 gives B, whose index in pictures is 1.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveyDetailsActivity.class);
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("job_id", String.valueOf(jobId));
                    StatisHelper.onEventWithParams("ESF_CLICK_CKSKXQY_CKTP", paramsMap);

                    // mHousePicItemBeanList holds every URL, so the count and position are those
                    // of the unfiltered pictures.
                    ARouter.getInstance().build("/view/tabSingleAlbum").withInt("type", 3)
                            .withInt("id", 1).withInt("image_total_num", pictures.size()).withParcelableArrayList
                            ("mHousePicItemBeanList", picItemList).withInt
                            ("current_image_position", pictures.indexOf(pictureList.get(position))).withInt("showsavebutton", 2).withString("referer_m"
                                , "cktp").navigation();
                }
            });

            PubImageBean pubImageBean = (PubImageBean) getItem(position);
            // The thumbnail URL is loaded at the cell's width and height.
            ImageLoader.displayImage(holder.image, pubImageBean.getThumbnail_img_url(),
                    R.drawable.default_img, itemWidth, itemHeight, false);
            return view;
        }

        class ViewHolder {
            RoundedImageView image;

        }
    }
}
