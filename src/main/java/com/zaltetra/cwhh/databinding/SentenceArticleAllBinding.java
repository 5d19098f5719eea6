/*
 * Gives typed access to the views of the sentence_article_all layout: two image views, a text view
 * and a linear layout, all under a ConstraintLayout root. Either inflate method builds the view
 * tree and passes it to bind. bind looks up the four ids in order and constructs the object only
 * when all are found; otherwise it throws a NullPointerException naming the first missing id. The
 * fields are final and set once, so a binding always refers to the tree it was created from.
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

/**
 * @noinspection unused
 */
public final class SentenceArticleAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView BackPage;

    @NonNull
    public final ImageView BackPage3;

    @NonNull
    public final TextView SentenceAllContent;

    @NonNull
    public final LinearLayout WholeLayout;

    /**
     * Private; only bind calls it, after checking that all four views are non-null.
     */
    private SentenceArticleAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView BackPage, @NonNull ImageView BackPage3,
            @NonNull TextView SentenceAllContent, @NonNull LinearLayout WholeLayout) {
        this.rootView = rootView;
        this.BackPage = BackPage;
        this.BackPage3 = BackPage3;
        this.SentenceAllContent = SentenceAllContent;
        this.WholeLayout = WholeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SentenceArticleAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentenceArticleAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from the parent
        // without being added yet. The branch below adds it when asked.
        View root = inflater.inflate(R.layout.sentence_article_all, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentenceArticleAllBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; its id is then reported below.
        int id;
        missingId:
        {
            // The id is set before each lookup so that, after a break, it holds the failing id.
            // The first missing view in this order is the one reported.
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

            id = R.id.Sentence_all_Content;
            TextView SentenceAllContent = ViewBindings.findChildViewById(rootView, id);
            if (SentenceAllContent == null) {
                break missingId;
            }

            id = R.id.Whole_Layout;
            LinearLayout WholeLayout = ViewBindings.findChildViewById(rootView, id);
            if (WholeLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new SentenceArticleAllBinding((ConstraintLayout) rootView, BackPage, BackPage3,
                    SentenceAllContent, WholeLayout);
        }
        // For example, a missing Sentence_all_Content gives a message ending in
        // id/Sentence_all_Content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
