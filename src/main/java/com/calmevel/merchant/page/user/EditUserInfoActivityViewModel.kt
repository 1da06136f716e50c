/*
 * Sends profile edits to MerchantApi and, after an edit succeeds, fetches the profile again so
 * observers of profileData receive the stored values; only the edit request shows and hides the
 * loading indicator.
 */
package com.calmevel.merchant.page.user

import androidx.lifecycle.MutableLiveData
import com.calmevel.merchant.bean.UserProfileBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class EditUserInfoActivityViewModel : BaseViewModel() {


    private val apiService: MerchantApi = getDefaultApiService(MerchantApi::class.java)

    val profileData = MutableLiveData<UserProfileBean>()

    /**
     * The map is sent to the API as given and no local profile is changed, so the screen only
     * updates when the follow-up fetch succeeds.
     */
    fun editUserProfile(map: HashMap<String, Any>) {
        safeApiRequest {
            api = {
                apiService.editUserProfile(map)
            }
            onLoading {
                showLoading()
            }
            onSuccessEmptyData {
                // Reload the profile once the edit has been saved
                getUserProfile()
            }
            onHideLoading {
                dismissLoading()
            }
        }
    }

    fun getUserProfile() {
        safeApiRequest {
            api = {
                apiService.getUserProfile()
            }
            onSuccess {
                profileData.value = it
            }
        }
    }

}
