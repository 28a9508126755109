/*
 * Provides a filter panel with price and area range fields and three tag selectors: layout, online
 * time and tags. setData binds the selectors to the option lists in a filter model and installs
 * listeners that keep the current selections in the three lists. The OK button reads the range
 * fields, checks them, turns the stored selections into option ids and passes the result as a
 * ShaiXuanBean to the registered listener. The reset button clears the fields and the selectors.
 */
package com.fenralia.haofangtuo.widget.filter2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfListFiltersBean;
import com.fenralia.haofangtuo.common.widget.HftSelectTag;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ShaixuanView extends ConstraintLayout implements View.OnClickListener{

    /**
     * Inflating with this view as the root attaches the layout to it, so lookups through rootview
     * search this panel's own children.
     */
    View rootview;
    HftSelectTag mShijianSt;
    HftSelectTag mHuxingSt;
    HftSelectTag mBiaoqianSt;
    Button resetBtn;
    Button okBtn;
    /**
     * Option lists that the selector positions index into; OK reads layout and onlineTime from it
     * to turn positions into ids.
     */
    EsfListFiltersBean.FilterModel.FilterChildrenModel mList;
    OnOKClickListener mOnOKClickListener;

    Context mContext;
    public ShaixuanView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ShaixuanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0,0);
    }

    public ShaixuanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr,0);
    }

    /**
     * Inflates the panel and routes both buttons to this view's onClick; the selectors get data
     * only when setData is called.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mContext=context;
        rootview=View.inflate(context, R.layout.view_filter_shaixuan,this);

        mHuxingSt=rootview.findViewById(R.id.huxing_st);
        mShijianSt=rootview.findViewById(R.id.shijian_st);
        mBiaoqianSt=rootview.findViewById(R.id.biaoqian_st);

        resetBtn=rootview.findViewById(R.id.reset_btn);
        resetBtn.setOnClickListener(this);

        okBtn=rootview.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);

    }
    public void setData(EsfListFiltersBean.FilterModel.FilterChildrenModel mList){
        this.mList=mList;
        mHuxingSt.setMultiSelect(true);
        mHuxingSt.setData(this.mList.layout.children);
        mHuxingSt.setResponsive(true);
        mHuxingSt.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedPositions) {
                // selecting the first option clears the others; any other selection drops the first option
                if (lastIsZero(selectedPositions)){
                    mHuxingSt.clearSelect();
                    mHuxingSt.select(0);
                }else {
                    mHuxingSt.unselect(Integer.valueOf(0));
                }
                // Stores positions, not ids; OK turns them into the ids of layout.children.
                mHuxingList=selectedPositions;
            }

            // True only when the list is non-empty and its final entry is position 0; for example
            // [2, 0] gives true, while [0, 2] and [] give false.
            private boolean lastIsZero(List<Integer> selectedPositions){
                return selectedPositions.size()>0 && selectedPositions.get(selectedPositions.size()-1).intValue()==0;
            }
        });



        // Single-select, so OK reads only the first stored position.
        mShijianSt.setMultiSelect(false);
        mShijianSt.setData(mList.onlineTime.children);
        mShijianSt.setResponsive(true);
        mShijianSt.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<Integer> selectedPositions) {
                mShijianList=selectedPositions;
            }
        });



        mBiaoqianSt.setMultiSelect(true);
        // Without tags the selector gets no data and no listener, so mBiaoqianList stays empty and
        // esf_tags ends up "".
        if (mList.tags!=null){
            mBiaoqianSt.setData(mList.tags.children);
            mBiaoqianSt.setResponsive(true);
            mBiaoqianSt.setSelectChangedListener(new HftSelectTag.OnSelectChangedListener() {
                @Override
                public void onSelectChanged(List<Integer> selectedPositions) {
                    // Unlike the layout selector, this one stores ids rather than positions,
                    // rebuilding the list on each change and skipping any position beyond the end
                    // of tags.children.
                    mBiaoqianList.clear();
                    for (int i=0;i<selectedPositions.size();i++){
                        int index=selectedPositions.get(i);
                        if (ShaixuanView.this.mList.tags.children.size()>index){
                            mBiaoqianList.add(ShaixuanView.this.mList.tags.children.get(index).id);
                        }
                    }
                }
            });
        }
    }
    /**
     * Initialised when the view is constructed; they start empty, so pressing OK before any
     * selection yields empty id strings and an online_time_id of 0.
     */
    List<Integer> mHuxingList=new ArrayList<>();
    List<Integer> mShijianList=new ArrayList<>();
    List<Integer>mBiaoqianList=new ArrayList<>();

    public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
        mOnOKClickListener = onOKClickListener;
    }

    public interface OnOKClickListener{
        void onOnClick(ShaiXuanBean filter);
    }


    /**
     * Each getter looks the field up by id on every call rather than caching it.
     */
    private EditText getPriceMinTv(){
       return (EditText) rootview.findViewById(R.id.price_min_tv);
    }
    private EditText getPriceMaxTv(){
        return (EditText) rootview.findViewById(R.id.price_max_tv);
    }
    private EditText getAreaMinTv(){
        return (EditText) rootview.findViewById(R.id.area_min_tv);
    }
    private EditText getAreaMaxTv(){
        return (EditText) rootview.findViewById(R.id.area_max_tv);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ShaixuanView.class);
        if (v==resetBtn){
            getPriceMinTv().setText("");
            getPriceMaxTv().setText("");
            getAreaMinTv().setText("");
            getAreaMaxTv().setText("");
            mHuxingSt.clearSelect();
            mShijianSt.clearSelect();
            mBiaoqianSt.clearSelect();
        }else if (v==okBtn){
            // Without a listener, OK does nothing: no bean is built and no validation message
            // appears.
            if (mOnOKClickListener!=null){
                ShaiXuanBean shaiXuanBean=new ShaiXuanBean();
                try {
                    String min_total_price=getPriceMinTv().getText().toString();
                    String max_total_price=getPriceMaxTv().getText().toString();
                    String min_area=getAreaMinTv().getText().toString();
                    String max_area=getAreaMaxTv().getText().toString();

                    // An empty field becomes 0, meaning unset; text that Integer.parseInt rejects
                    // throws, the catch below swallows it, and the listener is not called.
                    shaiXuanBean.min_total_price=TextUtils.isEmpty(min_total_price)? 0 : Integer.parseInt(min_total_price);
                    shaiXuanBean.max_total_price=TextUtils.isEmpty(max_total_price)? 0 : Integer.parseInt(max_total_price);

                    shaiXuanBean.min_area=TextUtils.isEmpty(min_area)? 0 : Integer.parseInt(min_area);
                    shaiXuanBean.max_area=TextUtils.isEmpty(max_area)? 0 : Integer.parseInt(max_area);

                    // A maximum of 0 counts as no upper bound: min 300 with max 200 shows the
                    // message and stops, while min 300 with max 0 passes.
                    if (shaiXuanBean.min_total_price>shaiXuanBean.max_total_price && shaiXuanBean.max_total_price!=0){
                        Toast.makeText(getContext(), "最小价格不能大于最大价格",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (shaiXuanBean.min_area>shaiXuanBean.max_area && shaiXuanBean.max_area!=0){
                        Toast.makeText(getContext(), "最小面积不能大于最大面积",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    StringBuilder builder=new StringBuilder();
                    for (Integer value:mHuxingList) {
                        // Positions from the layout selector are turned into ids here; a position
                        // outside layout.children throws, the catch below swallows it, and the
                        // listener is not called.
                        builder.append(mList.layout.children.get(value).id);
                        builder.append(",");
                    }
                    // Joins the layout ids with commas and drops the trailing comma, e.g. ids 2 and
                    // 4 give "2,4"; no selection gives "".
                    shaiXuanBean.layout_ids=builder.length()>0? builder.substring(0,builder.lastIndexOf(",")):"";


                    StringBuilder builder2=new StringBuilder();
                    for (Integer value:mBiaoqianList) {
                        builder2.append(value);
                        builder2.append(",");
                    }
                    // Tag ids are joined the same way as the layout ids, e.g. ids 5 and 9 give
                    // "5,9".
                    shaiXuanBean.esf_tags=builder2.length()>0?builder2.substring(0,builder2.lastIndexOf(",")):"";

                    // Only the first stored position is used; with no selection, online_time_id
                    // keeps its default of 0.
                    if (mShijianList.size()>0){
                        shaiXuanBean.online_time_id=mList.onlineTime.children.get(mShijianList.get(0)).id;
                    }

                    mOnOKClickListener.onOnClick(shaiXuanBean);

                }catch (Exception e){
                    // Any failure while building the bean, such as a parse or index error, is only
                    // printed, and the listener is not called for that click.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Value passed to OnOKClickListener; numeric fields use 0 for unset, and layout_ids and
     * esf_tags hold comma-separated ids or "".
     */
    public static class ShaiXuanBean{
        public  int min_total_price;

        public  int max_total_price;

        public  int min_area;

        public  int max_area;
        //房屋类型
        public  String layout_ids;

        /**
         * Id of the chosen online-time option, or 0 when none is selected.
         */
        public  int online_time_id;
        public  String esf_tags;
    }
}
