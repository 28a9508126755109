/*
 * Checks the pickers' two converters: chineseToPinYinF gives full lowercase pinyin, and
 * chineseToPinYinS gives initials, with polyphonic characters read through the dictionary loaded
 * from the app's assets.
 */
package com.fenralia.haofangtuo.widget;

import static org.junit.Assert.assertEquals;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city and customer pickers index names by full pinyin and by initials. */
@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void polyphonicCharactersTakeTheReadingOfTheirWordFromTheAssetDictionary() throws Exception {
        // Loads the word dictionary from the application's assets first, since the word readings
        // of 重庆, 厦门 and 长沙 checked below come from it.
        PinyinUtils.initDictionary(RuntimeEnvironment.getApplication());
        assertEquals("chongqing", PinyinUtils.chineseToPinYinF("重庆"));
        assertEquals("cq", PinyinUtils.chineseToPinYinS("重庆"));
        assertEquals("xiamen", PinyinUtils.chineseToPinYinF("厦门"));
        assertEquals("changsha", PinyinUtils.chineseToPinYinF("长沙"));
    }

    @Test
    public void asciiPassesThroughLowercased() throws Exception {
        assertEquals("ab1", PinyinUtils.chineseToPinYinF("AB1"));
        // Letters and digits stay as they are, lowercased, while each Chinese character gives one
        // initial, so A, 3, 北, 京 become a, 3, b, j.
        assertEquals("a3bj", PinyinUtils.chineseToPinYinS("A3北京"));
    }
}
