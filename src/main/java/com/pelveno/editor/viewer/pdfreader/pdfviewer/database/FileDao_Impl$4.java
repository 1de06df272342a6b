package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * One statement is shared and reused, and the caller binds the path at position 1 before running
 * it.
 */
class FileDao_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM FileEntity WHERE path = ?";
    }

    public FileDao_Impl$4(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
