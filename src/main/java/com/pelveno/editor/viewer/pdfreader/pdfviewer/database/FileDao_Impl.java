/*
 * Stores and reads file records in a FileEntity SQLite table through Room. Reads of favourites,
 * recents, a single path and a favourite check run synchronously on the caller's thread. Insert
 * and delete-by-path are wrapped in Callable tasks and handed to CoroutinesRoom.execute with the
 * caller's continuation. Each read acquires a pooled RoomSQLiteQuery, binds its arguments, opens a
 * cursor, and closes the cursor and releases the query in a finally block. Insert, update and
 * delete-by-path all run between beginTransaction and endTransaction on the one shared
 * RoomDatabase, using adapters and a shared statement built once in the constructor.
 */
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FileDao_Impl implements FileDao {
    /**
     * Holds the UpdateAdapter, which update() uses to write every column of a row matched by id.
     */
    public final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;
    /**
     * Used only by InsertTask, which runs it inside its own transaction.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final RoomDatabase database;
    /**
     * One compiled DELETE-by-path statement, acquired and released around each DeleteByPathTask
     * call.
     */
    public final SharedSQLiteStatement deleteByPathStatement;

    /**
     * Every adapter and statement is bound to this one database, so all calls on this DAO share
     * its connection pool and transactions.
     */
    public FileDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new InsertionAdapter(roomDatabase);
        new DeletionAdapter(roomDatabase);
        this.deletionOrUpdateAdapter = new UpdateAdapter(roomDatabase);
        this.deleteByPathStatement = new DeleteByPathStatement(roomDatabase);
    }

    /**
     * The deletion runs in DeleteByPathTask; this method passes it on together with the continuation
     * and returns whatever comes back.
     */
    public final Object deleteByPath(String path, Continuation continuation) {
        DeleteByPathTask deleteTask = new DeleteByPathTask(this, path);
        // The true argument asks Room to run the task inside a transaction; the result (Unit) or
        // the task's exception reaches the caller through the continuation.
        return CoroutinesRoom.execute(this.database, true, deleteTask, continuation);
    }

    /**
     * Returns every row whose type equals the argument and whose isFavourite is exactly 1. With no
     * match it returns an empty list, not null, and since the SQL has no ORDER BY, the row order
     * is not fixed.
     */
    public final ArrayList getFavouritesByType(int type) {
        // The 1 is the number of bind slots, matching the single ? in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE type = ? AND isFavourite = 1", 1);
        query.bindLong(1, type);
        RoomDatabase roomDatabase = this.database;
        // Room's check that this blocking read is not made from inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter, and a missing
            // column throws instead of reading the wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            int recentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recentTime");
            // Presizing with the row count avoids regrowing the list while copying.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only path is checked for NULL, so a null path reaches FileEntity as null rather
                // than as a string.
                arrayList.add(new FileEntity(cursor.getInt(idIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getInt(typeIndex), cursor.getInt(favouriteIndex), cursor.getLong(recentTimeIndex)));
            }
            return arrayList;
        } finally {
            // The query goes back to Room's pool on release and must not be touched after this.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same mapping as getFavouritesByType, but rows with recentTime 0 or below are left out and
     * the rest are newest first. For example, recentTime values 5, 0 and 9 give the rows with 9
     * and then 5.
     */
    public final ArrayList getRecentByType(int type) {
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

    /**
     * Returns the first matching row, or null when none match. A null path is bound as SQL NULL,
     * and in SQL `path = NULL` is never true, so a null path always yields null.
     */
    public final FileEntity findByPath(String path) {
        FileEntity fileEntity;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE path = ?", 1);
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
            // moveToFirst is false on an empty cursor; if several rows share the path, only the
            // first one the cursor yields is returned.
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

    /**
     * Writes through the INSERT OR REPLACE adapter inside InsertTask; the continuation receives
     * the outcome.
     */
    public final Object insert(FileEntity fileEntity, Continuation continuation) {
        InsertTask insertTask = new InsertTask(this, fileEntity);
        return CoroutinesRoom.execute(this.database, true, insertTask, continuation);
    }

    /**
     * SELECT EXISTS returns exactly one row holding 0 or 1, and that value becomes the boolean.
     */
    public final boolean isFavourite(int type, String path) {
        // found starts true and is cleared only when EXISTS gives 0. For example, a value of 1
        // leaves found true, so exists becomes true.
        boolean found = true;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM FileEntity WHERE path = ? AND type = ? AND isFavourite = 1)", 2);
        query.bindString(1, path);
        query.bindLong(2, type);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Stays false if the cursor unexpectedly has no row.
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

    /**
     * Binds the five columns into slots 1 to 5, in the order the INSERT lists them.
     */
    static final class InsertionAdapter extends EntityInsertionAdapter<FileEntity> {
        @Override
        public final void bind(SupportSQLiteStatement supportSQLiteStatement, FileEntity item) {
            FileEntity fileEntity = item;
            // Inside the SQL, nullif(?, 0) turns an id of 0 into NULL, so a zero id is not written
            // as 0 and the database supplies the key.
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
            // OR REPLACE means a row that conflicts on a unique key is removed and this one
            // inserted in its place, so inserting twice does not throw on that conflict.
            return "INSERT OR REPLACE INTO `FileEntity` (`id`,`path`,`type`,`isFavourite`,`recentTime`) VALUES (nullif(?, 0),?,?,?,?)";
        }

        public InsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Matches rows by id alone; only slot 1 is bound.
     */
    static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<FileEntity> {
        @Override
        public final void bind(SupportSQLiteStatement supportSQLiteStatement, FileEntity item) {
            supportSQLiteStatement.bindLong(1, item.getId());
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `FileEntity` WHERE `id` = ?";
        }

        public DeletionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Binds six slots: the five SET values, then the id again for the WHERE clause. For example,
     * an entity with id 7 binds 7 into slots 1 and 6, so row 7 keeps id 7 and takes the new
     * values.
     */
    static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<FileEntity> {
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
            // Slot 6 feeds `WHERE id = ?`; an id that matches no row updates nothing and does not
            // throw.
            supportSQLiteStatement.bindLong(6, fileEntity.getId());
        }

        @Override
        public final String createQuery() {
            // OR ABORT makes a constraint violation throw, so update() leaves its transaction
            // without marking it successful.
            return "UPDATE OR ABORT `FileEntity` SET `id` = ?,`path` = ?,`type` = ?,`isFavourite` = ?,`recentTime` = ? WHERE `id` = ?";
        }

        public UpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Room hands out this compiled statement through acquire, and every acquire must be paired
     * with release.
     */
    static final class DeleteByPathStatement extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            // Removes every row with the given path, not just one.
            return "DELETE FROM FileEntity WHERE path = ?";
        }

        public DeleteByPathStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Captures the DAO and entity so the insert can run later on whatever thread CoroutinesRoom
     * chooses.
     */
    static final class InsertTask implements Callable {
        public final FileDao_Impl daoImpl;
        public final FileEntity entity;

        public InsertTask(FileDao_Impl fileDao_Impl, FileEntity fileEntity) {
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
                // Unit.INSTANCE is the Kotlin Unit value the coroutine caller expects from this
                // task.
                return Unit.INSTANCE;
            } catch (Throwable throwable) {
                roomDatabase.endTransaction();
                throw throwable;
            }
        }
    }

    /**
     * Captures the DAO and path so the delete can run later on whatever thread CoroutinesRoom
     * chooses.
     */
    static final class DeleteByPathTask implements Callable {
        public final FileDao_Impl daoImpl;
        public final String path;

        public DeleteByPathTask(FileDao_Impl fileDao_Impl, String path) {
            this.daoImpl = fileDao_Impl;
            this.path = path;
        }

        @Override
        public final Object call() {
            FileDao_Impl fileDao_Impl = this.daoImpl;
            SharedSQLiteStatement sharedSQLiteStatement = fileDao_Impl.deleteByPathStatement;
            RoomDatabase roomDatabase = fileDao_Impl.database;
            // The acquired statement is released in the outer finally, whether or not the
            // transaction throws.
            SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
            String path = this.path;
            // A null path is bound as SQL NULL, which `path = ?` never matches, so no row is
            // deleted.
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
            // Returns Kotlin's Unit, since the suspending delete has no value.
            return Unit.INSTANCE;
        }
    }
}
