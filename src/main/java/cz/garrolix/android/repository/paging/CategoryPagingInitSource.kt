/*
 * Caches preloaded sections by ID so each is handed out once; setSections replaces the whole map
 * and drops items without an ID.
 */
package cz.garrolix.android.repository.paging

import cz.garrolix.android.entities.content.Content

class CategoryPagingInitSource() {

    private val sections = mutableMapOf<String, Content>()

    /**
     * The entry is removed, so a second call for the same ID gets null.
     */
    fun getSection(sectionId: String): Content? = if (sections.containsKey(sectionId)) sections.remove(sectionId) else null

    /**
     * Loads section's data to memory.
     */
    fun setSections(newSections: List<Content>) {
        sections.clear()
        newSections.forEach { item ->
            item.id?.let { sectionId ->
                sections[sectionId] = item
            }
        }
    }
}
