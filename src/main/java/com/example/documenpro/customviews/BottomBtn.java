/*
 * A LinearLayout button that inflates an icon-and-label layout into itself and fills both from two
 * XML attributes. When disabled it is drawn dimmed and stops taking clicks and focus.
 */
package com.example.documenpro.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.documenpro.R$styleable;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class BottomBtn extends LinearLayout {

    public BottomBtn(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_button, this, true);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.pairAttrIds);
            // Index 0 of pairAttrIds is the icon. A missing attribute falls back to ic_flip_black,
            // so an icon is set unless the attribute resolves to 0.
            int resourceId = obtainStyledAttributes.getResourceId(0, R.drawable.ic_flip_black);
            if (resourceId > 0) {
                ((ImageView) findViewById(R.id.imgButton)).setImageResource(resourceId);
            }
            // Index 1 is the label. When it is absent, the text from the inflated layout stays.
            String string = obtainStyledAttributes.getString(1);
            if (string != null) {
                ((TextView) findViewById(R.id.tvButton)).setText(string);
            }
            obtainStyledAttributes.recycle();
        }
        setClickable(true);
        setFocusable(true);
    }

    public void setEnable(boolean enabled) {
        // Disabled buttons are drawn at 40% opacity and are neither clickable nor focusable.
        // Enabling restores full opacity.
        setAlpha(enabled ? 1.0f : 0.4f);
        setClickable(enabled);
        setFocusable(enabled);
    }
}
