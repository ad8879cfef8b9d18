/*
 * Provides one process-wide SQLite helper for the file app.db at schema version 1, created on
 * first request through getDatabase.
 */
package app.conectatuinmueble.android.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * synchronized stops two threads from each building one; the application context is kept
         * so that no activity is held.
         */
        fun getDatabase(context: Context) = instance ?: synchronized(this) {
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
        }
    }
}
