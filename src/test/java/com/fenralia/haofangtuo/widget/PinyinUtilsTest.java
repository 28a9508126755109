/*
 * Checks, under Robolectric, the pinyin forms that the pickers sort and search by: the full pinyin
 * and the initials of Chinese names, ASCII kept lowercased, and the order PinyinComparator gives
 * members by their sort letters.
 */
package com.fenralia.haofangtuo.widget;

import static org.junit.Assert.assertEquals;



import com.fenralia.haofangtuo.business.main.GroupMemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city and customer pickers index names by full pinyin and by initials. */
@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void polyphonicCharactersTakeTheReadingOfTheirWordFromTheAssetDictionary() throws Exception {
        // The dictionary is loaded from the Robolectric application first, since the readings
        // expected here for 重, 厦 and 长 are the readings of whole words.
        PinyinUtils.initDictionary(RuntimeEnvironment.getApplication());
        assertEquals("chongqing", PinyinUtils.chineseToPinYinF("重庆"));
        assertEquals("cq", PinyinUtils.chineseToPinYinS("重庆"));
        assertEquals("xiamen", PinyinUtils.chineseToPinYinF("厦门"));
        assertEquals("changsha", PinyinUtils.chineseToPinYinF("长沙"));
    }

    @Test
    public void asciiPassesThroughLowercased() throws Exception {
        assertEquals("ab1", PinyinUtils.chineseToPinYinF("AB1"));
        // For initials, each Chinese character gives one letter while ASCII stays whole: "A3北京"
        // gives "a" + "3" + "bj".
        assertEquals("a3bj", PinyinUtils.chineseToPinYinS("A3北京"));
    }

    /** Two names that both sort under "#" (a digit first), or both under "@", are of one place: neither goes before the other. */
    @Test
    public void twoEntriesOfOneSortLetterCompareEqual() {
        PinyinComparator comparator = new PinyinComparator();
        for (String letter : new String[] {"#", "@"}) {
            GroupMemberBean first = member("1号客户", letter), second = member("2号客户", letter);
            // Both orders are checked with the letter as the message, so a result other than 0 in
            // either direction fails and shows which letter broke.
            assertEquals(letter, 0, comparator.compare(first, second));
            assertEquals(letter, 0, comparator.compare(second, first));
        }
        assertEquals(-1, comparator.compare(member("1号客户", "#"), member("北京", "B"))); // "#" still first
        assertEquals(1, comparator.compare(member("其他", "@"), member("北京", "B"))); // "@" still last
    }

    /**
     * Builds a member with only a name and sort letters set.
     */
    private static GroupMemberBean member(String name, String letter) {
        GroupMemberBean member = new GroupMemberBean();
        member.setName(name);
        member.setSortLetters(letter);
        return member;
    }
}
