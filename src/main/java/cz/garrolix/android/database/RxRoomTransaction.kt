/*
 * Wraps a block in begin and end transaction on the shared writable database. Nothing runs until
 * subscription, and an exception from the block becomes the Completable's error.
 */
package cz.garrolix.android.database

import io.reactivex.Completable
import javax.inject.Inject

/**
 * Runs several DAO calls as one database transaction, when the returned Completable is subscribed: all of them
 * are applied, or (on an error) none.
 */
class RxRoomTransaction @Inject constructor(
    private val database: AppDatabase
) {

    fun run(block: () -> Unit): Completable = Completable.fromAction {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            block()
            // The DAO calls in the block must run on this same thread, because a SQLiteDatabase
            // transaction belongs to the thread that began it.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
