/*
 * Lets the user pick one transit route from a list. onCreate reads the parcelable list
 * transit_routes from the intent. setupRouteList shows each route with a number that starts at 1,
 * its name, and its time and walking distance. Tapping a row returns that row's position as
 * transit_route_index with result code 101 and closes the screen.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/mapTransitRoute")
@Instrumented
public class TransitRouteActivity extends BaseHftTitleActivity {

    ListView routeListView;

    private RouteAdapter adapter;
    ArrayList<TransitRouteBean> routes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);
        routes = getIntent().getParcelableArrayListExtra("transit_routes");
        setupRouteList();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void afterViews() {
    }

    private void setupRouteList() {
        routeListView = (ListView) findViewById(R.id.change_route_list_view);

        // Without routes no adapter is set, so the list stays empty and the click listener below
        // never fires.
        if (routes != null) {
            adapter = new RouteAdapter(this);
            adapter.setRoutes(routes);
            routeListView.setAdapter(adapter);
        }

        routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is recorded for the crash trail before it is handled.
                CrashTrail.getInstance().onItemClickEnter(view, position, TransitRouteActivity.class);
                Intent ret = new Intent();
                // The adapter keeps the order of the list it was given, so the position is also
                // the index into that list.
                ret.putExtra("transit_route_index", position);
                setResult(101, ret);
                finish();
            }
        });
    }

    /**
     * Adapter over the route list; setRoutes must be called before it is attached, because
     * getCount reads routes directly.
     */
    class RouteAdapter extends BaseAdapter {

        private Context context;
        private List<TransitRouteBean> routes;

        public RouteAdapter(Context context) {
            this.context = context;
        }

        public void setRoutes(List<TransitRouteBean> routes) {
            this.routes = routes;
        }

        @Override
        public int getCount() {
            return routes.size();
        }

        @Override
        public Object getItem(int position) {
            return routes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_transit_route_list_view, null);
            }
            TextView indexTv = (TextView) ViewHolderUtil.get(convertView, R.id.transit_route_index_tv);
            TextView routeTv = (TextView) ViewHolderUtil.get(convertView, R.id.transit_route_tv);
            TextView infoTv = (TextView) ViewHolderUtil.get(convertView, R.id.transit_route_info_tv);

            TransitRouteBean route = (TransitRouteBean) getItem(position);
            // Numbers start at 1 for display, so position 0 shows as 1.
            indexTv.setText(String.valueOf(position + 1));
            // Underscores in the name become hyphens, so a_b shows as a-b.
            routeTv.setText(route.getName().replaceAll("_", "-"));

            // Shown as time, a slash, then walking distance; time 30 and distance 500 show as
            // 30/500.
            infoTv.setText(route.getTime() + "/" + route.getWalkingDist());
            return convertView;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.choose_bus_route);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transit_change_route;
    }

}
