/*
 * A composite LinearLayout that inflates a title bar above a grid RecyclerView and hands almost
 * every image operation on to a SquaredUpAdapter. The constructors that take an AttributeSet read
 * the XML attributes first, so title, tips and the sortable flag are ready when init() builds the
 * views and the drag helper. An adapter data observer reports the image count and the max/min
 * limits to OnDataChangedListener. Drag reordering is handled by an ItemTouchHelperCallback
 * attached to the grid. Callers set limits through setPicLimit, which also writes a default tips
 * line when none was given.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.ArrayList;

public class CompseSquaredUpView extends LinearLayout {

    RecyclerView recyclerView;
    /**
     * This is read from XML before init() passes it to the drag callback; later changes go through
     * setSortable, which updates the callback and not this field.
     */
    boolean         isSortable = false; //排序
    ItemTouchHelper mItemTouchHelper;
    SquaredUpAdapter adapter;
    ItemTouchHelperCallback itemTouchHelperCallback;
    /**
     * Only stored and returned here, defaulting to 0 until set.
     */
    private int uploadChannelType = 0; //上传渠道
    private boolean HasDocTypeSelect;//是否具有类型选择
    private SquaredUpAdapter.OnDocTypeClickListener listener;

    TextView   mTvTitle;
    TextView   mTvTitleTips;
    View       mBottomLine;
    IconFontTextView mTvTitleAtion;
    View       mEmptyIv;
    String     title;
    String     titleTips;
    /**
     * Both limits stay 0 until setPicLimit is called, and that 0 is what the data listener
     * receives before then.
     */
    private int maxPics;
    private int minPics;

    public CompseSquaredUpView(Context context) {
        super(context);
        init();
    }

    /**
     * initAttrs must run before init(), because init() uses title, titleTips and isSortable.
     */
    public CompseSquaredUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public CompseSquaredUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    @TargetApi(21)
    public CompseSquaredUpView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        init();
    }

    /**
     * No attribute reading happens here, so title stays null and sorting starts disabled.
     */
    public CompseSquaredUpView(Context context, boolean hasDocTypeSelect, SquaredUpAdapter.OnDocTypeClickListener listener) {
        super(context);
        this.HasDocTypeSelect = hasDocTypeSelect;
        this.listener = listener;
        init();
    }

    private void init() {
        // The layout is inflated into this view, so every findViewById lookup below depends on
        // this call.
        inflate(getContext(), R.layout.compsesquareup_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // Three columns by default; setSpacesItemDecoration swaps in a new manager for any other
        // count.
        recyclerView.setLayoutManager(new SquaredUpGridLayoutManager(getContext(), 3));
        adapter = new SquaredUpAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // 监听数据变化
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // onChanged fires only for whole-set notifications such as notifyDataSetChanged,
                // not for item-range ones. The listener is null-checked because it is usually set
                // after construction. Example: 4 images with setPicLimit(9, 1) reports (4, 9, 1).
                if (null != onDataChangedListener) {
                    onDataChangedListener.onDataChanged(adapter.getImageCount(), maxPics, minPics);
                }
            }
        });
        // getId() is read once here, so a later setId does not reach the callback. In the
        // attribute constructors the super call has already applied any android:id; the code-only
        // constructors pass View.NO_ID.
        itemTouchHelperCallback = new ItemTouchHelperCallback(adapter, getId(), isSortable);
        mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        mTvTitle = (TextView) findViewById(R.id.title);
        mTvTitleTips = (TextView) findViewById(R.id.title_tips);
        mTvTitleAtion = (IconFontTextView) findViewById(R.id.title_right);
        mBottomLine = findViewById(R.id.v_bottom_line);
        mEmptyIv = findViewById(R.id.empty_iv);
        // A null title comes out as empty text, because TextView shows null as "".
        setTitle(title);
        // Tips are written only when given. The text otherwise stays empty, which lets
        // setTitleTips() fill in the default later.
        if (titleTips != null) {
            setTitleTips(titleTips);
        }
    }

    public void setEmptyImageVisible(boolean isVisible) {
        mEmptyIv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortableNinePhotoView);
        int n = typedArray.getIndexCount();
        // Only the attributes actually present are visited, so unset ones keep their field
        // defaults.
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            initAttr(attr, typedArray);
        }
        // The TypedArray must be recycled once it has been read, and nothing may use it after
        // this.
        typedArray.recycle();
    }

    // 按 SortableNinePhotoView 中的属性下标读取
    private void initAttr(int attr, TypedArray typedArray) {
        // The literal indices must match the order of the declared styleable attributes.
        // Reordering them would send values into the wrong fields.
        if (attr == 2) {
            isSortable = typedArray.getBoolean(attr, isSortable);
        } else if (attr == 0) {
            title = typedArray.getString(attr);
        } else if (attr == 1) {
            titleTips = typedArray.getString(attr);
        }
    }

    private OnDataChangedListener onDataChangedListener; //上传图片和图片list数据变化

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public interface OnDataChangedListener {
        void onDataChanged(int count, int maxPics, int minPics);
    }

    /**
     * 设置是否可以拖拽排序
     *
     * @param sortable
     */
    public void setSortable(boolean sortable) {
        // ItemTouchHelper asks isLongPressDragEnabled at each long press, so this takes effect on
        // the next press.
        itemTouchHelperCallback.setSortable(sortable);
    }

    /**
     * init() assigns adapter and every constructor calls init(), so these null checks never trip
     * after construction.
     */
    public void setNeedShowDelete(boolean needShowDelete) {
        if (null != adapter)
            adapter.setNeedShowDelete(needShowDelete);
    }

    /**
     * 设置是否需要显示 添加图片 按钮
     *
     * @param needShowAdd
     */
    public void setNeedShowAdd(boolean needShowAdd) {
        if (null != adapter) {
            adapter.setNeedShowAdd(needShowAdd);
        }
    }

    public void setData(ArrayList<PubImageBean> list) {
        // A null or empty list is ignored. Otherwise the items go through addItems rather than
        // setImageList.
        if (list == null || list.size() == 0) {
            return;
        } else {
            if (adapter != null) {
                addItems(list);
            }
        }
    }


    /**
     * 对外上传渠道,用于区分上传接口channel
     *
     * @return
     */
    public int getUploadChannelType() {
        return uploadChannelType;
    }

    /**
     * 设置上传渠道
     *
     * @param uploadChannelType
     */
    public void setUploadChannelType(int uploadChannelType) {
        this.uploadChannelType = uploadChannelType;
    }

    public void deleteImage(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
        }
    }

    /**
     * 添加图片
     *
     * @param bean
     */
    public void addItem(PubImageBean bean) {
        if (adapter != null) {
            adapter.addItem(bean);
        }
    }

    /**
     * 添加图片
     *
     * @param list
     */
    public void addItems(ArrayList<PubImageBean> list) {
        if (adapter != null) {
            adapter.addItems(list);
        }
    }

    public int getImageCount() {
        return adapter == null ? 0 : adapter.getImageCount();
    }

    public ArrayList<PubImageBean> getImageList() {
        return adapter.getImageList();
    }

    public void setImageList(ArrayList<PubImageBean> list) {
        // An empty list is ignored, so this cannot be used to clear the grid.
        if (list != null && !list.isEmpty())
            adapter.setImageList(list);
    }

    public boolean getIsSettedCover() {
        if (null != adapter) {
            return adapter.getIsSettedCover();
        }
        return false;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        if (null != adapter) {
            adapter.setImageScaleType(scaleType);
        }
    }

    public int getRequireOrientation() {
        return adapter == null ? 0 : adapter.getRequireOrientation();
    }

    public void setRequireOrientation(int requireOrientation) {
        if(adapter == null){
            return;
        }
        adapter.setRequireOrientation(requireOrientation);
    }

    public void setOnItemListener(SquaredUpAdapter.OnItemClickListener listener) {
        if (null != adapter) {
            adapter.setOnItemListener(listener);
        }
    }

    public int getCoverPosition() {
        // Returns -1 when there is no adapter.
        return adapter == null ? -1 : adapter.getCoverPosition();
    }

    public void setCoverPosition(int coverPosition) {
        if (null != adapter) {
            adapter.setCoverPosition(coverPosition);
        }
    }

    public void notifyDataSetChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 最多添加几张图片
     *
     * @param limitCount
     */
    @Deprecated
    public void setlimitCount(int limitCount) {
        if (null != adapter) {
            adapter.setLimitCount(limitCount);
        }
    }

    public void setOnItemDeleteListener(SquaredUpAdapter.OnItemDeleteListener listener) {
        if (null != adapter) {
            adapter.setOnItemDeleteListener(listener);
        }
    }

    // 设置间距和列数
    public void setSpacesItemDecoration(int top, int left, int spancount) {
        if (null != adapter) {
            // The layout manager is replaced only for a column count other than the default 3. The
            // adapter still receives the spacing and the count every time.
            if (null != recyclerView && spancount != 3) {
                recyclerView.setLayoutManager(new SquaredUpGridLayoutManager(getContext(), spancount));
            }
            adapter.setSpacesItemDecoration(top, left, spancount);
        }

    }
    //设置是否需要显示封面
    public void setNeedShowCover(boolean flag) {
        if (null != adapter) {
            adapter.setNeedShowCover(flag);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int titleInt) {
        mTvTitle.setText(titleInt);
    }

    public CompseSquaredUpView setTitleTipsVisible(boolean visible) {
        if (visible) {
            mTvTitleTips.setVisibility(VISIBLE);
        } else {
            mTvTitleTips.setVisibility(GONE);
        }
        return this;
    }

    public void setTitleTips(String tips) {
        mTvTitleTips.setText(tips);
    }

    public void setBottomLineGone() {
        // INVISIBLE, not GONE, so the line keeps its space in the layout.
        mBottomLine.setVisibility(View.INVISIBLE);
    }

    public void setTitleTips() {
        // A default is written only when the tips are empty, so XML tips or an earlier
        // setTitleTips(String) take priority. Example: min 1 and max 9 give "上传1~9张", while min
        // and max both 9 give "上传9张".
        if (mTvTitleTips.getText().toString().equals("")) {
            StringBuilder sb;
            if (minPics == maxPics) {
                sb = new StringBuilder().append("上传" + maxPics + "张");
            } else {
                sb = new StringBuilder().append("上传").append(minPics).append("~").append(maxPics).append("张");
            }
            String Tips = sb.toString();
            mTvTitleTips.setText(Tips);
        }
    }

    public IconFontTextView getTvTitleAtion() {
        return mTvTitleAtion;
    }

    /**
     * The limits must be stored before setTitleTips() reads them. Only maxPics reaches the adapter
     * as its limit; minPics is used for the tips and the listener.
     */
    public void setPicLimit(int maxPics, int minPics) {
        this.maxPics = maxPics;
        this.minPics = minPics;
        setTitleTips();
        adapter.setLimitCount(maxPics);
    }

    public int getMaxPics() {
        return maxPics;
    }

    public int getMinPics() {
        return minPics;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The callback type is declared on ItemTouchHelperCallback but is handed to the adapter here.
     */
    public void setCoverImgChangedCallback(ItemTouchHelperCallback.CoverImgChangedCallback coverImgChangedCallback) {
        adapter.setCoverImgChangedCallback(coverImgChangedCallback);
    }

    public void setOnDocTypeClickListener(SquaredUpAdapter.OnDocTypeClickListener onDocTypeClickListener) {
        adapter.setOnDocTypeClickListener(onDocTypeClickListener);
    }

    public void setAudit(boolean audit) {
        adapter.setAudit(audit);
    }

    /**
     * Passes the upload progress for the image at index to the adapter so it can show it.
     */
    public void notifyUploading(int index, int progress) {
        if (null != adapter) {
            adapter.notifyUploading(index, progress);
        }
    }

    public void notifyUploadError(int index) {
        if (null != adapter) {
            adapter.notifyUploadError(index);
        }
    }
}
