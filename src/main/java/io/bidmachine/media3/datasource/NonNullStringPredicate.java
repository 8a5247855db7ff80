package io.bidmachine.media3.datasource;

import com.google.common.base.Predicate;

/**
 * This function is used to validate strings
 */
public final class NonNullStringPredicate implements Predicate<String> {
	public NonNullStringPredicate() {
	}

	/**
	 * Accepts every non-null string, including the empty string.
	 */
	@Override
	public final boolean apply(String input) {
		return input != null;
	}

	public NonNullStringPredicate(int i) {
	}
}
