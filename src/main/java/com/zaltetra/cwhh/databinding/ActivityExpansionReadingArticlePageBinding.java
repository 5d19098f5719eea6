/*
 * Binds the activity_expansion_reading_article_page layout to eight typed child-view fields. It
 * follows the same pattern as the article binding, but has a RefreshPage image in place of the
 * fragment container. Both inflate methods build the view tree and pass it to bind. bind looks up
 * each id under the root in a fixed order and throws a NullPointerException for the first view not
 * found. The private constructor stores the views bind found, so callers only get instances from
 * bind or inflate.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class ActivityExpansionReadingArticlePageBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ArticleContent;

  @NonNull
  public final LinearLayout ArticleLayout;

  @NonNull
  public final TextView ArticleTitle;

  @NonNull
  public final TextView BTMemoWord;

  @NonNull
  public final TextView BTMemoWordNO;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final ImageView RefreshPage;

  @NonNull
  public final ScrollView SCROLLERID;

  private ActivityExpansionReadingArticlePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ArticleContent, @NonNull LinearLayout ArticleLayout,
      @NonNull TextView ArticleTitle, @NonNull TextView BTMemoWord,
      @NonNull TextView BTMemoWordNO, @NonNull ImageView BackPage,
      @NonNull ImageView RefreshPage, @NonNull ScrollView SCROLLERID) {
    this.rootView = rootView;
    this.ArticleContent = ArticleContent;
    this.ArticleLayout = ArticleLayout;
    this.ArticleTitle = ArticleTitle;
    this.BTMemoWord = BTMemoWord;
    this.BTMemoWordNO = BTMemoWordNO;
    this.BackPage = BackPage;
    this.RefreshPage = RefreshPage;
    this.SCROLLERID = SCROLLERID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpansionReadingArticlePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpansionReadingArticlePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expansion_reading_article_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpansionReadingArticlePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ArticleContent;
      TextView ArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (ArticleContent == null) {
        break missingId;
      }

      id = R.id.ArticleLayout;
      LinearLayout ArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ArticleLayout == null) {
        break missingId;
      }

      id = R.id.ArticleTitle;
      TextView ArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ArticleTitle == null) {
        break missingId;
      }

      id = R.id.BT_MemoWord;
      TextView BTMemoWord = ViewBindings.findChildViewById(rootView, id);
      if (BTMemoWord == null) {
        break missingId;
      }

      id = R.id.BT_MemoWordNO;
      TextView BTMemoWordNO = ViewBindings.findChildViewById(rootView, id);
      if (BTMemoWordNO == null) {
        break missingId;
      }

      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.Refresh_Page;
      ImageView RefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (RefreshPage == null) {
        break missingId;
      }

      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // eight lookups have succeeded.
      return new ActivityExpansionReadingArticlePageBinding((ConstraintLayout) rootView,
          ArticleContent, ArticleLayout, ArticleTitle, BTMemoWord, BTMemoWordNO, BackPage,
          RefreshPage, SCROLLERID);
    }
    // Runs only when some lookup returned null. The message carries the full resource name, such
    // as com.zaltetra.cwhh:id/Refresh_Page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
