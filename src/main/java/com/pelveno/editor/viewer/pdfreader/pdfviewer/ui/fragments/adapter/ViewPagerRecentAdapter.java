/*
 * Backs a ViewPager2 with four pages of recent-file fragments. A new fragment is created each time
 * a page is requested, and FragmentStateAdapter keeps the state of those fragments.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.ExcelRecentFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PPTRecentFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.WordRecentFragment;

public final class ViewPagerRecentAdapter extends FragmentStateAdapter{
    public ViewPagerRecentAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 is PDFRecentFragment, 1 is WordRecentFragment, 2 is ExcelRecentFragment and 3
        // is PPTRecentFragment.
        switch (position) {
            case 0: {
               return new PDFRecentFragment();
            }
            case 1: {
                return new WordRecentFragment();
            }
            case 2: {
                return new ExcelRecentFragment();
            }
            case 3: {
                return new PPTRecentFragment();
            }
        }
        // Positions other than 0 to 3 fall back to a PDFRecentFragment.
        return new PDFRecentFragment();
    }

    @Override
    public final int getItemCount () {
        // Must match the four cases above; a higher count would add duplicate PDFRecentFragment
        // pages.
        return 4;
    }
}
