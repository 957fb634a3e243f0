/*
 * Builds the error-records page that lists only papers of type 1, the homework papers.
 */
package com.example.duia.olqbank.ui.find;

/**
 * The error records of the homework (家庭作业) papers.
 */
public class ErrorRightPager extends ErrorTypePager {
    public ErrorRightPager(OlqbankErrorJLActivity activity) {
        super(activity, 1);
    }
}
