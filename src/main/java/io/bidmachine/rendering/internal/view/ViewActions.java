/*
 * Single-method callback: the implementer performs one view action on request.
 */
package io.bidmachine.rendering.internal.view;

public interface ViewActions {

    void performAction();
}
