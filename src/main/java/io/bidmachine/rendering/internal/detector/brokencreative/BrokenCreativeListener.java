/*
 * Callback interface with one method that receives a BrokenCreativeEvent.
 */
package io.bidmachine.rendering.internal.detector.brokencreative;

import io.bidmachine.rendering.model.BrokenCreativeEvent;

public interface BrokenCreativeListener {
    void onBrokenCreative(BrokenCreativeEvent event);
}
