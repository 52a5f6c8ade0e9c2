/*
 * Reads and writes translation_cache through AppDatabase with raw SQL. The reads are deferred
 * Singles that query on the subscribing thread, while the writes block the caller.
 * clearLanguageTranslations and insertAll each commit on their own unless they are called inside
 * RxRoomTransaction.run.
 */
package cz.garrolix.android.database.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import cz.garrolix.android.database.AppDatabase
import cz.garrolix.android.database.AppDatabase.Companion.COLUMN_LANGUAGE
import cz.garrolix.android.database.AppDatabase.Companion.COLUMN_PHRASE_ID
import cz.garrolix.android.database.AppDatabase.Companion.COLUMN_TEXT
import cz.garrolix.android.database.AppDatabase.Companion.TABLE_TRANSLATION_CACHE
import cz.garrolix.android.entities.personigo.TranslationCacheItem
import io.reactivex.Single
import javax.inject.Inject

/**
 * The cached translations. The reading calls run when their Single is subscribed; the writing calls run at once
 * (inside a [cz.garrolix.android.database.RxRoomTransaction] when they must go together).
 */
class TranslationCacheDao @Inject constructor(
    private val database: AppDatabase
) {

    fun getLanguageTranslationsCount(language: String): Single<Int> = Single.fromCallable {
        // language is bound as a parameter, so any string, quotes included, is matched literally.
        database.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM $TABLE_TRANSLATION_CACHE WHERE $COLUMN_LANGUAGE = ?",
            arrayOf(language)
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
    }

    fun getAll(language: String): Single<List<TranslationCacheItem>> = Single.fromCallable {
        database.readableDatabase.rawQuery(
            "SELECT $COLUMN_PHRASE_ID, $COLUMN_LANGUAGE, $COLUMN_TEXT FROM $TABLE_TRANSLATION_CACHE WHERE $COLUMN_LANGUAGE = ?",
            arrayOf(language)
        ).use { cursor ->
            val items = ArrayList<TranslationCacheItem>(cursor.count)
            // The cursor starts before the first row, so the loop reads every row; an unknown
            // language gives an empty list.
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT order: phrase id, language, text.
                items += TranslationCacheItem(cursor.getString(0), cursor.getString(1), cursor.getString(2))
            }
            items
        }
    }

    fun clearLanguageTranslations(language: String) {
        // Removes every phrase of that language and nothing of other languages; an unknown
        // language removes nothing.
        database.writableDatabase.delete(TABLE_TRANSLATION_CACHE, "$COLUMN_LANGUAGE = ?", arrayOf(language))
    }

    fun insertAll(items: List<TranslationCacheItem>) {
        val db = database.writableDatabase
        items.forEach { item ->
            val values = ContentValues().apply {
                put(COLUMN_PHRASE_ID, item.phraseId)
                put(COLUMN_LANGUAGE, item.language)
                put(COLUMN_TEXT, item.text)
            }
            // CONFLICT_REPLACE makes a later item with the same phrase id and language overwrite
            // an earlier one, so duplicates in items keep the last text. Outside a transaction,
            // each insert commits alone, and a failure midway keeps the rows before it.
            db.insertWithOnConflict(TABLE_TRANSLATION_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
