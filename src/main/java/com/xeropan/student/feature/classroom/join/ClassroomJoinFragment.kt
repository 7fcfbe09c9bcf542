package com.xeropan.student.feature.classroom.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chatbot.ChatbotClickDispatcher
import app.ui.callbacks.FragmentAction2
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.classroom.class_list.ClassroomClassListFragment
import joinclass.JoinClassViewModel
import kotlinx.coroutines.launch

/** Joining a class with its code; a joined class shows in the class list. */
class ClassroomJoinFragment : BaseFragment() {
    /** The join screen keeps the code in the shared view model, so that its keyboard action joins it. */
    val viewModel: JoinClassViewModel by lazy { sharedViewModel }

    /** The join view model shared with the hosting activity's other screens. */
    val sharedViewModel: JoinClassViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[JoinClassViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_classroom_join, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        val code = view.findViewById<EditText>(R.id.classroom_join_code)!!.apply { doAfterTextChanged { viewModel.onCodeEntered(it.toString()) } }
        code.setOnEditorActionListener { _, _, _ -> FragmentAction2(this, 7).invoke(); true }
        view.findViewById<View>(R.id.classroom_join_button)!!.setOnClickListener(ChatbotClickDispatcher(this, 3))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.joined.collect {
                if (!it) return@collect
                (parentFragment as? ClassroomClassListFragment)?.viewModel?.fetchClassroomClasses()
                viewModel.refreshUser()
            }
        }
    }
}
