/*
 * Lets the user pick an address category and passes the final choice back to the caller. onCreate
 * binds the list and the custom-address button, builds the adapter once, then requests the common
 * address types. onFinal hands whatever list addressList holds to the adapter, whether or not the
 * request succeeded. Tapping a type opens the sign-center picker with request code 110, and the
 * custom button opens the custom-address screen with code 111. onActivityResult relays an OK
 * result from either screen with its data and finishes, using 112 as the result code for the
 * custom path.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HandleAddressTypeListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * @desc : 选择地址类型
 */

@Route(path = "/view/CHOOSE_ADDRESS_TYPE")
@Instrumented
public class ChooseAddressTypeActivity extends BaseHftTitleActivity {

    RecyclerView addressRecyclerView;
    private HandleAddressAdapter adapter;

    /**
     * Starts as an empty bean and is replaced only by a non-null response, so item clicks index
     * into the same list that onFinal gave the adapter.
     */
    private HandleAddressTypeListBean addressList = new HandleAddressTypeListBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address_type;
    }

    /**
     * Despite its name, this only binds the recycler view and the custom-address button. It must
     * run before setupAdapter, which sets the layout manager on that recycler view.
     */
    private void getListParamBuilder() {
        addressRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(R.id.custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,ChooseAddressTypeActivity.class);
                openCustomAddress(view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        setupAdapter();
        loadCommonAddress();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * The null check makes repeated calls keep the first adapter and click listener. The adapter
     * is not attached here; onFinal attaches it after loading.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new HandleAddressAdapter(this, addressList.getList());
            adapter.setOnItemClickListener(new HandleAddressAdapter.OnItemClickListener() {
                @Override
                public void onAddressClick(View view, int pos) {
                    // The tapped type's id is sent as a string; for example, id 3 becomes "3" in
                    // "address_type".
                    String addressType = String.valueOf(addressList.getList().get(pos).getId());
                    ARouter.getInstance().build("/view/signSelectCenter")
                            .withString("referer_m", "xzdz")
                            .withString("address_type", addressType)
                            .navigation(ChooseAddressTypeActivity.this, 110);
                }
            });
            addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void loadCommonAddress() {
        showDefaultLoading();
        // A failure is deliberately silent here, and onFinal still shows the previously held list.
        app.getHaofangtuoApi().getCommonAddress(new HttpCallback<HandleAddressTypeListBean>() {
            @Override
            public void onSuccess(int code, String msg, HandleAddressTypeListBean handleAddressTypeListBean, HttpResult httpResult) {
                if (handleAddressTypeListBean != null) {
                    addressList = handleAddressTypeListBean;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
                // Sets the list, attaches the adapter and then notifies it, so the view shows the
                // data whether or not the request succeeded.
                adapter.setAddressList(addressList.getList());
                addressRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void openCustomAddress(View view) {
        ARouter.getInstance().build("/view/CUSTOM_HANDLE_ADDRESS").withString("referer_m", "xzdz")
                .navigation(this, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK outcomes are relayed. Any other result code leaves this screen open so
        // the user can choose again.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(112,data);
            finish();
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            setResult(RESULT_OK,data);
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        return "选择地址类别";
    }
}
