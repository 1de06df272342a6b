package com.pelveno.editor.viewer.pdfreader.pdfviewer;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.ExcelFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PDFFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PPTFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.WordFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.ExcelFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PPTFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.WordFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.ExcelRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PPTRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.WordRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting.SettingFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-scoped component covering the document, favourite, recent and setting screens and their
 * per-format fragments. A fragment whose injector is not listed here has no implementation to
 * inject it. Its builder is reached through the activity component's
 * FragmentComponentBuilderEntryPoint.
 */
public abstract class App_HiltComponents$FragmentC implements SettingFragment_GeneratedInjector,
    WordRecentFragment_GeneratedInjector,
    PPTRecentFragment_GeneratedInjector,
    PDFRecentFragment_GeneratedInjector,
    ExcelRecentFragment_GeneratedInjector,
    RecentFragment_GeneratedInjector,
    WordFavouriteFragment_GeneratedInjector,
    PPTFavouriteFragment_GeneratedInjector,
    PDFFavouriteFragment_GeneratedInjector,
    ExcelFavouriteFragment_GeneratedInjector,
    FavouriteFragment_GeneratedInjector,
    WordFragment_GeneratedInjector,
    PPTFragment_GeneratedInjector,
    PDFFragment_GeneratedInjector,
    ExcelFragment_GeneratedInjector,
    DocumentFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
