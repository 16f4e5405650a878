/*
 * Each public method passes its fixed address to launchPage, which builds an ACTION_VIEW intent
 * and starts it only when an installed app can handle it.
 */
package com.ju.lang.ad.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.StringDecoder

/** Opens the agreement, policy, feedback and setting pages, which are web pages at these addresses. */
object JuLangLaunch {
    private val AGREEMENT_PAGE = StringDecoder.decode("")
    private val POLICY_PAGE = StringDecoder.decode("")
    private val FEEDBACK_PAGE = StringDecoder.decode("")
    private val SETTING_PAGE = StringDecoder.decode("")

    fun launchAgreementPage(activity: Activity) {
        launchPage(activity, AGREEMENT_PAGE)
    }

    fun launchPolicyPage(activity: Activity) {
        launchPage(activity, POLICY_PAGE)
    }

    fun launchUserFeedBackActivity(context: Context) {
        launchPage(context, FEEDBACK_PAGE)
    }

    fun launchSettingActivity(context: Context) {
        launchPage(context, SETTING_PAGE)
    }

    private fun launchPage(context: Context, url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, such as the
        // application context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app can handle the intent, the call does nothing and shows no error.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
