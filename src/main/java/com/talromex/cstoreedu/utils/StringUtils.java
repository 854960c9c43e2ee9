/*
 * Null-safe emptiness check; text of only blanks counts as non-empty.
 */
package com.talromex.cstoreedu.utils;

/**
 * desc:字符串工具
 * <p>
 */
public class StringUtils {

    /** null或长度为0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
