/*
 * Routing target with no UI of its own that opens the system contact picker as soon as it is
 * created. It reads the chosen contact's display name and first phone number, posts them through
 * EventBus as an AddressBookEventBean, then finishes. A cancelled or empty pick just finishes. If
 * the contact query yields nothing, a dialog offers to open system settings and the activity stays
 * open.
 */
package com.fenralia.haofangtuo.hybrid;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.eventbusbean.AddressBookEventBean;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/addressBook")
@Instrumented
public class AddressBookMiddleActivity extends BaseHftActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start and end calls bracket all of onCreate, so they must stay first and last.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 102 must match the case in onActivityResult. Any other code falls through
        // the switch without posting or finishing.
        startActivityForResult(intent, 102);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing result data closes this screen without posting anything.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        switch (requestCode) {
            case 102:
                String[] info = queryContact(data.getData());
                // queryContact returns null when the contact cursor is null or empty. In that case
                // the activity is left open behind the dialog.
                if (info == null) {//未找到联系人，开启权限读取
                    showConfirmDialog("提示", "本应用读取联系人权限被禁止，是否打开读取联系人权限？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, AddressBookMiddleActivity.class);
                            Intent intent = new Intent();
                            // Tries the security settings screen first, then falls back to the
                            // general settings action when no activity handles it. A failure of
                            // the fallback is only printed.
                            intent.setAction("android.settings.SECURITY_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                intent.setAction("android.settings.SETTINGS");
                                try {
                                    startActivity(intent);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The negative button only records the click.
                            CrashTrail.getInstance().onClickEventEnter(v, AddressBookMiddleActivity.class);
                        }
                    });
                    return;
                }
                // info[0] is the display name and info[1] the phone, which stays null when the
                // contact has no phone rows.
                AddressBookEventBean eventBean = new AddressBookEventBean();
                eventBean.setsName(info[0]);
                eventBean.setsMobile(info[1]);
                EventBus.getDefault().post(eventBean);
                finish();
                break;
        }
    }

    /**
     * Returns {name, phone} for the picked contact URI, or null when the contact cursor is null or
     * empty. The phone comes from a second query on the phone data table filtered by the contact's
     * _ID, taking only the first row. A contact with two numbers yields just the first one
     * returned.
     */
    private String[] queryContact(Uri uri) {
        String[] phones = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cs = resolver.query(uri, null, null, null, null);
        if (cs != null && cs.getCount() > 0) {        //直接跳到第1行
            cs.moveToFirst();
            //获取姓名
            phones[0] = cs.getString(cs.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //获取电话需要contactId
            String contactId = cs.getString(cs.getColumnIndex(ContactsContract.Contacts._ID));
            //通过contactId获取电话号码
            Cursor phoneCs = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phoneCs != null && phoneCs.getCount() > 0) {
                phoneCs.moveToFirst();
                phones[1] = phoneCs.getString(phoneCs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
            }
            phoneCs.close();//记得关闭
            cs.close();
            return phones;
        }
        return null;
    }
}
