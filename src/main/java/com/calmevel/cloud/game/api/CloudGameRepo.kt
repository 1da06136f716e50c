/*
 * Wraps the cloud-game HTTP endpoints for the SDK, reading dataId, token and orderId from
 * CloudGameSDK.configBean at call time instead of taking them as parameters. The upload,
 * authorization check, pre-renewal and order query launch on CloudGameSDK.scope with
 * Dispatchers.IO and report through callbacks, while the license and config fetches are suspend
 * functions that return the payload or null. Every response except the VPN config and order status
 * passes through handleResultCode before its success flag is read. Failures are caught, printed,
 * and turned into null, a false callback or a toast.
 */
package com.calmevel.cloud.game.api

import android.text.TextUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.bean.NetworkData
import com.calmevel.cloud.game.bean.VpnConfigBean
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.vallario.network.request.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.cloud.game.bean.CloudGameConfigBean

/**
 * 云游戏
 */
class CloudGameRepo {
    // 接口服务实例
    private val apiService by lazy {
        // Built once on first use with the host as it stands then; an unset host becomes an empty
        // string, and later changes to CloudGameSDK.host are not picked up.
        ApiRequest.getApiService(
            CloudGameSDK.host ?: "",
            CloudGameApi::class.java
        )
    }

    /**
     * Compared by string equality with NetworkData.code in handleResultCode; that check does not
     * consult isSucceed.
     */
    private val successCode = "1000001"

    // 上传数据
    fun uploadData(cid: String?) {
        CloudGameSDK.scope.launch(Dispatchers.IO) {
            try {
                val bean = CloudGameSDK.configBean
                val dataId = bean?.dataId ?: ""
                val token = bean?.token ?: ""
                val orderId = bean?.orderId

                // 托管类型
                val launchType = bean?.launchType ?: LaunchTypeEnum.云游戏托管
                // Maps the enum to the number sent to the server: 云游戏托管 gives 1, 租号 gives 2, any
                // other value 0, and a missing config defaults to 1.
                val launchTypeNum = when (launchType) {
                    LaunchTypeEnum.云游戏托管 -> 1
                    LaunchTypeEnum.租号 -> 2
                    else -> 0
                }
                // An empty orderId is sent as null, the same as an absent one, while a null cid is
                // sent as an empty string.
                apiService.startReported(cid ?: "", dataId, token, launchTypeNum, if (TextUtils.isEmpty(orderId)) null else orderId)
            }catch (e: Exception){
                // Errors are only printed; the caller gets no signal that the upload failed.
                e.printStackTrace()
            }
        }
    }

    // 设备授权检测
    fun checkAuthorizeStatus(callback: (Boolean, String) -> Unit) {
        CloudGameSDK.scope.launch(Dispatchers.IO) {
            try {
                val dataId = CloudGameSDK.configBean?.dataId ?: ""
                val token = CloudGameSDK.configBean?.token ?: ""
                // Missing config values are sent as empty strings rather than skipping the
                // request.
                val networkData = apiService.checkErrorRelieve(dataId, token)
                handleResultCode(networkData)
                if (networkData.isSucceed) {
                    // The callback runs on the IO thread here, including when the request throws.
                    callback.invoke(true, "")
                } else {
                    // A null desc yields an empty message, so the caller can receive false with
                    // "".
                    callback.invoke(false, networkData.desc ?: "")
                }
            }catch (e: Exception){
                e.printStackTrace()
                // Any exception in the block ends here, and the fixed message replaces any server
                // description.
                callback.invoke(false, "托管失败，请稍后再试")
            }
        }
    }

