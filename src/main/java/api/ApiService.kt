package api

import com.calmevel.common.bean.ResponseBean
import com.calmevel.multiapp.bean.ApplicationInfoBean
import com.calmevel.update.bean.SysConfigBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 通用接口：系统配置（含版本更新信息）
 */
internal interface ApiService {

    @GET("/api/sys/getSysConfig")
    suspend fun getSysConfig(): ResponseBean<SysConfigBean>

    /** 埋点上报：一批埋点的 JSON 数组 */
    @POST("/api/track/upload")
    suspend fun upload(@Body body: RequestBody): com.calmevel.track.bean.ResponseBean<Any>

    /** 多开启动器信息 */
    @GET("/api/multiApp/launchAppInfo")
    suspend fun launchAppInfo(): ResponseBean<ApplicationInfoBean>

    /** 多开游戏信息 */
    @GET("/api/multiApp/gameAppInfo")
    suspend fun gameAppInfo(@Query("gameId") gameId: String): ResponseBean<ApplicationInfoBean>
}
