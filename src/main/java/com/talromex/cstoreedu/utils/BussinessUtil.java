/*
 * Static helpers that build identifier strings; both methods are synchronized on the class.
 */
package com.talromex.cstoreedu.utils;

import com.talromex.cstoreedu.CStoreEduApplication;

import java.util.Date;

/**
 * <pre>
 *  @desciption 本工具类专门来存放项目里面的业务处理方法
 * </pre>
 */
public class BussinessUtil {

    /**
     * <pre>
     *  @desciption  获取唯一标识
     * </pre>
     */
    public static synchronized String getId() {


        /* 获取随机数 */
        int r = (int) (Math.random() * 900000 + 100000);
        /* 获取设备号 */
        String DEVICENO = DeviceUtils.getDeviceId(CStoreEduApplication.getInstance());
        // Device id, then the current time as yyMMddHHmmssSSS, then a six-digit number from 100000
        // to 999999.
        String code = DEVICENO + DateUtil.formatDate(new Date(), "yyMMddHHmmssSSS") + String.valueOf(r);
        return code;

    }

    /**
     * Returns a number from 0 to 99 as a string of one or two digits, such as "7" or "42".
     */
    public static synchronized String getRandom() {

        String random = "";


        /* 获取随机数 */
        int r = (int) (Math.random() * 100);


        random = random + r;

        return random;

    }

}
