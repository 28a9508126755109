/*
 * Shows the share panel as a full-screen popup holding a three-column grid of platform icons, a
 * close icon and an optional copy entry. show rebuilds every view through initView, which reads
 * the copy listener only at that moment, so that listener must be set before show. The platform
 * callback, share handler and media type are read only when an icon is clicked. An icon click
 * passes the platform first to the platform callback and then to the share handler, and then
 * closes the popup.
 */
package com.fenralia.haofangtuo.common.share;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.common.R;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;

/**
 * 分享弹出框
 */
public class ShareDialog {

    private Context context;
    private PopupWindow popupWindow;
    private IconTextView cancelIcon;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private ShareIconAdapter adapter;
    private IShare.SharePlatformCallback shareListener;
    private View contentView;
    private ShareBase shareHandler;

    private IShare.ShareDismissCallback copyListener; //点击复制执行事件
    private IShare.ShareCallback closeListener;//点击关闭是的回调

    private LinearLayout trueLayout;
    private TextView copyView;

    /**
     * Y of the last ACTION_DOWN on the root layout, compared on ACTION_UP to decide whether the
     * touch began above the panel.
     */
    private float touchDownY;

    /**
     * Handed to the share handler with the chosen platform; stays null unless setMediaType is
     * called.
     */
    private SnsMedia.SnsMediaType mediaType;

    public ShareDialog(Context context) {
        this.context = context;
    }

