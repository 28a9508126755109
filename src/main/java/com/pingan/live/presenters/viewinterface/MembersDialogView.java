/*
 * One callback that hands a view the member list to show in a dialog.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.MemberInfo;

import java.util.ArrayList;

public interface MembersDialogView extends MvpView{
    void showMembersList(ArrayList<MemberInfo> memberList);
}
