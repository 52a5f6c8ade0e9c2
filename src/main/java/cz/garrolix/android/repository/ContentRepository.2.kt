package cz.garrolix.android.repository

const val CONTINUE_WATCHING_ID = "continueWatching"
const val BOOKMARK_CONTENT_ID = "bookmarkContent"
const val RECOMMENDED_CONTENT_ID = "recommendedContent"
const val POPULAR_CONTENT_ID = "popularContent"
const val FAVORITE_CHANNELS_ID = "favoriteChannels"
const val CHANNELS_CATEGORY_CONTENT_ID = "searchCatalog:channels"

/**
 * Search and home screen pages have different sizes: 30 items per search page, 10 per home screen
 * page.
 */
private const val SEARCH_SCREEN_PAGE_LIMIT = 30
private const val HOME_SCREEN_PAGE_LIMIT = 10
