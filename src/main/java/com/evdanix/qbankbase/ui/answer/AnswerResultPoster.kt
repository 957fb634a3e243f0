/*
 * Implements AnswerHelper's answer-result callback by posting a new EventAnswerResult with
 * eventCode 3 on the default EventBus.
 */
package com.evdanix.qbankbase.ui.answer

import com.evdanix.qbankbase.bean.event.EventAnswerResult
import com.evdanix.qbankbase.utils.AnswerHelper
import org.greenrobot.eventbus.EventBus

internal object AnswerResultPoster : AnswerHelper.PostAnswerListener {
    override fun postAnswerResult() {
        val event = EventAnswerResult()
        event.eventCode = 3
        EventBus.getDefault().post(event)
    }
}
