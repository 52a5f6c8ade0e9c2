package cz.garrolix.android.entities.homescreen.recommendations

import cz.garrolix.android.entities.playbase.Program

/**
 * One row of recommendations: its title and events.
 */
data class RecommendationInfo(
    val id: String,
    val title: String?,
    val programs: List<Program>
)
