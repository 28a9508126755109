/*
 * Share panel view: inflates a layout with a cancel button and a three-column grid of platform
 * icons fed by PubSnsAdapter. Tapping an icon sends its platform to the popup's OnSnsItemClicked
 * if one is set, or else to the manager's shareStart. The popup is then dismissed and the
 * manager's shareCancel is called. The cancel button runs only that dismissal. setPopupWindow,
 * setShareManager and setIconConfig must all be called before the panel is usable.
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.IconfontUtil;
import com.fenralia.haofangtuo.common.widget.IconTextView;

import java.util.ArrayList;

public class ShareView extends LinearLayout implements View.OnClickListener {

    private Button share_cancel_btn;
    private RecyclerView mIconsGridView;
    private SharePopupWindow mPopupWindow;
    private Context mContext;
    private View mRootView;
    private ShareManager mShareManager;
    private CustomizedUIAdapter mCustomizedUI;
    private PubSnsAdapter mAdapter;
    
    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each dismissal, whether from the cancel button or an icon click, also calls shareCancel, so
     * the manager gets it even after a share has started.
     */
    private void dismissPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareManager != null) {
            mShareManager.shareCancel();
        }
    }

    /**
     * 处理点击事件
     */
    private void doClickEvent(View v, SharePlatform platform) {
        // The popup's external callback takes priority, and the manager is used only when no
        // callback is set. With neither present, the click is dropped.
        if (mPopupWindow != null && mPopupWindow.getmOnSnsItemClicked() != null) {
            mPopupWindow.getmOnSnsItemClicked().onItemClick(mPopupWindow, v, platform);
        } else if (mShareManager != null) {
            mShareManager.shareStart(platform);
        }
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // Inflated without a parent, so the XML root's layout_ attributes are ignored; addView
        // later attaches it with this LinearLayout's default params.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.pub_new_sns_layout_share, null);
        share_cancel_btn = (Button)mRootView.findViewById(R.id.share_cancel_btn);
        mIconsGridView = (RecyclerView)mRootView.findViewById(R.id.share_recyclerview);
        mAdapter = new PubSnsAdapter(this.mContext);
        mIconsGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mIconsGridView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new PubSnsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, SharePlatform snsPlatform) {
                // The platform comes from the view tag written in onBindViewHolder, not from the
                // snsPlatform argument; both come from the same ShareIcon.
                doClickEvent(view, (SharePlatform)view.getTag());
                // Dismissal follows the click handling, so the callback still sees an open popup.
                dismissPopupWindow();
            }

        });
        share_cancel_btn.setOnClickListener(this);
        addView(mRootView);
    }

    public SharePopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public ShareManager getShareManager() {
        return mShareManager;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button registers this listener; icon clicks go through the adapter
        // callback.
        if (v == share_cancel_btn) {
            dismissPopupWindow();
            DevUtil.i("--->xyz", "share_cancel_btn onClick");
        }
    }

    public void setCustomizedUI(CustomizedUIAdapter customizedUI) {
        // A null adapter keeps the default look. For each of the three backgrounds, a resource id
        // of 0 keeps the layout's own background.
        if (customizedUI != null) {
            mCustomizedUI = customizedUI;
            int popupWindowBackground = mCustomizedUI.getPopupWindowBackground();
            if (popupWindowBackground != 0) {
                mRootView.setBackgroundResource(popupWindowBackground);
            }

            int cancelBackground = mCustomizedUI.getCancelBackground();
            if (cancelBackground != 0) {
                share_cancel_btn.setBackgroundResource(cancelBackground);
            }

            int iconsBackground = mCustomizedUI.getIconsBackground();
            if (iconsBackground != 0) {
                mIconsGridView.setBackgroundResource(iconsBackground);
            }
        }
    }

    public void setIconConfig(ShareViewIcons iconConfig) {
        // Replaces the adapter's list and redraws the whole grid. This has to happen before the
        // grid is laid out, because getItemCount reads the list's size.
        mAdapter.setIcons(iconConfig.getShareIcons());
        mAdapter.notifyDataSetChanged();
    }

    public void setPopupWindow(SharePopupWindow popupWindow) {
        this.mPopupWindow = popupWindow;
    }

    public void setShareManager(ShareManager shareManager) {
        this.mShareManager = shareManager;
    }
    /**
     * Binds each ShareIcon to one IconTextView cell, storing the icon's platform as the view tag
     * so click handlers can read it back.
     */
    static class PubSnsAdapter extends RecyclerView.Adapter<PubSnsAdapter.ItemHolder> {

        private ArrayList<ShareIcon> mIcons;
        private Context context;
        private OnItemClickLitener mOnItemClickLitener;
        public PubSnsAdapter(Context context) {
            this.context = context;
        }
        public PubSnsAdapter(ArrayList<ShareIcon> icons, Context context) {
            this.mIcons = icons;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Requires mIcons to have been set by setIcons or the two-argument constructor.
            return mIcons.size() > 0 ? mIcons.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            ShareIcon shareIcon = mIcons.get(position);
            // A null entry leaves the cell unstyled, but the click listener below is still
            // attached and checks for null again on tap.
            if (shareIcon != null) {
                holder.tvIcon.setIconColor(shareIcon.getIconColor());
                holder.tvIcon.setTextColor(shareIcon.getIconTextColor());
                holder.tvIcon.setTextSize(shareIcon.getIconTextSize());
                holder.tvIcon.setIconSize(shareIcon.getIconSize());

                holder.tvIcon.setTag(shareIcon.getPlatform());
                holder.tvIcon.setText(shareIcon.getIconTitle());

                // A background id of 0 keeps the cell's current background, and the same holds for
                // the icon background below.
                int backgroundResId = shareIcon.getBackgroundResId();
                if (backgroundResId != 0) {
                    holder.tvIcon.setBackgroundResource(backgroundResId);
                }
                int iconBackgroudResId = shareIcon.getIconBackgroudResId();
                if (iconBackgroudResId != 0) {
                    holder.tvIcon.getIconView().setBackgroundResource(iconBackgroudResId);
                }
                IconfontUtil.setIcon(context, holder.tvIcon.getIconView(), shareIcon.getIcon());
            }
            // A listener is attached only if one exists at bind time; ShareView sets it in
            // initView, before any binding can happen.
            if (mOnItemClickLitener != null) {
                holder.tvIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the icon up by the position captured at bind time, so the list
                        // must not change between binding and the tap.
                        ShareIcon clickedIcon = mIcons.get(position);
                        if (clickedIcon != null) {
                            mOnItemClickLitener.onItemClick(holder.tvIcon, clickedIcon.getPlatform());
                        }
                    }
                });
            }
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
           // Inflated without a parent, so the item XML's root layout_ attributes are not applied.
           return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.pub_share_item_layout, null));
        }
        public void setIcons(ArrayList<ShareIcon> icons) {
            mIcons = icons;
        }
        public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
            mOnItemClickLitener = onItemClickLitener;
        }
        class ItemHolder extends RecyclerView.ViewHolder {
            IconTextView tvIcon;
            public ItemHolder(View itemView) {
                super(itemView);
                tvIcon = (IconTextView) itemView.findViewById(R.id.pub_share_item_icon_text_view);
            }
        }
        /**
         * Reports the tapped cell view together with its platform.
         */
        interface OnItemClickLitener{
            void onItemClick(View v, SharePlatform snsPlatform);
        }
        
    }
}
