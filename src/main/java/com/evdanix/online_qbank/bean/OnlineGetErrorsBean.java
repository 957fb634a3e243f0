/*
 * Holds the parsed answer of getWrongTitles: resInfo groups the wrong titles with the lines of
 * their wrong answers.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.UserTitleWrong;

import java.util.List;

/**
 * The user's wrong questions of a SKU that the server holds, newer than the asked time.
 */
public class OnlineGetErrorsBean extends OnlineHttpBean {
    private ErrorResInfo resInfo;

    public ErrorResInfo getResInfo() {
        return resInfo;
    }

    /**
     * Gson fills these fields by name from the JSON keys, so a renamed field stays null.
     */
    public static class ErrorResInfo {
        private List<UserTitleWrong> titleWrong;
        private List<OnlineUserWrongAnswerItem> wrongAnswerItems;

        public List<UserTitleWrong> getTitleWrong() {
            return titleWrong;
        }

        public List<OnlineUserWrongAnswerItem> getWrongAnswerItems() {
            return wrongAnswerItems;
        }
    }
}
