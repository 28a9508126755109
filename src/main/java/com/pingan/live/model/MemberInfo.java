package com.pingan.live.model;

/**
 * A member of the room's member list (MembersDialogView); the view reads nothing from it.
 */
public class MemberInfo {
}
