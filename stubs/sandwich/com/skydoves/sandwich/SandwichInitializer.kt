// Stand-in for Sandwich (com.github.skydoves:sandwich, not served by Maven Central): the global
// settings the Retrofit call adapter reads.
package com.skydoves.sandwich

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object SandwichInitializer {

    /** HTTP codes mapped to [ApiResponse.Success]. */
    @JvmStatic
    var successCodeRange: IntRange = 200..299

    /** The scope the call adapters map responses in. */
    @JvmStatic
    var sandwichScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
