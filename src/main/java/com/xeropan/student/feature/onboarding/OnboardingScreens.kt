package com.xeropan.student.feature.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.xeropan.student.R

/** An onboarding screen showing [text]; its field and buttons stay hidden until the screen shows them. */
fun LayoutInflater.onboardingStep(container: ViewGroup?, text: Int): View =
    inflate(R.layout.onboarding_step, container, false).apply { findViewById<TextView>(R.id.onboarding_text)!!.setText(text) }

/** Shows the onboarding screen's button [id], labelled [label] when given, running [onClick]. */
fun View.showButton(id: Int, label: Int?, onClick: View.OnClickListener): Button =
    findViewById<Button>(id)!!.apply {
        label?.let(::setText)
        visibility = View.VISIBLE
        setOnClickListener(onClick)
    }
