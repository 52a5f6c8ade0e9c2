/*
 * Three paging states; @Keep stops shrinking from removing or renaming them.
 */
package cz.garrolix.androidtv.component.leanback.adapter

import androidx.annotation.Keep

@Keep
enum class PagingStatus {
    READY,
    LOADING,
    FULL
}
