/*
 * A filter bar with four tabs (area, status, extra filters and sort), each opening a panel above a
 * shared shade view. Choices collect into one ShelfListRequestBean, which is handed to the
 * OnSelectedListener after each finished choice. setData fills the panels from an
 * EsfListFiltersBean and then installs the listeners through notifiyViewUpdate. The area panel is
 * a cascade of up to three FilterView columns; quyu1TempBean, quyu2TempBean and quyu3TempBean
 * remember what each column shows, and quyuType holds the chosen top-level kind. Checking a tab
 * hides every panel and shows its own, and a final choice hides the panel, unchecks the tab and
 * relabels it.
 */
package com.fenralia.haofangtuo.widget.filter2;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfListFiltersBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ShelfListRequestBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterLayout extends ConstraintLayout {
    public static final String TAG = "FilterLayout";
    private View shadowV;
    private RadioGroup radios;
    private IconFontRadioButton quyuRb;
    private FilterView quyu1Fv;
    private FilterView quyu2Fv;
    private FilterView quyu3Fv;
    private EsfListFiltersBean data;
    private IconFontRadioButton shaixuanRb;
    private IconFontRadioButton zhuangtaiRb;
    private FilterView zhuangtaiFv;
    private FilterView paixuFv;
    private ShaixuanView shaixuanV;
    private IconFontRadioButton paixuRb;
    private LinearLayout filterLl;
    /**
     * Last checked item of the first area column.
     */
    FilterView.FilterBean quyu1TempBean;
    /**
     * List shown in the second column, or null when the current top-level item has no children; it
     * is compared by reference so an unchanged column is not rebuilt.
     */
    List<FilterView.FilterBean> quyu2TempBean;
    /**
     * Same for the third column; while it is non-null the area tab opens with three columns.
     */
    List<FilterView.FilterBean> quyu3TempBean;
    private OnSelectedListener mOnSelectedListener;
    /**
     * Collects every chosen filter; a fresh instance replaces it at each setData, which clears
     * earlier choices.
     */
    private ShelfListRequestBean requestBean;

    public FilterLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public FilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public FilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        // Inflating with this as the root attaches the layout's children directly, so every lookup
        // below searches that tree.
        View rootView = View.inflate(context, R.layout.view_filter_layout, this);
        shadowV = rootView.findViewById(R.id.shadow_v);
        radios = (RadioGroup) rootView.findViewById(R.id.radios);
        filterLl = (LinearLayout) rootView.findViewById(R.id.filter_ll);

        quyuRb = (IconFontRadioButton) rootView.findViewById(R.id.quyu_rb);
        quyu1Fv = (FilterView) rootView.findViewById(R.id.quyu_1_fv);
        quyu2Fv = (FilterView) rootView.findViewById(R.id.quyu_2_fv);
        quyu3Fv = (FilterView) rootView.findViewById(R.id.quyu_3_fv);
        // Each area column gets its own checked and unchecked colours; they must be set before
        // setFilterBeanList, which paints new items from them.
        quyu1Fv.setFilterItemCheckedBackground(Color.parseColor("#FBFBFB"));
        quyu1Fv.setFilterItemUnCheckBackground(Color.parseColor("#FFFFFF"));
        quyu2Fv.setFilterItemCheckedBackground(Color.parseColor("#F1F1F1"));
        quyu2Fv.setFilterItemUnCheckBackground(Color.parseColor("#FBFBFB"));
        quyu3Fv.setFilterItemCheckedBackground(Color.parseColor("#F1F1F1"));
        quyu3Fv.setFilterItemUnCheckBackground(Color.parseColor("#F1F1F1"));

        zhuangtaiRb = (IconFontRadioButton) rootView.findViewById(R.id.zhuangtai_rb);
        zhuangtaiFv = (FilterView) rootView.findViewById(R.id.zhuangtai_fv);
        shaixuanRb = (IconFontRadioButton) rootView.findViewById(R.id.shaixuan_rb);
        shaixuanV = (ShaixuanView) rootView.findViewById(R.id.shaixuan_v);
        paixuRb = (IconFontRadioButton) rootView.findViewById(R.id.paixu_rb);
        paixuFv = (FilterView) rootView.findViewById(R.id.paixu_fv);

        requestBean = new ShelfListRequestBean();

        // Tapping the shade closes whatever panel is open and unchecks all four tabs, so none
        // stays highlighted.
        shadowV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FilterLayout.class);
                setAllFilterSubViewGone();

                quyuRb.setChecked(false);
                zhuangtaiRb.setChecked(false);
                shaixuanRb.setChecked(false);
                paixuRb.setChecked(false);

            }
        });
        // All panels start hidden until a tab is checked.
        setAllFilterSubViewGone();
    }

    /** 通知 view 更新 UI */
    private void notifiyViewUpdate() {

        // Each call starts from an empty request, so filters chosen before a new setData are
        // dropped.
        requestBean = new ShelfListRequestBean();
        // Near is the active area kind until another top-level item is checked; data must already
        // be set, since its area children are read without checks.
        quyuType = data.area.children.near.id;

        // Each tab listener first hides all panels, so unchecking a tab closes its panel and
        // checking one closes the others.
        quyuRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data == null) return;
                setAllFilterSubViewGone();
                if (isChecked) {
                    // The weight sum follows the number of area columns shown: 1 with only the
                    // first, 2 when a second list is remembered, 3 when a third is too. For
                    // example, after a subway line was picked, the tab reopens with 3.
                    filterLl.setWeightSum(1);

                    //  设置三级联动
                    if (quyu2TempBean != null) {
                        filterLl.setWeightSum(2);
                        quyu2Fv.setVisibility(VISIBLE);
                    }

                    if (quyu3TempBean != null) {
                        filterLl.setWeightSum(3);
                        quyu3Fv.setVisibility(VISIBLE);
                    }

                    // The shade is shown with the panel so a tap outside it closes everything.
                    quyu1Fv.setVisibility(VISIBLE);
                    shadowV.setVisibility(VISIBLE);
                }

            }
        });
        // First area column: a leaf item is sent at once, while an item with children opens the
        // second column and drops any third column left from an earlier path.
        quyu1Fv.setOnCheckedChangeListener(new FilterView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, FilterView.FilterBean bean, boolean isChecked) {
                if (isChecked) {
                    quyu1TempBean = bean;
                    quyu3TempBean = null;
                    quyu3Fv.setVisibility(GONE);
                    if (bean.children == null || bean.children.size() == 0) {
                        quyu2TempBean = null;
                        setQuyuRequest(bean);
                    } else {
                        filterLl.setWeightSum(2);

                        // Reference check: reselecting the same top-level item keeps the existing
                        // buttons and their checked state instead of rebuilding them.
                        if (quyu2TempBean != bean.children) {
                            quyu2TempBean = bean.children;
                            quyu2Fv.setFilterBeanList(bean.children);
                        }
                        quyu2Fv.setVisibility(VISIBLE);
                    }
                    // Recorded so the lower columns and setQuyuRequest can tell whether near,
                    // region or subway is active.
                    quyuType = bean.id;

                }

            }
        });
        // Second area column: a leaf is sent at once; otherwise the parent id is stored as the
        // subway line or the district before the third column opens.
        quyu2Fv.setOnCheckedChangeListener(new FilterView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, FilterView.FilterBean bean, boolean isChecked) {
                if (isChecked) {
                    if (bean.children == null || bean.children.size() == 0) {
                        quyu3TempBean = null;
                        setQuyuRequest(bean);
                    } else {
                        if (quyuType == data.area.children.subway.id) {
                            requestBean.setSubway_line_id(bean.id);     //二级，需要设置站点
                        } else if (quyuType == data.area.children.region.id) {
                            requestBean.setArea_id(bean.id);
                        } else {
                            // Under near there is no line or district to keep, so the line id is
                            // cleared.
                            requestBean.setSubway_line_id(0);
                        }
                        filterLl.setWeightSum(3);

                        if (quyu3TempBean != bean.children) {
                            quyu3TempBean = bean.children;
                            quyu3Fv.setFilterBeanList(bean.children);
                        }
                        quyu3Fv.setVisibility(VISIBLE);
                    }
                }
            }
        });
        // Third-column items have no further level, so checking one ends the area choice.
        quyu3Fv.setOnCheckedChangeListener(new FilterView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, FilterView.FilterBean bean, boolean isChecked) {
                if (isChecked) {
                    filterLl.setWeightSum(1);
                    setQuyuRequest(bean);
                }

            }
        });
        // The status, filter and sort tabs each open a single one-column panel.
        zhuangtaiRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data == null) return;
                setAllFilterSubViewGone();
                if (isChecked) {
                    filterLl.setWeightSum(1);
                    zhuangtaiFv.setVisibility(VISIBLE);
                    shadowV.setVisibility(VISIBLE);
                }
            }
        });
        // Like the other panel listeners, this acts only on a check, so the false event for the
        // previously checked item is ignored.
        zhuangtaiFv.setOnCheckedChangeListener(new FilterView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, FilterView.FilterBean bean, boolean isChecked) {
                if (isChecked) {
                    zhuangtaiFv.setVisibility(GONE);
                    // Stores the status id, closes the panel, unchecks the tab (whose own listener
                    // hides all panels) and shows the chosen name on it.
                    requestBean.setShelves_status(bean.id);
                    zhuangtaiRb.setChecked(false);
                    zhuangtaiRb.setMyText(bean.name);
                    zhuangtaiRb.setMyTextColor(true);

                    // There is no null check here, so setOnSelectedListener must be called before
                    // the user can make a choice.
                    mOnSelectedListener.onSelected(requestBean);
                }

            }
        });

        shaixuanRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data == null) return;
                setAllFilterSubViewGone();
                if (isChecked) {
                    filterLl.setWeightSum(1);
                    shaixuanV.setVisibility(VISIBLE);
                    shadowV.setVisibility(VISIBLE);
                }
            }
        });
        // The extra-filter panel returns all of its values at once, and each value replaces the
        // earlier one in requestBean.
        shaixuanV.setOnOKClickListener(new ShaixuanView.OnOKClickListener() {

            @Override
            public void onOnClick(ShaixuanView.ShaiXuanBean data) {
                shaixuanV.setVisibility(GONE);

                requestBean.setMin_total_price(data.min_total_price);
                requestBean.setMax_total_price(data.max_total_price);
                requestBean.setMin_area(data.min_area);
                requestBean.setMax_area(data.max_area);

                requestBean.setLayout_ids(data.layout_ids);
                requestBean.setOnline_time_id(data.online_time_id);
                requestBean.setEsf_tags(data.esf_tags);

                shaixuanRb.setChecked(false);
                // The tab is coloured as active but keeps its label.
                shaixuanRb.setMyTextColor(true);

                mOnSelectedListener.onSelected(requestBean);

            }
        });

        paixuRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data == null) return;
                setAllFilterSubViewGone();
                if (isChecked) {
                    filterLl.setWeightSum(1);
                    paixuFv.setVisibility(VISIBLE);
                    shadowV.setVisibility(VISIBLE);
                }
            }
        });

        paixuFv.setOnCheckedChangeListener(new FilterView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, FilterView.FilterBean bean, boolean isChecked) {
                if (isChecked) {
                    paixuFv.setVisibility(GONE);
                    // Sort works like status: id stored, panel closed, tab unchecked and
                    // relabelled, then the listener is notified.
                    requestBean.setSort_type_id(bean.id);
                    paixuRb.setChecked(false);
                    paixuRb.setMyText(bean.name);
                    paixuRb.setMyTextColor(true);

                    mOnSelectedListener.onSelected(requestBean);
                }

            }
        });
    }
    private int quyuType;    //区域类型，取自所选一级区域的 id
    /***
     * 请求区域数据
     */
        private void setQuyuRequest(FilterView.FilterBean bean) {
        // Hides the three area columns; the shade is hidden afterwards when unchecking the checked
        // area tab runs its listener.
        quyu1Fv.setVisibility(GONE);
        quyu2Fv.setVisibility(GONE);
        quyu3Fv.setVisibility(GONE);

        // Resets the area fields so that only one kind of area filter (near, block or subway
        // station) is sent at a time.
        requestBean.setNear_id(0);
        requestBean.setBlock_ids("0");
        requestBean.setSubway_line_station_id(0);
        if (quyuType != data.area.children.subway.id) {
            requestBean.setSubway_line_id(0);
        }
        if (quyuType != data.area.children.region.id) {
            requestBean.setArea_id(0);
        }

        if (quyuType == data.area.children.near.id) {
            requestBean.setNear_id(bean.id);
        } else if (quyuType == data.area.children.region.id) {
            // id 0 is the 不限 entry; in that case the block ids read back just after the reset
            // above are kept instead of the entry's own id.
            requestBean.setBlock_ids(bean.id == 0 ? requestBean.getBlock_ids() + "" : bean.id + "");
        } else if (quyuType == data.area.children.subway.id) {
            requestBean.setSubway_line_station_id(bean.id);
        }

        // Closes the area tab and labels it with the final item's name, as the other panels do.
        quyuRb.setChecked(false);
        quyuRb.setMyText(bean.name);
        quyuRb.setMyTextColor(true);
        mOnSelectedListener.onSelected(requestBean);

    }

    /**
     * 所有小分类，是否可见
     */
    public boolean isAllFilterVisible() {
        // Checks the six panels only, not the shade view.
        return (quyu1Fv.getVisibility() == VISIBLE
                || quyu2Fv.getVisibility() == VISIBLE
                || quyu3Fv.getVisibility() == VISIBLE
                || shaixuanV.getVisibility() == VISIBLE
                || zhuangtaiFv.getVisibility() == VISIBLE
                || paixuFv.getVisibility() == VISIBLE
        );
    }

    /**
     * 所有小分类，均设置成 GONE
     */
    public void setAllFilterSubViewGone() {
        shadowV.setVisibility(GONE);
        quyu1Fv.setVisibility(GONE);
        quyu2Fv.setVisibility(GONE);
        quyu3Fv.setVisibility(GONE);
        shaixuanV.setVisibility(GONE);
        zhuangtaiFv.setVisibility(GONE);
        paixuFv.setVisibility(GONE);
    }

    public EsfListFiltersBean getData() {
        return data;
    }

    public void setData(EsfListFiltersBean data) {
        // Everything below assumes area, status, filter and sort and their nested children are
        // present.
        this.data = data;

        List<FilterView.FilterBean> filter1Data = new ArrayList<>();

        // 1.区域
        FilterView.FilterBean m1 = new FilterView.FilterBean();
        m1.id = data.area.children.near.id;
        m1.name = data.area.children.near.name;

        Log.d("havGPS()", "onCheckedChanged: havGPS():" + PhoneMaskUtil.hasGps(getContext()));
        // Without GPS the near entry offers only a single 不限 item with id 0.
        if (PhoneMaskUtil.hasGps(getContext())) {
            m1.children = data.area.children.near.children;
        } else {
            // 如果没有GPS，则【附近】，移除里面的数据，只保留【不限】使用
            List<FilterView.FilterBean> children = new ArrayList<>();
            FilterView.FilterBean bean = new FilterView.FilterBean();
            bean.id = 0;
            bean.name = "不限";
            children.add(bean);
            m1.children = children;
        }

        filter1Data.add(m1);
        FilterView.FilterBean m2 = new FilterView.FilterBean();
        m2.id = data.area.children.region.id;
        m2.name = data.area.children.region.name;
        m2.children = data.area.children.region.children;

        filter1Data.add(m2);
        FilterView.FilterBean m3 = new FilterView.FilterBean();
        m3.id = data.area.children.subway.id;
        m3.name = data.area.children.subway.name;
        m3.children = data.area.children.subway.children;

        filter1Data.add(m3);
        // The top-level area list is always near, region and subway in that order, so index 0 is
        // near.
        quyu1Fv.setFilterBeanList(filter1Data);

        // 2.状态
        zhuangtaiFv.setFilterBeanList(data.status.children);

        // 3.筛选
        shaixuanV.setData(data.filter.children);

        // 4.排序
        paixuFv.setFilterBeanList(data.sort.children);

        // Checks the first item of each list. These clicks come before notifiyViewUpdate installs
        // the panel listeners, so when none is set yet they only mark and colour the defaults.
        quyu1Fv.performClick(0);
        zhuangtaiFv.performClick(0);
        paixuFv.performClick(0);

        // Then resets requestBean and quyuType and installs every listener.
        notifiyViewUpdate();
        // Loads near's children into the second column so the area tab first opens with two
        // columns.
        initQuyu1(m1);

    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    public interface OnSelectedListener {

        void onSelected(ShelfListRequestBean data);

    }

    /**
     * Fills the second column with bean's children and records them in quyu2TempBean, which makes
     * the area tab show that column; the weight sum is recomputed whenever the tab is checked.
     */
    private void initQuyu1(FilterView.FilterBean bean) {
        filterLl.setWeightSum(2);
        if (quyu2TempBean != bean.children) {
            quyu2TempBean = bean.children;
            quyu2Fv.setFilterBeanList(bean.children);
        }
    }

}
