/*
 * Shows a paged list of diamond records filtered by record type and by year-month, with the data
 * loaded through QuGemDetailedFragmentViewModel. Choosing a type, confirming a month in the picker
 * or pulling to refresh resets paging through refreshNetData. Load-more advances pageNum before it
 * calls getListDataFromNet. Results come back on recordsLiveData: a non-null list is merged into
 * mDatas, and null closes the pending refresh or load-more as failed. mDatas is the same list
 * instance the adapter holds, so each change to it is followed by notifyDataSetChanged.
 */
package com.calmevel.merchant.page.user.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmevel.common.R.drawable
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.DiamondRecordBean
import com.calmevel.merchant.databinding.ActivityQuGemDetailedBinding
import com.calmevel.merchant.page.user.adapter.QuGemDetailedListAdapter
import com.calmevel.merchant.widget.EmptyView
import com.calmevel.router.RouterManage
import com.vallario.base.fragment.BaseFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * 趣宝明细Fragment
 */
class QuGemDetailedFragment : BaseFragment<QuGemDetailedFragmentViewModel, ActivityQuGemDetailedBinding>() {
    /**
     * Sent with each request. It is reset to 0 on refresh, raised before a load-more request and
     * lowered again if that request fails.
     */
    private var pageNum = 0//页码 从0开始
    private val pageSize = 20 //页长
    /**
     * Created in initRv and handed to the adapter as its backing list. The non-null assertions in
     * the success handler rely on initRv having run first.
     */
    private var mDatas: ArrayList<DiamondRecordBean>? = null
    private var mQuGemDetailedListAdapter: QuGemDetailedListAdapter? = null
    /**
     * The month filter, sent to the server in yyyy-MM form. initUi sets it to the current month,
     * and confirming the picker replaces it.
     */
    private var mCurrentDate: String? = null
    /**
     * Set by the picker's select callback, which fires when returnData is called on confirm.
     */
    private var mSelectDate: Date? = null  //选中的时间
    /**
     * These record-type values go unchanged into the type argument of diamondDetail: -1 for all, 0
     * for pay and 1 for recharge.
     */
    private val RECORD_TYPE_ALL = -1 //全部
    private var RECORD_TYPE_PAY = 0  //付款
    private val RECORD_TYPE_RECHARGE = 1 //充值
    /**
     * initUi sets this to RECORD_TYPE_ALL before any request, and selectType overwrites it.
     */
    var mClassifyType = 0
    private var mPvTime: TimePickerView? = null

    /**
     * initUi runs first so that mClassifyType and mCurrentDate hold values before a request can
     * read them.
     */
    override fun initData() {
       initUi()
        initRefresh()
        initRv()
    }

