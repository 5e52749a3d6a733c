package com.skydoves.sandwich.retrofit.adapters

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import com.skydoves.sandwich.retrofit.adapters.internal.ApiResponseCallAdapter
import com.skydoves.sandwich.retrofit.adapters.internal.ApiResponseDeferredCallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * A [CallAdapter.Factory] for [ApiResponse].
 *
 * An adapter is returned by this factory if the method return type is
 * [retrofit2.Call] or [kotlinx.coroutines.Deferred] parametrized with [ApiResponse].
 *
 * ```
 * @GET("users")
 * suspend fun performNetworkOperation(): ApiResponse<List<User>>
 * ```
 *
 * @param coroutineScope The [CoroutineScope] for internal [ApiResponse] mapping operation.
 * It will use [SandwichInitializer.sandwichScope] by default if not set.
 */
class ApiResponseCallAdapterFactory private constructor(
	private val coroutineScope: CoroutineScope
) : CallAdapter.Factory() {

	override fun get(
		returnType: Type,
		annotations: Array<Annotation>,
		retrofit: Retrofit
	): CallAdapter<*, *>? {
		// Only Call<ApiResponse<X>> and Deferred<ApiResponse<X>> are adapted. Returning null lets
		// Retrofit try the next registered factory.
		when (CallAdapter.Factory.getRawType(returnType)) {
			Call::class.java -> {
				// Casts without checking, so a raw Call with no type argument throws
				// ClassCastException.
				val callType = CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
				val rawCallType = CallAdapter.Factory.getRawType(callType)
				if (rawCallType == ApiResponse::class.java) {
					// Unwraps the body type X, e.g. Call<ApiResponse<List<User>>> gives
					// List<User>.
					val resultType = CallAdapter.Factory.getParameterUpperBound(
						0,
						callType as ParameterizedType
					)
					return ApiResponseCallAdapter<Any>(resultType, coroutineScope)
				}
			}

			Deferred::class.java -> {
				val deferredType =
					CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
				if (CallAdapter.Factory.getRawType(deferredType) == ApiResponse::class.java) {
					val resultType = CallAdapter.Factory.getParameterUpperBound(
						0,
						deferredType as ParameterizedType
					)
					return ApiResponseDeferredCallAdapter<Any>(resultType, coroutineScope)
				}
			}

			else -> {
				return null
			}
		}
		// Reached when a Call or Deferred wraps something other than ApiResponse.
		return null
	}

	companion object {

		/**
		 * Create an instance using the given [CoroutineScope].
		 *
		 * @param coroutineScope The [CoroutineScope] for internal [ApiResponse] mapping operation.
		 * It will use [SandwichInitializer.sandwichScope] by default if not set.
		 */
		@JvmStatic
		fun create(coroutineScope: CoroutineScope = SandwichInitializer.sandwichScope): ApiResponseCallAdapterFactory {
			return ApiResponseCallAdapterFactory(coroutineScope)
		}
	}
}
