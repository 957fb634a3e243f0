/*
 * Shows a paged list of wrong-answer questions, filtered by a type string and optionally limited
 * to one paper. Arguments read in onCreateView fix the paper id and the starting type.
 * onViewCreated then builds the views and listeners, and fetches the subject list that must finish
 * before the filter popup exists. Every load goes through getErrorList, which sends the shared
 * page and currentType to the presenter. The presenter answers through errorListSuccess,
 * errorListFailure or removeSuccess.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.library.util.DensityUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.core.QbankConfig
import com.evdanix.qbankbase.core.QbankCourseInfo
import com.evdanix.qbankbase.core.QbankDataRequest
import com.evdanix.qbankbase.adpater.ErrorListAdapter
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.ErrorListVo
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.observer.ResultObserver
import com.evdanix.qbankbase.utils.ErrorListFilterPopHelper
import com.evdanix.qbankbase.utils.ErrorListFilterPopHelper.FilterType
import com.evdanix.qbankbase.utils.FilterClickListener
import com.evdanix.qbankbase.utils.FilterUtils
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.base.QbankBaseFragment
import com.evdanix.qbankbase.ui.qbanklist.contract.ErrorListContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ErrorListPresenter
import com.evdanix.qbankbase.view.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tencent.mars.xlog.Log

/**
 * desc   : 错题集列表
 */
