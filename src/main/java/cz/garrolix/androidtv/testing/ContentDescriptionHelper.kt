package cz.garrolix.androidtv.testing

class ContentDescriptionHelper {

    companion object {

        /**
         * Creates content description with `id` and `enabled` params.
         *
         * @param id string id of an object
         * @param enabled is object enabled (Boolean)
         * @return Content description.
         */
        fun createContentDescriptionWithIdAndEnabled(id: String, enabled: Boolean): String{
            // Example output: "id$42|enabled$true".
            return ContentDescriptionBuilder()
                    .add(listOf(
                    "id" to id,
                    "enabled" to enabled)).build()
        }

    }
}
