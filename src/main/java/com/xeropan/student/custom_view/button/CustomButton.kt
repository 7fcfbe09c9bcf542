/*
 * Button that takes a plain Kotlin lambda as its click handler.
 */
package com.xeropan.student.custom_view.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's button.
 */
class CustomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {
    /**
     * Passing null clears the click listener instead of installing one that does nothing.
     */
    fun setOnClick(onClick: (() -> Unit)?) = setOnClickListener(onClick?.let { click -> OnClickListener { click() } })
}
