// Stand-in for androidx.databinding.ViewDataBindingKtx (databinding-ktx, not in this build): rebinds when an observed Flow emits.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.updateRegistration(localFieldId, observable, observable?.let { StateFlowListener(viewDataBinding, localFieldId, it) })

    private class StateFlowListener(
        private val binding: ViewDataBinding,
        private val localFieldId: Int,
        private val flow: Flow<*>
    ) : ViewDataBinding.FieldListener {
        private var job: Job? = null

        override fun getTarget(): Any = flow

        override fun setLifecycleOwner(owner: LifecycleOwner?) {
            // The library returns early when the owner is unchanged and holds the binding weakly.
            // Here, every call restarts collection and keeps a strong reference to the binding.
            job?.cancel()
            job = owner?.lifecycleScope?.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { binding.handleFieldChange(localFieldId, flow, 0) }
                }
            }
        }

        override fun unregister() {
            job?.cancel()
            job = null
        }
    }
}
