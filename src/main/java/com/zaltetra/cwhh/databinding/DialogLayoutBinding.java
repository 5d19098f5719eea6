/*
 * Holds typed references to the child views of the dialog_layout resource, whose root is a
 * LinearLayout. Callers get an instance from an inflate overload, which inflates the layout and
 * passes its root to bind, or they call bind directly on a view already inflated from that layout.
 * bind looks up five child views by ID and throws if any of them is absent, so every public field
 * of a built binding is non-null.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button DialogCancel;

  @NonNull
  public final TextView DialogContent;

  @NonNull
  public final Button DialogOK;

  @NonNull
  public final LinearLayout EditeMyinfoSave;

  @NonNull
  public final LinearLayout WholeLayout;

  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button DialogCancel,
      @NonNull TextView DialogContent, @NonNull Button DialogOK,
      @NonNull LinearLayout EditeMyinfoSave, @NonNull LinearLayout WholeLayout) {
    this.rootView = rootView;
    this.DialogCancel = DialogCancel;
    this.DialogContent = DialogContent;
    this.DialogOK = DialogOK;
    this.EditeMyinfoSave = EditeMyinfoSave;
    this.WholeLayout = WholeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so no parent supplies layout params and the
    // root stays outside any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not parent, because
    // bind needs that root. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed. If
    // both Dialog_OK and Whole_Layout are absent, Dialog_OK is reported because it is checked
    // first.
    missingId: {
      id = R.id.Dialog_Cancel;
      Button DialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (DialogCancel == null) {
        break missingId;
      }

      id = R.id.Dialog_Content;
      TextView DialogContent = ViewBindings.findChildViewById(rootView, id);
      if (DialogContent == null) {
        break missingId;
      }

      id = R.id.Dialog_OK;
      Button DialogOK = ViewBindings.findChildViewById(rootView, id);
      if (DialogOK == null) {
        break missingId;
      }

      id = R.id.Edite_Myinfo_Save;
      LinearLayout EditeMyinfoSave = ViewBindings.findChildViewById(rootView, id);
      if (EditeMyinfoSave == null) {
        break missingId;
      }

      id = R.id.Whole_Layout;
      LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (WholeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogLayoutBinding((LinearLayout) rootView, DialogCancel, DialogContent,
          DialogOK, EditeMyinfoSave, WholeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
