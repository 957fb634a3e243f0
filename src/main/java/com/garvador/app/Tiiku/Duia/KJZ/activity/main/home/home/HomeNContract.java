/*
 * Declares the callbacks the home tab receives: success and failure pairs for elite posts, answer
 * topics, videos, course lists and the banner. It also covers showing or hiding the inspiration
 * view and starting or stopping the forum loading animation. Calls made by HomeNPresenter arrive
 * on the main thread.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.home;

import com.garvador.app.Tiiku.Duia.KJZ.bean.AdvertisingVo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.AnswerBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.EliteBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoVo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.inspiration.PicCategories;

import java.util.List;

/**
 * The home tab (HomeNFrament) and what HomeNPresenter tells it.
 */
public interface HomeNContract {
    interface HomeNView {
        /**
         * pageAdd true means the tab should advance its page count after showing the list.
         */
        void getEliteToicSuccess(List<EliteBean> list, boolean pageAdd);

        void getEliteToicFail(String message);

        void getAnswerTipicSuccess(List<List<AnswerBean>> list);

        void getAnswerTipicFail(String message);

        void getVideoSuceess(List<VideoBean> list);

        void getVideoFail(String message);

        /**
         * skuId is the sku the request was sent with.
         */
        void findCourseListSuccess(List<VideoVo> list, int skuId);

        void findCourseListFail(String message);

        void findBannerSuccess(AdvertisingVo advertisingVo);

        void findBannerFail();

        void showLingGanView(List<PicCategories> list);

        void hidenLingGanView();

        void startLunTanAnimation();

        void stopLunTanAnimation();
    }
}
