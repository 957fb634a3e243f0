/*
 * Holds only the callback for posting an answer's result; implementers decide what posting does.
 */
package com.evdanix.qbankbase.utils;

/**
 * The question bank's answering: told when an answer's result should be posted.
 */
public class AnswerHelper {
    public interface PostAnswerListener {
        void postAnswerResult();
    }
}
