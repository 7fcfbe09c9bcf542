package com.xeropan.student.architecture

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Moves the user between the app's screens. */
class Navigator {
    fun start(from: Context, screen: Class<out Activity>) = from.startActivity(Intent(from, screen))
}
