/*
 * Binds the item layout's root LinearLayout and its four child views, one image view and three
 * text views, into final fields. inflate creates the views from R.layout.item and hands the root
 * to bind, and bind can also wrap a view inflated elsewhere. The constructor is private and is
 * reached only from bind, so a binding exists only after all four lookups succeed.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ArticleImageView;

  @NonNull
  public final TextView ArticleNO;

  @NonNull
  public final TextView ArticleTitle;

  @NonNull
  public final TextView YearsWords;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ArticleImageView,
      @NonNull TextView ArticleNO, @NonNull TextView ArticleTitle, @NonNull TextView YearsWords) {
    this.rootView = rootView;
    this.ArticleImageView = ArticleImageView;
    this.ArticleNO = ArticleNO;
    this.ArticleTitle = ArticleTitle;
    this.YearsWords = YearsWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the item root. Attaching, when
    // requested, happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break skips the return and reaches the throw below with id set to the missing view's ID.
    // getResourceName then turns that ID into a readable name for the exception message.
    missingId: {
      id = R.id.ArticleImageView;
      ImageView ArticleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ArticleImageView == null) {
        break missingId;
      }

      id = R.id.ArticleNO;
      TextView ArticleNO = ViewBindings.findChildViewById(rootView, id);
      if (ArticleNO == null) {
        break missingId;
      }

      id = R.id.ArticleTitle;
      TextView ArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ArticleTitle == null) {
        break missingId;
      }

      id = R.id.YearsWords;
      TextView YearsWords = ViewBindings.findChildViewById(rootView, id);
      if (YearsWords == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a view
      // inflated from another layout.
      return new ItemBinding((LinearLayout) rootView, ArticleImageView, ArticleNO, ArticleTitle,
          YearsWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
