package app.settings

/** How a media list is sorted; null fields read as time, newest first. Saved as "key_sort_config". */
class LibraryFolder(var sortField: SortField? = SortField.TIME, var sortOrder: SortOrder? = SortOrder.DES) {
    enum class SortField { NAME, TIME }

    enum class SortOrder { ASC, DES }
}
