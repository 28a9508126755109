/*
 * Feeds house photo thumbnails to an AdapterView from a list of image URLs, dropping null or empty
 * URLs up front while remembering where each kept URL sat in the caller's list. getView sizes each
 * thumbnail to an equal share of the screen width and loads it with ImageLoader. On a tap, it
 * routes through ARouter to /view/tabSingleAlbum, passing housePicItems, the original count and
 * the original index of the tapped picture.
 */
package com.fenralia.haofangtuo.business.house.esf.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousePicItemBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class HousePicAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<HousePicItemBean> housePicItems = new ArrayList<>();

    private ArrayList<String> urls;

    private int itemWidth;
    private int itemHeight;

    private ArrayList<String> validUrls;

    /**
     * Entry i is the index, in the caller's list, of the URL at adapter position i.
     */
    private ArrayList<Integer> sourcePositions = new ArrayList<>();

    /**
     * Counts every entry in the caller's list, empty ones included.
     */
    private int sourceTotal;


    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    public HousePicAdapter(ArrayList<String> urls, ArrayList<HousePicItemBean> housePicItems, Context context, int imageSize) {
        // filterEmptyUrls must run exactly once, before any getView call, because it appends to
        // sourcePositions and sourceTotal rather than resetting them.
        this.setUrls(filterEmptyUrls(urls));
        this.context = context;
        this.housePicItems = housePicItems;
        // screen width split into imageSize columns, 4:3 aspect ratio
        itemWidth = DensityUtil.getScreenWidth(context) / imageSize;
        // Example: on a 1080 px wide screen with imageSize 3, itemWidth is 360 and itemHeight is
        // 360*3/4 = 270. An imageSize of 0 throws ArithmeticException.
        itemHeight = itemWidth * 3 / 4;
    }

    private ArrayList<String> filterEmptyUrls(ArrayList<String> urls) {
        // A null or empty list is returned as is, leaving sourcePositions empty and sourceTotal at
        // 0, and getCount then reports 0.
        if (urls == null || urls.size() == 0){
            return urls;
        }
        validUrls = new ArrayList<>();
        ArrayList<String> valid = new ArrayList<>();
        // Example: [a, null, b] gives valid [a, b], sourcePositions [0, 2] and sourceTotal 3.
        for (String url : urls) {
            if (!TextUtils.isEmpty(url))  {
                sourcePositions.add(sourceTotal);
                valid.add(url);
                validUrls.add(url);
            }
            sourceTotal++;
        }
        return valid;
    }

    @Override
    public int getCount() {
        return getUrls() != null ? getUrls().size() : 0;
    }

    public String getUrl(int position) {
        return getUrls() == null ? null : getUrls().get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // Layout params are set only when a row is first inflated, because every row has the same
        // size; recycled views keep the params they already have.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sell_points_layout, null);
            holder = new ViewHolder2();
            holder.image = (RoundedImageView) convertView.findViewById(R.id.pic_iv);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // The listener is replaced on every call because a recycled view may now show a different
        // position. sourcePositions maps that position back to its original index, so in the
        // example above position 1 opens index 2 out of 3.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HousePicAdapter.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/tabSingleAlbum")
                        .withInt("type", 3)
                        .withInt("id", 1)
                        .withInt("image_total_num", sourceTotal)
                        .withParcelableArrayList("mHousePicItemBeanList", housePicItems)
                        .withInt("current_image_position", sourcePositions.get(position))
                        .withInt("showsavebutton", 2)
                        .withString("referer_m", "cktp")
                        .navigation();
            }
        });

        ImageLoader.displayImage(holder.image, getUrl(position), R.drawable.default_img, itemWidth, itemHeight, false);
        return convertView;
    }

    class ViewHolder2 {
        RoundedImageView image;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }
}
