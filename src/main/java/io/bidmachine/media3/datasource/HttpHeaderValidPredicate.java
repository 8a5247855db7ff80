/*
 * Adapts the static HttpDataSource.pLkY9nD to Guava's Predicate over strings. It returns that
 * method's result for each input unchanged and keeps no state.
 */
package io.bidmachine.media3.datasource;

import com.google.common.base.Predicate;

/**
 * Tests a header string using HttpDataSource
 */
public final class HttpHeaderValidPredicate implements Predicate<String> {
	public HttpHeaderValidPredicate() {
	}

	@Override
	public final boolean apply(String input) {
		return HttpDataSource.pLkY9nD(input);
	}

	public HttpHeaderValidPredicate(int i) {
	}
}
