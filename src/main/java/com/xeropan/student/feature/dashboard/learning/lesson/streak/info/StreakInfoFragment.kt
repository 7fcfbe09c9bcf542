package com.xeropan.student.feature.dashboard.learning.lesson.streak.info

import com.xeropan.student.architecture.base.BaseFragment

/** The streak info screen, filled by its injector. */
class StreakInfoFragment : BaseFragment()
