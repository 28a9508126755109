/*
 * Shows one second-hand listing, loaded either by house ID or, when a draft ID was routed in, by
 * draft ID. onCreate binds the views and click listeners, then initPage picks which request to
 * send. The success callback stores the response in houseDetail, rebuilds the "more" popup, and
 * fills the text fields, the commission bar, the tags and the album. In house mode it also adds an
 * agent bottom bar. houseDetail is the state shared with the share, complaint and estate-link
 * handlers, and the album and bottom-bar fragments go through mFragmentManager, which initPage
 * sets before any request starts.
 */
package com.fenralia.haofangtuo.business.esf;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.esf.OldSecondHouseDeatailBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.house.agent.HouseCollectionBean;
import com.fenralia.haofangtuo.business.house.agent.NewAgentBottomFragment;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.HftShareDetailBean;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.DateUtil;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/secondHandHouseDetailVC", name = "老二手房详情页")
@Instrumented
public class OldSecondHouseDetailesActivity extends BaseHftNoTitleActivity {

    /**
     * Falls back to 0 when the extra is absent. onResume records it as a page parameter only when
     * it is above 0.
     */
    @Autowired(name = "iHouseID")
    int houseId;

    /**
     * -1 means "not a draft". Any other value sends initPage down the draft request and hides the
     * more button.
     */
    @Autowired(name = "draftId")
    int draftId = -1;

    /**
     * When non-empty, this replaces the detail's own share link in the share card.
     */
    @Autowired(name = "h5ShareUrl")
    String shareUrl;

    /**
     * Used in page parameters and in the share event only when non-empty.
     */
    @Autowired(name = "shop_id")
    String shopId;

    /**
     * The complaint entry in the more popup can be visible only when this is true.
     */
    @Autowired(name = "identifyType")
    boolean identifyType;

    private RelativeLayout moreCommentsLayout;

    /**
     * Null until a detail response arrives. It is replaced wholesale by each response, including
     * by a null body.
     */
    private OldSecondHouseDeatailBean houseDetail;

    LinearLayout labelLayout;

    TextView otherPercentText;

    TextView publishTimeText, houseTitleText, decorationText, buildTimeText,
            buildTypeText, orientationText, describeText, checkCommentText;

    TextView loupanNameText, statusText, titleText, addressText, totalPriceText,
            houseTypeText, averagePriceText, averagePriceUnitText,
            spaceText, floorInfoText, commissionPercentText;

    IconFontTextView backButton;
    TextView labelTv;

    TextView moreButton;

    ProgressBar commissionProgress;

    /**
     * Becomes 2 when the listing's houseAdded is 1, and stays 1 otherwise.
     */
    private int addedState = 1;

    private ShareViewIcons shareIcons;

