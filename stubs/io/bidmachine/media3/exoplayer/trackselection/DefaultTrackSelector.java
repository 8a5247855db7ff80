// Stand-in for BidMachine's repackaged media3 DefaultTrackSelector: track preferences over real androidx.media3 Formats.
package io.bidmachine.media3.exoplayer.trackselection;

import android.os.Bundle;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import com.google.common.collect.ComparisonChain;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DefaultTrackSelector {
	private DefaultTrackSelector() {
	}

	// Orders format values with Format.NO_VALUE lowest.
	public static int Wqb7XiOd(Integer first, Integer second) {
		if (first == Format.NO_VALUE) {
			return second == Format.NO_VALUE ? 0 : -1;
		}
		if (second == Format.NO_VALUE) {
			return 1;
		}
		return first - second;
	}

	private static final Comparator<Integer> VALUES = DefaultTrackSelector::Wqb7XiOd;

	private static <T> int compareBest(List<T> first, List<T> second, Comparator<T> order) {
		return order.compare(Collections.max(first, order), Collections.max(second, order));
	}

	public static final class SelectionOverride {
		public final androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride override;

		public SelectionOverride(int groupIndex, int... tracks) {
			this(new androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride(groupIndex, tracks));
		}

		private SelectionOverride(androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride override) {
			this.override = override;
		}

		public Bundle pLkY9nD() {
			return override.toBundle();
		}

		public static SelectionOverride mRbVtS(Bundle bundle) {
			return new SelectionOverride(
					androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride.fromBundle(bundle));
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof SelectionOverride && override.equals(((SelectionOverride) other).override);
		}

		@Override
		public int hashCode() {
			return override.hashCode();
		}
	}

	/**
	 * Only the max-constraint flag is kept here, while media3's VideoTrackInfo also weighs
	 * renderer support, min constraints and mime-type and codec preferences.
	 */
	public static final class VideoTrackInfo {
		public final Format format;
		public final boolean isWithinMaxConstraints;

		public VideoTrackInfo(Format format, boolean isWithinMaxConstraints) {
			this.format = format;
			this.isWithinMaxConstraints = isWithinMaxConstraints;
		}

		// Quality: pixel count, then frame rate, then bitrate.
		public static int gNvUrE(VideoTrackInfo first, VideoTrackInfo second) {
			// This order stays ascending for every track, whereas media3 reverses it for tracks
			// outside the max constraints or renderer capabilities.
			return ComparisonChain.start()
					.compare(pixels(first.format), pixels(second.format), VALUES)
					.compare(first.format.frameRate, second.format.frameRate)
					.compare(first.format.bitrate, second.format.bitrate, VALUES)
					.result();
		}

		// Other than quality: a track within the max video constraints wins.
		public static int dWqXiO(VideoTrackInfo first, VideoTrackInfo second) {
			return Boolean.compare(first.isWithinMaxConstraints, second.isWithinMaxConstraints);
		}

		// Selections: best non-quality preference, then more tracks, then best quality.
		public static int zBk7PrH(List<VideoTrackInfo> first, List<VideoTrackInfo> second) {
			return ComparisonChain.start()
					.compare(first, second, (a, b) -> compareBest(a, b, VideoTrackInfo::dWqXiO))
					.compare(first.size(), second.size())
					.compare(first, second, (a, b) -> compareBest(a, b, VideoTrackInfo::gNvUrE))
					.result();
		}

		private static int pixels(Format format) {
			return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
					? Format.NO_VALUE : format.width * format.height;
		}
	}

	public static final class AudioTrackInfo {
		public final Format format;

		public AudioTrackInfo(Format format) {
			this.format = format;
		}

		// Selections by their best track: channel count, then sample rate, then bitrate.
		public static int pLkY9nD(List<AudioTrackInfo> first, List<AudioTrackInfo> second) {
			// Only these three values count here, while media3's AudioTrackInfo first weighs
			// renderer support and preferred language, and reverses the quality order outside the
			// constraints.
			return compareBest(first, second, (a, b) -> ComparisonChain.start()
					.compare(a.format.channelCount, b.format.channelCount, VALUES)
					.compare(a.format.sampleRate, b.format.sampleRate, VALUES)
					.compare(a.format.bitrate, b.format.bitrate, VALUES)
					.result());
		}
	}

	public static final class TextTrackInfo {
		public final Format format;

		public TextTrackInfo(Format format) {
			this.format = format;
		}

		// Selections by their best track: a default track, then a forced one.
		public static int pLkY9nD(List<TextTrackInfo> first, List<TextTrackInfo> second) {
			// Only the two flags count here, while media3 first weighs renderer support and
			// language matches.
			return compareBest(first, second, (a, b) -> ComparisonChain.start()
					.compareFalseFirst(is(a, C.SELECTION_FLAG_DEFAULT), is(b, C.SELECTION_FLAG_DEFAULT))
					.compareFalseFirst(is(a, C.SELECTION_FLAG_FORCED), is(b, C.SELECTION_FLAG_FORCED))
					.result());
		}

		private static boolean is(TextTrackInfo info, int flag) {
			return (info.format.selectionFlags & flag) != 0;
		}
	}

	public static final class ImageTrackInfo {
		public final Format format;

		public ImageTrackInfo(Format format) {
			this.format = format;
		}

		// Selections by their best track: pixel count.
		public static int pLkY9nD(List<ImageTrackInfo> first, List<ImageTrackInfo> second) {
			return compareBest(first, second, (a, b) -> Integer.compare(
					a.format.width * a.format.height, b.format.width * b.format.height));
		}
	}
}
