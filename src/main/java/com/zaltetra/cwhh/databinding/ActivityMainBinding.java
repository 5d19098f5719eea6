/*
 * Binds the views of the activity_main layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind. Both routes end in bind, which fetches each required
 * view by its ID under the root and hands them all to the private constructor. The resulting
 * object holds only final references that are set once, and getRoot returns the root view that
 * bind was given. If any required view is absent, no binding is made and a NullPointerException
 * names the missing ID.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.ExpandListView;
import com.zaltetra.cwhh.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding only requires getRoot; every other member here is a field or factory specific to
 * this one layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the public container
   * field, because bind uses the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and marked NonNull because the constructor is only reached
   * after every lookup in bind has succeeded, so none of them can be null on a built binding.
   */
  @NonNull
  public final LinearLayout AboutUS;

  /**
   * Typed as the app's own ExpandListView, so the view under this ID in the layout must be that
   * class or a subclass, or the generic lookup fails with a ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final ExpandListView ArticleList;

  @NonNull
  public final Button BTLogout;

  @NonNull
  public final Button BTUserCancellation;

  @NonNull
  public final LinearLayout ContactUS;

  @NonNull
  public final LinearLayout DataBackup;

  @NonNull
  public final TextView DataDownloadText;

  @NonNull
  public final TextView DataUploadText;

  @NonNull
  public final LinearLayout ExpansionReading;

  @NonNull
  public final LinearLayout MyEmail;

  @NonNull
  public final LinearLayout MyPWD;

  @NonNull
  public final LinearLayout MyVIPs;

  @NonNull
  public final LinearLayout PrivacyStatement;

  @NonNull
  public final ScrollView ScrollView1;

  @NonNull
  public final ListView SentenceList;

  @NonNull
  public final LinearLayout Sentencelistlayout;

  @NonNull
  public final TabLayout TabLayoutID2;

  @NonNull
  public final LinearLayout UserAgreement;

  @NonNull
  public final LinearLayout UserInfo;

  @NonNull
  public final TextView UserLogin;

  @NonNull
  public final LinearLayout UserLoginRegister;

  @NonNull
  public final TextView UserName;

  @NonNull
  public final TextView UserRegister;

  @NonNull
  public final TextView UserVIPExpirationTime;

  @NonNull
  public final TextView UserVIPType;

  @NonNull
  public final LinearLayout WholeLayout;

  @NonNull
  public final TabLayout WordsMeMo;

  @NonNull
  public final TextView YearGPA;

  @NonNull
  public final LinearLayout YearTabLayout;

  @NonNull
  public final LinearLayout YearWordsDetails;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so container and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linLayFragment;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout myData;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final LinearLayout playWords;

  /**
   * Private so a binding can only be built by bind, which guarantees every argument is non-null;
   * the parameter order must match the argument list in bind's return statement, because many
   * parameters share a type (LinearLayout, TextView) and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout AboutUS,
      @NonNull ExpandListView ArticleList, @NonNull Button BTLogout,
      @NonNull Button BTUserCancellation, @NonNull LinearLayout ContactUS,
      @NonNull LinearLayout DataBackup, @NonNull TextView DataDownloadText,
      @NonNull TextView DataUploadText, @NonNull LinearLayout ExpansionReading,
      @NonNull LinearLayout MyEmail, @NonNull LinearLayout MyPWD, @NonNull LinearLayout MyVIPs,
      @NonNull LinearLayout PrivacyStatement, @NonNull ScrollView ScrollView1,
      @NonNull ListView SentenceList, @NonNull LinearLayout Sentencelistlayout,
      @NonNull TabLayout TabLayoutID2, @NonNull LinearLayout UserAgreement,
      @NonNull LinearLayout UserInfo, @NonNull TextView UserLogin,
      @NonNull LinearLayout UserLoginRegister, @NonNull TextView UserName,
      @NonNull TextView UserRegister, @NonNull TextView UserVIPExpirationTime,
      @NonNull TextView UserVIPType, @NonNull LinearLayout WholeLayout,
      @NonNull TabLayout WordsMeMo, @NonNull TextView YearGPA, @NonNull LinearLayout YearTabLayout,
      @NonNull LinearLayout YearWordsDetails, @NonNull ConstraintLayout container,
      @NonNull LinearLayout linLayFragment, @NonNull TextView message,
      @NonNull LinearLayout myData, @NonNull BottomNavigationView navigation,
      @NonNull LinearLayout playWords) {
    // Plain one-to-one assignment; no view is configured or changed here.
    this.rootView = rootView;
    this.AboutUS = AboutUS;
    this.ArticleList = ArticleList;
    this.BTLogout = BTLogout;
    this.BTUserCancellation = BTUserCancellation;
    this.ContactUS = ContactUS;
    this.DataBackup = DataBackup;
    this.DataDownloadText = DataDownloadText;
    this.DataUploadText = DataUploadText;
    this.ExpansionReading = ExpansionReading;
    this.MyEmail = MyEmail;
    this.MyPWD = MyPWD;
    this.MyVIPs = MyVIPs;
    this.PrivacyStatement = PrivacyStatement;
    this.ScrollView1 = ScrollView1;
    this.SentenceList = SentenceList;
    this.Sentencelistlayout = Sentencelistlayout;
    this.TabLayoutID2 = TabLayoutID2;
    this.UserAgreement = UserAgreement;
    this.UserInfo = UserInfo;
    this.UserLogin = UserLogin;
    this.UserLoginRegister = UserLoginRegister;
    this.UserName = UserName;
    this.UserRegister = UserRegister;
    this.UserVIPExpirationTime = UserVIPExpirationTime;
    this.UserVIPType = UserVIPType;
    this.WholeLayout = WholeLayout;
    this.WordsMeMo = WordsMeMo;
    this.YearGPA = YearGPA;
    this.YearTabLayout = YearTabLayout;
    this.YearWordsDetails = YearWordsDetails;
    this.container = container;
    this.linLayFragment = linLayFragment;
    this.message = message;
    this.myData = myData;
    this.navigation = navigation;
    this.playWords = playWords;
  }

  /**
   * For bindings made by inflate this is the freshly inflated layout, already added to the parent
   * when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so layout parameters are still generated from parent
    // while attaching is done separately below; with false the inflater returns the layout root
    // itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required view is missing the exception is thrown
    // while the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether or not inflate created it; the root must
   * be a ConstraintLayout, because it is cast for both container and the constructor.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives failures a single exit: each break skips the return and falls
    // through to the throw below, with id still holding the ID that was being looked up.
    missingId: {
      // id is set before each lookup so that at a break it names the exact view that was not
      // found; for example, if About_US is found but ArticleList is not, the block exits with id
      // equal to R.id.ArticleList.
      id = R.id.About_US;
      // findChildViewById searches the views under rootView, so the root itself is never matched
      // by these IDs; a null result means no such view exists beneath it.
      LinearLayout AboutUS = ViewBindings.findChildViewById(rootView, id);
      if (AboutUS == null) {
        break missingId;
      }

      id = R.id.ArticleList;
      ExpandListView ArticleList = ViewBindings.findChildViewById(rootView, id);
      if (ArticleList == null) {
        break missingId;
      }

      id = R.id.BT_Logout;
      Button BTLogout = ViewBindings.findChildViewById(rootView, id);
      if (BTLogout == null) {
        break missingId;
      }

      id = R.id.BT_User_cancellation;
      Button BTUserCancellation = ViewBindings.findChildViewById(rootView, id);
      if (BTUserCancellation == null) {
        break missingId;
      }

      id = R.id.Contact_US;
      LinearLayout ContactUS = ViewBindings.findChildViewById(rootView, id);
      if (ContactUS == null) {
        break missingId;
      }

      id = R.id.Data_Backup;
      LinearLayout DataBackup = ViewBindings.findChildViewById(rootView, id);
      if (DataBackup == null) {
        break missingId;
      }

      id = R.id.Data_Download_Text;
      TextView DataDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (DataDownloadText == null) {
        break missingId;
      }

      id = R.id.Data_Upload_Text;
      TextView DataUploadText = ViewBindings.findChildViewById(rootView, id);
      if (DataUploadText == null) {
        break missingId;
      }

      id = R.id.Expansion_Reading;
      LinearLayout ExpansionReading = ViewBindings.findChildViewById(rootView, id);
      if (ExpansionReading == null) {
        break missingId;
      }

      id = R.id.My_Email;
      LinearLayout MyEmail = ViewBindings.findChildViewById(rootView, id);
      if (MyEmail == null) {
        break missingId;
      }

      id = R.id.My_PWD;
      LinearLayout MyPWD = ViewBindings.findChildViewById(rootView, id);
      if (MyPWD == null) {
        break missingId;
      }

      id = R.id.My_VIPs;
      LinearLayout MyVIPs = ViewBindings.findChildViewById(rootView, id);
      if (MyVIPs == null) {
        break missingId;
      }

      id = R.id.Privacy_Statement;
      LinearLayout PrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyStatement == null) {
        break missingId;
      }

      id = R.id.ScrollView1;
      ScrollView ScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView1 == null) {
        break missingId;
      }

      id = R.id.SentenceList;
      ListView SentenceList = ViewBindings.findChildViewById(rootView, id);
      if (SentenceList == null) {
        break missingId;
      }

      id = R.id.Sentencelistlayout;
      LinearLayout Sentencelistlayout = ViewBindings.findChildViewById(rootView, id);
      if (Sentencelistlayout == null) {
        break missingId;
      }

      id = R.id.TabLayoutID2;
      TabLayout TabLayoutID2 = ViewBindings.findChildViewById(rootView, id);
      if (TabLayoutID2 == null) {
        break missingId;
      }

      id = R.id.User_Agreement;
      LinearLayout UserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (UserAgreement == null) {
        break missingId;
      }

      id = R.id.User_Info;
      LinearLayout UserInfo = ViewBindings.findChildViewById(rootView, id);
      if (UserInfo == null) {
        break missingId;
      }

      id = R.id.User_Login;
      TextView UserLogin = ViewBindings.findChildViewById(rootView, id);
      if (UserLogin == null) {
        break missingId;
      }

      id = R.id.User_Login_Register;
      LinearLayout UserLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (UserLoginRegister == null) {
        break missingId;
      }

      id = R.id.User_Name;
      TextView UserName = ViewBindings.findChildViewById(rootView, id);
      if (UserName == null) {
        break missingId;
      }

      id = R.id.User_Register;
      TextView UserRegister = ViewBindings.findChildViewById(rootView, id);
      if (UserRegister == null) {
        break missingId;
      }

      id = R.id.User_VIP_Expiration_Time;
      TextView UserVIPExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (UserVIPExpirationTime == null) {
        break missingId;
      }

      id = R.id.User_VIP_Type;
      TextView UserVIPType = ViewBindings.findChildViewById(rootView, id);
      if (UserVIPType == null) {
        break missingId;
      }

      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      id = R.id.WordsMeMo;
      TabLayout WordsMeMo = ViewBindings.findChildViewById(rootView, id);
      if (WordsMeMo == null) {
        break missingId;
      }

      id = R.id.YearGPA;
      TextView YearGPA = ViewBindings.findChildViewById(rootView, id);
      if (YearGPA == null) {
        break missingId;
      }

      id = R.id.Year_Tab_Layout;
      LinearLayout YearTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (YearTabLayout == null) {
        break missingId;
      }

      id = R.id.YearWordsDetails;
      LinearLayout YearWordsDetails = ViewBindings.findChildViewById(rootView, id);
      if (YearWordsDetails == null) {
        break missingId;
      }

      // The root is reused here rather than looked up; this cast runs before the remaining
      // lookups, so a root of another type fails here with a ClassCastException instead of a
      // missing-ID error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.lin_lay_fragment;
      LinearLayout linLayFragment = ViewBindings.findChildViewById(rootView, id);
      if (linLayFragment == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_data;
      LinearLayout myData = ViewBindings.findChildViewById(rootView, id);
      if (myData == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.play_words;
      LinearLayout playWords = ViewBindings.findChildViewById(rootView, id);
      if (playWords == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the arguments follow the constructor's parameter
      // order exactly.
      return new ActivityMainBinding((ConstraintLayout) rootView, AboutUS, ArticleList, BTLogout,
          BTUserCancellation, ContactUS, DataBackup, DataDownloadText, DataUploadText,
          ExpansionReading, MyEmail, MyPWD, MyVIPs, PrivacyStatement, ScrollView1, SentenceList,
          Sentencelistlayout, TabLayoutID2, UserAgreement, UserInfo, UserLogin, UserLoginRegister,
          UserName, UserRegister, UserVIPExpirationTime, UserVIPType, WholeLayout, WordsMeMo,
          YearGPA, YearTabLayout, YearWordsDetails, container, linLayFragment, message, myData,
          navigation, playWords);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a plain NullPointerException rather than a dedicated type, so code that wants to
    // handle a missing view has to catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
