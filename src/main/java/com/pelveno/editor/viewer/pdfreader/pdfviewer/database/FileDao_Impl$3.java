package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity;

/**
 * The id is bound twice: at 1 as the new value and at 6 in the WHERE clause. An entity with id 7
 * rewrites row 7 and keeps its id. An id with no row changes nothing.
 */
class FileDao_Impl$3 extends EntityDeletionOrUpdateAdapter<FileEntity> {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FileEntity item) {
        FileEntity fileEntity = item;
        supportSQLiteStatement.bindLong(1, fileEntity.getId());
        String path = fileEntity.path;
        if (path == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, path);
        }
        supportSQLiteStatement.bindLong(3, fileEntity.type);
        supportSQLiteStatement.bindLong(4, fileEntity.isFavourite);
        supportSQLiteStatement.bindLong(5, fileEntity.recentTime);
        supportSQLiteStatement.bindLong(6, fileEntity.getId());
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `FileEntity` SET `id` = ?,`path` = ?,`type` = ?,`isFavourite` = ?,`recentTime` = ? WHERE `id` = ?";
    }

    public FileDao_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
