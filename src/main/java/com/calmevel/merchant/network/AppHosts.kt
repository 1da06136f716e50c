package com.calmevel.merchant.network

/**
 * The servers' base URLs. Each is a setting (a system property) whose default is the code's own
 * value; runs and tests point them at the stand-in server.
 */
object AppHosts {
    /** The merchant API (Retrofit base URL, also handed to Flutter). */
    @JvmStatic
    val api: String get() = System.getProperty("merchant.api", "https://api-game.example")

    /** The static config host (maintenance switch JSON). */
    @JvmStatic
    val static: String get() = System.getProperty("merchant.static", "https://static.example")

    /** The web portal host. */
    @JvmStatic
    val portal: String get() = System.getProperty("merchant.portal", "https://portal.shop.example")
}
