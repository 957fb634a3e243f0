/* Stand-in for the maker's base_core module: the global settings other modules read. */
package com.evdanix.duiba.base_core.global.config

import android.content.Context

object ApiEnvHelper {
    var API_ENV: String = "release"
}

object AppTypeHelper {
    var APP_TYPE: Int = 0
}

class ApplicationHelper {
    companion object {
        var mAppContext: Context? = null
    }
}

object SkuHelper {
    var SKU_ID_CURRENT: Int = 0
    var GROUP_ID: Int = 0
    var SKU_NAME: String = ""
}

object UserHelper {
    var USERID: Int = 0
    var PASSWORD: String = ""
    var USER_IS_SKUVIP: Boolean = false
}

class PushHelper {
    companion object {
        var IS_RECEIVER_TOPIC_REPLY_PUSH: Boolean = true

        /** Tags that bring pushes for replies to the signed-in user's topics. */
        fun getTopicReplyJPushTags(): Collection<String> = setOf("TOPIC_REPLY_" + UserHelper.USERID)

        /** The tag that brings pushes of the current SKU's quality topics. */
        fun getQualityTopicJpushTag(): Collection<String> = setOf("QUALITY_TOPIC_" + SkuHelper.SKU_ID_CURRENT)
    }
}
