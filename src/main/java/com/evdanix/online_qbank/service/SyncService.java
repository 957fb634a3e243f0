/*
 * Background Android service that reconciles three kinds of per-user study data with a remote
 * question bank: practice history (user papers with their answers and answer items), collected
 * titles, and wrong titles with their answer items. A caller starts it through syncCollect with a
 * type, and onStartCommand hands off to one of three sync methods; each runs off the main thread
 * and holds its own DAO's monitor. Each sync first uploads rows not yet synced, renumbers them
 * with server ids where the server returns ids, and marks them synced. It then downloads records
 * newer than a per-user, per-SKU cursor kept in preferences, fetching any missing question data
 * before saving. Outcomes go out as ResultEvent codes on the default EventBus: 1, 2 or 3 on
 * success, 4 after each saved history page, and -1, -2 or -3 on failure.
 */
package com.evdanix.online_qbank.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdanix.online_qbank.api.QbankApi;
import com.evdanix.online_qbank.dao.ExampointDao;
import com.evdanix.online_qbank.dao.ItemConfigDao;
import com.evdanix.online_qbank.dao.PaperDao;
import com.evdanix.online_qbank.dao.ParentTitleDao;
import com.evdanix.online_qbank.dao.TitleExampointDao;
import com.evdanix.online_qbank.dao.TitleDao;
import com.evdanix.online_qbank.dao.TitleItemDao;
import com.evdanix.online_qbank.dao.UserPaperAnswerItemDao;
import com.evdanix.online_qbank.dao.UserPaperAnswerDao;
import com.evdanix.online_qbank.dao.UserTitleCollectDao;
import com.evdanix.online_qbank.dao.UserTitleWrongDao;
import com.evdanix.online_qbank.dao.WrongAnswerItemDao;
import com.evdanix.online_qbank.dao.UserPaperDao;
import com.evdanix.online_qbank.bean.OnlineGetCollectionsBean;
import com.evdanix.online_qbank.bean.OnlineGetErrorsBean;
import com.evdanix.online_qbank.bean.OnlineGetTitlesBean;
import com.evdanix.online_qbank.bean.OnlineGetUserpapersBean;
import com.evdanix.online_qbank.bean.OnlineHttpBean;
import com.evdanix.online_qbank.bean.OnlineUploadErrorsBean;
import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.evdanix.online_qbank.bean.ResultEvent;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.app.CurrentUser;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;

/**
 * 用于各种数据的后台更新（做题历史，收藏信息，错题）
 */
@EService
public class SyncService extends Service {
    /**
     * Built in onCreate, so the sync methods depend on onCreate having run. syncUserPapers also
     * uses this DAO as its lock.
     */
    private UserPaperDao userPaperDao;
    private UserPaperAnswerDao userPaperAnswerDao;
    private UserPaperAnswerItemDao userPaperAnswerItemDao;

    /**
     * Lock object for syncCollects; getLatestCollectTime also reads the newest collect through it.
     */
    private UserTitleCollectDao titleCollectDao;

    /**
     * Unlike the other DAOs, this one is built without a context.
     */
    private WrongAnswerItemDao wrongAnswerItemDao;
    /**
     * Lock object for syncWrongTitles.
     */
    private UserTitleWrongDao titleWrongDao;
    /**
     * Application context set in onCreate; the DAOs created inside the sync methods are built from
     * it.
     */
    public Context context;

    public SyncService() {
    }

    /** Starts the service with the sync type (1 history, 2 collects, 3 wrong titles). */
    public static void syncCollect(Context context, int type) {
        // SyncService_ is the subclass AndroidAnnotations generates for an EService. Its intent
        // builder stores the type under "sync_type", the key onStartCommand reads back.
        SyncService_.intent(context).extra("sync_type", type).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, rather than the service itself, is handed to every DAO.
        context = getApplicationContext();
        userPaperDao = new UserPaperDao(context);
        userPaperAnswerDao = new UserPaperAnswerDao(context);
        userPaperAnswerItemDao = new UserPaperAnswerItemDao(context);

        titleCollectDao = new UserTitleCollectDao(context);

        titleWrongDao = new UserTitleWrongDao(context);
        wrongAnswerItemDao = new WrongAnswerItemDao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra reads as 0 and falls through to default, so nothing runs. Because the
        // three methods carry the Background annotation, the generated subclass queues them on a
        // background thread and this switch returns at once.
        switch (intent.getIntExtra("sync_type", 0)) {
            case 1:
                syncUserPapers();
                break;
            case 2:
                syncCollects();
                break;
            case 3:
                syncWrongTitles();
                break;
            default:
                break;
        }
        // With START_NOT_STICKY, a sync interrupted by process death is not restarted by the
        // system; it runs again only when syncCollect is called again.
        return START_NOT_STICKY;

    }

