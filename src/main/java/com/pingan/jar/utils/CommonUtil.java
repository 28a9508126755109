/*
 * Static helpers for measuring and sizing TextView text, formatting counters into 万/亿 or K/M/B
 * strings, searching files and folders, reading package versions, hiding the soft keyboard,
 * querying processes and converting dp to px. Several methods read the static context that init
 * stores, so init must run before them. getContext turns a missing context into a
 * NullPointerException with a message, but numberFormat, formatAllNumber, getProcessIdByName and
 * isZnProcessRunning read the field directly. The counter formatters pick their style from the
 * context's locale: en_US goes to the _EN methods, any other locale gets 万/亿 units. numberFormat
 * and formatAllNumber call each other when rounding reaches 1亿.
 */
package com.pingan.jar.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirora.livesdk.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具
 */
public class CommonUtil {

    private static final String TAG = CommonUtil.class.getCanonicalName();

    /**
     * Timestamp of the last click isFastClick accepted, shared by every caller in the process.
     */
    private static long lastClickTime;

    /**
     * Set only by init; stays null until then, and every method that reads it fails without it.
     */
    private static Context context;

    /**
     * One Gson instance created when the class loads and handed out by getGson.
     */
    private static Gson gson = new Gson();

    /**
     * 万字级
     */
    public static final int BANNER_TYPE_MAX_NUM = 10000;

    /**
     * 千字级
     */
    public static final int BANNER_TYPE_MAX_NUM_EN = 1000;

    /**
     * 亿字级
     */
    public static final int BANNER_TYPE_MAX_HUNDRED_MILLION = 100000000;

    /**
     * 10亿,美国人的话
     */
    public static final int BANNER_TYPE_MAX_BILLON_EN = 1000000000;

    private final static int MILLION_COMMENT_MAX_NUM = 100000000;

    /**
     * Lower bound of the "M" range in formatAllNumber_EN: 1,000,000 and up is shown in millions.
     */
    private final static int MILLION_COMMENT_MAX_NUM_EN = 1000000;

    /**
     * Stores the given context as is, so pass a long-lived one such as the application context.
     */
    public static void init(Context con) {
        context = con;
    }

