/*
 * Builds the home screen for the exam type stored under ssx_sku in PrefUtils: a subject header
 * (tab row or popup), one child top fragment per subject, a forum block with a featured post and
 * paged answers, a banner, an inspiration strip and several entry points into chat.
 * onActivityCreated runs initView, initData and initListener in that order, and onResume,
 * onHiddenChanged, pull-to-refresh and the retry image each ask HomeNPresenter for data again. The
 * presenter answers through the HomeNContract.HomeNView success and fail callbacks, which fill the
 * views or fall back to copies kept in CacheUtils and StorageUtils. Several fields are shared
 * across these paths: luntanGoNet counts failures from both the elite and the answer callbacks,
 * eliteTopicTime and lunTanPage page the two forum lists, and haschangesku forces caches to be
 * rewritten after a sku switch. EventBus MessageEvent codes are both received in onEvent and
 * posted to other subscribers.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.home

import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.config.AppConfig
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.library.util.DensityUtils
import com.evdanix.novicetips.PromptView
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.qbankbase.core.QbankCourseInfo
import com.evdanix.xn.XnHelper
import com.evdanix.zhibo.config.ZhiboConfig
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.ObjectAnimator
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine
import com.garvador.app.Tiiku.Duia.KJZ.R
import com.garvador.app.Tiiku.Duia.KJZ.activity.inspiration.InspirationHomeActivity
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.SelectExamTypeactivity
import com.garvador.app.Tiiku.Duia.KJZ.adapters.HomeInspirationAdapter
import com.garvador.app.Tiiku.Duia.KJZ.adapters.HomeTitleTypeAdapter
import com.garvador.app.Tiiku.Duia.KJZ.adapters.HomeTopFragmentAdapter
import com.garvador.app.Tiiku.Duia.KJZ.adapters.LunTanAdapter
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseFragment
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseSubjectPop
import com.garvador.app.Tiiku.Duia.KJZ.bean.AdvertisingVo
import com.garvador.app.Tiiku.Duia.KJZ.bean.AnswerBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.EliteBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.MessageEvent
import com.garvador.app.Tiiku.Duia.KJZ.bean.MyAnswerBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.SubjectVo
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoCourseBean
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoVo
import com.garvador.app.Tiiku.Duia.KJZ.bean.inspiration.PicCategories
import com.garvador.app.Tiiku.Duia.KJZ.cache.CacheUtils
import com.garvador.app.Tiiku.Duia.KJZ.dialog.AttentionWxDialog
import com.garvador.app.Tiiku.Duia.KJZ.dialog.ShareDialog
import com.garvador.app.Tiiku.Duia.KJZ.utils.AdvertisingUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.DrawableUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.ImageLoader
import com.garvador.app.Tiiku.Duia.KJZ.utils.ListPager
import com.garvador.app.Tiiku.Duia.KJZ.utils.LoginUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpaceItemDecoration
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils
import com.garvador.app.Tiiku.Duia.KJZ.view.SubjectDisplayPop
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own click listener and as the view that the presenter calls back. The presenter is
 * built with this instance during construction, but almost every callback touches lateinit views
 * that exist only after initView, so any callback that arrives earlier would throw
 * UninitializedPropertyAccessException.
 */
class HomeNFrament : BaseFragment(), View.OnClickListener, HomeNContract.HomeNView {
    /**
     * Set to true only in initData, and only when the homeShare config value is exactly "true";
     * nothing in this class sets it back to false. It switches iv_msg between the consult icon
     * with its red dot and the share icon, and switches the iv_msg click between opening chat and
     * opening ShareDialog.
     */
    var homeShare: Boolean = false
    /**
     * First post of the latest featured list, taken either from the network result or from the
     * stored fallback in getEliteToicFail. The head view click opens its topic only while this is
     * non-null.
     */
    var elitebean: EliteBean? = null
    /**
     * Starts as false, so the bottom button does not slide out on a move until at least one touch
     * has ended or been cancelled.
     */
    var isScrolling: Boolean = false
    companion object {
        fun newInstance(): HomeNFrament {
            return HomeNFrament()
        }
    }
    /**
     * The sku that the screen was last built for. onCreateView seeds it from ssx_sku (default 1),
     * and changeSkuRefresh compares it with the stored value to decide whether the header, the
     * pager and the data must be rebuilt.
     */
    private var skuId: Int = 0
    /**
     * True right after a refresh that saw a new sku. getAnswerTipicSuccess and
     * findCourseListSuccess then overwrite their caches even when the change string is unchanged,
     * and getEliteToicFail hides the head view when no stored list exists.
     */
    var haschangesku: Boolean = false
    fun getSkuId(): Int {
        return skuId
    }

    fun setSkuId(id: Int) {
        this.skuId = id
    }



     /**
      * Runs from onResume. When ssx_sku differs from skuId, it calls refashTop first, because that
      * call saves the subject list and sets topTypeSelectPositon, and initTopViewPager then builds
      * its fragments from both. After that it records the new sku, resets answer paging, reloads
      * through initData and scrolls to the top. Whether or not the sku changed, it then asks again
      * for featured posts, the banner and, for appType 12, inspiration, and it redraws the top
      * right icon.
      */
     fun changeSkuRefresh() {
         if (skuId != PrefUtils.getInt(activity, "ssx_sku", 1)) {
            refashTop()
            initTopViewPager()
            skuId = PrefUtils.getInt(activity, "ssx_sku", 1)
            haschangesku = true
            lunTanPage = 1
            initData()
            scroll_homefra.smoothScrollTo(0, 0)
        } else {
            haschangesku = false
        }
        // A positive tag_sku overrides ssx_sku. For example, tag_sku 7 with ssx_sku 3 gives 7, and
        // tag_sku 0 gives 3. Only the elite request uses this value; the banner and inspiration
        // requests below always use ssx_sku.
        val sku: Int = if (PrefUtils.getInt(context, "tag_sku", 0) > 0) {
            PrefUtils.getInt(context, "tag_sku", 0)
        } else {
            PrefUtils.getInt(activity, "ssx_sku", 1)
        }
        // Subtracting one asks for the page just before the counter: eliteTopicTime 3 sends 2, and
        // 1 sends 1. getEliteToicSuccess raises the counter by one only when pageAdd is true.
        presenter.getEliteTopic(this, Integer.parseInt(LoginUtils.getUserId()), sku, if (eliteTopicTime > 1) {
            eliteTopicTime - 1
        } else {
            eliteTopicTime
        },false)
        presenter.findBanner(this, PrefUtils.getInt(activity, "ssx_sku", 1), 1)
        // MessageEvent 1004 is also posted by findBannerSuccess, by both subject switch paths and
        // by pull-to-refresh, so subscribers can receive it more than once during one refresh.
        EventBus.getDefault().post(MessageEvent(1004, null))
        if (AppConfig.appType == 12) {
            val subject = PrefUtils.getInt(activity, "ssx_sku", 1)
            presenter.findInspiration(this, subject, activity)
        }
        // With homeShare off, the consult icon is shown unless LoginUtils.isConsultHidden() is
        // true; in that case the icon and the dot are hidden and pull-to-refresh is disabled. The
        // red dot additionally needs AppUtils.canShow to allow it and showRedDot to find no
        // consult click today. With homeShare on, the share icon is shown and the dot is always
        // hidden.
        if (!homeShare){
            iv_msg.setImageResource(R.drawable.home_zixun)
            if(LoginUtils.isConsultHidden()) {
                iv_msg.setVisibility(View.GONE)
                v_msg_dot.setVisibility(View.GONE)
                srl.setEnableRefresh(false)
            }else{
                iv_msg.setVisibility(View.VISIBLE)
                if (AppUtils.canShow("reddottime")){
                    showRedDot()
                }
                srl.setEnableRefresh(true)
            }

        }else{
            iv_msg.setVisibility(View.VISIBLE)
            iv_msg.setImageResource(R.drawable.iv_share)
            v_msg_dot.setVisibility(View.GONE)
        }
    }

