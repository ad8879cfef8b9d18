// Stand-in for the base UI library's network state: whether the device has a connection.
package com.appmysite.baselibrary.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    val networkConnection = MutableLiveData(
        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork != null
    )
}
