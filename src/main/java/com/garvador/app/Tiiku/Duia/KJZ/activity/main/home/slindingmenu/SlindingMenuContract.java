/*
 * Pairs the side menu's view with its presenter. The view receives its presenter through
 * setPresenter. The presenter has one click method per menu item, and the view has one navigation
 * method per destination. Not every pair shares a name: clickZan leads to gotoMarket.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

/**
 * The side menu: its items go to the presenter, which sends the view to the item's screen.
 */
public interface SlindingMenuContract {
    interface View {
        void setPresenter(Presenter presenter);

        void gotoCache();

        void gotoSetting();

        void gotoKJB();

        void gotoDuia();

        void gotoAbout();

        void gotoUmengRes();

        void gotoMarket();

        void gotoMore();

        void gotoWx();
    }

    interface Presenter {
        void clickCache();

        void clickSetting();

        void clickKjb();

        void clickDuia();

        void clickAbout();

        void clickRes();

        void clickMore();

        void clickWx();

        void clickZan();
    }
}
