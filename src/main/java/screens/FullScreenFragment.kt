/*
 * Marker with no members; HomeActivity hides its bottom bar for screens that implement it.
 */
package screens

interface FullScreenFragment
