/*
 * Binds the item_content_list layout to typed fields: a root LinearLayout plus one ImageView and
 * three TextViews, looked up by the same four IDs that ItemBinding uses. inflate builds the view
 * tree and passes its root to bind, which checks that every child is present before it calls the
 * private constructor. The constructor is reached only from bind, so each public field is non-null
 * on any instance.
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

public final class ItemContentListBinding implements ViewBinding {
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

  private ItemContentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ArticleImageView, @NonNull TextView ArticleNO,
      @NonNull TextView ArticleTitle, @NonNull TextView YearsWords) {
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
  public static ItemContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate passes a null parent and does no attaching, so the caller must
    // place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order, so a root that lacks both ArticleNO and YearsWords produces
    // a message that names only ArticleNO.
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

      return new ItemContentListBinding((LinearLayout) rootView, ArticleImageView, ArticleNO,
          ArticleTitle, YearsWords);
    }
    // getResourceName resolves the numeric ID to its full package:type/entry name for the message.
    // The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
