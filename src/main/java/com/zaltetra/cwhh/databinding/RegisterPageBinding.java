/*
 * Wraps the register_page layout so callers reach its button, image views, text fields and
 * container through final fields instead of repeated id lookups. A caller either inflates the
 * layout with one of the inflate methods or passes an existing view tree to bind. Both routes end
 * in bind, which resolves each required id in turn and only then calls the private constructor.
 * Every field is set once and never changes, so a binding stays tied to the tree it was built
 * from. If any listed view is absent, bind throws rather than returning a partly filled object.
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

/**
 * @noinspection unused
 */
public final class RegisterPageBinding implements ViewBinding {
    /**
     * Holds the top of the tree. bind casts the given root to ConstraintLayout, so the layout's
     * root element must be that type or the cast throws ClassCastException.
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
    public final ImageView PictureYZM;

    @NonNull
    public final EditText RegisterPictureYZM;

    @NonNull
    public final EditText RegisterUserEmail;

    @NonNull
    public final EditText RegisterUserName;

    @NonNull
    public final EditText RegisterUserPWD1;

    @NonNull
    public final ImageView RegisterUserPWD1Visable;

    @NonNull
    public final EditText RegisterUserPWD2;

    @NonNull
    public final ImageView RegisterUserPWD2Visable;

    @NonNull
    public final LinearLayout WholeLayout;

    /**
     * Private so that instances come only from bind, after every view has been found non-null.
     */
    private RegisterPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button BTRegister,
            @NonNull ImageView BackPage, @NonNull ImageView BackPage3,
            @NonNull ImageView PictureYZM, @NonNull EditText RegisterPictureYZM,
            @NonNull EditText RegisterUserEmail, @NonNull EditText RegisterUserName,
            @NonNull EditText RegisterUserPWD1, @NonNull ImageView RegisterUserPWD1Visable,
            @NonNull EditText RegisterUserPWD2, @NonNull ImageView RegisterUserPWD2Visable,
            @NonNull LinearLayout WholeLayout) {
        this.rootView = rootView;
        this.BTRegister = BTRegister;
        this.BackPage = BackPage;
        this.BackPage3 = BackPage3;
        this.PictureYZM = PictureYZM;
        this.RegisterPictureYZM = RegisterPictureYZM;
        this.RegisterUserEmail = RegisterUserEmail;
        this.RegisterUserName = RegisterUserName;
        this.RegisterUserPWD1 = RegisterUserPWD1;
        this.RegisterUserPWD1Visable = RegisterUserPWD1Visable;
        this.RegisterUserPWD2 = RegisterUserPWD2;
        this.RegisterUserPWD2Visable = RegisterUserPWD2Visable;
        this.WholeLayout = WholeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, which is the view that was inflated or passed
        // to bind.
        return rootView;
    }

    @NonNull
    public static RegisterPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root's layout
        // attributes from the XML are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes can become layout params.
        // Passing false keeps inflate from adding the root, and the explicit addView below does
        // that when asked.
        View root = inflater.inflate(R.layout.register_page, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Both inflate paths finish in bind, so the same missing-view check applies to freshly
        // inflated layouts.
        return bind(root);
    }

    @NonNull
    public static RegisterPageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; its id is then reported below.
        int id;
        missingId:
        {
            // Each id is stored in the shared variable before its lookup, so after a break it
            // names the view that failed. Checks run in this order and only the first missing view
            // is reported.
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

            id = R.id.Register_User_Email;
            EditText RegisterUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (RegisterUserEmail == null) {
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

            id = R.id.Whole_Layout;
            LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
            if (WholeLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded.
            return new RegisterPageBinding((ConstraintLayout) rootView, BTRegister, BackPage,
                    BackPage3, PictureYZM, RegisterPictureYZM, RegisterUserEmail, RegisterUserName,
                    RegisterUserPWD1, RegisterUserPWD1Visable, RegisterUserPWD2,
                    RegisterUserPWD2Visable, WholeLayout);
        }
        // getResourceName gives the full package:type/entry name. For example, a missing
        // BT_Register yields a message ending in id/BT_Register.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
