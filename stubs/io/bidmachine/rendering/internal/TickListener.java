// Stand-in for BidMachine's rendering TickListener: a posted tick.
package io.bidmachine.rendering.internal;

public interface TickListener extends Runnable {
	void onTick();

	@Override
	default void run() {
		onTick();
	}
}
