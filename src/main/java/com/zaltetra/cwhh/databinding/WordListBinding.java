/*
 * Maps the word_list layout onto five final TextView fields plus its LinearLayout root, so callers
 * avoid repeated id lookups. Both inflate overloads inflate the layout and delegate to bind, which
 * is also the entry point for an already built view tree. bind looks up WordID, WordMeaning,
 * WordMemoLevel, WordName and WordsPhonetic in that order and constructs the binding only if none
 * is missing. The first absent view ends the search with a NullPointerException naming its
 * resource id.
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
public final class WordListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView WordID;

    @NonNull
    public final TextView WordMeaning;

    @NonNull
    public final TextView WordMemoLevel;

    @NonNull
    public final TextView WordName;

    @NonNull
    public final TextView WordsPhonetic;

    /**
     * Private and reachable only through bind, so no field is ever null.
     */
    private WordListBinding(@NonNull LinearLayout rootView, @NonNull TextView WordID,
            @NonNull TextView WordMeaning, @NonNull TextView WordMemoLevel,
            @NonNull TextView WordName, @NonNull TextView WordsPhonetic) {
        this.rootView = rootView;
        this.WordID = WordID;
        this.WordMeaning = WordMeaning;
        this.WordMemoLevel = WordMemoLevel;
        this.WordName = WordName;
        this.WordsPhonetic = WordsPhonetic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; the root is added separately below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.word_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; its id is then reported below.
        int id;
        missingId:
        {
            // id is updated before every lookup so the error path below reports the view that was
            // actually missing, not an earlier one.
            id = R.id.WordID;
            TextView WordID = ViewBindings.findChildViewById(rootView, id);
            if (WordID == null) {
                break missingId;
            }

            id = R.id.WordMeaning;
            TextView WordMeaning = ViewBindings.findChildViewById(rootView, id);
            if (WordMeaning == null) {
                break missingId;
            }

            id = R.id.WordMemoLevel;
            TextView WordMemoLevel = ViewBindings.findChildViewById(rootView, id);
            if (WordMemoLevel == null) {
                break missingId;
            }

            id = R.id.WordName;
            TextView WordName = ViewBindings.findChildViewById(rootView, id);
            if (WordName == null) {
                break missingId;
            }

            id = R.id.WordsPhonetic;
            TextView WordsPhonetic = ViewBindings.findChildViewById(rootView, id);
            if (WordsPhonetic == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new WordListBinding((LinearLayout) rootView, WordID, WordMeaning, WordMemoLevel,
                    WordName, WordsPhonetic);
        }
        // For example, a missing WordsPhonetic gives a message ending in id/WordsPhonetic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
