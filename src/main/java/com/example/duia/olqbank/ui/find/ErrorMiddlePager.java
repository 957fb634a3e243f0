/*
 * Builds the error-records page that lists only papers of type 3, the past papers.
 */
package com.example.duia.olqbank.ui.find;

/**
 * The error records of the past papers (真题) papers.
 */
public class ErrorMiddlePager extends ErrorTypePager {
    public ErrorMiddlePager(OlqbankErrorJLActivity activity) {
        super(activity, 3);
    }
}
