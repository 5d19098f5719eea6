/*
 * Exposes the views of the login_page layout, whose root is a ConstraintLayout, as fourteen final
 * fields: a button, four image views, two text views, three text inputs, a radio group, two radio
 * buttons and a LinearLayout. Callers get an instance through inflate, which inflates
 * R.layout.login_page and passes the root to bind, or by calling bind on an existing view. bind
 * checks each required ID in turn and builds the binding only when all fourteen are found, so no
 * field is null on an instance. The radio group and each radio button are bound as separate
 * fields, so callers can read the group or reach a single button directly.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class LoginPageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the narrower ConstraintLayout type, which Java allows
   * as a covariant return on the ViewBinding override.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BTRegister;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final ImageView BackPage3;

  @NonNull
  public final TextView ForgetPWD;

  @NonNull
  public final RadioGroup MultiDevice;

  @NonNull
  public final RadioButton PadDevice;

  @NonNull
  public final RadioButton PhoneDevice;

  @NonNull
  public final ImageView PictureYZM;

  @NonNull
  public final EditText RegisterPictureYZM;

  @NonNull
  public final EditText RegisterUserName;

  @NonNull
  public final EditText RegisterUserPWD1;

  @NonNull
  public final ImageView RegisterUserPWDVisable;

  @NonNull
  public final TextView UserRegister;

  @NonNull
  public final LinearLayout WholeLayout;

  private LoginPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button BTRegister,
      @NonNull ImageView BackPage, @NonNull ImageView BackPage3, @NonNull TextView ForgetPWD,
      @NonNull RadioGroup MultiDevice, @NonNull RadioButton PadDevice,
      @NonNull RadioButton PhoneDevice, @NonNull ImageView PictureYZM,
      @NonNull EditText RegisterPictureYZM, @NonNull EditText RegisterUserName,
      @NonNull EditText RegisterUserPWD1, @NonNull ImageView RegisterUserPWDVisable,
      @NonNull TextView UserRegister, @NonNull LinearLayout WholeLayout) {
    this.rootView = rootView;
    this.BTRegister = BTRegister;
    this.BackPage = BackPage;
    this.BackPage3 = BackPage3;
    this.ForgetPWD = ForgetPWD;
    this.MultiDevice = MultiDevice;
    this.PadDevice = PadDevice;
    this.PhoneDevice = PhoneDevice;
    this.PictureYZM = PictureYZM;
    this.RegisterPictureYZM = RegisterPictureYZM;
    this.RegisterUserName = RegisterUserName;
    this.RegisterUserPWD1 = RegisterUserPWD1;
    this.RegisterUserPWDVisable = RegisterUserPWDVisable;
    this.UserRegister = UserRegister;
    this.WholeLayout = WholeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root itself. With true, it
    // would return parent, and bind would search and cast the wrong view. If attachToParent is
    // true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step assigns id before it searches, so at any break the variable names the view that
    // was not found. A layout that lacks both Multi_device and Pad_device reports only
    // Multi_device, the earlier of the two.
    missingId: {
      id = R.id.BT_Register;
      Button BTRegister = ViewBindings.findChildViewById(rootView, id);
      if (BTRegister == null) {
        break missingId;
      }

      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.Back_Page3;
      ImageView BackPage3 = ViewBindings.findChildViewById(rootView, id);
      if (BackPage3 == null) {
        break missingId;
      }

      id = R.id.Forget_PWD;
      TextView ForgetPWD = ViewBindings.findChildViewById(rootView, id);
      if (ForgetPWD == null) {
        break missingId;
      }

      id = R.id.Multi_device;
      RadioGroup MultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (MultiDevice == null) {
        break missingId;
      }

      id = R.id.Pad_device;
      RadioButton PadDevice = ViewBindings.findChildViewById(rootView, id);
      if (PadDevice == null) {
        break missingId;
      }

      id = R.id.Phone_device;
      RadioButton PhoneDevice = ViewBindings.findChildViewById(rootView, id);
      if (PhoneDevice == null) {
        break missingId;
      }

      id = R.id.PictureYZM;
      ImageView PictureYZM = ViewBindings.findChildViewById(rootView, id);
      if (PictureYZM == null) {
        break missingId;
      }

      id = R.id.Register_PictureYZM;
      EditText RegisterPictureYZM = ViewBindings.findChildViewById(rootView, id);
      if (RegisterPictureYZM == null) {
        break missingId;
      }

      id = R.id.Register_UserName;
      EditText RegisterUserName = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserName == null) {
        break missingId;
      }

      id = R.id.Register_UserPWD1;
      EditText RegisterUserPWD1 = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserPWD1 == null) {
        break missingId;
      }

      id = R.id.Register_UserPWD_Visable;
      ImageView RegisterUserPWDVisable = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserPWDVisable == null) {
        break missingId;
      }

      id = R.id.User_Register;
      TextView UserRegister = ViewBindings.findChildViewById(rootView, id);
      if (UserRegister == null) {
        break missingId;
      }

      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The cast requires the root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new LoginPageBinding((ConstraintLayout) rootView, BTRegister, BackPage, BackPage3,
          ForgetPWD, MultiDevice, PadDevice, PhoneDevice, PictureYZM, RegisterPictureYZM,
          RegisterUserName, RegisterUserPWD1, RegisterUserPWDVisable, UserRegister, WholeLayout);
    }
    // Resolves the failing ID to its resource name so the message identifies the view.
    // getResourceName throws Resources.NotFoundException instead if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
