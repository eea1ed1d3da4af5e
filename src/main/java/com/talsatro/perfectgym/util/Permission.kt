/*
 * Names the permissions the app asks for and pairs one with its grant result.
 */
package com.talsatro.perfectgym.util

enum class Permission {
    LOCATION
}

data class PermissionChange(val permission: Permission, val granted: Boolean)
