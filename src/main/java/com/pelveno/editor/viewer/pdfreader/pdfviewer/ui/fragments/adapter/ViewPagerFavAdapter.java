/*
 * Supplies the four pages of a ViewPager2 with favourite fragments. A new fragment instance is
 * built whenever the pager requests a page, and FragmentStateAdapter keeps the state of those
 * fragments across page changes.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.ExcelFavouriteFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PPTFavouriteFragment;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.WordFavouriteFragment;

public final class ViewPagerFavAdapter extends FragmentStateAdapter{
    public ViewPagerFavAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions map in order: 0 to PDFFavouriteFragment, 1 to WordFavouriteFragment, 2 to
        // ExcelFavouriteFragment and 3 to PPTFavouriteFragment.
        switch (position) {
            case 0: {
               return new PDFFavouriteFragment();
            }
            case 1: {
                return new WordFavouriteFragment();
            }
            case 2: {
                return new ExcelFavouriteFragment();
            }
            case 3: {
                return new PPTFavouriteFragment();
            }
        }
        // An unexpected position yields a PDFFavouriteFragment rather than an exception.
        return new PDFFavouriteFragment();
    }

    @Override
    public final int getItemCount () {
        // Keep in step with the switch cases; for example, a count of 5 would make page 4 a second
        // PDFFavouriteFragment.
        return 4;
    }
}
