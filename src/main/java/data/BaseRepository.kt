/*
 * Base for repositories, giving each subclass the AdminInterface it calls through api.
 */
package data

import app.conectatuinmueble.android.network.AdminInterface

abstract class BaseRepository(val api: AdminInterface)
