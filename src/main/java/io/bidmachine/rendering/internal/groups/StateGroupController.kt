/*
 * Checks whether any named state group is active, and applies groups.
 */
package io.bidmachine.rendering.internal.groups

interface StateGroupController {

    fun anyGroupActive(stateGroups: List<String>): Boolean

    fun applyGroups(stateGroups: String)
}
