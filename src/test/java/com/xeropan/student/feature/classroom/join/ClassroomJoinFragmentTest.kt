package com.xeropan.student.feature.classroom.join

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.chatbot.ChatbotClickDispatcher
import backend.ClassroomBackend
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClassroomJoinFragmentTest {
    @Test
    fun joinButtonJoinsTheClassOfTheEnteredCodeOnly() {
        val fragment = ClassroomJoinFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(fragment, null).commitNow()
        val model = fragment.viewModel
        val join = {
            ChatbotClickDispatcher(fragment, 3).onClick(null)
            val work = model.viewModelScope.coroutineContext[Job]!!
            for (i in 0..1000) if (work.children.any()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        }
        join()
        assertFalse(model.joined.value)
        model.onCodeEntered("ab12")
        join()
        assertTrue(model.joined.value)
        val userId = runBlocking { model.userRepository.getUser().id }
        assertEquals(listOf("AB12"), ClassroomBackend.classes(userId).map { it.code })
    }
}
