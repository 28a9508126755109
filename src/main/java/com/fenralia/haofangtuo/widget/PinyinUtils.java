/*
 * Converts Chinese text to toneless lowercase pinyin, either in full or as initials, using
 * pinyin4j readings plus a word dictionary loaded from an asset. The dictionary picks among a
 * character's differing readings. initDictionary fills the shared static map, which both string
 * converters consult for such characters, so call it before converting; otherwise those characters
 * add no output. chineseToPinYin handles one char, and the two string methods walk the text char
 * by char around it, differing only in whether they append a whole reading or its first letter.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 功能:汉字拼音转换
 */
public class PinyinUtils {

    /**
     * Maps a word to the pinyin at the start of its asset line; static and shared by all callers,
     * filled only by initDictionary, and a second load re-puts the same entries.
     */
    public static Map<String,String> dictionary = new HashMap<String, String>();

    /**
     * Reads the asset line by line, each expected as pinyin, '#', then space-separated words;
     * every non-empty word is stored against that pinyin, so a word listed on two lines keeps the
     * later pinyin. On an I/O error the stack trace is printed and the map keeps whatever was read
     * so far.
     */
    public static void initDictionary(Context context){
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("duoyinzi_pinyin.txt")));
            String str = null;
            while ((str = br.readLine()) != null) {
                String[] arr = str.split("#");
                if (!TextUtils.isEmpty(arr[1])){
                    String[] words = arr[1].split(" ");
                    for (String word : words) {
                        if (!TextUtils.isEmpty(word))
                            dictionary.put(word,arr[0]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // br stays null if the asset could not be opened; otherwise it is closed here whether
            // reading finished or failed.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 汉字转换为汉语拼音，英文字符不变
     *
     * @param chines
     *            汉字
     * @return 拼音
     * @throws BadHanyuPinyinOutputFormatCombination
     */
    public static String[] chineseToPinYin(char chines) throws BadHanyuPinyinOutputFormatCombination
    {
        String[] pinyinName = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Codes 32 to 125 (space through '}', covering ASCII letters and digits) come back as a
        // one-element array of themselves; anything else goes to pinyin4j, which returns every
        // reading in this format or null for non-Chinese characters.
        if (chines>=32&&chines<=125)
        {
            pinyinName = new String[]{String.valueOf(chines)};
        } else {
            pinyinName = PinyinHelper.toHanyuPinyinStringArray(chines, format);
        }
        return pinyinName;
    }

    /**
     * 全拼
     * @throws BadHanyuPinyinOutputFormatCombination
     */
    public static String chineseToPinYinF(String str) throws BadHanyuPinyinOutputFormatCombination{
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(str)) return null;
        char[] arrChar = str.toCharArray();
        StringBuilder pinYinN = new StringBuilder();
        for (int i = 0;i < arrChar.length;i++){
            String[] arrPinyin = chineseToPinYin(arrChar[i]);
            if (arrPinyin == null){
                //非中文+非英文
                pinYinN.append("");
                continue;
            }else if (arrPinyin.length == 1){
                //英文+汉字
                pinYinN.append(arrPinyin[0]);
            }else if (!arrPinyin[0].equals(arrPinyin[1])){
                //多音汉字
                String curChar = str.substring(i,i + 1);
                // With tones stripped, readings can coincide, so only a first two that differ
                // reach this branch. headChar pairs the char with the next one and lastChar pairs
                // it with the previous one; each stays null at the string's end or start.
                String headChar = null;
                if (i <= str.length() - 2)
                    headChar = str.substring(i,i + 2);
                String lastChar = null;
                if (i >= 1 && i + 1 <= str.length())
                    lastChar = str.substring(i - 1,i + 1);
                String strRegular = null;
                for (String py:arrPinyin){
                    if (TextUtils.isEmpty(py))continue;
                    // A reading equal to the dictionary value for either two-character word wins
                    // at once. A match on the single char alone is only remembered and can still
                    // be replaced by a later reading.
                    if ((lastChar != null && py.equals(dictionary.get(lastChar)))||(headChar != null && py.equals(dictionary.get(headChar)))){
                        strRegular = py;
                        break;
                    }else if (py.equals(dictionary.get(curChar))){
                        strRegular = py;
                    }
                }
                // If no reading matched the dictionary, this char adds nothing to the result.
                if (strRegular != null)
                    pinYinN.append(strRegular);
            }else {
                //没有多音汉字
                pinYinN.append(arrPinyin[0]);
            }
        }
        // Lowercases ASCII letters that passed through unchanged, so "Ab1" yields "ab1".
        return pinYinN.toString().toLowerCase();
    }

    /**
     * 简拼---汉字转拼音首字母
     * @throws BadHanyuPinyinOutputFormatCombination
     */
    public static String chineseToPinYinS(String str) throws BadHanyuPinyinOutputFormatCombination{
        // Same walk as chineseToPinYinF, but each reading or kept character adds only its first
        // char; null or empty input returns null.
        if (TextUtils.isEmpty(str)) return null;
        char[] arrChar = str.toCharArray();
        StringBuilder pinYinN = new StringBuilder();
        for (int i = 0;i < arrChar.length;i++){
            String[] arrPinyin = chineseToPinYin(arrChar[i]);
            if (arrPinyin == null){
                //非中文+非英文
                pinYinN.append("");
                continue;
            }else if (arrPinyin.length == 1){
                //英文+汉字
                pinYinN.append(arrPinyin[0].charAt(0));
            }else if (!arrPinyin[0].equals(arrPinyin[1])){
                //多音汉字
                String curChar = str.substring(i,i + 1);
                String headChar = null;
                if (i <= str.length() - 2)
                    headChar = str.substring(i,i + 2);
                String lastChar = null;
                if (i >= 1 && i + 1 <= str.length())
                    lastChar = str.substring(i - 1,i + 1);
                String strRegular = null;
                for (String py:arrPinyin){
                    if (TextUtils.isEmpty(py))continue;
                    if ((lastChar != null && py.equals(dictionary.get(lastChar)))||(headChar != null && py.equals(dictionary.get(headChar)))){
                        strRegular = py;
                        break;
                    }else if (py.equals(dictionary.get(curChar))){
                        strRegular = py;
                    }
                }
                if (strRegular != null)
                    pinYinN.append(strRegular.charAt(0));
            }else {
                //没有多音汉字
                pinYinN.append(arrPinyin[0].charAt(0));
            }
        }
        // Kept ASCII letters are lowered here, so "AB" yields "ab".
        return pinYinN.toString().toLowerCase();
    }

}