class QbankErrorListFragment : QbankBaseFragment(), View.OnClickListener,
        ErrorListContract.ErrorListView, OnLoadMoreListener {

    /**
     * Created in initView, so initListener must run after it because it sets the item click
     * listener on this adapter.
     */
    private lateinit var qbankErrorListAdapter: ErrorListAdapter
    private val errorListFilterPop = ErrorListFilterPopHelper()
    /**
     * Stays null until the subject list request in initVipModule completes, so tapping the filter
     * button before then shows nothing.
     */
    private var filterPop: PopupWindow? = null
    /**
     * Sent as key "c" on every list request: the homework type, the passed type, a single selected
     * filter id, or all filter types joined by commas.
     */
    private lateinit var currentType: String
    private var defautlCurrentType: String? = null//默认的错题集类型
    private var paperid: String? = null
    private lateinit var refresh_layout: SmartRefreshLayout
    private lateinit var mView: View
    /**
     * Incremented before a load-more request and decremented if that request fails; reset to 1 on
     * resume, filter change and removal.
     */
    private var page = 1//当前页码
    private val pageSize = 10//每页显示的个数
    private lateinit var mMessageDialog: MessageDialog
    /**
     * The presenter gets this fragment as its view and reports back through the ErrorListView
     * callbacks below.
     */
    private val presenter = ErrorListPresenter(this)

    /**
     * A non-empty paper id takes precedence: the type is forced to homework even if a type
     * argument was also passed.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater!!.inflate(R.layout.qbank_fragment_error_list, container, false)
        mMessageDialog = MessageDialog(mContext)
        if (arguments != null) {
            paperid = arguments!!.getString("QBANK_PRIMARY_KEY")
            defautlCurrentType = arguments!!.getString("QBANK_ERROR_LIST_CURRENT_TYPE")
        }
        if (!TextUtils.isEmpty(paperid)) {//如果是试卷来的 只显示家庭作业错题
            currentType = FilterType.homeworkType().toString()
        } else {
            // Without a paper id, the passed type is used, or else every configured filter type
            // from getFilterDefautType.
            currentType = if (TextUtils.isEmpty(defautlCurrentType)) {
                getFilterDefautType()
            } else {
                defautlCurrentType!!
            }
        }
        return mView
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mView)
        initListener()
        initVipModule()
    }

    /**
     * Built only after the subject list request: in that path saveVipModules runs before this, and
     * the other paths call it too.
     */
    private fun initpop() {
        filterPop = errorListFilterPop.createFilterPop(mContext,
                object : FilterClickListener {
                    override fun onFilterSelected(type: Int) {
                        selectedFilter(type)
                        filterPop?.dismiss()
                    }
                })
    }

    /**
     * A filterId of -1 selects all filter types; any other id becomes the whole type, e.g. 4 gives
     * "4". The list then restarts from page 1 and replaces the adapter data.
     */
    fun selectedFilter(filterId: Int) {
        if (filterId == -1) {
            currentType = getFilterDefautType()
        } else {
            currentType = "$filterId"
        }
        page = 1
        getErrorList(false)
    }

    /**
     * Each time the fragment resumes, the list is reloaded from page 1, replacing the current
     * items.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        initDate()
    }

    private fun initView(view: View) {
        // The filter button shows only without a paper id. It is hidden again below whenever a
        // default type was passed.
        if (TextUtils.isEmpty(paperid)) {
            requireView().findViewById<RelativeLayout>(R.id.rl_right).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_right).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.bar_title).text = "错题集"
        if (!TextUtils.isEmpty(defautlCurrentType)) {
            // The type argument must be a numeric string here, because toInt is applied to it for
            // the title lookup.
            requireView().findViewById<TextView>(R.id.bar_title).text = getDefaultTitle(defautlCurrentType!!.toInt())
            requireView().findViewById<RelativeLayout>(R.id.rl_right).visibility = View.GONE
        }
        // The action bar is shown only when the caller passes this flag as true; a missing flag
        // hides it.
        if (arguments?.getBoolean("QBANK_IS_SHOW_LIST_TITLE", false) == true) {
            requireView().findViewById<View>(R.id.qbank_error_list_action_bar).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.qbank_error_list_action_bar).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.iv_bar_right).setImageResource(R.drawable.qbank_home_lb)
        requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).layoutManager = LinearLayoutManager(mContext)
        qbankErrorListAdapter = ErrorListAdapter().apply {
            requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).adapter = this
        }
        refresh_layout = view.findViewById(R.id.refresh_layout)
    }

    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        qbankErrorListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val item = adapter.getItem(position) as ErrorListVo.ErrorListItem
                // An item whose f is -1 is not opened; the user confirms, and the presenter is
                // asked to remove it from the list.
                if (item.f == -1) {
                    mMessageDialog.setMessage("该题已被下架")
                    mMessageDialog.setConfirmButton("确认", object : MessageDialog.DialogConfirmListener {
                        override fun onConfirm(dialog: DialogInterface?) {
                            // The removal request carries the sku and subject codes plus four
                            // fields of the item under keys c to f.
                            val map = HashMap<String, Any>()
                            map["a"] = QbankConfig.getInstance().getSkuCode()
                            map["b"] = QbankConfig.getInstance().getSubjectCode()
                            map["c"] = item.c
                            map["d"] = item.e
                            map["e"] = item.g
                            map["f"] = item.a
                            presenter.removeError(this@QbankErrorListFragment, map)
                        }
                    })
                    mMessageDialog.show()
                } else {
                    // Every other item opens the answer screen with source 6 and the item's a
                    // field as primary key.
                    val intent = Intent(mContext, QbankAnswerActivity::class.java)
                    intent.putExtra("QBANK_PAPER_SOURCE", 6)
                    intent.putExtra("QBANK_PRIMARY_KEY", item.a.toString())
                    startActivity(intent)
                }
            }
        })
    }

    private fun initDate() {
        getErrorList(false)
    }

    private fun initVipModule() {
        // Only the first entry of the returned list is inspected; a missing entry or null module
        // list yields no modules.
        QbankDataRequest().getSubjectList(this, QbankCourseInfo.getSku(), QbankCourseInfo.getCourseId(), 0, object : ResultObserver<ASList<Subject>>() {
            override fun onSuccess(subjectASList: ASList<Subject>) {
                try {
                    var list: MutableList<Subject.Module> = ArrayList()
                    for (module in subjectASList.getAs().firstOrNull()?.getModules().orEmpty()) {
                        if (module.isVipModule) {
                            list.add(module)
                        }
                    }
                    // The popup is built in every outcome: with VIP modules saved, with none, or
                    // after a NullPointerException.
                    if (!list.isNullOrEmpty()) {
                        for (module:Subject.Module in list) {
                            // Each module is remapped at most once because the checks are an
                            // else-if chain. For example, a module with id 15 becomes 10 and is
                            // not then turned into 2.
                            if (module.moduleId == 15)
                                module.moduleId = 10
                            else if (module.moduleId == 13)
                                module.moduleId = 8
                            else if (module.moduleId == 10)
                                module.moduleId = 2
                            else if (module.moduleId == 11)
                                module.moduleId = 3
                            else if (module.moduleId == 14)
                                module.moduleId = 5
                            else if (module.moduleId == 12)
                                module.moduleId = -213
                        }
                        FilterUtils.saveVipModules(list, mContext)
                        initpop()
                    }else{
                        initpop()
                    }
                }catch (e:NullPointerException){
                    initpop()
                }

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> {
                mActivity.finish()
            }
            R.id.rl_right -> {
                showPop()
            }
        }
    }


    /**
     * Requests the next page; getErrorList advances page before sending.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        Log.v("aaaa","加载更多了。。。")
        getErrorList(true)
    }

    /**
     * The popup drops below the filter button, shifted left by the button's width plus 11dp. For
     * example, a 120px button at density 2 gives an x offset of -142px.
     */
    private fun showPop() {
        filterPop?.let {
            if (filterPop != null)
                filterPop?.showAsDropDown(requireView().findViewById(R.id.rl_right), -requireView().findViewById<RelativeLayout>(R.id.rl_right).width - DensityUtils.dip2px(mContext, 11.0f), 0)
        }
    }


    //错题集列表
    override fun errorListSuccess(vo: ErrorListVo?, loadMore: Boolean) {
        if (vo?.getAs() != null) {
            // A page shorter than pageSize means there is nothing further, e.g. 7 items with
            // pageSize 10 disables load more.
            if (vo.getAs()?.size!! < pageSize) refresh_layout.setEnableLoadMore(false)
            if (loadMore) {
                // Load-more results are appended; a fresh load replaces the data and re-enables
                // load more only for a full page.
                qbankErrorListAdapter.addData(vo.getAs())
                refresh_layout.finishLoadMore()
            } else {
                qbankErrorListAdapter.setNewData(vo.getAs())
                if (vo.getAs().size >= pageSize)
                    refresh_layout.setEnableLoadMore(true)
            }
        } else {
            // A null result shows the empty layout, attached under the RecyclerView's parent, and
            // stops paging.
            val parent = requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).parent as ViewGroup
            qbankErrorListAdapter.setEmptyView(R.layout.qbank_list_empty_view, parent)
            refresh_layout.finishLoadMore()
            refresh_layout.setEnableLoadMore(false)
            // Existing items are cleared only on a fresh load, so a null page during load-more
            // keeps what is already shown.
            if (!loadMore) qbankErrorListAdapter.setNewData(null)
        }

    }

    /**
     * A failed fresh load leaves the list unchanged; only a failed load-more rolls page back so
     * the next attempt asks for the same page.
     */
    override fun errorListFailure(loadMore: Boolean) {
        if (loadMore) {
            page--
            refresh_layout.finishLoadMore()
        }
    }

    /**
     * Builds the request: a is the sku code, c the type, d the page and e the page size. Key b is
     * the subject code, or the paper id when one was passed.
     */
    fun getErrorList(loadMore: Boolean){
        val map = HashMap<String, Any>()
        map.put("a", QbankConfig.getInstance().getSkuCode())
        if (TextUtils.isEmpty(paperid)) {
            map.put("b", QbankConfig.getInstance().getSubjectCode())
        } else {
            map.put("b", paperid.toString())
        }
        map.put("c", currentType)
        if (loadMore) {
            page++
        }
        map.put("d", page)
        map.put("e", pageSize)
        presenter.getErrorList(this@QbankErrorListFragment, map,loadMore)
    }

    //获取过滤条件
    private fun getFilterDefautType(): String {
        // Joins every filter type other than -1, each followed by a comma. For example, types 3, 5
        // and -1 give "3,5,".
        var str = ""
        for (filter in FilterUtils.getFilterItems(mContext)) {
            if (filter.type != -1)
                str += "${filter.type}" + ","
        }
        return str
    }

    /**
     * Maps a numeric filter type to its list title; an unknown type gets the generic title.
     */
    private fun getDefaultTitle(type: Int): String {
        var title: String
        title =
                when (type) {
                    FilterType.homeworkType() -> "家庭作业错题"
                    FilterType.chapterType() -> "章节错题"
                    FilterType.pastPaperType() -> "历年真题卷错题"
                    FilterType.internalPaperType() -> "内部押题卷错题"
                    FilterType.specialType() -> "专项错题"
                    FilterType.mockExamType() -> "模考大赛错题"
                    FilterType.examPointType() -> "考点错题"
                    FilterType.quickPracticeType() -> "刷一刷错题"
                    FilterType.predictedPaperType() -> "押题卷错题"
                    else -> "错题集"
                }

        return title
    }

    /**
     * After a successful removal, the list reloads from the first page so the removed item
     * disappears.
     */
    override fun removeSuccess() {
        page = 1
        initDate()
    }
}
