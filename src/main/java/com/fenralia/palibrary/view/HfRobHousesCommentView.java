/*
 * A custom view that renders one comment card: portrait, name, mobile, approval badge, guide and
 * deal counts, two expandable texts and a pair of praise and stamp buttons. setCommentInfo stores
 * the CommentInfo, icon set and image loader. Then initIcons paints the glyphs, and onRefreshUI
 * fills the widgets and rebinds their listeners. A button click runs dealPraiseClickBusiness,
 * which edits the counts and iOperate on the shared CommentInfo, updates the labels and reports to
 * CommentListener; refreshPraiseClickStatus then sets which button is active. The bottom row can
 * be hidden by attribute or by setDisplayBottom.
 */
package com.fenralia.palibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.api.entity.robhouse.CommentInfo;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.helper.imageloader.ImageLoader;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.RoundImageView;
import com.melbetor.android.library.widget.view.BaseCustomView;
import com.melbetor.android.library.widget.view.ExpandableTextView;
import com.melbetor.android.library.widget.view.PraiseView;

public class HfRobHousesCommentView extends BaseCustomView {
    /**
     * Operate codes shared with CommentInfo.getiOperate: 0 clears any choice, 1 marks a praise and
     * 2 marks a stamp.
     */
    public static final int PRAISE_CANEL = 0;
    public static final int PRAISE_PRAISE = 1;
    public static final int PRAISE_TEAMP = 2;
    private LinearLayout mBottomLL;
    /**
     * Shared mutable model. The click handlers and expand listeners write back into it, so state
     * set here persists in this same CommentInfo object.
     */
    CommentInfo mCommentInfo;
    CommentBusinessListener mCommentBusinessListener;
    private CommentListener mCommentListener;
    private ExpandableTextView mDianPingETV;
    private RoundImageView mHeadPortraitRIV;
    private TextView mIconLeadNum;
    private TextView mIconRZ;
    private TextView mIconTradeNum;
    private HfRobHousesCommentViewIcons mIcons;
    private ImageLoader mImageLoader;
    private TextView mLeadNumTV;
    private TextView mMobileTV;
    private TextView mNameTV;
    private PraiseView mPraisePV;
    private ExpandableTextView mSelfETV;
    private PraiseView mStepOnPV;
    private TextView mTradeNumTV;


    public HfRobHousesCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HfRobHousesCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HfRobHousesCommentView(Context context) {
        super(context);
    }

    /**
     * Applies a click according to the current iOperate. From 0, a praise adds one praise and a
     * stamp adds one stamp. From 1, a cancel removes one praise and a stamp is ignored. From 2, a
     * cancel removes one stamp and a praise is ignored. praiseTarget stays 1 only where the praise
     * button is concerned. Example: state 0 with 4 praises, then a praise click, gives "(5)",
     * requestPraise(1, 1) and state 1. A cancel then gives 4 and requestPraise(0, 1).
     */
    final void dealPraiseClickBusiness(int operate) {
        // 1 when the praise button is concerned, 0 when the stamp button is
        int praiseTarget = 1;
        switch (mCommentInfo.getiOperate()) {
            case 0:
                if (operate == PRAISE_PRAISE) {
                    mCommentInfo.setiPraiseCount(1 + mCommentInfo.getiPraiseCount());
                } else if (operate == PRAISE_TEAMP) {
                    mCommentInfo.setiStampCount(1 + mCommentInfo.getiStampCount());
                    praiseTarget = 0;
                } else {
                    praiseTarget = 0;
                }
                break;
            case 1:
                if (operate == 0) {
                    mCommentInfo.setiPraiseCount(-1 + mCommentInfo.getiPraiseCount());
                } else if (operate == PRAISE_TEAMP) {
                    // An ignored click returns here, and in state 2 below, before the labels, the
                    // listener or iOperate are touched.
                    return;
                }
                break;
            case 2:
                if (operate == 0) {
                    mCommentInfo.setiStampCount(-1 + mCommentInfo.getiStampCount());
                    praiseTarget = 0;
                } else {
                    if (operate == PRAISE_PRAISE) {
                        return;
                    }
                    praiseTarget = 0;
                }
                break;
            default:
                praiseTarget = 0;
        }
        mPraisePV.setContent(formatPraiseNumber(mCommentInfo.getiPraiseCount()));
        mStepOnPV.setContent(formatPraiseNumber(mCommentInfo.getiStampCount()));
        // The listener is called before iOperate is updated, so it still sees the previous state
        // together with the new counts.
        this.requestPraise(operate, praiseTarget);
        mCommentInfo.setiOperate(operate);
    }


    /**
     * Wraps the count in parentheses, so 7 becomes "(7)".
     */
    private String formatPraiseNumber(int count) {
        return '(' + Integer.toString(count) + ')';
    }

