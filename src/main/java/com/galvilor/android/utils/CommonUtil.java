/*
 * Static helpers used across the app: checks on phone numbers, passwords and ID card numbers,
 * loading and measuring image files, Glide request options, and building addresses from the API
 * base. An image path goes through imageFilePathToBitmap into StringUtil.decodeUriAsBitmap, and
 * the resulting bitmap goes to Base64BitmapUtil for encoding. Each URL helper cuts API_BASE_URL
 * back at its last api/ to get the site root, then appends a relative path.
 */
package com.galvilor.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.galvilor.android.app.AppConstants;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具类
 */
public class CommonUtil {

    /**
     * Built once from AppConstants.API_BASE. Because it ends with the appended api/, the URL
     * helpers below find that suffix as the last match and recover exactly API_BASE.
     */
    private static final String API_BASE_URL = AppConstants.API_BASE + "api/";

    /**
     * 手机号码转为分部模式
     * @param phoneNumber
     * @return
     */
    public static String PhoneNumberToPartsMode(String phoneNumber) {

        // Splits the number into groups of 4, 3 and the rest; for example, 13812345678 gives
        // 1381-234-5678. Input shorter than 7 characters throws StringIndexOutOfBoundsException,
        // and null throws NullPointerException.
        return String.format("%s-%s-%s", phoneNumber.substring(0, 4), phoneNumber.substring(4, 7), phoneNumber.substring(7));
    }

    /**
     * 判断是否包含字母
     *
     * @param str
     * @return
     */
    public static boolean isIncludeChar(String str) {
        // Null and empty strings are rejected before any regex runs.
        if (str == null || str.length() == 0)
            return false;
        // Only ASCII A-Z and a-z count as letters. String.matches must cover the whole string,
        // which is why the pattern has a leading and trailing .*
        if (str.matches(".*[A-Z]+.*"))
            return true;
        if (str.matches(".*[a-z]+.*"))
            return true;
        return false;
    }

    /**
     * 判断是否包含数字
     *
     * @param str
     * @return
     */
    public static boolean isIncludeDigital(String str) {
        if (str == null || str.length() == 0)
            return false;
        // True if there is at least one ASCII digit anywhere in the string.
        if (str.matches(".*[0-9]+.*"))
            return true;
        return false;
    }

    /**
     * 判断合法密码
     *
     * @param str
     * @return
     */
    public static boolean isPassWordValid(String str) {
        if (str == null || str.length() == 0)
            return false;
        // Length must be 8 to 16 inclusive, with at least one ASCII letter and one digit; other
        // characters are allowed. For example, abc12345 passes and abcdefgh fails for lack of a
        // digit.
        if (str.length() < 8)
            return false;
        if (str.length() > 16)
            return false;
        if (!isIncludeChar(str))
            return false;
        if (!isIncludeDigital(str))
            return false;
        return true;
    }

    /**
     * 图像文件转为Bitmap
     *
     * @param filePath
     * @return
     */
    public static Bitmap imageFilePathToBitmap(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;
        // Wraps the path as a file Uri so it is read through the ContentResolver. A missing file
        // or undecodable data gives null.
        return StringUtil.decodeUriAsBitmap(context,Uri.fromFile(new File(filePath)));
    }

    public static String ImageFilePathToBase64String(Context context, String filePath) {
        Bitmap imageBitmap = imageFilePathToBitmap(context, filePath);
        // Null when the path is empty or the file can't be decoded; otherwise a JPEG data URL.
        if (imageBitmap == null)
            return null;
        return Base64BitmapUtil.bitmapToBase64(imageBitmap);
    }

    /**
     * 该路径文件的大小
     *
     * @param filePath
     * @return
     * @throws Exception
     */
    public static long getFileSize(String filePath) throws Exception {
        File file = new File(filePath);
        // A missing file gives -1, which callers must tell apart from a real size.
        if (!file.exists()) {
            return -1;
        } else {
            try (FileInputStream fis = new FileInputStream(file)) {
                // Reports the size as the stream's available() count right after opening, as an
                // int.
                return fis.available();
            }
        }
    }

