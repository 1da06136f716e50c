/*
 * Requests one page of diamond records from MerchantApi and publishes the result on
 * recordsLiveData for the fragment to observe. A successful call posts the returned list and a
 * failed one posts null, so observers must treat null as failure.
 */
package com.calmevel.merchant.page.user.fragment

import androidx.lifecycle.MutableLiveData
import com.calmevel.merchant.bean.DiamondRecordBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class QuGemDetailedFragmentViewModel : BaseViewModel() {

    private val apiService = getDefaultApiService(MerchantApi::class.java)
    /**
     * Nullable so that a failure can be signalled with null.
     */
    val recordsLiveData = MutableLiveData<List<DiamondRecordBean>?>()

    fun diamondDetail(
        type: Int,
        date: String?,
        pageNum: Int,
        pageSize: Int
    ) {
        safeApiRequest<List<DiamondRecordBean>> {
            setApi {
                apiService.getDiamondDetail(type, date, pageNum, pageSize)
            }
            //显示loading框
            onLoading {
                showLoading()
            }
            //发送数据
            onSuccess { data ->
                recordsLiveData.postValue(data)
            }
            // The message and code are dropped, and only the null reaches the fragment.
            onFailed { msg, code ->
                recordsLiveData.postValue(null)
            }
            //隐藏loading框
            onHideLoading {
                dismissLoading()
            }
        }
    }

}
