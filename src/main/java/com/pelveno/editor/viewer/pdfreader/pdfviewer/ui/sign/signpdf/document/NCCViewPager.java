package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of PDF pages in activity_signature_pdf. PDFSignatureActivity adds a signature to the
 * page in getFocusedChild(): NCCPageAdapter gives the focus to the page shown. The screen holding
 * the pager (a Host) is told the 1-based number of the page shown and the removal of an element.
 */
public class NCCViewPager extends ViewPager {

    public interface Host {
        void updatePageNumber(int index);

        void removeSign();
    }

    public NCCViewPager(Context context) {
        this(context, null);
    }

    public NCCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getContext() instanceof Host) ((Host) getContext()).updatePageNumber(position + 1);
            }
        });
    }
}
