/*
 * Binds the activity_expansion_reading layout to six typed child views: a title, two images, a
 * ListView with its enclosing layout, and a Material TabLayout. Both inflate methods build the
 * view tree and pass it to bind. bind resolves every id under the root in order and either builds
 * the binding or throws a NullPointerException naming the first missing view. The root must be a
 * ConstraintLayout.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityExpansionReadingBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ArticleTitle;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final ListView ContentList;

  @NonNull
  public final LinearLayout ContentListLayout;

  @NonNull
  public final ImageView RefreshPage;

  @NonNull
  public final TabLayout TabLayoutID;

  private ActivityExpansionReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ArticleTitle, @NonNull ImageView BackPage,
      @NonNull ListView ContentList, @NonNull LinearLayout ContentListLayout,
      @NonNull ImageView RefreshPage, @NonNull TabLayout TabLayoutID) {
    this.rootView = rootView;
    this.ArticleTitle = ArticleTitle;
    this.BackPage = BackPage;
    this.ContentList = ContentList;
    this.ContentListLayout = ContentListLayout;
    this.RefreshPage = RefreshPage;
    this.TabLayoutID = TabLayoutID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpansionReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpansionReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expansion_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpansionReadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ArticleTitle;
      TextView ArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ArticleTitle == null) {
        break missingId;
      }

      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.Content_List;
      ListView ContentList = ViewBindings.findChildViewById(rootView, id);
      if (ContentList == null) {
        break missingId;
      }

      id = R.id.Content_List_layout;
      LinearLayout ContentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (ContentListLayout == null) {
        break missingId;
      }

      id = R.id.Refresh_Page;
      ImageView RefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (RefreshPage == null) {
        break missingId;
      }

      id = R.id.TabLayoutID;
      // The TabLayout comes from the Material library. Its lookup works the same way as the
      // framework widgets.
      TabLayout TabLayoutID = ViewBindings.findChildViewById(rootView, id);
      if (TabLayoutID == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityExpansionReadingBinding((ConstraintLayout) rootView, ArticleTitle,
          BackPage, ContentList, ContentListLayout, RefreshPage, TabLayoutID);
    }
    // Reached only by a break. getResourceName turns the int id into a readable package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
