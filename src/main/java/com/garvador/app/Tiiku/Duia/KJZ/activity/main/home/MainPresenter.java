/*
 * Takes its view in the constructor and registers itself there; start asks the view for messages,
 * SKUs, message state, title and replies in that order.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

/**
 * Drives the home container: on start it loads the home message, the SKU list and the title.
 */
public class MainPresenter implements MainContract.Presenter {
    private final MainContract.View view;

    public MainPresenter(MainContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.getMsg();
        view.getsku();
        view.checkMsgState();
        view.initTitle();
        view.checkIsHaveReply();
    }

    /** Home pull-to-refresh: shows the consult popup. */
    @Override
    public void refresh() {
        view.showRefreshXn();
    }

    @Override
    public void toggleSlidingMenu(boolean open) {
        // A false open does nothing; only an open request reaches toggle.
        if (open) {
            view.toggle();
        }
    }
}
