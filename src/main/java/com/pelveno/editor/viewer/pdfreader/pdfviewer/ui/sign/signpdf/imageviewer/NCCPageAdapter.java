/*
 * Builds pager pages on demand. instantiateItem wraps a new NCCPageViewer in a focusable frame,
 * adds the frame to the container and returns that frame as the page's key, and isViewFromObject
 * matches keys by identity. When the pager drops a page, destroyItem removes the frame, so
 * scrolling back creates a new page viewer that renders the page again.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.imageviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF.NCCPDFDocument;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCPageViewer;

/**
 * One pager page per PDF page: a frame whose first child is the page's NCCPageViewer. The page
 * shown takes the focus, which is where PDFSignatureActivity adds a signature.
 */
public class NCCPageAdapter extends PagerAdapter {
    private final NCCPDFDocument document;

    /**
     * The FragmentManager is not stored, because the pages are plain views, not fragments.
     */
    public NCCPageAdapter(FragmentManager fm, NCCPDFDocument document) {
        this.document = document;
    }

    @Override
    public int getCount() {
        return document.getNumPages();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        page.setFocusable(true);
        // Focusable in touch mode as well, since otherwise requestFocus in setPrimaryItem would
        // fail while the user is touching the screen.
        page.setFocusableInTouchMode(true);
        page.addView(new NCCPageViewer(container.getContext(), document.getPage(position)),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(page);
        return page;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        // Focus is requested only when the frame lacks it, which avoids repeated requests as the
        // pager calls this method again for the same page.
        if (!page.hasFocus()) page.requestFocus();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
