package pages

/** The pages of a two-page pager. */
sealed class Page {
    object First : Page()
    object Second : Page()
}