    /**
     * Does nothing without an icon set, leaving the glyphs as they were.
     */
    private void initIcons() {
        if (mIcons != null) {
            IconfontUtil.setIcon(mContext, mIconRZ, new Icon[]{mIcons.rz});
            IconfontUtil.setIcon(mContext, this.mIconLeadNum, new Icon[]{mIcons.lead});
            IconfontUtil.setIcon(mContext, this.mIconTradeNum, new Icon[]{mIcons.trade});
            mPraisePV.setPraiseIcon(mIcons.praise, "赞");
            mStepOnPV.setPraiseIcon(mIcons.stepOn, "踩");
            mSelfETV.setIconUpAndDown(mIcons.upArrow, mIcons.downArrow);
            mDianPingETV.setIconUpAndDown(mIcons.upArrow, mIcons.downArrow);
        }
    }

    private void onRefreshUI() {
        if (mCommentInfo != null) {
            // Approval status 1 paints the badge orange and 0 paints it gray. Any other value
            // leaves the current color.
            if (mCommentInfo.getiApproveStatus() == 1) {
                color(mIconRZ, R.color.androidlib_color_orange);
            } else if (mCommentInfo.getiApproveStatus() == 0) {
                color(mIconRZ, R.color.androidlib_color_gray);
            }

            // The portrait loads only when both a loader and an icon set are present. The set's
            // image id is passed along as the fallback, with a requested size of 60 by 60.
            if (mImageLoader != null) {
                if (mIcons != null) {
                    int imageId = mIcons != null ? mIcons.getImageId() : 0;
                    mImageLoader.loadImage(mHeadPortraitRIV, mCommentInfo.getsImgUrl(), imageId, 60, 60);

                }


            }

            mNameTV.setText(mCommentInfo.getsName());
            mMobileTV.setText(mCommentInfo.getsMobile());
            // The guide and deal counts are shown as the number followed by a unit suffix.
            mLeadNumTV.setText(mCommentInfo.getiGuideCount() + "次");
            mTradeNumTV.setText(mCommentInfo.getiDealCount() + "套");
            // The stored expand flags restore each text's expanded state. The listeners below
            // write user toggles back into the model.
            this.mSelfETV.setExpand(mCommentInfo.getsIntroduce(), mCommentInfo.isbExpandSelf());
            this.mDianPingETV.setExpand(mCommentInfo.getsComment(), mCommentInfo.isbExpandReview());
            this.mPraisePV.setContent(formatPraiseNumber(mCommentInfo.getiPraiseCount()));
            this.mStepOnPV.setContent(formatPraiseNumber(mCommentInfo.getiStampCount()));
            refreshPraiseClickStatus();
            mSelfETV.setOnExpandChangeListener(new ExpandableTextView.OnExpandChangeListener() {
                public void onClickExpandChange(boolean expand) {
                    mCommentInfo.setbExpandSelf(expand);
                }
            });
            mDianPingETV.setOnExpandChangeListener(new ExpandableTextView.OnExpandChangeListener() {
                public void onClickExpandChange(boolean expand) {
                    mCommentInfo.setbExpandReview(expand);
                }
            });
            // Listeners are rebound on every refresh so they act on the current model. After each
            // click, the button states are recomputed from the new iOperate.
            this.mPraisePV.setPraiseListener(new PraiseView.PraiseListener() {
                public void onClickPraise(boolean praised) {
                    if (praised) {
                        dealPraiseClickBusiness(PRAISE_PRAISE);
                    } else {
                        dealPraiseClickBusiness(PRAISE_CANEL);
                    }

                    HfRobHousesCommentView.this.refreshPraiseClickStatus();
                }
            });
            // Without a CommentBusinessListener, clicks on either button are always allowed.
            this.mPraisePV.setPraiseBusinessListener(new PraiseView.PraiseBusinessListener() {
                public boolean isCanClickPraise() {
                    return mCommentBusinessListener != null ? mCommentBusinessListener.isCanClickPraise() : true;
                }
            });
            this.mStepOnPV.setPraiseListener(new PraiseView.PraiseListener() {
                public void onClickPraise(boolean praised) {
                    if (praised) {
                        dealPraiseClickBusiness(PRAISE_TEAMP);
                    } else {
                        dealPraiseClickBusiness(PRAISE_CANEL);
                    }

                    refreshPraiseClickStatus();
                }
            });
            this.mStepOnPV.setPraiseBusinessListener(new PraiseView.PraiseBusinessListener() {
                public boolean isCanClickPraise() {
                    return mCommentBusinessListener != null ? mCommentBusinessListener.isCanClickPraise() : true;
                }
            });
        }
    }

