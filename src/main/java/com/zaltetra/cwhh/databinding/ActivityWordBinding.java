/*
 * Holds typed references to the views of the activity_word layout, so callers can reach them
 * without looking up ids themselves. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds twenty views by id, stops at the first one that is absent, and
 * otherwise hands all of them, with the root, to the private constructor. Every field is final and
 * set once there, so a binding always refers to one complete view tree.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.ExpandListView;
import com.zaltetra.cwhh.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWordBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, cast to ConstraintLayout. It is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ArticleTitle;

  /**
   * Filled from the id Back_Page. Underscores in an id are dropped to form the field name, as with
   * Refresh_Page, TTS_Wordphonetic, Tab_SetWordGPAs and Whole_Layout.
   */
  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final ImageView RefreshPage;

  @NonNull
  public final LinearLayout SentenceContent;

  /**
   * Typed as the project's ExpandListView, so the layout must declare that class for this id.
   * Otherwise the assignment in bind fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final ExpandListView SentenceList;

  @NonNull
  public final LinearLayout Sentencelistlayout;

  /**
   * An ImageView found under TTS_Wordphonetic, while TTSWordphonetic1 below is a LinearLayout
   * found under its own separate id.
   */
  @NonNull
  public final ImageView TTSWordphonetic;

  @NonNull
  public final LinearLayout TTSWordphonetic1;

  @NonNull
  public final TabLayout TabLayoutID;

  /**
   * A Spinner that nothing here fills, so its items depend on whatever adapter the caller sets
   * after binding.
   */
  @NonNull
  public final Spinner TabSetWordGPAs;

  @NonNull
  public final LinearLayout WholeLayout;

  @NonNull
  public final TextView WordMeaning;

  @NonNull
  public final TextView WordName;

  @NonNull
  public final TextView Wordphonetic;

  @NonNull
  public final LinearLayout WordsExtendWords;

  @NonNull
  public final TextView WordsExtendlist;

  @NonNull
  public final ExpandListView WordsExtendlist1;

  @NonNull
  public final TabLayout WordsInfo;

  @NonNull
  public final TextView WordsMemoLevel;

  @NonNull
  public final LinearLayout WordsSentence;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   * The arguments follow the field order one for one.
   */
  private ActivityWordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ArticleTitle,
      @NonNull ImageView BackPage, @NonNull ImageView RefreshPage,
      @NonNull LinearLayout SentenceContent, @NonNull ExpandListView SentenceList,
      @NonNull LinearLayout Sentencelistlayout, @NonNull ImageView TTSWordphonetic,
      @NonNull LinearLayout TTSWordphonetic1, @NonNull TabLayout TabLayoutID,
      @NonNull Spinner TabSetWordGPAs, @NonNull LinearLayout WholeLayout,
      @NonNull TextView WordMeaning, @NonNull TextView WordName, @NonNull TextView Wordphonetic,
      @NonNull LinearLayout WordsExtendWords, @NonNull TextView WordsExtendlist,
      @NonNull ExpandListView WordsExtendlist1, @NonNull TabLayout WordsInfo,
      @NonNull TextView WordsMemoLevel, @NonNull LinearLayout WordsSentence) {
    this.rootView = rootView;
    this.ArticleTitle = ArticleTitle;
    this.BackPage = BackPage;
    this.RefreshPage = RefreshPage;
    this.SentenceContent = SentenceContent;
    this.SentenceList = SentenceList;
    this.Sentencelistlayout = Sentencelistlayout;
    this.TTSWordphonetic = TTSWordphonetic;
    this.TTSWordphonetic1 = TTSWordphonetic1;
    this.TabLayoutID = TabLayoutID;
    this.TabSetWordGPAs = TabSetWordGPAs;
    this.WholeLayout = WholeLayout;
    this.WordMeaning = WordMeaning;
    this.WordName = WordName;
    this.Wordphonetic = Wordphonetic;
    this.WordsExtendWords = WordsExtendWords;
    this.WordsExtendlist = WordsExtendlist;
    this.WordsExtendlist1 = WordsExtendlist1;
    this.WordsInfo = WordsInfo;
    this.WordsMemoLevel = WordsMemoLevel;
    this.WordsSentence = WordsSentence;
  }

  /**
   * Returns the view that bind received. After inflate, that is the inflated layout root, and it
   * sits inside the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters on the layout's root element are not resolved
   * against any container. The three-argument overload should be used when the future parent is
   * known.
   */
  @NonNull
  public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so it can build fitting layout parameters. parent must
   * be non-null whenever attachToParent is true, because addView is then called on it directly.
   */
  @NonNull
  public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_word, parent, false);
    // Attaching with addView after inflation keeps the returned binding rooted at the inflated
    // view. Inflating with attach set to true would make the inflater return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and either returns a binding with all twenty views filled or
   * throws. It never yields a partly filled binding.
   */
  @NonNull
  public static ActivityWordBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.ArticleTitle;
      // findChildViewById searches the views under rootView, and its generic return type makes
      // this assignment cast the result to TextView. A null result ends the block with id still
      // naming this view.
      TextView ArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ArticleTitle == null) {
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

      id = R.id.SentenceContent;
      LinearLayout SentenceContent = ViewBindings.findChildViewById(rootView, id);
      if (SentenceContent == null) {
        break missingId;
      }

      id = R.id.SentenceList;
      ExpandListView SentenceList = ViewBindings.findChildViewById(rootView, id);
      if (SentenceList == null) {
        break missingId;
      }

      id = R.id.Sentencelistlayout;
      LinearLayout Sentencelistlayout = ViewBindings.findChildViewById(rootView, id);
      if (Sentencelistlayout == null) {
        break missingId;
      }

      id = R.id.TTS_Wordphonetic;
      ImageView TTSWordphonetic = ViewBindings.findChildViewById(rootView, id);
      if (TTSWordphonetic == null) {
        break missingId;
      }

      id = R.id.TTS_Wordphonetic1;
      LinearLayout TTSWordphonetic1 = ViewBindings.findChildViewById(rootView, id);
      if (TTSWordphonetic1 == null) {
        break missingId;
      }

      id = R.id.TabLayoutID;
      TabLayout TabLayoutID = ViewBindings.findChildViewById(rootView, id);
      if (TabLayoutID == null) {
        break missingId;
      }

      id = R.id.Tab_SetWordGPAs;
      Spinner TabSetWordGPAs = ViewBindings.findChildViewById(rootView, id);
      if (TabSetWordGPAs == null) {
        break missingId;
      }

      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      id = R.id.WordMeaning;
      TextView WordMeaning = ViewBindings.findChildViewById(rootView, id);
      if (WordMeaning == null) {
        break missingId;
      }

      id = R.id.WordName;
      TextView WordName = ViewBindings.findChildViewById(rootView, id);
      if (WordName == null) {
        break missingId;
      }

      id = R.id.Wordphonetic;
      TextView Wordphonetic = ViewBindings.findChildViewById(rootView, id);
      if (Wordphonetic == null) {
        break missingId;
      }

      id = R.id.WordsExtendWords;
      LinearLayout WordsExtendWords = ViewBindings.findChildViewById(rootView, id);
      if (WordsExtendWords == null) {
        break missingId;
      }

      id = R.id.WordsExtendlist;
      TextView WordsExtendlist = ViewBindings.findChildViewById(rootView, id);
      if (WordsExtendlist == null) {
        break missingId;
      }

      id = R.id.WordsExtendlist1;
      ExpandListView WordsExtendlist1 = ViewBindings.findChildViewById(rootView, id);
      if (WordsExtendlist1 == null) {
        break missingId;
      }

      id = R.id.WordsInfo;
      TabLayout WordsInfo = ViewBindings.findChildViewById(rootView, id);
      if (WordsInfo == null) {
        break missingId;
      }

      id = R.id.WordsMemoLevel;
      TextView WordsMemoLevel = ViewBindings.findChildViewById(rootView, id);
      if (WordsMemoLevel == null) {
        break missingId;
      }

      id = R.id.WordsSentence;
      LinearLayout WordsSentence = ViewBindings.findChildViewById(rootView, id);
      if (WordsSentence == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child lookup has passed. A root of
      // another class therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityWordBinding((ConstraintLayout) rootView, ArticleTitle, BackPage,
          RefreshPage, SentenceContent, SentenceList, Sentencelistlayout, TTSWordphonetic,
          TTSWordphonetic1, TabLayoutID, TabSetWordGPAs, WholeLayout, WordMeaning, WordName,
          Wordphonetic, WordsExtendWords, WordsExtendlist, WordsExtendlist1, WordsInfo,
          WordsMemoLevel, WordsSentence);
    }
    // Only the first missing view in this order is reported, even if several are absent.
    // getResourceName gives "package:type/entry", so the message reads "Missing required view with
    // ID: com.zaltetra.cwhh:id/WordName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
