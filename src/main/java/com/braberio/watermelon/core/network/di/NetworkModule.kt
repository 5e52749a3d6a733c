/*
 * Builds the singleton networking graph for Hilt. The interceptors feed provideOkHttpClient, which
 * places request ID, header and token interceptors at the application level and the summary and
 * body logging at the network level. The resulting client feeds providerRetrofit, whose Retrofit
 * instance creates LePlayService, which LePlayClient then wraps. AppConstant.DOMIN_OPEN serves
 * both as the Retrofit base URL and as the "wm_open" domain registered with RetrofitUrlManager, so
 * both point at the same host.
 */
package com.braberio.watermelon.core.network.di

import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.network.BuildConfig
import com.braberio.watermelon.core.network.interceptor.CoalescingHttpLogger
import com.braberio.watermelon.core.network.interceptor.CorrelatedSummaryInterceptor
import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.service.LePlayService
import com.skydoves.sandwich.retrofit.adapters.ApiResponseCallAdapterFactory
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 网络模块
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    private const val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024L // 10MiB
    /**
     * Values are in milliseconds, so reads give up after 15 s and writes and connects after 20 s.
     */
    private const val DEFAULT_READ_TIMEOUT_MILLIS = 15_000L
    private const val DEFAULT_WRITE_TIMEOUT_MILLIS = 20_000L
    private const val DEFAULT_CONNECT_TIMEOUT_MILLIS = 20_000L

    @Provides
    @Singleton
    fun provideHeaderInterceptor(tokenManager: TokenManager): HeaderInterceptor = HeaderInterceptor(tokenManager)

    @Provides
    @Singleton
    fun provideRequestIdInterceptor(): RequestIdInterceptor = RequestIdInterceptor()

    @Provides
    @Singleton
    fun provideCorrelatedSummaryInterceptor(): CorrelatedSummaryInterceptor = CorrelatedSummaryInterceptor()

    @Provides
    @Singleton
    fun provideOkHttpClient(
        requestIdInterceptor: RequestIdInterceptor,
        headerInterceptor: HeaderInterceptor,
        tokenInterceptor: TokenInterceptor,
        correlatedSummaryInterceptor: CorrelatedSummaryInterceptor,
    ): OkHttpClient {
        // In release builds the level is NONE, so the logging interceptor passes calls through
        // without logging anything.
        val interceptor = HttpLoggingInterceptor(CoalescingHttpLogger()).apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
        // OkHttp runs application interceptors once per call, before its retry and redirect
        // handling. Network interceptors run for each network attempt, so the summary and body
        // logs can appear more than once for a redirected or retried call.
        val builder = OkHttpClient.Builder()
            .readTimeout(DEFAULT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            // 注意：Interceptor 执行顺序按 addInterceptor 调用顺序
            .addInterceptor(requestIdInterceptor) // 先生成/注入请求 ID
            .addInterceptor(headerInterceptor) // 再注入通用 Header
            .addInterceptor(tokenInterceptor) // 注入 Token
            // NetworkInterceptor 可见 Content-Encoding 等网络层头部
            .addNetworkInterceptor(correlatedSummaryInterceptor) // 在网络层记录摘要
            .addNetworkInterceptor(interceptor)
            .retryOnConnectionFailure(true)
        // The domain must be registered before with(builder) returns the builder that build()
        // turns into the single shared client.
        RetrofitUrlManager.getInstance().setDebug(BuildConfig.DEBUG)
        // Maps the name "wm_open" to the same host that providerRetrofit uses as its base URL.
        RetrofitUrlManager.getInstance().putDomain("wm_open", AppConstant.DOMIN_OPEN)
        return RetrofitUrlManager.getInstance().with(
            builder
        ).build()
    }

    @Provides
    @Singleton
    fun providerRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit 要求 baseUrl 必须以 "/" 结尾，否则可能触发 IllegalArgumentException 崩溃
        val rawBase = AppConstant.DOMIN_OPEN
        // For example, "host/api" becomes "host/api/", while "host/api/" is kept unchanged.
        val safeBase = if (rawBase.endsWith("/")) rawBase else "$rawBase/"
        // Moshi decodes the bodies, and the Sandwich call adapter lets service methods return
        // ApiResponse values that carry success or failure instead of throwing.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(safeBase)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    /**
     * Retrofit generates the one LePlayService implementation that all injection sites share.
     */
    @Provides
    @Singleton
    fun providerLePlayService(retrofit: Retrofit): LePlayService =
        retrofit.create(LePlayService::class.java)

    @Provides
    @Singleton
    fun providerLePlayClient(lePlayService: LePlayService): LePlayClient =
        LePlayClient(lePlayService)
}
