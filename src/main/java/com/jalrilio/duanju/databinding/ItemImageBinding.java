/*
 * Binds R.layout.item_image to typed handles for its image and its player view. inflate builds the
 * view tree and passes it to bind. bind finds the image and then player_view by id and wraps them
 * with the root FrameLayout. If either child is missing, bind throws a NullPointerException that
 * names the first missing id, so a wrong layout fails when it is bound rather than on first use.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayerView playerView;

  private ItemImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.image = image;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, but passing parent still lets the inflater build
    // layout params from it. Attaching is done afterwards by addView, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemImageBinding((FrameLayout) rootView, image, playerView);
    }
    // This line is reached only through a break, so id holds the first id that was not found. Its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
