/*
 * Holds typed references to the uninstall layout's views, with the five option controls, the
 * native-ad frame and its layout, and the root layout.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Views of activity_uninstall, in the order ActivityUninstallBindingImpl passes them. */
public abstract class ActivityUninstallBinding extends ViewDataBinding {

    public final Button btnOption1;
    public final TextView btnOption2;
    public final TextView btnOption3;
    public final FrameLayout flNative;
    public final ImageView btnOption4;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout rlNative;
    public final TextView btnOption5;

    /**
     * The numbered options do not share one type: btnOption1 is a Button, btnOption4 an ImageView
     * and the rest TextView, so code treating them alike must cast with care, and any of the three
     * TextView options can be swapped here without a compile error.
     */
    protected ActivityUninstallBinding(View root, Button btnOption1, TextView btnOption2, TextView btnOption3, FrameLayout flNative, ImageView btnOption4, ConstraintLayout rootLayout, RelativeLayout rlNative, TextView btnOption5) {
        // No binding component and zero local fields means the binding watches no observable data.
        super(null, root, 0);
        this.btnOption1 = btnOption1;
        this.btnOption2 = btnOption2;
        this.btnOption3 = btnOption3;
        this.flNative = flNative;
        this.btnOption4 = btnOption4;
        this.rootLayout = rootLayout;
        this.rlNative = rlNative;
        this.btnOption5 = btnOption5;
    }
}