    /**
     * Does the same work as changeSkuRefresh, with these differences: for appType 8 it rebuilds
     * even when the sku is unchanged, it resets luntanGoNet so the forum block again needs two
     * failures before it hides, it sends ssx_sku to getEliteTopic without checking tag_sku, and it
     * also posts MessageEvent 1010.
     */
    fun changeSkuRefreshBySlindMenu() {
        if(AppConfig.appType == 8){
            refashTop()
            initTopViewPager()
            skuId = PrefUtils.getInt(activity, "ssx_sku", 1)
            haschangesku = true
            lunTanPage = 1
            initData()
            scroll_homefra.smoothScrollTo(0, 0)
        }else{
            if (skuId != PrefUtils.getInt(activity, "ssx_sku", 1)) {
                refashTop()
                initTopViewPager()
                skuId = PrefUtils.getInt(activity, "ssx_sku", 1)
                haschangesku = true
                lunTanPage = 1
                initData()
                scroll_homefra.smoothScrollTo(0, 0)
            } else {
                haschangesku = false
            }
        }
        luntanGoNet=0
        presenter.getEliteTopic(this, Integer.parseInt(LoginUtils.getUserId()), PrefUtils
            .getInt(activity, "ssx_sku", 1), if (eliteTopicTime > 1) {
            eliteTopicTime - 1
        } else {
            eliteTopicTime
        },false)
        presenter.findBanner(this, PrefUtils.getInt(activity, "ssx_sku", 1), 1)
        EventBus.getDefault().post(MessageEvent(1004, null))
        EventBus.getDefault().post(MessageEvent(1010, null))
        if (AppConfig.appType == 12) {
            val subject = PrefUtils.getInt(activity, "ssx_sku", 1)
            presenter.findInspiration(this, subject, activity)
        }
        if (!homeShare){
            iv_msg.setImageResource(R.drawable.home_zixun)
            if(LoginUtils.isConsultHidden()) {
                iv_msg.setVisibility(View.GONE)
                v_msg_dot.setVisibility(View.GONE)
                srl.setEnableRefresh(false)
            }else{
                iv_msg.setVisibility(View.VISIBLE)
                if (AppUtils.canShow("reddottime")){
                    showRedDot()
                }
                srl.setEnableRefresh(true)
            }

        }else{
            iv_msg.setVisibility(View.VISIBLE)
            iv_msg.setImageResource(R.drawable.iv_share)
            v_msg_dot.setVisibility(View.GONE)
        }
    }

    //当天还没有点过咨询时显示小红点
    fun showRedDot() {
        // Both this value and the one that the iv_msg click stores under reddottime use the
        // yyyy-MM-dd pattern in the device's default time zone. Until that click stores today's
        // date, the two strings differ and the dot shows, so a new day shows the dot again after
        // local midnight.
        val s = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        if (s != PrefUtils.getString(activity, "reddottime", "")) {
            v_msg_dot.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Page counter for featured posts, starting at 1. getEliteToicSuccess raises it by one when
     * pageAdd is true, and nothing in this class lowers it.
     */
    var eliteTopicTime = 1
    /**
     * Created in refashTop only when the current exam entry has more than three subjects, and
     * created again with the new list each time that branch runs. The ll_subjectswitch click shows
     * it.
     */
    lateinit var subjectDisplayPop: SubjectDisplayPop
    /**
     * Stored exam entries that match the current sku, or that match the stored sku id for appType
     * 8. refashTop replaces it on every call, and only element 0 is ever read.
     */
    lateinit var mainListChoice: List<BigMainBean>
    /**
     * Indexed like the saved subject list. The height callbacks of the top fragments, set in
     * initTopViewPager, write into it by position.
     */
    var heightList:MutableList<Int> = ArrayList()
    lateinit var srl: SmartRefreshLayout
    lateinit var tv_change_elitetopic: TextView
    lateinit var v_luntan_line: View
    lateinit var tv_home_luntan_title: TextView
    lateinit var tv_luntan_all: TextView
    lateinit var ll_linggan_all: LinearLayout
    lateinit var ll_luntan_all: LinearLayout
    lateinit var tv_linggan_all: TextView
    lateinit var tv_home_linggan_title: TextView
    lateinit var v_linggan_t: View
    lateinit var rl_linggan_title: RelativeLayout
    lateinit var rv_linggan: RecyclerView
    lateinit var rl_xnpopwindow: RelativeLayout
    lateinit var rl_homeluntan: RelativeLayout
    lateinit var rl_luntan: RecyclerView
    lateinit var tv_xnpopwindow: TextView
    lateinit var iv_change_icon: SimpleDraweeView
    lateinit var iv_wx: ImageView
    lateinit var iv_msg: ImageView
    lateinit var v_msg_dot: View
    lateinit var rv_title: RecyclerView
    lateinit var luntanAdapter: LunTanAdapter
    lateinit var homeTitleTypeAdapter: HomeTitleTypeAdapter
    lateinit var iv_home_adv: SimpleDraweeView
    lateinit var scroll_homefra: NestedScrollView
    lateinit var homeInspirationAdapter: HomeInspirationAdapter
    lateinit var homeTopeFragmentAdapter: HomeTopFragmentAdapter
    /**
     * Built during construction with this fragment as its view, so it already exists in onCreate.
     * Every request also passes this fragment as its first argument.
     */
    val presenter = HomeNPresenter(this)
    /**
     * Flattened answer topics, each tagged with the index of the group it came from.
     * getAnswerTipicFail replaces it wholesale from the cache, and both answer callbacks reset it
     * to an empty list when the entry's groupId is 0.
     */
    var answlist: ArrayList<MyAnswerBean> = ArrayList()
    /**
     * Page number passed with 2 to ListPager.getPage. It is reset to 1 when the sku changes and
     * raised after each load that holds more than two answers.
     */
    var lunTanPage = 1
    lateinit var mView: View
    var arr: List<VideoCourseBean>? = ArrayList()
    /**
     * Maps each course id, written as a string, to the same id as an Int. findCourseListSuccess
     * fills it and nothing here clears it, so ids from earlier skus stay in the map.
     */
    val courseMap = HashMap<String, Int>()
    /**
     * Retry image that showNoNet shows in place of scroll_homefra. Its click reruns initData.
     */
    lateinit var home_nonet_iv: ImageView
    lateinit var promptView: PromptView
    //直播类型
    var liveType = 1
    //精选贴的item
    lateinit var luntanHeadView: RelativeLayout
    lateinit var iv_luntan_head: SimpleDraweeView
    lateinit var tv_luntan_name: TextView
    lateinit var tv_luntan_time: TextView
    lateinit var iv_luntan_pic: SimpleDraweeView
    lateinit var tv_luntan_share_num: TextView
    lateinit var tv_luntan_comment_num: TextView
    lateinit var tv_luntan_good_num: TextView
    lateinit var tv_luntan_content: TextView
    lateinit var luntan_iv_animation: ImageView
    //广告
    var advertisingVo: AdvertisingVo? = null
    var xnShowtxt = "您有"
    /**
     * Compared as a string: only the exact value "true" shows the bottom button and enables its
     * slide animation, and any other non-empty config value counts as off.
     */
    var homeShowGetData = "false"//控制是否显示
    var homeShowGetDataImgUrl = ""//控制显示的图片
    /**
     * Failure counter shared by getEliteToicFail and hideKjbView; each raises it and hides the
     * forum block at 2 or more. onHiddenChanged, pull-to-refresh, the change button, the retry
     * image and the side menu path reset it to 0 before requesting again, but changeSkuRefresh and
     * initData do not.
     */
    var luntanGoNet: Int = 0
    /**
     * Handles a pick in the subject popup, which is used when there are more than three subjects.
     * It leaves only the tapped entry checked and writes the list back into the stored entry for
     * ssx_sku, so the next refashTop finds the choice. It then shows the subject's name in the
     * title, swaps in the top fragment at the same index and updates the question bank subject id.
     */
    private var subjectDisplayListener = object : BaseSubjectPop.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val mData = subjectDisplayPop.homeSubjectAdapter.mDataList
            for (i in mData.indices) {
                subjectDisplayPop.homeSubjectAdapter.mDataList[i].isCheck = false
            }
            subjectDisplayPop.homeSubjectAdapter.mDataList[position].isCheck = true
            subjectDisplayPop.homeSubjectAdapter.notifyDataSetChanged()
            val mainBeggerList = StorageUtils.load(context)
            // filter keeps every stored entry whose skuId equals ssx_sku, and element 0 is taken.
            // An empty match throws IndexOutOfBoundsException at [0], and a null load throws at
            // !!.
            val mainBeanMine = mainBeggerList!!.filter { it.skuId==(PrefUtils.getInt(activity, "ssx_sku", 1)) }
            // mDataList holds the popup's entries with their new isCheck flags. refashTop later
            // reads those flags to choose the title and topTypeSelectPositon.
            mainBeanMine[0].subjectRelation = subjectDisplayPop.homeSubjectAdapter.mDataList
            StorageUtils.saveSkuList(mContext, mainBeggerList)
            this@HomeNFrament.view.findViewById<TextView>(R.id.tv_subjecttitle).text = subjectDisplayPop.homeSubjectAdapter.mDataList[position].subjectTypeName
            // The popup position and the fragment index line up because initTopViewPager builds
            // exactly one fragment per entry of the saved subject list, in the same order.
            val topFragment = homeTopeFragmentAdapter.getItem(position)
            replaceTopFragment(topFragment)
            this@HomeNFrament.view.findViewById<PromptView>(R.id.promptview_3_title).dismissTip()
            subjectDisplayPop.dismiss()
            // Runs only when QbankCourseInfo already holds a positive sku, which initData sets
            // from ssx_sku.
            if (QbankCourseInfo.getSku() > 0) {
                QbankCourseInfo.setSubjectId(subjectDisplayPop.homeSubjectAdapter.mDataList[position].tikuSubjectId.toLong())
            }
            EventBus.getDefault().post(MessageEvent(1004, null))
            EventBus.getDefault().post(MessageEvent(1010, null))
        }
    }
    //记录顶部的展示选项,默认为0
    var topTypeSelectPositon = 0
    /**
     * EventBus registration lasts from onCreate to onDestroy, so onEvent also receives events
     * while the fragment is hidden. The online config update started here is what initData later
     * reads through getConfigParams, and it reads whatever values the agent holds at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        OnlineConfigAgent.getInstance().update(activity)


    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * skuId is seeded before any view exists. The first onResume then finds it equal to ssx_sku
     * and skips a second rebuild, because onActivityCreated has already run initView and initData.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        skuId = PrefUtils.getInt(mContext, "ssx_sku", 1)
        mView = inflater!!.inflate(R.layout.fragment_home_n, container, false)
        return mView
    }

    /**
     * This order is required. initView assigns the lateinit views and adapters that initData and
     * initListener use, and initData reads the homeShare config that changeSkuRefresh applies to
     * iv_msg in onResume.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    /**
     * changeSkuRefresh runs before super.onResume and on every resume, so the banner and featured
     * posts are requested again each time the fragment comes back.
     */
    override fun onResume() {
        changeSkuRefresh()
        super.onResume()
    }



