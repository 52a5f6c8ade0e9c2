/*
 * Translates API genre strings into recommendation genre names through a fixed lookup and drops
 * any value it does not recognize. The output keeps the input order, and the mapper holds no
 * state.
 */
package cz.garrolix.androidtv.recommendation.channel

/**
 * Maps channel genres from API values to recommendation genre values;
 * genres without a mapping are skipped
 */
class ChannelGenreMapper {

    companion object {
        fun map(genres: List<String>): List<String> {
            val mappedGenres = mutableListOf<String>()

            for (genre in genres) {
                // Matching is exact and case-sensitive. The else branch's continue skips the add
                // below, so ["drama", "news", "crime"] yields ["DRAMA", "DRAMA"].
                val mappedGenre = when (genre) {
                    "comedy", "puppet" -> "COMEDY"
                    "historic", "biography", "poetic", "parable", "film_noir" -> "ARTS"
                    "documentary" -> "EDUCATION"
                    "drama", "mysterious", "soap_opera", "crime", "thriller", "horror" -> "DRAMA"
                    "fairytale", "children", "cartoon", "family" -> "FAMILY_KIDS"
                    "road_movie" -> "TRAVEL"
                    "sci_fi" -> "TECH_SCIENCE"
                    "sport" -> "SPORTS"
                    "reality", "fun", "talk_show", "competition" -> "ENTERTAINMENT"
                    "musical", "music" -> "MUSIC"
                    "religious" -> "LIFE_STYLE"
                    "journalistic", "magazine" -> "NEWS"
                    else -> continue
                }

                // Duplicates are kept because several inputs share one output. An empty input
                // gives an empty list.
                mappedGenres.add(mappedGenre)
            }

            return mappedGenres
        }
    }
}
