/*
 * Extension helpers that turn Content into home-screen data. A series becomes a playable
 * recommendation through the first item nested two levels down, shown with the series' own
 * metadata. A content list becomes id and title pairs for catalog ordering. Both return an empty
 * result rather than failing when data is missing.
 */
package cz.garrolix.androidtv.content

import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.androidtv.homescreen.CatalogOrderMetadata
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem

fun Content.processSeries(
  contentRepository: ContentRepository,
  position: Int,
  categoryId: String,
  categoryPosition: Int,
  categoryRecommendationId: String?
): CategoryItem.Poster.Recommendation? {
  var result: CategoryItem.Poster.Recommendation? = null
  // Safe calls make this null whenever any level is null or has no nodes; the function then
  // returns null.
  val firstEpisode = this.subItems?.nodes?.firstOrNull()?.subItems?.nodes?.firstOrNull()
  if (firstEpisode != null) {
    // Play the first episode, but present it with the series' metadata
    val playable = contentRepository.createPlayable(
      firstEpisode.copy(
        title = this.title,
        description = this.description,
        poster = this.poster,
        backdrop = this.backdrop,
        showMeta = this.showMeta
      ),
      true
    )
    // createPlayable can yield null, and the result then stays null so the caller gets no
    // recommendation.
    if (playable != null) {
      result = CategoryItem.Poster.Recommendation(
        playable = playable,
        content = this,
        isSeries = true,
        position = position,
        categoryId = categoryId,
        categoryPosition = categoryPosition,
        categoryRecommendationId = categoryRecommendationId
      )
    }
  }
  return result
}

/**
 * A null receiver gives an empty list; null id or title is turned into an empty string first, so
 * one emptiness check drops both cases, e.g. id "a" with title null is skipped.
 */
fun List<Content>?.createCatalogOrderMetadata(): List<CatalogOrderMetadata> =
  this?.mapNotNull {
    val id = it.id ?: ""
    val title = it.title ?: ""
    if (id.isNotNullOrEmpty() && title.isNotNullOrEmpty()) {
      CatalogOrderMetadata(id, title)
    } else {
      null
    }
  } ?: listOf()
