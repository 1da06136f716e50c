/*
 * Stores the builder passed to init for use inside the module.
 */
package com.vallario.widget

/*
 * 三方库初始化
 */
object WidgetLibrary {

    internal var config: WidgetLibraryBuilder? = null

    fun init(builder: WidgetLibraryBuilder) {
        this.config = builder
    }
}
