/*
 * Builds a share panel from an inflated layout that holds a cancel icon and a three-column grid of
 * platform icons. setIconConfig fills the grid and setCustomizedUI restyles it. A tapped platform
 * goes to the dialog's share listener when there is one, and to the share manager otherwise. After
 * any platform tap or cancel, the panel dismisses the dialog and releases the manager. Both are
 * optional and are only read when a tap happens.
 */
package com.fenralia.haofangtuo.common.share;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.common.R;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;

public class ShareView extends LinearLayout{
   private RecyclerView recyclerView;
    private Context context;
    private ShareAdapter adapter;
    private View contentView;
    private IconTextView cancelIcon;
    private ShareStyle customizedUI;     // 定制化ui
    /**
     * Optional; if it has a share listener, platform taps go to that listener instead of
     * shareManager, and it is dismissed after every tap.
     */
    private ShareDialogBase popupWindow;
    /**
     * Used to share only when the dialog has no listener, and released each time the panel closes.
     */
    private ShareBase shareManager;

    public ShareView(Context context) {
        this(context,null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs on every construction path.
     */
    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null style is ignored. Each returned id of 0 leaves that background as inflated; for
     * example, a style returning 0 only from getListBackground changes the root and cancel icon
     * backgrounds but not the list.
     */
    public void setCustomizedUI(ShareStyle ui){
        if(ui == null) return;
        customizedUI = ui;
        int rootBackground = customizedUI.getRootBackground();
        if(rootBackground != 0){
            contentView.setBackgroundResource(rootBackground);
        }
        int cancelIconBackground = customizedUI.getCancelIconBackground();
        if(cancelIconBackground != 0){
            cancelIcon.setBackgroundResource(cancelIconBackground);
        }
        int listBackground = customizedUI.getListBackground();
        if(listBackground != 0){
            recyclerView.setBackgroundResource(listBackground);
        }
    }

    /**
     * The adapter gets the config's own list rather than a copy, so icons added to that
     * ShareViewIcons later appear on the next data refresh.
     */
    public void setIconConfig(ShareViewIcons configs){
        adapter.setShareIcons(configs.getShareIcons());
        adapter.notifyDataSetChanged();
    }

    private void initView(Context ctx){
        this.context = ctx;
        // Inflated without a parent, which is why it is attached to this LinearLayout by addView
        // at the end of the method.
        contentView = LayoutInflater.from(context).inflate(R.layout.pub_new_sns_layout_share,null);
        cancelIcon = (IconTextView) contentView.findViewById(R.id.tv_share_cancel_icon);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.share_recyclerview);
        adapter = new ShareAdapter(context);
        // Three icons per row; seven platforms, for example, fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(ctx,3));
        recyclerView.setAdapter(adapter);
        adapter.setOnShareClickListener(new ShareAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, SnsPlatform media) {
                // The platform argument is not used; the platform comes from the tag that
                // bindHolder set on the tapped view. Sharing runs before closeSharePanel, so the
                // manager is released only after share is called.
                shareTo(view,(SnsPlatform)view.getTag());
                closeSharePanel();
            }
        });
        cancelIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the panel: it dismisses the dialog and releases the manager
                // without sharing.
                CrashTrail.getInstance().onClickEventEnter(view, ShareView.class);
                         closeSharePanel();
            }
        });
        this.addView(contentView);
    }

    /**
     * Each step is null-checked, so closing works with neither collaborator set.
     */
    private void closeSharePanel(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        if(shareManager != null){
            shareManager.release();
        }
    }

    /**
     * The dialog's listener takes precedence. Without it, shareManager always shares as a web page
     * type, and with neither set a tap only closes the panel.
     */
    private void shareTo(View v,SnsPlatform media){
        if(popupWindow != null && popupWindow.getShareListener() != null){
            popupWindow.getShareListener().onPlatformSelected(popupWindow,v,media);
        }else{
            if(shareManager != null){
                shareManager.share(media, SnsMedia.SnsMediaType.TYPE_WEBPAGE);
            }
        }
    }


    /**
     * Declared as a raw adapter, but every holder it creates is an IconHolder, which is what lets
     * onBindViewHolder cast.
     */
    static class ShareAdapter extends RecyclerView.Adapter {

        private Context context;
        private ArrayList<ShareIcon> shareIcons;

        public ShareAdapter(Context context) {
            this.context = context;
          }

        public void setShareIcons(ArrayList<ShareIcon> shareIcons) {
            this.shareIcons = shareIcons;
        }

        public void setOnShareClickListener(OnShareClickListener listener) {
            this.listener = listener;
        }

        private OnShareClickListener listener;
        interface OnShareClickListener {
            void onShareClick(View v,SnsPlatform medias);
        }

        /**
         * The int it receives is the view type passed from onCreateViewHolder, not a position.
         */
        public IconHolder createHolder(ViewGroup parent,int position){
            IconHolder holder = new IconHolder(LayoutInflater.from(context).inflate(R.layout.pub_share_item_layout,null));
            return holder;
        }

        /**
         * A null entry skips all styling, but the click listener is still attached when one is
         * set. Zero background ids leave those backgrounds untouched.
         */
        public void bindHolder(final IconHolder holder, final int position){
            ShareIcon icon = shareIcons.get(position);
            if(icon != null){
                holder.iconView.setIconColor(icon.getIconColor());
                holder.iconView.setTextColor(icon.getIconTextColor());
                holder.iconView.setTextSize(icon.getIconTextSize());
                holder.iconView.setIconSize(icon.getIconSize());
                // This tag is the platform that ShareView's click handler reads back and passes to
                // shareTo.
                holder.iconView.setTag(icon.getPlatform());
                holder.iconView.setText(icon.getIconTitle());
                int backgroundResId = icon.getBackgroundResId();
                if(backgroundResId != 0){
                    holder.iconView.setBackgroundResource(backgroundResId);
                }
                int iconBackgroundResId = icon.getIconBackgroudResId();
                if(iconBackgroundResId != 0){
                    holder.iconView.getIconView().setBackgroundResource(iconBackgroundResId);
                }
                holder.iconView.getIconView().setText(icon.getIcon());
            }
            if(listener != null){
                holder.iconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ShareView.class);
                        // The icon is looked up again by the bound position when the click
                        // happens, not when the view is bound.
                        listener.onShareClick(holder.iconView, shareIcons.get(position).getPlatform());
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = createHolder(parent,viewType);
            return holder;
        }

        class IconHolder extends RecyclerView.ViewHolder{

            IconTextView iconView;

            public IconHolder(View itemView) {
                super(itemView);
                iconView = (IconTextView) itemView.findViewById(R.id.pub_share_item_icon_text_view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((IconHolder)holder,position);
        }

        @Override
        public int getItemCount() {
            // Yields the list size, which is 0 for an empty list.
            return shareIcons.size() > 0 ? shareIcons.size() : 0;
        }
    }

    public ShareDialogBase getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(ShareDialogBase popupWindow) {
        this.popupWindow = popupWindow;
    }

    public ShareBase getShareManager() {
        return shareManager;
    }

    public void setShareManager(ShareBase shareManager) {
        this.shareManager = shareManager;
    }
}
