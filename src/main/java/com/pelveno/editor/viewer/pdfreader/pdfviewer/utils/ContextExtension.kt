/*
 * Reports whether any listed network of type WIFI or MOBILE is connected, matching type names
 * case-insensitively. Other types are ignored, and an empty list gives false.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import android.content.Context
import android.net.ConnectivityManager

fun Context.hasNetworkConnection(): Boolean {
    var connected = false
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networks = connectivityManager.allNetworkInfo

    for (networkInfo in networks) {
        if ((networkInfo.typeName.equals("WIFI", ignoreCase = true)) ) if (networkInfo.isConnected) connected = true
        if ((networkInfo.typeName.equals(
                "MOBILE",
                ignoreCase = true
            ))
        ) if (networkInfo.isConnected) connected = true
    }
    return connected
}
