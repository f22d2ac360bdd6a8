package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Cursor factory that either binds a [SupportSQLiteQuery] before creating the cursor (kind 0)
 * or delegates cursor creation to a function (any other kind).
 */
class a_2(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : SQLiteDatabase.CursorFactory {

    @Suppress("UNCHECKED_CAST")
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor =
        when (kind) {
            // The query's arguments are bound before the cursor wraps it. A null query throws
            // NullPointerException here.
            0 -> {
                (payload as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }
            else -> {
                // Any kind other than 0 requires payload to be such a function, otherwise this
                // cast throws ClassCastException.
                val create = payload as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor
                create(db, masterQuery, editTable, query)
            }
        }
}
