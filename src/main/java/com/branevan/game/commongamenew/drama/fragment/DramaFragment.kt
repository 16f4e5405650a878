/*
 * initView makes one DramaListFragment per configured category, each with a tab TextView. It adds
 * all of them to the container in one transaction, hiding every one but the first, and then
 * switchType(0) marks the first as current and colours the tabs. The two lists share indexes, and
 * mCurrentIndex tracks which fragment is visible. initData refreshes the new-user withdraw button
 * and may show the recommend dialog once. A finished withdraw comes back through
 * showNewUserWithdrawSuccessDialog, which deducts the points and reruns initData.
 */
package com.branevan.game.commongamenew.drama.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.activity.DramaSearchActivity
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.NewUserDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawSuccessDialog
import com.branevan.game.utils.util.DisplayUtil

/**
 * Theater tab: one DramaListFragment per drama category (the recommend list when no category is
 * configured), switched by show/hide, plus the search entry and the new-user withdraw entry.
 */
class DramaFragment(delay: Boolean? = false) : BaseFragment(R.layout.fragment_drama, delay) {

    /**
     * Its indexes match mTypeViewList when categories exist. With none, it holds one fragment and
     * there are no tab views.
     */
    private val mListFragmentList = mutableListOf<DramaListFragment>()
    private val mTypeViewList = mutableListOf<TextView>()
    /**
     * -1 means no fragment is current yet, so the first switchType(0) is not skipped.
     */
    private var mCurrentIndex = -1
    /**
     * Assigned in initView and read in initData, so initData must not run before initView.
     */
    private lateinit var mBtnNewUserWithdraw: View

    override fun initView() {
        // Without a view, nothing is built and the lists stay empty.
        val rootView = view ?: return
        rootView.findViewById<View>(R.id.btn_search).setOnClickListener {
            startActivity(Intent(requireContext(), DramaSearchActivity::class.java))
        }
        mBtnNewUserWithdraw = rootView.findViewById(R.id.btn_new_user_withdraw)
        mBtnNewUserWithdraw.setOnClickListener { showNewUserWithdrawDialog() }

        val typeLayout = rootView.findViewById<LinearLayout>(R.id.layout_type)
        val typeList = DramaConfig.DRAMA_TYPE_LIST
        val transaction = childFragmentManager.beginTransaction()
        // With no categories, a single default list is shown and no tabs are added.
        if (typeList.isEmpty()) {
            mListFragmentList.add(DramaListFragment())
        } else {
            typeList.forEachIndexed { index, type ->
                mListFragmentList.add(DramaListFragment(type.sourceNameList, index != 0))
                val typeView = TextView(requireContext())
                typeView.text = type.name
                typeView.gravity = Gravity.CENTER
                val padding = DisplayUtil.dp2px(requireContext(), 10)
                typeView.setPadding(padding, padding, padding, padding)
                typeView.setOnClickListener { switchType(index) }
                typeLayout.addView(typeView)
                mTypeViewList.add(typeView)
            }
        }
        // All fragments are added up front, so switching tabs only hides and shows them; hidden
        // fragments keep their views.
        mListFragmentList.forEachIndexed { index, fragment ->
            transaction.add(R.id.drama_list_container, fragment)
            if (index != 0) transaction.hide(fragment)
        }
        // commit() is queued, and the transaction in switchType runs after it.
        transaction.commit()
        switchType(0)
    }

    override fun initData() {
        // Re-read on each call, so rerunning initData after a withdraw updates the button.
        mBtnNewUserWithdraw.visibility = if (UserConfig.getNewUserWithdraw()) View.VISIBLE else View.GONE
        // A new user is shown the recommended dramas once.
        if (DramaConfig.NEW_USER_RECOMMEND.isNotEmpty() && LocalDataManager.needNewUserRecommend()) {
            // The flag is cleared before the dialog shows, so a rerun of initData never shows it
            // again.
            LocalDataManager.setNeedNewUserRecommend(false)
            NewUserDialog(requireActivity()).show()
        }
    }

    private fun switchType(index: Int) {
        // Tapping the current tab does nothing.
        if (index == mCurrentIndex) return
        val transaction = childFragmentManager.beginTransaction()
        // On the first call, getOrNull(-1) is null, so there is nothing to hide.
        mListFragmentList.getOrNull(mCurrentIndex)?.let { transaction.hide(it) }
        transaction.show(mListFragmentList[index])
        // Allows state loss, so a tab switch after the state is saved does not throw, though the
        // change may not survive a restore.
        transaction.commitAllowingStateLoss()
        mCurrentIndex = index
        mTypeViewList.forEachIndexed { i, textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (i == index) R.color.screen_tab_selected else R.color.screen_tab_unselected
                )
            )
        }
    }

    private fun showNewUserWithdrawDialog() {
        val withdrawDialog = WithdrawDialog(requireActivity())
        withdrawDialog.setWithdrawCallback(NewUserWithdrawCallback(withdrawDialog, this))
        withdrawDialog.show()
    }

    fun showNewUserWithdrawSuccessDialog(withdrawItem: WithdrawItem) {
        // If the fragment is not running, nothing is shown and the balance is not reduced.
        if (!isRunning()) return
        val dialog = WithdrawSuccessDialog(requireActivity(), withdrawItem)
        dialog.setDialogListener {
            // The deduction happens only when the success dialog's listener runs. Example:
            // moneyRemain 50000 and point 30000 leave 20000, after which initData refreshes the
            // button.
            UserConfig.moneyRemain -= withdrawItem.point
            initData()
        }
        dialog.show()
    }
}
