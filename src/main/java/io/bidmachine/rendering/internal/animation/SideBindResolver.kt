package io.bidmachine.rendering.internal.animation

import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.rendering.model.SideType

internal val ElementLayoutParams.startSide: SideType? get() {
    // The first bind set wins, in the order left, center, right; null when none is set.
    return (leftBind
        ?: centerHorizontalBind
        ?: rightBind)?.sideType
}

internal val ElementLayoutParams.endSide: SideType? get() {
    // The first bind set wins, in the order top, center, bottom; null when none is set.
    return (topBind
        ?: centerVerticalBind
        ?: bottomBind)?.sideType
}
