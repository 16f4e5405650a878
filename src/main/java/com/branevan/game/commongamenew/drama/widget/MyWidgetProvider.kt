/*
 * Handles home-screen widget broadcasts. Each update refreshes every given widget id through
 * WidgetUtils and raises a stored counter at most once every four hours. Enabling and disabling
 * set a stored widget flag, and enable and delete events are reported through SensorHelper. The
 * timestamp, counter, flag and style are all read and written through LocalDataManager.
 */
package com.branevan.game.commongamenew.drama.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.helper.WidgetUtils
import unnamed.StringDecoder
import unnamed.TrackSwitch

/**
 * 小部件管理类
 */
class MyWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A stored value of 0 or less means no timestamp yet, so the else branch only records the
        // current time without counting.
        if (LocalDataManager.getWidget() > 0) {
            // Milliseconds since the last stored timestamp.
            val persistInterval = System.currentTimeMillis() - LocalDataManager.getWidget()
            // 超过4小时
            if (persistInterval > 4 * 60 * 60 * 1000L) {
                // For example, a stamp from 5 h ago gives 18,000,000 ms, which is above
                // 14,400,000, so the counter rises by one and the stamp resets to now. At 3 h
                // nothing changes.
                LocalDataManager.componentsSwitch = LocalDataManager.componentsSwitch + 1
                LocalDataManager.setWidget(System.currentTimeMillis())
            }
        } else {
            LocalDataManager.setWidget(System.currentTimeMillis())
        }
        // Every id in the broadcast is refreshed, whether or not the counter changed.
        for (id in appWidgetIds) {
            //更新小部件
            WidgetUtils.updateWidgetAndGetStyle(context, appWidgetManager, id)
        }
        LogUtil.logE(
            StringDecoder.decode("ot7opsr2nsjO"),
            StringDecoder.decode("ofXTp+fCnsn+") + LocalDataManager.widgetState
        )

    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtil.logE(StringDecoder.decode("ot7opsr2nsjO"), StringDecoder.decode("ot7oqPLansjOjuK/197U0vzTgcDTl97+nv3v2YL5tKLvhsjkl+TDlcv/"))
    }


    override fun onEnabled(context: Context) {
        // Set when the first instance is placed; onDisabled clears it when the last one is removed.
        LocalDataManager.widgetState = true
        // This first event is sent only when TrackSwitch is on; the second is sent either way.
        if (TrackSwitch.isOn()) {
            SensorHelper.trackApp(StringDecoder.decode("ot7opsr2nsjO"), desc = StringDecoder.decode("ofnHp/Xtkt3GjeSf18rc0fzqg/rHlPLjneDG"))
        }
        SensorHelper.trackApp(StringDecoder.decode("ot7opsr2nsjO"), desc = StringDecoder.decode("ot7opsr2nsjOgveP1cf90M/+gsvu"))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Reports the removal along with the widgetStyle currently stored in LocalDataManager.
        SensorHelper.trackApp(StringDecoder.decode("ot7opsr2nsjO"), LocalDataManager.widgetStyle, StringDecoder.decode("ot7opsr2nsjOjf6K2+P3"))
        LogUtil.logE(StringDecoder.decode("ot7opsr2nsjO"), StringDecoder.decode("ot7oqPLansjOjf6K2+P3"))
        LogUtil.logE(StringDecoder.decode("ot7opsr2nsjO"), StringDecoder.decode("ot7opsr2nsjOjdOH1PrSBw==") + LocalDataManager.widgetState)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        LocalDataManager.widgetState = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only delegates: AppWidgetProvider.onReceive dispatches the widget broadcasts to the
        // callbacks above.
        super.onReceive(context, intent)
    }
}
