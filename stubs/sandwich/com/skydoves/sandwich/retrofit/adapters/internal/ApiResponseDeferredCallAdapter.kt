// Stand-in for Sandwich's Retrofit module (com.github.skydoves:sandwich-retrofit, not served by
// Maven Central): adapts a Call<T> to a Deferred<ApiResponse<T>> that runs the call in the scope.
package com.skydoves.sandwich.retrofit.adapters.internal

import com.skydoves.sandwich.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.awaitResponse

internal class ApiResponseDeferredCallAdapter<T>(
    private val resultType: Type,
    private val coroutineScope: CoroutineScope
) : CallAdapter<T, Deferred<ApiResponse<T>>> {

    override fun responseType(): Type = resultType

    override fun adapt(call: Call<T>): Deferred<ApiResponse<T>> = coroutineScope.async {
        ApiResponseCallDelegate(call, coroutineScope).awaitResponse().body()!!
    }
}
