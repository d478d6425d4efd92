/*
 * Declares the backend's HTTP endpoints as suspend Retrofit functions that return Response
 * wrappers, and builds the client that serves them. create builds an OkHttp client whose first
 * interceptor adds the stored session token and the device language to outgoing URLs. The Chuck
 * inspector runs after it, and the client is handed to Retrofit with Gson conversion against
 * apiHost. The token is read from Preferences on each request, so a session saved after
 * authorization applies to later calls without rebuilding the client.
 */
package com.ixritec.common.network

import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.AuthorizeResponseDto
import com.ixritec.common.network.models.BonusCodeUseResponseDto
import com.ixritec.common.network.models.CashbackResponseDto
import com.ixritec.common.network.models.CodeResponseDto
import com.ixritec.common.network.models.DeviceInfoBody
import com.ixritec.common.network.models.DirectLinkResponseDto
import com.ixritec.common.network.models.EventsResponseDto
import com.ixritec.common.network.models.PromoTrackResponseDto
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.chest.ChestInfoDto
import com.ixritec.common.network.models.chest.ChestResultDto
import com.ixritec.common.network.models.cybersport.CybersportStartRequest
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.profile.UserResponseDto
import com.ixritec.common.network.models.withdrawal.FbAuthRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalResponseDto
import com.ixritec.common.util.preferences.Preferences
import com.readystatesoftware.chuck.ChuckInterceptor
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface Api {

    companion object {
        /**
         * Base URL for Retrofit, and also the prefix the interceptor matches full request URLs
         * against, so it must keep its trailing slash.
         */
        private const val apiHost = "https://api.rewards-service.example/"
        private const val appPath = "frtnt"
        private const val authorizePath = "$appPath/authorize"
        /**
         * Because matching uses contains, this prefix also matches any longer path that starts
         * with it, such as the authorize path.
         */
        private const val fbAuthorizePath = "$appPath/auth"
        private const val offersTrackingPath = "offers/trackings"

        fun create(): Api {
            // Appends the session token and language to every request except the auth endpoints
            val filter = object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val original = chain.request()

                    // Read per request rather than captured once, so logging in or out takes
                    // effect on the next call.
                    val token = Preferences.activeSessionId.getString()
                    val url = original.url().toString()

                    // Auth calls are skipped so that auth, which sends its own id_token, does not
                    // get a second one. With no token stored, the request passes through
                    // untouched.
                    if (!token.isNullOrBlank() && !url.contains(apiHost + authorizePath) && !url.contains(apiHost + fbAuthorizePath)) {
                        // Tracking endpoints expect the token under a different parameter name.
                        // For example, completeTrackedPromo(7) becomes
                        // ".../offers/trackings/7/complete?sessionId=<token>&lang=en".
                        val tokenParam = if (url.contains(apiHost + offersTrackingPath)) {
                            "sessionId"
                        } else {
                            "id_token"
                        }
                        // Only the language part of the default locale is sent, e.g. "de" for
                        // de_DE.
                        val lang = Locale.getDefault().language

                        // Parameters are appended, so any existing query parameters such as
                        // read_news stay in front of them.
                        val modifiedUrl = original.url().newBuilder().addQueryParameter(tokenParam, token).addQueryParameter("lang", lang).build()
                        return chain.proceed(original.newBuilder().url(modifiedUrl).build())
                    }

                    return chain.proceed(original)
                }
            }

            // Order matters: the token filter is added first, so the Chuck inspector records the
            // rewritten URL that is actually sent.
            val client = OkHttpClient.Builder().addInterceptor(filter).addInterceptor(ChuckInterceptor(IxriTecApplication.context)).build()

            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(apiHost)
                .build()

            return retrofit.create(Api::class.java)
        }
    }

    /**
     * The properties map becomes extra query parameters next to referrer. If a token is already
     * stored, the interceptor also appends id_token and lang.
     */
    @POST("$appPath/signup")
    suspend fun signUp(
        @Body body: DeviceInfoBody,
        @Query("referrer") referrer: String,
        @QueryMap properties: Map<String, String>
    ): Response<UserResponseDto>

    @GET(authorizePath)
    suspend fun auth(
        @Query("fcm_token") fcmToken: String?,
        @Query("id_token") googleIdToken: String?
    ): Response<AuthorizeResponseDto>

    @POST(fbAuthorizePath)
    suspend fun facebookAuth(
        @Body request: FbAuthRequest
    ): Response<AuthorizeResponseDto>

    @GET("$appPath/account")
    suspend fun getProfile(
        @Query("read_news") readNews: Boolean,
        @Query("get_blacklist") needBlackLists: Boolean?,
        @Query("readEvents") readEvents: Boolean?
    ): Response<UserResponseDto>

    /**
     * Calls a caller-supplied URL instead of a path relative to apiHost. The interceptor still
     * applies, since it only excludes the auth paths.
     */
    @GET
    suspend fun getDirectLink(
        @Url url: String
    ): Response<DirectLinkResponseDto>

    @GET("$appPath/bonus-code/use")
    suspend fun useBonusCode(
        @Query("code") code: String
    ): Response<BonusCodeUseResponseDto>

    /**
     * With before left null, the parameter is dropped; without a limit argument, at most 50
     * records are requested.
     */
    @GET("withdrawals/v2")
    suspend fun getWithdrawals(
        @Query("limit") limit: Int = 50,
        @Query("before") before: Int?,
        @Query("success") isHistory: Boolean
    ): Response<WithdrawalResponseDto>

    @GET("$appPath/events")
    suspend fun getEvents(
        @Query("before") before: Long?
    ): Response<EventsResponseDto>

    @GET("$appPath/agreement/accept")
    suspend fun acceptAgreement(
    ): Response<BaseResponse>

    @POST("offers/trackings/{trackingId}/complete")
    suspend fun completeTrackedPromo(
        @Path("trackingId") trackingId: Int
    ): Response<PromoTrackResponseDto>

    @GET("$appPath/chest/info")
    suspend fun getChestInfo(): Response<ChestInfoDto>

    @GET("$appPath/chest/attempt")
    suspend fun sendChestAttempt(): Response<ChestResultDto>

    @POST("withdrawals/v2")
    suspend fun createWithdrawal(
        @Body body: WithdrawalRequest
    ): Response<WithdrawalResponseDto>

    @POST("withdrawals/v2/{id}/take")
    suspend fun takeWithdrawalCode(
        @Path("id") id: Long
    ): Response<CodeResponseDto>

    @POST("withdrawals/v2/{id}/activate")
    suspend fun activateWithdrawalCode(
        @Path("id") id: Long
    ): Response<CodeResponseDto>

    /**
     * A leading slash resolves from the host root; since apiHost has no path of its own, this
     * gives the same URL as a relative path.
     */
    @POST("/cashback/start")
    suspend fun cashbackStart(): Response<CashbackResponseDto>

    @POST("/cashback/take")
    suspend fun cashbackTake(): Response<CashbackResponseDto>

    @GET("/cashback")
    suspend fun cashbackState(): Response<CashbackResponseDto>

    @GET("track")
    suspend fun saveAndroidTracking(
        @Query("advertising_id") advertisingId: String,
        @Query("android_id") androidId: String,
        @Query("ref") referrer: String?
    ): Response<BaseResponse>

    /**
     * The result is a JSON array converted directly to a list, not wrapped in a response object.
     */
    @GET("/twitch/streams")
    suspend fun cybersportStreams(
        @Query("limit") limit: Int = 10
    ): Response<List<CybersportUserResponse>>

    @POST("/twitch/start")
    suspend fun cybersportStart(
        @Body body: CybersportStartRequest
    ): Response<CybersportUserResponse>

    @GET("/twitch/streams/{id}")
    suspend fun cybersportGetStreamData(
        @Path("id") streamerTwitchId: String
    ): Response<CybersportUserResponse>

    @GET("/twitch/tournament/top")
    suspend fun cybersportTop(): Response<List<CybersportUserResponse>>

}