    /**
     * Runs on every show, so each show inflates a new layout and creates a new PopupWindow and
     * adapter instead of reusing earlier ones.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pub_new_sns_layout_share, null, false);
        // The popup fills the window and is focusable, so it takes the back key; the visible panel
        // is sized separately below.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        cancelIcon = (IconTextView) contentView.findViewById(R.id.tv_share_cancel_icon);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.share_recyclerview);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.share_pop_root_layout);

        trueLayout = (LinearLayout) contentView.findViewById(R.id.pop_true_layout);
        copyView = (TextView) contentView.findViewById(R.id.tv_share_copy);

        // Pins the root layout to the bottom of its RelativeLayout parent at its content height.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        rootLayout.setLayoutParams(relativeParams);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        adapter = new ShareIconAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (shareHandler != null) {
                    shareHandler.release();
                }
            }
        });
        adapter.setItemClickListener(new ShareIconAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(View view, SnsPlatform platform) {
                // The platform comes from the view's tag, which bindItem set to the icon's
                // platform; sharing is dispatched before dismiss, so the handler's share call runs
                // before the close releases it.
                SnsPlatform snsPlatform = (SnsPlatform) view.getTag();
                dispatchShare(view, snsPlatform);
                dismiss();
            }
        });
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to CrashTrail, as every click handler in this class does, then
                // runs the close callback and the analytics event before closing.
                CrashTrail.getInstance().onClickEventEnter(v, ShareDialog.class);
                if (closeListener != null) {
                    closeListener.onCallback();
                }
                StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_CLOSE");
                dismiss();
            }
        });
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every event on the root layout; on ACTION_UP the popup closes when the
                // matching ACTION_DOWN lay above the copy entry (if a copy listener is set) or
                // above the main panel (otherwise), and touches inside the panel do nothing here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (getCopyListener() != null) {
                            if (touchDownY < copyView.getTop()) {
                                dismiss();
                            }
                        } else {
                            if (touchDownY < trueLayout.getTop()) {
                                dismiss();
                            }
                        }
                        break;
                    }
                    default: {

                    }
                }
                return true;
            }
        });

        // The copy entry appears only when a copy listener was set before show; clicking it calls
        // the listener but does not close the popup itself.
        if (copyListener != null) {
            copyView.setVisibility(View.VISIBLE);
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ShareDialog.class);
                    copyListener.onDismiss();
                }
            });
        }
    }

    /**
     * The icon list must be non-null, since the adapter reads its size when the grid lays out.
     */
    public void show(ShareViewIcons shareViewIcons) {
        initView(context);
        adapter.setIcons(shareViewIcons.getShareIcons());
        adapter.notifyDataSetChanged();
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.pub_layout_bg_color));
        // Alpha 150 of 255 makes the backdrop partly see-through; mutate keeps that alpha change
        // from reaching other drawables that share the same state.
        rootLayout.getBackground().mutate().setAlpha(150);
        // cancelIcon only supplies the window the popup attaches to; Gravity.BOTTOM with zero
        // offsets places it at the bottom of that window.
        popupWindow.showAtLocation(cancelIcon, Gravity.BOTTOM, 0, 0);
    }

    public IShare.SharePlatformCallback getShareListener() {
        return shareListener;
    }

    public void setShareListener(IShare.SharePlatformCallback shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareHandler(ShareBase shareHandler) {
        this.shareHandler = shareHandler;
    }

    public IShare.ShareDismissCallback getCopyListener() {
        return copyListener;
    }

    public void setCopyListener(IShare.ShareDismissCallback copyListener) {
        this.copyListener = copyListener;
    }

    public void setCloseListener(IShare.ShareCallback closeListener) {
        this.closeListener = closeListener;
    }

    public void setMediaType(SnsMedia.SnsMediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The platform callback, if any, sees the popup, the clicked view and the platform before the
     * share handler starts the share with the current media type.
     */
    private void dispatchShare(View view, SnsPlatform platform) {
        if (getShareListener() != null) {
            getShareListener().onPlatformSelected(popupWindow, view, platform);
        }
        if (shareHandler != null) {
            shareHandler.share(platform, mediaType);
        }
    }

    /**
     * An item click, the close icon, or a touch outside the panel closes through here. The
     * popup's dismiss listener releases the share handler on every close, the back key included.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (shareHandler != null) {
            shareHandler.release();
        }
    }

    /**
     * Binds ShareIcon entries to grid cells; the list passed to setIcons is kept by reference and
     * must be set before the grid lays out.
     */
    static class ShareIconAdapter extends RecyclerView.Adapter {

        interface OnShareItemClickListener {
            void onItemClick(View view, SnsPlatform platform);
        }

        class IconViewHolder extends RecyclerView.ViewHolder {
            IconTextView iconView;

            public IconViewHolder(View itemView) {
                super(itemView);
                iconView = (IconTextView) itemView.findViewById(R.id.pub_share_item_icon_text_view);
            }
        }

        private ArrayList<ShareIcon> icons;
        private Context context;
        private OnShareItemClickListener itemClickListener;

        public ShareIconAdapter(Context context) {
            this.context = context;
        }

        public void setIcons(ArrayList<ShareIcon> icons) {
            this.icons = icons;
        }

        public void setItemClickListener(OnShareItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public IconViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.pub_share_item_layout, null);
            return new IconViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((IconViewHolder)holder, position);
        }

        public void bindItem(final IconViewHolder holder, final int position) {
            ShareIcon icon = icons.get(position);
            if (icon != null) {
                holder.iconView.setIconColor(icon.getIconColor());
                holder.iconView.setTextColor(icon.getIconTextColor());
                holder.iconView.setTextSize(icon.getIconTextSize());
                holder.iconView.setIconSize(icon.getIconSize());
                holder.iconView.setTag(icon.getPlatform());
                holder.iconView.setText(icon.getIconTitle());

                // A zero resource ID means no background, so the cell's current background is left
                // in place.
                int bgResId = icon.getBackgroundResId();
                if (bgResId != 0) {
                    holder.iconView.setBackgroundResource(bgResId);
                }
                int iconBgResId = icon.getIconBackgroudResId();
                if (iconBgResId != 0) {
                    holder.iconView.getIconView().setBackgroundResource(iconBgResId);
                }
                holder.iconView.getIconView().setText(icon.getIcon());
            }
            //处理点击事件
            if (itemClickListener != null) {
                // The handler looks up icons.get(position) at click time with the position
                // captured at bind time, so the list should not change while the popup is shown.
                holder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ShareDialog.class);
                        itemClickListener.onItemClick(holder.iconView, icons.get(position).getPlatform());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns the list size, which is zero for an empty list.
            return icons.size() > 0 ? icons.size() : 0;
        }
    }
}
