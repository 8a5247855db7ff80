// Stand-in for BidMachine's rendering model: a rendering error.
package io.bidmachine.rendering.model;

public class Error {
	public final String message;

	public Error(String message) {
		this.message = message;
	}

	public static Error create(Throwable throwable) {
		return new Error(String.valueOf(throwable.getMessage()));
	}

	public static Error fromThrowable(Throwable throwable) {
		return create(throwable);
	}

	@Override
	public String toString() {
		return message;
	}
}
