package com.branevan.game.commongamenew.drama.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.adapter.WithdrawAdapter
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithDrawBalanceDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawSuccessDialog
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.bean.BaseData
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.DisplayUtil
import org.json.JSONObject
import unnamed.StringDecoder

class WithdrawActivity : AppCompatActivity(R.layout.activity_withdraw) {

    private lateinit var mRcyWithdraw: RecyclerView
    private lateinit var mTvUserState: TextView
    private lateinit var mTvCondition: TextView
    private lateinit var mProgressLayout: View
    private lateinit var mConditionLayout: View
    private lateinit var mTvMoneyRemain: TextView

    private val mWithdrawList = ArrayList<WithdrawItem>(UserConfig.withdrawList)
    private lateinit var mWithdrawAdapter: WithdrawAdapter
    private var mWithdrawItem: WithdrawItem? = null
    private var withDrawBalanceDialog: WithDrawBalanceDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        SensorHelper.trackPageShow(StringDecoder.decode(""))

        findViewById<View>(R.id.btn_back).apply {
            setOnClickListener {
                finish()
            }
        }
        findViewById<View>(R.id.btn_withdraw).apply {
            setOnClickListener {
                mWithdrawItem?.let {
                    when {
                        (UserConfig.moneyRemain < it.point) -> {
                            withDrawBalanceDialog = WithDrawBalanceDialog(this@WithdrawActivity, it)
                            withDrawBalanceDialog?.show()

                        }

                        (it.type == 2) -> {
                            showWithdrawSuccessDialog(it)
                        }

                        else -> {
                            //提现
                            withdraw()
                        }
                    }
                }

                SensorHelper.trackPageClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + mWithdrawItem?.amount
                )
            }
        }

        findViewById<TextView>(R.id.tv_remain)?.text =
            StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_condition_title)?.text =
            StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_ti_xian)?.text =
            StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_ti_xian_rule)?.text = StringDecoder.decode("")



        mTvMoneyRemain = findViewById<TextView>(R.id.tv_money_remain).apply {
            text = MathHelper.numberFormat(UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2) + StringDecoder.decode("")
        }
        mTvCondition = findViewById(R.id.tv_condition)
        mTvUserState = findViewById(R.id.tv_user_state)
        mProgressLayout = findViewById(R.id.layout_progress)
        mConditionLayout = findViewById(R.id.layout_condition)


        findViewById<QMUILinearLayout>(R.id.layout_rules).apply {
            setRadius(DisplayUtil.dp2px(this@WithdrawActivity, 10))
            shadowElevation = DisplayUtil.dp2px(this@WithdrawActivity, 7)
            setShadowColor(Color.parseColor(StringDecoder.decode("")))
            setShadowAlpha(0.55f)
        }

        findViewById<TextView>(R.id.tv_rules).apply {
            text = StringDecoder.decode("")
        }

        mRcyWithdraw = findViewById(R.id.rcy_withdraw)
        mRcyWithdraw.layoutManager = GridLayoutManager(this, 3)
        mRcyWithdraw.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemHeight = DisplayUtil.dp2px(this@WithdrawActivity, 8)
                outRect.set(
                    itemHeight, itemHeight, itemHeight, itemHeight
                )
            }
        })
        mWithdrawAdapter = WithdrawAdapter(mWithdrawList, 0)
        mRcyWithdraw.adapter = mWithdrawAdapter

        mWithdrawAdapter.setOnItemClickListener { adapter, view, position ->
            mWithdrawItem = adapter.getItem(position) as WithdrawItem?

            mWithdrawAdapter.selectPosition = position
            mWithdrawAdapter.notifyDataSetChanged()
        }

    }

    private fun showWithdrawSuccessDialog(withdrawItem: WithdrawItem) {
        WithdrawSuccessDialog(this, withdrawItem).apply {
            setDialogListener {
                UserConfig.moneyRemain -= withdrawItem.point
                updateMoney()
            }
        }.show()
    }

    private fun updateMoney() {
        mTvMoneyRemain.text = MathHelper.numberFormat(UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2) + StringDecoder.decode("")
    }


    private fun withdraw() {
        val item = mWithdrawItem
        RequestNetData.postRequest(JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), JSONObject().apply {
                put(StringDecoder.decode(""), mWithdrawItem?.id)
                put(StringDecoder.decode(""), mWithdrawItem?.type)

            })
        }, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))

                val bSuccess = code in 200..299
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (bSuccess && data.isNotBlank()) {
                    val baseData = Gson().fromJson(data, BaseData::class.java)
                    if (baseData.code == 0) {
                        UserConfig.moneyRemain -= item?.point ?: 0
                        updateMoney()
                    }
                    Toast.makeText(this@WithdrawActivity, baseData.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
