/*
 * Background task that, when the device is online and ConnectionState.shouldSend allows it, sends
 * one request to a URL ending in the device id and then saves a day marker in shared preferences.
 * Every failure is swallowed.
 */
package unnamed;

import java.util.Calendar;

/**
 * @类描述：统计上报任务
 * @注 释：联网时发送请求并记录本次发送时间
 */
final class DailyStatsReporter implements Runnable {

    @Override
    public void run() {
        try {
            if (!NetworkUtil.isOnline(AppConfig.context)) {
                return;
            }

            if (ConnectionState.shouldSend()) {
                String appKey = "https://i.dmp.example/a/" + DeviceIdUtil.getDeviceId(AppConfig.context);
                HttpClient2.request(appKey, "", false);

                // 更新时间
                Calendar nowTime = Calendar.getInstance();
                // Day of year times 1000 plus week of year; day 45 in week 7 gives 45007.
                int timeMark = ((nowTime.get(Calendar.DAY_OF_YEAR)) * 1000) + nowTime.get(Calendar.WEEK_OF_YEAR);
                AppConfig.context.getSharedPreferences("TD_app_pefercen_profile", 0).edit().putInt("TD_sdk_last_send_time", timeMark).apply();
            }
        } catch (Throwable ignored) {
        }
    }
}
