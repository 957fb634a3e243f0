/*
 * Shows a paged list of collected questions with a type filter. CollectListPresenter runs the
 * requests and reports back through collectListSuccess, collectListFailure and removeSuccess. The
 * filter type is fixed in onCreateView before any load, and onResume then loads page 1. Load-more
 * raises page before the request, and a failed load-more lowers it again. The filter popup is
 * built only after the subject-list request in initVipModule succeeds, so until then the right
 * button opens nothing.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.library.util.DensityUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.core.QbankConfig
import com.evdanix.qbankbase.core.QbankCourseInfo
import com.evdanix.qbankbase.core.QbankDataRequest
import com.evdanix.qbankbase.adpater.QbankCollectListAdapter
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.CollectListVo
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.observer.ResultObserver
import com.evdanix.qbankbase.utils.ErrorListFilterPopHelper
import com.evdanix.qbankbase.utils.FilterClickListener
import com.evdanix.qbankbase.utils.FilterUtils
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.base.QbankBaseFragment
import com.evdanix.qbankbase.ui.qbanklist.contract.CollectListContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.CollectListPresenter
import com.evdanix.qbankbase.view.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.qbank_fragment_collect_list.*

class QbankCollectListFragment : QbankBaseFragment(), View.OnClickListener, CollectListContract.CollectListView, OnLoadMoreListener {
    // getCollectList(true) increments page itself, so this needs no page handling of its own.
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        getCollectList(true)
    }

    // Undoes the increment from getCollectList so the next load-more asks for the same page again;
    // a failed first-page load leaves page and list untouched.
    override fun collectListFailure(loadMore: Boolean) {
        if (loadMore) {
            page--
            refresh_layout.finishLoadMore()
        }

    }

    // A page shorter than pageSize counts as the last one: with pageSize 10, a 7-item reply
    // disables load-more. A full first page turns load-more back on after an earlier short or
    // empty result had turned it off.
    override fun collectListSuccess(vo: CollectListVo?, loadMore: Boolean) {
        if (vo?.list != null) {
            if(vo.list.size<pageSize){
                refresh_layout.setEnableLoadMore(false)
            }
            if (loadMore) {
                qbankCollectListAdapter.addData(vo.list)
                refresh_layout.finishLoadMore()
            } else {
                qbankCollectListAdapter.setNewData(vo.list )
                if(vo.list.size>=pageSize) {
                    refresh_layout.setEnableLoadMore(true)
                }
            }

        } else {
            // A null reply or null list shows the empty view. A first-page load also clears the
            // adapter, while a load-more keeps the items already shown.
            qbankCollectListAdapter.setEmptyView(R.layout.qbank_list_empty_view, qbank_rc_collect_list.parent as ViewGroup)
            if (!loadMore) {
                qbankCollectListAdapter.setNewData(null)
            }
            refresh_layout.finishLoadMore()
            refresh_layout.setEnableLoadMore(false)
        }
    }

    private lateinit var mView: View
    // 1-based page index, sent as "d"; it is reset to 1 before every full reload and incremented
    // only for load-more.
    private var page = 1
    private val pageSize = 10
    private lateinit var mMessageDialog: MessageDialog
    // When non-empty, this hides the filter button, fixes the type to the paper type and replaces
    // the subject code as request value "b".
    private var paperid: String?=null
    // Used only when paperid is empty.
    private var defaultType: String?=null
    private val presenter = CollectListPresenter(this)
    // Sent as "c". It holds either one type number or the comma-joined list from
    // getFilterDefautType, and it is set on every branch of onCreateView.
    private lateinit var currentType: String
    // Stays null until initVipModule's request succeeds; showPop ignores clicks before that.
    private var filterPop: PopupWindow? = null

    private lateinit var qbankCollectListAdapter: QbankCollectListAdapter

    // Assigned in initView, so callbacks that use it must not run before onViewCreated.
    private lateinit var refresh_layout:SmartRefreshLayout

    private var collectListFilterPop = ErrorListFilterPopHelper()
    // Picks currentType by priority: the paper type when paperid is given, otherwise the
    // defaultType argument, otherwise all filter types. Throws if inflater is null.
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater!!.inflate(R.layout.qbank_fragment_collect_list, container, false)
        mMessageDialog= MessageDialog(mContext)
        if (arguments != null) {
            paperid = arguments!!.getString("QBANK_PRIMARY_KEY")
            defaultType = arguments!!.getString("QBANK_DEFAULT_TYPE")
        }
        if (!TextUtils.isEmpty(paperid)) {
            currentType = ErrorListFilterPopHelper.getPaperType().toString()
        } else if (!TextUtils.isEmpty(defaultType)) {
            currentType = defaultType!!
        } else currentType = getFilterDefautType()
        return mView
    }

    // initView must run before initListener, because the listeners use the adapter and
    // refresh_layout it creates.
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mView)
        initListener()
        initVipModule()
    }

    private fun initpop() {
        filterPop = collectListFilterPop.createFilterPop(mContext, object : FilterClickListener {
            override fun onFilterSelected(type: Int) {
                selectedFilter(type)
                if (filterPop != null) {
                    filterPop!!.dismiss()
                }
            }

        })
    }

    // A type of -1 selects all filter types and any other value selects that single type, so 5
    // gives "5". Either way the list restarts at page 1 and replaces the adapter data.
    fun selectedFilter(type: Int) {
        if (type == -1) {
            currentType = getFilterDefautType()
        } else {
            currentType = type.toString()
        }
        page = 1
        getCollectList(false)
    }

    // Reloads page 1 every time the fragment resumes, so the list is refreshed when returning from
    // QbankAnswerActivity.
    override fun onResume() {
        super.onResume()
        page = 1
        initDate()
    }

    private fun initView(view: View) {
        if (TextUtils.isEmpty(paperid)) {
            rl_right.visibility = View.VISIBLE
        } else {
            rl_right.visibility = View.GONE
        }
        bar_title.text = "收藏夹"
        // The action bar shows only when QBANK_IS_SHOW_LIST_TITLE is passed as true.
        if(arguments!=null&& arguments!!.getBoolean("QBANK_IS_SHOW_LIST_TITLE",false)) {
            qbank_collect_list_action_bar.visibility=View.VISIBLE
        }else{
            qbank_collect_list_action_bar.visibility=View.GONE
        }
        iv_bar_right.setImageResource(R.drawable.qbank_home_lb)

        qbank_rc_collect_list.layoutManager = LinearLayoutManager(mContext)
        qbankCollectListAdapter = QbankCollectListAdapter()
        qbank_rc_collect_list.adapter=qbankCollectListAdapter
        refresh_layout = view.findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout
    }


    private fun initListener() {
        action_bar_back.setOnClickListener(this)
        rl_right.setOnClickListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        qbankCollectListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Assumes every adapter item is a CollectListItem; any other item type would throw
                // here.
                val item=adapter!!.getItem(position) as CollectListVo.CollectListItem
                // Items whose e is -1 are not opened. Instead, confirming the dialog sends a
                // removal built from the item's c, d, f and a, with "g" fixed at 2. A successful
                // removal reloads the list through removeSuccess.
                if(item.e==-1){
                    mMessageDialog.setMessage("该题已被下架")
                    mMessageDialog.setConfirmButton("确认",object :MessageDialog.DialogConfirmListener{
                        override fun onConfirm(di: DialogInterface?) {
                            val map = HashMap<String, Any>()
                            map["a"] = QbankConfig.getInstance().skuCode
                            map["b"] = QbankConfig.getInstance().subjectCode
                            map["c"] = item.c
                            map["d"] = item.d
                            map["e"] = item.f
                            map["f"] = item.a
                            map["g"] = 2
                            presenter.removeCollect(this@QbankCollectListFragment, map)
                        }
                    })
                    mMessageDialog.show()
                }else{
                    // Opens the answer screen with source 7. The item's d and a are passed as
                    // strings, and its c is passed unchanged.
                    val intent=Intent(mContext,QbankAnswerActivity::class.java)
                    intent.putExtra("QBANK_COLLECT_PAPER_ID",item.d.toString())
                    intent.putExtra("QBANK_COLLECT_PAPER_TYPE_CODE",item.c)
                    intent.putExtra("QBANK_PAPER_SOURCE",7)
                    intent.putExtra("QBANK_PRIMARY_KEY",item.a.toString())
                    startActivity(intent)
                }

            }

        })

    }

    private fun initDate() {
        getCollectList(false)
    }

    override fun onClick(v: View?) {
       when(v?.id){
           // Closes the whole host activity, not just this fragment.
           R.id.action_bar_back->{
               activity!!.finish()
           }

           R.id.rl_right->{
               showPop()
           }


       }
    }

    private fun showPop() {
        if (filterPop != null) {
            // The x offset is minus the button width minus 11dp, so the popup's left edge sits
            // that far left of rl_right's left edge.
            filterPop?.showAsDropDown(rl_right, -rl_right.width - DensityUtils.dip2px(mContext, 11f), 0)
        }

    }




   // The map keys hold the sku, the subject code or paperid, the type, the page and the page size.
   // For example, from page 1 a load-more sends page 2, and if it fails collectListFailure sets
   // page back to 1.
   private fun getCollectList(loadmore: Boolean) {
        val map: MutableMap<String, Any> = HashMap()
        map["a"] = QbankConfig.getInstance().skuCode
        if (TextUtils.isEmpty(paperid)) {
            map["b"] = QbankConfig.getInstance().subjectCode
        } else {
            map["b"] = paperid.toString()
        }
        map["c"] = currentType
        if (loadmore) page++
        map["d"] = page
        map["e"] = pageSize
        presenter.loadCollectList(bindToLifecycle(),map,loadmore)
    }



    // Joins every filter type except -1, each followed by a comma: types -1, 1 and 2 give "1,2,".
    private fun getFilterDefautType(): String {
        val string = StringBuilder()
        val filter = FilterUtils.getFilterItems(mContext)
        for (type in filter) {
            if (type.type != -1) {
                string.append(type.type.toString() + ",")
            }
        }
       return string.toString()
    }

    // After a removal, reloads from page 1 so the removed item disappears.
    override fun removeSuccess() {
        page=1
        initDate()
    }

    // Fetches the subject list and keeps only the VIP modules of its first entry. It renumbers
    // their moduleId in place, saves them, and then builds the filter popup on every success path.
    private fun initVipModule() {
        QbankDataRequest().getSubjectList(this,QbankCourseInfo.getSku(),QbankCourseInfo.getCourseId(),0, object :ResultObserver<ASList<Subject>>(){
            override fun onSuccess(t: ASList<Subject>) {
                try {
                    // firstOrNull and orEmpty turn an empty list into no modules, and the
                    // NullPointerException catch still builds the popup.
                    val module = t.`as`.firstOrNull()?.modules.orEmpty()
                    val modules = module.filter { it.isVipModule }
                    if (!modules.isEmpty()) {
                        modules.forEach{
                            // Each module is matched only once, so one rewritten from 15 to 10 is
                            // not then turned into 2 by the 10 branch. Ids not listed keep their
                            // value.
                            when (it.moduleId) {
                                15 -> {
                                    it.moduleId = 10
                                }
                                13 -> {
                                    it.moduleId = 8
                                }
                                10 -> {
                                    it.moduleId = 2
                                }
                                11 -> {
                                    it.moduleId = 3
                                }
                                14 -> {
                                    it.moduleId = 5
                                }
                                12 -> {
                                    it.moduleId = -213
                                }
                            }
                        }
                        FilterUtils.saveVipModules(modules, mContext)
                        initpop()
                    } else {
                        initpop()
                    }
                }catch (e:NullPointerException){
                    initpop()
                }
            }
        })

    }

}
