/*
 * A Kotlin callback that holds one activity. Each invoke calls that activity's hideDialog and
 * returns Unit, which Kotlin callers of Function0 expect.
 */
package com.jalrilio.duanju.longvideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideDialogAction implements Function0 {
    public final LongDramaDetailActivity activity;

    public HideDialogAction(LongDramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.hideDialog();
        return Unit.INSTANCE;
    }
}
