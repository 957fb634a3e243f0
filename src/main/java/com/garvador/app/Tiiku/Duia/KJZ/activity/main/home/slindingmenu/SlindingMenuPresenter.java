/*
 * Maps each side-menu click straight to one navigation call on the view, with no state or checks
 * of its own. The view is fixed when the presenter is built.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

/**
 * Sends each side-menu item to its screen.
 */
public class SlindingMenuPresenter implements SlindingMenuContract.Presenter {
    private final SlindingMenuContract.View view;

    public SlindingMenuPresenter(SlindingMenuContract.View view) {
        this.view = view;
    }

    @Override
    public void clickCache() {
        view.gotoCache();
    }

    @Override
    public void clickSetting() {
        view.gotoSetting();
    }

    @Override
    public void clickKjb() {
        view.gotoKJB();
    }

    @Override
    public void clickDuia() {
        view.gotoDuia();
    }

    @Override
    public void clickAbout() {
        view.gotoAbout();
    }

    @Override
    public void clickRes() {
        // The res item opens the view's gotoUmengRes screen.
        view.gotoUmengRes();
    }

    @Override
    public void clickMore() {
        view.gotoMore();
    }

    @Override
    public void clickWx() {
        view.gotoWx();
    }

    @Override
    public void clickZan() {
        // This is the one click whose target is named after a different thing: the zan item opens
        // the market page.
        view.gotoMarket();
    }
}