    /**
     * Runs when a fragment transaction shows or hides this fragment, which is separate from
     * onResume. When the fragment is shown, the yellow bar is hidden for VIP users. For other
     * users it is shown when show_xn is set and AppUtils.canShow allows it, and it is hidden when
     * there is no stored sku. After that, the featured posts, banner and inspiration are requested
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {

            // The yellow bar is only ever hidden here for VIP users, never shown, whatever the
            // other flags say.
            if (PrefUtils.getBoolean(activity, "isvip", false)) {
                rl_xnpopwindow.visibility = View.GONE
            } else {
                val mainBean = StorageUtils.getSku(activity)
                if (mainBean != null) {
                    if (PrefUtils.getBoolean(activity, "show_xn", false) && AppUtils.canShow("xiaohuangtiao")) {
                        rl_xnpopwindow.visibility = View.VISIBLE
                        AppUtils.markShown("xiaohuangtiao")
                    }
                } else {
                    rl_xnpopwindow.visibility = View.GONE
                }
            }
            luntanGoNet=0
            //精选贴
            val sku:Int
            if (PrefUtils.getInt(context, "tag_sku", 0)>0){
                sku=PrefUtils.getInt(context, "tag_sku", 0)
            }else{
                sku=PrefUtils.getInt(activity, "ssx_sku", 1)
            }
            // Unlike the refresh paths, this sends eliteTopicTime unchanged and uses the
            // four-argument call: a counter of 3 asks for page 3, where changeSkuRefresh would ask
            // for page 2.
            presenter.getEliteTopic(this, Integer.parseInt(LoginUtils.getUserId()), sku,eliteTopicTime)
            presenter.findBanner(this, PrefUtils.getInt(activity, "ssx_sku", 1), 1)
            EventBus.getDefault().post(MessageEvent(1004, null))
            if (AppConfig.appType == 12) {
                val subject = PrefUtils.getInt(activity, "ssx_sku", 1)
                presenter.findInspiration(this, subject, activity)
            }
            //隐藏小能消息
            if(LoginUtils.isConsultHidden()){
                hideXnMsg()
            }
        }
    }

    /**
     * Points QbankCourseInfo at ssx_sku, requests answer topics (using tag_sku when it is
     * positive) and the course list, and then applies the online config: liveType, homeShare, the
     * yellow bar text, and the bottom consult button with its images, which are also handed to
     * ZhiboConfig. Each config value replaces its default only when it is non-empty, so a missing
     * key keeps the earlier value.
     */
    private fun initData() {
        QbankCourseInfo.setSku(PrefUtils.getInt(activity, "ssx_sku", 1))
        val sku:Int
        if (PrefUtils.getInt(context, "tag_sku", 0)>0){
            sku=PrefUtils.getInt(context, "tag_sku", 0)
        }else{
            sku=PrefUtils.getInt(activity, "ssx_sku", 1)
        }
        presenter.getAnswerTopic(this, Integer.parseInt(LoginUtils.getUserId()),sku)
        // For appType 8 the course list request uses the separate ssx_visku key, while
        // findCourseListFail always reads its cache under ssx_sku.
        if (AppConfig.appType == 8) {
             presenter.findCourseList(this, PrefUtils.getInt(activity, "ssx_visku", 1))
        } else {
            presenter.findCourseList(this, PrefUtils.getInt(activity, "ssx_sku", 1))
        }
        val config = OnlineConfigAgent.getInstance()
        var livetype = config.getConfigParams(activity, "liveType")
        if (!TextUtils.isEmpty(livetype)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric value such as "abc",
            // and nothing here catches it.
            liveType = Integer.valueOf(livetype)
        }
        // The platform type from getConfigParams is bound to a non-null String here. Only the
        // exact value "true" turns homeShare on, and any other value leaves it as it was.
        val strhomeShare:String=config.getConfigParams(activity, "homeShare")
        if (strhomeShare.isNotEmpty()){
            if (strhomeShare == "true"){
                homeShare=true
            }
        }
        //小黄条文字配置
        val xnStrlt = config.getConfigParams(activity, "xnYellowShowTxt")
        if (!TextUtils.isEmpty(xnStrlt)) {
            xnShowtxt = xnStrlt
        }
        //控制首页底部小能浮窗显示
        val homeShowxn = config.getConfigParams(mContext, "homeShowXn")
        if (!TextUtils.isEmpty(homeShowxn)) {
            homeShowGetData = homeShowxn
        }
        //控制首页底部小能浮窗显示:icon
        val homeShowXnImgUrl = config.getConfigParams(mContext, "homeSHowXnImgUrl")
        if (!TextUtils.isEmpty(homeShowXnImgUrl)) {
            homeShowGetDataImgUrl = homeShowXnImgUrl
        }
        //控制直播列表页小能浮窗按钮控制按钮icon
        var zbListBtXnImgUrl = config.getConfigParams(mContext, "zbListXnBtImgUrl")
        //控制直播列表小能icon
        var zbListMsgXnImgUrl = config.getConfigParams(mContext, "zbListXnMsgImgUrl")

        // The home_getxn lookups go through Fragment.view, which is set once onCreateView has
        // returned; that holds here because initData runs from onActivityCreated or later.
        if (homeShowGetData == "true") {
            view.findViewById<SimpleDraweeView>(R.id.home_getxn).visibility = View.VISIBLE
            ZhiboConfig.setShowXn(true)
            if (!TextUtils.isEmpty(zbListBtXnImgUrl)) {
                ZhiboConfig.setXnBtnImgUrl(zbListBtXnImgUrl)
            }

            if (!TextUtils.isEmpty(zbListMsgXnImgUrl)) {
                ZhiboConfig.setXnMsgImgUrl(zbListMsgXnImgUrl)
            }


            if (!TextUtils.isEmpty(homeShowGetDataImgUrl)) {
                DrawableUtils.loadImage(mContext, view.findViewById<SimpleDraweeView>(R.id.home_getxn), homeShowGetDataImgUrl, resources.getDrawable(R.drawable.homegetxn))
            } else {
                view.findViewById<SimpleDraweeView>(R.id.home_getxn).setImageResource(R.drawable.homegetxn)
            }
        } else {
            ZhiboConfig.setShowXn(false)
            view.findViewById<SimpleDraweeView>(R.id.home_getxn).visibility = View.GONE
        }
        ZhiboConfig.setLiveType(liveType)
    }

    /**
     * Called at the end of refashTop, before initTopViewPager builds the fragments whose callbacks
     * write into heightList.
     */
    private fun initTopHeight(list: List<SubjectVo>) {
        // One 345dp entry is kept per subject, so the height callbacks in initTopViewPager can
        // write heightList[position] by index. This list must be at least as long as the stored subject
        // list, or that write throws IndexOutOfBoundsException.
        heightList.clear()
        for (index in 0 until list.size) {
            heightList.add(DensityUtils.dip2px(mContext, 345f))
        }
    }

