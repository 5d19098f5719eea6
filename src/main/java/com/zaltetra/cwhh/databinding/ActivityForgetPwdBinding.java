/*
 * Binds the activity_forget_pwd layout to five typed child views: two images, a Button, an
 * EditText and a LinearLayout. Both inflate methods build the view tree and pass it to bind. bind
 * requires every view, checks them in order, and throws a NullPointerException naming the first
 * missing one. The root must be a ConstraintLayout.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Private; getRoot returns it for ViewBinding callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final ImageView BackPage3;

  @NonNull
  public final Button FindPWD;

  @NonNull
  public final EditText RegisterUserName;

  @NonNull
  public final LinearLayout WholeLayout;

  private ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView BackPage, @NonNull ImageView BackPage3, @NonNull Button FindPWD,
      @NonNull EditText RegisterUserName, @NonNull LinearLayout WholeLayout) {
    this.rootView = rootView;
    this.BackPage = BackPage;
    this.BackPage3 = BackPage3;
    this.FindPWD = FindPWD;
    this.RegisterUserName = RegisterUserName;
    this.WholeLayout = WholeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.Find_PWD;
      Button FindPWD = ViewBindings.findChildViewById(rootView, id);
      if (FindPWD == null) {
        break missingId;
      }

      id = R.id.Register_UserName;
      EditText RegisterUserName = ViewBindings.findChildViewById(rootView, id);
      if (RegisterUserName == null) {
        break missingId;
      }

      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityForgetPwdBinding((ConstraintLayout) rootView, BackPage, BackPage3, FindPWD,
          RegisterUserName, WholeLayout);
    }
    // Reached only through a break. getResourceName converts the int id, for example to
    // com.zaltetra.cwhh:id/Whole_Layout, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
