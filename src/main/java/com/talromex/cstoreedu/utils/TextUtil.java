package com.talromex.cstoreedu.utils;

/**
 * desc:输入校验
 * <p>
 */
public class TextUtil {

    /**
     * True for text that has something besides blanks; null, "" and "  " are not valid.
     */
    public static boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }
}
