/*
 * Binds the activity_yearwords layout: thirty-two child views plus the ConstraintLayout root, each
 * kept in a final field for direct access. Both inflate overloads inflate the layout without
 * letting the inflater attach it, optionally add it to a parent, and then call bind. bind looks up
 * every id in declaration order under the root and constructs the binding only when all are
 * present. If any is absent, it throws a NullPointerException that names the id where the search
 * stopped.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityYearwordsBinding implements ViewBinding {
  /**
   * Set once from the view given to bind. The cast there means this root must be a
   * ConstraintLayout in the layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ArticleTitle;

  @NonNull
  public final LinearLayout ArticleWordlistlayout;

  /**
   * Uses the same R.id.Back_Page constant as the other bindings in this package. bind searches
   * only this layout's own tree, so the shared id does not clash.
   */
  @NonNull
  public final ImageView BackPage;

  /**
   * KnowingAdd and KnowingDecrease are plain Buttons. Click handling is not set here and must be
   * attached by the caller after binding.
   */
  @NonNull
  public final Button KnowingAdd;

  @NonNull
  public final Button KnowingDecrease;

  /**
   * LevelA, LevelB, LevelC and LevelDF come from Level_A, Level_B, Level_C and Level_DF. Each of
   * these ids loses its underscore in the field name.
   */
  @NonNull
  public final TextView LevelA;

  @NonNull
  public final TextView LevelB;

  @NonNull
  public final TextView LevelC;

  @NonNull
  public final TextView LevelDF;

  /**
   * The four ProgressBar fields come from ids such as ProgressBar_Level_A. Their range and
   * progress values are left as the layout defines them until the caller changes them.
   */
  @NonNull
  public final ProgressBar ProgressBarLevelA;

  @NonNull
  public final ProgressBar ProgressBarLevelB;

  @NonNull
  public final ProgressBar ProgressBarLevelC;

  @NonNull
  public final ProgressBar ProgressBarLevelDF;

  @NonNull
  public final LinearLayout ProgressName;

  @NonNull
  public final ImageView RefreshPage;

  @NonNull
  public final TextView RememberingLevel;

  @NonNull
  public final TextView RememberingTimes;

  @NonNull
  public final ImageView TTSWordphonetic;

  @NonNull
  public final LinearLayout TTSWordphonetic1;

  /**
   * TabLayoutID and TabLayoutWordGPA are two separate TabLayouts with their own ids. Tabs added to
   * one do not appear in the other.
   */
  @NonNull
  public final TabLayout TabLayoutID;

  @NonNull
  public final TabLayout TabLayoutWordGPA;

  @NonNull
  public final TextView TotalNO;

  @NonNull
  public final TextView WordDetail;

  @NonNull
  public final TextView WordMeaning;

  @NonNull
  public final TextView WordMemorized;

  @NonNull
  public final TextView WordName;

  @NonNull
  public final TextView WordTitle;

  @NonNull
  public final LinearLayout Wordcardlayout;

  @NonNull
  public final TextView Wordphonetic;

  /**
   * A plain ListView, unlike the ExpandListView fields of the word screen. Any adapter for it
   * comes from the caller.
   */
  @NonNull
  public final ListView WordsList;

  /**
   * Found through the app's own R.id.content, imported from com.zaltetra.cwhh.R, not through the
   * platform's android.R.id.content.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * From the id lin_lay_fragment. A lower-case id with underscores becomes camel case, giving
   * linLayFragment.
   */
  @NonNull
  public final LinearLayout linLayFragment;

  /**
   * Reachable only from bind, which calls it after all thirty-two lookups have succeeded.
   * Parameters match the fields in order, so adding a view means changing the fields, this
   * signature and the call in bind together.
   */
  private ActivityYearwordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ArticleTitle, @NonNull LinearLayout ArticleWordlistlayout,
      @NonNull ImageView BackPage, @NonNull Button KnowingAdd, @NonNull Button KnowingDecrease,
      @NonNull TextView LevelA, @NonNull TextView LevelB, @NonNull TextView LevelC,
      @NonNull TextView LevelDF, @NonNull ProgressBar ProgressBarLevelA,
      @NonNull ProgressBar ProgressBarLevelB, @NonNull ProgressBar ProgressBarLevelC,
      @NonNull ProgressBar ProgressBarLevelDF, @NonNull LinearLayout ProgressName,
      @NonNull ImageView RefreshPage, @NonNull TextView RememberingLevel,
      @NonNull TextView RememberingTimes, @NonNull ImageView TTSWordphonetic,
      @NonNull LinearLayout TTSWordphonetic1, @NonNull TabLayout TabLayoutID,
      @NonNull TabLayout TabLayoutWordGPA, @NonNull TextView TotalNO, @NonNull TextView WordDetail,
      @NonNull TextView WordMeaning, @NonNull TextView WordMemorized, @NonNull TextView WordName,
      @NonNull TextView WordTitle, @NonNull LinearLayout Wordcardlayout,
      @NonNull TextView Wordphonetic, @NonNull ListView WordsList, @NonNull LinearLayout content,
      @NonNull LinearLayout linLayFragment) {
    this.rootView = rootView;
    this.ArticleTitle = ArticleTitle;
    this.ArticleWordlistlayout = ArticleWordlistlayout;
    this.BackPage = BackPage;
    this.KnowingAdd = KnowingAdd;
    this.KnowingDecrease = KnowingDecrease;
    this.LevelA = LevelA;
    this.LevelB = LevelB;
    this.LevelC = LevelC;
    this.LevelDF = LevelDF;
    this.ProgressBarLevelA = ProgressBarLevelA;
    this.ProgressBarLevelB = ProgressBarLevelB;
    this.ProgressBarLevelC = ProgressBarLevelC;
    this.ProgressBarLevelDF = ProgressBarLevelDF;
    this.ProgressName = ProgressName;
    this.RefreshPage = RefreshPage;
    this.RememberingLevel = RememberingLevel;
    this.RememberingTimes = RememberingTimes;
    this.TTSWordphonetic = TTSWordphonetic;
    this.TTSWordphonetic1 = TTSWordphonetic1;
    this.TabLayoutID = TabLayoutID;
    this.TabLayoutWordGPA = TabLayoutWordGPA;
    this.TotalNO = TotalNO;
    this.WordDetail = WordDetail;
    this.WordMeaning = WordMeaning;
    this.WordMemorized = WordMemorized;
    this.WordName = WordName;
    this.WordTitle = WordTitle;
    this.Wordcardlayout = Wordcardlayout;
    this.Wordphonetic = Wordphonetic;
    this.WordsList = WordsList;
    this.content = content;
    this.linLayFragment = linLayFragment;
  }

  /**
   * Returns the root that bind received, which is the inflated view itself, never the parent
   * passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attachment. The root's
   * layout parameters from the XML are therefore not applied to any container.
   */
  @NonNull
  public static ActivityYearwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attachment, and parent serves only to build layout
   * parameters. With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityYearwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yearwords, parent, false);
    // Adding the view here rather than through the inflater keeps root pointing at the inflated
    // layout, which is what bind must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order; the first null ends the block and skips construction entirely.
   * For example, if KnowingAdd is absent, no later id such as Level_A is even looked up.
   */
  @NonNull
  public static ActivityYearwordsBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.ArticleTitle;
      // The generic findChildViewById result is cast to TextView by this assignment. A view of
      // another class under this id throws ClassCastException here.
      TextView ArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ArticleTitle == null) {
        break missingId;
      }

      id = R.id.ArticleWordlistlayout;
      LinearLayout ArticleWordlistlayout = ViewBindings.findChildViewById(rootView, id);
      if (ArticleWordlistlayout == null) {
        break missingId;
      }

      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.KnowingAdd;
      Button KnowingAdd = ViewBindings.findChildViewById(rootView, id);
      if (KnowingAdd == null) {
        break missingId;
      }

      id = R.id.KnowingDecrease;
      Button KnowingDecrease = ViewBindings.findChildViewById(rootView, id);
      if (KnowingDecrease == null) {
        break missingId;
      }

      id = R.id.Level_A;
      TextView LevelA = ViewBindings.findChildViewById(rootView, id);
      if (LevelA == null) {
        break missingId;
      }

      id = R.id.Level_B;
      TextView LevelB = ViewBindings.findChildViewById(rootView, id);
      if (LevelB == null) {
        break missingId;
      }

      id = R.id.Level_C;
      TextView LevelC = ViewBindings.findChildViewById(rootView, id);
      if (LevelC == null) {
        break missingId;
      }

      id = R.id.Level_DF;
      TextView LevelDF = ViewBindings.findChildViewById(rootView, id);
      if (LevelDF == null) {
        break missingId;
      }

      id = R.id.ProgressBar_Level_A;
      ProgressBar ProgressBarLevelA = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBarLevelA == null) {
        break missingId;
      }

      id = R.id.ProgressBar_Level_B;
      ProgressBar ProgressBarLevelB = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBarLevelB == null) {
        break missingId;
      }

      id = R.id.ProgressBar_Level_C;
      ProgressBar ProgressBarLevelC = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBarLevelC == null) {
        break missingId;
      }

      id = R.id.ProgressBar_Level_DF;
      ProgressBar ProgressBarLevelDF = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBarLevelDF == null) {
        break missingId;
      }

      id = R.id.ProgressName;
      LinearLayout ProgressName = ViewBindings.findChildViewById(rootView, id);
      if (ProgressName == null) {
        break missingId;
      }

      id = R.id.Refresh_Page;
      ImageView RefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (RefreshPage == null) {
        break missingId;
      }

      id = R.id.RememberingLevel;
      TextView RememberingLevel = ViewBindings.findChildViewById(rootView, id);
      if (RememberingLevel == null) {
        break missingId;
      }

      id = R.id.RememberingTimes;
      TextView RememberingTimes = ViewBindings.findChildViewById(rootView, id);
      if (RememberingTimes == null) {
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

      id = R.id.TabLayoutWordGPA;
      TabLayout TabLayoutWordGPA = ViewBindings.findChildViewById(rootView, id);
      if (TabLayoutWordGPA == null) {
        break missingId;
      }

      id = R.id.TotalNO;
      TextView TotalNO = ViewBindings.findChildViewById(rootView, id);
      if (TotalNO == null) {
        break missingId;
      }

      id = R.id.WordDetail;
      TextView WordDetail = ViewBindings.findChildViewById(rootView, id);
      if (WordDetail == null) {
        break missingId;
      }

      id = R.id.WordMeaning;
      TextView WordMeaning = ViewBindings.findChildViewById(rootView, id);
      if (WordMeaning == null) {
        break missingId;
      }

      id = R.id.WordMemorized;
      TextView WordMemorized = ViewBindings.findChildViewById(rootView, id);
      if (WordMemorized == null) {
        break missingId;
      }

      id = R.id.WordName;
      TextView WordName = ViewBindings.findChildViewById(rootView, id);
      if (WordName == null) {
        break missingId;
      }

      id = R.id.WordTitle;
      TextView WordTitle = ViewBindings.findChildViewById(rootView, id);
      if (WordTitle == null) {
        break missingId;
      }

      id = R.id.Wordcardlayout;
      LinearLayout Wordcardlayout = ViewBindings.findChildViewById(rootView, id);
      if (Wordcardlayout == null) {
        break missingId;
      }

      id = R.id.Wordphonetic;
      TextView Wordphonetic = ViewBindings.findChildViewById(rootView, id);
      if (Wordphonetic == null) {
        break missingId;
      }

      id = R.id.WordsList;
      ListView WordsList = ViewBindings.findChildViewById(rootView, id);
      if (WordsList == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The last lookup; reaching past it means all thirty-two views were found.
      id = R.id.lin_lay_fragment;
      LinearLayout linLayFragment = ViewBindings.findChildViewById(rootView, id);
      if (linLayFragment == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-ConstraintLayout root surfaces as
      // ClassCastException after every child has been located.
      return new ActivityYearwordsBinding((ConstraintLayout) rootView, ArticleTitle,
          ArticleWordlistlayout, BackPage, KnowingAdd, KnowingDecrease, LevelA, LevelB, LevelC,
          LevelDF, ProgressBarLevelA, ProgressBarLevelB, ProgressBarLevelC, ProgressBarLevelDF,
          ProgressName, RefreshPage, RememberingLevel, RememberingTimes, TTSWordphonetic,
          TTSWordphonetic1, TabLayoutID, TabLayoutWordGPA, TotalNO, WordDetail, WordMeaning,
          WordMemorized, WordName, WordTitle, Wordcardlayout, Wordphonetic, WordsList, content,
          linLayFragment);
    }
    // If several views are missing, only the first one found absent in this order is named. For
    // example, "Missing required view with ID: com.zaltetra.cwhh:id/WordsList" means every
    // view checked before WordsList was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
