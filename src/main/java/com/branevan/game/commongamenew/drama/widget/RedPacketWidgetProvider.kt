/*
 * Keeps a saved widget-state flag in LocalDataManager in step with whether any instance of this
 * home-screen widget exists, reports add and remove events through SensorHelper, and redraws
 * instances on update. onEnabled sets the flag and refreshes the notification. onDisabled clears
 * the flag. onUpdate also keeps a timestamp that raises the componentsSwitch counter at most once
 * per four-hour span before redrawing each widget id through WidgetUtils.
 */
package com.branevan.game.commongamenew.drama.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.helper.WidgetUtils

import unnamed.FeatureGate
import unnamed.StringDecoder

class RedPacketWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Only reports and logs; the widget-state flag is left unchanged here and is cleared in
        // onDisabled.
        SensorHelper.trackApp(StringDecoder.decode("ot7opsr2nsjO"), LocalDataManager.widgetStyle, StringDecoder.decode("ot7opsr2nsjOjf6K2+P3"))
        LogUtil.logE(StringDecoder.decode("ot7opsr2nsjO"), StringDecoder.decode("ot7oqPLansjOjf6K2+P3"))
        LogUtil.logE(StringDecoder.decode("ot7opsr2nsjO"), StringDecoder.decode("ot7opsr2nsjOjdOH1PrSBw==") + LocalDataManager.widgetState)
    }

    override fun onEnabled(context: Context) {
        LocalDataManager.widgetState = true
        // The first event is sent only when FeatureGate is enabled; the second event below is sent
        // in every case.
        if(FeatureGate.isEnabled()){
            SensorHelper.trackApp(StringDecoder.decode("ot7opsr2nsjO"), null, StringDecoder.decode("ofnHp/Xtkt3GjeSf18rc0fzqg/rHlPLjneDG"))
        }
        SensorHelper.trackApp(StringDecoder.decode("ot7opsr2nsjO"), null, StringDecoder.decode("ot7opsr2nsjOgveP1cf90M/+gsvu"))

        // 直接更新Notification
        NotificationHelper.updateNotification(context)
    }

    // The state flag is cleared once the last instance is removed
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        LocalDataManager.widgetState = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtil.logE(
            StringDecoder.decode("ot7opsr2nsjO"),
            StringDecoder.decode("ot7oqPLansjOjuK/197U0vzTgcDTl97+nv3v2YL5tKLvhsjkl+TDlcv/")
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A stored timestamp of zero or less counts as unset, so it is only initialised. Four
        // hours is 14,400,000 ms: a stamp 5 hours old raises the counter by one and resets the
        // stamp to now; a stamp 3 hours old changes nothing.
        if (LocalDataManager.getWidget() > 0) {
            val time = System.currentTimeMillis() - LocalDataManager.getWidget()
            if (time > 1000 * 60 * 60 * 4) {
                LocalDataManager.componentsSwitch = LocalDataManager.componentsSwitch + 1
                LocalDataManager.setWidget( System.currentTimeMillis())
            }
        } else {
            LocalDataManager.setWidget( System.currentTimeMillis())
        }
        // Each id is redrawn on its own; an empty array only reaches the log below.
        for (appWidgetId in appWidgetIds) {
            //获取样式
            WidgetUtils.updateWidgetAndGetStyle(context, appWidgetManager, appWidgetId)
        }
        LogUtil.logE(StringDecoder.decode("ot7opsr2nsjO"), StringDecoder.decode("ofXTp+fCnsn+") + LocalDataManager.widgetState)
    }
}
