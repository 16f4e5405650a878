/*
 * Names the states a loader reports, from load and show results to click, reward, skip and close.
 */
package com.ju.lang.ad.constants

enum class JuLangAdState {
    UN_KNOW,
    AD_LOADED,
    AD_LOAD_FAIL,
    AD_SHOWED,
    AD_SHOW_FAIL,
    AD_CLICKED,
    AD_CLOSED,
    AD_EXTRA_REWARD,
    REWARD_FINISH,
    VIDEO_FINISH,
    SKIPPED_VIDEO,
    STIMULATE_SUCCESS,
    STIMULATE_FAIL
}
