package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity;

/**
 * Binds only the id. The row with that id is deleted and the entity's other fields play no part.
 */
class FileDao_Impl$2 extends EntityDeletionOrUpdateAdapter<FileEntity> {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FileEntity item) {
        supportSQLiteStatement.bindLong(1, item.getId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FileEntity` WHERE `id` = ?";
    }

    public FileDao_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
