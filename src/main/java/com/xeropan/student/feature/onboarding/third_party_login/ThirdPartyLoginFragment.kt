/*
 * Lists one row per ThirdPartyLoginResult entry in a RecyclerView and finishes the onboarding step
 * once the login view model has an account. Rows are created through ScreenInvoker with code 6 and
 * bound to the entry at their position. The item count comes from the same entries list, so
 * positions and entries line up.
 */
package com.xeropan.student.feature.onboarding.third_party_login

import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.feature.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.ThirdPartyLoginResult
import app.viewholder.BoundMVVMViewHolder
import brivofen.ScreenInvoker
import com.xeropan.student.architecture.base.BaseFragment
import login.LoginViewModel

/** The third-party login options, one row each; a row's button logs in with its account. */
class ThirdPartyLoginFragment : BaseFragment() {
    /**
     * Created lazily with the fragment's factory, so the view model is scoped to this fragment
     * rather than to the activity.
     */
    private val model: LoginViewModel by lazy { ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java] }

    fun viewModel() = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(inflater.context)
        adapter = object : RecyclerView.Adapter<BoundMVVMViewHolder<Any>>() {
            @Suppress("UNCHECKED_CAST")
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScreenInvoker(this@ThirdPartyLoginFragment, 6)(parent, viewType) as BoundMVVMViewHolder<Any>

            // Positions range from 0 to getItemCount minus one, so the index always falls within
            // entries.
            override fun onBindViewHolder(holder: BoundMVVMViewHolder<Any>, position: Int) = holder.bind(ThirdPartyLoginResult.entries[position])

            override fun getItemCount() = ThirdPartyLoginResult.entries.size
        }
    }

    /**
     * filterNotNull().first() suspends until the first non-null account and then advances once.
     * The coroutine ends after that, so later account changes do not advance again, and it is
     * cancelled if the view is destroyed first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(model)
        // A signed-in account goes on with onboarding.
        viewLifecycleOwner.lifecycleScope.launch { model.account.filterNotNull().first(); (activity as? OnboardingActivity)?.viewModel?.onStepDone() }
    }
}
