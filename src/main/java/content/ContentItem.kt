package content

data class ContentItem(val id: String, val title: String)

data class ContentUiModel(val id: String, val title: String)

fun toUiModel(item: ContentItem) = ContentUiModel(item.id, item.title)
