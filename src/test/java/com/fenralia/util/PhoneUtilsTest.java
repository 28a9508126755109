/*
 * Checks PhoneUtils' mobile, name and ID number rules on a few samples, one valid and the others
 * each breaking a single rule.
 */
package com.fenralia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The forms check mobiles, names and ID numbers before they are sent. */
public class PhoneUtilsTest {

    @Test
    public void mobilesAreElevenDigitsStartingWithOne() {
        assertTrue(PhoneUtils.isMobile("13800138000"));
        // Same length as the valid number but starting with 2; the next one starts with 1 but has
        // only ten digits.
        assertFalse(PhoneUtils.isMobile("23800138000"));
        assertFalse(PhoneUtils.isMobile("1380013800"));
        assertFalse(PhoneUtils.isPhoneNumber("5551234")); // the buy request's mobile: no fixed line
    }

    @Test
    public void namesAreTwoToTenLettersOrChineseCharacters() {
        assertTrue(PhoneUtils.isValidName("张三"));
        assertFalse(PhoneUtils.isValidName("张"));
        assertFalse(PhoneUtils.isValidName("张3"));
    }

    @Test
    public void idNumbersNeedTheRightCheckDigit() {
        assertTrue(PhoneUtils.isIdCard("11010519491231002X"));
        // The two numbers share their first 17 digits, so only the final check character decides
        // the result.
        assertFalse(PhoneUtils.isIdCard("110105194912310021"));
    }
}
