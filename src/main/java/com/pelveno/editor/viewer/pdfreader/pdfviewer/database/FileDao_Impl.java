package com.pelveno.editor.viewer.pdfreader.pdfviewer.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Each query method builds its own statement and releases it, and writes hand their work to a
 * Callable, so the adapters here are the only state shared between calls.
 */
public final class FileDao_Impl implements FileDao {
    public final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;
    public final EntityInsertionAdapter insertionAdapter;
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteByPathStatement;

    /**
     * The adapters and the shared statement are built once here and reused for every call.
     */
    public FileDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new FileDao_Impl$1(roomDatabase);
        new FileDao_Impl$2(roomDatabase);
        this.deletionOrUpdateAdapter = new FileDao_Impl$3(roomDatabase);
        this.deleteByPathStatement = new FileDao_Impl$4(roomDatabase);
    }

    /**
     * The deletion runs in FileDao_Impl$7; this method passes it on together with the continuation
     * and returns whatever comes back.
     */
    public final Object deleteByPath(String path, Continuation continuation) {
        FileDao_Impl$7 deleteTask = new FileDao_Impl$7(this, path);
        return CoroutinesRoom.execute(this.database, true, deleteTask, continuation);
    }

    /**
     * Matches only isFavourite equal to 1, so any other nonzero value counts as not favourite. No
     * match gives an empty list, never null.
     */
    public final ArrayList getFavouritesByType(int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE type = ? AND isFavourite = 1", 1);
        query.bindLong(1, type);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Column indexes are looked up by name, so the column order in the table does not
            // matter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            int recentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The FileEntity arguments run id, path, type, isFavourite, recentTime, and a NULL
                // path stays null rather than becoming an empty string.
                arrayList.add(new FileEntity(cursor.getInt(idIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getInt(typeIndex), cursor.getInt(favouriteIndex), cursor.getLong(recentTimeIndex)));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query happen even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    public final ArrayList getRecentByType(int type) {
        // Rows with a recentTime of 0 or below are left out, and the newest come first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE type = ? AND recentTime > 0 ORDER BY recentTime DESC", 1);
        query.bindLong(1, type);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            int recentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new FileEntity(cursor.getInt(idIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getInt(typeIndex), cursor.getInt(favouriteIndex), cursor.getLong(recentTimeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final FileEntity findByPath(String path) {
        FileEntity fileEntity;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE path = ?", 1);
        // A null path is bound as NULL, and `path = NULL` never matches in SQL, so a null path
        // always gives null.
        if (path == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, path);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            int recentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentTime");
            // Only the first row is read, so if several rows share a path the others are ignored.
            if (cursor.moveToFirst()) {
                fileEntity = new FileEntity(cursor.getInt(idIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getInt(typeIndex), cursor.getInt(favouriteIndex), cursor.getLong(recentTimeIndex));
            } else {
                fileEntity = null;
            }
            return fileEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final Object insert(FileEntity fileEntity, Continuation continuation) {
        FileDao_Impl$5 insertTask = new FileDao_Impl$5(this, fileEntity);
        return CoroutinesRoom.execute(this.database, true, insertTask, continuation);
    }

    public final boolean isFavourite(int type, String path) {
        boolean found = true;
        // EXISTS always yields exactly one row holding 0 or 1, so the result is true only when
        // that value is nonzero.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM FileEntity WHERE path = ? AND type = ? AND isFavourite = 1)", 2);
        query.bindString(1, path);
        query.bindLong(2, type);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    found = false;
                }
                exists = found;
            }
            return exists;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Runs the UPDATE adapter, writing the entity's values back to its row
    public final void update(FileEntity fileEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if handle returns normally, while endTransaction()
            // runs either way.
            this.deletionOrUpdateAdapter.handle(fileEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
