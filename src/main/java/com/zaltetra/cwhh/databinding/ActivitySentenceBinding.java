/*
 * Binds the views of the activity_sentence layout to typed fields. Both inflate methods inflate
 * the layout and pass its root to bind, which looks up each required view by ID in a fixed order.
 * It builds the binding through the private constructor only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find, and no binding
 * is returned.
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

public final class ActivitySentenceBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; unlike the activity_main binding, there is no separate
   * public field that also points at the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ArticleTitle;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final ImageView LeftPage;

  @NonNull
  public final ImageView RefreshPage;

  @NonNull
  public final ImageView RightPage;

  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final TextView SContent;

  @NonNull
  public final TextView SContentDetail;

  @NonNull
  public final TextView SContentNO;

  @NonNull
  public final TextView SStructure;

  @NonNull
  public final LinearLayout SentenceContent;

  @NonNull
  public final LinearLayout SentenceContentNO;

  @NonNull
  public final LinearLayout WholeLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null; four ImageView and several
   * TextView parameters sit side by side, so the order must match the call in bind exactly.
   */
  private ActivitySentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ArticleTitle, @NonNull ImageView BackPage, @NonNull ImageView LeftPage,
      @NonNull ImageView RefreshPage, @NonNull ImageView RightPage,
      @NonNull ScrollView SCROLLERID, @NonNull TextView SContent, @NonNull TextView SContentDetail,
      @NonNull TextView SContentNO, @NonNull TextView SStructure,
      @NonNull LinearLayout SentenceContent, @NonNull LinearLayout SentenceContentNO,
      @NonNull LinearLayout WholeLayout) {
    this.rootView = rootView;
    this.ArticleTitle = ArticleTitle;
    this.BackPage = BackPage;
    this.LeftPage = LeftPage;
    this.RefreshPage = RefreshPage;
    this.RightPage = RightPage;
    this.SCROLLERID = SCROLLERID;
    this.SContent = SContent;
    this.SContentDetail = SContentDetail;
    this.SContentNO = SContentNO;
    this.SStructure = SStructure;
    this.SentenceContent = SentenceContent;
    this.SentenceContentNO = SentenceContentNO;
    this.WholeLayout = WholeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; passing parent still lets it build layout parameters
    // for the root, and the actual add happens below only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentenceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break anywhere jumps past the return to the throw, with id naming the view whose lookup
    // returned null; for example, a layout that has ArticleTitle and Back_Page but lacks Left_Page
    // stops with id equal to R.id.Left_Page.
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

      id = R.id.Left_Page;
      ImageView LeftPage = ViewBindings.findChildViewById(rootView, id);
      if (LeftPage == null) {
        break missingId;
      }

      id = R.id.Refresh_Page;
      ImageView RefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (RefreshPage == null) {
        break missingId;
      }

      id = R.id.Right_Page;
      ImageView RightPage = ViewBindings.findChildViewById(rootView, id);
      if (RightPage == null) {
        break missingId;
      }

      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.SContent;
      TextView SContent = ViewBindings.findChildViewById(rootView, id);
      if (SContent == null) {
        break missingId;
      }

      id = R.id.SContentDetail;
      TextView SContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (SContentDetail == null) {
        break missingId;
      }

      id = R.id.SContentNO;
      TextView SContentNO = ViewBindings.findChildViewById(rootView, id);
      if (SContentNO == null) {
        break missingId;
      }

      id = R.id.SStructure;
      TextView SStructure = ViewBindings.findChildViewById(rootView, id);
      if (SStructure == null) {
        break missingId;
      }

      id = R.id.SentenceContent;
      LinearLayout SentenceContent = ViewBindings.findChildViewById(rootView, id);
      if (SentenceContent == null) {
        break missingId;
      }

      id = R.id.SentenceContentNO;
      LinearLayout SentenceContentNO = ViewBindings.findChildViewById(rootView, id);
      if (SentenceContentNO == null) {
        break missingId;
      }

      // The activity_main binding also uses this ID name; each binding searches only under its own
      // root, so the two views are never confused.
      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-ID message.
      return new ActivitySentenceBinding((ConstraintLayout) rootView, ArticleTitle, BackPage,
          LeftPage, RefreshPage, RightPage, SCROLLERID, SContent, SContentDetail, SContentNO,
          SStructure, SentenceContent, SentenceContentNO, WholeLayout);
    }
    // The resource name of the failed ID goes into the message so the missing view can be traced
    // back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