    protected FrameLayout mFlImages;
    protected TextView tvImgCount;
    /**
     * Created once, on the first detail response, and reused afterwards. Only its content view is
     * replaced on later responses.
     */
    private MaskPopupWindow popWindow;
    /**
     * Assigned in initAlbumLayout. Both showAlbum and showAgentBottom rely on it being set before
     * their callbacks run.
     */
    protected FragmentManager mFragmentManager;
    protected boolean isCollected;
    private ShareAddPointDialogManager shareDialogManager;
    private View popView;
    /**
     * Screen width in pixels, refreshed each time initMorePopup runs.
     */
    private int popWidth;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The start and end trace calls bracket all of creation, so every view lookup and the
        // first requests fall inside one trace.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        mFlImages = (FrameLayout) findViewById(R.id.zf_house_album_fl);
        tvImgCount = (TextView) findViewById(R.id.zf_house_img_count_tv);
        floorInfoText = (TextView) findViewById(R.id.floorinfo_tv);
        addressText = (TextView) findViewById(R.id.address_tv);
        commissionPercentText = (TextView) findViewById(R.id.kefen_value_tv);
        loupanNameText = (TextView) findViewById(R.id.zf_house_label_tv);
        houseTypeText = (TextView) findViewById(R.id.housetype_tv);
        describeText = (TextView) findViewById(R.id.house_describe_contest_tv);
        decorationText = (TextView) findViewById(R.id.decorationtype_tv);
        moreButton = (TextView) findViewById(R.id.zf_house_right_tv);
        averagePriceUnitText = (TextView) findViewById(R.id.average_unit_price_tv);
        otherPercentText = (TextView) findViewById(R.id.fangfen_value_tv);
        totalPriceText = (TextView) findViewById(R.id.totalprice_tv);
        backButton = (IconFontTextView) findViewById(R.id.zf_house_back_tv);
        spaceText = (TextView) findViewById(R.id.space_tv);
        averagePriceText = (TextView) findViewById(R.id.averageprice_tv);
        labelLayout = (LinearLayout) findViewById(R.id.label_lly);
        buildTypeText = (TextView) findViewById(R.id.house_type_tv);
        commissionProgress = (ProgressBar) findViewById(R.id.pb_progressbar);
        titleText = (TextView) findViewById(R.id.second_house_title_tv);
        publishTimeText = (TextView) findViewById(R.id.publish_time_tv);
        buildTimeText = (TextView) findViewById(R.id.buildtime_tv);
        checkCommentText = (TextView) findViewById(R.id.check_more_comment_tv);
        orientationText = (TextView) findViewById(R.id.orientation_tv);
        houseTitleText = (TextView) findViewById(R.id.house_title_contest_tv);
        moreCommentsLayout = (RelativeLayout) findViewById(R.id.more_comments_layout);