    /**
     * Binds every lateinit view from mView and sets up the three recycler views. initTitleType
     * runs refashTop, so promptView and iv_change_icon must already be bound above it.
     * initLunTanHeadVeiw and the forum views must be bound before initTopViewPager, because that
     * call may hide them, and homeTopeFragmentAdapter must exist before initTopViewPager gives it
     * fragments.
     */
    private fun initView() {
        srl = mView.findViewById(R.id.srl)
        v_msg_dot=mView.findViewById(R.id.v_msg_dot)
        promptView = mView.findViewById(R.id.promptview_title)
        home_nonet_iv = mView.findViewById(R.id.home_nonet_iv)
        scroll_homefra = mView.findViewById(R.id.scroll_homefra)
        tv_xnpopwindow = mView.findViewById(R.id.tv_xnpopwindow)
        rl_xnpopwindow = mView.findViewById(R.id.rl_xnpopwindow)
        iv_home_adv = mView.findViewById(R.id.iv_home_adv)
        iv_change_icon = mView.findViewById(R.id.iv_change_icon)
        v_luntan_line = mView.findViewById(R.id.v_luntan_line)
        // Also runs refashTop, which fills mainListChoice and saves the subject list that
        // initTopViewPager reads further down.
        initTitleType()
        iv_wx = mView.findViewById(R.id.iv_wx)
        iv_msg = mView.findViewById(R.id.iv_msg)
        rl_homeluntan = mView.findViewById(R.id.rl_homeluntan)
        ll_luntan_all = mView.findViewById(R.id.ll_luntan_all)
        tv_luntan_all = mView.findViewById(R.id.tv_luntan_all)
        AppUtils.applyTitleStyle(tv_luntan_all)
        tv_home_luntan_title = mView.findViewById(R.id.tv_home_luntan_title)
        AppUtils.applyTitleStyle(tv_home_luntan_title)
        tv_change_elitetopic = mView.findViewById(R.id.tv_change_elitetopic)
        rl_luntan = mView.findViewById(R.id.rl_luntan)
        // Keeps the forum list from taking focus inside scroll_homefra.
        rl_luntan.isFocusable = false
        val llm = LinearLayoutManager(mContext)
        //设置布局管理器
        llm.orientation = OrientationHelper.VERTICAL
        llm.isSmoothScrollbarEnabled = true
        llm.isAutoMeasureEnabled = true
        rl_luntan.layoutManager = llm
        rl_luntan.setHasFixedSize(true)
        // With nested scrolling off and auto measure on, scroll_homefra scrolls the whole page
        // while the list is measured to the full height of its rows.
        rl_luntan.isNestedScrollingEnabled = false
        luntanAdapter = LunTanAdapter()
        rl_luntan.adapter = luntanAdapter
        //精选贴的item
        initLunTanHeadVeiw()
        //viewpager
        val fm = childFragmentManager
        // The adapter starts with an empty list, and initTopViewPager supplies the real fragments
        // through setFragments.
        val mFragmentList: MutableList<Fragment> = ArrayList()
        homeTopeFragmentAdapter = HomeTopFragmentAdapter(fm, mFragmentList)
        initTopViewPager()

        tv_linggan_all = mView.findViewById(R.id.tv_linggan_all)
        AppUtils.applyTitleStyle(tv_linggan_all)
        tv_home_linggan_title = mView.findViewById(R.id.tv_home_linggan_title)
        AppUtils.applyTitleStyle(tv_home_linggan_title)
        v_linggan_t = mView.findViewById(R.id.v_linggan_t)
        rl_linggan_title = mView.findViewById(R.id.rl_linggan_title)
        ll_linggan_all = mView.findViewById(R.id.ll_linggan_all)
        rv_linggan = mView.findViewById(R.id.rv_linggan)
        val llm_linggan = LinearLayoutManager(mContext)
        //设置布局管理器
        llm_linggan.orientation = OrientationHelper.HORIZONTAL
        rv_linggan.layoutManager = llm_linggan
        val spaceItemDecoration = SpaceItemDecoration(activity)
        rv_linggan.addItemDecoration(spaceItemDecoration)
        homeInspirationAdapter = HomeInspirationAdapter()
        rv_linggan.adapter = homeInspirationAdapter
    }


    /**
     * rv_title shows the subjects as a horizontal tab row when there are one to three of them;
     * refashTop decides which header is visible.
     */
    private fun initTitleType() {
        rv_title = mView.findViewById(R.id.rv_title)
        val llm = LinearLayoutManager(mContext)
        //设置布局管理器
        llm.orientation = OrientationHelper.HORIZONTAL
        rv_title.layoutManager = llm
        homeTitleTypeAdapter = HomeTitleTypeAdapter()
        rv_title.adapter = homeTitleTypeAdapter
        refashTop()
    }

