/*
 * Splash delay in milliseconds, plus shared-preference keys for station index and band.
 */
package group.radio.point.utils

const val SPLASH_TIME_OUT = 2000L

// shared preferences
const val CURRENT_STATION_INDEX = "current_station_index"
const val SIGNAL_TYPE = "signal_type"
