/*
 * Binds the activity_article layout to typed fields, so callers reach its eight named child views
 * without looking them up by id. Both inflate methods build the view tree and pass it to bind.
 * bind finds each required child under the root and throws a NullPointerException naming the first
 * one it cannot find. The root must be a ConstraintLayout. The private constructor only stores
 * what bind found, so every field is final and set once per instance.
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

public final class ActivityArticleBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which the ViewBinding interface requires.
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
  public final ScrollView SCROLLERID;

  @NonNull
  public final LinearLayout linLayFragment;

  private ActivityArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ArticleContent, @NonNull LinearLayout ArticleLayout,
      @NonNull TextView ArticleTitle, @NonNull TextView BTMemoWord,
      @NonNull TextView BTMemoWordNO, @NonNull ImageView BackPage,
      @NonNull ScrollView SCROLLERID, @NonNull LinearLayout linLayFragment) {
    this.rootView = rootView;
    this.ArticleContent = ArticleContent;
    this.ArticleLayout = ArticleLayout;
    this.ArticleTitle = ArticleTitle;
    this.BTMemoWord = BTMemoWord;
    this.BTMemoWordNO = BTMemoWordNO;
    this.BackPage = BackPage;
    this.SCROLLERID = SCROLLERID;
    this.linLayFragment = linLayFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from any container.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand when attachToParent is true. In that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one. If both ArticleContent
   * and ArticleTitle are absent, the error names only ArticleContent.
   */
  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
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

      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.lin_lay_fragment;
      LinearLayout linLayFragment = ViewBindings.findChildViewById(rootView, id);
      if (linLayFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ActivityArticleBinding((ConstraintLayout) rootView, ArticleContent, ArticleLayout,
          ArticleTitle, BTMemoWord, BTMemoWordNO, BackPage, SCROLLERID, linLayFragment);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, for
    // example com.zaltetra.cwhh:id/lin_lay_fragment when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