    /**
     * Finds the current exam entry in StorageUtils and rebuilds the header from its subjects. More
     * than three subjects give a title with a switch popup, one to three give the tab row, and no
     * matching entry opens SelectExamTypeactivity. It saves the subject list for initTopViewPager,
     * sets topTypeSelectPositon, and sizes heightList to the list.
     */
    private fun refashTop() {

        mainListChoice = mutableListOf<BigMainBean>()
        if (StorageUtils.load(mContext) != null && StorageUtils.load(mContext).size > 0) {
            val mainBeggerList = StorageUtils.load(mContext)
            // Keeps only the entries whose skuId equals ssx_sku. For example, with ssx_sku 5 only
            // entries with skuId 5 remain.
            mainListChoice = mainBeggerList!!.filter { it.skuId==(PrefUtils.getInt(activity, "ssx_sku", 1)) }

            // For appType 8 the match is by entry id against StorageUtils.getSku instead, and it
            // replaces the sku filter result above.
            if(AppConfig.appType == 8){
                val mainBeggerList = StorageUtils.load(mContext)
                mainListChoice = mainBeggerList!!.filter {
                    it.id==StorageUtils.getSku(activity).id
                }
            }
        }
        // An empty match opens the exam type picker and skips the rest. The subject list saved
        // earlier stays in storage for initTopViewPager, and heightList keeps its old size.
        if (mainListChoice.isEmpty()) {
            //当用户账号没有数据的时候，去添加数据
            startActivity(Intent(context, SelectExamTypeactivity::class.java))
        } else {
            Log.e("refashTop", "refashTop:" + mainListChoice.size+" mainListChoice[0]"+mainListChoice[0].subjectRelation.size)
            DrawableUtils.loadImage(context,iv_change_icon,mainListChoice[0].homeIconUrl, resources.getDrawable(R.drawable.homeskudefault))
            //得到当前的考试类型
            val subjectRelation = mainListChoice[0].subjectRelation
            // This saved list is what initTopViewPager and the popup listener index into, and it
            // is the list whose size heightList must match.
            StorageUtils.saveSubgectList(mContext, subjectRelation)
            topTypeSelectPositon = 0

            if (subjectRelation != null) {
                // Popup case. For example, with five subjects of which the third is checked, the
                // title shows that subject and topTypeSelectPositon becomes 2. With none checked,
                // the title falls back to subject 0 and the position stays 0.
                if (subjectRelation.size > 3) {
                    rv_title.visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_subjecttitle).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_subjectswitch).visibility = View.VISIBLE
                    //hide
                    if (promptView.isNeedShow()) {
                        promptView.hide()
                    }
                    if (view.findViewById<PromptView>(R.id.promptview_3_title).isNeedShow()) {
                        view.findViewById<PromptView>(R.id.promptview_3_title).show()
                    }
                    // Counts the unchecked entries before the first checked one, so it reaches the
                    // list size only when no entry is checked.
                    var nocheck = 0
                    for (index in subjectRelation.indices) {
                        if (subjectRelation[index].isCheck) {
                            view.findViewById<TextView>(R.id.tv_subjecttitle).text =
                                    subjectRelation[index].subjectTypeName
                            topTypeSelectPositon = index
                            break
                        } else {
                            nocheck++
                        }
                    }
                    //没有选中项时显示第一个科目
                    if (nocheck >= subjectRelation.size) {
                        view.findViewById<TextView>(R.id.tv_subjecttitle).text =
                                subjectRelation[0].subjectTypeName
                    }
                    subjectDisplayPop = SubjectDisplayPop(mContext, subjectDisplayListener)
                    subjectDisplayPop.setSubjectList(subjectRelation)
                } else if (subjectRelation.size > 0) {
                    // Tab case: subject 0 is forced to checked while the other entries keep their
                    // isCheck values, and topTypeSelectPositon stays 0.
                    subjectRelation[0].isCheck = true
                    rv_title.visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_subjecttitle).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.ll_subjectswitch).visibility = View.GONE
                    if (promptView.isNeedShow()) {
                        promptView.show()
                    }
                    if (view.findViewById<PromptView>(R.id.promptview_3_title).isNeedShow()) {
                        view.findViewById<PromptView>(R.id.promptview_3_title).hide()
                    }
                    homeTitleTypeAdapter.setNewData(subjectRelation)
                }
                // Runs for any non-null list, including an empty one, which leaves heightList
                // empty.
                initTopHeight(subjectRelation)
            }


        }

    }

    /**
     * 初始化各科目对应的顶部fragment
     */
    private fun initTopViewPager() {
        // Builds one HomeNTopFragment per saved subject, each receiving its index under the
        // position argument, and shows the one at topTypeSelectPositon. It then shows or hides the
        // forum block from the groupId of mainListChoice's first entry.
        val mFragmentList: MutableList<Fragment> = ArrayList()
        if (StorageUtils.getSubgectList(mContext) != null) {
            val subjectList = StorageUtils.getSubgectList(mContext)
            for (position in subjectList.indices) {
                val homeNTopFragment = HomeNTopFragment()
                val bundle = Bundle()
                bundle.putInt("position",position)
                homeNTopFragment.arguments = bundle
                // Each callback stores its fragment's height at the captured index and passes it
                // on to changeViewPagerHeigth only when that index is the selected subject. For
                // example, with subject 2 selected, a report of 800 from fragment 2 sets
                // heightList[2] to 800 and forwards 800; the same report from fragment 1 is only
                // stored.
                homeNTopFragment.setViewHeightChangeListener({ viewHeight ->
                    Log.e("viewTreeObserver", "获取到了回调$viewHeight")
                    heightList[position]=viewHeight
                    if (topTypeSelectPositon==position){
                        changeViewPagerHeigth(viewHeight)
                    }
                })
                mFragmentList.add(homeNTopFragment)
            }
            // Fragments built for the previous sku are replaced in the adapter here, and the
            // visible one is swapped by replaceTopFragment below.
            homeTopeFragmentAdapter.setFragments(mFragmentList)

            val topFragment = homeTopeFragmentAdapter.getItem(topTypeSelectPositon)
            replaceTopFragment(topFragment)
        }
        // A positive groupId shows the forum block, a zero or negative groupId hides it, and an
        // empty mainListChoice shows it.
        if (mainListChoice != null) {
            if (mainListChoice.size > 0) {
                if (mainListChoice[0] != null) {
                    if (mainListChoice[0].groupId > 0) {
                        showKjbView()
                    } else {
                        rl_homeluntan.visibility = View.GONE
                        tv_change_elitetopic.visibility = View.GONE
                        v_luntan_line.visibility = View.GONE
                        luntanHeadView.visibility = View.GONE
                    }
                } else {
                    //显示贴吧等版块
                    showKjbView()
                }
            } else {
                //显示贴吧等版块
                showKjbView()
            }
        } else {
            //显示贴吧等版块
            showKjbView()
        }
    }

    fun changeViewPagerHeigth(height: Int) {
    }

    /**
     * Shows all four forum views together. hideKjbView, getEliteToicFail and initTopViewPager hide
     * the same four views.
     */
    private fun showKjbView() {
        tv_change_elitetopic.visibility = View.VISIBLE
        rl_homeluntan.visibility = View.VISIBLE
        v_luntan_line.visibility = View.VISIBLE
        luntanHeadView.visibility = View.VISIBLE
    }

    /**
     * Binds the featured post views inside luntanHeadView. This must happen before initListener
     * attaches the head click and before any elite callback fills the views.
     */
    private fun initLunTanHeadVeiw() {
        luntanHeadView = mView.findViewById(R.id.luntanHeadView)
        iv_luntan_head = luntanHeadView.findViewById(R.id.iv_luntan_head)
        tv_luntan_name = luntanHeadView.findViewById(R.id.tv_luntan_name)
        tv_luntan_time = luntanHeadView.findViewById(R.id.tv_luntan_time)
        iv_luntan_pic = luntanHeadView.findViewById(R.id.iv_luntan_pic)
        tv_luntan_share_num = luntanHeadView.findViewById(R.id.tv_luntan_share_num)
        tv_luntan_comment_num = luntanHeadView.findViewById(R.id.tv_luntan_comment_num)
        tv_luntan_good_num = luntanHeadView.findViewById(R.id.tv_luntan_good_num)
        tv_luntan_content = luntanHeadView.findViewById(R.id.tv_luntan_content)
        luntan_iv_animation = luntanHeadView.findViewById(R.id.luntan_iv_animation)
        initluntanHeadAnimation()
    }

    private fun initluntanHeadAnimation() {
        luntan_iv_animation.setImageResource(R.drawable.homeloading)
        // The cast requires homeloading to be an animation-list drawable; any other drawable type
        // throws ClassCastException. The frames run only through startLunTanAnimation and
        // stopLunTanAnimation.
        animationLunTan = luntan_iv_animation.drawable as AnimationDrawable

    }

    lateinit var animationLunTan: AnimationDrawable //帧动画(逐帧动画)
    /**
     * Most views go to onClick through this. The featured head, both lists, pull-to-refresh, the
     * scroll touch and the inspiration items get their own handlers. The lookups through
     * Fragment.view work because this runs from onActivityCreated.
     */
    private fun initListener() {
        ll_linggan_all.setOnClickListener(this)
        rl_xnpopwindow.setOnClickListener(this)
        view.findViewById<FrameLayout>(R.id.fl_change_icon).setOnClickListener(this)
        iv_wx.setOnClickListener(this)
        iv_msg.setOnClickListener(this)
        tv_change_elitetopic.setOnClickListener(this)
        ll_luntan_all.setOnClickListener(this)
        iv_home_adv.setOnClickListener(this)
        home_nonet_iv.setOnClickListener(this)
        view.findViewById<SimpleDraweeView>(R.id.home_getxn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_subjectswitch).setOnClickListener(this)
        luntanHeadView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(v: View) {
                // The click is reported to the GrowingIO agent before the topic is opened.
                VdsAgent.onClick(this, v)
                if (elitebean != null) {
                    TopicDetailActivity.start(activity, elitebean!!.id, "")
                }

            }
        })
        //精选贴
        luntanAdapter.setOnItemClickListener { adapter, view, position ->
            TopicDetailActivity.start(
                activity,
                (adapter.getItem(position) as MyAnswerBean).bean.id,
                ""
            )
        }
        //title的监听
        homeTitleTypeAdapter.setOnItemClickListener { adapter, view, position ->
            //更新数据
            selectSubjectType(adapter, position)
        }
        //下拉刷新
        srl.setOnRefreshListener {
            // The refresh indicator closes after 100 ms without waiting for the requests below,
            // which report back through their own callbacks.
            srl.finishRefresh(100)
            MobclickAgent.onEvent(activity, "window_displaytimes", "首页下拉弹窗展示次数")
            EventBus.getDefault().post(MessageEvent(1007, null))
            // Reset here so that two new failures are needed before the forum block hides again.
            luntanGoNet=0
            //精选贴
            val mSku:Int
            if (PrefUtils.getInt(context, "tag_sku", 0)>0){
                mSku=PrefUtils.getInt(context, "tag_sku", 0)
            }else{
                mSku=PrefUtils.getInt(activity, "ssx_sku", 1)
            }
            presenter.getEliteTopic(this, Integer.parseInt(LoginUtils.getUserId()), mSku,if (eliteTopicTime>1) eliteTopicTime-1 else eliteTopicTime,false)
            presenter.findBanner(this, PrefUtils.getInt(activity, "ssx_sku", 1), 1)
            EventBus.getDefault().post(MessageEvent(1004, null))
            EventBus.getDefault().post(MessageEvent(1010, null))
        }
        // Slides the bottom consult button out to translationX 150 while the page is dragged and
        // back to 0 on release, but only when homeShowGetData is "true". Returning false leaves
        // every event to scroll_homefra, so scrolling itself is unaffected.
        scroll_homefra.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Log.e("homeFragment", "onTouch event" + event?.action)

                if (homeShowGetData == "true") {
                    // Release or cancel sets isScrolling. The next ACTION_MOVE then starts the 0
                    // to 150 translation only once, until onAnimationEnd clears the flag.
                    if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                        // 手指离开屏幕时 回弹
                        val animator = ObjectAnimator.ofFloat(view.findViewById<SimpleDraweeView>(R.id.home_getxn), "translationX",
                            150f, 0f)
                        // Runs on every release, even if the button never moved out, so the button
                        // jumps to 150 and animates back to 0 over 200 ms.
                        animator.setDuration(200L).start()
                        isScrolling = true

                    } else if (event?.action == MotionEvent.ACTION_MOVE) {

                        if (isScrolling) {
                            val ta = ObjectAnimator.ofFloat(view.findViewById<SimpleDraweeView>(R.id.home_getxn), "translationX",
                                0f, 150f)
                            ta.setDuration(200L).start()

                            ta.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationCancel(animation: Animator?) {
                                    throw NotImplementedError("An operation is not implemented: not implemented")
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    // Ending the slide does not re-arm it; isScrolling becomes
                                    // true again only at the next ACTION_UP or ACTION_CANCEL.
                                    isScrolling = false

                                }

                                override fun onAnimationStart(animation: Animator?) {
                                    throw NotImplementedError("An operation is not implemented: not implemented")
                                }
                            })
                        }
                    }
                }

                return false
            }
        })
        // Opens InspirationHomeActivity at the tapped category index under select_position. The
        // ll_linggan_all click opens the same activity without that extra.
        homeInspirationAdapter.setOnItemClickListener { adapter, view, position ->
            val i = Intent(activity, InspirationHomeActivity::class.java)
            i.flags=(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("select_position", position)
            startActivity(i)
        }
    }

    /**
     * Tab row counterpart of subjectDisplayListener: it leaves only the tapped subject checked,
     * redraws, swaps in the top fragment at the same index and updates the question bank subject
     * id. Unlike the popup path, it does not write the list back to storage.
     */
    private fun selectSubjectType(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        //更新最新的科目类型
        for (i in 0 until adapter.data.size) {
            // Every adapter item must be a SubjectVo; any other item type makes these casts throw
            // ClassCastException.
            val subject = adapter.data[i] as SubjectVo
            subject.isCheck = false
        }
        val subject = adapter.data[position] as SubjectVo
        subject.isCheck = true
        adapter.notifyDataSetChanged()
        //更换顶部显示的fragment
        val topFragment = homeTopeFragmentAdapter.getItem(position)
        replaceTopFragment(topFragment)
        promptView.dismissTip()
        if (QbankCourseInfo.getSku() > 0) {
            QbankCourseInfo.setSubjectId(subject.tikuSubjectId.toLong())
        }
        EventBus.getDefault().post(MessageEvent(1004, null))
        EventBus.getDefault().post(MessageEvent(1010, null))
    }

    /**
     * The annotation sets no threadMode, so EventBus delivers on the posting thread. Codes 1005
     * and 1012 record a consult position and open chat with different scene and position strings,
     * and 1009 hides the red dot. Every other code is ignored, including each code this fragment
     * posts itself.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {

        if (event.what == 1005) {
            val serNumber = LoginUtils.getSerialNumber()
            LoginUtils.setConsultPosition("home_page", "c_rt_planner", serNumber)
            jumpToXiaoNeng("home_page", "c_rt_planner", serNumber)
        } else if (event.what == 1009) {
            v_msg_dot.setVisibility(View.GONE)
        } else if (event.what == 1012) {
            val serNumber = LoginUtils.getSerialNumber()
            LoginUtils.setConsultPosition("tiku_index", "c_guide_login", serNumber)
            jumpToXiaoNeng("tiku_index", "c_guide_login", serNumber)
        }
    }

    /**
     * Dispatches taps on the views registered in initListener by their id, between the trace
     * engine's enter and exit calls.
     */
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        NBSEventTraceEngine.onClickEventEnter(v, this)
        when (v?.id) {
        //更换科目类型
            com.garvador.app.Tiiku.Duia.ZKSSX.R.id.fl_change_icon -> {
                // Only posts MessageEvent 1003; onEvent in this fragment does not handle that
                // code.
                EventBus.getDefault().post(MessageEvent(1003, null))
            }
        //客服
            R.id.iv_msg -> {
                // With homeShare on, the icon opens the share dialog. Otherwise it records the
                // consult position, clears show_xn so onHiddenChanged stops showing the yellow
                // bar, sets xnisask, hides the dot, opens chat and posts MessageEvent 1008.
                if (homeShare){
                    showShareDialogFragment()
                }else{
                    val serNumber = LoginUtils.getSerialNumber()
                    LoginUtils.setConsultPosition("home_page", "c_rt_consult", serNumber)
                    PrefUtils.putBoolean(activity, "show_xn", false)
                    PrefUtils.putInt(SSXApplicationLike.ssxApplication, "xnisask", 1)
                    v_msg_dot.setVisibility(View.GONE)
                    XnHelper.setSourceType(0)
                    LoginUtils.setXnConsultInfo(0, "报班咨询", "home_page", "c_rt_consult", serNumber)
                    XnHelper.startChat(activity)
                    MobclickAgent.onEvent(activity, "Home_xiaohongdian", "首页右上角按钮（小红点）点击次数")
                    EventBus.getDefault().post(MessageEvent(1008, null))
                    // Stores today's date under reddottime, so showRedDot keeps the dot hidden
                    // until the date string changes.
                    val s= SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                    PrefUtils.put(activity, "reddottime", s)
                }
            }
        //微信
            R.id.iv_wx -> {
                showDialogFragment()
            }
            // Unlike the refresh paths, which send eliteTopicTime minus one, this sends the
            // counter as it is: with 3 it asks for page 3 where pull-to-refresh would ask for page
            // 2. The answers are reloaded too.
            R.id.tv_change_elitetopic -> {
                //换下一组精选帖
                luntanGoNet=0
                val sku:Int
                if (PrefUtils.getInt(context, "tag_sku", 0)>0){
                     sku=PrefUtils.getInt(context, "tag_sku", 0)
                }else{
                     sku=PrefUtils.getInt(activity, "ssx_sku", 1)
                }
                presenter.getEliteTopic(this, Integer.parseInt(LoginUtils.getUserId()), sku,eliteTopicTime)
                // The success callback pages the new answlist with lunTanPage, which the previous
                // load raised if it held more than two answers.
                presenter.getAnswerTopic(this, Integer.parseInt(LoginUtils.getUserId()), sku)
            }
            //进入论坛
            R.id.ll_luntan_all -> {
                //全部论坛
                startActivity(Intent(activity, ForumHomeActivity::class.java))
            }
        //广告首页顶部
            R.id.iv_home_adv -> if (advertisingVo != null) {
                // Does nothing until findBannerSuccess has stored an ad. Type 4 ads get an extra
                // analytics event before AdvertisingUtils.onAdClick.
                if (advertisingVo != null && advertisingVo!!.type == 4) {
                    MobclickAgent.onEvent(activity, "guanggao_xiaoneng", "广告（配小能）咨询")
                }
                AdvertisingUtils.onAdClick(mContext, advertisingVo)
            }
        //小黄条
            R.id.rl_xnpopwindow -> {
                MobclickAgent.onEvent(activity, "xiaohuangtiao", "小黄条咨询")
                val serNumber = LoginUtils.getSerialNumber()
                LoginUtils.setConsultPosition("home_page", "c_t_xhtzx", serNumber)
                jumpToXiaoNeng("home_page", "c_t_xhtzx", serNumber)
            }
        //没网状态
            R.id.home_nonet_iv -> {
                // Retry path: initData requests answers and courses again, and
                // findCourseListSuccess then shows scroll_homefra and hides this image.
                initData()
                //精选贴
                luntanGoNet=0
                val sku:Int
                if (PrefUtils.getInt(context, "tag_sku", 0)>0){
                    sku=PrefUtils.getInt(context, "tag_sku", 0)
                }else{
                    sku=PrefUtils.getInt(activity, "ssx_sku", 1)
                }
                presenter.getEliteTopic(this, Integer.parseInt(LoginUtils.getUserId()), sku,if (eliteTopicTime>1) eliteTopicTime-1 else eliteTopicTime,false)
            }
            // Shows the subject popup at x 0 and at a y offset of 54dp converted to pixels plus
            // the status bar height.
            com.garvador.app.Tiiku.Duia.ZKSSX.R.id.ll_subjectswitch -> {
                var location = IntArray(2)
                view.findViewById<RelativeLayout>(R.id.rl_home_title)?.getLocationOnScreen(location)
                if (subjectDisplayPop != null) {
                    val titleLayout = view.findViewById<RelativeLayout>(R.id.rl_home_title)
                    val offsetY = DensityUtils.dip2px(mContext, 54f) + DensityUtils.getStatusBarHeight(mContext)
                    // The PopupWindow branch goes through VdsAgent so the GrowingIO agent sees the
                    // popup; both branches use the same anchor and offsets.
                    if (subjectDisplayPop !is PopupWindow) {
                        subjectDisplayPop.showAtLocation(titleLayout, Gravity.NO_GRAVITY, 0, offsetY)
                    } else {
                        VdsAgent.showAtLocation(subjectDisplayPop as PopupWindow, titleLayout, Gravity.NO_GRAVITY, 0, offsetY)
                    }
                }
            }
        //底部浮窗
            com.garvador.app.Tiiku.Duia.ZKSSX.R.id.home_getxn -> {
                // Shares the xiaohuangtiao analytics key with the yellow bar but records its own
                // consult position, c_b_consult.
                MobclickAgent.onEvent(activity, "xiaohuangtiao", "首页底部咨询")
                val serNumber = LoginUtils.getSerialNumber()
                LoginUtils.setConsultPosition("home_page", "c_b_consult", serNumber)
                jumpToXiaoNeng("home_page", "c_b_consult", serNumber)
            }
            R.id.ll_linggan_all -> {
                val i = Intent(activity, InspirationHomeActivity::class.java)
                i.flags=(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        }
        NBSEventTraceEngine.onClickEventExit()
    }

    /**
     * Shared by the yellow bar, the bottom button and the 1005 and 1012 events. It hides the
     * yellow bar, records consult info for the given scene and position, sets xnisask in app-level
     * prefs and opens chat through XnHelper.
     */
    private fun jumpToXiaoNeng(scene: String, position: String, serNumber: String) {
        rl_xnpopwindow.visibility = View.GONE
        OnlineConfigAgent.getInstance().getConfigParams(activity, "DUIA_CHAT")
        XnHelper.setSourceType(0)
        LoginUtils.setXnConsultInfo(0, "报班咨询", scene, position, serNumber)
        PrefUtils.putInt(SSXApplicationLike.ssxApplication, "xnisask", 1)
        XnHelper.startChat(activity)
    }

    //显示小能消息
    fun showXnMsg(xnMsgNum: Int) {
        // For appType 23 the bar is never shown here. Otherwise the text is the prefix, then the
        // count, then a fixed suffix; with the default prefix and a count of 3 it reads 您有3条新的消息.
        if (AppConfig.appType != 23) {
            tv_xnpopwindow.text = xnShowtxt + xnMsgNum + "条新的消息"
            rl_xnpopwindow.visibility = View.VISIBLE
        }

    }

    //隐藏小能消息
    fun hideXnMsg() {
        rl_xnpopwindow.visibility = View.GONE
    }

    /**
     * Any earlier wx_dialog is removed in the same transaction before the new one is shown, so
     * repeated taps leave a single dialog. It uses the parent's fragmentManager, not
     * childFragmentManager.
     */
    fun showDialogFragment() {
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("wx_dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        //创建并且显示
        val dialog = AttentionWxDialog()
        if (dialog !is DialogFragment) dialog.show(ft, "wx_dialog") else VdsAgent.showDialogFragment(dialog,ft,"wx_dialog")
    }

    fun showShareDialogFragment() {
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("share_dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        //创建并且显示
        val dialog = ShareDialog()
        if (dialog !is DialogFragment) dialog.show(ft, "share_dialog") else VdsAgent.showDialogFragment(dialog,ft,"share_dialog")
    }

    /**
     * Failure path for featured posts: it falls back to the list that getEliteToicSuccess stored
     * for the current ssx_sku, and it hides the head only after a sku change with nothing stored.
     */
    override fun getEliteToicFail(message: String) {
        com.tencent.mars.xlog.Log.e("homeNfragment", "获取考试干货失败$message")
        // The fallback reads the elite list saved under ssx_sku. A stored empty list would make
        // eliteList[0] throw.
        val eliteList = StorageUtils.getEliteList(mContext, PrefUtils.getInt(mContext, "ssx_sku", 1))
        if (eliteList != null) {
            //显示本地数据
            elitebean = eliteList[0]
            showEliteTiicView(eliteList)
        } else {
            if (haschangesku) {
                //隐藏
                luntanHeadView.visibility = View.GONE
            }
        }
        // This count is shared with hideKjbView. After a reset to 0, a single elite failure takes
        // it to 1, and the forum block is hidden only at the second failure.
        luntanGoNet++
        if (luntanGoNet >=2){
            rl_homeluntan.visibility = View.GONE
            tv_change_elitetopic.visibility = View.GONE
            v_luntan_line.visibility = View.GONE
            luntanHeadView.visibility = View.GONE
        }
    }

    /**
     * Takes the first post as elitebean, so an empty list throws at t[0]. It shows the forum block
     * when the entry has a positive groupId, fills the head view and stores the list under ssx_sku
     * for getEliteToicFail. With pageAdd true the counter moves on, for example from 2 to 3.
     */
    override fun getEliteToicSuccess(t: List<EliteBean>, pageAdd: Boolean) {
        elitebean = t[0]
        if (mainListChoice.size > 0) {
            if (mainListChoice[0] != null) {
                if (mainListChoice[0].groupId > 0) {
                    showKjbView()
                }
            }
        }
        // The head is shown even when groupId is not positive, while the other forum views stay as
        // initTopViewPager left them.
        luntanHeadView.visibility = View.VISIBLE
        showEliteTiicView(t)
        if (pageAdd) eliteTopicTime += 1
        StorageUtils.saveEliteList(mContext, t, PrefUtils.getInt(mContext, "ssx_sku", 1))
    }

    /**
     * Fills the head view from the first post only. The picture is loaded at the view's layout
     * size with CENTER_CROP, and a listener swaps in elitedefault when the loaded image's aspect
     * ratio is out of range.
     */
    private fun showEliteTiicView(t: List<EliteBean>) {
        ImageLoader.loadImage(mContext, iv_luntan_head, t[0].userImage, R.drawable.usericon)
        tv_luntan_name.text = t[0].userName
        tv_luntan_time.text = t[0].date
        tv_luntan_content.text = t[0].title
        if (t[0].images != null && t[0].images.size > 0) {
            var imgUrl: String = t[0].images[0]
            val urlBuffer = StringBuilder(imgUrl)
            val urlIndex = imgUrl.indexOf("sl")
            // The first sl is replaced by md only when it appears after index 0. For example,
            // img/sl/a.jpg becomes img/md/a.jpg, while a URL that starts with sl, or has no sl at
            // all, is loaded as given in the else branch.
            if (urlIndex > 0) {
                //换成中等尺寸图片的链接
                var url = urlBuffer.replace(
                    imgUrl.indexOf("sl"),
                    imgUrl.indexOf("sl") + 2,
                    "md"
                )
                val uri = ImageLoader.parseUri(url.toString())
                val controllerListener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        //宽高比不在范围内时显示默认图
                        if (imageInfo != null) {
                            // The ratio height/width must lie strictly between 0.45 and 0.6. At 0.5 the
                            // loaded image stays. At exactly 0.45, or at 0.7, the default image
                            // replaces it. A zero width gives Infinity or NaN, both of which fail
                            // the range and so show the default.
                            var sizeRate=imageInfo.height.toDouble()/imageInfo.width.toDouble()
                            if (!(0.45 < sizeRate && sizeRate < 0.6)) {
                                // context is checked because the image can finish loading after
                                // the fragment has detached.
                                if (context!=null){
                                    DrawableUtils.loadImage(context,iv_luntan_pic,DrawableUtils.getResUri(R.drawable.elitedefault),iv_luntan_pic.layoutParams.width,iv_luntan_pic.layoutParams.height,null,null,false,10,0,0,com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP,null)

                                }
                            }
                        }
                    }

                    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                    }
                }
                // No picture is loaded while the fragment is not attached to an activity.
                if (activity != null) {
                    DrawableUtils.loadImage(activity, iv_luntan_pic,uri, iv_luntan_pic.layoutParams.width, iv_luntan_pic.layoutParams.height,null,null,false,10,0,0, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP,controllerListener)
                }
            } else {
                val uri = ImageLoader.parseUri(t[0].images[0])
                val controllerListener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        //宽高比不在范围内时显示默认图
                        if (imageInfo != null) {
                            var sizeRate=imageInfo.height.toDouble()/imageInfo.width.toDouble()
                            if (!(0.45 < sizeRate && sizeRate < 0.6)) {
                                if (activity!=null){
                                    DrawableUtils.loadImage(activity,iv_luntan_pic,DrawableUtils.getResUri(R.drawable.elitedefault),iv_luntan_pic.layoutParams.width,iv_luntan_pic.layoutParams.height,null,null,false,10,0,0,com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP,null)

                                }
                            }
                        }
                    }

                    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                    }
                }
                if (activity != null) {
                    DrawableUtils.loadImage(activity, iv_luntan_pic,uri, iv_luntan_pic.layoutParams.width, iv_luntan_pic.layoutParams.height,null,null,false,10,0,0, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP,controllerListener)
                }
            }
        }
        // The counts are set whether or not the post has a picture.
        tv_luntan_share_num.text = t[0].viewNum.toString()
        tv_luntan_comment_num.text = t[0].replyNum.toString()
        tv_luntan_good_num.text = t[0].upNum.toString()
    }

    /**
     * These callbacks show and run, or hide and stop, the loading frames prepared in
     * initluntanHeadAnimation.
     */
    override fun startLunTanAnimation() {
        luntan_iv_animation.visibility = View.VISIBLE
        animationLunTan.start()
    }

    override fun stopLunTanAnimation() {
        luntan_iv_animation.visibility = View.GONE
        animationLunTan.stop()
    }

    /**
     * Flattens the answer groups into answlist, caches them under answer when the change string
     * differs or the sku has just changed, and then shows one page. For example, groups of 3 and 2
     * answers give five entries tagged 0,0,0,1,1; the page at lunTanPage is shown, and since 5 is
     * more than 2, lunTanPage then rises.
     */
    override fun getAnswerTipicSuccess(t: List<List<AnswerBean>>) {
        if (t.size != 0) {
            answlist.clear()
            if (t.size > 1) {
                // A result with exactly two groups fills answlist: items of group 0 are tagged 0
                // and items of group 1 are tagged 1. A single group fills it with group 0 (the
                // else branch); more than two groups leave answlist empty after the clear above.
                // An empty result returns without touching the list, the cache or lunTanPage.
                if (t.size==2){
                    for (t1 in t[0]) {
                        answlist.add(MyAnswerBean(t1, 0))
                    }
                    for (t1 in t[1]) {
                        answlist.add(MyAnswerBean(t1, 1))
                    }
                }
            }else{
                for (t1 in t[0]) {
                    answlist.add(MyAnswerBean(t1, 0))
                }
            }
            //拼接用于判断数据是否变化的字符串
            val builder: StringBuilder = StringBuilder()
            for (bean in answlist) {
                builder.append(bean.bean.id).append(",").append(bean.bean.replyNum).append(",").append(bean.bean.upNum).append(",").append(bean.bean.viewNum).append(",")
            }
            val orderIDS = builder.toString()
            // The answermd5 entry holds this plain string, which is compared directly.
            if (orderIDS != CacheUtils.get(mContext).getAsString("answermd5") || haschangesku) {
                CacheUtils.get(mContext).remove("answer")
                CacheUtils.get(mContext).put("answer", Gson().toJson(answlist))
            }
            // The change string is stored every time, even when the answer cache was left as it
            // was.
            CacheUtils.get(mContext).remove("answermd5")
            CacheUtils.get(mContext).put("answermd5", orderIDS)
            val mainBean = StorageUtils.getSku(mContext)
            // A groupId of 0 empties answlist, so the list shows nothing and isChangeEliteVisible
            // hides only the change button. A negative groupId still shows the answers, but
            // isChangeEliteVisible also hides the button.
            if (mainBean.groupId != 0) {
                luntanAdapter.setNewData(ListPager.getPage(answlist, 2, lunTanPage))
            }else{
                answlist= ArrayList()
                luntanAdapter.setNewData(ListPager.getPage(answlist, 2, lunTanPage))
            }
            // The page advances only when there are more than two answers; with exactly two,
            // lunTanPage stays the same and the same pair shows again.
            if (answlist.size > 2) {
                lunTanPage++
            }
            isChangeEliteVisible()
        }
    }


    /**
     * With a positive groupId and no answers, hideKjbView counts one failure, and the block hides
     * only if another failure has already been counted since the last reset.
     */
    private fun isChangeEliteVisible() {
        val mainBean = StorageUtils.getSku(mContext)
        if (mainBean.groupId <= 0) {
            tv_change_elitetopic.visibility = View.GONE
        } else {
            if (answlist.size <= 0) {
                hideKjbView()
            }
        }
    }

    /**
     * Restores answlist from the JSON that getAnswerTipicSuccess cached and pages it the same way,
     * including the groupId 0 rule. A null parse result goes to hideKjbView, and any exception
     * while reading or parsing is printed and leaves the list as it was.
     */
    override fun getAnswerTipicFail(message: String) {
        try {
            val orderIDS = CacheUtils.get(mContext).getAsString("answer")
            val lst = object : TypeToken<ArrayList<MyAnswerBean>>() {

            }.type
            answlist = Gson().fromJson(orderIDS, lst)
            if (answlist != null) {
                val mainBean = StorageUtils.getSku(mContext)
                if (mainBean.groupId != 0) {
                    luntanAdapter.setNewData(ListPager.getPage(answlist, 2, lunTanPage))
                }else{
                    answlist= ArrayList()
                    luntanAdapter.setNewData(ListPager.getPage(answlist, 2, lunTanPage))
                }
                if (answlist.size > 2) {
                    lunTanPage++
                }
            } else {
                hideKjbView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For example, after a reset, an empty answer result counts 1 and a later elite failure makes
     * it 2, which hides all four views.
     */
    private fun hideKjbView() {
        luntanGoNet++
        if (luntanGoNet >=2){
            rl_homeluntan.visibility = View.GONE
            tv_change_elitetopic.visibility = View.GONE
            v_luntan_line.visibility = View.GONE
            luntanHeadView.visibility = View.GONE
        }

    }

    override fun getVideoSuceess(list: List<VideoBean>) {
    }

    /**
     * Shows the failure message in a toast behind a fixed prefix.
     */
    override fun getVideoFail(message: String) {
        showToast("获取视频列表失败$message")
    }

    /**
     * Shows the page and builds a string of the course ids, such as "12,15," for courses 12 and
     * 15. When it differs from the string stored for this skuId, or the sku has just changed, the
     * cached list is replaced and MessageEvent 1000 is posted. The keys use the skuId parameter,
     * which shadows the field of the same name.
     */
    override fun findCourseListSuccess(list: List<VideoVo>, skuId: Int) {
        scroll_homefra.visibility = View.VISIBLE
        home_nonet_iv.visibility = View.GONE
        //拼接用于判断数据是否变化的字符串
        val builder = StringBuilder()
        for (videoVo in list) {
            courseMap[videoVo.courseId.toString()] = videoVo.courseId
            builder.append(videoVo.courseId).append(",")
        }
        val orderIDS = builder.toString()
        // 如果返回数据不同，覆盖本地数据缓存
        if (haschangesku || orderIDS != CacheUtils.get(mContext).getAsString("CourseListVomd5" + skuId)) {
            CacheUtils.get(mContext).remove("CourseListVo" + skuId)
            CacheUtils.saveObject(list, "CourseListVo" + skuId, mContext)
            EventBus.getDefault().post(MessageEvent(1000, null))
        }
        CacheUtils.get(mContext).remove("CourseListVomd5" + skuId)
        CacheUtils.saveString(orderIDS, "CourseListVomd5" + skuId, mContext)
    }

    /**
     * Keeps the page visible when a cached course list exists for ssx_sku and parses as a VideoVo
     * list. An empty cache or a parse error shows the retry image instead.
     */
    override fun findCourseListFail(message: String) {
        val orderIDS = CacheUtils.get(mContext).getAsString("CourseListVo" + PrefUtils.getInt(activity, "ssx_sku", 1))
        if (!TextUtils.isEmpty(orderIDS)) {
            try {
                scroll_homefra.visibility = View.VISIBLE
                home_nonet_iv.visibility = View.GONE
                val lst = object : TypeToken<MutableList<VideoVo>>() {

                }.type
                var mCourselist = Gson().fromJson<Any>(orderIDS, lst) as MutableList<VideoVo>
            } catch (e: Exception) {
                showNoNet()
            }
        } else {
            showNoNet()
        }
    }

    /**
     * Counterpart of the visibility switch in findCourseListSuccess; the retry image click leads
     * back there through initData.
     */
    private fun showNoNet() {
        scroll_homefra.visibility = View.GONE
        home_nonet_iv.visibility = View.VISIBLE
    }

    /**
     * Stores the ad for the iv_home_adv click and loads its image with ic_launcher as the
     * placeholder.
     */
    override fun findBannerSuccess(advertisingVo: AdvertisingVo) {
        iv_home_adv.visibility = View.VISIBLE
        this.advertisingVo = advertisingVo
        ImageLoader.loadImage(mContext, iv_home_adv, advertisingVo.image, R.drawable.ic_launcher)
        EventBus.getDefault().post(MessageEvent(1004, null))
    }

    override fun findBannerFail() {
        iv_home_adv.visibility = View.GONE
    }

    //tab切换显示的fragment
    fun replaceTopFragment(fragment: Fragment) {
        // Replaces whatever sits in fragment_layout and commits asynchronously. A commit after the
        // fragment's state has been saved throws IllegalStateException, so this must run while the
        // fragment is active.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_layout, fragment)
        transaction.commit()
    }

    /**
     * Shows the inspiration title, divider and list and hands the categories to the adapter;
     * hidenLingGanView hides the same three views.
     */
    override fun showLingGanView(t: List<PicCategories>) {
        rl_linggan_title.visibility = View.VISIBLE
        rv_linggan.visibility = View.VISIBLE
        v_linggan_t.visibility = View.VISIBLE
        homeInspirationAdapter.setNewData(t)

    }

    override fun hidenLingGanView() {
       hidenLinggan()
    }

    fun hidenLinggan() {
        v_linggan_t.visibility = View.GONE
        rl_linggan_title.visibility = View.GONE
        rv_linggan.visibility = View.GONE
    }

}
