/*
 * A full-screen XPopup view that shows why permissions are being requested, while the system
 * permission prompt is open. XPopup inflates the layout named by getImplLayoutId. onCreate then
 * fills one or two rows (rlItem1 and rlItem2) with a title and a description chosen by
 * permissionType. showDialog uses a builder that ignores outside touches and the back key, so the
 * view only closes when dismiss is called. PermissionRequestCallback makes that call once the
 * permission result arrives.
 */
package com.calmevel.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.calmevel.merchant.R
import com.calmevel.permission.databinding.LibPermissionDialogPermissionFullScreenBinding
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class PermissionFullScreenDialog(
    context: Context,
    private var permissionType: RxPermissionUtils.PermissionType
) : FullScreenPopupView(context) {
    companion object {
        var TAG = "PermissionFullScreenDialog"
    }

    /**
     * Bound on first access, which happens in onCreate after super.onCreate(), so popupImplView is
     * read only once XPopup has set it up.
     */
    private val binding by lazy {
        LibPermissionDialogPermissionFullScreenBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.permissionFullScreenLayout
    }

    override fun onCreate() {
        super.onCreate()
        // The when covers all eight PermissionType constants. rlItem2 is made visible only for the
        // three two-row types; the single-row types leave it at the layout's default visibility.
        when (permissionType) {
            RxPermissionUtils.PermissionType.相机 -> {
                binding.tvTitle1.text = "相机权限申请说明"
                binding.tvDesc1.text = "为了使用拍摄功能上传头像/图片/视频，需要申请相机权限。"
            }

            RxPermissionUtils.PermissionType.位置 -> {
                binding.tvTitle1.text = "位置权限申请说明"
                binding.tvDesc1.text = "我们需要获取您的位置，以便为您提供更精准的服务。"
            }

            RxPermissionUtils.PermissionType.读写存储 -> {
                binding.tvTitle1.text = "存储权限申请说明"
                binding.tvDesc1.text = "您下载/上传文件、图片，或者从相册上传头像时，需要您授权存储权限。"
            }

            RxPermissionUtils.PermissionType.手机应用列表 -> {
                binding.tvTitle1.text = "应用列表权限申请说明"
                binding.tvDesc1.text = "我们需要访问您的已安装应用列表，以帮助您检测潜在的恶意软件，并保障设备的安全。"
            }

            RxPermissionUtils.PermissionType.语音 -> {
                binding.tvTitle1.text = "麦克风权限申请说明"
                binding.tvDesc1.text = "获取麦克风权限，支持客服聊天时发送语音消息。"
            }

            // Two rows: row one explains the microphone and row two the camera, matching the
            // CAMERA and RECORD_AUDIO entries in this type's permission list.
            RxPermissionUtils.PermissionType.录制视频 -> {
                binding.tvTitle1.text = "麦克风权限申请说明"
                binding.tvDesc1.text = "获取麦克风权限，支持视频录制声音。"
                binding.rlItem2.visibility = View.VISIBLE
                binding.tvTitle2.text = "相机权限申请说明"
                binding.tvDesc2.text = "为了使用拍摄功能上传头像/图片/视频，需要申请相机权限。"
            }

            RxPermissionUtils.PermissionType.海马云 -> {
                binding.tvTitle1.text = "获取设备信息权限申请说明"
                binding.tvDesc1.text = "为保证您安全的使用App，防止信息被盗用，需要申请获取设备信息权限。"
                binding.rlItem2.visibility = View.VISIBLE
                binding.tvTitle2.text = "存储权限申请说明"
                binding.tvDesc2.text = "您下载/上传文件、图片，或者从相册上传头像时，需要您授权存储权限。"
            }

            RxPermissionUtils.PermissionType.相机和存储 -> {
                // When PermissionUtils.isGranted returns true for WRITE_EXTERNAL_STORAGE, the storage row is hidden
                // and only the camera row remains. Otherwise both rows show.
                if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    binding.rlItem1.visibility = View.GONE
                } else {
                    binding.rlItem1.visibility = View.VISIBLE
                    binding.tvTitle1.text = "存储权限申请说明"
                    binding.tvDesc1.text = "您下载/上传文件、图片，或者从相册上传头像时，需要您授权存储权限。"
                }

                // The camera row is shown whether or not storage is granted, so this type always
                // shows at least one row.
                binding.rlItem2.visibility = View.VISIBLE
                binding.tvTitle2.text = "相机权限申请说明"
                binding.tvDesc2.text = "为了使用拍摄功能上传头像，需要申请相机权限。"
            }
        }
    }

    /**
     * Must run on the UI thread. RxPermissionUtils calls it from runOnUiThreadDelayed after 300
     * ms. asCustom(this) shows this same instance, so each request gets its own dialog object.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(this)
            .show()
    }
}
