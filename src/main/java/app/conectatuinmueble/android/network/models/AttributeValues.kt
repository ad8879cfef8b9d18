/*
 * One attribute name with its values, which HomeFragment joins into a single line.
 */
package app.conectatuinmueble.android.network.models

class AttributeValues(val name: String, val values: List<String>)
