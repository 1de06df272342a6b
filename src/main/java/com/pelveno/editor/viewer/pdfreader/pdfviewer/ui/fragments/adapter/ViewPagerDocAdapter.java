/*
 * Feeds a ViewPager2 with four pages. A new fragment is built each time the pager asks for one,
 * and FragmentStateAdapter keeps the saved state of those fragments.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.ExcelFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PDFFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PPTFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.WordFragment;

public final class ViewPagerDocAdapter extends FragmentStateAdapter{
    public ViewPagerDocAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 gives PDFFragment, 1 gives WordFragment, 2 gives ExcelFragment and 3 gives
        // PPTFragment.
        switch (position) {
            case 0: {
               return new PDFFragment();
            }
            case 1: {
                return new WordFragment();
            }
            case 2: {
                return new ExcelFragment();
            }
            case 3: {
                return new PPTFragment();
            }
        }
        // Any position outside 0 to 3 falls back to a PDFFragment instead of failing.
        return new PDFFragment();
    }

    @Override
    public final int getItemCount () {
        // Must stay equal to the number of cases above; a larger count would add extra PDFFragment
        // pages.
        return 4;
    }
}
