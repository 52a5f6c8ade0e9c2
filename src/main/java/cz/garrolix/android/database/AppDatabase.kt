/*
 * A single SQLiteOpenHelper with one table, translation_cache, keyed by phrase id and language.
 * The DAO and the transaction helper share this one instance. Its connection opens on the first
 * readableDatabase or writableDatabase call, which also runs onCreate or onUpgrade.
 */
package cz.garrolix.android.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's local database: the translation cache (phrases by language).
 */
@Singleton
class AppDatabase @Inject constructor(
    @ApplicationContext context: Context
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // The composite key allows one text per phrase and language. A second row for the same
        // pair fails unless the insert replaces on conflict.
        db.execSQL(
            "CREATE TABLE $TABLE_TRANSLATION_CACHE (" +
                    "$COLUMN_PHRASE_ID TEXT NOT NULL, " +
                    "$COLUMN_LANGUAGE TEXT NOT NULL, " +
                    "$COLUMN_TEXT TEXT NOT NULL, " +
                    "PRIMARY KEY ($COLUMN_PHRASE_ID, $COLUMN_LANGUAGE))"
        )
    }

    /**
     * The cache can always be filled again from the API, so an upgrade just starts it anew.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_TRANSLATION_CACHE")
        onCreate(db)
    }

    companion object {
        const val DATABASE_NAME = "app_database.db"
        /**
         * Raising this makes onUpgrade drop the cache on the next open. Lowering it makes the open
         * fail, because onDowngrade is not overridden and SQLiteOpenHelper's default throws.
         */
        const val DATABASE_VERSION = 1

        const val TABLE_TRANSLATION_CACHE = "translation_cache"
        const val COLUMN_PHRASE_ID = "phrase_id"
        const val COLUMN_LANGUAGE = "language"
        const val COLUMN_TEXT = "text"
    }
}
