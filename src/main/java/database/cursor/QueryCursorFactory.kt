/*
 * Creates cursors for SQLiteDatabase queries in one of two ways, chosen by kind. With kind 0 the
 * target is a SupportSQLiteQuery: its arguments are bound into the framework's compiled
 * SQLiteQuery through the QueryProgram adapter, and then a plain SQLiteCursor is built over that
 * query. With any other kind the target is a four-argument function that takes the framework
 * arguments and returns the cursor itself.
 */
package database.cursor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class QueryCursorFactory(
    val target: Any,
    val kind: Int
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        database: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        return when (kind) {
            0 -> { 
                val supportQuery = target as SupportSQLiteQuery
                // Binding must happen before the cursor is built so the query runs with its
                // arguments; query is asserted non-null, and a null throws NullPointerException.
                supportQuery.bindTo(QueryProgram(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }

            else -> {
                // The generic cast is unchecked, so a target with a different signature passes
                // here and fails only when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val cursorBuilder =
                    target as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
                cursorBuilder.invoke(database, masterQuery, editTable, query)
            }
        }
    }
}

/** The framework query seen as a SupportSQLiteProgram (sqlite-framework keeps its own one internal). */
private class QueryProgram(private val query: SQLiteQuery) : SupportSQLiteProgram {
    /**
     * Each method forwards to the SQLiteQuery method of the same name, and bind indexes are
     * 1-based as in SQLite.
     */
    override fun bindNull(index: Int) = query.bindNull(index)
    override fun bindLong(index: Int, value: Long) = query.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = query.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = query.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = query.bindBlob(index, value)
    override fun clearBindings() = query.clearBindings()
    override fun close() = query.close()
}
