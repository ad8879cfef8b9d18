/*
 * Passes messages to Logger, so both packages log under one tag.
 */
package utils

import util.Logger

object AppLogger {
    fun log(message: String) = Logger.log(message)
}
