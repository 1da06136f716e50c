/*
 * Fetches the header icon list and the user profile, and submits profile edits. Each call goes
 * through safeApiRequest and publishes its result into its own LiveData, which the screen
 * observes.
 */
package com.calmevel.merchant.page.user

import androidx.lifecycle.MutableLiveData
import com.calmevel.merchant.bean.UserProfileBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class UserHeaderActivityViewModel : BaseViewModel() {

    private val apiService = getDefaultApiService(MerchantApi::class.java)

    val icons = MutableLiveData<List<String>>()

    /**
     * Only a successful response changes icons. Because it is assigned through value, the success
     * callback must run on the main thread.
     */
    fun loadUserHeaderIcon() {
        safeApiRequest({
            setApi {
                apiService.getHeadIcon()
            }
            onSuccess {
                icons.value = it
            }
        })
    }

    val profile = MutableLiveData<UserProfileBean>()

    fun loadUserProfile() {
        safeApiRequest({
            setApi {
                apiService.getUserProfile()
            }
            onSuccess {
                profile.value = it
            }
        })
    }

    val editResult = MutableLiveData<String>()

    /**
     * The map is passed to the API unchanged, so its keys and values must already match what
     * editUserProfile accepts.
     */
    fun editUserProfile(map: HashMap<String, Any>) {
        safeApiRequest({
            setApi {
                apiService.editUserProfile(map)
            }
            onSuccessEmptyData {
                // The empty string only signals that the edit succeeded. Assigning value notifies
                // active observers even when the value is unchanged, so a second successful edit
                // fires again.
                editResult.value = ""
            }
        })
    }
}
