/*
 * Backs a four-column image grid in which tapping a picture hands its path to an
 * OnImageClickListener instead of ticking it. The constructor copies the paths and sizes
 * invalidStates to match. getView sizes and loads each cell, and the loader's error callback flags
 * that position, so a later tap shows a toast instead of reaching the listener. No selection is
 * kept, so each tap stands alone.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.imagelibrary.core.ImageLoadCallback;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class QrCodeAlbumAdapter extends BaseAdapter {

    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Must be a BaseHftActivity, because the click handler casts it to show a toast.
     */
    private Context context;
    /**
     * One flag per path, set true when that picture fails to load; nothing in this class clears
     * it.
     */
    private boolean[] invalidStates;
    private int itemWidth;
    private int itemHeight;

    private OnImageClickListener listener;

    /**
     * A null list yields an empty grid.
     */
    public QrCodeAlbumAdapter(List<String> paths, Context context) {
        if (paths != null)
            imagePaths.addAll(paths);
        int count = imagePaths.size();
        invalidStates = new boolean[count];
        for (int i = 0; i < count; i++) {
            invalidStates[i] = false;
        }
        this.context = context;
        // Square cells, four per row, after 25dp of padding: if 25dp is 75px, a 1080px screen
        // gives (1080 - 75) / 4 = 251px, with integer division dropping the remainder.
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px
                (context, 25)) / 4;
        itemHeight = itemWidth;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getPath(int pos) {
        return imagePaths.get(pos);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2 = null;
        // Only a newly inflated view gets the fixed size and a holder; recycled views keep both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qrcode_album, null);
            viewHolder2 = new ViewHolder2();
            viewHolder2.imageView = (ImageView) convertView.findViewById(R.id.image);
            RelativeLayout.LayoutParams imageLayout =
                    new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            viewHolder2.imageView.setLayoutParams(imageLayout);

            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }

        // A fresh listener is attached on each bind so the tap refers to the position this view
        // now shows.
        viewHolder2.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrashTrail.getInstance().onClickEventEnter(v, QrCodeAlbumAdapter.class);
                if (invalidStates[position]) {
                    ((BaseHftActivity) context).showToast("请选择有效图片");
                } else if (listener != null) {
                    // Skipped silently when no listener has been set.
                    listener.onImageClick(getPath(position));
                }
            }
        });
        ImageLoader.display(viewHolder2.imageView, getPath(position),
                R.drawable.lib_default_img_big, itemWidth, itemHeight, false, new ImageLoadCallback() {
                    @Override
                    public void onSuccess(String uri, String path, Bitmap bitmap) {
                    }

                    @Override
                    public void onError() {
                        // Flags the position captured at bind time, even if the view was reused
                        // since.
                        invalidStates[position]= true;
                    }
                });
        return convertView;
    }

    class ViewHolder2 {
        ImageView imageView;
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        this.listener = l;
    }

    public interface OnImageClickListener {
        void onImageClick(String path);
    }

}
