/*
 * Binds the my_info layout, rooted in a ConstraintLayout, to seventeen typed child-view fields:
 * four text inputs, five image views, six LinearLayout containers, two text views and a save
 * button. inflate creates the tree from R.layout.my_info and hands its root to bind, and bind can
 * also be called on a view already inflated from that layout. bind requires every listed ID to be
 * present and throws otherwise, so the private constructor always receives non-null views. Each of
 * the two password inputs has an image-view field named after it, RegisterUserPWD1Visable and
 * RegisterUserPWD2Visable.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class MyInfoBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final LinearLayout EditeMyinfoSave;

  @NonNull
  public final LinearLayout EditePictureYZM;

  @NonNull
  public final Button MyinfoSave;

  @NonNull
  public final LinearLayout PageEmail;

  @NonNull
  public final LinearLayout PagePWD;

  @NonNull
  public final TextView PageTitle;

  @NonNull
  public final ImageView PictureYZM;

  @NonNull
  public final ImageView RefreshPage;

  @NonNull
  public final EditText RegisterPictureYZM;

  @NonNull
  public final EditText RegisterUserEmail;

  @NonNull
  public final EditText RegisterUserPWD1;

  @NonNull
  public final ImageView RegisterUserPWD1Visable;

  @NonNull
  public final EditText RegisterUserPWD2;

  @NonNull
  public final ImageView RegisterUserPWD2Visable;

  @NonNull
  public final TextView UserEmailBefore;

  @NonNull
  public final LinearLayout WholeLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private MyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView BackPage,
      @NonNull LinearLayout EditeMyinfoSave, @NonNull LinearLayout EditePictureYZM,
      @NonNull Button MyinfoSave, @NonNull LinearLayout PageEmail, @NonNull LinearLayout PagePWD,
      @NonNull TextView PageTitle, @NonNull ImageView PictureYZM, @NonNull ImageView RefreshPage,
      @NonNull EditText RegisterPictureYZM, @NonNull EditText RegisterUserEmail,
      @NonNull EditText RegisterUserPWD1, @NonNull ImageView RegisterUserPWD1Visable,
      @NonNull EditText RegisterUserPWD2, @NonNull ImageView RegisterUserPWD2Visable,
      @NonNull TextView UserEmailBefore, @NonNull LinearLayout WholeLayout) {
    this.rootView = rootView;
    this.BackPage = BackPage;
    this.EditeMyinfoSave = EditeMyinfoSave;
    this.EditePictureYZM = EditePictureYZM;
    this.MyinfoSave = MyinfoSave;
    this.PageEmail = PageEmail;
    this.PagePWD = PagePWD;
    this.PageTitle = PageTitle;
    this.PictureYZM = PictureYZM;
    this.RefreshPage = RefreshPage;
    this.RegisterPictureYZM = RegisterPictureYZM;
    this.RegisterUserEmail = RegisterUserEmail;
    this.RegisterUserPWD1 = RegisterUserPWD1;
    this.RegisterUserPWD1Visable = RegisterUserPWD1Visable;
    this.RegisterUserPWD2 = RegisterUserPWD2;
    this.RegisterUserPWD2Visable = RegisterUserPWD2Visable;
    this.UserEmailBefore = UserEmailBefore;
    this.WholeLayout = WholeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent, the root's layout_width and
    // layout_height attributes are ignored until the caller adds the root to a container with its
    // own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ConstraintLayout root that bind needs.
    // A given parent only supplies layout params. Attaching is done afterwards by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id still set, so
    // no separate flag is needed. For example, if Page_PWD is absent, the break at that check
    // leaves id equal to R.id.Page_PWD and the later lookups never run.
    missingId: {
      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.Edite_Myinfo_Save;
      LinearLayout EditeMyinfoSave = ViewBindings.findChildViewById(rootView, id);
      if (EditeMyinfoSave == null) {
        break missingId;
      }

      id = R.id.Edite_PictureYZM;
      LinearLayout EditePictureYZM = ViewBindings.findChildViewById(rootView, id);
      if (EditePictureYZM == null) {
        break missingId;
      }

      id = R.id.Myinfo_Save;
      Button MyinfoSave = ViewBindings.findChildViewById(rootView, id);
      if (MyinfoSave == null) {
        break missingId;
      }

      id = R.id.Page_Email;
      LinearLayout PageEmail = ViewBindings.findChildViewById(rootView, id);
      if (PageEmail == null) {
        break missingId;
      }

      id = R.id.Page_PWD;
      LinearLayout PagePWD = ViewBindings.findChildViewById(rootView, id);
      if (PagePWD == null) {
        break missingId;
      }

      id = R.id.Page_Title;
      TextView PageTitle = ViewBindings.findChildViewById(rootView, id);
      if (PageTitle == null) {
        break missingId;
      }

      id = R.id.PictureYZM;
      ImageView PictureYZM = ViewBindings.findChildViewById(rootView, id);
      if (PictureYZM == null) {
        break missingId;
      }

      id = R.id.Refresh_Page;
      ImageView RefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (RefreshPage == null) {
        break missingId;
      }

      id = R.id.Register_PictureYZM;
      EditText RegisterPictureYZM = ViewBindings.findChildViewById(rootView, id);
      if (RegisterPictureYZM == null) {
        break missingId;
      }

      id = R.id.Register_User_Email;
      EditText RegisterUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserEmail == null) {
        break missingId;
      }

      // Password inputs and their image views are looked up in turn, so a missing
      // Register_UserPWD1_Visable is reported before any problem with Register_UserPWD2.
      id = R.id.Register_UserPWD1;
      EditText RegisterUserPWD1 = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserPWD1 == null) {
        break missingId;
      }

      id = R.id.Register_UserPWD1_Visable;
      ImageView RegisterUserPWD1Visable = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserPWD1Visable == null) {
        break missingId;
      }

      id = R.id.Register_UserPWD2;
      EditText RegisterUserPWD2 = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserPWD2 == null) {
        break missingId;
      }

      id = R.id.Register_UserPWD2_Visable;
      ImageView RegisterUserPWD2Visable = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserPWD2Visable == null) {
        break missingId;
      }

      id = R.id.User_Email_Before;
      TextView UserEmailBefore = ViewBindings.findChildViewById(rootView, id);
      if (UserEmailBefore == null) {
        break missingId;
      }

      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type, for example PageEmail and PagePWD are both LinearLayout, so a swap would still
      // compile but bind the wrong view to a field.
      return new MyInfoBinding((ConstraintLayout) rootView, BackPage, EditeMyinfoSave,
          EditePictureYZM, MyinfoSave, PageEmail, PagePWD, PageTitle, PictureYZM, RefreshPage,
          RegisterPictureYZM, RegisterUserEmail, RegisterUserPWD1, RegisterUserPWD1Visable,
          RegisterUserPWD2, RegisterUserPWD2Visable, UserEmailBefore, WholeLayout);
    }
    // The message uses the resource name rather than the raw integer, so the failing view can be
    // found by name in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
