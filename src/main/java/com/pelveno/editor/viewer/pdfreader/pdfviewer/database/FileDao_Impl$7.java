package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FileDao_Impl$7 implements Callable {
    public final FileDao_Impl daoImpl;
    public final String path;

    public FileDao_Impl$7(FileDao_Impl fileDao_Impl, String path) {
        this.daoImpl = fileDao_Impl;
        this.path = path;
    }

    @Override
    public final Object call() {
        FileDao_Impl fileDao_Impl = this.daoImpl;
        SharedSQLiteStatement sharedSQLiteStatement = fileDao_Impl.deleteByPathStatement;
        RoomDatabase roomDatabase = fileDao_Impl.database;
        // The statement is acquired and bound before the try, and the outer finally always gives
        // it back to the shared statement, even when running it throws. A null path is bound as
        // NULL, which matches no row, so nothing is deleted.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        String path = this.path;
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                // setTransactionSuccessful() is reached only if the statement runs without throwing,
                // while endTransaction() runs either way.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
