/*
 * Declares the Room database type whose only declared access point is the FileDao that reads and
 * writes file records.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FileDao fileDao();

    /**
     * Returns the same DAO as fileDao(), so callers can use either accessor.
     */
    public FileDao getFileDao() {
        return fileDao();
    }
}
