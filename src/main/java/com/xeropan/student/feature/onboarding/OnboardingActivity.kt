/*
 * Runs onboarding as a series of fragments driven by OnboardingViewModel's step flow, then moves
 * to the main screen. Next reports a finished step, and the step collector swaps the screen,
 * hiding Next where the screen has its own button. The navigation collector opens links, and on
 * Finished it starts MainActivity and closes this activity. A deep link other than DKT_LINK is
 * dispatched once as a redirect.
 */
package com.xeropan.student.feature.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chatbot.ChatbotLazyActionRunner
import app.dispatch3.ActionDispatcher
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseActivity
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import com.xeropan.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import com.xeropan.student.feature.main.MainActivity
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import com.xeropan.student.feature.onboarding.story_intro.StoryIntroFragment
import com.xeropan.student.feature.onboarding.study_plan.StudyPlanFragment
import com.xeropan.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.xeropan.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.xeropan.student.feature.onboarding.welcome.WelcomeFragment
import kotlinx.coroutines.launch

/**
 * Onboarding: its screens one after the other, Next going on (the terms go on with their own Continue), then the main
 * screen. It fetches the user's data and opens the links its deep links redirect to.
 */
class OnboardingActivity : BaseActivity() {
    val viewModel: OnboardingViewModel by lazy { ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java] }

    /** The link onboarding was opened with, if any. */
    val link get() = (ChatbotLazyActionRunner(this, 10).invoke() as OnboardingArgs?)?.deeplink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val next = findViewById<View>(R.id.onboarding_next)!!
        next.setOnClickListener { viewModel.onStepDone() }
        // Fetched on every creation, including after recreation.
        viewModel.fetchUserData()
        lifecycleScope.launch {
            viewModel.step.collect {
                next.visibility = if (it == OnboardingStep.TERMS || it == OnboardingStep.SALES) View.GONE else View.VISIBLE
                // Fragments are tagged with step names, so a step whose screen is already shown,
                // such as a restored WELCOME after rotation, keeps its fragment.
                if (supportFragmentManager.findFragmentById(R.id.onboarding_container)?.tag != it.name) {
                    supportFragmentManager.beginTransaction().replace(R.id.onboarding_container, screen(it), it.name).commit()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.navigationEvents.collect {
                if (it is OnboardingNavigation.OpenLink) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                // finish follows startActivity, so back from the main screen does not return to
                // onboarding.
                if (it == OnboardingNavigation.Finished) startActivity(Intent(this@OnboardingActivity, MainActivity::class.java)).also { finish() }
            }
        }
        // A DKT link is told about on the welcome screen; any other link redirects to its address.
        if (savedInstanceState == null) link?.takeIf { it != DKT_LINK }?.let { ActionDispatcher(this, 7)(DeeplinkAction.DktRedirect(it)) }
    }

    /**
     * The when is used as a value and must cover every step, so a new OnboardingStep needs a
     * branch here.
     */
    private fun screen(step: OnboardingStep): Fragment = when (step) {
        OnboardingStep.WELCOME -> WelcomeFragment()
        OnboardingStep.STORY_INTRO -> StoryIntroFragment()
        OnboardingStep.STUDY_PLAN -> StudyPlanFragment()
        OnboardingStep.TERMS -> TermsAndConditionsFragment()
        OnboardingStep.SIGN_IN -> ThirdPartyLoginFragment()
        OnboardingStep.INSTITUTIONAL_SIGN_IN -> InstitutionalLoginFragment()
        OnboardingStep.SALES -> OnboardingSalesFragment()
    }

    companion object {
        @JvmField
        val MARKER = 0

        /**
         * Compared with the incoming link; a link equal to it is not redirected.
         */
        const val DKT_LINK = "dkt"
    }
}
