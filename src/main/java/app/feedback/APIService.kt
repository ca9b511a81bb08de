package app.feedback

import app.settings.LanguagePreferences
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's server: feedback, and the private library's PIN with its recovery e-mail. Its base
 * URL is the setting "key_server_url" (no host is named in the code).
 */
interface APIService {
    @FormUrlEncoded
    @POST("feedback")
    suspend fun sendFeedback(
        @Field("package_name") packageName: String,
        @Field("category") category: String,
        @Field("message") message: String,
        @Field("time") time: Long,
        @Field("security") security: String,
    ): ResponseBody

    /** Stores the PIN and recovery e-mail of this user. */
    @FormUrlEncoded
    @POST("pin/save")
    suspend fun savePin(@Field("user_id") userId: String, @Field("email") email: String, @Field("pin") pin: String): ResponseBody

    /** Asks the server to send this user's PIN to the e-mail. */
    @FormUrlEncoded
    @POST("pin/send")
    suspend fun sendPin(@Field("user_id") userId: String, @Field("email") email: String): ResponseBody

    companion object {
        const val KEY_SERVER_URL = "key_server_url"

        fun create(): APIService {
            val baseUrl = LanguagePreferences.getInstance().get("http://localhost:8080/", String::class.java, KEY_SERVER_URL)
            return Retrofit.Builder().baseUrl(baseUrl).build().create(APIService::class.java)
        }
    }
}
