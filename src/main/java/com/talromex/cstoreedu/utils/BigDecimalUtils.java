/*
 * Rounds to two decimal places, half up: 2.345 gives 2.35, 2.344 gives 2.34.
 */
package com.talromex.cstoreedu.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {
    public static BigDecimal forMate(BigDecimal bigDecimal) {
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
