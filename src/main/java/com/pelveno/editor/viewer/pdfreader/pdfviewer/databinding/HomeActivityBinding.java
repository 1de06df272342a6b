/*
 * Declares typed, final view fields that a concrete binding fills once through this constructor:
 * two plain Views, a BottomNavigationView and two FrameLayouts.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class HomeActivityBinding extends ViewDataBinding {

    public final View banner;

    public final View blurBackground;

    public final BottomNavigationView bottomNavView;

    public final FrameLayout btnCreatePdf;

    public final FrameLayout frameLayout;

    public HomeActivityBinding(View _root, View banner, View blurBackground, BottomNavigationView bottomNavView, FrameLayout btnCreatePdf, FrameLayout frameLayout) {
        // Passes a null binding component and zero observed fields, since nothing here is watched
        // for changes.
        super(null, _root, 0);
        this.banner = banner;
        this.blurBackground = blurBackground;
        this.bottomNavView = bottomNavView;
        this.btnCreatePdf = btnCreatePdf;
        this.frameLayout = frameLayout;
    }
}
