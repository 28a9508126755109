/*
 * Feeds a list of hall-of-fame person records into an adapter-backed list view. setPersons stores
 * the caller's list by reference, getCount reports its size, and getView builds or recycles a row
 * from item_hall_of_fame and fills the avatar and five text fields from the record at that
 * position. setPersons does not call notifyDataSetChanged, so a caller that swaps the list must
 * trigger the refresh itself.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.HftUserInfoNew;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.List;

public class HallOfFameAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    List<HftUserInfoNew.DataBean.HfFamePerson.HfFamePersonBean> persons;

    public HallOfFameAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void setPersons(List<HftUserInfoNew.DataBean.HfFamePerson.HfFamePersonBean> persons) {
        this.persons = persons;
    }




    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any position before a list
        // has been set.
        return persons == null ? 0 : persons.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position maps to null here and to id 0 below, so a row's record can only be
        // reached through the persons list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A null convertView means no recycled row is available: inflate one and find its children
        // once. Otherwise reuse the holder stored in the row's tag, which skips repeated
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_hall_of_fame, parent, false);
            holder.month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.top = (TextView) convertView.findViewById(R.id.tv_top);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.dealCaseNum = (TextView) convertView.findViewById(R.id.tv_dealcase_num);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.hft_hall_of_fame_avatar);
            // Without this tag, getTag on a recycled row would return null and the field access
            // below would throw.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Every field is rewritten on each call because a recycled row still shows the values of
        // the position it last displayed. The drawable is the default image resource passed to
        // ImageLoader along with the avatar.
        ImageLoader.loadImage(holder.avatar, persons.get(position).getAvatar(), R.drawable.hft_fame_header_img);
        holder.month.setText(persons.get(position).getDate());
        holder.top.setText(persons.get(position).getRank());
        holder.name.setText(persons.get(position).getName());
        holder.dealCaseNum.setText(persons.get(position).getStat_data());
        holder.groupName.setText(persons.get(position).getBelong_department());
        return convertView;
    }

    /**
     * Caches one row's child views. It is created only for freshly inflated rows and is then
     * carried in the row's tag.
     */
    class ViewHolder2 {
        TextView month;
        TextView top;
        TextView name;
        TextView dealCaseNum;
        TextView groupName;

        RoundedImageView avatar;
    }
}
