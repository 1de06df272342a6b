/*
 * Holds final references to five views of the access-permission screen: an ad frame, a back image,
 * a native-ad container, a tab strip and a ViewPager2. Screen code reaches them without
 * findViewById, and AccessPermissionBindingImpl fills them from the inflated tree.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AccessPermissionBinding extends ViewDataBinding {

    public final FrameLayout layoutAds;

    public final ImageView imgBack;

    public final RelativeLayout layoutNative;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

	/**
	 * Null component and zero observable fields, as nothing here is observed.
	 */
	public AccessPermissionBinding(View view, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout, TabLayout tabLayout, ViewPager2 viewPager2) {
		super(null, view, 0);
		this.layoutAds = frameLayout;
		this.imgBack = imageView;
		this.layoutNative = relativeLayout;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager2;
	}
}
