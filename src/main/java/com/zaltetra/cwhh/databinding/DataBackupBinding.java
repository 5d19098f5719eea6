/*
 * Binds the data_backup layout, exposing nine child views and the ConstraintLayout root as final
 * fields. inflate inflates the layout, adds it to a parent only when asked, and passes the root to
 * bind. bind looks up each id in order and builds the binding only if all nine are found;
 * otherwise it throws with the first absent id.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class DataBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From the id Back_Page, with the underscore dropped. The other multi-part ids here, such as
   * Data_Download_Text and User_OtherInformation, are mapped the same way.
   */
  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final LinearLayout DataBackupView;

  @NonNull
  public final TextView DataDownloadText;

  @NonNull
  public final TextView DataUploadText;

  @NonNull
  public final LinearLayout UserDataDownload;

  @NonNull
  public final LinearLayout UserDataUpload;

  @NonNull
  public final LinearLayout UserOtherInformation;

  @NonNull
  public final TextView ViewTitle;

  @NonNull
  public final TextView userInformation;

  /**
   * Private; bind calls it only after every lookup has returned a view, so no field is ever null.
   */
  private DataBackupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView BackPage,
      @NonNull LinearLayout DataBackupView, @NonNull TextView DataDownloadText,
      @NonNull TextView DataUploadText, @NonNull LinearLayout UserDataDownload,
      @NonNull LinearLayout UserDataUpload, @NonNull LinearLayout UserOtherInformation,
      @NonNull TextView ViewTitle, @NonNull TextView userInformation) {
    this.rootView = rootView;
    this.BackPage = BackPage;
    this.DataBackupView = DataBackupView;
    this.DataDownloadText = DataDownloadText;
    this.DataUploadText = DataUploadText;
    this.UserDataDownload = UserDataDownload;
    this.UserDataUpload = UserDataUpload;
    this.UserOtherInformation = UserOtherInformation;
    this.ViewTitle = ViewTitle;
    this.userInformation = userInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup; for example, a missing Data_Upload_Text means
   * User_Data_Download and the later ids are never searched.
   */
  @NonNull
  public static DataBackupBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.Data_BackupView;
      LinearLayout DataBackupView = ViewBindings.findChildViewById(rootView, id);
      if (DataBackupView == null) {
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

      id = R.id.User_Data_Download;
      LinearLayout UserDataDownload = ViewBindings.findChildViewById(rootView, id);
      if (UserDataDownload == null) {
        break missingId;
      }

      id = R.id.User_Data_Upload;
      LinearLayout UserDataUpload = ViewBindings.findChildViewById(rootView, id);
      if (UserDataUpload == null) {
        break missingId;
      }

      id = R.id.User_OtherInformation;
      LinearLayout UserOtherInformation = ViewBindings.findChildViewById(rootView, id);
      if (UserOtherInformation == null) {
        break missingId;
      }

      id = R.id.ViewTitle;
      TextView ViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ViewTitle == null) {
        break missingId;
      }

      // From user_information, which becomes userInformation in camel case, unlike the capitalised
      // fields above.
      id = R.id.user_information;
      TextView userInformation = ViewBindings.findChildViewById(rootView, id);
      if (userInformation == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; that is checked only here, after all nine child views
      // were found.
      return new DataBackupBinding((ConstraintLayout) rootView, BackPage, DataBackupView,
          DataDownloadText, DataUploadText, UserDataDownload, UserDataUpload, UserOtherInformation,
          ViewTitle, userInformation);
    }
    // Reports only the first absent view in lookup order, e.g. "Missing required view with ID:
    // com.zaltetra.cwhh:id/ViewTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
