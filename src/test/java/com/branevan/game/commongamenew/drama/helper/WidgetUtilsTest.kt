/*
 * Checks that a widget update fills the drama widget with the most recently watched drama. It
 * writes a PNG cover to the cache, registers one widget instance through the shadow
 * AppWidgetManager, stores the drama as recently watched, and calls updateWidget. It then polls
 * the widget's view until the title appears and checks the title and content text. NATIVE graphics
 * mode makes the bitmap encode into a real PNG file.
 */
package com.branevan.game.commongamenew.drama.helper

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.commongamenew.drama.widget.MyWidgetProvider
import com.google.gson.Gson
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun widgetUpdateFillsDramaWidgetFromRecentlyWatchedDrama() {
        // A 57×84 ARGB bitmap saved as PNG; PNG is lossless, so the quality of 100 has no effect
        // on the file.
        val cover = File(context.cacheDir, "cover.png")
        cover.outputStream().use {
            Bitmap.createBitmap(57, 84, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // drama home, the style list already fetched without a widget style
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        // A list with one style left at its defaults, so the style list is not empty.
        AppConfig.WIDGET_NOTIFIED_STYLE_LIST = listOf(HomeDataBean.ModuleStyleConfig())
        AppConfig.CHANGE_NOTIFIED_AND_SET_WIDGET = true
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        // createWidgets returns the ids of the widgets it adds; with a count of 1 the first is the
        // only one.
        val id = manager.createWidgets(MyWidgetProvider::class.java, R.layout.layout_drama_components, 1)[0]

        // as DramaListViewModel does after a recommendation load
        val drama = JSONObject().put("id", 7L).put("title", "Drama seven")
            .put("coverImage", cover.absolutePath).put("total", 40).toString()
        LocalDataManager.setDramaRecently(Gson().fromJson(drama, DramaBean::class.java))
        WidgetUtils.updateWidget(context)

        var title = ""
        // Up to 100 passes 50 ms apart, about 5 s in all; the loop stops at the first non-empty
        // title, since the update may finish off the main thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            title = manager.getViewFor(id).findViewById<TextView?>(R.id.title)?.text?.toString() ?: ""
            if (title.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("Drama seven", title)
        // The content is expected to read 20元 for this drama.
        assertEquals("20元", manager.getViewFor(id).findViewById<TextView>(R.id.content).text.toString())
    }
}
