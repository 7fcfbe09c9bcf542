/*
 * Holds the joined classes as a UiState, plus a shared flow of action triggers for the class list
 * screen. fetchClassroomClasses and refreshUser each run a labelled step through the base launch.
 * The classes state stays Default until loadClassroomClasses maps the backend's rows into
 * ClassroomClass values and publishes Success.
 */
package com.xeropan.student.feature.classroom.class_list

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import backend.ClassroomBackend
import com.xeropan.student.model.classroom.ClassroomClass
import com.xeropan.student.model.classroom.Teacher
import feature.dashboard.DashboardEventHandler
import feature.dashboard.DashboardMappingHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import state.UiState
import user.UserRepository

class ClassListViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /** The screen's action was triggered (e.g. its tab chosen again). */
    val actionTriggers = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun onActionTriggered() {
        // Without a replay, a trigger sent while nothing collects is lost. With a slow collector,
        // one extra trigger is buffered, and any further one is dropped because tryEmit returns
        // false.
        actionTriggers.tryEmit(Unit)
    }

    /** The classes the learner joined. */
    val classes = MutableStateFlow<UiState<List<ClassroomClass>>>(UiState.Default)

    fun fetchClassroomClasses() = launch { DashboardEventHandler(7, this)(it); it.launch("fetchClassroomClasses") { loadClassroomClasses() } }

    /** The user is fetched anew, with the classes that the learner joined. */
    fun refreshUser() = launch { DashboardMappingHandler(9, this)(it); it.launch("refreshUser") { userRepository.refreshUser().first() } }

    fun onFetchClassesStarted() {
        classes.value = UiState.Default
    }

    suspend fun loadClassroomClasses() {
        // Only success is published here. A failing backend call leaves the state unchanged and
        // throws to the caller.
        classes.value = UiState.Success(ClassroomBackend.classes(userRepository.getUser().id).map { ClassroomClass(it.code, it.name, Teacher(it.teacherName)) })
    }
}
