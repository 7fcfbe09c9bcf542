package com.xeropan.student

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * The host's own ViewAnimator: Robolectric's ShadowViewAnimator keeps a displayed child of its own, which
 * TextSwitcher.setText does not read, so a second text went to the hidden child. This shadow implements
 * nothing, so ViewAnimator runs its own code (robolectric.properties enables it).
 */
@Implements(ViewAnimator::class)
class RealViewAnimator : ShadowViewGroup()
