package com.xeropan.student.feature.classroom.parent

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.R
import com.xeropan.student.feature.classroom.leave.BrivoFenLeaveFragment
import com.xeropan.student.feature.classroom.menu.BrivoFenFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ClassroomViewModel : ViewModel() {
    val menuRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun onToolbarMenuClicked() {
        menuRequests.tryEmit(Unit)
    }
}

/** The classroom: its menu item opens the classroom menu, and leaving the class closes it. */
class ClassroomActivity : AppCompatActivity() {
    val viewModel: ClassroomViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.dashboard_tab_classroom)
        supportFragmentManager.setFragmentResultListener(BrivoFenLeaveFragment.LEAVE_CLASS, this) { _, _ -> finish() }
        lifecycleScope.launch { viewModel.menuRequests.collect { BrivoFenFragment().show(supportFragmentManager, null) } }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.classroom_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        viewModel.onToolbarMenuClicked()
        return true
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
