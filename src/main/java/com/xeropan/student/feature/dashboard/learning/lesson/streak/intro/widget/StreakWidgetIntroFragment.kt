/*
 * Inflates the streak widget intro layout and wires its two buttons. Add starts the home screen
 * through an activity-result launcher whose callback is StreakWidgetIntroResultListener, and
 * Continue finishes the host activity. The Add button's visibility follows the view model's
 * isWidgetAvailable flow for as long as the view exists.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.streak.widget.StreakWidgetIntroResultListener
import app.streak.widget.StreakWidgetViewModel
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import kotlinx.coroutines.launch

/** The streak widget intro: Add widget opens the home screen to add it, Continue ends the lesson. */
class StreakWidgetIntroFragment : BaseFragment() {

    val viewModel: StreakWidgetViewModel by lazy { ViewModelProvider(this, viewModelFactory)[StreakWidgetViewModel::class.java] }

    /**
     * The launcher is registered in a property initializer, so it is set up while the fragment is
     * constructed, before it is created, as the activity-result API requires. The cast only adapts
     * the listener to the callback type.
     */
    @Suppress("UNCHECKED_CAST")
    val widgetLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StreakWidgetIntroResultListener(this) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_streak_widget_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val add = view.findViewById<View>(R.id.streak_widget_add)!!
        add.setOnClickListener { widgetLauncher.launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)) }
        view.findViewById<View>(R.id.streak_widget_continue)!!.setOnClickListener { requireActivity().finish() }
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Until the flow emits, Add keeps the visibility set in the layout.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isWidgetAvailable.collect { add.visibility = if (it) View.VISIBLE else View.GONE } }
    }
}