        // Each click listener first reports the tap to CrashTrail, then performs its action.
        moreCommentsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, OldSecondHouseDetailesActivity.class);
                openEstateDetail();


            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, OldSecondHouseDetailesActivity.class);
                toggleMorePopup();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, OldSecondHouseDetailesActivity.class);
                finish();


            }
        });

        // Runs after every view is bound, because it touches mFlImages, moreButton and the
        // fragment manager.
        initPage();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
    }

    /**
     * initAlbumLayout must come first so that mFragmentManager exists before any response handler
     * adds fragments. For example, with draftId 57 the draft request is sent and the more button
     * is hidden; with draftId -1 the house request is sent and the button shows.
     */
    private void initPage() {
        initAlbumLayout();
        updateMoreVisibility();
        if (-1 != draftId) {
            registerUpgradeReceiver();
        } else {
            recordPageStats();
        }
        initShareIcons();
    }

    @Override
    protected void onResume() {
        // Each resume re-records shop_id and house_id. For example, houseId 0 adds no house_id,
        // while houseId 1001 records "1001".
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(shopId)) {
            StatisHelper.recordPageParameter("shop_id", shopId);
        }
        if (houseId > 0) {
            StatisHelper.recordPageParameter("house_id", String.valueOf(houseId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Defines the six platforms offered by the share sheet that shareDetail opens.
     */
    private void initShareIcons() {
        shareIcons = new ShareViewIcons(this);
        shareIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ,
                SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);
    }

    /**
     * Loads the listing detail by houseId. The loading indicator shown here is dismissed in both
     * the success and the failure path.
     */
    public void recordPageStats() {
        showDefaultLoading("secondHouse_detail");
        app.getHaofangtuoApi().getOldSecondHouseDetailEntity(houseId, new HttpCallback<OldSecondHouseDeatailBean>() {
            @Override
            public void onSuccess(int iServerCode, String szMsg, OldSecondHouseDeatailBean secondHouseDeatailBean, HttpResult hResult) {
                onDetailResult(iServerCode, szMsg, secondHouseDeatailBean, hResult);
            }


            // The success path for a house-mode response. The success override delegates here with
            // the same arguments.
            public void onDetailResult(int iServerCode, String szMsg, OldSecondHouseDeatailBean secondHouseDeatailBean, HttpResult hResult) {
                houseDetail = secondHouseDeatailBean;
                // A null body leaves the added and collect state at their defaults.
                addedState = houseDetail != null && houseDetail.getHouseAdded() == 1 ? 2 : 1;
                isCollected = houseDetail != null && houseDetail.getCollectType() == 1;

                // initMorePopup also reads houseDetail.getAgent(), and tolerates a null detail
                // or agent.
                initMorePopup();
                // Every view-filling step below reads houseDetail, so all of them are skipped for
                // a null body.
                if (houseDetail != null) {
                    refreshDetail();

                    showCommission();

                    showTags();
                    // Sends a second request. The album only appears when that request returns.
                    loadImageList();

                    // The agent from the detail response.
                    AgentEntity agent = houseDetail.getAgent();
                    // The agent is updated in place with the shop, added and collect state before
                    // it is passed to the bottom bar. A listing without an agent gets no bottom bar.
                    if (agent != null) {
                        agent.setShopId(houseDetail.getShopId());
                        agent.setHouseAdded(houseDetail.getHouseAdded());
                        agent.setCollection(houseDetail.getCollectType());
                        showAgentBottom(houseDetail.getAgent(), toHouseInfo(secondHouseDeatailBean));
                    }
                }
                // Runs whether or not the body was null. loadImageList dismisses the indicator
                // again when its own request returns.
                dismissLoading();
            }

            @Override
            public void onFailure(int iServerCode, String szMsg, PaHttpException e) {
                dismissLoading();
                showAlert(szMsg);
                // A server code of -1 sets the status text and closes the page. Any other failure
                // only shows the message and leaves the page open.
                if (iServerCode == -1) {
                    setStatusText("房源已下架");
                    finish();
                }
            }
        });
    }

    protected void setStatusText(String str) {
        if (statusText != null) {
            statusText.setText(str);
        }
    }

    /**
     * Returns without touching fragments once the activity is finishing.
     */
    protected void showAgentBottom(AgentEntity entity, IMHouseInfoBean detailsBean) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        NewAgentBottomFragment agentBottomFragment = new NewAgentBottomFragment();

        agentBottomFragment.setAgentData(entity, 3, false, detailsBean);
        // Replacing the fragment in the hotline container means a repeated call swaps the bar
        // instead of stacking a second one.
        fragmentTransaction.replace(R.id.zf_house_hotline_fl, agentBottomFragment);
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Maps the detail to the chat house-info bean. A null detail yields an empty bean. The region
     * is "region-block"; for example, "East" and "Lake" give "East-Lake", and a null part appears
     * as "null" through string concatenation.
     */
    private IMHouseInfoBean toHouseInfo(OldSecondHouseDeatailBean secondHouseDetail) {
        IMHouseInfoBean imHouseInfoBean = new IMHouseInfoBean();
        if (secondHouseDetail != null) {
            imHouseInfoBean.setTitle(secondHouseDetail.getEstateName());
            imHouseInfoBean.setRegion(secondHouseDetail.getRegionName() + "-" + secondHouseDetail.getBlockName());
            imHouseInfoBean.setArea(secondHouseDetail.getSpace());
            imHouseInfoBean.setHouseType(secondHouseDetail.getHouseType());
            imHouseInfoBean.setPrice(String.valueOf(secondHouseDetail.getTotalPrice()));
            // Only the first image, and only when the list is non-empty.
            if (secondHouseDetail.getImgs().getList() != null && secondHouseDetail.getImgs().getList().size() > 0) {
                imHouseInfoBean.setImgUrl(secondHouseDetail.getImgs().getList().get(0));
            }
            imHouseInfoBean.setPriceUnit(secondHouseDetail.getTotalPriceUnit());
            imHouseInfoBean.setId(String.valueOf(secondHouseDetail.getHouseId()));
            imHouseInfoBean.setType("2");
            imHouseInfoBean.setHouseMsgType("1");
            imHouseInfoBean.setIsFromHouseDetail(true);
        }
        return imHouseInfoBean;
    }


    /**
     * Loads the detail by draftId. Unlike the house path, it derives no added state, shows no
     * agent bar, fetches images from the draft endpoint and sets the collect state through
     * handleCollect.
     */
    public void registerUpgradeReceiver() {
        showDefaultLoading("secondHouse_detail");
        app.getHaofangtuoApi().getSecondHouseDetailEntityByDraftId(draftId, new HttpCallback<OldSecondHouseDeatailBean>() {

            @Override
            public void onSuccess(int iServerCode, String szMsg, OldSecondHouseDeatailBean secondHouseDeatailBean, HttpResult hResult) {
                onDraftDetailResult(iServerCode, szMsg, secondHouseDeatailBean, hResult);
            }


            public void onDraftDetailResult(int iServerCode, String szMsg, OldSecondHouseDeatailBean secondHouseDeatailBean, HttpResult hResult) {
                houseDetail = secondHouseDeatailBean;
                initMorePopup();
                if (houseDetail != null) {
                    refreshDetail();
                    showCommission();
                    showTags();
                    loadDraftImages();
                    // This is the only caller that passes a server collect type to handleCollect.
                    handleCollect(houseId, 3, houseDetail.getCollectType());
                }

                dismissLoading();
            }

            @Override
            public void onFailure(int iServerCode, String szMsg, PaHttpException e) {
                dismissLoading();
                showAlert(szMsg);
                if (iServerCode == -1) {
                    setStatusText("房源已下架");
                    finish();
                }
            }
        });
    }

    /**
     * When no user is logged in, isCollected keeps its old value and no event is posted.
     * Otherwise, a collectType of 1 marks the listing collected and anything else marks it not
     * collected.
     */
    protected void handleCollect(int houseId, int fHouseType, int collectType) {
        if (!isLoggedIn()) {
            return;
        }

        setCollected(collectType == 1);
    }


    /**
     * Hides the whole label row when the tag list is null or empty. Otherwise it builds one new
     * TextView per tag, in list order.
     */
    void showTags() {
        int len;
        if (houseDetail.getTags() != null && houseDetail.getTags().size() != 0) {
            len = houseDetail.getTags().size();
        } else {
            labelLayout.setVisibility(View.GONE);
            return;
        }
        TextView mTextView;
        for (int i = 0; i < len; i++) {
            mTextView = new TextView(this);
            // Each tag passes its name and its colour string to addTagView, which appends the view
            // to labelLayout.
            addTagView(mTextView, houseDetail.getTags().get(i).getName(), houseDetail.getTags().get(i).getBg_color());
        }
    }

    void showCommission() {
        // Concatenating with "" turns the commission value into a string before parsing, whatever
        // its type. A value that is not a plain integer makes Integer.parseInt throw
        // NumberFormatException.
        int percent = Integer.parseInt("" + houseDetail.getCommissionInfo());
        commissionProgress.setEnabled(false);
        // With a maximum of 100, the parsed value is the progress directly. For example, 30 fills
        // 30% of the bar and shows "30%" and "70%".
        commissionProgress.setMax(100);
        commissionProgress.setProgress(percent);
        commissionPercentText.setText(Integer.toString(percent) + "%");
        otherPercentText.setText(Integer.toString(100 - percent) + "%");
    }


    /**
     * Fetches the album list by houseId. It dismisses the loading indicator on both outcomes,
     * because it ends the page's loading sequence.
     */
    void loadImageList() {
        app.getHaofangtuoApi().getSecondHouseImgList(houseId, new HttpCallback<ListBaseBean<String>>() {
            @Override
            public void onSuccess(int iServerCode, String szMsg, ListBaseBean<String> stringListBaseBean, HttpResult<ListBaseBean<String>> hResult) {
                onImageListResult(iServerCode, szMsg, stringListBaseBean, hResult);
            }


            public void onImageListResult(int iServerCode, String szMsg, ListBaseBean<String> stringListBaseBean, HttpResult hResult) {
                dismissLoading();
                // The response list drives the count label and the full-screen album, while the
                // pager shows the detail's own image list. The arguments are type 3, showAuth 0
                // (so the auth mark is off) and showsavebutton 2, which is passed on to the album
                // route.
                showAlbum(stringListBaseBean, houseDetail.getImgs().getList(), houseId, 3, 0, 2);
            }


            @Override
            public void onFailure(int iServerCode, String szMsg, PaHttpException e) {
                dismissLoading();
                showAlert("标题图片下载: " + szMsg);
            }
        });
    }

    /**
     * Gives the album frame full width and a height computed by
     * SearchHistoryCache.computeImageHeight. It also captures the support fragment manager that
     * later fragment transactions use.
     */
    public void initAlbumLayout() {
        RelativeLayout.LayoutParams header = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, SearchHistoryCache.computeImageHeight(this, 1));
        mFlImages.setLayoutParams(header);
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * Takes two image sources: images supplies the total count and the list opened full-screen,
     * and imgs fills the pager. The method returns before any view change when the activity is
     * finishing or the response is empty, so the count label stays hidden in that case.
     */
    protected void showAlbum(final ListBaseBean<String> images, ArrayList<String> imgs,final int houseId,final int type,final int showAuth,final int showsavebutton) {

        if(isFinishing()) {
            return;
        }

        if (images == null || images.getTotalNum() == 0 || images.getList() == null || images.getList().size() == 0) {
            return;
        }

        ArrayList<String> hdImgs = new ArrayList<>();

        tvImgCount.setVisibility(View.VISIBLE);
        // The label shows the server's total count, which can differ from the size of the returned
        // list.
        tvImgCount.setText(getString(R.string.image_count_template, images.getTotalNum()));

        final ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setImageUrls(imgs);
        viewPagerFragment.setAutoPlay(false);
        viewPagerFragment.setShowAuth(showAuth==1);

        viewPagerFragment.setOnItemClickListener(new ViewPagerFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String banner) {
                StatisHelper.recordEvent(OldSecondHouseDetailesActivity.this, "Home_page_clicks", "Home_ESF_album");
                // A tap opens the single-image album at the tapped position with the response's
                // URL list, total count, type, house id and save-button flag.
                ARouter.getInstance().build("/view/singleAlbum").withInt("type", type)
                        .withInt("id", houseId)
                        .withInt("image_total_num", images.getTotalNum())
                        .withStringArrayList("image_urls", images.getList())
                        .withInt("current_image_position", position)
                        .withInt("showsavebutton", showsavebutton).navigation();
            }
        });

        FragmentManager fm = mFragmentManager;
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fm.beginTransaction();
        // replace swaps out any album fragment already in the frame.
        fragmentTransaction.replace(R.id.zf_house_album_fl, viewPagerFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as loadImageList, but the list comes from the draft endpoint keyed by draftId. The
     * album route still receives houseId as its id.
     */
    private void loadDraftImages() {
        app.getHaofangtuoApi().getSecondHouseDraftImgList(draftId, new HttpCallback<ListBaseBean<String>>() {
            @Override
            public void onSuccess(int iServerCode, String szMsg, ListBaseBean<String> stringListBaseBean, HttpResult<ListBaseBean<String>> hResult) {
                onDraftImageResult(iServerCode, szMsg, stringListBaseBean, hResult);
            }


            public void onDraftImageResult(int iServerCode, String szMsg, ListBaseBean<String> stringListBaseBean, HttpResult hResult) {
                dismissLoading();
                showAlbum(stringListBaseBean, houseDetail.getImgs().getList(), houseId, 3, 0, 2);
            }


            @Override
            public void onFailure(int iServerCode, String szMsg, PaHttpException e) {
                dismissLoading();

                showAlert("标题图片下载: " + szMsg);
            }
        });
    }

    /**
     * Skips all view updates when the activity is finishing or no detail is loaded.
     */
    private void refreshDetail() {
        if (isFinishing()) {
            return;
        }
        // house detail info not initialized,
        // nothing to do.
        if (houseDetail == null) {
            return;
        }

        fillFields();
    }

    /**
     * Writes every text field from houseDetail. Most empty values fall back to "--", while an
     * empty title or description shows its own placeholder.
     */
    private void fillFields() {
        // house detail info not initialized,
        // nothing to do.
        if (houseDetail == null) {
            return;
        }

        //标题
        loupanNameText.setText(houseDetail.getLoupanName());
        // The label and the title both show the estate name.
        titleText.setText(houseDetail.getLoupanName());
        addressText.setText(TextUtils.isEmpty(houseDetail.getAddress()) ? "--" : houseDetail.getAddress());

        if (!TextUtils.isEmpty(houseDetail.getTotalPrice())) {
            // Only the price digits get the orange colour and the large size. The unit is appended
            // after the spans are set, and because the spans are exclusive-exclusive, the unit
            // keeps the default style.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(houseDetail.getTotalPrice());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color)), 0, houseDetail.getTotalPrice().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_large_dimen)),
                    0, houseDetail.getTotalPrice().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(houseDetail.getTotalPriceUnit());
            totalPriceText.setText(spannableStringBuilder);
        } else {
            totalPriceText.setText("--");
        }

        if (TextUtils.isEmpty(houseDetail.getHouseType())) {
            houseTypeText.setText("--");
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(houseDetail.getHouseType());
            // Styles each digit character on its own, so for "3x2" only "3" and "2" are orange and
            // large.
            for (int m = 0; m < spannableString.length(); m++) {
                if (Character.isDigit(spannableString.charAt(m))) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color)), m, m + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_large_dimen)),
                            m, m + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            houseTypeText.setText(spannableString);
        }

        // A price of 0 shows "--" and leaves the unit text as it was.
        if (houseDetail.getAveragePrice() == 0) {
            averagePriceText.setText("--");
        } else {
            averagePriceText.setText(Integer.toString(houseDetail.getAveragePrice()));
            averagePriceUnitText.setText(houseDetail.getAveragePriceUnit());
        }

        if (TextUtils.isEmpty(houseDetail.getSpace())) {
            spaceText.setText("--");
        } else {
            SpannableString spannableString = new SpannableString(houseDetail.getSpace());
            // Styles digits the same way, so for "89.5" the "8", "9" and "5" are styled and the
            // "." is not.
            for (int j = 0; j < spannableString.length(); j++) {
                if (Character.isDigit(spannableString.charAt(j))) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color)), j, j + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_large_dimen)),
                            j, j + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            spaceText.setText(spannableString);
        }

        floorInfoText.setText(TextUtils.isEmpty(houseDetail.getFloorInfo()) ? "--" : houseDetail.getFloorInfo());
        decorationText.setText(TextUtils.isEmpty(houseDetail.getDecorationType()) ? "--" : houseDetail.getDecorationType());
        // A build time of 0 shows "--". Any other value is printed as a plain integer.
        buildTimeText.setText(houseDetail.getBuildTime() == 0 ? "--" : Integer.toString(houseDetail.getBuildTime()));
        orientationText.setText(TextUtils.isEmpty(houseDetail.getHouseOrientation()) ? "--" : houseDetail.getHouseOrientation());
        buildTypeText.setText(TextUtils.isEmpty(houseDetail.getBuildType()) ? "--" : houseDetail.getBuildType());
        houseTitleText.setText(TextUtils.isEmpty(houseDetail.getHouseTitle()) ? "无" : houseDetail.getHouseTitle());
        // The description is parsed as HTML, so tags in the server text are rendered instead of
        // shown literally.
        describeText.setText(Html.fromHtml(TextUtils.isEmpty(houseDetail.getHouseDescribe()) ? "无" : houseDetail.getHouseDescribe()));
        // publishTime is in seconds and is scaled to milliseconds. The 1000L literal keeps the
        // product a long, because 1,600,000,000 × 1000 overflows an int. A value of 0 shows
        // nothing.
        publishTimeText.setText(houseDetail.getPublishTime() == 0 ? "" : DateUtil.formatDate(houseDetail.getPublishTime() * 1000L) + "更新");

    }

    private void updateMoreVisibility() {
        // The more popup (share and complaint) is offered only outside draft mode.
        if (-1 == draftId) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    void shareDetail() {
        // Works on a snapshot of houseDetail and returns early while no detail is loaded.
        final OldSecondHouseDeatailBean detailInfo = houseDetail;
        if (detailInfo == null) {
            return;
        }

        ShareBean shareBean = new ShareBean();
        if (detailInfo.getImgs() != null && detailInfo.getImgs().getList() != null && detailInfo.getImgs().getList().size() > 0) {
            // The share icon is the first detail image, used only when the list is non-empty.
            shareBean.setShareIconUrl(detailInfo.getImgs().getList().get(0));
        }
        shareBean.setShareTitle("【示例家园】" + detailInfo.getCityName() + detailInfo.getRegionName() + detailInfo.getLoupanName());
        shareBean.setShareWebUrl(detailInfo.getShareLink());

        HftShareDetailBean hftShareBean = new HftShareDetailBean();
        hftShareBean.setArea(detailInfo.getSpace());
        hftShareBean.setLayout(detailInfo.getHouseType());
        hftShareBean.setDecoration(detailInfo.getDecorationType());
        hftShareBean.setTotalPrice(detailInfo.getTotalPrice());
        hftShareBean.setTotalPriceUnit(detailInfo.getTotalPriceUnit());
        hftShareBean.setPrice(("".equals(Integer.toString(detailInfo.getAveragePrice())) ? "暂无" : detailInfo.getAveragePrice() + ""));
        hftShareBean.setPriceUnit(detailInfo.getAveragePriceUnit());
        // A routed h5ShareUrl, when present, wins over the detail's share link.
        hftShareBean.setShareUrl(TextUtils.isEmpty(shareUrl) ? detailInfo.getShareLink() : shareUrl);

        shareBean.setHftShareDetailBean(hftShareBean);
        // The callback runs when the user picks a platform. Inside a page start/end pair, it
        // records a share event with the house id, the channel code and, when present, the shop
        // id, then reports it. After that it asks the points dialog manager, which is created on
        // first use and then reused, for that channel's point data.
        ShareHelper.share(this, shareIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View shareView, SnsPlatform platform) {
                StatisProxy.recordPageStart(OldSecondHouseDetailesActivity.class.getSimpleName());
                HashMap<String, String> paramsMap = new HashMap<>();
                if (!TextUtils.isEmpty(shopId)) {
                    paramsMap.put("shop_id", shopId);
                }
                paramsMap.put("house_id", String.valueOf(houseId));
                paramsMap.put("share_channel", ShareHelper.getPlatformCode(platform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", paramsMap);
                StatisProxy.recordPageEnd(OldSecondHouseDetailesActivity.class.getSimpleName());
                StatisProxy.report();
                if (shareDialogManager == null) {
                    shareDialogManager = new ShareAddPointDialogManager(OldSecondHouseDetailesActivity.this);
                }
                shareDialogManager.getPointData(ShareHelper.getPlatformCode(platform), StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_ESF);
    }

    void toggleMorePopup() {
        // popWindow exists only after a detail response has arrived; a tap before that does nothing.
        if (popWindow == null) {
            return;
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            // Drops down directly below the more button, with no offset.
            popWindow.showAsDropDown(moreButton, 0, 0);
        }
    }

    /**
     * Runs on every detail response, in both modes. The window is built once, but the content view
     * is re-inflated and its listeners rebound each time, so the complaint entry reflects the
     * latest detail.
     */
    void initMorePopup() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        popWidth = dm.widthPixels;

        if (popWindow == null) {
            popWindow = new MaskPopupWindow(this);
            popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable means a tap outside the popup dismisses it, and the
            // mask dims the page behind it to half alpha.
            popWindow.setMaskLayerAlpha(0.5f);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
        }

        popView = getLayoutInflater().inflate(R.layout.house_detail_more_operation_dialog, null);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, OldSecondHouseDetailesActivity.class);
                // The popup closes before the chosen action starts.
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                switch (view.getId()) {
                    case R.id.complain:
                        // A complaint goes ahead only when the routed houseId matches the loaded
                        // detail's id. For example, 1001 and 1001 pass, while 0 and 1001 do
                        // nothing.
                        if(houseId == houseDetail.getHouseId()) {
                            StatisHelper.onEventPa("CLICK_ESF_TS");
                            checkComplain(houseId);
                        }
                        break;
                    case R.id.share:
                        if (houseDetail == null) {
                            return;
                        }

                        shareDetail();
                        break;
                }
            }
        };
        popView.findViewById(R.id.complain).setOnClickListener(listener);
        popView.findViewById(R.id.share).setOnClickListener(listener);

        // The expression reduces to: detail loaded, identifyType true, and either no agent or an
        // agent whose user ID differs from the current user's. For example, with identifyType true
        // and both IDs 42, the entry is hidden.
        setComplainVisible(houseDetail != null && !((houseDetail.getAgent() != null && houseDetail.getAgent().getiUserID()==userInfo.getiUserID()) || !identifyType));
        popWindow.setContentView(popView);
    }


    /**
     * Stores the flag and posts a HouseCollectionBean with 1 and the flag on the default EventBus
     * for any subscriber.
     */
    public void setCollected(boolean fvAdded) {
        isCollected = fvAdded;
        EventBus.getDefault().post(new HouseCollectionBean(1, fvAdded));
    }


    /**
     * Must run after popView is inflated, because it looks the complaint row up inside it.
     */
    private void setComplainVisible(boolean isVisible) {
        if(isVisible) {
            popView.findViewById(R.id.complain).setVisibility(View.VISIBLE);
        } else {
            popView.findViewById(R.id.complain).setVisibility(View.GONE);
        }

    }


    /**
     * Asks the server whether this house can take a complaint. Navigation to the complaint list
     * depends only on the request succeeding and on houseDetail still being set.
     */
    private void checkComplain(final int houseId) {
        showDefaultLoading();
        app.getHaofangtuoApi().isHouseCanComplain(houseId, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int iServerCode, String szMsg, BaseData baseData, HttpResult hResult) {
                onComplainResult(iServerCode, szMsg, baseData, hResult);
            }


            public void onComplainResult(int iServerCode, String szMsg, BaseData baseData, HttpResult hResult) {
                dismissLoading();
                if(houseDetail != null) {
                    ARouter.getInstance().build("/view/houseComplainList").withInt("house_id", houseId).navigation();
                }
            }

            @Override
            public void onFailure(int iServerCode, String szMsg, PaHttpException e) {
                dismissLoading();
                showAlert(szMsg);
            }
        });
    }

    /**
     * Builds one rounded, outlined tag chip and appends it to labelLayout. The colour string sets
     * both the stroke and the text colour, and an unparsable string makes Color.parseColor throw
     * IllegalArgumentException. The API 16 annotation matches setBackground.
     */
    @TargetApi(16)
    private void addTagView(TextView mTextView, String str, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(DensityUtil.dipToPx(this, 1.0f), Color.parseColor(color));
        shape.setColor(getResources().getColor(R.color.title_backgroud_color));
        shape.setCornerRadius(5.0f);
        android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView.setPadding(DensityUtil.dipToPx(this, 5.0f), DensityUtil.dipToPx(this, 5.0f),
                DensityUtil.dipToPx(this, 5.0f), DensityUtil.dipToPx(this, 5.0f));
        mTextView.setTextColor(Color.parseColor(color));
        // The right margin is in raw pixels: 15 below density 3, for example at density 2.0, and
        // 25 at density 3 or above.
        if (getResources().getDisplayMetrics().density < 3f) {
            layout.setMargins(2, 2, 15, 2);
        } else {
            layout.setMargins(2, 2, 25, 2);
        }
        mTextView.setLayoutParams(layout);
        mTextView.setBackground(shape);
        mTextView.setText(str);
        mTextView.setTextSize(11f);
        mTextView.setGravity(Gravity.CENTER);
        labelLayout.addView(mTextView);
    }

    /**
     * 打开楼盘详情页面
     */
    void openEstateDetail() {


        // Does nothing until the detail has loaded.
        if (houseDetail == null) {
            return;
        }
        // Opens the estate detail route, passing the detail's estate id as "id".
        ARouter.getInstance().build("/view/estateDetail").withInt("id", houseDetail.getLoupanId()).navigation();

    }



    @Override
    protected int getLayoutId() {
        // The activity's layout, which holds every view id looked up in onCreate.
        return R.layout.activity_second_house_details;
    }
}
