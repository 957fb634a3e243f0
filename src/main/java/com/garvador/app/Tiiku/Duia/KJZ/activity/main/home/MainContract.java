/*
 * Pairs the home container's View, which does the UI work such as toggling the menu and loading
 * messages, with a Presenter that decides when those calls run.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

/**
 * The home container (MainFragment) and its presenter.
 */
public interface MainContract {
    interface View {
        void toggle();

        void getMsg();

        void checkMsgState();

        void checkIsHaveReply();

        void initTitle();

        void getsku();

        void showRefreshXn();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        void refresh();

        void toggleSlidingMenu(boolean open);
    }
}
