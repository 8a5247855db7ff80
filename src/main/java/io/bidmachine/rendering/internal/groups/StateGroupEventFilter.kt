/*
 * Suppresses an event when its parameters, read through toString as group names, include no active
 * group. An event with no parameters is never suppressed.
 */
package io.bidmachine.rendering.internal.groups

import io.bidmachine.rendering.internal.event.EventCondition

class StateGroupEventFilter(
    private val stateGroupController: StateGroupController,
) : EventCondition {

    override fun shouldSuppress(params: List<Any>): Boolean =
        if (params.isNotEmpty()) {
            !stateGroupController.anyGroupActive(
                params.map { it.toString() },
            )
        } else {
            false
        }
}
