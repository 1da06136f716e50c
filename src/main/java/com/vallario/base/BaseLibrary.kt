package com.vallario.base

/**
 * Holds the base library's config; the page-status model registers its statuses on init.
 */
object BaseLibrary {

    private var config: BaseLibraryConfig? = null

    @JvmStatic
    fun getConfig(): BaseLibraryConfig? = config

    @JvmStatic
    fun init(config: BaseLibraryConfig) {
        config.pageStatusModelImp?.initPageStatus()
        this.config = config
    }
}
