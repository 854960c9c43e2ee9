package com.talromex.cstoreedu.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * desc:全局常量及其换算（进度状态、选项字母、文档类型）
 * <p>
 */
public class GlobalConstant {

    /** 进度为0 */
    public static final int PROGRESS_STATE_ZERO = 0;
    /** 进度1~50 */
    public static final int PROGRESS_STATE_LESS = 1;
    /** 进度51~99 */
    public static final int PROGRESS_STATE_MORE = 2;
    /** 其余（100及越界值） */
    public static final int PROGRESS_STATE_FULL = 3;

    private static final Map<String, String> MIME_TYPES;

    static {
        Map<String, String> map = new HashMap<>();
        map.put(".pdf", "application/pdf");
        map.put(".doc", "application/msword");
        map.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        map.put(".xls", "application/vnd.ms-excel");
        map.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        map.put(".ppt", "application/vnd.ms-powerpoint");
        map.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        map.put(".txt", "text/plain");
        MIME_TYPES = Collections.unmodifiableMap(map);
    }

    /**
     * The same bands the lists use for their backgrounds: 0 is ZERO, 1 to 50 LESS, 51 to 99
     * MORE, anything else (100, above 100, negative) FULL.
     */
    public static int getProgressState(int percent) {
        if (percent == 0) {
            return PROGRESS_STATE_ZERO;
        } else if (percent > 0 && percent <= 50) {
            return PROGRESS_STATE_LESS;
        } else if (percent > 50 && percent <= 99) {
            return PROGRESS_STATE_MORE;
        }
        return PROGRESS_STATE_FULL;
    }

    /**
     * 选项序号转字母：0 is "A", 1 is "B" and so on.
     */
    public static String getValueFromIndex(int index) {
        return String.valueOf((char) ('A' + index));
    }

    /**
     * Extension with its dot, lower case (".pdf"), to the MIME type used to open the document.
     * An extension not listed gives null, and the caller opens the url in a web view instead.
     */
    public static Map<String, String> mimeTypeMap() {
        return MIME_TYPES;
    }
}
