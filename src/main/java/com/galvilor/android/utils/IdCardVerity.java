package com.galvilor.android.utils;

/**
 * 身份证号码校验
 */
public class IdCardVerity {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for an 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character
     * (a digit or X, either case). Null or any other form is false.
     */
    public static boolean validate_effective(String idCard) {
        if (idCard == null || idCard.length() != 18)
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9')
                return false;
            sum += (c - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
