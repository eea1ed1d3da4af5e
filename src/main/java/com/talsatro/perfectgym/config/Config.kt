/*
 * Read-only settings: multi-company mode, API base URL and white-label identifier.
 */
package com.talsatro.perfectgym.config

interface Config {
    val multiCompany: Boolean
    val apiUrl: String
    val whiteLabelId: String
}
