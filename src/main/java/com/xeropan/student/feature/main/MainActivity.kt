package com.xeropan.student.feature.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.work.workDataOf
import app.main.MainViewModel
import com.xeropan.student.architecture.XeropanApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseActivity
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import feature.dashboard.DashboardFragment
import kotlinx.coroutines.launch

/**
 * Hosts the app's screens above its bottom navigation: the dashboard (or, for a user who learns no language yet,
 * the language choosers), and the chatbot with its badge.
 */
class MainActivity : BaseActivity() {
    val viewModel: MainViewModel by lazy { ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.main_navigation)!!
        navigation.setOnItemSelectedListener { item ->
            show(if (item.itemId == R.id.main_tab_chatbot) ChatbotFragment() else DashboardFragment())
            true
        }
        lifecycleScope.launch {
            // A user who learns no language yet chooses one first; one who has no level yet, a level.
            if (savedInstanceState == null) {
                val user = viewModel.userRepository.getUser()
                // The user is known: this device is registered for them.
                (application as XeropanApplication).appComponent.deviceRegisterSchedulerProvider.get().schedule(0, workDataOf("user" to user.id))
                show(if (user.targetLanguage == null || user.currentLevel == 0) LanguageChooserFragment.host() else DashboardFragment())
                if (user.targetLanguage != null && user.currentLevel == 0) chooseLevel()
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chatbotBadgeVisible.collect { navigation.getOrCreateBadge(R.id.main_tab_chatbot).isVisible = it }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateBottomNavigationViewBadges()
    }

    /** The choosers' level sheet, opened in their flow. */
    private fun chooseLevel() {
        supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
            .navigate(R.id.action_languageChooserFragment_to_levelChooserFragment, bundleOf("mode" to LevelChooserMode.SelectLevel))
    }

    private fun show(screen: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, screen).commit()
    }
}
