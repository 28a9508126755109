/*
 * Shows a list of second-hand houses from an IMEsfMsgBean in a dialog and asks the user to confirm
 * sending them. The bean travels in the arguments (newInstance, setHouseMsgBean) and is read in
 * onCreate; onCreateView binds it to a RecyclerView. The positive button posts an EventBus event
 * carrying the bean, which ChatPageFragment handles by sending and reporting it, then dismisses;
 * the negative button only dismisses. The lifecycle callbacks are wrapped in ActivityInfo trace
 * calls.
 */
package com.fenralia.haofangtuo.business.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.bean.IMEsfMsgBean;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.im.adapter.EsfHouseAdapter;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public class ImEsfListFragment extends DialogFragment {
    EsfHouseAdapter adapter;
    private IMEsfMsgBean houseMsgBean;
    private RecyclerView recyclerView;
    private TextView positiveButton;
    private TextView negativeButton;
    private Context context;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment;
     * data goes in through newInstance instead.
     */
    public ImEsfListFragment() {
    }

    public static ImEsfListFragment newInstance(IMEsfMsgBean houseMsgBean) {
        ImEsfListFragment fragment = new ImEsfListFragment();
        Bundle args = new Bundle();
        // Keeping the bean in the arguments lets it survive the fragment being recreated, unlike a
        // plain field.
        args.putParcelable("houseMsgBean", houseMsgBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the bean stays null and onCreateView would fail on getList, so the
            // fragment should be built through newInstance.
            houseMsgBean = getArguments().getParcelable("houseMsgBean");
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_im_esf_list, container, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycleview_im_esf_list);
        this.positiveButton = (TextView)view.findViewById(R.id.positive_btn);
        this.negativeButton = (TextView) view.findViewById(R.id.negative_btn);
        // The adapter outlives the view: the first view creates it, and later views reload its
        // houses from the current bean. context is set in onAttach, which runs before this.
        if(adapter == null){
            adapter = new EsfHouseAdapter(context, houseMsgBean.getList());
            adapter.setShowLastDivider(true);
        }else{
            adapter.setHouses(houseMsgBean.getList());
        }
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ImEsfListFragment.class);
                // ChatPageFragment's subscriber uses EventBus's default posting thread mode, so
                // the houses are sent inside post, before dismiss runs.
                EventActionBean action = new EventActionBean("ACTION_SEND_IM_ESF_HOUSE_MESSAGE_CONFIRM");
                action.obj = houseMsgBean;
                EventBus.getDefault().post(action);
                dismiss();
            }
        });
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ImEsfListFragment.class);
                dismiss();
            }
        });
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Replaces only the bean stored in the arguments; the houseMsgBean field picks it up when
     * onCreate runs again. With no arguments the call does nothing.
     */
    public void setHouseMsgBean(IMEsfMsgBean houseMsgBean) {
        if(getArguments() != null){
            getArguments().putParcelable("houseMsgBean", houseMsgBean);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
