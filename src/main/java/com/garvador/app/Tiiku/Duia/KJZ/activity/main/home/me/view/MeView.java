/*
 * Lists what the "me" tab's presenter pushes into its view: the request to cancel on destroy, the
 * week's learning days, a finished count and the unread-reply count.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view;

import io.reactivex.disposables.Disposable;

/**
 * The "me" tab as its presenter sees it.
 */
public interface MeView {
    /** The presenter's running request, ended when the tab is destroyed. */
    void setDisposable(Disposable disposable);

    /** This week's learning days, Monday first. */
    void FillWeekLearns(boolean[] b);

    void setFinishedNum(int count);

    /** The number of unread replies to the user's posts. */
    void showReddot(int size);
}
