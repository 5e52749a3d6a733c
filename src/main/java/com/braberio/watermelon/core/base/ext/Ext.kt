package com.braberio.watermelon.core.base.ext

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Counts down from total to 1, one tick a second, on the scope's thread. onFinish runs when the
 * count ends or the job is cancelled.
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = flow {
    for (second in total downTo 1) {
        emit(second)
        delay(1000)
    }
}.onStart { onStart?.invoke() }
    .onCompletion { onFinish?.invoke() }
    .onEach { onTick(it) }
    .launchIn(scope)

fun Context.getPackageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

/**
 * Whether the activity is the one in front (resumed).
 */
fun isTopActivity(activity: Activity): Boolean =
    (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
