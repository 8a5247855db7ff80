// Stand-in for BidMachine's rendering model: the parameters of one ad element.
package io.bidmachine.rendering.model;

import io.bidmachine.rendering.measurer.MeasurerFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdElementParams {
	public String id = "";
	public String name = "";
	public AdElementType type = AdElementType.Image;
	public String adm;
	public ResourceParams resource;
	public AppearanceParams appearanceParams = new AppearanceParams();
	public MeasurerFactory measurerFactory;
	public List<MeasurerParams> measurerParams;
	public Map<EventType, List<EventTaskParams>> events;
	public Map<AnimationEventType, AnimationParams> animations = Collections.emptyMap();
	public Map<String, String> extraParams = Collections.emptyMap();

	public String getExtraParam(String key) {
		return extraParams.get(key);
	}
}
