// Stand-in for Sandwich's Retrofit module (com.github.skydoves:sandwich-retrofit, not served by
// Maven Central): adapts a Call<T> to a Call<ApiResponse<T>> through the project's ApiResponseCallDelegate.
package com.skydoves.sandwich.retrofit.adapters.internal

import com.skydoves.sandwich.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiResponseCallAdapter<T>(
    private val resultType: Type,
    private val coroutineScope: CoroutineScope
) : CallAdapter<T, Call<ApiResponse<T>>> {

    override fun responseType(): Type = resultType

    override fun adapt(call: Call<T>): Call<ApiResponse<T>> = ApiResponseCallDelegate(call, coroutineScope)
}
