/*
 * Stand-in for PhotoView (com.github.chrisbanes:photoview, not served on Maven Central): the image
 * viewer's zoomable image view, here a plain AppCompatImageView that shows the image unzoomed.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
