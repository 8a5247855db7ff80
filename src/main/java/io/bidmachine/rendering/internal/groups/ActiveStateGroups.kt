/*
 * Tracks which named state groups are on, starting from the initial list, and lets space-separated
 * commands switch them. Every read and update locks on the activeGroups set.
 */
package io.bidmachine.rendering.internal.groups

class ActiveStateGroups(initial: List<String>) : StateGroupController {

    @Suppress("MemberVisibilityCanBePrivate")
    val initialGroups: List<String> = initial

    @Suppress("MemberVisibilityCanBePrivate")
    val activeGroups = initial.toHashSet()

    /**
     * An empty list counts as active; otherwise one active group is enough.
     */
    override fun anyGroupActive(stateGroups: List<String>): Boolean = synchronized(activeGroups) {
        if (stateGroups.isEmpty()) true else stateGroups.any { isGroupActive(it) }
    }

    override fun applyGroups(stateGroups: String) {
        synchronized(activeGroups) {
            // For example, with initial ["a"], applying "&b !a junk" leaves {b}, because "junk"
            // has no prefix and is ignored.
            stateGroups.split(" ")
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .forEach { applyToken(it) }
        }
    }

    // "&group" activates a group, "!group" deactivates it.
    private fun applyToken(token: String) {
        if (token.startsWith("&")) {
            addGroup(token.substring(1))
        } else if (token.startsWith("!")) {
            removeGroup(token.substring(1))
        }
    }

    fun isGroupActive(stateGroup: String): Boolean = synchronized(activeGroups) {
        // "default" is reported active whether or not it is in the set, and removeGroup refuses to
        // drop it.
        stateGroup == "default" || activeGroups.contains(stateGroup)
    }

    private fun addGroup(group: String) {
        if (!activeGroups.contains(group)) {
            activeGroups.add(group)
        }
    }

    private fun removeGroup(group: String) {
        if (group != "default") {
            activeGroups.remove(group)
        }
    }
}
