/*
 * Shows an album title as a text view with an arrow icon inflated into this layout, and turns a
 * click anywhere on the layout into a call to one replaceable listener. The constructor installs
 * its own click handler, so a later setOnClickListener call would replace it and bypass the album
 * listener.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.databinding.ViewPictureAlbumTitleBinding;

public class PictureAlbumTitle extends RelativeLayout {
    public final ViewPictureAlbumTitleBinding binding;
    public View.OnClickListener onPictureAlbumClickListener;

    public PictureAlbumTitle(@NonNull Context context) {
        this(context, null);
    }

    public PictureAlbumTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so code-created and XML-inflated
     * instances get the same binding and click hook.
     */
    public PictureAlbumTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewPictureAlbumTitleBinding.inflate(LayoutInflater.from(context), this);
        setOnClickListener((v) -> dispatchAlbumClick(v));
    }

    public ImageView getArrowView() {
        return binding.ivArrow;
    }

    public String getText() {
        return binding.tvTitle.getText().toString();
    }

    public void setOnPictureAlbumClickListener(View.OnClickListener listener) {
        onPictureAlbumClickListener = listener;
    }

    public void setText(String text) {
        binding.tvTitle.setText(text);
    }

    /**
     * Does nothing while no listener is set.
     */
    public final void dispatchAlbumClick(View v) {
        if (onPictureAlbumClickListener != null) {
            onPictureAlbumClickListener.onClick(v);
        }
    }
}
