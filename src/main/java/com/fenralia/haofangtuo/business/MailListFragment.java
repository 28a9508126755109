/*
 * Lists the device's phone contacts that have a valid mobile number so the user can pick one as a
 * customer. Contacts are re-read into the shared customers list on every onStart; an empty result
 * shows the empty layout instead of the list, and tapping a row posts that contact's
 * CustomerSearchBean on EventBus and finishes the host activity.
 */
package com.fenralia.haofangtuo.business;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CustomerSearchBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.util.PhoneUtils;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 通讯录子页面，获取本地通讯录
 */
public class MailListFragment extends BaseHftFragment {

    /**
     * Column order matters: loadPhoneContacts reads the name at index 0 and the number at index 1.
     */
    private static final String[] phoneProjection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
    private ListView customerListView;
    private ArrayList<CustomerSearchBean> customers = new ArrayList<>();
    private CustomerAdapter customerAdapter;
    private LinearLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_customer_list,container,false);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        customerListView = (ListView) view.findViewById(R.id.fragment_mail_customer_list);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart picks up contacts edited while the screen was in the background.
        refreshList();
    }

    private void refreshList(){
        // Clearing first keeps repeated onStart calls from duplicating rows; a fresh adapter is
        // then set over the same list.
        customers.clear();
        loadPhoneContacts();
        if(customers == null || customers.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            customerListView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            customerListView.setVisibility(View.VISIBLE);
            customerAdapter = new CustomerAdapter(getActivity(), customers);
            customerListView.setAdapter(customerAdapter);
        }
    }

    private void loadPhoneContacts() {
        //得到ContentResolver对象
        ContentResolver cr = getActivity().getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, null, null, null);

        // query may return null, in which case the list stays empty and the empty layout is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                //取得电话号码
                String phoneNumber = cursor.getString(1);
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                //取得联系人姓名
                String contactName = cursor.getString(0);
                CustomerSearchBean customerBean = new CustomerSearchBean();
                // Normalizes the number: spaces and hyphens are removed, then a number containing
                // a plus loses its first three characters, e.g. "+86 138-0000-0000" becomes
                // "+8613800000000" and then "13800000000". Only numbers accepted by
                // PhoneUtils.isValidMobile are kept.
                phoneNumber = phoneNumber.replace(" ", "");
                phoneNumber = phoneNumber.replace("-", "");
                if(phoneNumber.contains("+")){
                    phoneNumber = phoneNumber.substring(3);
                }
                if (PhoneUtils.isValidMobile(phoneNumber)) {
                    customerBean.setCustomerName(contactName);
                    customerBean.setCustomerMobile(phoneNumber);
                    customers.add(customerBean);
                }
            }
            cursor.close();
        }
    }

    private class CustomerAdapter extends BaseAdapter {
        private ArrayList<CustomerSearchBean> customers;
        private Context mContext;

        /**
         * Holds the fragment's list by reference, so it shows whatever loadPhoneContacts last
         * filled.
         */
        public CustomerAdapter(Context context, ArrayList<CustomerSearchBean> customers) {
            this.mContext = context;
            this.customers = customers;
        }

        @Override
        public int getCount() {
            return customers == null ? 0 : customers.size();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; ViewHolderUtil looks up the two text views within the row.
            convertView = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_fragment_customer, parent, false);
            TextView nameTextview = ViewHolderUtil.getView(convertView, R.id.item_customer_name);
            TextView telTextView = ViewHolderUtil.getView(convertView, R.id.item_customer_tel);
            final CustomerSearchBean customer = customers.get(position);
            if (customer != null) {
                nameTextview.setText(customer.getCustomerName());
                telTextView.setText(customer.getCustomerMobile());
            }
            // The click listener is replaced on each bind so a recycled row posts its current
            // customer; the picker activity then closes.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MailListFragment.class);
                    EventBus.getDefault().post(customer);
                    getActivity().finish();
                }
            });
            return convertView;
        }
    }

}
