/*
 * String helpers: null-to-empty conversion, emptiness and email checks, an indenting JSON
 * pretty-printer, and decoding an image Uri into a Bitmap through the ContentResolver. CommonUtil
 * uses decodeUriAsBitmap for image files, and DialogUtil uses isEmpty.
 */
package com.galvilor.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串辅助类
 */
public class StringUtil {

    /**
     * 避免空指针
     * @param str
     * @return
     */
    public static String requireNonNull(String str){
        if (str == null) {
            return "";
        }
        return str;
    }
    /**
     * 空指针处理转为String
     * @param str
     * @return
     */
    public static String requireNonNull(Editable str) {
        if (str == null) {
            return "";
        }
        // Copies the Editable's current text into a plain String.
        return str.toString();
    }

    public static boolean isEmpty(String str){
        // Whitespace-only strings count as non-empty.
        return str == null || ("").equals(str);
    }


    /***
     * json字符串的格式化
     */
    public static String jsonFormat(String jsonStr) {
        StringBuilder sb = new StringBuilder();
        int level = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Indentation is added lazily, one tab per open level, before the first character
            // after a newline. The level > 0 check guarantees sb already holds a character, so
            // charAt stays in range.
            if (level > 0 && '\n' == sb.charAt(sb.length() - 1)) {
                sb.append(getJsonLevelStr(level));
            }

            // For example, {"a":1,"b":[2]} prints as lines: {, tab "a":1, tab "b":[, two tabs 2,
            // tab ], }. Works on characters alone, with no notion of quoted strings.
            switch (c) {
                case '{':
                case '[':
                    sb.append(c);
                    sb.append("\n");
                    level++;
                    break;
                case '}':
                case ']':
                    sb.append("\n");
                    level--;
                    sb.append(getJsonLevelStr(level));
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c);
                    sb.append("\n");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    private static String getJsonLevelStr(int level) {
        StringBuilder sb = new StringBuilder();
        // A level of zero or below gives an empty string.
        for (int levelI = 0; levelI < level; levelI++) {
            sb.append("\t");
        }
        return sb.toString();
    }

    /**
     *
     *
     * Email验证
     *
     * @param email
     *
     * @return
     */

    public static boolean isEmail(String email){
        if (null==email || "".equals(email))
            return false; //Empty
        Pattern p =
                Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); //复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Uri转为bitmap
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap decodeUriAsBitmap(Context context,Uri uri) {
        if (context == null || uri == null)
            return null;
        Bitmap bitmap = null;
        // try-with-resources closes the stream. A missing file or unreadable Uri raises
        // IOException, such as FileNotFoundException, and gives null.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            // Returns null when the data isn't a decodable image.
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
