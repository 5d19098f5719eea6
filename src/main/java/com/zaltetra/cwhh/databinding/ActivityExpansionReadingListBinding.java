/*
 * Binds the activity_expansion_reading_list layout to five typed child views: a title, back and
 * refresh images, and a ListView with its enclosing layout. It mirrors the expansion reading
 * binding without the TabLayout. Both inflate methods build the view tree and pass it to bind.
 * bind either returns the binding or throws a NullPointerException naming the first view it cannot
 * find.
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

public final class ActivityExpansionReadingListBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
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

  private ActivityExpansionReadingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ArticleTitle, @NonNull ImageView BackPage,
      @NonNull ListView ContentList, @NonNull LinearLayout ContentListLayout,
      @NonNull ImageView RefreshPage) {
    this.rootView = rootView;
    this.ArticleTitle = ArticleTitle;
    this.BackPage = BackPage;
    this.ContentList = ContentList;
    this.ContentListLayout = ContentListLayout;
    this.RefreshPage = RefreshPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpansionReadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpansionReadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expansion_reading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpansionReadingListBinding bind(@NonNull View rootView) {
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityExpansionReadingListBinding((ConstraintLayout) rootView, ArticleTitle,
          BackPage, ContentList, ContentListLayout, RefreshPage);
    }
    // Runs only after a break. The exception message uses the full resource name, for example
    // com.zaltetra.cwhh:id/Content_List_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
