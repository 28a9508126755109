/*
 * Builds a bottom popup for choosing where an image comes from. The album, camera, house-type and
 * cancel buttons all forward to the caller's click listener, while a help entry records an
 * analytics event and opens the image-tips page. Each constructor sets image_type and the
 * house-type flag before init, because init inflates the layout and calls setlayoutbyType, which
 * reads them to decide which buttons and numbered tips are visible. show then places the popup at
 * the bottom of the screen.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;

import java.util.HashMap;

public class PublishImageTpisPopwindow extends MaskPopupWindow {

    /**
     * Image type codes passed to the constructors; in this class only 0 to 3 change the layout or
     * the analytics parameters.
     */
    public final static int IMAGE_TYPE_IDOOR = 0;
    /*户型图*/
    public final static int IMAGE_TYPE_HOUSETYPE = 1;
    /*集体照*/
    public final static int IMAGE_TYPE_GROUP_PHOTO = 2;
    /*室外场景*/
    public final static int IMAGE_TYPE_OUTDOOR = 3;
    public final static int IMAGE_TYPE_NOTIPS = 4;
    /*身份证*/
    public final static int IMAGE_TYPE_IDCARD = 5;
    /*房产证*/
    public final static int IMAGE_TYPE_PROPERTY = 6;
    /*委托书*/
    public final static int IMAGE_TYPE_PROXY = 7;
    /*实勘报告*/
    public final static int IMAGE_TYPE_PROPERTY_SURVEY = 8;

    private View contentView;
    private TextView mTvTips1, mTvTips2, mTvTips3, mTvTips4;
    private RelativeLayout mRlTips;
    private Context mContext;
    /**
     * Stays -1 when the constructor gives no type, which hides both the tip block and the
     * house-type button and sends the help event without click_tab.
     */
    private int image_type = -1;
    //是否显示户型图选择
    private boolean isShowHouseType = true;
    private int isInsuranceRealSurvey = 0;

    public PublishImageTpisPopwindow(Context context, PopupWindow.OnDismissListener listener, View.OnClickListener clickListener,
                                     int image_type) {
        super(context, listener);
        mContext = context;
        this.image_type = image_type;
        init(context, clickListener);
    }

    public PublishImageTpisPopwindow(Context context, View.OnClickListener clickListener, int image_type) {
        super(context);
        mContext = context;
        this.image_type = image_type;
        init(context, clickListener);
    }

    /**
     * Without a type, image_type stays -1 and the house-type button is disabled as well.
     */
    public PublishImageTpisPopwindow(Context context, View.OnClickListener clickListener) {
        super(context);
        mContext = context;
        isShowHouseType = false;
        init(context, clickListener);
    }

    public PublishImageTpisPopwindow(Context context, View.OnClickListener clickListener, int image_type, boolean isShow) {
        super(context);
        mContext = context;
        this.image_type = image_type;
        isShowHouseType = isShow;
        init(context, clickListener);
    }

    public PublishImageTpisPopwindow(Context context, View.OnClickListener clickListener, int image_type, boolean isShowHouseType, int isInsuranceRealSurvey) {
        super(context);
        mContext = context;
        this.image_type = image_type;
        this.isShowHouseType = isShowHouseType;
        this.isInsuranceRealSurvey = isInsuranceRealSurvey;
        init(context, clickListener);
    }

    private void init(Context context, View.OnClickListener clickListener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.imagetips_layout, null);
        // The listener reads the image_type field at click time, not the type last passed to
        // setlayoutbyType.
        contentView.findViewById(R.id.tips_expm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PublishImageTpisPopwindow.class);
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                // Maps the type to a click_tab code; any other type sends the event with an empty
                // map.
                switch (image_type) {
                    case IMAGE_TYPE_IDOOR:
                        paramsMap.put("click_tab", "snt");
                        break;
                    case IMAGE_TYPE_HOUSETYPE:
                        paramsMap.put("click_tab", "hxt");
                        break;
                    case IMAGE_TYPE_GROUP_PHOTO:
                        paramsMap.put("click_tab", "skhy");
                        break;
                    case IMAGE_TYPE_OUTDOOR:
                        paramsMap.put("click_tab", "swt");
                        break;
                }
                StatisHelper.onEventWithParams("ESF_CLICK_SNTFL_TAB", paramsMap);//实拍图分类事件统计
                // Navigates through ARouter to the tips page, tagging the source with referer_m.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/imageTips")
                        .withString("referer_m", "tjtpfl")
                        .navigation();
            }
        });
        mRlTips = (RelativeLayout) contentView.findViewById(R.id.tips_layout);
        // These four buttons share the caller's listener, which has to tell them apart by view id.
        contentView.findViewById(R.id.pick_form_ablum).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pick_form_camera).setOnClickListener(clickListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pick_form_housetype).setOnClickListener(clickListener);
        mTvTips1 = (TextView) contentView.findViewById(R.id.tips1);
        mTvTips2 = (TextView) contentView.findViewById(R.id.tips2);
        mTvTips3 = (TextView) contentView.findViewById(R.id.tips3);
        mTvTips4 = (TextView) contentView.findViewById(R.id.tips4);
        // Must run after the tip views are looked up above, since it changes their visibility and
        // text.
        setlayoutbyType(image_type);
        setContentView(contentView);
    }


    /**
     * 根据类型设置界面
     */
    public void setlayoutbyType(int type) {
        // The house-type button appears only for type 1 with the flag set; type 1 with
        // isShowHouseType false hides it.
        if (type == IMAGE_TYPE_HOUSETYPE && isShowHouseType) {
            contentView.findViewById(R.id.pick_form_housetype).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.pick_form_housetype).setVisibility(View.GONE);
        }
        // Every view is reset to a default first, so calling again with another type leaves no
        // visibility from the previous call.
        contentView.findViewById(R.id.pick_form_ablum).setVisibility(View.VISIBLE);
        mTvTips1.setVisibility(View.VISIBLE);
        mTvTips2.setVisibility(View.VISIBLE);
        mTvTips3.setVisibility(View.VISIBLE);
        mTvTips4.setVisibility(View.VISIBLE);
        mRlTips.setVisibility(View.GONE);
        if (type == IMAGE_TYPE_IDOOR) {
            mRlTips.setVisibility(View.VISIBLE);
            mTvTips1.setText("1." + mContext.getString(R.string.image_tips1));
            mTvTips2.setText("2." + mContext.getString(R.string.image_tips2));
            mTvTips3.setText("3." + mContext.getString(R.string.image_tips3));
            mTvTips4.setText("4." + mContext.getString(R.string.image_tips4));

        } else if (type == IMAGE_TYPE_OUTDOOR) {
            // Outdoor shows only tips 1 and 3, renumbered as 1 and 2 so the visible list stays in
            // sequence.
            mRlTips.setVisibility(View.VISIBLE);
            mTvTips1.setText("1." + mContext.getString(R.string.image_tips1));
            mTvTips2.setVisibility(View.GONE);
            mTvTips3.setText("2." + mContext.getString(R.string.image_tips3));
            mTvTips4.setVisibility(View.GONE);
        }
    }

    public void show() {
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge.
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes only the flag; the layout follows it on the next setlayoutbyType call.
     */
    public void setIsShowHouseType(boolean isShowHouseType) {
        this.isShowHouseType = isShowHouseType;
    }

    public void setIsInsuranceRealSurvey(int isInsuranceRealSurvey) {
        this.isInsuranceRealSurvey = isInsuranceRealSurvey;
    }

}