    /**
     * Returns true when less than 500 ms have passed since the last accepted call. The timestamp
     * moves only on a false result, so a burst of calls 300 ms apart gives false, true, false,
     * because the third call is 600 ms after the first.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /*
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isServiceRunning(Context con, String serviceClassName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 services the system reports are compared, and a match needs the exact
        // class name, so a service beyond that list reads as not running.
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(30);
        ActivityManager.RunningServiceInfo si = null;
        if (servicesList.size() <= 0) {
            return isRunning;
        }
        for (int i = 0; i < servicesList.size(); i++) {
            si = servicesList.get(i);
            if (si.service.getClassName().equals(serviceClassName)) {

                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Gives the context stored by init, or throws a NullPointerException with a message if init
     * has not run yet.
     */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("CommonUtil Context未传入异常");
        }

        return context;
    }

    /**
     * 方法功能说明：判断文本长度是否超过TextView两行
     *
     * @param @param  textView
     * @param @return
     * @return boolean
     */
    public static boolean exceedMaxLength(TextView textView, String textStr) {
        // Estimates whether the text needs more than two lines. For example, a 300 px wide view
        // with 10 px padding on each side gives 280 px per line and a 560 px limit. Text with one
        // CRLF counts 280 px for that break plus the pixel width of the part after it. textStr
        // must not be null, because stringNumbers calls indexOf on it.
        boolean flag = false;
        if (textView != null) {
            float textLength = 0;
            // 换行
            int enterNum = stringNumbers(textStr, "\r\n");
            // Each CRLF counts as one full line width. Only the text after the last break is then
            // added, measured in pixels with the paint.
            if (enterNum > 0) {
                // split drops trailing empty parts, so when the text ends with a CRLF, the last
                // element is the segment before that break, and its width is added.
                String[] curStr = textStr.split("\r\n");

                // 换行字符串换行部分的长度
                textLength += getWidthOfOneLine(textView) * enterNum;
                ZNLog.d(TAG, "enter num:" + enterNum + "sumLength after enter num:" + textLength);

                // 换行后字符串的长度
                textLength += textView.getPaint().measureText(curStr[curStr.length - 1]);
            } else {
                textLength = textView.getPaint().measureText(textStr);
            }
            ZNLog.d(TAG, "text real length:" + textLength);

            // 文本允许最大长度
            float maxTextLength = 2 * getWidthOfOneLine(textView);
            ZNLog.d(TAG, "max text length:" + maxTextLength);

            if (textLength > maxTextLength) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 方法功能说明：设置一行文本，可指定size
     *
     * @参数：@param textView
     * @参数：@param size
     * @return void
     */
    public static void setOneLineText(TextView textView, int size, String text) {
        // The size is in sp. Shrinking only happens once the view has a width, because a zero
        // width ends the loop at once.
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        // 长度不适合，缩小字体
        TextPaint textPaint = textView.getPaint();
        float len = textPaint.measureText(textView.getText().toString());
        // Each pass applies the current size, measures with the view's own paint, then decrements.
        // So the first pass applies the starting size again. Starting at 16 for text that first
        // fits at 14, the passes apply 16, 15 and 14, and the loop ends with size 13 and 14 sp
        // applied.
        while (len > textView.getWidth() && textView.getWidth() > 0 && size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

            len = textPaint.measureText(textView.getText().toString());
            size--;
        }
    }

    /**
     * 方法功能说明：获取textview一行占用的宽度
     *
     * @param @param  textView
     * @param @return
     * @return int
     */
    public static int getWidthOfOneLine(TextView textView) {
        // Returns the width left for text after both horizontal paddings. It is 0 before layout,
        // or negative if the paddings are larger than that width.
        if (textView == null) {
            return 0;
        }
        // TextView的总宽度 － 2个内间距 = 文本真实宽度
        int paddLeft = textView.getPaddingLeft();
        int paddRight = textView.getPaddingRight();
        return textView.getWidth() - paddLeft - paddRight;
    }

    /**
     * 方法功能说明：转换为半角
     *
     * @参数：@param input
     * @参数：@return
     * @return String
     */
    public static String ToDBC(String input) {
        // input must not be null. Only the ideographic space and the characters 65281 to 65374
        // change; all other characters are copied unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288)// 全角空格
            {
                c[i] = (char) 32;
                continue;
            }
            // Shifts each full-width form down by 65248 to its half-width counterpart; for example
            // 65313 becomes 65, which is 'A'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 方法功能说明：判断子字符串出现的次数
     *
     * @参数：@param text
     * @参数：@param substring
     * @参数：@return
     * @return int
     */
    public static int stringNumbers(String text, String substring) {
        // Counts non-overlapping matches by searching again in the text after each match. For
        // example, "aaa" with "aa" gives 1. substring must not be empty: indexOf then returns 0
        // and the same text is passed down each time, so the recursion only ends in a
        // StackOverflowError.
        if (text.indexOf(substring) == -1) {
            return 0;
        } else if (text.indexOf(substring) != -1) {
            return 1 + stringNumbers(text.substring(text.indexOf(substring) + substring.length()), substring);
        }

        return 0;
    }

    /**
     * 方法功能说明：给定路径及后缀，获得某后缀结尾的文件列表
     *
     * @参数：@param  demoPath
     * @参数：@param  fileSuffix
     * @参数：@return
     * @return List<String>
     */
    public static List<String> GetFiles(String demoPath, String fileSuffix, boolean withSub) {
        // Returns full paths of regular files whose path ends with fileSuffix, in the order
        // listFiles gives them, with results from subfolders added where each subfolder sits in
        // that order.
        List<String> lstFile = new ArrayList<String>();
        File modfile = new File(demoPath);
        File[] files = modfile.listFiles(); // 声明目录下所有的文件 files[];
        // listFiles returns null when the path is missing, is not a directory or cannot be read;
        // this method then gives an empty list.
        if (files == null) {
            return lstFile;
        }

        for (int i = 0; i < files.length; i++) // 遍历目录下所有的文件
        {
            File file = files[i];

            if (file.isFile()) // 判断是否为普通文件
            {
                // This compares the last fileSuffix.length() characters of the path, so a suffix
                // of "mp4" also matches names like "xmp4" that have no dot before it.
                if (file.getPath().substring(file.getPath().length() - fileSuffix.length()).equals(fileSuffix)) {
                    lstFile.add(file.getPath());
                }

            } else {

                // Subfolders are searched only when withSub is true. Any path containing "/." is
                // skipped, so hidden directories and everything under them are never searched.
                if (withSub && file.isDirectory() && file.getPath().indexOf("/.") == -1) // 递归
                    lstFile.addAll(GetFiles(file.getPath(), fileSuffix, withSub));
            }

        }
        return lstFile;
    }

    /**
     * 方法功能说明：查询给定路径下指定的子文件夹
     *
     * @参数：@param  modPath
     * @参数：@param  findDirName
     * @参数：@param  caseSensitive
     * @参数：@return
     * @return List<String>
     */
    public static List<String> GetDirectoryPath(String modPath, String findDirName, Boolean caseSensitive) {
        // Searches only the direct children of modPath; it does not go into subfolders. Unlike
        // GetFiles, it returns null rather than an empty list when modPath cannot be listed.
        List<String> lstFile = new ArrayList<String>();
        File modfile = new File(modPath);
        File[] files = modfile.listFiles(); // 声明目录下所有的文件 files[];
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) // 遍历目录下所有的文件
        {

            File file = files[i];

            if (file.isFile()) // 判断是否为普通文件
            {
                continue;
            } else {
                // The end of the full path is compared to findDirName, so a folder named "mydata"
                // also matches a findDirName of "data".
                if (file.isDirectory() && file.getPath().length() - findDirName.length() >= 0) {
                    String directoryName = file.getPath().substring(file.getPath().length() - findDirName.length());
                    ZNLog.d(TAG, "directoryName:" + directoryName);
                    // caseSensitive is unboxed here, so null throws a NullPointerException.
                    // findDirName stays lowercased for the later children.
                    if (!caseSensitive) {
                        directoryName = directoryName.toLowerCase();
                        findDirName = findDirName.toLowerCase();
                    }
                    if (directoryName.equals(findDirName)) {
                        lstFile.add(file.getPath());
                    }
                }
            }
        }
        return lstFile;
    }

    public static String getSystemVersionName() {
        String versionName = "";
        try {
            // Reads this app's own package info through the init context. It returns "" when the
            // package lookup fails, and getSystemVersionCode returns 0.
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ZNLog.printStacktrace(e);
        }
        return versionName;
    }

    public static int getSystemVersionCode() {
        int versionCode = 0;
        try {
            versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ZNLog.printStacktrace(e);
        }
        return versionCode;
    }

    /**
     * 方法功能说明：如果传过来的参数大于1万，则返回XX W，否则返回原来数字
     *
     * @参数：@param str
     * @参数：@return
     * @return String
     */
    public static String formatW(String str) {
        // Returns "0" for an empty string. Text that is not a number is logged and also gives "0".
        if (TextUtils.isEmpty(str)) {
            return "0";
        }

        long numL = 0;
        try {
            numL = Long.parseLong(str);
        } catch (NumberFormatException e) {
            ZNLog.printStacktrace(e);
        }

        if (numL >= 10000) {
            // Rounds to hundreds, and a remainder of exactly 50 rounds down. For example, 123456
            // becomes 1235, shown as "12.35万", and 10005 becomes 100, shown as "1.00万". The second
            // decimal is padded, so the output always has two decimals.
            numL = (numL / 100) + ((numL % 100) > 50 ? 1 : 0);
            return "" + numL / 100 + "." + ((numL % 100) > 9 ? (numL % 100) : ("0" + (numL % 100))) + "万";
        }
        return "" + numL;
    }

    public static StringBuffer numberFormat(long number) {
        // Locale.US prints as "en_US"; any other locale, including zh_TW, stays on the 万 path.
        String localeString = context.getResources().getConfiguration().locale.toString();
        if (localeString != null && localeString.equals(Locale.US.toString())) {

            return numberFormat_EN(number);
        }
        StringBuffer sb = new StringBuffer("" + number);
        // Dropping the last two digits and putting a point before the next two divides by 10000
        // and truncates. For example, 123456 becomes "12.34" and then 12.3 after math. number
        // needs at least four digits; three or fewer gives a negative insert index.
        sb.delete(sb.length() - 2, sb.length());

        String str = sb.insert(sb.length() - 2, ".").toString();

        double m = math(Double.parseDouble(str));

        sb.delete(0, sb.length());
        sb.append(m);

        /**
         * 判断是否已".0"结尾，如果是，删除小数点后的所有数字
         */
        if (sb.indexOf(".0") != -1) {
            // math leaves one decimal, so a value like "12.0" loses its last two characters and
            // becomes "12".
            sb.delete(sb.length() - 2, sb.length());
        }

        /** 数字已超出万级 */
        if (Float.valueOf(new String(sb)) >= 10000) {
            // Reached when rounding carries to 10000万. For example, 99,999,999 becomes 9999.99 and
            // then 10000.0. It returns formatAllNumber of the constant 100000000 rather than of
            // number, which formats as "1" plus the resource suffix.
            return new StringBuffer(formatAllNumber(BANNER_TYPE_MAX_HUNDRED_MILLION));
        } else if (localeString != null && localeString.equals(Locale.TAIWAN.toString())) {
            sb.append("萬");
        } else {
            sb.append("万");
        }
        return sb;
    }

    public static StringBuffer numberFormat_EN(long number) {
        // 最小的显示数字 是 1000,也就是  1k
        StringBuffer sb = new StringBuffer("" + number);
        // Dropping one digit and putting a point before the last two divides by 1000 with two
        // decimals. For example, 123456 becomes "123.45", and HALF_UP makes that 123.5, shown as
        // "123.5K". 1000 becomes 1.0, shown as "1K". number needs at least three digits.
        sb.delete(sb.length() - 1, sb.length());

        String str = sb.insert(sb.length() - 2, ".").toString();

        double m = math(Double.parseDouble(str));

        double finalNum = m / 1000.0;


        boolean hundredMillion = false;
        // Values of 1000 or more after rounding move to millions. finalNum is not rounded again,
        // so 1234567 gives "1.2346M". formatAllNumber_EN sends only values below 1,000,000 here.
        if (finalNum >= 1) {
            m = finalNum;
            hundredMillion = true;
        }

        sb.delete(0, sb.length());
        sb.append(m);

        /**
         * 判断是否已".0"结尾，如果是，删除小数点后的所有数字
         */
        if (sb.indexOf(".0") != -1) {
            sb.delete(sb.length() - 2, sb.length());
        }

        if (hundredMillion) {
            sb.append("M");
        } else {
            sb.append("K");
        }

        return sb;
    }

    /**
     * 缩小键盘
     */
    public static void shrinkKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only when the activity has a focused view attached to a window;
        // otherwise it does nothing.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 缩小键盘
     */
    public static void shrinkDialogKeyboard(Activity activity, EditText editText) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Uses the EditText's own window token instead of the activity's focused view, so it acts
        // on whichever window holds that field.
        if (editText != null && editText.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Uses the given context rather than the one from init. It returns versionCode as text, or "0"
     * when the lookup fails.
     */
    public static String getVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ZNLog.printStacktrace(e);
            return "0";
        }
        String name = "" + info.versionCode;
        return name;
    }

    /**
     * 保留小数点后一位 四舍五入
     *
     * @param v
     * @return
     */
    public static double math(double v) {
        // Going through Double.toString rounds the printed decimal value rather than its binary
        // expansion, so 2.25 gives 2.3 under HALF_UP and -2.25 gives -2.3.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal b2 = b.setScale(1, RoundingMode.HALF_UP);
        return b2.doubleValue();
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap is always 300×300, while the drawable is drawn at its intrinsic size. A
        // larger drawable is cropped and a smaller one leaves the rest blank. A drawable with no
        // intrinsic size reports -1, so its bounds are empty.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 方法功能说明：获取apk文件路径
     *
     * @参数：@return
     * @return String
     */
    public static String getApkFilePath() {
        // This is the app's internal files directory taken from the init context.
        return getContext().getFilesDir().getAbsolutePath();
    }

    public static boolean isMuteAndNoVibrate(Context context) {
        //// 判断系统静音模式
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // True only in silent mode; vibrate mode gives false.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    public static boolean isMuteOrVibration(int voiceType) {

        // voiceType is compared as an AudioManager ringer mode value, so both vibrate and silent
        // count as muted.
        return voiceType == AudioManager.RINGER_MODE_VIBRATE || voiceType == AudioManager.RINGER_MODE_SILENT;

    }

    /**
     * 方法功能说明：显示数字转换,以亿为单位保留一位小数
     *
     * @参数：@param num
     * @参数：@return
     * @return String
     */
    public static String numberFormatMillion(int num) {
        // Divides by 100,000,000 with a float divisor. For example, 150,000,000 gives "1.5".
        // String.format uses the default locale, so the decimal separator can be a comma.
        double number = num / (BANNER_TYPE_MAX_HUNDRED_MILLION * 1.0f);

        String numStr = String.format("%.1f", number);
        return numStr;
    }

    public static String urlDecoder(String data) {
        String result = "";
        try {
            // When the charset is unsupported, this returns "" rather than the input.
            result = URLDecoder.decode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ZNLog.printStacktrace(e);
        }

        return result;
    }

    public static String formatAllNumber(long number) {
        // Below 10000 the number is returned unchanged. From 10000 up to 1亿 numberFormat builds
        // the 万 text. At 1亿 and above, the value in 亿 is given one decimal and the resource
        // suffix, for example 250,000,000 gives "2.5" plus suffix.
        String locale = context.getResources().getConfiguration().locale.toString();
        if (locale != null && locale.equals(Locale.US.toString())) {
            return formatAllNumber_EN(number);
        }
        String result = null;
        /** 上万左右 */
        if (number >= BANNER_TYPE_MAX_NUM && number < BANNER_TYPE_MAX_HUNDRED_MILLION) {
            result = numberFormat(number).toString();
        } else if (number >= BANNER_TYPE_MAX_HUNDRED_MILLION) {
            String numStr = String.format("%.1f", number / (BANNER_TYPE_MAX_HUNDRED_MILLION * 1.0f));
            // This trims a one-decimal ".0" result, so 300,000,000 shows as "3" plus the suffix.
            if (numStr.indexOf(".0") != -1) {
                numStr = numStr.substring(0, numStr.length() - 2);
            }
            StringBuffer sb = new StringBuffer(numStr);
            sb.append(context.getString(R.string.CommonUtil_Millions));
            result = sb.toString();
        } else {
            result = String.valueOf(number);
        }
        return result;
    }


    public static String formatAllNumber_EN(long number) {

        String result = null;
        /** 上千 */
        if (number >= BANNER_TYPE_MAX_NUM_EN && number < MILLION_COMMENT_MAX_NUM_EN) {
            // Numbers from 1000 up to 999,999 go to numberFormat_EN; numbers below 1000 are
            // returned unchanged.
            result = numberFormat_EN(number).toString();
        } else if (number >= MILLION_COMMENT_MAX_NUM_EN && number < BANNER_TYPE_MAX_BILLON_EN) {

            // The division is done in float, which keeps about seven significant digits. As a
            // result 999,999,999 becomes exactly 1000.0, finalNum reaches 1 and the result is
            // "1B". Otherwise 2,500,000 gives "2.5M" and 3,000,000 gives "3M".
            double rate = number / (MILLION_COMMENT_MAX_NUM_EN * 1.0f);

            double finalNum = rate / 1000.0;

            boolean hundred = false;

            if (finalNum >= 1) {
                rate = finalNum;
                hundred = true;
            }
            String numStr = String.format("%.1f", rate);
            if (numStr.indexOf(".0") != -1) {
                numStr = numStr.substring(0, numStr.length() - 2);
            }
            StringBuffer sb = new StringBuffer(numStr);
            if (hundred) {
                sb.append("B");
            } else {
                sb.append("M");
            }


            result = sb.toString();
        } else if (number >= BANNER_TYPE_MAX_BILLON_EN) {
            // From 1,000,000,000 up, the value is in billions with one decimal; for example
            // 1,500,000,000 gives "1.5B".
            String numStr = String.format("%.1f", number / (BANNER_TYPE_MAX_BILLON_EN * 1.0f));
            if (numStr.indexOf(".0") != -1) {
                numStr = numStr.substring(0, numStr.length() - 2);
            }
            StringBuffer sb = new StringBuffer(numStr);
            sb.append("B");
            result = sb.toString();
        } else {
            result = String.valueOf(number);
        }
        return result;
    }

    public static String getDeviceId() {
        // Reads the ANDROID_ID secure setting through the init context.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 重命名目标目录下的指定文件
     *
     * @param path     指定路径
     * @param fileName 指定文件名字
     * @param newName  新的名字
     */
    public static void renameFile(String path, String fileName, String newName) {
        // Both names are joined to path with "/". Nothing happens when the names match, when the
        // old file is missing or when the new name is taken. The boolean from renameTo is not
        // checked.
        if (!fileName.equals(newName)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File fileold = new File(path + "/" + fileName);
            File filenew = new File(path + "/" + newName);
            if (!fileold.exists()) {//重命名文件不存在
                return;
            }
            if (filenew.exists()) {//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                System.out.println(newName + "已经存在!");
            } else {
                fileold.renameTo(filenew);
            }
        } else {
            System.out.println("新文件名和旧文件名相同...");
        }
    }

    /**
     * kill process by name
     *
     * @param processName the process name
     * @throws RuntimeException if process name empty
     */
    public static void killProcess(String processName) {
        if (TextUtils.isEmpty(processName)) {
            throw new RuntimeException("process name cannot be null");
        }
        // getProcessIdByName throws for an empty name before any lookup. A pid of -1 means no
        // process has that name, and nothing is killed.
        int pid = getProcessIdByName(processName);
        ZNLog.d(TAG, "kill " + processName + " pid " + pid);
        if (pid > 0) {

            android.os.Process.killProcess(pid);

        }
    }

    /**
     * 根据进程名字获取进程的ID
     *
     * @param processName
     * @return
     * @throws RuntimeException throw if the process empty
     */
    public static int getProcessIdByName(String processName) {
        if (TextUtils.isEmpty(processName)) {
            throw new RuntimeException("process name cannot be null");
        }
        // Returns the pid of the first running process whose name equals processName exactly, or
        // -1 if none does.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        for (RunningAppProcessInfo procInfo : apps) {
            if (processName.equals(procInfo.processName)) {
                return procInfo.pid;
            }
        }
        return -1;
    }

    public static void killProgross(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> rapis = mActivityManager.getRunningAppProcesses(); ////获得系统里所有的进程
        for (RunningAppProcessInfo rapi : rapis) {
            System.out.println(rapi.processName);
            // Skips every process whose name contains "android" or this app's package name,
            // including its ":"-suffixed processes. killBackgroundProcesses is asked to stop each
            // remaining process by name.
            if (rapi.processName.indexOf("android") != -1) {
                continue;
            } else if (rapi.processName.indexOf(context.getPackageName()) != -1) {
                continue;
            }
            mActivityManager.killBackgroundProcesses(rapi.processName); ////强制销毁
        }
    }

    public static boolean isZnProcessRunning() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        for (RunningAppProcessInfo procInfo : apps) {
            // Uses an exact match on the package name, so only the main process counts, not
            // separately named processes of the same app.
            if (procInfo.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static float getDensity(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The cast throws ClassCastException unless context is an Activity; dip2px reads the
        // density from resources instead.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.density; // 屏幕密度
    }

    public static boolean hasMore(List list) {
        if (list == null)
            return false;
        // True when the size is a multiple of 15, including an empty list. For example, 30 gives
        // true and 17 gives false.
        return list.size() % 15 == 0;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. With density
        // 2.75, 10 dp is 27.5 and becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way. With density 2.75, 28 px is about 10.18 dp and becomes 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isNumeric(String str) {
        // The pattern allows zero or more ASCII digits, so "" counts as numeric, while "-1" and
        // "1.5" do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static Gson getGson() {
        return gson;
    }

    public static Fragment getCurrentFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return null;
        } else {
            // Scans from the end of the list and returns the last non-null visible fragment. Only
            // the activity's own fragment manager is searched, not child fragments. The result is
            // null if none is visible.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

}
