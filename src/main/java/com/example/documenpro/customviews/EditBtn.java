/*
 * A ConstraintLayout icon button that inflates its own layout and takes its icon from one XML
 * attribute. setChoose marks it chosen by showing or hiding a background view. setEnable dims the
 * button and blocks clicks and focus in the same way as BottomBtn.
 */
package com.example.documenpro.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.documenpro.R$styleable;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class EditBtn extends ConstraintLayout {
    /**
     * Assigned only when an AttributeSet is supplied, so setChoose requires the view to have been
     * created with attributes.
     */
    public View bgView;

    public EditBtn(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_buton, this, true);
        if (attributeSet != null) {
            this.bgView = findViewById(R.id.viewBg);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.singleAttrId);
            // A missing icon attribute falls back to ic_preview_highlight.
            int resourceId = obtainStyledAttributes.getResourceId(0, R.drawable.ic_preview_highlight);
            if (resourceId > 0) {
                ((ImageView) findViewById(R.id.imgEdit)).setImageResource(resourceId);
            }
            obtainStyledAttributes.recycle();
        }
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Unchosen uses INVISIBLE, so the background keeps its layout space rather than
     * collapsing.
     */
    public void setChoose(boolean chosen) {
        if (chosen) {
            this.bgView.setVisibility(View.VISIBLE);
        } else {
            this.bgView.setVisibility(View.INVISIBLE);
        }
    }

    public void setEnable(boolean enabled) {
        // Disabled means 40% opacity with clicks and focus off. Enabling restores full opacity.
        setAlpha(enabled ? 1.0f : 0.4f);
        setClickable(enabled);
        setFocusable(enabled);
    }
}
