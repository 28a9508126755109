/*
 * Shows a bottom popup that lists owners so the user can tap one and place a phone call. Each
 * constructor stores its settings in fields and then takes one of two paths. Most run initView,
 * which inflates the standard layout, reveals the tips view when tipsText is non-empty, and builds
 * one of two inner adapters through setupAdapter. The layout-ID form instead inflates the given
 * layout and attaches a caller-supplied CommonAdapter. The inner adapters read owners, showName,
 * showMobile and ownerLabel from the enclosing window at bind time. PhoneAdapter uses each owner's
 * stored mobile, while ConvertPhoneAdapter first asks the server to turn the owner's code into a
 * number; both then report it to the listener and call through BaseHftActivity when the host is
 * one.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.MobileConvertBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.Refreshable;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

public class OwnerPhonePopupWindow<T> extends MaskPopupWindow {
    /**
     * Makes setupAdapter pick ConvertPhoneAdapter over PhoneAdapter. Only the first constructor
     * sets it, and it must be assigned before initView runs.
     */
    private boolean useConvertAdapter = false;
    /**
     * Prefix for row text when neither names nor mobiles are shown. The first constructor keeps
     * this default for an empty argument, while the tips constructor turns a null argument into an
     * empty prefix.
     */
    private String ownerLabel="业主";
    /**
     * Scratch value shared by both adapters and rebuilt on every bind, so it only ever holds the
     * label of the last bound row.
     */
    private String currentLabel = "";
    /**
     * A non-empty value makes initView reveal the tips view. Only the tips constructor sets it,
     * before calling initView.
     */
    private String tipsText = "";

    /**
     * Receives the chosen number. The adapters here call only the one-argument form, then hand the
     * same listener to callPhoneWithCallback.
     */
    public interface OnPhoneSelectListener extends BaseHftActivity.CallCallback {
        void onPhoneSelected(String phone);
        void onPhoneSelected(String phone, Refreshable refreshable);
    }
    private Activity activity;
    private boolean showName;
    private boolean showMobile = false;
    private App app;
    private ArrayList<OwnerBean> owners;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set by setupAdapter. The layout-ID constructors leave it null and keep their rows in
     * commonAdapter instead.
     */
    private RecyclerView.Adapter adapter;
    private CommonAdapter commonAdapter;
    private OnPhoneSelectListener listener;
    /**
     * Extra values passed along to callPhoneWithCallback with each call.
     */
    private HashMap<String, String> params;
    private View contentView;
    private View tipsView;

    public OwnerPhonePopupWindow(App app, boolean useConvertAdapter, Activity activity, ArrayList<OwnerBean> owners, View.OnClickListener listener, String ownerLabel, OnPhoneSelectListener listener2, HashMap<String, String> params) {
        super(activity);
        this.activity = activity;
        // An empty or null label falls back to the default prefix.
        this.ownerLabel = (TextUtils.isEmpty(ownerLabel) ? this.ownerLabel : ownerLabel);
        this.owners = owners;
        this.app = app;
        this.useConvertAdapter = useConvertAdapter;
        this.params = params;
        this.listener = listener2;
        // All fields above must be set first, since initView builds the adapter from
        // useConvertAdapter and checks tipsText.
        initView(activity, listener);
    }

    public OwnerPhonePopupWindow(Activity activity, ArrayList<OwnerBean> owners, View.OnClickListener listener, HashMap<String, String> params) {
        super(activity);
        this.activity = activity;
        this.owners = owners;
        this.params = params;
        initView(activity, listener);
    }

    public OwnerPhonePopupWindow(Activity activity, ArrayList<OwnerBean> owners, View.OnClickListener listener, String ownerLabel, String textTips, HashMap<String, String> params) {
        super(activity);
        this.ownerLabel = (ownerLabel == null ? "" :ownerLabel);
        this.tipsText = (textTips == null ? "" : textTips);
        this.activity = activity;
        this.params = params;
        this.owners = owners;
        initView(activity, listener);
    }

    public OwnerPhonePopupWindow(boolean showMobile,BaseHftTitleActivity activity, ArrayList<OwnerBean> owners, View.OnClickListener listener, HashMap<String, String> params) {
        super(activity);
        this.activity = activity;
        this.owners = owners;
        this.showMobile = showMobile;
        this.params = params;
        initView(activity, listener);
    }

    /**
     * Supplies the custom contact-phone layout as the default for the layout-ID constructor.
     */
    public OwnerPhonePopupWindow(Activity activity, CommonAdapter adapter, View.OnClickListener listener, HashMap<String,String> params) {
        this(R.layout.view_contact_phone_layout_custom, activity, adapter, listener,params);
    }

    /**
     * Skips initView, so there is no tips handling and no inner adapter. Rows come entirely from
     * the supplied CommonAdapter, and the layout must contain views with the ids list_view and
     * cancel.
     */
    public OwnerPhonePopupWindow(int layoutResID, Activity activity, CommonAdapter adapter, View.OnClickListener listener, HashMap<String,String> params) {
        super(activity);

        this.activity = activity;
        this.commonAdapter = adapter;
        this.params = params;

        contentView = LayoutInflater.from(activity).inflate(layoutResID, null);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.list_view);

        // The cancel view runs the caller's click listener; the popup adds no handling of its own
        // here.
        contentView.findViewById(R.id.cancel).setOnClickListener(listener);



        layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
    }

    private void initView(Context context, View.OnClickListener listener) {

        contentView = LayoutInflater.from(context).inflate(R
                .layout.view_contact_phone_layout, null);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.list_view);

        contentView.findViewById(R.id.cancel).setOnClickListener(listener);

        // Only a non-empty tipsText touches the tips view; otherwise it keeps the visibility set
        // in the layout.
        if(!"".equals(tipsText)) {
            tipsView = contentView.findViewById(R.id.tips);
            tipsView.setVisibility(View.VISIBLE);
        }

        setupAdapter();

        setContentView(contentView);

    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    /**
     * Creates the adapter and layout manager on the first call only; later calls just refresh the
     * rows. Changing useConvertAdapter after that first call therefore has no effect.
     */
    public void setupAdapter() {

        if(adapter == null) {
            if(useConvertAdapter) {
                adapter = new OwnerPhonePopupWindow.ConvertPhoneAdapter(activity);
            } else {
                adapter = new OwnerPhonePopupWindow.PhoneAdapter(activity);
            }

            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Anchors the popup to the bottom of contentView's window with no offset.
     */
    public void show3() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Adapters read owners at bind time, so swapping the list and notifying redraws the rows from
     * the new one.
     */
    public void setOwners(ArrayList<OwnerBean> owners) {
        this.owners = owners;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnPhoneSelectListener listener) {
        this.listener = listener;
    }

    public void setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;
    }

    /**
     * Rows use the mobile already stored in each OwnerBean, without any server request.
     */
    public class PhoneAdapter extends RecyclerView.Adapter<OwnerPhonePopupWindow.OwnerPhoneViewHolder> {

        private Context context;


        public PhoneAdapter(Context context) {
            this.context = context;
        }

        @Override
        public OwnerPhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout
                    .view_item_contact_phone_layout, null);
            return new OwnerPhoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OwnerPhoneViewHolder holder, int position) {
            // A null entry skips both setting the text and attaching the click handler.
            final OwnerBean owner = owners.get(position);

            if(owner == null) {
                return ;
            }

            // Text priority is the name alone, then the mobile alone, then a numbered label. For
            // example, with label L and three owners, the row at position 1 reads L2, followed by
            // a full-width colon and the name if the name is non-empty. A single owner gets just
            // L.
            if(showName) {
                holder.phoneText.setText(owner.getName());
            } else if(showMobile) {
                holder.phoneText.setText(owner.getMobile());
            } else {
                if(owners.size()>1){
                    currentLabel = ownerLabel + String.valueOf(position+1);
                }else{
                    currentLabel = ownerLabel;
                }
                if(TextUtils.isEmpty(owner.getName())){
                    holder.phoneText.setText(currentLabel);
                }else {
                    holder.phoneText.setText(currentLabel+"："+owner.getName());
                }
            }

            // The listener is notified first. The call is then placed only when the host activity
            // is a BaseHftActivity, with params sent along.
            holder.phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OwnerPhonePopupWindow.class);
                    if(listener != null) {
                        listener.onPhoneSelected(owner.getMobile());
                    }

                    if(activity instanceof BaseHftActivity) {
                        ((BaseHftActivity) activity).callPhoneWithCallback(owner.getMobile(), listener,params);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return owners.size();
        }
    }

    // Resolves the owner's code into a phone number on the server before calling
    public class ConvertPhoneAdapter extends RecyclerView.Adapter<OwnerPhonePopupWindow.OwnerPhoneViewHolder> {

        private Context context;


        public ConvertPhoneAdapter(Context context) {
            this.context = context;
        }

        @Override
        public OwnerPhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout
                    .view_item_contact_phone_layout, null);
            return new OwnerPhoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OwnerPhoneViewHolder holder, int position) {
            // Binding is the same as in PhoneAdapter; only the click behaviour differs.
            final OwnerBean owner = owners.get(position);

            if(owner == null) {
                return ;
            }

            if(showName) {
                holder.phoneText.setText(owner.getName());
            } else if(showMobile) {
                holder.phoneText.setText(owner.getMobile());
            } else {
                if(owners.size()>1){
                    currentLabel = ownerLabel + String.valueOf(position+1);
                }else{
                    currentLabel = ownerLabel;
                }
                if(TextUtils.isEmpty(owner.getName())){
                    holder.phoneText.setText(currentLabel);
                }else {
                    holder.phoneText.setText(currentLabel+"："+owner.getName());
                }
            }

            holder.phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OwnerPhonePopupWindow.class);

                    // The mobile is resolved asynchronously from the owner's code, so nothing is
                    // reported or dialled until the response arrives.
                    app.getHaofangtuoApi().setMobileConvert(owner.getCode(), new HttpCallback<MobileConvertBean.DataBean>() {

                        @Override
                        public void onSuccess(int code, String msg, MobileConvertBean.DataBean dataBean, HttpResult httpResult) {
                            // Any non-zero code shows the server's message as a toast instead of
                            // placing a call.
                            if (code == 0) {
                                String mobile = dataBean.getMobile();
                                if(listener != null) {
                                    listener.onPhoneSelected(mobile);
                                }

                                if(activity instanceof BaseHftActivity) {
                                    ((BaseHftActivity) activity).callPhoneWithCallback(mobile, listener,params);
                                }

                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            // A failed request likewise only shows the message, and no call is
                            // made.
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return owners.size();
        }
    }

    /**
     * Holds the single text view that each row uses as both its label and its tap target.
     */
    public static class OwnerPhoneViewHolder extends RecyclerView.ViewHolder {

        public TextView phoneText;

        public OwnerPhoneViewHolder(View itemView) {
            super(itemView);
            phoneText = (TextView) itemView.findViewById(R.id.owner_phone_tv);
        }
    }
}
