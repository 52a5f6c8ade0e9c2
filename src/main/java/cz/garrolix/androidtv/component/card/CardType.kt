package cz.garrolix.androidtv.component.card

/**
 * Represents different types of cards.
 */
enum class CardType {
    POSTER,
    BACKDROP
}
