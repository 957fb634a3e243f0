/*
 * Builds the error-records page that lists only papers of type 2, the chapter papers.
 */
package com.example.duia.olqbank.ui.find;

/**
 * The error records of the chapter (章节练习) papers.
 */
public class ErrorLeftPager extends ErrorTypePager {
    public ErrorLeftPager(OlqbankErrorJLActivity activity) {
        super(activity, 2);
    }
}
