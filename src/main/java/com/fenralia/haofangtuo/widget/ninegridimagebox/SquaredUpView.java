/*
 * Shows a grid of images in a RecyclerView whose adapter holds the list, the cover choice, the add
 * and delete options and the click listeners. Nearly every public method forwards to that adapter.
 * Construction first reads the sortable flag from XML attributes and then builds a three-column
 * grid with an ItemTouchHelper whose callback receives that flag and the view id. Drag reordering
 * can therefore be enabled in the layout or later through setIsSortable. Callers fill the grid
 * with setData or updateImageList, change single entries with addImage and removeImage, and read
 * the result back through getImageList and the count getters.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class SquaredUpView extends LinearLayout{


    /**
     * Adapter that owns the displayed list; it is created in initView.
     */
    SquaredUpAdapter adapterpai;
    RecyclerView recyclerView;
    ItemTouchHelper itemTouchHelper;
    /**
     * List last given to setData; getImageList returns it only when there is no adapter.
     */
    ArrayList<PubImageBean> images;
    ItemTouchHelperCallback dragCallback;
    /**
     * Defaults to false and is replaced by the XML attribute when one is given; it must be known
     * before initView builds the drag callback.
     */
    boolean isSortable = false;

    /**
     * Without an attribute set, no attributes are read and the sortable flag keeps its default of
     * false.
     */
    public SquaredUpView(Context context) {
        super(context);
        initView();
    }

    public SquaredUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        initView();
    }

    public SquaredUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquaredUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context,attrs);
        initView();
    }

    /**
     * Index 0 of the SortableNinePhotoView styleable is the only index handled and the others are
     * ignored; the current flag serves as the fallback value.
     */
    private void applyAttribute(int attr, TypedArray ta) {
        switch (attr) {
            case 0:
                isSortable = ta.getBoolean(attr, isSortable);
                break;
        }
    }

    /**
     * Only indices actually present in the XML are visited through getIndexCount, so unset
     * attributes keep their defaults; the TypedArray is recycled afterwards.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SortableNinePhotoView);
        final int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            applyAttribute(ta.getIndex(i), ta);
        }
        ta.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.squaredupview_layout, this);
        images = new ArrayList<>();
        recyclerView= (RecyclerView) findViewById(R.id.recycleview);
        // Starts with three columns; updateGrid can swap in another count.
        recyclerView.setLayoutManager(new SquaredUpGridLayoutManager(getContext(), 3));
        adapterpai = new SquaredUpAdapter(getContext());
        // The callback receives isSortable by value here; a later setIsSortable passes the new
        // value to it.
        dragCallback = new ItemTouchHelperCallback(adapterpai, getId(), isSortable);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapterpai);
    }

    public void refresh(){
        if(adapterpai!=null){
            adapterpai.notifyDataSetChanged();
        }
    }

    public void removeImage(int position){
        if(adapterpai!=null){
            adapterpai.removeItem(position);
        }
    }

    /**
     * Only a span count other than 3 installs a new layout manager, so a call with 3 keeps
     * whichever manager is current; for example (10, 5, 4) installs a four-column manager and
     * passes 10, 5 and 4 to the adapter.
     */
    public void updateGrid(int verticalgap,int paddingtop,int spanCount){
        if(adapterpai!=null){
            if(recyclerView!=null && spanCount!=3){
                recyclerView.setLayoutManager(new SquaredUpGridLayoutManager(getContext(), spanCount));
            }
            adapterpai.setSpacesItemDecoration(verticalgap,paddingtop,spanCount);
        }
    }

    public void addImage(PubImageBean imageinfo){
        if(adapterpai!=null){
            adapterpai.addItem(imageinfo);
        }
    }

    /**
     * A null list becomes an empty one, so passing null clears the grid.
     */
    public void updateImageList(ArrayList<PubImageBean> imageList){
        if(imageList==null){
            imageList=new ArrayList<>();
        }
        if(adapterpai!=null){
            adapterpai.setImageList(imageList);
            adapterpai.notifyDataSetChanged();
        }
    }

    /**
     * 获取图片容器中图片的数量和添加位置按钮
     *
     * @return 数量
     */
    public int getCount() {
        if (adapterpai!=null) {
            return adapterpai.getItemCount();
        }
        return 0;
    }

    /**
     * Returns -1 when there is no adapter, meaning no cover position is known.
     */
    public int getCoverPostion() {
        if (adapterpai!=null) {
            return adapterpai.getCoverPosition();
        }
        return -1;
    }

    public int getImageCount() {
        if(adapterpai!=null)
        {
            return adapterpai.getImageCount();
        }
        return 0;
    }

    /**
     * Returns the adapter's list when an adapter exists, otherwise the list last stored by
     * setData.
     */
    public ArrayList<PubImageBean> getImageList() {
        if(adapterpai!=null)
        {
            return adapterpai.getImageList();
        }
        return images;
    }

    public boolean getIsSettedCover() {
        if (adapterpai!=null) {
            return adapterpai.getIsSettedCover();
        }
        return false;
    }

    public void setCoverImgChangedCallback(ItemTouchHelperCallback.CoverImgChangedCallback coverChangedCallback) {
        adapterpai.setCoverImgChangedCallback(coverChangedCallback);
    }

    public void setCoverPosition(int coverPosition) {
        if (adapterpai!=null) {
             adapterpai.setCoverPosition(coverPosition);
        }
    }

    /**
     * A null argument is turned into an empty list before it is stored and forwarded.
     */
    public void setData(ArrayList<PubImageBean> images){
        if(images==null){
            images=new ArrayList<>();
        }
        // The field takes the new list; the adapter keeps its own list and is updated only through
        // updateImageList.
        this.images=images;
        if(adapterpai!=null){
             updateImageList(images);
             adapterpai.notifyDataSetChanged();
        }
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        if(adapterpai!=null){
            adapterpai.setImageScaleType(scaleType);
        }
    }

    public void setIsSortable(final boolean sortable) {
        // Passes the new value on to the drag callback.
        this.isSortable = sortable;
        dragCallback.setSortable(sortable);
    }

    public void setNeedShowCover(boolean needshowCover) {
        if(adapterpai!=null){
            adapterpai.setNeedShowCover(needshowCover);

        }
    }

    public void setNeedShowDele(boolean needshowDele) {
        if(adapterpai!=null){
            adapterpai.setNeedShowDelete(needshowDele);
        }
    }

    /**
     * 选图
     */
    public void setNeedshowadd(boolean needshowadd){
        if(adapterpai!=null){
             adapterpai.setNeedShowAdd(needshowadd);
        }
    }

    /**
     *按钮事件
     */
    public void setOnItemDeleteListener(SquaredUpAdapter.OnItemDeleteListener itemDeleteListener) {
        if(adapterpai!=null){
             adapterpai.setOnItemDeleteListener(itemDeleteListener);
        }
    }

    public void setOnItemlistener(SquaredUpAdapter.OnItemClickListener onItemListener) {
        if(adapterpai!=null){
             adapterpai.setOnItemListener(onItemListener);
        }
    }

    /**
     *可选方向的限制
     */
    public void setRequireOrientation(int orientation) {
        if(adapterpai!=null){
             adapterpai.setRequireOrientation(orientation);
        }
    }

    /**
     * Passes the limit straight to the adapter, which decides how it caps additions.
     */
    public void setlimitCount(int limit){
        if(adapterpai!=null){
             adapterpai.setLimitCount(limit);
        }
    }

}
