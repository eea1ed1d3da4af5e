/*
 * Supplies the fixed single-company settings, API base URL and white-label identifier, for Config.
 */
package com.talsatro.perfectgym.config

object PGAppConfig : Config {
    override val multiCompany: Boolean = false
    override val apiUrl: String = "https://api.example/v1/"
    override val whiteLabelId: String = "WHITE_LABEL_ID_PLACEHOLDER"
}
