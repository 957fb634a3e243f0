/*
 * A fragment that shows practice records in a two-column grid, filtered by one record type that
 * the user picks from a dropdown popup. On view creation the default type is read from the first
 * filter item, views and click handlers are bound, a subject request is sent whose callback builds
 * the popup, and the records for the current type are loaded. onResume loads the list again, and
 * the presenter hands the results back through pagerListSuccess. The popup stays null until the
 * subject request succeeds, and choiceType holds the type to reload with.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.library.util.DensityUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.core.QbankConfig
import com.evdanix.qbankbase.core.QbankCourseInfo
import com.evdanix.qbankbase.core.QbankDataRequest
import com.evdanix.qbankbase.adpater.TestRecordAdapter
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.observer.ResultObserver
import com.evdanix.qbankbase.utils.ErrorListFilterPopHelper
import com.evdanix.qbankbase.utils.FilterClickListener
import com.evdanix.qbankbase.utils.FilterUtils
import com.evdanix.qbankbase.ui.base.QbankBaseFragment
import com.evdanix.qbankbase.ui.qbanklist.contract.RecordListContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.TestRecordPresenter

class QbankTestRecordFragment : QbankBaseFragment(), View.OnClickListener, RecordListContract.RecordListView {

    /**
     * Only delegates to the base fragment, so nothing in this fragment reacts to that result.
     */
    override fun sepecialPracticeScuccess(list: PaperList?) {
        super.sepecialPracticeScuccess(list)
    }

    private lateinit var rl_right: RelativeLayout
    private lateinit var action_bar_back: LinearLayout
    private lateinit var bar_title: TextView
    private lateinit var iv_bar_right: ImageView
    private lateinit var qbank_tv_type: TextView
    private lateinit var qbank_rc_test_record: RecyclerView
    private lateinit var mView: View
    private lateinit var qbankTestRecordAdapter: TestRecordAdapter
    private var listFilterPop = ErrorListFilterPopHelper()
    /**
     * Null until initpop runs in the subject-list callback, so tapping the right button before
     * then shows nothing.
     */
    private var filterPop: PopupWindow? = null
    /**
     * Built with this fragment as its view, so loaded records come back through pagerListSuccess.
     */
    private val presenter = TestRecordPresenter(this)
    /**
     * Stays -1 only until onViewCreated replaces it with the first filter item's type.
     */
    private var choiceType: Int = -1
    private lateinit var qbank_action_bar_list: View

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater!!.inflate(R.layout.qbank_activity_test_record, container, false)
        return mView
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before initDate runs, so the first load uses the default type rather than
        // -1.
        choiceType = getFilterDefautType()
        initView()
        initListener()
        initVipModule()
        // On first display the list is also requested again by onResume, which runs after this.
        initDate()
    }

    private fun initpop() {
        filterPop = listFilterPop.createFilterPop(activity, object : FilterClickListener {
            override fun onFilterSelected(position: Int) {
                selectedFilter(position)
                filterPop?.dismiss()
            }
        })

    }

    /**
     * Called from the popup with the chosen filter type; it relabels the header, remembers the
     * type and reloads the list.
     */
    fun selectedFilter(clickItem: Int) {
        if (clickItem == ErrorListFilterPopHelper.FilterType.chapterType()) {
            qbank_tv_type.text = "章节测试"
        } else if (clickItem == ErrorListFilterPopHelper.FilterType.examPointType()) {
            qbank_tv_type.text = "考点练习"
        } else if (clickItem == ErrorListFilterPopHelper.FilterType.specialType()) {
            qbank_tv_type.text = "专项练习"
        } else if (clickItem == ErrorListFilterPopHelper.FilterType.quickPracticeType()) {
            qbank_tv_type.text = "刷刷题"
        } else if (clickItem == ErrorListFilterPopHelper.FilterType.internalPaperType()) {
            qbank_tv_type.text = "内部押题卷"
        } else if (clickItem == ErrorListFilterPopHelper.FilterType.pastPaperType()) {
            qbank_tv_type.text = "历年真题卷"
        }
        // Reached even when the type matched no branch, in which case the label keeps its old text
        // but the list is still reloaded for that type.
        choiceType = clickItem
        getList(clickItem)
    }

    private fun initView() {
        bar_title = mView.findViewById(R.id.bar_title) as TextView
        qbank_tv_type = mView.findViewById(R.id.qbank_tv_type) as TextView
        iv_bar_right = mView.findViewById(R.id.iv_bar_right) as ImageView
        qbank_rc_test_record = mView.findViewById(R.id.qbank_rc_test_record) as RecyclerView
        action_bar_back = mView.findViewById(R.id.action_bar_back) as LinearLayout
        rl_right = mView.findViewById(R.id.rl_right) as RelativeLayout
        qbank_action_bar_list = mView.findViewById(R.id.qbank_record_list_action_bar) as View

        // Missing arguments or a missing key count as false and hide the action bar.
        if (arguments?.getBoolean("QBANK_IS_SHOW_LIST_TITLE", false) == true) {
            qbank_action_bar_list.visibility = View.VISIBLE
        } else {
            qbank_action_bar_list.visibility = View.GONE
        }
        bar_title.text = "做题记录"
        qbank_tv_type.text = getFilterDefautText()
        iv_bar_right.setImageResource(R.drawable.qbank_home_lb)
        // Two columns, so records are laid out in pairs per row.
        qbank_rc_test_record.layoutManager = GridLayoutManager(activity, 2)
        qbankTestRecordAdapter = TestRecordAdapter()
        qbank_rc_test_record.adapter = qbankTestRecordAdapter
    }

    private fun getFilterDefautText(): CharSequence? {
        // Assumes the filter list is non-empty. Otherwise this throws.
        val list = FilterUtils.getFilterItems(activity)
        return list[0].name
    }

    /**
     * Reads the same first filter item as getFilterDefautText, so the initial label and the
     * initial type belong together.
     */
    private fun getFilterDefautType(): Int {
        val list = FilterUtils.getFilterItems(activity)
        return list[0].type
    }

    private fun initListener() {
        action_bar_back.setOnClickListener(this)
        rl_right.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back closes the whole host activity, not just this fragment.
            R.id.action_bar_back -> activity.finish()
            R.id.rl_right ->
                showPop()
        }
    }

    private fun initDate() {
        getList(choiceType)
    }

    override fun onResume() {
        super.onResume()
        initDate()
    }

    /**
     * Used for the first load, for each resume and for each filter change, always with the type
     * passed in.
     */
    private fun getList(type: Int) {
        // The adapter is given the type before the request is sent, so it already knows the filter
        // when data arrives.
        qbankTestRecordAdapter.setFilterType(type)
        val params = HashMap<String, Any>()
        params["a"] = QbankConfig.getInstance().skuCode
        params["b"] = QbankConfig.getInstance().subjectCode
        params["c"] = type
        params["d"] = 0
        params["f"] = 1
        presenter.loadRecords(bindToLifecycle(), params)
    }

    private fun showPop() {
        // The x offset moves the popup left by the anchor width plus 11 dp; for example, a 120 px
        // wide anchor on a screen where 11 dp is 33 px gives an offset of -153 px below the
        // anchor.
        filterPop?.showAsDropDown(rl_right, -rl_right.width - DensityUtils.dip2px(activity, 11f), 0)
    }


    override fun pagerListSuccess(paperList: PaperList?) {
        // The empty view is set again on each result and hosted in the RecyclerView's parent, so
        // it can show when no data is set.
        qbankTestRecordAdapter.setEmptyView(R.layout.qbank_list_empty_view, qbank_rc_test_record.parent as ViewGroup)
        // A null result and a null paperList both clear the adapter with null.
        if (paperList?.paperList != null) {
            qbankTestRecordAdapter.setData(paperList.paperList)
        } else {
            qbankTestRecordAdapter.setData(null)
        }
    }

    private fun initVipModule() {
        // The popup is built only inside this success callback, so it exists only once this
        // request succeeds.
        QbankDataRequest().getSubjectList(this, QbankCourseInfo.getSku(), QbankCourseInfo.getCourseId(), 0, object : ResultObserver<ASList<Subject>>() {
            override fun onSuccess(subjectASList: ASList<Subject>) {
                try {
                    // Only VIP modules of the first entry are kept; no entry gives none. A null
                    // list lands in the catch below, which still builds the popup.
                    val vipModules = subjectASList.`as`.firstOrNull()?.modules.orEmpty().filter { it.isVipModule }
                    // Both branches build the popup; VIP modules are saved first only when there
                    // are some.
                    if (vipModules.isNotEmpty()) {
                        // Remap VIP module ids before saving them as the filter list
                        for (vipModule in vipModules) {
                            // Each module is matched once, so a module with id 15 ends as 10 and
                            // is not remapped again to 2. Ids not listed keep their value, and the
                            // change is made on the module objects themselves before they are
                            // saved.
                            when (vipModule.moduleId) {
                                15 -> vipModule.moduleId = 10
                                13 -> vipModule.moduleId = 8
                                10 -> vipModule.moduleId = 2
                                11 -> vipModule.moduleId = 3
                                14 -> vipModule.moduleId = 5
                                12 -> vipModule.moduleId = -213
                            }
                        }
                        FilterUtils.saveVipModules(vipModules, activity)
                        initpop()
                    } else {
                        initpop()
                    }
                } catch (e: NullPointerException) {
                    initpop()
                }
            }
        })
    }
}
