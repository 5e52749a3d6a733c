/*
 * Mutable event holding a single mission kind number, which defaults to 0.
 */
package com.braberio.watermelon.core.base.event

class WebMessageEvent {
    var missionKind: Int = 0
}
