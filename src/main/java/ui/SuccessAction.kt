/*
 * A single-method callback, so a Kotlin lambda can stand for it.
 */
package ui

fun interface SuccessAction {
    fun invoke()
}
