package api

import com.calmevel.common.bean.ResponseBean
import com.calmevel.update.bean.SysConfigBean
import retrofit2.http.GET

/**
 * 通用接口：系统配置（含版本更新信息）
 */
interface ApiService {

    @GET("/api/sys/getSysConfig")
    suspend fun getSysConfig(): ResponseBean<SysConfigBean>
}
