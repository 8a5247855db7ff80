package io.bidmachine.rendering.internal.animation

import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.rendering.model.SideType

internal val ElementLayoutParams.startSide: SideType? get() {
    // The first bind set wins, in the order start, center, end; null when none is set.
    return (startBind
        ?: centerBind
        ?: endBind)?.sideType
}

internal val ElementLayoutParams.endSide: SideType? get() {
    // The first bind set wins, in the order top, middle, bottom; null when none is set.
    return (topBind
        ?: middleBind
        ?: bottomBind)?.sideType
}
