package com.xeropan.student.feature.dashboard.learning.exercise.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import com.bumptech.glide.RequestManager
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import user.UserRepository

/** The memory exercise: a list of cards to pair, then the list of solutions. */
class MemoryExerciseFragment : BaseFragment() {
    lateinit var binding: FragmentMemoryExerciseBinding
    lateinit var errorHandler: Any
    lateinit var interactor: BaseViewModelImpl
    lateinit var exerciseViewModel: ExerciseDependencies
    lateinit var userRepository: UserRepository
    lateinit var imageLoader: RequestManager
    lateinit var progressRepository: Any

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMemoryExerciseBinding(inflater.inflate(R.layout.fragment_memory_exercise, container, false))
        return binding.root
    }
}

/** The views of fragment_memory_exercise. */
class FragmentMemoryExerciseBinding(val root: View) {
    val memoryRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.memory_recycler_view)!!
    val solutionRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.solution_recycler_view)!!
}
