package com.branevan.game.commongamenew.drama.data

/**
 * The style list of notifications and widgets.
 */
class WidgetStyleBean {
    /**
     * Null when the field is absent; the style type itself is HomeDataBean's.
     */
    val moduleStyleConfigList: MutableList<HomeDataBean.ModuleStyleConfig>? = null
}
