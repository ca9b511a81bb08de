package app.ui.adapter

/** The address bar's suggestion source (setting key_search_suggestion): one list with the search engines. */
typealias SearchEngine = settings.SearchEngineType
