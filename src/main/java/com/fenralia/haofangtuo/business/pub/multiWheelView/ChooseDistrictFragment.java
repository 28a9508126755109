/*
 * Presents a dialog with two linked wheels for choosing an area and then a block within it, and
 * reports the pair to OnDistrictSelectedListener when OK is tapped. initViews reads the area
 * groups from the arguments, filters them, and builds the block list from the first area. A
 * CascadeWheelAdapter then creates the two wheels inside a MultiWheelView. Turning the area wheel
 * rebuilds the block wheel from the newly selected area. The static sMode, shared by every
 * instance, decides the title and how strict the filters are.
 */
package com.fenralia.haofangtuo.business.pub.multiWheelView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.wheelView.depend.ArrayWheelAdapter;
import com.fenralia.haofangtuo.widget.wheelView.depend.WheelView;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ChooseDistrictFragment extends DialogFragment {

    MultiWheelView wheelView;
    TextView titleView;
    Button okButton;
    /**
     * Static, so a value set for one dialog carries over to the next. With 1, items whose code is
     * 0 are kept; any other value keeps only positive codes.
     */
    private static int sMode;
    private OnDistrictSelectedListener listener;
    /**
     * Filtered arrays backing the wheels; blocks is replaced whenever the area wheel changes, so
     * it tracks the selected area.
     */
    private GroupFilterItem[] areas;
    private BaseFilterItem[] blocks;
    private OnDismissListener dismissListener;
    private CascadeWheelAdapter cascadeAdapter;
    private View rootView;

    public void setOnDistrictSelectedListener(OnDistrictSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar; the style has to be set here, before the
        // dialog itself is created.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment_theme);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public interface OnDistrictSelectedListener {
        void onDistrictSelected(BaseFilterItem area, BaseFilterItem block);
    }

    public static interface OnDismissListener {
        void onDismissed();
    }

    /**
     * Supplies the wheels: index 0 shows areas and every other index shows blocks. Both are
     * non-cyclic, and each gets weight 1 so they share the row's width equally.
     */
    public class CascadeWheelAdapter implements WheelAdapter {
        private Context context;
        /**
         * Number of wheels reported to MultiWheelView; initViews passes 2.
         */
        private int count;
        private GroupFilterItem[] areas;
        private BaseFilterItem[] blocks;

        public CascadeWheelAdapter(Context context, int count, GroupFilterItem[] areas,
                BaseFilterItem[] blocks) {
            this.context = context;
            this.count = count;
            this.areas = areas;
            this.blocks = blocks;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public WheelView createWheel(View view, int idx) {
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(idx == 0 ? new ArrayWheelAdapter<>(areas)
                    : new ArrayWheelAdapter<>(blocks));
            wheel.setCyclic(false);
            return wheel;
        }

        @Override
        public void configureWheel(WheelView view, int index) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(lp);
        }

    }

    /**
     * Resets sMode to 0 before the request, so dialogs opened afterwards use the positive-code
     * filters and the default title.
     */
    public static void requestLouPanFilter(App app, int cityId,
            HttpCallback<LouPanFilterBean> callback) {
        sMode = 0;
        app.getHaofangApi().lpFilter(cityId, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(this.getClass().getName());
        // The base implementation normally returns null, so the district layout is inflated here;
        // the trace calls bracket view creation.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.layout_hft_choose_district, container, false);
        }
        initViews();
        View res = rootView;
        ActivityInfo.endTraceFragment(this.getClass().getName());
        return res;
    }

    void initViews() {
        wheelView = (MultiWheelView) rootView.findViewById(R.id.hft_multi_wheel_view);
        titleView = (TextView) rootView.findViewById(R.id.hft_multi_wheel_title);
        okButton = (Button) rootView.findViewById(R.id.hft_choose_district_ok_btn);
        // The click listener is attached only if the layout contains the button.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ChooseDistrictFragment.class);
                        confirmSelection();
                }
            });
        }
        // Mode 1 swaps in a different title text; other modes keep the layout's title.
        if (sMode == 1) {
            titleView.setText(getResources().getString(R.string.hfb_loan_info_un_selected_tips));
        }
        Bundle bundle = getArguments();
        // Without arguments, or with no area left after filtering, no adapter is set, so the
        // wheels stay empty and confirmSelection only dismisses the dialog.
        if (bundle == null) {
            return;
        }
        ArrayList<GroupFilterItem> districtData = bundle
                .getParcelableArrayList("key_hft_area_data");
        if (districtData != null) {
            areas = filterAreas(districtData);
        }
        if (areas == null || areas.length == 0) {
            return;
        }
        // The block wheel starts with the first area's blocks, matching the area wheel's initial
        // position 0.
        blocks = filterBlocks(areas[0]);

        LogUtil.log("Nora", "districtData.size = " + districtData.size());
        LogUtil.log("Nora", "mAreaArray.size = " + areas.length);
        LogUtil.log("Nora", "mBlockArray.size = " + blocks.length);

        cascadeAdapter = new CascadeWheelAdapter(getActivity(), 2, areas, blocks);
        wheelView.setAdapter(cascadeAdapter);
        wheelView.setOnMultiWheelScrollListener(new MultiWheelView.ScrollCallback() {

            @Override
            public void onValueChanged(WheelView view, int index, int oldValue, int newValue) {
                // Only area changes cascade. The block wheel gets a fresh adapter for the new area
                // and is reset to 0, because its old position may not exist any more, e.g. item 5
                // when the new area has only 3 blocks.
                if (index == 0) {
                    blocks = filterBlocks(areas[newValue]);
                    ArrayWheelAdapter<BaseFilterItem> blockAdapter = new ArrayWheelAdapter<BaseFilterItem>(
                            blocks);
                    WheelView blockWheel = wheelView.getWheel(1);
                    blockWheel.setAdapter(blockAdapter);
                    blockWheel.setCurrentItem(0);
                }
            }

            @Override
            public void onScrollStarted(WheelView view) {
            }

            @Override
            public void onScrollFinished(WheelView view, int index) {
            }
        });

    }

    /**
     * Keeps areas by code: for codes -1, 0 and 5, mode 1 keeps 0 and 5 while other modes keep only
     * 5. An empty result makes initViews stop early.
     */
    private GroupFilterItem[] filterAreas(List<GroupFilterItem> data) {
        List<GroupFilterItem> resList = new ArrayList<GroupFilterItem>();
        for (GroupFilterItem d : data) {
            if (sMode == 1) {
                if (d.getiCodeID() >= 0) {
                    resList.add(d);
                }
            } else {
                if (d.getiCodeID() > 0) {
                    resList.add(d);
                }
            }
        }
        return resList.toArray(new GroupFilterItem[resList.size()]);
    }

    /**
     * Builds the selectable blocks of one area. In mode 1, blocks with code >= 0 are kept, and the
     * block whose name equals the search_all string has its code set to 0 on the item itself. In
     * other modes only positive codes that differ from the area's own code remain: an area with
     * code 12 and children 12, 30 and 31 yields 30 and 31.
     */
    private BaseFilterItem[] filterBlocks(GroupFilterItem blockGroup) {
        List<BaseFilterItem> blocks = new ArrayList<BaseFilterItem>();
        for (BaseFilterItem b : blockGroup.getChildren()) {
            if (sMode == 1) {
                if (b.getiCodeID() >= 0) {
                    if (getResources().getString(R.string.search_all).equals(b.getsName())) {
                        b.setiCodeID(0);
                    }
                    blocks.add(b);
                }
            } else {
                if (b.getiCodeID() != blockGroup.getiCodeID() && b.getiCodeID() > 0) {
                    blocks.add(b);
                }
            }
        }
        // An area with code 0 that yields no blocks gets one block copied from the area, so the
        // block wheel is not empty for it; areas with code 0 get past filterAreas only in mode 1.
        if (blocks.size() == 0 && blockGroup.getiCodeID() == 0) {
            BaseFilterItem b = new BaseFilterItem();
            b.setiCodeID(blockGroup.getiCodeID());
            b.setsName(blockGroup.getsName());
            blocks.add(b);
        }
        return blocks.toArray(new BaseFilterItem[blocks.size()]);
    }

    /**
     * Reads both wheel positions and reports the matching items; the bounds check skips the
     * callback when a position falls outside the current arrays. The dialog is dismissed in every
     * case, with state loss allowed so dismissal does not fail after the host has saved its state.
     */
    void confirmSelection() {
        if (listener != null) {
            // The wheels exist only after initViews has set the adapter, and by then areas and
            // blocks are non-null.
            if (wheelView.getWheel(0) != null && wheelView.getWheel(1) != null) {
                int areaIdx = wheelView.getWheel(0).getCurrentItem();
                int blockIdx = wheelView.getWheel(1).getCurrentItem();
                if (areaIdx < areas.length && blockIdx < blocks.length) {
                    listener.onDistrictSelected(areas[areaIdx], blocks[blockIdx]);
                }
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void onPause() {
        // The lifecycle overrides wrap the framework calls in ActivityInfo trace calls keyed by
        // this class's name.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