    override fun createdObserve() {
        // The view model reports a failed request as null, so null goes to the error path and the
        // list is left as it is.
        viewModel.recordsLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it != null) {
                handleRefreshLayoutWhenResponseSuccess(mQuGemDetailedListAdapter, mDatas, it)
            } else {
                handleRefreshLayoutWhenResponseError()
            }
        }
    }

    /**
     * Requests the first page with the filters set in initUi.
     */
    override fun lazyInit() {
        getListDataFromNet()
    }


    //刷新当前页面
    private fun refreshNetData(){
        // Clearing the no-more-data flag lets load-more work again after an earlier page came back
        // empty.
        pageNum = 0
        viewBinding.refreshLayout.setNoMoreData(false)
        getListDataFromNet()
    }

    private fun getListDataFromNet() {
        viewModel.diamondDetail(mClassifyType, mCurrentDate, pageNum, pageSize)
    }

    /**
     * Only a pending refresh or load-more is closed here. A failure on the lazy first load, or
     * after a filter change, leaves the list and the layout untouched. On a load-more failure
     * pageNum steps back, so the next pull asks for the same page again; for example, if page 2
     * fails, pageNum returns to 1.
     */
    private fun handleRefreshLayoutWhenResponseError() {
        if (viewBinding.refreshLayout.state == RefreshState.Refreshing) {
            viewBinding.refreshLayout.finishRefresh(false)
        } else if (viewBinding.refreshLayout.state == RefreshState.Loading) {
            if (pageNum > 0) {
                pageNum--
            }
            viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * 网络响应成功后-刷新状态处理和数据更新
     * @param adapter
     * @param dataArray
     * @param newData
     */
    private fun <T> handleRefreshLayoutWhenResponseSuccess(adapter: BaseQuickAdapter<*,*>?, dataArray: MutableList<T>?, newData: List<T>?) {
        //请求数据成功后通知刷新和重新加载状态
        if (viewBinding.refreshLayout.state == RefreshState.Loading) {//上拉加载处理方式
            // An empty page during load-more marks the end of the data. pageNum keeps its raised
            // value.
            if (newData == null || newData.size == 0) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewBinding.refreshLayout.finishLoadMore(true)
                // Appends after the existing rows, so page 1 follows page 0's 20 rows.
                dataArray!!.addAll(newData)
                adapter!!.notifyDataSetChanged()
            }
        } else {  //刷新数据状态和下拉刷新操作
            // A pull-to-refresh and a request made outside the layout (lazy load, type or month
            // change) both replace the whole list. Only the pull-to-refresh case also has a
            // refresh animation to close.
            if (viewBinding.refreshLayout.state == RefreshState.Refreshing) {
                viewBinding.refreshLayout.finishRefresh(true)
                dataArray!!.clear()
                if (newData != null) {
                    dataArray.addAll(newData)
                }
                adapter!!.notifyDataSetChanged()
            } else {
                dataArray!!.clear()
                if (newData != null) {
                    dataArray.addAll(newData)
                }
                adapter!!.notifyDataSetChanged()
            }
        }

    }

    private fun initRefresh() {
        viewBinding.refreshLayout.setOnRefreshListener { mRefreshLayout ->
            refreshNetData()
        }
        // pageNum is raised before the request, so the request asks for the next page. The error
        // handler undoes the step if the request fails.
        viewBinding.refreshLayout.setOnLoadMoreListener { mRefreshLayout ->
            pageNum++
            getListDataFromNet()
        }
    }

    private fun initRv() {
        mDatas = ArrayList<DiamondRecordBean>()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter keeps this same list, so later edits to mDatas appear after
        // notifyDataSetChanged.
        mQuGemDetailedListAdapter = QuGemDetailedListAdapter(mDatas!!)
        mQuGemDetailedListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.Q2) {
                // Opens a route that carries the tapped row's tradeNo as a query parameter.
                RouterManage.executeRouter(context, "qugame://game.com/pddRefund" + "?tradeNo=" + mDatas!![position].tradeNo)
            }
        }
        // The adapter shows this view while mDatas is empty.
        mQuGemDetailedListAdapter?.setEmptyView(EmptyView(requireContext()))
        viewBinding.recyclerView.adapter = mQuGemDetailedListAdapter
    }

    private fun initUi() {
        viewBinding.closeTypeSelect.setOnClickListener {
            viewBinding.llTypeSelect.visibility = View.GONE
            viewBinding.ivTypeSelected.setImageResource(drawable.ic_arrow_down)
        }
        viewBinding.llAllType.setOnClickListener {
            selectType(RECORD_TYPE_ALL,"全部")
        }
        viewBinding.llIncomePay.setOnClickListener {
            selectType(RECORD_TYPE_PAY,"付款")
        }
        viewBinding.llTypeRecharge.setOnClickListener {
            selectType(RECORD_TYPE_RECHARGE,"充值")
        }
        // Closes the type panel, so the type panel and the date picker are not open together.
        viewBinding.llDate.setOnClickListener {
            //图片恢复旋转转态
            viewBinding.llTypeSelect.visibility = View.GONE
            viewBinding.ivTypeSelected.setImageResource(drawable.ic_arrow_down)
            viewBinding.ivDateSelected.setImageResource(drawable.ic_arrow_up)
            // mPvTime is built at the end of initUi, so this click depends on initUi having
            // finished.
            mPvTime!!.show()
        }
        viewBinding.llType.setOnClickListener {
            viewBinding.llTypeSelect.visibility = View.VISIBLE
            viewBinding.ivTypeSelected.setImageResource(drawable.ic_arrow_up)
        }
        mClassifyType = RECORD_TYPE_ALL
        // The default is the current month, formatted as yyyy-MM for the request and as MM月 for
        // the label.
        mCurrentDate = TimeUtils.date2String(Date(), "yyyy-MM")
        viewBinding.tvDateSelected.text = TimeUtils.date2String(Date(), "MM月")
        //时间选择器 ，自定义布局
        var startDate: Calendar = Calendar.getInstance()
        var endDate: Calendar = Calendar.getInstance()
        // Calendar months count from 0, so 0 is January. The picker range runs from that first day
        // up to now.
        startDate.set(2019, 0, 1)
        mPvTime = TimePickerBuilder(context, { date: Date?, v: View? -> //选中事件回调
            mSelectDate = date
        })
            .setLayoutRes(R.layout.Y) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tvConfirm)
                val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                tvSubmit.setOnClickListener {
                    // returnData fires the select callback, which sets mSelectDate. It must run
                    // before mSelectDate is formatted on the lines below.
                    mPvTime!!.returnData()
                    mCurrentDate = TimeUtils.date2String(mSelectDate, "yyyy-MM")
                    //恢复图片旋转状态
                    viewBinding.ivDateSelected.setImageResource(drawable.ic_arrow_down)
                    viewBinding.tvDateSelected.text = TimeUtils.date2String(mSelectDate, "MM月")
                    mPvTime!!.dismiss()
                    // The new month applies from page 0.
                    refreshNetData()
                }
                tvCancel.setOnClickListener {
                    mPvTime!!.dismiss()
                }
            }
            .setTextColorCenter(-0xe3dfd4).setTextColorOut(-0x5c5a57).setContentTextSize(16)
            .setLineSpacingMultiplier(2.5f)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setContentTextSize(16)
            .setOutSideCancelable(true).isCyclic(false)
            .setDate(endDate).setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
    }

    /**
     * Used by all three type rows. It closes the panel, shows the chosen label, stores the type
     * and reloads from page 0.
     */
    private fun selectType(recordType: Int, typeName:String) {
        viewBinding.llTypeSelect.visibility = View.GONE
        viewBinding.ivTypeSelected.setImageResource(drawable.ic_arrow_down)
        viewBinding.tvTypeSelected.text = typeName
        mClassifyType = recordType
        refreshNetData()
    }
}
