/*
 * A login failure with a readable message, thrown by `LegacyLxAuthCompat` for rejected replies.
 */
package com.braberio.watermelon.login.ui

class LegacyLxAuthException(message: String) : Exception(message)
