/*
 * Declares fetching WelcomeScreenInfoBean entries for an update time, and recording a statistic
 * message of a given StatisType through a Context, with a boolean result.
 */
package com.app.milier.repository;

import android.content.Context;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.StatisType;
import com.jalmerix.api.bean.WelcomeScreenInfoBean;

import java.util.List;

public interface StatisSource {
    Task<List<WelcomeScreenInfoBean>> fetchWelcomeScreens(long updateTime);

    boolean recordStatis(Context context, String message, StatisType statisType);
}
