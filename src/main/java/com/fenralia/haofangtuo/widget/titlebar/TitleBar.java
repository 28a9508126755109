/*
 * Custom LinearLayout title bar. It reads three boolean attributes, inflates a layout with left,
 * middle and right icon containers and a title TextView, and then adds back, collect and share
 * icons as the flags say. Every constructor calls getattrs before init, because init decides from
 * the flags getattrs sets. Icons added by init, setLeftIcon or setRightIcon send each click first
 * to CrashTrail.onClickEventEnter and then to one shared TitleIconListener. That listener is read
 * at click time, so it may be set after construction.
 */
package com.fenralia.haofangtuo.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

/**
 * 标题栏
 */
public class TitleBar extends LinearLayout {
    /**
     * Left, right and middle icon containers; they are null until init runs, and the middle one is
     * reached only through its getter and setter.
     */
    private LinearLayout mLlayout,mRlayout,mMlayout;
    private TextView mTvTitle;

    private boolean isneedShare=false;//是否需要分享icon
    private boolean isneedCollect=false;//是否需要收藏icon
    private boolean isneedBack=false;//是否需要返回icon

    /**
     * Clicks made while no listener is set are only passed to CrashTrail and go no further.
     */
    private TitleIconListener listener;
    public interface TitleIconListener{
        void OnClickListener(View v);
    }
    public void setIconListener(TitleIconListener listener){
        this.listener=listener;
    }


    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getattrs(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getattrs(context, attrs, defStyleAttr, 0);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getattrs(context, attrs,0,0);
        init();
    }

    public TitleBar(Context context) {
        super(context);
        getattrs(context, null, 0, 0);
        init();
    }

    private void getattrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // Code-only construction passes null attrs, and returning here leaves all three icon flags
        // false.
        if(attrs==null)
            return;
        int count=attrs.getAttributeCount();
        // Logs every raw attribute name and value at error level on each inflation.
        for (int i=0;i<count;i++){
            Log.e("zp-attrs", "attrName=" + attrs.getAttributeName(i) + "---attrVal=" + attrs.getAttributeValue(i));
        }
        // defStyleAttr and defStyleRes let a theme or style supply the flags when the XML leaves
        // them out; each flag falls back to false.
        TypedArray mTypedArray=context.obtainStyledAttributes(attrs, R.styleable.TitleBar,defStyleAttr,defStyleRes);
        isneedBack=mTypedArray.getBoolean(R.styleable.TitleBar_needBack,false);
        isneedCollect=mTypedArray.getBoolean(R.styleable.TitleBar_needCollect,false);
        isneedShare=mTypedArray.getBoolean(R.styleable.TitleBar_needShare,false);
        // After recycle the TypedArray must not be read again.
        mTypedArray.recycle();
    }

    public void init(){
        // Inflating with this as root attaches the layout's children to the bar, so the
        // findViewById lookups below search them.
        inflate(getContext(),R.layout.titlebar_layout,this);
        mLlayout=(LinearLayout)findViewById(R.id.left_icon_layout);
        mRlayout=(LinearLayout)findViewById(R.id.right_icon_layout);
        mMlayout=(LinearLayout)findViewById(R.id.middle_icon_layout);
        mTvTitle=(TextView)findViewById(R.id.title_pagelabel_tv);

        if(isneedBack){
            // A null parent returns the inflated root itself, and the cast requires that root to
            // be an IconFontTextView.
            IconFontTextView back = (IconFontTextView) inflate(getContext(), R.layout.title_icon_layout, null);
            back.setTextColor(Color.parseColor("#80000000"));
            back.setText(R.string.ic_back);
            // The fixed id lets the single TitleIconListener callback tell back apart from collect
            // and share.
            back.setId(R.id.title_back_icon);
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, TitleBar.class);
                    if(listener!=null)
                        listener.OnClickListener(view);
                }
            });
            mLlayout.addView(back);
        }
        // Collect is added before share, so it comes first among the right container's children.
        if(isneedCollect){
            IconFontTextView collect= (IconFontTextView) inflate(getContext(), R.layout.title_icon_layout, null);
            collect.setText(R.string.ic_collect);
            collect.setId(R.id.title_collect_icon);
            collect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, TitleBar.class);
                    if(listener!=null)
                        listener.OnClickListener(view);
                }
            });
            mRlayout.addView(collect);
        }
        if(isneedShare){
            IconFontTextView share = (IconFontTextView) inflate(getContext(), R.layout.title_icon_layout, null);
            share.setText(R.string.ic_share_);
            share.setId(R.id.title_share_icon);
            share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, TitleBar.class);
                    if(listener!=null)
                        listener.OnClickListener(view);
                }
            });
            mRlayout.addView(share);
        }
    }

    public void setTitle(int id){
        mTvTitle.setText(getResources().getString(id));
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }


    /**
     * ---------------------------------------------------左侧icon操作-----------------------------------------------------
     */
    /**
     * 加载标题的左侧icon
     * @param icons
     */
    public void setLeftIcon(View... icons){
        // A null array is ignored, but an empty one still clears the container, including any back
        // icon init added.
        if(icons!=null){
            mLlayout.removeAllViews();
            for (final View v:icons) {
                // Any click listener the view already has is replaced by one that routes to
                // TitleIconListener.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, TitleBar.class);
                        if (listener != null)
                            listener.OnClickListener(view);
                    }
                });
                mLlayout.addView(v);
            }
        }
    }
    /**
     * Unlike setLeftIcon, this keeps earlier icons and leaves the view's own click listener as it
     * is.
     */
    public void addLeftIcon(View v){
        mLlayout.addView(v);
    }



    /**
     * ---------------------------------------------------右侧icon操作-----------------------------------------------------
     */
    /**
     * 设置右侧icon是否可见
     * @param flag
     */
    public void setRightIconVisibility(boolean flag){
        // False hides the icons but keeps their space, unlike GONE.
        mRlayout.setVisibility(flag?VISIBLE:INVISIBLE);
    }
    /**
     * 加载标题的右侧icon
     * @param icons
     */
    public void setRightIcon(View... icons){
        if(icons!=null){
            // Replaces every right icon, including collect and share from init; a null array
            // leaves them in place.
            mRlayout.removeAllViews();
            for (final View v:icons) {
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, TitleBar.class);
                        if (listener != null)
                            listener.OnClickListener(view);
                    }
                });
                mRlayout.addView(v);
            }
        }
    }
    /**
     * 动态添加右侧icon
     */
    public void addRightIcon(View v){
        mRlayout.addView(v);
    }


    public LinearLayout getLlayout() {
        return mLlayout;
    }

    /**
     * Only the field changes: the new layout is not attached to this bar, and later icon calls go
     * to it instead of the inflated one.
     */
    public void setLlayout(LinearLayout llayout) {
        this.mLlayout = llayout;
    }

    public LinearLayout getRlayout() {
        return mRlayout;
    }

    public void setmRlayout(LinearLayout rlayout) {
        this.mRlayout = rlayout;
    }

    public LinearLayout getmMlayout() {
        return mMlayout;
    }

    public void setmMlayout(LinearLayout mlayout) {
        this.mMlayout = mlayout;
    }
}
