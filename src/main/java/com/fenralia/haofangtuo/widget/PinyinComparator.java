package com.fenralia.haofangtuo.widget;

import com.fenralia.haofangtuo.business.main.GroupMemberBean;

import java.util.Comparator;

/**
 * Orders by sort letter with "#" entries first and "@" entries last; all others compare as plain
 * strings.
 */
public class PinyinComparator implements Comparator<GroupMemberBean> {

    @Override
    public int compare(GroupMemberBean lhs, GroupMemberBean rhs) {
        // Getters must not return null or this throws; two entries of one sort letter compare
        // equal.
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#")) {
            return 1;
        } else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@")) {
            return -1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }

}