    /**
     * The file of a picked image: on Android 10 and later the picker gives a content:// address as
     * its path and the file as its real path.
     */
    public static String getPickedFilePath(LocalMedia media) {
        // A null or empty real path falls back to the plain path.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    /**
     * 判断图片是否太大
     * @param filePath
     * @return
     */
    public static boolean IsImageFileTooLarge(String filePath) {
        long size = 0L;
        try {
            size = getFileSize(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the size counts as not too large.
            return false;
        }
        // A missing file yields -1 here and is compared against the limit like any other size.
        return size >= AppConstants.MAX_IMAGE_SIZE;
    }

    /**
     * 转为全路径
     *
     * @param shortUrl
     * @return
     */
    public static String ConvertUrlToFullUrl(String shortUrl) {
        if (shortUrl == null || shortUrl.isEmpty()) {
            // Null or empty input is returned unchanged.
            return shortUrl;
        }
        String baseUrl = API_BASE_URL.substring(0, API_BASE_URL.lastIndexOf("api/"));
        // No slash is added between the two parts. For example, with API_BASE_URL as X/api/,
        // baseUrl is X/ and img/a.png becomes X/img/a.png.
        return baseUrl + shortUrl;
    }

    /**
     * 获取模式1
     *
     * @return
     */
    public static RequestOptions getRequestOptions() {
        // Center-crop scaling for Glide loads.
        return new RequestOptions()
                .centerCrop();
    }

    public static RequestOptions getRequestOptionsCircle() {
        // Variant of getRequestOptions that also adds GlideCircleTransform for round images.
        return new RequestOptions()
                .centerCrop()
                .transform(new GlideCircleTransform());
    }


    /**
     * 是否是身份证号码
     *
     * @param idCardNumber
     * @return
     */
    public static boolean isIdCardNumber(String idCardNumber) {
        // The full check is delegated to IdCardVerity.validate_effective.
        return IdCardVerity.validate_effective(idCardNumber);
    }


    public static boolean isIdCardNumber2(String idCardNumber) {
        // Spaces are removed first; null input throws NullPointerException. After that, the number
        // must be 17 digits followed by a digit, x or X.
        idCardNumber = idCardNumber.replace(" ", "");
        String regularExpression = "(\\d{17}[0-9xX])";
        if (Pattern.compile(regularExpression).matcher(idCardNumber).matches()) {
            int year = -1;
            int month = -1;
            int day = -1;
            // Groups take characters 7-10, 11-12 and 13-14 as year, month and day. For example,
            // 11010119900307123X gives year 1990, month 3, day 7, so the method returns true.
            Pattern birthday = Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
            Matcher matcher = birthday.matcher(idCardNumber);
            if (matcher.find()) {
                String yearStr = matcher.group(1);
                String monthStr = matcher.group(2);
                String dayStr = matcher.group(3);
                year = Integer.parseInt(yearStr);
                month = Integer.parseInt(monthStr);
                day = Integer.parseInt(dayStr);
                // Only these bounds are checked: year at least 1900, month at most 12, day at most
                // 31. The final check character is not verified.
                if (year >= 1900) {
                    if (month <= 12) {
                        if (day <= 31) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }


    /**
     * Same root as ConvertUrlToFullUrl, with a fixed help-page path appended; the two methods
     * below follow the same pattern.
     */
    public static String GetUserDeclarationUrl() {
        String baseUrl = API_BASE_URL.substring(0, API_BASE_URL.lastIndexOf("api/"));
        return baseUrl + "Myweb/HelpPages/userDeclaration.html";
    }

    public static String GetPrivacyDeclarationUrl() {
        String baseUrl = API_BASE_URL.substring(0, API_BASE_URL.lastIndexOf("api/"));
        return baseUrl + "Myweb/HelpPages/privacyDeclaration.html";
    }

    /**
     * 获取app下载图片的url
     * @return
     */
    public static String GetAppDownloadImageUrl() {
        String baseUrl = API_BASE_URL.substring(0, API_BASE_URL.lastIndexOf("api/"));
        return baseUrl + "Pimage/android.png";
    }
}
