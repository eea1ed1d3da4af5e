/*
 * Swaps each source emission for other's latest value; source emissions arriving before other has
 * emitted are dropped.
 */
package com.talsatro.perfectgym.util

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

fun <T : Any, R : Any> Observable<T>.mapToLatestFrom(other: Observable<R>): Observable<R> =
        withLatestFrom(other, BiFunction<T, R, R> { _, latest -> latest })
