/*
 * Adapts DefaultHttpDataSource.NullFilteringHeadersMap._lambda$entrySet$1 to Guava's Predicate.
 * Each header entry, a name mapped to a list of values, goes straight through, and that method's
 * boolean comes back unchanged. The int constructor ignores its argument.
 */
package io.bidmachine.media3.datasource;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Map;

/**
 * This function is used to validate headers
 */
public final class HeaderEntryNonNullPredicate implements Predicate<Map.Entry<String, List<String>>> {
	public HeaderEntryNonNullPredicate() {
	}

	@Override
	public final boolean apply(Map.Entry<String, List<String>> input) {
		return DefaultHttpDataSource.NullFilteringHeadersMap._lambda$entrySet$1(input);
	}

	public HeaderEntryNonNullPredicate(int i) {
	}
}
