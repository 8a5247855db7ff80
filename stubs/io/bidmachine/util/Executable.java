// Stand-in for BidMachine's Executable: an action on a target object.
package io.bidmachine.util;

public interface Executable {
	void execute(Object target);
}
