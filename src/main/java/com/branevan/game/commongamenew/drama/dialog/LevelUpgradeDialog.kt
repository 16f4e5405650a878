package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.widget.LevelUpgradeProgressBar
import unnamed.StringDecoder

/** Level tip: the next level-gated withdraw tier and the progress to it. */
class LevelUpgradeDialog(val activity: Activity) :
    BaseDialog(activity, R.layout.dialog_level_upgrade, false) {

    private lateinit var tvTitle:TextView
    private lateinit var tvMoney:TextView
    private lateinit var currentLevel:TextView
    private lateinit var levelState:TextView
    private lateinit var progressBar:LevelUpgradeProgressBar
    private lateinit var iKnow:Button
    private var money:String=""
    private lateinit var close:ImageView

    private var current=0
    private var total=0
    private var withDrawMoney=0
    private var levelWithDrawIndex=-1

    private var nextLevel=0
    private var nextMoney=""
    private var nextWithDrawMoney=0

    private fun initData() {
        setClickListener()
        initTextData()
        setText()
    }

    private fun initTextData(){
        current=UserConfig.level
        UserConfig.getNextWithDrawItem()?.let {
            total=it.level
            withDrawMoney=it.point
            money=it.amount
        }
        getLevelWithDrawItem()?.let {
            nextLevel=it.level
            nextMoney=it.amount
            nextWithDrawMoney=it.point

        }

    }

    private fun setClickListener() {
        close.setOnClickListener {
            dismiss()
        }
        iKnow.setOnClickListener {
            dismiss()
        }
    }

    private fun setText(){
        if(getLevelWithDrawItem()==null)return
        if(levelWithDrawIndex>=0){
            if(UserConfig.level==nextLevel){
                levelState.text = HtmlCompat.fromHtml(
                    StringDecoder.decode("") + nextMoney + StringDecoder.decode(""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }else if(UserConfig.level>nextLevel){
                levelState.setText(HtmlCompat.fromHtml(
                    StringDecoder.decode("")+(getLevelWithDrawItem()?.level?.minus(UserConfig.level)) +
                            StringDecoder.decode("")+(getLevelWithDrawItem()?.amount) +
                            StringDecoder.decode(""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY))
            }else{
                levelState.setText(HtmlCompat.fromHtml(
                    StringDecoder.decode("")+(getLevelWithDrawItem()?.level?.minus(UserConfig.level)) +
                            StringDecoder.decode("")+(getLevelWithDrawItem()?.amount) +
                            StringDecoder.decode(""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
            total=nextLevel
            money=nextMoney

        }else{
            if(UserConfig.level==total){
                levelState.text = HtmlCompat.fromHtml(
                    StringDecoder.decode("") + money + StringDecoder.decode(""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }else if(UserConfig.level>total){
                levelState.setText(HtmlCompat.fromHtml(
                    StringDecoder.decode("")+(getLevelWithDrawItem()?.level?.minus(current)) +
                            StringDecoder.decode("")+(getLevelWithDrawItem()?.amount) +
                            StringDecoder.decode(""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY))
                total=getLevelWithDrawItem()?.level!!
                money=getLevelWithDrawItem()?.amount!!

            }else{
                levelState.text = HtmlCompat.fromHtml(
                    StringDecoder.decode("") + (total.minus(current)) +
                            StringDecoder.decode("") + money +
                            StringDecoder.decode(""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

        }

        tvTitle.text=StringDecoder.decode("")+total
        tvMoney.text=money+StringDecoder.decode("")
        currentLevel.text=current.toString()

    }

    // First withdraw item of type 2 that is not yet taken and not below the user's level; also remembers its index
    fun getLevelWithDrawItem():WithdrawItem?{
        if(UserConfig.withdrawList.size>0){
            UserConfig.withdrawList.forEachIndexed { index, _ ->
                if(UserConfig.withdrawList[index].state==0 &&
                    UserConfig.level<=UserConfig.withdrawList[index].level &&
                    UserConfig.withdrawList[index].type==2){
                    LogUtil.logE(StringDecoder.decode(""),index.toString())
                    levelWithDrawIndex=index
                    return UserConfig.withdrawList[index]
                }

            }
            return null
        }else{
            return null
        }
    }

    override fun initView() {

        tvTitle=findViewById(R.id.tv_title)
        tvMoney=findViewById(R.id.tv_money)
        currentLevel=findViewById(R.id.current_level)
        levelState=findViewById(R.id.level_state)
        progressBar=findViewById(R.id.progress_level)
        iKnow=findViewById(R.id.i_know)
        close=findViewById(R.id.close)
        initData()
        progressBar.setProgress(current,total)
    }

}