    /**
     * 更新在线的错题数据
     */
    @Background
    public void syncWrongTitles() {
        // Every run of this method takes the same monitor, so two wrong-title syncs run one after
        // the other. The other two sync types lock different DAOs and can overlap with this one.
        synchronized (titleWrongDao) {
            List<UserTitleWrong> titleWrongs = titleWrongDao.getUnsyncedWrongs();
            // Items are read independently of the wrongs and are tied back to them only by
            // answer_id, which later matches against the old ids the server reports.
            List<OnlineUserWrongAnswerItem> wrongAnswerItems = wrongAnswerItemDao.getUnsyncedItems();
            if (titleWrongs != null && titleWrongs.size() > 0) {
                for (UserTitleWrong wrong : titleWrongs) {
                    // isDateAfter returns false for empty, unparseable, equal or earlier times, so
                    // all of these become the floor. For example, "2014-12-31 23:59:59" is
                    // replaced, and so is "2015-01-01 00:00:00" itself.
                    if (!isDateAfter(wrong.getJoin_time(), "2015-01-01 00:00:00"))
                        wrong.setJoin_time("2015-01-01 00:00:00");
                    // A zero or negative SKU or subject code is taken from the local paper the
                    // wrong belongs to. If that paper is not stored locally, the codes stay as
                    // they were.
                    if (wrong.getSku_id() <= 0 || wrong.getSubject_code() <= 0) {
                        Paper paper = new PaperDao(this.context).findBy_id(wrong.getPaper_id());
                        if (paper != null) {
                            wrong.setSku_id(paper.getSku_code());
                            wrong.setSubject_code(paper.getSubject_code());
                        }
                    }
                }
            }
            //上传错题
            try {
                // The upload runs only when unsynced wrongs exist, so unsynced items on their own
                // are not sent.
                if (titleWrongs.size() > 0) {
                    OnlineUploadErrorsBean bean = uploadWrongAnswers(CurrentUser.getUserId(), titleWrongs, wrongAnswerItems);
                    // A state of 0 counts as success for every server reply in this service.
                    if (bean != null && bean.getState() == 0) {
                        OnlineUploadErrorsBean.UploadResInfo resInfo = bean.getResInfo();
                        List<OnlineUploadErrorsBean.UploadResInfo.UploadResInfoEntity> titleWrongResults = resInfo.getWrongAnswerResults();
                        // Both result lists are sorted by their entity's natural order so that
                        // result i pairs with local row i. The loops below index both lists
                        // together by position.
                        Collections.sort(titleWrongResults);
                        List<OnlineUploadErrorsBean.UploadResInfo.UploadResInfoEntity> titleWrongItemResults = resInfo.getWrongAnswerItemResults();
                        Collections.sort(titleWrongItemResults);
                        for (int i = 0; i < titleWrongs.size(); i++) {
                            // Each local wrong takes the server-assigned id by position and is
                            // marked synced.
                            titleWrongs.get(i).setId(titleWrongResults.get(i).getNewId());
                            titleWrongs.get(i).setSync(1);
                        }
                        // Each item takes its new id by position. Its answer_id is then remapped
                        // from the old wrong id to the new one by searching the wrong results. For
                        // example, an item with answer_id 7 and a result with oldId 7 and newId
                        // 120 ends with answer_id 120. If no result matches, answer_id becomes 0.
                        for (int i = 0; i < wrongAnswerItems.size(); i++) {
                            wrongAnswerItems.get(i).setId(titleWrongItemResults.get(i).getNewId());

                            int newAnswerId = 0;
                            for (OnlineUploadErrorsBean.UploadResInfo.UploadResInfoEntity entity : titleWrongResults) {
                                if (wrongAnswerItems.get(i).getAnswer_id() == entity.getOldId()) {
                                    newAnswerId = entity.getNewId();
                                    break;
                                }
                            }
                            wrongAnswerItems.get(i).setAnswer_id(newAnswerId);
                            wrongAnswerItems.get(i).setSync(1);

                        }
                        // The rows still under their old local ids are removed, and the
                        // renumbered, synced copies are written in their place. Wrongs are handled
                        // before items.
                        titleWrongDao.deleteUnsynced();
                        titleWrongDao.saveList(titleWrongs);
                        wrongAnswerItemDao.deleteUnsynced();
                        wrongAnswerItemDao.saveList(wrongAnswerItems);
                    } else
                        throw new Exception(bean.getStateInfo());
                }
            } catch (Exception e) {
                // Any upload failure posts -3 and returns before the download, so nothing is
                // fetched while local changes remain unsent.
                e.printStackTrace();
                EventBus.getDefault().post(new ResultEvent(-3));
                return;
            }
            try {
                // The cursor key joins "WrongSyncTime", the user id and the current SKU code, so
                // each user and SKU pair keeps its own cursor. When none is stored, 0 is sent.
                long lastLoadTime = PrefUtils.getLong(this, "WrongSyncTime" + CurrentUser.getUserId() + "" + CurrentUser.getCurrentSku().getSkuCode(), 0L);
                // execute() is a blocking call. This is acceptable here because the method already
                // runs on a background thread.
                OnlineGetErrorsBean errorsBean = QbankApi.getService().getWrongTitles(CurrentUser.getUserId(), CurrentUser.getCurrentSku().getSkuCode(), lastLoadTime).execute().body();
                if (errorsBean != null && errorsBean.getState() == 0) {
                    // A successful reply with no wrongs skips saving, leaves the cursor unchanged
                    // and still ends in success.
                    if (errorsBean.getResInfo().getTitleWrong() != null && errorsBean.getResInfo().getTitleWrong().size() > 0) {
                        OnlineGetErrorsBean.ErrorResInfo resInfo = errorsBean.getResInfo();
                        List<UserTitleWrong> errors = resInfo.getTitleWrong();
                        List<OnlineUserWrongAnswerItem> items = resInfo.getWrongAnswerItems();
                        // Collects the ids of titles that have no local question row. For example,
                        // missing titles 11 and 12 give "11,12,", and the trailing comma is
                        // trimmed below to "11,12".
                        StringBuffer titleIDs = new StringBuffer();
                        TitleDao titleDao = new TitleDao(context);
                        for (UserTitleWrong wrong : errors) {
                            wrong.setSync(1);
                            if (titleDao.findById(wrong.getTitle_id()) == null) {
                                titleIDs.append(wrong.getTitle_id() + ",");
                            }
                        }
                        String wrongTitleIds = titleIDs.toString();
                        if (!TextUtils.isEmpty(wrongTitleIds)) {
                            wrongTitleIds = wrongTitleIds.substring(0, wrongTitleIds.length() - 1);
                            // A single request fetches question data for every missing title at
                            // once.
                            OnlineGetTitlesBean titlesBean =  QbankApi.getService().getTitles(CurrentUser.getUserId(), CurrentUser.getCurrentSku().getSkuCode(), wrongTitleIds).execute().body();
                            if (titlesBean == null || titlesBean.getState() != 0 || titlesBean.getResInfo() == null) {
                                // If the title fetch fails, this reports the failure and returns
                                // with the local wrongs kept, without saving the downloaded wrongs
                                // or moving WrongSyncTime, so the next run asks for the same
                                // records again.
                                EventBus.getDefault().post(new ResultEvent(-3));
                                return;
                            }
                            OnlineGetTitlesBean.TitlesResInfo resInfo1 = titlesBean.getResInfo();
                            for (Paper paper : resInfo1.getPaper()) {
                                paper.setNeed_getpaper(1);
                            }
                            // All question tables are filled before any downloaded wrong is saved,
                            // so the wrongs can refer to titles that now exist locally.
                            new PaperDao(context).saveList(resInfo1.getPaper());
                            new ExampointDao(context).saveList(resInfo1.getExampoints());
                            new ItemConfigDao(context).saveList(resInfo1.getItemConfigs());
                            new ParentTitleDao(context).saveList(resInfo1.getParentTitles());
                            new TitleExampointDao(context).saveList(resInfo1.getTitleExampoints());
                            new TitleItemDao(context).saveList(resInfo1.getTitleItems());
                            new TitleDao(context).saveList(resInfo1.getTitles());
                        }
                        // Marking the downloaded items as synced keeps the next upload pass from
                        // sending them back.
                        for (OnlineUserWrongAnswerItem item : items) {
                            item.setSync(1);
                        }
                        for (UserTitleWrong wrong : errors) {
                            List<UserTitleWrong> titleWrongs2 = titleWrongDao.findByTitleId(wrong.getTitle_id());
                            if (titleWrongs2 != null && titleWrongs2.size() > 0) {
                                for (UserTitleWrong wrong1 : titleWrongs2) {
                                    // Every local wrong on the same title, and the items under its
                                    // id, are removed once the question data is in, just before
                                    // the downloaded wrong is saved, leaving the server copy as the
                                    // only one.
                                    titleWrongDao.deleteByTitleId(wrong1.getTitle_id());
                                    wrongAnswerItemDao.deleteByAnswerId(wrong1.getId());
                                }
                            }
                        }
                        // The downloaded wrongs and items are saved with their server ids.
                        titleWrongDao.saveList(errors);
                        wrongAnswerItemDao.saveList(items);
                        // The errors list is non-empty here because of the check above, which
                        // getLatestWrongTime needs. That method sorts errors in place, but only
                        // after the list has been saved, and it returns the newest join time in
                        // seconds.
                        PrefUtils.putLong(this, "WrongSyncTime" + CurrentUser.getUserId() + "" + CurrentUser.getCurrentSku().getSkuCode(), getLatestWrongTime(errors));
                    }
                } else
                    throw new Exception(errorsBean.getStateInfo());
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new ResultEvent(-3));
                return;
            }
            // 3 is posted only when both the upload phase and the download phase finished without
            // error.
            EventBus.getDefault().post(new ResultEvent(3));
            return;
        }
    }

    /**
     * 更新在线收藏数据
     */
    @Background
    public void syncCollects() {
        // Collect syncs are serialized on titleCollectDao the same way that wrong syncs are
        // serialized on titleWrongDao.
        synchronized (titleCollectDao) {
            List<UserTitleCollect> collects = titleCollectDao.getUnsyncedCollects();
            // New collects and cancelled collects are sent in separate requests. The last argument
            // of uploadCollects is 1 for the collect list and 0 for the cancel list.
            List<UserTitleCollect> eases = titleCollectDao.getUnsyncedCancels();
            //上传在线数据
            try {
                if (collects.size() > 0) {
                    // The ids are joined with commas, and no comma is placed after the last one.
                    // For example, ids 5 and 9 give "5,9".
                    StringBuffer titleIds = new StringBuffer();
                    for (int j = 0; j < collects.size(); j++) {
                        if (j == collects.size() - 1) {
                            titleIds.append(collects.get(j).getTitle_id());
                        } else {
                            titleIds.append(collects.get(j).getTitle_id() + ",");
                        }
                    }
                    OnlineHttpBean bean = QbankApi.getService().uploadCollects(CurrentUser.getUserId(), titleIds.toString(), "ANDROID_SampleAcademy", 1).execute().body();
                    if (bean != null && bean.getState() == 0) {
                        for (UserTitleCollect collect : collects) {
                            collect.setSync("1");
                        }
                        // The server returns no new ids for collects, so rows are only updated in
                        // place. The sync flag is a string "1" here, unlike the int flags used by
                        // the other tables.
                        titleCollectDao.updateList(collects);
                    } else {
                        throw new Exception(bean.getStateInfo());
                    }
                }
                // Cancels are sent after adds, so if the add request fails the cancels wait for
                // the next run.
                if (eases.size() > 0) {
                    StringBuffer titleIds = new StringBuffer();
                    for (int i = 0; i < eases.size(); i++) {
                        if (i == eases.size() - 1) {
                            titleIds.append(eases.get(i).getTitle_id());
                        } else {
                            titleIds.append(eases.get(i).getTitle_id() + ",");
                        }
                    }
                    OnlineHttpBean bean = QbankApi.getService().uploadCollects(CurrentUser.getUserId(), titleIds.toString(), "ANDROID_SampleAcademy", 0).execute().body();
                    if (bean != null && bean.getState() == 0) {
                        for (UserTitleCollect ease : eases) {
                            ease.setSync("1");
                        }
                        titleCollectDao.updateList(eases);
                    } else {
                        throw new Exception(bean.getStateInfo());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // -2 reports a collect-sync failure, whether it happened in the upload phase or
                // the download phase.
                EventBus.getDefault().post(new ResultEvent(-2));
                return;
            }
            try {
                // The cursor is kept under its own per-user, per-SKU key, separate from the wrong
                // and history cursors.
                long lastLoadTime = PrefUtils.getLong(this, "CollectSyncTime" + CurrentUser.getUserId() + "" + CurrentUser.getCurrentSku().getSkuCode(), 0L);
                OnlineGetCollectionsBean collectionsBean = QbankApi.getService().getCollections(CurrentUser.getUserId(), CurrentUser.getCurrentSku().getSkuCode(), lastLoadTime).execute().body();
                if (collectionsBean != null && collectionsBean.getState() == 0) {
                    // Here the reply's resInfo is the list of collects itself, not a wrapper
                    // object.
                    if (collectionsBean.getResInfo() != null && collectionsBean.getResInfo().size() > 0) {
                        TitleDao titleDao = new TitleDao(context);
                        List<UserTitleCollect> collectList = collectionsBean.getResInfo();
                        StringBuffer titleIDs = new StringBuffer();
                        for (UserTitleCollect collect : collectList) {
                            collect.setSync("1");
                            // The ids of titles missing locally are gathered and trimmed the same
                            // way as in syncWrongTitles.
                            if (titleDao.findById(collect.getTitle_id()) == null) {
                                titleIDs.append(collect.getTitle_id() + ",");
                            }
                        }
                        String collectTitleIds = titleIDs.toString();
                        if (!TextUtils.isEmpty(collectTitleIds)) {
                            collectTitleIds = collectTitleIds.substring(0, collectTitleIds.length() - 1);
                            OnlineGetTitlesBean titlesBean = QbankApi.getService().getTitles(CurrentUser.getUserId(), CurrentUser.getCurrentSku().getSkuCode(), collectTitleIds).execute().body();
                            if (titlesBean == null || titlesBean.getState() != 0 || titlesBean.getResInfo() == null) {
                                // As with wrongs, a failure is reported and the early return keeps
                                // the local collects, saves nothing downloaded and leaves
                                // CollectSyncTime as it was.
                                EventBus.getDefault().post(new ResultEvent(-2));
                                return;
                            }
                            OnlineGetTitlesBean.TitlesResInfo resInfo1 = titlesBean.getResInfo();
                            for (Paper paper : resInfo1.getPaper()) {
                                paper.setNeed_getpaper(1);
                            }
                            new PaperDao(context).saveList(resInfo1.getPaper());
                            new ExampointDao(context).saveList(resInfo1.getExampoints());
                            new ItemConfigDao(context).saveList(resInfo1.getItemConfigs());
                            new ParentTitleDao(context).saveList(resInfo1.getParentTitles());
                            new TitleExampointDao(context).saveList(resInfo1.getTitleExampoints());
                            new TitleItemDao(context).saveList(resInfo1.getTitleItems());
                            new TitleDao(context).saveList(resInfo1.getTitles());
                        }
                        for (UserTitleCollect collect : collectList) {
                            // Local rows for each downloaded title are removed once the question
                            // data is in, so the saved server copy is the only one.
                            titleCollectDao.deleteByTitleId(collect.getTitle_id());
                        }
                        // The new cursor comes from getLatestCollectTime, which reads the newest
                        // collect in the local table after the save. That row is not necessarily
                        // one of the downloaded records.
                        titleCollectDao.saveList(collectList);
                        PrefUtils.putLong(this, "CollectSyncTime" + CurrentUser.getUserId() + "" + CurrentUser.getCurrentSku().getSkuCode(), getLatestCollectTime());
                    }
                } else {
                    throw new Exception(collectionsBean.getStateInfo());
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new ResultEvent(-2));
                return;
            }
            // 2 marks a collect sync that finished both phases without error.
            EventBus.getDefault().post(new ResultEvent(2));
            return;
        }
    }

    /**
     * 更新在线的做题历史的数据
     */
    @Background
    public void syncUserPapers() {
        // History syncs are serialized on userPaperDao.
        synchronized (userPaperDao) {
            List<Userpaper> userPapers = userPaperDao.getUnsyncedUserPapers();
            List<UserPaperAnswer> answers = new ArrayList<>();
            List<UserPaperAnswerItem> answerItems = new ArrayList<>();
            // The answers and items for each unsynced paper are gathered by that paper's local id,
            // so answers belonging to already-synced papers are never collected here.
            for (Userpaper userpaper : userPapers) {
                if (userpaper.getBegin_time() < 1420041600000L)
                    userpaper.setBegin_time(1420041600000L);//早于 2015-01-01 00:00:00（东八区）的时间改为该时间戳
                // End time is raised to begin time when it is earlier. For example, a begin time
                // clamped up to the floor can end up after the end time, which is then set equal
                // to it.
                if (userpaper.getBegin_time() > userpaper.getEnd_time())
                    userpaper.setEnd_time(userpaper.getBegin_time());
                answers.addAll(userPaperAnswerDao.findByUserPaperId(userpaper.getId()));
                answerItems.addAll(userPaperAnswerItemDao.findByUserPaperId(userpaper.getId()));
            }
            // Answer times are strings, so they get the same floor and the same
            // end-not-before-begin rule through parsing. A parse failure is logged and that answer
            // keeps its times.
            for (UserPaperAnswer answer : answers) {
                String beginTime = answer.getBegin_time();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (!isDateAfter(beginTime, "2015-01-01 00:00:00"))
                    answer.setBegin_time("2015-01-01 00:00:00");
                try {
                    long startTime = formatter.parse(answer.getBegin_time()).getTime();
                    long finishTime = formatter.parse(answer.getEnd_time()).getTime();
                    if (startTime > finishTime) {
                        answer.setEnd_time(answer.getBegin_time());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Sorting by id lets position i in answers and answerItems pair with the sorted server
            // results below.
            Collections.sort(answers, new AnswerIdComparator());
            Collections.sort(answerItems, new AnswerItemIdComparator());
            try {
                // Answers and items only come from unsynced papers, so in practice this upload
                // happens exactly when some paper is unsynced.
                if (userPapers.size() > 0 || answers.size() > 0 || answerItems.size() > 0) {
                    // uploadUserPapers sends times in seconds and then restores the papers' times
                    // to the local unit before returning.
                    OnlineUploadUserPapersBean bean = uploadUserPapers(CurrentUser.getUserId(), userPapers, answers, answerItems);
                    if (bean != null && bean.getState() == 0) {
                        OnlineUploadUserPapersBean.UploadResInfo resInfo = bean.getResInfo();
                        List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> userpaperResults = resInfo.getUserpaperResults();
                        //排序，保证记录的id位置和取回id的位置一致，后面需要作判断
                        Collections.sort(userpaperResults);
                        List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> answerResults = resInfo.getAnswerResults();
                        Collections.sort(answerResults);
                        List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> answerItemResults = resInfo.getAnswerItemResults();
                        Collections.sort(answerItemResults);
                        for (int i = 0; i < userPapers.size(); i++) {
                            userPapers.get(i).setId(userpaperResults.get(i).getNewId());
                            userPapers.get(i).setSync(1);
                        }
                        // Each answer takes its new id by position, and its user_paper_id is
                        // remapped through the paper results. It becomes 0 when no oldId matches.
                        for (int i = 0; i < answers.size(); i++) {
                            answers.get(i).setId(answerResults.get(i).getNewId());
                            int newUserPaperId = 0;
                            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : userpaperResults) {
                                if (answers.get(i).getUser_paper_id() == entity.getOldId()) {
                                    newUserPaperId = entity.getNewId();
                                    break;
                                }
                            }
                            answers.get(i).setUser_paper_id(newUserPaperId);
                            answers.get(i).setSync(1);
                        }
                        // Items are remapped twice. For example, an item with user_paper_id 3 and
                        // answer_id 8 becomes 501 and 902 when the paper results map 3 to 501 and
                        // the answer results map 8 to 902.
                        for (int i = 0; i < answerItems.size(); i++) {
                            answerItems.get(i).setId(answerItemResults.get(i).getNewId());
                            int newUserPaperId = 0;
                            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : userpaperResults) {
                                if (answerItems.get(i).getUser_paper_id() == entity.getOldId()) {
                                    newUserPaperId = entity.getNewId();
                                    break;
                                }
                            }
                            int newAnswerId = 0;
                            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : answerResults) {
                                if (answerItems.get(i).getAnswer_id() == entity.getOldId()) {
                                    newAnswerId = entity.getNewId();
                                    break;
                                }
                            }
                            answerItems.get(i).setUser_paper_id(newUserPaperId);
                            answerItems.get(i).setAnswer_id(newAnswerId);
                            answerItems.get(i).setSync(1);
                        }
                        //清空已上传的数据
                        userPaperDao.deleteUploaded(userpaperResults);
                        // For each table, deleteUploaded is called with its result list before the
                        // rewritten rows are saved. Papers go first, then answers, then items.
                        userPaperDao.saveList(userPapers);
                        userPaperAnswerDao.deleteUploaded(answerResults);
                        userPaperAnswerDao.saveBy_userpaperAnswerArray(answers);
                        userPaperAnswerItemDao.deleteUploaded(answerItemResults);
                        userPaperAnswerItemDao.saveList(answerItems);
                    } else
                        throw new Exception(bean.getStateInfo());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // -1 reports a history-sync failure from either phase.
                EventBus.getDefault().post(new ResultEvent(-1));
                return;
            }
            try {
                OnlineGetUserpapersBean paperHistoryBean;
                // The download is paged. Each pass rereads the cursor, asks for up to 5 papers,
                // saves them and advances the cursor. The loop repeats only while a full page of 5
                // comes back; pages of 5, 5 and 2 take three requests.
                do {
                    long lastLoadTime = PrefUtils.getLong(this, "PaperSyncTime" + CurrentUser.getUserId() + "" + CurrentUser.getCurrentSku().getSkuCode(), 0L);
                    paperHistoryBean = QbankApi.getService().getUserPapers(CurrentUser.getUserId(), CurrentUser.getCurrentSku().getSkuCode(), lastLoadTime, 5).execute().body();
                    if (paperHistoryBean != null && paperHistoryBean.getState() == 0) {
                        if (paperHistoryBean.getResInfo() != null) {
                            OnlineGetUserpapersBean.UserPaperResInfo resInfo = paperHistoryBean.getResInfo();
                            List<Userpaper> papers = resInfo.getUserPaper();
                            List<UserPaperAnswer> paperAnswers = resInfo.getPaperAnswer();
                            List<UserPaperAnswerItem> paperAnswerItems = resInfo.getPaperAnswerItem();
                            for (Userpaper userpaper : papers) {
                                // Downloaded use_time is multiplied by 1000 to reverse the
                                // division by 1000 that uploadUserPapers applies before sending.
                                userpaper.setUse_time(userpaper.getUse_time() * 1000);
                                // Every row that getUserPaperByPaperId returns for the same
                                // paper_id is deleted, along with its answers and items, so the
                                // downloaded attempt replaces them.
                                List<Userpaper> paperList = userPaperDao.getUserPaperByPaperId(userpaper.getPaper_id());
                                if (paperList != null && paperList.size() > 0) {
                                    for (Userpaper userpaper1 : paperList) {
                                        userPaperDao.deleteBy_UserpaperID(userpaper1.getId());
                                        userPaperAnswerDao.delete_By_UserpaperId(userpaper1.getId());
                                        userPaperAnswerItemDao.delete_By_userpaperid(userpaper1.getId());
                                    }
                                }
                                userpaper.setSync(1);
                            }
                            for (UserPaperAnswer answer : paperAnswers) {
                                answer.setSync(1);
                            }
                            for (UserPaperAnswerItem answerItem : paperAnswerItems) {
                                answerItem.setSync(1);
                            }

                            userPaperDao.saveList(papers);
                            userPaperAnswerDao.saveBy_userpaperAnswerArray(paperAnswers);
                            userPaperAnswerItemDao.insertList(paperAnswerItems);
                            // findLatestPaperTime sorts papers in place and needs a non-empty
                            // list, so an empty page keeps the stored time; it runs after the
                            // saves, so the saved order is unaffected.
                            if (papers.size() > 0)
                                PrefUtils.putLong(this, "PaperSyncTime" + CurrentUser.getUserId() + "" + CurrentUser.getCurrentSku().getSkuCode(), findLatestPaperTime(papers));
                            // 4 is posted after each saved page, before the loop decides whether
                            // to fetch another.
                            EventBus.getDefault().post(new ResultEvent(4));
                        }
                    } else {
                        throw new Exception(paperHistoryBean.getStateInfo());
                    }
                } while (paperHistoryBean != null && paperHistoryBean.getState() == 0 && paperHistoryBean.getResInfo() != null && paperHistoryBean.getResInfo().getUserPaper() != null && paperHistoryBean.getResInfo().getUserPaper().size() == 5);
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new ResultEvent(-1));
                return;
            }

            // 1 follows only after the upload succeeded or was skipped and every page downloaded
            // without error.
            EventBus.getDefault().post(new ResultEvent(1));
            return;
        }
    }

    /**
     * 计算最新的做题历史的时间戳
     */
    public long findLatestPaperTime(List<Userpaper> userPapers) {
        // The list is sorted in place with UserPaperBeginTimeComparator and the last entry taken; an empty
        // list throws, a null last entry gives 0. The begin_time is returned in whatever unit it
        // holds.
        Collections.sort(userPapers, new UserPaperBeginTimeComparator());
        Userpaper lastestPaper = userPapers.get(userPapers.size() - 1);
        long lastestTime = 0;
        if (lastestPaper != null) {
            lastestTime = lastestPaper.getBegin_time();
        }
        return lastestTime;
    }

    /**
     * 计算最新收藏的时间戳
     */
    public long getLatestCollectTime() {
        // Returns 0 when no collect exists, when its join time is empty, or when that time cannot
        // be parsed.
        long timeStamp = 0;
        UserTitleCollect lastestCollect = titleCollectDao.getLatestCollect();
        if (lastestCollect != null && !TextUtils.isEmpty(lastestCollect.getJoin_time())) {
            String lastJoinTime = lastestCollect.getJoin_time();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                timeStamp = formatter.parse(lastJoinTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Integer division converts milliseconds to seconds and drops the remainder. For example,
        // 1,234,567,890 ms becomes 1,234,567.
        return timeStamp / 1000;
    }

    /**
     * 计算最新的错题的时间戳
     */
    public long getLatestWrongTime(List<UserTitleWrong> errors) {
        // As with collects, the result is 0 when the newest entry is null, has an empty join time
        // or fails to parse.
        long timeStamp = 0;
        // Sorted in place with WrongJoinTimeComparator and the last entry taken, so the list must not be
        // empty.
        Collections.sort(errors, new WrongJoinTimeComparator());
        UserTitleWrong latestWrong = errors.get(errors.size() - 1);
        if (latestWrong != null && !TextUtils.isEmpty(latestWrong.getJoin_time())) {
            String lastJoinTime = latestWrong.getJoin_time();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                timeStamp = formatter.parse(lastJoinTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //用秒作为时间戳
        return timeStamp / 1000;
    }


    /**
     * 判断两个日期的大小，dateStr 大 返回true
     * @param dateStr
     * @param compareStr
     */
    public boolean isDateAfter(String dateStr,String compareStr) {
        // Strictly later only: equal times give false, and an empty dateStr, or either string
        // failing to parse, also gives false. For example, "2015-01-01 00:00:01" compared with
        // "2015-01-01 00:00:00" gives true.
        boolean isAfter = false;
        if(!TextUtils.isEmpty(dateStr)){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date1 = formatter.parse(dateStr);
                Date date2 = formatter.parse(compareStr);
                if(date1.getTime() > date2.getTime())
                    isAfter = true;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return  isAfter;
    }

    /**
     * 上传本地的做题历史数据
     *
     * @throws Exception
     */
    private OnlineUploadUserPapersBean uploadUserPapers(int userId, List<Userpaper> papers, List<UserPaperAnswer> answers, List<UserPaperAnswerItem> answerItems) throws Exception {
        //时间转换成秒
        for (Userpaper userpaper : papers) {
            // Integer division loses the sub-second part, and the later multiplication does not
            // bring it back. For example, 1,234,567 ms becomes 1,234 on the wire and 1,234,000
            // afterwards, which is the value the caller then saves.
            userpaper.setBegin_time(userpaper.getBegin_time() / 1000);
            userpaper.setEnd_time(userpaper.getEnd_time() / 1000);
            userpaper.setUse_time(userpaper.getUse_time() / 1000);
        }
        // Answers and items are sent with their own time fields unchanged; only the papers' times
        // are converted.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("userPaper", papers);
        params.put("paperAnswer", answers);
        params.put("source", "ANDROID_SampleAcademy");
        params.put("paperAnswerItem", answerItems);
        OnlineUploadUserPapersBean bean;
        try {
            // Any exception raised by the request is replaced with a generic one carrying a fixed
            // message. If the request throws, the restore loop below is skipped, but the caller
            // then returns without saving these papers.
            bean = QbankApi.getService().uploadUserPapers(params).execute().body();
        } catch (Exception e) {
            throw new Exception("网络请求失败");
        }
        //恢复原来的时间戳的格式
        for (Userpaper userpaper : papers) {
            userpaper.setBegin_time(userpaper.getBegin_time() * 1000);
            userpaper.setEnd_time(userpaper.getEnd_time() * 1000);
            userpaper.setUse_time(userpaper.getUse_time() * 1000);
        }
        // A null body is returned as is, and the caller checks for it.
        return bean;
    }

    /**
     * 上传本地的错题数据
     *
     * @param titleWongs
     * @param wrongAnswerItems
     * @throws Exception
     */
    public OnlineUploadErrorsBean  uploadWrongAnswers(int userId, List<UserTitleWrong> titleWongs, List<OnlineUserWrongAnswerItem> wrongAnswerItems) throws Exception {
        // Wrongs and items go in one request together, and their join times are sent as strings
        // with no unit conversion.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("wrongAnswer", titleWongs);
        params.put("source", "ANDROID_SampleAcademy");
        params.put("wrongAnswerItem", wrongAnswerItems);
        OnlineUploadErrorsBean bean;
        try {
            // As in uploadUserPapers, any request exception becomes a generic Exception that the
            // caller turns into a -3 event.
            bean = QbankApi.getService().uploadWrongAnswers(params).execute().body();
        } catch (Exception e) {
            throw new Exception("网络请求失败");
        }
        return bean;
    }

}
