/*
 * Wraps an error with a user message and a notify flag, and classifies unauthorized and
 * deprecated-app causes by the throwable's type.
 */
package com.talsatro.perfectgym.appresult

open class Failure(val message: String, val throwable: Throwable, val isNotifiable: Boolean)

class UserUnauthorizedException : Exception()

class AppDeprecatedException : Exception()

fun Throwable.isUserUnauthorized() = this is UserUnauthorizedException

fun Throwable.isAppDeprecated() = this is AppDeprecatedException

fun Failure.isUserUnauthorized() = throwable.isUserUnauthorized()

fun Failure.isAppDeprecated() = throwable.isAppDeprecated()
