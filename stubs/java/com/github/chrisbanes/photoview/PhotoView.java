/* Hands on to the served PhotoView 1.2.4 (package uk.co.senab.photoview): the newer package name the code imports. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/** 可缩放的图片控件，即 uk.co.senab.photoview.PhotoView。 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
