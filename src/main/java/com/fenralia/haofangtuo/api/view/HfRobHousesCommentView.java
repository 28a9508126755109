/*
 * Displays one rob-houses comment: the author's avatar, name, mobile, guide and deal counts, an
 * expandable self-introduction and review, and praise and step-on toggles with their counts. A
 * caller binds data with setCommentInfo. That call applies the icon set and then pushes the
 * CommentInfo fields into the child views that initBind looked up. The view writes back into that
 * same CommentInfo object: its expand flags, the praise and step-on counts, and iOperate, the
 * current vote state. A vote click goes through dealPraiseClickBusiness, which changes the counts
 * locally and reports the change to CommentListener; refreshPraiseClickStatus then locks the
 * opposite toggle.
 */
package com.fenralia.haofangtuo.api.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robhouse.CommentInfo;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.RoundImageView;
import com.melbetor.android.library.widget.view.BaseCustomView;
import com.melbetor.android.library.widget.view.ExpandableTextView;
import com.melbetor.android.library.widget.view.PraiseView;

public class HfRobHousesCommentView extends BaseCustomView {

    /**
     * The caller's object, changed in place by vote and expand clicks so that it matches what the
     * view shows.
     */
    private CommentInfo mCommentInfo;

    /**
     * May be null; then the icons and the avatar image are skipped.
     */
    private HfRobHousesCommentViewIcons mIcons;

    private TextView mIconRZ;

    private TextView mIconLeadNum;

    private TextView mIconTradeNum;

    private RoundImageView mHeadPortraitRIV;

    private CommentListener mCommentListener;

    private CommentBusinessListener mCommentBusinessListener;

    private TextView mNameTV;

    private TextView mMobileTV;

    private TextView mLeadNumTV;

    private TextView mTradeNumTV;

    private ExpandableTextView mSelfETV;

    private ExpandableTextView mDianPingETV;

    private PraiseView mPraisePV;

    private PraiseView mStepOnPV;

    private LinearLayout mBottomLL;

    /**
     * Vote states stored in CommentInfo.iOperate: 0 is no vote, 1 is praised, 2 is stepped on.
     */
    public static final int PRAISE_CANEL = 0;
    public static final int PRAISE_PRAISE = 1;
    public static final int PRAISE_TEAMP = 2;

    public CommentInfo getCommentInfo() {
        return mCommentInfo;
    }

    public HfRobHousesCommentView(Context context) {
        super(context);
    }

    public HfRobHousesCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HfRobHousesCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getInnerViewId() {
        return R.layout.pub_business_view_rob_houses_comment;
    }


    @Override
    public void setCustomAttributes(Context context, AttributeSet attrs) {
        // mBottomLL is dereferenced below, so initBind must have bound it before this method runs.
        TypedArray a = context.obtainStyledAttributes(attrs, com.fenralia.palibrary.R.styleable.HfRobHousesCommentView);

        // first attribute: whether the bottom bar is shown
        boolean disPlay = a.getBoolean(com.fenralia.palibrary.R.styleable.HfRobHousesCommentView_HfRobHousesCommentView_display_bottom, true);
        // The attribute defaults to true, so the bottom bar shows when the attribute is absent.
        if(disPlay){
            mBottomLL.setVisibility(VISIBLE);
        }else{
            mBottomLL.setVisibility(GONE);
        }
        // A TypedArray must be recycled once read; it is not touched after this call.
        a.recycle();
    }

