/*
 * Binds chat message rows and, in a second mode, builds memory-exercise view holders, all through
 * one two-argument function. With variant 0 the function takes a data binding and a ChatItem. It
 * picks the row kind by the item's class, fills in images, text, animations and click listeners
 * from the ChatbotFragment and its view model, and returns Unit. With any other variant it treats
 * the first argument as a parent ViewGroup and returns a BoundMVVMViewHolder wired to a
 * MemoryItemBinder. MessageViewHolderFactory passes variant 0, so every chat holder it creates
 * binds through the first path.
 */
package app.chatbot

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationConfig as AnimationCallbacks
import app.databinding.ItemBotAudioMessageBinding
import app.databinding.ItemBotImageBinding
import app.databinding.ItemBotMessageBinding
import app.databinding.ItemLoadingBinding
import app.databinding.ItemMessageFeedbackBinding
import app.databinding.ItemRoundImageBinding
import app.databinding.ItemTypingBinding
import app.dispatch2.ActionRunnable
import app.handlers.FragmentClickAction
import app.image.ShimmerImageLoader
import app.imageloading.ImageLoadingCallback
import app.memory.MemoryItemBinder
import app.text.TextFormatter
import app.viewholder.BoundMVVMViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

/**
 * The fragment and RecyclerView are kept for every call; variant picks the branch invoke runs and
 * the fragment type the stored fragment is cast to.
 */
