package api.upload;

import com.calmevel.common.network.ResponseBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 图片上传Api
 */
public interface ImageUploadApi {
    /**
     * 图片上传
     */
    @Multipart
    @POST("/api/common/uploadImage")
    Object uploadImage(@Part("type") RequestBody requestBody, @Part MultipartBody.Part imageBody, Continuation<? super ResponseBean<String>> continuation);
}
