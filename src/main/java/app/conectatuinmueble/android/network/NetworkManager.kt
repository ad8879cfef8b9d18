/*
 * Holds the Context it is given and declares nothing else.
 */
package app.conectatuinmueble.android.network

import android.content.Context

class NetworkManager(val context: Context)
