/*
 * Drives identity verification: each public method sends one request to the MerchantApi service
 * through safeApiRequest and reports the outcome by posting to a LiveData field the page observes.
 * The exception is idcardAudit, which reports through a toast and by closing the page. postValue
 * is used throughout, so results reach observers on the main thread.
 */
package com.calmevel.merchant.page.auth

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.calmevel.merchant.bean.AuthInfo
import com.calmevel.merchant.bean.IdCardAuthResultBean
import com.calmevel.merchant.bean.UserIdCardBean
import com.calmevel.merchant.expand.multipartType
import com.calmevel.merchant.expand.toFormPart
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 认证 ViewModel
 *
 * 管理以下功能：
 * - 身份证信息校验（[tradeIdCardAuth]）
 * - 认证图片上传（[uploadImageNoToast]）
 * - 已有身份信息获取（[getUserIdCard]）
 * - 认证信息获取（[getUserIdcard]）
 * - 认证提交（[idcardAudit]）
 */
class AuthViewModel : BaseViewModel() {

    private val apiService = getDefaultApiService(MerchantApi::class.java)

    /** 身份证验证结果，true=一致，false=不一致 */
    var authResult = MutableLiveData<Boolean>()

    /** 认证信息 */
    var authInfo = MutableLiveData<AuthInfo>()

    /** 用户已有的身份证信息 */
    var userIdCard = MutableLiveData<UserIdCardBean>()

    /** 图片上传成功后回传的图片 URL，空字符串表示上传失败 */
    val uploadedImageUrl = MutableLiveData<String>()

    /**
     * 校验身份证姓名与号码是否一致
     *
     * 接口调用完成后通过 [authResult] 通知结果，请求失败时视为不一致。
     *
     * @param idcard 身份证号码
     * @param name   姓名
     */
    fun tradeIdCardAuth(idcard: String, name: String) {
        safeApiRequest {
            setApi { apiService.tradeIdCardAuth(idcard, name) }
            // A null bean and a false result both post false, so observers cannot tell a mismatch
            // from an empty response.
            onSuccessEmptyData { bean ->
                authResult.postValue(bean != null && bean.result)
            }
            // A failed request also posts false, giving observers the same value as a mismatch.
            onFailed { _, _ ->
                authResult.postValue(false)
            }
        }
    }

    /**
     * 上传认证图片
     *
     * 将本地图片文件上传至服务器，
     * 上传结果（图片 URL）通过 [uploadedImageUrl] 回调通知。
     *
     * @param type       图片类型
     * @param uploadFile 待上传的图片文件
     */
    fun uploadImageNoToast(type: Int, uploadFile: File) {
        val filePart = uploadFile.toFormPart()
        // The type number is sent as its own text part next to the file part, both under the same
        // multipart form request.
        val typeBody = type.toString().toRequestBody(multipartType.toMediaType())
        safeApiRequest {
            setApi { apiService.uploadImage(typeBody, filePart) }
            onSuccess { url ->
                LogUtils.i("uploadImage", "succeed")
                uploadedImageUrl.postValue(url)
            }
            onFailed { message, _ ->
                LogUtils.i("uploadImage", "failed=$message")
                // An empty string marks failure, so observers must check for it before treating
                // the value as a URL.
                uploadedImageUrl.postValue("")
            }
        }
    }

    /**
     * 获取用户已有的身份证信息
     *
     * 结果不为空时通过 [userIdCard] 回调通知。
     */
    fun getUserIdCard() {
        safeApiRequest<UserIdCardBean> {
            setApi { apiService.getUserIdCard() }
            // A null bean posts nothing, so userIdCard keeps its previous value and observers are
            // not notified.
            onSuccessEmptyData { bean ->
                bean?.also {
                    userIdCard.postValue(it)
                }
            }
        }
    }

    /**
     * 获取认证信息
     *
     * 结果通过 [authInfo] 回调通知。
     *
     * @param type 类型
     */
    fun getUserIdcard(type: Int) {
        // No failure handler is set, so an error leaves authInfo unchanged and silent.
        safeApiRequest {
            setApi { apiService.getTeamUserIdCard(type) }
            onSuccess { info ->
                authInfo.postValue(info)
            }
        }
    }

    /**
     * 提交身份证实名认证
     *
     * 将身份证信息及图片地址提交至服务器完成认证。
     * 请求进行中通过 [showLoading] 展示加载态，
     * 成功后 Toast 提示并关闭页面。
     *
     * @param idcard          身份证号码
     * @param name            真实姓名
     * @param cardFrontImgUrl 身份证正面照片 URL
     * @param cardBackImgUrl  身份证反面照片 URL
     */
    fun idcardAudit(
        idcard: String,
        name: String,
        cardFrontImgUrl: String?,
        cardBackImgUrl: String?
    ) {
        safeApiRequest {
            setApi { apiService.submitIdCardAudit(idcard, name, cardFrontImgUrl, cardBackImgUrl) }
            // This is the only request in the class that shows a loading state.
            onLoading { showLoading() }
            // The response body is ignored, so success is accepted even with empty data.
            onSuccessEmptyData {
                toast("认证成功")
                finishPage()
            }
        }
    }
}
