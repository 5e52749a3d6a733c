/*
 * Builds ordered string maps used as login request payloads for a phone code request, code login
 * and password login. An invite entry is added only when a non-blank invite is given.
 */
package com.braberio.watermelon.core.data.repository

import kotlin.text.isBlank
import kotlin.text.trim

internal object H5LoginPayloadFactory {
    fun requestCode(phone: String): Map<String, String> {
        return linkedMapOf("username" to phone)
    }

    fun codeLogin(
        phone: String,
        code: String,
        token: String,
        invite: String,
    ): Map<String, String> {
        return linkedMapOf(
            "username" to phone,
            "code" to code,
            "token" to token,
        ).withInvite(invite)
    }

    fun passwordLogin(
        phone: String,
        password: String,
        invite: String,
    ): Map<String, String> {
        return linkedMapOf(
            "username" to phone,
            "password" to password,
        ).withInvite(invite)
    }

    /**
     * A blank invite returns the receiver unchanged. Otherwise the map is copied into a new
     * LinkedHashMap and the trimmed invite is appended last, so " ab " is stored as "ab" after the
     * username and credentials.
     */
    private fun Map<String, String>.withInvite(invite: String): Map<String, String> {
        if (invite.isBlank()) {
            return this
        }
        return LinkedHashMap(this).apply {
            put("invite", invite.trim())
        }
    }
}
