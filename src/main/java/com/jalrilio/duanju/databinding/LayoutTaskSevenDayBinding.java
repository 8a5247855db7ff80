/*
 * Builds the binding for the seven-day row. Both inflate methods turn the layout into a view tree
 * and pass it to bind. bind finds day_1 through day_7 in order and wraps each one with
 * ItemTaskSevenDayBinding.bind before it looks up the next. Callers then reach each day's own
 * views through day1..day7 instead of searching by id. Every field is final, so the set of views a
 * binding points to is fixed once it is built.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

/**
 * Typed handles to the views of R.layout.layout_task_seven_day: a row of seven days, each an
 * included item_task_seven_day reached through its own ItemTaskSevenDayBinding.
 */
public final class LayoutTaskSevenDayBinding implements ViewBinding {
  /**
   * The same LinearLayout is exposed here as a public field and through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * day1 to day7 match the ids day_1 to day_7, in that order.
   */
  @NonNull
  public final ItemTaskSevenDayBinding day1;

  @NonNull
  public final ItemTaskSevenDayBinding day2;

  @NonNull
  public final ItemTaskSevenDayBinding day3;

  @NonNull
  public final ItemTaskSevenDayBinding day4;

  @NonNull
  public final ItemTaskSevenDayBinding day5;

  @NonNull
  public final ItemTaskSevenDayBinding day6;

  @NonNull
  public final ItemTaskSevenDayBinding day7;

  /**
   * This public constructor lets a binding be put together from views that already exist, without
   * any lookup. The arguments are stored as given and are not checked here.
   */
  public LayoutTaskSevenDayBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTaskSevenDayBinding day1, @NonNull ItemTaskSevenDayBinding day2,
      @NonNull ItemTaskSevenDayBinding day3, @NonNull ItemTaskSevenDayBinding day4,
      @NonNull ItemTaskSevenDayBinding day5, @NonNull ItemTaskSevenDayBinding day6,
      @NonNull ItemTaskSevenDayBinding day7) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskSevenDayBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskSevenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating. A true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_task_seven_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskSevenDayBinding bind(@NonNull View rootView) {
    // The first day that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.day_1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // Each day's binding is made right after its view is found. Any failure inside
      // ItemTaskSevenDayBinding.bind therefore comes out before the later days are looked up.
      ItemTaskSevenDayBinding binding_day1 = ItemTaskSevenDayBinding.bind(day1);

      id = R.id.day_2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemTaskSevenDayBinding binding_day2 = ItemTaskSevenDayBinding.bind(day2);

      id = R.id.day_3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      ItemTaskSevenDayBinding binding_day3 = ItemTaskSevenDayBinding.bind(day3);

      id = R.id.day_4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemTaskSevenDayBinding binding_day4 = ItemTaskSevenDayBinding.bind(day4);

      id = R.id.day_5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemTaskSevenDayBinding binding_day5 = ItemTaskSevenDayBinding.bind(day5);

      id = R.id.day_6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemTaskSevenDayBinding binding_day6 = ItemTaskSevenDayBinding.bind(day6);

      id = R.id.day_7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      ItemTaskSevenDayBinding binding_day7 = ItemTaskSevenDayBinding.bind(day7);

      // This is reached only when all seven lookups succeed. The cast needs the root to be a
      // LinearLayout.
      return new LayoutTaskSevenDayBinding((LinearLayout) rootView, binding_day1,
          binding_day2, binding_day3, binding_day4, binding_day5, binding_day6, binding_day7);
    }
    // For example, if day_4 is absent, id still holds R.id.day_4 here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
