/*
 * Holds typed references to the views of the text-to-image prompt screen, so callers can reach
 * them without repeated lookups. A caller gets an instance by inflating the layout through either
 * inflate method, which both end in bind, or by calling bind directly on a root that is already
 * inflated. bind finds each required child by id in a fixed order and wraps the nested
 * prompt-template placeholder in its own binding. It throws a NullPointerException naming the
 * first id it cannot find. All fields are final and set once in the private constructor, so an
 * instance never changes after bind returns.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for fragment_text_to_image: the prompt input with its word count, creative wizard and my prompts, and the prompt templates. */
public final class FragmentTextToImageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the inflated root to FrameLayout,
     * so the top element of the layout has to be one, or a ClassCastException follows.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final EditText etCreativityDesc;
    @NonNull public final ImageView ivClean;
    @NonNull public final TextView tvCreativeWizard;
    @NonNull public final TextView tvMyPrompt;
    @NonNull public final TextView tvWordsCount;
    @NonNull public final RecyclerView rvPromptTemplate;
    /**
     * A nested binding rather than a raw view: bind finds its container by id and hands it to that
     * type's own bind, so its inner views are reached through this field.
     */
    @NonNull public final LayoutVeilPromptTemplateBinding promptTemplateVeilLayout;

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * was found.
     */
    private FragmentTextToImageBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull EditText etCreativityDesc, @NonNull ImageView ivClean, @NonNull TextView tvCreativeWizard, @NonNull TextView tvMyPrompt, @NonNull TextView tvWordsCount, @NonNull RecyclerView rvPromptTemplate, @NonNull LayoutVeilPromptTemplateBinding promptTemplateVeilLayout) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.etCreativityDesc = etCreativityDesc;
        this.ivClean = ivClean;
        this.tvCreativeWizard = tvCreativeWizard;
        this.tvMyPrompt = tvMyPrompt;
        this.tvWordsCount = tvWordsCount;
        this.rvPromptTemplate = rvPromptTemplate;
        this.promptTemplateVeilLayout = promptTemplateVeilLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextToImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created detached and the inflater builds
        // no layout params for it from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextToImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand on the next line.
        // Passing the parent still lets the inflater build layout params that match that parent's
        // type. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_text_to_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentTextToImageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, and the exception can name it.
        int id;
        // Each lookup sets id first and breaks out on null, so the first absent view stops the
        // search. For example, if tvMyPrompt is absent, six lookups run, id equals R.id.tvMyPrompt
        // when control reaches the throw, and the three views after it are never searched.
        missingId: {
            id = R.id.scrollView;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.etCreativityDesc;
            EditText etCreativityDesc = ViewBindings.findChildViewById(rootView, id);
            if (etCreativityDesc == null) break missingId;
            id = R.id.ivClean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) break missingId;
            id = R.id.tvCreativeWizard;
            TextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
            if (tvCreativeWizard == null) break missingId;
            id = R.id.tvMyPrompt;
            TextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPrompt == null) break missingId;
            id = R.id.tvWordsCount;
            TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordsCount == null) break missingId;
            id = R.id.rvPromptTemplate;
            RecyclerView rvPromptTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvPromptTemplate == null) break missingId;
            id = R.id.promptTemplateVeilLayout;
            View promptTemplateVeilLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (promptTemplateVeilLayoutView == null) break missingId;
            // Any exception thrown by the nested bind is not caught here and reaches the caller as
            // it is.
            LayoutVeilPromptTemplateBinding promptTemplateVeilLayout = LayoutVeilPromptTemplateBinding.bind(promptTemplateVeilLayoutView);
            return new FragmentTextToImageBinding((FrameLayout) rootView, scrollView, contentLayout, etCreativityDesc, ivClean, tvCreativeWizard, tvMyPrompt, tvWordsCount, rvPromptTemplate, promptTemplateVeilLayout);
        }
        // Reached only through a break; getResourceName turns the int id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