    // 根据不同类型获取授权许可证
    suspend fun getAuthLicense(id: String, launchType: Int): CloudGameConfigBean? {
        return try {
            // launchType is passed through unchanged, unlike uploadData, which derives its number
            // from the enum.
            val networkData = apiService.getAuthLicense(id, launchType)
            handleResultCode(networkData)
            // Success needs both the flag and a non-null payload; a successful response with no
            // data still toasts desc and returns null.
            if (networkData.isSucceed && networkData.data != null) {
                networkData.data
            } else {
                // The toast runs on whatever dispatcher the caller uses, since this function,
                // unlike getVpnConfig, does not switch context itself.
                ToastUtils.showShort(networkData.desc)
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("托管服务启动失败，请重试")
            null
        }
    }

    // 获取上号配置
    suspend fun getRentLicense(
        id: String,
    ): CloudGameConfigBean? {
        return try {
            // Same flow as getAuthLicense, with only the id sent and a different failure toast.
            val networkData = apiService.getRentLicense(id)
            handleResultCode(networkData)
            if (networkData.isSucceed && networkData.data != null) {
                networkData.data
            } else {
                ToastUtils.showShort(networkData.desc)
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("上号服务启动失败，请重试")
            null
        }
    }

    suspend fun getTrustConfig(
        licenseId: String,
    ): CloudGameConfigBean? {
        return try {
            // Same success rule as getAuthLicense: flag plus non-null data, otherwise toast desc
            // and return null.
            val networkData = apiService.getTrustConfig(licenseId)
            handleResultCode(networkData)

            if (networkData.isSucceed && networkData.data != null) {
                networkData.data
            } else {
                ToastUtils.showShort(networkData.desc)
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("托管服务启动失败，请重试")
            null
        }
    }

    suspend fun getVpnConfig(): VpnConfigBean? {
        // Switches to IO itself, so callers may call it from Main; neither the code nor the
        // success flag is checked, only data is returned, which may be null.
        return withContext(Dispatchers.IO) {
            try {
                apiService.getVpnConfig().data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    // 返回码匹配时交由SDK处理
    private fun handleResultCode(networkData: NetworkData<*>?) {
        // A null response or any other code does nothing; the hook runs before callers read
        // isSucceed.
        if (networkData?.code == successCode) {
            CloudGameSDK.onResultCode()
        }
    }

    /**
     * 预续租
     */
    fun preRenewal() {
        CloudGameSDK.scope.launch(Dispatchers.IO) {
            try {
                val orderId = CloudGameSDK.configBean?.orderId ?: ""
                // The second argument is always 2 and an absent order id is sent as an empty
                // string; beyond the result-code check the response is discarded.
                val networkData = apiService.preRenewOrder(orderId, 2)
                handleResultCode(networkData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 查询订单状态
     * @param callback 第一个参数 订单是否可继续游戏（未结束）； 第二个参数 提示信息
     */
    fun queryOrderStatus(callback: (Boolean, String) -> Unit) {
        CloudGameSDK.scope.launch(Dispatchers.IO) {
            try {
                val orderId = CloudGameSDK.configBean?.orderId ?: ""
                val token = CloudGameSDK.configBean?.token ?: ""

                // With no order id there is no request; the caller is told play may not go on.
                if (TextUtils.isEmpty(orderId)) {
                    // Callbacks in this method are posted to Main, unlike checkAuthorizeStatus, so
                    // UI code can run in them directly.
                    CloudGameSDK.scope.launch(Dispatchers.Main) {
                        callback.invoke(
                            false,
                            CloudGameSDK.getContextString(R.string.stringMessage)
                        )
                    }
                    // Leaves only the IO coroutine; the Main launch above is already queued and
                    // still delivers.
                    return@launch
                }

                // 订单状态 0:已结束
                val data = apiService.getOrderStatus(orderId, token)
                if (data.isSucceed) {
                    val status = data.data
                    // Status 0 means ended: it, or a null status, stops play with the message.
                    if (status != null && status != 0) {
                        CloudGameSDK.scope.launch(Dispatchers.Main) {
                            callback.invoke(true, "")
                        }
                    } else {
                        CloudGameSDK.scope.launch(Dispatchers.Main) {
                            callback.invoke(
                                false,
                                CloudGameSDK.getContextString(R.string.stringMessage)
                            )
                        }
                    }
                } else {
                    // A failed response gives the same false and message as an ended order, so the
                    // caller cannot tell them apart.
                    CloudGameSDK.scope.launch(Dispatchers.Main) {
                        callback.invoke(
                            false,
                            CloudGameSDK.getContextString(R.string.stringMessage)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CloudGameSDK.scope.launch(Dispatchers.Main) {
                    // Network or parse errors also report the order as not playable, with the same
                    // message.
                    callback.invoke(false, CloudGameSDK.getContextString(R.string.stringMessage))
                }
            }
        }
    }
}
