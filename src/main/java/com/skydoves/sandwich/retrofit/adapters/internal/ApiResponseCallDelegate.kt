/*
 * Wraps a Retrofit Call so that both execute and enqueue deliver a successful Response whose body
 * is an ApiResponse. HTTP status codes and thrown exceptions become ApiResponse values instead of
 * failures.
 */
package com.skydoves.sandwich.retrofit.adapters.internal

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * A custom [Call] response with [ApiResponse] for skip the Retrofit exceptions.
 *
 * @param proxy The proxy [Call].
 * @param coroutineScope A coroutine scope for mapping [ApiResponse].
 */
internal class ApiResponseCallDelegate<T>(proxy: Call<T>, private val coroutineScope: CoroutineScope) :
	CallDelegate<T, ApiResponse<T>>(proxy) {

	override fun executeImpl(): Response<ApiResponse<T>> {
		// Blocks the calling thread until mapping finishes. Exceptions from proxy.execute() reach
		// the caller unconverted.
		val apiResponse = runBlocking(context = coroutineScope.coroutineContext) {
			val response = proxy.execute()
			with(ApiResponse) { response.apiResponse().operate<T>().maps() }
		}
		return Response.success(apiResponse)
	}

	override fun enqueueImpl(callback: Callback<ApiResponse<T>>) {
		coroutineScope.launch {
			try {
				val response = proxy.awaitResponse()
				val apiResponse = with(ApiResponse) { response.apiResponse().operate<T>().maps() }
				callback.onResponse(this@ApiResponseCallDelegate, Response.success(apiResponse))
			} catch (e: CancellationException) {
				// Cancellation is rethrown so that a cancelled coroutine is not reported as an API
				// failure.
				throw e
			} catch (e: Exception) {
				// Other exceptions still reach onResponse as an ApiResponse, so callback.onFailure
				// is never called here.
				val apiResponse = with(ApiResponse) { e.suspendException<T>() }
				callback.onResponse(this@ApiResponseCallDelegate, Response.success(apiResponse))
			}
		}
	}

	override fun cloneImpl(): ApiResponseCallDelegate<T> {
		// A Retrofit Call runs only once, so the clone wraps a fresh clone of the proxy with the
		// same scope.
		return ApiResponseCallDelegate(proxy.clone(), coroutineScope)
	}

	// Maps the raw response to Success or Error by the configured success code range.
	@Suppress("UNCHECKED_CAST")
	private fun Response<T>.apiResponse(): ApiResponse<T> =
		try {
			if (SandwichInitializer.successCodeRange.contains(raw().code)) {
				// A code in range with no body, such as 204, becomes Success holding Unit cast to
				// T.
				ApiResponse.Success(body() ?: Unit as T, this@apiResponse)
			} else {
				ApiResponse.Failure.Error(this@apiResponse)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			ApiResponse.Failure.Exception(e)
		}
}
