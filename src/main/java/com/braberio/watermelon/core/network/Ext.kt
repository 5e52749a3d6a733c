/*
 * Turns a JSONObject into an OkHttp request body by serializing it with toString() and labelling
 * the body application/json.
 */
package com.braberio.watermelon.core.network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun JSONObject.toRequestBody(mediaType: MediaType?): RequestBody = this.toString().toRequestBody("application/json".toMediaTypeOrNull())
