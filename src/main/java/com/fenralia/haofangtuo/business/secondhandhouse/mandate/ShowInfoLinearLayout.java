/*
 * Compound view that inflates a title TextView and a content TextView into itself, with XML
 * attributes setting their colours and the title text.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

/**
 * 展示标题和内容的信息条
 */

public class ShowInfoLinearLayout extends LinearLayout{

    TextView titleView;

    TextView contentView;

    public ShowInfoLinearLayout(Context context) {
        super(context);
        initAttributes( context, null);
    }


    public ShowInfoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes( context, attrs);
    }

    public ShowInfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes( context, attrs);
    }



    private void initAttributes(Context context, AttributeSet attrs){
        // attrs is null for the code-only constructor, and then every attribute falls back to its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShowInfoLinearLayout);
        // Every constructor runs this inflate, so titleView and contentView are set
        // before the setters are used.
        LayoutInflater.from(context).inflate(R.layout.show_info_linearlayout,this,true);
        titleView = (TextView) findViewById(R.id.title_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        //初始化颜色
        titleView.setTextColor(a.getColor(R.styleable.ShowInfoLinearLayout_infoTitleColor,0xff878787));
        contentView.setTextColor(a.getColor(R.styleable.ShowInfoLinearLayout_infoContentColor,0xff222222));
        // A missing title attribute gives null text, which shows an empty title.
        titleView.setText(a.getText(R.styleable.ShowInfoLinearLayout_infoTitleText));
        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        a.recycle();
    }

    public void setTitleStr(String title){
        titleView.setText(title);
    }

    public void setContentStr(String content){
        contentView.setText(content);
    }

    public TextView getTitleView(){
        return titleView;
    }

    public TextView getTextContentView(){
        return contentView;
    }
}
