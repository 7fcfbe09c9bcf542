package com.xeropan.student.architecture

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Moves the user between the app's screens. */
class Navigator {
    /** Opens [screen]; a [link] the app was opened with is handed on with its data and extras. */
    fun start(from: Context, screen: Class<out Activity>, link: Intent? = null) =
        from.startActivity(Intent(from, screen).setData(link?.data).putExtras(link ?: Intent()))
}
