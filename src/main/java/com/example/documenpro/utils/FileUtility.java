/*
 * Keeps shared static state for file listings and provides a MIME-type lookup by extension. The
 * lists, one combined and seven per category, are final references to mutable ArrayLists shared
 * across the process. Their contents can change, but the list objects themselves are never
 * replaced. mainPath is resolved once, from the external storage directory, when the class loads.
 * getMimeType maps seven document extensions to MIME types regardless of case and returns
 * application/octet-stream for anything else.
 */
package com.example.documenpro.utils;

import android.os.Environment;

import com.example.documenpro.model.FileHolderModel;

import java.io.File;
import java.util.ArrayList;

public abstract class FileUtility {
    public static Boolean initialized = false;
    final public static ArrayList<FileHolderModel> listAllFile = new ArrayList<>();
    /**
     * This is evaluated during class initialisation, so the first use of any FileUtility member
     * calls Environment.getExternalStorageDirectory.
     */
    final public static File mainPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

    final public static ArrayList<FileHolderModel> listFileWord = new ArrayList<>();
    public final static ArrayList<FileHolderModel> listFileExcel = new ArrayList<>();
    public final static ArrayList<FileHolderModel> listFilePowerpoint = new ArrayList<>();
    public final static ArrayList<FileHolderModel> listFilePdf= new ArrayList<>();
    public final static ArrayList<FileHolderModel> listFileTxt = new ArrayList<>();
    public final static ArrayList<FileHolderModel> listFileCSV = new ArrayList<>();
    public final static ArrayList<FileHolderModel> listFileZip = new ArrayList<>();

    public static String getMimeType(String filePath) {
        File file = new File(filePath);
        int dotIndex = file.getName().lastIndexOf('.');
        // The check dotIndex > 0 means a name like ".pdf" counts as having no extension. For
        // "Report.v2.DOCX" the extension is "DOCX".
        String ext = dotIndex > 0 ? file.getName().substring(dotIndex + 1) : "";
        // This is the result for unknown or missing extensions; both "notes.txt" and "README" get
        // application/octet-stream.
        String mime = "application/octet-stream";
        // Lower-casing lets "Slides.PPTX" match the pptx case.
        switch (ext.toLowerCase()) {
            case "doc":
                mime = "application/msword";
                break;
            case "docx":
                mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case "pdf":
                mime = "application/pdf";
                break;
            case "xls":
                mime = "application/vnd.ms-excel";
                break;
            case "xlsx":
                mime = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case "ppt":
                mime = "application/vnd.ms-powerpoint";
                break;
            case "pptx":
                mime = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
        }
        return mime;
    }

}
