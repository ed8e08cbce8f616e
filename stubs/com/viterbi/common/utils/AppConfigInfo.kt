// Stand-in for the maker's common SDK (not served here): the app's details that its pages show,
// set by the app's start where the app knows them.
package com.viterbi.common.utils

object AppConfigInfo {
    @JvmField var APP_COMPANY = ""
    @JvmField var APP_NAME = ""
    @JvmField var CHANNEL = ""
    @JvmField var APP_PRIVACY = ""
    @JvmField var APP_TERMS = ""
}
