/*
 * Grid adapter that shows attachment photos as fixed-size rounded thumbnails and opens the album
 * route when one is tapped. The constructor drops any image without an origin URL and keeps two
 * lists in the same order: the beans and their URLs. The URL list drives the item count and image
 * loading. Both lists are passed to the album, with extra edit data when readOnly is set.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

public class AttachmentImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Picks which album extras are sent on a tap; canEdit is forwarded only in the readOnly
     * branch.
     */
    private boolean readOnly = false;
    private boolean canEdit = false;
    /**
     * Stays null when the constructor gets a null or empty list, which makes getCount return 0.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<PubImageBean> imageList;
    private int itemWidth;
    private int itemHeight;
    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    /**
     * Cells are screen width divided by spanCount, with a 4:3 aspect ratio. On a 1080px screen
     * with spanCount 3, that is 360 by 270. A spanCount of 0 throws ArithmeticException.
     */
    public AttachmentImageAdapter(ArrayList<PubImageBean> imageList, Context context, int spanCount) {
        this.setImageList(filterValidImages(imageList));
        this.context = context;
       itemWidth = DensityUtil.getScreenWidth(context) / spanCount;
       itemHeight = itemWidth * 3 / 4;

    }


    public AttachmentImageAdapter(ArrayList<PubImageBean> imageList, Context context, int spanCount,boolean readOnly,boolean canEdit) {
        this.setImageList(filterValidImages(imageList));
        this.context = context;
        itemWidth = DensityUtil.getScreenWidth(context) / spanCount;
        itemHeight = itemWidth * 3 / 4;
        this.readOnly = readOnly;
        this.canEdit = canEdit;

    }
    /**
     * Only beans whose origin URL is non-empty are kept, and each kept URL is added at the same
     * index as its bean. This makes imageList.size() equal the URL count passed to the album. A
     * null or empty source is returned as is, without assigning imageUrls.
     */
    private ArrayList<PubImageBean> filterValidImages(ArrayList<PubImageBean> source) {
        if (source != null && source.size() != 0) {
            imageUrls = new ArrayList<String>();
            ArrayList<PubImageBean> result = new ArrayList<>();
            for (PubImageBean imageBean : source) {
                if (!TextUtils.isEmpty(imageBean.getOrigin_img_url())) {
                    result.add(imageBean);
                    imageUrls.add(imageBean.getOrigin_img_url());
                }
            }
            return result;
        } else {
            return source;
        }
    }
    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    /**
     * Throws if imageUrls is null, but getCount returns 0 then, so the grid never asks for a
     * position.
     */
    public String getImageUrl(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // The view holder is created, and the layout params sized, only when a row is inflated.
        // Recycled rows already have the fixed cell size.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_sell_points_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (RoundedImageView) convertView
                    .findViewById(R.id.pic_iv);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth,
                    itemHeight);
            viewHolder.image.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind, so the position it captures is the row's current one
        // and not the one from when the view was inflated.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AttachmentImageAdapter.class);
                // Editable mode sends type 2. Read-only mode instead sends the canEdit flag and
                // the full bean list as parcelables.
                if (!readOnly) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/singleAlbum")
                        .withString("referer_m","cktp")
                        .withInt("type",2)
                        .withInt("id",1)
                        .withInt("image_total_num",imageList.size())
                        .withStringArrayList("image_urls",imageUrls)
                        .withInt("current_image_position",position)
                        .withInt("showsavebutton",2)
                        .navigation();
                }else{

                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/singleAlbum")
                            .withString("referer_m","cktp")
                            .withInt("id",1)
                            .withInt("image_total_num",imageList.size())
                            .withStringArrayList("image_urls",imageUrls)
                            .withInt("current_image_position",position)
                            .withInt("showsavebutton",2)
                            .withBoolean("key_can_edit",canEdit)
                            .withParcelableArrayList("imageindoorinfo",imageList)
                            .navigation();
                }
                // The click event is logged after navigating, in both branches.
                StatisHelper.onEventPa("ESF_CLICK_CQXQY_CKTP");
            }
        });

        // Loads at the cell size with default_img as the placeholder.
        ImageLoader.loadImage(viewHolder.image, getImageUrl(position), R.drawable.default_img, itemWidth, itemHeight, false);

        return convertView;
    }


    class ViewHolder {
        RoundedImageView image;
    }

    /**
     * Sets only the bean list; imageUrls, and so the count and the loaded URLs, stay as they were.
     */
    public void setImageList(ArrayList<PubImageBean> imageList) {
        this.imageList = imageList;
    }
}
