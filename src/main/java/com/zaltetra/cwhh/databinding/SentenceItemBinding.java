/*
 * Holds direct references to the five text views of the sentence_item layout, whose root is a
 * LinearLayout. The inflate overloads build that layout and hand the result to bind, and bind also
 * accepts a view tree built elsewhere. bind resolves each id in order and returns a binding only
 * when all five views exist. Otherwise it throws NullPointerException with the resource name of
 * the first missing id. Because the fields are final, a binding stays tied to one tree.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

/**
 * @noinspection unused
 */
public final class SentenceItemBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, which bind enforces with a cast, so getRoot returns this narrower
     * type rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView SentencArticleTitle;

    @NonNull
    public final TextView SentencContent;

    @NonNull
    public final TextView SentencContentNO;

    @NonNull
    public final TextView SentencNO;

    @NonNull
    public final TextView SentencYear;

    /**
     * Private so that every instance first passes bind's null checks.
     */
    private SentenceItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView SentencArticleTitle, @NonNull TextView SentencContent,
            @NonNull TextView SentencContentNO, @NonNull TextView SentencNO,
            @NonNull TextView SentencYear) {
        this.rootView = rootView;
        this.SentencArticleTitle = SentencArticleTitle;
        this.SentencContent = SentencContent;
        this.SentencContentNO = SentencContentNO;
        this.SentencNO = SentencNO;
        this.SentencYear = SentencYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.sentence_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentenceItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; its id is then reported below.
        int id;
        missingId:
        {
            // Assigning id before each lookup keeps it pointing at the view being checked, so a
            // break leaves the right id for the error message. Lookups run top to bottom and stop
            // at the first gap.
            id = R.id.Sentenc_ArticleTitle;
            TextView SentencArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (SentencArticleTitle == null) {
                break missingId;
            }

            id = R.id.Sentenc_Content;
            TextView SentencContent = ViewBindings.findChildViewById(rootView, id);
            if (SentencContent == null) {
                break missingId;
            }

            id = R.id.Sentenc_ContentNO;
            TextView SentencContentNO = ViewBindings.findChildViewById(rootView, id);
            if (SentencContentNO == null) {
                break missingId;
            }

            id = R.id.Sentenc_NO;
            TextView SentencNO = ViewBindings.findChildViewById(rootView, id);
            if (SentencNO == null) {
                break missingId;
            }

            id = R.id.Sentenc_Year;
            TextView SentencYear = ViewBindings.findChildViewById(rootView, id);
            if (SentencYear == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a LinearLayout.
            return new SentenceItemBinding((LinearLayout) rootView, SentencArticleTitle,
                    SentencContent, SentencContentNO, SentencNO, SentencYear);
        }
        // A missing Sentenc_NO, for example, produces "Missing required view with ID: " followed
        // by its full package:id/Sentenc_NO name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