class MessageItemBinder(
    val fragment: BaseFragment, val recyclerView: RecyclerView, val variant: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(binding: Any?, item: Any?): Any? {
        return when (variant) {
            0 -> {
                // These casts expect the chat variant to receive a ChatbotFragment, a
                // ViewDataBinding and a ChatItem; other arguments fail with ClassCastException.
                val fragment = this.fragment as ChatbotFragment
                binding as ViewDataBinding
                item as ChatItem
                // The row is chosen by the item's runtime class; any ChatItem type not listed here
                // throws IllegalArgumentException.
                when (item) {
                    is BotMessageItem -> {
                        // The avatar is loaded only when the item carries a URL; with null the
                        // avatar view is left untouched.
                        item.avatarUrl?.let {
                            (binding as ItemBotMessageBinding).avatar.apply {
                                fragment.loadAvatar(it, this)
                            }
                        }

                        (binding as ItemBotMessageBinding).apply {
                            messageContainer.setOnClickListener(MessageContainerClickListener(fragment, item))

                            TextFormatter.setFormattedText(
                                label,
                                item.text,
                                fragment.requireContext(),
                                ChatbotTextAction(fragment, 0)
                            )
                            // The view model is fetched once here, and the method reference passed
                            // below is bound to this instance.
                            val viewModel = fragment.getViewModel()
                            val onClick = MessageLabelClickAction(0, item, fragment)
                            OutsideTouchHelper.observeOutsideTouch(label, viewModel::onMessageListTouched)
                            // The label gets its own click listener, separate from the container
                            // listener set above.
                            label.setOnClickListener(FunctionClickListener(onClick, 0))

                            // The emotion listener is attached only when isEmotionClickable is
                            // true. Otherwise a reused row's earlier listener is removed.
                            if (item.isEmotionClickable) {
                                qowlEmotionImage.setOnClickListener(
                                    EmotionClickListener(
                                        fragment,
                                        item
                                    )
                                )
                            } else qowlEmotionImage.setOnClickListener(null)
                        }
                    }

                    is ImageItem -> {
                        // Without an image URL no image request is made; the avatar below is
                        // handled independently of this check.
                        if (item.imageUrl != null) {
                            (binding as ItemBotImageBinding).imageWithShimmer.apply {
                                val url = item.imageUrl
                                // getDimension returns pixels as a Float and toInt truncates it,
                                // so a dimension of 12.7 pixels gives a corner radius of 12.
                                val coverSize = recyclerView.resources.getDimension(2131166082)
                                val options = RequestOptions()
                                // CenterCrop runs before RoundedCorners, so the corners are
                                // rounded on the already cropped bitmap rather than being cut off
                                // by a later crop.
                                options.transform(CenterCrop(), RoundedCorners(coverSize.toInt()))
                                ShimmerImageLoader.loadImage(
                                    shimmerLayout,
                                    fragment.requestManager,
                                    image,
                                    url,
                                    2131231595,
                                    options
                                )
                            }
                        }
                        item.avatarUrl?.let {
                            (binding as ItemBotImageBinding).avatar.apply {
                                fragment.loadAvatar(it, this)
                            }
                        }
                    }

                    is BotTypingItem -> {
                        (binding as ItemTypingBinding).apply {
                            // Loops the typing animation without end instead of playing it once.
                            typingLottieAnimationView.repeatCount = ValueAnimator.INFINITE

                            // The UI mode is read, but the same animation is used for every mode
                            fragment.requireView().context.resources.configuration.uiMode

                            typingLottieAnimationView.setAnimation(2131951620)
                        }
                    }

                    is LoadingIndicatorItem -> {

                        val binding = binding as ItemLoadingBinding
                        // dotCount decides how many of the three circles show, and the last shown
                        // circle may appear after a delay.
                        val itemsCount = item.dotCount
                        val circles = listOf(binding.loadingCircle1, binding.loadingCircle2, binding.loadingCircle3)
                        // Milliseconds before the last shown dot appears when the item is
                        // animated.
                        val delay = 400L
                        // For dotCount 2, circle 0 shows at once, circle 1 is the last one and
                        // shows now or after the delay, and circle 2 is hidden. A dotCount of 0
                        // hides all three, and any count above 3 shows all three at once.
                        for ((index, circle) in circles.withIndex()) {
                            if (index < itemsCount - 1) {
                                circle.visibility = View.VISIBLE
                            } else if (index == itemsCount - 1) {
                                if (item.isAnimated) {
                                    // The delayed post runs on the main looper, so the visibility
                                    // change happens on the UI thread 400 ms later.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        { circle.visibility = View.VISIBLE }, delay
                                    )
                                } else {
                                    circle.visibility = View.VISIBLE
                                }
                            } else {
                                // INVISIBLE rather than GONE keeps the space of hidden circles, so
                                // the shown circles do not shift.
                                circle.visibility = View.INVISIBLE
                            }
                        }
                    }

                    is UserMessageItem -> {
                        (binding as ItemMessageFeedbackBinding).apply {
                            // The feedback object supplies drawable, string and color resource
                            // ids, which are resolved through the row's context.
                            item.messageFeedback?.let {
                                messageFeedbackIndicator.background =
                                    AppCompatResources.getDrawable(contentView.context, it.backgroundRes)
                                assistIcon.setImageDrawable(AppCompatResources.getDrawable(contentView.context, it.iconRes))
                                assistTitle.text = fragment.getString(it.textRes)
                                assistTitle.setTextColor(ContextCompat.getColor(contentView.context, it.textColorRes))
                            }
                            // Null feedback hides the indicator but keeps its layout space;
                            // whatever the indicator showed before is hidden rather than cleared.
                            if (item.messageFeedback == null) {
                                messageFeedbackIndicator.visibility = View.INVISIBLE
                            } else if (item.messageFeedback!!.isAnimated) {
                                fragment.animationRunner.animateIn(
                                    messageFeedbackIndicator, AnimationCallbacks(
                                        FeedbackItemAction(
                                            this@apply,
                                            fragment,
                                            item
                                        ),
                                        FeedbackBindingAction(
                                            this@apply,
                                            0
                                        )
                                    )
                                )
                            } else {
                                messageFeedbackIndicator.visibility = View.VISIBLE
                            }

                            // Both click listeners are set on every bind, replacing those of any
                            // earlier item bound to this reused row.
                            messageContainer.setOnClickListener(
                                FeedbackContainerClickListener(
                                    fragment,
                                    item
                                )
                            )
                            messageFeedbackIndicator.setOnClickListener(
                                FeedbackIndicatorClickListener(
                                    fragment,
                                    item
                                )
                            )
                        }
                    }

                    is RoundImageItem -> {
                        // A round image loads only when a URL is present, with a circle crop and a
                        // loading callback built from the fragment's context.
                        item.imageUrl?.let {
                            (binding as ItemRoundImageBinding).apply {
                                ShimmerImageLoader.loadImageWithCallback(
                                    imageWithShimmer.shimmerLayout,
                                    fragment.requestManager,
                                    imageWithShimmer.image,
                                    it,
                                    2131231283,
                                    // Circle-cropped image options
                                    RequestOptions().circleCrop(),
                                    ImageLoadingCallback(fragment.requireContext())
                                )
                            }
                        }
                    }

                    is BotAudioMessageItem -> {
                        item.avatarUrl?.let {
                            (binding as ItemBotAudioMessageBinding).avatar.apply {
                                fragment.loadAvatar(it, this)
                            }
                        }

                        (binding as ItemBotAudioMessageBinding).run {
                            // This row is wired through data-binding variables rather than direct
                            // listeners, so the layout decides where the item and callbacks are
                            // used.
                            this.item = item
                            this.onPlayClicked =
                                fragment.getViewModel()::onAudioIconClickedForMessage
                            this.onMessageContainerClicked =
                                FragmentClickAction(fragment, 1)
                            this.onMessageListTouch =
                                fragment.getViewModel()::onMessageListTouched
                        }

                    }

                    else -> throw IllegalArgumentException("Wrong itemView type")
                }
                // The chat variant returns Unit, since its work is done through the binding.
                Unit
            }
            else -> {
                // Any variant other than 0 acts as a view-holder factory: the first argument is
                // the parent ViewGroup and the second is cast to Int.
                val fragment = this.fragment as MemoryExerciseFragment
                binding as ViewGroup
                item as Int
                // The new holder binds its rows through MemoryItemBinder with the same fragment
                // and RecyclerView.
                BoundMVVMViewHolder<Any?>(binding, 2131558624, MemoryItemBinder(
                    fragment,
                    recyclerView
                ))
            }
        }
    }
}
