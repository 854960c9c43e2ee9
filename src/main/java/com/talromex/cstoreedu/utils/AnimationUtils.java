/*
 * Applies paired enter and exit transition resources to an Activity, one pair for opening and one
 * for closing. Each takes effect only when called right after startActivity or finish.
 */
package com.talromex.cstoreedu.utils;

import android.app.Activity;

import com.talromex.cstoreedu.R;

public class AnimationUtils {

    /**
     * 打开Activity的入场动画
     * @param activity
     */
    public static void showActivityInAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    /**
     * 关闭Activity的退场动画
     * @param activity
     */
    public static void showActivityExitAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
    }
}