    /**
     * Only one choice can be active: state 1 locks the stamp button, state 2 locks the praise
     * button and state 0 frees both. Any other value leaves both buttons as they were. It reads
     * mCommentInfo without a null check, so it must run only once a model is set.
     */
    final void refreshPraiseClickStatus() {
        if (mCommentInfo.getiOperate() == 0) {
            mPraisePV.setClickAble(true);
            mStepOnPV.setClickAble(true);
        } else if (mCommentInfo.getiOperate() == 1) {
            mPraisePV.setClickAble(true);
            mStepOnPV.setClickAble(false);
        } else if (mCommentInfo.getiOperate() == 2) {
            mPraisePV.setClickAble(false);
            mStepOnPV.setClickAble(true);
        }

        if (mCommentInfo.getiOperate() == 0) {
            mPraisePV.setPraiseStatus(false);
            mStepOnPV.setPraiseStatus(false);
        } else if (mCommentInfo.getiOperate() == 1) {
            mPraisePV.setPraiseStatus(true);
            mStepOnPV.setPraiseStatus(false);
        } else if (mCommentInfo.getiOperate() == 2) {
            mPraisePV.setPraiseStatus(false);
            mStepOnPV.setPraiseStatus(true);
        }

    }

    /**
     * The listener receives operate 0 to clear or 1 to set, and praiseTarget tells praise (1) from
     * stamp (0). A stamp (2) is therefore sent as 1 with target 0, and nothing is sent without a
     * listener.
     */
    private void requestPraise(int operate, int praiseTarget) {
        if (this.mCommentListener != null) {
            if (operate == PRAISE_TEAMP) {
                operate = 1;
            }

            this.mCommentListener.requestPraiseOnline(mCommentInfo, operate, praiseTarget);
        }

    }


    public CommentInfo getCommentInfo() {
        return mCommentInfo;
    }


    public int getInnerViewId() {
        return R.layout.pub_business_view_rob_houses_comment;
    }


    /**
     * Looks up every child widget. The other methods use these fields, so they stay null until
     * this has run.
     */
    public void initBind(Context context) {
        mIconRZ = this.findTextView(R.id.pub_business_rob_houses_comment_rz_icon);
        mIconLeadNum = findTextView(R.id.pub_business_rob_houses_comment_lead_num_icon);
        mIconTradeNum = findTextView(R.id.pub_business_rob_houses_comment_trade_num_icon);
        mHeadPortraitRIV = (RoundImageView) innerView.findViewById(R.id.pub_business_rob_houses_comment_riv);
        mNameTV = findTextView(R.id.pub_business_rob_houses_comment_name_tv);
        mMobileTV = findTextView(R.id.pub_business_rob_houses_comment_mobile_tv);
        mLeadNumTV = findTextView(R.id.pub_business_rob_houses_comment_lead_num_tv);
        mTradeNumTV = findTextView(R.id.pub_business_rob_houses_comment_trade_num_tv);
        mSelfETV = (ExpandableTextView) innerView.findViewById(R.id.pub_business_rob_houses_comment_myself_etv);
        mDianPingETV = (ExpandableTextView) innerView.findViewById(R.id.pub_business_rob_houses_comment_dianping_etv);
        mPraisePV = (PraiseView) innerView.findViewById(R.id.pub_business_rob_houses_comment_zan_pv);
        mStepOnPV = (PraiseView) innerView.findViewById(R.id.pub_business_rob_houses_comment_cai_pv);
        this.mBottomLL = (LinearLayout) this.innerView.findViewById(R.id.bottom_ll);
    }


    public void onClick(View v) {

    }

    /**
     * The fields are stored before initIcons and onRefreshUI because both read them. A null
     * commentInfo skips the refresh.
     */
    public void setCommentInfo(CommentInfo commentInfo, HfRobHousesCommentViewIcons icons, ImageLoader imageLoader) {
        mCommentInfo = commentInfo;
        mIcons = icons;
        this.mImageLoader = imageLoader;
        initIcons();
        onRefreshUI();
    }

    public void setCommentListener(CommentListener listener) {
        mCommentListener = listener;
    }

    /**
     * Reads the display_bottom flag, true by default, and shows or hides the bottom row. mBottomLL
     * must already be bound by initBind. The TypedArray is recycled afterwards.
     */
    public void setCustomAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HfRobHousesCommentView);
        boolean showBottom = array.getBoolean(R.styleable.HfRobHousesCommentView_HfRobHousesCommentView_display_bottom, true);
        if (showBottom) {
            this.mBottomLL.setVisibility(View.VISIBLE);
        } else {
            this.mBottomLL.setVisibility(View.GONE);
        }
        array.recycle();
    }

    public void setDisplayBottom(boolean display) {
        if (display) {
            this.mBottomLL.setVisibility(View.VISIBLE);
        } else {
            this.mBottomLL.setVisibility(View.GONE);
        }

    }

    public void setmCommentBusinessListener(CommentBusinessListener listener) {
        mCommentBusinessListener = listener;
    }


    /**
     * Receives each applied click; see requestPraise for the meaning of the argument codes.
     */
    public interface CommentListener {
        void requestPraiseOnline(CommentInfo commentInfo, int operate, int praiseTarget);
    }

    /**
     * Consulted by both buttons before a click is accepted.
     */
    public interface CommentBusinessListener {
        boolean isCanClickPraise();
    }
}
