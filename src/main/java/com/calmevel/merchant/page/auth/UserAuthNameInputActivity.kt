/*
 * Gathers a name, an ID number and photos of the front and back of an ID card, then sends them
 * together to `idcardAudit`. Each photo goes through a chain of steps: the image picker, the
 * `onActivityResult` callback, compression, then `uploadImageNoToast`. The uploaded URL returns on
 * the shared `uploadedImageUrl` stream. Because both sides use that one stream, `pickSide` must be
 * set before the upload starts, so the observer knows which field and image view to update. The
 * fields can also be prefilled from two sources. `userIdCard` supplies the text and both image
 * URLs, while `authInfo` supplies only the text.
 */
package com.calmevel.merchant.page.auth

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityUserAuthNameInputBinding
import com.calmevel.merchant.utils.ImageCompressHelper
import com.calmevel.merchant.utils.ImagePickerHelper
import com.zhihu.matisse.Matisse
import top.zibin.luban.OnCompressListener
import java.io.File

class UserAuthNameInputActivity : BaseActivity2<AuthViewModel, ActivityUserAuthNameInputBinding>() {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserAuthNameInputActivity::class.java))
        }
    }

    /**
     * Holds a server URL, taken either from prefill or from a finished upload. `submit` refuses to
     * continue while either one is empty.
     */
    var frontImageUrl: String? = null
    var backImageUrl: String? = null
    // Side of the card being uploaded: 1 = front, 2 = back
    var pickSide = 0

    override fun initData() {
        viewBinding.tvDesc.setText(getString(R.string.user_auth_name_input_desc))

        viewBinding.ivClearName.setOnClickListener { viewBinding.etName.setText("") }
        viewBinding.ivClearId.setOnClickListener { viewBinding.etId.setText("") }
        viewBinding.tvSubmit.setOnClickListener {
            submit()
        }
        // The request code is the only thing that later tells `onActivityResult` which side was
        // picked: 10001 for the front, 10002 for the back.
        viewBinding.imgCardFront.setOnClickListener {
            ImagePickerHelper.getInstance().openImagePicker(this@UserAuthNameInputActivity, 1, 10001)
        }
        viewBinding.imgCardBack.setOnClickListener {
            ImagePickerHelper.getInstance().openImagePicker(this@UserAuthNameInputActivity, 1, 10002)
        }
        // Sends two prefill requests, answered through `userIdCard` and `authInfo` in
        // `createdObserve`. Both answers write to the text fields, so whichever arrives last
        // decides what the fields show.
        viewModel.getUserIdCard()
        viewModel.getUserIdcard(2)
    }

    /**
     * Runs the checks in order. The first check that fails shows its toast and stops the submit.
     */
    fun submit() {
        if (TextUtils.isEmpty(viewBinding.etName.text.toString())) {
            ToastUtils.showShort("姓名不能为空")
            return
        }
        if (TextUtils.isEmpty(viewBinding.etId.text.toString())) {
            ToastUtils.showShort("身份证号不能为空")
            return
        }
        if (TextUtils.isEmpty(frontImageUrl)) {
            ToastUtils.showShort("请先上传身份证正面照")
            return
        }
        if (TextUtils.isEmpty(backImageUrl)) {
            ToastUtils.showShort("请先上传身份证反面照")
            return
        }
        // No loading indicator is shown here, and no result of the audit is observed in this
        // screen.
        viewModel.idcardAudit(
            viewBinding.etId.text.toString(),
            viewBinding.etName.text.toString(),
            frontImageUrl,
            backImageUrl,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled picks and unrelated request codes fall through and are ignored.
        if (resultCode == RESULT_OK && (requestCode == 10001 || requestCode == 10002) && intent != null) {
            val images = Matisse.obtainPathResult(intent)
            // Only the first selected path is used.
            if (null == images || images.size <= 0) {
                return
            }

            ImageCompressHelper.getInstance().compressImage(this@UserAuthNameInputActivity, images[0]!!, null, object : OnCompressListener {
                override fun onSuccess(state: Int, file: File?) {
                    if (null == file) {
                        return
                    }
                    // `pickSide` is set only after compression succeeds and just before the
                    // upload. Because this single field decides where the next URL goes, it
                    // reflects the most recently compressed pick.
                    if (requestCode == 10001) {
                        pickSide = 1
                    } else {
                        pickSide = 2
                    }
                    viewModel.uploadImageNoToast(6, file)
                }

                // Hides the loading indicator shown by `onStart`; no upload takes place.
                override fun onError(state: Int, throwable: Throwable?) {
                    dismissLoading()
                }

                override fun onStart() {
                    showLoading()
                }
            })
        }
    }

    override fun createdObserve() {
        // The destructuring takes the second and third components as `idcard` and `name` and skips
        // the first.
        viewModel.authInfo.observe(this) { authInfo ->
            val (_, idcard, name) = authInfo
            viewBinding.etName.setText(name)
            viewBinding.etId.setText(idcard)
        }

        // This prefill also sets both image URLs, so `submit` can succeed without new uploads.
        viewModel.userIdCard.observe(this) { userIdCardBean ->
            if (userIdCardBean != null) {
                viewBinding.etName.setText(userIdCardBean.name)
                viewBinding.etId.setText(userIdCardBean.idcard)
                backImageUrl = userIdCardBean.cardBackImgUrl
                frontImageUrl = userIdCardBean.cardFrontImgUrl
                Glide.with(this@UserAuthNameInputActivity).load(frontImageUrl).into(viewBinding.imgCardFront)
                Glide.with(this@UserAuthNameInputActivity).load(backImageUrl).into(viewBinding.imgCardBack)
            }
        }

        // An empty URL only hides the loading indicator and leaves both sides unchanged.
        viewModel.uploadedImageUrl.observe(this) { url ->
            dismissLoading()
            if (StringUtils.isEmpty(url)) {
                return@observe
            }
            if (pickSide == 1) {
                frontImageUrl = url
                Glide.with(this@UserAuthNameInputActivity).load(frontImageUrl).into(viewBinding.imgCardFront)
            } else if (pickSide == 2) {
                backImageUrl = url
                Glide.with(this@UserAuthNameInputActivity).load(backImageUrl).into(viewBinding.imgCardBack)
            }
        }
    }
}
