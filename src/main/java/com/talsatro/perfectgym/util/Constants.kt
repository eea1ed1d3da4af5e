/*
 * Shared app-wide constants: minute counts for common spans, fixed instants that bound date
 * ranges, UI delays, callback URIs, notification channel IDs and day or month windows.
 */
package com.talsatro.perfectgym.util

import org.threeten.bp.Instant

const val DAY_IN_MINUTES = 1_440

const val WEEK_IN_MINUTES = 10_080

/**
 * Counts a month as 30 days (30 × 1,440).
 */
const val MONTH_IN_MINUTES = 43_200

/**
 * Counts a year as 365 days (365 × 1,440), so leap days are not included.
 */
const val YEAR_IN_MINUTES = 525_600

const val WEEK_DAYS = 7

val EPOCH: Instant = Instant.EPOCH

val YEAR_3000: Instant = Instant.parse("3000-01-01T00:00:00Z")

val YEAR_2021: Instant = Instant.parse("2021-01-01T00:00:00Z")

const val HIDE_SUCCEED_CHARGES_DELAY_MILLIS: Long = 5_000L

const val SPLASH_SCREEN_DELAY_MILLIS: Long = 1_000L

const val CONTRACT_FREEZE_CALLBACK = "pgg-00000000-0000-0000-0000-000000000000://freeze.contract"

const val CONTRACT_PAYMENT_CALLBACK = "pgg-00000000-0000-0000-0000-000000000000://payment.finished/contract"

const val PRODUCT_PAYMENT_CALLBACK = "pgg-00000000-0000-0000-0000-000000000000://payment.finished/product"

const val PERFECT_GYM_TRACKING_SERVICE_TYPE = "PerfectGym"

const val PUSH_NOTIFICATIONS_CHANNEL_ID = "PushNotifications"

const val CLASS_REMINDER_CHANNEL_ID = "ClassReminders"

const val CLASSES_GRACE_PERIOD = 7L

const val NOTIFICATIONS_GRACE_PERIOD = 183L

const val CLASSES_BOOKING_PERIOD_DAYS = 30L

const val UPCOMING_CHARGES_PERIOD_MONTHS = 1L

/**
 * Evaluates to 300, typed as Long because of the L suffix.
 */
const val CURRENT_TIME_FAST_INTERVAL = 5 * 60L
