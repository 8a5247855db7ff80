// Stand-in for BidMachine's rendering model: one side of an element bound to a side of another element.
package io.bidmachine.rendering.model;

public class SideBindParams {
	public final String targetId;
	public final SideType targetSide;
	public final SideType sideType;

	public SideBindParams(String targetId, SideType targetSide, SideType sideType) {
		this.targetId = targetId;
		this.targetSide = targetSide;
		this.sideType = sideType;
	}
}
