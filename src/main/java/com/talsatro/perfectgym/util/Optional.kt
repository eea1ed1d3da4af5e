/*
 * Boxes a nullable value so it can pass through Rx streams, which reject nulls.
 */
package com.talsatro.perfectgym.util

data class Optional<out T>(val value: T?)
