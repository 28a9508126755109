/*
 * Shows the steps of one map route. onCreate reads the scheme text, the step strings and the
 * destination name from the bundle extra KEY_MAP_ROUTE_BUNDLE. setupViews then puts the scheme in
 * a TextView and the steps in a ListView. The list adds a start row for the current location
 * before the steps and an end row with the destination name after them. If the bundle or its step
 * array is missing, no adapter is set and the list stays empty.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.ViewHolderUtil;

@Route(path = "/view/mapRouteDetail", name = "地图路径详情页面")
@Instrumented
public class MapRouteDetailActivity extends BaseHftTitleActivity {

    TextView schemeTextView;
    ListView stepsListView;

    private RouteStepAdapter adapter;
    /**
     * Empty by default; a present bundle overwrites these with whatever its keys hold.
     */
    String routeScheme = "";
    String[] routeSteps;
    String routeEnd = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing wraps all of onCreate, including reading the extras and setting up the views.
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);
        Bundle routeBundle = getIntent().getBundleExtra("KEY_MAP_ROUTE_BUNDLE");
        if (routeBundle != null) {
            routeSteps = routeBundle.getStringArray("map_route");
            routeScheme = routeBundle.getString("map_route_scheme");
            routeEnd = routeBundle.getString("map_route_end");
        }
        setupViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void initViews() {
    }

    private void setupViews() {
        schemeTextView = (TextView) findViewById(R.id.map_route_detail_scheme_tv);
        stepsListView = (ListView) findViewById(R.id.map_route_detail_steps_listview);

        schemeTextView.setText(routeScheme);

        if (routeSteps != null) {
            adapter = new RouteStepAdapter(this);
            adapter.setRouteData(routeSteps, routeEnd);
            stepsListView.setAdapter(adapter);
        }
    }

    /**
     * Row layout: position 0 is the start, the last position is the end, and each position between
     * maps to steps[position - 1].
     */
    class RouteStepAdapter extends BaseAdapter {

        private Context context;
        private String[] steps;
        private String endName;

        public RouteStepAdapter(Context context) {
            this.context = context;
        }

        public void setRouteData(String[] steps, String endName) {
            this.steps = steps;
            this.endName = endName;
        }

        @Override
        public int getCount() {
            // Adds two rows, for start and end, and reads steps directly, so setRouteData must run
            // before the adapter is attached. Example: 3 steps give 5 rows; positions 1 to 3 show
            // steps[0] to steps[2] and position 4 is the end.
            return steps.length + 2;
        }

        @Override
        public Object getItem(int position) {
            // Meant only for middle rows; getView calls it just for those.
            return steps[position - 1]; // 除了起点和终点
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are reused, and every branch below sets both the icon and the text, so a
            // recycled row never keeps its old content.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_map_route_detail_step, null);
            }
            IconFontTextView iconTextView = (IconFontTextView) ViewHolderUtil.get(convertView, R.id.map_route_step_icon_tv);
            TextView descTextView = (TextView) ViewHolderUtil.get(convertView, R.id.map_route_step_tv);

            if (position == 0) { // start
                // Colors are ARGB ints: the start and end icons are partly transparent and the
                // middle steps are an opaque grey.
                iconTextView.setTextColor(0xAA2EAF01);
                iconTextView.setText(R.string.ic_map_route_start);
                descTextView.setText(getString(R.string.current_location));
            } else if (position == getCount() - 1) { // end
                iconTextView.setTextColor(0xAAED1C24);
                iconTextView.setText(R.string.ic_map_route_end);
                descTextView.setText(endName);
            } else {
                iconTextView.setTextColor(0xFFDDDDDD);
                iconTextView.setText(R.string.ic_map_route_middle);
                // Step strings are rendered as HTML, so any markup in them is formatted rather
                // than shown as text.
                descTextView.setText(Html.fromHtml((String) getItem(position)));
            }
            return convertView;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.map_route_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_route_detail;
    }

}
