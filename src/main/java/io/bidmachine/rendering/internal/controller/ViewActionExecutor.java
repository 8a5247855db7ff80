/*
 * An Executable that casts its target to ViewActions and runs performAction on it.
 */
package io.bidmachine.rendering.internal.controller;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.internal.view.ViewActions;
import io.bidmachine.util.Executable;

public final class ViewActionExecutor implements Executable {

    public ViewActionExecutor() {}

    @Override
    public final void execute(@NonNull Object target) {
        ((ViewActions) target).performAction();
    }

    /**
     * The int argument is ignored.
     */
    public ViewActionExecutor(int i) {}
}
