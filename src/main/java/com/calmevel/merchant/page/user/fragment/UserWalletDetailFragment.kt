/*
 * A fragment that lists the records of one wallet ledger, picked by the "type" argument (0, 1 or
 * 2), one month at a time, with an optional category filter. initData builds the month picker,
 * attaches the adapter and routes every filter click to onViewClicked. lazyInit runs the first
 * onRefresh. createdObserve subscribes to the ViewModel data and success streams for the chosen
 * type. Each loaded page goes through dealData, which appends it to applyRecordBeans, the list the
 * adapter shows, and advances pageNum. Every filter change writes screenType or date and then
 * calls onRefresh, which resets pageNum to 0 so the next page replaces the list.
 */
package com.calmevel.merchant.page.user.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.calmevel.common.R as CommonR
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.ApplyRecordBean
import com.calmevel.merchant.databinding.FragmentUserWalletDetailBinding
import com.calmevel.merchant.page.user.adapter.ApplyRecordAdapter
import com.vallario.base.fragment.BaseFragment
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

class UserWalletDetailFragment :
    BaseFragment<UserWalletDetailFragmentViewModel, FragmentUserWalletDetailBinding>() {
    private var emptyView: View? = null
    /**
     * Lets lazyInit trigger the first load only once, even if lazyInit runs again.
     */
    var isFirstLoad = true
    /**
     * The month sent to the ViewModel, in "yyyy-MM" form; it starts at the current month and is
     * changed only by the picker's confirm button.
     */
    private var date: String? = null
    private var pvTime: TimePickerView? = null
    /**
     * Set by the picker's select callback, which fires when returnData is called; the confirm
     * handler then reads it.
     */
    private var selectDate: Date? = null
    /**
     * Backing list passed to the adapter, so changes here take effect after notifyDataSetChanged.
     */
    private val applyRecordBeans = mutableListOf<ApplyRecordBean>()

    /**
     * Lazy, so requireActivity and type are read only on first use, after the fragment is
     * attached.
     */
    private val applyRecordAdapter: ApplyRecordAdapter by lazy {
        ApplyRecordAdapter(
            requireActivity(),
            applyRecordBeans, type
        )
    }

    /**
     * Index of the next page to request; dealData advances it and onRefresh resets it to 0.
     */
    private var pageNum = 0 //页码
    private val pageSize = 20    //每页显示条目个数

    // 列表类型，取自参数 "type"
    private val type by lazy {
        arguments?.getInt("type", 0) ?: 0
    }

    /**
     * Sent as the screen filter on every request; selectPayType also writes its pay value here.
     */
    private var screenType = 0  //0-全部 3-提现 7-兑换 9-交易 99-其他
    private var PAYTYPE_ALL = 0    // 支付方式只针对提现填写 0-全部 1-微信 2-支付宝
    private var SCREENTYPE_ALL = 0
    private val SCREENTYPE_WITHDRAW = 3
    private val SCREENTYPE_OTHER = 99
    private val SCREENTYPE_EXCHANGE = 7
    private val SCREENTYPE_BUSINESS = 9
    private val PAYTYPE_WECHAT = 1
    private val PAYTYPE_ALI = 2

    override fun initData() {
        initSelectData()
        viewBinding.recycleList.layoutManager = LinearLayoutManager(context)
        // Emptied before the adapter is attached, so a view rebuilt from an earlier load starts
        // blank.
        applyRecordBeans.clear()
        viewBinding.recycleList.adapter = applyRecordAdapter
        viewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        viewBinding.llDate.setOnClickListener { onViewClicked(it) }
        viewBinding.llType.setOnClickListener { onViewClicked(it) }
        viewBinding.ivTypeAll.setOnClickListener { onViewClicked(it) }
        viewBinding.ivTypeWithDraw.setOnClickListener { onViewClicked(it) }
        viewBinding.ivTypeOther.setOnClickListener { onViewClicked(it) }
        viewBinding.closeTypeSelect.setOnClickListener { onViewClicked(it) }
        viewBinding.closePayTypeSelect.setOnClickListener { onViewClicked(it) }
        viewBinding.ivPayTypeAll.setOnClickListener { onViewClicked(it) }
        viewBinding.ivPayTypeWechat.setOnClickListener { onViewClicked(it) }
        viewBinding.ivPayTypeAli.setOnClickListener { onViewClicked(it) }
        viewBinding.ivTypeExchange.setOnClickListener { onViewClicked(it) }
        viewBinding.ivTypeBusiness.setOnClickListener { onViewClicked(it) }
    }

    override fun lazyInit() {
        if (isFirstLoad) {
            isFirstLoad = false
            onRefresh()
        }
    }

    /**
     * 初始化选择器
     */
    private fun initSelectData() {
        screenType = SCREENTYPE_ALL
        date = TimeUtils.date2String(Date(), "yyyy-MM")
        viewBinding.tvDateSelected.text = TimeUtils.date2String(Date(), "yyyy.MM")
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar.set(year, month, day) with a zero-based month, so the earliest month offered is
        // January 2019; endDate stays at now, so the range ends at the current month.
        startDate[2019, 0] = 1
        pvTime =
            TimePickerBuilder(
                this.requireContext()
            ) { date: Date?, v: View? ->
                selectDate = date;
            }.setLayoutRes(
                R.layout.Y
            ) { v: View ->
                val tvSubmit = v.findViewById<TextView>(R.id.tvConfirm)
                val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                // returnData must run first, because it fires the select callback that fills
                // selectDate; reading selectDate before it would use the previous pick.
                tvSubmit.setOnClickListener {
                    // 先回传选中的日期，再刷新列表
                    pvTime!!.returnData()
                    date =
                        TimeUtils.date2String(
                            selectDate,
                            "yyyy-MM"
                        )
                    onRefresh()
                    viewBinding.ivDateSelected.setImageResource(CommonR.drawable.c)
                    viewBinding.tvDateSelected.text =
                        TimeUtils.date2String(
                            selectDate,
                            "yyyy.MM"
                        )
                    pvTime!!.dismiss()
                }
                // Cancel only closes the picker, leaving date and the list unchanged.
                tvCancel.setOnClickListener { pvTime!!.dismiss() }
            }
                .setTextColorCenter(-0x1000000)
                .setTextColorOut(-0x666667)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.5f)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setContentTextSize(19)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
    }

    override fun createdObserve() {
        // Each branch shows the summary views for one ledger and wires the same three pieces: a
        // data observer that feeds dealData, a load-more callback that requests page pageNum, and
        // a success observer that stops the refresh spinner.
        if (type == 0) {
            viewBinding.tvIncome.visibility = View.VISIBLE
            viewBinding.tvPay.visibility = View.VISIBLE
            viewBinding.tvWithDraw.visibility = View.GONE
            viewModel.coinRecordData.observe(viewLifecycleOwner, Observer { bean ->
                viewBinding.tvIncome.text = "收入:" + Math.round(bean.income) + "个"
                viewBinding.tvPay.text = "支出:" + Math.round(bean.expenditure) + "个"
                dealData(bean.list)
            })
            viewBinding.recycleList.setOnLoadMore {
                viewModel.getCoinRecord(
                    type,
                    screenType,
                    date,
                    pageNum,
                    pageSize
                )
            }
            viewModel.coinRecordSuccess.observe(
                viewLifecycleOwner
            ) { success ->
                viewBinding.refreshLayout.finishRefresh()
                if (!success) {
                    // A failed request leaves pageNum at 0 only if it was a refresh, because
                    // successful pages increment it. pageNum is then set to the number of pages
                    // already in the list, so load-more resumes after them: 45 items gives 45 / 20
                    // + 1 = 3, and 40 items gives 2.
                    if (pageNum == 0) {
                        pageNum = if (applyRecordBeans.size % pageSize == 0) {
                            applyRecordBeans.size / pageSize
                        } else {
                            applyRecordBeans.size / pageSize + 1
                        }
                    }
                }
            }
        } else if (type == 1) {
            viewBinding.tvIncome.visibility = View.VISIBLE
            viewBinding.tvPay.visibility = View.VISIBLE
            viewBinding.tvWithDraw.visibility = View.GONE
            // The category filter is hidden for this ledger, and onViewClicked opens no filter
            // panel for type 1.
            viewBinding.llType.visibility = View.GONE
            viewModel.gemRecordData.observe(viewLifecycleOwner, Observer { bean ->
                viewBinding.tvIncome.text = "收入:" + Math.round(bean.income) + "个"
                viewBinding.tvPay.text = "支出:" + Math.round(bean.expenditure) + "个"
                dealData(bean.list)
            })
            viewBinding.recycleList.setOnLoadMore {
                viewModel.getGemRecord(
                    type,
                    screenType,
                    date,
                    pageNum,
                    pageSize
                )
            }
            viewModel.gemRecordSuccess.observe(
                viewLifecycleOwner
            ) { success ->
                viewBinding.refreshLayout.finishRefresh()
                if (!success) {
                    if (pageNum == 0) {
                        pageNum = if (applyRecordBeans.size % pageSize == 0) {
                            applyRecordBeans.size / pageSize
                        } else {
                            applyRecordBeans.size / pageSize + 1
                        }
                    }
                }
            }
        } else if (type == 2) {
            viewBinding.tvIncome.visibility = View.GONE
            viewBinding.tvPay.visibility = View.GONE
            viewBinding.tvWithDraw.visibility = View.VISIBLE
            viewModel.accountRecordData
                .observe(viewLifecycleOwner, Observer { bean ->
                    viewBinding.tvWithDraw.text =
                        "本月提现￥${BigDecimal(bean.expenditure.toString()).setScale(2, BigDecimal.ROUND_DOWN).toFloat()}"
                    dealData(bean.list)
                })
            viewBinding.recycleList.setOnLoadMore {
                viewModel.getAccountRecord(
                    type,
                    screenType,
                    date,
                    pageNum,
                    pageSize
                )
            }
            viewModel.accountRecordSuccess
                .observe(viewLifecycleOwner) { success ->
                    viewBinding.refreshLayout.finishRefresh()
                    if (!success) {
                        if (pageNum == 0) {
                            pageNum = if (applyRecordBeans.size % pageSize == 0) {
                                applyRecordBeans.size / pageSize
                            } else {
                                applyRecordBeans.size / pageSize + 1
                            }
                        }
                    }
                }
        }
    }

    /**
     * Merges one page into the list. Page 0 replaces the existing rows and shows the empty view if
     * nothing came back. A non-empty page is tagged with this fragment's type, appended, and moves
     * pageNum forward by one.
     */
    private fun dealData(list: ArrayList<ApplyRecordBean>?) {
        if (pageNum == 0) {
            applyRecordBeans.clear()
        }
        // Needed because an empty page returns before the adapter is notified below, so the
        // cleared rows would otherwise stay on screen.
        if (pageNum == 0 && list.isNullOrEmpty()) {
            applyRecordBeans.clear()
            applyRecordAdapter.notifyDataSetChanged()
            showEmpty()
        }
        // An empty later page keeps pageNum and the load-more state unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEach {
            // Each record takes this fragment's type, overwriting whatever value the record
            // carried.
            it.type = type
        }
        applyRecordBeans.addAll(list)
        applyRecordAdapter.notifyDataSetChanged()
        // Load-more stays on only after a full page: 20 items keeps it on, 13 turns it off.
        viewBinding.recycleList.setLoadMoreEnabled(list.size == pageSize)
        if (applyRecordBeans.isEmpty()) {
            showEmpty()
        } else {
            hideEmpty()
        }
        pageNum++
    }

    fun setEmptyView(view: View?) {
        emptyView = view
    }

    fun getEmptyView(): View? {
        return emptyView
    }

    /**
     * Inflates the ViewStub R.id.I once and keeps the result in emptyView; later calls only make
     * it visible. Returns early when the fragment has no view.
     */
    fun showEmpty() {
        if (view == null) return
        // The lock is the class object, so it is shared by every instance of this fragment.
        synchronized(UserWalletDetailFragment::class.java) {
            if (emptyView == null) {
                val root = viewBinding.root
                val vbEmpty = root.findViewById<ViewStub>(R.id.I)
                if (vbEmpty != null) emptyView = vbEmpty.inflate()
            }
            emptyView?.visibility = View.VISIBLE
        }
    }

    fun hideEmpty() {
        if (emptyView != null) {
            emptyView!!.visibility = View.GONE
        }
    }

    /**
     * Requests page 0 for the current screenType and date; any type other than 0, 1 or 2 requests
     * nothing.
     */
    fun onRefresh() {
        pageNum = 0
        if (type == 0) {
            viewModel.getCoinRecord(type, screenType, date, pageNum, pageSize)
        } else if (type == 1) {
            viewModel.getGemRecord(type, screenType, date, pageNum, pageSize)
        } else if (type == 2) {
            viewModel.getAccountRecord(type, screenType, date, pageNum, pageSize)
        }
    }

    /**
     * Dispatches the filter clicks registered in initData: opening the picker or a panel, closing
     * a panel, or choosing a category or pay option.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.L0 -> {
                viewBinding.clTypeSelect.visibility = View.GONE
                viewBinding.clPayTypeSelect.visibility = View.GONE
                viewBinding.ivTypeSelected.setImageResource(CommonR.drawable.c)
                viewBinding.ivDateSelected.setImageResource(CommonR.drawable.d)
                // Both filter panels are closed before the month picker opens, so the two never
                // show together.
                pvTime!!.show()
            }
            R.id.M0 -> {
                // Type 0 opens the category panel, type 2 opens the pay panel, and any other type
                // only changes the icon.
                if (type == 0) {
                    viewBinding.clTypeSelect.visibility = View.VISIBLE
                } else if (type == 2) {
                    viewBinding.clPayTypeSelect.visibility = View.VISIBLE
                }
                viewBinding.ivTypeSelected.setImageResource(CommonR.drawable.d)
            }
            R.id.D0 -> {
                selectType(SCREENTYPE_ALL, "全部");
            }
            R.id.I0 -> {
                selectType(SCREENTYPE_WITHDRAW, "提现");
            }
            R.id.G0 -> {
                selectType(SCREENTYPE_OTHER, "其他");
            }
            R.id.F0 -> {
                selectType(SCREENTYPE_EXCHANGE, "兑换");
            }
            R.id.E0 -> {
                selectType(SCREENTYPE_BUSINESS, "交易");
            }
            R.id.u -> {
                viewBinding.clTypeSelect.visibility = View.GONE
                viewBinding.ivTypeSelected.setImageResource(CommonR.drawable.c)
            }
            R.id.t -> {
                viewBinding.clPayTypeSelect.visibility = View.GONE
                viewBinding.ivTypeSelected.setImageResource(CommonR.drawable.c)
            }
            R.id.B0 -> {
                selectPayType(PAYTYPE_ALL, "全部");
            }
            R.id.C0 -> {
                selectPayType(PAYTYPE_WECHAT, "微信");
            }
            R.id.A0 -> {
                selectPayType(PAYTYPE_ALI, "支付宝");
            }
        }
    }

    /**
     * Closes the pay panel, shows the chosen label, stores the value in screenType and reloads
     * from page 0.
     */
    private fun selectPayType(payTypeAll: Int, type: String) {
        viewBinding.clPayTypeSelect.visibility = View.GONE
        viewBinding.ivTypeSelected.setImageResource(CommonR.drawable.c)
        viewBinding.tvTypeSelected.text = type
        screenType = payTypeAll
        onRefresh()
    }

    /**
     * Same flow as selectPayType, but for the category panel; here the Int parameter named type
     * shadows the fragment's type property.
     */
    private fun selectType(type: Int, all: String) {
        viewBinding.clTypeSelect.visibility = View.GONE
        viewBinding.ivTypeSelected.setImageResource(CommonR.drawable.c)
        viewBinding.tvTypeSelected.text = all
        screenType = type
        onRefresh()
    }

    companion object {
        /**
         * Stores type in the arguments Bundle, which the lazy type property reads back; without it
         * type falls back to 0.
         */
        fun newInstance(type: Int): UserWalletDetailFragment {
            val fragment =
                UserWalletDetailFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
