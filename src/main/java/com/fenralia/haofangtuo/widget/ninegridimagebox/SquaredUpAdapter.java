/*
 * Shows a list of image entries as a grid of fixed-width cells with an optional trailing add cell,
 * and lets the host add, remove, reorder, mark a cover image and report upload progress. Each bind
 * either draws the add cell or loads the entry's image; the load callback then checks upload state
 * and orientation and records a flag per position in markMap. Upload progress goes through a
 * separate partial-bind path: notifyUploading and notifyUploadError store a payload per position
 * in progressMap, and the payload bind reads it back to redraw only the overlay and progress bar.
 * The cover is held as a cover_status of 1 on the entries and is cached in coverPosition, which
 * moveItem uses to shift the cover along with the items.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.fenralia.haofangtuo.widget.progressdialog.FillProgressBar;
import com.fenralia.imagelibrary.core.ImageLoadCallback;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquaredUpAdapter extends RecyclerView.Adapter<SquaredUpAdapter.ImageViewHolder> {

    /**
     * Values for imageOrientation; the default of 0 means any orientation is accepted, so no
     * mismatch warning is shown.
     */
    public static final int ORIENTATION_DEFAULT = 0;
    public static final int LANDSCAPE = 1;
    public static final int VERTICAL = 2;
    private Context mContext;
    private ArrayList<PubImageBean> imageList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean isNeedShowAdd = true;
    private boolean isNeedShowDelete = false;
    /**
     * Maximum number of images; the add cell is hidden only when the list size equals this value,
     * so the default of 10000 in effect means no limit.
     */
    private int limitCount = 10000;
    /**
     * Cell size in pixels; width sets the cell layout width and, with height, the target size
     * passed to the image loader.
     */
    private int width, height;
    private ImageView.ScaleType scaleType;
    private OnItemDeleteListener deleteListener;
    private OnDocTypeClickListener mOnDocTypeClickListener;
    /**
     * Per-position flag set by the load callback: true when the image failed to upload or does not
     * match the required orientation, false when it is fine.
     */
    private HashMap<Integer, Boolean> markMap;
    /**
     * Cached cover index, -1 for none; it is refreshed only by getCoverPosition and
     * setCoverPosition, and moveItem relies on it being current.
     */
    private int coverPosition = -1;
    private ItemTouchHelperCallback.CoverImgChangedCallback coverImgChangedCallback;
    /**
     * Top padding in pixels applied to each cell; 0 leaves the layout padding unchanged.
     */
    private int space;
    private boolean isAudit = false;
    private boolean needShowCover = true;
    private int imageOrientation;

    /**
     * Upload payload per adapter position, reused across progress updates so a failure keeps the
     * last progress value.
     */
    private HashMap<Integer, UploadImagePayload> progressMap = new HashMap<>();

    /**
     * Default cell size is 108 by 79 dp, converted to pixels for the current screen density.
     */
    public SquaredUpAdapter(Context context) {
        mContext = context;
        width = DensityUtil.dip2px(mContext, 108.0F);
        height = DensityUtil.dip2px(mContext, 79.0F);
        markMap = new HashMap<>();
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    //是否显示删除图片功能,默认不显示
    public void setNeedShowDelete(boolean needShowDelete) {
        isNeedShowDelete = needShowDelete;
    }

    public void setNeedShowAdd(boolean needShowAdd) {
        isNeedShowAdd = needShowAdd;
    }

    public void setOnItemListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getRequireOrientation() {
        return imageOrientation;
    }

    public void setRequireOrientation(int requireOrientation) {
        this.imageOrientation = requireOrientation;
    }

    /**
     * Same test as getItemCount and bind use for the add cell, so a click on the last position is
     * reported as an add click only while that cell is shown.
     */
    private boolean isClickAdd(int position) {
        boolean clickAdd = isNeedShowAdd && imageList.size() != limitCount && position == getItemCount() - 1;
        return clickAdd;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.squareup_item, null);
        ImageViewHolder viewHolder = new ImageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            UploadImagePayload payload = progressMap.get(position);
            holder.upload(payload);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Positions past the image list belong to the add cell and get null data.
        holder.bind(position, position < getImageCount() ? imageList.get(position) : null);
    }

    /**
     * An entry counts as newly added when it has no server status name yet, or when the position
     * lies beyond the list; such entries show no audit status overlay.
     */
    private boolean isNewAddImage(int position) {
        if (position >= imageList.size()) {
            return true;
        }
        if (TextUtils.isEmpty(imageList.get(position).getAttachment_status_name())) {
            return true;
        }
        return false;
    }

    public void setOnDocTypeClickListener(OnDocTypeClickListener listener) {
        this.mOnDocTypeClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Image count plus one for the add cell while adding is enabled and the count differs from
        // limitCount; for example 3 images, add enabled and limit 9 give 4 items, with the add
        // cell at position 3.
        return imageList.size() + (isNeedShowAdd && imageList.size() != limitCount ? 1 : 0);
    }

    public int getImageCount() {
        return imageList.size();
    }


    /**
     * Compares the drawable's intrinsic size: taller than wide is VERTICAL, wider than tall is
     * LANDSCAPE, and a square image returns the required orientation so it always counts as
     * matching; a null drawable returns -1, which callers also treat as matching.
     */
    private int getImageOrientation(RoundedDrawable drawable) {
        if (drawable == null) {
            return -1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        if (intrinsicHeight > intrinsicWidth) {
            return VERTICAL;
        }
        if (intrinsicHeight < intrinsicWidth) {
            return LANDSCAPE;
        }
        return imageOrientation;
    }

    public ArrayList<PubImageBean> getImageList() {
        return this.imageList;
    }

    @Deprecated
    protected void setImageList(ArrayList<PubImageBean> list) {
        this.imageList = list;
    }

    /**
     * Null or empty input changes nothing and triggers no refresh.
     */
    public void addItems(ArrayList<PubImageBean> list) {
        if (list == null || list.size() == 0)
            return;
        imageList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(PubImageBean item) {
        imageList.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        imageList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Positions not yet recorded, such as images still loading, read as unmarked.
     */
    public boolean isMarked(int position) {
        // Images whose load has not finished have no mark yet
        Boolean marked = markMap.get(position);
        return marked != null && marked;
    }

    /**
     * Scans only image positions, so the add cell is never checked.
     */
    public boolean hasMarked() {
        if (getImageList() == null || getImageList().size() <= 0) {
            return false;
        }
        for (int i = 0; i < getImageList().size(); i++) {
            if (isMarked(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any entry has cover_status 1.
     */
    public boolean getIsSettedCover() {
        if (imageList == null) return false;
        boolean isSetted = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getCover_status() == 1) {
                isSetted = true;
                break;
            }
        }
        return isSetted;
    }

    /**
     * Returns the first entry with cover_status 1 and also caches it in coverPosition; when none
     * is found the cached value is left unchanged.
     */
    public int getCoverPosition() {
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).getCover_status() == 1) {
                    coverPosition = i;
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Makes the cover exclusive: only the entry at the given index gets status 1, and an index of
     * -1 or out of range clears every entry. It sends no change notification, so cover labels
     * update on the next bind.
     */
    public void setCoverPosition(int coverPosition) {
        this.coverPosition = coverPosition;
        for (int i = 0; i < imageList.size(); i++) {
            if (i == coverPosition) {
                imageList.get(i).setCover_status(1);
            } else {
                imageList.get(i).setCover_status(0);
            }
        }
    }

    /**
     * Converts space to pixels and splits the remaining screen width evenly; for example a 1080 px
     * screen at density 3 with space 4 dp, padding 30 dp and 3 columns gives (1080 - 90 - 36) / 3
     * = 318 px per cell. Height stays as set in the constructor.
     */
    public void setSpacesItemDecoration(int space, int padding, int spanCount) {
        this.space = DensityUtil.dip2px(mContext, space);
        width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, padding) - this.space * spanCount) / spanCount;
    }

    public void setNeedShowCover(boolean needShowCover) {
        this.needShowCover = needShowCover;
    }

    /**
     * With a limit of one or less every position counts as the plus cell; otherwise only the last
     * position does, and only while the item count exceeds the image count.
     */
    public boolean isPlusItem(int position) {
        if (limitCount <= 1) {
            return true;
        }
        if (getImageCount() >= getItemCount()) {
            return false;
        }
        return position == getItemCount() - 1;
    }

    /**
     * Moves the entry in the list first, then, when a cover callback is set, shifts the cover
     * index to follow the items. Moves wholly above or below the cover leave it in place.
     */
    public void moveItem(int fromPosition, int toPosition, int type) {
        imageList.add(toPosition, imageList.remove(fromPosition));
        if (coverImgChangedCallback == null) {
            notifyItemMoved(fromPosition, toPosition);
            notifyDataSetChanged();
            return;
        }
        // Both ends strictly on the same side of the cover, so the cover's index does not change.
        if (fromPosition > coverPosition && toPosition > coverPosition
                || fromPosition < coverPosition && toPosition < coverPosition) {
            notifyItemMoved(fromPosition, toPosition);
            notifyDataSetChanged();
            return;
        }
        // Cover at 2 and a move from 0 to 4 turns a,b,C,d,e into b,C,d,e,a, so the cover drops to
        // 1; a move from 4 to 0 raises it to 3; moving the cover itself sets it to the target
        // index.
        if (coverPosition > -1) {
            if (fromPosition == coverPosition) {
                setCoverPosition(toPosition);
                coverImgChangedCallback.onCoverImgChanged(toPosition, type);
            } else if (fromPosition < toPosition) {
                setCoverPosition(coverPosition - 1);
                coverImgChangedCallback.onCoverImgChanged(coverPosition, type);
            } else if (fromPosition > toPosition) {
                setCoverPosition(coverPosition + 1);
                coverImgChangedCallback.onCoverImgChanged(coverPosition, type);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
        notifyDataSetChanged();
    }

    public void setCoverImgChangedCallback(ItemTouchHelperCallback.CoverImgChangedCallback coverImgChangedCallback) {
        this.coverImgChangedCallback = coverImgChangedCallback;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    /**
     * Upload state for one position; isUploadSuccess starts true so a new payload draws as in
     * progress.
     */
    public class UploadImagePayload {
        int position;
        int progress;
        boolean isUploadSuccess = true;
    }

    /**
     * Creates or reuses the payload for the position, stores the new progress and clears any
     * earlier failure, then requests a partial bind with it.
     */
    public void notifyUploading(int position, int progress) {
        UploadImagePayload payload;
        if (progressMap.containsKey(position)) {
            payload = progressMap.get(position);
        } else {
            payload = new UploadImagePayload();
            progressMap.put(position, payload);
            payload.position = position;
        }
        payload.progress = progress;
        payload.isUploadSuccess = true;
        notifyItemChanged(position, payload);
    }

    /**
     * Marks the position failed but keeps its last progress value, so a later notifyUploading can
     * resume the bar.
     */
    public void notifyUploadError(int position) {
        UploadImagePayload payload;
        if (progressMap.containsKey(position)) {
            payload = progressMap.get(position);
        } else {
            payload = new UploadImagePayload();
            progressMap.put(position, payload);
            payload.position = position;
        }
        payload.isUploadSuccess = false;
        notifyItemChanged(position, payload);
    }

    /**
     * Holds the views of one cell; bind draws the full cell and upload redraws only the upload
     * overlay.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView roundImage;
        IconFontTextView tvAdd;
        RelativeLayout imageLayout;
        TextView tvCover;
        TextView tvDelete, tvDocumentsType;
        IconFontTextView tvErrCover;
        TextView tvErrCoverNotice;
        RelativeLayout itemLayout;
        ImageView imgShadeGray;
        FillProgressBar progressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            roundImage = (RoundedImageView) itemView.findViewById(R.id.roundview);
            tvErrCover = (IconFontTextView) itemView.findViewById(R.id.err_cover);
            tvErrCoverNotice = (TextView) itemView.findViewById(R.id.image_notice);
            tvAdd = (IconFontTextView) itemView.findViewById(R.id.zf_add);
            tvCover = (TextView) itemView.findViewById(R.id.img_cover_tv);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.image_layout);
            tvDelete = (TextView) itemView.findViewById(R.id.delete_btn);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            imgShadeGray = (ImageView) itemView.findViewById(R.id.bg_gray_item);
            tvDocumentsType = (TextView) itemView.findViewById(R.id.documents_type);
            progressBar = (FillProgressBar) itemView.findViewById(R.id.fillProgressBar);
        }

        /**
         * On failure shows the grey overlay, failure notice and error icon and hides the bar.
         * Otherwise the overlay follows the orientation check, and the bar shows progress as a
         * fraction, for example 45 becomes 0.45; at 100 or above it is hidden.
         */
        public void upload(final UploadImagePayload payload) {
            if (!payload.isUploadSuccess) {
                imgShadeGray.setVisibility(View.VISIBLE);
                tvErrCoverNotice.setVisibility(View.VISIBLE);
                tvErrCoverNotice.setText("上传失败");

                tvErrCover.setVisibility(View.VISIBLE);
                tvErrCover.setText(R.string.ic_err_img);
                progressBar.setVisibility(View.GONE);
                return;
            }
            RoundedDrawable drawable = (RoundedDrawable) roundImage.getDrawable();
            int currentOrientation = getImageOrientation(drawable);
            if (currentOrientation == -1 ||
                    imageOrientation == currentOrientation || imageOrientation == ORIENTATION_DEFAULT) {
                imgShadeGray.setVisibility(View.GONE);
                tvErrCoverNotice.setVisibility(View.GONE);
                tvErrCover.setVisibility(View.GONE);
            } else {
                imgShadeGray.setVisibility(View.VISIBLE);
                tvErrCoverNotice.setVisibility(View.VISIBLE);
                tvErrCover.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.VISIBLE);
            if (payload.progress < 100)
                progressBar.setProgress(payload.progress / 100f);
            else
                progressBar.setVisibility(View.GONE);
        }

        /**
         * Position and data are captured by the listeners and the load callback, so they refer to
         * the values at bind time.
         */
        public void bind(final int position, PubImageBean data) {
            if (space > 0) {
                // Padding is only set when space is positive, so a recycled cell keeps any earlier
                // padding otherwise.
                itemLayout.setPadding(0, space, 0, 0);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            params.width = width;
            imageLayout.setLayoutParams(params);

            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SquaredUpAdapter.class);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, isClickAdd(position));
                    }
                }
            });
            // Error views are reset first because recycled cells may still show the state of a
            // previous image.
            tvErrCover.setVisibility(View.GONE);
            tvErrCoverNotice.setVisibility(View.GONE);
            // The add cell is the last position while adding is enabled and the list has not
            // reached limitCount; every image view is hidden so only the add icon shows.
            if (position == getItemCount() - 1
                    && isNeedShowAdd && imageList.size() != limitCount) {
                tvAdd.setVisibility(View.VISIBLE);
                tvAdd.setTextColor(Color.parseColor("#FFFFFF"));
                tvAdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                tvAdd.setText(R.string.ic_add);

                tvCover.setVisibility(View.GONE);
                roundImage.setVisibility(View.GONE);
                tvErrCover.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                imgShadeGray.setVisibility(View.GONE);

                tvDocumentsType.setVisibility(View.GONE);
            } else {
                // The delete button is hidden during audit for entries whose attachment status is
                // 1; all other entries get it when deletion is enabled.
                if (isNeedShowDelete && !(isAudit && data.getAttachment_status() == 1)) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SquaredUpAdapter.class);
                            if (deleteListener != null) {
                                deleteListener.onItemDelete(position);
                            }
                        }
                    });
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
                tvAdd.setVisibility(View.GONE);
                roundImage.setVisibility(View.VISIBLE);

                // The callback runs after loading, and only then are the overlay and markMap entry
                // set, so isMarked reads false for this position until the load succeeds; load
                // errors change nothing.
                ImageLoader.loadImage(roundImage, data.getOrigin_img_url(), R.drawable.default_img, width, height, false, new ImageLoadCallback() {
                    @Override
                    public void onSuccess(String s, String orishipListCall, Bitmap bitmap) {
                        // For an uploaded image the orientation decides between the normal state
                        // and a warning overlay; an entry that failed to upload gets the failure
                        // overlay and is marked.
                        if (data.isImgUpload()) {
                            RoundedDrawable drawable = (RoundedDrawable) roundImage.getDrawable();
                            int currentOrientation = getImageOrientation(drawable);
                            if (currentOrientation == -1 ||
                                    imageOrientation == currentOrientation || imageOrientation == ORIENTATION_DEFAULT) {
                                // When a scale type was configured, matching images are shown
                                // center-cropped, while warned or failed images use the configured
                                // type.
                                if (scaleType != null) {
                                    roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                                // In audit mode an entry with a server status shows that status
                                // name, in red for status 2 or 0 and in green otherwise, and hides
                                // its cover label.
                                if (isAudit && !isNewAddImage(position)) {
                                    tvCover.setVisibility(View.GONE);

                                    tvErrCoverNotice.setVisibility(View.VISIBLE);
                                    tvErrCoverNotice.setText(data.getAttachment_status_name());
                                    imgShadeGray.setVisibility(View.VISIBLE);
                                    if (data.getAttachment_status() == 2 || data.getAttachment_status() == 0) {
                                        tvErrCoverNotice.setTextColor(mContext.getResources().getColor(R.color.main_red_f96854));
                                    } else {
                                        tvErrCoverNotice.setTextColor(mContext.getResources().getColor(R.color.main_green_73c48f));
                                    }
                                } else {
                                    tvErrCoverNotice.setVisibility(View.GONE);
                                    imgShadeGray.setVisibility(View.GONE);
                                }
                                tvErrCover.setVisibility(View.GONE);
                                markMap.put(position, false);
                            } else {
                                if (scaleType != null) {
                                    roundImage.setScaleType(scaleType);
                                }
                                tvErrCover.setVisibility(View.VISIBLE);
                                tvErrCoverNotice.setVisibility(View.VISIBLE);
                                tvErrCoverNotice.setText("建议上传横向图片");
                                imgShadeGray.setVisibility(View.VISIBLE);
                                tvErrCover.setText(R.string.ic_woring);
                                markMap.put(position, true);
                            }
                        } else {
                            if (scaleType != null) {
                                roundImage.setScaleType(scaleType);
                            }
                            tvErrCover.setVisibility(View.VISIBLE);

                            tvErrCoverNotice.setVisibility(View.VISIBLE);
                            tvErrCoverNotice.setText("上传失败");
                            imgShadeGray.setVisibility(View.VISIBLE);
                            tvErrCover.setText(R.string.ic_err_img);
                            markMap.put(position, true);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
                // The cover label is set right after the load call, so in audit mode the callback
                // may hide it again once the image arrives.
                tvCover.setVisibility(data.getCover_status() == 1 && needShowCover ? View.VISIBLE : View.GONE);
                // The type label starts with a fixed prompt and is replaced by the type name when
                // one is present; existing entries in audit mode use the attachment type name,
                // others the entry's own type name.
                if (mOnDocTypeClickListener != null) {
                    tvDocumentsType.setVisibility(View.VISIBLE);
                    tvDocumentsType.setText("选择类别");
                    tvDocumentsType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SquaredUpAdapter.class);
                            // The click reports the holder's current layout position rather than
                            // the bound position, together with the data captured at bind time.
                            mOnDocTypeClickListener.onDocTypeClick(getLayoutPosition(), data);
                        }
                    });
                    String docType;
                    if (isAudit && !isNewAddImage(position)) {
                        docType = data.getAttachment_type_name();
                    } else {
                        docType = data.getType_name();
                    }
                    if (!TextUtils.isEmpty(docType)) {
                        tvDocumentsType.setText(docType);
                    }
                } else {
                    tvDocumentsType.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isAddItem is true when the click was on the trailing add cell.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isAddItem);
    }

    /**
     * Receives the position captured when the cell was bound.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Receives the layout position at click time and the entry the cell was bound with.
     */
    public interface OnDocTypeClickListener {
        void onDocTypeClick(int position, PubImageBean data);
    }

}
