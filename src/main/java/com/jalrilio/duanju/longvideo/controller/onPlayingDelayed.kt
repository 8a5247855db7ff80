package com.jalrilio.duanju.longvideo.controller

import kotlinx.coroutines.delay

// Runs three seconds after the playing state changes.
suspend fun LongDramaPlayerController.onPlayingDelayed() {
    // If the coroutine is cancelled during the delay, onPlayingTimeout never runs.
    delay(3000)
    onPlayingTimeout()
}
