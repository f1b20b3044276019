/*
 * Binds the album title's text and arrow to the parent they are merged into, so getRoot returns
 * that parent rather than a view of the layout's own. A binding can only be made with a parent,
 * because inflate attaches the views straight away.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

/** Binding for view_picture_album_title, a merge layout inflated straight into its parent. */
public final class ViewPictureAlbumTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivArrow;

    private ViewPictureAlbumTitleBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull ImageView ivArrow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPictureAlbumTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a parent and no attach flag adds the layout's views to the parent.
        // Binding the parent then finds them among its children.
        inflater.inflate(R.layout.view_picture_album_title, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPictureAlbumTitleBinding bind(@NonNull View rootView) {
        // id keeps the last ID looked up, so the exception names the first missing view. If both
        // are absent it names tvTitle, and it names ivArrow only when the title was found.
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                return new ViewPictureAlbumTitleBinding(rootView, tvTitle, ivArrow);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
