// Stand-in for Sandwich (com.github.skydoves:sandwich, not served by Maven Central): the result
// type the Retrofit call adapter gives back, a success with its body or a failure.
package com.skydoves.sandwich

import retrofit2.Response

sealed interface ApiResponse<out T> {

    /** The server answered with a code in [SandwichInitializer.successCodeRange]; [tag] is the raw response. */
    data class Success<T>(val data: T, val tag: Any? = null) : ApiResponse<T>

    sealed interface Failure<T> : ApiResponse<T> {

        /** The server answered with a code outside the success range; [payload] is the raw response. */
        open class Error<T>(val payload: Any?) : Failure<T> {
            override fun toString(): String = "[ApiResponse.Failure.Error](payload=$payload)"
        }

        /** The request did not get an answer: [throwable] tells why. */
        open class Exception<T>(val throwable: Throwable) : Failure<T> {
            val message: String? = throwable.message
            override fun toString(): String = "[ApiResponse.Failure.Exception](message=$message)"
        }
    }

    companion object {

        /** Runs the global response operators; the app sets none, so the response stays as it is. */
        fun <T> ApiResponse<T>.operate(): ApiResponse<T> = this

        /** Runs the global failure mappers; the app sets none, so the response stays as it is. */
        suspend fun <T> ApiResponse<T>.maps(): ApiResponse<T> = this

        suspend fun <T> Throwable.suspendException(): ApiResponse<T> = Failure.Exception(this)
    }
}

/** The body of a success, or null for a failure. */
fun <T> ApiResponse<T>.getOrNull(): T? = (this as? ApiResponse.Success<T>)?.data

fun <T> ApiResponse<T>.onSuccess(onResult: ApiResponse.Success<T>.() -> Unit): ApiResponse<T> {
    if (this is ApiResponse.Success) onResult(this)
    return this
}

suspend fun <T> ApiResponse<T>.suspendOnSuccess(onResult: suspend ApiResponse.Success<T>.() -> Unit): ApiResponse<T> {
    if (this is ApiResponse.Success) onResult(this)
    return this
}

fun <T> ApiResponse<T>.onFailure(onResult: ApiResponse.Failure<T>.() -> Unit): ApiResponse<T> {
    if (this is ApiResponse.Failure) onResult(this)
    return this
}

/** A readable reason for a failure: the HTTP status of an error answer, or the exception's message. */
fun <T> ApiResponse.Failure<T>.message(): String = when (this) {
    is ApiResponse.Failure.Error -> (payload as? Response<*>)?.let { "${it.code()} ${it.message()}".trim() } ?: toString()
    is ApiResponse.Failure.Exception -> message ?: throwable.toString()
}
