package database.cursor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

/**
 * kind picks how target is used: 0 means a SupportSQLiteQuery, any other value a four-argument
 * function that builds the cursor itself.
 */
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
                // Arguments must be bound before SQLiteCursor runs the query. A null query throws
                // here.
                supportQuery.bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val returnValue =
                    target as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
                returnValue.invoke(database, masterQuery, editTable, query)
            }
        }
    }
}
