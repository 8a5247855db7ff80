/*
 * Builds the enter and exit animation values for a view, optionally varied by the triggering event
 * type; both methods must return non-null values.
 */
package io.bidmachine.rendering.internal.animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.model.AnimationEventType;

public interface AnimationFactory {

    @NonNull
    AdAnimationValues createEnterAnimator(@NonNull View animatableView, @Nullable AnimationEventType eventType);

    @NonNull
    AdAnimationValues createExitAnimator(@NonNull View animatableView, @Nullable AnimationEventType eventType);
}
