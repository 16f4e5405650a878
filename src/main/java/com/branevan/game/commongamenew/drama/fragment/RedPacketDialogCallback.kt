/*
 * Maps action codes from the red packet dialog: 1 and 2 pass true or false to confirm, 3 to 5
 * refresh level, money or the sign-in check, and other codes are ignored.
 */
package com.branevan.game.commongamenew.drama.fragment

class RedPacketDialogCallback(
    private val confirm: (isGranted: Boolean) -> Unit,
    private val fragment: DramaFeedFragment
) : (Int) -> Unit {
    override fun invoke(action: Int) {
        when (action) {
            1 -> confirm(true)
            2 -> confirm(false)
            3 -> fragment.updateLevel()
            4 -> fragment.updateMoney()
            5 -> fragment.checkShowSignDialog()
        }
    }
}
