/*
 * Binds a list of circle members to a RecyclerView in one of four layouts fixed at construction: a
 * plain list (1), a pick list where tapping a row marks it and reports the member (3), a removal
 * list with checkboxes (2), and an avatar grid (4). Every row gets the same view type because
 * getItemViewType returns the constructor's value, so onCreateViewHolder and onBindViewHolder
 * branch on the same number. In the grid a manager (role 1) also gets two trailing action cells
 * that open the member list screen through ARouter, carrying the circle id and the selected
 * members. Removal mode keeps the checked ids across rebinds and forwards each toggle to a
 * MemberCheckListener, and both list setters clear those ids.
 */
package com.fenralia.haofangtuo.business.wechatCircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.im.imlibrary.bean.WechatCircleGroupUserBean;
import com.fenralia.haofangtuo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.widget.CircleCheckBox;
import com.fenralia.haofangtuo.widget.CustomerRadioBox;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the member lists by reference, so the caller keeps ownership, and none of the setters
 * notifies the RecyclerView, so the caller must do it after each change.
 */
public class WechatCircleMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<WechatCircleGroupUserBean> members;
    /**
     * Handed to the member list screen from the grid's action cells; it must be an ArrayList at
     * runtime because the click handler casts it for withParcelableArrayList.
     */
    private List<WechatCircleGroupUserBean> selectedMembers;
    /**
     * Fixed for the adapter's life and used for every row; 1 and any unlisted value inflate the
     * search layout, but only 1, 2, 3 and 4 are bound.
     */
    private int viewType;
    /**
     * Only the value 1 counts as manager, which adds the grid's two action cells.
     */
    private int userRole;
    /**
     * Used only as an extra for the screen opened from the grid's action cells.
     */
    private long wechatCircleId;
    private ItemClickListener onItemClickListener;
    private MemberCheckListener memberCheckListener;
    /**
     * Ids ticked in removal mode; kept outside the view holders so each bind can restore its
     * checkbox, and emptied whenever a list is replaced.
     */
    private Set<Integer> checkedMemberIds = new HashSet<>();

    /**
     * Neither list is copied, so later changes made by the caller show on the next bind; members
     * may be null because getItemCount swaps in an empty list.
     */
    public WechatCircleMemberAdapter(Context context, List<WechatCircleGroupUserBean> selectedMembers, List<WechatCircleGroupUserBean> members, int viewType, int userRole, long wechatCircleId) {
        this.context = context;
        this.members = members;
        this.selectedMembers = selectedMembers;
        this.viewType = viewType;
        this.userRole = userRole;
        this.wechatCircleId = wechatCircleId;
    }

    /**
     * Read when a pick-list row is bound, so it must be set before the rows are shown; rows bound
     * while it was null get no click handler.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Looked up at click time, so it can be set or changed at any moment.
     */
    public void setOnMemberCheckListener(MemberCheckListener listener) {
        this.memberCheckListener = listener;
    }

    /**
     * A new list starts with nothing checked, as the screen's delete selection is cleared with it.
     */
    public void setMembers(List<WechatCircleGroupUserBean> members) {
        // Like setData, this does not notify the RecyclerView; the caller has to refresh it.
        this.members = members;
        checkedMemberIds.clear();
    }

    /**
     * Replaces both lists at once, with nothing checked. The caller still has to notify the
     * RecyclerView afterwards.
     */
    public void setData(List<WechatCircleGroupUserBean> members, List<WechatCircleGroupUserBean> selectedMembers) {
        this.members = members;
        this.selectedMembers = selectedMembers;
        checkedMemberIds.clear();
    }

    /**
     * Returns the live list, which is the empty list created by getItemCount if members was null
     * when the count was read.
     */
    public List<WechatCircleGroupUserBean> getMembers() {
        return members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        switch (viewType) {
            case 3:
                view = inflater.inflate(R.layout.wechat_circle_member_item_search, null);
                return new SearchViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.wechat_circle_member_item_del, null);
                return new DelViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.wechat_circle_member_item_grid, null);
                return new GridViewHolder(view);
            default:
                view = inflater.inflate(R.layout.wechat_circle_member_item_search, null);
                return new SearchViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (viewType == 4) {
            // With a manager and five members the count is 7, so position 5 is the add cell and
            // position 6 the remove cell; a non-manager skips both tests and every position is a
            // member. Grid holders move between action and member cells, so each branch sets the
            // visibility of the icon, avatar and badge itself.
            if (position == getItemCount() - 2 && isManager()) {
                ((GridViewHolder) holder).addIcon.setVisibility(View.VISIBLE);
                ((GridViewHolder) holder).avatar.setVisibility(View.GONE);
                ((GridViewHolder) holder).addIcon.setImageResource(R.drawable.wechat_circle_add);
                ((GridViewHolder) holder).nameView.setText("");
                ((GridViewHolder) holder).stateView.setVisibility(View.GONE);
                ((GridViewHolder) holder).addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, WechatCircleMemberAdapter.class);
                        // Opens the member list with type 3, the number this adapter uses for its
                        // pick list, passing the circle id and the selected members.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/view/wechatCircleMemberList")
                                .withInt("type", 3)
                                .withLong("wechat_circle_id", wechatCircleId)
                                .withParcelableArrayList("member_list", (ArrayList) selectedMembers)
                                .withString("referer_m", "qcy")
                                .navigation();
                    }
                });
            } else if (position == getItemCount() - 1 && isManager()) {
                ((GridViewHolder) holder).addIcon.setVisibility(View.VISIBLE);
                ((GridViewHolder) holder).addIcon.setImageResource(R.drawable.wechat_circle_del);
                ((GridViewHolder) holder).avatar.setVisibility(View.GONE);
                ((GridViewHolder) holder).nameView.setText("");
                ((GridViewHolder) holder).stateView.setVisibility(View.GONE);
                ((GridViewHolder) holder).addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, WechatCircleMemberAdapter.class);
                        // Same screen as the add cell, but with type 2, the number this adapter
                        // uses for its removal list.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/view/wechatCircleMemberList")
                                .withInt("type", 2)
                                .withParcelableArrayList("member_list", (ArrayList) selectedMembers)
                                .withLong("wechat_circle_id", wechatCircleId)
                                .withString("referer_m", "qcy")
                                .navigation();
                    }
                });
            } else {
                // Below the action cells, positions map straight onto the member list.
                final WechatCircleGroupUserBean bean = members.get(position);
                if (bean == null) {
                    return;
                }
                ((GridViewHolder) holder).addIcon.setVisibility(View.GONE);
                ((GridViewHolder) holder).avatar.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getImg_url())) {
                    ImageLoader.loadImage(((GridViewHolder) holder).avatar, bean.getImg_url());
                } else {
                    ImageLoader.loadImageResource(((GridViewHolder) holder).avatar, R.mipmap.default_avtar);
                }
                if (!TextUtils.isEmpty(bean.getName())) {
                    ((GridViewHolder) holder).nameView.setText(bean.getName());
                } else {
                    ((GridViewHolder) holder).nameView.setText(context.getString(R.string.wechat_circle_memeber_empty_name));
                }
                // The admin badge is tested first, so a member who is both admin and marked as
                // left shows only the admin badge.
                if (!TextUtils.isEmpty(bean.getIs_admin()) && "1".equals(bean.getIs_admin())) {
                    ((GridViewHolder) holder).stateView.setVisibility(View.VISIBLE);
                    ((GridViewHolder) holder).stateView.setText(context.getString(R.string.wechat_circle_memeber_manager));
                    ((GridViewHolder) holder).stateView.setBackgroundResource(R.drawable.background_bottom_corner_border_6281c2);
                } else if (!TextUtils.isEmpty(bean.getIs_leave()) && "1".equals(bean.getIs_leave())) {
                    ((GridViewHolder) holder).stateView.setVisibility(View.VISIBLE);
                    ((GridViewHolder) holder).stateView.setText(context.getString(R.string.wechat_circle_memeber_leave_state));
                    ((GridViewHolder) holder).stateView.setBackgroundResource(R.drawable.background_bottom_corner_border_f96753);
                } else {
                    ((GridViewHolder) holder).stateView.setVisibility(View.GONE);
                }
            }
        } else if (viewType == 1) {
            // Plain list: the same data as the pick list, but the radio box is hidden and no click
            // is wired.
            final WechatCircleGroupUserBean bean = members.get(position);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getImg_url())) {
                    ImageLoader.loadImage(((SearchViewHolder) holder).avatar, bean.getImg_url());
                } else {
                    ImageLoader.loadImageResource(((SearchViewHolder) holder).avatar, R.mipmap.default_avtar);
                }
                if (!TextUtils.isEmpty(bean.getName())) {
                    ((SearchViewHolder) holder).nameView.setText(bean.getName());
                } else {
                    ((SearchViewHolder) holder).nameView.setText(context.getString(R.string.wechat_circle_memeber_empty_name));
                }
                // An empty mobile clears the text so a recycled row does not keep the previous
                // number.
                if (!TextUtils.isEmpty(bean.getMobile())) {
                    ((SearchViewHolder) holder).phoneView.setText(bean.getMobile());
                } else {
                    ((SearchViewHolder) holder).phoneView.setText("");
                }
            }

            ((SearchViewHolder) holder).radioBox.setVisibility(View.GONE);
        } else if (viewType == 3) {
            final WechatCircleGroupUserBean bean = members.get(position);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getImg_url())) {
                    ImageLoader.loadImage(((SearchViewHolder) holder).avatar, bean.getImg_url());
                } else {
                    ImageLoader.loadImageResource(((SearchViewHolder) holder).avatar, R.mipmap.default_avtar);
                }
                if (!TextUtils.isEmpty(bean.getName())) {
                    ((SearchViewHolder) holder).nameView.setText(bean.getName());
                } else {
                    ((SearchViewHolder) holder).nameView.setText(context.getString(R.string.wechat_circle_memeber_empty_name));
                }
                if (!TextUtils.isEmpty(bean.getMobile())) {
                    ((SearchViewHolder) holder).phoneView.setText(bean.getMobile());
                } else {
                    ((SearchViewHolder) holder).phoneView.setText("");
                }
            }
            ((SearchViewHolder) holder).radioBox.setChecked(false);
            // Each bind unchecks the radio box first, so the mark a tap sets lasts only until the
            // row is bound again; the adapter does not uncheck other rows.
            if (onItemClickListener != null) {
                ((SearchViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, WechatCircleMemberAdapter.class);
                        ((SearchViewHolder) holder).radioBox.setChecked(true);
                        // The row is marked before the listener hears of the member.
                        onItemClickListener.onMemberItemClick(v, bean);
                    }
                });
            }
        } else if (viewType == 2) {
            // In removal mode the checkbox is restored on every bind from the ids checked so far,
            // so scrolling a checked row off and back still shows it checked.
            final WechatCircleGroupUserBean bean = members.get(position);
            if (bean == null) {
                return;
            }
            // In this mode only the leave state gets a badge; admins carry no label.
            if (!TextUtils.isEmpty(bean.getIs_leave()) && "1".equals(bean.getIs_leave())) {
                ((DelViewHolder) holder).stateView.setVisibility(View.VISIBLE);
                ((DelViewHolder) holder).stateView.setText(context.getString(R.string.wechat_circle_memeber_leave_state));
            } else {
                ((DelViewHolder) holder).stateView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getImg_url())) {
                ImageLoader.loadImage(((DelViewHolder) holder).avatar, bean.getImg_url());
            } else {
                ImageLoader.loadImageResource(((DelViewHolder) holder).avatar, R.mipmap.default_avtar);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                ((DelViewHolder) holder).nameView.setText(bean.getName());
            } else {
                ((DelViewHolder) holder).nameView.setText(context.getString(R.string.wechat_circle_memeber_empty_name));
            }
            ((DelViewHolder) holder).checkBox.setChecked(checkedMemberIds.contains(bean.getId()));
            ((DelViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, WechatCircleMemberAdapter.class);
                    ((DelViewHolder) holder).checkBox.setChecked(!((DelViewHolder) holder).checkBox.isChecked());
                    if (((DelViewHolder) holder).checkBox.isChecked()) {
                        checkedMemberIds.add(bean.getId());
                    } else {
                        checkedMemberIds.remove(bean.getId());
                    }
                    if (memberCheckListener != null) {
                        // The listener gets the state after the tap and the member's id, so
                        // ticking member 42 reports true and 42, and unticking it reports false
                        // and 42.
                        memberCheckListener.onMemberChecked(((DelViewHolder) holder).checkBox.isChecked(), bean.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One type for every position, so a RecyclerView never mixes layouts within this adapter.
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Replaces a null list with an empty one, so the field is non-null from here on and
        // getMembers no longer returns null.
        if (members == null) {
            members = new ArrayList<>();
        }
        // Three members give five cells for a manager in grid mode and three cells in every other
        // case.
        int size = members.size();
        // In the grid a manager gets two extra cells: add and remove.
        return viewType == 4 && isManager() ? size + 2 : size;
    }

    private boolean isManager() {
        return userRole == 1;
    }

    /**
     * Row views for removal mode, looked up once per inflated row.
     */
    class DelViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView nameView;
        TextView stateView;
        CircleCheckBox checkBox;
        LinearLayout itemLayout;

        public DelViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.roundview);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            stateView = (TextView) view.findViewById(R.id.tv_working_state);
            checkBox = (CircleCheckBox) view.findViewById(R.id.checkbox);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        }
    }

    /**
     * Shared by the plain and pick lists; the plain list hides radioBox on every bind.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView nameView;
        TextView phoneView;
        LinearLayout itemLayout;
        CustomerRadioBox radioBox;

        public SearchViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.roundview);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            phoneView = (TextView) view.findViewById(R.id.tv_phone);
            radioBox = (CustomerRadioBox) view.findViewById(R.id.confirm_iv);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        }
    }

    /**
     * Serves both member cells and the manager's action cells, so binding switches between avatar
     * and addIcon.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        ImageView addIcon;
        LinearLayout itemLayout;
        TextView nameView;
        TextView stateView;

        public GridViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.roundview);
            addIcon = (ImageView) view.findViewById(R.id.zf_add);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            stateView = (TextView) view.findViewById(R.id.tv_working_state);
        }
    }

    /**
     * Called on a tap in the pick list with that row's member, after its radio box is checked.
     */
    public interface ItemClickListener {
        void onMemberItemClick(View view, WechatCircleGroupUserBean bean);
    }

    public interface MemberCheckListener {
        /**
         * Fired after each toggle in removal mode; ischeck is the box's state after the tap.
         */
        void onMemberChecked(boolean ischeck, long memberId);
    }
}
