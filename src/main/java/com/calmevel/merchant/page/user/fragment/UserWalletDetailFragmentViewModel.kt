/*
 * Loads paged wallet record lists from the merchant API and passes them to observers through pairs
 * of LiveData fields. Each of the three loaders sends the same five arguments through
 * safeApiRequest. The coin and gem loaders call getAccountRecord202510, and the account loader
 * calls getAccountRecord. On a non-null body a loader posts the bean to its data field and then
 * true to its success flag. On a null body it posts only false.
 */
package com.calmevel.merchant.page.user.fragment

import androidx.lifecycle.MutableLiveData
import com.calmevel.merchant.bean.UserWalletDetailBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class UserWalletDetailFragmentViewModel : BaseViewModel() {

    /**
     * Created once per ViewModel and shared by all three loaders.
     */
    private val apiService: MerchantApi = getDefaultApiService(MerchantApi::class.java)

    val coinRecordData = MutableLiveData<UserWalletDetailBean>()
    val coinRecordSuccess = MutableLiveData<Boolean>()

    fun getCoinRecord(
        type: Int,
        screenType: Int,
        date: String?,
        pageNum: Int,
        pageSize: Int
    ) {
        safeApiRequest {
            setApi {
                apiService.getAccountRecord202510(type,screenType,date,pageNum,pageSize)
            }
            onSuccessEmptyData({
                if (it != null) {
                    // The bean is posted before the flag, so an observer reacting to true can
                    // already read the new bean.
                    coinRecordData.postValue(it!!)
                    coinRecordSuccess.postValue(true)
                }else{
                    // A null body leaves the data field unchanged, so it still holds the previous
                    // bean.
                    coinRecordSuccess.postValue(false)
                }

            })
        }
    }

    val gemRecordData = MutableLiveData<UserWalletDetailBean>()
    val gemRecordSuccess = MutableLiveData<Boolean>()
    fun getGemRecord(
        type: Int,
        screenType: Int,
        date: String?,
        pageNum: Int,
        pageSize: Int
    ) {
        safeApiRequest {
            setApi {
                // This is the same request as getCoinRecord; only the LiveData pair it fills
                // differs.
                apiService.getAccountRecord202510(type,screenType,date,pageNum,pageSize)
            }
            onSuccessEmptyData({
                if (it != null) {
                    gemRecordData.postValue(it!!)
                    gemRecordSuccess.postValue(true)
                }else{
                    gemRecordSuccess.postValue(false)
                }

            })
        }
    }

    val accountRecordData = MutableLiveData<UserWalletDetailBean>()
    val accountRecordSuccess = MutableLiveData<Boolean>()
    fun getAccountRecord(
        type: Int,
        screenType: Int,
        date: String?,
        pageNum: Int,
        pageSize: Int
    ) {
        safeApiRequest {
            setApi {
                // This uses a different endpoint from the coin and gem loaders but takes the same
                // arguments and handles results the same way.
                apiService.getAccountRecord(type,screenType,date,pageNum,pageSize)
            }
            onSuccessEmptyData({
                if (it != null) {
                    accountRecordData.postValue(it!!)
                    accountRecordSuccess.postValue(true)
                }else{
                    accountRecordSuccess.postValue(false)
                }

            })
        }
    }

}
