// Stand-in for the data-binding compiler's output: the mapper DataBindingUtil creates, which turns the
// app's data-binding layouts (tagged layout/<name>_0 on their root) into their generated binding classes.
package androidx.databinding;

import android.view.View;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.databinding.ActivityHomeVodDetailBindingImpl;
import com.jalrilio.duanju.databinding.HomeFragmentCacheBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_home_vod_detail && layoutId != R.layout.home_fragment_cache) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_home_vod_detail) {
      if ("layout/activity_home_vod_detail_0".equals(tag)) {
        return new ActivityHomeVodDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_home_vod_detail is invalid. Received: " + tag);
    }
    if ("layout/home_fragment_cache_0".equals(tag)) {
      return new HomeFragmentCacheBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for home_fragment_cache is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // neither layout has a <merge> root
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_home_vod_detail_0".equals(tag)) {
      return R.layout.activity_home_vod_detail;
    }
    if ("layout/home_fragment_cache_0".equals(tag)) {
      return R.layout.home_fragment_cache;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // the app has no BR class: its bindings number their one variable themselves
    return null;
  }
}
