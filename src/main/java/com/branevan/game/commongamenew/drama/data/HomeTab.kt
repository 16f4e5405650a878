/*
 * Immutable tab entry holding a name and two Int icons, one selected and one unselected; toString
 * joins decoded labels with these fields.
 */
package com.branevan.game.commongamenew.drama.data

import unnamed.StringDecoder

data class HomeTab(val name: String, val selectIcon: Int, val unselectIcon: Int) {
    override fun toString(): String {
        return StringDecoder.decode("DwEKJCUTGFsWCzRUDw==") + name + StringDecoder.decode("a04UJB0XGQcxCTZfDw==") + selectIcon + StringDecoder.decode("a04SLwIXFhYbHhBSXRRu") + unselectIcon + ")"
    }
}
