/*
 * Keeps the user's practice records. It lists those not yet uploaded, deletes uploaded ones by
 * device id, saves downloaded ones, and finds or deletes records by paper or by id.
 */
package com.evdanix.online_qbank.dao;

import android.content.Context;

import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.OlqbankDatabase;

import java.util.List;

/**
 * The papers the user started, as the sync service uploads and downloads them.
 */
public class UserPaperDao {
    private final OlqbankDatabase db;

    public UserPaperDao(Context context) {
        db = OlqbankDatabase.get(context);
    }

    /** The papers the server does not have yet, by id (the order the upload results are paired in). */
    public List<Userpaper> getUnsyncedUserPapers() {
        // ORDER BY id gives ascending device ids, matching userpaperResults sorted with compareTo,
        // so the i-th record pairs with the i-th result when the counts agree.
        return db.list(Userpaper.class, "sync = 0 ORDER BY id");
    }

    /** Deletes the uploaded rows by their local ids. */
    public void deleteUploaded(List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> results) {
        for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity result : results) {
            // Uses only oldId; the newId of each pair is not needed to delete.
            db.delete(Userpaper.class, "id = ?", result.getOldId());
        }
    }

    public void saveList(List<Userpaper> userpapers) {
        db.saveList(userpapers);
    }

    public List<Userpaper> getUserPaperByPaperId(int paper_id) {
        return db.list(Userpaper.class, "paper_id = ?", paper_id);
    }

    public void deleteBy_UserpaperID(int id) {
        db.delete(Userpaper.class, "id = ?", id);
    }
}
