package com.jalrilio.duanju.ui.home.cache.ui.view;

public final class VideoViewSpare {
}
