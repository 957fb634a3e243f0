/*
 * Filled by Gson from the advertisement answer, matching its image and url keys.
 */
package com.example.duia.olqbank.bean;

/**
 * The advertisement shown on the question bank's home.
 */
public class PushMessageInfo {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
