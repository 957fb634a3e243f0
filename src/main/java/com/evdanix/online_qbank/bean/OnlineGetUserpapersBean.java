/*
 * Holds the parsed answer of getUserPapers: the practice records, their answers and the answers'
 * lines, as three lists.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.Userpaper;

import java.util.List;

/**
 * A page of the user's practice history of a SKU: the papers begun after the asked time, with their answers.
 */
public class OnlineGetUserpapersBean extends OnlineHttpBean {
    private UserPaperResInfo resInfo;

    public UserPaperResInfo getResInfo() {
        return resInfo;
    }

    /**
     * Gson fills each list from the JSON key of the same name; a list stays null when its key is
     * absent.
     */
    public static class UserPaperResInfo {
        private List<Userpaper> userPaper;
        private List<UserPaperAnswer> paperAnswer;
        private List<UserPaperAnswerItem> paperAnswerItem;

        public List<Userpaper> getUserPaper() {
            return userPaper;
        }

        public List<UserPaperAnswer> getPaperAnswer() {
            return paperAnswer;
        }

        public List<UserPaperAnswerItem> getPaperAnswerItem() {
            return paperAnswerItem;
        }
    }
}
