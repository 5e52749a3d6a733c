// Stand-in for Sandwich's Retrofit module (com.github.skydoves:sandwich-retrofit, not served by
// Maven Central): a Call that hands execute, enqueue and clone to its subclass and everything else
// to the wrapped call.
package com.skydoves.sandwich.retrofit.adapters.internal

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class CallDelegate<TIn, TOut>(protected val proxy: Call<TIn>) : Call<TOut> {

    final override fun execute(): Response<TOut> = executeImpl()

    final override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)

    final override fun clone(): Call<TOut> = cloneImpl()

    override fun cancel() = proxy.cancel()

    override fun request(): Request = proxy.request()

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun timeout(): Timeout = proxy.timeout()

    abstract fun executeImpl(): Response<TOut>

    abstract fun enqueueImpl(callback: Callback<TOut>)

    abstract fun cloneImpl(): Call<TOut>
}
