/*
 * Shared constants: extension lists per document kind, sort-mode codes, and integer file type
 * codes.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Config {

    public static final List txtExtensions = CollectionsKt.listOf("txt");
    public static final List pdfExtensions = CollectionsKt.listOf("pdf");
    public static final List wordExtensions;
    public static final List excelExtensions;
    public static final List powerPointExtensions;
    /**
     * Sort modes run from 1 to 4, and the -1 in noSelection means none is chosen.
     */
    public static final int sortByName = 1;
    public static final int sortByDate = 2;
    public static final int sortBySize = 3;
    public static final int sortByType = 4;
    public static final int noSelection = -1;
    /** File type codes: pdf 0, word 1, excel 2, ppt 3, txt 4 (TYPE_OTHER: none of them). */
    public static final int pdf = 0;
    public static final int word = 1;
    public static final int excel = 2;
    public static final int powerPoint = 3;
    public static final int typeText = 4;
    /**
     * The TYPE_ names are aliases, so word and TYPE_WORD compare equal; TYPE_OTHER reuses the -1
     * from noSelection.
     */
    public static final int TYPE_WORD = word;
    public static final int TYPE_EXCEL = excel;
    public static final int TYPE_PPT = powerPoint;
    public static final int TYPE_OTHER = noSelection;

    static {
        // Extensions are stored in lower case without a leading dot. Word and PowerPoint get two
        // each, and Excel gets three, including the macro-enabled xlsm.
        String[] wordList = new String[]{"doc", "docx"};
        wordExtensions = CollectionsKt.listOf(wordList);
        String[] excelList = new String[]{"xls", "xlsx", "xlsm"};
        excelExtensions = CollectionsKt.listOf(excelList);
        String[] powerList = new String[]{"ppt", "pptx"};
        powerPointExtensions = CollectionsKt.listOf(powerList);
        Integer[] allSortType = new Integer[]{5, 0, 1, 2, 3, 4};
        CollectionsKt.arrayListOf(allSortType);
    }
}
