package io.bidmachine.rendering.internal.event

/**
 * Decides whether an event, or a task of it, is held back.
 */
interface EventCondition {

    fun shouldSuppress(params: List<Any>): Boolean
}
