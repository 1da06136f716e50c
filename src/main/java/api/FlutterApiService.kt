package api

import com.calmevel.common.bean.ResponseBean
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The requests the Flutter side sends through the send_request channel method, to any path of the
 * API.
 */
interface FlutterApiService {
    @POST
    suspend fun post(@Url url: String, @Body body: JsonObject): ResponseBean<JsonElement>

    @GET
    suspend fun get(@Url url: String, @QueryMap params: Map<String, String>): ResponseBean<JsonElement>

    @POST
    suspend fun postQuery(@Url url: String, @QueryMap params: Map<String, String>): ResponseBean<JsonElement>
}
