/*
 * The leave-review button's three states: not yet decided, shown and hidden.
 */
package visibility

enum class LeaveReviewButtonVisibility {
    UNINITIALIZED, SHOW, HIDE
}
