/*
 * Carries an event name together with a message string as a pair.
 */
package com.braberio.watermelon.core.base.event

class KpyIrdcEvent(val event: String, val eventMessage: String) {
}
