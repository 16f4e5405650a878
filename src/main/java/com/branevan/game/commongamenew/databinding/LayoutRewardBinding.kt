/*
 * Looks up the views of layout_reward by id once, so callers read typed fields instead of
 * repeating findViewById. bind takes an already inflated root, and the private constructor makes
 * bind the only way to build a binding.
 */
package com.branevan.game.commongamenew.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView

/** View binding of layout_reward.xml. */
class LayoutRewardBinding private constructor(
    val root: View,
    val fvRedOne: RedRewardFlyView,
    val fvRedTwo: RedRewardFlyView,
    val fvRedThree: RedRewardFlyView,
    val fvRedFour: RedRewardFlyView,
    val fvRedFive: RedRewardFlyView,
    val fvLevelOne: LevelRewardFlyView,
    val fvLevelTwo: LevelRewardFlyView,
    val fvLevelThree: LevelRewardFlyView,
    val fvLevelFour: LevelRewardFlyView,
    val fvLevelFive: LevelRewardFlyView,
    val ivRedPacketIcon: ImageView,
    val ivLoginIcon: ImageView,
    val tvTiXian: TextView,
    val levelBg: View,
    val tvLevel: TextView,
    val tvEarnMoney: TextView
) {
    companion object {
        /**
         * Each field comes from findViewById on the root, so the layout must contain all sixteen
         * ids with the view types declared in the constructor.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutRewardBinding {
            // Arguments follow the constructor order: five red fly views, then five level fly
            // views, then the two icons, the withdraw text, the level background and the two
            // texts.
            return LayoutRewardBinding(
                rootView,
                rootView.findViewById(R.id.fv_red_one),
                rootView.findViewById(R.id.fv_red_two),
                rootView.findViewById(R.id.fv_red_three),
                rootView.findViewById(R.id.fv_red_four),
                rootView.findViewById(R.id.fv_red_five),
                rootView.findViewById(R.id.fv_level_one),
                rootView.findViewById(R.id.fv_level_two),
                rootView.findViewById(R.id.fv_level_three),
                rootView.findViewById(R.id.fv_level_four),
                rootView.findViewById(R.id.fv_level_five),
                rootView.findViewById(R.id.iv_red_packet_icon),
                rootView.findViewById(R.id.iv_login_icon),
                rootView.findViewById(R.id.tv_ti_xian),
                rootView.findViewById(R.id.level_bg),
                rootView.findViewById(R.id.tv_level),
                rootView.findViewById(R.id.tv_earn_money)
            )
        }
    }
}
