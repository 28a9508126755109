/*
 * Lists a building's house types in a ListView and opens the detail page of the tapped type. The
 * list arrives through setHouseTypes and the building id through the arguments bundle. The adapter
 * reads the list field on every call, so storing a new list and calling notifyDataSetChanged
 * redraws the rows. Each tap logs an analytics event and then navigates by route path with both
 * ids.
 */
package com.fenralia.haofangtuo.business.house.houseType.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.HouseTypeBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.house.houseType.HouseTypeItemView;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;

import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public class LayoutListPagerFragment extends BaseHftFragment implements AdapterView.OnItemClickListener{

    private ListView listView;
    private ArrayList<HouseTypeBean> houseTypes;
    private HouseTypeAdapter adapter;
    /**
     * Mirrors the bundle passed to setArguments; after the fragment is restored it is read back
     * from getArguments().
     */
    private Bundle savedArguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedArguments == null) {
            savedArguments = getArguments();
        }
        listView = (ListView)inflater.inflate(R.layout.item_pager_layout_list , null);
        listView.setOnItemClickListener(this);
        // A new adapter is created each time the view is created. It holds no data of its own and
        // reads houseTypes on every call.
        adapter = new HouseTypeAdapter();
        listView.setAdapter(adapter);
        return listView;
    }



    public void setHouseTypes(ArrayList<HouseTypeBean> houseTypes){
        this.houseTypes = houseTypes;
        // Before onCreateView there is no adapter to notify. The list is still stored and is
        // picked up when the adapter is first set.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        savedArguments = args;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, position, LayoutListPagerFragment.class);
        // The position indexes straight into houseTypes, which matches the rows because getCount
        // and getView use the same list.
        HouseTypeBean bean = houseTypes.get(position);

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("loupan_id",String.valueOf(bean.getId()));
        StatisHelper.onEventWithParams("XF_CLICK_QBHX_LISTCELL", eventParams);

        // The building id comes from the arguments under key_loupan_id. Bundle.getInt yields 0
        // when that key is absent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/houseTypeDetail")
                .withInt("houseTypeId", bean.getId())
                .withInt("loupanId", savedArguments.getInt("key_loupan_id"))
                .withString("referer_m", "hxlb")
                .navigation();
    }

    class HouseTypeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return houseTypes == null ? 0 : houseTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return houseTypes == null ?  null : houseTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; click handling uses only the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HouseTypeBean houseTypeBean = houseTypes.get(position);
            // When the fragment is detached, getActivity returns null, and the binder then returns
            // null instead of a row.
            return HouseTypeItemView.bindHouseTypeView(getActivity(),convertView,houseTypeBean);
        }
    }
}
