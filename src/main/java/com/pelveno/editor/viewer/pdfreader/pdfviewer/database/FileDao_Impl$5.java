package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import androidx.room.RoomDatabase;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FileDao_Impl$5 implements Callable {
    public final FileDao_Impl daoImpl;
    public final FileEntity entity;

    public FileDao_Impl$5(FileDao_Impl fileDao_Impl, FileEntity fileEntity) {
        this.daoImpl = fileDao_Impl;
        this.entity = fileEntity;
    }

    @Override
    public final Object call() {
        FileDao_Impl fileDao_Impl = this.daoImpl;
        RoomDatabase roomDatabase = fileDao_Impl.database;
        // endTransaction() runs exactly once on both paths: after setTransactionSuccessful() on success, and before the rethrow on
        // failure, which passes the original error on unchanged.
        roomDatabase.beginTransaction();
        try {
            fileDao_Impl.insertionAdapter.insert(this.entity);
            roomDatabase.setTransactionSuccessful();
            roomDatabase.endTransaction();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            roomDatabase.endTransaction();
            throw throwable;
        }
    }
}
