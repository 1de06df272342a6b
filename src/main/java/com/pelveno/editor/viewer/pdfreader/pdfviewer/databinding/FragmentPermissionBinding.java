/*
 * Holds direct references to the views of one permission screen layout, so code reaches each view
 * as a public final field instead of looking it up. The protected constructor stores every view
 * exactly once.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/** Views of fragment_permission, in the order FragmentPermissionBindingImpl passes them. */
public abstract class FragmentPermissionBinding extends ViewDataBinding {

    public final ImageView imgPermission;
    public final SwitchCompat switchPermission;
    public final TextView tvContent;
    public final TextView tvPermission;
    public final TextView tvTitle;
    public final View view;
    public final View layoutEnable;

    /**
     * tvContent, tvPermission and tvTitle are all TextViews, and view and layoutEnable are both
     * Views, so swapping two of them at the call site still compiles. The constructor checks
     * nothing, so a null argument is stored as null.
     */
    protected FragmentPermissionBinding(View root, ImageView imgPermission, SwitchCompat switchPermission, TextView tvContent, TextView tvPermission, TextView tvTitle, View view, View layoutEnable) {
        // The binding component is null and the count of observed fields is zero, so this binding
        // only holds views and tracks no bound variables.
        super(null, root, 0);
        this.imgPermission = imgPermission;
        this.switchPermission = switchPermission;
        this.tvContent = tvContent;
        this.tvPermission = tvPermission;
        this.tvTitle = tvTitle;
        this.view = view;
        this.layoutEnable = layoutEnable;
    }
}
