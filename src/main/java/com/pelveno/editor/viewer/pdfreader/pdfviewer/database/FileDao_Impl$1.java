package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity;

/**
 * The bind positions 1 to 5 must follow the column order in createQuery.
 */
class FileDao_Impl$1 extends EntityInsertionAdapter<FileEntity> {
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
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so the database picks the id. Any other id is kept,
        // and OR REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `FileEntity` (`id`,`path`,`type`,`isFavourite`,`recentTime`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    public FileDao_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
