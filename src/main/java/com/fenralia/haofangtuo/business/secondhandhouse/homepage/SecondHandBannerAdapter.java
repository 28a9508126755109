/*
 * Builds the pages of the second-hand homepage banner carousel from a list of ad beans. setView
 * inflates one rounded image per position and loads the ad image; when tracking is on it logs an
 * impression event. A tap either opens the ad's jump URL directly or first checks the auth flag on
 * dataObject. With more than one item, a touch listener pauses the banner's auto roll on press and
 * restarts it on release, and treats a short, still press as an item click. Every page shares the
 * press fields and the banner reference, so setBanner must be called before touches arrive.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeMenusBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.RoundRectImageView;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHandHouseBanner;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHouseBannerPagerAdapter;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SecondHandBannerAdapter extends SecondHouseBannerPagerAdapter {

    public SecondHandBannerAdapter(Context context, List datas) {
        super(context, datas);
    }

    /**
     * Press position and time, shared by every page this adapter builds; each ACTION_DOWN on any
     * page overwrites them before the matching ACTION_UP reads them.
     */
    private int downTime = 0;
    private int downX = 0;
    private int downY = 0;
    private SecondHandHouseBanner banner;

    /**
     * Defaults to true, so impressions are logged unless a caller turns tracking off.
     */
    private boolean trackEnabled = true;

    /**
     * Returns this for chaining; only pages built after the call see the new value.
     */
    public SecondHandBannerAdapter setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        return this;
    }

    @Override
    public View setView(final int position) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_secondhandhouse_banner_roudrectimage_a, null,
                false);
        final RoundRectImageView rrmView = (RoundRectImageView)viewItem.findViewById(R.id.iv_home_banner);
        rrmView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // An empty list skips the image and the impression, so data.get(position) is never reached
        // here with no data.
        if (data.size() > 0) {
            ImageLoader.loadImage(rrmView, ((HomePageBannerBean.AdsBean) data.get(position)).getImgUrl(), R.drawable.first_page_banner_default_bg);

            if (trackEnabled) {
                HashMap<String, String> param = new HashMap<>();
                // The same four keys are sent with the click event below, so impression and click
                // records can be matched.
                param.put("autoid", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getAutoid()));
                param.put("readid", ((HomePageBannerBean.AdsBean) data.get(position)).getReadid());
                param.put("index", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getIndex()));
                param.put("jump_url", ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl());
                StatisHelper.onEventWithParams("ESF_AUTO_HOME_BANNER",param);
            }
        }
        rrmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SecondHandBannerAdapter.class);
                // With no dataObject the tap opens the jump URL without logging a click event;
                // with one, the auth flag decides whether the URL opens at all.
                if (dataObject == null) {
                    UrlNavigator.openUrl(mContext,
                            ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl(), 1);
                } else {
                    if (((EsfHomeMenusBean) dataObject).getAuth().getPass()) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("autoid", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getAutoid()));
                        param.put("readid", ((HomePageBannerBean.AdsBean) data.get(position)).getReadid());
                        param.put("index", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getIndex()));
                        param.put("jump_url", ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl());
                        StatisHelper.onEventWithParams("ESF_CLICK_HOME_BANNER", param);
                        UrlNavigator.openUrl(mContext,
                                ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl(), 1);

                    } else {
                        ((SecondHandHouseHomePageActivity) mContext).getListParamBuilder();
                    }
                }
            }
        });

        // A single banner gets no touch listener, so tapping it never stops or restarts the roll.
        if(data.size() > 1) {

            rrmView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        //按下时，会停止滚动。
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            // The cast keeps only the low 32 bits of the clock, but the int
                            // subtraction on release wraps the same way, so short press durations
                            // still come out right.
                            downTime = (int) System.currentTimeMillis();
                            banner.stopRoll();
                            break;


                        //抬起时，会重新开始滚动
                        case MotionEvent.ACTION_CANCEL:
                            // A cancelled gesture only resumes rolling; it is never counted as a
                            // click.
                            banner.startRoll(banner.getDelayTime());
                            break;
                        case MotionEvent.ACTION_UP:
                            int upX = (int) event.getX();
                            int upY = (int) event.getY();
                            int distanceX = Math.abs(upX - downX);
                            int distanceY = Math.abs(upY - downY);
                            int upTime = (int) System.currentTimeMillis();
                            // 按压时间短且位移小时视为点击
                            if (upTime - downTime < 500 && distanceX < 5 && distanceY < 5) {
                                // The pager's current item is reduced modulo size to an item
                                // index, e.g. item 7 with size 3 reports index 1.
                                if (banner.getOnItemClickListener() != null)
                                    banner.getOnItemClickListener()
                                            .onItemClick(banner.getmPager().getCurrentItem() % size);
                            }
                            banner.startRoll(banner.getDelayTime());
                            break;
                    }

                    // Returning false lets the view handle the event as well, so a tap also
                    // reaches the OnClickListener set above.
                    return false;
                }
            });
        }

        return viewItem;
    }

    /**
     * Must be set before any page with more than one item receives a touch, since the touch
     * listener dereferences banner without a check.
     */
    public void setBanner(SecondHandHouseBanner banner) {
        this.banner = banner;
    }
}
