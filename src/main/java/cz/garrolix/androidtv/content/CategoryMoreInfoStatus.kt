/*
 * Tracks three stages of a category's extra info: empty, loading, fetched.
 */
package cz.garrolix.androidtv.content

enum class CategoryMoreInfoStatus {
  EMPTY,
  LOADING,
  FETCHED
}
