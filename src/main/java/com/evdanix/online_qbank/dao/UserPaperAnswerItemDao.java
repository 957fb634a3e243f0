/*
 * Handles the lines of the user's answers. It reads and deletes them by practice record, deletes
 * uploaded ones by local id, and saves lines either made on the device or downloaded. saveList and
 * insertList both call db.saveList, so the two write in the same way.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.Collection;
import java.util.List;

/**
 * The lines of the user's answers, as the sync service uploads and downloads them.
 */
public class UserPaperAnswerItemDao {
    private final OlqbankDatabase db;

    public UserPaperAnswerItemDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    public Collection<UserPaperAnswerItem> findByUserPaperId(int user_paper_id) {
        return db.list(UserPaperAnswerItem.class, "user_paper_id = ?", user_paper_id);
    }

    /** Deletes the uploaded rows by their local ids. */
    public void deleteUploaded(List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> results) {
        // Expects the answerItemResults list; only oldId is used, so each line is found by its
        // device id.
        for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity result : results) {
            db.delete(UserPaperAnswerItem.class, "id = ?", result.getOldId());
        }
    }

    public void saveList(List<UserPaperAnswerItem> items) {
        db.saveList(items);
    }

    public void delete_By_userpaperid(int user_paper_id) {
        // Deletes every line of the practice record in one statement.
        db.delete(UserPaperAnswerItem.class, "user_paper_id = ?", user_paper_id);
    }

    /** Saves downloaded lines (they carry the server's ids). */
    public void insertList(List<UserPaperAnswerItem> items) {
        db.saveList(items);
    }
}
