/*
 * Exposes three int arrays of attribute ids as static constants: two point at generated styleable
 * arrays in the app's R class, and one is a literal list.
 */
package com.example.documenpro;

/**
 * Attribute arrays of BottomBtn and EditBtn, declared in res/values/viewer.xml; allAttrIds keeps raw ids.
 */
public abstract class R$styleable {

    /**
     * Holds the same array reference as the generated field, so its elements match the generated
     * ones wherever the generated one is read.
     */
    public static final int[] pairAttrIds = com.pelveno.editor.viewer.pdfreader.pdfviewer.R.styleable.BottomBtn;
    public static final int[] singleAttrId = com.pelveno.editor.viewer.pdfreader.pdfviewer.R.styleable.EditBtn;

    /**
     * These values are fixed at compile time and are not linked to the generated R class, so they
     * do not follow resource id changes between builds.
     */
    public static final int[] allAttrIds = {2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721,
            2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969731,
            2130969732, 2130969733, 2130969734, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741,
            2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750,
            2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969760,
            2130969761, 2130969762, 2130969763};
}