    @Override
    public void initBind(Context context) {

        this.mIconRZ = findTextView(R.id.pub_business_rob_houses_comment_rz_icon);
        this.mIconLeadNum = findTextView(R.id.pub_business_rob_houses_comment_lead_num_icon);
        this.mIconTradeNum = findTextView(R.id.pub_business_rob_houses_comment_trade_num_icon);

        this.mHeadPortraitRIV = (RoundImageView) innerView.findViewById(R.id.pub_business_rob_houses_comment_riv);
        this.mNameTV = findTextView(R.id.pub_business_rob_houses_comment_name_tv);
        this.mMobileTV = findTextView(R.id.pub_business_rob_houses_comment_mobile_tv);

        this.mLeadNumTV = findTextView(R.id.pub_business_rob_houses_comment_lead_num_tv);
        this.mTradeNumTV = findTextView(R.id.pub_business_rob_houses_comment_trade_num_tv);

        this.mSelfETV = (ExpandableTextView) innerView.findViewById(R.id.pub_business_rob_houses_comment_myself_etv);
        this.mDianPingETV = (ExpandableTextView) innerView.findViewById(R.id.pub_business_rob_houses_comment_dianping_etv);

        this.mPraisePV = (PraiseView) innerView.findViewById(R.id.pub_business_rob_houses_comment_zan_pv);
        this.mStepOnPV = (PraiseView) innerView.findViewById(R.id.pub_business_rob_houses_comment_cai_pv);
        this.mBottomLL = (LinearLayout) innerView.findViewById(R.id.bottom_ll);
    }

    @Override
    public void onClick(View v) {

    }


   /**
    * Icons are stored before initIcons runs because that method reads mIcons. Calling this again
    * with a new CommentInfo rebinds every listener below to the new object.
    */
   public void setCommentInfo(CommentInfo commentInfo, HfRobHousesCommentViewIcons icons) {
        this.mCommentInfo = commentInfo;
        this.mIcons = icons;
        initIcons();
        onRefreshUI();
    }

    /**
     * Does nothing when no icon set was given, leaving whatever the layout already shows.
     */
    private void initIcons() {
        if (mIcons != null) {
            IconfontUtil.setIcon(mContext, mIconRZ, new Icon[]{mIcons.rz});
            IconfontUtil.setIcon(mContext, mIconLeadNum, new Icon[]{mIcons.lead});
            IconfontUtil.setIcon(mContext, mIconTradeNum, new Icon[]{mIcons.trade});
            this.mPraisePV.setPraiseIcon(mIcons.praise, "赞");
            this.mStepOnPV.setPraiseIcon(mIcons.stepOn, "踩");

            mSelfETV.setIconUpAndDown(mIcons.upArrow, mIcons.downArrow);
            mDianPingETV.setIconUpAndDown(mIcons.upArrow, mIcons.downArrow);
        }
    }

