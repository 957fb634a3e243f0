/*
 * Reads, saves and deletes the user's answers by their practice record's user_paper_id, and
 * deletes uploaded answers by local id. deleteUploaded expects the answerResults list of an upload
 * answer, whose oldIds are device ids of answers.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.Collection;
import java.util.List;

/**
 * The user's answers, as the sync service uploads and downloads them.
 */
public class UserPaperAnswerDao {
    private final OlqbankDatabase db;

    public UserPaperAnswerDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    public Collection<UserPaperAnswer> findByUserPaperId(int user_paper_id) {
        return db.list(UserPaperAnswer.class, "user_paper_id = ?", user_paper_id);
    }

    /** Deletes the uploaded rows by their local ids. */
    public void deleteUploaded(List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> results) {
        // Issues one delete per entry, so an empty list deletes nothing.
        for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity result : results) {
            db.delete(UserPaperAnswer.class, "id = ?", result.getOldId());
        }
    }

    public void saveBy_userpaperAnswerArray(List<UserPaperAnswer> answers) {
        db.saveList(answers);
    }

    public void delete_By_UserpaperId(int user_paper_id) {
        // Removes every answer of the practice record in one statement.
        db.delete(UserPaperAnswer.class, "user_paper_id = ?", user_paper_id);
    }
}
