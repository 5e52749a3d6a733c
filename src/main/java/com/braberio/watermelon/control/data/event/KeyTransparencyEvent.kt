/*
 * Event carrying a key transparency level as a plain integer, with no range check.
 */
package com.braberio.watermelon.control.data.event

data class KeyTransparencyEvent (val transparency: Int)