    private void onRefreshUI() {
        if (mCommentInfo != null) {
            // Status 1 colours the certification icon orange and 0 colours it gray. Any other
            // value leaves the colour from the previous bind unchanged.
            if (mCommentInfo.getiApproveStatus() == 1) {
                color(mIconRZ,R.color.androidlib_color_orange);
            } else if (mCommentInfo.getiApproveStatus() == 0) {
                color(mIconRZ, R.color.androidlib_color_gray);
            }

            // The avatar is requested only when an icon set exists; its imageId goes to
            // ImageLoader with the fixed arguments 60, 60 and true.
            if (mIcons != null) {
                int imageId = 0;
                if (mIcons != null) {
                    imageId = mIcons.getImageId();
                }
                ImageLoader.displayImage(mHeadPortraitRIV, mCommentInfo.getsImgUrl(), imageId, 60, 60, true);
            }

            this.mNameTV.setText(mCommentInfo.getsName());
            this.mMobileTV.setText(mCommentInfo.getsMobile());

            // Counts get a unit suffix: a guide count of 3 shows as 3次 and a deal count of 2 shows
            // as 2套.
            this.mLeadNumTV.setText(mCommentInfo.getiGuideCount() + "次");
            this.mTradeNumTV.setText(mCommentInfo.getiDealCount() + "套");

            // Expanded state is restored from the CommentInfo flags, which the expand listeners
            // below keep current.
            this.mSelfETV.setExpand(mCommentInfo.getsIntroduce(), mCommentInfo.isbExpandSelf());
            this.mDianPingETV.setExpand(mCommentInfo.getsComment(), mCommentInfo.isbExpandReview());

            this.mPraisePV.setContent(formatPraiseNumber(mCommentInfo.getiPraiseCount()));
            this.mStepOnPV.setContent(formatPraiseNumber(mCommentInfo.getiStampCount()));

            // Sets the enabled and checked state of both toggles from the stored iOperate before
            // any click.
            refreshPraiseClickStatus();

            this.mSelfETV.setOnExpandChangeListener(new ExpandableTextView.OnExpandChangeListener() {
                @Override
                public void onClickExpandChange(boolean isExpand) {
                    mCommentInfo.setbExpandSelf(isExpand);
                }
            });

            this.mDianPingETV.setOnExpandChangeListener(new ExpandableTextView.OnExpandChangeListener() {
                @Override
                public void onClickExpandChange(boolean isExpand) {
                    mCommentInfo.setbExpandReview(isExpand);
                }
            });


            // currentStatus is the toggle's new state: true records a praise and false cancels it.
            // The refresh afterwards locks or unlocks the step-on toggle.
            this.mPraisePV.setPraiseListener(new PraiseView.PraiseListener() {
                @Override
                public void onClickPraise(boolean currentStatus) {
                    if (currentStatus == true) {
                        dealPraiseClickBusiness(PRAISE_PRAISE);
                    } else {
                        dealPraiseClickBusiness(PRAISE_CANEL);
                    }
                    refreshPraiseClickStatus();
                }
            });

            // The listener field is read at click time; with none set, the click is allowed.
            this.mPraisePV.setPraiseBusinessListener(new PraiseView.PraiseBusinessListener() {

                @Override
                public boolean isCanClickPraise() {
                    if (mCommentBusinessListener != null) {
                        return mCommentBusinessListener.isCanClickPraise();
                    }
                    return true;
                }
            });

            // Same flow as praise, but a true status records a step-on (2).
            this.mStepOnPV.setPraiseListener(new PraiseView.PraiseListener() {
                @Override
                public void onClickPraise(boolean currentStatus) {
                    if (currentStatus == true) {
                        dealPraiseClickBusiness(PRAISE_TEAMP);
                    } else {
                        dealPraiseClickBusiness(PRAISE_CANEL);
                    }
                    refreshPraiseClickStatus();
                }
            });

            this.mStepOnPV.setPraiseBusinessListener(new PraiseView.PraiseBusinessListener() {
                @Override
                public boolean isCanClickPraise() {
                    if (mCommentBusinessListener != null) {
                        return mCommentBusinessListener.isCanClickPraise();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Moves iOperate from its stored value to targetStatus, adjusts the matching count and sends
     * the request. Example: iOperate 0, praise count 5, target 1 gives count 6, shown as (6), then
     * requestPraise(1, 1), and iOperate becomes 1.
     */
    private void dealPraiseClickBusiness(int targetStatus) {
        int oldOperate = mCommentInfo.getiOperate();
        // 1 when the change concerns the praise count, 0 when it concerns the step-on count
        int iType = 1;
        switch (oldOperate) {
            case PRAISE_CANEL:
                if (targetStatus == PRAISE_PRAISE) {
                    mCommentInfo.setiPraiseCount(mCommentInfo.getiPraiseCount() + 1);
                } else if (targetStatus == PRAISE_TEAMP) {
                    mCommentInfo.setiStampCount(mCommentInfo.getiStampCount() + 1);
                    iType = 0;
                } else {
                    iType = 0;
                }
                break;
            // A switch from praise straight to step-on returns early, so the counts, the request
            // and iOperate all stay unchanged.
            case PRAISE_PRAISE:
                if (targetStatus == PRAISE_CANEL) {
                    mCommentInfo.setiPraiseCount(mCommentInfo.getiPraiseCount() - 1);
                } else if (targetStatus == PRAISE_TEAMP) {
                    return;
                }
                break;
            // Cancelling a step-on decrements the stamp count with iType 0. A switch straight to
            // praise returns early, as in the case above.
            case PRAISE_TEAMP:
                if (targetStatus == PRAISE_CANEL) {
                    mCommentInfo.setiStampCount(mCommentInfo.getiStampCount() - 1);
                    iType = 0;
                } else if (targetStatus == PRAISE_PRAISE) {
                    return;
                } else {
                    iType = 0;
                }
                break;
            // An unknown stored state changes no count but still sends a request with iType 0.
            default:
                iType = 0;
                break;
        }

        this.mPraisePV.setContent(formatPraiseNumber(mCommentInfo.getiPraiseCount()));
        this.mStepOnPV.setContent(formatPraiseNumber(mCommentInfo.getiStampCount()));

        // The request is sent before iOperate is updated, so the listener sees the new counts
        // together with the old iOperate.
        requestPraise(targetStatus, iType);
        mCommentInfo.setiOperate(targetStatus);
    }

    /**
     * When praised, step-on is disabled; when stepped on, praise is disabled; so only the active
     * vote can be undone. iOperate values other than 0, 1 and 2 leave both toggles as they were.
     */
    private void refreshPraiseClickStatus() {

        if (mCommentInfo.getiOperate() == PRAISE_CANEL) {
            this.mPraisePV.setClickAble(true);
            this.mStepOnPV.setClickAble(true);
        } else if (mCommentInfo.getiOperate() == PRAISE_PRAISE) {
            this.mPraisePV.setClickAble(true);
            this.mStepOnPV.setClickAble(false);
        } else if (mCommentInfo.getiOperate() == PRAISE_TEAMP) {
            this.mPraisePV.setClickAble(false);
            this.mStepOnPV.setClickAble(true);
        }

        if (mCommentInfo.getiOperate() == PRAISE_CANEL) {
            this.mPraisePV.setPraiseStatus(false);
            this.mStepOnPV.setPraiseStatus(false);
        } else if (mCommentInfo.getiOperate() == PRAISE_PRAISE) {
            this.mPraisePV.setPraiseStatus(true);
            this.mStepOnPV.setPraiseStatus(false);
        } else if (mCommentInfo.getiOperate() == PRAISE_TEAMP) {
            this.mPraisePV.setPraiseStatus(false);
            this.mStepOnPV.setPraiseStatus(true);
        }
    }

    /**
     * Collapses both 1 and 2 to 1, so the listener gets operate 1 for any vote and 0 for a cancel,
     * with iType telling praise (1) from step-on (0). For example, cancelling a step-on sends (0,
     * 0). With no listener nothing is sent, though the counts were already changed locally.
     */
    private void requestPraise(int iOperate, int iType) {
        if (mCommentListener != null) {
            int processOperate = iOperate;
            if (iOperate == PRAISE_TEAMP || iOperate == PRAISE_PRAISE) {
                processOperate = 1;
            }
            mCommentListener.requestPraiseOnline(mCommentInfo, processOperate, iType);
        }
    }

    /**
     * Wraps the count in parentheses, so 12 becomes (12).
     */
    private String formatPraiseNumber(int number) {
        return "(" + number + ")";
    }

    public void setCommentListener(CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    /**
     * Receives the CommentInfo after its counts change, the collapsed operate (0 or 1) and iType.
     */
    public interface CommentListener {
        void requestPraiseOnline(CommentInfo commentInfo, int iOperate, int iType);
    }

    public void setDisplayBottom(boolean isDisplay){
        if(isDisplay){
            mBottomLL.setVisibility(VISIBLE);
        }else{
            mBottomLL.setVisibility(GONE);
        }
    }

    /**
     * Its answer is what both PraiseViews get from isCanClickPraise.
     */
    public interface CommentBusinessListener {
        boolean isCanClickPraise();
    }

    /**
     * Takes effect on the next click, since both gate callbacks read this field only when invoked.
     */
    public void setmCommentBusinessListener(CommentBusinessListener mCommentBusinessListener) {
        this.mCommentBusinessListener = mCommentBusinessListener;
    }
}
